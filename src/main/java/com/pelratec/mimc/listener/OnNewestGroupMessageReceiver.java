/*
 * A single callback passes a packet id string to the implementer.
 */
package com.pelratec.mimc.listener;

public interface OnNewestGroupMessageReceiver {

    void OnNewestGroupMessage(String packetId);
}
