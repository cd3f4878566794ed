/*
 * Gives typed access to the views of the content_subscription_detail layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and call bind; bind finds six children by
 * id in a fixed order, takes the root itself for subscriptionDetail, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ContentSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriptionBenifits;

  @NonNull
  public final TextView subscriptionBottomNote;

  @NonNull
  public final Button subscriptionButton;

  @NonNull
  public final TextView subscriptionDescription;

  /**
   * Holds the same object as rootView: bind assigns the root here rather than searching for a
   * child, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout subscriptionDetail;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionTitle;

  private ContentSubscriptionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriptionBenifits, @NonNull TextView subscriptionBottomNote,
      @NonNull Button subscriptionButton, @NonNull TextView subscriptionDescription,
      @NonNull LinearLayout subscriptionDetail, @NonNull TextView subscriptionPrice,
      @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.subscriptionBenifits = subscriptionBenifits;
    this.subscriptionBottomNote = subscriptionBottomNote;
    this.subscriptionButton = subscriptionButton;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionDetail = subscriptionDetail;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned; parent only supplies
    // LayoutParams, and addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSubscriptionDetailBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.subscription_Benifits;
      TextView subscriptionBenifits = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBenifits == null) {
        break missingId;
      }

      id = R.id.subscription_bottom_note;
      TextView subscriptionBottomNote = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBottomNote == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      Button subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.subscription_description;
      TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      // No id is set before this step because the root is taken directly instead of looked up; the
      // cast runs between lookups, so a root that is not a LinearLayout throws ClassCastException
      // here before the price and title are checked.
      LinearLayout subscriptionDetail = (LinearLayout) rootView;

      id = R.id.subscription_price;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.subscription_title;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      return new ContentSubscriptionDetailBinding((LinearLayout) rootView, subscriptionBenifits,
          subscriptionBottomNote, subscriptionButton, subscriptionDescription, subscriptionDetail,
          subscriptionPrice, subscriptionTitle);
    }
    // id here is the last one set before the break, for example subscription_price when only that
    // lookup failed; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
