// Stand-in for ShareSDK (cn.sharesdk, not served; a share service): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
