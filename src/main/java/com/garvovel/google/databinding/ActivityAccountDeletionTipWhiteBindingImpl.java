/*
 * Concrete binding for the white deletion tip layout. It pulls eight views out of the inflated
 * tree, puts click listeners on the back icon and two rounded text views, and sends each click to
 * whichever ProxyClick is current. A dirty-flag word under synchronized(this) drives rebinding:
 * invalidateAll and setClick set bits and request a rebind, and executeBindings takes and clears
 * them. The listeners are attached once and fetch mClick at click time, so a new or null click
 * object takes effect without re-attaching anything.
 */
package com.garvovel.google.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvovel.google.BR;
import com.garvovel.google.R;

public class ActivityAccountDeletionTipWhiteBindingImpl extends ActivityAccountDeletionTipWhiteBinding implements com.garvovel.google.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4 to 7. Slots 0 to 3 are the root LinearLayout, the back icon and the
        // two RoundTextViews, and their tags are cleared with setTag(null) once they are captured.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.security_3, 6);
        sViewsWithIds.put(R.id.security_4, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.flyco.roundview.RoundTextView mboundView2;
    @NonNull
    private final com.flyco.roundview.RoundTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityAccountDeletionTipWhiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots requested from mapBindings match the indices 0 to 7 used in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountDeletionTipWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.flyco.roundview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.flyco.roundview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.garvovel.google.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.garvovel.google.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.garvovel.google.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2 so that the first binding pass attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than adding it, which also clears the click bit;
                // executeBindings never acts on the click bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value present before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than BR.click returns false and changes nothing.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.garvovel.google.ui.AccountDeletionTipActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garvovel.google.ui.AccountDeletionTipActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets just the click bit. No listener work follows from it, because the click
            // handlers look up mClick themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed under the lock, so a setClick that runs
        // concurrently keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvovel.google.ui.AccountDeletionTipActivity.ProxyClick click = mClick;
        // Listeners are attached only on an initial or invalidated pass; flags of 0x1 alone, from
        // setClick, skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so the check and the call
        // see the same object. With no click object set, a tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garvovel.google.ui.AccountDeletionTipActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garvovel.google.ui.AccountDeletionTipActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toNext();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garvovel.google.ui.AccountDeletionTipActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toCancel();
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
