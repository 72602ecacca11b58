/*
 * Contract for one view drawn on a guide overlay: it supplies the view to inflate, plus the anchor
 * side, the alignment and the x and y offsets that place it against the highlighted target.
 */
package com.pelratec.common.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的一个组件：它的视图以及相对高亮目标的位置
 */
public interface Component {

    View getView(LayoutInflater inflater);

    /**
     * 相对目标的方位
     */
    int getAnchor();

    /**
     * 与目标的对齐方式
     */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
