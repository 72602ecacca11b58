/*
 * Callbacks for a screen that shows talk posts with hot topics, stops loading, and reports load
 * failures.
 */
package com.pelratec.community.view;

import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.HotTopic;

import java.util.List;

public interface IAnyTalkView {
    void showData(boolean refresh, List<CommunityAnyTalk> anyTalkList, List<HotTopic> hotTopicList);

    void stopLoad();

    void getDataFailed(String message);
}
