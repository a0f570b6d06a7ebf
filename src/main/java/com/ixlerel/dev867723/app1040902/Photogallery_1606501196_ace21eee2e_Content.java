/*
 * Shows a swipeable gallery of photos bundled as assets and lets the user share a photo or set it
 * as wallpaper. File names, titles and captions come from three parallel string-array resources.
 * onCreate attaches a GalleryPagerAdapter to the PhotoViewPager; the adapter builds one
 * PhotoViewerFragment per asset and keeps weak references so the captions toggle can reach live
 * pages. Setting a wallpaper goes through checkStoragePermission, the request-code-2 permission
 * callback, applyWallpaper and setImageAsWallpaper, which copies the asset to the public Pictures
 * folder and offers its Media Store Uri to a chooser. Sharing copies the asset into private
 * storage and sends a provider Uri.
 */
package com.ixlerel.dev867723.app1040902;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev867723.app1040902.ads.AdPlacement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1606501196_ace21eee2e_Content extends AndromoActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Static, so one helper serves every instance of this activity; only isParentReachable uses
     * it.
     */
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

    GalleryPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int pendingIndex = -1;

    /**
     * Set to 2 in checkStoragePermission and passed on the rationale path;
     * onRequestPermissionsResult acts only on code 2, so both must stay in step.
     */
    private int permissionRequestCode;
    private boolean useIntentIndex = true;
    /**
     * Read from the build flags once per instance; gates the context menu item, the options menu
     * item and applyWallpaper.
     */
    private boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens only while the activity
     * exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set true just before WallpaperManager.setStream and cleared on IOException or by the
     * receiver. The success toast therefore appears only for wallpaper changes this activity
     * started.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Only the starting value; onCreate overwrites it from saved state or from captionsEnabled.
     */
    private boolean captionsVisible = captionsEnabled;
    private ImageLoader imageLoader = null;

    private Uri saveImageToGallery(int position, boolean isWallpaper) {
        Uri result = null;
        String path = getPhotoPath(position);
        if (path != "") {
            // make URI
            Uri contentUri = Uri.parse(path);
            if (contentUri != null) {
                // create sharable file name
                String fileName = contentUri.getLastPathSegment();
                // The extension keeps its leading dot, taken from the last dot, so "a.b.jpg"
                // yields ".jpg"; uniqueFilePath appends it directly after the base name.
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                // add wallpaper flag if it's a wallpaper
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }
                // create new file
                File imageFile = null;
                File photoStorageDirectory = null;
                String dirPathString = null;
                // Environment.getExternalStoragePublicDirectory exists from API 8 on; older builds
                // assemble the same Pictures path under the external storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    photoStorageDirectory = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            , File.separator + "spider-man miles morales wallpaper"
                    );
                else
                    photoStorageDirectory = new File(
                            Environment.getExternalStorageDirectory()
                                    + File.separator + "Pictures"
                                    + File.separator + "spider-man miles morales wallpaper"
                    );
                // create the directory if not exists
                if (!photoStorageDirectory.exists()) {
                    photoStorageDirectory.mkdirs();
                }
                dirPathString = photoStorageDirectory.getAbsolutePath();
                if (dirPathString != null)
                    dirPathString = uniqueFilePath(dirPathString, fileName, fileExtension);
                if (dirPathString != null) {
                    contentUri = Uri.parse(dirPathString);
                    if (contentUri != null) imageFile = new File(contentUri.getPath());
                } else {
                    contentUri = null;
                }
                if (imageFile != null) {
                    AssetFileDescriptor afd = null;
                    try {
                        // AssetManager.openFd needs the asset stored uncompressed in the package;
                        // otherwise it throws an IOException, which lands in the catch below.
                        afd = getResources().getAssets().openFd(path);
                        copyAssetToFile(afd, imageFile);
                        // inform the Media Scanner of the new file location
                        // prevent waiting for next scan
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes a partly written copy so getMediaStoreUri sees no file and does
                        // not insert it.
                        imageFile.delete();
                    }
                }
                // The Uri is returned whether or not the copy succeeded; a failed copy is deleted,
                // so the Media Store lookup finds no file for it.
                result = contentUri;
            }
        }
        return result;
    }

    /**
     * Looks up the image in the Media Store and inserts it when it is missing.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String imagePath = imageFile.getAbsolutePath();
        Uri result = null;
        // Matches rows whose DATA column equals the file's absolute path and reads back only the
        // row id.
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath},
                null);
        // On a match the id is appended to the images collection Uri, e.g. id 42 gives
        // ".../images/media/42".
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Closes the cursor on both the found and not-found paths before returning.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    private static String uniqueFilePath(String dirPath, String fileName, String fileExtension) {
        String result = "file://";
        String path;

        path = fileName + fileExtension;
        File trialFile = new File(dirPath, path);
        int index = 0;

        while (trialFile.exists()) {
            index++;
            path = fileName + index + fileExtension;
            trialFile = new File(dirPath, path);
        }

        result += dirPath + File.separator + path;
        return result;
    }

    /**
     * When WRITE_EXTERNAL_STORAGE is already granted, applies the wallpaper to the current page at
     * once. Otherwise it asks for the permission, first through a rationale dialog when the system
     * says one should be shown; the answer arrives in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user; the permission is requested
                // once the user accepts it.
                String rationale = getString(R.string.file_save_permission_request);
                // Both dialog buttons share this listener; only the positive button starts the
                // request, so Cancel just closes the dialog.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1606501196_ace21eee2e_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                };

                showRationaleDialog(rationale, listener);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // continue
            applyWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * The same listener handles both buttons, and its which argument tells OK from Cancel.
     */
    private void showRationaleDialog(String rationale,
                                     DialogInterface.OnClickListener onDismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, onDismissListener)
                .setNegativeButton(android.R.string.cancel, onDismissListener).create();

        dialog.show();
    }

    private Intent buildShareIntent(int position) {
        // sharing disabled: no intent
        if (shareEnabled) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            Uri crtFileUri = null;
            String shareFilePath = getPhotoPath(position);
            if (shareFilePath != "") {
                // prepare extra data for sharing image
                String fileExtension = shareFilePath.substring(shareFilePath.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + fileExtension;
                // write image from assets to file
                File dstFile = new File(getFilesDir(), fileName);
                try (InputStream is = getAssets().open(shareFilePath);
                     FileOutputStream fos = new FileOutputStream(dstFile)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies in 1 KB chunks and stops when read returns zero or -1 at end of
                    // stream.
                    while ((read = is.read(buffer, 0, 1024)) > 0) {
                        fos.write(buffer, 0, read);
                    }
                    // The provider authority is the package name plus ".provider".
                    crtFileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", dstFile);
                } catch (Exception ex) {
                    // Any failure while copying or building the Uri makes the method return null,
                    // which callers treat as nothing to share.
                    return null;
                }
                // Lets the receiving app read the content Uri without holding storage permission.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, crtFileUri);
                return sharingIntent;
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled by share_using; both callers check for null
     * before calling startActivity.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent sharingIntent = buildShareIntent(position);
            if (sharingIntent != null)
                return Intent.createChooser(sharingIntent, getString(R.string.share_using));
        }
        return null;
    }

    /**
     * Maps a pager position to an asset path under the gallery subfolder, e.g. position 0 with
     * first entry "a.jpg" gives ".../gallery_0/a.jpg". Any position outside the array, including
     * -1, gives "".
     */
    private String getPhotoPath(int position) {
        String result = "";
        String subfolder = "Photogallery_1606501196_ace21eee2e/gallery_0/";
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1606501196_ace21eee2e_photo_files);
        if (position >= 0 && position < photoFiles.length) {
            String path = photoFiles[position];
            if (path != "") {
                result = subfolder + path;
            }
        }
        return result;
    }

    /**
     * On GINGERBREAD and later, or when WallpaperHelper allows it, uses the Media Store "set as"
     * chooser. Otherwise it streams the asset straight into WallpaperManager.
     */
    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsSetAsIntent()) {
                // next android versions can handle the set as wallpaper functionality from Media Store
                setImageAsWallpaper(position);
            } else {
                // fall back to the old and slow method to set wallpaper
                String path = getPhotoPath(position);
                if (path != "") {
                    try {
                        // Must be set before setStream, because setting the wallpaper fires
                        // ACTION_WALLPAPER_CHANGED and the receiver only toasts while this flag is
                        // true.
                        wallpaperSetPending = true;
                        InputStream is = getResources().getAssets().open(path);
                        // set the input stream as wallpaper
                        WallpaperManager.getInstance(this).setStream(is);
                        is.close();
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(Photogallery_1606501196_ace21eee2e_Content.this,
                                R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Saves the image as "wallpaper" in the gallery folder, resolves its Media Store Uri and
     * offers it through an ACTION_ATTACH_DATA chooser so another app can apply it. When the Media
     * Store lookup gives null, nothing happens.
     */
    private void setImageAsWallpaper(int position) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(position);
            if (path != "") {
                // save the image and look it up in the Media Store
                Uri contentUri = saveImageToGallery(position, true);
                Uri mediaStoreUri = getMediaStoreUri(this, new File(contentUri.getPath()));
                if (mediaStoreUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants the chosen app access to the Media Store Uri it receives.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Chooser intents are started with NEW_TASK set here.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // no app handles the chooser intent
                        if (WallpaperHelper.shouldNotifyNoHandler()) {
                            WallpaperHelper.notifyNoHandler(this);
                        } else {
                            try {
                                // fall back to the old and slow method to set wallpaper
                                String path2 = getPhotoPath(position);
                                if (path2 != "") {
                                    try {
                                        wallpaperSetPending = true;
                                        InputStream is = getResources().getAssets().open(path2);
                                        // set the input stream as wallpaper
                                        WallpaperManager.getInstance(this).setStream(is);
                                        is.close();
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(Photogallery_1606501196_ace21eee2e_Content.this,
                                                R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Streams the asset through 8 KB buffers into destFile. Both streams are closed in finally,
     * and any IOException is printed and rethrown so saveImageToGallery can delete the partial
     * file.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File destFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(afd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Runs on every ACTION_WALLPAPER_CHANGED while registered; clearing the flag means one success
     * toast per request.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Syncs one page's caption visibility; out-of-range indexes, such as position + 1 on the last
     * page, are ignored. instantiateItem gives the fragment the adapter already holds for that
     * index or builds one through getItem, and the override below records its weak reference.
     */
    private void updateFragmentAt(int index, boolean captionsVisible, boolean scrollMode) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(captionsVisible, scrollMode);
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // The fixed category "material" is what the navigation helper checks when deciding whether
        // the parent can be reached.
        String category = "material";
        return navigationHelper.canNavigateToParent(this, category);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1606501196_ace21eee2e_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected void setContentView() {
        // Set the content view
        setContentView(R.layout.photo_main);
    }

    /**
     * Switches the two unpinned detail styles to their pinned counterparts; any other style id
     * passes through unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int result = super.getDetailOverridesResId();
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (result == R.style.DetailOverrides_UnpinnedNoImage)
                result = R.style.DetailOverrides_PinnedNoImage;
        return result;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Order matters here. Captions state and the image loader are set before the adapter is
     * created, because getItem passes both to each new fragment. The adapter is attached before
     * setCurrentItem so the requested index exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup localized title
        setToolbarTitle(R.string.Photogallery_1606501196_ace21eee2e_activity_title);

        // state restore
        if (savedInstanceState != null) {
            // Restore state members from saved instance
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else
            captionsVisible = captionsEnabled;

        // load the photo loader
        imageLoader = ImageLoader.getInstance(this);

        // register a broadcast receiver
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, wallpaperFilter);

        // pager adapter
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());

        // pager
        pager = (PhotoViewPager) findViewById(R.id.pager);

        // margin between adjacent pages.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(marginPx);

        // attach to the pager
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // start from the indicated image
        if (useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            }
            // The default -1 means the intent carried no index, so the pager stays on the first
            // page.
            if (index != -1)
                pager.setCurrentItem(index, false);
        }

        // load the content ad
        AdHelper.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
    }

    /**
     * Builds one PhotoViewerFragment per entry of the photo files array, using the same position
     * in the titles and captions arrays. fragmentRefs maps each position to a weak reference to
     * its fragment, so the captions toggle can reach live pages without keeping them in memory.
     */
    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // keeps a weak reference to every fragment handed out
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object retval = super.instantiateItem(container, position);
            if (retval != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)retval;
                // Clears any older reference stored for this position before storing the new one.
                WeakReference<Fragment> temp = fragmentRefs.get(position);
                if (temp != null)
                    temp.clear();
                fragmentRefs.put(position, new WeakReference<Fragment>(photoViewerFragment));
            }
            return retval;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry stays in place, but its reference is cleared, so readers get null from
            // it.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        /**
         * Returns null when resources are unavailable. The titles and captions arrays are indexed
         * by the same position, so they must be at least as long as the files array.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1606501196_ace21eee2e_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1606501196_ace21eee2e_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1606501196_ace21eee2e_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String subfolder = "Photogallery_1606501196_ace21eee2e/gallery_0/";
                    String assetPath = subfolder + photoFiles[position];
                    String title = photoTitles[position];
                    String caption = photoCaptions[position];
                    fragment = PhotoViewerFragment.newInstance(assetPath, title, caption, captionsVisible, imageLoader);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is the length of the photo files array, read from resources on each
            // call.
            return getResources().getStringArray(R.array.Photogallery_1606501196_ace21eee2e_photo_files).length;
        }

    }

    /**
     * Loads the content ad into the same layout onCreate uses when the base activity signals a
     * delayed ad load.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // load the content ad
        AdHelper.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
    }

    /**
     * The wallpaper item uses group 1 and the share item group 3; onContextItemSelected dispatches
     * on these group ids, not on item ids.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = pager.getCurrentItem();
        if (index != -1) {
            // Group 2 is never added by onCreateContextMenu; it is consumed with a true result and
            // no action.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(index);
                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else
            return super.onContextItemSelected(item);
    }

    /**
     * Inflates the options menu, removes the captions and wallpaper items when those features are
     * off, and adds a share item with id R.id.share, always shown as an action with an icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // remove switches whose processing was not enabled in the current gallery
        if (menu != null) {
            if (!captionsEnabled)
                menu.removeItem(R.id.captions);
            if (!wallpaperEnabled)
                menu.removeItem(R.id.set_as_wallpaper);
        }

        // add the share option
        if (shareEnabled) {
            MenuItem shareMenu = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenu != null) {
                shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                // setup shareMenu icons
                if (shareMenu != null) {
                    shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareMenu.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Wallpaper goes through the permission check first. Share opens the chooser for the current
     * page. Captions flips captionsVisible and pushes the new value to every page still alive.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int currentItem;

        int i = item.getItemId();
        if (i == R.id.set_as_wallpaper) {
            // save to local storage and set as wallpaper
            checkStoragePermission();
            return true;
        } else if (i == R.id.share) {
            // share a copy of the image
            currentItem = pager.getCurrentItem();
            Intent intent = createShareChooser(currentItem);
            if (intent != null)
                startActivity(intent);
            return true;
        } else if (i == R.id.captions) {
            // switch captions visibility
            captionsVisible = !captionsVisible;
            // update only the current fragment
            currentItem = pager.getCurrentItem();
            // The current page is updated with scrollMode true; the other live pages below get
            // false.
            updateFragmentAt(currentItem, captionsVisible, true);
            // update the other fragments that are still alive
            for (int i2 = 0; i2 < pagerAdapter.getCount(); i2++) {
                Fragment fragment = null;
                WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(i2);
                if (reference != null) {
                    fragment = reference.get();
                }
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                // process all other fragments
                if (i2 != currentItem && photoViewerFragment != null)
                    photoViewerFragment.setCaptionsVisible(captionsVisible, false);
            }
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pairs with registerReceiver in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister broadcast receivers
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stores captionsVisible under "CaptionState", which onCreate and onRestoreInstanceState read
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Hook method to save the state of the object
        super.onSaveInstanceState(bundle);
        if (bundle != null)
            bundle.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Both request paths in checkStoragePermission use code 2. A cancelled request delivers empty
     * arrays, and only the first result is checked because one permission is requested. Denial
     * leaves the wallpaper unset without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    applyWallpaper(pager.getCurrentItem());
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    /**
     * During a drag, the page at position and its right neighbour can both be on screen, e.g.
     * dragging between pages 2 and 3 updates both; beyond the last page the second call is
     * ignored.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateFragmentAt(position, captionsVisible, false);
        updateFragmentAt(position + 1, captionsVisible, false);
    }

    /**
     * Clears the pager's currentPageView, then re-applies the current caption visibility to the
     * newly selected page.
     */
    @Override
    public final void onPageSelected(int position) {
        pager.currentPageView = null;
        updateFragmentAt(position, captionsVisible, false);
    }

}
