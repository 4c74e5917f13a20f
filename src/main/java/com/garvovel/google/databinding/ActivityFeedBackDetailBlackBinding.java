/*
 * Declares the views of activity_feed_back_detail_black (a back image, a title bar and three
 * texts) together with one binding variable, a FeedBackDetailBlackActivity.ProxyClick handler held
 * in mClick. Static factories inflate the layout or attach to an existing copy through
 * ViewDataBinding with the layout id. A concrete subclass supplies the views through the protected
 * constructor and implements setClick. getClick hands back whatever handler is currently stored in
 * mClick, which is null until one is set.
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
import com.garvovel.google.ui.FeedBackDetailBlackActivity;

public abstract class ActivityFeedBackDetailBlackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FeedBackDetailBlackActivity.ProxyClick mClick;

  /**
   * The five views follow _localFieldCount in field declaration order; a subclass has to keep that
   * order when passing them.
   */
  protected ActivityFeedBackDetailBlackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RelativeLayout rlTitle, TextView tvAnswer,
      TextView tvQuestion, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable FeedBackDetailBlackActivity.ProxyClick click);

  @Nullable
  public FeedBackDetailBlackActivity.ProxyClick getClick() {
    // Returns null until setClick stores a handler.
    return mClick;
  }

  @NonNull
  public static ActivityFeedBackDetailBlackBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFeedBackDetailBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_feed_back_detail_black. With attachToRoot true
    // the views are also added to root.
    return ViewDataBinding.<ActivityFeedBackDetailBlackBinding>inflateInternal(inflater, R.layout.activity_feed_back_detail_black, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackDetailBlackBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityFeedBackDetailBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached until the caller adds it.
    return ViewDataBinding.<ActivityFeedBackDetailBlackBinding>inflateInternal(inflater, R.layout.activity_feed_back_detail_black, null, false, component);
  }

  public static ActivityFeedBackDetailBlackBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_feed_back_detail_black; the default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFeedBackDetailBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an
    // ActivityFeedBackDetailBlackBinding.
    return (ActivityFeedBackDetailBlackBinding)bind(component, view, R.layout.activity_feed_back_detail_black);
  }
}
