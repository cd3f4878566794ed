/*
 * Binds the manage-subscription layout, whose only bound view is its FrameLayout root, so the
 * binding just wraps that root. inflate creates the tree, attaches it to parent only when asked,
 * and passes it to bind.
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
 * ViewBinding for {@code fragment_manage_subscription.xml} layout file.
 */
public final class FragmentManageSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentManageSubscriptionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, the only checks are this explicit null test, which throws
    // NullPointerException with message rootView, and the FrameLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentManageSubscriptionBinding((FrameLayout) rootView);
  }
}
