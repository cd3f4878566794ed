/*
 * Holds the views of content_notification_list, a SwipeRefreshLayout root around a RecyclerView.
 * inflate builds the layout and passes the root to bind. bind casts the root, looks up the
 * RecyclerView by id, and throws a NullPointerException naming that id if it is absent.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ContentNotificationListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is the same instance as rootView, because bind fills it from the cast root.
   */
  @NonNull
  public final SwipeRefreshLayout mainActivitySwipeRefreshLayout;

  @NonNull
  public final RecyclerView notificationActivityRecyclerView;

  private ContentNotificationListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout mainActivitySwipeRefreshLayout,
      @NonNull RecyclerView notificationActivityRecyclerView) {
    this.rootView = rootView;
    this.mainActivitySwipeRefreshLayout = mainActivitySwipeRefreshLayout;
    this.notificationActivityRecyclerView = notificationActivityRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attachment happens afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.content_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type ends in ClassCastException
      // even when the RecyclerView exists.
      SwipeRefreshLayout mainActivitySwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.notificationActivity_recyclerView;
      RecyclerView notificationActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityRecyclerView == null) {
        break missingId;
      }

      return new ContentNotificationListBinding((SwipeRefreshLayout) rootView,
          mainActivitySwipeRefreshLayout, notificationActivityRecyclerView);
    }
    // A break from the single lookup is the only way to get here, so the message always names
    // notificationActivity_recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
