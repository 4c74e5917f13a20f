// Stands in for XPopup's builder (com.lxj.xpopup, not served here): the members the app calls. Drag and view/dialog mode are
// accepted and not used: the stand-in always shows the popup as a view over the activity's content.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private View atView;
        private XPopupCallback callback;

        public Builder(Context context) {}

        public Builder atView(View view) { atView = view; return this; }
        public Builder isViewMode(boolean viewMode) { return this; }
        public Builder popupPosition(PopupPosition position) { return this; }
        public Builder isDestroyOnDismiss(boolean destroy) { return this; }
        public Builder enableDrag(boolean enable) { return this; }
        public Builder setPopupCallback(XPopupCallback callback) { this.callback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.callback = callback;
            return popupView;
        }
    }
}
