/*
 * Holds lookup tables keyed by fully qualified activity class names: REBUILD maps an old name to
 * the name that replaces it, and BLACK tests whether a name is in a list. Both tables are static
 * and are reached through static methods, so no instance is needed. The names are private
 * constants of the outer class that the nested classes read directly. ACT_WAPBOOKINTRO is the only
 * one computed at run time, so reading it from REBUILD's static block first initializes the outer
 * class, which sets the field before the put runs.
 */
package com.pelratec.common.constants;

import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityJumpConstants {

    private String sampleValueOne = "qwert1231b4ghbw534q";
    private String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
    private String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
    private String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
    private String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Membership test over a static list: ArrayList.contains compares with equals, so a key
     * matches only when the exact string is stored, and a null key matches only if null was added.
     */
    public static class BLACK {

        private static List<String> sBlack = new ArrayList<String>();

        public static boolean isBlack(String key) {
            return sBlack.contains(key);
        }

        private String sampleValueOne = "qwert1231b4ghbw534q";
        private String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
        private String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
        private String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
        private String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

        private String getSampleValueOne() {
            return sampleValueOne;
        }

        private String getSampleValueFour() {
            return sampleValueFour;
        }

        private String getSampleValueTwo() {
            return sampleValueTwo;
        }

        private String getSampleValueThree() {
            return sampleValueThree;
        }

        private String getSampleValueFive() {
            return sampleValueFive;
        }

        private void setSampleValueOne(String sampleValueOne) {
            this.sampleValueOne = sampleValueOne;
        }

        private void setSampleValueFour(String sampleValueFour) {
            this.sampleValueFour = sampleValueFour;
        }

        private void setSampleValueTwo(String sampleValueTwo) {
            this.sampleValueTwo = sampleValueTwo;
        }

        private void setSampleValueThree(String sampleValueThree) {
            this.sampleValueThree = sampleValueThree;
        }

        private void setSampleValueFive(String sampleValueFive) {
            this.sampleValueFive = sampleValueFive;
        }

    }

    /**
     * Lookup from an old activity class name to its replacement, filled once by the static block
     * below.
     */
    public static class REBUILD {

        /**
         * Returns the mapped replacement, or null when the key has no entry; for example
         * "com.pelratec.activity.WebViewActivity" yields
         * "com.pelratec.common.ui.activity.WebViewActivity". HashMap accepts a null key, which
         * likewise gets null here.
         */
        public static String getName(String key) {
            return sClassMap.get(key);
        }

        /**
         * Must stay above the static block, because static initializers run in textual order and a
         * use by simple name before this declaration is an illegal forward reference.
         */
        private static Map<String, String> sClassMap = new HashMap<String, String>();

        private String sampleValueOne = "qwert1231b4ghbw534q";
        private String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
        private String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
        private String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
        private String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

        // old activity class name -> rebuilt activity class name
        static {

            sClassMap.put(ACT_WEBVIEW, ACT_WEBVIEW_REBUILD);
            sClassMap.put(ACT_JALVABEX_STORE, ACT_JALVABEX_STORE_REBUILD);
            // The bookintro class name is mapped to the WapBookIntroActivity name taken from its
            // class object.
            sClassMap.put(ACT_BOOKINTRO, ACT_WAPBOOKINTRO);

        }

        private String getSampleValueOne() {
            return sampleValueOne;
        }

        private String getSampleValueFour() {
            return sampleValueFour;
        }

        private String getSampleValueTwo() {
            return sampleValueTwo;
        }

        private String getSampleValueThree() {
            return sampleValueThree;
        }

        private String getSampleValueFive() {
            return sampleValueFive;
        }

        private void setSampleValueOne(String sampleValueOne) {
            this.sampleValueOne = sampleValueOne;
        }

        private void setSampleValueFour(String sampleValueFour) {
            this.sampleValueFour = sampleValueFour;
        }

        private void setSampleValueTwo(String sampleValueTwo) {
            this.sampleValueTwo = sampleValueTwo;
        }

        private void setSampleValueThree(String sampleValueThree) {
            this.sampleValueThree = sampleValueThree;
        }

        private void setSampleValueFive(String sampleValueFive) {
            this.sampleValueFive = sampleValueFive;
        }
    }

    /**
     * Replacement targets written as literals; the compiler does not check them, so renaming or
     * moving those classes leaves these values out of step.
     */
    private static final String ACT_WEBVIEW_REBUILD = "com.pelratec.common.ui.activity.WebViewActivity";
    private static final String ACT_JALVABEX_STORE_REBUILD = "com.pelratec.me.ui.activity.JalvabexStoreActivity";

    /**
     * Legacy names used as map keys; a caller's string must match them exactly, including case and
     * package.
     */
    private static final String ACT_WEBVIEW = "com.pelratec.activity.WebViewActivity";
    private static final String ACT_JALVABEX_STORE = "com.pelratec.activity.JalvabexStoreActivity";
    private static final String ACT_BOOKINTRO = "com.pelratec.bookshelf.bookintro.ui.BookIntroActivity";
    /**
     * Taken from the class object, so it follows renames of WapBookIntroActivity; it is not a
     * compile-time constant and gets its value when the outer class initializes.
     */
    private static final String ACT_WAPBOOKINTRO = WapBookIntroActivity.class.getName();

    private String getSampleValueOne() {
        return sampleValueOne;
    }

    private String getSampleValueFour() {
        return sampleValueFour;
    }

    private String getSampleValueTwo() {
        return sampleValueTwo;
    }

    private String getSampleValueThree() {
        return sampleValueThree;
    }

    private String getSampleValueFive() {
        return sampleValueFive;
    }


    private  void setSampleValueOne(String sampleValueOne) {
        this.sampleValueOne = sampleValueOne;
    }

    private void setSampleValueFour(String sampleValueFour) {
        this.sampleValueFour = sampleValueFour;
    }

    private void setSampleValueTwo(String sampleValueTwo) {
        this.sampleValueTwo = sampleValueTwo;
    }

    private  void setSampleValueThree(String sampleValueThree) {
        this.sampleValueThree = sampleValueThree;
    }

    private  void setSampleValueFive(String sampleValueFive) {
        this.sampleValueFive = sampleValueFive;
    }


}
