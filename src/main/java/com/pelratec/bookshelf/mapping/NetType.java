/*
 * Enumerates network kinds with integer codes NONE 0, MOBILE 1 and WIFI 2, converting between the
 * codes and constants in both directions.
 */
package com.pelratec.bookshelf.mapping;

/**
 * 网络类型
 */
public enum NetType {
    NONE(0),
    MOBILE(1),
    WIFI(2);

    private int value = 0;
    NetType(int value) {
        this.value = value;
    }

    /**
     * Adds an int overload beside the enum's built-in valueOf(String). Any code other than 1 or 2
     * maps to NONE; for example, both -1 and 7 return NONE.
     */
    public static NetType valueOf(int value) {
        switch (value) {
            case 1:
                return MOBILE;
            case 2:
                return WIFI;
            default:
                return NONE;

        }
    }

    public int getValue() {
        return value;
    }
}
