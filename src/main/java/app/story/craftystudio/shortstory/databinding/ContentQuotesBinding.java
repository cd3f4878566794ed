/*
 * Wraps the content_quotes layout: a CoordinatorLayout root containing a RecyclerView, a
 * FrameLayout and a SwipeRefreshLayout, each found by id. inflate creates the tree and returns the
 * result of bind. bind checks the three ids in order and throws a NullPointerException with the
 * resource name of the first missing one. The root is cast only after all three are found, so the
 * returned binding holds four non-null views, and the root stays separate from the refresh layout.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ContentQuotesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView quotesActivityRecyclerView;

  @NonNull
  public final FrameLayout tipsActivityFragmentLayout;

  @NonNull
  public final SwipeRefreshLayout tipsActivitySwipeRefreshLayout;

  private ContentQuotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView quotesActivityRecyclerView,
      @NonNull FrameLayout tipsActivityFragmentLayout,
      @NonNull SwipeRefreshLayout tipsActivitySwipeRefreshLayout) {
    this.rootView = rootView;
    this.quotesActivityRecyclerView = quotesActivityRecyclerView;
    this.tipsActivityFragmentLayout = tipsActivityFragmentLayout;
    this.tipsActivitySwipeRefreshLayout = tipsActivitySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView then attaches the view when asked. So
    // attachToParent set to true needs a parent.
    View root = inflater.inflate(R.layout.content_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQuotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quotesActivity_recyclerView;
      RecyclerView quotesActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quotesActivityRecyclerView == null) {
        break missingId;
      }

      // If the RecyclerView is found but this FrameLayout is not, the error names
      // tipsActivity_fragmentLayout, and the refresh layout is never looked up.
      id = R.id.tipsActivity_fragmentLayout;
      FrameLayout tipsActivityFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsActivityFragmentLayout == null) {
        break missingId;
      }

      id = R.id.tipsActivity_swipeRefreshLayout;
      SwipeRefreshLayout tipsActivitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsActivitySwipeRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after all the
      // lookups have passed.
      return new ContentQuotesBinding((CoordinatorLayout) rootView, quotesActivityRecyclerView,
          tipsActivityFragmentLayout, tipsActivitySwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
