package com.lorrolia.health360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Fragments.ContactUsFragment;
import Fragments.MainFragment;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithTheLoginFormWhenLoggedOut() {
        MainActivity activity = startMain();
        assertNotNull(activity.findViewById(R.id.bLogin));
        assertEquals(4, menuSize(activity));
    }

    @Test
    public void startsWithTheWelcomeWhenLoggedIn() {
        logIn();
        MainActivity activity = startMain();
        assertEquals("Welcome, Ali", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void backFromAMenuScreenReturnsHomeThenLeaves() {
        logIn();
        MainActivity activity = startMain();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_frame).getVisibility());
        chooseFromMenu(activity, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.menu_frame).getVisibility());
        assertTrue(content(activity) instanceof ContactUsFragment);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof MainFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutFromTheMenuShowsTheLoginForm() {
        logIn();
        MainActivity activity = startMain();
        assertEquals(5, menuSize(activity));
        chooseFromMenu(activity, 4);
        assertTrue(activity.isFinishing());
        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, next(activity)).setup().get();
        assertNotNull(reloaded.findViewById(R.id.bLogin));
        assertFalse(menuSize(reloaded) == 5);
    }

    static Object content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static int menuSize(MainActivity activity) {
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListAdapter().getCount();
    }
}
