/*
 * Exposes the views of the activity_bn_cancel_black layout as typed final fields, together with
 * the ProxyClick handler that the layout's click bindings call. Every static inflate and bind
 * method passes R.layout.activity_bn_cancel_black to the data binding library, which returns the
 * concrete subclass with each field filled in by its constructor. Callers then work directly with
 * views such as checkbox, tvSubmit and the three numbered status icons and texts. They supply a
 * handler through setClick, which the subclass implements so that the change is flagged for a
 * rebind.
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
import com.garvovel.google.ui.BnCancelBlackActivity;

public abstract class ActivityBnCancelBlackBinding extends ViewDataBinding {
  /**
   * No binding expression touches the checkbox, so its checked state is read and set only through
   * this field.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivBack;

  /**
   * The status icons, rows and texts come in three numbered sets, 1 to 3. Each view is mapped by
   * the subclass from its own slot.
   */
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

  /**
   * The subclass attaches a click callback to this view that calls the handler's toNext.
   */
  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass's setClick writes this field. Null is allowed, and while the handler is null the
   * wired clicks do nothing.
   */
  @Bindable
  protected BnCancelBlackActivity.ProxyClick mClick;

  /**
   * The parameters are sorted by field name, not by position in the layout. The subclass must
   * therefore pass each slot in exactly this sequence, because swapping two views of the same type
   * would still compile but bind the wrong view.
   */
  protected ActivityBnCancelBlackBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, ImageView ivBack, ImageView ivStatus1, ImageView ivStatus2, ImageView ivStatus3, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, RelativeLayout rlTitle, TextView tip11, TextView tip21, TextView tip31, TextView tipOne, TextView tipthree, TextView tiptwo, TextView tvAgreeContent, TextView tvAgreeContentUrl, TextView tvStatus1, TextView tvStatus2, TextView tvStatus3, TextView tvSubmit, TextView tvTitle) {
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

  /**
   * This method is abstract so that storing the handler can also raise the dirty flag and schedule
   * a rebind.
   */
  public abstract void setClick(@Nullable BnCancelBlackActivity.ProxyClick click);

  @Nullable
  public BnCancelBlackActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBnCancelBlackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds for the whole process, which is null
    // unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBnCancelBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the inflated view only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityBnCancelBlackBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_black, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBnCancelBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBnCancelBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are left unresolved until the view is
    // attached somewhere.
    return ViewDataBinding.<ActivityBnCancelBlackBinding>inflateInternal(inflater, R.layout.activity_bn_cancel_black, null, false, component);
  }

  public static ActivityBnCancelBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBnCancelBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library builds, so view must be the root
    // inflated from activity_bn_cancel_black.
    return (ActivityBnCancelBlackBinding)bind(component, view, R.layout.activity_bn_cancel_black);
  }
}
