/*
 * Shows a swipeable pager of photos taken from asset files listed in a string array, one
 * PhotoViewerFragment per page with its title and caption. The options and context menus toggle
 * captions, share the current photo through a chooser, or set it as wallpaper. The wallpaper path
 * first checks storage write permission, then either streams the asset straight to
 * WallpaperManager or copies it to the public pictures folder, registers it in the media store and
 * opens a "set as" chooser. The captionsVisible flag is shared state: it is flipped by the menu,
 * kept in instance state, handed to new fragments by the adapter, and pushed to live fragments
 * through the adapter's weak-reference cache. A receiver registered in onCreate and unregistered
 * in onDestroy shows a success toast after a direct wallpaper set.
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
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1609669210_7a7c405956 extends AndromoActivity
  implements ViewPager.OnPageChangeListener
{
  /**
   * Static, so every instance shares one helper; in this class it is only used by
   * isParentReachable.
   */
  private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
  /**
   * Created in onCreate; besides backing the pager, its fragmentCache is how a caption toggle
   * reaches fragments that are already built.
   */
  Photogallery_1609669210_7a7c405956.PhotoPagerAdapter pagerAdapter;
  /**
   * Set to 2 in requestStoragePermission and passed by the rationale dialog;
   * onRequestPermissionsResult compares the result against the literal 2, so the two must agree.
   */
  private int permissionRequestCode;
  int selectedIndex = -1;
  /**
   * When true, onCreate opens the pager at the "index_position" intent extra; as initialised it is
   * false, so the pager starts at page 0.
   */
  private boolean useIntentIndex = false;
  /**
   * Gates the wallpaper menu item, the wallpaper context item, and both applyWallpaper and
   * launchSetAsWallpaper.
   */
  private boolean wallpaperEnabled = (!BuildFlags.isWallpaperDisabled());
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
  /**
   * Set to true just before a direct WallpaperManager.setStream call and cleared on failure or by
   * WallpaperChangeReceiver, so the success toast only follows a set started by this activity.
   */
  private boolean wallpaperSetPending = false;
  /**
   * Starts from captionsEnabled in the constructor and is replaced in onCreate by any saved
   * "CaptionState" value.
   */
  private boolean captionsVisible;
  private ImageLoader imageLoader = null;
  /**
   * Assigned in onCreate; every method that calls getCurrentItem needs onCreate to have run first.
   */
  PhotoViewPager viewPager;

  public Photogallery_1609669210_7a7c405956()
  {
    this.captionsVisible = this.captionsEnabled;
  }

  // Copies the photo asset into the public pictures folder and returns its file uri.
  private Uri saveToPictures(int position, boolean asWallpaper)
  {
    String assetPath = getPhotoAssetPath(position);
    File pictureFile = null;
    if (assetPath != "")
    {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null)
      {
        String fileName = assetUri.getLastPathSegment();
        // The extension is everything from the last dot, so "cat.png" gives ".png".
        String fileExtension = fileName.substring(fileName.lastIndexOf("."));
        // For wallpaper the base name becomes "wallpaper" and the asset's extension is kept, so
        // "cat.png" is saved as "wallpaper.png", or "wallpaper1.png" if that name is taken.
        if (asWallpaper)
        {
          if ((fileName != null) && (!"".equals(fileName)))
          {
            fileExtension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          }
          else
          {
            fileName = "wallpaper";
            fileExtension = ".jpg";
          }
        }
        else if ((fileName == null) || ("".equals(fileName)))
        {
          fileName = "image";
          fileExtension = ".jpg";
        }
        File picturesFolder;
        // API 8 and later use the public pictures directory; older builds build the same path by
        // hand under the external storage root, so both end in the same subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
          picturesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "spider-man miles morales wallpaper");
        else
          picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "spider-man miles morales wallpaper");
        // The folder must exist before uniqueFileUri probes it for free names.
        if (!picturesFolder.exists())
          picturesFolder.mkdirs();
        String fileUri = picturesFolder.getAbsolutePath();
        if (fileUri != null)
          fileUri = uniqueFileUri(fileUri, fileName, fileExtension);
        Uri pictureUri = null;
        if (fileUri != null)
        {
          pictureUri = Uri.parse(fileUri);
          if (pictureUri != null)
            pictureFile = new File(pictureUri.getPath());
        }
        if (pictureFile != null)
        {
          try
          {
            // AssetManager.openFd needs the asset to be stored uncompressed in the package;
            // otherwise it throws an IOException, handled below.
            AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(assetPath);
            copyAssetToFile(assetFileDescriptor, pictureFile);
            // Asks the media scanner to index the new file so gallery apps can see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri));
          }
          catch (IOException localIOException)
          {
            localIOException.printStackTrace();
            // Removes a partly written file; the uri is still returned, and launchSetAsWallpaper
            // then gets null from getMediaStoreUri when no row and no file exist, and stops.
            pictureFile.delete();
          }
        }
        return pictureUri;
      }
    }
    return null;
  }

  /**
   * Looks up the media store row whose DATA column equals the file's absolute path and returns its
   * content uri, for example id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. With no row it
   * inserts one for an existing file and returns the new row's uri, and returns null when the file
   * is missing.
   */
  private static Uri getMediaStoreUri(Context context, File file)
  {
    String path = file.getAbsolutePath();
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
      // The cursor is closed on both the found and the not-found path before returning.
      cursor.close();
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (cursor != null)
      cursor.close();
    if (file.exists())
    {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, path);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

  // Appends a counter to the file name until no file with that name exists.
  private static String uniqueFileUri(String folderPath, String baseName, String extension)
  {
    // Trace: if "wallpaper.jpg" exists the counter becomes 1 and "wallpaper1.jpg" is tried, then
    // "wallpaper2.jpg", until a free name is found.
    String fileName = baseName + extension;
    File file = new File(folderPath, fileName);
    int counter = 0;
    while (file.exists())
    {
      counter++;
      fileName = baseName + counter + extension;
      file = new File(folderPath, fileName);
    }
    return "file://" + folderPath + File.separator + fileName;
  }

  /**
   * If permission is already granted the wallpaper is applied at once; otherwise the system is
   * asked, and a grant arrives in onRequestPermissionsResult with code 2, which then calls
   * applyWallpaper for the current page.
   */
  private void requestStoragePermission()
  {
    String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    this.permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
    {
      // When a rationale should be shown, the request is only made if the user taps OK in the
      // dialog.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
      {
        String rationale = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialog, int which)
          {
            // Any other button than the positive one leaves the permission unrequested.
            if (which == DialogInterface.BUTTON_POSITIVE)
              ActivityCompat.requestPermissions(Photogallery_1609669210_7a7c405956.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, Photogallery_1609669210_7a7c405956.this.permissionRequestCode);
          }
        };
        showPermissionRationale(rationale, listener);
        return;
      }
      ActivityCompat.requestPermissions(this, permissions, 2);
      return;
    }
    applyWallpaper(this.viewPager.getCurrentItem());
  }

  /**
   * Positions outside the adapter's range are ignored, for example position + 1 past the last page
   * during onPageScrolled. FragmentStatePagerAdapter.instantiateItem returns the page's fragment,
   * building it through getItem if none exists, and the override below also records it in
   * fragmentCache.
   */
  private void updateFragmentCaptions(int position, boolean captionsVisible, boolean animate)
  {
    if ((position >= 0) && (position < this.pagerAdapter.getCount()))
    {
      PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
      if (fragment != null)
        fragment.setCaptionsVisible(captionsVisible, animate);
    }
  }

  /**
   * Streams the asset in 8 KB chunks into the file and closes both streams in finally. Each
   * IOException is printed and rethrown, so saveToPictures can delete the partial file.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file)
    throws IOException
  {
    BufferedInputStream input = null;
    BufferedOutputStream output = null;
    try
    {
      byte[] buffer = new byte[8192];
      input = new BufferedInputStream(assetFileDescriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(file));
      while (true)
      {
        int count = input.read(buffer);
        // read returns -1 at the end of the asset.
        if (count == -1)
          break;
        output.write(buffer, 0, count);
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      throw localIOException;
    }
    finally
    {
      try
      {
        if (input != null)
          input.close();
        if (output != null)
          output.close();
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
        throw localIOException2;
      }
    }
  }

  /**
   * Both buttons share one listener, which tells them apart by the which argument.
   */
  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener)
  {
    new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
  }

  // Copies the photo into the app's files folder and shares it through the file provider.
  private Intent createShareIntent(int position)
  {
    // Returns null when sharing is off, the position has no asset, or the copy or uri lookup
    // fails; createShareChooser passes that null on and no activity is started.
    if (this.shareEnabled)
    {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/*");
      String assetPath = getPhotoAssetPath(position);
      if (assetPath != "")
      {
        String extension = assetPath.substring(assetPath.lastIndexOf("."));
        // The name is the current time in milliseconds plus the asset's extension, so a ".png"
        // asset becomes "<millis>.png" and each share writes a new file.
        String fileName = System.currentTimeMillis() + extension;
        File file = new File(getFilesDir(), fileName);
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream input = getAssets().open(assetPath);
             FileOutputStream output = new FileOutputStream(file))
        {
          byte[] buffer = new byte[1024];
          while (true)
          {
            int count = input.read(buffer, 0, 1024);
            if (count <= 0)
              break;
            output.write(buffer, 0, count);
          }
          Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
          // The read grant lets the receiving app open the provider uri.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          return intent;
        }
        catch (Exception localException)
        {
          // Any exception, from the copy or from the uri lookup, ends sharing with null.
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Wraps the share intent in a system chooser titled with share_using.
   */
  private Intent createShareChooser(int position)
  {
    if (this.shareEnabled)
    {
      Intent intent = createShareIntent(position);
      if (intent != null)
        return Intent.createChooser(intent, getString(R.string.share_using));
    }
    return null;
  }

  /**
   * Maps a pager position to its asset path, for example entry "a.jpg" at position 0 gives
   * "Photogallery_1609669210_7a7c405956/gallery_1/a.jpg". Out-of-range positions give the empty
   * string, which callers test for before using the path.
   */
  private String getPhotoAssetPath(int position)
  {
    String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_files);
    if ((position >= 0) && (position < photoFiles.length) && (photoFiles[position] != ""))
      return "Photogallery_1609669210_7a7c405956/gallery_1/" + photoFiles[position];
    return "";
  }

  /**
   * Below API 9, when WallpaperHelper reports no set-as intent support, the asset is streamed
   * straight into WallpaperManager; otherwise the set-as chooser path in launchSetAsWallpaper is
   * used.
   */
  private void applyWallpaper(int pageNumber)
  {
    if (!this.wallpaperEnabled)
      return;
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.supportsSetAsIntent()))
    {
      String assetPath = getPhotoAssetPath(pageNumber);
      if (assetPath != "")
      {
        try
        {
          // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast it causes shows
          // the success toast; a failed open or set lowers it again.
          this.wallpaperSetPending = true;
          InputStream input = getResources().getAssets().open(assetPath);
          WallpaperManager.getInstance(this).setStream(input);
          input.close();
          getActivityTitleForAnalytics();
          return;
        }
        catch (IOException localIOException)
        {
          this.wallpaperSetPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          return;
        }
      }
      return;
    }
    launchSetAsWallpaper(pageNumber);
  }

  /**
   * Copies the photo to the pictures folder, resolves its media store uri and opens an
   * ACTION_ATTACH_DATA ("set as") chooser with read and write grants. If no activity can handle
   * it, WallpaperHelper either shows its notice or the asset is streamed straight into
   * WallpaperManager as in applyWallpaper.
   */
  private void launchSetAsWallpaper(int position)
  {
    if (!this.wallpaperEnabled)
      return;
    String assetPath = getPhotoAssetPath(position);
    if (assetPath != "")
    {
      // wallpaperEnabled is true here, since the method returned earlier otherwise, so the saved
      // file is named "wallpaper" plus a counter.
      Uri pictureUri = saveToPictures(position, this.wallpaperEnabled);
      Uri mediaStoreUri = getMediaStoreUri(this, new File(pictureUri.getPath()));
      // Null means the file is neither indexed nor on disk, so no chooser is shown.
      if (mediaStoreUri == null)
        return;
      Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
      intent.setDataAndType(mediaStoreUri, "image/*");
      intent.putExtra("mimeType", "image/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
      // NEW_TASK starts the chooser in its own task.
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getActivityTitleForAnalytics();
      try
      {
        startActivity(chooser);
        return;
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        if (WallpaperHelper.shouldNotifyNoHandler())
        {
          WallpaperHelper.notifyNoHandler(this);
          return;
        }
        try
        {
          if (assetPath != "")
          {
            try
            {
              this.wallpaperSetPending = true;
              InputStream input = getResources().getAssets().open(assetPath);
              WallpaperManager.getInstance(this).setStream(input);
              input.close();
              getActivityTitleForAnalytics();
              return;
            }
            catch (IOException localIOException)
            {
              this.wallpaperSetPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
              return;
            }
          }
          return;
        }
        catch (NullPointerException localNullPointerException)
        {
          return;
        }
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Refreshes captions on the page at position and the one after it, since both can be on
    // screen during a scroll.
    updateFragmentCaptions(position, this.captionsVisible, false);
    updateFragmentCaptions(position + 1, this.captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int position)
  {
    this.viewPager.currentPageView = null;
    updateFragmentCaptions(position, this.captionsVisible, false);
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Photogallery_1609669210_7a7c405956_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Photo";
  }

  /**
   * Maps each unpinned detail style to its pinned counterpart, with or without background image;
   * any other style id passes through unchanged.
   */
  @Override
  protected int getDetailOverridesResId()
  {
    int j = super.getDetailOverridesResId();
    if (j == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
      j = R.style.DetailOverrides_PinnedWithBackgroundImage;
    else if (j == R.style.DetailOverrides_UnpinnedNoImage)
      j = R.style.DetailOverrides_PinnedNoImage;
    return j;
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity()
  {
    return true;
  }

  @Override
  protected boolean isParentReachable()
  {
    return navigationHelper.canNavigateToParent(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  /**
   * Group ids match those added in onCreateContextMenu: 1 requests storage permission for the
   * wallpaper, 3 shares the current photo. Group 2 is consumed without action and other groups go
   * to the superclass.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    int position = this.viewPager.getCurrentItem();
    if (position != -1)
    {
      switch (item.getGroupId())
      {
      case 1:
        if (this.wallpaperEnabled)
          requestStoragePermission();
        break;
      case 2:
        break;
      case 3:
        if (this.shareEnabled)
        {
          Intent chooser = createShareChooser(position);
          if (chooser != null)
            startActivity(chooser);
        }
        break;
      default:
        return super.onContextItemSelected(item);
      }
      return true;
    }
    return super.onContextItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Photogallery_1609669210_7a7c405956_activity_title);
    // A saved "CaptionState" wins, defaulting to true if the key is absent; a fresh start uses
    // captionsEnabled.
    this.captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : this.captionsEnabled;
    this.imageLoader = ImageLoader.getInstance(this);
    IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered here and unregistered in onDestroy; the two calls must stay paired.
    registerReceiver(this.wallpaperReceiver, wallpaperFilter);
    this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.viewPager = findViewById(R.id.pager);
    // 16 dp in pixels: at density 2.0 the margin is 32 px.
    int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics());
    this.viewPager.setPageMargin(pageMargin);
    // getItem reads captionsVisible and imageLoader, so both are set above before the adapter is
    // attached.
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    if (this.useIntentIndex)
    {
      Bundle extras = getIntent().getExtras();
      int index = -1;
      if (extras != null)
        index = extras.getInt("index_position", -1);
      // -1 means no extra was given; setCurrentItem with false jumps without a smooth scroll.
      if (index != -1)
        this.viewPager.setCurrentItem(index, false);
    }
    // onDelayedAdLoad loads the same placement again into the same layout.
    AdHelper.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    // Group ids 1 and 3 are what onContextItemSelected switches on; item ids are all 0.
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (this.wallpaperEnabled)
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (this.shareEnabled)
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null)
    {
      // Captions and wallpaper items from the menu resource are removed when their features are
      // turned off.
      if (!this.captionsEnabled)
        menu.removeItem(R.id.captions);
      if (!this.wallpaperEnabled)
        menu.removeItem(R.id.set_as_wallpaper);
    }
    // The share item is added in code rather than in the menu resource.
    if (this.shareEnabled)
    {
      // The item id R.id.share is the one onOptionsItemSelected handles.
      MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (shareItem != null)
      {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareItem != null)
        {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();
    AdHelper.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    // Every id except captions is dispatched in the switch; the captions toggle is handled after
    // it.
    if (itemId != R.id.captions)
    {
      switch (itemId)
      {
      case R.id.set_as_wallpaper:
        requestStoragePermission();
        return true;
      case R.id.share:
        Intent chooser = createShareChooser(this.viewPager.getCurrentItem());
        if (chooser != null)
          startActivity(chooser);
        return true;
      default:
        return super.onOptionsItemSelected(item);
      }
    }
    // The current page is updated with animation, and every other cached fragment that is still
    // alive is updated without it. Entries whose weak reference is cleared give null and are
    // skipped; pages built later get the new state from getItem.
    this.captionsVisible = !this.captionsVisible;
    int current = this.viewPager.getCurrentItem();
    updateFragmentCaptions(current, this.captionsVisible, true);
    for (int position = 0; position < this.pagerAdapter.getCount(); position++)
    {
      WeakReference<Fragment> reference = this.pagerAdapter.fragmentCache.get(position);
      Fragment fragment = null;
      if (reference != null)
        fragment = reference.get();
      if ((position != current) && (fragment != null))
        ((PhotoViewerFragment)fragment).setCaptionsVisible(this.captionsVisible, false);
    }
    return true;
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Other request codes go to the superclass.
    if (requestCode != 2)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // A denial, or an empty result array from a cancelled request, leaves the wallpaper unchanged
    // with no message.
    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
    {
      applyWallpaper(this.viewPager.getCurrentItem());
      return;
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
    {
      // Reads the same "CaptionState" key, defaulting to true, that onSaveInstanceState writes.
      this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (outState != null)
    {
      // Stored under "CaptionState", read back in onCreate and onRestoreInstanceState.
      outState.putBoolean("CaptionState", this.captionsVisible);
      return;
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }

  @Override
  protected void setContentView()
  {
    // The layout must provide the pager and contentAdLayout ids that onCreate looks up.
    setContentView(R.layout.photo_main);
  }

  /**
   * Listens for wallpaper changes and toasts only while wallpaperSetPending is true, then clears
   * it, so changes made elsewhere or via the set-as chooser show nothing.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver
  {
    private WallpaperChangeReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
      if (Photogallery_1609669210_7a7c405956.this.wallpaperSetPending)
      {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Photogallery_1609669210_7a7c405956.this.wallpaperSetPending = false;
      }
    }
  }

  /**
   * Builds one PhotoViewerFragment per entry of the photo files array, taking title and caption
   * from parallel arrays at the same index. fragmentCache maps each position to a weak reference
   * to the fragment last returned for it, which the caption toggle walks.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
  {
    Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fragmentManager)
    {
      super(fragmentManager);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
      super.destroyItem(container, position, object);
      // The reference is cleared but the key stays, so later lookups get a reference that yields
      // null.
      WeakReference<Fragment> reference = this.fragmentCache.get(position);
      if (reference != null)
        reference.clear();
    }

    @Override
    public final int getCount()
    {
      return Photogallery_1609669210_7a7c405956.this.getResources().getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position)
    {
      Resources resources = Photogallery_1609669210_7a7c405956.this.getResources();
      if (resources != null)
      {
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_captions);
        // The three arrays are indexed by the same position, so titles and captions must be at
        // least as long as the files array.
        if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null))
        {
          String assetPath = "Photogallery_1609669210_7a7c405956/gallery_1/" + photoFiles[position];
          return PhotoViewerFragment.newInstance(assetPath, photoTitles[position], photoCaptions[position], Photogallery_1609669210_7a7c405956.this.captionsVisible, Photogallery_1609669210_7a7c405956.this.imageLoader);
        }
      }
      return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      Object fragment = super.instantiateItem(container, position);
      if (fragment != null)
      {
        WeakReference<Fragment> reference = this.fragmentCache.get(position);
        if (reference != null)
          reference.clear();
        // Replacing the entry each time keeps the cache pointing at the fragment the pager
        // currently holds for that position.
        this.fragmentCache.put(position, new WeakReference<Fragment>((PhotoViewerFragment)fragment));
      }
      return fragment;
    }
  }
}
