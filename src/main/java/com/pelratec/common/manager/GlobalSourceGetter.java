/*
 * Static shortcuts that take a resource id and return a string, a color, or a dimension in pixels
 * from the application's resources.
 */
package com.pelratec.common.manager;

import com.pelratec.ReaderApplication;

public class GlobalSourceGetter {

    public static String getString(int res) {
        return ReaderApplication.GRes().getString(res);
    }

    public static int getColor(int res) {
        return ReaderApplication.GRes().getColor(res);
    }

    public static int getSize(int res) {
        return ReaderApplication.GRes().getDimensionPixelSize(res);
    }

}
