/*
 * Shows a list of questions handed over in the launching Intent and opens the detail screen for
 * the tapped one. actionStart stores the list as a Serializable extra under QUESTION_LIST, and
 * onCreate reads it back. onCreate then places the title bar below the status bar, colours the
 * screen from the shared isBlack flag and attaches QuestionAdapter. The adapter reads the outer
 * questionList and isBlack fields directly, so both must be set before it is attached.
 */
package com.elnorio.baseinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.QuestionListBean;
import com.elnorio.baseinfo.databinding.ActivityCommonProblemBinding;
import com.flyco.roundview.RoundViewDelegate;

import java.util.ArrayList;

/**
 * The FAQ list the help centre hands over; a row opens its question detail.
 */
public class CommonProblemActivityCustom extends CustomBaseActivity {
    /**
     * Extra key shared by actionStart and onCreate; both sides must use it or the list does not
     * arrive.
     */
    public static final String QUESTION_LIST = "QUESTION_LIST";

    private ActivityCommonProblemBinding mBinding;
    /**
     * Never null after onCreate: a missing extra becomes an empty list, so the adapter shows zero
     * rows instead of failing.
     */
    private ArrayList<QuestionListBean> questionList;
    /**
     * Read once in onCreate from the shared config, so a later change to the flag does not
     * recolour an open screen.
     */
    private boolean isBlack;

    public static void actionStart(Context context, ArrayList<QuestionListBean> questionList) {
        Intent intent = new Intent(context, CommonProblemActivityCustom.class);
        // ArrayList is Serializable, so the list travels as a serializable extra; each
        // QuestionListBean must also be serializable for the Intent to carry it.
        intent.putExtra(QUESTION_LIST, questionList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBlack = ApiConfig.getInstance().bnConfigBean.isBlack;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_problem);
        // Unchecked cast of whatever actionStart stored; the result is null when the screen is
        // started without the extra.
        questionList = (ArrayList<QuestionListBean>) getIntent().getSerializableExtra(QUESTION_LIST);
        if (questionList == null) questionList = new ArrayList<>();
        // The cast requires the title bar's parent to be a LinearLayout; a top margin of the
        // status bar height pushes the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.included.rlTop.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mBinding.included.rlTop.setLayoutParams(layoutParams);
        mBinding.included.tvTitle.setText(R.string.common_problem);
        mBinding.included.ivBack.setOnClickListener(v -> finish());

        // The logo box is a round view whose look is set through its delegate: a dark fill with no
        // border in the dark theme, a white fill with stroke width 1 otherwise.
        RoundViewDelegate delegate = mBinding.rlLogo.getDelegate();
        delegate.setBackgroundColor(isBlack ? 0xFF222222 : 0xFFFFFFFF);
        delegate.setStrokeWidth(isBlack ? 0 : 1);
        mBinding.llAll.setBackgroundColor(getColor(isBlack ? R.color.black_detail_bg : R.color.white_detail_bg));
        mBinding.included.ivBack.setImageResource(isBlack ? R.mipmap.kf_back_white : R.mipmap.kf_back);
        mBinding.included.tvTitle.setTextColor(isBlack ? 0xFFFFFFFF : 0xFF3C4348);

        // One question per row in a vertical list.
        mBinding.rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvQuestion.setAdapter(new QuestionAdapter());
    }

    public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_question_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position is always in range because getItemCount returns questionList.size().
            QuestionListBean bean = questionList.get(position);
            // Concatenating with an empty string shows a null question as the text "null" rather
            // than throwing.
            holder.tvContent.setText("" + bean.getQuestion());
            holder.tvContent.setTextColor(isBlack ? 0xFFFFFFFF : 0xFF333333);
            holder.ivRightArrow.setImageResource(isBlack ? R.mipmap.kf_right_arrow_black : R.mipmap.kf_right_arrow_blue);
            // The bean is captured at bind time, so each row opens the detail of the question it
            // currently shows.
            holder.llAll.setOnClickListener(v -> QuestionDetailActivityCustom.actionStart(mContext, bean));
        }

        @Override
        public int getItemCount() {
            return questionList.size();
        }

        /**
         * Looks up the row's three views once per inflated row, so rebinding a recycled row does
         * no findViewById calls.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvContent;
            ImageView ivRightArrow;
            LinearLayout llAll;

            public ViewHolder(View view) {
                super(view);
                tvContent = view.findViewById(R.id.tv_content);
                ivRightArrow = view.findViewById(R.id.iv_right_arrow);
                llAll = view.findViewById(R.id.ll_all);
            }
        }
    }
}
