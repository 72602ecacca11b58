/*
 * One laid-out line of a page, recording its position, the start and end offsets it covers,
 * indent, baseline, font extents and a back-reference to its Page. The constructor fills the
 * positional and metric fields and marks the line NORMAL_LINE. indent and baseY stay 0 until a
 * caller sets them, and type may be reassigned later.
 */
package com.pelratec.bookshelf.bean.readerview;

public class Line {

    public LineType type;
    public int index;

    /**
     * start and end are stored as given; nothing here checks that start is at most end or that
     * either lies inside the text.
     */
    public int start;

    public int end;

    /**
     * 缩进
     */
    public float indent;

    /**
     * 文本中基线所在的 Y 轴坐标
     */
    public int baseY;

    /**
     * ascent
     */
    public int ascent;

    /**
     * descent
     */
    public int descent;

    /**
     * Back-reference to the Page holding this line. It is set in the constructor but, being
     * public, can be replaced.
     */
    public Page parent;

    public Line(int index, int start, int end, int ascent, int descent,
                Page parent) {
        super();
        this.index = index;
        this.start = start;
        this.end = end;
        this.ascent = ascent;
        this.descent = descent;
        this.parent = parent;
        this.type = LineType.NORMAL_LINE;
    }

    /**
     * parent is left out, so printing a line shows only its own values and not the whole page.
     */
    @Override
    public String toString() {
        return "Line{" +
                "type=" + type +
                ", index=" + index +
                ", start=" + start +
                ", end=" + end +
                ", indent=" + indent +
                ", baseY=" + baseY +
                ", ascent=" + ascent +
                ", descent=" + descent +
                '}';
    }
    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTokenOne() {
        return spareTokenOne;
    }
    private String getSpareTokenFour() {
        return spareTokenFour;
    }
    private String getSpareTokenTwo() {
        return spareTokenTwo;
    }
    private String getSpareTokenThree() {
        return spareTokenThree;
    }
    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }
    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }
    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
