// Stand-in for the MIMC SDK (not served): results of unlimited-group operations, delivered on the hub thread.
package com.xiaomi.mimc;

public interface MIMCUnlimitedGroupHandler {
    void handleCreateUnlimitedGroup(long topicId, String topicName, int code, String errMsg, Object context);

    void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context);

    void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context);

    void handleDismissUnlimitedGroup(long topicId, int code, String errMsg, Object context);

    void handleDismissUnlimitedGroup(long topicId);
}
