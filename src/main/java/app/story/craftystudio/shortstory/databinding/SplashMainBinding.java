/*
 * Binds the splash layout: a progress bar, a card, an icon image and the quote and title text
 * views under a CoordinatorLayout root. inflate creates the view tree and hands its root to bind.
 * bind looks up each of the five children by id in a fixed order. It returns the binding only if
 * all five are found and otherwise throws, naming the first missing view.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class SplashMainBinding implements ViewBinding {
  /**
   * The splash root, returned by getRoot; bind casts the view it receives to CoordinatorLayout
   * when building the binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Named after its layout id progressBar2, as every field here takes its name from the id it is
   * looked up by.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final CardView splashBookmarkCardView;

  @NonNull
  public final ImageView splashIconImageview;

  @NonNull
  public final TextView splashQuoteTextView;

  @NonNull
  public final TextView splashTitleTextView;

  /**
   * Private; the five child references come only from bind's lookups, so none is null.
   */
  private SplashMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull CardView splashBookmarkCardView,
      @NonNull ImageView splashIconImageview, @NonNull TextView splashQuoteTextView,
      @NonNull TextView splashTitleTextView) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.splashBookmarkCardView = splashBookmarkCardView;
    this.splashIconImageview = splashIconImageview;
    this.splashQuoteTextView = splashQuoteTextView;
    this.splashTitleTextView = splashTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; if attachToParent is set, the root is added to the parent
    // afterwards, before bind runs.
    View root = inflater.inflate(R.layout.splash_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashMainBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, so the return is skipped and control
    // reaches the throw with id set to that view's id.
    missingId: {
      // The first check; if the root is not a ViewGroup, findChildViewById returns null here and
      // the error names progressBar2.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.splash_bookmark_cardView;
      CardView splashBookmarkCardView = ViewBindings.findChildViewById(rootView, id);
      if (splashBookmarkCardView == null) {
        break missingId;
      }

      id = R.id.splash_icon_imageview;
      ImageView splashIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (splashIconImageview == null) {
        break missingId;
      }

      id = R.id.splash_quote_textView;
      TextView splashQuoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (splashQuoteTextView == null) {
        break missingId;
      }

      id = R.id.splash_title_textView;
      TextView splashTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (splashTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; ClassCastException follows if the root is not
      // a CoordinatorLayout.
      return new SplashMainBinding((CoordinatorLayout) rootView, progressBar2, splashBookmarkCardView,
          splashIconImageview, splashQuoteTextView, splashTitleTextView);
    }
    // Resolves the failing id to its resource name for the error message; this line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
