/*
 * A circular avatar built as a FrameLayout that stacks four centered children in order: a border
 * frame, the round head image, a translucent camera overlay, and a full-size pendant image on top.
 * The sizes, border width and drawable, default head image and overlay visibility are read from
 * styled attributes in the constructor. init then uses those values to size the children, so the
 * attributes must be read before init runs. Setting a pendant hides the border, and setDisplayCar
 * toggles the overlay after construction.
 */
package com.pelratec.me.ui.childview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;

/**
 * 头像
 */
public class PendantCircleHeadView extends FrameLayout {

    private CircleImageView mHeadImage;//头像
    private ImageView mPendantImage;//头像挂件
    /**
     * Kept so the int overloads of setHeadImage and setPendantImage can resolve resource ids.
     */
    private Context mContext;
    private int mCircleImgWidth;
    private int mCircleImgHeight;
    /**
     * Resource id of the border background; 0 when the attribute is absent.
     */
    private int mHeadBorderDrawable;
    /**
     * Whether the camera overlay is visible; read from attributes and later changed by
     * setDisplayCar.
     */
    private boolean mDisplayCar;
    /**
     * Extra pixels added to each head dimension to size the border frame; always even after the
     * constructor.
     */
    private int mHeadBorderWidth;
    private FrameLayout mHeadBorder;
    private FrameLayout carContainer;
    private int mDefaultHeadResId = R.drawable.default_head;

    public PendantCircleHeadView(@NonNull Context context) {
        this(context, null);
    }

