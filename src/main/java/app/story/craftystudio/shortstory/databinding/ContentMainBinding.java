/*
 * Binds the content_main layout: a CoordinatorLayout root over a FrameLayout, a RecyclerView, a
 * SwipeRefreshLayout, a ProgressBar and a TextView. The inflate overloads inflate that layout and
 * pass its root to bind, the one place where views are found. bind casts the root first, then
 * looks up the five children by id one after another. It stops at the first absent child and
 * throws a NullPointerException carrying that id's resource name. A returned binding therefore has
 * all seven fields non-null, with rootView and contentMain holding the same view.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentMain;

  @NonNull
  public final FrameLayout mainActivityFragmentLayout;

  @NonNull
  public final RecyclerView mainActivityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mainActivitySwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView splashQuoteTextView;

  private ContentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentMain, @NonNull FrameLayout mainActivityFragmentLayout,
      @NonNull RecyclerView mainActivityRecyclerView,
      @NonNull SwipeRefreshLayout mainActivitySwipeRefreshLayout, @NonNull ProgressBar progressBar2,
      @NonNull TextView splashQuoteTextView) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.mainActivityFragmentLayout = mainActivityFragmentLayout;
    this.mainActivityRecyclerView = mainActivityRecyclerView;
    this.mainActivitySwipeRefreshLayout = mainActivitySwipeRefreshLayout;
    this.progressBar2 = progressBar2;
    this.splashQuoteTextView = splashQuoteTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so this method returns the layout root either way.
    // The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast. If the root is another type, this throws ClassCastException
      // instead of the missing-view error.
      CoordinatorLayout contentMain = (CoordinatorLayout) rootView;

      id = R.id.mainActivity_fragmentLayout;
      FrameLayout mainActivityFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFragmentLayout == null) {
        break missingId;
      }

      id = R.id.mainActivity_recyclerView;
      RecyclerView mainActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityRecyclerView == null) {
        break missingId;
      }

      // Here the refresh layout is a child found by id, separate from the CoordinatorLayout root.
      id = R.id.mainActivity_swipeRefreshLayout;
      SwipeRefreshLayout mainActivitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivitySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Checked last. For example, with progressBar2 and splash_quote_textView both absent, the
      // message names progressBar2, because the break happens there first.
      id = R.id.splash_quote_textView;
      TextView splashQuoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (splashQuoteTextView == null) {
        break missingId;
      }

      return new ContentMainBinding((CoordinatorLayout) rootView, contentMain,
          mainActivityFragmentLayout, mainActivityRecyclerView, mainActivitySwipeRefreshLayout,
          progressBar2, splashQuoteTextView);
    }
    // Reached only by a break, so id is already set to the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
