/*
 * Exercises the profile screen's picture flow end to end. A solid-colour PNG is written to the
 * cache, picked through the gallery result, cropped in ImageChooseActivity and uploaded, after
 * which the server account, the upload storage and the app's personal info must agree. pickAndCrop
 * hands the activity results over by hand with Robolectric shadows, and showsOwnHead samples the
 * drawn head to tell which picture is displayed. Native graphics mode makes bitmaps really encode
 * and draw pixels. The last part uploads with an unissued token and checks that nothing changes.
 */
package com.pelratec.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.common.MainActivity;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.utils.QinIuUtils;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.UserHeadData;
import com.pelratec.me.ui.activity.EditPersonalHeadActivity;
import com.pelratec.me.ui.activity.ImageChooseActivity;
import com.pelratec.me.ui.childview.PendantCircleHeadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.MeApi;
import standin.server.UploadApi;

/** An own picture from the gallery, cropped on the crop screen, becomes the head and the background through the upload stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnPictureTest {

    /** From the profile screen: taps the picture, picks the PNG in the gallery, confirms the crop; returns the crop's bytes. */
    private static byte[] pickAndCrop(EditPersonalHeadActivity profile, int picture, File png) {
        // Tapping the picture opens a dialog; the first child of its layout_items is tapped as the
        // gallery choice.
        profile.findViewById(picture).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_items)).getChildAt(0).performClick();
        // The profile started the gallery for a result; that request is answered with the PNG's
        // file URI, as if the user had picked it.
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Receiving the gallery result makes the profile start the crop screen, and that intent is
        // used to build ImageChooseActivity directly.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class, crop.intent).setup().get();
        // Laying out first gives the crop views a size before the confirm tap.
        ShellTestApp.layout(chooser);
        chooser.findViewById(R.id.text_view_choose).performClick();
        Intent cropped = shadowOf(chooser).getResultIntent();
        // The crop's result code and intent are passed back to the profile by hand, which is what
        // starts the upload; the returned bytes let the test compare them with what storage kept.
        shadowOf(profile).receiveResult(crop.intent, shadowOf(chooser).getResultCode(), cropped);
        return cropped.getByteArrayExtra(ImageChooseActivity.KEY_PIC_BYTE_ARRAY);
    }

    /** The screen's head is drawn from the own picture (its colour at the centre). */
    private static boolean showsOwnHead(Activity screen) {
        ShellTestApp.layout(screen);
        View head = ((PendantCircleHeadView) screen.findViewById(R.id.personal_head_Image)).getHeadImage();
        // Math.max(1, ...) keeps createBitmap from getting a zero size before the head is
        // measured. An undrawn pixel reads (0, 0, 0), which is 40 + 120 + 220 = 380 away and
        // fails, so await simply tries again.
        Bitmap drawn = Bitmap.createBitmap(Math.max(1, head.getWidth()), Math.max(1, head.getHeight()), Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(drawn));
        int c = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // Sums the per-channel distance from the written colour rgb(40, 120, 220), and under 12
        // passes to allow small rounding; for example (42, 118, 223) gives 2 + 2 + 3 = 7 and
        // passes.
        return Math.abs(Color.red(c) - 40) + Math.abs(Color.green(c) - 120) + Math.abs(Color.blue(c) - 220) < 12;
    }

    @Test
    public void ownPicturesBecomeHeadAndBackgroundAndABadTokenIsRefused() throws Exception {
        MeTestSupport.smsLogin("13800000031", false);
        MeApi.Account account = MeTestSupport.state().byPhone.get("13800000031");
        UploadApi.State storage = UploadApi.state(ServerTestApp.server);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A single colour means the centre of any crop carries that colour, so the chosen crop
        // region does not affect the checks.
        picture.eraseColor(Color.rgb(40, 120, 220));
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the profile screen starts, since the picking flow reads the picture from
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same screen instance is reused for both picks, so its pending result requests follow
        // each other in order.
        EditPersonalHeadActivity profile = Robolectric.buildActivity(EditPersonalHeadActivity.class).setup().get();

        byte[] head = pickAndCrop(profile, R.id.personal_head_Image, png);
        // Shown URLs carry a query after the stored address, so the check is a prefix match on the
        // account's head plus "?".
        MeTestSupport.await("head recorded and shown", () -> account.headImg != null
                && UCManager.ins().getPersonalInfo().getHeadImg().startsWith(account.headImg + "?"));
        // The storage key is the part after "/qiniu/", which is 7 characters; for example
        // ".../qiniu/head/a.jpg" gives "head/a.jpg", whose stored bytes must equal the crop.
        assertArrayEquals(head, storage.files.get(account.headImg.substring(account.headImg.indexOf("/qiniu/") + 7)));

        // Same flow through the background image view; it must end in bgImg and the shown
        // background instead of the head.
        byte[] bg = pickAndCrop(profile, R.id.image_head_bg, png);
        MeTestSupport.await("background recorded and shown", () -> account.bgImg != null
                && UCManager.ins().getPersonalInfo().getHeadBgImg().startsWith(account.bgImg + "?"));
        assertArrayEquals(bg, storage.files.get(account.bgImg.substring(account.bgImg.indexOf("/qiniu/") + 7)));

        // the profile screen and the me tab show the new head
        EditPersonalHeadActivity again = Robolectric.buildActivity(EditPersonalHeadActivity.class).setup().get();
        // A new profile screen must draw the head from the stored personal info, not from state
        // left in the earlier screen.
        MeTestSupport.await("profile shows the head", () -> showsOwnHead(again));
        // The main activity is also opened on the me tab, so its header must draw the same head.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.TAB_ID, 400)).setup().get();
        MeTestSupport.await("me tab shows the head", () -> showsOwnHead(main));

        // an upload whose token the storage did not issue is refused: nothing kept, the head stays
        String headBefore = account.headImg, shownBefore = UCManager.ins().getPersonalInfo().getHeadImg();
        int files = storage.files.size();
        AtomicReference<String> outcome = new AtomicReference<>();
        // Calls the upload utility directly, skipping the profile screen, with a token the storage
        // never issued and the key head/forged.jpg.
        QinIuUtils.getInstance().putDataOfByteArray(head, 2, "head/forged.jpg", "forged-token", new UserHeadController.OnQiniuUploadLister() {
            public void onUploadSuccess(UserHeadData data) { outcome.set("ok"); }
            public void onUploadFailed(String code) { outcome.set("failed"); }
        });
        MeTestSupport.await("refusal", () -> outcome.get() != null);
        assertEquals("failed", outcome.get());
        // The file count and both head values must be unchanged after the refusal.
        assertEquals(files, storage.files.size());
        assertEquals(headBefore, account.headImg);
        assertEquals(shownBefore, UCManager.ins().getPersonalInfo().getHeadImg());
    }
}
