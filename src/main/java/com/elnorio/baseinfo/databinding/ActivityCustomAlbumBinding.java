/*
 * Exposes the thirteen id-tagged views of the activity_custom_album layout as final fields and
 * provides static factories to inflate that layout or to bind to an already inflated tree.
 * Inflation goes through ViewDataBinding.inflateInternal with R.layout.activity_custom_album, and
 * binding goes through the base bind with the same id. The component-less overloads supply
 * DataBindingUtil.getDefaultComponent(), and the component-taking overloads are deprecated. The
 * views are fixed once the constructor has stored them, so callers use these fields directly
 * rather than looking views up by id.
 */
package com.elnorio.baseinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.baseinfo.R;
import com.flyco.roundview.RoundTextView;

public abstract class ActivityCustomAlbumBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivAlbumType;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RelativeLayout llPermissionPart;

  /**
   * The layout's only list view in this binding. Callers attach its adapter and layout manager
   * themselves, because nothing here sets them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvImagePermissionTxt;

  /**
   * A RoundTextView from the flyco roundview library rather than a plain TextView, as is tvRight.
   */
  @NonNull
  public final RoundTextView tvOpenPermission;

  @NonNull
  public final TextView tvPermissionTips;

  @NonNull
  public final RoundTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Thirteen view arguments in alphabetical order of field name, ivAlbumType through tvTitle.
   * Several share a type: three ImageViews, two TextViews, two RoundTextViews, two LinearLayouts
   * and two RelativeLayouts. Passing them in another order would still compile but would store
   * views in the wrong fields.
   */
  protected ActivityCustomAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbumType, ImageView ivArrow, ImageView ivBack, LinearLayout llPermission,
      RelativeLayout llPermissionPart, RecyclerView recyclerView, LinearLayout rlTitle,
      RelativeLayout rlTop, TextView tvImagePermissionTxt, RoundTextView tvOpenPermission,
      TextView tvPermissionTips, RoundTextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumType = ivAlbumType;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.llPermission = llPermission;
    this.llPermissionPart = llPermissionPart;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.tvImagePermissionTxt = tvImagePermissionTxt;
    this.tvOpenPermission = tvOpenPermission;
    this.tvPermissionTips = tvPermissionTips;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomAlbumBinding>inflateInternal(inflater, R.layout.activity_custom_album, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view to a
   * container.
   */
  @NonNull
  public static ActivityCustomAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomAlbumBinding>inflateInternal(inflater, R.layout.activity_custom_album, null, false, component);
  }

  /**
   * Wraps views already inflated from activity_custom_album instead of creating new ones.
   */
  public static ActivityCustomAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomAlbumBinding)bind(component, view, R.layout.activity_custom_album);
  }
}
