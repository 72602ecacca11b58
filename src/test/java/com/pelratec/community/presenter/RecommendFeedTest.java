/*
 * Drives RecommendPresenterImpl against the in-process server and checks three things in order:
 * the fixed head of the recommend feed, a like on a post, and shielding that post's author. The
 * presenter is built once per test instance. Its view stores a successful list in feed and turns a
 * failure into an AssertionError. load clears feed, requests a page, and pumps the main looper
 * until the view callback fills it. The test unshields the author at the end, so later feed loads
 * in the same process include that author again.
 */
package com.pelratec.community.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelratec.common.framework.network.HttpCallback;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.CommunityNewestActivityItem;
import com.pelratec.community.bean.CommunityRecItem;
import com.pelratec.community.bean.CommunityTopicItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.GetRecommendListParams;
import com.pelratec.community.mapping.LikeResult;
import com.pelratec.community.network.CommunityHttpUtils;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The recommend feed (banner, topics, book lists and posts), liking a post, shielding its author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class RecommendFeedTest {

    /**
     * Written by the view callback and read by await's polling; null means the current request has
     * not answered yet.
     */
    private final AtomicReference<List<CommunityRecItem>> feed = new AtomicReference<>();
    private final RecommendPresenterImpl presenter = new RecommendPresenterImpl(new Contract.IRecommendView() {
        public void getRecommendListSuccess(List<CommunityRecItem> items) { feed.set(items); }
        // A failed load throws here, on the main looper that await is idling, so the error
        // surfaces as the test failure.
        public void getRecommendListFailure(String error) { throw new AssertionError(error); }
    });

    private List<CommunityRecItem> load() {
        // Cleared first so a second load cannot return the previous list before the new answer
        // arrives.
        feed.set(null);
        GetRecommendListParams params = new GetRecommendListParams();
        params.pagesize = 30;
        presenter.getRecommendList(params);
        ServerTestApp.await(() -> feed.get() != null);
        return feed.get();
    }

    /**
     * Returns the first post in feed order, or null when the page holds no CommunityAnyTalk.
     */
    private static CommunityAnyTalk firstPost(List<CommunityRecItem> items) {
        for (CommunityRecItem item : items) {
            if (item instanceof CommunityAnyTalk) return (CommunityAnyTalk) item;
        }
        return null;
    }

    @Test
    public void feedLikeAndShield() {
        List<CommunityRecItem> items = load();
        // The feed must open with the activity item, then topics, then book lists, before any
        // post.
        assertTrue(items.get(0) instanceof CommunityNewestActivityItem);
        assertTrue(items.get(1) instanceof CommunityTopicItem);
        assertTrue(items.get(2) instanceof CommunityBookListItem);
        CommunityAnyTalk post = firstPost(items);
        assertNotNull(post);

        AtomicReference<LikeResult> like = new AtomicReference<>();
        CommunityHttpUtils.asyncAntTalkIsLike(post.anyTalkid, new HttpCallback<LikeResult>() {
            public void success(String url, LikeResult data) { like.set(data); }
            public void failure(String errorMsg) { throw new AssertionError(errorMsg); }
        });
        ServerTestApp.await(() -> like.get() != null);
        // State 1 plus a size one above the post's likeCount show the like was counted; for
        // example, a post listed with 4 likes must come back with size 5.
        assertEquals(1, like.get().getState());
        assertEquals(post.likeCount + 1, like.get().getSize());

        long author = post.userBaseResult.userid;
        // Shielding through the singleton controller must affect the next load, so the reload
        // below may contain no post by this author.
        UserShieldController.getInstance().shieldUser(author, post.userName, "");
        for (CommunityRecItem item : load()) {
            if (item instanceof CommunityAnyTalk) {
                assertTrue(((CommunityAnyTalk) item).userBaseResult.userid != author);
            }
        }
        UserShieldController.getInstance().unshieldedUser(author);
    }
}
