/*
 * Gives typed access to the eight ad views of the native_quote_medium_ads layout, with the same
 * field set and lookup order as the medium template binding. The inflate overloads create the view
 * tree and forward the root to bind. bind resolves each child by id and builds the instance
 * through the private constructor only when all are present, so a returned binding never holds a
 * null view. The root is stored as a NativeAdView, so the layout's top view must be one.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeQuoteMediumAdsBinding implements ViewBinding {
  /**
   * The concrete type lets getRoot return a NativeAdView directly, a narrower return type than the
   * ViewBinding interface declares.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView nativeAdAdvertiserHeadlineTextView;

  @NonNull
  public final RatingBar nativeAdAdvertiserRatingBar;

  @NonNull
  public final ImageView nativeAdAppIconImageView;

  @NonNull
  public final TextView nativeAdBodyTextView;

  @NonNull
  public final Button nativeAdCtaButton;

  @NonNull
  public final TextView nativeAdHeadlineTextView;

  @NonNull
  public final MediaView nativeAdLargeMediaMediaView;

  @NonNull
  public final TextView nativeAdSubHeadlineTextView;

  /**
   * Private so that bind is the only caller, and bind reaches it only after every lookup has
   * succeeded.
   */
  private NativeQuoteMediumAdsBinding(@NonNull NativeAdView rootView,
      @NonNull TextView nativeAdAdvertiserHeadlineTextView,
      @NonNull RatingBar nativeAdAdvertiserRatingBar, @NonNull ImageView nativeAdAppIconImageView,
      @NonNull TextView nativeAdBodyTextView, @NonNull Button nativeAdCtaButton,
      @NonNull TextView nativeAdHeadlineTextView, @NonNull MediaView nativeAdLargeMediaMediaView,
      @NonNull TextView nativeAdSubHeadlineTextView) {
    this.rootView = rootView;
    this.nativeAdAdvertiserHeadlineTextView = nativeAdAdvertiserHeadlineTextView;
    this.nativeAdAdvertiserRatingBar = nativeAdAdvertiserRatingBar;
    this.nativeAdAppIconImageView = nativeAdAppIconImageView;
    this.nativeAdBodyTextView = nativeAdBodyTextView;
    this.nativeAdCtaButton = nativeAdCtaButton;
    this.nativeAdHeadlineTextView = nativeAdHeadlineTextView;
    this.nativeAdLargeMediaMediaView = nativeAdLargeMediaMediaView;
    this.nativeAdSubHeadlineTextView = nativeAdSubHeadlineTextView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeQuoteMediumAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeQuoteMediumAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false defers attaching to the explicit addView
    // below. That addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.native_quote_medium_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeQuoteMediumAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run from the advertiser headline to the sub headline, and id is reassigned before
    // each one, so a break carries the id of the view that failed. If only the media view is
    // missing, six lookups pass and the message names the media view id.
    missingId: {
      id = R.id.native_ad_advertiser_headline_textView;
      TextView nativeAdAdvertiserHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAdvertiserHeadlineTextView == null) {
        break missingId;
      }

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

      id = R.id.native_ad_cta_button;
      Button nativeAdCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCtaButton == null) {
        break missingId;
      }

      id = R.id.native_ad_headline_textView;
      TextView nativeAdHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.native_ad_largeMedia_mediaView;
      MediaView nativeAdLargeMediaMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLargeMediaMediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_subHeadline_textView;
      TextView nativeAdSubHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSubHeadlineTextView == null) {
        break missingId;
      }

      // Casting here fails with ClassCastException when bind is handed a root of any other type.
      return new NativeQuoteMediumAdsBinding((NativeAdView) rootView,
          nativeAdAdvertiserHeadlineTextView, nativeAdAdvertiserRatingBar, nativeAdAppIconImageView,
          nativeAdBodyTextView, nativeAdCtaButton, nativeAdHeadlineTextView,
          nativeAdLargeMediaMediaView, nativeAdSubHeadlineTextView);
    }
    // The id is resolved to its resource name so the exception text identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
