/*
 * Walks the community's topic features against the server. The first test loads hot topics through
 * AllUserHotTopicPresenterImpl and posts on the busiest one through the new-post page with a fresh
 * user's cookies. It then reads that topic's posts through a DataLinker that joins
 * TopicDetailsPresenter and TopicDetailsModel. The second test seeds 101 posts by one user
 * straight into the server's talk list, opens HotTopicActivity on its second page, and pulls up
 * until the 101st post shows. It then removes the seeded posts, so later tests see the usual data.
 */
package com.pelratec.community.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;

import com.pelratec.common.DataLinker;
import com.pelratec.community.WebPages;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.mapping.GetTopicDetailsParams;
import com.pelratec.community.mapping.GetTopicDetailsResult;
import com.pelratec.community.model.TopicDetailsModel;
import com.pelratec.community.view.activity.HotTopicActivity;
import com.pelratec.community.view.adapter.CommunityAllRecommendRecyclerAdapter;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.me.manager.UCManager;
import com.utils.config.UrlConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.CommunityApi;

/** The hot topics, busiest first, a new user posts on one, and the posts of that topic with the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class HotTopicTest {

    @Test
    public void hotTopicsThenATopicsPosts() throws Exception {
        AtomicReference<List<HotTopic>> topics = new AtomicReference<>();
        new AllUserHotTopicPresenterImpl(new Contract.IAllUserHotTopicView() {
            public void getAllUserHotTopicSuccess(List<HotTopic> list) { topics.set(list); }
            public void getAllUserHotTopicFailure(String error) { throw new AssertionError(error); }
        }).getAllUserHotTopic(new GetAllUserHotTopicParams(0, 20));
        // The presenter answers on a callback, so the test polls until topics is set; entry 0 is
        // the busiest, with 2 discussions among 3 topics.
        ServerTestApp.await(() -> topics.get() != null);
        HotTopic busiest = topics.get().get(0);
        assertEquals(2, busiest.discussionNum);
        assertEquals(3, topics.get().size());

        // a new user signs in through the app and posts on the busiest topic from the new-post web page
        MeTestSupport.smsLogin("13900000003", false);
        String url = UrlConfigManager.getInstance().getUrl("WEB_NEW_ANY_TALK");
        assertTrue(WebPages.page(url).contains("发帖"));
        // The post's title is the topic name, which is what joins it to the topic, so the topic's
        // posts go from 2 to 3.
        WebPages.submit(url, "/fantuanbbs/anytalk/create", "title=" + busiest.topicName + "&content=我也来推荐");

        AtomicReference<GetTopicDetailsResult.Data> details = new AtomicReference<>();
        // DataLinker pairs this view with the presenter and model classes; link sends params, and
        // the answer arrives on success or failure.
        DataLinker linker = new DataLinker(new DataLinker.IView<GetTopicDetailsResult.Data>() {
            public void success(@NonNull GetTopicDetailsResult.Data data) { details.set(data); }
            public void failure(@NonNull String code, @NonNull String msg) { throw new AssertionError(code + msg); }
        }, TopicDetailsPresenter.class, TopicDetailsModel.class);
        GetTopicDetailsParams params = new GetTopicDetailsParams();
        // A page size of 100 covers every post of the topic in one answer, so all 3 posts are
        // checked at once.
        params.pagesize = 100;
        params.type = 1;
        params.topicName = busiest.topicName;
        linker.link(params);
        ServerTestApp.await(() -> details.get() != null);
        assertEquals(3, details.get().anytalkList.size());
        for (CommunityAnyTalk post : details.get().anytalkList) {
            assertEquals(busiest.topicName, post.title);
        }
        assertFalse(details.get().anytalkList.get(0).content.isEmpty());
        // The new post is at index 2, after the topic's two earlier posts, and it carries the
        // signed-in user's name.
        CommunityAnyTalk mine = details.get().anytalkList.get(2);
        assertEquals("我也来推荐", mine.content);
        assertEquals(UCManager.ins().getPersonalInfo().getUserName(), mine.userName);
    }

    @Test
    public void myTopicsPullUpAppendsTheNextPage() {
        // 101 posts on a topic by one user: one more than the 我加入的 page's 100
        MeTestSupport.smsLogin("13900000005", false);
        // The seeded posts carry this user's id in yd, which puts them under the user's own topics
        // page.
        long me = Long.parseLong(UCManager.ins().getPersonalInfo().getUserId());
        List<JSONObject> talks = CommunityApi.talks(ServerTestApp.server);
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < 101; i++) {
            // Each copy clones the first existing talk so it has every field the app reads, then
            // gets its own id and sort from 6001 to 6101, content 我的帖0 to 我的帖100, and an empty
            // likers array.
            JSONObject t = (JSONObject) talks.get(0).clone();
            t.put("anyTalkid", 6001 + i);
            t.put("sort", 6001 + i);
            t.put("content", "我的帖" + i);
            t.put("yd", me);
            t.put("likers", new JSONArray());
            mine.add(t);
        }
        // talks is the server's live list, so the app's next request sees the additions, and the
        // finally block takes them out again.
        talks.addAll(mine);
        try {
            HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
            ViewPager pager = activity.findViewById(R.id.topic_view_pager);
            // Moves to page 1, the user's own topics, without animation, so its list is set up at
            // once.
            pager.setCurrentItem(1, false);
            RecyclerView list = ((ViewPagerAdapter<?>) pager.getAdapter()).getPage(1).findViewById(R.id.community_recycler);
            // The first request fills a page of 100, one short of the 101 seeded, so the last
            // post, 我的帖100, needs a pull-up that loads the next page.
            ServerTestApp.await(() -> list.getAdapter().getItemCount() >= 100);

            ShellTestApp.pullUpUntilShown(activity, list, "我的帖100");
            CommunityAllRecommendRecyclerAdapter adapter = (CommunityAllRecommendRecyclerAdapter) list.getAdapter();
            // Item 0 is still 我的帖0, which shows the next page was appended after the first one
            // rather than put in its place.
            assertEquals("我的帖0", ((CommunityAnyTalk) adapter.getItemData(0)).content);
        } finally {
            talks.removeAll(mine);
        }
    }
}
