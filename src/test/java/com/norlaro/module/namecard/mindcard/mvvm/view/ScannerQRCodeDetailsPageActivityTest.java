/*
 * Walks the scan-a-card flow end to end against the test server: one user publishes a card,
 * another signs in to the app, photographs the card's QR code, sees the card page, saves it to the
 * device contacts and opens the editor. A second test feeds a code that is not a card share link
 * and expects the scanner to close without opening a card page. A third opens the page for an id
 * the server does not know and checks that every action is refused with the same toast.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.mvvm.view.saoyisao.ScannerActivity;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import device.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerQRCodeDetailsPageActivityTest extends AppTestSupport {

    @Test
    public void scanningACardsQrCodeOpensItRecordsAVisitAndOffersItsActions() throws Exception {
        // Registers the contacts provider class from device under the contacts authority, so that
        // saving to the address list writes rows that the helper reading the contacts can see
        // later.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        // The owner signs in only on the server side, not in the app; element 1 of the answer is
        // used as the token for the owner's own calls.
        String[] owner = server.signIn("13900001802");
        String answer = server.call("savemyvisitingcardinfo", "{\"token\":\"" + owner[1]
                + "\",\"id\":\"\",\"name\":\"冯一\",\"mobile\":\"13900001802\",\"telephone\":\"010-8\"}");
        String cardId = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("id").getAsString();
        signIn("13900001801");
        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        home.mBinding.iconFirst.performClick();
        // The home icon opens a popup window, and its scan item starts the scanner, which then
        // asks for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_more_sao_sao).performClick();
        ScannerActivity scanner = startedActivity(ScannerActivity.class);

        // the camera: a photo of the card's QR code as the server made it
        try (InputStream png = new URL(server.baseUrl() + "qrcode/" + cardId + ".png").openStream()) {
            // Answers the camera request with the decoded PNG under the "data" extra, as a camera
            // app returns a thumbnail, so the scanner decodes the very image the server made.
            shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", BitmapFactory.decodeStream(png)));
        }
        ScannerQRCodeDetailsPageActivity page = startedActivity(ScannerQRCodeDetailsPageActivity.class);
        waitFor(() -> page.binding.flContentMyCard.getVisibility() == View.VISIBLE);
        assertEquals("冯一", page.binding.tvName.getText().toString());
        // The server records the scan as a visit to the owner's card, with the scanner's phone as
        // its name, the card marked unsaved and the scan as its source.
        String visits = server.call("getaccessrecordinfo", "{\"token\":\"" + owner[1] + "\",\"accessType\":\"bfw\"}");
        assertTrue(visits, visits.contains("\"name\":\"13900001801\",\"ismyCard\":\"未保存\",\"source\":\"扫描二维码\""));

        page.binding.tvSaveToAddressList.performClick();
        // The contact rows must be exactly a name row and two phone rows, typed 2 for the mobile
        // and 3 for the telephone (the ContactsContract mobile and work phone types).
        waitFor(() -> MyUserBusinessCardActivityTest.contacts(RuntimeEnvironment.getApplication().getContentResolver())
                .equals(Arrays.asList("name 冯一 null", "phone_v2 13900001802 2", "phone_v2 010-8 3")));
        page.binding.titlebar.tvRight.performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(EditorMyUserCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("mind_card_add_scanner"));
    }

    @Test
    public void aCodeThatIsNoCardsShareUrlOpensNoCard() throws Exception {
        // Draws a 200 by 200 QR code of a share-style URL pixel by pixel into a bitmap, since a
        // BitMatrix cannot be handed to the scanner directly.
        BitMatrix code = new QRCodeWriter().encode("https://share.example/other.html?id=5", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The scanner is started directly, with return_scanner_result set to false, so it must act
        // on the code itself rather than hand it back to a caller.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                new Intent().putExtra("return_scanner_result", false)).setup().get();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        assertTrue(scanner.isFinishing());
        // the camera is the last activity it started: no card page
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(scanner).getNextStartedActivity().getAction());
    }

    @Test
    public void aCardThatIsGoneOpensNoEditorAndSendsNothing() {
        signIn("13900001803");
        // Starts the details page with id "404", which the server knows as no card; the page still
        // shows its content frame, and the toast explains why it is empty.
        ScannerQRCodeDetailsPageActivity page = Robolectric.buildActivity(ScannerQRCodeDetailsPageActivity.class,
                new Intent().putExtra("my_card_name_id", "404")).setup().get();
        waitFor(() -> page.binding.flContentMyCard.getVisibility() == View.VISIBLE);
        assertEquals("名片不存在", ShadowToast.getTextOfLatestToast());
        page.binding.titlebar.tvRight.performClick();
        page.binding.tvDiShangMyCard.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("名片不存在", ShadowToast.getTextOfLatestToast());
    }
}
