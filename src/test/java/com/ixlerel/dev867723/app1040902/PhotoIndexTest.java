/*
 * Drives the launcher's photo grid under Robolectric on a fixed screen size: its columns and
 * thumbnails, image binding on a recycled holder, tap-to-open into the viewer, and the long-press
 * share and wallpaper actions. Thumbnail positions map to asset names one higher, so position 0 is
 * photo_1.jpg and position 2 is photo_3.jpg under GALLERY. longPress needs an activity already set
 * up, so the grid has laid out its children.
 */
package com.ixlerel.dev867723.app1040902;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo index, the launcher screen, on a 1000 x 1920 pixel screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1920dp-mdpi")
public class PhotoIndexTest {

    /**
     * Asset folder of the first gallery; photo file names are appended to it, and the provider
     * URIs reuse it as their path.
     */
    private static final String GALLERY = "Photogallery_1606501196_ace21eee2e/gallery_0/";

    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView grid(Photogallery_1606501196_ace21eee2e index) {
        return (RecyclerView) index.findViewById(R.id.recycler);
    }

    /**
     * Long-presses a thumbnail and picks an item of its context menu: 0 wallpaper, 1 share.
     */
    private static void longPress(Photogallery_1606501196_ace21eee2e index, int position, int menuItem) {
        assertTrue(grid(index).getChildAt(position).performLongClick());
        // The long press opens a platform AlertDialog whose list holds the menu entries; clicking
        // by index picks one.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(menuItem);
        // Idling the main looper lets whatever the chosen item posted run before the caller checks
        // started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsEachPhotoInColumnsSizedFromTheScreen() throws Exception {
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        final RecyclerView grid = grid(index);
        // a third of the shorter side fits three times and a bit: four columns of 250
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The gallery holds three photos, so only three cells exist even with four columns.
        assertEquals(3, grid.getChildCount());
        assertEquals(2, grid.getPaddingLeft());
        for (int i = 0; i < 3; i++) {
            final ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            // At mdpi one dp is one pixel, so a width of 1000 split into four columns gives 250
            // per thumbnail.
            assertEquals(250, thumbnail.getLayoutParams().width);
            // Each thumbnail counts as loaded once it has a drawable and its tag has been cleared.
            TestSupport.idleUntil(() -> thumbnail.getDrawable() != null && thumbnail.getTag() == null);
        }
        assertEquals(0, ((LinearLayout) index.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void aRecycledThumbnailShowsOnlyThePhotoItWasLastBoundTo() throws Exception {
        final ImageLoader loader = ImageLoader.getInstance(app);
        final ImageView elsewhere = new ImageView(app);
        // Loading photo_2 into an unrelated view first puts it in the loader's cache; the lambda
        // repeats the load until it returns a drawable.
        TestSupport.idleUntil(() -> loader.load(GALLERY + "photo_2.jpg", new ImageLoadTarget(elsewhere, "")) != null);
        Photogallery_1606501196_ace21eee2e.IndexAdapter adapter =
                new Photogallery_1606501196_ace21eee2e.IndexAdapter(app, 100, null);
        Photogallery_1606501196_ace21eee2e.IndexAdapter.ThumbnailHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // Binding position 0 then position 1 to the same holder mimics a recycled row: photo_1 is
        // requested first, then the holder is rebound to photo_2.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // photo 2 was cached and shows at once; photo 1 arrives later and must not replace it
        TestSupport.idleUntil(() -> loader.load(GALLERY + "photo_1.jpg", new ImageLoadTarget(elsewhere, "")) != null);
        // Passing a null target reads the cached drawable, which must be the very instance on the
        // thumbnail.
        assertSame(loader.load(GALLERY + "photo_2.jpg", null), holder.thumbnail.getDrawable());
        assertNull(holder.thumbnail.getTag());
    }

    @Test
    public void tappingAThumbnailOpensTheViewerAtThatPhoto() {
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        // Position 1 is the second photo, so the viewer should open at page 1.
        grid(index).getChildAt(1).performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1606501196_ace21eee2e_Content.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("index_position", -1));
        assertEquals(1, ((PhotoViewPager) Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e_Content.class, open)
                .setup().get().findViewById(R.id.pager)).getCurrentItem());
        // a position past the photos opens the last one
        open.putExtra("index_position", 7);
        // With three photos the last index is 2, which is where position 7 lands.
        assertEquals(2, ((PhotoViewPager) Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e_Content.class, open)
                .setup().get().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void longPressShareHandsOutThePhotoThroughFileAssetProvider() throws Exception {
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        // Position 2 with menu item 1 shares the third photo, photo_3.jpg.
        longPress(index, 2, 1);
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority names FileAssetProvider and its path is the asset path itself.
        assertEquals("content://com.ixlerel.dev867723.app1040902.provider.FileAssetProvider/" + GALLERY + "photo_3.jpg",
                stream.toString());
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
        // The bytes read through the provider must equal the asset's own bytes.
        assertArrayEquals(TestSupport.asset(app, GALLERY + "photo_3.jpg"), TestSupport.content(app, stream));
    }

    @Test
    public void longPressWallpaperAsksForStorageThenSavesThatPhotoAndOffersIt() throws Exception {
        // LegacyMediaStore is installed before the activity starts so the saved file's path shows
        // up in its paths list.
        TestSupport.LegacyMediaStore mediaStore = TestSupport.LegacyMediaStore.install();
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        longPress(index, 1, 0);
        // Without the storage permission the wallpaper item asks for it under request code 2 and
        // saves nothing yet.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not call back after a request, so the result is delivered by hand after
        // granting.
        index.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        File saved = new File(mediaStore.paths.get(0));
        // The photo lands in a folder one level below Pictures, named wallpaper.jpg.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                saved.getParentFile().getParentFile());
        assertEquals("wallpaper.jpg", saved.getName());
        assertArrayEquals(TestSupport.asset(app, GALLERY + "photo_2.jpg"), TestSupport.read(new FileInputStream(saved)));
        // After saving, a chooser wrapping an ATTACH_DATA intent offers the saved photo to set-as
        // apps.
        Intent setAs = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    }

    @Test
    public void anUnboundPositionOrAMissingAssetGivesNoPhoto() {
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        // An item whose id is NO_POSITION (-1) stands for a menu not tied to any thumbnail; the
        // handler declines it and starts nothing.
        MenuItem unbound = new RoboMenu(index).add(3, RecyclerView.NO_POSITION, 0, "Share");
        assertFalse(index.onContextItemSelected(unbound));
        assertNull(shadowOf(index).getNextStartedActivity());
        try {
            // photo_9 is not among the gallery's assets, so opening it through the provider must
            // throw FileNotFoundException.
            app.getContentResolver().openInputStream(Uri.parse(
                    "content://com.ixlerel.dev867723.app1040902.provider.FileAssetProvider/" + GALLERY + "photo_9.jpg"));
            throw new AssertionError("a missing asset was served");
        } catch (FileNotFoundException expected) {
            // the receiving app learns that there is no such photo
        }
    }
}
