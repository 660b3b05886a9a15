/*
 * Application base that builds the process-wide services once in onCreate and hands them out; a
 * subclass supplies the database name and the two table sets. Other code reaches the running app
 * through getInstance and then asks it for the database, user storage, settings, brush or network
 * monitor, so these exist only once onCreate has finished. The instance and the string cache are
 * static fields set during onCreate, so they read null before it runs. The bitmap cache is also
 * static, but it is made on first request instead.
 */
package com.alnora;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alnora.cache.BitmapCache;
import com.alnora.cache.StringCache;
import com.alnora.database.Database;
import com.alnora.database.Table;
import com.alnora.network.NetworkMonitor;
import com.alnora.paint.BrushSettings;
import com.alnora.storage.Storage;

import java.io.File;

/**
 * Sets up the shared database over getTables(), the user storage over getUserTables(), the
 * caches and the settings, and keeps the running instance.
 */
public abstract class AwtApplication extends Application {

    private static AwtApplication instance;

    private static BitmapCache bitmapCache;

    private static StringCache cache;

    private Database database;

    private Storage userDatabase;

    private Settings settings;

    private BrushSettings brushSettings;

    private NetworkMonitor networkMonitor;

    protected abstract Table[] getTables();

    protected abstract Table[] getUserTables();

    protected abstract String getDatabaseName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so objects built below, and views made later, can already
        // reach the app through getInstance.
        instance = this;
        cache = new StringCache(new File(getCacheDir(), "strings"));
        // getDatabaseName and getTables belong to the subclass, and they are called here during
        // onCreate rather than in a constructor.
        database = new Database(this, getDatabaseName(), getTables());
        userDatabase = new Storage(this, getUserTables());
        settings = new Settings(getSharedPreferences("settings", Context.MODE_PRIVATE));
        brushSettings = new BrushSettings(this);
        networkMonitor = new NetworkMonitor(this);
    }

    public static AwtApplication getInstance() {
        return instance;
    }

    /**
     * One cache for the whole process, made on first use.
     */
    public static synchronized BitmapCache getBitmapCache() {
        // The method is synchronized, so two threads asking at once can't each make a cache; this
        // check then creates at most one.
        if (bitmapCache == null) {
            bitmapCache = new BitmapCache();
        }
        return bitmapCache;
    }

    /**
     * Strings kept with their age, such as fetched lists, under the cache directory.
     */
    public static StringCache getCache() {
        return cache;
    }

    public final Database getDatabase() {
        return database;
    }

    public final Storage getUserDatabase() {
        return userDatabase;
    }

    public final Settings getSettings() {
        return settings;
    }

    public final BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public final NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * The versionCode from the manifest, or 0 if the package can't be read.
     */
    public int getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The image file at path was replaced, so a bitmap cached for it is dropped.
     */
    public void onImageChanged(String path) {
        // The cache is keyed by the same path the image was stored under, so the next get for it
        // misses and the new file is decoded.
        getBitmapCache().remove(path);
    }

}
