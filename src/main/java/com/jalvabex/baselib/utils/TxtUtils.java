/*
 * Walks a ByteBuffer of encoded text to find paragraph boundaries. A line break is 0x0a 0x00 in
 * UTF-16LE, 0x00 0x0a in UTF-16BE, and a single CR or LF byte for any other charset name.
 * readPreParagraph scans backward from an end position and readNextParagraph scans forward from a
 * start position, each returning a copy of the paragraph's bytes; isHeader and isTail test whether
 * a position sits just after or just before a break. Only an exact match of one of the two UTF-16
 * names gives two-byte handling. Charset detection for files and HTML bytes goes through
 * CharsetDetector, with UTF-8 as the default.
 */
package com.jalvabex.baselib.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class TxtUtils {
    private static final String TAG = "TxtUtils";
    /**
     * Returned by both charset helpers when detection yields nothing usable.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    public static boolean judgeBlankLine(String paragraph) {
        String currLine = TextCustomUtils.trim(paragraph);
        // Besides an empty result, a line made only of LF, CR or two CRs counts as blank.
        if (TextUtils.isEmpty(currLine) || currLine.equals("\n") || currLine.equals("\r") || currLine.equals("\r\r")) {
            return true;
        }
        return false;
    }

    /**
     * 读取上一段落
     *
     * @param curEndPos 当前截至位置
     */
    public static byte[] readPreParagraph(int curEndPos, ByteBuffer mbBuf, String charset) {
        int readLength = 0;
        //上一段落的起始位置
        int preBegPos = curEndPos;

        // curEndPos is the inclusive last byte of the current paragraph. The result is the bytes
        // from just after the previous line break up to and including curEndPos.
        switch (charset) {
            case "UTF-16LE": {
                // When curEndPos is 0 there is nothing before it, and the result is just byte 0.
                if (curEndPos < 1) {
                    preBegPos = 0;
                    break;
                }
                while (preBegPos >= 1 && preBegPos < mbBuf.limit()) {
                    byte currentB = mbBuf.get(preBegPos);
                    // Examines each byte pair (p-1, p) while moving left. A break ending at
                    // curEndPos itself is skipped, so the paragraph keeps its own trailing
                    // newline.
                    byte preB = mbBuf.get(--preBegPos);

                    if (preB == 0x0a && currentB == 0x00 && preBegPos + 1 != curEndPos) {
                        // This leaves preBegPos on the break's second byte, and the copy below
                        // starts one past it, right after the break.
                        ++preBegPos;
                        break;
                    }
                }
                break;
            }

            case "UTF-16BE": {
                if (curEndPos < 1) {
                    preBegPos = 0;
                    break;
                }
                while (preBegPos >= 1 && preBegPos < mbBuf.limit()) {
                    byte currentB = mbBuf.get(preBegPos);
                    byte preB = mbBuf.get(--preBegPos);

                    // Big-endian order puts the zero byte of the newline first.
                    if (preB == 0x00 && currentB == 0x0a && preBegPos + 1 != curEndPos) {
                        ++preBegPos;
                        break;
                    }
                }
                break;
            }

            default:
                while (preBegPos > 0 && preBegPos < mbBuf.limit()) {
                    byte b = mbBuf.get(preBegPos);
                    // Stops on the first CR or LF to the left of curEndPos. A break at curEndPos
                    // itself stays part of this paragraph.
                    if (b == 0x0d && preBegPos != curEndPos) {
                        break;
                    } else if (b == 0x0a && preBegPos != curEndPos) {
                        break;
                    }
                    --preBegPos;
                }
                break;
        }


        if (preBegPos < 0) {
            preBegPos = 0;
        }

        // Reaching the buffer start means there is no earlier break, so byte 0 is included and the
        // length is curEndPos + 1. Otherwise the break byte at preBegPos is left out. For example,
        // bytes a, b, LF, c, d with curEndPos 4 stop at the LF at 2 and copy bytes 3 and 4. If
        // curEndPos is at or past the limit, the scan never runs and the result is empty.
        if (preBegPos == 0) {
            readLength = curEndPos - preBegPos + 1;
            byte[] buff = new byte[readLength];
            for (int i = 0; i < readLength; ++i) {
                buff[i] = mbBuf.get(i);
            }
            return buff;
        } else {
            readLength = curEndPos - preBegPos;
            byte[] buff = new byte[readLength];
            for (int i = 1; i <= readLength; ++i) {
                buff[i - 1] = mbBuf.get(preBegPos + i);
            }
            return buff;
        }
    }

    /**
     * 读取下一段落
     */

    public static byte[] readNextParagraph(int mCurrentBufBeg, ByteBuffer mBuf, String charset) {
        // Bytes go into a list because the paragraph length is unknown until the break is found.
        // add(m, ...) always appends, since m equals the list size at each call.
        ArrayList<Byte> nextParaBytes = new ArrayList<>();
        switch (charset) {
            case "UTF-16LE": {
                // With fewer than three bytes left, the tail is copied whole without looking for a
                // break.
                if (mBuf.limit() - mCurrentBufBeg - 1 < 2) {
                    //剩余字节数不足2个
                    for (int m = 0; m < mBuf.limit() - mCurrentBufBeg; m++) {
                        nextParaBytes.add(m, mBuf.get(mCurrentBufBeg + m));
                    }

                } else {
                    // Bytes are read in pairs starting at mCurrentBufBeg, so that offset needs to
                    // be pair-aligned. The loop bound keeps the second read of each pair inside
                    // the limit, and the pair that forms the break is included.
                    for (int m = 0; m < mBuf.limit() - mCurrentBufBeg - 1; m++) {
                        byte currentB = mBuf.get(mCurrentBufBeg + m);
                        nextParaBytes.add(m, currentB);
                        m++;
                        byte nextB = mBuf.get(mCurrentBufBeg + m);
                        nextParaBytes.add(m, nextB);

                        if (currentB == 0x0a && nextB == 0x00) {
                            break;
                        }
                    }
                }

                break;
            }

            case "UTF-16BE": {
                if (mBuf.limit() - mCurrentBufBeg - 1 < 2) {
                    //剩余字节数不足2个
                    for (int m = 0; m < mBuf.limit() - mCurrentBufBeg; m++) {
                        nextParaBytes.add(m, mBuf.get(mCurrentBufBeg + m));
                    }

                } else {
                    for (int m = 0; m < mBuf.limit() - mCurrentBufBeg - 1; m++) {
                        byte currentB = mBuf.get(mCurrentBufBeg + m);
                        nextParaBytes.add(m, currentB);
                        m++;
                        byte nextB = mBuf.get(mCurrentBufBeg + m);
                        nextParaBytes.add(m, nextB);

                        if (currentB == 0x00 && nextB == 0x0a) {
                            break;
                        }
                    }
                }

                break;
            }

            default:
                // A CR ends the paragraph and takes a directly following LF with it, keeping CRLF
                // together; a lone LF also ends it. With no break the rest of the buffer is
                // returned. When mCurrentBufBeg is at or past the limit the result is an empty
                // array.
                for (int m = 0; m < mBuf.limit() - mCurrentBufBeg; m++) {
                    byte currentB = mBuf.get(mCurrentBufBeg + m);
                    nextParaBytes.add(m, currentB);
                    if (currentB == 0x0d) {
                        if (m + 1 < mBuf.limit() - mCurrentBufBeg) {
                            byte nextB = mBuf.get(mCurrentBufBeg + m + 1);
                            if (nextB == 0x0a) {
                                nextParaBytes.add(m + 1, nextB);
                            }
                        }
                        break;
                    } else if (currentB == 0x0a) {
                        break;
                    }
                }
                break;
        }

        byte[] bytes = new byte[nextParaBytes.size()];
        for (int m = 0; m < bytes.length; m++) {
            bytes[m] = nextParaBytes.get(m);
        }
        return bytes;
    }


    /**
     * 判断当前的结束位置是否为段头
     *
     * @return true -- 是段头
     * false -- 不是
     */
    private static boolean isHeader(int curEndPos, ByteBuffer mbBuf, String charset) {
        //文章开头即段落开头
        if (curEndPos == 0) {
            return true;
        }
        // Otherwise curEndPos starts a paragraph when the bytes just before it form a line break.
        // Out-of-range positions give false.
        switch (charset) {
            case "UTF-16LE": {
                if (curEndPos < 2 || curEndPos > mbBuf.limit()) return false;
                byte before = mbBuf.get(curEndPos - 2);
                byte after = mbBuf.get(curEndPos - 1);
                if (before == 0x0a && after == 0x00) {
                    return true;
                } else {
                    return false;
                }
            }

            case "UTF-16BE": {
                if (curEndPos < 2 || curEndPos > mbBuf.limit()) return false;
                byte before = mbBuf.get(curEndPos - 2);
                byte after = mbBuf.get(curEndPos - 1);
                if (before == 0x00 && after == 0x0a) {
                    return true;
                } else {
                    return false;
                }
            }

            default:
                if (curEndPos < 1 || curEndPos > mbBuf.limit()) return false;
                byte b = mbBuf.get(curEndPos - 1);
                if (b == 0x0d || b == 0x0a) {
                    return true;
                }
                break;

        }

        return false;
    }

    /**
     * The last byte of the buffer always ends a paragraph. Otherwise curBeginPos ends one when the
     * next position starts one; in UTF-16LE, for example, that means bytes curBeginPos-1 and
     * curBeginPos are 0x0a 0x00.
     */
    public static boolean isTail(int curBeginPos, ByteBuffer mbBuf, String charset) {
        if (curBeginPos == mbBuf.limit() - 1)
            return true;
        else
            return isHeader(curBeginPos + 1, mbBuf, charset);

    }

    public static String getCharset(File f) {
        String charset = DEFAULT_CHARSET;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
            CharsetDetector detector = new CharsetDetector();
            // The first detected candidate wins. Any failure is logged and leaves UTF-8.
            String[] charsets = detector.detectAllCharset(bis);
            if (charsets != null && charsets.length > 0) {
                charset = charsets[0];
            }

            bis.close();
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return charset;
    }

    public static String getHtmlCharset(byte[] htmlContent) {
        String charset = DEFAULT_CHARSET;
        // Null or empty input returns UTF-8 without running detection; so does a detector
        // exception.
        if (htmlContent == null || htmlContent.length == 0) {
            return charset;
        }

        CharsetDetector detector = new CharsetDetector();

        String[] charsets = null;
        try {
            charsets = detector.detectChineseCharset(new ByteArrayInputStream(htmlContent));
        } catch (Exception e) {
            return charset;
        }

        if (charsets != null && charsets.length > 0) {
            // A Big5 top result is replaced by the next candidate, or by GB2312 when it is the
            // only one. So Big5 is returned only if it also appears second.
            if (charsets[0].equals("Big5")) {
                if (charsets.length != 1) {
                    charsets[0] = charsets[1];
                } else {
                    charsets[0] = "GB2312";
                }
            }
            charset = charsets[0];
        }

        return charset;
    }
}
