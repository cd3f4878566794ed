/*
 * Gives typed access to the rate dialog layout: a LinearLayout root holding a cancel ImageView, a
 * never TextView, a rate-now Button and an AppCompatRatingBar. Both inflate overloads end in bind,
 * which searches for the four ids in a fixed order. bind either returns a binding whose fields are
 * all non-null or throws a NullPointerException naming the first missing id, so callers can use
 * the fields without null checks.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

/**
 * ViewBinding for {@code custom_rate_dialog_layout.xml} layout file.
 */
public final class CustomRateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customRateDialogCancelImageView;

  @NonNull
  public final TextView customRateDialogNeverTextview;

  @NonNull
  public final Button customRateDialogRateNowButton;

  @NonNull
  public final AppCompatRatingBar customRateDialogStarRatingBar;

  private CustomRateDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customRateDialogCancelImageView,
      @NonNull TextView customRateDialogNeverTextview,
      @NonNull Button customRateDialogRateNowButton,
      @NonNull AppCompatRatingBar customRateDialogStarRatingBar) {
    this.rootView = rootView;
    this.customRateDialogCancelImageView = customRateDialogCancelImageView;
    this.customRateDialogNeverTextview = customRateDialogNeverTextview;
    this.customRateDialogRateNowButton = customRateDialogRateNowButton;
    this.customRateDialogStarRatingBar = customRateDialogStarRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params;
    // attachToRoot stays false and the explicit addView below attaches the view, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.custom_rate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break as soon as one lookup returns null; because id was set
    // just before that lookup, the message after the block names that view, for instance
    // id/custom_rate_dialog_rateNow_button when the Button is absent and the two earlier views
    // were found.
    missingId: {
      id = R.id.custom_rate_dialog_cancel_imageView;
      ImageView customRateDialogCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (customRateDialogCancelImageView == null) {
        break missingId;
      }

      id = R.id.custom_rate_dialog_never_textview;
      TextView customRateDialogNeverTextview = ViewBindings.findChildViewById(rootView, id);
      if (customRateDialogNeverTextview == null) {
        break missingId;
      }

      id = R.id.custom_rate_dialog_rateNow_button;
      Button customRateDialogRateNowButton = ViewBindings.findChildViewById(rootView, id);
      if (customRateDialogRateNowButton == null) {
        break missingId;
      }

      id = R.id.custom_rate_dialog_star_ratingBar;
      AppCompatRatingBar customRateDialogStarRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (customRateDialogStarRatingBar == null) {
        break missingId;
      }

      // Requires the root of the inflated tree to be a LinearLayout.
      return new CustomRateDialogLayoutBinding((LinearLayout) rootView,
          customRateDialogCancelImageView, customRateDialogNeverTextview,
          customRateDialogRateNowButton, customRateDialogStarRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
