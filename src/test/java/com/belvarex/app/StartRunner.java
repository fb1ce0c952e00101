/*
 * Starts BackendServer, opens the launcher activity named in the manifest, and waits for it to
 * start the next activity. That next screen is then opened and printed with every visible text.
 * Looper time is advanced in steps while the thread sleeps between them, so both timed posts and
 * network answers can arrive.
 */
package com.belvarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.stub.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README "Start"): runs the app from the manifest's launcher against the replacement
 * backend, through the splash to the next screen, and prints that screen and its visible texts.
 * Not a test: surefire runs it only when named, mvn -B -q test -Dtest=StartRunner.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        // Started before launch, so the first screen's requests reach it.
        BackendServer server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device an Android id, which Robolectric leaves unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        System.out.println("launcher: " + screen.getClass().getSimpleName());
        Intent next = null;
        // idleFor moves the looper clock forward 100 ms, so delayed posts fire. The short sleep
        // lets requests on other threads answer. The wait ends after 10 seconds of looper time or
        // once an activity is started.
        for (int ms = 0; ms < 10000 && next == null; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(screen).getNextStartedActivity();
        }
        screen = open(next);
        // Lets the new screen's own requests answer before it is printed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Builds the activity class named by the intent's component and runs it through setup, so its
     * views exist before printing.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Hidden views are skipped with their whole subtree. A TextView with text is printed on its
     * own line; any other group is walked through its children.
     */
    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
