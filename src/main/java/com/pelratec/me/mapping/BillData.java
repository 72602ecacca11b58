/*
 * One bill entry, filled from a fastjson JSONObject or from a JSON string. parseJson(String) turns
 * the text into an object and hands it to parseJSon, which fills the fields and finishes with
 * setPayType so the icon resource follows the pay type. compareTo orders entries by creation time,
 * newest first.
 */
package com.pelratec.me.mapping;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.R;

public class BillData implements Comparable<BillData>{
    /**
     * Values for payType. setPayType checks only TYPE_EXPEND, so TYPE_ALL and TYPE_INCOME both get
     * the income icon.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_EXPEND = 1;
    public static final int TYPE_INCOME = 2;
    /**
     * Has no setter; it stays 0 until setPayType runs, and from then on it is derived from the pay
     * type.
     */
    private int iconResId;    // 图标ID
    private String name;      // 账单名称
    private long createTime;  // 账单创建时间
    private int money;        // 账单金额
    private int payType;      // 账单类型 0是所有类型 1是支出 2是收入
    private int state;        // 账单状态
    /**
     * Parsing does not touch this field, so after parseJSon it keeps its default of false or any
     * value set earlier.
     */
    private boolean canDisplay; //是否可以显示
    

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMoney() {
        return money;
    }

    public boolean isCanDisplay() {
        return canDisplay;
    }

    public void setCanDisplay(boolean canDisplay) {
        this.canDisplay = canDisplay;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Any value other than TYPE_EXPEND, including an unknown one such as 5, selects the income
     * icon.
     */
    public void setPayType(int payType) {
        this.payType = payType;
        if (TYPE_EXPEND == payType) {
            iconResId = R.drawable.icon_expend_or;
        } else {
            iconResId = R.drawable.icon_income_bl;
        }
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "BillData{" +
                "iconResId=" + iconResId +
                ", name='" + name + '\'' +
                ", createTime=" + createTime +
                ", money=" + money +
                ", payType=" + payType +
                ", state=" + state +
                ", canDisplay=" + canDisplay +
                '}';
    }

    /**
     * Compares the argument's time against this one's, which reverses the natural order. With this
     * at 2000 and data at 1000, Long.compare(1000, 2000) is negative, so the newer entry sorts
     * first.
     */
    @Override
    public int compareTo(@NonNull BillData data) {
        return Long.compare(data.createTime, createTime);
    }

    /**
     * A null object leaves every field unchanged. Missing numeric keys read as 0 through
     * fastjson's getLongValue and getIntValue, and a missing content key gives a null name.
     */
    public void parseJSon(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Scaled by 1000 in long arithmetic, so 1700 becomes 1700000 without int overflow.
        createTime = jsonObject.getLongValue("createtime") * 1000;
        // Read as a long and then narrowed to int, so amounts outside the int range wrap around.
        money = (int) jsonObject.getLongValue("amount");
        name = jsonObject.getString("content");
        state = jsonObject.getIntValue("state");
        // Goes through the setter rather than the field, so iconResId is recomputed from the
        // parsed value.
        setPayType(jsonObject.getIntValue("paytype"));
    }

    /**
     * Null or empty text returns with no change. Otherwise the parsed object is passed on even if
     * it is null, and parseJSon ignores a null.
     */
    public void parseJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject jsonObject = JsonUtils.parseJson2JSONObject(content);
        parseJSon(jsonObject);
    }

    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderText1() {
        return placeholderText1;
    }
    private String getPlaceholderText4() {
        return placeholderText4;
    }
    private String getPlaceholderText2() {
        return placeholderText2;
    }
    private String getPlaceholderText3() {
        return placeholderText3;
    }
    private String getPlaceholderText5() {
        return placeholderText5;
    }

    private void setPlaceholderText1(String placeholderText1) {
        this.placeholderText1 = placeholderText1;
    }

    private void setPlaceholderText4(String placeholderText4) {
        this.placeholderText4 = placeholderText4;
    }

    private void setPlaceholderText2(String placeholderText2) {
        this.placeholderText2 = placeholderText2;
    }

    private void setPlaceholderText3(String placeholderText3) {
        this.placeholderText3 = placeholderText3;
    }

    private void setPlaceholderText5(String placeholderText5) {
        this.placeholderText5 = placeholderText5;
    }
}
