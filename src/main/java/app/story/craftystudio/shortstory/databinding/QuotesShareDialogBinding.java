/*
 * Binds the quotes share dialog layout: its root LinearLayout, one image view and four text views.
 * inflate builds the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order and returns a binding only when all five are found. Otherwise it throws,
 * naming the first missing view.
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

public final class QuotesShareDialogBinding implements ViewBinding {
  /**
   * The dialog's top-level view, returned by getRoot; it comes from casting whatever root bind
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quotesShareDialogBookmarkTextView;

  @NonNull
  public final ImageView quotesShareDialogMainImageView;

  @NonNull
  public final TextView quotesShareDialogMoreQuotesTextView;

  @NonNull
  public final TextView quotesShareDialogQuotesShareTextView;

  @NonNull
  public final TextView quotesShareDialogQuotesTextView;

  /**
   * Private; bind is the only caller, so the five view fields are non-null once it returns.
   */
  private QuotesShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quotesShareDialogBookmarkTextView,
      @NonNull ImageView quotesShareDialogMainImageView,
      @NonNull TextView quotesShareDialogMoreQuotesTextView,
      @NonNull TextView quotesShareDialogQuotesShareTextView,
      @NonNull TextView quotesShareDialogQuotesTextView) {
    this.rootView = rootView;
    this.quotesShareDialogBookmarkTextView = quotesShareDialogBookmarkTextView;
    this.quotesShareDialogMainImageView = quotesShareDialogMainImageView;
    this.quotesShareDialogMoreQuotesTextView = quotesShareDialogMoreQuotesTextView;
    this.quotesShareDialogQuotesShareTextView = quotesShareDialogQuotesShareTextView;
    this.quotesShareDialogQuotesTextView = quotesShareDialogQuotesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the dialog's own root; attaching, when
    // asked, is done by addView on the next lines.
    View root = inflater.inflate(R.layout.quotes_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the throw below, with id still set to the
    // view that was not found.
    missingId: {
      // Lookups only search beneath the root, so none of these ids can match the root LinearLayout
      // itself.
      id = R.id.quotesShare_dialog_bookmark_TextView;
      TextView quotesShareDialogBookmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesShareDialogBookmarkTextView == null) {
        break missingId;
      }

      id = R.id.quotesShare_dialog_main_imageView;
      ImageView quotesShareDialogMainImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotesShareDialogMainImageView == null) {
        break missingId;
      }

      id = R.id.quotesShare_dialog_moreQuotes_TextView;
      TextView quotesShareDialogMoreQuotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesShareDialogMoreQuotesTextView == null) {
        break missingId;
      }

      id = R.id.quotesShare_dialog_quotesShare_TextView;
      TextView quotesShareDialogQuotesShareTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesShareDialogQuotesShareTextView == null) {
        break missingId;
      }

      id = R.id.quotesShare_dialog_quotes_textView;
      TextView quotesShareDialogQuotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotesShareDialogQuotesTextView == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new QuotesShareDialogBinding((LinearLayout) rootView, quotesShareDialogBookmarkTextView,
          quotesShareDialogMainImageView, quotesShareDialogMoreQuotesTextView,
          quotesShareDialogQuotesShareTextView, quotesShareDialogQuotesTextView);
    }
    // Reached only through a break; the message carries the full resource name of the first id
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
