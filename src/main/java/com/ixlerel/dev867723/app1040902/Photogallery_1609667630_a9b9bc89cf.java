/*
 * Shows a swipeable gallery of photos bundled as assets and listed in string-array resources, one
 * viewer fragment per page, with a caption toggle, sharing and set-as-wallpaper. The pager adapter
 * builds each fragment from an asset path and keeps weak references to the fragments it
 * instantiates, so the caption toggle can reach pages that are off screen. Sharing copies the
 * asset into the app's private files directory and exposes it through a file provider URI. Setting
 * a wallpaper first passes a storage permission check, then copies the asset into the public
 * Pictures directory, resolves it to a MediaStore URI and offers an attach-data chooser, falling
 * back to WallpaperManager. Caption visibility survives recreation under the "CaptionState" key,
 * and a wallpaper-change receiver lives from onCreate to onDestroy.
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

public class Photogallery_1609667630_a9b9bc89cf
	extends AndromoActivity implements ViewPager.OnPageChangeListener
{
	
	public Photogallery_1609667630_a9b9bc89cf() {
		super();
	}


	PhotoPagerAdapter adapter;
	PhotoViewPager pager;
	
	
	/**
	 * Static, so every instance of this activity shares one helper for parent-navigation checks.
	 */
	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
	
	
	/**
	 * Starts at -1 and is not read or written by any method in this class.
	 */
	int lastIndex = -1;
	/**
	 * Starts false, which keeps the launch-intent index jump in onCreate switched off.
	 */
	private boolean useIndexExtra = false;
	
	
	private boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	
	
	private boolean captionsEnabled = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy; removing either call leaves the two
	 * unpaired.
	 */
	private final BroadcastReceiver changeReceiver = new WallpaperChangeReceiver();
	/**
	 * Set only just before WallpaperManager is given a stream, so the receiver toasts only for
	 * wallpapers set directly here, not through the chooser.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Builds a PhotoViewerFragment per gallery position and records each instantiated fragment so
	 * the activity can update fragments other than the current one.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {	

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		/**
		 * Keyed by page position; weak values let fragments that the state adapter discards be
		 * collected while their key stays in the map.
		 */
		Map<Integer, WeakReference<Fragment>> fragments =
		        new HashMap<Integer, WeakReference<Fragment>>();
		
		@Override
		public int getCount() {
			Resources res = getResources();
			// Reads the array on every call, so the page count always equals the number of photo
			// file entries.
			return res.getStringArray(R.array.Photogallery_1609667630_a9b9bc89cf_photo_files).length;
		}

		@Override
		public Fragment getItem(int position) {			    
		    
			Resources res = getResources();
			if (res != null) {
				
				// Precondition: the titles and captions arrays need at least as many entries as
				// the files array, since all three are indexed by the same position.
				String[] photo_files = res.getStringArray(R.array.Photogallery_1609667630_a9b9bc89cf_photo_files);
				String[] photo_titles = res.getStringArray(R.array.Photogallery_1609667630_a9b9bc89cf_photo_titles);
				String[] photo_captions = res.getStringArray(R.array.Photogallery_1609667630_a9b9bc89cf_photo_captions);
				
				if (photo_files != null && photo_titles != null && photo_captions != null) {
					
					// The asset path is the gallery folder plus the file entry; for an entry
					// "a.jpg" this gives "Photogallery_1609667630_a9b9bc89cf/gallery_2/a.jpg", the
					// same form getPhotoPath builds.
					String extrasPath = "Photogallery_1609667630_a9b9bc89cf/gallery_2/" + photo_files[position];
					// imageLoader and captionsVisible are read from the activity at creation time,
					// so onCreate must set imageLoader before the pager asks for pages.
					return PhotoViewerFragment.newInstance(extrasPath, photo_titles[position],
							photo_captions[position], captionsVisible, imageLoader);
				}
			}
			
			return null;
		}
		
	   @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        super.destroyItem(container, position, object);
	        // Only the reference is cleared; the key stays, so later lookups get a reference whose
	        // get() returns null.
	        WeakReference<Fragment> weakReference = fragments.get(position);
	        
	        if (weakReference != null)
	        	weakReference.clear();
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        // The superclass returns the fragment already held for this position or builds one
	        // through getItem, so this can be called repeatedly for the same page.
	        Object  object = super.instantiateItem(container, position);	       
	        
	        if (object != null) {
	        	
	        	PhotoViewerFragment photoFragment = (PhotoViewerFragment)object;
	        	// Any older reference for the position is cleared before the current fragment is
	        	// stored, so the map holds one live entry per page.
	        	WeakReference<Fragment> weakReference = fragments.get(position);
	        	
	        	if (weakReference != null)
	            	weakReference.clear();
	        	
	            fragments.put(position, new WeakReference<Fragment>(photoFragment));
	        }	      
	        
	        return object;
	    }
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
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	@Override
	protected int getDetailOverridesResId() {
		int id = super.getDetailOverridesResId();
		// Maps each unpinned detail style to its pinned counterpart; any other style id passes
		// through unchanged.
		if (id == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			id = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (id == R.style.DetailOverrides_UnpinnedNoImage) {
			id = R.style.DetailOverrides_PinnedNoImage;
		}
		return id;
	}
	
	@Override
	protected boolean isParentReachable() {
		return navigationHelper.canNavigateToParent(this, "material");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		this.setToolbarTitle(R.string.Photogallery_1609667630_a9b9bc89cf_activity_title);

		// A saved state wins over the default; without one, captions start as captionsEnabled.
		captionsVisible = (savedInstanceState != null ?
				savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled);

		// Must precede creating the adapter, because getItem passes imageLoader into every
		// fragment.
		imageLoader = ImageLoader.getInstance(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(changeReceiver, filter);

		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16 dp to pixels for this screen, e.g. 32 px at a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				16, this.getResources().getDisplayMetrics());

		pager.setPageMargin(pageMargin);

		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		// Jump to the photo index passed in the launch intent
		if (useIndexExtra) {
			int newIndex = -1;
			Bundle extras = getIntent().getExtras();
			if(extras != null) {
				newIndex = extras.getInt("index_position", -1);
			}
			if (newIndex != -1) {
				// Jumps without animation so the pager opens directly on the requested photo.
				pager.setCurrentItem(newIndex, false);
			}
		}

		// Loads the content ad into the layout's ad container; onDelayedAdLoad repeats the same
		// call.
		AdHelper.loadAd(this,
				(LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdHelper.loadAd(this,
				(LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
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
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(changeReceiver);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Both the page at position and the one to its right can be visible mid-swipe, so both get
		// the current caption state; updateFragment ignores position + 1 past the last page.
		updateFragment(position, captionsVisible, false);
		updateFragment(position + 1, captionsVisible, false);
	}

	@Override
	public void onPageSelected(int position) {
		// The pager's currentPageView is cleared before the newly selected page is updated.
		pager.currentPageView = null;
		updateFragment(position, captionsVisible, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1609667630_a9b9bc89cf_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}
	
	/**
	 * Bounds-checks the position against the adapter count, then fetches or creates the fragment
	 * through instantiateItem and applies the caption state to it.
	 */
	private void updateFragment(int position, boolean captionState, boolean animateCaption) {
		if(position >= 0 && position < adapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(captionState, animateCaption);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}	
	
	/**
	 * Field initializers run in declaration order, so captionsEnabled already holds true when this
	 * one runs.
	 */
	private boolean captionsVisible = captionsEnabled;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.set_as_wallpaper:
				// The wallpaper is applied only after the permission check passes, either now or
				// in onRequestPermissionsResult.
				checkStoragePermission();
				return true;
			case R.id.captions:
				// The current page animates its caption change; every other fragment still
				// reachable through the weak map switches without animation.
				captionsVisible = !captionsVisible;
				int current = pager.getCurrentItem();
				updateFragment(current, captionsVisible, true);
				for (int i = 0; i < adapter.getCount(); i+=1) {
					Fragment cached = null;
					WeakReference<Fragment> weakReference = adapter.fragments.get(i);
					if (weakReference != null) {
						cached = weakReference.get();
					}
					PhotoViewerFragment fragment = (PhotoViewerFragment)cached;
					// Skips the current page, which was already updated with animation, and any
					// fragment whose reference was cleared or collected.
					if (i != current && fragment != null) {
						fragment.setCaptionsVisible(captionsVisible, false);
					}
				}
				return true;
			case R.id.share:
				Intent shareChooser = createShareChooser(pager.getCurrentItem());
				// A null chooser means the copy or URI step failed, so nothing is started.
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the caption state before the superclass restores views, defaulting to true if
		// the key is absent.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saved under the same "CaptionState" key that onCreate and onRestoreInstanceState
			// read.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		
		// Apply feature hiding
	   if (menu != null) {
		   // Removes inflated items for features turned off, so they never appear in the options
		   // menu.
		   if (!captionsEnabled) {
			   menu.removeItem(R.id.captions);
		   }
		   if (!wallpaperEnabled) {
			   menu.removeItem(R.id.set_as_wallpaper);
		   }
	   }

		// Add a share option that shows in the actionbar
		if (shareEnabled) {
			// The share item is added in code and forced into the toolbar with an icon instead of
			// the overflow menu.
			MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE,
					R.string.options_menu_share);
			
			if (share != null) {
				share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				
				if (share != null) {
					share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					share.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);	
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			// Both context items share item id 0, so onContextItemSelected tells them apart by
			// group id: 1 for wallpaper, 3 for share.
			menu.add(1, MENU_ITEM_WALLPAPER, 0, R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(3, MENU_ITEM_SHARE, 0, R.string.photo_context_menu_share);
		}
		
		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int current = pager.getCurrentItem();					
		if(current != -1) {
			// Group 1 starts the wallpaper flow, group 3 shares the current photo, group 2 is
			// consumed with no action, and any other group goes to the superclass.
			switch(item.getGroupId()) {			
				case 1:
					if (wallpaperEnabled) {
						checkStoragePermission();
					}
					return true;
				case 2:
					return true;
				case 3:
					if (shareEnabled) {
						Intent shareChooser = createShareChooser(current);
						if (shareChooser != null) {
							startActivity(shareChooser);
						}
					}
					return true;
				default:
					return super.onContextItemSelected(item);
			}
		}
		else {
			return super.onContextItemSelected(item);
		}
	}

	/*
	 * Copies the photo asset into the app's files directory and wraps it
	 * in a share intent through the FileProvider.
	 */
	private Intent createShareIntent(int position) {
		// Each call writes a new copy into the files directory named by the current time in
		// milliseconds plus the asset's extension, e.g. "123456.jpg" for a ".jpg" asset.
		if (shareEnabled) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");

			String photoPath = getPhotoPath(position);
			if (photoPath != "") {

				String ext = photoPath.substring(photoPath.lastIndexOf("."));
				String shareFile = System.currentTimeMillis() + ext;
				File shareFileDir = getFilesDir();
				File outFile = new File(shareFileDir, shareFile);

				try (InputStream in = getAssets().open(photoPath);
						FileOutputStream fileOut = new FileOutputStream(outFile)) {
					byte[] buff = new byte[1024];
					int read = 0;
					// Copies in 1 KB chunks until read returns zero or less; the
					// try-with-resources closes both streams even on failure.
					while ((read = in.read(buff, 0, buff.length)) > 0) {
						fileOut.write(buff, 0, read);
					}

					// The authority is the package name plus ".provider", and the read-grant flag
					// lets the receiving app open the content URI.
					Uri contentUri = FileProviderWrapper.getUriForFile(
							getApplicationContext(), getPackageName() + ".provider", outFile);

					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					share.putExtra(Intent.EXTRA_STREAM, contentUri);
					return share;
				} catch (IOException ex) {
					return null;
				} catch (Exception ex) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null whenever sharing is off or the share intent could not be built; callers check
	 * for null before starting it.
	 */
	private Intent createShareChooser(int position) {
		if (shareEnabled) {
			Intent share = createShareIntent(position);
			if (share != null) {
				return Intent.createChooser(share, getString(R.string.share_using));
			}
		}
		return null;
	}

	// Returns the asset path of the photo at the given position, or "" if there is none
	private String getPhotoPath(int position) {
		String photoPath = "";
		String[] photoFilePaths = getResources().getStringArray(R.array.Photogallery_1609667630_a9b9bc89cf_photo_files);
		if (position >= 0 && position < photoFilePaths.length) {
			String photoFilePath = photoFilePaths[position];
			if (photoFilePath != "") {
				photoPath = "Photogallery_1609667630_a9b9bc89cf/gallery_2/" + photoFilePath;
				return photoPath;
			}
		}
		return photoPath;
	}

	private void applyWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}

		// On API 9 and above, or when WallpaperHelper reports support, the chooser route is taken
		// and the direct WallpaperManager path below is not reached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsSetAsIntent()) {
			setWallpaperViaIntent(position);
			return;
		}

		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			try {
				// Set before setStream so the change broadcast shows the success toast; reset on
				// failure so a later unrelated change does not.
				wallpaperPending = true;
				InputStream in = getResources().getAssets().open(photoPath);
				WallpaperManager.getInstance(Photogallery_1609667630_a9b9bc89cf.this).setStream(in);
				in.close();
				getActivityTitleForAnalytics();
			} catch (IOException ex) {
				wallpaperPending = false;
				Toast.makeText(this,
						R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	private void setWallpaperViaIntent(int position) {
		if (!wallpaperEnabled) {
			return;
		}
		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			// wallpaperEnabled is always true at this point, so the copy is saved under the base
			// name "wallpaper" rather than the asset's own file name.
			Uri wpUri = saveWallpaperImage(position, wallpaperEnabled);
			File wpFile = new File(wpUri.getPath());
			// Replaces the file URI with a MediaStore content URI, looked up or inserted; null
			// here skips the chooser.
			wpUri = queryOrInsertMediaUri(this, wpFile);
			if (wpUri != null) {
				Intent wpIntent = new Intent(Intent.ACTION_ATTACH_DATA);
				wpIntent.setDataAndType(wpUri, "image/*");
				wpIntent.putExtra("mimeType", "image/*");
				// Read and write grants are passed to whichever app the user picks to set the
				// image.
				wpIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent wpChooser = Intent.createChooser(wpIntent, getString(R.string.set_as_chooser_title));
				// The chooser is started in a new task.
				wpChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();
				try {
					startActivity(wpChooser);
					return;
				} catch (ActivityNotFoundException ex) {
					// When no activity can take the chooser, WallpaperHelper either notifies the
					// user or the asset is streamed straight into WallpaperManager.
					if (WallpaperHelper.shouldNotifyNoHandler()) {
						WallpaperHelper.notifyNoHandler(this);
						return;
					}
					// No activity can handle the chooser, set the wallpaper directly
					try {
						if (photoPath != "") {
							wallpaperPending = true;
							// Same direct route as applyWallpaper, including the pending flag that
							// lets the change receiver confirm success.
							InputStream in = getResources().getAssets().open(photoPath);
							WallpaperManager.getInstance(Photogallery_1609667630_a9b9bc89cf.this).setStream(in);
							in.close();
							getActivityTitleForAnalytics();
						}
					} catch (IOException ioEx) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					} catch (NullPointerException npe) {
					}
				}
			}
		}
	}

	private ImageLoader imageLoader = null;

	/**
	 * Copies the asset into a subfolder of the public Pictures directory and returns its file URI;
	 * with randomize true the name is "wallpaper" plus the asset's extension, otherwise the
	 * asset's own file name.
	 */
	private Uri saveWallpaperImage(int position, boolean randomize)	{
		String photoPath = getPhotoPath(position);
		Uri newUri = null;
		String fileName, saveFileName, ext;
		if (photoPath != "") {
			// Parsing the asset path as a URI lets getLastPathSegment pull out the file name, e.g.
			// "a.jpg" from ".../gallery_2/a.jpg".
			Uri imgUri = Uri.parse(photoPath);
			if (imgUri != null) {
				fileName = imgUri.getLastPathSegment();
				ext = fileName.substring(fileName.lastIndexOf("."));
				File wpFile = null;

				if (randomize) {
					if (fileName != null && !"".equals(fileName)) {
						ext = fileName.substring(fileName.lastIndexOf("."));
						saveFileName = "wallpaper";
					} else {
						saveFileName = "wallpaper";
						ext = ".jpg";
					}

				} else {
					if (fileName != null && !"".equals(fileName)) {
						saveFileName = fileName;
					} else {
						saveFileName = "image";
						ext = ".jpg";
					}
				}

				File base = null;
				File wpDirectory = null;

				// API 8 and above use the platform's public Pictures directory; older versions
				// build the same folder by hand under external storage.
				if (Build.VERSION.SDK_INT >= 8) {
					base = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES);
					wpDirectory = new File(base,
							File.separator + "spider-man miles morales wallpaper");
				}
				else {
					base = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures");
					wpDirectory = new File(base,
							File.separator + "spider-man miles morales wallpaper");
				}

				// Creates the subfolder and any missing parents on first use.
				if (!wpDirectory.exists()) {
					wpDirectory.mkdirs();
				}

				String wpDirPath = wpDirectory.getAbsolutePath();
				if (wpDirPath != null) {
					// Turns the folder into a numbered, not-yet-existing file URI so earlier
					// copies are never overwritten.
					wpDirPath = uniqueFileUri(wpDirPath, saveFileName, ext);
				}

				if (wpDirPath != null) {
					newUri = Uri.parse(wpDirPath);
					if (newUri != null) {
						wpFile = new File(newUri.getPath());
					}
				}

				if (wpFile != null) {
					try {
						AssetFileDescriptor src = getResources().getAssets().openFd(photoPath);
						copyAssetToFile(src, wpFile);
						// Asks the media scanner to index the new file so gallery apps can see it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
					} catch(IOException ex) {
						ex.printStackTrace();
						// A failed copy deletes the partial file, but the URI is still returned;
						// queryOrInsertMediaUri then finds no file and returns null.
						wpFile.delete();
					}
				}
			}
		}

		return newUri;
	}

	/**
	 * Resolves a file to a MediaStore image URI: an existing row matched on the DATA column is
	 * reused as EXTERNAL_CONTENT_URI plus its id, an existing file without a row gets a new row,
	 * and a missing file gives null.
	 */
	private static Uri queryOrInsertMediaUri(Context context, File file)
	{
		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] {filePath}, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			// The cursor is closed on each branch before returning.
			cursor.close();
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			return Uri.withAppendedPath(baseUri, String.valueOf(id));
		}
		else if(file.exists()) {
			if (cursor != null) {
				cursor.close();
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		else {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
	}

	/**
	 * Streams the asset through 8 KB buffers into the target; closing the buffered output in the
	 * finally block also flushes its remaining bytes.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File target) throws IOException {
		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;

		try {

			byte[] buffer = new byte[8192];
			inStream = new BufferedInputStream(src.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(target));

			int n;
			while( (n = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, n);
			}
		} catch(IOException ex) {
			ex.printStackTrace();
			// Errors are logged and rethrown so the caller can delete the partial file.
			throw ex;
		} finally {
			try {
				if(inStream != null)
					inStream.close();
				if (outStream != null)
					outStream.close();
			} catch(IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	private static String uniqueFileUri(String path, String saveFileName, String ext)
	{
		String uniqueName = saveFileName + ext;
		File file = new File(path, uniqueName);
		int count = 0;
		while(file.exists()) {
			count++;
			uniqueName = saveFileName + count + ext;
			file = new File(path, uniqueName);
		}

		String uniquePath = "file://" + path + File.separator + uniqueName;
		return uniquePath;
	}

	final static int STORAGE_PERMISSION_WALLPAPER = 2;
	private int writePermissionRequestCode;

	private void checkStoragePermission() {
		// Stored so the rationale dialog's listener, which runs later, requests with the same code
		// that onRequestPermissionsResult handles.
		writePermissionRequestCode = STORAGE_PERMISSION_WALLPAPER;
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Both dialog buttons share this listener, and only the positive button goes on to
				// request the permission.
				showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(
									Photogallery_1609667630_a9b9bc89cf.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									writePermissionRequestCode);
						}
					}
				});
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						STORAGE_PERMISSION_WALLPAPER);
			}
		} else {
			// With the permission already granted, the wallpaper is applied to the current page at
			// once.
			applyWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
													int[] grantResults) {
		switch (requestCode) {
			case STORAGE_PERMISSION_WALLPAPER: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					applyWallpaper(pager.getCurrentItem());

				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	private void showPermissionRationale(String message, DialogInterface.OnClickListener okListener){
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
		// Both buttons reuse the caller's listener, which must check which button was pressed.
		aBuilder.setMessage(message)
				.setPositiveButton(android.R.string.ok, okListener)
				.setNegativeButton(android.R.string.cancel, okListener)
				.create()
				.show();
	}

	private static final int MENU_ITEM_WALLPAPER = 0;
	/**
	 * Shares the value 0 with MENU_ITEM_WALLPAPER; context selection is keyed on group id, not
	 * item id.
	 */
	private static final int MENU_ITEM_SHARE = 0;

	/**
	 * Receives every wallpaper-change broadcast but toasts only while wallpaperPending is set,
	 * then clears the flag so the toast shows once per direct set.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
