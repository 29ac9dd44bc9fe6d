/*
 * Checks the own-card QR page. After a card with a position is saved, the home page's last entry
 * opens the page, the name and position are shown, the code image loads, and the save action in
 * the top-right menu writes a JPEG. A loader registered with the image library before anything
 * loads redirects every image URL to the test server, so the code bitmap comes from the same
 * server that stores the card. Native graphics mode lets the decoded bitmap report real
 * dimensions.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import cn.jiujiudai.library.mvvmbase.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQRCodeActivityTest extends AppTestSupport {

    @Test
    public void myQrCodePageShowsTheServersCodeAndSavesIt() {
        // the image hosts of the app answered by the server stand-in (a setting of the test)
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return (StreamModelLoader<GlideUrl>) (url, width, height) -> new HttpUrlFetcher(
                                new GlideUrl(url.toStringUrl().replaceFirst("^https?://[^/]+/", server.baseUrl())));
                    }

                    @Override
                    public void teardown() {
                    }
                });
        signIn("13900001701");
        // Section and address are empty, so the position line shows only the position.
        saveCard(true, "郑十", "13900001701", ",\"companyInfo\":[{\"companyName\":\"乙公司\",\"section\":\"\",\"position\":\"总监\",\"address\":\"\"}]");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.layoutEighth.getVisibility() == View.VISIBLE);
        home.mBinding.layoutEighth.performClick();
        MyQRCodeActivity page = startedActivity(MyQRCodeActivity.class);
        assertEquals("郑十", page.binding.tvName.getText().toString());
        assertEquals("总监", page.binding.tvPosition.getText().toString());
        // The image loads asynchronously, so the test waits until the view holds a bitmap drawable
        // before measuring it.
        waitFor(() -> page.binding.ivQrCode.getDrawable() instanceof BitmapDrawable);
        assertEquals(400, ((BitmapDrawable) page.binding.ivQrCode.getDrawable()).getBitmap().getWidth());

        page.binding.titlebar.ivRight.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_qr_code).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save is also checked on disk: at least one .jpg file must exist in the app's image
        // save directory.
        assertTrue(new File(AppConfig.SAVE_IMAGE_PATH).list((dir, name) -> name.endsWith(".jpg")).length > 0);
    }
}
