/*
 * Shows one frequently asked question with its answer and an optional picture, in the dark or
 * light theme set in the shared config. actionStart puts the QuestionListBean into the intent
 * under QUESTION, and onCreate reads it back as a Serializable before initView uses it, so the
 * screen needs that extra to be present.
 */
package com.elnorio.baseinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.QuestionListBean;
import com.elnorio.baseinfo.databinding.ActivityQuestionDetailBinding;
import com.elnorio.baseinfo.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundViewDelegate;

public class QuestionDetailActivityCustom extends CustomBaseActivity {

    private ActivityQuestionDetailBinding mBinding;
    private QuestionListBean questionListBean;
    /**
     * Extra key shared by actionStart and onCreate.
     */
    public static final String QUESTION = "QUESTION";
    private boolean isBlack;

    public static void actionStart(Context context, QuestionListBean questionListBean) {
        Intent intent = new Intent(context, QuestionDetailActivityCustom.class);
        intent.putExtra(QUESTION, questionListBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isBlack = ApiConfig.getInstance().bnConfigBean.isBlack;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail);
        // Must be read before initView, which prints its question and answer text.
        questionListBean = (QuestionListBean) getIntent().getSerializableExtra(QUESTION);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.included.rlTop.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mBinding.included.rlTop.setLayoutParams(layoutParams);
        initView();
        // An empty image URL hides the picture view so it takes no space; otherwise Glide loads
        // the URL scaled with fitCenter.
        if (TextUtils.isEmpty(questionListBean.getImageUrl())){
            mBinding.ivUrl.setVisibility(View.GONE);
        }else {
            mBinding.ivUrl.setVisibility(View.VISIBLE);
            Glide.with(this).load(questionListBean.getImageUrl()).fitCenter().into(mBinding.ivUrl);
        }
    }

    private void initView() {
        mBinding.included.tvTitle.setText("常见问题");
        mBinding.included.ivBack.setOnClickListener(view -> finish());
        // The question and the answer each start with a fixed label on its own line.
        mBinding.tvQuestion.setText("问：\n" + questionListBean.getQuestion());
        mBinding.tvAnswer.setText("答：\n" + questionListBean.getAnswer());
        // Card around the logo area: the dark theme removes its outline with stroke width 0, and
        // the light theme draws a stroke of width 1 on white.
        RoundViewDelegate delegate = mBinding.rlLogo.getDelegate();

        if (isBlack){
            delegate.setBackgroundColor(0xFF222222);
            delegate.setStrokeWidth(0);

            mBinding.llAll.setBackgroundColor(getColor(R.color.black_detail_bg));
            mBinding.included.ivBack.setImageResource(R.mipmap.kf_back_white);
            mBinding.included.tvTitle.setTextColor(0xFFFFFFFF);
            mBinding.tvQuestion.setTextColor(0xFFFFFFFF);
            mBinding.tvAnswer.setTextColor(0xFFFFFFFF);
            mBinding.view1.setBackgroundColor(0xFF333333);
        }else {
            delegate.setBackgroundColor(0xFFFFFFFF);
            delegate.setStrokeWidth(1);
            mBinding.llAll.setBackgroundColor(getColor(R.color.white_detail_bg));
            mBinding.included.ivBack.setImageResource(R.mipmap.kf_back);
            mBinding.included.tvTitle.setTextColor(0xFF3C4348);
            mBinding.tvQuestion.setTextColor(0xFF333333);
            mBinding.tvAnswer.setTextColor(0xFF333333);
            mBinding.view1.setBackgroundColor(0xFFDFDFDF);
        }
    }
}
