// Stand-in for ShareSDK (cn.sharesdk, not served; a share service): the activity the WeChat client calls back; there is no WeChat client here, so only
// an Intent carrying "extInfo" (shown) reaches the two callbacks.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extInfo = getIntent() != null ? getIntent().getStringExtra("extInfo") : null;
        if (extInfo != null) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = extInfo;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = object;
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    /**
     * Never called here; the SDK calls it when WeChat requests a message from the app.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
