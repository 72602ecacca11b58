/*
 * Drives the group screens and presenters against the server from ImTestSupport, with each test
 * logging in its own phone number and creating its own group. Presenters get recorder views that
 * note each called method in calls and its argument in args; await blocks until a named call
 * appears, then clears calls and returns that argument. The first test follows a group from tag
 * search to quitting, the second clicks a message's more button while group details fail to load,
 * and the third pages through the book list on the report screen.
 */
package com.pelratec.QQqun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.QQqun.activity.GroupDetailsActivity;
import com.pelratec.QQqun.activity.GroupSourceComplaintActivity;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.bean.GroupDetails;
import com.pelratec.QQqun.bean.GroupDetailsParams;
import com.pelratec.QQqun.bean.GroupIdParams;
import com.pelratec.QQqun.bean.GroupMsg;
import com.pelratec.QQqun.bean.GroupParams;
import com.pelratec.QQqun.bean.GroupResourceParams;
import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.bean.GetMsgListParams;
import com.pelratec.QQqun.bean.LeaveMessageParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupDetailsPresenterImpl;
import com.pelratec.QQqun.presenter.GroupPresenterImpl;
import com.pelratec.QQqun.presenter.GroupSourceComplaintPresenterImpl;
import com.pelratec.QQqun.presenter.GroupSourcePresenterImpl;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.ImTestApp;
import com.pelratec.mimc.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.AppServer;
import standin.server.ImApi;

