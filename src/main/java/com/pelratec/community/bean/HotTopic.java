/*
 * Describes one hot topic: its id, name, participant count and discussion count. It also defines
 * two topic type codes and a source-only marker annotation for them. CommunityTopicItem groups a
 * list of these into one feed entry.
 */
package com.pelratec.community.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotTopic {

    /**
     * Only two codes are defined. This class has no field that stores a topic type, so the codes
     * are meant for code outside this class.
     */
    public static final int TOPIC_TYPE_OFFICIAL = 1;
    public static final int TOPIC_TYPE_USER = 2;

    /**
     * id
     */
    public int id;

    /**
     * 热门话题名称
     */
    public String topicName;

    /**
     * 参与人数
     */
    public int participantsNum;

    /**
     * 讨论数量
     */
    public int discussionNum;

    /**
     * SOURCE retention means the compiler drops this annotation, so it cannot be read through
     * reflection at runtime. It declares no elements and lists no allowed values, so it only marks
     * uses in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopicType {}

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

}
