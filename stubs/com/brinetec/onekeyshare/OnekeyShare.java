// Stand-in for ShareSDK (cn.sharesdk, not served; a share service): the one-key share sheet. show() hands the text and link to
// Android's share chooser (ACTION_SEND) and reports the hand-over to the callback as complete.
package com.brinetec.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;
    private final Set<String> hiddenPlatforms = new HashSet<>();

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Comment, site and site URL are dropped, and the image URL is never shared; only the title,
     * text and link go into the intent.
     */
    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void show(Context context) {
        Platform target = new Platform(platform != null ? platform : "");
        if (platform != null && hiddenPlatforms.contains(platform)) {
            if (callback != null) {
                callback.onCancel(target, 0);
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        if (!TextUtils.isEmpty(link)) {
            body.append(body.length() > 0 ? "\n" : "").append(link);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
            // Completion is reported as soon as the chooser opens, whether or not anything gets
            // shared; ShareSDK reports only after the platform answers.
            if (callback != null) {
                callback.onComplete(target, 9, new HashMap<>());
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(target, 9, e);
            }
        }
    }
}
