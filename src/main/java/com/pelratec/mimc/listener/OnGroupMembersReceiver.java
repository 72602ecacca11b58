/*
 * A single callback hands a TopicMemberInfo object to the implementer.
 */
package com.pelratec.mimc.listener;

import com.pelratec.mimc.mapping.TopicMemberInfo;

public interface OnGroupMembersReceiver {

    void onGroupMembers(TopicMemberInfo topicMemberInfo);
}
