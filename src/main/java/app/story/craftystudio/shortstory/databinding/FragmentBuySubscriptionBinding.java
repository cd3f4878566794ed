/*
 * Binds the subscription purchase layout: a LinearLayout root with a Button and four TextViews for
 * title, description, price and benefits text, each found by id. inflate produces the view tree
 * and passes it to bind. bind walks the five ids in declaration order and either builds the
 * binding with every field set or throws on the first id it cannot find.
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

/**
 * ViewBinding for {@code fragment_buy_subscription.xml} layout file.
 */
public final class FragmentBuySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named subscriptionBenifits after the view id subscription_Benifits, which bind looks up.
   */
  @NonNull
  public final TextView subscriptionBenifits;

  @NonNull
  public final Button subscriptionButton;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionTitle;

  private FragmentBuySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriptionBenifits, @NonNull Button subscriptionButton,
      @NonNull TextView subscriptionDescription, @NonNull TextView subscriptionPrice,
      @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.subscriptionBenifits = subscriptionBenifits;
    this.subscriptionButton = subscriptionButton;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; when
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the view about to be sought, so on a break it still holds
    // the missing one; if subscription_price is absent, the lookups for benefits, button and
    // description succeed, the title id is never tried, and the exception names
    // id/subscription_price.
    missingId: {
      id = R.id.subscription_Benifits;
      TextView subscriptionBenifits = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBenifits == null) {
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

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentBuySubscriptionBinding((LinearLayout) rootView, subscriptionBenifits,
          subscriptionButton, subscriptionDescription, subscriptionPrice, subscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
