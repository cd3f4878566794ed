/*
 * Declares the data binding for the content_subscription_manage layout, with two view fields that
 * the constructor stores as given. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.story.craftystudio.shortstory.R;

public abstract class ContentSubscriptionManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout subscriptionManage;

  @NonNull
  public final TextView subscriptionStatus;

  /**
   * Protected so only a concrete subclass calls it; the first three arguments go straight to
   * ViewDataBinding, and the two views are stored unchanged.
   */
  protected ContentSubscriptionManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout subscriptionManage, TextView subscriptionStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionManage = subscriptionManage;
    this.subscriptionStatus = subscriptionStatus;
  }

  @NonNull
  public static ContentSubscriptionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSubscriptionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through rather than handled with addView, so attaching to root is
    // left to the data binding library.
    return ViewDataBinding.<ContentSubscriptionManageBinding>inflateInternal(inflater, R.layout.content_subscription_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSubscriptionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSubscriptionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSubscriptionManageBinding>inflateInternal(inflater, R.layout.content_subscription_manage, null, false, component);
  }

  @NonNull
  public static ContentSubscriptionManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSubscriptionManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against this layout id; the component is handed on unchanged, and the
    // annotation allows it to be null.
    return ViewDataBinding.<ContentSubscriptionManageBinding>bind(component, view, R.layout.content_subscription_manage);
  }
}
