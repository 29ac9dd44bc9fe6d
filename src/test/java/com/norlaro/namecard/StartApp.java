/*
 * Starts the server first, points the app at it through the namecard.server property and registers
 * the contacts provider, and only then launches the activity, so each is in place before the app
 * starts. After launch it runs the main looper for about three seconds so that work queued during
 * start-up can finish. It then lays out the window at a fixed phone size, renders it to a PNG and
 * stops the server.
 */
package com.norlaro.namecard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import device.ContactsProvider;
import server.Server;

/**
 * Starts the program (README, "Start the program"): the server stand-in, then the app in
 * Robolectric as a tap on the launcher icon would, and saves the screen to target/start.png.
 * Not a test: surefire leaves it out unless asked for with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger returns the default 0 here when namecard.server.port is unset or not
        // a number.
        Server server = Server.start(Integer.getInteger("namecard.server.port", 0));
        server.listenAlso(80); // http://cards.example/ (the update page), mapped here by the hosts file
        server.listenHttps(443); // https://img.example/ and the other image hosts, mapped here too
        // Set before the activity is built so that any code reading this property during start-up
        // already finds the server's address.
        System.setProperty("namecard.server", server.baseUrl());
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY); // the phone's contacts
        // The class comes from the manifest's launcher entry, not a fixed name, so the saved
        // screen is the one a launcher tap would open. The launch intent is also handed to the
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Thirty rounds of idle plus a 100 ms sleep take about 3 s. idle() runs whatever is queued
        // on the main looper, and the sleeps let other threads post their results for the next
        // round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand with EXACTLY specs of 1080 by 1920. The
        // bitmap below has the same size, so the drawing fills it edge to edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file goes into the target folder under the working
        // directory.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        server.stop();
    }
}
