/*
 * Picks a directory for cached image files and creates it if absent: under external storage when
 * that is mounted, otherwise the app's internal cache directory.
 */
package me.syrabex.util.imageutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 设置图片缓存，缓存地址为SD卡目录MangoOnline/.ImageCache
 */
public class DiskImageCache {

    private File cacheDir;

    public DiskImageCache(Context context) {
        String cacheDirPath = "MangoOnline/.ImageCache";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirPath);
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getFile(String url) {
        // Maps a URL to a file named by its decimal hashCode, for example -1523 or 884211. The
        // file is not created here, and two URLs with equal hashes share one file.
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;
    }

    public void clear() {
        File[] imgCacheList = cacheDir.listFiles();
        if (imgCacheList != null) {
            for (File f : imgCacheList) {
                f.delete();
            }
        }
    }

}
