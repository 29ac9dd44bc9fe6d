/*
 * Fills in the feedback form, then answers the picker started by the add-image button with a local
 * picture through the activity-result path. It then submits and reads the newest feedback entry
 * the server stored. The test checks that each form field arrived under its server parameter name
 * and that the picture arrived as an uploaded path.
 */
package com.norlaro.namecard.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norlaro.namecard.AppTestSupport;
import com.norlaro.namecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

/** Feedback with a picture picked from the gallery reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class UserSuggestActivityTest extends AppTestSupport {

    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        UserSuggestActivity screen = Robolectric.buildActivity(UserSuggestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_description)).setText("扫描名片时识别不出公司");
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13900002701");
        ((EditText) screen.findViewById(R.id.et_email)).setText("user@mail.example");

        // A 4 by 4 PNG in the activity's cache directory stands for the gallery pick. Its file URI
        // is what the result carries back.
        File picture = new File(screen.getCacheDir(), "screenshot.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        screen.findViewById(R.id.iv_add_image).performClick();
        // The click must start an activity for result. Answering that same request keeps the
        // request code the screen expects.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // One adapter item shows the picture was added to the list before submitting.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_images)).getAdapter().getItemCount());

        screen.findViewById(R.id.tv_submit).performClick();
        // The screen finishes on a successful submit, so finishing is the signal to check the
        // toast and the server.
        waitFor(screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Takes the newest entry, so any feedback stored earlier does not matter.
        Map<String, String> stored = server.feedback().get(server.feedback().size() - 1);
        assertEquals("扫描名片时识别不出公司", stored.get("miaoshu"));
        assertEquals("13900002701", stored.get("mob"));
        assertEquals("user@mail.example", stored.get("email"));
        assertEquals("android", stored.get("ostype"));
        // The pattern accepts only upload/, one or more digits and .png, for example
        // upload/17.png, so a local file path would fail.
        assertTrue(stored.get("images").matches("upload/\\d+\\.png"));
    }
}
