package com.ixlerel.dev867723.app1040902;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads photos from the assets off the main thread and keeps the recent ones in memory.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The loader of the application that the context belongs to.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ImageLoader(application);
        }
        return instance;
    }

    /**
     * Returns the photo at once when it is cached; otherwise returns null and hands the photo to
     * the target on the main thread once it is loaded (null if it can't be read).
     */
    public BitmapDrawable load(final String assetPath, final ImageLoadTarget target) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable != null) {
                            cache.put(assetPath, drawable);
                        }
                        target.onLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        Resources resources = context.getResources();
        try (InputStream in = resources.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
