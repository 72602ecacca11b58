/*
 * Opens a zip with a caller-chosen charset for entry names and hands out entries as this package's
 * ZipEntry. Reading a stream maps a wrapped entry back to the JDK entry by name. The JDK file
 * stays open until close is called.
 */
package com.utils.io.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.util.Enumeration;

/**
 * 按指定编码读取文件名的 zip 文件（如 GB2312 打包的中文文件名）
 */
public class ZipFile {

    private final java.util.zip.ZipFile mZipFile;

    public ZipFile(String path, String encoding) throws IOException {
        // Charset.forName throws for an unknown or illegal charset name before the file is opened.
        mZipFile = new java.util.zip.ZipFile(new File(path), Charset.forName(encoding));
        try {
            // names are decoded lazily: decode them all now, so a wrong encoding fails here
            Enumeration<? extends java.util.zip.ZipEntry> entries = mZipFile.entries();
            while (entries.hasMoreElements()) {
                entries.nextElement();
            }
        } catch (IllegalArgumentException e) {
            // Closed before throwing, because the caller never receives this object and could not
            // close it.
            mZipFile.close();
            // The 0 is the reported input length. The original IllegalArgumentException is not
            // attached.
            throw new MalformedInputException(0);
        }
    }

    public Enumeration<ZipEntry> getEntries() {
        final Enumeration<? extends java.util.zip.ZipEntry> entries = mZipFile.entries();
        return new Enumeration<ZipEntry>() {
            @Override
            public boolean hasMoreElements() {
                return entries.hasMoreElements();
            }

            @Override
            public ZipEntry nextElement() {
                // Each call creates a new wrapper, so the same entry yields different objects
                // across enumerations.
                return new ZipEntry(entries.nextElement());
            }
        };
    }

    public InputStream getInputStream(ZipEntry entry) throws IOException {
        // Looks the entry up again by name, since the wrapper is a copy and not the JDK's own
        // entry object.
        return mZipFile.getInputStream(mZipFile.getEntry(entry.getName()));
    }

    public void close() throws IOException {
        mZipFile.close();
    }
}
