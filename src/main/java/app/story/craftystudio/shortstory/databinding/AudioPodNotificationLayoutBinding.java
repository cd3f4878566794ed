/*
 * Wraps the audio_pod_notification_layout, whose only kept view is its LinearLayout root. inflate
 * inflates the layout and optionally attaches it, then calls bind, which only checks and casts the
 * root, since no child views are looked up.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.story.craftystudio.shortstory.R;

public final class AudioPodNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AudioPodNotificationLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPodNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPodNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_pod_notification_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPodNotificationLayoutBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null argument would produce a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a LinearLayout.
    return new AudioPodNotificationLayoutBinding((LinearLayout) rootView);
  }
}
