// Stand-in for the Qiniu SDK's upload callback; UploadManager calls it on the main thread, as the SDK does.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
