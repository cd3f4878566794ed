/*
 * Wraps one inflated story row so its views can be reached as typed fields instead of repeated
 * lookups. Either inflate method builds the view tree from the story row layout and passes it to
 * bind, which finds each required child by id, casts the root to a card and stores them all in an
 * immutable instance. A missing child stops binding with an exception that names the absent id, so
 * a mismatch between the layout and these fields shows up on the first bind rather than as a later
 * null.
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

public final class StoryadapterRowLayoutBinding implements ViewBinding {
  /**
   * Same object as storyAdapterBackgroundCardview, since bind fills both from the one root view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView storyAdapterAvgTimeTextView;

  @NonNull
  public final CardView storyAdapterBackgroundCardview;

  @NonNull
  public final TextView storyAdapterCategoryTextView;

  @NonNull
  public final LinearLayout storyAdapterContainer;

  @NonNull
  public final TextView storyAdapterDateTextView;

  @NonNull
  public final ImageView storyAdapterImageImageView;

  @NonNull
  public final TextView storyAdapterLabelTextView;

  @NonNull
  public final ImageView storyAdapterLabelTrailingImageView;

  @NonNull
  public final ImageView storyAdapterLikeImageView;

  @NonNull
  public final TextView storyAdapterLikeTextView;

  @NonNull
  public final TextView storyAdapterTitleTextView;

  /**
   * Private, so an instance exists only once bind has found every child; the fields are final and
   * never change afterwards.
   */
  private StoryadapterRowLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView storyAdapterAvgTimeTextView,
      @NonNull CardView storyAdapterBackgroundCardview,
      @NonNull TextView storyAdapterCategoryTextView, @NonNull LinearLayout storyAdapterContainer,
      @NonNull TextView storyAdapterDateTextView, @NonNull ImageView storyAdapterImageImageView,
      @NonNull TextView storyAdapterLabelTextView,
      @NonNull ImageView storyAdapterLabelTrailingImageView,
      @NonNull ImageView storyAdapterLikeImageView, @NonNull TextView storyAdapterLikeTextView,
      @NonNull TextView storyAdapterTitleTextView) {
    this.rootView = rootView;
    this.storyAdapterAvgTimeTextView = storyAdapterAvgTimeTextView;
    this.storyAdapterBackgroundCardview = storyAdapterBackgroundCardview;
    this.storyAdapterCategoryTextView = storyAdapterCategoryTextView;
    this.storyAdapterContainer = storyAdapterContainer;
    this.storyAdapterDateTextView = storyAdapterDateTextView;
    this.storyAdapterImageImageView = storyAdapterImageImageView;
    this.storyAdapterLabelTextView = storyAdapterLabelTextView;
    this.storyAdapterLabelTrailingImageView = storyAdapterLabelTrailingImageView;
    this.storyAdapterLikeImageView = storyAdapterLikeImageView;
    this.storyAdapterLikeTextView = storyAdapterLikeTextView;
    this.storyAdapterTitleTextView = storyAdapterTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryadapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryadapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and
    // attaching is always done by hand on the next lines; when attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.storyadapter_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryadapterRowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the view id that
    // was not found, skipping the return and reaching the single error path below.
    missingId: {
      id = R.id.storyAdapter_avgTime_textView;
      // findChildViewById searches the children of rootView for this id and yields null when none
      // matches.
      TextView storyAdapterAvgTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterAvgTimeTextView == null) {
        break missingId;
      }

      // The root itself is the background card, so no lookup is needed; a root that is not a
      // CardView throws ClassCastException here.
      CardView storyAdapterBackgroundCardview = (CardView) rootView;

      id = R.id.storyAdapter_category_textView;
      TextView storyAdapterCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterCategoryTextView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_container;
      LinearLayout storyAdapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterContainer == null) {
        break missingId;
      }

      id = R.id.storyAdapter_date_textView;
      TextView storyAdapterDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterDateTextView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_image_imageView;
      ImageView storyAdapterImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterImageImageView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_label_textView;
      TextView storyAdapterLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterLabelTextView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_label_trailing_imageView;
      ImageView storyAdapterLabelTrailingImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterLabelTrailingImageView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_like_imageView;
      ImageView storyAdapterLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterLikeImageView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_like_textView;
      TextView storyAdapterLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterLikeTextView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_title_textView;
      TextView storyAdapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterTitleTextView == null) {
        break missingId;
      }

      return new StoryadapterRowLayoutBinding((CardView) rootView, storyAdapterAvgTimeTextView,
          storyAdapterBackgroundCardview, storyAdapterCategoryTextView, storyAdapterContainer,
          storyAdapterDateTextView, storyAdapterImageImageView, storyAdapterLabelTextView,
          storyAdapterLabelTrailingImageView, storyAdapterLikeImageView, storyAdapterLikeTextView,
          storyAdapterTitleTextView);
    }
    // Example: if the date text view is absent, id still holds R.id.storyAdapter_date_textView,
    // and its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
