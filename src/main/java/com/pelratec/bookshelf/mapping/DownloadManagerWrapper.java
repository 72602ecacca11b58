/*
 * Checks whether the system download provider package is enabled and opens its settings so the
 * user can turn it back on. Both methods are static and take a Context: isDownloadManagerEnable
 * does the check and openDownloadManagerComponent is the follow-up action.
 */
package com.pelratec.bookshelf.mapping;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.utils.log.Log;

public class DownloadManagerWrapper {

    private static final String TAG = "DownloadManagerWrapper";
    /**
     * Must stay equal to the package written out again in the Uri built by
     * openDownloadManagerComponent.
     */
    private static final String DownloadPackageName = "com.android.providers.downloads";

    private String reserveSlotA="qwert1231b4ghbw534q";

    private String reserveSlotB="qwert1231b4ghbw53hhw4q";

    private String reserveSlotC="qwert1231b4ghjn6j5bw534q";

    private String reserveSlotD="qwert1231b4ghbwh354tbr534q";

    private String reserveSlotE="qwert1231b4g5jwnhsthbw534q";

    public static boolean isDownloadManagerEnable(Context context) {
        // Starts at 0, which is COMPONENT_ENABLED_STATE_DEFAULT. If the lookup throws, for example
        // because the package is not installed, state stays 0 and the method reports enabled.
        int state = 0;
        try {
            state = context.getPackageManager()
                    .getApplicationEnabledSetting(DownloadPackageName);
        } catch (Exception ignored) {

        }
        // Only the three disabled states give false; DEFAULT and ENABLED give true.
        return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
    }

    public static void openDownloadManagerComponent(Context context) {
        try {
            Uri packageUri = Uri.parse("package:com.android.providers.downloads");
            // Opens the app details screen for the download provider, where its enabled state can
            // be changed.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.printException(TAG, e);
            // Falls back to the general application list when the details screen cannot be
            // started; this second call has no catch, so its exception reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }

    }

    private String getReserveSlotA() {
        return reserveSlotA;
    }

    private String getReserveSlotD() {
        return reserveSlotD;
    }

    private String getReserveSlotB() {
        return reserveSlotB;
    }

    private String getReserveSlotC() {
        return reserveSlotC;
    }

    private String getReserveSlotE() {
        return reserveSlotE;
    }

    private void setReserveSlotA(String reserveSlotA) {
        this.reserveSlotA = reserveSlotA;
    }

    private void setReserveSlotD(String reserveSlotD) {
        this.reserveSlotD = reserveSlotD;
    }

    private void setReserveSlotB(String reserveSlotB) {
        this.reserveSlotB = reserveSlotB;
    }

    private void setReserveSlotC(String reserveSlotC) {
        this.reserveSlotC = reserveSlotC;
    }

    private void setReserveSlotE(String reserveSlotE) {
        this.reserveSlotE = reserveSlotE;
    }
}
