/*
 * Wraps one inflated suggested-story row so its views can be reached as typed fields. The inflate
 * methods build the view tree from the suggested story row layout and hand it to bind, which takes
 * the root as a LinearLayout, looks up each required child by id and stores them in an immutable
 * instance. The first missing child aborts binding with an exception naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class SuggestedstoryAdapterRowLayoutBinding implements ViewBinding {
  /**
   * Same object as storyAdapterBackgroundCardview, because bind fills both from the one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout storyAdapterBackgroundCardview;

  @NonNull
  public final TextView storyAdapterCategoryTextView;

  @NonNull
  public final LinearLayout storyAdapterContainer;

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
   * Private, so an instance exists only once bind has found every child.
   */
  private SuggestedstoryAdapterRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout storyAdapterBackgroundCardview,
      @NonNull TextView storyAdapterCategoryTextView, @NonNull LinearLayout storyAdapterContainer,
      @NonNull ImageView storyAdapterImageImageView, @NonNull TextView storyAdapterLabelTextView,
      @NonNull ImageView storyAdapterLabelTrailingImageView,
      @NonNull ImageView storyAdapterLikeImageView, @NonNull TextView storyAdapterLikeTextView,
      @NonNull TextView storyAdapterTitleTextView) {
    this.rootView = rootView;
    this.storyAdapterBackgroundCardview = storyAdapterBackgroundCardview;
    this.storyAdapterCategoryTextView = storyAdapterCategoryTextView;
    this.storyAdapterContainer = storyAdapterContainer;
    this.storyAdapterImageImageView = storyAdapterImageImageView;
    this.storyAdapterLabelTextView = storyAdapterLabelTextView;
    this.storyAdapterLabelTrailingImageView = storyAdapterLabelTrailingImageView;
    this.storyAdapterLikeImageView = storyAdapterLikeImageView;
    this.storyAdapterLikeTextView = storyAdapterLikeTextView;
    this.storyAdapterTitleTextView = storyAdapterTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedstoryAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedstoryAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the parent only supplies layout parameters;
    // attaching happens on the next lines, which need a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.suggestedstory_adapter_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedstoryAdapterRowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id set to the id that was not found,
    // skipping the return and reaching the exception below.
    missingId: {
      // Taken directly from the root with no lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before any child is searched.
      LinearLayout storyAdapterBackgroundCardview = (LinearLayout) rootView;

      id = R.id.storyAdapter_category_textView;
      // Null when no descendant of rootView carries this id, which sends control to the error
      // path.
      TextView storyAdapterCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterCategoryTextView == null) {
        break missingId;
      }

      id = R.id.storyAdapter_container;
      LinearLayout storyAdapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyAdapterContainer == null) {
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

      return new SuggestedstoryAdapterRowLayoutBinding((LinearLayout) rootView,
          storyAdapterBackgroundCardview, storyAdapterCategoryTextView, storyAdapterContainer,
          storyAdapterImageImageView, storyAdapterLabelTextView, storyAdapterLabelTrailingImageView,
          storyAdapterLikeImageView, storyAdapterLikeTextView, storyAdapterTitleTextView);
    }
    // getResourceName turns the numeric id into its resource name for the message; a layout
    // lacking the title text view, for example, fails here with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
