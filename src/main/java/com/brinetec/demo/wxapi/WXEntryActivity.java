/*
 * Receives callbacks from the WeChat client through the ShareSDK handler base class: a request to
 * get a message relaunches this app, and a request to show a message toasts its custom extra info.
 */
package com.brinetec.demo.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.jalvabex.baselib.utils.toast.ToastUtils;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends WechatHandlerActivity {
	
	/**
	 * 处理微信发出的向第三方应用请求app message，唤起本应用
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg){
		if(msg!=null){
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}
	
	/**
	 * 处理微信向第三方应用发起的消息，提示其中的应用自定义信息
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg){
		// Only app-extend payloads are shown; a null message, a missing media object or any other
		// media type is ignored silently.
		if(msg!=null&& msg.mediaObject !=null
				&&(msg.mediaObject instanceof WXAppExtendObject)){
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			ToastUtils.showToast(this, obj.extInfo, Toast.LENGTH_SHORT);
		}
	}
	
}
