/*
 * A discussion page that takes all of its behaviour from BaseFunnyDiscussPageView and only
 * supplies the discussion type through getAnyTalkType. Its constructors pass their arguments
 * straight to the base constructor with the same parameters.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 有趣讨论-最新视图界面
 *
 */
public class NewestAnyTalkViewPage extends BaseFunnyDiscussPageView {

    private String keyFirst = "qwert1231b4ghbw534q";

    private String keySecond = "qwert1231b4ghbw53hhw4q";


    private String keyThird = "qwert1231b4ghjn6j5bw534q";

    private String keyFourth = "qwert1231b4ghbwh354tbr534q";

    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

    public NewestAnyTalkViewPage(Context context) {
        // For creation in code; no extra setup is done here beyond the super constructor.
        super(context);

    }

    private String getKeyFirst() {
        return keyFirst;
    }

    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
    }

    public NewestAnyTalkViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewestAnyTalkViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hook declared in a supertype; returning 1 is the one value this class contributes to the
     * base page.
     */
    @Override
    protected int getAnyTalkType() {
        return 1;
    }


    private String getTokenFour() {
        return keyFourth;
    }

    private void setKeyFourth(String keyFourth) {
        this.keyFourth = keyFourth;
    }

    private String getTokenTwo() {
        return keySecond;
    }

    private void setTokenTwo(String keySecond) {
        this.keySecond = keySecond;
    }


    private String getTokenThree() {
        return keyThird;
    }

    private void setTokenThree(String keyThird) {
        this.keyThird = keyThird;
    }

    private String getKeyFifth() {
        return keyFifth;
    }

    private void setKeyFifth(String keyFifth) {
        this.keyFifth = keyFifth;
    }
}
