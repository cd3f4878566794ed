/*
 * Binds the nativead_card_layout layout, whose RelativeLayout root holds one required LinearLayout
 * container. inflate creates the tree, and bind looks up that container by id. The binding is
 * built through the private constructor only when the container is found.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class NativeadCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nativeadContainerLinearLayout;

  private NativeadCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nativeadContainerLinearLayout) {
    this.rootView = rootView;
    this.nativeadContainerLinearLayout = nativeadContainerLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeadCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeadCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    // The parent passed with false only shapes layout params.
    View root = inflater.inflate(R.layout.nativead_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeadCardLayoutBinding bind(@NonNull View rootView) {
    // With just one view to find, the id is used directly and no labeled block is needed to carry
    // the missing id.
    LinearLayout nativeadContainerLinearLayout = ViewBindings.findChildViewById(rootView, R.id.nativead_container_linearLayout);
    if (nativeadContainerLinearLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nativead_container_linearLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new NativeadCardLayoutBinding((RelativeLayout) rootView, nativeadContainerLinearLayout);
  }
}
