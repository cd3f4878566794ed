/*
 * Holds the views of a small native-ad template with a LinearLayout root and ten children. The
 * children are two LinearLayouts, a RatingBar, an ImageView, three TextViews, a Button and a Chip,
 * and a FrameLayout. inflate builds the tree, and bind checks every child in a fixed order. bind
 * returns a fully filled object only when all ten are found, and otherwise throws with the first
 * missing id. All public fields are final and set only by the private constructor, so a binding
 * keeps the same views for its lifetime.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.chip.Chip;

public final class NativeInmobiSmallTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdAdChoiceLogo;

  @NonNull
  public final RatingBar nativeAdAdvertiserRatingBar;

  @NonNull
  public final ImageView nativeAdAppIconImageView;

  @NonNull
  public final TextView nativeAdBodyTextView;

  /**
   * Both this Button and the Chip below are required. If either id is removed from the layout,
   * bind throws.
   */
  @NonNull
  public final Button nativeAdCtaButton;

  @NonNull
  public final Chip nativeAdCtaChip;

  @NonNull
  public final TextView nativeAdHeadlineTextView;

  /**
   * Typed FrameLayout, so the view under native_ad_main_imageView must be a FrameLayout or a
   * subclass. Any other view class there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final FrameLayout nativeAdMainImageView;

  @NonNull
  public final LinearLayout nativeAdOptionLinerLayou;

  @NonNull
  public final TextView nativeAdSubHeadlineTextView;

  /**
   * Private and reached only from bind once all ten views are non-null.
   */
  private NativeInmobiSmallTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nativeAdAdChoiceLogo,
      @NonNull RatingBar nativeAdAdvertiserRatingBar, @NonNull ImageView nativeAdAppIconImageView,
      @NonNull TextView nativeAdBodyTextView, @NonNull Button nativeAdCtaButton,
      @NonNull Chip nativeAdCtaChip, @NonNull TextView nativeAdHeadlineTextView,
      @NonNull FrameLayout nativeAdMainImageView, @NonNull LinearLayout nativeAdOptionLinerLayou,
      @NonNull TextView nativeAdSubHeadlineTextView) {
    this.rootView = rootView;
    this.nativeAdAdChoiceLogo = nativeAdAdChoiceLogo;
    this.nativeAdAdvertiserRatingBar = nativeAdAdvertiserRatingBar;
    this.nativeAdAppIconImageView = nativeAdAppIconImageView;
    this.nativeAdBodyTextView = nativeAdBodyTextView;
    this.nativeAdCtaButton = nativeAdCtaButton;
    this.nativeAdCtaChip = nativeAdCtaChip;
    this.nativeAdHeadlineTextView = nativeAdHeadlineTextView;
    this.nativeAdMainImageView = nativeAdMainImageView;
    this.nativeAdOptionLinerLayou = nativeAdOptionLinerLayou;
    this.nativeAdSubHeadlineTextView = nativeAdSubHeadlineTextView;
  }

  /**
   * Returns the root, narrowed from View to LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeInmobiSmallTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeInmobiSmallTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.native_inmobi_small_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeInmobiSmallTemplateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both the body and headline views are
      // missing, the body id is reported, because its lookup runs first and the break skips the
      // rest.
      id = R.id.native_ad_adChoice_logo;
      LinearLayout nativeAdAdChoiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAdChoiceLogo == null) {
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
      // The found view is checked against the local's declared type on assignment. A view of the
      // wrong class under this id throws ClassCastException instead of the missing-view error.
      Button nativeAdCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCtaButton == null) {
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

      id = R.id.native_ad_main_imageView;
      FrameLayout nativeAdMainImageView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMainImageView == null) {
        break missingId;
      }

      id = R.id.native_ad_option_linerLayou;
      LinearLayout nativeAdOptionLinerLayou = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdOptionLinerLayou == null) {
        break missingId;
      }

      id = R.id.native_ad_subHeadline_textView;
      TextView nativeAdSubHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSubHeadlineTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here.
      return new NativeInmobiSmallTemplateBinding((LinearLayout) rootView, nativeAdAdChoiceLogo,
          nativeAdAdvertiserRatingBar, nativeAdAppIconImageView, nativeAdBodyTextView,
          nativeAdCtaButton, nativeAdCtaChip, nativeAdHeadlineTextView, nativeAdMainImageView,
          nativeAdOptionLinerLayou, nativeAdSubHeadlineTextView);
    }
    // Reached only through a break, with id still holding the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
