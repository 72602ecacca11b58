/*
 * Supplies the values requested by IHttpBaseParamManager: fixed integer codes, the user's stored
 * sex setting, app channel and version, the current time, device language, identifiers taken from
 * other managers, the package name and a key string. No parameter is cached; each getter reads its
 * source on every call, so values follow later changes to preferences or identifiers.
 * Context-based values use ReaderApplication's context, while getS uses BaseApplication's.
 */
package com.pelratec.common.framework.proxy;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.proxy.intface.IHttpBaseParamManager;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.JNIUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.common.manager.UniqueIdentifierManager;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.report.sensors.SensorsStatAgent;

public class HttpBaseParamManager implements IHttpBaseParamManager {

    private static final String TAG = "HttpBaseParamManager";

    private String fillerAlpha = "qwert1231b4ghbw534q";

    private String fillerDelta = "qwert1231b4ghbwh354tbr534q";

    private String fillerBravo = "qwert1231b4ghbw53hhw4q";

    private String fillerCharlie = "qwert1231b4ghjn6j5bw534q";

    private String fillerEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Fixed at 11; this getter and the next three return constants rather than configuration.
     */
    @Override
    public int getInterfaceCode() {
        return 11;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public int getUdpInterfaceCode() {
        return 1;
    }

    @Override
    public int getAppNo() {
        return 0;
    }

    /**
     * Only a stored value of 2 passes through; anything else, such as 0 or 3, is reported as 1, so
     * the result is always 1 or 2.
     */
    @Override
    public int getSex() {
        int sex = ConfigSharedPreferences.getInstance().getDefaultSex();
        return sex == 2 ? 2 : 1;
    }

    /**
     * Channel, version code and version name are all read through AppUtils with the application
     * context.
     */
    @Override
    public String getChannel() {
        return AppUtils.getChannel(ReaderApplication.getContext());
    }

    @Override
    public long getVersionCode() {
        return AppUtils.getVersionCode(ReaderApplication.getContext());
    }

    @Override
    public String getVersionName() {
        return AppUtils.getVersionName(ReaderApplication.getContext());
    }

    @Override
    public long getTimestamp() {
        // Milliseconds since the epoch, taken fresh on each call rather than once per instance.
        return System.currentTimeMillis();
    }

    @Override
    public String getLanguage() {
        return DeviceUtils.getLanguage(ReaderApplication.getContext());
    }

    @Override
    public String getUid() {
        return UUIDManger.getId();
    }

    @Override
    public String getSensorId() {
        return SensorsStatAgent.getInstance().getDistinctId();
    }

    @Override
    public String getOaid() {
        return UniqueIdentifierManager.getInstance().getOAID();
    }

    @Override
    public String getPackageName() {
        return ReaderApplication.getContext().getPackageName();
    }

    @Override
    public String getS() {
        // A fixed literal is returned only in debug mode with URL debugging off; every other
        // combination gets the key from JNIUtils.getAuthKey, using a new JNIUtils on each call.
        if (!DebugUtils.isUrlDebug && DebugUtils.isDebugMode){
            return "YOUR_DEBUG_AUTH_KEY";
        } else {
            return new JNIUtils().getAuthKey(BaseApplication.getContext());
        }
    }

    private String getFillerAlpha() {
        return fillerAlpha;
    }

    private String getFillerDelta() {
        return fillerDelta;
    }

    private String getFillerBravo() {
        return fillerBravo;
    }

    private String getFillerCharlie() {
        return fillerCharlie;
    }

    private String getFillerEcho() {
        return fillerEcho;
    }

    private void setFillerAlpha(String fillerAlpha) {
        this.fillerAlpha = fillerAlpha;
    }

    private void setFillerDelta(String fillerDelta) {
        this.fillerDelta = fillerDelta;
    }

    private void setFillerBravo(String fillerBravo) {
        this.fillerBravo = fillerBravo;
    }

    private void setFillerCharlie(String fillerCharlie) {
        this.fillerCharlie = fillerCharlie;
    }

    private void setFillerEcho(String fillerEcho) {
        this.fillerEcho = fillerEcho;
    }
}
