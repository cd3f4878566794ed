/*
 * Binds the content_channel_detail layout, whose root is a CoordinatorLayout with a
 * SwipeRefreshLayout and a RecyclerView inside it. Unlike the bindings whose root is the refresh
 * layout, both views here are found by id, so the root and the refresh layout are separate
 * objects. inflate builds the layout and defers to bind. bind checks the RecyclerView first and
 * the refresh layout second, and throws a NullPointerException naming the first id it cannot find.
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

public final class ContentChannelDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView channelDetailActivityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout channelDetailActivitySwipeRefreshLayout;

  private ContentChannelDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView channelDetailActivityRecyclerView,
      @NonNull SwipeRefreshLayout channelDetailActivitySwipeRefreshLayout) {
    this.rootView = rootView;
    this.channelDetailActivityRecyclerView = channelDetailActivityRecyclerView;
    this.channelDetailActivitySwipeRefreshLayout = channelDetailActivitySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached afterwards, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.content_channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChannelDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channelDetailActivity_recyclerView;
      RecyclerView channelDetailActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelDetailActivityRecyclerView == null) {
        break missingId;
      }

      // Taken by id lookup rather than from the root, so the refresh layout is a distinct view
      // from the CoordinatorLayout returned by getRoot.
      id = R.id.channelDetailActivity_swipeRefreshLayout;
      SwipeRefreshLayout channelDetailActivitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelDetailActivitySwipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a CoordinatorLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ContentChannelDetailBinding((CoordinatorLayout) rootView,
          channelDetailActivityRecyclerView, channelDetailActivitySwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
