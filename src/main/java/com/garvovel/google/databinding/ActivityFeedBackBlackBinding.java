/*
 * Gives typed access to the twelve identified views of activity_feed_back_black, including two
 * EditText inputs and a RecyclerView. Static factories inflate that layout or attach to an
 * existing copy of it, and every factory ends in ViewDataBinding.inflateInternal or bind with the
 * layout id. The concrete subclass passes the views into the protected constructor. No binding
 * variable is declared, so this class sets no text, adapter or listener; callers work through the
 * fields.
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

public abstract class ActivityFeedBackBlackBinding extends ViewDataBinding {
  /**
   * No two-way binding is declared, so input in etContent and etEmail is read straight from these
   * views.
   */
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

  /**
   * This class sets no adapter on rvQuestion; whatever fills the list has to set one through this
   * field.
   */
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
   * The parameters follow the field declaration order, and _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected ActivityFeedBackBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etEmail, ImageView ivBack, ImageView ivPoint,
      RelativeLayout rlTitle, RecyclerView rvQuestion, TextView tvLimit, TextView tvMore,
      TextView tvRight, TextView tvSubmit, TextView tvTitle, TextView tvType) {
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
  public static ActivityFeedBackBlackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityFeedBackBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_feed_back_black. With attachToRoot true the views
    // are also added to root, and the binding of the layout's own root is returned.
    return ViewDataBinding.<ActivityFeedBackBlackBinding>inflateInternal(inflater, R.layout.activity_feed_back_black, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityFeedBackBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityFeedBackBlackBinding>inflateInternal(inflater, R.layout.activity_feed_back_black, null, false, component);
  }

  public static ActivityFeedBackBlackBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_feed_back_black; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFeedBackBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ActivityFeedBackBlackBinding.
    return (ActivityFeedBackBlackBinding)bind(component, view, R.layout.activity_feed_back_black);
  }
}
