/*
 * Provides typed fields for the two text inputs, two icons and the round login button of the
 * activity_account_login layout. A concrete subclass locates these views and passes them to the
 * protected constructor, which stores each one once. The static inflate methods create a new tree
 * for that layout id, and bind wraps a view already inflated from it; both go through
 * ViewDataBinding.
 */
package com.garvovel.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.R;

public abstract class ActivityAccountLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvLogin;

  /**
   * Each view is stored by its parameter position; for example, the first EditText becomes
   * edtPassword and the second becomes edtUsername.
   */
  protected ActivityAccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtPassword, EditText edtUsername, ImageView ivClose, ImageView ivEyes, com.flyco.roundview.RoundTextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.ivClose = ivClose;
    this.ivEyes = ivEyes;
    this.tvLogin = tvLogin;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the new tree is added to
   * the given parent.
   */
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountLoginBinding>inflateInternal(inflater, R.layout.activity_account_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller has to place the returned root view.
   */
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountLoginBinding>inflateInternal(inflater, R.layout.activity_account_login, null, false, component);
  }

  public static ActivityAccountLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountLoginBinding)bind(component, view, R.layout.activity_account_login);
  }
}
