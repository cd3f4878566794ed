/*
 * Wraps the content_bookmark layout: a SwipeRefreshLayout root holding a RecyclerView, a
 * CoordinatorLayout and a BottomNavigationView. Both inflate overloads inflate the layout and hand
 * the root to bind, which can also be called alone on an inflated tree. bind looks up the three
 * children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The root is cast rather than looked up, and it serves as
 * both rootView and swipeRefreshLayout.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ContentBookmarkBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView bookmarkActivityRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BottomNavigationView quotesBookmarkActivityBottomNavigation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentBookmarkBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView bookmarkActivityRecyclerView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull BottomNavigationView quotesBookmarkActivityBottomNavigation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bookmarkActivityRecyclerView = bookmarkActivityRecyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.quotesBookmarkActivityBottomNavigation = quotesBookmarkActivityBottomNavigation;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand attaches it just as the
    // inflater would. It also keeps the return value as the layout's own root, where the inflater
    // would return the parent. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.content_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if both the RecyclerView and the
      // CoordinatorLayout are absent, the message names bookmarkActivity_recyclerView, since the
      // break happens at the first check.
      id = R.id.bookmarkActivity_recyclerView;
      RecyclerView bookmarkActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.quotesBookmarkActivity_bottom_navigation;
      BottomNavigationView quotesBookmarkActivityBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (quotesBookmarkActivityBottomNavigation == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws ClassCastException here
      // instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ContentBookmarkBinding((SwipeRefreshLayout) rootView, bookmarkActivityRecyclerView,
          coordinatorLayout, quotesBookmarkActivityBottomNavigation, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