    public PendantCircleHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PendantCircleHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // When the view is built from code with null attrs, every size and the border drawable
        // stay 0, the default head is default_head, and the camera overlay stays hidden.
        if (attrs != null) {
            // Attributes are read by index: 1 width, 0 height, 4 border width, 5 default head, 3
            // border drawable and 2 camera flag. These indices must match the order of the
            // styleable entries.
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PendantCircleHeadView);
            mCircleImgWidth = t.getDimensionPixelOffset(1, 0);
            mCircleImgHeight = t.getDimensionPixelOffset(0, 0);
            mHeadBorderWidth = t.getDimensionPixelOffset(4, 0);
            mDefaultHeadResId = t.getResourceId(5, R.drawable.default_head);
            // Odd widths round up, so 5 becomes 6. When the frame is centered around the head, the
            // border then splits into equal whole pixels on each side, 3 and 3.
            if (mHeadBorderWidth % 2 != 0) {
                mHeadBorderWidth = mHeadBorderWidth + 1;//加框宽度需为偶数。
            }
            mHeadBorderDrawable = t.getResourceId(3, 0);
            mDisplayCar = t.getBoolean(2, false);
            // recycle hands the TypedArray back to the system, so it must not be read after this
            // line.
            t.recycle();
        }
        // init reads the fields set above, so it has to run after the attribute block.
        init(context);
    }

    private void init(Context context) {

        mHeadBorder = new FrameLayout(context);
        // The frame is the head size plus the border width. For example, a 60px head with a 6px
        // border gives a 66px frame, so 3px of its background shows around each side of the head.
        FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(mCircleImgWidth + mHeadBorderWidth, mCircleImgHeight + mHeadBorderWidth);
        dp.gravity = Gravity.CENTER;
        mHeadBorder.setBackgroundResource(mHeadBorderDrawable);
        // Later children draw on top of earlier ones, so this border sits underneath the head
        // image.
        addView(mHeadBorder, dp);

        mHeadImage = new CircleImageView(context);
        FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(mCircleImgWidth, mCircleImgHeight);
        lytp.gravity = Gravity.CENTER;
        addView(mHeadImage, lytp);
        // The default image stays until a setHeadImage overload replaces it.
        mHeadImage.setImageDrawable(context.getResources().getDrawable(mDefaultHeadResId));


        // The overlay matches the head size exactly and holds a 16x14dp camera icon at its center.
        carContainer = new FrameLayout(context);
        FrameLayout.LayoutParams carParams = new FrameLayout.LayoutParams(
                mCircleImgWidth,
                mCircleImgHeight);
        carContainer.setBackgroundResource(R.drawable.shape_rect_circle_bg66000000);
        carParams.gravity = Gravity.CENTER;
        ImageView carImage = new ImageView(context);
        carImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_camera));
        FrameLayout.LayoutParams carImageParams = new FrameLayout.LayoutParams(
                UnitUtils.dp2px(16),
                UnitUtils.dp2px(14));
        carImageParams.gravity = Gravity.CENTER;
        carContainer.addView(carImage, carImageParams);
        addView(carContainer, carParams);
        // The overlay is always built and only hidden, so setDisplayCar can show it later without
        // rebuilding it.
        if (!mDisplayCar) {
            carContainer.setVisibility(GONE);
        }

        mPendantImage = new ImageView(context);
        // The pendant fills the whole view, so it can extend past the head and border and is drawn
        // over both.
        FrameLayout.LayoutParams pedlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pedlp.gravity = Gravity.CENTER;
        addView(mPendantImage, pedlp);
    }

    /**
     * Resolves the id through the stored context, then delegates to the Drawable overload.
     */
    public void setHeadImage(@NonNull int drawable) {
        setHeadImage(mContext.getResources().getDrawable(drawable));
    }

    public void setHeadImage(@NonNull Drawable drawable) {
        mHeadImage.setImageDrawable(drawable);
    }

    /**
     * Wraps the bitmap in a BitmapDrawable and delegates to the Drawable overload.
     */
    public void setHeadImage(Bitmap bitmap) {
        setHeadImage(new BitmapDrawable(bitmap));
    }

    public void setPendantImage(int res) {
        setPendantImage(mContext.getResources().getDrawable(res));
    }

    /**
     * Any pendant makes the border INVISIBLE, which keeps its layout space. Call
     * hideBorder(View.VISIBLE) to bring the border back.
     */
    public void setPendantImage(Drawable drawable) {
        mPendantImage.setImageDrawable(drawable);
        hideBorder(View.INVISIBLE);
    }

    /**
     * Applies any View visibility constant to the border frame, so VISIBLE shows it again.
     */
    public void hideBorder(int visibility) {
        if (null != mHeadBorder)
            mHeadBorder.setVisibility(visibility);
    }

    public void setPendantImage(Bitmap bitmap) {
        setPendantImage(new BitmapDrawable(bitmap));
    }

    /**
     * Returns the ImageView itself; drawing into it directly does not hide the border the way
     * setPendantImage does.
     */
    public ImageView getPendantImage() {
        return mPendantImage;
    }

    /**
     * Keeps the flag and the overlay's visibility in step, using GONE when false.
     */
    public void setDisplayCar(boolean displayCar) {
        mDisplayCar = displayCar;
        if (mDisplayCar) {
            carContainer.setVisibility(VISIBLE);
        } else {
            carContainer.setVisibility(GONE);
        }
    }

    public CircleImageView getHeadImage() {
        return mHeadImage;
    }

    private String placeholderKey1 = "qwert1231b4ghbw534q";
    private String placeholderKey4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderKey2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderKey3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderKey5 = "qwert1231b4g5jwnhsthbw534q";
    private String getPlaceholderKey1() {
        return placeholderKey1;
    }
    private String getPlaceholderKey4() {
        return placeholderKey4;
    }
    private String getPlaceholderKey2() {
        return placeholderKey2;
    }
    private String getPlaceholderKey3() {
        return placeholderKey3;
    }
    private String getPlaceholderKey5() {
        return placeholderKey5;
    } 
    private void setPlaceholderKey1(String placeholderKey1) {
        this.placeholderKey1 = placeholderKey1;
    }
    private void setPlaceholderKey4(String placeholderKey4) {
        this.placeholderKey4 = placeholderKey4;
    }
    private void setPlaceholderKey2(String placeholderKey2) {
        this.placeholderKey2 = placeholderKey2;
    }
    private void setPlaceholderKey3(String placeholderKey3) {
        this.placeholderKey3 = placeholderKey3;
    }
    private void setPlaceholderKey5(String placeholderKey5) {
        this.placeholderKey5 = placeholderKey5;
    }
}
