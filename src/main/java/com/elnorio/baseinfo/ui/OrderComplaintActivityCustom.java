/*
 * Collects an order complaint and sends it: a description of at least ten characters, a contact,
 * and one to three screenshots picked from an album screen. It uploads each screenshot, sends one
 * AES-encrypted feedback request, and closes the screen on success. imageList drives both the
 * screenshot grid and the submit rule: it holds picked file paths plus a trailing null that shows
 * as the add tile while fewer than three images are held. The same enable rule for the submit
 * button is re-checked in four places: both text watchers, the delete click and the album result.
 * Submitting runs addFeedBack, which starts every upload at once; uploadFile's callbacks call
 * addFeedBack2 once the last upload reports back, whether it succeeded or failed.
 */
package com.elnorio.baseinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.databinding.ActivityOrderComplaintCustomBinding;
import com.elnorio.baseinfo.dialog.CustomOrderDialog;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.request.ApiManager;
import com.elnorio.baseinfo.request.AuthApi;
import com.elnorio.baseinfo.request.XCallback;
import com.elnorio.baseinfo.utils.AESUtil;
import com.elnorio.baseinfo.utils.DisplayUtils;
import com.elnorio.baseinfo.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundViewDelegate;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class OrderComplaintActivityCustom extends CustomBaseActivity {

    private ActivityOrderComplaintCustomBinding mBinding;
    /**
     * Local paths of picked screenshots in grid order, plus a null placeholder at the end while
     * there is room; it starts as [null] from initAdapter, so size() > 1 means at least one image
     * is held.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    MyAdapter myAdapter;
    /**
     * Dark theme flag, read once in onCreate from the shared config; initView, the enable checks
     * and the adapter all branch on it.
     */
    private boolean isBlack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Read before initView, which colours every view from this flag.
        isBlack = ApiConfig.getInstance().bnConfigBean.isBlack;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_complaint_custom);

        // Shifts the title bar down by the status bar height so it starts below the status bar
        // area.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.included.rlTop.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mBinding.included.rlTop.setLayoutParams(layoutParams);
        initView();
        initAdapter();
        initClick();
    }

    private void initView() {
        mBinding.included.tvTitle.setText(R.string.toushuyuyiwen);
        // The red asterisk appended through Html.fromHtml marks each of the three required inputs.
        mBinding.tvWentimiaoshu.setText(Html.fromHtml(getString(R.string.toushumiaoshu) + " <font color='#ef1616'>*</font>"));
        mBinding.tvLianxifangshi.setText(Html.fromHtml(getString(R.string.lianxifangshi) + " <font color='#ef1616'>*</font>"));
        mBinding.tvJietu.setText(Html.fromHtml(getString(R.string.tianjiajietu) + " <font color='#ef1616'>*</font>"));
        RoundViewDelegate delegate1 = mBinding.rlRound1.getDelegate();
        RoundViewDelegate delegate2 = mBinding.rlRound2.getDelegate();
        RoundViewDelegate delegate = mBinding.tvRight.getDelegate();
        // Submit starts disabled with the idle colour; the enable checks turn it to the active
        // colour 0xFF285EF5 only once content, contact and at least one image are present.
        mBinding.tvRight.setEnabled(false);
        if (isBlack){
            mBinding.tvJietu.setTextColor(0xFFFFFFFF);
            mBinding.view1.setBackgroundColor(0xFF333333);
            delegate1.setBackgroundColor(0xFF222222);
            delegate2.setBackgroundColor(0xFF222222);
            mBinding.tvWentimiaoshu.setTextColor(0xFFFFFFFF);
            mBinding.tvLianxifangshi.setTextColor(0xFFFFFFFF);
            mBinding.edtContent.setTextColor(0xFFFFFFFF);
            mBinding.edtPhone.setTextColor(0xFFFFFFFF);
            mBinding.llAll.setBackgroundColor(getColor(R.color.black_detail_bg));
            mBinding.included.ivBack.setImageResource(R.mipmap.kf_back_white);
            mBinding.included.tvTitle.setTextColor(0xFFFFFFFF);


            // Same idle colour the enable checks use for the dark theme, so the disabled button
            // looks the same before and after any edit.
            delegate.setBackgroundColor(0xFF333333);
        }else {
            mBinding.tvJietu.setTextColor(0xFF333333);
            delegate1.setBackgroundColor(0xFFFFFFFF);
            delegate2.setBackgroundColor(0xFFFFFFFF);
            mBinding.view1.setBackgroundColor(0xFFDFDFDF);
            mBinding.tvWentimiaoshu.setTextColor(0xFF333333);
            mBinding.tvLianxifangshi.setTextColor(0xFF333333);
            mBinding.edtContent.setTextColor(0xFF333333);
            mBinding.edtPhone.setTextColor(0xFF333333);
            mBinding.llAll.setBackgroundColor(getColor(R.color.white_detail_bg));
            mBinding.included.ivBack.setImageResource(R.mipmap.kf_back);
            mBinding.included.tvTitle.setTextColor(0xFF3C4348);

            delegate.setBackgroundColor(0xFFCCCCCC);
        }
    }

    private void initClick() {
        mBinding.tvJietuShili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomOrderDialog(OrderComplaintActivityCustom.this).show();
            }
        });

        mBinding.included.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled for any non-empty description, but fewer than ten
                // characters stops here with a toast, and nothing is uploaded.
                if (mBinding.edtContent.getText().toString().length() < 10){
                    showToast(R.string.zhishaoshigezifu);
                    return;
                }
                // The loading indicator stays up until addFeedBack2 succeeds or fails, or until
                // addFeedBack finds nothing to upload.
                showLoading();
                addFeedBack();
            }
        });

        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shared enable rule: both fields are non-empty and imageList holds more than the
                // placeholder. It is repeated in the contact watcher, the delete click and
                // onActivityResult, so a change to the rule must be made in all four copies.
                RoundViewDelegate delegate = mBinding.tvRight.getDelegate();
                if (!TextUtils.isEmpty(mBinding.edtContent.getText().toString())
                        && !TextUtils.isEmpty(mBinding.edtPhone.getText().toString())
                        && imageList.size() > 1) {
                    mBinding.tvRight.setEnabled(true);
                    delegate.setBackgroundColor(0xFF285EF5);
                } else {
                    mBinding.tvRight.setEnabled(false);
                    delegate.setBackgroundColor(isBlack ? 0xFF333333 : 0xFFCCCCCC);
                }
            }
        });
        mBinding.edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the description watcher, so editing either field re-evaluates the
                // button.
                RoundViewDelegate delegate = mBinding.tvRight.getDelegate();
                if (!TextUtils.isEmpty(mBinding.edtContent.getText().toString())
                        && !TextUtils.isEmpty(mBinding.edtPhone.getText().toString())
                        && imageList.size() > 1) {
                    mBinding.tvRight.setEnabled(true);
                    delegate.setBackgroundColor(0xFF285EF5);
                } else {
                    mBinding.tvRight.setEnabled(false);
                    delegate.setBackgroundColor(isBlack ? 0xFF333333 : 0xFFCCCCCC);
                }
            }
        });
    }

    /**
     * Number of finished uploads in the current submit, successful or not; it is compared with
     * uploadList.size() to spot the last callback.
     */
    int uploadNum = 0;
    /**
     * Result strings returned by successful uploads, in the order their callbacks arrive rather
     * than the order of imageList.
     */
    private ArrayList<String> uploadUrlList = new ArrayList<>();
    /**
     * Non-empty paths taken from imageList at submit time; its size is the number of upload
     * callbacks to wait for.
     */
    private ArrayList<String> uploadList = new ArrayList<>();

    private void addFeedBack() {
        // Rebuilt on each submit, skipping the null placeholder; for example, [a, b, null] gives
        // [a, b].
        uploadList.clear();
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i))) {
                uploadList.add(imageList.get(i));
            }
        }

        if (uploadList.size() > 0) {
            // Counter and results are reset before any upload starts, so each submit counts from
            // zero.
            uploadNum = 0;
            uploadUrlList.clear();
            for (int i = 0; i < uploadList.size(); i++) {
                // All uploads are started together; none waits for another to finish.
                uploadFile(uploadList.get(i));
            }
        } else {
            dismissLoading();
            // Reached only when imageList holds nothing but the placeholder; the loading indicator
            // started by the click is dismissed here.
            showToast(R.string.qingtianjiadingdanjietu);
        }
    }

    private void uploadFile(String imageUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("folderType", "feedback");
        ApiHelper.customFileHttp("/app/common/uploadFile", "multipartFile", new File(imageUrl), params, ApiConfig.getInstance().bnConfigBean.headerKey, 120, 120, 120, new RequestCallback() {
            @Override
            public void success(XResult _back) {
                // The result string of the upload is kept for the images array of the feedback
                // body.
                String result = _back.result;
                uploadUrlList.add(result);
                uploadNum++;
                // With two uploads, the second callback to arrive makes uploadNum 2 and triggers
                // addFeedBack2 exactly once.
                if (uploadNum == uploadList.size()) {
                    addFeedBack2();
                }
            }

            @Override
            public void onError(String msg, String errorCode) {
                // A failed upload still counts, so the feedback is still sent without that image.
                // If every upload fails, the request goes out with no images field.
                uploadNum++;
                if (uploadNum == uploadList.size()) {
                    addFeedBack2();
                }
            }
        });
    }

    private void addFeedBack2() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", mBinding.edtContent.getText().toString() + "");
        jsonObject.addProperty("contact", mBinding.edtPhone.getText().toString() + "");
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        // The timestamp is taken each time the body is built, so a resend after onResetAccount
        // carries a fresh one.
        jsonObject.addProperty("timestamp", System.currentTimeMillis() + "");
        jsonObject.addProperty("type", "ORDER");
        // When no upload succeeded, images is left out of the body entirely rather than sent as an
        // empty array.
        if (uploadUrlList.size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < uploadUrlList.size(); i++) {
                array.add(uploadUrlList.get(i));
            }
            jsonObject.add("images", array);
        }
        // The whole JSON is encrypted with the configured bodyKey and sent as the single field vs,
        // so the request body is {"vs": ciphertext}.
        String content = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("vs", content);
        ApiManager.getInstance().create(AuthApi.class).addFeedbackInfoNew(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParam.toString()), ApiHelper.getHeaderMap()).enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult data) {
                dismissLoading();
                showToast(R.string.toushuchenggong_tips);
                // The screen closes only after the server has accepted the complaint.
                finish();
            }

            @Override
            public void onLoadError(String msg, String errorCode) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onResetAccount() {
                // After an account reset, this logs in again and, if that works, rebuilds and
                // resends the body with the same uploaded image results. The loading indicator
                // stays up throughout.
                ApiHelper.resetAccountLoginCallback(new RequestCallback() {
                    @Override
                    public void success(XResult _back) {
                        addFeedBack2();
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                        dismissLoading();
                        showToast(msg);
                    }
                }, true);
            }
        });
    }

    private void initAdapter() {
        myAdapter = new MyAdapter();
        // The null entry is the add tile; the grid shows it alone until images are picked.
        imageList.add(null);
        mBinding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvImage.setAdapter(myAdapter);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_image_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rlAll.getLayoutParams();
            // Each cell's height is one third of the screen width after subtracting 32dp and 30dp,
            // so every row has the same height.
            layoutParams.height = (DisplayUtils.getWidthPx() - DisplayUtils.dip2px(32) - DisplayUtils.dip2px(30)) / 3;
            holder.rlAll.setLayoutParams(layoutParams);
            // A null or empty entry is the add tile and has no delete icon; any other entry is a
            // local file path that Glide loads.
            if (TextUtils.isEmpty(imageList.get(position))) {
                holder.ivImage.setImageResource(isBlack ? R.mipmap.kf_feedback_img_add_black : R.mipmap.kf_feedback_img_add_white);
                holder.ivDel.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(new File(imageList.get(position))).into(holder.ivImage);
                holder.ivDel.setVisibility(View.VISIBLE);
            }
            // The position is captured from this bind. It still matches the list because every
            // list change calls notifyDataSetChanged, which rebinds all cells.
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the picked path. From [a, b, c], removing b gives [a, c]; the last
                    // entry is now a path, so a placeholder is added back: [a, c, null]. From [a,
                    // null], removing a leaves null last, so the list becomes [null].
                    imageList.remove(position);
                    if (!TextUtils.isEmpty(imageList.get(imageList.size() - 1))) {
                        imageList.add(null);
                    }
                    myAdapter.notifyDataSetChanged();
                    RoundViewDelegate delegate = mBinding.tvRight.getDelegate();
                    if (!TextUtils.isEmpty(mBinding.edtContent.getText().toString())
                            && !TextUtils.isEmpty(mBinding.edtPhone.getText().toString())
                            && imageList.size() > 1) {
                        mBinding.tvRight.setEnabled(true);
                        delegate.setBackgroundColor(0xFF285EF5);
                    } else {
                        mBinding.tvRight.setEnabled(false);
                        delegate.setBackgroundColor(isBlack ? 0xFF333333 : 0xFFCCCCCC);
                    }
                }
            });
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(imageList.get(position))){
                        // Lets the album pick up to the free slots, 4 - size: [null] allows 3, [a,
                        // null] allows 2, [a, b, null] allows 1. Request code 1024 is matched in
                        // onActivityResult.
                        CustomAlbumActivityCustom.actionStart(OrderComplaintActivityCustom.this, 4 - imageList.size(), 1024);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView rlAll;
            ImageView ivImage;
            ImageView ivDel;

            public ViewHolder(View view) {
                super(view);
                rlAll = view.findViewById(R.id.rl_all);
                ivImage = view.findViewById(R.id.iv_image);
                ivDel = view.findViewById(R.id.iv_del);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1024) {
            // SEL_LIST carries the picked file paths; a null or empty list leaves the grid
            // unchanged.
            ArrayList<String> strings = data.getStringArrayListExtra("SEL_LIST");
            if (strings != null && strings.size() > 0) {
                // Drops the trailing placeholder before appending, then adds it back only while
                // fewer than three entries exist. For example, [a, null] plus [b, c] becomes [a,
                // b, c] with no add tile, while [null] plus [a, b] becomes [a, b, null].
                imageList.remove(imageList.size() - 1);
                imageList.addAll(strings);
                if (imageList.size() < 3) {
                    imageList.add(null);
                }
                myAdapter.notifyDataSetChanged();
                // Re-runs the submit enable rule, since the image count has just changed.
                RoundViewDelegate delegate = mBinding.tvRight.getDelegate();
                if (!TextUtils.isEmpty(mBinding.edtContent.getText().toString())
                        && !TextUtils.isEmpty(mBinding.edtPhone.getText().toString())
                        && imageList.size() > 1) {
                    mBinding.tvRight.setEnabled(true);
                    delegate.setBackgroundColor(0xFF285EF5);
                } else {
                    mBinding.tvRight.setEnabled(false);
                    delegate.setBackgroundColor(isBlack ? 0xFF333333 : 0xFFCCCCCC);
                }
            }
        }
    }
}
