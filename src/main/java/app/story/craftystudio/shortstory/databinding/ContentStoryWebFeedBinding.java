/*
 * Gives typed access to the thirty child views of the content_story_web_feed layout and to its
 * CoordinatorLayout root. Both inflate overloads create the layout and then call bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up every child by id in a fixed
 * order and passes all of them to the private constructor. If any lookup finds nothing, bind stops
 * at that view and throws a NullPointerException naming its resource, so an instance only exists
 * when all thirty views were found.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.chip.Chip;
import com.sackcentury.shinebuttonlib.ShineButton;

public final class ContentStoryWebFeedBinding implements ViewBinding {
  /**
   * Root given to bind, cast to CoordinatorLayout only after every child lookup has succeeded;
   * getRoot hands back this same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView fragmentShortStoryStoryLikesTextview;

  @NonNull
  public final ShineButton likeShineButton;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewAdmobLinearLayout;

  @NonNull
  public final CardView storyFeedActivityAdViewContainer;

  @NonNull
  public final TextView storyFeedActivityAdViewLabelTextView;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewLinearLayout;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewTopAmobLinearLayout;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewTopLinearLayout;

  @NonNull
  public final LinearLayout storyFeedActivityBottomQuoteContainer;

  @NonNull
  public final TextView storyFeedActivityBottomQuoteMainTextView;

  @NonNull
  public final ImageView storyFeedActivityBottomShareImageView;

  @NonNull
  public final TextView storyFeedActivityBottomShareTextView;

  /**
   * Bound like any other view; this class loads no content into it and changes none of its
   * settings.
   */
  @NonNull
  public final WebView storyFeedActivityBottomWebview;

  @NonNull
  public final TextView storyFeedActivityDescriptionTextView;

  @NonNull
  public final TextView storyFeedActivityGenreTextView;

  @NonNull
  public final RelativeLayout storyFeedActivityImageContainer;

  @NonNull
  public final ImageView storyFeedActivityImageImageview;

  @NonNull
  public final ImageView storyFeedActivityPlayIconImageview;

  @NonNull
  public final TextView storyFeedActivityStoryDateTextView;

  @NonNull
  public final TextView storyFeedActivitySuggestionTextView;

  @NonNull
  public final TextView storyFeedActivityTitleTextView;

  @NonNull
  public final ImageView storyFeedActivityWhatsappShareImageView;

  @NonNull
  public final TextView storyFeedActivityWhatsappShareTextViewView;

  @NonNull
  public final ImageView storyFeedActivityYoutubeWatermarkImageview;

  @NonNull
  public final TemplateView storyFeedAdviewTopTemplate;

  @NonNull
  public final TextView storyWebFeedActivityNextArticleTextView;

  @NonNull
  public final TextView storyWebFeedActivityPreviousArticleTextView;

  @NonNull
  public final Chip storyWebFeedActivityRandomChip;

  @NonNull
  public final CardView storyWebFeedActivitySuggestionCardView;

  /**
   * Only the view reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView storyWebFeedActivitySuggestionRecyclerView;

  /**
   * Private, so the only way to get an instance is through bind, which calls this with the root
   * and thirty non-null children; arguments arrive in the same order the fields are declared.
   */
  private ContentStoryWebFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView fragmentShortStoryStoryLikesTextview, @NonNull ShineButton likeShineButton,
      @NonNull LinearLayout storyFeedActivityAdViewAdmobLinearLayout,
      @NonNull CardView storyFeedActivityAdViewContainer,
      @NonNull TextView storyFeedActivityAdViewLabelTextView,
      @NonNull LinearLayout storyFeedActivityAdViewLinearLayout,
      @NonNull LinearLayout storyFeedActivityAdViewTopAmobLinearLayout,
      @NonNull LinearLayout storyFeedActivityAdViewTopLinearLayout,
      @NonNull LinearLayout storyFeedActivityBottomQuoteContainer,
      @NonNull TextView storyFeedActivityBottomQuoteMainTextView,
      @NonNull ImageView storyFeedActivityBottomShareImageView,
      @NonNull TextView storyFeedActivityBottomShareTextView,
      @NonNull WebView storyFeedActivityBottomWebview,
      @NonNull TextView storyFeedActivityDescriptionTextView,
      @NonNull TextView storyFeedActivityGenreTextView,
      @NonNull RelativeLayout storyFeedActivityImageContainer,
      @NonNull ImageView storyFeedActivityImageImageview,
      @NonNull ImageView storyFeedActivityPlayIconImageview,
      @NonNull TextView storyFeedActivityStoryDateTextView,
      @NonNull TextView storyFeedActivitySuggestionTextView,
      @NonNull TextView storyFeedActivityTitleTextView,
      @NonNull ImageView storyFeedActivityWhatsappShareImageView,
      @NonNull TextView storyFeedActivityWhatsappShareTextViewView,
      @NonNull ImageView storyFeedActivityYoutubeWatermarkImageview,
      @NonNull TemplateView storyFeedAdviewTopTemplate,
      @NonNull TextView storyWebFeedActivityNextArticleTextView,
      @NonNull TextView storyWebFeedActivityPreviousArticleTextView,
      @NonNull Chip storyWebFeedActivityRandomChip,
      @NonNull CardView storyWebFeedActivitySuggestionCardView,
      @NonNull RecyclerView storyWebFeedActivitySuggestionRecyclerView) {
    this.rootView = rootView;
    this.fragmentShortStoryStoryLikesTextview = fragmentShortStoryStoryLikesTextview;
    this.likeShineButton = likeShineButton;
    this.storyFeedActivityAdViewAdmobLinearLayout = storyFeedActivityAdViewAdmobLinearLayout;
    this.storyFeedActivityAdViewContainer = storyFeedActivityAdViewContainer;
    this.storyFeedActivityAdViewLabelTextView = storyFeedActivityAdViewLabelTextView;
    this.storyFeedActivityAdViewLinearLayout = storyFeedActivityAdViewLinearLayout;
    this.storyFeedActivityAdViewTopAmobLinearLayout = storyFeedActivityAdViewTopAmobLinearLayout;
    this.storyFeedActivityAdViewTopLinearLayout = storyFeedActivityAdViewTopLinearLayout;
    this.storyFeedActivityBottomQuoteContainer = storyFeedActivityBottomQuoteContainer;
    this.storyFeedActivityBottomQuoteMainTextView = storyFeedActivityBottomQuoteMainTextView;
    this.storyFeedActivityBottomShareImageView = storyFeedActivityBottomShareImageView;
    this.storyFeedActivityBottomShareTextView = storyFeedActivityBottomShareTextView;
    this.storyFeedActivityBottomWebview = storyFeedActivityBottomWebview;
    this.storyFeedActivityDescriptionTextView = storyFeedActivityDescriptionTextView;
    this.storyFeedActivityGenreTextView = storyFeedActivityGenreTextView;
    this.storyFeedActivityImageContainer = storyFeedActivityImageContainer;
    this.storyFeedActivityImageImageview = storyFeedActivityImageImageview;
    this.storyFeedActivityPlayIconImageview = storyFeedActivityPlayIconImageview;
    this.storyFeedActivityStoryDateTextView = storyFeedActivityStoryDateTextView;
    this.storyFeedActivitySuggestionTextView = storyFeedActivitySuggestionTextView;
    this.storyFeedActivityTitleTextView = storyFeedActivityTitleTextView;
    this.storyFeedActivityWhatsappShareImageView = storyFeedActivityWhatsappShareImageView;
    this.storyFeedActivityWhatsappShareTextViewView = storyFeedActivityWhatsappShareTextViewView;
    this.storyFeedActivityYoutubeWatermarkImageview = storyFeedActivityYoutubeWatermarkImageview;
    this.storyFeedAdviewTopTemplate = storyFeedAdviewTopTemplate;
    this.storyWebFeedActivityNextArticleTextView = storyWebFeedActivityNextArticleTextView;
    this.storyWebFeedActivityPreviousArticleTextView = storyWebFeedActivityPreviousArticleTextView;
    this.storyWebFeedActivityRandomChip = storyWebFeedActivityRandomChip;
    this.storyWebFeedActivitySuggestionCardView = storyWebFeedActivitySuggestionCardView;
    this.storyWebFeedActivitySuggestionRecyclerView = storyWebFeedActivitySuggestionRecyclerView;
  }

  /**
   * Returns the stored root unchanged, so repeated calls give the same CoordinatorLayout that was
   * handed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the XML root are not
   * resolved against any parent; the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ContentStoryWebFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which skips addView and so never
    // touches the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStoryWebFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; parent is still passed so it can generate LayoutParams for that root.
    View root = inflater.inflate(R.layout.content_story_web_feed, parent, false);
    // Attaching separately keeps root pointing at the inflated layout for bind; attachToParent set
    // to true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root, not on parent, so they stay within this layout even when
    // parent already holds other views.
    return bind(root);
  }

  /**
   * Looks up each required child below rootView, stopping at the first absent one; on success it
   * builds the binding, otherwise it throws. rootView must be a CoordinatorLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static ContentStoryWebFeedBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id for the error message.
    int id;
    // Only a break leaves this block without returning, so the code after it runs exactly when a
    // lookup has failed, with id still holding that lookup's resource.
    missingId: {
      id = R.id.fragmentShortStory_storyLikes_Textview;
      // findChildViewById returns a generic type, so the result is cast to TextView at this
      // assignment; a view of another class under this id would throw ClassCastException here
      // instead of reaching the error path below.
      TextView fragmentShortStoryStoryLikesTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortStoryStoryLikesTextview == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several views are absent only the first one
      // checked is reported; for example, if both like_shine_button and
      // storyWebFeedActivity_random_chip are absent, the message names like_shine_button, which is
      // checked second, and the chip is never reached.
      id = R.id.like_shine_button;
      ShineButton likeShineButton = ViewBindings.findChildViewById(rootView, id);
      if (likeShineButton == null) {
        break missingId;
      }

      // The containers checked from here on are required just like the text views above: none of
      // the lookups is optional, so every id must exist in the inflated layout.
      id = R.id.storyFeedActivity_adView_admob_linearLayout;
      LinearLayout storyFeedActivityAdViewAdmobLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewAdmobLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_container;
      CardView storyFeedActivityAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewContainer == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_label_textView;
      TextView storyFeedActivityAdViewLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewLabelTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_linearLayout;
      LinearLayout storyFeedActivityAdViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adViewTop_amob_linearLayout;
      LinearLayout storyFeedActivityAdViewTopAmobLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewTopAmobLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adViewTop_linearLayout;
      LinearLayout storyFeedActivityAdViewTopLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewTopLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bottomQuote_container;
      LinearLayout storyFeedActivityBottomQuoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBottomQuoteContainer == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bottomQuote_mainTextView;
      TextView storyFeedActivityBottomQuoteMainTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBottomQuoteMainTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bottom_share_imageView;
      ImageView storyFeedActivityBottomShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBottomShareImageView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bottom_share_textView;
      TextView storyFeedActivityBottomShareTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBottomShareTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bottom_webview;
      WebView storyFeedActivityBottomWebview = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBottomWebview == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_description_textView;
      TextView storyFeedActivityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_genre_textView;
      TextView storyFeedActivityGenreTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityGenreTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_image_container;
      RelativeLayout storyFeedActivityImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityImageContainer == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_image_imageview;
      ImageView storyFeedActivityImageImageview = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityImageImageview == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_playIcon_imageview;
      ImageView storyFeedActivityPlayIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityPlayIconImageview == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_storyDate_textView;
      TextView storyFeedActivityStoryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityStoryDateTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_suggestion_textView;
      TextView storyFeedActivitySuggestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivitySuggestionTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_title_textView;
      TextView storyFeedActivityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityTitleTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_whatsapp_share_imageView;
      ImageView storyFeedActivityWhatsappShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityWhatsappShareImageView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_whatsapp_share_textViewView;
      TextView storyFeedActivityWhatsappShareTextViewView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityWhatsappShareTextViewView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_youtubeWatermark_imageview;
      ImageView storyFeedActivityYoutubeWatermarkImageview = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityYoutubeWatermarkImageview == null) {
        break missingId;
      }

      id = R.id.storyFeed_adviewTop_template;
      // The lookup matches only by id, so the view under this id must really be a TemplateView for
      // the cast at this assignment to succeed.
      TemplateView storyFeedAdviewTopTemplate = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedAdviewTopTemplate == null) {
        break missingId;
      }

      id = R.id.storyWebFeedActivity_nextArticle_textView;
      TextView storyWebFeedActivityNextArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyWebFeedActivityNextArticleTextView == null) {
        break missingId;
      }

      id = R.id.storyWebFeedActivity_previousArticle_textView;
      TextView storyWebFeedActivityPreviousArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyWebFeedActivityPreviousArticleTextView == null) {
        break missingId;
      }

      id = R.id.storyWebFeedActivity_random_chip;
      Chip storyWebFeedActivityRandomChip = ViewBindings.findChildViewById(rootView, id);
      if (storyWebFeedActivityRandomChip == null) {
        break missingId;
      }

      id = R.id.storyWebFeedActivity_suggestion_cardView;
      CardView storyWebFeedActivitySuggestionCardView = ViewBindings.findChildViewById(rootView, id);
      if (storyWebFeedActivitySuggestionCardView == null) {
        break missingId;
      }

      // Last lookup; passing this check means all thirty views were found and id is no longer
      // needed.
      id = R.id.storyWebFeedActivity_suggestion_recyclerView;
      RecyclerView storyWebFeedActivitySuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storyWebFeedActivitySuggestionRecyclerView == null) {
        break missingId;
      }

      // This cast is the only check on the root's own type; it runs after all child lookups, so a
      // root of another class passes every id check and then fails here with ClassCastException.
      return new ContentStoryWebFeedBinding((CoordinatorLayout) rootView,
          fragmentShortStoryStoryLikesTextview, likeShineButton,
          storyFeedActivityAdViewAdmobLinearLayout, storyFeedActivityAdViewContainer,
          storyFeedActivityAdViewLabelTextView, storyFeedActivityAdViewLinearLayout,
          storyFeedActivityAdViewTopAmobLinearLayout, storyFeedActivityAdViewTopLinearLayout,
          storyFeedActivityBottomQuoteContainer, storyFeedActivityBottomQuoteMainTextView,
          storyFeedActivityBottomShareImageView, storyFeedActivityBottomShareTextView,
          storyFeedActivityBottomWebview, storyFeedActivityDescriptionTextView,
          storyFeedActivityGenreTextView, storyFeedActivityImageContainer,
          storyFeedActivityImageImageview, storyFeedActivityPlayIconImageview,
          storyFeedActivityStoryDateTextView, storyFeedActivitySuggestionTextView,
          storyFeedActivityTitleTextView, storyFeedActivityWhatsappShareImageView,
          storyFeedActivityWhatsappShareTextViewView, storyFeedActivityYoutubeWatermarkImageview,
          storyFeedAdviewTopTemplate, storyWebFeedActivityNextArticleTextView,
          storyWebFeedActivityPreviousArticleTextView, storyWebFeedActivityRandomChip,
          storyWebFeedActivitySuggestionCardView, storyWebFeedActivitySuggestionRecyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message identifies the view, and throws
    // Resources.NotFoundException instead if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the chip lookup failed, the message is the fixed prefix followed by the
    // chip's full resource name; throwing instead of returning null means callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
