/*
 * Holds the views of the logout dialog layout, which has a LinearLayout root and four TextViews.
 * Callers get an instance from inflate, which builds the layout and passes its root to bind, or
 * they call bind on a view tree they already have. bind looks up each child by id in a fixed
 * order. It builds the object through the private constructor only if every lookup succeeds, and
 * otherwise throws with the name of the first id that failed.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class LogoutBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signinDialogCancelTextView;

  @NonNull
  public final TextView signinDialogEmailTextView;

  @NonNull
  public final TextView signinDialogLogoutTextView;

  @NonNull
  public final TextView signinDialogNameTextView;

  /**
   * Private, so every instance comes from bind after all four lookups returned non-null views,
   * which is what the NonNull fields rely on.
   */
  private LogoutBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signinDialogCancelTextView, @NonNull TextView signinDialogEmailTextView,
      @NonNull TextView signinDialogLogoutTextView, @NonNull TextView signinDialogNameTextView) {
    this.rootView = rootView;
    this.signinDialogCancelTextView = signinDialogCancelTextView;
    this.signinDialogEmailTextView = signinDialogEmailTextView;
    this.signinDialogLogoutTextView = signinDialogLogoutTextView;
    this.signinDialogNameTextView = signinDialogNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make layout params for the root
    // from parent without adding it, and the result is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.logout_bottom_dialog, parent, false);
    // parent must be non-null when attachToParent is true; the view is added with the layout
    // params made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutBottomDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so it always holds the id being searched. For
      // example, if the email view is absent, the cancel view is found, then the break leaves id
      // at signin_dialog_email_textView, and the logout and name views are never searched.
      id = R.id.signin_dialog_cancel_textView;
      TextView signinDialogCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogCancelTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_email_textView;
      TextView signinDialogEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogEmailTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_logout_textView;
      TextView signinDialogLogoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogLogoutTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_name_textView;
      TextView signinDialogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogNameTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LogoutBottomDialogBinding((LinearLayout) rootView, signinDialogCancelTextView,
          signinDialogEmailTextView, signinDialogLogoutTextView, signinDialogNameTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
