package com.pelratec.community.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.mapping.GetTopicDetailsParams;
import com.pelratec.community.mapping.GetTopicDetailsResult;
import com.pelratec.community.model.TopicDetailsModel;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** C3: the hot topics, busiest first, and the posts of one topic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class HotTopicTest {

    @Test
    public void hotTopicsThenATopicsPosts() {
        AtomicReference<List<HotTopic>> topics = new AtomicReference<>();
        new AllUserHotTopicPresenterImpl(new Contract.IAllUserHotTopicView() {
            public void getAllUserHotTopicSuccess(List<HotTopic> list) { topics.set(list); }
            public void getAllUserHotTopicFailure(String error) { throw new AssertionError(error); }
        }).getAllUserHotTopic(new GetAllUserHotTopicParams(0, 20));
        ServerTestApp.await(() -> topics.get() != null);
        HotTopic busiest = topics.get().get(0);
        assertEquals(2, busiest.discussionNum);
        assertEquals(3, topics.get().size());

        AtomicReference<GetTopicDetailsResult.Data> details = new AtomicReference<>();
        DataLinker linker = new DataLinker(new DataLinker.IView<GetTopicDetailsResult.Data>() {
            public void success(@NonNull GetTopicDetailsResult.Data data) { details.set(data); }
            public void failure(@NonNull String code, @NonNull String msg) { throw new AssertionError(code + msg); }
        }, TopicDetailsPresenter.class, TopicDetailsModel.class);
        GetTopicDetailsParams params = new GetTopicDetailsParams();
        params.pagesize = 100;
        params.type = 1;
        params.topicName = busiest.topicName;
        linker.link(params);
        ServerTestApp.await(() -> details.get() != null);
        assertEquals(2, details.get().anytalkList.size());
        for (CommunityAnyTalk post : details.get().anytalkList) {
            assertEquals(busiest.topicName, post.title);
        }
        assertFalse(details.get().anytalkList.get(0).content.isEmpty());
    }
}
