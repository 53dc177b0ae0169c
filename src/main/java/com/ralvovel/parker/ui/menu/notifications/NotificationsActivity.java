/*
 * Sets the action bar title when there is one and adds NotificationsFragment to the window's
 * content view on a fresh start only.
 */
package com.ralvovel.parker.ui.menu.notifications;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts NotificationsFragment, a framework PreferenceFragment, through the framework fragment
 * manager.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setTitle("Notifications");
        }
        // After recreation the framework restores the fragment, so adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new NotificationsFragment()).commit();
        }
    }
}
