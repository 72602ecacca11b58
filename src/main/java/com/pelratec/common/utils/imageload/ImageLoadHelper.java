/*
 * Returns the process-wide Universal Image Loader singleton and configures it on the first call
 * that finds it uninitialized, using the application context from ReaderApplication. Later calls
 * see isInited() true and return the same instance without reconfiguring it. The configuration
 * uses threads at priority NORM_PRIORITY - 1 (4), a pool of 5 threads, FIFO task order and a
 * memory cache of 5 percent of available app memory. getImageLoaderDiskCache picks the disk cache,
 * and the context's cache directory serves as the reserve directory in both branches.
 */
package com.pelratec.common.utils.imageload;

import android.content.Context;

import com.pelratec.ReaderApplication;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.utils.io.InnerSDFile;
import com.utils.log.Log;

import java.io.File;
import java.io.IOException;

@Deprecated
public class ImageLoadHelper {
    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    public static ImageLoader getInstance() {
        ImageLoader instance = ImageLoader.getInstance();
        if (!instance.isInited()) {
            Context context = ReaderApplication.getContext();
            // ImageLoader configuration settings
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 1)
                    .diskCache(getImageLoaderDiskCache(context, new Md5FileNameGenerator(), 0L, 400))
                    .memoryCacheSizePercentage(5).tasksProcessingOrder(QueueProcessingType.FIFO).threadPoolSize(5).build();
            instance.init(config);
        }
        return instance;
    }

    /**
     * The last two arguments are passed to LruDiskCache in the positions of its maximum byte size
     * and maximum file count, despite their names; with the call's 0L and 400, lifespanUnit is 400
     * > 0, so the LRU branch is taken with no size limit and at most 400 files.
     */
    private static DiskCache getImageLoaderDiskCache(Context context, FileNameGenerator fileNameGenerator, long lifespan, int lifespanUnit) {
        File cacheDir = context.getCacheDir();
        // The primary LRU directory comes from InnerSDFile's picture path, not from the context.
        File picAbsoluteDir = new File(InnerSDFile.getInstance().getPicAbsoluteDir());
        if (lifespan > 0 || lifespanUnit > 0) {
            try {
                return new LruDiskCache(picAbsoluteDir, cacheDir, fileNameGenerator, lifespan, lifespanUnit);
            } catch (IOException e) {
                // If LruDiskCache cannot be opened, the IOException is logged and the code falls
                // through to the unlimited cache, so a DiskCache is still returned.
                Log.error("image loader", e.getMessage());
            }
        }
        // Reached when both limits are 0 or below, or when the LRU cache failed; the cache then
        // lives in StorageUtils' cache directory and has no size limit.
        File cacheDirectory = StorageUtils.getCacheDirectory(context);
        return new UnlimitedDiskCache(cacheDirectory, cacheDir, fileNameGenerator);
    }

    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private String getSpareTokenFour() {
        return spareTokenFour;
    }

    private String getSpareTokenTwo() {
        return spareTokenTwo;
    }

    private String getSpareTokenThree() {
        return spareTokenThree;
    }

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
