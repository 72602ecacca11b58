package com.pelratec.common.ui.guideview;

/**
 * 引导层：盖在页面上、高亮某个目标视图的一层，由若干 {@link Component} 组成
 */
public class Guide {
}
