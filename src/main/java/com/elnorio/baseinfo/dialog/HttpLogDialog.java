/*
 * Shows ApiManager.HTTP_LOGS in a vertical list, one row per entry. The adapter reads the shared
 * list directly for its size and each row instead of copying it, so rows reflect the list as it
 * stands when they are bound. Nothing here tells the adapter about entries added later.
 */
package com.elnorio.baseinfo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.request.ApiManager;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Lists the calls ApiManager logged under a test URL (newest first): request line and reply body.
 */
public class HttpLogDialog extends BasePopupView {
    public HttpLogDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_http_log;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_log_layout, parent, false);
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each entry is a two-element array: index 0, the method and URL, goes in the
                // title, and index 1, the reply body text, goes in the content.
                String[] log = ApiManager.HTTP_LOGS.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(log[0]);
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(log[1]);
            }

            @Override
            public int getItemCount() {
                // The interceptor inserts at index 0, so position 0 is the most recent logged
                // call.
                return ApiManager.HTTP_LOGS.size();
            }
        });
    }
}
