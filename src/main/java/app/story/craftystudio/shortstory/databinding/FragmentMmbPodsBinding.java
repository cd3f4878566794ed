/*
 * Binds the fragment_mmb_pods layout, which exposes only its FrameLayout root; inflate builds the
 * tree from the layout resource, optionally adds it to parent, and hands it to bind.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.story.craftystudio.shortstory.R;

/**
 * ViewBinding for {@code fragment_mmb_pods.xml} layout file.
 */
public final class FragmentMmbPodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMmbPodsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmbPodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmbPodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mmb_pods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmbPodsBinding bind(@NonNull View rootView) {
    // No child views are looked up, so a null root is rejected here by name and a root that is not
    // a FrameLayout fails in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMmbPodsBinding((FrameLayout) rootView);
  }
}
