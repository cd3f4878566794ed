/*
 * Binds the views of the quotes row layout to typed, non-null fields so an adapter can reach the
 * like button, the text views, the image and the share icons without looking each one up itself.
 * The two inflate methods build the view tree and pass its root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when every one is found. If a
 * child is missing, it throws with that view's resource name. An instance holds only references to
 * views that already exist and keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.sackcentury.shinebuttonlib.ShineButton;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view inside the tree that getRoot returns.
 */
public final class QuotesAdapterRowLayoutBinding implements ViewBinding {
  /**
   * The row's top-level view, kept private and exposed through getRoot; bind casts the root it is
   * given to CardView before storing it here.
   */
  @NonNull
  private final CardView rootView;

  /**
   * ShineButton comes from the third-party shinebuttonlib library; like every field here it is
   * final and non-null once the constructor runs.
   */
  @NonNull
  public final ShineButton likeShineButton;

  @NonNull
  public final TextView quotesAdapterChannelTextView;

  @NonNull
  public final LinearLayout quotesAdapterContainer;

  @NonNull
  public final TextView quotesAdapterDateTextView;

  @NonNull
  public final TextView quotesAdapterFactLikesTextview;

  @NonNull
  public final ImageView quotesAdapterImageImageView;

  @NonNull
  public final TextView quotesAdapterTitleTextView;

  @NonNull
  public final AppCompatImageView quotesFeedActivityBookmarkImageView;

  @NonNull
  public final ImageView quotesFeedActivityFbShareImageView;

  @NonNull
  public final ImageView quotesFeedActivityInstagramShareImageView;

  @NonNull
  public final ImageView quotesFeedActivityShareImageView;

  @NonNull
  public final ImageView quotesFeedActivityTwitterShareImageView;

  @NonNull
  public final ImageView quotesFeedActivityWhatsappShareImageView;

  /**
   * Private, so bind's checks are the only way in; it stores each reference as given and does no
   * lookup or validation of its own.
   */
  private QuotesAdapterRowLayoutBinding(@NonNull CardView rootView,
      @NonNull ShineButton likeShineButton, @NonNull TextView quotesAdapterChannelTextView,
      @NonNull LinearLayout quotesAdapterContainer, @NonNull TextView quotesAdapterDateTextView,
      @NonNull TextView quotesAdapterFactLikesTextview, @NonNull ImageView quotesAdapterImageImageView,
      @NonNull TextView quotesAdapterTitleTextView,
      @NonNull AppCompatImageView quotesFeedActivityBookmarkImageView,
      @NonNull ImageView quotesFeedActivityFbShareImageView,
      @NonNull ImageView quotesFeedActivityInstagramShareImageView,
      @NonNull ImageView quotesFeedActivityShareImageView,
      @NonNull ImageView quotesFeedActivityTwitterShareImageView,
      @NonNull ImageView quotesFeedActivityWhatsappShareImageView) {
    this.rootView = rootView;
    this.likeShineButton = likeShineButton;
    this.quotesAdapterChannelTextView = quotesAdapterChannelTextView;
    this.quotesAdapterContainer = quotesAdapterContainer;
    this.quotesAdapterDateTextView = quotesAdapterDateTextView;
    this.quotesAdapterFactLikesTextview = quotesAdapterFactLikesTextview;
    this.quotesAdapterImageImageView = quotesAdapterImageImageView;
    this.quotesAdapterTitleTextView = quotesAdapterTitleTextView;
    this.quotesFeedActivityBookmarkImageView = quotesFeedActivityBookmarkImageView;
    this.quotesFeedActivityFbShareImageView = quotesFeedActivityFbShareImageView;
    this.quotesFeedActivityInstagramShareImageView = quotesFeedActivityInstagramShareImageView;
    this.quotesFeedActivityShareImageView = quotesFeedActivityShareImageView;
    this.quotesFeedActivityTwitterShareImageView = quotesFeedActivityTwitterShareImageView;
    this.quotesFeedActivityWhatsappShareImageView = quotesFeedActivityWhatsappShareImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout inflater cannot build layout params for the root from a parent, so
   * the root's layout_ attributes are not applied until a caller adds it to a container.
   */
  @NonNull
  public static QuotesAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the new root when attachToRoot is true, and bind needs the row's own
    // root.
    View root = inflater.inflate(R.layout.quotes_adapter_row_layout, parent, false);
    // The root is added to parent before bind runs; bind only reads the tree, so a lookup failure
    // still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesAdapterRowLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the code below the block can
    // name the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block, which skips the return and
    // falls through to the throw.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. The lookups run in a fixed order and stop at the first null: if
      // like_shine_button is found but quotesAdapter_channel_textView is not, id still holds the
      // channel id when the throw runs.
      id = R.id.like_shine_button;
      ShineButton likeShineButton = ViewBindings.findChildViewById(rootView, id);
      if (likeShineButton == null) {
        break missingId;
      }

      id = R.id.quotesAdapter_channel_textView;
      TextView quotesAdapterChannelTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdapterChannelTextView == null) {
        break missingId;
      }

