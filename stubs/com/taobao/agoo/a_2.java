// Stand-in for the push click helper (com.taobao.agoo.a_2, a decompiler's name, not in the served push AAR): takes
// the Intent a notification click opened and hands every Intent that carries a message "body" to onMessage.
package com.taobao.agoo;

import android.content.Context;
import android.content.Intent;

public abstract class a_2 {

    public void onCreate(Context context, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent != null && intent.getStringExtra("body") != null) {
            onMessage(intent);
        }
    }

    public abstract void onMessage(Intent intent);
}
