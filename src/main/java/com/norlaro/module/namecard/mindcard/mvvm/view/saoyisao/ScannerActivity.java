/*
 * Takes a photo with the system camera, or picks an image when no camera app answers, then decodes
 * a QR code or barcode from it with zxing and either returns the text or acts on it. openCamera
 * falls back to openPicture. onActivityResult turns the result into a Bitmap from the camera's
 * extra or from loadPicture, decode reads the code, and handleResult returns the text, opens the
 * card detail screen or shows a toast. The activity then finishes on every path. The only state is
 * returnScannerResult, read from the intent in onCreate.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view.saoyisao;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norlaro.module.namecard.mindcard.mvvm.view.ScannerQRCodeDetailsPageActivity;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: 向系统相机要一张照片(没有相机时从相册选一张图片),用 zxing 识别其中的二维码/条码.
 * <p>
 * return_scanner_result 为 false 时自己处理结果: 名片分享链接
 * (.../Html/BusinessCard/fenxiang.html?id=名片id&fx_type=0|1) 打开扫描名片详情页,
 * 其他内容用 Toast 显示. 为 true 时把识别出的文字以 {@link #EXTRA_SCANNER_RESULT} 返回给调用者.
 * 调用者已申请了 CAMERA 和 WRITE_EXTERNAL_STORAGE 权限. 其余的 extra(缩略图、全屏、激光线、扫描模式)
 * 属于实时取景扫描, 这里用不到.
 */
public class ScannerActivity extends AppCompatActivity {
    /**
     * 返回扫描结果时, 结果文字所在的 extra.
     */
    public static final String EXTRA_SCANNER_RESULT = "scanner_result";

    /**
     * onActivityResult ignores every request code other than these two.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICTURE = 2;
    /**
     * 相册图片解码后的最长边上限, 太大的照片先缩小再识别.
     */
    private static final int MAX_PICTURE_SIDE = 1600;

    private boolean returnScannerResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again on every create, recreation included, because the field is not kept in saved
        // state.
        returnScannerResult = getIntent().getBooleanExtra("return_scanner_result", false);
        // 重建时(相机打开期间页面被回收)相机已经在前台, 不再重复打开
        if (savedInstanceState == null) {
            openCamera();
        }
    }

    private void openCamera() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // 没有相机应用: 从相册选图片
            openPicture();
        }
    }

    /**
     * CATEGORY_OPENABLE limits the choice to content that ContentResolver.openInputStream can
     * read, which loadPicture relies on.
     */
    private void openPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_PICTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("无法启动相机或相册!");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICTURE) {
            return;
        }
        // 取消拍照或选图: 直接关闭
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            // 未指定 EXTRA_OUTPUT 时相机把照片(缩略图)放在 extra "data" 里
            Bundle extras = data.getExtras();
            Object picture = extras == null ? null : extras.get("data");
            if (picture instanceof Bitmap) {
                bitmap = (Bitmap) picture;
            }
        } else if (data.getData() != null) {
            bitmap = loadPicture(data.getData());
        }
        // A missing picture, an unreadable picture and an image with no code all end in the same
        // toast.
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            ToastUtils.show("未识别到二维码");
        } else {
            handleResult(text);
        }
        // In return mode with no code found, setResult was never called, so the caller receives
        // RESULT_CANCELED.
        finish();
    }

    /**
     * In return mode the text goes back as read, even when it is a card link.
     */
    private void handleResult(String text) {
        if (returnScannerResult) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCANNER_RESULT, text));
            return;
        }
        String cardId = cardIdOf(text);
        if (cardId != null) {
            new IntentUtils.Builder(this)
                    .setClass(ScannerQRCodeDetailsPageActivity.class)
                    .putExtra("my_card_name_id", cardId)
                    .build()
                    .startActivity(true);
        } else {
            ToastUtils.show("扫描结果: " + text);
        }
    }

    /**
     * 名片分享链接里的名片id; 不是名片分享链接时为 null.
     */
    static String cardIdOf(String text) {
        Uri uri = Uri.parse(text.trim());
        String path = uri.getPath();
        // isHierarchical comes first because getQueryParameter throws
        // UnsupportedOperationException on opaque URIs such as mailto: ones.
        if (uri.isHierarchical() && path != null && path.endsWith("/BusinessCard/fenxiang.html")) {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return null;
    }

    /**
     * 识别图片中的二维码或条码, 识别不到时为 null.
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * 读取相册图片, 最长边超过 {@link #MAX_PICTURE_SIDE} 时按 2 的幂缩小.
     */
    private Bitmap loadPicture(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PICTURE_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Logger.d(e.getMessage());
            return null;
        }
    }
}
