/*
 * Stores each String value as the raw bytes of its file instead of using Java serialization. Only
 * readFile and writeFile change, and all key mapping and memory caching come from FileCacher.
 */
package com.utils.cache;

import com.utils.io.InnerSDFile;

/**
 * 特化的FileCacher，专门存写原内容的文本文件
 * 
 * @param <K>
 */
public class RawFileCacher<K> extends FileCacher<K, String> {

    public RawFileCacher(String cacheDir,int maxCacheCount) {
        super(cacheDir, maxCacheCount);
    }

    @Override
    protected String readFile(String filename) {
        byte[] buffer = InnerSDFile.getInstance().readSDFile(filename);
        if (buffer == null ) {
            // A read that gives no bytes returns "" instead of null, so get caches "" and returns
            // it.
            return "";
        }
        // The bytes are decoded with the platform default charset, which matches getBytes in
        // writeFile.
        return  new String(buffer);
    }

    @Override
    protected boolean writeFile(String filename, String value) {
        return InnerSDFile.getInstance().writeSDFile(filename, value.getBytes());
    }

}
