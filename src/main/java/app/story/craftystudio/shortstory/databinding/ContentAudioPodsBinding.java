/*
 * Holds typed references to the views of the content_audio_pods layout, whose root is a
 * SwipeRefreshLayout containing a RecyclerView. A caller gets an instance in one of two ways: by
 * inflating the layout through one of the inflate overloads, which both end in bind, or by calling
 * bind on a view tree that is already inflated. bind finds the RecyclerView by id. If the
 * RecyclerView is absent, bind throws a NullPointerException naming the missing id, so a returned
 * binding has every field non-null.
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

public final class ContentAudioPodsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView audioPodsActivityRecyclerView;

  /**
   * This is the same object as rootView, because bind fills both from the cast root instead of
   * from a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout mainActivitySwipeRefreshLayout;

  private ContentAudioPodsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView audioPodsActivityRecyclerView,
      @NonNull SwipeRefreshLayout mainActivitySwipeRefreshLayout) {
    this.rootView = rootView;
    this.audioPodsActivityRecyclerView = audioPodsActivityRecyclerView;
    this.mainActivitySwipeRefreshLayout = mainActivitySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAudioPodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAudioPodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it, and attaching is left
    // to the next step. So attachToParent set to true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.content_audio_pods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAudioPodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audioPodsActivity_recyclerView;
      RecyclerView audioPodsActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPodsActivityRecyclerView == null) {
        break missingId;
      }

      SwipeRefreshLayout mainActivitySwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ContentAudioPodsBinding((SwipeRefreshLayout) rootView,
          audioPodsActivityRecyclerView, mainActivitySwipeRefreshLayout);
    }
    // Reached only through the break, so id already holds the id whose lookup returned null, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
