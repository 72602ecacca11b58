/*
 * Implements a long-press radial menu view: a long press fans three round items out above the
 * touch-down point with a springy animation, and the finger slides onto one of them. Lifting the
 * finger pulls the menu back in and reports the selected item's tag. Touch events go through
 * onTouch, which stores coordinates, hit-tests items during moves and starts the closing animation
 * on release or cancel. onLongClick sets isShow and leads to popupMenu. Shared state: isShow gates
 * drawing and touch consumption, isAnimRunning blocks hit-testing and tips while animating, and
 * mFingerX/mFingerY anchor every position computed by MenuItem.refreshPosition.
 */
package com.pelratec.common.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 卫星菜单View
 * 需求:
 * 1.长按按下后,根据接触点,在一个扇形区域内弹出若干个Item
 * 2.通过手指滑动,来实现选中某个Item,同时弹出该Item的提示
 * 3.手指松开后隐藏菜单
 */
public class SatelliteMenuView extends View implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private static final String TAG_LOG = SatelliteMenuView.class.getSimpleName();
    /**
     * Tags reported to OnMenuItemClickListener; they are also the keys of mIconMap, and
     * TAG_NOT_RECOMMEND selects the solid red highlight in setClick.
     */
    public static final String TAG_NOT_RECOMMEND = "not_recommend";
    public static final String TAG_HAVE_READ = "have_read";
    public static final String TAG_SHAPE = "shape";
    private Context mContext;

    /**
     * Item的点击事件:
     * 手指长按后滑动至菜单项再松手,根据该项的标记tag回调给外部
     */
    public interface OnMenuItemClickListener {
        /**
         * Item点击事件
         *
         * @param tag tag
         */
        void onMenuItemClick(String tag);
    }

    /**
     * Receives the plain click forwarded by onClick, plus the start of each pop-up and the end of
     * each closing animation.
     */
    public interface OnActionListener {
        void onClick(View view);

        /**
         * 菜单开始弹出时执行
         */
        void onStart();

        /**
         * 收起动画完结后执行
         */
        void onFinish();
    }

    /**
     * 整个菜单View的动作回调
     */
    private OnActionListener onActionListener;
    /**
     * 点击菜单项回调
     */
    private OnMenuItemClickListener onMenuItemClickListener;


    public void setOnActionListener(OnActionListener onListener) {
        this.onActionListener = onListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }


    /**
     * TIPS, tags and drawables are parallel arrays indexed by item position 0 to 2; initMenuItem
     * loops over exactly three entries, and popupMenu's angle table also has three.
     */
    private static final String[] TIPS = {"不再向我推荐此本书", "我已读过此本书", "分享"};
    /**
     * Static, so decoded icons are shared by every instance of the view; each value holds the
     * normal icon at index 0 and the highlighted icon at index 1.
     */
    private static HashMap<String, Bitmap[]> mIconMap = new HashMap<>();
    private static final String[] tags = {TAG_NOT_RECOMMEND, TAG_HAVE_READ, TAG_SHAPE};
    /**
     * Per item, the first resource is for the normal state and the second for the selected state.
     */
    private static final int[][] drawables = {
            {R.drawable.icon_fon_del_d, R.drawable.icon_fon_del_pr},
            {R.drawable.icon_fon_bookmark, R.drawable.icon_fon_bookmark_w},
            {R.drawable.icon_nav_share, R.drawable.icon_nav_share_pr}
    };


    //Item菜单的动画时长
    private static final long VALUE_OPEN_DURATION = 260L;

    //菜单的半径
    private static final long RADIUS = UnitUtils.dp2px(80);


    //超出手指区域的回退量
    private static final int REBOUND_OFFSET;

    static {
        // Overshoot used by openAnim: items travel out to RADIUS plus twice this offset, and past
        // RADIUS plus one offset the radius is mirrored back, so they settle at RADIUS.
        REBOUND_OFFSET = UnitUtils.dp2px(6);
    }


    /**
     * 整体背景画笔
     */
    private Paint mBgPaint;
    /**
     * 手指范围半径
     */
    private float mFingerCircleRadius;

    /**
     * 手指所在Item的背景范围半径
     */
    private float mFingerCircleBgRadius;

    /**
     * 手指所在Item的点击范围
     */
    private MenuItem mFingerMenuItem;

    /**
     * 菜单项字体画笔及背景
     */
    private Paint mTextPaint, mTextBgPaint;

    /**
     * 手指坐标
     */
    private float mFingerX, mFingerY;
    /**
     * 记录按下和松开和移动的触点坐标
     */
    private float downX, downY;
    private float upX, upY;
    private float moveX, moveY;

    /**
     * 菜单项
     */
    private List<MenuItem> mMenuItems = new ArrayList<>();

    /**
     * 是否显示菜单
     */
    private boolean isShow = false;
    /**
     * 动画是否执行中
     */
    private boolean isAnimRunning = false;

    public SatelliteMenuView(Context context) {
        this(context, null);
    }

    public SatelliteMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SatelliteMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The view is its own touch listener, so onTouch sees ACTION_DOWN before the long-press
        // timeout fires, and downX/downY are set by the time onLongClick reads them.
        setOnClickListener(this);
        setOnLongClickListener(this);
        setOnTouchListener(this);

        initMenuItem(context);
    }

    private void initMenuItem(Context context) {
        //初始化菜单项画笔
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(UnitUtils.dp2px(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        //初始化菜单项背景画笔
        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint.setColor(Color.WHITE);
        mTextBgPaint.setStyle(Paint.Style.FILL);

        // Item circles are 21dp and their rings 25dp; the 25dp value is also the hit radius in
        // checkClick and the edge margin in popupMenu.
        mFingerCircleRadius = UnitUtils.dp2px(21);
        mFingerCircleBgRadius = mFingerCircleRadius + UnitUtils.dp2px(4);

        //初始化背景画笔
        Paint fingerItemBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        fingerItemBackground.setColor(Color.BLACK);
        fingerItemBackground.setAlpha(25);
        Paint itemBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        fingerItemBackground.setColor(Color.BLACK);
        fingerItemBackground.setAlpha(25);


        //初始化手指位置的背景参数
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.WHITE);
        paint.setAlpha(0x72);


        // Finger marker drawn at the touch-down point; it is not in mMenuItems, so it is never
        // hit-tested or animated.
        mFingerMenuItem = new MenuItem(new PointF(), paint, fingerItemBackground, mFingerCircleRadius, mFingerCircleBgRadius, null, null);
        mFingerMenuItem.tag = "finger";

        int iconWidth = UnitUtils.dp2px(18);
        int iconHeight = UnitUtils.dp2px(18);
        //首先需要加载图片进内存中
        for (int i = 0; i < 3; i++) {
            if (mIconMap.get(tags[i]) == null) {
                Bitmap[] icons = new Bitmap[2];
                icons[0] = BitmapFactory.decodeResource(context.getResources(), drawables[i][0]);
                icons[1] = BitmapFactory.decodeResource(context.getResources(), drawables[i][1]);
                icons[0] = scaleItemIcon(iconWidth, iconHeight, icons[0]);
                icons[1] = scaleItemIcon(iconWidth, iconHeight, icons[1]);

                mIconMap.put(tags[i], icons);
            }
        }

        //初始化Item状态
        for (int i = 0; i < 3; i++) {
            // Each item gets its own fill paint because setClick changes that paint's color and
            // shader; the position stays at (0,0) until popupMenu computes it.
            Paint paintItem = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintItem.setColor(Color.WHITE);
            MenuItem item = new MenuItem(new PointF(), paintItem, itemBackground, mFingerCircleRadius, mFingerCircleBgRadius, null, TIPS[i]);
            item.tag = tags[i];
            // Items start with the normal-state icon.
            item.icon = mIconMap.get(item.tag)[0];
            mMenuItems.add(item);
        }


        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.BLACK);
        // Alpha 115 of 255 gives a translucent black wash over the whole view while the menu
        // shows.
        mBgPaint.setAlpha(115);
    }

    /**
     * 在指定坐标弹出菜单,仅在isShow为true时生效
     *
     * @param x 坐标点
     * @param y 坐标点
     */
    public void show(float x, float y) {
        // Does nothing until onLongClick has set isShow.
        if (isShow) {
            Log.info(TAG_LOG, "SHOW");
            popupMenu(x, y);
        }

    }

    /**
     * 收起菜单,仅在isShow为true时生效
     */
    public void hide() {
        // Does nothing when the menu was never opened, for example on an UP after a short tap, so
        // onTouch can call it on every UP and CANCEL.
        if (isShow) {
            Log.info(TAG_LOG, "HIDE");
            packUpMenu();
        }
    }


    /**
     * 将Icon绘制成目标大小
     *
     * @param maxWidth  maxWidth
     * @param maxHeight maxHeight
     * @param icon      icon
     */
    private Bitmap scaleItemIcon(int maxWidth, int maxHeight, Bitmap icon) {
        //重置比例
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the result is exactly maxWidth by maxHeight
        // even when the aspect ratio differs; e.g. a 54x36 source scaled to 18x18 uses factors 1/3
        // and 1/2.
        matrix.preScale(maxWidth / (float) icon.getWidth(), (float) maxHeight / icon.getHeight());
        return Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
    }

    /**
     * Forwards ordinary taps to OnActionListener.onClick and reports them to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (onActionListener != null) {
            onActionListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // isShow is set before show() because show() ignores calls while it is false; the menu
        // centers on the last ACTION_DOWN point, not on where the finger is now.
        isShow = true;
        show(downX, downY);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning isShow consumes events only while the menu is open; while hidden they fall
        // through to the View's own handling, which produces onClick and onLongClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Log.info(TAG_LOG, "DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Hit-testing waits for the opening animation to end, since item positions are
                // still changing.
                if (isAnimRunning) {
                    break;
                }
                if (isShow) {
                    Log.info(TAG_LOG, "MOVE");
                    checkClick(moveX, moveY, mMenuItems);
                    invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // hide() only starts the closing animation; isShow stays true until that ends, so
                // the check below still passes and the selection made during moves is still on the
                // items.
                hide();
                //松手后,回调给外部被选中的item
                if (onMenuItemClickListener != null && isShow) {
                    for (int i = 0; i < mMenuItems.size(); i++) {
                        MenuItem item = mMenuItems.get(i);
                        // checkClick leaves at most one item selected, so the first match is the
                        // chosen one.
                        if (item.isClick()) {
                            // A null tag is reported as an empty string.
                            onMenuItemClickListener.onMenuItemClick(item.tag == null ? "" : item.tag);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hide();
                break;
            default:
                break;
        }
        return isShow;
    }

    /**
     * 检查是否一次点击到了Item的点
     *
     * @param x     当次点击的x轴坐标
     * @param y     当次点击的y轴坐标
     * @param items Menu的列表
     * @return 如果这次点击到了Item,则返回被点击的Item对象
     */
    private MenuItem checkClick(float x, float y, List<MenuItem> items) {
        MenuItem clickItem = null;
        for (int i = 0; i < items.size(); i++) {
            // Euclidean distance from the touch point to the item's center.
            float dis = (float) Math.sqrt(Math.abs(x - items.get(i).pointF.x) * Math.abs(x - items.get(i).pointF.x) + Math.abs(y - items.get(i).pointF.y) * Math.abs(y - items.get(i).pointF.y));
            // An item counts as touched anywhere inside its 25dp ring, not only its 21dp fill.
            if (dis <= items.get(i).bgRadius) {
                clickItem = items.get(i);
                items.get(i).setClick(true);

            } else {
                items.get(i).setClick(false);
            }
        }

        // Clears every flag, then re-selects only clickItem; where rings overlap, the later item
        // in list order wins, and a point outside all rings leaves nothing selected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setClick(false);
        }

        if (null != clickItem) {
            clickItem.setClick(true);
        }

        return clickItem;
    }

    /**
     * 所有菜单项平均处于一个扇形区域
     *
     * @param fingerX x
     * @param fingerY y
     */
    private void popupMenu(float fingerX, float fingerY) {
        //重置所有选中状态
        for (int i = 0; i < mMenuItems.size(); i++) {
            // Clears the previous gesture's selection so an old choice cannot be reported.
            mMenuItems.get(i).setClick(false);
        }
        //通知外部菜单开始弹出
        if (null != onActionListener) {
            onActionListener.onStart();
        }

        mFingerX = fingerX;
        mFingerY = fingerY;
        mFingerMenuItem.pointF.x = mFingerX;
        mFingerMenuItem.pointF.y = mFingerY;

        //处理标准点击区域
        int[] angles = {230, 180, 130};
        // Angles are measured from the downward vertical: refreshPosition adds sin(degree)*r to x
        // and cos(degree)*r to y. 180 puts an item straight above the finger, 230 up-left (sin
        // about -0.77, cos about -0.64) and 130 up-right, so the fan reads left to right.
        for (int i = 0; i < mMenuItems.size(); i++) {
            mMenuItems.get(i).degree = angles[i];
            mMenuItems.get(i).refreshPosition();
        }
        //进行超出边界检测
        if (mMenuItems.get(0).pointF.x < mFingerCircleBgRadius) {
            //超出左边界,整体旋转回来
            float distance = (float) Math.toDegrees((Math.abs(mMenuItems.get(0).pointF.x) + mFingerCircleBgRadius) / RADIUS) + 7;
            // When the left item comes closer to the left edge than the ring radius, every angle
            // is lowered by (|x| + ring)/RADIUS converted to degrees, plus 7, swinging the fan
            // right; e.g. with x at 0 that is 25dp/80dp = 0.3125 rad, about 17.9°, so about 24.9°
            // in all.
            for (int i = 0; i < mMenuItems.size(); i++) {
                mMenuItems.get(i).degree -= distance;
                mMenuItems.get(i).refreshPosition();
            }
        } else if (mMenuItems.get(mMenuItems.size() - 1).pointF.x > getWidth() - mFingerCircleBgRadius) {

            // Mirror case for the right edge: the overshoot past the width minus the ring radius
            // is converted the same way and added, swinging the fan left. Only one side is
            // corrected per pop-up.
            float distance = (float) Math.toDegrees((mMenuItems.get(mMenuItems.size() - 1).pointF.x - getWidth() + mFingerCircleBgRadius) / RADIUS) + 7;
            for (int i = 0; i < mMenuItems.size(); i++) {
                mMenuItems.get(i).degree += distance;
                mMenuItems.get(i).refreshPosition();
            }
        }

        // The full-radius positions above only serve the edge checks; the animation then moves
        // items out from the finger starting at radius 0, keeping the corrected angles.
        if (!isAnimRunning) {
            // The end value of RADIUS plus two offsets drives the overshoot-and-settle traced in
            // openAnim.
            openAnim(true, mMenuItems, 0, RADIUS + REBOUND_OFFSET + REBOUND_OFFSET);
        }
    }

    private void packUpMenu() {
        // Closing runs from RADIUS to 0, pulling items into the finger and fading them; values
        // never exceed RADIUS, so there is no overshoot.
        openAnim(false, mMenuItems, RADIUS, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws nothing while isShow is false, that is, before a long press and after the closing
        // animation ends.
        if (!isShow) {
            return;
        }

        //绘制视图整体背景
        RectF f = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(f, (float) UnitUtils.dp2px(4), (float) UnitUtils.dp2px(4), mBgPaint);


        //绘制各个Menu
        for (int i = 0; i < mMenuItems.size(); i++) {
            drawItemGraph(canvas, mMenuItems.get(i));
            // The tip appears only for the selected item and only when no animation is running.
            if (mMenuItems.get(i).isClick && !isAnimRunning) {
                //绘制提示文字
                drawTipText(canvas, mTextPaint, mTextBgPaint, mMenuItems.get(i).tipText);
            }
        }

        // Drawn last so the finger marker sits above any item it overlaps.
        drawItemGraph(canvas, mFingerMenuItem);
    }


    private void drawTipText(Canvas canvas, Paint textPaint, Paint bgPaint, String text) {
        int padLeft = UnitUtils.dp2px(20);
        int padRight = UnitUtils.dp2px(20);
        int padTop = UnitUtils.dp2px(35);
        int padBottom = UnitUtils.dp2px(30);
        //空文字按空串处理
        text = text == null ? "" : text;
        //测量文字宽度
        Rect bounds = new Rect();
        Paint mPaint = textPaint;
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        // The pill is the measured text width plus 20dp on each side, centered horizontally in the
        // view.
        int width = bounds.width();
        int height = bounds.height();

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float ascent = fontMetrics.top;
        float descent = fontMetrics.bottom;

        //判断此时手指处于区域的位置,来使文字向上或者向下渲染
        RectF rectF, textRectF;
        // With the finger in the lower half, the tip pill goes near the top edge (35dp down, 30dp
        // tall); otherwise it goes near the bottom.
        if (mFingerY > getHeight() / 2) {
            rectF = new RectF(getWidth() / 2 - width / 2 - padLeft, padTop, getWidth() / 2 + width / 2 + padRight, padTop + padBottom);
            textRectF = rectF;
        } else {
            textRectF = new RectF(getWidth() / 2 - width / 2 - padLeft, getHeight() - padTop,
                    getWidth() / 2 + width / 2 + padRight, getHeight() - padTop - padBottom);
            rectF = new RectF(getWidth() / 2 - width / 2 - padLeft, getHeight() - padBottom - padTop, getWidth() / 2 + width / 2 + padRight, getHeight() - padTop);
        }
        //绘制背景矩形
        canvas.drawRoundRect(rectF, UnitUtils.dp2pxF(22.5f), UnitUtils.dp2pxF(22.5f), bgPaint);

        //渲染提示文字
        int baseLine = (int) (textRectF.centerY() - ascent / 2 - descent / 2);
        // Baseline = center minus (top + bottom)/2 of the font metrics, which centers the line box
        // on textRectF; e.g. top -20 and bottom 5 put the baseline 7.5 px below the center.
        canvas.drawText(text, textRectF.centerX(), baseLine, textPaint);
    }

    /**
     * 绘制Item的图形
     *
     * @param canvas  画布
     * @param mi      绘制项
     */
    private void drawItemGraph(Canvas canvas, MenuItem mi) {
        // Ring first, then the fill over it, leaving a 4dp band of bgPaint visible around the
        // circle.
        canvas.drawCircle(mi.pointF.x, mi.pointF.y, mi.bgRadius, mi.bgPaint);
        canvas.drawCircle(mi.pointF.x, mi.pointF.y, mi.radius, mi.paint);
        if (null != mi.icon) { // 如果有Icon就画
            // The 9dp offset is half the 18dp icon size from initMenuItem, so the bitmap is
            // centered on the item.
            canvas.drawBitmap(mi.icon, mi.pointF.x - UnitUtils.dp2px(9), mi.pointF.y - UnitUtils.dp2px(9), mi.paint);
        }
    }


    /**
     * 将隐藏Menu的动画与展开Menu的动画合为一个
     *
     * @param open       是否是打开
     * @param items      菜单项
     * @param startValue 起始值
     * @param endValue   结束值
     */
    private void openAnim(final boolean open, final List<MenuItem> items, float startValue, float endValue) {
        ValueAnimator anim = new ValueAnimator();
        // Each frame recomputes every item's radius from the animated value.
        anim.setFloatValues(startValue, endValue);
        anim.setDuration(VALUE_OPEN_DURATION);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.info(TAG_LOG, "RUN_ANIM");
                for (int i = 0; i < items.size(); i++) {
                    //首先检测是否超出了回弹距离
                    if (value > RADIUS + REBOUND_OFFSET) {
                        //超出回弹距离,开始回弹
                        float rebound = value - (RADIUS + REBOUND_OFFSET);
                        // Past RADIUS + o, with o = REBOUND_OFFSET, the radius is mirrored back: a
                        // value of RADIUS + 1.5o gives RADIUS + 0.5o, and the final RADIUS + 2o
                        // gives exactly RADIUS, so items overshoot by o and then settle on the
                        // circle.
                        items.get(i).refreshPosition((RADIUS + REBOUND_OFFSET) - rebound);
                    } else {
                        items.get(i).refreshPosition(value);
                    }
                    // Alpha changes only while the value is within RADIUS; e.g. at RADIUS/2 the
                    // fill alpha is 127 and the ring alpha 12, reaching 255 and 25 at RADIUS.
                    if (value <= RADIUS) {
                        items.get(i).paint.setAlpha((int) (value / RADIUS * 255f));
                        items.get(i).bgPaint.setAlpha((int) (value / RADIUS * 25f));
                    }
                }
                invalidate();
            }
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set here and cleared on end or cancel; meanwhile onTouch skips hit-testing,
                // onDraw hides the tip, and popupMenu starts no new opening.
                isAnimRunning = true;
                Log.info(TAG_LOG, "START_ANIM");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimRunning = false;
                Log.info(TAG_LOG, "END_ANIM");
                // Only the closing animation ends the menu: onFinish fires while isShow is still
                // true, then isShow turns false, so later draws are empty and onTouch stops
                // consuming events.
                if (!open) {
                    //回调关闭信息
                    if (onActionListener != null && isShow) {
                        onActionListener.onFinish();
                    }
                    isShow = false; //菜单已收起

                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();
    }

    /**
     * Non-static so that refreshPosition and setClick can read the owning view's finger point,
     * circle radius and icon map.
     */
    private class MenuItem {
        /**
         * 标记
         */
        String tag;
        /**
         * 提示文字
         */
        String tipText;
        /**
         * 该项圆心所在的坐标
         */
        PointF pointF;
        /**
         * 图形画笔
         */
        Paint paint;
        /**
         * 点击范围画笔(背景)
         */
        Paint bgPaint;
        /**
         * 图标
         */
        Bitmap icon;
        /**
         * 半径
         */
        float radius, bgRadius;
        /**
         * 该项圆心与手指位置连线与竖直方向的夹角
         */
        float degree;
        /**
         * 是否被点击到了
         */
        boolean isClick = false;

        /**
         * @param pointF   圆心所在的坐标
         * @param paint    图形画笔
         * @param bgPaint  点击范围画笔(背景)
         * @param radius   半径
         * @param bgRadius 触摸范围的半径
         * @param icon     图标
         * @param tipText  提示文字
         */
        public MenuItem(PointF pointF, Paint paint, Paint bgPaint, float radius, float bgRadius, Bitmap icon, String tipText) {
            this.pointF = pointF;
            this.paint = paint;
            this.bgPaint = bgPaint;
            this.radius = radius;
            this.bgRadius = bgRadius;
            this.icon = icon;
            this.tipText = tipText;
        }


        public void setClick(boolean click) {
            // Returns early when the state is unchanged, so repeated MOVE events over the same
            // item do not rebuild the gradient.
            if (click == this.isClick) {
                return;
            }
            this.isClick = click;
            if (this.isClick) {
                // The not-recommend item turns solid red; the others get a diagonal gradient
                // spanning the item's square around its current center, which is why selection
                // only happens once positions are final.
                if (TAG_NOT_RECOMMEND.equals(this.tag)) {
                    paint.setColor(Color.parseColor("#FF3B30"));
                } else {
                    LinearGradient linearGradient = new LinearGradient(pointF.x - mFingerCircleRadius, pointF.y - mFingerCircleRadius, pointF.x + mFingerCircleRadius, pointF.y + mFingerCircleRadius,
                            new int[]{Color.parseColor("#8176F1"), Color.parseColor("#423AC2")}, null, Shader.TileMode.CLAMP);
                    paint.setShader(linearGradient);
                }
                // Switches to the highlighted icon at index 1; a tag with no map entry, such as
                // "finger", gets no icon.
                icon = mIconMap.get(this.tag) == null ? null : mIconMap.get(this.tag)[1];
            } else {
                icon = mIconMap.get(this.tag) == null ? null : mIconMap.get(this.tag)[0];
                paint.setShader(null);
                paint.setColor(Color.WHITE);

            }
        }

        public boolean isClick() {
            return isClick;
        }


        /**
         * 刷新Item点坐标
         *
         * @param radius 当前的半径
         */
        public void refreshPosition(float radius) {
            // Screen y grows downward, so a negative cos(degree) places the item above the finger.
            pointF.x = mFingerX + (float) (Math.sin(Math.toRadians(degree)) * radius);
            pointF.y = mFingerY + (float) (Math.cos(Math.toRadians(degree)) * radius);
        }

        /**
         * 刷新Item点坐标
         */
        public void refreshPosition() {
            // Full-radius position, which popupMenu uses for its edge checks.
            refreshPosition(RADIUS);
        }

        @Override
        public String toString() {
            return "MenuItem{" +
                    "tag='" + tag + '\'' +
                    ", tipText='" + tipText + '\'' +
                    ", pointF=" + pointF +
                    ", paint=" + paint +
                    ", bgPaint=" + bgPaint +
                    ", icon=" + icon +
                    ", radius=" + radius +
                    ", bgRadius=" + bgRadius +
                    ", degree=" + degree +
                    ", isClick=" + isClick +
                    '}';
        }
    }
}
