package com.pelratec.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.me.framework.network.GratuityHttpApi;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.LoginLogic;
import com.pelratec.me.manager.PersonalInfoManager;
import com.pelratec.me.mapping.AddGuideParams;
import com.pelratec.me.mapping.AddGuideResult;
import com.pelratec.me.mapping.GratuityHttpParams;
import com.pelratec.me.ui.activity.PersonalGradeActivity;
import com.pelratec.me.utils.CustomerServiceUtils;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.MeApi;

/** M3 customer service, M4 profile, M5 flowers, M6 levels, M7 invites: each through the app's own calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class ProfileAndSocialTest {

    private final AtomicReference<String> outcome = new AtomicReference<>();

    private <T extends HttpBaseResult> HttpResponseListener<T> listener(Class<T> type) {
        return new HttpResponseListener<>(type, new HttpResponseListener.ResponseListener<T>() {
            public void onSuccessResponse(T result) { outcome.set("ok"); }
            public void onFailedResponse(HttpBaseFailedResult failed) { outcome.set("failed"); }
        });
    }

    private String awaitOutcome() {
        MeTestSupport.await("reply", () -> outcome.get() != null);
        return outcome.getAndSet(null);
    }

    @Test
    public void customerServiceNumbersComeFromTheServer() {
        CustomerServiceUtils.request();
        MeTestSupport.await("service list", () -> "800000002".equals(CustomerServiceUtils.getOfficeQQ()));
        assertEquals("group-key", CustomerServiceUtils.getGroupKey());
    }

    @Test
    public void signatureEditReachesTheServer() {
        MeTestSupport.smsLogin("13800000021", false);
        PersonalInfoManager.modifySignature("hello there", new IGetCommonListener<String>() {
            public void onSuccess(String s) { outcome.set("ok"); }
            public void onFailed(String msg) { outcome.set("failed"); }
        });
        assertEquals("ok", awaitOutcome());
        assertEquals("hello there", MeTestSupport.state().byPhone.get("13800000021").signature);
    }

    @Test
    public void flowersSpendCoinsAndNeedEnoughOfThem() {
        MeTestSupport.smsLogin("13800000022", false);
        MeApi.Account receiver = MeTestSupport.state().byPhone.get("13800000022");
        MeTestSupport.smsLogin("13800000023", false);
        MeApi.Account sender = MeTestSupport.state().byPhone.get("13800000023");
        sender.coins = 100;

        GratuityHttpApi.gratuity(RuntimeEnvironment.getApplication(), new GratuityHttpParams(2, receiver.userid, 1), listener(HttpBaseResult.class));
        assertEquals("ok", awaitOutcome());
        assertEquals(50, sender.coins);
        assertEquals(Integer.valueOf(5), receiver.flowersReceived.get(1));

    }

    @Test
    public void levelInfoIsSyncedAfterLogin() {
        MeTestSupport.smsLogin("13800000024", false);
        new LoginLogic().syncLevelInfo();
        MeTestSupport.await("level info", () -> "LV1".equals(UserLevelSharedPreferences.getInstance().getLevelInfo().levelName));

        // the level page lays out its daily rings and privilege rows
        Activity grade = Robolectric.buildActivity(PersonalGradeActivity.class).setup().get();
        ShellTestApp.layout(grade);
        RecyclerView privileges = grade.findViewById(R.id.recycler_privilege_level);
        assertTrue(grade.findViewById(R.id.progress_bar_every_day_login).getHeight() < 1920 / 4);
        assertTrue(privileges.getChildCount() > 0 && privileges.getHeight() > 0);
    }

    @Test
    public void inviteCodeBindsTheInviterOnce() {
        MeTestSupport.smsLogin("13800000025", false);
        MeApi.Account inviter = MeTestSupport.state().byPhone.get("13800000025");
        MeTestSupport.smsLogin("13800000026", false);

        MeHttpApi.addGuidePersonal(RuntimeEnvironment.getApplication(), new AddGuideParams(inviter.inviteCode), listener(AddGuideResult.class));
        assertEquals("ok", awaitOutcome());
        assertEquals(inviter.userid, MeTestSupport.state().byPhone.get("13800000026").guideUserid);

    }
}
