/*
 * Reads a file through a 64 KB window held in memory. read serves bytes from the window and
 * refills it when it runs out, and seek and getFilePointer work in window terms so the position
 * matches what has been read.
 */
package com.pelratec.bookshelf.localreader.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 带缓冲的 RandomAccessFile，按行读取本地 txt 书籍。
 * readNextLine 把每个字节当作一个 ISO-8859-1 字符返回，调用方再按书籍编码还原；
 * 行尾的 \n 或 \r\n 不计入返回值，但文件指针会越过它们。
 */
public class BufferedRaf extends RandomAccessFile {
    private static final int BUFFER_SIZE = 64 * 1024;

    private final byte[] mBuffer = new byte[BUFFER_SIZE];
    /** 缓冲区第一个字节在文件中的位置 */
    private long mBufferStart = 0;
    /** 缓冲区中有效字节数 */
    private int mBufferLength = 0;
    /** 缓冲区内的读取位置 */
    private int mBufferPos = 0;

    public BufferedRaf(File file, String mode) throws IOException {
        super(file, mode);
    }

    @Override
    public long getFilePointer() {
        return mBufferStart + mBufferPos;
    }

    @Override
    public void seek(long pos) throws IOException {
        // A target inside the window only moves the read index. Any other target empties the
        // window at pos: with bytes 0 to 65535 loaded, seek(70000) empties it and the next fill
        // reads from 70000.
        if (pos >= mBufferStart && pos < mBufferStart + mBufferLength) {
            mBufferPos = (int) (pos - mBufferStart);
        } else {
            super.seek(pos);
            mBufferStart = pos;
            mBufferLength = 0;
            mBufferPos = 0;
        }
    }

    private boolean fill() throws IOException {
        // Advancing by the old length assumes the window was used up, which holds when read calls
        // this. After an outside seek the length is zero, so the fill starts at the seek target.
        mBufferStart += mBufferLength;
        super.seek(mBufferStart);
        int n = super.read(mBuffer, 0, BUFFER_SIZE);
        // A negative count at end of file is stored as zero, so the window reads as empty.
        mBufferLength = Math.max(n, 0);
        mBufferPos = 0;
        return n > 0;
    }

    @Override
    public int read() throws IOException {
        if (mBufferPos >= mBufferLength && !fill()) {
            return -1;
        }
        // Masking with 0xff gives 0 to 255, which keeps byte 0xFF distinct from the -1 end marker.
        return mBuffer[mBufferPos++] & 0xff;
    }

    /**
     * 读取下一行，文件结尾返回 null
     */
    public String readNextLine() throws IOException {
        StringBuilder sb = null;
        int c;
        while ((c = read()) != -1) {
            // The builder is created on the first byte read, so an empty line gives "" while end
            // of file with nothing read gives null.
            if (sb == null) {
                sb = new StringBuilder(128);
            }
            if (c == '\n') {
                break;
            }
            if (c == '\r') {
                int next = read();
                if (next != '\n' && next != -1) {
                    // When \r is followed by another byte, the index steps back so that byte
                    // starts the next line. That byte was just placed in the window, so the step
                    // stays inside it.
                    mBufferPos--;
                }
                break;
            }
            sb.append((char) c);
        }
        return sb == null ? null : sb.toString();
    }
}
