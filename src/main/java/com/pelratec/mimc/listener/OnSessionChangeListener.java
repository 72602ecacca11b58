/*
 * Notifies about IMSession events: add (with an isRecover flag), remove, display, and a change
 * that carries no arguments.
 */
package com.pelratec.mimc.listener;

import com.pelratec.mimc.chat.IMSession;

public interface OnSessionChangeListener {

    void onSessionRemove(IMSession session);

    void onSessionAdd(IMSession session, boolean isRecover);

    void onSessionChange();

    void onSessionDisplay(IMSession session);

}
