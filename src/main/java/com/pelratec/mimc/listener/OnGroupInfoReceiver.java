/*
 * Receives group data through two callbacks: one takes a TopicInfo, the other a TopicOnlineInfo.
 */
package com.pelratec.mimc.listener;

import com.pelratec.mimc.mapping.TopicInfo;
import com.pelratec.mimc.mapping.TopicOnlineInfo;

public interface OnGroupInfoReceiver {

    void onTopicInfo(TopicInfo topicInfo);

    void onTopicOnlineInfo(TopicOnlineInfo topicOnlineInfo);
}
