/*
 * Lets the user pick one or more local images from device albums and returns their file paths to
 * the calling activity. A caller starts it through actionStart with a selection limit. onCreate
 * reads the extras, builds the UI, and then calls checkImagePermission, which decides the access
 * level, asks for a permission if none is held, and loads albums through GalleryUtil into
 * imageList, the data behind the three-column grid. Taps in the grid edit selImageList, the title
 * bar swaps albums through AlbumPopup, and the done button hands selImageList back as SEL_LIST.
 * Returning from a permission prompt or the settings screen goes through refreshPermission, which
 * re-checks access and reloads the albums.
 */
package com.elnorio.baseinfo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.GalleryAlbum;
import com.elnorio.baseinfo.databinding.ActivityCustomAlbumBinding;
import com.elnorio.baseinfo.dialog.AlbumPopup;
import com.elnorio.baseinfo.utils.BitmapUtils;
import com.elnorio.baseinfo.utils.GalleryUtil;
import com.elnorio.baseinfo.utils.TextUtils;
import com.elnorio.baseinfo.utils.UtilsClick;
import com.elnorio.baseinfo.weight.ShimmerLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.roundview.RoundViewDelegate;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomAlbumActivityCustom extends CustomBaseActivity {


    private ActivityCustomAlbumBinding mBinding;

    /**
     * Null until the first album load finishes, and each reload replaces it. The title click
     * checks for null and empty before opening the album popup.
     */
    List<GalleryAlbum> galleryAlbums;

    /**
     * Created in initAdapter, which onCreate calls before the permission check, so the album-load
     * callbacks can always notify it.
     */
    MyAdapter myAdapter;
    //图片路径
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * imageList above holds the paths of the album now shown and is the adapter's only data
     * source. This list holds the picked paths in pick order and is returned as the SEL_LIST
     * extra. Only grid taps change it, so it survives album switches and reloads. A cell counts as
     * picked when its path string equals an entry here.
     */
    private ArrayList<String> selImageList = new ArrayList<>();
    //图片全量权限标识
    private int permissionType;

    /**
     * Accent color from the remote config. It is used for the permission button, for the done
     * button while something is picked, and for the circle behind a checked image.
     */
    int rightColor;
    /**
     * Maximum number of images that may be picked. The value 1 switches the grid to single-select
     * mode, where a new tap replaces the previous pick. onCreate sets it from SEL_NUM and defaults
     * to 1.
     */
    private int selNum = 0;
    /**
     * Only chooses the header image in onCreate; it has no effect on which images are listed or
     * may be picked.
     */
    private int album_type = 0;
    /**
     * Values for the album_type extra. Any other value gets the same header image as
     * ALBUM_TYPE_YULE.
     */
    public  static final  int   ALBUM_TYPE_YULE                = 0;
    public  static final  int   ALBUM_TYPE_BANGONG                = 1;
    public  static final  int   ALBUM_TYPE_JIAOYU                = 2;


    //从activity里获取权限结果
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The launcher is registered in a field initializer so registration happens
                    // before the activity starts, as the Activity Result API requires. The granted
                    // flag is ignored because refreshPermission re-reads every permission. That
                    // also picks up a READ_MEDIA_VISUAL_USER_SELECTED grant, which the flag for
                    // the requested permission does not report.
                    refreshPermission();
                }
            }));


    // 启动相册选择
    public static final String SEL_NUM = "SEL_NUM";

    /**
     * Starts the picker with the default header, and only when UtilsClick.isFastClick() returns
     * true. The caller receives the picked paths in SEL_LIST through its onActivityResult under
     * showRequestCode.
     */
    public static void actionStart(AppCompatActivity context, int sel_num, int showRequestCode) {
        if (UtilsClick.isFastClick()) {
            Intent intent = new Intent(context, CustomAlbumActivityCustom.class);
            intent.putExtra(CustomAlbumActivityCustom.SEL_NUM, sel_num);
            context.startActivityForResult(intent, showRequestCode);
        }
    }

    // 启动相册选择  album_type 0娱乐  1办公  2教育
    public static void actionStart(AppCompatActivity context, int sel_num, int album_type, int showRequestCode) {
        // Same as the three-argument form, but it also passes album_type under the literal key
        // "album_type", which onCreate reads back. The values 0, 1 and 2 pick different header
        // images.
        if (UtilsClick.isFastClick()) {
            Intent intent = new Intent(context, CustomAlbumActivityCustom.class);
            intent.putExtra(CustomAlbumActivityCustom.SEL_NUM, sel_num);
            intent.putExtra("album_type", album_type);
            context.startActivityForResult(intent, showRequestCode);
        }
    }

    /**
     * Key of the ArrayList<String> of picked paths that the done button puts in the result intent.
     */
    public static final String SEL_LIST = "SEL_LIST";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_custom_album);


        //设置标题栏顶部间距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rlTop.getLayoutParams();
        // Pushes the top bar below the status bar. The cast requires rlTop's parent in
        // activity_custom_album to be a LinearLayout.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mBinding.rlTop.setLayoutParams(layoutParams);
        // A missing SEL_NUM extra gives single-select mode.
        selNum = getIntent().getIntExtra(SEL_NUM, 1);
        album_type = getIntent().getIntExtra("album_type", ALBUM_TYPE_YULE);
        switch (album_type){
            case ALBUM_TYPE_JIAOYU://教育
                mBinding.ivAlbumType.setImageResource(R.mipmap.alubm_type_jiaoyu);
                break;
            case ALBUM_TYPE_BANGONG://办公
                mBinding.ivAlbumType.setImageResource(R.mipmap.alubm_type_bangong);
                break;
            case ALBUM_TYPE_YULE://娱乐
            default:
                mBinding.ivAlbumType.setImageResource(R.mipmap.alubm_type_yule);
                break;
        }


        // The adapter and click handlers must exist before checkImagePermission, because the album
        // load it may start calls myAdapter.notifyDataSetChanged when it finishes.
        initView();
        initClick();
        initAdapter();

        // Passing true lets the check launch a runtime permission request when no image access is
        // held.
        checkImagePermission(CustomAlbumActivityCustom.this, true);
    }


    private void initView() {
        // Both permission texts are built from the configured app name, so ApiConfig's
        // bnConfigBean must be filled before this activity opens.
        mBinding.tvImagePermissionTxt.setText(ApiConfig.getInstance().bnConfigBean.showAppName+getString(R.string.image_permission_txt));
        mBinding.tvPermissionTips.setText("请允许 "
                +ApiConfig.getInstance().bnConfigBean.showAppName
                + " 访问并选择您的照片，为您提供相应的服务");

        rightColor = ApiConfig.getInstance().bnConfigBean.albumColor;
        String str = ApiConfig.getInstance().bnConfigBean.albumBtnStr;
        // The done button keeps its layout text when the configured label is null or empty.
        if(!TextUtils.isEmpty(str))
        {
            mBinding.tvRight.setText(str);
        }
        //设置按钮背景颜色
        RoundViewDelegate userBtnDelegate = mBinding.tvOpenPermission.getDelegate();
        userBtnDelegate.setBackgroundColor(rightColor);
    }

    private void initAdapter() {
        myAdapter = new MyAdapter();
        // Three images per row.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.recyclerView.setAdapter(myAdapter);
    }

    private void initClick() {
        //返回
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开启权限
        mBinding.tvOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启权限
                Uri uri = Uri.parse("package:" + ApiConfig.getInstance().bnConfigBean.packageName);
                // Opens the system settings page for the configured package name. Request code 101
                // is matched in onActivityResult, which re-checks permissions when the user comes
                // back.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivityForResult(intent, 101);
            }
        });
        // 完成按钮
        mBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing picked is ignored, so the caller only receives RESULT_OK with
                // at least one path. ivBack finishes without calling setResult.
                if (selImageList.size() > 0) {
                    Intent intent = new Intent();                   //创建Intent用于数据传递
                    intent.putStringArrayListExtra(SEL_LIST, selImageList);
                    setResult(RESULT_OK, intent);                   //将数据交回目标Activity
                    finish();
                }
            }
        });

        mBinding.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until at least one album has loaded.
                if (galleryAlbums != null && galleryAlbums.size() > 0) {

                    AlbumPopup albumPopup = new AlbumPopup(CustomAlbumActivityCustom.this, galleryAlbums, new AlbumPopup.AlbumInterfaces() {
                        @Override
                        public void setAlbum(String albumName) {
                            // Each album whose name equals the chosen one replaces the grid
                            // contents, so with duplicate names the last match wins. If no name
                            // matches, only the title changes. The selection is kept, so picks
                            // from other albums still count toward selNum.
                            mBinding.tvTitle.setText("" + albumName);
                            for (int i = 0; i < galleryAlbums.size(); i++) {
                                if (albumName.equals(galleryAlbums.get(i).name)) {
                                    imageList.clear();
                                    imageList.addAll(galleryAlbums.get(i).imagePaths);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    //实例化弹窗
                    BasePopupView popupView = new XPopup.Builder(mContext)
                            .atView(v)                  //点击哪个View作为锚点，显示弹窗 View或者坐标 PointF
                            .isViewMode(true)
                            .popupPosition(PopupPosition.Bottom)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated(BasePopupView popupView) {
                                }

                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {

                                }

                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    // Turns the arrow back as the popup starts closing. This pairs
                                    // with the forward rotation started right after show.
                                    rotateArrow(mBinding.ivArrow, false);
                                }

                                @Override
                                public boolean onBackPressed(BasePopupView popupView) {
                                    return false;
                                }

                                @Override
                                public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                                }

                                @Override
                                public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                                }

                                @Override
                                public void onClickOutside(BasePopupView popupView) {
                                }
                            })
                            .asCustom(albumPopup);  //添加自定义View的弹窗

                    //显示弹窗
                    popupView
                            .show();
                    //箭头动画
                    rotateArrow(mBinding.ivArrow, true);
                }
            }
        });

    }

    //箭头动画
    private void rotateArrow(ImageView view, boolean show) {
        // Opening turns the arrow from 0 to 180 degrees, and closing turns it from 180 to 360,
        // which looks the same as 0. Each open and close pair therefore ends where it began.
        // fillAfter keeps the last angle once the 200 ms animation ends; without it the arrow
        // would snap back to its unrotated drawable.
        float from = show ? 0f : 180f;
        float to = show ? 180f : 360f;
        RotateAnimation rotateAnim = new RotateAnimation(
                from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnim.setDuration(200);
        rotateAnim.setFillAfter(true);
        view.startAnimation(rotateAnim);
    }

    // ==============================================================
    // RecyclerView的 Adapter
    // ==============================================================
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /**
         * Binds imageList entries to grid cells, draws the check mark from selImageList and
         * applies taps to that list. It reads both lists straight from the enclosing activity.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image_list, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Each bind starts the shimmer placeholder and loads the file path with Glide. Both
         * listener callbacks stop and hide the shimmer. They return false so that Glide still
         * handles the result itself, either setting the image on imageView or running its failure
         * handling.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            //加载动画
            holder.shimmerLayout.startShimmerAnimation();
            Glide.with(mContext)
                    .load(new File(imageList.get(position)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.shimmerLayout.stopShimmerAnimation();
                            holder.shimmerLayout.setVisibility(View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.shimmerLayout.stopShimmerAnimation();
                            holder.shimmerLayout.setVisibility(View.GONE);

                            return false;
                        }
                    })
                    .into(holder.imageView);


            //勾
            if (selImageList.contains(imageList.get(position))) {

                // A picked image gets a filled circle in rightColor under the check icon. A new
                // drawable is built on every bind.
                GradientDrawable shape1 = new GradientDrawable();
                shape1.setShape(GradientDrawable.OVAL);//圆形
                shape1.setColor(rightColor);//背景色

                holder.ivCheck.setBackground(shape1);
                holder.ivCheck.setImageResource(R.mipmap.kf_image_check_gou);
            } else {
                holder.ivCheck.setBackgroundResource(R.mipmap.kf_image_uncheck);
                // Resource 0 clears a check icon left over from a recycled holder that showed a
                // picked image.
                holder.ivCheck.setImageResource(0);
            }

            //选择
            holder.rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select mode. Tapping a new, usable image replaces the whole selection
                    // and redraws every cell so the old mark disappears. Tapping the picked image
                    // again does nothing, so once set the selection cannot become empty.
                    if (selNum == 1) {
                        if (!selImageList.contains(imageList.get(position))) {
                            // BitmapUtils.imageIsCanUse decides whether a path may be picked. A
                            // rejected file shows image_error_tip and leaves the selection
                            // unchanged.
                            if (BitmapUtils.imageIsCanUse(imageList.get(position))) {
                                selImageList.clear();
                                selImageList.add(imageList.get(position));
                                myAdapter.notifyDataSetChanged();
                            } else {
                                showToast(R.string.image_error_tip);
                            }
                        }
                    } else {
                        // Multi-select mode toggles the tapped path and redraws only that cell.
                        // Example with selNum 3: after three picks, a fourth tap shows "最多选择3张图片"
                        // and adds nothing. Tapping an already picked image removes it and frees a
                        // slot.
                        if (selImageList.contains(imageList.get(position))) {
                            selImageList.remove(imageList.get(position));
                            myAdapter.notifyItemChanged(position);
                        } else {
                            if (selImageList.size() >= selNum) {
                                showToast("最多选择" + selNum + "张图片");
                            } else {
                                if (BitmapUtils.imageIsCanUse(imageList.get(position))) {
                                    selImageList.add(imageList.get(position));
                                    myAdapter.notifyItemChanged(position);
                                } else {
                                    showToast(R.string.image_error_tip);
                                }
                            }
                        }
                    }

                    // Runs after every tap, even a rejected one, so the done button always matches
                    // the selection. It shows rightColor with white text when something is picked,
                    // and grey with grey text when nothing is.
                    RoundViewDelegate userBtnDelegate = mBinding.tvRight.getDelegate();
                    if (selImageList.size() > 0) {
                        userBtnDelegate.setBackgroundColor(rightColor);
                        mBinding.tvRight.setTextColor(Color.WHITE);
                    } else {
                        userBtnDelegate.setBackgroundColor(0xffebebeb);
                        mBinding.tvRight.setTextColor(0xff999999);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The grid shows exactly the current album's paths. It stays empty until access is
            // held and the first album loads.
            return imageList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView, ivCheck;
            ShimmerLayout shimmerLayout;

            RelativeLayout rlAll;

            /**
             * Looks up the cell views once per holder, so each bind uses the stored references.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image_view);
                shimmerLayout = itemView.findViewById(R.id.shimmer_layout);
                ivCheck = itemView.findViewById(R.id.iv_check);
                rlAll = itemView.findViewById(R.id.rl_all);
            }
        }
    }


    //检查图片权限
    public void checkImagePermission(Context context, boolean showPermission) {
        //Android 13以上检测
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //检测读取图片权限
            boolean readStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            //已获取全部图片权限
            if (readStorage) {
                // permissionType records the access level: 2 for full access through
                // READ_MEDIA_IMAGES, 1 for user-selected photos only, 0 for the legacy
                // READ_EXTERNAL_STORAGE, and -1 for none. Only -1 stops the album load at the end
                // of this method.
                permissionType = 2;
                Log.e("asd", "checkImagePermission: " + ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
            } else {
                //检测读取用户选择图片权限   android14以上权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On Android 14 and up a user may grant only chosen photos. That level still
                    // loads albums, but it shows llPermissionPart so the user can widen access.
                    readStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
                    //根据状态
                    if (readStorage) {
                        permissionType = 1;
                        //权限提示组件
                        mBinding.llPermissionPart.setVisibility(View.VISIBLE);
                    } else {
                        // Checks the legacy storage permission before treating access as denied.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            permissionType = 0;
                        } else {
                            permissionType = -1;
                            // With showPermission false, the method only records the level. With
                            // true, it asks once through the launcher, whose callback runs
                            // refreshPermission, and shows the llPermission prompt in the
                            // meantime.
                            if (showPermission) {
                                //请求权限
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                                } else {
                                    requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                //申请权限提示组件
                                mBinding.llPermission.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Android 13 without READ_MEDIA_IMAGES uses the same legacy fallback and
                    // request as the branch above.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        permissionType = 0;
                    } else {
                        permissionType = -1;
                        if (showPermission) {
                            //请求权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                            } else {
                                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                            //申请权限提示组件
                            mBinding.llPermission.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        } else {
            //Android 13以下
            boolean readStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Below Android 13 only READ_EXTERNAL_STORAGE matters, which gives level 0 or -1.
            if (readStorage) {
                permissionType = 0;
            } else {
                //未开启权限
                permissionType = -1;
                if (showPermission) {
                    //请求权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    //申请权限提示组件
                    mBinding.llPermission.setVisibility(View.VISIBLE);

                }
            }
        }
        // Any level except -1 loads the albums, and the first album fills the grid. A null or
        // empty result leaves imageList as it was.
        if (permissionType != -1) {
            GalleryUtil.getGalleryAlbums(mContext, new GalleryUtil.GalleryInterfaces() {
                @Override
                public void onGalleryAlbumsLoaded(ArrayList<GalleryAlbum> albums) {
                    galleryAlbums = albums;
                    if (galleryAlbums != null && galleryAlbums.size() > 0) {
                        imageList.clear();
                        imageList.addAll(galleryAlbums.get(0).imagePaths);
                        myAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Re-checks access after a permission prompt or the settings screen, and reloads albums when
     * any access exists. Unlike checkImagePermission, it never requests a permission; when access
     * is denied it shows llPermissionPart instead of asking again. It hides llPermissionPart when
     * full or legacy access is held and keeps it visible for user-selected access.
     */
    public void refreshPermission() {
        // The request prompt is hidden first because the user has already answered it.
        mBinding.llPermission.setVisibility(View.GONE);
        //SDK 33以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //获取全部图片权限
            boolean readStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            //已有权限
            if (readStorage) {
                permissionType = 2;
                mBinding.llPermissionPart.setVisibility(View.GONE);
            } else {
                //SDK 34+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    boolean photoPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
                    if (photoPermission) {
                        permissionType = 1;
                        //权限提示组件
                        mBinding.llPermissionPart.setVisibility(View.VISIBLE);
                    } else {
                        //SD卡权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            permissionType = 0;
                            mBinding.llPermissionPart.setVisibility(View.GONE);
                        } else {
                            permissionType = -1;
                            //权限提示组件
                            mBinding.llPermissionPart.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        permissionType = 0;
                        mBinding.llPermissionPart.setVisibility(View.GONE);
                    } else {
                        permissionType = -1;
                        //权限提示组件
                        mBinding.llPermissionPart.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            //SDK 33以下
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permissionType = 0;
                mBinding.llPermissionPart.setVisibility(View.GONE);
            } else {
                permissionType = -1;
                //权限提示组件
                mBinding.llPermissionPart.setVisibility(View.VISIBLE);
            }
        }
        //开启成功
        if (permissionType != -1) {
            // A reload resets the grid to the first album even if another album was chosen.
            // selImageList is kept, and tvTitle is not changed here.
            GalleryUtil.getGalleryAlbums(mContext, new GalleryUtil.GalleryInterfaces() {
                @Override
                public void onGalleryAlbumsLoaded(ArrayList<GalleryAlbum> albums) {
                    galleryAlbums = albums;
                    if (galleryAlbums != null && galleryAlbums.size() > 0) {
                        imageList.clear();
                        imageList.addAll(galleryAlbums.get(0).imagePaths);
                        myAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the settings page. Returning from there
        // re-checks access whatever the result code is.
        if (requestCode == 101) {
            refreshPermission();
        }
    }
}
