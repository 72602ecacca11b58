/*
 * Drives the group presenters and GroupPersonalActivity against the shared test server, using
 * recorder views whose callback names the test waits for in calls and whose arguments it reads
 * from args under the same name. The first test creates a group, checks its stored picture and
 * details, reviews it on the server, then makes and removes a manager. The second holds the
 * server's answers per tab to check that a late answer lands in the tab that asked for it. Both
 * tests read and change the server's ImApi state directly between presenter calls, so the order of
 * steps matters.
 */
package com.pelratec.QQqun;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.pelratec.QQqun.activity.GroupPersonalActivity;
import com.pelratec.QQqun.bean.GroupApplyParams;
import com.pelratec.QQqun.bean.GroupApplyTag;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.bean.GroupDetails;
import com.pelratec.QQqun.bean.GroupDetailsParams;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.QQqun.bean.GroupMemberParams;
import com.pelratec.QQqun.bean.GroupMemberSettingParams;
import com.pelratec.QQqun.bean.GroupNumData;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.fragment.GroupManagerFragment;
import com.pelratec.QQqun.fragment.GroupOwnerFragment;
import com.pelratec.QQqun.presenter.CreateGroupPresenterImpl;
import com.pelratec.QQqun.presenter.GroupDetailsPresenterImpl;
import com.pelratec.QQqun.presenter.GroupMemberManagePresenterImpl;
import com.pelratec.QQqun.presenter.PersonalGroupPresenterImpl;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.mimc.ImTestApp;
import com.pelratec.mimc.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.AppServer;
import standin.server.ImApi;
import standin.server.UploadApi;

