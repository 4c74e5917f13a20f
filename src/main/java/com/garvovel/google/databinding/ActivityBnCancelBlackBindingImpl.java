/*
 * Concrete binding for activity_bn_cancel_black. It resolves the layout's 23 views into the typed
 * fields and routes two clicks, on the back icon and on tvSubmit, to the ProxyClick handler's
 * toBack and toNext. The constructor maps the hierarchy, clears the lookup tags, creates both
 * callbacks and calls invalidateAll. The base class then runs executeBindings, which attaches the
 * callbacks when the 0x2 flag is set. setClick only records the handler, because the callbacks
 * read mClick each time a click arrives.
 */
package com.garvovel.google.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.BR;
import com.garvovel.google.R;
import com.garvovel.google.generated.callback.OnClickListener;

public class ActivityBnCancelBlackBindingImpl extends ActivityBnCancelBlackBinding  implements com.garvovel.google.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 3 to 22 in layout order. Slots 0, 1 and 2 are the tagged
        // root, back icon and submit text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tip1_1, 5);
        sViewsWithIds.put(R.id.tip_one, 6);
        sViewsWithIds.put(R.id.ll1, 7);
        sViewsWithIds.put(R.id.iv_status_1, 8);
        sViewsWithIds.put(R.id.tv_status_1, 9);
        sViewsWithIds.put(R.id.tip2_1, 10);
        sViewsWithIds.put(R.id.tiptwo, 11);
        sViewsWithIds.put(R.id.ll2, 12);
        sViewsWithIds.put(R.id.iv_status_2, 13);
        sViewsWithIds.put(R.id.tv_status_2, 14);
        sViewsWithIds.put(R.id.tip3_1, 15);
        sViewsWithIds.put(R.id.tipthree, 16);
        sViewsWithIds.put(R.id.ll3, 17);
        sViewsWithIds.put(R.id.iv_status_3, 18);
        sViewsWithIds.put(R.id.tv_status_3, 19);
        sViewsWithIds.put(R.id.checkbox, 20);
        sViewsWithIds.put(R.id.tv_agreeContent, 21);
        sViewsWithIds.put(R.id.tv_agreeContent_url, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityBnCancelBlackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 23 covers slots 0 to 22, so every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityBnCancelBlackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's field-name order, so each cast must match the
        // parent's parameter at that position. For example, bindings[20] comes first for checkbox
        // and bindings[2] comes second to last for tvSubmit.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only slots 0, 1 and 2 carried binding tags, so only their tags are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivBack.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that executeBindings tests before attaching the callbacks, so the
                // first pass after construction sets them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit counts as pending work, though 0x1 alone leads to no change in the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.click returns false, and a variable of the wrong type throws at the
        // cast.
        if (BR.click == variableId) {
            setClick((com.garvovel.google.ui.BnCancelBlackActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garvovel.google.ui.BnCancelBlackActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The 0x1 bit only marks a pass as pending. Listener wiring depends on 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the click property hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes would need
        // reporting.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a setClick made during this pass
        // raises a fresh flag that triggers the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvovel.google.ui.BnCancelBlackActivity.ProxyClick click = mClick;
        // The callbacks are attached only on a full invalidation. For example, dirtyFlags of 0x2
        // from the constructor attaches them, while 0x1 from setClick skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback8);
            this.tvSubmit.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garvovel.google.ui.BnCancelBlackActivity.ProxyClick click = mClick;

        // mCallback8 reports sourceId 1 and mCallback9 reports 2. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toBack();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // Until setClick gives a non-null handler, tapping tvSubmit does nothing.
                if (clickJavaLangObjectNull) {
                    click.toNext();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
