/*
 * Sets up Glide for the app through the @GlideModule annotation. applyOptions checks how much
 * memory the device has, then picks the pixel format, the downsampling strategy and whether
 * hardware bitmaps are allowed. It also fixes the sizes of the memory and disk caches.
 * registerComponents sends GlideUrl loads through the OkHttp client supplied by OkHttpProvider.
 */
package com.vallavan.hktk.videochat.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import unnamed.MemoryTrimmingCache;
import unnamed.OkHttpProvider;

@GlideModule
public class PureGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false tells Glide not to scan the manifest for legacy GlideModule meta-data
        // entries, so only this annotated module applies.
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Any failure while probing memory is swallowed, which leaves Glide's built-in default
        // request options in place; the cache setup below still runs.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean lowMemory;
            // A device flagged as low-RAM counts as low memory without querying MemoryInfo. Other
            // devices use the system's current lowMemory flag.
            if (activityManager.isLowRamDevice()) {
                lowMemory = true;
            } else {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                lowMemory = memoryInfo.lowMemory;
            }
            RequestOptions requestOptions = new RequestOptions()
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .format(lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
            // Hardware bitmaps exist only from API 26, so they are disallowed only there, keeping
            // decoded bitmaps in ordinary memory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestOptions = requestOptions.disallowHardwareConfig();
            }
            // lock() makes the options immutable before they become the defaults for every
            // request.
            builder.setLogLevel(Log.ERROR).setDefaultRequestOptions(requestOptions.lock());
        } catch (Throwable ignore) {

        }
        // 20 * 1024 * 1024 = 20,971,520 bytes, a 20 MiB in-memory cache.
        builder.setMemoryCache(new MemoryTrimmingCache(20 * 1024 * 1024));
        // 200 * 1024 * 1024 = 209,715,200 bytes, stored in an "imageCache" folder under the app's
        // internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "imageCache", 200 * 1024 * 1024));
        // Set again outside the try, so the log level still applies if the block above threw
        // before reaching it.
        builder.setLogLevel(Log.ERROR);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append adds this loader after those already registered for GlideUrl to InputStream,
        // rather than replacing them.
        registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpProvider.getClient()));
    }

}
