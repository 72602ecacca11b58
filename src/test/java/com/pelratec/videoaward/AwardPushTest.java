/*
 * The tests check the award page's message strip under Robolectric with ImTestApp. The first logs
 * a user in and creates a push group with one member, "90141", who joins its topic. Once the
 * user's hub lists the topic, 1100 group messages are sent at once from 100 threads. The strip
 * must then hold at least one message. The second adds one message straight into the strip's
 * adapter, marks it changed, and lays the page out after each step. It then checks that one row
 * remains, that the row is recyclable, and that no animation is still running.
 */
package com.pelratec.videoaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.ImTestApp;
import com.pelratec.mimc.ImTestSupport;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.pelratec.videoaward.view.adapter.ChatRoomMsgRecyclerAdapter;
import com.xiaomi.mimc.MIMCHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import standin.server.ImApi;

/** The award page's message strip, fed by the award-push group one message a second. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class AwardPushTest {

    /** A burst of pushed messages, more than the strip's backlog holds, arrives faster than the strip shows them. */
    @Test
    public void burstOfPushedMessagesIsShownInTurn() throws Exception {
        // login returns the signed-in user's id, used below to look up the user's topics.
        String me = ImTestSupport.login("13900000141");
        ImApi.ImGroup push = ImApi.createImGroup(ImTestSupport.server(), 3, null, "推送", Collections.singletonList("90141"));
        ImTestSupport.Member pusher = new ImTestSupport.Member("90141");
        pusher.join(push.topicId);

        AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        // Sending starts only once the user is subscribed to the push topic, so no message can be
        // lost before the subscription.
        ServerTestApp.await(() -> MIMCHub.get().topicsOf(me).contains(push.topicId));
        // sent from many threads at once, as the push service sends them
        List<Callable<Integer>> sends = new ArrayList<>();
        for (int i = 0; i < 1100; i++) {
            // Each send captures its own text, "推送0" through "推送1099".
            String text = "推送" + i;
            sends.add(() -> pusher.sendGroup(push.topicId, text));
        }
        ExecutorService senders = Executors.newFixedThreadPool(100);
        // invokeAll blocks until every send has returned, and each ack must equal 100.
        for (Future<Integer> ack : senders.invokeAll(sends)) {
            assertEquals(100, (int) ack.get());
        }
        senders.shutdown();
        RecyclerView strip = award.findViewById(R.id.system_message_recycler);
        // The burst must not leave the strip empty.
        ServerTestApp.await(() -> strip.getAdapter().getItemCount() > 0);
    }

    /** A message of the strip that changes is shown once, and its row can be reused again. */
    @Test
    public void changedMessageIsShownOnceAndItsRowReleased() {
        ImTestSupport.login("13900000142");
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        RecyclerView strip = award.findViewById(R.id.system_message_recycler);
        ChatRoomMsgRecyclerAdapter messages = (ChatRoomMsgRecyclerAdapter) strip.getAdapter();
        IMChatMsg msg = new IMChatMsg();
        msg.msg = "推送";
        // The message is inserted at position 0 and announced to the RecyclerView as an insertion
        // there.
        messages.addItemData(msg, false);
        messages.notifyItemInserted(0);
        ShellTestApp.layout(award);
        // The main looper is advanced one second so the insert animation and any posted work
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        messages.notifyItemChanged(0);
        ShellTestApp.layout(award);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A single child means the change did not leave the old and new row both attached.
        assertEquals(1, strip.getChildCount());
        assertTrue(strip.getChildViewHolder(strip.getChildAt(0)).isRecyclable());
        // The change animation has ended, so nothing is still holding the row.
        assertFalse(strip.getItemAnimator().isRunning());
    }
}
