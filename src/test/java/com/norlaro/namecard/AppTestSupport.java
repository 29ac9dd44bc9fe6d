package com.norlaro.namecard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cn.jiujiudai.library.mvvmbase.component.router.RouterManager;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;
import server.Server;

/**
 * Base of the job tests: the server stand-in on a free port of this machine (the app finds it
 * through the setting namecard.server), sign-in through the app's login route, and waiting for
 * the app's network answers, which come back on the main looper.
 */
public abstract class AppTestSupport {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = Server.start(0);
        }
        System.setProperty("namecard.server", server.baseUrl());
    }

    /** Signs in the phone through the login route, as a tap that needs sign-in does. */
    protected static void signIn(String phone) {
        System.setProperty(RouterManager.PHONE_PROPERTY, phone);
        RouterManager.getInstance().build(RouterManager.PATH_LOGIN).navigation();
        waitFor(UserInfoStatusConfig::isLogin);
    }

    /** Starts the activity the app asked to start last, as the system would; checks its class. */
    protected static <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            sleep();
        }
    }

    /** Runs the main looper for a while, so that answers under way arrive. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
