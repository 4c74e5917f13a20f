/*
 * Exposes the views of the activity_account_info_white layout as typed fields for code that shows
 * or handles the account info screen. The views are found by a concrete subclass and handed to the
 * protected constructor, which stores each one once. The inflate overloads build a fresh tree from
 * this layout id, and bind wraps a view already inflated from it. In each case the work goes
 * through ViewDataBinding and the default or given component.
 */
package com.garvovel.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.R;

public abstract class ActivityAccountInfoWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  /**
   * Fields are assigned from the parameters by position. A subclass that swaps two views of the
   * same type would compile but leave the fields mixed up.
   */
  protected ActivityAccountInfoWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llFacebook, LinearLayout llGoogle, RelativeLayout rlTitle, TextView tvFacebook, TextView tvGoogle, TextView tvLogOut, TextView tvNickname, TextView tvTitle, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llFacebook = llFacebook;
    this.llGoogle = llGoogle;
    this.rlTitle = rlTitle;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvLogOut = tvLogOut;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  /**
   * Delegates with the default DataBindingComponent. The parent is only used for layout parameters
   * and, if attachToRoot is true, as the place where the view is added.
   */
  @NonNull
  public static ActivityAccountInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountInfoWhiteBinding>inflateInternal(inflater, R.layout.activity_account_info_white, root, attachToRoot, component);
  }

  /**
   * With no parent, nothing is attached; the caller places the returned root, and its layout
   * parameters are not resolved from a container.
   */
  @NonNull
  public static ActivityAccountInfoWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountInfoWhiteBinding>inflateInternal(inflater, R.layout.activity_account_info_white, null, false, component);
  }

  public static ActivityAccountInfoWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountInfoWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountInfoWhiteBinding)bind(component, view, R.layout.activity_account_info_white);
  }
}
