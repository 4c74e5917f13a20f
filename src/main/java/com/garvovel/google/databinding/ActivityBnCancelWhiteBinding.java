/*
 * Exposes the views of the activity_bn_cancel_white layout as final fields and carries one binding
 * variable, a BnCancelWhiteActivity.ProxyClick handler kept in mClick. Static inflate and bind
 * factories load or attach the layout by its resource id. A concrete subclass supplies the views
 * through the protected constructor and implements setClick, which is the way the handler gets
 * stored. getClick reads the handler back and returns null until one has been set.
 */
package com.garvovel.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.R;
import com.garvovel.google.ui.BnCancelWhiteActivity;

public abstract class ActivityBnCancelWhiteBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tip11;

  @NonNull
  public final TextView tip21;

  @NonNull
  public final TextView tip31;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipthree;

  @NonNull
  public final TextView tiptwo;

  @NonNull
  public final TextView tvAgreeContent;

  @NonNull
  public final TextView tvAgreeContentUrl;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BnCancelWhiteActivity.ProxyClick mClick;

  /**
   * The twenty-two views follow _localFieldCount in the same order the fields are declared. A
   * subclass that passes them in another order puts views into the wrong fields or fails a cast.
   */
  protected ActivityBnCancelWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView ivBack, ImageView ivStatus1, ImageView ivStatus2,
      ImageView ivStatus3, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3,
      RelativeLayout rlTitle, TextView tip11, TextView tip21, TextView tip31, TextView tipOne,
      TextView tipthree, TextView tiptwo, TextView tvAgreeContent, TextView tvAgreeContentUrl,
      TextView tvStatus1, TextView tvStatus2, TextView tvStatus3, TextView tvSubmit,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivBack = ivBack;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.rlTitle = rlTitle;
    this.tip11 = tip11;
    this.tip21 = tip21;
    this.tip31 = tip31;
    this.tipOne = tipOne;
    this.tipthree = tipthree;
    this.tiptwo = tiptwo;
    this.tvAgreeContent = tvAgreeContent;
    this.tvAgreeContentUrl = tvAgreeContentUrl;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable BnCancelWhiteActivity.ProxyClick click);

  @Nullable
  public BnCancelWhiteActivity.ProxyClick getClick() {
    // Returns null while no handler has been set.
    return mClick;
  }

  @NonNull
  public static ActivityBnCancelWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityBnCancelWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bn_cancel_white and returns the binding for its
    // root. With attachToRoot true the new views are also added to root.
    return ViewDataBinding.<ActivityBnCancelWhiteBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_white, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBnCancelWhiteBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityBnCancelWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached; the caller adds it,
    // for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityBnCancelWhiteBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_white, null, false, component);
  }

  public static ActivityBnCancelWhiteBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_bn_cancel_white; the default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given binding component instead of the default one.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBnCancelWhiteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ActivityBnCancelWhiteBinding.
    return (ActivityBnCancelWhiteBinding)bind(component, view, R.layout.activity_bn_cancel_white);
  }
}
