/*
 * Keeps two frames: menu_frame holds MenuListFragment for the life of the activity, and
 * content_frame is swapped through replaceFragment. The home button toggles the menu's visibility.
 * Back first closes an open menu; otherwise, if backGoMain is set, it puts the home content back
 * and clears the flag, and only then leaves the activity.
 */
package com.lorrolia.health360;

import Fragments.LoginFragment;
import Fragments.MainFragment;
import Fragments.MenuListFragment;

import Utilities.SharedPreferencesClass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

/**
 * The launcher: a side menu, opened from the action bar's home button, over the content, which is
 * the login form or, once logged in, the home screen.
 */
public class MainActivity extends FragmentActivity {
    // Set when a screen opened from the menu shows, so back returns to the home content.
    public boolean backGoMain;
    View menuFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        menuFrame = findViewById(R.id.menu_frame);
        // The menu fragment is added once here; later changes go only to content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuListFragment()).commit();
        replaceFragment(homeFragment());
    }

    private Fragment homeFragment() {
        // Decided on each call from the stored login flag, so returning home after login or logout
        // picks the right screen.
        return new SharedPreferencesClass(this).isLogin() ? new MainFragment() : new LoginFragment();
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    public void hideMenu() {
        menuFrame.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A tap shows a hidden menu and hides a shown one.
            menuFrame.setVisibility(menuFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (menuFrame.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else if (backGoMain) {
            replaceFragment(homeFragment());
            backGoMain = false;
        } else {
            super.onBackPressed();
        }
    }
}
