package com.pelratec.videoaward;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.me.MeTestSupport;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;
import com.pelratec.videoaward.network.AwardHttpApi;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** M9: a finished video task is credited with its box once. */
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
    public void videoTaskRewardIsCreditedOnce() {
        MeTestSupport.smsLogin("13800000041", false);
        assertEquals("boxes 2", reward(3));
        assertEquals("failed", reward(3));
        assertEquals(2, MeTestSupport.state().byPhone.get("13800000041").boxes);
    }
}
