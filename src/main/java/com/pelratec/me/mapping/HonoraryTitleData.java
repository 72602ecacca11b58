/*
 * A mutable bean for a title record: a theme id, a title string, a content string and a state int,
 * each with a getter and a setter. Its defaults mean a fresh instance never returns null from a
 * getter until a setter stores null.
 */
package com.pelratec.me.mapping;

/**
 * It has no constructor, so every instance starts at the field defaults and is filled through the
 * setters.
 */
public class HonoraryTitleData {

    /**
     * Defaults to -1, so an unset id can be told apart from a real id of 0.
     */
    private int titleThemeId = -1;
    /**
     * Starts as the empty string, not null. setTitle does not check its argument, so null can
     * still be stored.
     */
    private String title = "";
    private String content = "";
    /**
     * Defaults to 0, which is the same value an explicit setState(0) gives.
     */
    private int state = 0;


    public int getTitleThemeId() {
        return this.titleThemeId;
    }

    public void setTitleThemeId(int titleThemeId) {
        this.titleThemeId = titleThemeId;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Stores the reference as given, with no trimming and no null check.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // With the defaults this yields HonoraryTitleData{titleThemeId=-1, title='', content='',
        // state=0}. A null title prints as title='null'.
        return "HonoraryTitleData{titleThemeId=" + this.titleThemeId + ", title=\'" + this.title + '\'' + ", content=\'" + this.content + '\'' + ", state=" + this.state + '}';
    }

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

}