/** Create a reading group with a picture, see it in review, then among my groups once approved; make and remove a manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApp.class)
public class GroupCreateAndManageTest {

    /**
     * Both collections are concurrent, so await can poll them while callbacks arrive.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Holds the latest argument for each callback name, which await looks up.
     */
    private final Map<String, Object> args = new ConcurrentHashMap<>();

    /**
     * Polls until the named callback has been recorded, then clears calls so a later wait for the
     * same name needs a fresh call. args is not cleared, so the value returned is the latest
     * argument stored under that name.
     */
    private Object await(String call) {
        ServerTestApp.await(() -> calls.contains(call));
        calls.clear();
        return args.get(call);
    }

    /** The names of the groups that one tab of my groups lists. */
    private static List<String> listed(GroupPersonalActivity activity, Class<? extends Fragment> tab) {
        List<String> names = new ArrayList<>();
        // Keeps every fragment of the requested tab class that the activity's manager holds;
        // requireView throws if a matching fragment has no view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView list = f.requireView().findViewById(R.id.recycler_group);
                // Each item is cast to GroupData, so the adapter must hold only groups.
                for (Object g : ((BaseRecyclerAdapter<?>) list.getAdapter()).getAllData()) names.add(((GroupData) g).name);
            }
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void createsWaitsForReviewListsAndManages() {
        ImTestSupport.login("13900000701");
        CreateGroupPresenterImpl create = new CreateGroupPresenterImpl(ImTestSupport.recorder(Contract.ICreateGroupView.class, calls, args));
        GroupApplyTag tag = new GroupApplyTag();
        tag.glabelid = 2;
        tag.name = "都市";
        tag.type = 2;
        GroupApplyParams apply = new GroupApplyParams(new byte[]{1}, "都市书友会", "123456", "都市小说", "10001", null, null,
                Collections.singletonList(tag));
        // The only tag has type 2 at first, so this apply is expected to fail with the main-tag
        // message. After the type becomes 1, the same apply object is sent again and succeeds.
        create.createGroupApply(apply);
        assertEquals("必须选择主标签", await("createGroupApplyFailure"));
        tag.type = 1;
        create.createGroupApply(apply);
        // The success callback carries the new group's data; its groupid is the key into the
        // server state used below.
        int groupid = ((GroupData) await("createGroupApplySuccess")).groupid;
        // its picture is stored under its key and shown on its details
        String key = ImApi.state(ImTestSupport.server()).qqGroups.get(groupid).avatarKey;
        // The upload may land after the success callback, so the test waits until the store holds
        // exactly the one byte sent, under the group's avatar key.
        ServerTestApp.await(() -> Arrays.equals(new byte[]{1}, UploadApi.state(ImTestSupport.server()).files.get(key)));
        new GroupDetailsPresenterImpl(ImTestSupport.recorder(Contract.IGroupDetailsView.class, calls, args)).getGroupDetails(new GroupDetailsParams(groupid));
        // The details must give the server's URL for that same key.
        assertEquals(UploadApi.url(ImTestSupport.server(), key), ((GroupDetails) await("getGroupDetailsSuccess")).avatarUrl);

        PersonalGroupPresenterImpl mine = new PersonalGroupPresenterImpl(ImTestSupport.recorder(Contract.IPersonalGroupView.class, calls, args));
        mine.getPersonalGroupNum();
        // This is asked before the review below, so state 2 is what the count reports while the
        // group still awaits review.
        assertEquals(2, ((GroupNumData) await("getPersonalGroupNumSuccess")).state);

        // Reviews the group directly on the server. The activity opened next must then list it
        // once in the owned list; the adapter is checked for null because it is set only after
        // loading.
        ImApi.review(ImTestSupport.server(), groupid, 1);
        GroupPersonalActivity activity = Robolectric.buildActivity(GroupPersonalActivity.class).setup().get();
        ServerTestApp.await(() -> {
            RecyclerView owned = activity.findViewById(R.id.recycler_group);
            return owned.getAdapter() != null && owned.getAdapter().getItemCount() == 1;
        });

        // Puts user 90701 into the group's roles map in server state, next to the creator, so
        // roles hold two entries before the manager steps.
        ImApi.state(ImTestSupport.server()).qqGroups.get(groupid).roles.put("90701", 3);
        GroupMemberManagePresenterImpl manage = new GroupMemberManagePresenterImpl(ImTestSupport.recorder(Contract.IGroupMemberManageView.class, calls, args));
        GroupMemberSettingParams member = new GroupMemberSettingParams();
        member.groupid = groupid;
        member.useridlist = Collections.singletonList(90701L);
        // member names 90701 and is reused for both settingManagers and delMembers.
        manage.settingManagers(member);
        await("settingManagersSuccess");
        manage.getMembers(new GroupMemberParams(groupid, 0, GroupMember.R_TYPE_MANAGER, 0, 20));
        // The manager query is expected to return two members.
        assertEquals(2, ((List<GroupMember>) await("getMembersSuccess")).size());
        manage.delMembers(member);
        await("delMembersSuccess");
        // delMembers removes 90701 from the roles entirely, leaving only the creator's entry.
        assertEquals(1, ImApi.state(ImTestSupport.server()).qqGroups.get(groupid).roles.size());
    }

    @Test
    public void eachTabKeepsItsOwnGroupsWhenAnEarlierTabAnswersLate() throws Exception {
        // login returns the user's id. The user owns the first group, which should show under the
        // owner tab, and has role 2 in the second group, which the test expects under the manager
        // tab.
        String me = ImTestSupport.login("13900000702");
        ImApi.createQQGroup(ImTestSupport.server(), me, "都市书友会", "一起看都市", 1);
        ImApi.createQQGroup(ImTestSupport.server(), "90702", "言情书友会", "一起看言情", 1).roles.put(me, 2);
        // the server holds each tab's answer until the test lets it go
        CountDownLatch ownerAsked = new CountDownLatch(1), ownerAnswers = new CountDownLatch(1), managerAnswers = new CountDownLatch(1);
        String path = "/userGroup/getUserInGroupList";
        // Keeps the installed handler so the wrapper can delegate to it and the finally block can
        // restore it.
        AppServer.Handler answer = ImTestSupport.server().handler(path);
        ImTestSupport.server().on(path, r -> {
            // The request body's type tells the tabs apart: type 1 (owner) signals ownerAsked and
            // blocks, type 2 (manager) blocks, and any other type passes straight through. The
            // 30-second waits bound how long a request stays held if the test fails.
            int type = JSON.parseObject(r.body).getIntValue("type");
            if (type == 1) {
                ownerAsked.countDown();
                ownerAnswers.await(30, TimeUnit.SECONDS);
            } else if (type == 2) {
                managerAnswers.await(30, TimeUnit.SECONDS);
            }
            return answer.handle(r);
        });
        try {
            GroupPersonalActivity activity = Robolectric.buildActivity(GroupPersonalActivity.class).setup().get();
            // The click must come after the owner request has reached the server; otherwise the
            // owner tab would not be answering late.
            ServerTestApp.await(() -> ownerAsked.getCount() == 0);
            // the user turns to the manager tab before the owner tab has its answer
            activity.findViewById(R.id.tab_manager).performClick();
            // Only now does the owner answer go out, after the switch to the manager tab.
            ownerAnswers.countDown();
            // Waits for the first list to fill. The owner answer must land in the owner tab and
            // leave the manager tab empty, because the manager's answer is still held.
            ServerTestApp.await(() -> !listed(activity, GroupOwnerFragment.class).isEmpty() || !listed(activity, GroupManagerFragment.class).isEmpty());
            assertEquals(Collections.singletonList("都市书友会"), listed(activity, GroupOwnerFragment.class));
            assertEquals(Collections.emptyList(), listed(activity, GroupManagerFragment.class));
            managerAnswers.countDown();
            // Once its own answer arrives, the manager tab fills while the owner tab keeps its
            // group.
            ServerTestApp.await(() -> !listed(activity, GroupManagerFragment.class).isEmpty());
            assertEquals(Collections.singletonList("言情书友会"), listed(activity, GroupManagerFragment.class));
            assertEquals(Collections.singletonList("都市书友会"), listed(activity, GroupOwnerFragment.class));
        } finally {
            // Releases both latches so no held request stays blocked, and puts the original
            // handler back for later tests on the same server.
            ownerAnswers.countDown();
            managerAnswers.countDown();
            ImTestSupport.server().on(path, answer);
        }
    }
}
