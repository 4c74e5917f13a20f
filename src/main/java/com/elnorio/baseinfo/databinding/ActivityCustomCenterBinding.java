/*
 * Exposes the views of activity_custom_center as final fields, including the nested top-layout
 * binding and two RecyclerViews. It also gives static factories to inflate the layout or to bind
 * to an existing tree from it. Each inflate path reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_custom_center, and each bind path reaches the base bind with the same id.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(); those with one are
 * deprecated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.baseinfo.R;
import com.flyco.roundview.RoundLinearLayout;

public abstract class ActivityCustomCenterBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A binding for the nested top layout rather than a view, so its inner views are reached through
   * it.
   */
  @NonNull
  public final IncludeCustomTopLayoutBinding included;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RoundLinearLayout rlLogo;

  /**
   * Two RecyclerViews, rvLogo and rvQuestion, share a type. Each needs its own adapter set by the
   * caller, since nothing here sets one.
   */
  @NonNull
  public final RecyclerView rvLogo;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * _localFieldCount tells the base class how many observed fields follow. The ten views come in
   * alphabetical order of field name, and swapping two of the same type, such as rvLogo and
   * rvQuestion, would compile but misassign them.
   */
  protected ActivityCustomCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCustomTopLayoutBinding included, ImageView ivIcon, RelativeLayout rl1,
      RelativeLayout rlAll, RoundLinearLayout rlLogo, RecyclerView rvLogo, RecyclerView rvQuestion,
      TextView tv1, TextView tv2, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    this.ivIcon = ivIcon;
    this.rl1 = rl1;
    this.rlAll = rlAll;
    this.rlLogo = rlLogo;
    this.rvLogo = rvLogo;
    this.rvQuestion = rvQuestion;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.viewTop = viewTop;
  }

  /**
   * With attachToRoot true the new tree joins root; with false, root only shapes its layout
   * parameters.
   */
  @NonNull
  public static ActivityCustomCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomCenterBinding>inflateInternal(inflater, R.layout.activity_custom_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root view.
   */
  @NonNull
  public static ActivityCustomCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomCenterBinding>inflateInternal(inflater, R.layout.activity_custom_center, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_custom_center instead of inflating another.
   */
  public static ActivityCustomCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomCenterBinding)bind(component, view, R.layout.activity_custom_center);
  }
}
