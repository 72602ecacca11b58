// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads;

public enum AppDownloadStatus {
    DOWNLOAD, DOWNLOADING, INSTALLED
}
