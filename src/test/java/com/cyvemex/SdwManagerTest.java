/*
 * Checks that SdwManager.start opens ShowGameActivity with a signed game-centre URL. Under
 * Robolectric the test reads the started intent back from the activity's shadow. It then rebuilds
 * the expected MD5 signature from the URL's own time value and compares it with the sign
 * parameter.
 */
package com.cyvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.cyvemex.ui.ShowGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdwManagerTest {

    /** The game centre opens with a URL signed by md5 of its parameters and the secret. */
    @Test
    public void startOpensTheGameCentreWithASignedUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdwManager.start(activity, "secret", "agent9", "open1", "小明", "http://img/a.png", 1, "13800000000", 0);

        // Robolectric records the intent instead of launching it, so the next started activity can
        // be inspected here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowGameActivity.class.getName(), intent.getComponent().getClassName());
        Uri url = Uri.parse(intent.getStringExtra(ShowGameActivity.INTENT_URL));
        assertTrue(url.toString().startsWith("https://www.shandw.com/auth/?channel=agent9&openid=open1&time="));
        // The time comes from the URL because start stamps it when called. The nick and avatar are
        // signed raw and unencoded, and the secret is appended with no separator.
        String signed = "channel=agent9&openid=open1&time=" + url.getQueryParameter("time")
                + "&nick=小明&avatar=http://img/a.png&sex=1&phone=13800000000" + "secret";
        // BigInteger with sign 1 and %032x keep leading zeros, so the digest is always 32 hex
        // digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, url.getQueryParameter("sign"));
        // getQueryParameter decodes its value, so this checks that the nick survives whatever
        // encoding the URL uses.
        assertEquals("小明", url.getQueryParameter("nick"));
    }
}
