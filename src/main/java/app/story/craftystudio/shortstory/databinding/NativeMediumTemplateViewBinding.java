/*
 * Wraps the native_medium_template_view layout so callers reach its eight ad views through final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by id in a fixed order and calls the private constructor
 * only after all are found. Because no other path creates an instance, every public field is
 * non-null for the life of a binding. The root is held as a NativeAdView, so the layout's top view
 * must be that type or the cast in bind fails.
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

public final class NativeMediumTemplateViewBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot can return a NativeAdView without a cast at each call
   * site.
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

  private NativeMediumTemplateViewBinding(@NonNull NativeAdView rootView,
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
  public static NativeMediumTemplateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeMediumTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent, while
    // attaching happens below. So attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.native_medium_template_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeMediumTemplateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so at any break it names the view just checked.
    // Example: if the advertiser headline and rating bar are both absent, the first check breaks
    // while id still holds the headline id, and only that view is reported.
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

      // Throws ClassCastException if the root passed to bind is not a NativeAdView.
      return new NativeMediumTemplateViewBinding((NativeAdView) rootView,
          nativeAdAdvertiserHeadlineTextView, nativeAdAdvertiserRatingBar, nativeAdAppIconImageView,
          nativeAdBodyTextView, nativeAdCtaButton, nativeAdHeadlineTextView,
          nativeAdLargeMediaMediaView, nativeAdSubHeadlineTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
