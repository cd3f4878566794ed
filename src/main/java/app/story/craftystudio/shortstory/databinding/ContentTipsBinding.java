/*
 * Holds typed references to the views of the content_tips layout: a CoordinatorLayout root with a
 * FrameLayout, a RecyclerView and a SwipeRefreshLayout, each found by id. Callers either inflate
 * the layout through inflate, which always ends in bind, or call bind on a tree they already
 * inflated. bind resolves each id in turn and either returns a binding with every field set or
 * throws, so a constructed binding never holds a null view.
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

/**
 * ViewBinding for {@code content_tips.xml} layout file.
 */
public final class ContentTipsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout tipsActivityFragmentLayout;

  @NonNull
  public final RecyclerView tipsActivityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout tipsActivitySwipeRefreshLayout;

  private ContentTipsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout tipsActivityFragmentLayout,
      @NonNull RecyclerView tipsActivityRecyclerView,
      @NonNull SwipeRefreshLayout tipsActivitySwipeRefreshLayout) {
    this.rootView = rootView;
    this.tipsActivityFragmentLayout = tipsActivityFragmentLayout;
    this.tipsActivityRecyclerView = tipsActivityRecyclerView;
    this.tipsActivitySwipeRefreshLayout = tipsActivitySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is done just below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id at
    // the first view that was not found and the exception names it; a missing RecyclerView, for
    // example, yields a message ending in id/tipsActivity_recyclerView.
    missingId: {
      id = R.id.tipsActivity_fragmentLayout;
      FrameLayout tipsActivityFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsActivityFragmentLayout == null) {
        break missingId;
      }

      id = R.id.tipsActivity_recyclerView;
      RecyclerView tipsActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tipsActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.tipsActivity_swipeRefreshLayout;
      SwipeRefreshLayout tipsActivitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsActivitySwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CoordinatorLayout, otherwise it throws
      // ClassCastException.
      return new ContentTipsBinding((CoordinatorLayout) rootView, tipsActivityFragmentLayout,
          tipsActivityRecyclerView, tipsActivitySwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
