/*
 * Carries the settings of one ad behavior entry for an ad space: platform, animation and red-dot
 * flags, entry text and an ad-free time, all set once in the constructor.
 */
package com.quadalio.core.ad.data;

public class ExternalBehavior {

    /** 广告位 id */
    private final int spaceId;
    /** 广告行为 id */
    private final int behaviorId;
    /** 广告平台 */
    private final String sdkType;
    /** 动画状态：  1 开启 */
    private final int animationState;
    /** 红点状态：1 展示 */
    private final int redSpotState;
    /** 入口展示文字 */
    private final String text;
    /** 免广告时间 */
    private final int noAdvertisementTime;

    public String getText() {
        return text;
    }

    public int getNoAdvertisementTime() {
        return noAdvertisementTime;
    }

    /**
     * Only the exact value 1 turns animation on; 0, negatives and any other number read as off.
     */
    public boolean enableAnimationState() {
        return animationState == 1;
    }

    /**
     * Same rule as the animation flag: only 1 shows the red dot.
     */
    public boolean enableRedSpotState() {
        return redSpotState == 1;
    }

    public ExternalBehavior(int spaceId, int behaviorId, String sdkType, int animationState, int redSpotState, String text, int noAdvertisementTime) {
        this.spaceId = spaceId;
        this.behaviorId = behaviorId;
        this.sdkType = sdkType;
        this.animationState = animationState;
        this.redSpotState = redSpotState;
        this.text = text;
        this.noAdvertisementTime = noAdvertisementTime;
    }
}
