/*
 * Wraps one inflated audiopods_adapter_row_layout row, a CardView root with text, image and
 * container children, so code filling a row can reach its views directly. inflate inflates the row
 * and optionally attaches it, then calls bind. bind first takes the root itself as the background
 * card and then looks up the seven descendants in a fixed order. The first one that is not found
 * ends the search with a NullPointerException naming its resource id. The finished object holds
 * only final references.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class AudiopodsAdapterRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind fills it from the root and not
   * from a lookup.
   */
  @NonNull
  public final CardView audiopodsAdapterBackgroundCardview;

  @NonNull
  public final TextView audiopodsAdapterCategoryTextView;

  @NonNull
  public final ImageView audiopodsAdapterImageImageView;

  @NonNull
  public final TextView audiopodsAdapterLikeTextView;

  @NonNull
  public final TextView audiopodsAdapterTitleTextView;

  /**
   * Despite the storyAdapter prefix, these three views are looked up in this row layout by the ids
   * used in bind.
   */
  @NonNull
  public final LinearLayout storyAdapterContainer;

  @NonNull
  public final TextView storyAdapterLabelTextView;

  @NonNull
  public final ImageView storyAdapterLikeImageView;

  private AudiopodsAdapterRowLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView audiopodsAdapterBackgroundCardview,
      @NonNull TextView audiopodsAdapterCategoryTextView,
      @NonNull ImageView audiopodsAdapterImageImageView,
      @NonNull TextView audiopodsAdapterLikeTextView,
      @NonNull TextView audiopodsAdapterTitleTextView, @NonNull LinearLayout storyAdapterContainer,
      @NonNull TextView storyAdapterLabelTextView, @NonNull ImageView storyAdapterLikeImageView) {
    this.rootView = rootView;
    this.audiopodsAdapterBackgroundCardview = audiopodsAdapterBackgroundCardview;
    this.audiopodsAdapterCategoryTextView = audiopodsAdapterCategoryTextView;
    this.audiopodsAdapterImageImageView = audiopodsAdapterImageImageView;
    this.audiopodsAdapterLikeTextView = audiopodsAdapterLikeTextView;
    this.audiopodsAdapterTitleTextView = audiopodsAdapterTitleTextView;
    this.storyAdapterContainer = storyAdapterContainer;
    this.storyAdapterLabelTextView = storyAdapterLabelTextView;
    this.storyAdapterLikeImageView = storyAdapterLikeImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiopodsAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiopodsAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; rows built for a list are normally
    // attached later by their container, which is why attachToParent is usually false.
    View root = inflater.inflate(R.layout.audiopods_adapter_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the rest of its views from the root's descendants in a fixed order; only the first
   * missing one is reported.
   */
  @NonNull
  public static AudiopodsAdapterRowLayoutBinding bind(@NonNull View rootView) {
    // The root cannot come from findChildViewById, which searches only below the given view, so it
    // is cast directly. This cast runs before any lookup, so a root that is not a CardView throws
    // ClassCastException even when children are missing.
    CardView audiopodsAdapterBackgroundCardview = (CardView) rootView;

    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // For example, if this view is found but the image view is absent, id equals
      // R.id.audiopods_adapter_image_imageView at the break, and that is the name in the message.
      id = R.id.audiopods_adapter_category_textView;
      TextView audiopodsAdapterCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (audiopodsAdapterCategoryTextView == null) {
        break missingId;
      }

      id = R.id.audiopods_adapter_image_imageView;
      ImageView audiopodsAdapterImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (audiopodsAdapterImageImageView == null) {
        break missingId;
      }

      id = R.id.audiopods_adapter_like_textView;
      TextView audiopodsAdapterLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (audiopodsAdapterLikeTextView == null) {
        break missingId;
      }

      id = R.id.audiopods_adapter_title_textView;
      TextView audiopodsAdapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (audiopodsAdapterTitleTextView == null) {
        break missingId;
      }

      // storyAdapterContainer is the only layout among the looked-up views; it is looked up like
      // the others and can be any LinearLayout below the root.
      id = R.id.storyAdapter_container;
      LinearLayout storyAdapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterContainer == null) {
        break missingId;
      }

      id = R.id.storyAdapter_label_textView;
      TextView storyAdapterLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterLabelTextView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_like_imageView;
      ImageView storyAdapterLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterLikeImageView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the background card, so both fields refer to
      // the same object.
      return new AudiopodsAdapterRowLayoutBinding((CardView) rootView,
          audiopodsAdapterBackgroundCardview, audiopodsAdapterCategoryTextView,
          audiopodsAdapterImageImageView, audiopodsAdapterLikeTextView, audiopodsAdapterTitleTextView,
          storyAdapterContainer, storyAdapterLabelTextView, storyAdapterLikeImageView);
    }
    // getResourceName gives a package:type/entry string for the id that was not found, which then
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
