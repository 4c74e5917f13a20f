/*
 * Binds activity_bn_cancel_white. It finds the twenty-three views and wires two click listeners
 * whose presses come back into this object. Those presses are forwarded to the current ProxyClick
 * handler. Two dirty bits drive the work: setClick sets 0x1, invalidateAll sets 0x2, and
 * executeBindings attaches the listeners only when 0x2 is present. Each press reads mClick at the
 * moment of the click, so replacing or clearing the handler later needs no listener change, and a
 * press with no handler does nothing.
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

public class ActivityBnCancelWhiteBindingImpl extends ActivityBnCancelWhiteBinding implements com.garvovel.google.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 22 come from view ids. Slots 0, 1 and 2 (the root, ivBack and tvSubmit) are
        // absent here, so mapBindings fills them from the views' tags instead.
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
    /**
     * Attached to ivBack; its source id 1 selects the toBack branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Attached to tvSubmit; its source id 2 selects the toNext branch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ActivityBnCancelWhiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root, ivBack, tvSubmit and the twenty ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityBnCancelWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example
        // bindings[20] is the CheckBox and goes first, and bindings[2] becomes tvSubmit near the
        // end.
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
        // These three views were located by tag, so their tags are cleared once they are in place.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        // Both listeners must exist before this call, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which drops a pending click bit; the full
                // pass covers that work too.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.click is recognised. Any other id yields false, so the caller can tell that the
        // variable does not belong to this layout.
        if (BR.click == variableId) {
            // Throws ClassCastException if the value is not a BnCancelWhiteActivity.ProxyClick.
            setClick((com.garvovel.google.ui.BnCancelWhiteActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garvovel.google.ui.BnCancelWhiteActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only the click bit, so the rebind this triggers does not re-attach listeners;
            // the callbacks read mClick on every press anyway.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the click property are notified before the rebind is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and none can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock. A setClick arriving during the
        // pass sets its bit again and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvovel.google.ui.BnCancelWhiteActivity.ProxyClick click = mClick;
        // True on the first pass after construction and after each invalidateAll. A pass caused
        // only by setClick, with flags 0x1, skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback19);
            this.tvSubmit.setOnClickListener(mCallback20);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garvovel.google.ui.BnCancelWhiteActivity.ProxyClick click = mClick;

        // Source id 1 comes from mCallback19 on ivBack and id 2 from mCallback20 on tvSubmit; any
        // other id falls through and nothing happens.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // A press before setClick, or after setClick(null), is silently ignored.
                if (clickJavaLangObjectNull) {
                    click.toBack();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // Same null guard as above, applied to the submit press.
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
