/*
 * Concrete binding for activity_account_security_white. It maps the layout's views into fields,
 * wires the back icon and the text view mboundView2 to click callbacks, and forwards those clicks
 * to the ProxyClick handler's toBack and toDelete. The constructor marks the bindings dirty
 * through invalidateAll, and the base class later runs executeBindings, which attaches both
 * listeners. setClick only records the handler and raises a flag. Because each callback reads
 * mClick when the click happens, a handler set later is still used without re-attaching the
 * listeners. mDirtyFlags is only read or written under the instance lock.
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

public class ActivityAccountSecurityWhiteBindingImpl extends ActivityAccountSecurityWhiteBinding  implements com.garvovel.google.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots: rl_title takes slot 3
        // and tv_title takes slot 4. Slots 0 to 2 belong to the root, ivBack and mboundView2,
        // which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityAccountSecurityWhiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and fills an array of 5, one entry for each slot
        // from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSecurityWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root LinearLayout. Clearing the tags used for lookup leaves them free for
        // the app.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        // This sets the 0x2 flag, so the first executeBindings pass attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that executeBindings tests before attaching the listeners.
                // Assigning it replaces any bit that was set before.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x1 from setClick, even though
            // executeBindings does no view work for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is recognised. Any other id returns false and changes nothing, and a
        // variable that is not a ProxyClick throws at the cast.
        if (BR.click == variableId) {
            setClick((com.garvovel.google.ui.AccountSecurityActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garvovel.google.ui.AccountSecurityActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x1 only schedules a pass. The listeners are already in place, and they read
            // mClick at click time.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the click property are notified before the rebind is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists whose change could need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a flag raised while this pass runs
        // stays set and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvovel.google.ui.AccountSecurityActivity.ProxyClick click = mClick;
        // Only a full invalidation attaches the listeners. For example, dirtyFlags of 0x2 after
        // construction sets them, while 0x1 from setClick alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garvovel.google.ui.AccountSecurityActivity.ProxyClick click = mClick;

        // mCallback6 reports sourceId 1 and mCallback7 reports 2. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // A click that arrives before setClick, or after setClick(null), is ignored.
                if (clickJavaLangObjectNull) {
                    click.toBack();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // The delete text view therefore calls toDelete only while a non-null handler is
                // set.
                if (clickJavaLangObjectNull) {
                    click.toDelete();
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
