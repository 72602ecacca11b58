// Stand-in for the Matisse image picker (com.zhihu.matisse, not served): how picker thumbnails are loaded.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Unlike this stub, Matisse's interface also declares thumbnail and GIF loaders and
 * supportAnimatedGif.
 */
public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
