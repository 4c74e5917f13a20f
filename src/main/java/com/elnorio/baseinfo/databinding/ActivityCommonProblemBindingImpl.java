/*
 * Concrete binding for activity_common_problem. Its constructor finds the views by walking the
 * tree and registers the nested top-layout binding as a child. A single long, mDirtyFlags, guarded
 * by synchronized(this), records pending work: bit 0x1 is set when the nested binding reports a
 * change, and invalidateAll sets bit 0x2. requestRebind schedules executeBindings, which clears
 * the flags and flushes the nested binding, because this layout has no expressions of its own.
 */
package com.elnorio.baseinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnorio.baseinfo.BR;

public class ActivityCommonProblemBindingImpl extends ActivityCommonProblemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root at 0, the include at 1, and the two id-tagged views at 2 and 3.
    // setIncludes(0, ...) says the include sits inside slot 0 and its binding goes to slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"include_custom_top_layout"},
            new int[] {1},
            new int[] {com.elnorio.baseinfo.R.layout.include_custom_top_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_logo, 2);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rv_question, 3);
  }

  public ActivityCommonProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCommonProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves field id 0 for the nested binding, which is the id
      // onFieldChange handles.
      super(bindingComponent, root, 1
      , (com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (com.flyco.roundview.RoundRelativeLayout) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      );
    // Makes the nested binding a child, so its changes come back through onFieldChange as local
    // field 0.
    setContainedBinding(this.included);
    this.llAll.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first pass does a full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, which drops a pending 0x1; executeBindings flushes the nested
          // binding either way.
          mDirtyFlags = 0x2L;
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
    // Pending work in the nested binding counts as pending here, since executeBindings is what
    // flushes it.
    if (included.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables. Every id is accepted, nothing is stored, and the result is
    // always true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the nested binding so that both observe under one lifecycle.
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
      // Only BR._all, a change to the whole nested binding, sets the dirty bit. Returning true
      // asks the base class to request a rebind.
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
        // Flags are cleared before the nested bind runs, so a change during that bind sets fresh
        // bits and causes another pass.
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
