/*
 * Shows the user's own card: a head image, a name, a position and a QR code image, all taken from
 * intent extras. The QR image is loaded through Glide, shown, and kept in a field so it can be
 * saved later. The title bar's right icon opens a bottom sheet. The sheet is built on the first
 * tap and reused after that. From the sheet the user can start the scanner or write the QR bitmap
 * to a JPEG file. Both the sheet's scan entry and the on-screen scan view go through
 * requestPermissions, which asks for camera and storage access before launching ScannerActivity.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.config.AppConfig;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.file.FileUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityMyQrcodeBinding;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.view.saoyisao.ScannerActivity;
import com.norlaro.module.namecard.widget.mindcard.ButtomDialogView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyQRCodeActivity extends BaseBindingActivity<ActivityMyQrcodeBinding> {
    /**
     * Stays null until Glide's onResourceReady runs from initData; the save action reads whatever
     * it holds at the moment of the click.
     */
    private Bitmap qrBitmap;
    private ButtomDialogView bottomDialog;
    private AppCompatTextView richScanText;
    private AppCompatTextView saveQrText;
    private AppCompatTextView cancelText;
    /**
     * True until the first tap on the right icon. That tap inflates the dialog layout and fills
     * bottomDialog and the three text fields, which later taps reuse.
     */
    private boolean firstOpen = true;

    /**
     * Asks for camera and storage write together and handles each Permission result on its own. A
     * granted result launches ScannerActivity with a fixed set of scanner extras. A denied one
     * shows one of two toasts, depending on whether the system will still ask again.
     */
    private void requestPermissions() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(permission -> { // will emit 2 Permission objects
                    if (permission.granted) {
                        new IntentUtils.Builder(mContext)
                                .setClass(ScannerActivity.class)
                                .putExtra("return_scanner_result", false)
                                .putExtra("EXTRA_SHOW_THUMBNAIL", false)
                                .putExtra("EXTRA_SCAN_FULL_SCREEN", false)
                                .putExtra("EXTRA_HIDE_LASER_FRAME", false)
                                .putExtra("extra_laser_line_mode", 1)
                                .putExtra("extra_scan_mode", 0)
                                .build()
                                .start(true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("权限被拒绝了,可能无法启动相机或相册!");
                    } else {
                        // Denied permission without ask never again
                        ToastUtils.show("权限永久被拒绝了,无法启动相机或相册!");
                    }
                }, throwable -> {
                    // Request errors are only logged; the user sees no toast.
                    Logger.d(throwable.getMessage());
                });
    }

    @Override
    protected void initListener() {
        RxViewUtils.clicks(binding.titlebar.ivBack, v -> closeActivity());
        // The dialog's three click listeners are set up inside this handler, after the first-open
        // branch has assigned cancelText, richScanText and saveQrText. Placing them before that
        // branch would hand null views to RxViewUtils on the first tap.
        RxViewUtils.clicks(binding.titlebar.ivRight, v -> {
            //首次弹出时创建对话框
            if (firstOpen) {
                firstOpen = false;
                View myQrCodeView = getLayoutInflater().inflate(R.layout.dialog_mind_card_my_qrcode, null);
                bottomDialog = new ButtomDialogView(mContext, myQrCodeView, true, true);
                richScanText = myQrCodeView.findViewById(R.id.tv_rich_scan);
                saveQrText = myQrCodeView.findViewById(R.id.tv_save_qr_code);
                cancelText = myQrCodeView.findViewById(R.id.tv_cancle);
                bottomDialog.show();
            } else {
                bottomDialog.show();
            }
            RxViewUtils.clicks(cancelText, view -> bottomDialog.dismiss());
            RxViewUtils.clicks(richScanText, view -> {
                bottomDialog.dismiss();
                // The sheet is dismissed before the permission request starts, so it is not left
                // open behind the prompt or the scanner.
                requestPermissions();
            });
            RxViewUtils.clicks(saveQrText, view -> {
                // The write runs on the io scheduler and the toast on the main thread. A failed
                // write is logged and toasted.
                Observable
                        .just(qrBitmap)
                        .map(bitmap -> {
                            File fileDir = new File(AppConfig.SAVE_IMAGE_PATH);
                            // The file name is the current milliseconds plus ".jpg", for example
                            // 1234567890123.jpg, so each save gets a new name unless two saves
                            // land in the same millisecond.
                            FileUtils.saveBitmap(mContext, bitmap, System.currentTimeMillis() + ".jpg", fileDir);
                            return bitmap;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> ToastUtils.show("保存成功"),
                                throwable -> {
                                    Logger.d("bean--->" + throwable);
                                    ToastUtils.show("保存失败");
                                });
                // This runs right after subscribing, so the sheet closes without waiting for the
                // write or its toast.
                bottomDialog.dismiss();
            });
        });
        RxViewUtils.clicks(binding.tvScanner, v -> requestPermissions());
    }

    @Override
    protected void initData() {
        String head = this.getIntent().getStringExtra("my_card_head_portrait_url");
        String qrCode = this.getIntent().getStringExtra("my_card_qrcode_url");
        String name = this.getIntent().getStringExtra("my_card_name");
        String position = this.getIntent().getStringExtra("my_card_position");

        // The head image loads only for a non-empty path; otherwise civHead keeps whatever the
        // layout gives it.
        if (head != null && !head.isEmpty()) {
            Glide.with(mContext).load("https://images.example/" + head).into(binding.civHead);
        }

        // asBitmap with a SimpleTarget hands the decoded Bitmap to a callback instead of binding
        // it straight to an ImageView, so the same bitmap is both displayed and stored in qrBitmap
        // for saving.
        Glide.with(mContext).load("https://images.example/" + qrCode).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                qrBitmap = resource;
                binding.ivQrCode.setImageBitmap(resource);
            }
        });

        binding.tvName.setText(name);
        binding.tvPosition.setText(position);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initStatusBar() {
        // From API 23 the status bar is painted white with light-mode icons, since light status
        // bar icons need that level; older versions get a translucent bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void initView() {
        binding.titlebar.tvTitle.setText("我的二维码");
        binding.titlebar.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebar.titleLayout.setBackgroundColor(mResources.getColor(R.color.base_colorWhite));
        binding.titlebar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebar.ivRight.setImageDrawable(mResources.getDrawable(R.drawable.mpgl_gengduo3x));
        binding.titlebar.ivRight.setVisibility(View.VISIBLE);

    }
}
