/*
 * Stores the target directory and file name it is given. getFile rebuilds the target path from
 * them, and the three abstract methods are the caller's hooks for progress, success and failure.
 */
package com.jalvabex.baselib.utils.network.http.download;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;

import java.io.File;

/**
 * Where a download is written (dirPath/fileName) and what the caller hears: progress, then the
 * saved file or the failure. Called on the downloading thread.
 */
public abstract class FileCallback {

    private final String mDirPath;
    private final String mFileName;

    public FileCallback(String dirPath, String fileName) {
        mDirPath = dirPath;
        mFileName = fileName;
    }

    /**
     * Returns a new File on every call. It does not create the file or its directory.
     */
    public File getFile() {
        return new File(mDirPath, mFileName);
    }

    /** result is the saved File. */
    public abstract void onSuccessResponse(Object result);

    /**
     * progress and total are passed through as the downloader reports them.
     */
    public abstract void onProgress(long progress, long total);

    public abstract void onFailedResponse(HttpBaseFailedResult failedResult);
}
