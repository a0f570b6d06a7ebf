/*
 * Runs one set of viewer tests against each of four gallery screens, which share a paged layout
 * and a menu with captions, share and set-as-wallpaper items. The parameters give each run its
 * activity class, asset folder and display name; pager, page and captionShown reach into the live
 * fragment pages, and setUp calls forgetFileProviderPaths and installs LegacyMediaStore before
 * every test so saved files can be traced. Permission prompts are driven by hand: a request is
 * read from the activity's shadow, then the result is fed back through onRequestPermissionsResult.
 */
package com.ixlerel.dev867723.app1040902;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The four viewers, each as a user opens it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhotoViewerTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> viewers() {
        // Each row is the activity class, the asset folder with a trailing slash, and the name
        // that opens every title; the first column names the run through the "{0}" pattern.
        return Arrays.asList(new Object[][] {
                {Photogallery_1606501196_ace21eee2e_Content.class, "Photogallery_1606501196_ace21eee2e/gallery_0/", "One"},
                {Photogallery_1609669210_7a7c405956.class, "Photogallery_1609669210_7a7c405956/gallery_1/", "Two"},
                {Photogallery_1609667630_a9b9bc89cf.class, "Photogallery_1609667630_a9b9bc89cf/gallery_2/", "Three"},
                {Photogallery_1609667056_3fe36fb2db.class, "Photogallery_1609667056_3fe36fb2db/gallery_3/", "Four"},
        });
    }

    private final Class<? extends AndromoActivity> viewerClass;
    private final String gallery;
    private final String galleryName;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The runner calls this once per row, with the columns in this order.
     */
    public PhotoViewerTest(Class<? extends AndromoActivity> viewerClass, String gallery, String galleryName) {
        this.viewerClass = viewerClass;
        this.gallery = gallery;
        this.galleryName = galleryName;
    }

    private static PhotoViewPager pager(Activity viewer) {
        return (PhotoViewPager) viewer.findViewById(R.id.pager);
    }

    private static View page(Activity viewer, int position) {
        PhotoViewPager pager = pager(viewer);
        // FragmentStatePagerAdapter hands back the fragment it already holds for a position, so
        // the view returned is the live page; at the start ViewPager's default offscreen limit of
        // one keeps pages 0 and 1 alive.
        return ((PhotoViewerFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, position)).getView();
    }

    private static boolean captionShown(Activity viewer, int position) {
        return page(viewer, position).findViewById(R.id.captionBox).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagesShowEachPhotoWithItsTitleAndCaption() throws Exception {
        final Activity viewer = Robolectric.buildActivity(viewerClass).setup().get();
        // Every gallery holds three photos.
        assertEquals(3, pager(viewer).getAdapter().getCount());
        assertEquals(0, ((LinearLayout) viewer.findViewById(R.id.contentAdLayout)).getChildCount());
        pager(viewer).setCurrentItem(2);
        // Idling lets the pager build page 2 after moving to it; until then only pages 0 and 1
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        final View page = page(viewer, 2);
        // For gallery Two, page 2 is titled "Two 3" and captioned "Placeholder photo 3 of gallery
        // two".
        assertEquals(galleryName + " 3", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Placeholder photo 3 of gallery " + galleryName.toLowerCase(),
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        final ImageView image = (ImageView) page.findViewById(R.id.image);
        TestSupport.idleUntil(() -> image.getDrawable() != null);
        // Once the drawable is present the image's tag has been cleared.
        assertNull(image.getTag());
    }

    @Test
    public void captionsItemHidesAndShowsTheCaptionsOfLivePagesAndIsKept() {
        ActivityController<? extends AndromoActivity> controller = Robolectric.buildActivity(viewerClass).setup();
        assertTrue(captionShown(controller.get(), 0));
        // One click of the captions item hides the caption box on both live pages, not just the
        // visible one.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertTrue(!captionShown(controller.get(), 0) && !captionShown(controller.get(), 1));
        // Recreating the activity tears it down and rebuilds it; captions stay hidden, so the
        // choice survives recreation.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!captionShown(controller.get(), 0) && !captionShown(controller.get(), 1));
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertTrue(captionShown(controller.get(), 0) && captionShown(controller.get(), 1));
    }

    /**
     * Set fresh by setUp before each test; tests read its paths list to find saved files.
     */
    private TestSupport.LegacyMediaStore mediaStore;

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderPaths();
        mediaStore = TestSupport.LegacyMediaStore.install();
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Fails unless the intent is a chooser, then returns the intent it wraps.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void setAsWallpaperAsksForStorageThenSavesThePhotoAndOffersItToSetAs() throws Exception {
        Activity viewer = Robolectric.buildActivity(viewerClass).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        // Request code 2 covers the storage permission needed to save the wallpaper file.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(viewer).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The first recorded path is the saved file, two levels under Pictures.
        File saved = new File(mediaStore.paths.get(0));
        assertEquals(pictures(), saved.getParentFile().getParentFile());
        assertEquals("wallpaper.jpg", saved.getName());
        // The first page is shown, so the saved bytes are photo_1.jpg's.
        assertArrayEquals(TestSupport.asset(app, gallery + "photo_1.jpg"), TestSupport.read(new FileInputStream(saved)));
        Intent setAs = chosen(shadowOf(viewer).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        // The set-as intent carries the external images URI with id 1 appended, not a file path.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), setAs.getData());

        // The permission is already granted, so the second click saves at once; the name
        // wallpaper.jpg is taken, so the copy becomes wallpaper1.jpg beside it.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(new File(saved.getParentFile(), "wallpaper1.jpg").getAbsolutePath(), mediaStore.paths.get(1));
        assertTrue(new File(mediaStore.paths.get(1)).exists());
        assertNotNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void rationaleComesFirstWhenAskedForAndARefusalSetsNothing() throws Exception {
        // Asking for a rationale makes the app show its own dialog before any system request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Activity viewer = Robolectric.buildActivity(viewerClass).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads on to the request.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(viewer).getNextStartedActivity().getAction());

        // A denial must leave no started intent, no media store row and no regular file anywhere
        // under Pictures.
        viewer.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(mediaStore.paths.isEmpty());
        assertFalse(pictures().exists() && Files.walk(pictures().toPath()).anyMatch(Files::isRegularFile));
    }

    @Test
    public void withoutAnAppForSetAsThePhotoIsSetDirectlyAndTheChangeToasted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the set-as step finds no app and the photo goes to
        // WallpaperManager directly.
        shadowOf(app).checkActivities(true);
        Activity viewer = Robolectric.buildActivity(viewerClass).setup().get();
        // A wallpaper-changed broadcast before any set shows no toast, so the later toast comes
        // from this screen's own change.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersACopyOfThePhotoThatTheReceivingAppCanRead() throws Exception {
        Activity viewer = Robolectric.buildActivity(viewerClass).setup().get();
        pager(viewer).setCurrentItem(1);
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = chosen(shadowOf(viewer).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The copy is served by the app's own provider, whose authority is the package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertArrayEquals(TestSupport.asset(app, gallery + "photo_2.jpg"), TestSupport.content(app, stream));

        // a copy that cannot be written offers nothing
        File files = viewer.getFilesDir();
        for (File copy : files.listFiles()) {
            assertTrue(copy.delete());
        }
        // Turning the files directory into a plain file makes the next copy fail.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        Activity viewer = Robolectric.buildActivity(viewerClass).setup().get();
        // Long-pressing the image of page 0 opens a two-entry list: 0 set as wallpaper, 1 share.
        assertTrue(page(viewer, 0).findViewById(R.id.image).performLongClick());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, items.getCount());
        shadowOf(items).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SEND, chosen(shadowOf(viewer).getNextStartedActivity()).getAction());

        assertTrue(page(viewer, 0).findViewById(R.id.image).performLongClick());
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The wallpaper entry goes through the same permission request as the menu item.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }
}
