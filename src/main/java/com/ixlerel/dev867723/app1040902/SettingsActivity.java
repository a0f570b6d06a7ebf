package com.ixlerel.dev867723.app1040902;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the three notification switches that PushNotificationManager reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
