package com.ixlerel.dev867723.app1040902;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of every screen: applies the detail theme overlay, sets the screen's layout, makes its
 * toolbar the action bar with Up to the root screen, and offers the top-level screens and the
 * settings screen in the options menu.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Group of the options-menu items that open other screens. An item's id is its index in
     * getParentClassNamesArray(); the settings item comes after the last of them.
     */
    private static final int SCREENS_MENU_GROUP = 100;

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    /**
     * Simple class names of the top-level screens; the first is the root screen.
     */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /**
     * Sets the screen's layout; called from onCreate.
     */
    protected abstract void setContentView();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Called when ads may be loaded after the screen was created; this build starts no delayed load.
     */
    public void onDelayedAdLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] screens = getParentClassNamesArray();
        PackageManager packageManager = getPackageManager();
        for (int i = 0; i < screens.length; i++) {
            if (!screens[i].equals(getClass().getSimpleName())) {
                try {
                    ComponentName screen = new ComponentName(this, screenClassName(screens[i]));
                    menu.add(SCREENS_MENU_GROUP, i, Menu.NONE,
                            packageManager.getActivityInfo(screen, 0).loadLabel(packageManager));
                } catch (PackageManager.NameNotFoundException e) {
                    // not a screen of this app
                }
            }
        }
        menu.add(SCREENS_MENU_GROUP, screens.length, Menu.NONE, R.string.settings);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() != SCREENS_MENU_GROUP) {
            return super.onOptionsItemSelected(item);
        }
        String[] screens = getParentClassNamesArray();
        Intent intent = new Intent(this, SettingsActivity.class);
        if (item.getItemId() < screens.length) {
            intent.setClassName(this, screenClassName(screens[item.getItemId()]));
        }
        Navigator.start(this, intent);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        Intent parent = new Intent().setClassName(this, screenClassName(getParentClassNamesArray()[0]));
        Navigator.start(this, parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }

    private String screenClassName(String simpleName) {
        return getPackageName() + '.' + simpleName;
    }

    /**
     * Tells whether a screen has a parent to go up to.
     */
    public static final class NavigationHelper {

        /**
         * Every screen but the root one, the first of its parent class names, can go up to the
         * root; the feature name selects nothing in this build.
         */
        public boolean canNavigateToParent(AndromoActivity activity, String feature) {
            String[] parents = activity.getParentClassNamesArray();
            return parents.length > 0 && !parents[0].equals(activity.getClass().getSimpleName());
        }
    }
}
