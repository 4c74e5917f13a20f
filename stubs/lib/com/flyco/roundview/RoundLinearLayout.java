// Stands in for FlycoRoundView's RoundLinearLayout (com.flyco.roundview, not served here): a plain LinearLayout with the delegate the app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundLinearLayout extends android.widget.LinearLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundLinearLayout(Context context) { super(context); }
    public RoundLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public RoundViewDelegate getDelegate() { return delegate; }
}
