// Stand-in for ShareSDK (cn.sharesdk, not served; a share service): a message from the WeChat client.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
