/*
 * Lets the user pick, crop and upload photos of the front and back of a paper business card, and
 * shows any photos already stored for it. initView reads the ids and image paths from the
 * launching Intent and gets the view model, and initData then loads any stored photos. Tapping a
 * side asks for camera and storage permission, records the side in pendingRequestCode and opens
 * the crop screen. onActivityResult hands the crop result to handleCropResult, which keeps the
 * image as a string and shows it. The upload text sends both strings through the view model and
 * shows the server's message in a dialog that closes the page.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityUploadOrViewPaperPhotosBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class UploadOrViewPaperPhotosActivity extends BaseBindingActivity<ActivityUploadOrViewPaperPhotosBinding> {

    /**
     * These two codes only tell the sides apart: they are stored in pendingRequestCode and
     * compared in handleCropResult, never passed to an activity start, because the crop screen
     * always returns with CropImage's own request code.
     */
    private static final int requestCodeFront = 0x7a;
    private static final int requestCodeBack = 0x7b;
    private BusinessCardManagementViewModel viewModel;
    //请求Code
    private int pendingRequestCode;
    //本地需上传正面图片
    private String frontImageData = "";
    //本地需上传反面图片
    private String backImageData = "";
    //用户id
    private String userId;
    //名片id
    private String cardNameId;
    /**
     * Passed unchanged to uploadCardImage; nothing else in this class reads it.
     */
    private String uploadOrViewFlag;
    /**
     * Server-side paths read from the Intent; a non-empty path means a photo is already stored and
     * is appended to a fixed base URL in initData.
     */
    private String frontImageUrl;
    private String backImageUrl;

    @Override
    protected void initData() {
        // initData assumes initView has already run, because it calls isEmpty on both paths, which
        // therefore must not be null; an empty path leaves the placeholder layout visible.
        if (!frontImageUrl.isEmpty()) {
            Glide.with(context).load("https://images.example/" + frontImageUrl).into(binding.uploadZmImage);
            binding.uploadZmImage.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.uploadZmLayout.setVisibility(View.GONE);
            binding.uploadZmImage.setVisibility(View.VISIBLE);
        }
        if (!backImageUrl.isEmpty()) {
            Glide.with(context).load("https://images.example/" + backImageUrl).into(binding.uploadFmImage);
            binding.uploadFmImage.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.uploadFmLayout.setVisibility(View.GONE);
            binding.uploadFmImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_or_view_paper_photos;
    }

    @Override
    protected void initListener() {
        RxViewUtils.setOnClick(binding.titlebarBinding.ivBack, view -> finishPage());
        // The placeholder layout and the image view open the same picker, so a photo already shown
        // can be replaced by tapping it.
        RxViewUtils.setOnClick(binding.uploadZmLayout, view -> requestPhoto(requestCodeFront));
        RxViewUtils.setOnClick(binding.uploadZmImage, view -> requestPhoto(requestCodeFront));
        RxViewUtils.setOnClick(binding.uploadFmLayout, view -> requestPhoto(requestCodeBack));
        RxViewUtils.setOnClick(binding.uploadFmImage, view -> requestPhoto(requestCodeBack));
        // Sends whatever strings are held at the moment of the tap; a side not picked in this
        // session is still sent as an empty string.
        RxViewUtils.setOnClick(binding.reUploadText, view -> uploadCardImage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode-->" + requestCode);
        Logger.d("resultCode-->" + resultCode);
        Logger.d("data-->" + data);
        // A cancelled crop or missing data is ignored, so the image already on screen and its
        // string stay as they were.
        if (resultCode == RESULT_OK && data != null) {
            //裁剪返回
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The request code that comes back is CropImage's own, so pendingRequestCode, set
                // just before the crop screen opened, is what selects the front or back side.
                handleCropResult(data, pendingRequestCode);
            }
        }
    }

    @Override
    protected void initStatusBar() {
        // On API 23 and above the status bar turns white with dark icons; older versions get a
        // translucent bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    /**
     * 动态获取相机和相册权限
     */
    private void requestPhoto(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(UploadOrViewPaperPhotosActivity.this);
        // requestEach emits one result per permission, and throttleFirst passes on only the first
        // result in each 500 ms window, so the subscriber may run once for the two permissions.
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Must be stored before the crop screen starts, because onActivityResult
                        // has no other way to know which side was tapped.
                        pendingRequestCode = requestCode;
                        // The crop screen shows guidelines, asks for an output of 800 by 800 and
                        // allows zooming up to 10 times; its result comes back through
                        // onActivityResult.
                        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                                .setRequestedSize(800, 800)
                                .setMaxZoom(10)
                                .setCropMenuCropButtonIcon(R.drawable.mind_card_caijian)
                                .start(UploadOrViewPaperPhotosActivity.this);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("权限被拒绝了,可能无法启动相机或相册!");
                    } else {
                        ToastUtils.show("权限永久被拒绝了,无法启动相机或相册!");
                    }
                }, throwable -> {
                    // A permission error is only logged; the user sees no message.
                    Logger.d("RxPermissions--->" + throwable);
                });
    }

    @Override
    protected void initView() {
        binding.titlebarBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titlebarBinding.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebarBinding.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBinding.tvTitle.setText("查看纸质名片");
        // ViewModelProviders keeps the view model tied to this activity; the user id comes from it
        // rather than from the Intent.
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        userId = viewModel.getUserId();
        Intent intent = getIntent();
        cardNameId = intent.getStringExtra("my_card_name_id");
        // The flag is read here and only forwarded to the upload call.
        uploadOrViewFlag = intent.getStringExtra("upload_or_view_paper_photos_flag");
        frontImageUrl = intent.getStringExtra("mind_card_zm_url");
        backImageUrl = intent.getStringExtra("mind_card_fm_url");
    }

    @Override
    protected void onReady() {

    }

    /**
     * 裁剪返回，handle Crop result
     */
    private void handleCropResult(Intent data, int requestCode) {
        try {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri btImageData = result.getUri();
            // Decodes the whole cropped image from its content URI; a failure here, or in reading
            // the result, jumps to the catch below.
            Bitmap bitmapImageData = MediaStore.Images.Media.getBitmap(getContentResolver(), btImageData);
            String imageData = FileUtils.bitmapToString(bitmapImageData);
            // Two separate checks: a code matching neither side converts the image but stores and
            // shows nothing.
            if (requestCode == requestCodeFront) {
                frontImageData = imageData;
                binding.uploadZmImage.setImageBitmap(bitmapImageData);
                binding.uploadZmImage.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.uploadZmImage.setVisibility(View.VISIBLE);
                binding.uploadZmLayout.setVisibility(View.GONE);
            }
            if (requestCode == requestCodeBack) {
                backImageData = imageData;
                binding.uploadFmImage.setImageBitmap(bitmapImageData);
                binding.uploadFmImage.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.uploadFmImage.setVisibility(View.VISIBLE);
                binding.uploadFmLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure is only printed, so the previous string and image for that side are kept
            // and nothing tells the user.
            e.printStackTrace();
        }
    }

    private void uploadCardImage() {
        viewModel.uploadCardImage(userId, cardNameId, frontImageData, backImageData, uploadOrViewFlag)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request begins emitting, so the loading view
                        // appears first and is hidden in onCompleted or onError.
                        showLoading("上传中");
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading view is hidden and the error logged, but no
                        // dialog appears and the page stays open.
                        Logger.d("uploadMyCardImg--->" + e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only a "suc" result posts the bus event; every other result still falls
                        // through to the same dialog with the server's message.
                        switch (baseEntity.getResult()) {
                            case "suc":
                                // notify subscribers of the successful upload
                                RxBus.getDefault().post(0, 5106);
                                break;
                        }
                        LikeIosDialog.Builder builder = new LikeIosDialog.Builder(context);
                        Resources resources = getResources();
                        builder.setMessage(baseEntity.getMsg());
                        builder.setMessageColor(resources.getColor(R.color.base_colorText3));
                        builder.setMessageSize(18);
                        builder.setPositiveColor(resources.getColor(R.color.base_a3795ff));
                        builder.setPositiveSize(16);
                        builder.setNegativeColor(resources.getColor(R.color.base_colorText6));
                        builder.setNegativeSize(16);
                        // Not cancelable, so the only way out is the confirm button, which
                        // dismisses the dialog and closes the page whatever the result was.
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            finishPage();
                        });
                        Dialog dialog = builder.create();
                        dialog.getWindow().setDimAmount(0.5f);
                        dialog.show();
                    }
                });
    }
}
