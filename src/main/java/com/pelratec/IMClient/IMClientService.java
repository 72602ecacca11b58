/*
 * Bound Android service that holds one IMClient at a time. A caller binds, gets the service
 * through ChatClientServiceBinder.getService, sets the message listener and then calls start.
 * start first destroys any current client through quit, then creates, wires and starts a new one.
 * sendMsg forwards to the current client, and onDestroy destroys it. The listener is handed over
 * only inside start, so it must be set before start to reach the client.
 */
package com.pelratec.IMClient;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class IMClientService extends Service {

    /**
     * Returned to every binder of the service. It exposes the service object directly.
     */
    private final IBinder mBinder = new ChatClientServiceBinder();
    private IMClient client;

    /**
     * Read only in start. Changing it later does not affect a client that is already running.
     */
    private IMClient.OnIMChangeListener onMessageListener;

    public void setOnMessageListener(IMClient.OnIMChangeListener listener) {
        this.onMessageListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Creates a new client on each call. The listener is set before client.start(), so it is in
     * place before the client starts.
     */
    public void start() {
        // Destroys and clears any previous client so two clients never run from this service.
        quit();
        client = IMClient.create();
        client.setOnMessageListener(onMessageListener);
        client.start();
    }

    /**
     * Clears the field after destroy, so sendMsg returns false until the next start.
     */
    public void quit() {
        if (client != null) {
            client.destroy();
            client = null;
        }
    }

    /**
     * Returns false when no client exists; otherwise returns the client's own result.
     */
    public boolean sendMsg(String msg) {
        if (client != null) {
            return client.sendMsg(msg);
        }
        return false;
    }

    /**
     * Destroys the client, but the field is left set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) {
            client.destroy();
        }
    }

    /**
     * Inner, non-static class, so getService returns the enclosing service instance that created
     * this binder.
     */
    public class ChatClientServiceBinder extends Binder {
        private String primarySalt = "qwert1231b4ghbw534q";
        private String secondarySalt = "qwert1231b4ghbw53hhw4q";
        private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
        private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
        private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

        public IMClientService getService() {
            return IMClientService.this;
        }

        private String getPrimarySalt() {
            return primarySalt;
        }

        private String getQuaternarySalt() {
            return quaternarySalt;
        }

        private String getSecondarySalt() {
            return secondarySalt;
        }

        private String getTertiarySalt() {
            return tertiarySalt;
        }

        private String getQuinarySalt() {
            return quinarySalt;
        }

        private void setPrimarySalt(String primarySalt) {
            this.primarySalt = primarySalt;
        }

        private void setQuaternarySalt(String quaternarySalt) {
            this.quaternarySalt = quaternarySalt;
        }

        private void setSecondarySalt(String secondarySalt) {
            this.secondarySalt = secondarySalt;
        }

        private void setTertiarySalt(String tertiarySalt) {
            this.tertiarySalt = tertiarySalt;
        }

        private void setQuinarySalt(String quinarySalt) {
            this.quinarySalt = quinarySalt;
        }
    }

    private String primarySalt = "qwert1231b4ghbw534q";
    private String secondarySalt = "qwert1231b4ghbw53hhw4q";
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

    private String getPrimarySalt() {
        return primarySalt;
    }

    private String getQuaternarySalt() {
        return quaternarySalt;
    }

    private String getSecondarySalt() {
        return secondarySalt;
    }

    private String getTertiarySalt() {
        return tertiarySalt;
    }

    private String getQuinarySalt() {
        return quinarySalt;
    }

    private void setPrimarySalt(String primarySalt) {
        this.primarySalt = primarySalt;
    }

    private void setQuaternarySalt(String quaternarySalt) {
        this.quaternarySalt = quaternarySalt;
    }

    private void setSecondarySalt(String secondarySalt) {
        this.secondarySalt = secondarySalt;
    }

    private void setTertiarySalt(String tertiarySalt) {
        this.tertiarySalt = tertiarySalt;
    }

    private void setQuinarySalt(String quinarySalt) {
        this.quinarySalt = quinarySalt;
    }
}
