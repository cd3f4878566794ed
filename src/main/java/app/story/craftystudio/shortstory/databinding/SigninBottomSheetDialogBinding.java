/*
 * Binds the sign-in bottom sheet layout: cancel, skip, name, description and terms text views, a
 * terms checkbox and its container, and a sign-in card, all under a root LinearLayout. inflate
 * creates the view tree and passes its root to bind. bind looks up all eight children by id and
 * builds the binding only when every one is present. Otherwise it throws, naming the first id it
 * could not find.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * All fields are final and filled once by bind, so a holder of this binding can use them without
 * null checks.
 */
public final class SigninBottomSheetDialogBinding implements ViewBinding {
  /**
   * Root of the sheet, returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signinDialogCancelTextView;

  @NonNull
  public final TextView signinDialogDescriptionTextView;

  /**
   * Typed as CardView, so the view under this id must be a CardView or a subclass; any other type
   * fails with ClassCastException at bind's assignment.
   */
  @NonNull
  public final CardView signinDialogGoogleSigninCardView;

  @NonNull
  public final TextView signinDialogNameTextView;

  @NonNull
  public final TextView signinDialogSkipTextView;

  /**
   * MaterialCheckBox comes from the Material Components library and is a CheckBox subclass, so the
   * usual checked-state methods apply.
   */
  @NonNull
  public final MaterialCheckBox signinDialogTnpCheckBox;

  /**
   * A LinearLayout child distinct from the root, looked up by its own id.
   */
  @NonNull
  public final LinearLayout signinDialogTnpContainer;

  @NonNull
  public final TextView signinDialogTnpTextView;

  /**
   * Private; the only caller is bind, after all eight lookups have returned non-null.
   */
  private SigninBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signinDialogCancelTextView,
      @NonNull TextView signinDialogDescriptionTextView,
      @NonNull CardView signinDialogGoogleSigninCardView,
      @NonNull TextView signinDialogNameTextView, @NonNull TextView signinDialogSkipTextView,
      @NonNull MaterialCheckBox signinDialogTnpCheckBox,
      @NonNull LinearLayout signinDialogTnpContainer,
      @NonNull TextView signinDialogTnpTextView) {
    this.rootView = rootView;
    this.signinDialogCancelTextView = signinDialogCancelTextView;
    this.signinDialogDescriptionTextView = signinDialogDescriptionTextView;
    this.signinDialogGoogleSigninCardView = signinDialogGoogleSigninCardView;
    this.signinDialogNameTextView = signinDialogNameTextView;
    this.signinDialogSkipTextView = signinDialogSkipTextView;
    this.signinDialogTnpCheckBox = signinDialogTnpCheckBox;
    this.signinDialogTnpContainer = signinDialogTnpContainer;
    this.signinDialogTnpTextView = signinDialogTnpTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the sheet's own root; a true value would make
    // it return the parent instead.
    View root = inflater.inflate(R.layout.signin_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block; the return inside is reached only
    // when nothing breaks.
    missingId: {
      // Lookups run in this order and stop at the first miss, so a layout missing both the cancel
      // and skip views reports only signin_dialog_cancel_textView.
      id = R.id.signin_dialog_cancel_textView;
      TextView signinDialogCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogCancelTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_description_textView;
      TextView signinDialogDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_google_signin_cardView;
      CardView signinDialogGoogleSigninCardView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogGoogleSigninCardView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_name_textView;
      TextView signinDialogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogNameTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_skip_textView;
      TextView signinDialogSkipTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogSkipTextView == null) {
        break missingId;
      }

      id = R.id.signin_dialog_tnp_checkBox;
      MaterialCheckBox signinDialogTnpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogTnpCheckBox == null) {
        break missingId;
      }

      id = R.id.signin_dialog_tnp_container;
      LinearLayout signinDialogTnpContainer = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogTnpContainer == null) {
        break missingId;
      }

      id = R.id.signin_dialog_tnp_textView;
      TextView signinDialogTnpTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogTnpTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new SigninBottomSheetDialogBinding((LinearLayout) rootView, signinDialogCancelTextView,
          signinDialogDescriptionTextView, signinDialogGoogleSigninCardView,
          signinDialogNameTextView, signinDialogSkipTextView, signinDialogTnpCheckBox,
          signinDialogTnpContainer, signinDialogTnpTextView);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
