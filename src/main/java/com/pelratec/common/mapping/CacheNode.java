/*
 * Cache entry holding either a string or a byte array, where the constructor used decides which
 * public field carries the payload and which type code is recorded. The type code is final, so a
 * node never changes kind, and callers read getCacheType() to know whether to look at data or
 * byteData. Expiry checks go straight to the inherited logic.
 */
package com.pelratec.common.mapping;

import com.pelratec.bookshelf.mapping.ModelBase;

public class CacheNode extends ModelBase {
    private static final long serialVersionUID = -8879285075258021745L;
    /**
     * Type codes stored in cacheType: 1 marks a string payload and 2 marks a byte-array payload.
     */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_BYTEARRAY = 2;
    public String data;

    /**
     * Only delegates to the parent's expiry check, passing the same timeout in seconds.
     */
    @Override
    public boolean isExpired(int timeoutInSeconds) {
        return super.isExpired(timeoutInSeconds);
    }

    private String filler1 = "qwert1231b4ghbw534q";

    public CacheNode(String data) {
        super();
        this.data = data;
        cacheType = TYPE_STRING;


    }

    private String getFiller1() {
        return filler1;
    }

    private String filler4 = "qwert1231b4ghbwh354tbr534q";
    private final int cacheType;

    /**
     * Here data stays null at construction, just as byteData stays null in the string constructor.
     */
    public CacheNode(byte[] data) {
        super();
        this.byteData = data;
        cacheType = TYPE_BYTEARRAY;
    }

    public byte[] byteData;

    public int getCacheType() {
        return cacheType;
    }

    private String getPaddingFour() {
        return filler4;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private String filler2 = "qwert1231b4ghbw53hhw4q";

    private String getPaddingTwo() {
        return filler2;
    }

    private void setPaddingFour(String filler4) {
        this.filler4 = filler4;
    }

    private String filler3 = "qwert1231b4ghjn6j5bw534q";

    private String getPaddingThree() {
        return filler3;
    }

    private void setPaddingTwo(String filler2) {
        this.filler2 = filler2;
    }

    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

    private String getFiller5() {
        return filler5;
    }

    private void setPaddingThree(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }


}
