/*
 * Typed holder for the top bar layout's four views (back image, container, right text, title),
 * with static factories that create or attach it. Each inflate and bind overload ends in the base
 * class's inflateInternal or bind with include_custom_top_layout. Overloads without a component
 * pass DataBindingUtil's default one. The constructor sets the view references once and they never
 * change.
 */
package com.elnorio.baseinfo.databinding;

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

import com.elnorio.baseinfo.R;

public abstract class IncludeCustomTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * IncludeCustomTopLayoutBindingImpl passes 0.
   */
  protected IncludeCustomTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlTop, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeCustomTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated view takes its layout params from root and is added to it
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCustomTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCustomTopLayoutBinding>inflateInternal(inflater, R.layout.include_custom_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCustomTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCustomTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<IncludeCustomTopLayoutBinding>inflateInternal(inflater, R.layout.include_custom_top_layout, null, false, component);
  }

  public static IncludeCustomTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCustomTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from include_custom_top_layout rather than inflating a
    // new one.
    return (IncludeCustomTopLayoutBinding)bind(component, view, R.layout.include_custom_top_layout);
  }
}
