/*
 * Helpers the bookshelf tests call at the start and between steps. db returns the engine's Room
 * database, first initialising the engine's App object for this test's application if needed, then
 * resetting the bookshelf controller singleton. await pumps the main looper until a condition
 * holds or 15 seconds pass. txt writes a text file under the app's files directory in a chosen
 * charset.
 */
package com.pelratec.bookshelf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.AppDatabase;
import com.pelratec.bookshelf.controller.BookshelfController;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.function.BooleanSupplier;

import kotlin.UninitializedPropertyAccessException;

/** Shared by the bookshelf tests: the Room database, waiting for background work, and txt files. */
public final class BookshelfTestSupport {
    private BookshelfTestSupport() {
    }

    /**
     * The engine's Room database of this test's application. Each test gets a new application, which
     * opens a new database, while the bookshelf controller singleton would keep the first test's one:
     * the singleton is dropped so that it binds to this test's database like the app's code does.
     */
    public static AppDatabase db() {
        AppDatabase db;
        // getDb throws UninitializedPropertyAccessException while the engine has not been
        // initialised. That exception is the cue to init the engine with the current application
        // and read the database again.
        try {
            db = App.INSTANCE.getDb();
        } catch (UninitializedPropertyAccessException e) {
            App.INSTANCE.init(RuntimeEnvironment.getApplication());
            db = App.INSTANCE.getDb();
        }
        try {
            // Reflection on the private static mInstance field. If that field is renamed, every
            // test fails here with IllegalStateException.
            Field instance = BookshelfController.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return db;
    }

    /** Runs the main looper until the condition holds (background threads post their results to it). */
    public static void await(BooleanSupplier done) {
        // A 15 s deadline. Each round drains the main looper, then sleeps 10 ms so background
        // threads can make progress; the test fails instead of hanging.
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

    /**
     * Writes into files/books, creating it if missing, and overwrites any file of the same name.
     * The charset parameter lets tests produce files that are not UTF-8, such as GBK.
     */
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
