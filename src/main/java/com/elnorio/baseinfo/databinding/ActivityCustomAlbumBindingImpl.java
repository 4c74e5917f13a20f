/*
 * Concrete binding for activity_custom_album, a layout with no includes, no observed fields and no
 * expressions. The constructor maps the root and the thirteen id-tagged views into a 14-slot array
 * and passes them to the base class in its fixed order. mDirtyFlags has a single meaningful bit,
 * 0x1, set by invalidateAll; requestRebind leads to executeBindings, which only clears it.
 */
package com.elnorio.baseinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCustomAlbumBindingImpl extends ActivityCustomAlbumBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The layout has no include tags, so mapBindings receives null here.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
    // example, R.id.iv_back goes to slot 2, which the constructor casts to ImageView and passes as
    // ivBack.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_top, 1);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.iv_back, 2);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_title, 3);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_title, 4);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.iv_arrow, 5);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.ll_permission_part, 6);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_permission_tips, 7);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_open_permission, 8);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.iv_album_type, 9);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.recyclerView, 10);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_right, 11);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.ll_permission, 12);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_image_permission_txt, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityCustomAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The array size of 14 is the root plus the thirteen ids mapped above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityCustomAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 0 means nothing is observed, which is why onFieldChange has no
      // cases.
      super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.RelativeLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.TextView) bindings[13]
      , (com.flyco.roundview.RoundTextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      , (com.flyco.roundview.RoundTextView) bindings[11]
      , (android.widget.TextView) bindings[4]
      );
    // The root RelativeLayout is kept privately because the base class has no field for it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so that the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Uses the only flag this binding defines, then schedules executeBindings.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist: any id is accepted, nothing is stored, and the method always returns
    // true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The empty switch means that, with zero local fields, every call returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions or child bindings exist, so a rebind only resets the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
