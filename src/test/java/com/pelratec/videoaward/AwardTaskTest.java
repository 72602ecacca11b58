/*
 * Checks that a video task's box reward is granted only through the watched rewarded video, and
 * only once. reward posts a task-reward request (type 2, the given task id) through AwardHttpApi.
 * It blocks until the listener reports either the first reward's box count or failure. The test
 * logs in and sees task 3 fail, then starts the ad layer and opens AwardActivity. It clicks the
 * third task row, waits through the full-screen ad, dismisses it, and waits for the server state
 * to show 2 boxes. A direct request still fails afterwards, and the count stays 2.
 */
package com.pelratec.videoaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.sdk.AdSdk;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;
import com.pelratec.videoaward.network.AwardHttpApi;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.quadalio.AdViews;
import com.quadalio.core.api.AggregateAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import standin.ads.AdStandIn;

/** A video task of the award page is credited with its boxes only after its rewarded video was watched, and only once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class AwardTaskTest {

    private String reward(int taskId) {
        AtomicReference<String> outcome = new AtomicReference<>();
        AwardHttpApi.getTaskReward(new HttpResponseListener<>(TaskRewardResult.class, new HttpResponseListener.ResponseListener<TaskRewardResult>() {
            // Both paths set one string, so the caller compares a single text, either boxes N or
            // failed.
            public void onSuccessResponse(TaskRewardResult r) { outcome.set("boxes " + r.data.taskRewardList.get(0).num); }
            public void onFailedResponse(HttpBaseFailedResult f) { outcome.set("failed"); }
        }), RuntimeEnvironment.getApplication(), new TaskRewardParams(2, taskId));
        MeTestSupport.await("task reward", () -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void videoTaskIsCreditedAfterItsVideoOnce() {
        MeTestSupport.smsLogin("13800000041", false);
        // Before any video is watched, a direct request for task 3 is refused.
        assertEquals("failed", reward(3));

        // the award page once the ad layer has started (as after the agreement): task 3's video watched to its end, then closed
        AdSdk.INSTANCE.init(RuntimeEnvironment.getApplication());
        // An unshielded space 602 is taken as the sign that the ad strategy is in place before the
        // page asks for a video.
        MeTestSupport.await("ad spaces", () -> !AggregateAD.isShieldingAdvertising(602));
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        RecyclerView tasks = award.findViewById(R.id.recycler_award_task_list);
        MeTestSupport.await("video tasks", () -> {
            ShellTestApp.layout(award);
            return tasks.getChildCount() == 3;
        });
        // the tasks below the progress, which keeps to a row
        assertTrue(award.findViewById(R.id.award_progress).getHeight() < 1920 / 4);
        // Child 2 is the third row, which this test treats as task 3.
        tasks.getChildAt(2).performClick();
        MeTestSupport.await("rewarded video", () -> AdViews.fullScreen() != null);
        long played = System.currentTimeMillis() + 2 * AdStandIn.VIDEO_MILLIS;
        MeTestSupport.await("video played", () -> System.currentTimeMillis() > played);
        ShadowDialog.getLatestDialog().dismiss();
        MeTestSupport.await("boxes credited", () -> MeTestSupport.state().byPhone.get("13800000041").boxes == 2);

        // A repeat request after the credit still fails, and the count stays at 2, so no second
        // credit came.
        assertEquals("failed", reward(3));
        assertEquals(2, MeTestSupport.state().byPhone.get("13800000041").boxes);
    }
}
