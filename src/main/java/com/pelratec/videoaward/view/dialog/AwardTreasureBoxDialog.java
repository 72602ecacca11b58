/*
 * Shows a full-screen reward popup that grows a treasure-box image from 20% to full size over 300
 * ms, then reveals the text 恭喜你获得N个宝箱! and dismisses itself one second later. Control runs from
 * show(int), which shows the dialog, fills and hides the text and starts the animation, to
 * onAnimationEnd, which makes the text visible and posts the dismissal on the dialog's Handler.
 * The plain show() throws, so callers must pass the box count through show(int).
 */
package com.pelratec.videoaward.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;

/**
 * dialog 百宝箱视频奖励
 */
public class AwardTreasureBoxDialog extends BaseDialog implements Animation.AnimationListener {
    /**
     * Holds the reward message; show(int) hides it and it becomes visible only when the scale
     * animation ends.
     */
    private TextView boxCount;
    private ImageView boxImg;
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Created with the constructing thread's Looper, so the dialog must be built on a thread that
     * has one, such as the main thread; it carries the delayed dismissal.
     */
    public Handler handler = new Handler();
    /**
     * Scales both axes from 0.2 to 1.0 around the image's centre, with a pivot at 0.5 of its own
     * width and height; the listener and the 300 ms duration are set in onCreate.
     */
    private ScaleAnimation boxAnim = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public AwardTreasureBoxDialog(Context context) {
        super(context);
    }

    public AwardTreasureBoxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_award_treasure_box);
        // 去掉分割线
        try {
            // Looks up the platform title divider by name and makes it transparent; when no such
            // id exists the lookup yields no view, and the resulting exception is caught and
            // printed so the dialog still opens.
            findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null))
                    .setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setGravity(Gravity.CENTER);
        // A ColorDrawable built without a colour is fully transparent, so no dialog frame shows
        // behind the full-screen content.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Taps outside do not close the dialog; the delayed dismiss posted in onAnimationEnd
        // closes it.
        setCanceledOnTouchOutside(false);
        //添加动效
        boxAnim.setAnimationListener(this);
        boxAnim.setDuration(300);
        //初始化视图
        boxCount = (TextView) findViewById(R.id.award_box_count);
        boxImg = (ImageView) findViewById(R.id.img_box);
    }

    @Override
    public void show() {
        // Blocks the no-argument form so the dialog is never shown without a count; show(int)
        // reaches the base behaviour through super.show().
        throw new RuntimeException("Illegal calls");
    }

    public void show(int count) {
        // Showing first runs onCreate on the first show, so boxCount and boxImg are found before
        // use; the null checks cover views missing from the layout.
        super.show();
        if (boxCount != null) {
            //先隐藏
            boxCount.setVisibility(View.GONE);
            //显示文本
            String msg = "恭喜你获得" + count + "个宝箱!";
            boxCount.setText(msg);
        }
        if (boxImg != null) {
            //开始动画
            boxImg.startAnimation(boxAnim);
        }
    }

    /**
     * Runs when the 300 ms scale finishes: the text appears and the dialog is dismissed 1000 ms
     * later, so it stays up about 1.3 s after show(int).
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        //动画执行完毕后显示文本
        if (boxCount != null) {
            boxCount.setVisibility(View.VISIBLE);
        }
        //延迟关闭
        handler.postDelayed(new Runnable() {
            private String tokenOne = "qwert1231b4ghbw534q";
            private String tokenTwo = "qwert1231b4ghbw53hhw4q";
            private String tokenThree = "qwert1231b4ghjn6j5bw534q";
            private String tokenFour = "qwert1231b4ghbwh354tbr534q";
            private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public void run() {
                dismiss();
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
        }, 1000);
    }

    /**
     * Required by Animation.AnimationListener; only the end of the animation matters here.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        //无动作
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //无动作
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
