/*
 * Declares the views and the click variable of the activity_account_deletion_tip_white layout,
 * plus the static factories that build a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and
 * DataBindingUtil.getDefaultComponent() fills in a missing component. It uses the same ProxyClick
 * type as the other deletion tip binding, and a subclass supplies setClick and the listener
 * wiring.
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
import com.garvovel.google.ui.AccountDeletionTipActivity;

/**
 * Each public view field is final and is assigned once from the array of views the subclass
 * constructor receives.
 */
public abstract class ActivityAccountDeletionTipWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView security3;

  @NonNull
  public final TextView security4;

  @NonNull
  public final TextView tvTitle;

  /**
   * The current ProxyClick whose methods answer the screen's clicks. It may be null, and getClick
   * returns the value last set.
   */
  @Bindable
  protected AccountDeletionTipActivity.ProxyClick mClick;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this document passes 0
   * because no observable field is watched.
   */
  protected ActivityAccountDeletionTipWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RelativeLayout rlTitle, TextView security3,
      TextView security4, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.security3 = security3;
    this.security4 = security4;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable AccountDeletionTipActivity.ProxyClick click);

  @Nullable
  public AccountDeletionTipActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated views are added to root; root otherwise only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAccountDeletionTipWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountDeletionTipWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDeletionTipWhiteBinding>inflateInternal(inflater, R.layout.activity_account_deletion_tip_white, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountDeletionTipWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountDeletionTipWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDeletionTipWhiteBinding>inflateInternal(inflater, R.layout.activity_account_deletion_tip_white, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_account_deletion_tip_white. The cast depends on
   * bind returning this layout's binding class.
   */
  public static ActivityAccountDeletionTipWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDeletionTipWhiteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountDeletionTipWhiteBinding)bind(component, view, R.layout.activity_account_deletion_tip_white);
  }
}
