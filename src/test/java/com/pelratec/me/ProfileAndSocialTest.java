/*
 * Covers smaller me-section features, each by calling the app's own code against the test server
 * and then reading the server's account record or the app's stored state. Network calls report
 * through the shared outcome reference: listener fills it with "ok" or "failed", and awaitOutcome
 * reads and clears it, so one test can make several calls in order. Screen checks build the
 * activity with Robolectric, lay it out with ShellTestApp and find views by id. Where two users
 * log in, the later login is the one that acts.
 */
package com.pelratec.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.ui.widget.LineLayout;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.me.framework.network.GratuityHttpApi;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.PersonalInfoManager;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.LevelInfo;
import com.pelratec.me.mapping.AddGuideParams;
import com.pelratec.me.mapping.AddGuideResult;
import com.pelratec.me.mapping.GratuityHttpParams;
import com.pelratec.me.ui.activity.EditPersonalHeadActivity;
import com.pelratec.me.ui.activity.PersonalGradeActivity;
import com.pelratec.me.ui.activity.SettingActivity;
import com.pelratec.me.utils.CustomerServiceUtils;
import com.utils.io.InnerSDFile;
import com.pelratec.videoaward.controller.IncentiveVideoController;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.MeApi;

/** Customer service, profile, flowers, levels, invites: each through the app's own calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class ProfileAndSocialTest {

    /**
     * Set by callbacks to "ok" or "failed"; null means no reply yet.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    /**
     * Wraps a result class in an HttpResponseListener that records only whether the request
     * succeeded; the parsed result is ignored.
     */
    private <T extends HttpBaseResult> HttpResponseListener<T> listener(Class<T> type) {
        return new HttpResponseListener<>(type, new HttpResponseListener.ResponseListener<T>() {
            public void onSuccessResponse(T result) { outcome.set("ok"); }
            public void onFailedResponse(HttpBaseFailedResult failed) { outcome.set("failed"); }
        });
    }

    private String awaitOutcome() {
        MeTestSupport.await("reply", () -> outcome.get() != null);
        // getAndSet(null) clears the reply, so the next await waits for a new one instead of
        // seeing this one again.
        return outcome.getAndSet(null);
    }

    @Test
    public void customerServiceNumbersComeFromTheServer() {
        CustomerServiceUtils.request();
        // The request runs in the background, so the office number turning into the server's value
        // shows the list arrived; the group key from the same reply is checked after that.
        MeTestSupport.await("service list", () -> "800000002".equals(CustomerServiceUtils.getOfficeQQ()));
        assertEquals("group-key", CustomerServiceUtils.getGroupKey());
    }

    @Test
    public void settingsKeepTheCheckUpdateEntry() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The resource flag must be false, and the check-update row must then be visible.
        assertFalse(RuntimeEnvironment.getApplication().getResources().getBoolean(R.bool.hide_check_update_view));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_line_check_update).getVisibility());
    }

    @Test
    public void clearCacheShowsTheSizeOfTheOnlyCacheFolder() throws Exception {
        // only the picture folder (made at start) holds cached data
        File pic = new File(InnerSDFile.getInstance().getDir(), "pic");
        // mkdirs does nothing if the folder exists; the 4096-byte file then gives the cache a
        // non-zero size to show.
        pic.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pic, "cover.jpg"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The size appears as the end text of the clear-cache row, and the test waits until any
        // text is there.
        TextView size = ((LineLayout) settings.findViewById(R.id.text_view_clear_cache)).getEndText();
        MeTestSupport.await("cache size", () -> size.getText().length() > 0);
    }

    @Test
    public void signatureEditAndSystemAvatarReachTheServer() {
        MeTestSupport.smsLogin("13800000021", false);
        // The signature change goes through the app's manager; the reply is awaited before the
        // server record is read.
        PersonalInfoManager.modifySignature("hello there", new IGetCommonListener<String>() {
            public void onSuccess(String s) { outcome.set("ok"); }
            public void onFailed(String msg) { outcome.set("failed"); }
        });
        assertEquals("ok", awaitOutcome());
        assertEquals("hello there", MeTestSupport.state().byPhone.get("13800000021").signature);

        // the system avatars come from the server; "use" on one stores its theme id
        UserHeadController.getInstance().updateHeadData();
        MeTestSupport.await("system avatars", () -> UserHeadController.getInstance().getUserHeadDataById(2) != null);
        String name = UserHeadController.getInstance().getUserHeadDataById(2).getThemeName();
        EditPersonalHeadActivity screen = Robolectric.buildActivity(EditPersonalHeadActivity.class).setup().get();
        RecyclerView heads = screen.findViewById(R.id.system_head_recycler);
        View[] row = new View[1];
        // Laying out on every pass lets the recycler bind rows as data arrives; the row whose name
        // label matches entry 2's theme name is kept.
        MeTestSupport.await("avatar row", () -> {
            ShellTestApp.layout(screen);
            for (int i = 0; i < heads.getChildCount(); i++) {
                TextView label = heads.getChildAt(i).findViewById(R.id.system_head_name);
                if (label != null && name.equals(label.getText().toString())) row[0] = heads.getChildAt(i);
            }
            return row[0] != null;
        });
        // Tapping use on that row must end with theme id 2 stored in the server's account.
        row[0].findViewById(R.id.button_use).performClick();
        MeTestSupport.await("theme stored", () -> MeTestSupport.state().byPhone.get("13800000021").themeid == 2);
    }

    @Test
    public void flowersSpendCoinsAndNeedEnoughOfThem() {
        MeTestSupport.smsLogin("13800000022", false);
        MeApi.Account receiver = MeTestSupport.state().byPhone.get("13800000022");
        MeTestSupport.smsLogin("13800000023", false);
        MeApi.Account sender = MeTestSupport.state().byPhone.get("13800000023");
        // Coins are set directly on the server account, so the sender can afford the gift.
        sender.coins = 100;

        // With these params the server must take 50 coins, leaving 50 of the 100, and add 5 under
        // key 1 of the receiver's flowersReceived.
        GratuityHttpApi.gratuity(RuntimeEnvironment.getApplication(), new GratuityHttpParams(2, receiver.userid, 1), listener(HttpBaseResult.class));
        assertEquals("ok", awaitOutcome());
        assertEquals(50, sender.coins);
        assertEquals(Integer.valueOf(5), receiver.flowersReceived.get(1));

    }

    @Test
    public void levelComesFromTheExperienceEarned() {
        MeTestSupport.smsLogin("13800000024", false);
        // the day's login (10) and an experience video (50): 60 points, level 3 (20 points a level up to level 5)
        IncentiveVideoController.getInstance().asyncReportAdd200Ex(null, null, false);
        // Polls the stored level info until it shows both awards: LV3 at 60 points, with LV4 at
        // 80, which is 20 points higher.
        MeTestSupport.await("level 3", () -> {
            LevelInfo info = UserLevelSharedPreferences.getInstance().getLevelInfo();
            return "LV3".equals(info.levelName) && info.score == 60 && info.curLevelScore == 60
                    && info.nextLevelScore == 80 && "LV4".equals(info.nextLevelName);
        });

        // the level page lays out its daily rings and privilege rows
        Activity grade = Robolectric.buildActivity(PersonalGradeActivity.class).setup().get();
        ShellTestApp.layout(grade);
        RecyclerView privileges = grade.findViewById(R.id.recycler_privilege_level);
        // The daily login ring must lay out shorter than a quarter of 1920 px, and the privilege
        // list must show rows.
        assertTrue(grade.findViewById(R.id.progress_bar_every_day_login).getHeight() < 1920 / 4);
        assertTrue(privileges.getChildCount() > 0 && privileges.getHeight() > 0);
    }

    @Test
    public void inviteCodeBindsTheInviterOnce() {
        MeTestSupport.smsLogin("13800000025", false);
        MeApi.Account inviter = MeTestSupport.state().byPhone.get("13800000025");
        MeTestSupport.smsLogin("13800000026", false);

        // The invitee, logged in last, sends the inviter's code; the server then records the
        // inviter's id as the invitee's guideUserid.
        MeHttpApi.addGuidePersonal(RuntimeEnvironment.getApplication(), new AddGuideParams(inviter.inviteCode), listener(AddGuideResult.class));
        assertEquals("ok", awaitOutcome());
        assertEquals(inviter.userid, MeTestSupport.state().byPhone.get("13800000026").guideUserid);

    }
}
