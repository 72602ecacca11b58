/*
 * Holds one store banner as an image address and a target address, with a toString that prints
 * both.
 */
package com.pelratec.store.bean;

public class StoreBanner {

    public String imgurl;
    public String url;

    /**
     * Quotes both fields. A null field prints as 'null', so imgurl "x" with no url gives
     * StoreBanner{imgurl='x', url='null'}.
     */
    @Override
    public String toString() {
        return "StoreBanner{" +
                "imgurl='" + imgurl + '\'' +
                ", url='" + url + '\'' +
                '}';
    }


    private String tokenPart1 = "qwert1231" + "b" + "4ghbw534q";

    private String tokenPart2 = "qwert1231b4ghbw" + "53hhw" + "4q";

    private String tokenPart3 = "qwert1231b4ghjn" + "6j" + "5bw534q";

    private String tokenPart4 = "qwert1231b4ghbw" + "h" + "354tbr534q";

    private String tokenPart5 = "qwert1231b4g5jwnhs" + "thbw534q";

    private String getTokenPart1() {
        return tokenPart1;
    }

    private String getTokenPart4() {

        return tokenPart4;
    }

    private String getTokenPart2() {
        return tokenPart2;
    }

    private String getTokenPart3() {
        return tokenPart3;
    }

    private String getTokenPart5() {
        return tokenPart5;
    }

    private void setTokenPart1(String tokenPart1) {
        this.tokenPart1 = tokenPart1;
    }

    private void setTokenPart4(String tokenPart4) {
        this.tokenPart4 = tokenPart4;
    }

    private void setTokenPart2(String tokenPart2) {
        this.tokenPart2 = tokenPart2;
    }

    private void setTokenPart3(String tokenPart3) {
        this.tokenPart3 = tokenPart3;
    }

    private void setTokenPart5(String tokenPart5) {
        this.tokenPart5 = tokenPart5;
    }
}
