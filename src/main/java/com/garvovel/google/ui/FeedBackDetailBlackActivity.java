/*
 * Shows one support-centre question and its answer, passed in by actionStart as a serializable
 * extra; the back action bound through ProxyClick closes the screen.
 */
package com.garvovel.google.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.bean.FeedBackQuestionBean;
import com.garvovel.google.databinding.ActivityFeedBackDetailBlackBinding;

/**
 * One support-centre question with its answer.
 */
public class FeedBackDetailBlackActivity extends BaseActivity {
    /**
     * Extra key shared by actionStart and onCreate.
     */
    public static final String BEAN = "BEAN";

    public static void actionStart(Context context, FeedBackQuestionBean.FeedBackResultBean bean) {
        Intent intent = new Intent(context, FeedBackDetailBlackActivity.class);
        intent.putExtra(BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedBackDetailBlackBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_detail_black);
        binding.setClick(new ProxyClick());
        // Moves the title bar down by the status bar height, as the other screens here do.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
        layout.topMargin = BarUtils.getStatusBarHeight();
        binding.rlTitle.setLayoutParams(layout);
        // Depends on the extra set by actionStart; without it, bean is null and reading the
        // question throws.
        FeedBackQuestionBean.FeedBackResultBean bean = (FeedBackQuestionBean.FeedBackResultBean) getIntent().getSerializableExtra(BEAN);
        binding.tvQuestion.setText(bean.getQuestion());
        binding.tvAnswer.setText(bean.getAnswer());
    }

    public class ProxyClick {
        public void toBack() {
            finish();
        }
    }
}
