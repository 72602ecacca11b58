/*
 * Request parameters that name a business record, an item rule id and the way the request is made.
 * A caller supplies all three through the constructor, and the public fields then hold them for
 * whatever sends the request.
 */
package com.pelratec.me.mapping;

/**
 * The fields are public and not final, so a caller can change them after construction.
 */
public class GratuityGetExchangeListByWapHttpParams {
    /** 打赏关联的业务id **/
    public long relationId;
    /** 打赏商品规则id **/
    public int gratuityGoodsId;
    /** 打赏方式 **/
    public @GratuityWap.GratuityWapDef int way;



    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getStringConstantFour() {
        return stringConstantFour;
    }

    private String getStringConstantTwo() {
        return stringConstantTwo;
    }

    private String getStringConstantThree() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setStringConstantFour(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setStringConstantTwo(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setStringConstantThree(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }

    /**
     * The argument order differs from the field order: goods id first, relation id second, way
     * third.
     */
    public GratuityGetExchangeListByWapHttpParams(int gratuityGoodsId, long relationId,
            int way) {
        // Swapping the first two arguments only compiles when both are ints, and then the values
        // silently trade places. For example, (7, 900L, 2) gives gratuityGoodsId 7 and relationId
        // 900.
        this.gratuityGoodsId = gratuityGoodsId;
        this.relationId = relationId;
        // The marker annotation lists no values, so any int is accepted. The GratuityWap constants
        // run from 0 to 4.
        this.way = way;
    }

}
