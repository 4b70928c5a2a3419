/*
 * Keeps one media cache for the whole process: getCache builds a SimpleCache on its first call and
 * returns that same object afterwards. It is synchronized, so two threads cannot both create it.
 */
package com.free.mp3.util.cache;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The one media cache of the process, keyed by song id, and the caching data source factory
 * PlayerService builds over it.
 */
public class MediaCache {

    public static DataSource.Factory dataSourceFactory;

    public static Cache cache;

    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            // The application context is used because the cache lives on after any activity passed
            // in.
            Context appContext = context.getApplicationContext();
            // Only one SimpleCache may use a directory at a time, which is why it is created once;
            // the evictor drops least recently used content above 512 × 1024 × 1024 = 536,870,912
            // bytes.
            cache = new SimpleCache(new File(appContext.getCacheDir(), "media"),
                    new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024L),
                    new StandaloneDatabaseProvider(appContext));
        }
        return cache;
    }
}
