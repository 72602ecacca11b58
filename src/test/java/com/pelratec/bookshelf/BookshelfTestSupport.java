package com.pelratec.bookshelf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.function.BooleanSupplier;

import kotlin.UninitializedPropertyAccessException;

/** Shared by the bookshelf tests: the Room database, waiting for background work, and txt files. */
public final class BookshelfTestSupport {
    private BookshelfTestSupport() {
    }

    /** The engine's Room database, opened once if the application has not opened it yet. */
    public static AppDatabase db() {
        try {
            return App.INSTANCE.getDb();
        } catch (UninitializedPropertyAccessException e) {
            App.INSTANCE.init(RuntimeEnvironment.getApplication());
            return App.INSTANCE.getDb();
        }
    }

    /** Runs the main looper until the condition holds (background threads post their results to it). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static File txt(String name, String text, Charset charset) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(charset));
        }
        return f;
    }
}
