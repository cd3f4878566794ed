/*
 * Binds the content_story_feed layout, whose root must be a CoordinatorLayout, to 32 typed view
 * fields. These are text views, web views, card and linear layout containers, image views, a
 * ShineButton from the shinebuttonlib library and a Material Chip. inflate turns the layout
 * resource into a view tree and hands its root to bind, and bind can also be called directly on a
 * tree inflated elsewhere. bind resolves each field's id in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException with that id's resource name. A layout
 * change that drops or renames any of these ids therefore fails at bind time, not later when the
 * field is used.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.chip.Chip;
import com.sackcentury.shinebuttonlib.ShineButton;

/**
 * Instances do not change once built: every field is final and set only by the private
 * constructor, which only bind calls.
 */
public final class ContentStoryFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names follow their ids with each underscore dropped and the next letter capitalised, so
   * fragmentShortStory_storyLikes_Textview becomes fragmentShortStoryStoryLikesTextview. The id's
   * prefix is kept even where it differs from its neighbours.
   */
  @NonNull
  public final TextView fragmentShortStoryStoryLikesTextview;

  /**
   * The layout element with id like_shine_button must be a ShineButton or a subclass, because the
   * lookup result is assigned straight to this type.
   */
  @NonNull
  public final ShineButton likeShineButton;

  /**
   * Like every field here it is required: removing this id from the layout, even for a slot that
   * is never shown, makes bind throw.
   */
  @NonNull
  public final LinearLayout storyFeedActivityAdViewAdmobLinearLayout;

  /**
   * The CardView and LinearLayout fields with adView in their ids are each looked up on their own.
   * bind does not check which of them encloses which.
   */
  @NonNull
  public final CardView storyFeedActivityAdViewBottomYoutubeContainer;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewBottomYoutubeLinearLayout;

  @NonNull
  public final CardView storyFeedActivityAdViewContainer;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewLinearLayout;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewTopAmobLinearLayout;

  @NonNull
  public final CardView storyFeedActivityAdViewTopContainer;

  @NonNull
  public final LinearLayout storyFeedActivityAdViewTopLinearLayout;

  @NonNull
  public final TextView storyFeedActivityAuthorNameTextView;

  @NonNull
  public final TextView storyFeedActivityBookLinkTextView;

  @NonNull
  public final TextView storyFeedActivityBookNameTextView;

  @NonNull
  public final ImageView storyFeedActivityBottomShareImageView;

  @NonNull
  public final TextView storyFeedActivityBottomShareTextView;

  /**
   * One of two WebView fields, the other being storyFeedActivityWebview. They share a type, so
   * swapping them in the constructor call would still compile but bind the wrong views.
   */
  @NonNull
  public final WebView storyFeedActivityBottomWebview;

  @NonNull
  public final TextView storyFeedActivityDescriptionTextView;

  @NonNull
  public final TextView storyFeedActivityGenreTextView;

  /**
   * The only RelativeLayout bound. A layout edit that changes this element to another container
   * class makes the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout storyFeedActivityImageContainer;

  @NonNull
  public final ImageView storyFeedActivityImageImageview;

  @NonNull
  public final ImageView storyFeedActivityPlayIconImageview;

  @NonNull
  public final NestedScrollView storyFeedActivityScrollView;

  @NonNull
  public final TextView storyFeedActivityStoryDateTextView;

  /**
   * Only the view is bound here. No adapter or layout manager is set, so whoever uses this binding
   * must supply them before any items can appear.
   */
  @NonNull
  public final RecyclerView storyFeedActivitySuggestionRecyclerView;

  @NonNull
  public final TextView storyFeedActivitySuggestionTextView;

  @NonNull
  public final TextView storyFeedActivityTagTextView;

  @NonNull
  public final TextView storyFeedActivityTitleTextView;

  @NonNull
  public final WebView storyFeedActivityWebview;

  /**
   * A CardView like the adView containers, bound by its own id with no link to
   * storyFeedActivityWebview enforced in code.
   */
  @NonNull
  public final CardView storyFeedActivityWebviewContainer;

  @NonNull
  public final ImageView storyFeedActivityWhatsappShareImageView;

  /**
   * The doubled ViewView comes straight from the id storyFeedActivity_whatsapp_share_textViewView.
   */
  @NonNull
  public final TextView storyFeedActivityWhatsappShareTextViewView;

  /**
   * Chip is the Material Components class. The id's storyWebFeedActivity prefix carries into the
   * field name unchanged.
   */
  @NonNull
  public final Chip storyWebFeedActivityRandomChip;

  /**
   * Parameters run in the same order as the fields and as the lookups in bind. Many share a type:
   * twelve TextViews, five LinearLayouts, four CardViews and four ImageViews. A reordered argument
   * list can therefore compile yet bind the wrong views.
   */
  private ContentStoryFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView fragmentShortStoryStoryLikesTextview, @NonNull ShineButton likeShineButton,
      @NonNull LinearLayout storyFeedActivityAdViewAdmobLinearLayout,
      @NonNull CardView storyFeedActivityAdViewBottomYoutubeContainer,
      @NonNull LinearLayout storyFeedActivityAdViewBottomYoutubeLinearLayout,
      @NonNull CardView storyFeedActivityAdViewContainer,
      @NonNull LinearLayout storyFeedActivityAdViewLinearLayout,
      @NonNull LinearLayout storyFeedActivityAdViewTopAmobLinearLayout,
      @NonNull CardView storyFeedActivityAdViewTopContainer,
      @NonNull LinearLayout storyFeedActivityAdViewTopLinearLayout,
      @NonNull TextView storyFeedActivityAuthorNameTextView,
      @NonNull TextView storyFeedActivityBookLinkTextView,
      @NonNull TextView storyFeedActivityBookNameTextView,
      @NonNull ImageView storyFeedActivityBottomShareImageView,
      @NonNull TextView storyFeedActivityBottomShareTextView,
      @NonNull WebView storyFeedActivityBottomWebview,
      @NonNull TextView storyFeedActivityDescriptionTextView,
      @NonNull TextView storyFeedActivityGenreTextView,
      @NonNull RelativeLayout storyFeedActivityImageContainer,
      @NonNull ImageView storyFeedActivityImageImageview,
      @NonNull ImageView storyFeedActivityPlayIconImageview,
      @NonNull NestedScrollView storyFeedActivityScrollView,
      @NonNull TextView storyFeedActivityStoryDateTextView,
      @NonNull RecyclerView storyFeedActivitySuggestionRecyclerView,
      @NonNull TextView storyFeedActivitySuggestionTextView,
      @NonNull TextView storyFeedActivityTagTextView, @NonNull TextView storyFeedActivityTitleTextView,
      @NonNull WebView storyFeedActivityWebview,
      @NonNull CardView storyFeedActivityWebviewContainer,
      @NonNull ImageView storyFeedActivityWhatsappShareImageView,
      @NonNull TextView storyFeedActivityWhatsappShareTextViewView,
      @NonNull Chip storyWebFeedActivityRandomChip) {
    // Only references are stored, so these fields and the inflated tree point to the same view
    // objects. bind has already rejected nulls before this runs.
    this.rootView = rootView;
    this.fragmentShortStoryStoryLikesTextview = fragmentShortStoryStoryLikesTextview;
    this.likeShineButton = likeShineButton;
    this.storyFeedActivityAdViewAdmobLinearLayout = storyFeedActivityAdViewAdmobLinearLayout;
    this.storyFeedActivityAdViewBottomYoutubeContainer = storyFeedActivityAdViewBottomYoutubeContainer;
    this.storyFeedActivityAdViewBottomYoutubeLinearLayout = storyFeedActivityAdViewBottomYoutubeLinearLayout;
    this.storyFeedActivityAdViewContainer = storyFeedActivityAdViewContainer;
    this.storyFeedActivityAdViewLinearLayout = storyFeedActivityAdViewLinearLayout;
    this.storyFeedActivityAdViewTopAmobLinearLayout = storyFeedActivityAdViewTopAmobLinearLayout;
    this.storyFeedActivityAdViewTopContainer = storyFeedActivityAdViewTopContainer;
    this.storyFeedActivityAdViewTopLinearLayout = storyFeedActivityAdViewTopLinearLayout;
    this.storyFeedActivityAuthorNameTextView = storyFeedActivityAuthorNameTextView;
    this.storyFeedActivityBookLinkTextView = storyFeedActivityBookLinkTextView;
    this.storyFeedActivityBookNameTextView = storyFeedActivityBookNameTextView;
    this.storyFeedActivityBottomShareImageView = storyFeedActivityBottomShareImageView;
    this.storyFeedActivityBottomShareTextView = storyFeedActivityBottomShareTextView;
    this.storyFeedActivityBottomWebview = storyFeedActivityBottomWebview;
    this.storyFeedActivityDescriptionTextView = storyFeedActivityDescriptionTextView;
    this.storyFeedActivityGenreTextView = storyFeedActivityGenreTextView;
    this.storyFeedActivityImageContainer = storyFeedActivityImageContainer;
    this.storyFeedActivityImageImageview = storyFeedActivityImageImageview;
    this.storyFeedActivityPlayIconImageview = storyFeedActivityPlayIconImageview;
    this.storyFeedActivityScrollView = storyFeedActivityScrollView;
    this.storyFeedActivityStoryDateTextView = storyFeedActivityStoryDateTextView;
    this.storyFeedActivitySuggestionRecyclerView = storyFeedActivitySuggestionRecyclerView;
    this.storyFeedActivitySuggestionTextView = storyFeedActivitySuggestionTextView;
    this.storyFeedActivityTagTextView = storyFeedActivityTagTextView;
    this.storyFeedActivityTitleTextView = storyFeedActivityTitleTextView;
    this.storyFeedActivityWebview = storyFeedActivityWebview;
    this.storyFeedActivityWebviewContainer = storyFeedActivityWebviewContainer;
    this.storyFeedActivityWhatsappShareImageView = storyFeedActivityWhatsappShareImageView;
    this.storyFeedActivityWhatsappShareTextViewView = storyFeedActivityWhatsappShareTextViewView;
    this.storyWebFeedActivityRandomChip = storyWebFeedActivityRandomChip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout passed to bind. After the three-argument inflate with
    // attachToParent true, it is already a child of parent.
    return rootView;
  }

  @NonNull
  public static ContentStoryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller decides its
    // size when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false serves two ends. The inflater builds LayoutParams
    // of parent's type from the root's layout_ attributes, and the returned view is the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.content_story_feed, parent, false);
    if (attachToParent) {
      // addView runs before bind. If bind then throws, the inflated tree stays attached to parent.
      parent.addView(root);
    }
    // Every inflate path goes through bind, so a layout that lacks a required id fails the same
    // way whichever entry point is used.
    return bind(root);
  }

  @NonNull
  public static ContentStoryFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: each break jumps past it with id holding the lookup that failed. Falling
    // through to the return inside means all 32 lookups found their view.
    missingId: {
      // With several ids missing, only the first one in this order is named. For example, if
      // like_shine_button and storyFeedActivity_webview are both gone, the message names
      // like_shine_button.
      id = R.id.fragmentShortStory_storyLikes_Textview;
      // findChildViewById searches the tree below rootView, not rootView itself, so a view nested
      // inside another bound container is still found.
      TextView fragmentShortStoryStoryLikesTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortStoryStoryLikesTextview == null) {
        break missingId;
      }

      id = R.id.like_shine_button;
      // The generic lookup result is checked against ShineButton at this assignment, so a wrong
      // element type fails here with ClassCastException, not with the missing-view message.
      ShineButton likeShineButton = ViewBindings.findChildViewById(rootView, id);
      if (likeShineButton == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_admob_linearLayout;
      LinearLayout storyFeedActivityAdViewAdmobLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewAdmobLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_bottomYoutube_container;
      CardView storyFeedActivityAdViewBottomYoutubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewBottomYoutubeContainer == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_bottomYoutube_linearLayout;
      LinearLayout storyFeedActivityAdViewBottomYoutubeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewBottomYoutubeLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adView_container;
      // A null here means no view under rootView carries this id. A view that is present but
      // hidden is still returned and passes.
      CardView storyFeedActivityAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewContainer == null) {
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

      id = R.id.storyFeedActivity_adViewTop_container;
      CardView storyFeedActivityAdViewTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewTopContainer == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_adViewTop_linearLayout;
      LinearLayout storyFeedActivityAdViewTopLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAdViewTopLinearLayout == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_authorName_textView;
      TextView storyFeedActivityAuthorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityAuthorNameTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bookLink_textView;
      TextView storyFeedActivityBookLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBookLinkTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_bookName_textView;
      TextView storyFeedActivityBookNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityBookNameTextView == null) {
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

      // The scroll view is looked up like any other child. Views inside it were found by the
      // earlier lookups whatever their nesting depth.
      id = R.id.storyFeedActivity_scrollView;
      NestedScrollView storyFeedActivityScrollView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityScrollView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_storyDate_textView;
      TextView storyFeedActivityStoryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityStoryDateTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_suggestion_recyclerView;
      RecyclerView storyFeedActivitySuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivitySuggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_suggestion_textView;
      TextView storyFeedActivitySuggestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivitySuggestionTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_tag_textView;
      TextView storyFeedActivityTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityTagTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_title_textView;
      TextView storyFeedActivityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityTitleTextView == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_webview;
      // Looked up separately from storyFeedActivity_bottom_webview earlier. Each WebView id must
      // exist on its own for bind to succeed.
      WebView storyFeedActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityWebview == null) {
        break missingId;
      }

      id = R.id.storyFeedActivity_webview_container;
      CardView storyFeedActivityWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFeedActivityWebviewContainer == null) {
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

      // Last lookup. If it succeeds, control reaches the return below and never the throw after
      // the block.
      id = R.id.storyWebFeedActivity_random_chip;
      Chip storyWebFeedActivityRandomChip = ViewBindings.findChildViewById(rootView, id);
      if (storyWebFeedActivityRandomChip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout. The argument list must match
      // the constructor order exactly, which the compiler checks only by type.
      return new ContentStoryFeedBinding((CoordinatorLayout) rootView,
          fragmentShortStoryStoryLikesTextview, likeShineButton,
          storyFeedActivityAdViewAdmobLinearLayout, storyFeedActivityAdViewBottomYoutubeContainer,
          storyFeedActivityAdViewBottomYoutubeLinearLayout, storyFeedActivityAdViewContainer,
          storyFeedActivityAdViewLinearLayout, storyFeedActivityAdViewTopAmobLinearLayout,
          storyFeedActivityAdViewTopContainer, storyFeedActivityAdViewTopLinearLayout,
          storyFeedActivityAuthorNameTextView, storyFeedActivityBookLinkTextView,
          storyFeedActivityBookNameTextView, storyFeedActivityBottomShareImageView,
          storyFeedActivityBottomShareTextView, storyFeedActivityBottomWebview,
          storyFeedActivityDescriptionTextView, storyFeedActivityGenreTextView,
          storyFeedActivityImageContainer, storyFeedActivityImageImageview,
          storyFeedActivityPlayIconImageview, storyFeedActivityScrollView,
          storyFeedActivityStoryDateTextView, storyFeedActivitySuggestionRecyclerView,
          storyFeedActivitySuggestionTextView, storyFeedActivityTagTextView,
          storyFeedActivityTitleTextView, storyFeedActivityWebview,
          storyFeedActivityWebviewContainer, storyFeedActivityWhatsappShareImageView,
          storyFeedActivityWhatsappShareTextViewView, storyWebFeedActivityRandomChip);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/storyFeedActivity_webview.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return promise: a caller never gets null or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
