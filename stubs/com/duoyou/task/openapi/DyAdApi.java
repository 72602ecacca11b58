// Stand-in for the Duoyou trial-task SDK (com.duoyou.task, not served; an ad/task service): it keeps what it is given
// and its task list is an empty page; the jumps have no task service to open.
package com.duoyou.task.openapi;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    private String appId;
    private String oaid;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public void putOAID(Context context, String oaid) {
        this.oaid = oaid;
    }

    public void jumpAdList(Activity activity, String userId, int type) {
    }

    public void jumpAdDetail(Activity activity, String userId, String advertId) {
    }

    public Fragment getAdListFragment(String userId, int type) {
        return new Fragment();
    }
}
