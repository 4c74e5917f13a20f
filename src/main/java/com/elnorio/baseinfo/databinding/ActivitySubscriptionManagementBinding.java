/*
 * Gives typed access to the subscription-management layout's views and its embedded top-bar
 * binding, plus one bindable variable, a click listener. setClick is abstract, so storing mClick
 * is left to the implementation class, while getClick returns whatever that class stored, or null
 * if nothing was stored. The static factories inflate or bind
 * R.layout.activity_subscription_management, with DataBindingUtil's default component when none is
 * given.
 */
package com.elnorio.baseinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnorio.baseinfo.R;

public abstract class ActivitySubscriptionManagementBinding extends ViewDataBinding {
  /**
   * This field holds the top bar's own binding, not a view.
   */
  @NonNull
  public final IncludeCustomTopLayoutBinding included;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNextDate;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVipType;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The constructor takes no listener, so mClick starts null and changes only through setClick.
   * Views arrive in field-name order after the component, root and count.
   */
  protected ActivitySubscriptionManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCustomTopLayoutBinding included, ImageView iv1, LinearLayout llAll, RelativeLayout rlItem, TextView tvEmpty, TextView tvNextDate, TextView tvUpdate, TextView tvVipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    this.iv1 = iv1;
    this.llAll = llAll;
    this.rlItem = rlItem;
    this.tvEmpty = tvEmpty;
    this.tvNextDate = tvNextDate;
    this.tvUpdate = tvUpdate;
    this.tvVipType = tvVipType;
  }

  /**
   * Callers set the listener after inflating; before that, getClick returns null.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySubscriptionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data-binding mapper pick the implementation class.
    return ViewDataBinding.<ActivitySubscriptionManagementBinding>inflateInternal(inflater, R.layout.activity_subscription_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays detached and gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySubscriptionManagementBinding>inflateInternal(inflater, R.layout.activity_subscription_management, null, false, component);
  }

  public static ActivitySubscriptionManagementBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returns a binding made for this layout id.
    return (ActivitySubscriptionManagementBinding)bind(component, view, R.layout.activity_subscription_management);
  }
}
