package com.ixlerel.dev867723.app1040902;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.support.v4.view.ViewPager;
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

/**
 * Pages through the gallery's photos, which are assets listed in a string array, and offers
 * set-as-wallpaper and share. Caption visibility is one setting shared by all pages and kept
 * across recreation under "CaptionState".
 */
public class Photogallery_1609669210_7a7c405956 extends AndromoActivity
  implements ViewPager.OnPageChangeListener
{
  private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
  Photogallery_1609669210_7a7c405956.PhotoPagerAdapter pagerAdapter;
  private int permissionRequestCode;
  int selectedIndex = -1;
  private boolean useIntentIndex = false;
  private boolean wallpaperEnabled = (!BuildFlags.isWallpaperDisabled());
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
  /**
   * Set just before a wallpaper is written and cleared on failure or when WALLPAPER_CHANGED
   * arrives. The receiver shows its toast only while this is set.
   */
  private boolean wallpaperSetPending = false;
  private boolean captionsVisible;
  private ImageLoader viewerSettings = null;
  PhotoViewPager viewPager;

  public Photogallery_1609669210_7a7c405956()
  {
    // Captions start visible exactly when they are enabled. onCreate replaces this with the saved
    // value when there is one.
    this.captionsVisible = this.captionsEnabled;
  }

  // Copies the photo asset into the public pictures folder and returns its file uri.
  private Uri saveToPictures(int paramInt, boolean paramBoolean)
  {
    String str1 = getPhotoAssetPath(paramInt);
    File localFile2 = null;
    if (str1 != "")
    {
      Uri localUri1 = Uri.parse(str1);
      if (localUri1 != null)
      {
        String str2 = localUri1.getLastPathSegment();
        String str3 = str2.substring(str2.lastIndexOf("."));
        if (paramBoolean)
        {
          if ((str2 != null) && (!"".equals(str2)))
          {
            str3 = str2.substring(str2.lastIndexOf("."));
            str2 = "wallpaper";
          }
          else
          {
            str2 = "wallpaper";
            str3 = ".jpg";
          }
        }
        else if ((str2 == null) || ("".equals(str2)))
        {
          str2 = "image";
          str3 = ".jpg";
        }
        File localFile;
        // getExternalStoragePublicDirectory exists from API 8. Older devices build the same
        // "Pictures" path from the storage root.
        if (Build.VERSION.SDK_INT >= 8)
          localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "spider-man miles morales wallpaper");
        else
          localFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "spider-man miles morales wallpaper");
        // The folder must exist before uniqueFileUri checks it for taken names.
        if (!localFile.exists())
          localFile.mkdirs();
        String str4 = localFile.getAbsolutePath();
        if (str4 != null)
          str4 = uniqueFileUri(str4, str2, str3);
        Uri localUri2 = null;
        if (str4 != null)
        {
          localUri2 = Uri.parse(str4);
          if (localUri2 != null)
            localFile2 = new File(localUri2.getPath());
        }
        if (localFile2 != null)
        {
          try
          {
            AssetFileDescriptor localAssetFileDescriptor = getResources().getAssets().openFd(str1);
            Photogallery_1609669210_7a7c405956.copyAssetToFile(localAssetFileDescriptor, localFile2);
            // Asks the media scanner to index the new file so it shows up in MediaStore and
            // gallery apps.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri2));
          }
          catch (IOException localIOException)
          {
            localIOException.printStackTrace();
            localFile2.delete();
          }
        }
        return localUri2;
      }
    }
    return null;
  }

  /**
   * Returns the MediaStore content uri for a file by matching its _data path. If no row exists
   * yet, because the scan may not have run, a row is inserted, as long as the file exists. Returns
   * null when there is neither a row nor a file.
   */
  private static Uri getMediaStoreUri(Context paramContext, File paramFile)
  {
    String str = paramFile.getAbsolutePath();
    ContentResolver localContentResolver = paramContext.getContentResolver();
    Uri localUri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] arrayOfString1 = new String[1];
    arrayOfString1[0] = "_id";
    String str2 = "_data=? ";
    String[] arrayOfString2 = new String[1];
    arrayOfString2[0] = str;
    Cursor localCursor = localContentResolver.query(localUri1, arrayOfString1, str2, arrayOfString2, null);
    if ((localCursor != null) && (localCursor.moveToFirst()))
    {
      int i = localCursor.getInt(localCursor.getColumnIndex("_id"));
      localCursor.close();
      Uri localUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] arrayOfString3 = new String[1];
      arrayOfString3[0] = String.valueOf(i);
      return Uri.withAppendedPath(localUri2, arrayOfString3[0]);
    }
    if (localCursor != null)
      localCursor.close();
    if (paramFile.exists())
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("_data", str);
      return paramContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
    }
    return null;
  }

  // Appends a counter to the file name until no file with that name exists.
  private static String uniqueFileUri(String paramString1, String paramString2, String paramString3)
  {
    String str1 = paramString2 + paramString3;
    File localFile = new File(paramString1, str1);
    int i = 0;
    while (localFile.exists())
    {
      int j = i + 1;
      str1 = paramString2 + j + paramString3;
      localFile = new File(paramString1, str1);
      i = j;
    }
    return "file://" + paramString1 + File.separator + str1;
  }

  /**
   * Uses request code 2, which onRequestPermissionsResult checks. If the permission is already
   * held, the wallpaper is applied at once.
   */
  private void requestStoragePermission()
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
    this.permissionRequestCode = 2;
    // 0 is PackageManager.PERMISSION_GRANTED.
    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
    {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        String str = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener local1 = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            // -1 is DialogInterface.BUTTON_POSITIVE. Any other button leaves the permission
            // unrequested.
            if (paramAnonymousInt == -1)
              ActivityCompat.requestPermissions(Photogallery_1609669210_7a7c405956.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, Photogallery_1609669210_7a7c405956.this.permissionRequestCode);
          }
        };
        showPermissionRationale(str, local1);
        return;
      }
      ActivityCompat.requestPermissions(this, arrayOfString, 2);
      return;
    }
    applyWallpaper(this.viewPager.getCurrentItem());
  }

  /**
   * Indexes outside the adapter are ignored, such as the page after the last one. instantiateItem
   * returns the existing fragment for that position or creates one.
   */
  private void updateFragmentCaptions(int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    if ((paramInt >= 0) && (paramInt < this.pagerAdapter.getCount()))
    {
      PhotoViewerFragment localPhotoViewerFragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, paramInt);
      if (localPhotoViewerFragment != null)
        localPhotoViewerFragment.setCaptionsVisible(paramBoolean1, paramBoolean2);
    }
  }

  /**
   * Streams the asset through an 8 KB buffer. An IOException is logged and rethrown, including one
   * raised while closing.
   */
  private static void copyAssetToFile(AssetFileDescriptor paramAssetFileDescriptor, File paramFile)
    throws IOException
  {
    BufferedInputStream localBufferedInputStream = null;
    BufferedOutputStream localBufferedOutputStream = null;
    try
    {
      byte[] arrayOfByte = new byte[8192];
      localBufferedInputStream = new BufferedInputStream(paramAssetFileDescriptor.createInputStream());
      BufferedOutputStream localBufferedOutputStream2 = new BufferedOutputStream(new FileOutputStream(paramFile));
      localBufferedOutputStream = localBufferedOutputStream2;
      while (true)
      {
        int i = localBufferedInputStream.read(arrayOfByte);
        if (i == -1)
          break;
        localBufferedOutputStream.write(arrayOfByte, 0, i);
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
        if (localBufferedInputStream != null)
          localBufferedInputStream.close();
        if (localBufferedOutputStream != null)
          localBufferedOutputStream.close();
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
        throw localIOException2;
      }
    }
  }

  private void showPermissionRationale(String paramString, DialogInterface.OnClickListener paramOnClickListener)
  {
    new android.support.v7.app.AlertDialog.Builder(this).setMessage(paramString).setPositiveButton(android.R.string.ok, paramOnClickListener).setNegativeButton(android.R.string.cancel, paramOnClickListener).create().show();
  }

  // Copies the photo into the app's files folder and shares it through the file provider.
  private Intent createShareIntent(int paramInt)
  {
    if (this.shareEnabled)
    {
      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.setType("image/*");
      String str = getPhotoAssetPath(paramInt);
      if (str != "")
      {
        String localObject = str.substring(str.lastIndexOf("."));
        String localFile = System.currentTimeMillis() + localObject;
        File localFile2 = new File(getFilesDir(), localFile);
        try (InputStream localObject2 = getAssets().open(str);
             FileOutputStream tmp42_40 = new FileOutputStream(localFile2))
        {
          byte[] arrayOfByte = new byte[1024];
          while (true)
          {
            int j2 = localObject2.read(arrayOfByte, 0, 1024);
            // read returns -1 at the end of the asset, which ends the loop.
            if (j2 <= 0)
              break;
            tmp42_40.write(arrayOfByte, 0, j2);
          }
          String str2 = getPackageName() + ".provider";
          Uri localUri = FileProviderWrapper.getUriForFile(getApplicationContext(), str2, localFile2);
          // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can open the provider
          // uri.
          localIntent.addFlags(1);
          localIntent.putExtra("android.intent.extra.STREAM", localUri);
          return localIntent;
        }
        catch (Exception localException)
        {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Returns null when sharing is off or the share intent could not be built.
   */
  private Intent createShareChooser(int paramInt)
  {
    if (this.shareEnabled)
    {
      Intent localIntent = createShareIntent(paramInt);
      if (localIntent != null)
        return Intent.createChooser(localIntent, getString(R.string.share_using));
    }
    return null;
  }

  /**
   * Returns the asset path inside the gallery folder, or "" when the index is out of range or the
   * entry is empty. Callers test for "".
   */
  private String getPhotoAssetPath(int paramInt)
  {
    Resources localResources = getResources();
    int i = R.array.Photogallery_1609669210_7a7c405956_photo_files;
    String arrayOfString1[] = localResources.getStringArray(i);
    if ((paramInt >= 0) && (paramInt < arrayOfString1.length) && (arrayOfString1[paramInt] != ""))
    {
      String str = "Photogallery_1609669210_7a7c405956/gallery_1/" + arrayOfString1[paramInt];
      return str;
    }
    return "";
  }

  /**
   * Below API 9, when no set-as chooser is usable, the asset stream is written straight to
   * WallpaperManager. Otherwise the set-as chooser is used.
   */
  private void applyWallpaper(int pageNumber)
  {
    if (!this.wallpaperEnabled)
      return;
    if ((Build.VERSION.SDK_INT < 9) && (!WallpaperHelper.supportsSetAsIntent()))
    {
      String localObject = getPhotoAssetPath(pageNumber);
      if (localObject != "")
      {
        try
        {
          // Must be set before setStream so the resulting WALLPAPER_CHANGED broadcast finds it.
          this.wallpaperSetPending = true;
          InputStream arrayOfString = getResources().getAssets().open(localObject);
          WallpaperManager.getInstance(this).setStream(arrayOfString);
          arrayOfString.close();
          getActivityTitleForAnalytics();
          return;
        }
        catch (IOException localIOException)
        {
          this.wallpaperSetPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
          return;
        }
      }
      return;
    }
    launchSetAsWallpaper(pageNumber);
  }

  /**
   * The set-as chooser needs a MediaStore uri. So the photo is first saved to Pictures as
   * "wallpaper.<ext>", because wallpaperEnabled is true at this point, and then looked up or
   * inserted. No chooser is shown when no uri results.
   */
  private void launchSetAsWallpaper(int paramInt)
  {
    if (!this.wallpaperEnabled)
      return;
    String str = getPhotoAssetPath(paramInt);
    if (str != "")
    {
      Uri localUri1 = saveToPictures(paramInt, this.wallpaperEnabled);
      Uri localUri2 = getMediaStoreUri(this, new File(localUri1.getPath()));
      if (localUri2 == null)
        return;
      Intent localIntent1 = new Intent("android.intent.action.ATTACH_DATA");
      localIntent1.setDataAndType(localUri2, "image/*");
      localIntent1.putExtra("mimeType", "image/*");
      // 3 grants read and write uri permission; 268435456 is FLAG_ACTIVITY_NEW_TASK.
      localIntent1.addFlags(3);
      Intent localIntent2 = Intent.createChooser(localIntent1, getString(R.string.set_as_chooser_title));
      localIntent2.addFlags(268435456);
      getActivityTitleForAnalytics();
      try
      {
        startActivity(localIntent2);
        return;
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        // When no app handles ATTACH_DATA, the helper's fallback setter is tried first, then a
        // direct write to WallpaperManager.
        if (WallpaperHelper.shouldNotifyNoHandler())
        {
          WallpaperHelper.notifyNoHandler(this);
          return;
        }
        try
        {
          if (str != "")
          {
            try
            {
              this.wallpaperSetPending = true;
              InputStream localInputStream = getResources().getAssets().open(str);
              WallpaperManager.getInstance(this).setStream(localInputStream);
              localInputStream.close();
              getActivityTitleForAnalytics();
              return;
            }
            catch (IOException localIOException)
            {
              this.wallpaperSetPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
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
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    // Refreshes captions on the page at paramInt1 and the one after it, since both can be on
    // screen during a scroll.
    updateFragmentCaptions(paramInt1, this.captionsVisible, false);
    updateFragmentCaptions(1 + paramInt1, this.captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    this.viewPager.currentPageView = null;
    updateFragmentCaptions(paramInt, this.captionsVisible, false);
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

  @Override
  protected int getDetailOverridesResId()
  {
    // Unpinned detail styles are swapped for their pinned versions. Other styles pass through
    // unchanged.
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

  @Override
  public boolean onContextItemSelected(MenuItem paramMenuItem)
  {
    int i = this.viewPager.getCurrentItem();
    // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
    // is consumed with no action.
    if (i != -1)
    {
      switch (paramMenuItem.getGroupId())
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
          Intent localIntent1 = createShareChooser(i);
          if (localIntent1 != null)
            startActivity(localIntent1);
        }
        break;
      default:
        return super.onContextItemSelected(paramMenuItem);
      }
      return true;
    }
    return super.onContextItemSelected(paramMenuItem);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    int i = R.string.Photogallery_1609669210_7a7c405956_activity_title;
    setToolbarTitle(i);
    // A saved "CaptionState" wins, and defaults to true if the key is missing. A fresh start uses
    // captionsEnabled.
    this.captionsVisible = paramBundle != null ? paramBundle.getBoolean("CaptionState", true) : this.captionsEnabled;
    this.viewerSettings = ImageLoader.getInstance(this);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
    // Registered here and unregistered in onDestroy. The two must stay paired, or
    // unregisterReceiver throws.
    registerReceiver(this.wallpaperReceiver, localIntentFilter);
    FragmentManager localFragmentManager = getSupportFragmentManager();
    PhotoPagerAdapter[] arrayOfPhotoPagerAdapter = new PhotoPagerAdapter[1];
    arrayOfPhotoPagerAdapter[0] = new PhotoPagerAdapter(localFragmentManager);
    this.pagerAdapter = arrayOfPhotoPagerAdapter[0];
    int i1 = R.id.pager;
    this.viewPager = ((PhotoViewPager)findViewById(i1));
    float f = 16.0F;
    int j = 1;
    // 1 is TypedValue.COMPLEX_UNIT_DIP, so 16 dp becomes pixels. At density 2.0 the margin is 32
    // px.
    int k = (int)TypedValue.applyDimension(j, f, getResources().getDisplayMetrics());
    this.viewPager.setPageMargin(k);
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    // "index_position" is read only when useIntentIndex is set. -1, or no extras, keeps the first
    // page.
    if (this.useIntentIndex)
    {
      Intent localIntent = getIntent();
      Bundle arrayOfBundle1 = localIntent.getExtras();
      String arrayOfBundle = "index_position";
      int m = -1;
      if (arrayOfBundle1 != null)
        m = arrayOfBundle1.getInt(arrayOfBundle, -1);
      if (m != -1)
        this.viewPager.setCurrentItem(m, false);
    }
    LinearLayout localObject2 = (LinearLayout)findViewById(R.id.contentAdLayout);
    AdHelper.loadAd(this, localObject2, AdPlacement.CONTENT);
  }

  @Override
  public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
  {
    super.onCreateContextMenu(paramContextMenu, paramView, paramContextMenuInfo);
    int i = R.string.photo_context_menu_title;
    paramContextMenu.setHeaderTitle(i);
    if (this.wallpaperEnabled)
    {
      int j = 1;
      int k = 0;
      int m = R.string.photo_context_menu_wallpaper;
      paramContextMenu.add(j, k, k, m);
    }
    if (this.shareEnabled)
    {
      int n = 3;
      int i1 = 0;
      int i2 = R.string.photo_context_menu_share;
      paramContextMenu.add(n, i1, i1, i2);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    int i = R.menu.photo_viewer_options_menu;
    getMenuInflater().inflate(i, paramMenu);
    if (paramMenu != null)
    {
      if (!this.captionsEnabled)
        paramMenu.removeItem(R.id.captions);
      if (!this.wallpaperEnabled)
        paramMenu.removeItem(R.id.set_as_wallpaper);
    }
    // The share item is added in code rather than in the menu resource. 2 is
    // SHOW_AS_ACTION_ALWAYS.
    if (this.shareEnabled)
    {
      int j = 0;
      int k = R.id.share;
      int m = 0;
      int n = R.string.options_menu_share;
      MenuItem localObject = paramMenu.add(j, k, m, n);
      if (localObject != null)
      {
        localObject.setShowAsAction(2);
        if (localObject != null)
        {
          localObject.setShowAsAction(2);
          localObject.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(paramMenu);
  }

  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();
    LinearLayout localLinearLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
    AdHelper.loadAd(this, localLinearLayout, AdPlacement.CONTENT);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    int i = R.id.captions;
    int j = paramMenuItem.getItemId();
    if (j != i)
    {
      switch (j)
      {
      case R.id.set_as_wallpaper:
        requestStoragePermission();
        return true;
      case R.id.share:
        Intent localIntent = createShareChooser(this.viewPager.getCurrentItem());
        if (localIntent != null)
          startActivity(localIntent);
        return true;
      default:
        return super.onOptionsItemSelected(paramMenuItem);
      }
    }
    // The current page changes with animation (true). Other cached fragments change without it.
    // Pages not created yet pick up captionsVisible in getItem.
    this.captionsVisible = !this.captionsVisible;
    int k = this.viewPager.getCurrentItem();
    boolean bool1 = this.captionsVisible;
    boolean bool2 = true;
    updateFragmentCaptions(k, bool1, bool2);
    for (int m = 0; m < this.pagerAdapter.getCount(); m++)
    {
      WeakReference<Fragment> localWeakReference = this.pagerAdapter.fragmentCache.get(m);
      Fragment localObject = null;
      if (localWeakReference != null)
        localObject = localWeakReference.get();
      PhotoViewerFragment localPhotoViewerFragment = (PhotoViewerFragment)localObject;
      // The current page was already updated above, so it is skipped here.
      if ((m != k) && (localPhotoViewerFragment != null))
      {
        boolean bool3 = this.captionsVisible;
        boolean bool4 = false;
        localPhotoViewerFragment.setCaptionsVisible(bool3, bool4);
      }
    }
    return true;
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    // Only code 2 belongs to the storage request. A denial or empty result does nothing.
    if (paramInt != 2)
    {
      super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
      return;
    }
    if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0))
    {
      applyWallpaper(this.viewPager.getCurrentItem());
      return;
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle paramBundle)
  {
    String str = "CaptionState";
    if (paramBundle != null)
    {
      // The key defaults to true when it is absent.
      boolean bool = paramBundle.getBoolean(str, true);
      this.captionsVisible = bool;
    }
    super.onRestoreInstanceState(paramBundle);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    String str = "CaptionState";
    if (paramBundle != null)
    {
      paramBundle.putBoolean(str, this.captionsVisible);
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
    setContentView(R.layout.photo_main);
  }

  final class WallpaperChangeReceiver extends BroadcastReceiver
  {
    private WallpaperChangeReceiver()
    {
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      // Only wallpaper changes started here show the success toast. Any WALLPAPER_CHANGED that
      // arrives while pending counts.
      if (Photogallery_1609669210_7a7c405956.this.wallpaperSetPending)
      {
        Toast.makeText(paramContext, R.string.wallpaper_set_successfully, 1).show();
        Photogallery_1609669210_7a7c405956.this.wallpaperSetPending = false;
      }
    }
  }

  /**
   * The page count is the length of photo_files. The titles and captions arrays are read at the
   * same index, so they must be at least as long.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
  {
    /**
     * Holds the live fragments by position for the caption toggle. Weak references let the state
     * adapter drop fragments without this map keeping them alive.
     */
    Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager paramFragmentManager)
    {
      super(paramFragmentManager);
    }

    @Override
    public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
      super.destroyItem(paramViewGroup, paramInt, paramObject);
      // The entry is cleared but stays in the map, so lookups may return an empty reference.
      WeakReference<Fragment> localWeakReference = this.fragmentCache.get(Integer.valueOf(paramInt));
      if (localWeakReference != null)
        localWeakReference.clear();
    }

    @Override
    public final int getCount()
    {
      return Photogallery_1609669210_7a7c405956.this.getResources().getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_files).length;
    }

    @Override
    public final Fragment getItem(int paramInt)
    {
      Resources localResources = Photogallery_1609669210_7a7c405956.this.getResources();
      if (localResources != null)
      {
        String[] arrayOfString1 = localResources.getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_files);
        String[] arrayOfString2 = localResources.getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_titles);
        String[] arrayOfString3 = localResources.getStringArray(R.array.Photogallery_1609669210_7a7c405956_photo_captions);
        if ((arrayOfString1 != null) && (arrayOfString2 != null) && (arrayOfString3 != null))
        {
          String str1 = "Photogallery_1609669210_7a7c405956/gallery_1/" + arrayOfString1[paramInt];
          String str2 = arrayOfString2[paramInt];
          String str3 = arrayOfString3[paramInt];
          return PhotoViewerFragment.newInstance(str1, str2, str3, Photogallery_1609669210_7a7c405956.this.captionsVisible, Photogallery_1609669210_7a7c405956.this.viewerSettings);
        }
      }
      return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
      // The superclass returns the existing fragment for the position or creates one through
      // getItem. Any older reference is cleared and replaced.
      Object localObject1 = super.instantiateItem(paramViewGroup, paramInt);
      if (localObject1 != null)
      {
        PhotoViewerFragment localPhotoViewerFragment = (PhotoViewerFragment)localObject1;
        WeakReference<Fragment> localReference = this.fragmentCache.get(Integer.valueOf(paramInt));
        if (localReference != null)
          localReference.clear();
        Map<Integer, WeakReference<Fragment>> localCache = this.fragmentCache;
        Integer localInteger = Integer.valueOf(paramInt);
        WeakReference<Fragment> newReference = new WeakReference<Fragment>(localPhotoViewerFragment);
        localCache.put(localInteger, newReference);
      }
      return localObject1;
    }
  }
}
