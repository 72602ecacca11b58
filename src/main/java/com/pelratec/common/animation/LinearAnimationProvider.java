/*
 * Abstract base for one-direction page-turn animations; it only hands the bitmap manager to
 * AnimationProvider.
 */
package com.pelratec.common.animation;

/**
 * 沿一个方向移动的翻页动画基类：起点、终点与方向见 AnimationProvider，子类画出两页
 */
public abstract class LinearAnimationProvider extends AnimationProvider {

    protected LinearAnimationProvider(BitmapManager manager) {
        super(manager);
    }
}
