/*
 * Shows a reward dialog anchored to the bottom of the screen at full width, with a top-list count,
 * the user's coin balance, a horizontal row of reward goods and a give button. Callers open it
 * with show(int, int, List, OnClickListener), which stores the counts and listener, lets the base
 * dialog run onCreate on first display, and then fills the texts and the goods adapter on every
 * call. The balance sets isEnable, which gates both the give callback and the button label updates
 * when the selected good changes.
 */
package com.pelratec.me.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.pelratec.me.adapter.GiveRewardGoodsAdapter;
import com.pelratec.me.mapping.GratuityGoodBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GiveRewardDialog extends BaseDialog {
    private GiveRewardGoodsAdapter giveRewardGoodsAdapter;
    private int giveUserCount;
    private int ftCoinBalance;
    private OnClickListener onClickListener;

    public GiveRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GiveRewardDialog(Context context) {
        this(context, R.style.GiveRewardDialog);
    }

    /**
     * True only when the latest show call had a balance above zero.
     */
    private boolean isEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_give_reward);

        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A null background drops the window's default background.
        window.setBackgroundDrawable(null);

        final TextView btnGoToplist = (TextView) findViewById(R.id.btn_go_toplist);
        final TextView txtUserBalance = (TextView) findViewById(R.id.txt_user_balance);
        final TextView btnDoGiveFlower = (TextView) findViewById(R.id.btn_give_flower);
        // These fields already hold the caller's values, because show stores them before calling
        // super.show, which runs this method.
        btnGoToplist.setText(getContext().getResources().getString(R.string.give_reward_go_toplist, giveUserCount));
        txtUserBalance.setText(getContext().getResources().getString(R.string.give_reward_ft_coin_balance, ftCoinBalance));

        RecyclerView flowerGrid = (RecyclerView) findViewById(R.id.flower_item_grid);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        flowerGrid.setLayoutManager(linearLayoutManager);
        flowerGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp1 = getContext().getResources().getDimensionPixelSize(R.dimen.dp1);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Each item except the first gets 4dp on the left and each except the last gets
                // 4dp on the right, so neighbours sit 8dp apart and the outer edges get none.
                if (itemPosition > 0) {
                    outRect.left = dp1 * 4;
                }
                if (itemPosition < linearLayoutManager.getItemCount() - 1) {
                    outRect.right = dp1 * 4;
                }
                // Fits four items across: on a 1080px screen with dp1 = 3, (1080 - 72 - 72) / 4 =
                // 234px per item.
                int avgItemWidth = (getContext().getResources().getDisplayMetrics().widthPixels
                        - dp1 * 8 * 3 - dp1 * 24) / 4;
                // The width is written straight into the item's layout params during the offset
                // pass.
                view.getLayoutParams().width = avgItemWidth;
            }
        });
        giveRewardGoodsAdapter = new GiveRewardGoodsAdapter(getContext());
        flowerGrid.setAdapter(giveRewardGoodsAdapter);
        giveRewardGoodsAdapter.setOnSelectedChangeListener(new GiveRewardGoodsAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(int position, GratuityGoodBean gratuityGoodBean) {
                // While disabled the label keeps the insufficient-balance text instead of
                // switching to the chosen good.
                if (isEnable) {
                    btnDoGiveFlower.setText(getContext().getResources().getString(R.string.give_reward_how_many_flower, gratuityGoodBean.rewardNum));
                }
            }
        });

        btnDoGiveFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The caller hears about a give only when enabled, but the click is tracked either
                // way.
                if (onClickListener != null && isEnable) {
                    onClickListener.onClickGiveFlower(v, giveRewardGoodsAdapter.getSelectedGood());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnGoToplist.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickGoTopList(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void show() {
        throw new RuntimeException("Stub!");
    }

    public void show(int giveUserCount, int ftCoinBalance, List<GratuityGoodBean> gratuityGoodBeanList,
                     OnClickListener onClickListener) {
        this.giveUserCount = giveUserCount;
        this.ftCoinBalance = ftCoinBalance;
        this.onClickListener = onClickListener;

        // Must come before the lookups below, since the views and the adapter are created in
        // onCreate on the first show.
        super.show();

        // Texts are set again here because onCreate runs only on the first show, so later calls
        // with new counts need this.
        final TextView btnGoToplist = (TextView) findViewById(R.id.btn_go_toplist);
        final TextView txtUserBalance = (TextView) findViewById(R.id.txt_user_balance);
        final TextView btnGiveFlower = (TextView) findViewById(R.id.btn_give_flower);
        btnGoToplist.setText(getContext().getResources().getString(R.string.give_reward_go_toplist, giveUserCount));
        txtUserBalance.setText(getContext().getResources().getString(R.string.give_reward_ft_coin_balance, ftCoinBalance));
        // Selects the first good before loading the list.
        giveRewardGoodsAdapter.selectedGood(0);
        giveRewardGoodsAdapter.refresh(gratuityGoodBeanList);

        GratuityGoodBean gratuityGoodBean = giveRewardGoodsAdapter.getSelectedGood();
        // A balance of zero or less disables giving and shows the insufficient-balance text; a
        // positive one shows the selected good's reward count.
        if (ftCoinBalance > 0) {
            isEnable = true;
            if (gratuityGoodBean != null) {
                btnGiveFlower.setText(getContext().getResources().getString(R.string.give_reward_how_many_flower, gratuityGoodBean.rewardNum));
            }
        } else {
            isEnable = false;
            btnGiveFlower.setText(getContext().getResources().getString(R.string.give_reward_insufficient_balance));
        }
    }

    /**
     * Implemented by the caller to receive the give click with the selected good, and the top-list
     * click.
     */
    public interface OnClickListener {
        void onClickGiveFlower(View view, GratuityGoodBean gratuityGoodBean);

        void onClickGoTopList(View view);
    }

}
