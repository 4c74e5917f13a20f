/*
 * Binds the feedback screen's layout. mapBindings walks the inflated tree once and fills a 12-slot
 * array from the include table and the id table. The private constructor then hands those slots to
 * the parent as typed fields. The layout has no variables, so binding work here only tracks the
 * embedded top-bar binding: invalidation, pending checks, lifecycle owner and execution all
 * forward to it, and a change it reports marks this binding dirty.
 */
package com.elnorio.baseinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnorio.baseinfo.BR;

public class ActivityCustomFeedbackBindingImpl extends ActivityCustomFeedbackBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are 12 slots: slot 0 is the root, slot 1 the included top bar, and slots 2 to 11 the
    // views found by id.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    // Inside the view at slot 0, the include of include_custom_top_layout goes to slot 1, so
    // bindings[1] holds a binding object rather than a view.
    sIncludes.setIncludes(0, 
            new String[] {"include_custom_top_layout"},
            new int[] {1},
            new int[] {com.elnorio.baseinfo.R.layout.include_custom_top_layout});
    // Each id maps to the slot its view fills. For example, rv_image gets slot 10, which the
    // constructor casts to RecyclerView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_wentimiaoshu, 2);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_round1, 3);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.edt_content, 4);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_lianxifangshi, 5);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rl_round2, 6);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.edt_phone, 7);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.view1, 8);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv1, 9);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.rv_image, 10);
    sViewsWithIds.put(com.elnorio.baseinfo.R.id.tv_right, 11);
  }

  public ActivityCustomFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The count 12 must cover every slot number used in both tables; otherwise a higher slot
      // would fall outside the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityCustomFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[7]
      , (com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (com.flyco.roundview.RoundRelativeLayout) bindings[3]
      , (com.flyco.roundview.RoundLinearLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (com.flyco.roundview.RoundTextView) bindings[11]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[8]
      );
    // Registers the top bar as local field 0, the single field declared by passing 1 above, so its
    // changes reach onFieldChange.
    setContainedBinding(this.included);
    // Clears the plain tag on the root layout now that mapping is done. setRootTag then stores
    // this binding under its own keyed tag on the root view.
    this.llAll.setTag(null);
    setRootTag(root);
    // Sets the 0x2 flag and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // The flag is assigned rather than ORed: 0x2 is the whole-binding flag and replaces any
          // earlier bits.
          mDirtyFlags = 0x2L;
    }
    // The top bar is invalidated too, so it is redrawn in the same pass.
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
    // Pending work in the top bar counts as pending here even when this binding's own flags are
    // clear.
    if (included.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the top bar so its observers follow the same lifecycle.
    included.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the top bar, is watched; any other id gives false.
    switch (localFieldId) {
        case 0 :
            return onChangeIncluded((com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncluded(com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBinding Included, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change (BR._all) sets flag 0x1 and returns true. A change to a single
      // property returns false and leaves the flags as they were.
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
        // Flags are cleared before the work, so a change that arrives during the pass marks the
        // binding dirty again instead of being lost.
        mDirtyFlags = 0;
    }
    // With no expressions of its own, the pass only runs the top bar's pending bindings.
    executeBindingsOn(included);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): included
      flag 1 (0x2L): null
    flag mapping end*/
}
