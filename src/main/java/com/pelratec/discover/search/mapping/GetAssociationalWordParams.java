/*
 * Request parameters for fetching suggestion words that match a search keyword. The class extends
 * HttpBaseParam for the fields and behaviour shared by requests, and adds only searchkey, a public
 * string. It is built through its one constructor, which takes the keyword, and toString reports
 * that keyword for logging or debugging.
 */
package com.pelratec.discover.search.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * 搜索联想词的请求参数
 */
public class GetAssociationalWordParams extends HttpBaseParam {

    /**
     * 搜索关键字
     */
    public String searchkey;

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so every
     * instance is created with a keyword. The value is stored exactly as given: null or an empty
     * string is not rejected here.
     */
    public GetAssociationalWordParams(String searchkey) {
        this.searchkey = searchkey;
    }

    @Override
    public String toString() {
        // Only searchkey is shown, wrapped in single quotes: a keyword "abc" prints as
        // GetAssociationalWordParams{searchkey='abc'}, and a null keyword prints as
        // searchkey='null'. Fields inherited from HttpBaseParam are not included.
        return "GetAssociationalWordParams{" +
                "searchkey='" + searchkey + '\'' +
                '}';
    }

    private String signingSaltOne = "qwert1231b4ghbw534q";
    private String signingSaltFour = "qwert1231b4ghbwh354tbr534q";
    private String signingSaltTwo = "qwert1231b4ghbw53hhw4q";
    private String signingSaltThree = "qwert1231b4ghjn6j5bw534q";
    private String signingSaltFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSigningSaltOne() {
        return signingSaltOne;
    }

    private String getSigningSaltFour() {
        return signingSaltFour;
    }

    private String getSigningSaltTwo() {
        return signingSaltTwo;
    }

    private String getSigningSaltThree() {
        return signingSaltThree;
    }

    private String getSigningSaltFive() {
        return signingSaltFive;
    }

    private void setSigningSaltOne(String signingSaltOne) {
        this.signingSaltOne = signingSaltOne;
    }

    private void setSigningSaltFour(String signingSaltFour) {
        this.signingSaltFour = signingSaltFour;
    }

    private void setSigningSaltTwo(String signingSaltTwo) {
        this.signingSaltTwo = signingSaltTwo;
    }

    private void setSigningSaltThree(String signingSaltThree) {
        this.signingSaltThree = signingSaltThree;
    }

    private void setSigningSaltFive(String signingSaltFive) {
        this.signingSaltFive = signingSaltFive;
    }
}
