/*
 * Walks folders on one worker thread and collects files whose names end in a book suffix. scan
 * recurses depth-first, posts every visited file to the main thread as progress, and adds the
 * matches to a list owned by the worker. When the walk ends, normally or after setStop(true), that
 * list is posted as the result. The listener is read at posting time, so it can be set after
 * start().
 */
package com.pelratec.me.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Scans the given folders and their sub-folders on a worker thread for files the local import
 * takes (.txt, .zip, .rar, .ebook). Each visited file is reported through onProgress and the
 * matches through onResult, both on the main thread. setStop(true) ends the scan early; onResult
 * then gets what was found so far.
 */
public class AutoImportLocalBookEngine {

    public interface OnStateListener {
        void onProgress(File curFile);

        void onResult(List<File> bookFiles);
    }

    /**
     * Compared against the lower-cased file name.
     */
    private static final String[] BOOK_SUFFIXES = {".txt", ".zip", ".rar", ".ebook"};

    private final List<File> mDirs;
    /**
     * Written by the caller's thread and read by the worker, so volatile keeps the stop visible.
     */
    private volatile boolean mStop;
    private OnStateListener mListener;
    /**
     * Every callback runs on the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AutoImportLocalBookEngine(List<File> dirs) {
        mDirs = dirs;
    }

    public void setStop(boolean stop) {
        mStop = stop;
    }

    public void setOnStateListener(OnStateListener listener) {
        mListener = listener;
    }

    public void start() {
        // Each start() call runs a separate thread with its own result list.
        new Thread(() -> {
            final List<File> found = new ArrayList<>();
            for (File dir : mDirs) {
                scan(dir, found);
            }
            // Posted even after a stop, with whatever was found so far.
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onResult(found);
                }
            });
        }, "AutoImportLocalBook").start();
    }

    private void scan(File file, List<File> found) {
        // Checked at every entry, so a stop takes effect before the next file or folder.
        if (mStop || file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles gives null for unreadable folders, which are then skipped.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    scan(child, found);
                }
            }
            return;
        }
        final File current = file;
        // Posted for every visited file, not only for matches.
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onProgress(current);
            }
        });
        // Locale.ROOT lower-casing makes "BOOK.TXT" match ".txt" in any locale.
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : BOOK_SUFFIXES) {
            if (name.endsWith(suffix)) {
                found.add(file);
                break;
            }
        }
    }
}
