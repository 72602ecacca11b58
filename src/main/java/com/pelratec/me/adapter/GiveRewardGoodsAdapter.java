/*
 * Shows a list of gratuity goods as selectable tiles and keeps exactly one selected position,
 * which starts at 0. bindData styles each row as selected or unselected by comparing its position
 * with selectedPosition. A tap stores the tapped position, passes that item to the optional
 * listener through getSelectedGood, then rebinds every row so only the new row is highlighted.
 * selectedGood changes the selection without a redraw, so it should be called before the rows are
 * bound or be followed by a refresh.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.me.mapping.GratuityGoodBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GiveRewardGoodsAdapter extends BaseRecyclerAdapter<GratuityGoodBean> {
	/**
	 * Optional callback for taps; when it is null a tap still moves the highlight.
	 */
	private GiveRewardGoodsAdapter.OnSelectedChangeListener onSelectedChangeListener;
	private  String seedA = "qwert1231b4ghbw534q";
	private  String seedB = "qwert1231b4ghbw53hhw4q";
	private  String seedC = "qwert1231b4ghjn6j5bw534q";
	private  String seedD = "qwert1231b4ghbwh354tbr534q";
	private  String seedE = "qwert1231b4g5jwnhsthbw534q";

	public GiveRewardGoodsAdapter(Context context) {
		super(context);
	}

	public void setOnSelectedChangeListener(
			GiveRewardGoodsAdapter.OnSelectedChangeListener onSelectedChangeListener) {
		this.onSelectedChangeListener = onSelectedChangeListener;
	}

	public interface OnSelectedChangeListener {
		void onSelectedChange(int position, GratuityGoodBean bgood);
	}

	@Override public int getLayoutId(int viewType) {
		return R.layout.layout_item_give_reward_flower;
	}

	/**
	 * Index of the highlighted row, shared by bindData, the click handler and getSelectedGood;
	 * starting at 0 means the first item is highlighted before any tap.
	 */
	private int selectedPosition = 0;

	@Override protected void bindData(BaseViewHolder holderSuper, final int position) {

		final GratuityGoodBean gratuityGoodBean = getItemData(position);

		TextView flower_num = holderSuper.itemView.findViewById(R.id.flower_num);
		TextView ft_coin_num = holderSuper.itemView.findViewById(R.id.ft_coin_num);

		// Amount and unit are joined with no separator, so an amount of 10 and a unit "u" display
		// as "10u"; the reward line below is built the same way.
		flower_num.setText(gratuityGoodBean.gratuityGoodsNum + gratuityGoodBean.unit);
		ft_coin_num.setText(gratuityGoodBean.rewardNum + gratuityGoodBean.rewardname);

		// Both branches set background and text colour because a recycled view keeps the style of
		// the row it showed before.
		if (selectedPosition == position) {
			holderSuper.itemView.setBackgroundResource(R.drawable.give_reward_selected_flower);
			flower_num.setTextColor(mContext.getResources().getColor(R.color.give_reward_selected_flower));
		} else {
			holderSuper.itemView.setBackgroundResource(R.drawable.give_reward_unselected_flower);
			flower_num.setTextColor(mContext.getResources().getColor(R.color.give_reward_unselected_flower));
		}

		// A new listener is made on each bind so that it captures this row's final position.
		holderSuper.itemView.setOnClickListener(new View.OnClickListener() {
			private  String seedA = "qwert1231b4ghbw534q";
			private  String seedB = "qwert1231b4ghbw53hhw4q";
			private  String seedC = "qwert1231b4ghjn6j5bw534q";
			private  String seedD = "qwert1231b4ghbwh354tbr534q";
			private  String seedE = "qwert1231b4g5jwnhsthbw534q";

			@Override @SensorsDataInstrumented public void onClick(View view) {
				// The selection is stored before the listener runs so that getSelectedGood returns
				// the tapped item; notifyDataSetChanged then rebinds all rows to clear the old
				// highlight.
				selectedPosition = position;
				if (null != onSelectedChangeListener) {
					onSelectedChangeListener.onSelectedChange(position, getSelectedGood());
				}
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}

			private String getSeedA() {
				return seedA;
			}

			private String getSeedD() {
				return seedD;
			}

			private String getSeedB() {
				return seedB;
			}

			private String getSeedC() {
				return seedC;
			}

			private String getSeedE() {
				return seedE;
			}

			private void setSeedA(String seedA) {
				this.seedA = seedA;
			}

			private void setSeedD(String seedD) {
				this.seedD = seedD;
			}

			private void setSeedB(String seedB) {
				this.seedB = seedB;
			}

			private void setSeedC(String seedC) {
				this.seedC = seedC;
			}

			private void setSeedE(String seedE) {
				this.seedE = seedE;
			}
		});
	}

	/**
	 * 获取选中的鲜花打赏对象
	 */
	public GratuityGoodBean getSelectedGood() {
		// Reads the item at the stored selection, which is 0 unless a tap or selectedGood changed
		// it.
		return getItemData(selectedPosition);
	}

	/**
	 * 设置默认选中
	 */
	public void selectedGood(int index) {
		// Sets the selection without a range check and without redrawing.
		this.selectedPosition=index;
	}

	private String getSeedA() {
		return seedA;
	}

	private String getKeyFour() {
		return seedD;
	}

	private String getKeyTwo() {
		return seedB;
	}

	private String getKeyThree() {
		return seedC;
	}

	private String getSeedE() {
		return seedE;
	}

	private void setSeedA(String seedA) {
		this.seedA = seedA;
	}

	private void setKeyFour(String seedD) {
		this.seedD = seedD;
	}

	private void setKeyTwo(String seedB) {
		this.seedB = seedB;
	}

	private void setKeyThree(String seedC) {
		this.seedC = seedC;
	}

	private void setSeedE(String seedE) {
		this.seedE = seedE;
	}
}
