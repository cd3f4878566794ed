/*
 * Wraps one inflated channeldetail_adapter_row_layout row: a LinearLayout root holding a divider,
 * an icon, a checkable status text and a title. inflate inflates the row and optionally attaches
 * it, then calls bind. bind looks up the four children in a fixed order, stops at the first one
 * not found, and throws a NullPointerException naming its resource id. Otherwise it builds a
 * holder whose final fields stay fixed for the row's lifetime.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ChanneldetailAdapterRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the divider can be any widget in the layout.
   */
  @NonNull
  public final View channelAdapterDividerView;

  @NonNull
  public final ImageView channelAdapterIconImageView;

  @NonNull
  public final CheckedTextView channelAdapterStatusCheckboxTextView;

  @NonNull
  public final TextView channelAdapterTitleTextView;

  /**
   * Private, so bind is the only caller, and only after all four children were found.
   */
  private ChanneldetailAdapterRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View channelAdapterDividerView, @NonNull ImageView channelAdapterIconImageView,
      @NonNull CheckedTextView channelAdapterStatusCheckboxTextView,
      @NonNull TextView channelAdapterTitleTextView) {
    this.rootView = rootView;
    this.channelAdapterDividerView = channelAdapterDividerView;
    this.channelAdapterIconImageView = channelAdapterIconImageView;
    this.channelAdapterStatusCheckboxTextView = channelAdapterStatusCheckboxTextView;
    this.channelAdapterTitleTextView = channelAdapterTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChanneldetailAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChanneldetailAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when asked, and asking with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.channeldetail_adapter_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChanneldetailAdapterRowLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error path names the failed view.
    int id;
    missingId: {
      id = R.id.channelAdapter_divider_view;
      // The plain View type accepts whatever widget has this id, so this lookup fails only if no
      // view with that id exists below the root.
      View channelAdapterDividerView = ViewBindings.findChildViewById(rootView, id);
      if (channelAdapterDividerView == null) {
        break missingId;
      }

      id = R.id.channelAdapter_icon_imageView;
      ImageView channelAdapterIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelAdapterIconImageView == null) {
        break missingId;
      }

      // The same id name as in the grid row; each binding searches only its own root's
      // descendants.
      id = R.id.channelAdapter_status_checkboxTextView;
      CheckedTextView channelAdapterStatusCheckboxTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelAdapterStatusCheckboxTextView == null) {
        break missingId;
      }

      // Last lookup, so a missing title is reported only when the divider, icon and checkbox all
      // exist.
      id = R.id.channelAdapter_title_textView;
      TextView channelAdapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelAdapterTitleTextView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds and throws ClassCastException if the
      // top view is not a LinearLayout.
      return new ChanneldetailAdapterRowLayoutBinding((LinearLayout) rootView,
          channelAdapterDividerView, channelAdapterIconImageView, channelAdapterStatusCheckboxTextView,
          channelAdapterTitleTextView);
    }
    // If, for example, only the icon is missing, id equals R.id.channelAdapter_icon_imageView, and
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
