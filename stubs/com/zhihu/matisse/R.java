// Stand-in for the Matisse image picker (com.zhihu.matisse, not served): the one library resource the app names.
package com.zhihu.matisse;

public final class R {
    public static final class color {
        public static final int transparent = android.R.color.transparent;
    }
}
