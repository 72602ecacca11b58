/*
 * The recommended book list relies entirely on BaseBookListView. It differs from
 * HottestBookListView and NewestBookListView only in getType, which returns 3 here against 2 and 1
 * in those classes. Each constructor forwards to the super constructor with the same parameters.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 推荐书单界面
 *
 */
public class RecommendBookListView extends BaseBookListView {

    private String keyFirst = "qwert1231b4ghbw534q";

    private String keySecond = "qwert1231b4ghbw53hhw4q";


    private String keyThird = "qwert1231b4ghjn6j5bw534q";

    private String keyFourth = "qwert1231b4ghbwh354tbr534q";

    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyFirst() {
        return keyFirst;
    }

    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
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

    /**
     * Creation from code; all setup happens in the base class constructor.
     */
    public RecommendBookListView(@NonNull Context context) {
        super(context);
    }

    public RecommendBookListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendBookListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Type 3 marks the recommended list; changing it would give this view the value of another
     * list, since 1 and 2 belong to the newest and hottest lists.
     */
    @Override
    protected int getType() {
        return 3;
    }
}
