/*
 * Wraps one inflated channel_grid_adapter_row_layout cell, a LinearLayout root with a
 * CheckedTextView child. inflate inflates the cell and optionally attaches it, then calls bind.
 * bind finds the checked text view by id and reuses the root as the main card field, so only one
 * lookup can fail.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ChannelGridAdapterRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView channelAdapterStatusCheckboxTextView;

  /**
   * Holds the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout channelGridAdapterMainCardView;

  private ChannelGridAdapterRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView channelAdapterStatusCheckboxTextView,
      @NonNull LinearLayout channelGridAdapterMainCardView) {
    this.rootView = rootView;
    this.channelAdapterStatusCheckboxTextView = channelAdapterStatusCheckboxTextView;
    this.channelGridAdapterMainCardView = channelGridAdapterMainCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelGridAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelGridAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_grid_adapter_row_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelGridAdapterRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it fails, id still holds this value and the message names
      // channelAdapter_status_checkboxTextView.
      id = R.id.channelAdapter_status_checkboxTextView;
      CheckedTextView channelAdapterStatusCheckboxTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelAdapterStatusCheckboxTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById searches only below the given
      // view and would never return the root. This cast runs after the lookup, so a missing child
      // is reported before any ClassCastException.
      LinearLayout channelGridAdapterMainCardView = (LinearLayout) rootView;

      return new ChannelGridAdapterRowLayoutBinding((LinearLayout) rootView,
          channelAdapterStatusCheckboxTextView, channelGridAdapterMainCardView);
    }
    // Reached only through the break above, so it always names the checkbox text view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
