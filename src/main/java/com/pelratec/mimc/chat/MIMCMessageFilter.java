/*
 * Checks a chat message before it is sent and returns either null when it passes or a prompt text
 * for the first rule it breaks. The checks run in a fixed order: empty or whitespace-only text,
 * then link, IP or dotted-word content when the send type is 0, then any run of five whitespace
 * characters.
 */
package com.pelratec.mimc.chat;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.RegexUtils;

public class MIMCMessageFilter {
    /**
     * 消息过滤
     *
     * @return null则表示通过，否则为提示文本
     */
    public static String filtration(String msg, int sendType) {
        // The null test must come first because calling matches on null would throw; the
        // empty-string test is needed because "\\s+" requires at least one character, so "" would
        // not match it. "   " matches and is rejected here.
        if (msg == null || "".equals(msg) || msg.matches("\\s+")) {
            return "\u6d88\u606f\u4e0d\u80fd\u4e3a\u7a7a";
        }
        // isIllegalMessage is evaluated before the sendType test, so the regex checks run for
        // every send type, but only sendType 0 gets this rejection; any other send type falls
        // through to the whitespace check.
        if (isIllegalMessage(msg) && sendType == 0) {
            return "\u8fdd\u89c4\u53d1\u9001\u5185\u5bb9\uff0c\u7981\u8a002\u5c0f\u65f6";
        }
        // 连续5个空格或者换行符
        if (msg.matches("[\\s\\S]*\\s{5}[\\s\\S]*")) {
            // The pattern wraps \s{5} in [\s\S]*, which matches any character including newlines,
            // so five whitespace characters anywhere in the text are caught. "a\n\n\n\n\nb" or "a
            // b" is rejected, while "a    b" with four spaces passes.
            return "\u8fde\u7eed5\u4e2a\u7a7a\u683c\u6216\u8005\u6362\u884c\u7b26\u4e3a\u8fdd\u89c4\uff0c\u5185\u5bb9\u65e0\u6cd5\u53d1\u9001";
        }
        // Reaching here means no rule matched; callers treat null as permission to send.
        return null;
    }

    /**
     * 是否是违规消息
     */
    public static boolean isIllegalMessage(@NonNull String msg) {
        // The message is flagged if RegexUtils finds a URL or an IP, or if it contains letters, a
        // dot, then letters. "see abc.com" and "Hello.World" both match the third pattern; "v1.2"
        // does not, because digits are not letters. msg must not be null, since matches would
        // throw.
        return RegexUtils.isContainUrl(msg) || RegexUtils.isContainIP(msg)
                || msg.matches("[\\s\\S]*[a-zA-Z]+\\.[a-zA-Z]+[\\s\\S]*");
    }


    /**
     * 主Token
     */
    private String primaryToken = "qwert1231b4ghbw534q";

    private String getPrimaryToken() {
        return primaryToken;
    }

    private void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    /**
     * 四级Token
     */
    private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";

    private String getQuaternaryToken() {
        return quaternaryToken;
    }

    private void setQuaternaryToken(String quaternaryToken) {
        this.quaternaryToken = quaternaryToken;
    }

    /**
     * 二级Token
     */
    private String secondaryToken = "qwert1231b4ghbw53hhw4q";

    private String getSecondaryToken() {
        return secondaryToken;
    }

    private void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
    }

    /**
     * 三级Token
     */
    private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";

    private String getTertiaryToken() {
        return tertiaryToken;
    }

    private void setTertiaryToken(String tertiaryToken) {
        this.tertiaryToken = tertiaryToken;
    }

    /**
     * 五级Token
     */
    private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";

    private String getQuinaryToken() {
        return quinaryToken;
    }

    private void setQuinaryToken(String quinaryToken) {
        this.quinaryToken = quinaryToken;
    }
}
