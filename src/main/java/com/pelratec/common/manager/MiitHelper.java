/*
 * Fetches device advertising identifiers through MdidSdkHelper. getDeviceIds starts the SDK with
 * this object as its listener. The SDK later calls OnSupport, which logs the OAID, VAID and AAID.
 * OnSupport then hands the OAID to the AppIdsUpdater given at construction.
 */
package com.pelratec.common.manager;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.jalvabex.baselib.utils.LogUtils;

public class MiitHelper implements IIdentifierListener {
    private static final String TAG = "MiitHelper";

    private final AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    public void getDeviceIds(Context cxt) {

        long timeStart = System.currentTimeMillis();
        CallFromReflect(cxt);
        long timeGetDeviceIDs = System.currentTimeMillis() - timeStart;

    }

    private int CallFromReflect(Context cxt) {
        // The SDK's init code is returned, but getDeviceIds discards it, so results arrive only
        // through OnSupport.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Without a supplier there are no ids, so the updater is not called.
        if (_supplier == null) {
            return;
        }

        try {
            String oaid = _supplier.getOAID();
            String vaid = _supplier.getVAID();
            String aaid = _supplier.getAAID();

            StringBuilder builder = new StringBuilder();
            builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
            builder.append("OAID: ").append(oaid).append("\n");
            builder.append("VAID: ").append(vaid).append("\n");
            builder.append("AAID: ").append(aaid).append("\n");
            String idstext = builder.toString();

            LogUtils.i(TAG, "idstext = " + idstext);

            // Only the OAID is passed on, and an exception from any id getter skips this call.
            if (_listener != null)
                _listener.OnIdsAvalid(oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
