/*
 * Shows a swipeable gallery of photos stored as app assets, with titles and captions taken from
 * string arrays that share each photo's position, and lets the user toggle captions, share a photo
 * or set it as wallpaper. PhotoPagerAdapter creates one PhotoViewerFragment per photo and keeps
 * weak references to them, so caption toggles and page scrolls can reach live pages while new
 * pages read captionsVisible when they are built. Sharing copies the asset into private storage
 * and hands it out through a FileProvider URI. Setting a wallpaper first checks the storage
 * permission, then either streams the asset straight into WallpaperManager or exports it to the
 * public Pictures folder and offers an ATTACH_DATA chooser. The wallpaperChangePending flag links
 * a direct request to the WALLPAPER_CHANGED broadcast, whose receiver is registered in onCreate
 * and unregistered in onDestroy.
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
import android.support.annotation.NonNull;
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

/**
 * The activity is its own page-change listener, so it can push the current caption state onto
 * pages as they scroll into view.
 */
public class Photogallery_1609667056_3fe36fb2db extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Each page is a PhotoViewerFragment built from the photo_files, photo_titles and
     * photo_captions arrays at the same index. Every fragment the pager instantiates is also
     * recorded in fragmentCache, so the activity can reach live pages without asking the
     * FragmentManager.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by page position. Entries are replaced or cleared but never removed, so a lookup
         * can return a reference whose get() is null. Weak references let the fragments of
         * destroyed pages be collected.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentmanager) {
            super(fragmentmanager);
        }

        @Override
        public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
            // The base class saves and removes the fragment first; clearing the cached reference
            // afterwards makes the caption loop in onOptionsItemSelected skip this page.
            super.destroyItem(viewgroup, i, obj);
            WeakReference<Fragment> weakreference = (WeakReference<Fragment>) fragmentCache.get(i);
            if(weakreference != null) {
                weakreference.clear();
            }
        }

        @Override
        public final int getCount() {
            // The count comes from the files array alone. getItem reads titles and captions at the
            // same index, so both arrays need at least this many entries or an index-out-of-bounds
            // error follows.
            return getResources().getStringArray(R.array.Photogallery_1609667056_3fe36fb2db_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i) {
            // Stays null when resources or any of the three arrays are missing.
            Fragment fragment = null;
            Resources resources = getResources();
            if(resources != null) {
                String[] photo_files = resources.getStringArray(R.array.Photogallery_1609667056_3fe36fb2db_photo_files);
                String[] photo_titles = resources.getStringArray(R.array.Photogallery_1609667056_3fe36fb2db_photo_titles);
                String[] photo_captions = resources.getStringArray(R.array.Photogallery_1609667056_3fe36fb2db_photo_captions);
                if(photo_files != null && photo_titles != null && photo_captions != null) {
                    String imageAssetSubdir = "Photogallery_1609667056_3fe36fb2db";
                    // The path is the subfolder plus "/gallery_3/" plus the file name. For
                    // example, "a.jpg" gives "Photogallery_1609667056_3fe36fb2db/gallery_3/a.jpg",
                    // the same form getPhotoPath builds.
                    String full_photo_path = (new StringBuilder())
                        .append(imageAssetSubdir)
                        .append("/gallery_3/")
                        .append(photo_files[i])
                        .toString();
                    // The new page starts with whatever captionsVisible holds now, so pages
                    // created after a toggle already match. imageLoader is only assigned in
                    // onCreate, so the adapter must not build pages before then.
                    fragment = PhotoViewerFragment.newInstance(
                            full_photo_path,
                            photo_titles[i],
                            photo_captions[i],
                            captionsVisible,
                            imageLoader);
                }
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewgroup, int i) {
            // For a page that is already attached, the base class returns the existing fragment;
            // otherwise it calls getItem. setFragmentCaptionState relies on this to reach a live
            // page without creating a second one. The cast assumes every page is a
            // PhotoViewerFragment.
            Object obj = super.instantiateItem(viewgroup, i);
            if(obj != null) {
                PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment) obj;
                // Any older reference for this position is cleared before it is replaced, so at
                // most one entry per position points at a fragment.
                WeakReference<Fragment> weakreference = (WeakReference<Fragment>) fragmentCache.get(i);
                if(weakreference != null) {
                    weakreference.clear();
                }
                fragmentCache.put(i, new WeakReference<Fragment>(photoviewerfragment));
            }
            return obj;
        }
    }

    /**
     * Shows a toast once a wallpaper change requested by this activity
     * has been applied.
     */
    final class WallpaperChangeReceiver
    extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only requests made by this activity set the flag, so wallpaper changes made by other
            // apps show no toast. Resetting the flag limits the toast to one per request.
            if(wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }

    /**
     * Bundle key written in onSaveInstanceState and read back in both onCreate and
     * onRestoreInstanceState.
     */
    private static final String PARAM_CAPTION_VISIBLE = "CaptionState";
    /**
     * Static, so all instances of this activity share it. It is consulted only by
     * isParentReachable.
     */
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * checkStoragePermissionThenSet sets this to 2. The direct request branch and
     * onRequestPermissionsResult use the literal 2, so all three values must stay equal for a
     * granted permission to resume the wallpaper action.
     */
    private int storagePermissionRequestCode;
    int pendingIndex = -1;
    /**
     * While false, onCreate ignores the "index_position" extra and the pager opens on its first
     * page.
     */
    private boolean useIntentIndex = false;
    /**
     * Read once when the activity is constructed. It gates the wallpaper context-menu item, the
     * wallpaper options-menu item and both wallpaper paths.
     */
    private boolean wallpaperSupported = !BuildFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    private boolean wallpaperChangePending = false;
    /**
     * This relies on captionsEnabled being initialised on the line above; onCreate assigns the
     * field again in any case.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Null until onCreate asks ImageLoader for its instance; every page created by the adapter
     * receives this value.
     */
    private ImageLoader imageLoader = null;

    // Copies the photo asset into the public Pictures folder, asks the
    // media scanner to index the copy and returns its file URI
    private Uri exportPhotoToStorage(int position, boolean asWallpaper) {
        File exportedFile = null;
        // getPhotoPath returns "" for an index outside the files array, and the method then
        // returns null without touching storage.
        final String filePath = getPhotoPath(position);

        if(filePath != "") {
            Uri sourceUri = Uri.parse(filePath);
            if(sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                // The extension keeps its dot: "a.png" gives ".png". For a wallpaper export, the
                // name becomes "wallpaper" and the extension is kept, giving "wallpaper.png"
                // before the uniqueness check.
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                if(asWallpaper) {
                    if(fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                    else {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    }
                }
                else {
                    if(fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                // Get the external storage directory
                File externalDir;
                // From Froyo on, the public Pictures directory comes from the platform API; older
                // versions build the same Pictures path by hand under the storage root. Both add
                // the same fixed subfolder.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    externalDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "spider-man miles morales wallpaper");
                } else {
                    externalDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "spider-man miles morales wallpaper");
                }
                if(!externalDir.exists()) {
                    // The result of mkdirs is not checked. If the folder cannot be created,
                    // opening the output stream throws an IOException, which is caught below.
                    externalDir.mkdirs();
                }
                String externalUriPath = externalDir.getAbsolutePath();
                if(externalUriPath != null) {
                    externalUriPath = buildUniqueFilePath(externalUriPath, fileName, fileExt);
                }
                Uri exportedContentUri;
                if(externalUriPath != null) {
                    exportedContentUri = Uri.parse(externalUriPath);
                    if(exportedContentUri != null) {
                        exportedFile = new File(exportedContentUri.getPath());
                    }
                }
                else {
                    exportedContentUri = null;
                }
                if(exportedFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK; for a
                        // compressed asset it throws an IOException, which takes the delete branch
                        // below.
                        AssetFileDescriptor assetFileDesc = this.getResources().getAssets().openFd(filePath);
                        copyAssetToFile(assetFileDesc, exportedFile);
                        // The broadcast asks the media scanner to index the new file, so
                        // getOrInsertMediaUri can later find it in MediaStore.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedContentUri);
                        this.sendBroadcast(mediaScanIntent);
                    }
                    catch (IOException ioEx) {
                        ioEx.printStackTrace();
                        // The partly written file is removed, but exportedContentUri is still
                        // returned at the end of this branch.
                        exportedFile.delete();
                    }
                }
                return exportedContentUri;
            }
        }
        return null;
    }

    // Given an image sitting on the SDcard,
    // Return a MediaStore.Images.Media URI for the file.
    //noinspection deprecation
    private static Uri getOrInsertMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks for an existing MediaStore row whose DATA column equals the file's absolute path.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            // A match is turned into a content URI by appending its _ID, e.g. id 42 gives
            // EXTERNAL_CONTENT_URI followed by "/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no row yet (for example, before the scanner has handled the broadcast), a row
            // holding only the DATA path is inserted. A file that does not exist gives null
            // instead.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // Appends a growing counter to the name until no file with that name exists
    private static String buildUniqueFilePath(String dirPath, String fileName, String ext) {
        String uniqueName = fileName + ext;
        int count = 0;
        File file = new File(dirPath, uniqueName);
        while (file.exists()) {
            count++;
            uniqueName = fileName + count + ext;
            file = new File(dirPath, uniqueName);
        }
        return "file://" + dirPath + File.separator + uniqueName;
    }

    /**
     * Both wallpaper menu entries start here. If WRITE_EXTERNAL_STORAGE is granted, the current
     * page is set at once. Otherwise the permission is requested, after a rationale dialog when
     * the platform asks for one, and onRequestPermissionsResult continues once it is granted.
     */
    private void checkStoragePermissionThenSet() {
        storagePermissionRequestCode = 2;
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String rationale = getString(R.string.file_save_permission_request);
                // One listener serves both dialog buttons; only the positive button leads to the
                // request, so Cancel leaves the wallpaper unchanged.
                showPermissionRationale(rationale, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1609667056_3fe36fb2db.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            // Uses whichever page is showing at the moment of the call.
            setWallpaper(pager.getCurrentItem());
        }
    }

    private void setFragmentCaptionState(int position, boolean expanded, boolean useAnimation) {
        PhotoViewerFragment fragment;
        // Out-of-range positions are ignored, so callers may pass position + 1 on the last
        // page.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // Going through the adapter also refreshes fragmentCache for this position.
            fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(expanded, useAnimation);
            }
        }
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1. Errors are logged and rethrown, so
     * exportPhotoToStorage can delete the destination file.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destination) throws IOException {
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            int bytesRead = 0;
            byte[] data = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(destination));
            while ((bytesRead = inputStream.read(data)) != -1) {
                output.write(data, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        // The same listener is attached to OK and Cancel, and it tells them apart by the button id
        // passed to onClick.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the page at position and the one after it, without animation.
        setFragmentCaptionState(position, captionsVisible, false);
        // position is the page to the left of the scroll offset, so position + 1 is the neighbour
        // being dragged into view. On the last page, that neighbour falls out of range and is
        // skipped.
        setFragmentCaptionState(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        pager.currentPageView = null;
        // Applies the state without animation, because the page is already on screen once
        // selected.
        setFragmentCaptionState(position, captionsVisible, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1609667056_3fe36fb2db_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Each of the two unpinned detail styles is swapped for its pinned counterpart; any other
        // style from the base class is returned unchanged.
        int resultStyleResId = super.getDetailOverridesResId();
        int overridesResId = R.style.DetailOverrides_UnpinnedWithBackgroundImage;
        if (resultStyleResId == overridesResId) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resultStyleResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return resultStyleResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(com.ixlerel.dev867723.app1040902.R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Whether the parent screen is reachable is decided by the shared static helper for the
        // "material" style.
        return navigationHelper.canNavigateToParent(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuitem) {
        // The group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for share.
        // Group 2 is consumed with no action, and any other group goes to the base class.
        int current_index = pager.getCurrentItem();
        if (current_index != -1) {
            switch (menuitem.getGroupId()) {
                case 1:
                    if (wallpaperSupported) {
                        // Takes the same permission-checked path as the options-menu wallpaper
                        // item.
                        checkStoragePermissionThenSet();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent intent = createShareChooser(current_index);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(menuitem);
            }
            return true;
        } else {
            return super.onContextItemSelected(menuitem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // captionsVisible and imageLoader are set before setAdapter, because the adapter passes
        // both to every page it creates.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1609667056_3fe36fb2db_activity_title);
        if (savedInstanceState != null) {
            // Defaults to true when the bundle lacks the key.
            this.captionsVisible = savedInstanceState.getBoolean(PARAM_CAPTION_VISIBLE, true);
        } else {
            this.captionsVisible = captionsEnabled;
        }
        imageLoader = ImageLoader.getInstance(this);

        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the toast can appear only while this
        // activity exists.
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // The 16 dp gap between pages is converted to pixels for the current screen, e.g. 32 px at
        // a density of 2.0.
        pager.setPageMargin(
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if(useIntentIndex) {
            Bundle extras = this.getIntent().getExtras();
            int pos = extras != null ?
                    extras.getInt("index_position", -1) : -1;
            if(pos != -1) {
                pager.setCurrentItem(pos, false);
            }
        }

        // build ads
        AdHelper.loadAd(this
                , (LinearLayout)this.findViewById(R.id.contentAdLayout)
                , AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.setHeaderTitle(R.string.photo_context_menu_title);
        // The actions are told apart by group id (1 and 3), not by item id, which is 0 for both.
        if (wallpaperSupported) {
            contextmenu.add(
                    1,
                    0,
                    0,
                    R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            contextmenu.add(
                    3,
                    0,
                    0,
                    R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            // The captions and wallpaper items are inflated from XML and removed when their
            // feature is off; the share item is added in code instead.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            // Added with the id R.id.share, so onOptionsItemSelected routes it to
            // createShareChooser; it is always shown as a toolbar action with the share icon.
            MenuItem shareitem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareitem != null) {
                shareitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareitem != null) {
                    shareitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareitem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the content ad again into the same layout that onCreate used.
        AdHelper.loadAd(this
            , (LinearLayout)this.findViewById(R.id.contentAdLayout)
            , AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate; the platform reports a leaked receiver if
        // one is left registered.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        boolean result = false;
        switch (menuitem.getItemId()) {
            case R.id.captions:
                // XOR with true flips the flag.
                captionsVisible ^= true;
                int current_page = pager.getCurrentItem();
                // Only the visible page animates; the other live pages change without animation in
                // the loop below.
                setFragmentCaptionState(current_page, captionsVisible, true);
                // cached inactive fragments
                for (int page = 0; page < pagerAdapter.getCount(); page++) {
                    Fragment cached = null;
                    WeakReference<Fragment> reference = pagerAdapter.fragmentCache.get(page);
                    if (reference != null) {
                        cached = reference.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if ((page == current_page) || (fragment == null)) {
                    } else {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                result = true;
                break;
            case R.id.set_as_wallpaper:
                checkStoragePermissionThenSet();
                result = true;
                break;
            case R.id.share:
                // createShareChooser checks shareEnabled and returns null when sharing is off or
                // the copy fails, in which case nothing is started.
                Intent chooser = createShareChooser(pager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuitem);
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        boolean permissionWasGranted = false;
        switch (requestCode) {
            case 2:
                // Only request code 2 is handled here, and index 0 holds the single permission
                // that was requested. An empty result array, which is what an interrupted request
                // delivers, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionWasGranted = true;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
        if (permissionWasGranted) {
            // Resumes the wallpaper action for the page showing now, which may differ from the
            // page showing when the request was made.
            setWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This runs after onCreate, which has already read the same key; it also defaults to
            // true when the key is missing.
            this.captionsVisible = savedInstanceState.getBoolean(PARAM_CAPTION_VISIBLE, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Stored after the base class writes its own state; onCreate and
            // onRestoreInstanceState read it back under the same key.
            savedInstanceState.putBoolean(PARAM_CAPTION_VISIBLE, this.captionsVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * time in milliseconds plus the original extension, e.g. "<millis>.jpg". It then exposes the
     * copy through a FileProvider URI with the authority packageName + ".provider" and grants read
     * access. Any exception, including a missing asset, returns null.
     */
    private Intent createShareIntent(int imageIndex) {
        if (!shareEnabled) {
            return null;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String fileExt;
        String absolutePath;
        String photoPath = getPhotoPath(imageIndex);
        if(photoPath != "") {
            fileExt = photoPath.substring(photoPath.lastIndexOf("."));
            absolutePath = System.currentTimeMillis() + fileExt;
            File desPath = new File(getFilesDir(), absolutePath);
            try (InputStream inputStream = getAssets().open(photoPath);
                 FileOutputStream fileOutputStream = new FileOutputStream(desPath)) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                // The loop copies in 1 KB chunks and stops when read returns -1 at end of stream.
                while ((bytesRead = inputStream.read(buffer, 0, 1024)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                final Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", desPath);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                return shareIntent;
            }
            catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private Intent createShareChooser(int imageIndex) {
        if (shareEnabled) {
            Intent intent = createShareIntent(imageIndex);
            if (intent != null) {
                // Wraps the send intent in the system chooser titled with share_using.
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    private String getPhotoPath(int index) {
        String[] photo_files = getResources().getStringArray(
            R.array.Photogallery_1609667056_3fe36fb2db_photo_files);
        // Returns "" for a negative or too-large index or an empty entry; every caller checks for
        // "" before opening the asset. For example, index 0 with entry "a.jpg" gives
        // "Photogallery_1609667056_3fe36fb2db/gallery_3/a.jpg".
        if (index >= 0 && index < photo_files.length
                && photo_files[index] != ""
                ) {
            String imageAssetSubdir = "Photogallery_1609667056_3fe36fb2db";
            return (new StringBuilder()).append(imageAssetSubdir).append("/gallery_3/").append(photo_files[index]).toString();
        }
        return "";
    }

    private void setWallpaper(int imageIndex) {
        if (wallpaperSupported) {
            // Below Gingerbread, unless the helper asks for the chooser,
            // the wallpaper is set directly through WallpaperManager
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD
                    && !WallpaperHelper.supportsSetAsIntent()) {
                String photoPath = getPhotoPath(imageIndex);
                if (photoPath != "") {
                    try {
                        // The flag is raised before setStream, so the WALLPAPER_CHANGED broadcast
                        // that follows finds it set; the catch lowers it again if the asset cannot
                        // be read.
                        wallpaperChangePending = true;
                        InputStream inputStream = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        inputStream.close();
                        getActivityTitleForAnalytics();
                    }
                    catch (IOException ioEx) {
                        wallpaperChangePending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // Gingerbread and later, or any version where the helper supports the set-as intent,
            // go through the export-and-chooser path.
            attachAsWallpaper(imageIndex);
        }
    }

    /**
     * Exports the photo to public storage, resolves a MediaStore URI for the copy and offers an
     * ATTACH_DATA chooser, so another app can apply the wallpaper. If no app handles the intent,
     * it falls back to the helper's notice or to setting the wallpaper directly.
     */
    private void attachAsWallpaper(int imageIndex) {

        if (wallpaperSupported) {

            String photoPath;
            photoPath = getPhotoPath(imageIndex);
            if(photoPath != "") {
                // wallpaperSupported is true inside this block, so the export is named from
                // "wallpaper" rather than from the asset's own name.
                Uri contentUri = exportPhotoToStorage(imageIndex, wallpaperSupported);
                Uri mediaUri = getOrInsertMediaUri(Photogallery_1609667056_3fe36fb2db.this, new File(contentUri.getPath()));
                if (mediaUri != null) {
                    // Let another app set the exported image as wallpaper
                    Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    // The "mimeType" extra repeats the type for receivers that read it from the
                    // extras rather than from the intent type.
                    setIntent.setDataAndType(mediaUri, "image/*");
                    setIntent.putExtra("mimeType", "image/*");
                    setIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(
                            setIntent,
                            getString(R.string.set_as_chooser_title));
                    // The chooser is started in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    }
                    catch (ActivityNotFoundException activityNotFound) {
                        // No app handles ATTACH_DATA: use the helper's fallback
                        // or set the wallpaper directly
                        if(WallpaperHelper.shouldNotifyNoHandler()) {
                            // When the helper chooses to notify, the wallpaper is left unchanged
                            // and no flag is set.
                            WallpaperHelper.notifyNoHandler(Photogallery_1609667056_3fe36fb2db.this);
                        } else {
                            try {
                                if(photoPath != "") {
                                    // This mirrors the direct path in setWallpaper: the flag is
                                    // raised before setStream and lowered on an IOException.
                                    wallpaperChangePending = true;
                                    InputStream inputStream = getResources().getAssets().open(photoPath);
                                    WallpaperManager.getInstance(Photogallery_1609667056_3fe36fb2db.this).setStream(inputStream);
                                    inputStream.close();
                                    getActivityTitleForAnalytics();
                                }
                            }
                            catch (IOException ioEx) {
                                wallpaperChangePending = false;
                                Toast.makeText(Photogallery_1609667056_3fe36fb2db.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                            catch (NullPointerException npeEx) {
                                // wallpaper service not available
                            }
                        }
                    }
                }
            }
        }
        return;
    }
}
