/*
 * Gives typed access to the back image, title bar and title text of the activity_setting_white
 * layout, and keeps the click handler used by that layout's click expressions. getClick returns
 * the protected mClick field. The abstract setClick is implemented by the subclass, which also
 * marks the binding dirty and fires a property change. Callers get an instance from the inflate
 * and bind factories, which pass R.layout.activity_setting_white to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.R;
import com.garvovel.google.ui.SettingActivity;

public abstract class ActivitySettingWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SettingActivity.ProxyClick mClick;

  protected ActivitySettingWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RelativeLayout rlTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass must write the handler into mClick, because getClick and the tap callbacks read
   * that field.
   */
  public abstract void setClick(@Nullable SettingActivity.ProxyClick click);

  @Nullable
  public SettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySettingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ActivitySettingWhiteBinding>inflateInternal(inflater, R.layout.activity_setting_white, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivitySettingWhiteBinding>inflateInternal(inflater, R.layout.activity_setting_white, null, false, component);
  }

  public static ActivitySettingWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingWhiteBinding)bind(component, view, R.layout.activity_setting_white);
  }
}
