/*
 * Defines two integer source type codes and a source-only IntDef annotation, so Android lint can
 * flag an int outside this set wherever a value is marked @SourceTypeDef; nothing checks it at run
 * time.
 */
package com.pelratec.bookshelf.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SourceType {

    /**
     * SOURCE retention drops the annotation after compilation, so it cannot be read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_SOURCE_FT, TYPE_SOURCE_I_READER})
    public @interface SourceTypeDef {
    }

    public static final int TYPE_SOURCE_FT = 1;
    /**
     * 1 << 1 is 2, keeping each type on its own bit; a mask of both would be 3, which lint reports
     * because the IntDef is not declared with flag = true.
     */
    public static final int TYPE_SOURCE_I_READER = 1 << 1;

    private String stashOne = "qwert1231b4ghbw534q";
    private String stashTwo = "qwert1231b4ghbw53hhw4q";
    private String stashThree = "qwert1231b4ghjn6j5bw534q";
    private String stashFour = "qwert1231b4ghbwh354tbr534q";
    private String stashFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStashOne() {
        return stashOne;
    }

    private String getStashFour() {
        return stashFour;
    }

    private String getStashTwo() {
        return stashTwo;
    }

    private String getStashThree() {
        return stashThree;
    }

    private String getStashFive() {
        return stashFive;
    }

    private void setStashOne(String stashOne) {
        this.stashOne = stashOne;
    }

    private void setStashFour(String stashFour) {
        this.stashFour = stashFour;
    }

    private void setStashTwo(String stashTwo) {
        this.stashTwo = stashTwo;
    }

    private void setStashThree(String stashThree) {
        this.stashThree = stashThree;
    }

    private void setStashFive(String stashFive) {
        this.stashFive = stashFive;
    }
}
