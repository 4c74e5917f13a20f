/*
 * Gives typed access to the views of the activity_bn_cancel_info_black layout. Unlike the other
 * bindings here, it declares no bindable variable, so there is no handler to set and callers work
 * only with the view fields. Every static inflate and bind method passes
 * R.layout.activity_bn_cancel_info_black to the data binding library, which returns the concrete
 * subclass with each field filled from the inflated hierarchy.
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

public abstract class ActivityBnCancelInfoBlackBinding extends ViewDataBinding {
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

  /**
   * The binding wires no click to this view, so any listener must be set on this field in code.
   */
  @NonNull
  public final TextView tvUndelete;

  /**
   * The parameters follow field-name order, and the subclass must supply its slots in that same
   * order.
   */
  protected ActivityBnCancelInfoBlackBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RelativeLayout rlTitle, TextView tip2, TextView tip3, TextView tip4, TextView tip5, TextView tvTitle, TextView tvUndelete) {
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
  public static ActivityBnCancelInfoBlackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBnCancelInfoBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view stays out of root, which then only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityBnCancelInfoBlackBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_info_black, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBnCancelInfoBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBnCancelInfoBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters of the root element are not resolved at inflation.
    return ViewDataBinding.<ActivityBnCancelInfoBlackBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_info_black, null, false, component);
  }

  public static ActivityBnCancelInfoBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBnCancelInfoBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so view must be the root of this
    // layout.
    return (ActivityBnCancelInfoBlackBinding)bind(component, view, R.layout.activity_bn_cancel_info_black);
  }
}
