/*
 * Gives typed access to the order-complaint layout: the final fields reach its views and its
 * embedded top-bar binding directly. The static factories either inflate the layout or attach to a
 * view already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_order_complaint_custom, and the overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class ActivityOrderComplaintCustomBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtPhone;

  /**
   * This field is a binding, not a view: it holds the embedded top-bar layout's own binding
   * object, through which its views are reached.
   */
  @NonNull
  public final IncludeCustomTopLayoutBinding included;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RoundRelativeLayout rlRound1;

  @NonNull
  public final RoundLinearLayout rlRound2;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvJietu;

  @NonNull
  public final TextView tvJietuShili;

  @NonNull
  public final TextView tvLianxifangshi;

  @NonNull
  public final RoundTextView tvRight;

  @NonNull
  public final TextView tvWentimiaoshu;

  @NonNull
  public final View view1;

  /**
   * Views arrive after the component, root and local-field count, in field-name order. Several
   * views share the type TextView, so passing two of them swapped would still compile but wire the
   * wrong views to the fields.
   */
  protected ActivityOrderComplaintCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtContent, EditText edtPhone, IncludeCustomTopLayoutBinding included, LinearLayout llAll, RoundRelativeLayout rlRound1, RoundLinearLayout rlRound2, RecyclerView rvImage, TextView tvJietu, TextView tvJietuShili, TextView tvLianxifangshi, RoundTextView tvRight, TextView tvWentimiaoshu, View view1) {
    // The local-field count sizes the parent's table of observed objects; the implementation
    // passes 1, for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtContent = edtContent;
    this.edtPhone = edtPhone;
    this.included = included;
    this.llAll = llAll;
    this.rlRound1 = rlRound1;
    this.rlRound2 = rlRound2;
    this.rvImage = rvImage;
    this.tvJietu = tvJietu;
    this.tvJietuShili = tvJietuShili;
    this.tvLianxifangshi = tvLianxifangshi;
    this.tvRight = tvRight;
    this.tvWentimiaoshu = tvWentimiaoshu;
    this.view1 = view1;
  }

  /**
   * The layout is attached to root only when attachToRoot is true; otherwise root only supplies
   * the layout parameters.
   */
  @NonNull
  public static ActivityOrderComplaintCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil currently holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderComplaintCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data-binding mapper choose the implementation class for this layout;
    // component is passed through untyped.
    return ViewDataBinding.<ActivityOrderComplaintCustomBinding>inflateInternal(inflater, R.layout.activity_order_complaint_custom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderComplaintCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderComplaintCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent container, the root view gets no layout parameters from one and stays
    // detached.
    return ViewDataBinding.<ActivityOrderComplaintCustomBinding>inflateInternal(inflater, R.layout.activity_order_complaint_custom, null, false, component);
  }

  public static ActivityOrderComplaintCustomBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderComplaintCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the implementation class, and the cast assumes the mapper returns one
    // made for this layout.
    return (ActivityOrderComplaintCustomBinding)bind(component, view, R.layout.activity_order_complaint_custom);
  }
}
