/*
 * Shows a grid of photo thumbnails from the app's bundled assets and lets the user open a photo,
 * set it as wallpaper, or share it. onCreate sizes the grid from the display and gives the
 * IndexAdapter this activity as its click listener. Thumbnail taps come back to
 * onPositionSelected, which starts the content activity, and long-press menu choices come back to
 * onContextItemSelected. The wallpaper path checks the storage permission and may resume in
 * onRequestPermissionsResult. It then either exports the asset to public pictures storage and
 * registers it in the media store for a system "Set as" chooser, or writes the asset stream
 * straight to WallpaperManager. WallpaperReceiver shares the wallpaperPending flag with that path
 * and shows a success toast once the system reports the wallpaper change.
 */
package com.ixlerel.dev867723.app1040902;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1606501196_ace21eee2e extends AndromoActivity implements
        OnIndexChangedListener {

    /**
     * Static, so the value is computed once at class load and is readable from the static nested
     * ThumbnailHolder, which uses it to decide which context menu entries to add.
     */
    private static boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must use this same
     * instance.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * -1 means not assigned yet; onCreate asks GalleryIdProvider only while the value is still -1.
     */
    int galleryId = -1;

    /**
     * Thumbnail edge length in pixels, derived from the display in onCreate and handed to the
     * adapter.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * 1 selects a grid with padding decoration; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;
    IndexAdapter adapter;

    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

    private int pendingIndex = -1;
    /**
     * Set just before an asset stream goes to WallpaperManager and cleared on failure or by
     * WallpaperReceiver, so the success toast appears only for wallpapers this activity set.
     */
    private boolean wallpaperPending = false;


    /*
     * (non-Javadoc)
     * 
     * @see com.ixlerel.dev867723.app1040902.OnIndexChangedListener#onPositionSelected(int)
     */
    @Override
    public final void onPositionSelected(int position) {
            // The content activity is looked up by name at run time, so when that class is absent
            // the tap is swallowed by the catch below instead of crashing.
            try {
                String className = "com.ixlerel.dev867723.app1040902.Photogallery_1606501196_ace21eee2e_Content";
                Intent request = new Intent(Photogallery_1606501196_ace21eee2e.this,
                        Class.forName(className));
                // With CLEAR_TOP, an instance of the content activity already in the task is
                // brought forward with the activities above it closed, instead of a second copy
                // being stacked.
                request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The selected adapter position travels under the "index_position" key; the
                // receiving activity must read the same key.
                request.putExtra("index_position", position);
                Navigator.start(this, request);
        } catch (ClassNotFoundException cnie) {
            // No content activity to open
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1606501196_ace21eee2e_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Up navigation is offered only when the shared helper reports a reachable parent for the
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

    /**
     * Kept in a field so the rationale dialog's callback and onRequestPermissionsResult see the
     * same code; onRequestPermissionsResult acts only on code 2.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo whose menu was used; the menu item id doubles as the position
     * because onCreateContextMenu adds each entry with the position as its id.
     */
    private int selectedItemId;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns for a holder that is no
        // longer bound, so there is no photo to act on and the base class handles it.
        if (id == -1) {
            return super.onContextItemSelected(item);
        }
        // Group ids match those added in ThumbnailHolder.onCreateContextMenu: 1 is the wallpaper
        // entry and 3 the share entry; group 2 is consumed without action.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    selectedItemId = id;
                    // Exporting to public pictures storage needs write permission, so without it
                    // the wallpaper action waits and resumes in onRequestPermissionsResult using
                    // selectedItemId.
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // True when the user has denied once before without choosing not to be
                        // asked again; a dialog explains the need first and only its OK button
                        // issues the request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String requestPermissionMessage = getString(R.string.file_save_permission_request);
                            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // yes button pressed
                                            ActivityCompat.requestPermissions(Photogallery_1606501196_ace21eee2e.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            break;
                                        // Cancel leaves without requesting, so no wallpaper is set
                                        // and no further callback follows.
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // no button pressed
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(requestPermissionMessage).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set at once with no
                        // result callback.
                        setAsWallpaper(selectedItemId);

                    }
                }
                // The event is consumed even when wallpaper is disabled, so it never reaches the
                // base class.
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // The share intent carries a content URI under the app's file asset
                        // provider instead of a file path; with file name "a.jpg" the stream URI
                        // ends in
                        // "FileAssetProvider/Photogallery_1606501196_ace21eee2e/gallery_0/a.jpg".
                        final String assetPath = getAssetPath(id);
                        if (assetPath != "") {
                            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.ixlerel.dev867723.app1040902.provider.FileAssetProvider/"
                                            .concat(String.valueOf(assetPath))));
                            // Wrapping in a chooser titled by share_using makes the user pick the
                            // target app each time.
                            shareIntent = Intent.createChooser(shareIntent,
                                    getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    // shareIntent stays null when the position has no asset path, and then nothing
                    // is started.
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Exports an asset to a file in the public pictures directory.
     *
     * @param position    asset index we're exporting
     * @param addToMedia  export under the "wallpaper" file name instead of the asset name
     * @return            file URI of the exported file
     */
    private Uri exportPhotoToStorage(int position, boolean addToMedia) {
        // Base name used when the asset's last path segment is null or empty.
        final String mediaName = "image";
        final String defaultExtension = ".jpg";
        Uri dstUri = null;
        File dstFile = null;
        String assetName = getAssetPath(position);
        if (assetName != "") {
            Uri srcUri = Uri.parse(assetName);
            if (srcUri != null) {
                String lastAssetPathSegment = srcUri.getLastPathSegment();
                // The extension keeps its leading dot: a segment "photo.png" gives ".png".
                String assetExtension = lastAssetPathSegment.substring(lastAssetPathSegment.lastIndexOf("."));
                String fileName;
                // With addToMedia the copy is named "wallpaper" plus the asset's extension;
                // otherwise the asset's last path segment becomes the base name.
                if (addToMedia) {
                    fileName = "wallpaper";
                    if (lastAssetPathSegment == null || "".equals(lastAssetPathSegment)) {
                        assetExtension = defaultExtension;
                    } else {
                        assetExtension = lastAssetPathSegment.substring(lastAssetPathSegment.lastIndexOf("."));
                    }
                } else {
                    // use asset name
                    if (lastAssetPathSegment == null || "".equals(lastAssetPathSegment)) {
                        assetExtension = defaultExtension;
                        fileName = mediaName;
                    } else {
                        fileName = lastAssetPathSegment;
                    }
                }
                File parent;
                // API level 8 introduced getExternalStoragePublicDirectory; older devices get the
                // same Pictures folder built by hand from the storage root.
                if (Build.VERSION.SDK_INT >= 8) {

                    parent = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "spider-man miles morales wallpaper");
                } else {

                    parent = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "spider-man miles morales wallpaper");

                }
                // Create the storage directory if it does not exist
                if (!parent.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    parent.mkdirs();
                }
                String dstStringUri = parent.getAbsolutePath();
                if (dstStringUri != null) {
                    dstStringUri = buildUniqueFileUri(dstStringUri, fileName, assetExtension);
                }
                if (dstStringUri != null) {
                    dstUri = Uri.parse(dstStringUri);
                    if (dstUri != null) {
                        dstFile = new File(dstUri.getPath());
                    }
                }
                if (dstFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package;
                        // otherwise it throws an IOException, which the catch below handles.
                        copyAssetToFile(getResources().getAssets().openFd(assetName), dstFile);
                        // Ask the media scanner to pick up the new file
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(dstUri);
                        // Asks the media scanner to index the new file so gallery apps and the
                        // media store can see it.
                        this.sendBroadcast(mediaScanIntent);

                    } catch (java.io.IOException ioe) {
                        ioe.printStackTrace();
                        // The partial file is removed but dstUri is still returned, so
                        // openWallpaperChooser's insertIntoMediaStore finds no file, gets null and
                        // starts no chooser.
                        dstFile.delete();
                    }
                }
            }
        }
        return dstUri;
    }

    /**
     * Returns a MediaStore images content URI for the file: it reuses a row whose DATA column
     * equals the absolute path, inserts a new row when the file exists but is not indexed yet, and
     * returns null when the file is missing.
     */
    private static Uri insertIntoMediaStore(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        String filePath = file.getAbsolutePath();
        String[] proj = {MediaStore.Images.Media._ID};

        Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
                MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

        // moveToFirst is false for an empty cursor, meaning no row has this path yet.
        if (c != null && c.moveToFirst()) {

            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
            c.close();
            // A row id of 42 gives the images table URI with "/42" appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        } else if (file.exists()) {

            if (c != null) {
                c.close();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            // insert returns the URI of the new row, which the chooser then receives as its data.
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {

            if (c != null) {
                c.close();
            }
            return null;

        }
    }

    private static String buildUniqueFileUri(String parentPath, String nameBase, String ext) {
        String name = nameBase + ext;
        int index = 0;
        String fileEntry = parentPath;
        File file = new File(fileEntry, name);
        while (file.exists()) {
            name = nameBase + ++index + ext;
            file = new File(fileEntry, name);
        }
        return "file://" + fileEntry + File.separator + name;
    }

    /**
     * Copies the asset in 8 KB chunks through buffered streams until read returns -1 at end of
     * stream. Copy errors are logged and rethrown so exportPhotoToStorage can delete the partial
     * file.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(src.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(dst));
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            // Closing runs in finally after both a finished and a failed copy. Closing the output
            // also flushes its buffer, and a close failure is logged and rethrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps an adapter position to an asset path under the gallery folder, rereading the
     * photo_files array on every call. Grid positions index this array, so it must list photos in
     * the same order as the adapter's photo_index_files array. A position outside the array throws
     * ArrayIndexOutOfBoundsException, and an empty entry yields "".
     */
    private String getAssetPath(int position) {
        final String[] files = getResources().getStringArray(R.array.Photogallery_1606501196_ace21eee2e_photo_files);
        if (files[position] != "") {
            return "Photogallery_1606501196_ace21eee2e/gallery_0/" + files[position];
        }
        return "";
    }

    /**
     * Set selected image as wallpaper using available API levels
     *
     * @param position index of the image we have to set as wallpaper
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // GINGERBREAD is API 9: from there on the chooser path always runs, and the direct
            // WallpaperManager path is used only on older devices where WallpaperHelper does not
            // support the set-as intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsSetAsIntent()) {
                openWallpaperChooser(position);
            } else {
                @SuppressWarnings("deprecation")
                final String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        // Set before setStream so the change broadcast that follows is recognised
                        // by WallpaperReceiver.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(is);
                        is.close();
                        getActivityTitleForAnalytics();
                    } catch (IOException ioe) {
                        // On failure the flag is cleared so a later wallpaper change from
                        // elsewhere shows no success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the photo under the "wallpaper" name (wallpaperEnabled is true inside this branch)
     * and registers it in the media store. It then offers an ATTACH_DATA chooser, which is how the
     * system's "Set as" action is reached.
     */
    private void openWallpaperChooser(int position) {
        if (wallpaperEnabled) {
            Intent chooserIntent = null;
            final String assetPath = getAssetPath(position);
            if (assetPath != "") {
                final Uri uri = exportPhotoToStorage(position, wallpaperEnabled);
                Uri mediaUri = insertIntoMediaStore(this, new File(uri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    final String separator = "/";
                    final String mime = "image" + separator + "*";
                    intent.setDataAndType(mediaUri, mime);
                    intent.putExtra("mimeType", mime);
                    // Read and write grants let the chosen app open the media store URI without
                    // holding storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        // When no app handles ATTACH_DATA, the helper either notifies the user or
                        // the asset is written straight to WallpaperManager, the same way as the
                        // pre-API-9 branch of setAsWallpaper.
                        if (WallpaperHelper.shouldNotifyNoHandler()) {
                            WallpaperHelper.notifyNoHandler(this);
                        } else {
                            try {
                                @SuppressWarnings("deprecation") final String assetPath1 = getAssetPath(position);
                                if (assetPath1 != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream is = getResources().getAssets().open(assetPath1);
                                        WallpaperManager.getInstance(this).setStream(is);
                                        is.close();
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioe) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the grid is built and kept until onDestroy, so the change broadcast
        // still arrives while the chooser or a wallpaper app covers this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, filter);
        if (galleryId == -1) {
            galleryId = GalleryIdProvider.getGalleryId(this);
        }
        setToolbarTitle(R.string.Photogallery_1606501196_ace21eee2e_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Calculate sensible grid layout
            final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();
            // Portrait 1080x1920: min(360, 640) = 360, span 1080/360 = 3, no remainder, width
            // stays 360. Landscape 1920x1080: min(640, 360) = 360, span 1920/360 = 5, remainder so
            // span 6, width 1920/6 = 320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // If we have spare space available, add extra column
            if (spanCount < (double) display.getWidth() / (double) columnWidth) {
                spanCount++;
            }
            // Redo the previous calculation with known column count and get a better fit
            columnWidth = display.getWidth() / spanCount;
            // improve performance if all items have constant size
            recyclerView.setHasFixedSize(true);
            // Pick the layout manager for the layout type
            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                case 0:
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // Specify the index adapter
            adapter = new IndexAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Padding is added only in grid mode; the list layout gets no decoration.
                recyclerView.addItemDecoration(new PaddingItemDecoration(this, 4f));
            }
            recyclerView.setAdapter(adapter);
        }
        // The ad goes into contentAdLayout; onDelayedAdLoad repeats this call for ads that load
        // later.
        AdHelper.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        this.unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                                 String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches the permissionRequestCode set in onContextItemSelected for the wallpaper
            // action.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the wallpaper action with the position saved before the permission
                    // request.
                    setAsWallpaper(selectedItemId);

                }
                return;
            }
            default:
                // Any other request code is left to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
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
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Supplies square thumbnails loaded from the gallery asset folder, one per entry of
     * photoNamesArrayId, and gives each holder the listener and size passed in.
     */
    public static final class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ThumbnailHolder> {

        private ImageLoader imageLoader = null;

        String[] photoNames;
        /**
         * Entries are indexed by adapter position, and getItemCount is this array's length.
         */
        int photoNamesArrayId = R.array.Photogallery_1606501196_ace21eee2e_photo_index_files;
        Resources resources;
        private int thumbnailSize;
        private final LayoutInflater inflater;
        private OnIndexChangedListener clickListener;

        /**
         * Initialize the dataset of the Adapter.
         *
         * @param aContext context supplying the resources and the image loader
         * @param aSize    edge length of a thumbnail in pixels
         * @param listener receives the positions of clicked thumbnails
         */
        public IndexAdapter(Context aContext, int aSize, OnIndexChangedListener listener) {
            inflater = LayoutInflater.from(aContext);
            // One loader instance obtained from the context serves every bind of this adapter.
            imageLoader = ImageLoader.getInstance(aContext);
            resources = aContext.getResources();
            photoNames = resources.getStringArray(photoNamesArrayId);
            thumbnailSize = aSize;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final void onBindViewHolder(ThumbnailHolder holder, int position) {
            final ThumbnailHolder thumbnailHolder = holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // The path is stored as the view's tag before loading. When the loader returns a
                // drawable at once, it is shown and the tag cleared; otherwise the drawable is
                // left to the ImageLoadTarget built with the same view and path.
                final String imagePath = "Photogallery_1606501196_ace21eee2e/gallery_0/" + photoNames[position];
                final ImageLoadTarget target = new ImageLoadTarget(thumbnailHolder.thumbnail, imagePath);
                thumbnailHolder.thumbnail.setTag(imagePath);
                BitmapDrawable bitmapDrawable = imageLoader.load(imagePath, target);
                if (bitmapDrawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(bitmapDrawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new ThumbnailHolder(inflater.inflate(R.layout.index_grid_entry, parent, false), thumbnailSize, clickListener);
        }

        /**
         * Holds one thumbnail view, sizes it square, and reports taps and context menu requests
         * for its current adapter position.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnCreateContextMenuListener {
            private OnIndexChangedListener clickListener;
            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView,
                                   int size,
                                   OnIndexChangedListener listener) {
                super(itemView);
                clickListener = listener;
                // set on click listener
                itemView.setOnClickListener(this);
                // if we have features that f.ex. work with a context menu, then register the context listener too
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square of the column width computed in onCreate, whatever the
                    // layout file says.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition gives the item's current position, not the one at bind
                    // time.
                    clickListener.onPositionSelected(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(
                    ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The item id is the position and the group id (1 wallpaper, 3 share) selects
                    // the branch in onContextItemSelected.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Inner, not static, so it can read and clear the activity's wallpaperPending flag.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes made while no set is pending, such as those from other apps,
            // produce no toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperPending = false;
            }
        }
    }

}
