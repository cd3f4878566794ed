/*
 * Binds the nav_header_main layout, a LinearLayout holding an email text view, an image view and a
 * main text view. The inflate overloads create the tree and pass the root to bind. bind finds the
 * three views in that order and calls the private constructor only when all exist, so no field of
 * a returned binding is null.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navigationHeaderEmailTextView;

  @NonNull
  public final ImageView navigationHeaderMainImageView;

  @NonNull
  public final TextView navigationHeaderMainTextView;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navigationHeaderEmailTextView,
      @NonNull ImageView navigationHeaderMainImageView,
      @NonNull TextView navigationHeaderMainTextView) {
    this.rootView = rootView;
    this.navigationHeaderEmailTextView = navigationHeaderEmailTextView;
    this.navigationHeaderMainImageView = navigationHeaderMainImageView;
    this.navigationHeaderMainTextView = navigationHeaderMainTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. Passing parent
    // with false only lets the inflater build layout params.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, a missing image view is reported even if the
    // main text view is also absent, as the main text view is then never checked.
    missingId: {
      id = R.id.navigation_header_email_textView;
      TextView navigationHeaderEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderEmailTextView == null) {
        break missingId;
      }

      id = R.id.navigation_header_main_imageView;
      ImageView navigationHeaderMainImageView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderMainImageView == null) {
        break missingId;
      }

      id = R.id.navigation_header_main_textView;
      TextView navigationHeaderMainTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderMainTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, navigationHeaderEmailTextView,
          navigationHeaderMainImageView, navigationHeaderMainTextView);
    }
    // getResourceName gives the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
