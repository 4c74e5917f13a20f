/*
 * Gives typed access to the question-detail layout's views and its embedded top-bar binding.
 * Static factories inflate the layout or attach to a view already inflated from it. Every path
 * goes through inflateInternal or bind with R.layout.activity_question_detail, and the forms
 * without a component use DataBindingUtil's default component.
 */
package com.elnorio.baseinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnorio.baseinfo.R;
import com.flyco.roundview.RoundLinearLayout;

public abstract class ActivityQuestionDetailBinding extends ViewDataBinding {
  /**
   * This field holds the embedded top bar's own binding object, not a view.
   */
  @NonNull
  public final IncludeCustomTopLayoutBinding included;

  @NonNull
  public final ImageView ivUrl;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RoundLinearLayout rlLogo;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View view1;

  /**
   * Views follow the component, root and local-field count in field-name order. tvAnswer and
   * tvQuestion share the type TextView, so passing them swapped would compile but swap the two
   * fields.
   */
  protected ActivityQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCustomTopLayoutBinding included, ImageView ivUrl, LinearLayout llAll, RoundLinearLayout rlLogo, TextView tvAnswer, TextView tvQuestion, View view1) {
    // The local-field count sizes the parent's table of observed objects; the implementation
    // passes 1, for the top bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    this.ivUrl = ivUrl;
    this.llAll = llAll;
    this.rlLogo = rlLogo;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.view1 = view1;
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data-binding mapper pick the implementation class for this layout.
    return ViewDataBinding.<ActivityQuestionDetailBinding>inflateInternal(inflater, R.layout.activity_question_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return ViewDataBinding.<ActivityQuestionDetailBinding>inflateInternal(inflater, R.layout.activity_question_detail, null, false, component);
  }

  public static ActivityQuestionDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returns a binding made for this layout id.
    return (ActivityQuestionDetailBinding)bind(component, view, R.layout.activity_question_detail);
  }
}
