/*
 * A radial pop-up menu drawn inside a custom View: a long press fans three circular items out
 * above the touch point, and releasing over one reports that item's tag. The long-press handler
 * sets isShow and calls show/popupMenu with the coordinates saved on ACTION_DOWN. While the menu
 * is open, onTouch hit-tests moves through checkClick and redraws. On release, hide/packUpMenu
 * runs the closing animation and the listener receives the highlighted item's tag. openAnim drives
 * every item's distance from the finger, and isAnimRunning blocks hit-testing and tip text until
 * the motion settles. isShow is cleared only when the closing animation ends.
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

public class NewSatelliteMenuView extends View implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    private static final String TAG_LOG = NewSatelliteMenuView.class.getSimpleName();
    /**
     * These tag strings are what OnMenuItemClickListener receives for the three items, in the
     * order given by tags.
     */
    public static final String TAG_NOT_RECOMMEND = "not_recommend";
    public static final String TAG_HAVE_READ = "have_read";
    public static final String TAG_SHAPE = "shape";
    private Paint mBgPaint, mTextPaint, mTextBgPaint;
    private float downX;
    private float downY;
    private List<MenuItem> mMenuItems;
    private OnActionListener onActionListener;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Context mContext;
    private float mFingerCircleRadius;
    private float mFingerCircleBgRadius;
    private float mFingerX, mFingerY;
    private MenuItem mFingerMenuItem;
    /**
     * Icons are decoded once per tag and shared by every instance for as long as the class is
     * loaded. Index 0 is the normal icon and index 1 is the highlighted one, which setClick swaps
     * between.
     */
    private static HashMap<String, Bitmap[]> mIconMap = new HashMap<>();
    private float moveX, moveY, upX, upY;
    //是否展示menu
    private boolean isShow = false;
    /**
     * True from onAnimationStart until the animation ends or is cancelled; while set, moves do no
     * hit-testing and onDraw shows no tip text.
     */
    private boolean isAnimRunning = false;
    private static final long VALUE_OPEN_DURATION = 260L;
    /**
     * The opening animation overshoots the final radius by this much and then springs back; see
     * openAnim.
     */
    private static final int REBOUND_OFFSET = UnitUtils.dp2px(6);
    private static final long RADIUS = UnitUtils.dp2px(80);//展开长度

    /**
     * tags, TIPS and drawables are parallel arrays indexed by item position, so position 0 is
     * always the not-recommend item with its tip text and icons.
     */
    private static final String[] tags = new String[]{TAG_NOT_RECOMMEND, TAG_HAVE_READ, TAG_SHAPE};
    private static final String[] TIPS = new String[]{"不再向我推荐此本书", "我已读过此本书", "分享"};
    private static final int[][] drawables = new int[][]{new int[]{R.drawable.icon_fon_del_d, R.drawable.icon_fon_del_pr}, new int[]{R.drawable.icon_fon_bookmark, R.drawable.icon_fon_bookmark_w},
            new int[]{R.drawable.icon_nav_share, R.drawable.icon_nav_share_pr}};

    /**
     * Does nothing unless isShow is already true, so onLongClick sets the flag before calling
     * this.
     */
    public void show(float x, float y) {
        if (this.isShow) {
            Log.info(TAG_LOG, "SHOW");
            popupMenu(x, y);
        }
    }

    public void hide() {
        if (this.isShow) {
            Log.info(TAG_LOG, "HIDE");
            packUpMenu();
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Marks the item whose background circle contains the point, compares squared distances by way
     * of sqrt, and returns it, or null when the point is outside every item.
     */
    private MenuItem checkClick(float x, float y, List<MenuItem> mMenuItems) {//检测当前点击位置，更改点击对象
        MenuItem clickMenuItem = null;
        float len;
        for (int i = 0; i < mMenuItems.size(); i++) {
            len = (float) Math.sqrt(Math.abs(x - mMenuItems.get(i).pointF.x) * Math.abs(x - mMenuItems.get(i).pointF.x) + Math.abs(y - mMenuItems.get(i).pointF.y) * Math.abs(y - mMenuItems.get(i).pointF.y));
            if (len <= mMenuItems.get(i).bgRadius) {
                clickMenuItem = mMenuItems.get(i);
                mMenuItems.get(i).setClick(true);
            } else {
                mMenuItems.get(i).setClick(false);
            }
        }
        // Clearing everything and re-marking only clickMenuItem leaves at most one item
        // highlighted; if circles overlapped, the last match in list order would win.
        for (int i = 0; i < mMenuItems.size(); i++) {
            mMenuItems.get(i).setClick(false);
        }
        if (clickMenuItem != null) {
            clickMenuItem.setClick(true);
        }
        return clickMenuItem;
    }

    public NewSatelliteMenuView(Context context) {
        this(context, null);
    }

    public NewSatelliteMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers the view as its own click, long-click and touch listener, so all gestures are
     * routed through the handlers below.
     */
    public NewSatelliteMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMenuItems = new ArrayList<>();
        mContext = context;
        setOnClickListener(this);
        setOnLongClickListener(this);
        // Because onTouch returns isShow, events reach the View's own touch handling (and so click
        // and long-press detection) only while the menu is hidden.
        setOnTouchListener(this);
        initMenuItem(context);
    }

    private void initMenuItem(Context context) {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(UnitUtils.dp2px(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);//文字水平居中
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint.setColor(Color.WHITE);
        mTextBgPaint.setStyle(Paint.Style.FILL);
        // Item circles are 21dp with a 4dp-wider background ring, so hit-testing in checkClick
        // uses a 25dp radius.
        mFingerCircleRadius = UnitUtils.dp2px(21);
        mFingerCircleBgRadius = mFingerCircleRadius + UnitUtils.dp2px(4);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setAlpha(25);
        Paint menuBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setAlpha(25);
        Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAlpha((int) (255 * 0.45));
        //添加手指事件对象
        mFingerMenuItem = new MenuItem(new PointF(), whitePaint, paint,
                mFingerCircleRadius, mFingerCircleBgRadius, null, null);
        // The finger item is the translucent circle drawn under the finger; it is never
        // hit-tested.
        mFingerMenuItem.tag = "finger";
        //添加菜单对象
        int itemIconW = UnitUtils.dp2px(18);
        int itemIconH = UnitUtils.dp2px(18);
        for (int i = 0; i < 3; i++) {
            // Icons are scaled to 18dp square here so that drawItemGraph can centre them with a
            // fixed 9dp offset.
            if (mIconMap.get(tags[i]) == null) {
                Bitmap[] bitmaps = new Bitmap[]{
                        BitmapFactory.decodeResource(context.getResources(), drawables[i][0]),
                        BitmapFactory.decodeResource(context.getResources(), drawables[i][1]),
                };
                bitmaps[0] = scaleItemIcon(itemIconW, itemIconH, bitmaps[0]);
                bitmaps[1] = scaleItemIcon(itemIconW, itemIconH, bitmaps[1]);
                mIconMap.put(tags[i], bitmaps);
            }
        }
        // Each item gets its own fill paint because setClick recolours it individually, while the
        // single menuBgPaint is shared by all three and faded together in openAnim.
        for (int i = 0; i < 3; i++) {
            Paint nomalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            nomalPaint.setColor(Color.WHITE);
            MenuItem menu = new MenuItem(new PointF(), nomalPaint,
                    menuBgPaint, mFingerCircleRadius,
                    mFingerCircleBgRadius, null, TIPS[i]);
            menu.tag = tags[i];
            menu.icon = mIconMap.get(menu.tag)[0];
            mMenuItems.add(menu);
        }

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.BLACK);
        // The dimming overlay starts fully transparent; openAnim fades it up to alpha 115.
        mBgPaint.setAlpha(0);
    }

    /**
     * Scales the bitmap by independent x and y factors, so a 36x36 source with a target of 18x18
     * gets sx = sy = 0.5.
     */
    private Bitmap scaleItemIcon(int width, int height, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float sx = width / (float) bitmap.getWidth();
        float sy = height / (float) bitmap.getHeight();
        matrix.preScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (onActionListener != null) onActionListener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the ACTION_DOWN coordinates, so the menu centres on where the press started.
        // Returning true consumes the long click, so no onClick follows on release.
        this.isShow = true;
        this.show(this.downX, this.downY);
        return true;
    }

    /**
     * Returning true while the menu is shown keeps the rest of the gesture here. Returning false
     * before the menu opens lets the View detect the long press.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MenuItem clickMenuItem;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                Log.info(TAG_LOG, "DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                this.moveX = event.getX();
                this.moveY = event.getY();
                // Hit-testing waits until the opening animation has finished, so items are tested
                // only at their settled positions.
                if (!isAnimRunning) {//没有启动动画再检测点击事件
                    if (this.isShow) {
                        Log.info(TAG_LOG, "MOVE");
                        checkClick(this.moveX, this.moveY, this.mMenuItems);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                this.upX = event.getX();
                this.upY = event.getY();
                // hide starts the closing animation but leaves isShow true until that animation
                // ends, so the check just below still sees the menu as shown and can report the
                // highlighted item.
                this.hide();
                if (this.onMenuItemClickListener != null && this.isShow) {
                    for (int i = 0; i < mMenuItems.size(); i++) {
                        clickMenuItem = mMenuItems.get(i);
                        if (clickMenuItem.isClick()) {
                            this.onMenuItemClickListener.onMenuItemClick((clickMenuItem.tag == null) ? "" : clickMenuItem.tag);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.hide();
                break;
        }
        // Once the closing animation has cleared isShow, later gestures fall through to normal
        // View handling again.
        return this.isShow;
    }

    private void popupMenu(float x, float y) {
        for (int i = 0; i < mMenuItems.size(); i++) mMenuItems.get(i).setClick(false);
        if (onActionListener != null) onActionListener.onStart();
        this.mFingerX = x;
        this.mFingerY = y;
        this.mFingerMenuItem.pointF.x = x;
        this.mFingerMenuItem.pointF.y = y;
        //菜单展开角度
        int[] directions = new int[]{230, 180, 130};
        // Angles are measured so that x uses sin and y uses cos: 180 is straight up, 230 is
        // up-left and 130 is up-right. At 80dp, item 0 sits about 61dp left of and 51dp above the
        // finger.
        for (int i = 0; i < mMenuItems.size(); i++) {
            mMenuItems.get(i).degree = directions[i];
            mMenuItems.get(i).refreshPosition();
        }
        // When item 0 crosses the left edge but not the top, the whole fan is rotated clockwise.
        // When the last item crosses the right edge but not the top, it is rotated the other way.
        // If the top edge is crossed, no rotation is applied.
        if (mMenuItems.get(0).pointF.x < mFingerCircleBgRadius || mMenuItems.get(0).pointF.y < mFingerCircleBgRadius) {
            if (!(mMenuItems.get(0).pointF.y < mFingerCircleBgRadius) && mMenuItems.get(0).pointF.x < mFingerCircleBgRadius) {//在左侧边
                // Rough dp example: a finger at x=40 puts item 0 at about -21; (21+25)/80 rad is
                // about 33 degrees, plus 7 gives 40. The angles become about 190, 140 and 90,
                // which moves item 0 to x of about 26, inside the 25dp margin.
                float degress = 7 + (float) Math.toDegrees((Math.abs(mMenuItems.get(0).pointF.x) + mFingerCircleBgRadius) / RADIUS);
                for (int i = 0; i < mMenuItems.size(); i++) {
                    mMenuItems.get(i).degree = mMenuItems.get(i).degree - degress;
                    mMenuItems.get(i).refreshPosition();
                }
            }
        } else if (!(mMenuItems.get(mMenuItems.size() - 1).pointF.x > getWidth() - mFingerCircleBgRadius) && !(mMenuItems.get(mMenuItems.size() - 1).pointF.y < mFingerCircleBgRadius)) {

        } else if (!(mMenuItems.get(mMenuItems.size() - 1).pointF.y < mFingerCircleBgRadius)) {
            // Same formula mirrored: the overshoot past width minus the ring radius is converted
            // to degrees, 7 is added, and the result is added to every angle, turning 130 toward
            // 180.
            if (mMenuItems.get(mMenuItems.size() - 1).pointF.x > getWidth() - mFingerCircleBgRadius) {//在右侧边
                float degress = 7 + (float) Math.toDegrees((mMenuItems.get(mMenuItems.size() - 1).pointF.x - getWidth() + mFingerCircleBgRadius) / RADIUS);
                for (int i = 0; i < mMenuItems.size(); i++) {
                    mMenuItems.get(i).degree = mMenuItems.get(i).degree + degress;
                    mMenuItems.get(i).refreshPosition();
                }
            }
        }
        // Animates to RADIUS plus twice the rebound offset; openAnim reflects the part beyond
        // RADIUS plus one offset, so items end at exactly RADIUS.
        if (!isAnimRunning) openAnim(true, mMenuItems, 0, RADIUS + REBOUND_OFFSET + REBOUND_OFFSET);
    }

    private void packUpMenu() {
        openAnim(false, mMenuItems, RADIUS, 0);
    }


    /**
     * Draw order is the dim rounded background, then each item with its tip text, then the finger
     * circle last so that it stays on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isShow) return;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                UnitUtils.dp2px(4), UnitUtils.dp2px(4), this.mBgPaint);
        for (int i = 0; i < mMenuItems.size(); i++) {//绘制菜单item
            drawItemGraph(canvas, mMenuItems.get(i));
            // The tip for the highlighted item appears only after the opening animation stops.
            if (mMenuItems.get(i).isClick() && !isAnimRunning) {
                drawTipText(canvas, mTextPaint, mTextBgPaint, mMenuItems.get(i).tipText);
            }
        }
        drawItemGraph(canvas, mFingerMenuItem);
    }

    private void drawTipText(Canvas canvas, Paint paint, Paint bgPaint, String text) {
        RectF rectf;
        final int TIP_LEFT_PADDING = UnitUtils.dp2px(20);
        final int TIP_RIGHT_PADDING = UnitUtils.dp2px(20);
        final int TIP_TB_PADDING = UnitUtils.dp2px(35);
        final int TIP_H = UnitUtils.dp2px(30);

        if (text == null) text = "";
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);//参数一为在哪个字符串下 参数二参数三区间 参数四为绑定该区间的矩形
        int w = rect.width();
        int h = rect.height();
        float fontHeight;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        fontHeight = fontMetrics.top;
        fontHeight += fontMetrics.bottom;
        // The tip pill goes on the half of the view away from the finger: near the top when the
        // finger is in the lower half, otherwise near the bottom. Its width is the text width plus
        // 40dp and it is centred horizontally.
        if (this.mFingerY > getHeight() / 2) {//在下边
            rectf = new RectF(getWidth() / 2 - (TIP_LEFT_PADDING + w / 2), TIP_TB_PADDING, getWidth() / 2 + (TIP_RIGHT_PADDING + w / 2), TIP_TB_PADDING + TIP_H);
        } else {
            rectf = new RectF(getWidth() / 2 - (TIP_LEFT_PADDING + w / 2), getHeight() - TIP_TB_PADDING, getWidth() / 2 + (TIP_RIGHT_PADDING + w / 2), getHeight() - TIP_TB_PADDING - TIP_H);
        }
        canvas.drawRoundRect(rectf, UnitUtils.dp2pxF(22.5f), UnitUtils.dp2pxF(22.5f), bgPaint);
        // fontMetrics.top is negative and bottom positive, so subtracting half their sum centres
        // the glyphs vertically. For example, top -15 and bottom 4 give a baseline 5.5px below
        // centre.
        int textY = (int) (rectf.centerY() - fontHeight / 2);
        canvas.drawText(text, rectf.centerX(), textY, paint);
    }

    /**
     * 绘制图形
     */
    private void drawItemGraph(Canvas canvas, MenuItem menu) {
        // Both circles share a centre: the wider background ring first, then the fill circle over
        // it, then the 18dp icon offset by half its size so that it is centred.
        canvas.drawCircle(menu.pointF.x, menu.pointF.y, menu.bgRadius, menu.bgPaint);
        canvas.drawCircle(menu.pointF.x, menu.pointF.y, menu.radius, menu.paint);
        if (menu.icon != null) {
            canvas.drawBitmap(menu.icon, menu.pointF.x - UnitUtils.dp2px(9), menu.pointF.y - UnitUtils.dp2px(9), menu.paint);
        }
    }


    //开关菜单动画
    private void openAnim(final boolean isOpen, final List<MenuItem> menuItems, float start, float end) {

        // Animates a radius from start to end over 260ms and places every item at that distance
        // along its current angle on each frame. The finger position must already be set by
        // popupMenu.
        final ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setFloatValues(start, end);
        valueAnimator.setDuration(VALUE_OPEN_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                Log.info(TAG_LOG, "RUN_ANIM");
                for (int i = 0; i < menuItems.size(); i++) {//刷新菜单item的位置
                    // Values past RADIUS plus one offset are mirrored back. With a 6dp offset, v =
                    // RADIUS+10dp gives a distance of RADIUS+2dp, so items overshoot by 6dp and
                    // settle at RADIUS.
                    if (v > RADIUS + REBOUND_OFFSET) {//先回抛后回弹
                        float offset = v - (RADIUS + REBOUND_OFFSET);
                        menuItems.get(i).refreshPosition(RADIUS + REBOUND_OFFSET - offset);
                    } else {
                        menuItems.get(i).refreshPosition(v);
                    }
                    // Fades are updated only up to RADIUS, so during the overshoot the alphas keep
                    // the values from the last frame at or below RADIUS. At v = RADIUS/2 the fill
                    // gets alpha 127, the ring 12 and the overlay 57.
                    if (v <= RADIUS) {
                        menuItems.get(i).paint.setAlpha((int) (255 * (v / RADIUS)));
                        menuItems.get(i).bgPaint.setAlpha((int) (25 * (v / RADIUS)));
                        mBgPaint.setAlpha((int) (115 * (v / RADIUS)));
                    }
                }
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimRunning = true;
                Log.info(TAG_LOG, "START_ANIM");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimRunning = false;
                Log.info(TAG_LOG, "END_ANIM");
                // Only the closing animation reports onFinish and clears isShow, which stops
                // onDraw from painting and lets touches fall through again.
                if (!isOpen) {
                    if (onActionListener != null && isShow) onActionListener.onFinish();
                    isShow = false;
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
        valueAnimator.start();
    }

    /**
     * One circular menu element: its centre is recomputed from the finger position, degree and a
     * distance, and its fill paint and icon change with the highlighted state.
     */
    private class MenuItem {
        PointF pointF;
        Paint paint, bgPaint;
        Bitmap icon;
        float radius, bgRadius, degree;
        boolean isClick = false;
        String tag;
        String tipText;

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
            // Returning early on an unchanged state avoids building a new gradient on every move
            // event over the same item.
            if (click == this.isClick) return;
            this.isClick = click;
            if (this.isClick) {
                if (TAG_NOT_RECOMMEND.equals(tag)) {
                    this.paint.setColor(Color.parseColor("#FF3B30"));
                } else {
                    // The gradient spans the circle's bounding square from its current centre, so
                    // it must be built after the item has reached its settled position.
                    Shader mShader = new LinearGradient(this.pointF.x - mFingerCircleRadius,
                            this.pointF.y - mFingerCircleRadius,
                            this.pointF.x + mFingerCircleRadius,
                            this.pointF.y + mFingerCircleRadius,
                            new int[]{Color.parseColor("#8176F1"), Color.parseColor("#423AC2")}, null, Shader.TileMode.CLAMP);
                    paint.setShader(mShader);
                }
                this.icon = mIconMap.get(this.tag) == null ? null : mIconMap.get(this.tag)[1];
            } else {
                this.icon = mIconMap.get(this.tag) == null ? null : mIconMap.get(this.tag)[0];
                this.paint.setShader(null);
                this.paint.setColor(Color.WHITE);
            }
        }

        public boolean isClick() {
            return isClick;
        }

        /**
         * Places the centre at the given distance from the stored finger position along degree,
         * with x from sin and y from cos.
         */
        public void refreshPosition(float sin) {
            this.pointF.x = mFingerX + (float) (Math.sin(Math.toRadians(degree)) * sin);
            this.pointF.y = mFingerY + (float) (Math.cos(Math.toRadians(degree)) * sin);
        }

        public void refreshPosition() {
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

    /**
     * 点击事件
     */
    public interface OnMenuItemClickListener {
        /**
         * Receives the tag of the item under the finger when it is lifted, or an empty string if
         * that item has no tag.
         */
        void onMenuItemClick(String tag);
    }

    /**
     * 动作事件
     */
    public interface OnActionListener {
        /**
         * onClick forwards plain clicks on the view; onStart fires as the menu begins opening, and
         * onFinish fires after the closing animation ends.
         */
        void onClick(View v);

        void onStart();

        void onFinish();
    }
}
