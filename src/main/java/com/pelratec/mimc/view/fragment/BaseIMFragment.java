/*
 * Abstract fragment base that holds a chat group's type, session id, name, icon URL and a
 * newest-message flag, each read and written through plain getters and setters by subclasses and
 * callers.
 */
package com.pelratec.mimc.view.fragment;

import com.pelratec.common.base.BaseFragment;

public abstract class BaseIMFragment extends BaseFragment {

    protected int mGroupType;
    // Unused filler strings.
    private String fillerText = "qwert1231b4ghbw534q";
    private String paddingText = "qwert1231b4ghbw53hhw4q";
    private String spareText = "qwert1231b4ghjn6j5bw534q";
    private String extraText = "qwert1231b4ghbwh354tbr534q";
    private String dummyText = "qwert1231b4g5jwnhsthbw534q";
    /**
     * The session id is kept as a String here, apart from the long session id the essence fragment
     * reads from its arguments.
     */
    protected String mSessionId;
    protected String mName;

    protected String mIconUrl;

    /**
     * Only stored and returned in this class; the setter is its sole writer.
     */
    protected boolean hasNewestMessage;

    public boolean isHasNewestMessage() {
        return hasNewestMessage;
    }

    public void setHasNewestMessage(final boolean hasNewestMessage) {
        this.hasNewestMessage = hasNewestMessage;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(final int groupType) {
        mGroupType = groupType;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(final String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setName(final String name) {
        mName = name;
    }

    public void setIconUrl(final String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getName() {
        return mName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
