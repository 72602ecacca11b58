/*
 * Boots the app under Robolectric as a first launch and prints what each screen shows. It starts
 * LoadingActivity with a launcher intent, confirms the agreement dialog and picks a gender. It
 * then takes the intent the loading screen started and builds MainActivity from it. Between steps,
 * idle drains the main looper so that posted work and started activities are in place before the
 * next click. Visible texts are printed by walking each view tree, and the main window is drawn
 * into a PNG whose path comes from the start.png system property.
 */
package com.pelratec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratec.common.MainActivity;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.loading.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, run in the host (README: the start command runs this class alone): the server stand-in on a loopback
 * port with url_config pointing at it (ShellTestApp), the Application, the launcher LoadingActivity driven as a
 * first-time user would (accept the agreement, choose a gender), then MainActivity with its tabs. Prints what each
 * screen shows and writes a PNG of the main window to the file named by -Dstart.png (default target/start.png).
 * No test of a job: its name keeps it out of the unit-test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Prints the base url of the server the test application runs, so the output shows where
        // the app's requests go.
        System.out.println("== server stand-in at " + ShellTestApp.server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so its first-run screen and
        // agreement dialog are built before the looper is drained.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        idle();

        // Relies on the agreement being the latest dialog shown. If no dialog was shown, agreement
        // is null and the run stops here.
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("agreement dialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.confirm).performClick();
        idle();

        ShellTestApp.layout(loading);
        print("first run: gender choice", loading.getWindow().getDecorView());
        loading.findViewById(R.id.radio_button_man).performClick();
        idle();

        // getNextStartedActivity hands back the intent recorded by the gender click. A null means
        // the loading screen never moved on, and the run stops with a clear message instead of a
        // null pointer later.
        Intent next = shadowOf(loading).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException("LoadingActivity started nothing");
        }
        // Built from the captured intent, so MainActivity receives whatever extras the loading
        // screen passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        ShellTestApp.layout(main);
        print("MainActivity", main.getWindow().getDecorView());
        writePng(main, System.getProperty("start.png", "target/start.png"));
    }

    /**
     * Ten rounds of draining the main looper, with 50 ms sleeps between them, wait about half a
     * second in all. This gives background threads time to post results that the next drain then
     * runs. It is a fixed wait, not a check of any condition.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The visible texts of a view tree, one a line, indented by depth. */
    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root, 0);
    }

    /**
     * Depth-first walk. An invisible view hides its whole subtree, because the return comes before
     * the child loop. A TextView prints its trimmed text with newlines turned into spaces; any
     * other view prints its content description in brackets. Each line is indented two spaces per
     * level. For example, a TextView at depth 2 with text " Hi\nthere " prints "    Hi there".
     */
    private static void printTexts(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  ".repeat(depth) + text.toString().trim().replace('\n', ' '));
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("  ".repeat(depth) + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * Draws the decor view at its current size into an ARGB bitmap. A window of zero width or
     * height makes createBitmap throw, which the catch reports instead of failing the run. Parent
     * directories are created first, so the default path under target works on a fresh tree. Any
     * Throwable, including errors from native graphics, only prints a message.
     */
    private static void writePng(Activity activity, String path) {
        try {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== window written to " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("== no PNG: Robolectric's graphics could not draw the window (" + e + ")");
        }
    }
}
