/*
 * Gives typed access to the views of the activity_feed_back_white layout: two text inputs, two
 * images, the title bar, a RecyclerView and six text views. Callers get an instance through the
 * static inflate and bind factories, which hand the layout id to ViewDataBinding. The library then
 * builds the concrete subclass, which passes each located view into the protected constructor. No
 * bindable variables are declared, so the object only holds these view references.
 */
package com.garvovel.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.google.R;

public abstract class ActivityFeedBackWhiteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The arguments must stay in this order, because the subclass passes them by position from its
   * mapped bindings array. _localFieldCount tells the base class how many observable fields it
   * tracks.
   */
  protected ActivityFeedBackWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent, EditText etEmail, ImageView ivBack, ImageView ivPoint, RelativeLayout rlTitle, RecyclerView rvQuestion, TextView tvLimit, TextView tvMore, TextView tvRight, TextView tvSubmit, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.ivPoint = ivPoint;
    this.rlTitle = rlTitle;
    this.rvQuestion = rvQuestion;
    this.tvLimit = tvLimit;
    this.tvMore = tvMore;
    this.tvRight = tvRight;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityFeedBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root to a parent itself.
    return ViewDataBinding.<ActivityFeedBackWhiteBinding>inflateInternal(inflater, R.layout.activity_feed_back_white, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityFeedBackWhiteBinding>inflateInternal(inflater, R.layout.activity_feed_back_white, null, false, component);
  }

  public static ActivityFeedBackWhiteBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from activity_feed_back_white, because the lookup
    // is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedBackWhiteBinding)bind(component, view, R.layout.activity_feed_back_white);
  }
}
