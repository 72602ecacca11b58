// Stand-in for the Qiniu SDK (com.qiniu:qiniu-android-sdk, whose upload hosts are fixed inside it): a zone names
// no host here; the upload goes where UploadManager's url_config entry says.
package com.qiniu.android.common;

public final class FixedZone {

    /** East China, the zone the app asks for. */
    public static final FixedZone zone0 = new FixedZone();

    private FixedZone() {
    }
}
