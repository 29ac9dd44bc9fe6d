/*
 * Shared base for the app tests: it starts one test server per JVM and points the app at it
 * through a system property, signs users in through the login route, and pumps the main looper,
 * where network answers are delivered. The other helpers build on this: they wait for conditions,
 * click views by text, start the activities the app asked for, rebind adapter rows and answer the
 * image cropper. Server calls made with the token strings these helpers build go straight to the
 * server, not through the app.
 */
package com.norlaro.namecard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.jiujiudai.library.mvvmbase.component.router.RouterManager;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.MultiItemTypeAdapter;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;
import server.Server;

/**
 * Base of the job tests: the server stand-in on a free port of this machine (the app finds it
 * through the setting namecard.server), sign-in through the app's login route, and waiting for
 * the app's network answers, which come back on the main looper.
 */
public abstract class AppTestSupport {
    /**
     * Static and only set while null, so every test class in the same JVM shares one server and
     * its data.
     */
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port; baseUrl then reports the one chosen.
            server = Server.start(0);
        }
        System.setProperty("namecard.server", server.baseUrl());
    }

    /** Signs in the phone through the login route, as a tap that needs sign-in does. */
    protected static void signIn(String phone) {
        // The login route reads the phone from this property, so signing in needs no login screen.
        System.setProperty(RouterManager.PHONE_PROPERTY, phone);
        RouterManager.getInstance().build(RouterManager.PATH_LOGIN).navigation();
        waitFor(UserInfoStatusConfig::isLogin);
    }

    /** Saves a card as the signed-in user (mine or someone's); more: further JSON fields, each led by a comma. */
    protected static String saveCard(boolean mine, String name, String mobile, String more) {
        // name, mobile and more are spliced into the JSON unescaped, so they must not contain
        // quotes or backslashes; for example, more = ",\"telephone\":\"010-8\"" adds one field.
        String answer = server.call(mine ? "savemyvisitingcardinfo" : "savevisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserId() + "\",\"id\":\"\",\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\"" + more + "}");
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("id").getAsString();
    }

    /** Whether a view under root shows exactly this text. */
    protected static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activity the app asked to start last, as the system would; checks its class. */
    protected static <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent fails too, so a flow that started nothing reports what it got rather than
        // throwing.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not the Robolectric clock, so moving the shadow clock
        // does not shorten the wait.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after every idle, so a condition already true returns after
            // a single pass.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // The 50 ms pause gives background network threads time to post their answers to the
            // main looper.
            sleep();
        }
    }

    /** Runs the main looper for a while, so that answers under way arrive. */
    protected static void settle() {
        // Ten passes of 50 ms each, about half a second, with no condition to end early.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Clicks the first view under root whose text is text (dialog buttons have no ids). */
    protected static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the search text, so the first such view is clicked,
        // even if its text is longer.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            fail("no view with text " + text);
        }
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, a second after the last tap (throttled clicks take one a second). */
    /** Binds row 0 and then row 1 to one holder, as a recycled row is bound again while scrolling. */
    protected static ViewHolder reboundHolder(Activity activity, MultiItemTypeAdapter<?> adapter) {
        // The holder is made for row 0's view type inside a bare FrameLayout, so row 1 must share
        // that type to be bound into it.
        ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Runs work posted by the first bind, such as an image load, before the second bind, so a
        // late result cannot hide the rebind.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.bindViewHolder(holder, 1);
        return holder;
    }

    protected static void tap(View view) {
        // 1100 ms is just over a second, so a throttle that lets one click through per second
        // accepts this one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the crop screen the app has just opened: the user picks a photo (a drawn PNG) and
     * taps the crop button; its result goes back to the app's activity.
     */
    protected static void cropPhoto(Activity app) throws Exception {
        Intent cropIntent = shadowOf(app).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        File photo = new File(crop.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the crop screen's own picture request with the drawn 320 by 200 blue PNG, as a
        // gallery pick would.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ViewGroup bar = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        bar = (ViewGroup) bar.getChildAt(1);
        bar.getChildAt(1).performClick();
        // Clears what the app started so far, so a later startedActivity sees only what the crop
        // result itself starts.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static void sleep() {
        try {
            // An interrupt ends the pause early and the interrupt flag is set again, so the caller
            // can still see it.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
