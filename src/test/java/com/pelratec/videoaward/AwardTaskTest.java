package com.pelratec.videoaward;

import static org.junit.Assert.assertEquals;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;
import com.pelratec.videoaward.network.AwardHttpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