      id = R.id.quotesAdapter_container;
      LinearLayout quotesAdapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdapterContainer == null) {
        break missingId;
      }

      id = R.id.quotesAdapter_date_textView;
      TextView quotesAdapterDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdapterDateTextView == null) {
        break missingId;
      }

      id = R.id.quotesAdapter_factLikes_Textview;
      TextView quotesAdapterFactLikesTextview = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdapterFactLikesTextview == null) {
        break missingId;
      }

      id = R.id.quotesAdapter_image_imageView;
      ImageView quotesAdapterImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdapterImageImageView == null) {
        break missingId;
      }

      id = R.id.quotesAdapter_title_textView;
      TextView quotesAdapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesAdapterTitleTextView == null) {
        break missingId;
      }

      id = R.id.quotesFeedActivity_bookmark_imageView;
      // findChildViewById is generic, so the cast happens at this assignment; a view of an
      // incompatible type under this id throws ClassCastException here rather than the
      // missing-view error.
      AppCompatImageView quotesFeedActivityBookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesFeedActivityBookmarkImageView == null) {
        break missingId;
      }

      id = R.id.quotesFeedActivity_fb_share_imageView;
      ImageView quotesFeedActivityFbShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesFeedActivityFbShareImageView == null) {
        break missingId;
      }

      id = R.id.quotesFeedActivity_instagram_share_imageView;
      ImageView quotesFeedActivityInstagramShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesFeedActivityInstagramShareImageView == null) {
        break missingId;
      }

      id = R.id.quotesFeedActivity_share_imageView;
      ImageView quotesFeedActivityShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesFeedActivityShareImageView == null) {
        break missingId;
      }

      id = R.id.quotesFeedActivity_twitter_share_imageView;
      ImageView quotesFeedActivityTwitterShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesFeedActivityTwitterShareImageView == null) {
        break missingId;
      }

      id = R.id.quotesFeedActivity_whatsapp_share_imageView;
      ImageView quotesFeedActivityWhatsappShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesFeedActivityWhatsappShareImageView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the inflated root to be
      // a CardView.
      return new QuotesAdapterRowLayoutBinding((CardView) rootView, likeShineButton,
          quotesAdapterChannelTextView, quotesAdapterContainer, quotesAdapterDateTextView,
          quotesAdapterFactLikesTextview, quotesAdapterImageImageView, quotesAdapterTitleTextView,
          quotesFeedActivityBookmarkImageView, quotesFeedActivityFbShareImageView,
          quotesFeedActivityInstagramShareImageView, quotesFeedActivityShareImageView,
          quotesFeedActivityTwitterShareImageView, quotesFeedActivityWhatsappShareImageView);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
