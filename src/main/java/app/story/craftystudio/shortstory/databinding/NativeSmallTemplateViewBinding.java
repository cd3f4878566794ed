/*
 * Binds the native_small_template_view layout, a six-view ad layout whose call-to-action is a
 * Material Chip and which has no advertiser headline or media view. inflate builds the tree and
 * hands the root to bind. bind looks up each child by id and creates the binding through the
 * private constructor only once all six are found. The root must be a NativeAdView for the cast in
 * bind to succeed.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.chip.Chip;

public final class NativeSmallTemplateViewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RatingBar nativeAdAdvertiserRatingBar;

  @NonNull
  public final ImageView nativeAdAppIconImageView;

  @NonNull
  public final TextView nativeAdBodyTextView;

  /**
   * Declared as a Chip, so the view under this id must be a Chip or the typed assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final Chip nativeAdCtaChip;

  @NonNull
  public final TextView nativeAdHeadlineTextView;

  @NonNull
  public final TextView nativeAdSubHeadlineTextView;

  private NativeSmallTemplateViewBinding(@NonNull NativeAdView rootView,
      @NonNull RatingBar nativeAdAdvertiserRatingBar, @NonNull ImageView nativeAdAppIconImageView,
      @NonNull TextView nativeAdBodyTextView, @NonNull Chip nativeAdCtaChip,
      @NonNull TextView nativeAdHeadlineTextView, @NonNull TextView nativeAdSubHeadlineTextView) {
    this.rootView = rootView;
    this.nativeAdAdvertiserRatingBar = nativeAdAdvertiserRatingBar;
    this.nativeAdAppIconImageView = nativeAdAppIconImageView;
    this.nativeAdBodyTextView = nativeAdBodyTextView;
    this.nativeAdCtaChip = nativeAdCtaChip;
    this.nativeAdHeadlineTextView = nativeAdHeadlineTextView;
    this.nativeAdSubHeadlineTextView = nativeAdSubHeadlineTextView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSmallTemplateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSmallTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent shape only the layout params. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.native_small_template_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSmallTemplateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first lookup here is the rating bar, since this layout has no advertiser headline.
    // Because id is reassigned before each step, a missing body text view leaves id at the body id
    // once the rating bar and icon checks have passed.
    missingId: {
      id = R.id.native_ad_advertiser_rating_bar;
      RatingBar nativeAdAdvertiserRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAdvertiserRatingBar == null) {
        break missingId;
      }

      id = R.id.native_ad_app_icon_imageView;
      ImageView nativeAdAppIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAppIconImageView == null) {
        break missingId;
      }

      id = R.id.native_ad_body_textView;
      TextView nativeAdBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBodyTextView == null) {
        break missingId;
      }

      id = R.id.native_ad_cta_chip;
      Chip nativeAdCtaChip = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCtaChip == null) {
        break missingId;
      }

      id = R.id.native_ad_headline_textView;
      TextView nativeAdHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.native_ad_subHeadline_textView;
      TextView nativeAdSubHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSubHeadlineTextView == null) {
        break missingId;
      }

      // ClassCastException results if the supplied root is not a NativeAdView.
      return new NativeSmallTemplateViewBinding((NativeAdView) rootView, nativeAdAdvertiserRatingBar,
          nativeAdAppIconImageView, nativeAdBodyTextView, nativeAdCtaChip, nativeAdHeadlineTextView,
          nativeAdSubHeadlineTextView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
