/*
 * Group chat screen reused as a separate fragment type, with no added behavior.
 */
package com.pelratec.mimc.view.fragment;

public class IMAwardPushFragment extends IMGroupChatFragment {
}
