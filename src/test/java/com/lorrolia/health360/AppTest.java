/*
 * Base class for the app tests. It starts ClinicServer once per run and routes the app to it
 * through system properties. It also offers helpers that type into fields, click menu rows, log in
 * without the network, pump the main looper until a condition holds and fetch the next started
 * intent.
 */
package com.lorrolia.health360;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utilities.SharedPreferencesClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ClinicServer;

/** Points the app at the stand-in server and drives it as a member would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Guarded so the server starts only once in a run and a URL set from outside is kept; port
        // 0 lets the server take a free port, which start returns. The videos property must be set
        // before Constant loads, since its URL is built only then.
        if (System.getProperty("health360.url") == null) {
            int port = ClinicServer.start(0);
            System.setProperty("health360.url", "http://127.0.0.1:" + port + "/MobileServices/Mobileservice.asmx/");
            System.setProperty("health360.videos", "http://127.0.0.1:" + port + "/youtube/v3/search");
        }
    }

    /** Lets the main looper run until the condition holds, at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper, running posted work such as delivered responses, then
        // sleeps 10 ms; 1000 rounds give the 10 s limit.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    static void logIn() {
        // Stores a full profile through login, so isLogin is true without any request; these are
        // the values the profile test reads back.
        new SharedPreferencesClass(RuntimeEnvironment.getApplication()).login("secret1", "ali", "850101234", "E100", "Ali Hassan",
                "1985-01-01", "33330001", "Male", "Gold", "5", "2026-01-01", "2027-12-31");
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void chooseFromMenu(MainActivity activity, int position) {
        ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView().performItemClick(null, position, position);
        // Idles so work posted by the click, such as a committed fragment transaction, runs before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent next(Activity activity) {
        // Takes the oldest intent this activity started and removes it, so successive calls walk
        // through the started screens in order.
        return shadowOf(activity).getNextStartedActivity();
    }
}
