/*
 * Reads behavior data for an ad space, optionally narrowed by page name, and activates or checks
 * hot zones.
 */
package com.quadalio.common.proxy;

import com.quadalio.common.data.InternalBehavior;

/**
 * 广告物料访问聚合层行为数据的代理
 */
public interface IDataProxy {

    InternalBehavior queryBehavior(int adSpaceId, String pageName);

    InternalBehavior queryBehavior(int adSpaceId);

    void activeHotZone(int adSpaceId, int behaviorId);

    boolean enableHotZone(InternalBehavior behavior);
}
