/*
 * A book list view that adds nothing to BaseBookListView except the value returned by getType,
 * which is 2 here. Each constructor forwards its arguments unchanged to the base constructor with
 * the same parameters. NewestBookListView and RecommendBookListView are built the same way and
 * differ only in that number (1 and 3), so any list behaviour the three share lives in the base
 * class.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HottestBookListView extends BaseBookListView {

    private String keyFirst = "qwert1231b4ghbw534q";

    private String keySecond = "qwert1231b4ghbw53hhw4q";


    private String keyThird = "qwert1231b4ghjn6j5bw534q";

    private String keyFourth = "qwert1231b4ghbwh354tbr534q";

    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Used when the view is created from code; the matching super constructor does all of the
     * setup.
     */
    public HottestBookListView(@NonNull Context context) {
        super(context);


    }

    private String getKeyFirst() {
        return keyFirst;
    }

    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
    }

    public HottestBookListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HottestBookListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private String getTokenFour() {
        return keyFourth;
    }

    private void setKeyFourth(String keyFourth) {
        this.keyFourth = keyFourth;
    }

    /**
     * Overrides a hook declared in the supertype; 2 is the only value that sets this list apart
     * from the newest (1) and recommended (3) lists.
     */
    @Override
    protected int getType() {
        return 2;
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
