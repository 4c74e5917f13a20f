/*
 * Lists the questions of one feedback category, showing each question's text and opening
 * FeedBackDetailBlackActivity with that question's bean when its row is tapped. FeedBackAdapterOne
 * creates one of these for each category row. The text color, white or dark gray, comes from the
 * GoogleConfig singleton's isblack flag at bind time.
 */
package com.garvovel.google.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.google.R;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.bean.FeedBackQuestionBean;
import com.garvovel.google.ui.FeedBackDetailBlackActivity;

import java.util.List;

/**
 * FeedBackAdapterTwo  意见问题列表
 */
public class FeedBackAdapterTwo extends RecyclerView.Adapter<FeedBackAdapterTwo.ViewHolder> {

    private List<FeedBackQuestionBean.FeedBackResultBean> mData;
    private LayoutInflater mInflater;
    private Context context;

    public FeedBackAdapterTwo(Context context, List<FeedBackQuestionBean.FeedBackResultBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_feedback_two_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FeedBackQuestionBean.FeedBackResultBean itemResultsBean = mData.get(position);
        // Appending an empty string converts the question value to a String before it is passed to
        // setText.
        holder.tvQuestion.setText(itemResultsBean.getQuestion() + "");

        // The listener captures the bind-time position and looks the bean up again in mData only
        // when clicked. If the list changes without a rebind, the tap opens whatever bean sits at
        // that index at that moment.
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackDetailBlackActivity.actionStart(context, mData.get(position));
            }
        });

        // 0xFFFFFFFF is opaque white for the dark theme; the light theme uses opaque 0x333333
        // gray, and either value replaces the color set on the previous bind.
        if (GoogleConfig.getInstance().googleConfigBean.isblack){
            holder.tvQuestion.setTextColor(0xFFFFFFFF);
        }else {
            holder.tvQuestion.setTextColor(0XFF333333);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuestion;
        public RelativeLayout rlAll;

        public ViewHolder(View view) {
            super(view);
            rlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        }
    }
}
