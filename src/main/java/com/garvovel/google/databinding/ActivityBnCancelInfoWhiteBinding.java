/*
 * Holds typed references to the views of the activity_bn_cancel_info_white layout and offers
 * static factories that inflate that layout or attach to an already inflated copy of it. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with the layout's resource id. A
 * concrete subclass such as ActivityBnCancelInfoWhiteBindingImpl fills the final view fields
 * through the protected constructor. No binding variable is declared, so callers only read the
 * view fields after creation.
 */
package com.garvovel.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.R;

public abstract class ActivityBnCancelInfoWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView tip4;

  @NonNull
  public final TextView tip5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUndelete;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
   * fields. The view arguments must arrive in exactly this order, which the subclass follows when
   * it casts its bindings array.
   */
  protected ActivityBnCancelInfoWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlTitle, TextView tip2, TextView tip3, TextView tip4,
      TextView tip5, TextView tvTitle, TextView tvUndelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tvTitle = tvTitle;
    this.tvUndelete = tvUndelete;
  }

  @NonNull
  public static ActivityBnCancelInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none was registered;
    // the deprecated overload accepts null for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityBnCancelInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is also added to root, but the returned binding
    // still describes the layout's own root, not the container.
    return ViewDataBinding.<ActivityBnCancelInfoWhiteBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_info_white, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBnCancelInfoWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityBnCancelInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new root detached; the caller must add
    // binding.getRoot() somewhere, for example with setContentView.
    return ViewDataBinding.<ActivityBnCancelInfoWhiteBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_info_white, null, false, component);
  }

  public static ActivityBnCancelInfoWhiteBinding bind(@NonNull View view) {
    // Used when the view tree was already inflated from activity_bn_cancel_info_white by other
    // means; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBnCancelInfoWhiteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an
    // ActivityBnCancelInfoWhiteBinding.
    return (ActivityBnCancelInfoWhiteBinding)bind(component, view, R.layout.activity_bn_cancel_info_white);
  }
}
