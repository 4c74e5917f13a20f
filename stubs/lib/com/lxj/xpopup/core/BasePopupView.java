// Stands in for XPopup's BasePopupView (com.lxj.xpopup, not served here): the members the app calls. show() adds the popup over
// the activity's content on a dimmed backdrop (below the anchor view if one was given, else centred); a touch outside dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Callbacks fire in a fixed order with no show or dismiss animation, so onShow and onDismiss come
 * at once, and a back press is not handled; XPopup runs animations before those two callbacks and
 * by default dismisses on back.
 */
public class BasePopupView extends FrameLayout {
    public View atView;
    public XPopupCallback callback;
    private View content;

    public BasePopupView(Context context) { super(context); }

    protected int getImplLayoutId() { return 0; }

    protected void onCreate() {}

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addView(content);
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        if (callback != null) callback.beforeShow(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (atView != null) {
            int[] loc = new int[2];
            atView.getLocationInWindow(loc);
            lp.gravity = Gravity.TOP;
            lp.topMargin = loc[1] + atView.getHeight();
        } else {
            lp.gravity = Gravity.CENTER;
        }
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (callback != null) callback.onClickOutside(this);
            dismiss();
        });
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        ((ViewGroup) ((Activity) c).getWindow().getDecorView()).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (callback != null) callback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        if (callback != null) callback.beforeDismiss(this);
        ((ViewGroup) getParent()).removeView(this);
        if (callback != null) callback.onDismiss(this);
    }
}
