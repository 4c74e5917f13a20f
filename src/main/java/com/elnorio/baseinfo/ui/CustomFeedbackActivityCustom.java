/*
 * Collects feedback text, a contact and up to three local images, then sends them in two stages.
 * The add tile in the image grid starts the album picker for the remaining slots, and the picked
 * paths come back in onActivityResult and are appended to imageList. submit validates the text,
 * starts one upload per image and counts finished uploads in uploadNum. When that count reaches
 * imageList.size(), addFeedBack posts the JSON with whatever URLs have arrived in uploadUrlList.
 * The loading view stays up until the feedback request itself answers.
 */
package com.elnorio.baseinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.databinding.ActivityCustomFeedbackBinding;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feedback form: a description of at least 10 characters, a contact and up to three screenshots picked in the album.
 * The screenshots are uploaded first, then the feedback (type "OTHER") is sent with their URLs.
 */
public class CustomFeedbackActivityCustom extends CustomBaseActivity {
    /**
     * Request code that ties the album picker's result to this screen in onActivityResult.
     */
    private static final int PICK_IMAGE = 1024;

    private ActivityCustomFeedbackBinding mBinding;
    /**
     * Local file paths of the picked images in pick order; the grid adapter and the upload loop
     * both read this list.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    /**
     * Server URLs of the uploaded images, added in the order the uploads finish, which can differ
     * from the order in imageList.
     */
    private final ArrayList<String> uploadUrlList = new ArrayList<>();
    /**
     * Number of uploads finished, whether they succeeded or not; reset on every submit.
     */
    private int uploadNum;
    private boolean isBlack;
    private ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBlack = ApiConfig.getInstance().bnConfigBean.isBlack;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_custom_feedback);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.included.rlTop.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mBinding.included.rlTop.setLayoutParams(layoutParams);
        mBinding.included.tvTitle.setText(R.string.feedback);
        mBinding.included.ivBack.setOnClickListener(v -> finish());

        // One text colour and one box colour shared by several views below.
        int text = isBlack ? 0xFFFFFFFF : 0xFF333333, box = isBlack ? 0xFF222222 : 0xFFFFFFFF;
        mBinding.llAll.setBackgroundColor(getColor(isBlack ? R.color.black_detail_bg : R.color.white_detail_bg));
        mBinding.included.ivBack.setImageResource(isBlack ? R.mipmap.kf_back_white : R.mipmap.kf_back);
        mBinding.included.tvTitle.setTextColor(isBlack ? 0xFFFFFFFF : 0xFF3C4348);
        mBinding.tvWentimiaoshu.setTextColor(text);
        mBinding.tvLianxifangshi.setTextColor(text);
        mBinding.tv1.setTextColor(text);
        mBinding.edtContent.setTextColor(text);
        mBinding.edtPhone.setTextColor(text);
        mBinding.rlRound1.getDelegate().setBackgroundColor(box);
        mBinding.rlRound2.getDelegate().setBackgroundColor(box);
        mBinding.view1.setBackgroundColor(isBlack ? 0xFF333333 : 0xFFDFDFDF);
        // The submit button uses the same blue in both themes.
        mBinding.tvRight.getDelegate().setBackgroundColor(0xFF285EF5);

        imageAdapter = new ImageAdapter();
        // With three columns, the tiles fit on one row: up to three images, or fewer images plus
        // the add tile.
        mBinding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvImage.setAdapter(imageAdapter);
        mBinding.tvRight.setOnClickListener(v -> submit());
    }

    private void submit() {
        // length counts UTF-16 chars, spaces included: 9 characters are rejected and 10 pass. The
        // check returns before showLoading, so no loading view is left behind.
        if (mBinding.edtContent.getText().toString().length() < 10) {
            showToast(R.string.zhishaoshigezifu);
            return;
        }
        // Every path from here ends in addFeedBack, whose two callbacks both dismiss this loading
        // view.
        showLoading();
        // Reset so that a second submit after a failed one counts and collects from zero again.
        uploadNum = 0;
        uploadUrlList.clear();
        // With no images there is nothing to upload, so the text is sent at once.
        if (imageList.isEmpty()) {
            addFeedBack();
            return;
        }
        // Form field sent with each upload request.
        HashMap<String, String> params = new HashMap<>();
        params.put("folderType", "feedback");
        for (String path : imageList) {
            // One request per image, all started in this loop without waiting, so their callbacks
            // may arrive in any order.
            ApiHelper.customFileHttp("/app/common/uploadFile", "multipartFile", new File(path), params, ApiConfig.getInstance().bnConfigBean.headerKey, 120, 120, 120, new RequestCallback() {
                @Override
                public void success(XResult result) {
                    // The URL returned here is what addFeedBack later puts in the images array.
                    uploadUrlList.add(result.result);
                    // Pre-increment: with 3 images, the third callback raises uploadNum to 3 and
                    // triggers the send once.
                    if (++uploadNum == imageList.size()) addFeedBack();
                }

                @Override
                public void onError(String message, String code) {
                    // A failed upload still counts, so the feedback is sent without that image
                    // instead of never being sent.
                    if (++uploadNum == imageList.size()) addFeedBack();
                }
            });
        }
    }

    private void addFeedBack() {
        JsonObject json = new JsonObject();
        json.addProperty("content", mBinding.edtContent.getText().toString());
        json.addProperty("contact", mBinding.edtPhone.getText().toString());
        json.addProperty("type", "OTHER");
        // The images key is left out entirely when no upload succeeded.
        if (!uploadUrlList.isEmpty()) {
            JsonArray images = new JsonArray();
            for (String url : uploadUrlList) images.add(url);
            json.add("images", images);
        }
        ApiHelper.customHttp("app/feedback/addNew", json, new RequestCallback() {
            @Override
            public void success(XResult result) {
                dismissLoading();
                showToast(R.string.feedback_success);
                finish();
            }

            @Override
            public void onError(String message, String code) {
                // On failure the text and picked images stay, and submitting again re-uploads
                // every image from scratch.
                dismissLoading();
                showToast(message);
            }
        });
    }

    /** The chosen screenshots, then an "add" tile while fewer than three are chosen. */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The add tile sits at index imageList.size(), one past the last image, and exists
            // only while getItemCount includes it.
            if (position == imageList.size()) {
                holder.ivImage.setImageResource(isBlack ? R.mipmap.kf_feedback_img_add_black : R.mipmap.kf_feedback_img_add_white);
                holder.ivDel.setVisibility(View.GONE);
                // Passes the number of free slots as the picker's limit, for example 3 - 1 = 2
                // with one image already chosen.
                holder.ivImage.setOnClickListener(v -> CustomAlbumActivityCustom.actionStart(CustomFeedbackActivityCustom.this, 3 - imageList.size(), PICK_IMAGE));
            } else {
                // Glide decodes the picked file straight from its local path.
                Glide.with(mContext).load(new File(imageList.get(position))).into(holder.ivImage);
                holder.ivDel.setVisibility(View.VISIBLE);
                // Holders are recycled, so a holder that was an add tile would still open the
                // picker unless its listener is cleared here.
                holder.ivImage.setOnClickListener(null);
                holder.ivDel.setOnClickListener(v -> {
                    // Removing an image shifts the later ones left; the full refresh rebinds every
                    // position and brings the add tile back once fewer than three remain.
                    imageList.remove(position);
                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemCount() {
            // Two images give 3 items (two images plus the add tile); three images give 3 items
            // and no add tile.
            return imageList.size() < 3 ? imageList.size() + 1 : imageList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            ImageView ivDel;

            public ViewHolder(View view) {
                super(view);
                ivImage = view.findViewById(R.id.iv_image);
                ivDel = view.findViewById(R.id.iv_del);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored when the picker was cancelled, when the result belongs to another request, or
        // when it carries no list.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE && data != null && data.getStringArrayListExtra(CustomAlbumActivityCustom.SEL_LIST) != null) {
            // Appends to the images already chosen; the total stays at three or fewer only if the
            // picker returns no more than the limit passed from the add tile.
            imageList.addAll(data.getStringArrayListExtra(CustomAlbumActivityCustom.SEL_LIST));
            imageAdapter.notifyDataSetChanged();
        }
    }
}
