/*
 * Drives the signed-in user's own card page from end to end against the test server. A card is
 * saved, the home page is opened and its sixth entry is tapped to reach the page, and then the
 * rendered detail rows, the avatar upload and the share text are checked. A second test opens the
 * page by intent with a card id that belongs to another account and checks that only the server's
 * message appears. rowTexts flattens the detail list into one string per row, so the order of all
 * rows can be compared in one assertion.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyBusinessCardActivityTest extends AppTestSupport {

    @Test
    public void myCardPageShowsRowsInOrderUploadsAvatarAndShares() throws Exception {
        // The number signed in is also the card's mobile, which is why it appears as the first
        // detail row.
        signIn("13900001001");
        // The extra JSON begins with a comma so that it can follow the base fields. Its keys are
        // out of display order (telautogram comes before telephone, and the home number sits
        // inside phoneInfo), and moreInfo ends with an empty entry, so both ordering and skipping
        // are exercised.
        String id = saveCard(true, "李四", "13900001001",
                ",\"telautogram\":\"010-3\",\"telephone\":\"010-2\",\"phoneInfo\":[{\"name\":\"家庭\",\"value\":\"010-1\"}],"
                        + "\"postboxInfo\":[{\"name\":\"邮箱\",\"value\":\"a@b.cn\"}],\"companyInfo\":[{\"companyName\":\"甲公司\","
                        + "\"section\":\"市场部\",\"position\":\"经理\",\"address\":\"一楼\\\\n二号\"}],\"moreInfo\":{\"WX\":[{\"name\":\"微信\","
                        + "\"value\":\"wx1\"}],\"QQ\":[{\"name\":\"QQ\",\"value\":\"123\"}],\"DD\":[{\"name\":\"钉钉\",\"value\":\"dd1\"}],"
                        + "\"WY\":[{\"name\":\"网站\",\"value\":\"w.cn\"}],\"TX\":\"\"}");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        // The home page's last entry becoming visible is taken as the sign that loading has
        // finished, before the sixth entry is tapped.
        waitFor(() -> home.mBinding.layoutEighth.getVisibility() == View.VISIBLE);
        home.mBinding.layoutSixth.performClick();
        MyBusinessCardActivity page = startedActivity(MyBusinessCardActivity.class);
        waitFor(() -> page.mBinding.flContentMyCard.getVisibility() == View.VISIBLE);

        assertEquals("李四", page.mBinding.titlebarBackCardMind.tvTitle.getText().toString());
        assertEquals("甲公司", page.mBinding.tvCompanyName.getText().toString());
        // Display order differs from the JSON: the mobile, the phoneInfo number, telautogram,
        // telephone, the mailbox, the company row, then the moreInfo values. The empty last
        // moreInfo entry yields no row, which gives ten rows. The address escape in the source
        // reaches the JSON as a backslash before n, and the row shows a real line break, so the
        // page turns that pair into a newline.
        assertEquals(Arrays.asList("13900001001", "010-1", "010-3", "010-2", "a@b.cn", "甲公司 市场部经理 一楼\n二号",
                "wx1", "123", "dd1", "w.cn"), rowTexts(page.mBinding.llContentItem));
        assertEquals("上传纸质名片", page.mBinding.tvUploadOrLookOver.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap is expected to start an activity for result. The lines below answer it as if the
        // crop step had returned the PNG's file URI.
        page.mBinding.ivHead.performClick();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap is enough for a decodable image, and native graphics mode makes
            // compress write real PNG bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(png)));
        // The upload finishes asynchronously, so the test polls the server's copy of the card
        // until its photo field holds an uploaded path.
        waitFor(() -> server.call("getmyvisitingcardinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserId()
                + "\",\"id\":\"" + id + "\"}").contains("\"photo\":\"upload/"));

        page.mBinding.llSendCard.performClick();
        // The started activity is a chooser, and the actual share intent travels in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the text is fixed. Here fx_type is 0 for one's own card, while the
        // other-card test in this package expects 1.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\n我分享了\"李四\"的名片给您，点击查看名片详情\nhttps://share.example/Html/BusinessCard/fenxiang.html?id=" + id + "&fx_type=0"));
    }

    @Test
    public void aCardThatIsNotMineShowsTheServersMessageAndNoContent() {
        // server.signIn registers a second account without changing the app's signed-in user. Its
        // second element is used as that account's token.
        String[] other = server.signIn("13900002002");
        // The regex keeps only the digits of the id field in the save response; for example, a
        // response containing "id":"57" yields 57.
        String id = server.call("savemyvisitingcardinfo", "{\"token\":\"" + other[1]
                + "\",\"id\":\"\",\"name\":\"褚三\",\"mobile\":\"13900002002\"}").replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        signIn("13900002001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBusinessCardActivity.class).putExtra("my_card_name_id", id);
        MyBusinessCardActivity page = Robolectric.buildActivity(MyBusinessCardActivity.class, intent).setup().get();
        // The test waits for the toast instead of reading it once, because the card request
        // completes asynchronously.
        waitFor(() -> "名片不存在".equals(ShadowToast.getTextOfLatestToast()));
        // When the card is refused, the content frame stays hidden, so none of the other account's
        // card details are rendered.
        assertEquals(View.GONE, page.mBinding.flContentMyCard.getVisibility());
    }

    /** The text of each detail row (a company row: name, section and position, address). */
    static List<String> rowTexts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            // A row with a tv_name view is a plain label row. Any other row is read as a company
            // row, whose three views are joined with single spaces: name, then section and
            // position, then address.
            texts.add(name != null ? name.getText().toString()
                    : ((TextView) row.findViewById(R.id.tv_company_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_company_section_position)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_company_address)).getText());
        }
        return texts;
    }
}
