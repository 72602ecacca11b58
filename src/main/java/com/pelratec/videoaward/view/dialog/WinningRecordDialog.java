/*
 * Shows a bottom-anchored, undimmed popup listing winning records in a vertical RecyclerView, or a
 * placeholder when there are none. onCreate sizes and positions the window, then initViews wires
 * up the WinningRecordListRecyclerAdapter, a vertical LinearLayoutManager and a spacing
 * decoration. show(List) opens the dialog and passes the list to refreshWinningRecordList. That
 * method may also be called later to replace the rows, but it does nothing while the dialog is
 * hidden.
 */
package com.pelratec.videoaward.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.pelratec.videoaward.bean.WinningRecord;
import com.pelratec.videoaward.view.adapter.WinningRecordListRecyclerAdapter;

import java.util.List;

public class WinningRecordDialog extends BaseDialog {
    private RecyclerView mRecyclerWinningRecord;
    /**
     * Created in initViews and shared by the RecyclerView, by the item decoration, which reads its
     * item count, and by refreshWinningRecordList.
     */
    private WinningRecordListRecyclerAdapter mWinningRecordListRecyclerAdapter;
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
    public WinningRecordDialog(Context context) {
        super(context);
    }

    public WinningRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_winning_record);
        try {
            // Makes the platform title divider transparent when present; a missing id gives a null
            // view, and the exception is caught and printed.
            findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null))
                    .setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = this.getWindow();
        // The window is full width, wraps its height to the list and is anchored at the bottom
        // centre; the edited attributes are applied through onWindowAttributesChanged.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.onWindowAttributesChanged(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        // The BottomPopupAnimation style gives the window its enter and exit animations.
        window.setWindowAnimations(R.style.BottomPopupAnimation);
        // Unlike the award and guide dialogs, this one closes on taps outside and leaves the
        // screen behind undimmed with a dim amount of 0.
        setCanceledOnTouchOutside(true);
        getWindow().setDimAmount(0);
        // initViews must follow setContentView, since it looks up the RecyclerView in the inflated
        // layout.
        initViews();
    }

    private void initViews() {
        mRecyclerWinningRecord = findViewById(R.id.recycler_winning_record);
        mWinningRecordListRecyclerAdapter = new WinningRecordListRecyclerAdapter(getContext());
        mRecyclerWinningRecord.setAdapter(mWinningRecordListRecyclerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerWinningRecord.setLayoutManager(linearLayoutManager);
        // The dp10 dimension converted to pixels, for example 30 px on a screen with density 3;
        // the decoration below captures this value.
        final int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp10);
        mRecyclerWinningRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            private String tokenOne = "qwert1231b4ghbw534q";
            private String tokenTwo = "qwert1231b4ghbw53hhw4q";
            private String tokenThree = "qwert1231b4ghjn6j5bw534q";
            private String tokenFour = "qwert1231b4ghbwh354tbr534q";
            private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets the margin m on top and 2m on both sides, and only the last row
                // also gets m at the bottom, so rows sit m apart. With m = 30 px and three rows,
                // each row has 30 above it and 60 at each side, and the third also has 30 below.
                outRect.top = verticalMargin;
                outRect.left = verticalMargin * 2;
                outRect.right = verticalMargin * 2;
                // The last position is taken from the adapter's current item count, so the bottom
                // margin follows whichever row is last in the current data.
                if (parent.getChildAdapterPosition(view) == mWinningRecordListRecyclerAdapter.getItemCount() - 1) {
                    outRect.bottom = verticalMargin;
                } else {
                    outRect.bottom = 0;
                }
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

    public void show(List<WinningRecord> records) {
        // Showing first is required: refreshWinningRecordList returns at once while the dialog is
        // not showing, and the first show runs onCreate, which creates the adapter.
        super.show();
        refreshWinningRecordList(records);
    }

    public void refreshWinningRecordList(List<WinningRecord> records) {
        // Records passed while the dialog is hidden, before show or after dismiss, are dropped
        // rather than kept for later.
        if (!isShowing()) {
            return;
        }
        View nothingLayout = findViewById(R.id.nothing_record);
        // A null or empty list, or an adapter not yet created, shows the placeholder instead; the
        // adapter is then left unchanged, so rows from an earlier call stay in it.
        if (mWinningRecordListRecyclerAdapter != null && records != null && records.size() > 0) {
            if (nothingLayout != null) {
                findViewById(R.id.nothing_record).setVisibility(View.GONE);
            }
            mWinningRecordListRecyclerAdapter.refresh(records);
        } else {
            if (nothingLayout != null) {
                findViewById(R.id.nothing_record).setVisibility(View.VISIBLE);
            }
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
