package com.quanoza.tv.vootkids.utils.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.DebugLog;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Configures Glide for the app at start-up. registerComponents routes Glide's URL loads through an
 * OkHttp client with longer timeouts and a small HTTP cache. applyOptions sizes the memory cache,
 * bitmap pool and disk cache, sets a lower-memory default decode format, and turns on debug
 * logging in test builds. Each method catches any exception and only logs it, so if a step fails
 * before its setting is applied, Glide keeps its default for that setting.
 */
public class VKGlideAppModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        try {

            // Read and connect timeouts of 45 seconds each.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(45, TimeUnit.SECONDS)
                    .connectTimeout(45, TimeUnit.SECONDS);

            // Glide Network Cache Support
            File cacheDir = context.getCacheDir();
            // The HTTP cache is added only when the cache directory exists; otherwise the client
            // runs without one.
            if (cacheDir != null && cacheDir.exists()) {
                DebugLog.logDebug("VTGlideAppModule cacheDir: ", cacheDir.getAbsolutePath());
                // 10 * 1024 * 1024 = 10,485,760 bytes.
                int cacheSize = 10 * 1024 * 1024; // 10 MB
                httpClient.cache(new Cache(cacheDir, cacheSize));
            }

            OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(httpClient.build());
            // Replacing the GlideUrl loader makes every network image load use this client, with
            // its timeouts and cache.
            glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
        } catch (Exception e) {
            DebugLog.logInfo(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        try {

            /* Memory cache sized by the calculator */
            MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context)
                    .setMemoryCacheScreens(2)
                    .build();
            // Sized to about two screens' worth of images, as worked out by MemorySizeCalculator
            // for this device.
            builder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));

            /* Bitmap pool sized by the calculator */
            MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                    .setBitmapPoolScreens(3)
                    .build();
            // A second calculator is built so the pool can use three screens while the memory
            // cache above keeps two.
            builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));

            /* Set Glide's disk cache size */
            int diskCacheSize = 1024 * 1024 * 100; //	100 MB cache
            // 1024 * 1024 * 100 = 104,857,600 bytes, kept in the app's internal cache directory.
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));

            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1920x1080 image
            // takes about 4 MB instead of about 8 MB.
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

            if (AppUtils.isTestBuild()) {
                // Verbose Glide logging is enabled only for test builds.
                builder.setLogLevel(Log.DEBUG);
            }
        } catch (Exception e) {
            DebugLog.logInfo(e.getMessage(), e.getMessage());
        }
    }

}
