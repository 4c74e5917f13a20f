// Stands in for FlycoRoundView (com.flyco.roundview, not served here): the delegate members the app calls. It paints the view's
// background as a GradientDrawable with the given colour and stroke width (dp, light grey).
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();

    public RoundViewDelegate(View view) { this.view = view; }

    public void setBackgroundColor(int color) {
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    public void setStrokeWidth(int strokeWidth) {
        drawable.setStroke((int) (strokeWidth * view.getResources().getDisplayMetrics().density + 0.5f), 0xFFDDDDDD);
        view.setBackground(drawable);
    }
}
