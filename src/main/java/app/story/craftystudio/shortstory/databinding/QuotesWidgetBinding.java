/*
 * Binds the quotes widget layout: the root RelativeLayout plus an image view and a refresh image
 * view. inflate builds the view tree and hands its root to bind. bind looks up the two image views
 * by id and throws, naming the first one it cannot find.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class QuotesWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind stores the cast root in both fields.
   */
  @NonNull
  public final RelativeLayout quotesWidgetContainerLinearLayout;

  @NonNull
  public final ImageView quotesWidgetImageImageView;

  @NonNull
  public final ImageView quotesWidgetRefreshImageView;

  private QuotesWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout quotesWidgetContainerLinearLayout,
      @NonNull ImageView quotesWidgetImageImageView,
      @NonNull ImageView quotesWidgetRefreshImageView) {
    this.rootView = rootView;
    this.quotesWidgetContainerLinearLayout = quotesWidgetContainerLinearLayout;
    this.quotesWidgetImageImageView = quotesWidgetImageImageView;
    this.quotesWidgetRefreshImageView = quotesWidgetRefreshImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the return value is the widget's root and not the
    // parent.
    View root = inflater.inflate(R.layout.quotes_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is the root itself, so it is cast here instead of looked up; findChildViewById
      // only searches below the root and would not find it. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout quotesWidgetContainerLinearLayout = (RelativeLayout) rootView;

      id = R.id.quotesWidget_image_imageView;
      ImageView quotesWidgetImageImageView = ViewBindings.findChildViewById(rootView, id);
      // A missing image view skips the return; id then still holds quotesWidget_image_imageView
      // for the message.
      if (quotesWidgetImageImageView == null) {
        break missingId;
      }

      id = R.id.quotesWidget_refresh_imageView;
      ImageView quotesWidgetRefreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesWidgetRefreshImageView == null) {
        break missingId;
      }

      return new QuotesWidgetBinding((RelativeLayout) rootView, quotesWidgetContainerLinearLayout,
          quotesWidgetImageImageView, quotesWidgetRefreshImageView);
    }
    // Only a failed lookup of one of the two image views reaches this line; the cast of the root
    // cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
