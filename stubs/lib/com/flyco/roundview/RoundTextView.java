// Stands in for FlycoRoundView's RoundTextView (com.flyco.roundview, not served here): a plain TextView with the delegate the app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundTextView extends android.widget.TextView {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundTextView(Context context) { super(context); }
    public RoundTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public RoundViewDelegate getDelegate() { return delegate; }
}
