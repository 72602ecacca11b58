/*
 * Checks ImageLoaderUtils against a readable file and a missing one. A readable file must end as a
 * decoded bitmap in an ImageView, and a missing file with an error image set must still leave a
 * drawable. The test writes a small PNG into the cache directory and starts each load. It then
 * lets BaseTestEnv.waitFor pump the main looper until the view holds a drawable.
 */
package com.jalvabex.baselib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvabex.baselib.BaseTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private ImageView imageView(Context context) {
        FrameLayout parent = new FrameLayout(context);
        ImageView view = new ImageView(context);
        parent.addView(view, new ViewGroup.LayoutParams(64, 64));
        // The raw 64 is passed as the measure spec, then a layout from 0 to 64 on both axes, so
        // the view has a real 64×64 size before any load starts.
        parent.measure(64, 64);
        parent.layout(0, 0, 64, 64);
        return view;
    }

    @Test
    public void loadsAFileIntoTheViewAndShowsTheErrorImageOnFailure() throws Exception {
        Context context = BaseTestEnv.attach();
        File file = new File(context.getCacheDir(), "cover.png");
        // A 16×16 red bitmap saved as lossless PNG gives a valid image file to load.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageView cover = imageView(context);
        ImageLoaderUtils.getInstance().loadImg(context,
                new ImageLoader.Builder().url(file.getAbsolutePath()).imgView(cover).build());
        BaseTestEnv.waitFor(10000, () -> cover.getDrawable() != null);
        assertTrue(cover.getDrawable() instanceof BitmapDrawable);

        ImageView broken = imageView(context);
        ImageLoaderUtils.getInstance().loadImg(context, new ImageLoader.Builder()
                .url(new File(context.getCacheDir(), "missing.png").getAbsolutePath())
                .imgView(broken).error(android.R.drawable.ic_delete).build());
        // Only the presence of a drawable is checked, not which drawable is shown.
        BaseTestEnv.waitFor(10000, () -> broken.getDrawable() != null);
        Drawable shown = broken.getDrawable();
        assertNotNull(shown);
    }
}
