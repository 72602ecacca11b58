/*
 * Adds nothing to FileCallback; only its type tells a resumed download apart from a new one, and
 * it passes the directory and file name straight up.
 */
package com.jalvabex.baselib.utils.network.http.download;

/**
 * A download that resumes a broken one: the bytes from the start index on are appended to the
 * part of the file already saved.
 */
public abstract class FileBrokenCallback extends FileCallback {

    public FileBrokenCallback(String dirPath, String fileName) {
        super(dirPath, fileName);
    }
}
