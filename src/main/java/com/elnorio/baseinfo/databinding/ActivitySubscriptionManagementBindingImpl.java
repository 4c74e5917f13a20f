/*
 * Binds the subscription screen's views, including an embedded top bar, to one variable: a click
 * listener set on tvUpdate. The constructor maps the eight views once and then marks everything
 * dirty. Setters and change notices OR bits into mDirtyFlags under this object's lock and request
 * a rebind. executeBindings later applies only the changed bits and then rebinds the embedded bar.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the embedded
 * binding.
 */
package com.elnorio.baseinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnorio.baseinfo.BR;

public class ActivitySubscriptionManagementBindingImpl extends ActivitySubscriptionManagementBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eight slots: 0 is the root LinearLayout, 1 the embedded top bar, 2 the TextView later held
    // as tvUpdate, and 3 to 7 the views listed in sViewsWithIds.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    // Slot 0 holds one include of include_custom_top_layout, and its binding lands in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"include_custom_top_layout"},
            new int[] {1},
            new int[] {com.elnorio.baseinfo.R.layout.include_custom_top_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_item, 3);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_vip_type, 4);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.iv1, 5);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_next_date, 6);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_empty, 7);
  }

  public ActivitySubscriptionManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivitySubscriptionManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the count of observed local fields: the embedded bar is field 0, which matches
      // the single case in onFieldChange.
      super(bindingComponent, root, 1
      , (com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding) bindings[1]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      );
    // Registering the embedded bar lets its changes reach onFieldChange and set flag 0x1.
    setContainedBinding(this.included);
    this.llAll.setTag(null);
    this.tvUpdate.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, yet 0x4 alone still meets the 0x6 mask in executeBindings
          // (0x4 & 0x6 = 0x4), so the click listener is reapplied.
          mDirtyFlags = 0x4L;
    }
    included.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (included.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.click is accepted and other ids return false; a value that is not an OnClickListener
    // fails the cast with ClassCastException.
    if (BR.click == variableId) {
      setClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setClick(@Nullable android.view.View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    included.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncluded((com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncluded(com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding Included, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags under one lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // With only 0x1 set (the embedded bar changed), the 0x6 mask yields zero and the listener is
    // left alone; a null mClick clears tvUpdate's listener.
    android.view.View.OnClickListener click = mClick;
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      this.tvUpdate.setOnClickListener(click);
    }
    // Runs on every pass so the embedded bar applies its own pending flags.
    executeBindingsOn(included);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): included
      flag 1 (0x2L): click
      flag 2 (0x4L): null
    flag mapping end*/
}
