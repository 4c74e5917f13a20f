/*
 * Shows a customer-service screen whose colours follow a dark or light flag from ApiConfig and
 * whose content comes from two network requests. onCreate reads that flag, styles the header, and
 * creates both adapters before starting the requests, because each request callback refills a list
 * the adapters already hold (iconList or moreList) and then notifies its adapter. Taps in the top
 * icon grid are routed by each item's key to a dialog, another screen, or back to the caller with
 * a result. The lower list shows one card per section, and each card holds its own QuestionAdapter
 * whose rows open a question detail screen.
 */
package com.elnorio.baseinfo.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.ConsumeConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.HelpCenterFunctionBean;
import com.elnorio.baseinfo.bean.HelpCenterMoreBean;
import com.elnorio.baseinfo.bean.QuestionListBean;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.databinding.ActivityCustomCenterBinding;
import com.elnorio.baseinfo.dialog.FeedbackKefuDialog;
import com.elnorio.baseinfo.dialog.HttpLogDialog;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.request.ApiManager;
import com.elnorio.baseinfo.request.AuthApi;
import com.elnorio.baseinfo.request.XCallback;
import com.elnorio.baseinfo.utils.AESUtil;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CustomCenterActivityCustom extends CustomBaseActivity {

    /**
     * Key of the result extra; when the MEMBERSHIP_BENEFITS icon is tapped it carries the value
     * "MEMBERSHIP_BENEFITS", and the activity finishes with RESULT_OK so the caller can react.
     */
    public static final String RETURN_TYPE = "RETURN_TYPE";

    ActivityCustomCenterBinding mBinding;
    IconAdapter iconAdapter;
    MoreAdapter moreAdapter;
    /**
     * Read once in onCreate; every adapter checks it again at bind time, so rows drawn later use
     * the same theme as the header.
     */
    private boolean isBlack;
    /**
     * Stays null until the function request succeeds; the CUSTOMER_SERVICE and FAQ taps read its
     * QR code URL and question list.
     */
    HelpCenterFunctionBean helpCenterFunctionBean;

    /**
     * Backing list of IconAdapter. getFunction refills this same instance, so the adapter never
     * needs a new reference.
     */
    private ArrayList<HelpCenterFunctionBean.IconList> iconList = new ArrayList<>();

    /**
     * The same instance is handed to MoreAdapter in initAdapter, which is why getMoreQuestion
     * clears and refills it instead of replacing it.
     */
    private List<HelpCenterMoreBean> moreList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, whose theme branch depends on this flag.
        isBlack = ApiConfig.getInstance().bnConfigBean.isBlack;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_custom_center);
        initView();
        initAdapter();
        // Both requests are asynchronous, and initAdapter has already created the adapters that
        // their callbacks notify.
        getFunction();
        getMoreQuestion();
        mBinding.included.ivBack.setOnClickListener(v -> finish());


        // The header's right-hand button appears only when ApiConfig reports the test URL. It then
        // opens the HTTP log popup with dragging turned off.
        if (ApiConfig.getInstance().isTestUrl()) {
            mBinding.included.tvRight.setVisibility(View.VISIBLE);
            mBinding.included.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpLogDialog dailog = new HttpLogDialog(mContext);
                    new XPopup.Builder(mContext).enableDrag(false).asCustom(dailog).show();
                }
            });
        }
    }

    private void initView() {
        // Moves the top bar down by the status bar height so it sits below the status bar. The
        // cast only works while rlTop's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.included.rlTop.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        mBinding.included.rlTop.setLayoutParams(layoutParams);
        mBinding.included.tvTitle.setText("客服中心");

        RoundViewDelegate delegate = mBinding.rlLogo.getDelegate();

        // Picks the dark or light palette for the header, background and logo card. The card's
        // stroke is 0 in dark mode and 1 in light mode.
        if (isBlack) {
            mBinding.viewTop.setBackgroundResource(R.drawable.shape_custom_bg_black);
            mBinding.tv1.setTextColor(Color.WHITE);
            mBinding.tv2.setTextColor(0xffB7B7B7);
            delegate.setBackgroundColor(0xff222222);
            delegate.setStrokeWidth(0);
            mBinding.rlAll.setBackgroundColor(getColor(R.color.black_detail_bg));
            mBinding.included.ivBack.setImageResource(R.mipmap.kf_back_white);
            mBinding.included.tvTitle.setTextColor(Color.WHITE);
        } else {
            mBinding.viewTop.setBackgroundResource(R.drawable.shape_custom_bg_blue);
            mBinding.tv1.setTextColor(0xff3C4348);
            mBinding.tv2.setTextColor(0xff7D858D);
            delegate.setBackgroundColor(Color.WHITE);
            delegate.setStrokeWidth(1);
            mBinding.rlAll.setBackgroundColor(getColor(R.color.white));
            mBinding.included.ivBack.setImageResource(R.mipmap.kf_back);
            mBinding.included.tvTitle.setTextColor(0xff3C4348);
        }

    }

    private void initAdapter() {

        iconAdapter = new IconAdapter();
        // Four columns with vertical scrolling turned off, so the grid grows with its rows inside
        // the page. For example, 6 icons give two rows, of 4 and 2.
        mBinding.rvLogo.setLayoutManager(new GridLayoutManager(CustomCenterActivityCustom.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.rvLogo.setAdapter(iconAdapter);


        moreAdapter = new MoreAdapter(moreList);
        mBinding.rvQuestion.setLayoutManager(new LinearLayoutManager(CustomCenterActivityCustom.this, LinearLayoutManager.VERTICAL, false));
        mBinding.rvQuestion.setAdapter(moreAdapter);
    }

    /**
     * Draws one card per help section: a title, a copy icon on the first card only, and a nested,
     * non-scrolling list of that section's questions.
     */
    public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {
        private List<HelpCenterMoreBean> data;

        // 构造函数，接收数据源
        public MoreAdapter(List<HelpCenterMoreBean> data) {
            this.data = data;
        }

        // 创建新的ViewHolder实例
        @Override
        public MoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_custom_more_layout, parent, false);
            return new MoreAdapter.ViewHolder(view);
        }

        // 绑定数据到ViewHolder
        @Override
        public void onBindViewHolder(@NonNull MoreAdapter.ViewHolder holder, int position) {
            // Theme colours are set again on every bind because a recycled holder may have been
            // drawn before.
            RoundViewDelegate delegate = holder.rlLogo.getDelegate();
            if (isBlack) {
                delegate.setBackgroundColor(0xff222222);
                delegate.setStrokeWidth(0);
                holder.tvTitle.setTextColor(Color.WHITE);
                holder.ivCopyData.setImageResource(R.mipmap.kf_id_copy_white);
                holder.view1.setBackgroundColor(0xff333333);
            } else {
                delegate.setBackgroundColor(Color.WHITE);
                delegate.setStrokeWidth(1);
                holder.tvTitle.setTextColor(0xff333333);
                holder.ivCopyData.setImageResource(R.mipmap.kf_id_copy_black);
                holder.view1.setBackgroundColor(0xffDFDFDF);
            }
            holder.tvTitle.setText("" + data.get(position).getTitle());
            // Only position 0 shows the copy icon; every other card hides it with GONE, so it
            // takes no space.
            holder.ivCopyData.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Each bind creates a new QuestionAdapter and layout manager over this section's
            // content list. Scrolling is off, so the outer list does all the scrolling.
            QuestionAdapter adapter = new QuestionAdapter(data.get(position).getContentList());
            holder.rvQuestion.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.rvQuestion.setAdapter(adapter);

            holder.ivCopyData.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press copies the account's dataid to the clipboard and shows it in a
                    // toast.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(ApiConfig.getInstance().accountInfo.dataid);
                    showToast("copy:" + ApiConfig.getInstance().accountInfo.dataid);
                    return false;
                }
            });
        }

        // 返回数据项的数量
        @Override
        public int getItemCount() {
            return data.size();
        }

        // ViewHolder类
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public RoundRelativeLayout rlLogo;
            public TextView tvTitle;
            public ImageView ivCopyData;
            public RecyclerView rvQuestion;
            public View view1;

            public ViewHolder(View view) {
                super(view);
                rlLogo = view.findViewById(R.id.rl_logo);
                tvTitle = view.findViewById(R.id.tv_title);
                ivCopyData = view.findViewById(R.id.iv_copy_data);
                view1 = view.findViewById(R.id.view1);
                rvQuestion = view.findViewById(R.id.rv_question);
            }
        }
    }


    /**
     * Reads the outer iconList directly rather than keeping its own copy, so getFunction's refill
     * shows up once it calls notifyDataSetChanged.
     */
    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

        @Override
        public IconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_custom_icon_layout, parent, false);
            return new IconAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull IconAdapter.ViewHolder holder, int position) {
            holder.tvName.setText("" + iconList.get(position).getTitle());
            // Glide fetches the logo asynchronously and sets it into the holder's image view when
            // it arrives.
            Glide.with(mContext).load(iconList.get(position).getLogo()).into(holder.ivLogo);
            holder.tvName.setTextColor(isBlack ? Color.WHITE : 0xff333333);

            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's key picks the action; a key not listed below does nothing when
                    // tapped.
                    String key = iconList.get(position).getKey();
                    switch (key) {
                        case "CUSTOMER_SERVICE":
                            // Opens the feedback dialog with the QR code URL from the last
                            // successful function response.
                            new FeedbackKefuDialog(CustomCenterActivityCustom.this, helpCenterFunctionBean.getQrcodeUrl()).show();

                            break;
                        case "FAQ":
                            // Hands the FAQ question list from the same response to the common
                            // problem screen.
                            CommonProblemActivityCustom.actionStart(mContext, helpCenterFunctionBean.getQuestionList());
                            break;
                        case "FEEDBACK":
                            openActivity(CustomFeedbackActivityCustom.class);
                            break;
                        case "MEMBERSHIP_BENEFITS":
                            // Instead of opening a screen, returns the choice to the caller
                            // through RETURN_TYPE and closes this activity.
                            Intent intent = new Intent();
                            intent.putExtra(RETURN_TYPE, "MEMBERSHIP_BENEFITS");
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case "SUBSCRIPTION_MANAGEMENT":
                            openActivity(SubscriptionManagementActivityCustom.class);
                            break;
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return iconList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public ImageView ivLogo;
            public LinearLayout llAll;

            public ViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_name);
                ivLogo = view.findViewById(R.id.iv_logo);
                llAll = view.findViewById(R.id.ll_all);
            }
        }
    }


    /**
     * Lists the questions of one section; MoreAdapter creates an instance on each bind of a
     * section card.
     */
    public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
        private List<QuestionListBean> data;

        // 构造函数，接收数据源
        public QuestionAdapter(List<QuestionListBean> data) {
            this.data = data;
        }

        // 创建新的ViewHolder实例
        @Override
        public QuestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_custom_question_layout, parent, false);
            return new QuestionAdapter.ViewHolder(view);
        }

        // 绑定数据到ViewHolder
        @Override
        public void onBindViewHolder(@NonNull QuestionAdapter.ViewHolder holder, int position) {
            // Declared final so the click listener below captures the bean for this position.
            final QuestionListBean questionListBean = data.get(position);
            holder.tvContent.setText("" + questionListBean.getQuestion());
            holder.tvContent.setTextColor(isBlack ? Color.WHITE : 0xff333333);
            holder.ivRightArrow.setImageResource(isBlack ? R.mipmap.kf_right_arrow_black : R.mipmap.kf_right_arrow_blue);
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the tapped question, passing the whole bean.
                    QuestionDetailActivityCustom.actionStart(mContext, questionListBean);
                }
            });
        }

        // 返回数据项的数量
        @Override
        public int getItemCount() {
            return data.size();
        }

        // ViewHolder类
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvContent;
            public ImageView ivRightArrow;
            public LinearLayout llAll;

            public ViewHolder(View viewItem) {
                super(viewItem);
                tvContent = viewItem.findViewById(R.id.tv_content);
                ivRightArrow = viewItem.findViewById(R.id.iv_right_arrow);
                llAll = viewItem.findViewById(R.id.ll_all);
            }
        }
    }


    /**
     * Builds a JSON object with language and the current time in milliseconds as a string,
     * encrypts its text with the config's bodyKey, and posts it as a JSON body with a single "vs"
     * field plus the shared header map.
     */
    private void getFunction() {
        JsonObject object = new JsonObject();
        object.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        object.addProperty("timestamp", System.currentTimeMillis() + "");
        String vs = AESUtil.encrypt(object.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject bodyObj = new JsonObject();
        bodyObj.addProperty("vs", vs);
        ApiManager.getInstance().create(AuthApi.class)
                .helpCenterFunction(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyObj.toString()), ApiHelper.getHeaderMap())
                .enqueue(new XCallback<XResult>() {
                    @Override
                    public void onLoadSuccess(Call<XResult> call, XResult result) {
                        // Parses the response into a HelpCenterFunctionBean and keeps it for the
                        // click handlers. The icon list then goes through
                        // ConsumeConfig.mergeIconList, and the list that call returns is what the
                        // grid shows.
                        helpCenterFunctionBean = result.convertObj(HelpCenterFunctionBean.class);
                        ArrayList<HelpCenterFunctionBean.IconList> tempList = ConsumeConfig.mergeIconList(helpCenterFunctionBean.getIconList());
                        // Clearing before addAll keeps repeated loads from stacking duplicate
                        // icons while the adapter keeps its list reference.
                        iconList.clear();
                        iconList.addAll(tempList);
                        iconAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLoadError(String msg, String errorCode) {
                        // On failure only the server message is toasted; the grid keeps whatever
                        // it showed before, which is nothing on the first load.
                        showToast(msg);
                    }

                    // The reset-account callback takes no action on this screen.
                    @Override
                    public void onResetAccount() {

                    }
                });
    }

    /**
     * Uses the same encrypted "vs" envelope as getFunction but calls the helpCenterMore endpoint,
     * whose result is a JSON array of sections.
     */
    private void getMoreQuestion() {
        JsonObject object = new JsonObject();
        object.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        object.addProperty("timestamp", System.currentTimeMillis() + "");
        String vs = AESUtil.encrypt(object.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject bodyObj = new JsonObject();
        bodyObj.addProperty("vs", vs);
        ApiManager.getInstance().create(AuthApi.class)
                .helpCenterMore(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyObj.toString()), ApiHelper.getHeaderMap())
                .enqueue(new XCallback<XResult>() {
                    @Override
                    public void onLoadSuccess(Call<XResult> call, XResult result) {
                        // fastjson parses the result string as a list of HelpCenterMoreBean, one
                        // per section card.
                        List<HelpCenterMoreBean> commonBeans = JSON.parseArray(result.result, HelpCenterMoreBean.class);
                        // Refills the list MoreAdapter already holds, then notifies it so every
                        // section card binds again.
                        moreList.clear();
                        moreList.addAll(commonBeans);
                        moreAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLoadError(String msg, String errorCode) {
                        showToast(msg);
                    }

                    @Override
                    public void onResetAccount() {

                    }
                });
    }

}
