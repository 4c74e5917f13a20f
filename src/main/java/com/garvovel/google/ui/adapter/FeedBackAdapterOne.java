/*
 * Shows feedback question categories as a list where each row has a type title and its own nested
 * vertical list of questions. Binding a category row builds a fresh FeedBackAdapterTwo over that
 * category's question results, plus a new LinearLayoutManager for the nested RecyclerView, so the
 * inner rows come from that adapter. Both adapters read the shared GoogleConfig singleton's
 * isblack flag at bind time to choose between dark and light colors.
 */
package com.garvovel.google.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.google.R;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.bean.FeedBackQuestionBean;

import java.util.List;

/**
 * FeedBackAdapterOne  意见分类文件
 */
public class FeedBackAdapterOne extends RecyclerView.Adapter<FeedBackAdapterOne.ViewHolder> {

    /**
     * The caller's list is stored by reference. getItemCount and onBindViewHolder read it live, so
     * the adapter must be notified after the list changes.
     */
    private List<FeedBackQuestionBean> mData;
    private LayoutInflater mInflater;
    private Context context;

    public FeedBackAdapterOne(Context context, List<FeedBackQuestionBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_feedback_one_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeedBackQuestionBean mResultsBean =  mData.get(position);
        holder.tvType.setText(mResultsBean.getQuestionType());

        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // drops whatever question list it showed before.
        FeedBackAdapterTwo AdapterTwo = new FeedBackAdapterTwo(context,mResultsBean.getQuestionInfoResults());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        holder.recyclerView.setAdapter(AdapterTwo);
        // The flag is read on each bind, so a theme switch only shows on rows bound after it,
        // which here means the title color and the background of the nested list.
        if (GoogleConfig.getInstance().googleConfigBean.isblack){
            holder.tvType.setTextColor(0XFF666666);
            holder.recyclerView.setBackgroundResource(R.drawable.shape_round_222222);
        }else {
            holder.tvType.setTextColor(0XFFB7B7B7);
            holder.recyclerView.setBackgroundResource(R.drawable.shape_round_ffffff);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView tvType;

        public ViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        }
    }
}
