/*
 * Holds typed references to the views of the content_user_history_list layout, whose root is a
 * SwipeRefreshLayout containing a RecyclerView, a CoordinatorLayout and a BottomNavigationView.
 * inflate builds the view tree and hands it to bind, and bind can also be called on an existing
 * tree. bind looks up the three child ids in order and throws on the first one that is absent, so
 * a returned binding has no null field.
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

/**
 * ViewBinding for {@code content_user_history_list.xml} layout file.
 */
public final class ContentUserHistoryListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView bookmarkActivityRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BottomNavigationView quotesBookmarkActivityBottomNavigation;

  /**
   * Same object as the root view: bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentUserHistoryListBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static ContentUserHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // view is added by hand only when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.content_user_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserHistoryListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so when a lookup returns null and breaks here,
    // the code after the block reports that id, for example id/coordinatorLayout if the
    // CoordinatorLayout is absent.
    missingId: {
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

      // The root needs no lookup; it must itself be a SwipeRefreshLayout, or this cast throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ContentUserHistoryListBinding((SwipeRefreshLayout) rootView,
          bookmarkActivityRecyclerView, coordinatorLayout, quotesBookmarkActivityBottomNavigation,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
