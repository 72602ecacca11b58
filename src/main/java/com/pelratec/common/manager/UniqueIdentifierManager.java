/*
 * Holds the device OAID in a singleton that is also an Observable. init loads the last saved value
 * from shared preferences, then asks MiitHelper for the device ids with onOAID as the callback.
 * Each non-empty value received is cached, saved and pushed to observers, with the id as the
 * argument.
 */
package com.pelratec.common.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.Observable;

/**
 * 设备 OAID：通过 MiitHelper 获取，拿到后通知观察者
 */
public class UniqueIdentifierManager extends Observable {

    private static final String SP_NAME = "unique_identifier";
    private static final String KEY_OAID = "oaid";

    private static final UniqueIdentifierManager INSTANCE = new UniqueIdentifierManager();

    private Context mContext;
    private String mOAID;

    public static UniqueIdentifierManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept when one exists, and the passed context otherwise.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mOAID = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_OAID, "");
        new MiitHelper(this::onOAID).getDeviceIds(mContext);
    }

    private void onOAID(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        mOAID = oaid;
        if (mContext != null) {
            mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_OAID, oaid).apply();
        }
        // setChanged must come first, because Observable skips notifyObservers when the changed
        // flag is not set.
        setChanged();
        notifyObservers(oaid);
    }

    public String getOAID() {
        return mOAID == null ? "" : mOAID;
    }
}
