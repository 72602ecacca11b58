/*
 * Holds one row of the riches ranking: the user id, nickname, signature, coin balance, level data
 * and image. Lists of these fill StoreAccountInfo.richesRankList. toString prints every public
 * field in declaration order.
 */
package com.pelratec.store.bean;

public class RichesRank {

    public long userid;
    public String nickname;
    public String signature;
    /**
     * This is a long, so the balance carries no fractional part.
     */
    public long jalvabexCoinBalance;
    public int levelid;
    public int leveltypeid;
    public String levelname;
    public String userimg;



    /**
     * Builds the text by plain concatenation, so a null string field prints as 'null' inside its
     * quotes. For example, nickname "a" with a null signature gives nickname='a',
     * signature='null'. Numeric fields print without quotes.
     */
    @Override
    public String toString() {
        return "RichesRank{" +
                "userid=" + userid +
                ", nickname='" + nickname + '\'' +
                ", signature='" + signature + '\'' +
                ", jalvabexCoinBalance=" + jalvabexCoinBalance +
                ", levelid=" + levelid +
                ", leveltypeid=" + leveltypeid +
                ", levelname='" + levelname + '\'' +
                ", userimg='" + userimg + '\'' +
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
