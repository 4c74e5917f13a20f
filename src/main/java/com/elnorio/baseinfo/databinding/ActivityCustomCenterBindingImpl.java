/*
 * Concrete binding for activity_custom_center. Its constructor fills a 10-slot array from the view
 * tree and registers the nested top-layout binding as a child. mDirtyFlags, read and written under
 * synchronized(this), gets bit 0x1 when the nested binding reports a change and bit 0x2 from
 * invalidateAll. Each rebind clears the flags and then flushes the nested binding, because this
 * layout has no expressions of its own.
 */
package com.elnorio.baseinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnorio.baseinfo.BR;

public class ActivityCustomCenterBindingImpl extends ActivityCustomCenterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ten slots: the root at 0, the include at 1, and eight id-tagged views at 2 through 9.
    // setIncludes(0, ...) places the include inside slot 0 and routes its binding to slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
            new String[] {"include_custom_top_layout"},
            new int[] {1},
            new int[] {com.elnorio.baseinfo.R.layout.include_custom_top_layout});
    // Maps each view id to a slot. For example, R.id.rv_question goes to slot 9, which the
    // constructor casts to RecyclerView and passes as rvQuestion.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.view_top, 2);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl1, 3);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.iv_icon, 4);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv1, 5);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv2, 6);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_logo, 7);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rv_logo, 8);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rv_question, 9);
  }

  public ActivityCustomCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 10 matches the slot count declared for sIncludes.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityCustomCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves field id 0 for the nested binding. Slot 0, the root,
      // becomes rlAll.
      super(bindingComponent, root, 1
      , (com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.RelativeLayout) bindings[0]
      , (com.flyco.roundview.RoundLinearLayout) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[2]
      );
    // Registers the nested binding as a child so that its changes reach onFieldChange as local
    // field 0.
    setContainedBinding(this.included);
    this.rlAll.setTag(null);
    setRootTag(root);
    // Marks all state dirty so that the first pass does a full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Overwrites any pending 0x1; the rebind flushes the nested binding regardless of which
          // bit is set.
          mDirtyFlags = 0x2L;
    }
    // Invalidates the nested binding too, so a full rebind covers both layouts.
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
    // Reports pending work in the nested binding as well, since only executeBindings here flushes
    // it.
    if (included.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared: every id is accepted, nothing is stored, and the result is always
    // true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so that the nested binding observes under the same lifecycle.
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
      // Only BR._all sets the bit. Returning true makes the base class request a rebind.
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
    synchronized(this) {
        // Flags are cleared first, so a change arriving while the nested binding executes sets new
        // bits and triggers another pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(included);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): included
      flag 1 (0x2L): null
    flag mapping end*/
}
