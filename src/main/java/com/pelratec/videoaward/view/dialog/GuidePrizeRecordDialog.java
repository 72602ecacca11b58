/*
 * Shows a dimmed full-screen guide that highlights one on-screen view and places a guide image
 * beside it. show(View) opens the dialog and, 200 ms later, copies the target's on-screen position
 * and drawing-cache bitmap into one GuidePrizeRecordView.Entity. It then builds a second Entity
 * from the guide_winning_record drawable, placed to the target's lower left, and hands both to
 * GuidePrizeRecordView.refresh. The GuidePrizeRecordView created in onCreate is the whole content,
 * and a tap on it dismisses the dialog. The plain show() throws, so a target view must always be
 * supplied.
 */
package com.pelratec.videoaward.view.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.pelratec.videoaward.view.widget.GuidePrizeRecordView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Guide overlay dialog whose content view is built in code rather than inflated from a layout.
 */
public class GuidePrizeRecordDialog extends BaseDialog {
    /**
     * Created in onCreate and used as the entire content; show(View) checks it for null before
     * scheduling the refresh.
     */
    private GuidePrizeRecordView recordView;
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

    public GuidePrizeRecordDialog(Context context) {
        // Routes the one-argument constructor into the themed one with theme id 0, so both
        // constructors share one path.
        this(context, 0);
    }

    public GuidePrizeRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordView = new GuidePrizeRecordView(getContext());
        // The view gets MATCH_PARENT in both directions so the highlight and guide can be drawn
        // anywhere in the window.
        setContentView(recordView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 去掉分割线
        try {
            // Makes the platform title divider transparent if it exists; an unknown id leads to a
            // null view, and the exception is caught and printed.
            findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null))
                    .setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Dims what lies behind the window at 0.7 so the guide stands out, while the window
        // background itself stays transparent.
        getWindow().setDimAmount(0.7f);
        // Since recordView fills the window, a tap anywhere on the guide closes it.
        recordView.setOnClickListener(new View.OnClickListener() {
            private String tokenOne = "qwert1231b4ghbw534q";
            private String tokenTwo = "qwert1231b4ghbw53hhw4q";
            private String tokenThree = "qwert1231b4ghjn6j5bw534q";
            private String tokenFour = "qwert1231b4ghbwh354tbr534q";
            private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                // The click is reported to the Sensors Data tracking helper after the dismiss
                // call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            private String getTokenOne() {
                return tokenOne;
            }
            private String getTokenFour() {
                return tokenFour;
            }
            private String getTokenTwo() {
                return tokenTwo;
            }
            private String getTokenThree() {
                return tokenThree;
            }
            private String getTokenFive() {
                return tokenFive;
            }
            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }
            private void setTokenFour(String tokenFour) {
                this.tokenFour = tokenFour;
            }
            private void setTokenTwo(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }
            private void setTokenThree(String tokenThree) {
                this.tokenThree = tokenThree;
            }
            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }
        });
    }

    @Override
    public void show() {
        // Rejects the no-argument form, because the guide cannot be placed without a target view.
        throw new RuntimeException("Illegal calls");
    }

    public void show(final View targetView) {
        // Showing first lets onCreate build recordView on the first show, before the null check
        // below.
        super.show();
        if (recordView != null) {
            //延迟200毫秒刷新
            targetView.postDelayed(new Runnable() {
                private String tokenOne = "qwert1231b4ghbw534q";
                private String tokenTwo = "qwert1231b4ghbw53hhw4q";
                private String tokenThree = "qwert1231b4ghjn6j5bw534q";
                private String tokenFour = "qwert1231b4ghbwh354tbr534q";
                private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
                @Override
                public void run() {
                    //推荐视图实体
                    GuidePrizeRecordView.Entity target = new GuidePrizeRecordView.Entity();
                    target.point = new Point();
                    int[] result = new int[2];
                    //获取控件在屏幕(非当前页面可视化)中的坐标
                    targetView.getLocationOnScreen(result);
                    target.point.x = result[0];
                    // Screen coordinates are shifted up by the status bar height: with the target
                    // at (300, 500) on screen and a 60 px status bar, the point becomes (300,
                    // 440).
                    target.point.y = result[1] - DeviceUtils.getStatusBarHeight(getContext());
                    // The drawing cache must be enabled for getDrawingCache to return a bitmap,
                    // and it stays enabled after the capture. The bitmap must not be null, because
                    // its height is read when the guide is placed.
                    targetView.setDrawingCacheEnabled(true);
                    //获取当前视图位图
                    target.bitmap = targetView.getDrawingCache();
                    //引导视图实体
                    GuidePrizeRecordView.Entity body = new GuidePrizeRecordView.Entity();
                    body.bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.guide_winning_record);
                    //引导视图位于目标左下方
                    body.point = new Point();
                    // The guide's right edge lines up with the target's left edge and its top with
                    // the target's bottom. With the guide 200 px wide and the target at (300, 440)
                    // and 80 px high, the guide goes to (100, 520). A target closer to the left
                    // edge than the guide's width gives a negative x.
                    body.point.x = target.point.x - body.bitmap.getWidth();
                    body.point.y = target.point.y + target.bitmap.getHeight();
                    //刷新视图
                    recordView.refresh(target, body);
                }
                private String getTokenOne() {
                    return tokenOne;
                }
                private String getTokenFour() {
                    return tokenFour;
                }
                private String getTokenTwo() {
                    return tokenTwo;
                }
                private String getTokenThree() {
                    return tokenThree;
                }
                private String getTokenFive() {
                    return tokenFive;
                }
                private void setTokenOne(String tokenOne) {
                    this.tokenOne = tokenOne;
                }
                private void setTokenFour(String tokenFour) {
                    this.tokenFour = tokenFour;
                }
                private void setTokenTwo(String tokenTwo) {
                    this.tokenTwo = tokenTwo;
                }
                private void setTokenThree(String tokenThree) {
                    this.tokenThree = tokenThree;
                }
                private void setTokenFive(String tokenFive) {
                    this.tokenFive = tokenFive;
                }
            }, 200);
        }
    }
    private String getTokenOne() {
        return tokenOne;
    }

    private String getSeedDelta() {
        return tokenFour;
    }

    private String getSeedBeta() {
        return tokenTwo;
    }

    private String getSeedGamma() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setSeedBeta(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setSeedGamma(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }
}
