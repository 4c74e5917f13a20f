/*
 * Exposes the views of the activity_common_problem layout as typed, final fields and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_common_problem, and every bind overload ends in the base bind with the same
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(); the
 * ones that take a component are marked deprecated.
 */
package com.elnorio.baseinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.baseinfo.R;
import com.flyco.roundview.RoundRelativeLayout;

public abstract class ActivityCommonProblemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the binding of the nested top layout rather than a view, so that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeCustomTopLayoutBinding included;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RoundRelativeLayout rlLogo;

  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
   * arguments arrive already resolved and are only stored here.
   */
  protected ActivityCommonProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCustomTopLayoutBinding included, LinearLayout llAll, RoundRelativeLayout rlLogo,
      RecyclerView rvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    this.llAll = llAll;
    this.rlLogo = rlLogo;
    this.rvQuestion = rvQuestion;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonProblemBinding>inflateInternal(inflater, R.layout.activity_common_problem, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonProblemBinding>inflateInternal(inflater, R.layout.activity_common_problem, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_common_problem instead of inflating a new
   * one.
   */
  public static ActivityCommonProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonProblemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonProblemBinding)bind(component, view, R.layout.activity_common_problem);
  }
}
