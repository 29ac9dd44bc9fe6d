/*
 * Drives the paper-card photo upload from the home page: a signed-in user with a card opens the
 * upload page, picks a red front and a blue back through the image cropper, and submits. The
 * helpers feed the cropper: photo writes a one-colour PNG to app files, pick carries it through
 * the crop screen and back to the page, and servedColor reads back what the server stored. The
 * test ends by checking that the success dialog closes the page, that the card page changes its
 * label, and that the stored front and back keep their colours.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.namecard.AppTestSupport;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = UploadOrViewPaperPhotosActivityTest.DecodingImagesMedia.class)
public class UploadOrViewPaperPhotosActivityTest extends AppTestSupport {

    /** Robolectric's own MediaStore.Images.Media.getBitmap answers a blank fake; this decodes the image. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingImagesMedia {
        /**
         * Replaces Robolectric's getBitmap so the cropper gets the real pixels of the file behind
         * the uri, opened through the resolver and decoded by BitmapFactory.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A photo of a paper card on the phone, in one colour. */
    private static Uri photo(String name, int color) throws Exception {
        // A 300 by 180 PNG filled with one colour; PNG is lossless, so only the server's handling
        // can change the colour.
        Bitmap bitmap = Bitmap.createBitmap(300, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the slot, picks the photo in the cropper and taps its crop button. */
    private static void pick(Activity page, View slot, Uri photo) {
        slot.performClick();
        settle();
        ShadowActivity.IntentForResult toCrop = shadowOf(page).getNextStartedActivityForResult();
        // The crop screen is built from the page's request and in turn asks for a picture; that
        // request is answered with the photo uri, as a gallery would.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop.intent).setup().get();
        Intent chooser = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // The crop button is found by position (child 1 of child 1 of the content root's first
        // child), since the crop screen's bar buttons are reached here without an id.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // Hands the crop screen's result code and intent back to the page under the request it
        // made, closing the round trip.
        shadowOf(page).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void uploadsFrontAndBackOfMyPaperCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13925000001");
        String id = JsonParser.parseString(server.call("savemyvisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserToken() + "\",\"name\":\"孙七\",\"mobile\":\"13925000001\"}"))
                .getAsJsonObject().get("id").getAsString();
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.layoutEighth.getVisibility() == View.VISIBLE);
        home.mBinding.layoutSixth.performClick();
        MyBusinessCardActivity card = startedActivity(MyBusinessCardActivity.class);
        waitFor(() -> card.mBinding.tvUploadOrLookOver.getText().toString().equals("上传纸质名片"));
        card.mBinding.llLookZhiZhiZhaoPian.performClick();
        UploadOrViewPaperPhotosActivity page = startedActivity(UploadOrViewPaperPhotosActivity.class);

        // Front first, then back: after both, the back image shows and the empty front slot is
        // hidden.
        pick(page, page.binding.uploadZmLayout, photo("front.png", Color.RED));
        pick(page, page.binding.uploadFmLayout, photo("back.png", Color.BLUE));
        assertEquals(View.VISIBLE, page.binding.uploadFmImage.getVisibility());
        assertEquals(View.GONE, page.binding.uploadZmLayout.getVisibility());
        // This click sends both photos; the success dialog shows only once the server's answer
        // comes back on the main looper.
        page.binding.reUploadText.performClick();
        ArrayList<View> ok = new ArrayList<>();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.getWindow().getDecorView().findViewsWithText(ok, "上传成功", View.FIND_VIEWS_WITH_TEXT);
            return dialog.isShowing() && !ok.isEmpty();
        });
        // findViewsWithText appends, so the list already holds the success text from the wait;
        // when the wait matched once, index 1 is the confirm button.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(1).performClick();
        assertTrue(page.isFinishing());

        waitFor(() -> card.mBinding.tvUploadOrLookOver.getText().toString().equals("查看纸质照片"));
        JsonObject stored = JsonParser.parseString(server.call("getmyvisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"id\":\"" + id + "\"}")).getAsJsonObject();
        // The front and back paths come from the card record the server now returns; each is
        // fetched and sampled at its centre.
        int front = servedColor(stored.get("frontUrl").getAsString());
        int back = servedColor(stored.get("reverSesideUrl").getAsString());
        // The bounds leave room for any re-encoding on the server while still telling the red
        // front from the blue back.
        assertTrue(Color.red(front) > 200 && Color.blue(front) < 60 && Color.blue(back) > 200 && Color.red(back) < 60);
    }

    /** The colour in the middle of the image the server serves under path. */
    private static int servedColor(String path) throws Exception {
        // An empty path would mean the server stored no image for that side.
        assertNotEquals("", path);
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            Bitmap image = BitmapFactory.decodeStream(in);
            // Samples the pixel at half the width and half the height, so a margin or rounded edge
            // added around the image does not count.
            return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        }
    }
}
