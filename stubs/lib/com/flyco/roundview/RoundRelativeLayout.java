// Stands in for FlycoRoundView's RoundRelativeLayout (com.flyco.roundview, not served here): a plain RelativeLayout with the delegate the app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRelativeLayout extends android.widget.RelativeLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundRelativeLayout(Context context) { super(context); }
    public RoundRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public RoundViewDelegate getDelegate() { return delegate; }
}
