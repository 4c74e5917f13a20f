/*
 * Exposes the views of activity_custom_feedback as final fields, among them two EditTexts, an
 * image RecyclerView and the nested top-layout binding. Static factories either inflate the layout
 * or bind to a tree already inflated from it. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_custom_feedback, and every bind path ends
 * in the base bind with the same id. The component-less overloads supply
 * DataBindingUtil.getDefaultComponent(); the overloads that take a component are deprecated.
 */
package com.elnorio.baseinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.baseinfo.R;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;

public abstract class ActivityCustomFeedbackBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Editable text fields, so callers read and write their contents directly, as nothing here binds
   * them.
   */
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtPhone;

  /**
   * A binding for the nested top layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final IncludeCustomTopLayoutBinding included;

  @NonNull
  public final LinearLayout llAll;

  /**
   * The two rounded containers differ in type, a RoundRelativeLayout and a RoundLinearLayout, so
   * each must be used through its own class.
   */
  @NonNull
  public final RoundRelativeLayout rlRound1;

  @NonNull
  public final RoundLinearLayout rlRound2;

  /**
   * Its adapter is set by the caller, since this class sets none.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvLianxifangshi;

  @NonNull
  public final RoundTextView tvRight;

  @NonNull
  public final TextView tvWentimiaoshu;

  @NonNull
  public final View view1;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The twelve views
   * follow in alphabetical order of field name, edtContent through view1, and swapping the two
   * EditTexts or two of the TextViews would compile but store them in the wrong fields.
   */
  protected ActivityCustomFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtContent, EditText edtPhone, IncludeCustomTopLayoutBinding included,
      LinearLayout llAll, RoundRelativeLayout rlRound1, RoundLinearLayout rlRound2,
      RecyclerView rvImage, TextView tv1, TextView tvLianxifangshi, RoundTextView tvRight,
      TextView tvWentimiaoshu, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtContent = edtContent;
    this.edtPhone = edtPhone;
    this.included = included;
    this.llAll = llAll;
    this.rlRound1 = rlRound1;
    this.rlRound2 = rlRound2;
    this.rvImage = rvImage;
    this.tv1 = tv1;
    this.tvLianxifangshi = tvLianxifangshi;
    this.tvRight = tvRight;
    this.tvWentimiaoshu = tvWentimiaoshu;
    this.view1 = view1;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityCustomFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomFeedbackBinding>inflateInternal(inflater, R.layout.activity_custom_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityCustomFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomFeedbackBinding>inflateInternal(inflater, R.layout.activity_custom_feedback, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_custom_feedback rather than inflating a new
   * one.
   */
  public static ActivityCustomFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomFeedbackBinding)bind(component, view, R.layout.activity_custom_feedback);
  }
}
