/*
 * Two callbacks announce a newer message: one takes an account, the other a group id.
 */
package com.pelratec.mimc.listener;

public interface OnGlobalNewestMessageListener {

    void onHasNewestSingleMessage(String account);

    void onHasNewestGroupMessage(String groupId);

}
