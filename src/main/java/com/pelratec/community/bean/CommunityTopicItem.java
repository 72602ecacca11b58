/*
 * Packs a list of hot topics into a single entry of the community recommendation list, so the
 * whole group occupies one slot. It extends CommunityRecItem for the shared datatype and isShield
 * fields.
 */
package com.pelratec.community.bean;

import java.util.List;

public class CommunityTopicItem extends CommunityRecItem {


    /**
     * Public, so the list can be replaced or changed after construction as well as through the
     * constructor.
     */
    public List<HotTopic> item;

    /**
     * Stores the given reference without copying, so later changes to the caller's list show here,
     * and null is stored as is. Declaring this constructor removes Java's default no-argument one,
     * so every instance must be given a list.
     */
    public CommunityTopicItem(List<HotTopic> item) {
        this.item = item;
    }

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKey() {
        return key;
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

    private void setKey(String key) {
        this.key = key;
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