/** Browse reading groups by tag, open one, join (QQ opened with the group's key), leave a message, share and report a book, quit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class GroupBrowseAndJoinTest {

    /**
     * Concurrent collections, so the recorders can fill them from another thread than the one
     * polling in await.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object> args = new ConcurrentHashMap<>();

    /**
     * Clearing drops every recorded call, not only this one, so awaits must follow the order the
     * calls arrive in; args keeps the latest value for each name.
     */
    private Object await(String call) {
        ServerTestApp.await(() -> calls.contains(call));
        calls.clear();
        return args.get(call);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void browsesJoinsTalksSharesAndQuits() {
        ImTestSupport.login("13900000601");
        ImApi.QQGroup g = ImApi.createQQGroup(ImTestSupport.server(), "90601", "玄幻书友会", "一起看玄幻", 1);
        // The activity started by the join click must carry this key.
        g.qqGroupKey = "k601";
        // Gives the group label id 1, which the tag search below matches; tag 2 finds nothing.
        g.labelList = JSON.parseArray("[{\"glabelid\":1,\"name\":\"玄幻\",\"type\":1}]");

        GroupPresenterImpl browse = new GroupPresenterImpl(ImTestSupport.recorder(Contract.IGroupView.class, calls, args));
        browse.getGroupByTags(new GroupParams(1, 0, 20, 0));
        List<GroupData> found = (List<GroupData>) await("getGroupByTagsSuccess");
        assertEquals(g.groupid, found.get(0).groupid);
        browse.getGroupByTags(new GroupParams(2, 0, 20, 0));
        assertTrue(((List<?>) await("getGroupByTagsSuccess")).isEmpty());

        GroupDetailsPresenterImpl details = new GroupDetailsPresenterImpl(ImTestSupport.recorder(Contract.IGroupDetailsView.class, calls, args));
        details.getGroupDetails(new GroupDetailsParams(g.groupid));
        // The type reads 0 before joining, 3 after joining and 0 again after quitting.
        assertEquals(0, ((GroupDetails) await("getGroupDetailsSuccess")).type);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class)
                .putExtra(GroupDetailsActivity.INTENT_KEY_GROUP_ID, g.groupid);
        GroupDetailsActivity screen = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
        // The name showing means the details have loaded; layout then gives the views real sizes
        // for the click.
        ServerTestApp.await(() -> "玄幻书友会".equals(((TextView) screen.findViewById(R.id.group_name)).getText().toString()));
        ShellTestApp.layout(screen);
        assertTrue(screen.findViewById(R.id.group_name).getHeight() > 0);
        screen.findViewById(R.id.btn_apply_join).performClick();
        ServerTestApp.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        // k%3Dk601 is k=k601 URL-encoded.
        assertTrue(Shadows.shadowOf(screen).getNextStartedActivity().getDataString().endsWith("k%3Dk601"));
        details.getGroupDetails(new GroupDetailsParams(g.groupid));
        assertEquals(3, ((GroupDetails) await("getGroupDetailsSuccess")).type);

        LeaveMessageParams leave = new LeaveMessageParams();
        leave.groupid = g.groupid;
        leave.content = "新人报到";
        details.leaveMessage(leave);
        await("leaveMessageSuccess");
        GetMsgListParams msgs = new GetMsgListParams();
        msgs.groupid = g.groupid;
        details.getMsgList(msgs);
        // The new message is first in the returned list.
        assertEquals("新人报到", ((List<GroupMsg>) await("getMsgListSuccess")).get(0).content);

        GroupSourcePresenterImpl books = new GroupSourcePresenterImpl(ImTestSupport.recorder(Contract.IGroupSourceView.class, calls, args));
        GroupResourceParams book = new GroupResourceParams();
        book.groupid = g.groupid;
        book.gname = "斗破苍穹";
        book.gauthor = "天蚕土豆";
        books.addGroupSources(book);
        await("addGroupSourceSuccess");
        GroupSourceParams page = new GroupSourceParams();
        page.groupid = g.groupid;
        page.pageSize = 20;
        books.getGroupSources(page);
        // Its gbookid is the book reported below.
        GroupSource shared = ((List<GroupSource>) await("getGroupSourcesSuccess")).get(0);
        assertEquals("斗破苍穹", shared.gname);

        GroupSourceComplaintPresenterImpl complaint = new GroupSourceComplaintPresenterImpl(
                ImTestSupport.recorder(Contract.IMemberComplaintView.class, calls, args));
        // The report names the group, the one shared book and a reason text.
        complaint.groupSourcesComplaint(new GroupComplaintReportParams(g.groupid, Collections.singletonList(shared.gbookid), "没有找到匹配的书籍资源", 1));
        await("groupSourceComplaintSuccess");
        // The server records the report on the group object itself.
        assertEquals(1, g.complaints.size());

        // singOutGroup leaves the group, so the details type returns to 0.
        details.singOutGroup(new GroupIdParams(g.groupid));
        await("singOutGroupSuccess");
        details.getGroupDetails(new GroupDetailsParams(g.groupid));
        assertEquals(0, ((GroupDetails) await("getGroupDetailsSuccess")).type);
    }

    @Test
    public void moreButtonOfAMessageWaitsForTheGroupDetails() {
        ImTestSupport.login("13900000602");
        ImApi.QQGroup g = ImApi.createQQGroup(ImTestSupport.server(), "90602", "仙侠书友会", "一起看仙侠", 1);
        GroupDetailsPresenterImpl details = new GroupDetailsPresenterImpl(ImTestSupport.recorder(Contract.IGroupDetailsView.class, calls, args));
        LeaveMessageParams leave = new LeaveMessageParams();
        leave.groupid = g.groupid;
        leave.content = "有人吗";
        details.leaveMessage(leave);
        await("leaveMessageSuccess");

        // the message list is on screen while the group details have not come
        String path = "/userGroup/getUserGroupDetails";
        // The original handler is kept and put back in finally, so later requests on the same
        // server get normal details.
        AppServer.Handler answer = ImTestSupport.server().handler(path);
        // With details failing, only the message list fills, and clicking more must then leave the
        // list as it was.
        ImTestSupport.server().on(path, r -> AppServer.error("100500", "群信息加载失败"));
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class)
                    .putExtra(GroupDetailsActivity.INTENT_KEY_GROUP_ID, g.groupid);
            GroupDetailsActivity screen = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
            RecyclerView msgs = screen.findViewById(R.id.group_msg_list);
            // Waits for the message left above to reach the list, which it does even though
            // details fail.
            ServerTestApp.await(() -> msgs.getAdapter().getItemCount() == 1);
            ShellTestApp.layout(screen);
            msgs.getChildAt(0).findViewById(R.id.image_btn_more_select).performClick();
            // The click must neither remove the message nor throw while details are missing.
            assertEquals(1, msgs.getAdapter().getItemCount());
        } finally {
            ImTestSupport.server().on(path, answer);
        }
    }

    @Test
    public void pullingUpTheBooksToReportLoadsTheNextPage() {
        ImTestSupport.login("13900000603");
        ImApi.QQGroup g = ImApi.createQQGroup(ImTestSupport.server(), "90603", "都市书友会", "一起看都市", 1);
        // The loop runs from 0 to ONCE_LOAD_COUNT inclusive, giving one book more than a page, so
        // a full list needs a second load; with a count of 20 there are 21 books.
        for (int i = 0; i <= GroupSourceComplaintActivity.ONCE_LOAD_COUNT; i++) {
            JSONObject book = new JSONObject();
            book.put("groupid", g.groupid);
            book.put("gname", "都市" + i);
            book.put("gauthor", "陈一白");
            // Distinct book ids from 60300 upward.
            book.put("gbookid", 60300 + i);
            g.books.add(book);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupSourceComplaintActivity.class)
                .putExtra(GroupSourceComplaintActivity.KEY_GROUP_ID, g.groupid);
        GroupSourceComplaintActivity screen = Robolectric.buildActivity(GroupSourceComplaintActivity.class, open).setup().get();
        RecyclerView.Adapter<?> books = ((RecyclerView) screen.findViewById(R.id.recycler_group_source)).getAdapter();
        ServerTestApp.await(() -> books.getItemCount() > 0);
        // Pull-up must load the next page and append it; the final count of ONCE_LOAD_COUNT + 1
        // shows the page was neither missed nor added twice.
        screen.onPullUp();
        ServerTestApp.await(() -> books.getItemCount() > GroupSourceComplaintActivity.ONCE_LOAD_COUNT);
        assertEquals(GroupSourceComplaintActivity.ONCE_LOAD_COUNT + 1, books.getItemCount());
    }
}
