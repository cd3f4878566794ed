/*
 * Gives typed access to the content_quotes_bookmark layout, a LinearLayout root holding a
 * CoordinatorLayout, a RecyclerView and a BottomNavigationView. Both inflate overloads inflate
 * that layout and end in bind, which can also wrap a tree inflated elsewhere. bind finds the three
 * children by id in the order they are declared, and stops at the first absent one with a
 * NullPointerException naming it. The root is cast last, so a returned binding has all four views
 * non-null.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ContentQuotesBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView quotesBookMarkActivityRecyclerView;

  @NonNull
  public final BottomNavigationView quotesBookmarkActivityBottomNavigation;

  private ContentQuotesBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView quotesBookMarkActivityRecyclerView,
      @NonNull BottomNavigationView quotesBookmarkActivityBottomNavigation) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.quotesBookMarkActivityRecyclerView = quotesBookMarkActivityRecyclerView;
    this.quotesBookmarkActivityBottomNavigation = quotesBookmarkActivityBottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQuotesBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQuotesBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params. The view is attached afterwards, and only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_quotes_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQuotesBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // ContentBookmarkBinding looks up the same coordinatorLayout and
      // quotesBookmarkActivity_bottom_navigation ids, but there under a SwipeRefreshLayout root.
      // This binding expects a LinearLayout root.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.quotesBookMarkActivity_recyclerView;
      RecyclerView quotesBookMarkActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quotesBookMarkActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.quotesBookmarkActivity_bottom_navigation;
      BottomNavigationView quotesBookmarkActivityBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (quotesBookmarkActivityBottomNavigation == null) {
        break missingId;
      }

      // The cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ContentQuotesBookmarkBinding((LinearLayout) rootView, coordinatorLayout,
          quotesBookMarkActivityRecyclerView, quotesBookmarkActivityBottomNavigation);
    }
    // id holds the first failed lookup. For example, if coordinatorLayout is absent, it is named
    // no matter what else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
