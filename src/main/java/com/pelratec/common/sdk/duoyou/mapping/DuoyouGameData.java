/*
 * One game entry read by fastjson from a list response, with plain getters and setters for each
 * field. Several JSON keys are snake_case, and the annotations bind them to the camelCase fields.
 * GameListAdapter's holders read the icon, title, price and introduction, and the large card also
 * reads the account count.
 */
package com.pelratec.common.sdk.duoyou.mapping;

import com.alibaba.fastjson.annotation.JSONField;

public class DuoyouGameData {

    /**
     * The annotation ties this field to the "advert_id" key, so renaming the Java field does not
     * change which JSON key fills it.
     */
    @JSONField(name = "advert_id")
    private int advertId;
    /**
     * Has no annotation, so fastjson matches it by name to the key "title". The same applies to
     * price.
     */
    private String title;
    @JSONField(name = "product_icon")
    private String productIcon;
    @JSONField(name = "product_introduction")
    private String productIntroduction;
    @JSONField(name = "line_status")
    private int lineStatus;
    /**
     * The adapter formats this as a 元 amount with two decimals and switches to 万 units once it
     * reaches 10000.
     */
    private float price;
    /**
     * Passed as the format argument of the game_list_join_num string that the large card shows and
     * partly colours.
     */
    @JSONField(name = "account_count")
    private int accountCount;

    private String placeholderOne = "qwert1231b4ghbw534q";

    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";

    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";

    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";

    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductIntroduction() {
        return productIntroduction;
    }

    public void setProductIntroduction(String productIntroduction) {
        this.productIntroduction = productIntroduction;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getAccountCount() {
        return accountCount;
    }

    public void setAccountCount(int accountCount) {
        this.accountCount = accountCount;
    }

    /**
     * Includes only the seven JSON-backed fields, which keeps log output limited to parsed data.
     */
    @Override
    public String toString() {
        return "DuoyouGameData{" +
                "advertId=" + advertId +
                ", title='" + title + '\'' +
                ", productIcon='" + productIcon + '\'' +
                ", productIntroduction='" + productIntroduction + '\'' +
                ", lineStatus=" + lineStatus +
                ", price=" + price +
                ", accountCount=" + accountCount +
                '}';
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
