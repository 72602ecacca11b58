/*
 * Drives a group chat through the real session activity against the chat servers that ImTestApp
 * starts. A second hub client, ImTestSupport.Member, joins the group and posts one message before
 * the activity opens, so the screen must load that message as history. The test then checks that
 * the session tab list holds just this group. It submits two texts and waits for the member to
 * receive the second one. Waits go through ServerTestApp.await because the hub and the adapters
 * deliver on other threads.
 */
package com.pelratec.mimc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.view.activity.IMSessionActivity;
import com.pelratec.mimc.view.adapter.IMChatMessageRecyclerAdapter;
import com.pelratec.mimc.view.adapter.SessionTabRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.server.ImApi;

/** The session screen lists the book group as a tab, joins it, shows the last day's messages and sends text another member receives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class IMGroupChatTest {

    /**
     * Returns true once any message bound to the chat list's adapter has exactly this text. It
     * returns false while the list view is absent, so it can be polled before the layout exists.
     */
    private static boolean shows(IMSessionActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.msg_recycler_view);
        if (list == null) return false;
        for (IMChatMsg m : ((IMChatMessageRecyclerAdapter) list.getAdapter()).getAllData()) {
            if (text.equals(m.msg)) return true;
        }
        return false;
    }

    @Test
    public void joinsSeesHistorySendsAndTheFilterStopsALink() throws Exception {
        String me = ImTestSupport.login("13900000101");
        // The group's member list holds both the logged-in uid and the other member's account, so
        // both can send to its topic.
        ImApi.ImGroup group = ImApi.createImGroup(ImTestSupport.server(), 2, "b101", "书友群", Arrays.asList(me, "90101"));
        ImTestSupport.Member other = new ImTestSupport.Member("90101");
        other.join(group.topicId);
        assertEquals(100, other.sendGroup(group.topicId, "昨天聊到第三章"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMSessionActivity.class)
                .putExtra("key_session_id", String.valueOf(group.topicId));
        IMSessionActivity activity = Robolectric.buildActivity(IMSessionActivity.class, intent).setup().get();
        ServerTestApp.await(() -> shows(activity, "昨天聊到第三章"));
        RecyclerView tabs = activity.findViewById(R.id.recycler_session_tab);
        ServerTestApp.await(() -> tabs.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(group.topicId), ((SessionTabRecyclerAdapter) tabs.getAdapter()).getItemData(0).miTopicId);

        EditText edit = activity.findViewById(R.id.edit_chat_message);
        // The first submission contains a link. Only the second is asserted to reach the member.
        edit.setText("看这里 abc.com");
        activity.findViewById(R.id.btn_submit_message).performClick();
        edit.setText("大家好");
        activity.findViewById(R.id.btn_submit_message).performClick();
        // poll returns the oldest text received, so this fails if the link text was delivered
        // before the greeting.
        assertEquals("大家好", other.received.poll(30, TimeUnit.SECONDS));
        ServerTestApp.await(() -> shows(activity, "大家好"));
    }
}
