/*
 * Builds a new video option object for ad slots on every call. Nothing is cached, so each request
 * gets its own instance.
 */
package com.quadalio.gromore;

import com.bytedance.msdk.api.v2.slot.GMAdSlotGDTOption;

public class VideoOptionUtil {

    /**
     * GDT options inside GroMore: videos auto-play on any network, muted.
     */
    public static GMAdSlotGDTOption getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder()
                .setAutoPlayPolicy(1)
                .setMuted(true)
                .build();
    }
}
