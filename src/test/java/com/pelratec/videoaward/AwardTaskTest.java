package com.pelratec.videoaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;
import com.pelratec.videoaward.network.AwardHttpApi;
import com.pelratec.videoaward.view.activity.AwardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** M9: a video task is credited with its box only after its rewarded video was reported, and only once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class AwardTaskTest {

    private String reward(int taskId) {
        AtomicReference<String> outcome = new AtomicReference<>();
        AwardHttpApi.getTaskReward(new HttpResponseListener<>(TaskRewardResult.class, new HttpResponseListener.ResponseListener<TaskRewardResult>() {
            public void onSuccessResponse(TaskRewardResult r) { outcome.set("boxes " + r.data.taskRewardList.get(0).num); }
            public void onFailedResponse(HttpBaseFailedResult f) { outcome.set("failed"); }
        }), RuntimeEnvironment.getApplication(), new TaskRewardParams(2, taskId));
        MeTestSupport.await("task reward", () -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void videoTaskIsCreditedAfterItsVideoOnce() {
        MeTestSupport.smsLogin("13800000041", false);
        assertEquals("failed", reward(3));

        // what the award screen does when the rewarded video of task 3 is closed after its reward
        AtomicReference<String> report = new AtomicReference<>();
        IncentiveVideoController.getInstance().asyncReportOther(null, new IncentiveVideoController.OnCompleteVideoReportListener() {
            public void onCompleteVideoReportSuccess() { report.set("ok"); }
            public void onCompleteVideoReportFailure() { report.set("failed"); }
        }, false);
        MeTestSupport.await("video report", () -> report.get() != null);
        assertEquals("ok", report.get());

        assertEquals("boxes 2", reward(3));
        assertEquals("failed", reward(3));
        assertEquals(2, MeTestSupport.state().byPhone.get("13800000041").boxes);
    }

    @Test
    public void awardScreenShowsItsTasksBelowTheProgress() {
        // as after the user accepted the agreement: the ad spaces the video tasks use are known
        ConfigSharedPreferences.getInstance().setConsentPrivacyAgreement(true);
        ReaderApplication.initByAgreementAgreed();
        MeTestSupport.smsLogin("13800000042", false);
        Activity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        RecyclerView tasks = award.findViewById(R.id.recycler_award_task_list);
        MeTestSupport.await("award tasks", () -> tasks.getAdapter().getItemCount() == 3);
        ShellTestApp.layout(award);
        assertTrue(award.findViewById(R.id.award_progress).getHeight() < 1920 / 4);
        assertEquals(3, tasks.getChildCount());
    }
}
