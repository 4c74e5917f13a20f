// Stands in for XPopup's PopupPosition (com.lxj.xpopup, not served here): the value the app uses.
package com.lxj.xpopup.enums;

public enum PopupPosition { Bottom }
