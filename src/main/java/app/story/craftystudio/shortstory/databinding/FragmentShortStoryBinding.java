/*
 * Binds the short story fragment layout: a CoordinatorLayout root containing a floating action
 * button, a nested CoordinatorLayout, a RecyclerView and a SwipeRefreshLayout. inflate produces
 * the tree and passes it to bind, and bind can also be applied to a tree inflated elsewhere. bind
 * searches the four ids in a fixed order and throws at the first missing one, so every field of a
 * returned binding is set.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ViewBinding for {@code fragment_short_story.xml} layout file.
 */
public final class FragmentShortStoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton mainActivityFab;

  /**
   * A CoordinatorLayout found by id under the root, apart from the root that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout storyFragmentCoordinatorLayout;

  @NonNull
  public final RecyclerView storyFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout storyFragmentSwipeRefreshLayout;

  private FragmentShortStoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton mainActivityFab,
      @NonNull CoordinatorLayout storyFragmentCoordinatorLayout,
      @NonNull RecyclerView storyFragmentRecyclerView,
      @NonNull SwipeRefreshLayout storyFragmentSwipeRefreshLayout) {
    this.rootView = rootView;
    this.mainActivityFab = mainActivityFab;
    this.storyFragmentCoordinatorLayout = storyFragmentCoordinatorLayout;
    this.storyFragmentRecyclerView = storyFragmentRecyclerView;
    this.storyFragmentSwipeRefreshLayout = storyFragmentSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params since attachToRoot is false; attachment
    // happens in the next step and only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_short_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortStoryBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break reports the view that was not found; a layout
    // lacking the RecyclerView, for example, gets past the fab and the inner CoordinatorLayout,
    // then throws naming id/storyFragment_recyclerView.
    missingId: {
      id = R.id.mainActivity_fab;
      FloatingActionButton mainActivityFab = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFab == null) {
        break missingId;
      }

      id = R.id.storyFragment_coordinatorLayout;
      CoordinatorLayout storyFragmentCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFragmentCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.storyFragment_recyclerView;
      RecyclerView storyFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storyFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.storyFragment_swipeRefreshLayout;
      SwipeRefreshLayout storyFragmentSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFragmentSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new FragmentShortStoryBinding((CoordinatorLayout) rootView, mainActivityFab,
          storyFragmentCoordinatorLayout, storyFragmentRecyclerView, storyFragmentSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
