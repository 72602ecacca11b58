// Stand-in for the MIMC SDK (not served): the app's token source, called by MIMCUser.login off the main thread.
package com.xiaomi.mimc;

public interface MIMCTokenFetcher {
    /** The app server's reply data: JSON {code, data: {appAccount, token}}, or null. */
    String fetchToken();
}
