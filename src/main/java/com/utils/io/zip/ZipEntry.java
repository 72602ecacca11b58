/*
 * Wraps JDK entries so callers only deal with this package's type.
 */
package com.utils.io.zip;

/**
 * 压缩包中的一项
 */
public class ZipEntry extends java.util.zip.ZipEntry {

    public ZipEntry(java.util.zip.ZipEntry entry) {
        super(entry);
    }
}
