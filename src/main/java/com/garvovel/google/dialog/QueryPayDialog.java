package com.garvovel.google.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.garvovel.google.R;

/**
 * Shown while the server verifies a purchase; it cannot be cancelled by the user.
 */
public class QueryPayDialog extends Dialog {
    public QueryPayDialog(Activity activity) {
        super(activity, R.style.loadingDialog);
        setContentView(R.layout.loading_layout);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.google_query_pay);
        setCancelable(false);
    }
}
