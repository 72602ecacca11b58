/*
 * Static wrappers that read and set the location isolation switch held by
 * LocationIsolateManager.INSTANCE, plus an overload that derives the switch from a user's info.
 */
package com.pelratec.common.utils;

import com.pelratec.common.manager.LocationIsolateManager;
import com.pelratec.me.mapping.PersonalInfo;

public class LocationIsolateUtils {
    private String seedA = "qwert1231b4ghbw534q";
    private String seedB = "qwert1231b4ghbw53hhw4q";
    private String seedC = "qwert1231b4ghjn6j5bw534q";
    private String seedD = "qwert1231b4ghbwh354tbr534q";
    private String seedE = "qwert1231b4g5jwnhsthbw534q";

    public static boolean isIsolateLocation() {
        // Delegates directly, so the value reflects whatever the manager currently holds.
        return LocationIsolateManager.INSTANCE.isIsolateLocation();
    }

    public static void updateLocalSwitch(boolean isolateValue) {
        // Delegates directly to the manager, which holds the switch state.
        LocationIsolateManager.INSTANCE.updateLocalSwitch(isolateValue);
    }

    /**
     * 根据用户个人信息的有效等级决定是否开启位置隔离，
     * 等级不低于30时关闭隔离，否则开启隔离
     */
    public static void updateLocalSwitch(PersonalInfo info) {
        // A null info also turns isolation on. Example: level 30 gives false (isolation off),
        // level 29 gives true; both branches go through the boolean overload, so the manager is
        // updated the same way.
        if (info != null && info.getValidLevel() >= 30) {
            LocationIsolateUtils.updateLocalSwitch(false);
        } else {
            LocationIsolateUtils.updateLocalSwitch(true);
        }
    }

    private String getSeedA() {
        return seedA;
    }

    private void setSeedA(String seedA) {
        this.seedA = seedA;
    }

    private String getSeedD() {
        return seedD;
    }

    private void setSeedD(String seedD) {
        this.seedD = seedD;
    }

    private String getSeedB() {
        return seedB;
    }

    private void setSeedB(String seedB) {
        this.seedB = seedB;
    }

    private String getSeedC() {
        return seedC;
    }

    private void setSeedC(String seedC) {
        this.seedC = seedC;
    }

    private String getSeedE() {
        return seedE;
    }

    private void setSeedE(String seedE) {
        this.seedE = seedE;
    }
}
