/*
 * Lists invited users, each row showing a head image, a user name, a short creation date and a
 * follow button. Binding looks up the item by position, loads the head image from a URL built from
 * the item's theme id, and styles the button from the item's care flag. Taps on the head or the
 * button and long presses on the button go to one optional listener, along with the holder's
 * position. The holder reads the listener and position when the event happens, so the listener may
 * be set after rows exist.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.ZQImageViewRoundOval;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.bean.InviteUserItemData;
import com.pelratec.me.manager.UserHeadController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.List;

public class InviteUserRecyclerAdapter extends RecyclerView.Adapter<InviteUserRecyclerAdapter.ViewHolder> {

	private Context mContext;
	private List<InviteUserItemData> mDatas;
	private InviteUserRecyclerAdapter.OnInviteUserItemClickListener onInviteUserItemClickListener;
	private Resources mResources;
	private  String seedA = "qwert1231b4ghbw534q";
	private  String seedB = "qwert1231b4ghbw53hhw4q";
	private  String seedC = "qwert1231b4ghjn6j5bw534q";
	private  String seedD = "qwert1231b4ghbwh354tbr534q";
	private  String seedE = "qwert1231b4g5jwnhsthbw534q";

	/**
	 * Returns the item at a position with no range check.
	 */
	public InviteUserItemData getItem(int position) {
		return mDatas.get(position);
	}

	public InviteUserRecyclerAdapter(Context context, List<InviteUserItemData> datas) {
		this.mContext = context;
		this.mDatas = datas;
		// Resources are fetched once here and reused for every string, colour and drawable lookup
		// during binding.
		this.mResources = mContext.getResources();
	}

	@Override public InviteUserRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// Inflating with a null root means the row layout's own root layout_* attributes are
		// ignored and RecyclerView supplies default layout params.
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_invite_user_item, null);
		final InviteUserRecyclerAdapter.ViewHolder holderSuper = new InviteUserRecyclerAdapter.ViewHolder(view);
		return holderSuper;
	}

	@Override public void onBindViewHolder(InviteUserRecyclerAdapter.ViewHolder holder, int position) {
		// Guards a null list, for which getItemCount already reports 0 rows.
		if (mDatas == null) {
			return;
		}
		final InviteUserItemData data = mDatas.get(position);
		// The head image URL comes from the user's theme id through UserHeadController and is
		// shown with the shared head-image display options.
		ReaderImageLoader.getInstance()
				.displayImage(UserHeadController.getInstance().getUserHeadUrl(data.getThemeid()), holder.userHead, ImageDisplayOptions.userHeadOptions);
		holder.title.setText(data.getUserName());
		// The creation time is formatted with DateUtils.toShortDateString.
		holder.content.setText(DateUtils.toShortDateString(data.getCreatetime()));
		// The button is restyled on every bind because recycled rows keep the previous user's
		// button look.
		setAttentionBtnStatus(holder, data);
	}

	/**
	 * 设置关注按钮的状态
	 */
	private void setAttentionBtnStatus(ViewHolder holder, InviteUserItemData data) {
		if (data == null) {
			return;
		}
		// Only a care value of exactly 0 shows the violet add-follow style; 1 and any other value,
		// such as -1, show the grey followed style.
		if (data.getIsCare() == 1) {
			holder.attentionBtn.setText(mResources.getString(R.string.already_attention));
			holder.attentionBtn.setTextColor(mResources.getColor(R.color.gray));
			holder.attentionBtn.setBackgroundDrawable(mResources.getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
		} else {
			if (data.getIsCare() == 0) {
				holder.attentionBtn.setText(mResources.getString(R.string.add_attention));
				holder.attentionBtn.setTextColor(mResources.getColor(R.color.violet));
				holder.attentionBtn.setBackgroundDrawable(mResources.getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));
			} else {
				holder.attentionBtn.setText(mResources.getString(R.string.already_attention));
				holder.attentionBtn.setTextColor(mResources.getColor(R.color.gray));
				holder.attentionBtn.setBackgroundDrawable(mResources.getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));

			}
		}

	}

	@Override public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	/**
	 * One holder serves as the click and long-click listener for its views; listeners are
	 * registered once here, not on each bind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		ZQImageViewRoundOval userHead;
		TextView title;
		TextView content;
		TextView attentionBtn;
		private  String seedA = "qwert1231b4ghbw534q";
		private  String seedB = "qwert1231b4ghbw53hhw4q";
		private  String seedC = "qwert1231b4ghjn6j5bw534q";
		private  String seedD = "qwert1231b4ghbwh354tbr534q";
		private  String seedE = "qwert1231b4g5jwnhsthbw534q";

		public ViewHolder(View view) {
			super(view);
			userHead = (ZQImageViewRoundOval) view.findViewById(R.id.image_view_user_head);
			title = (TextView) view.findViewById(R.id.text_view_title);
			content = (TextView) view.findViewById(R.id.text_view_content);
			attentionBtn = (TextView) view.findViewById(R.id.button_attention);
			userHead.setOnClickListener(this);
			attentionBtn.setOnClickListener(this);
			attentionBtn.setOnLongClickListener(this);
		}

		@Override @SensorsDataInstrumented public void onClick(View v) {
			// The listener is called only when the holder still has a position, so a row that is
			// being removed is skipped; head and button taps both arrive here and the listener
			// tells them apart by the view.
			if (null != onInviteUserItemClickListener && getPosition() != RecyclerView.NO_POSITION) {
				final InviteUserItemData data = mDatas.get(getPosition());
				onInviteUserItemClickListener.onClick(v, getPosition());
			}
			// The tap is recorded for analytics even when no listener is set.
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

		/**
		 * Only the follow button is registered for long presses; unlike onClick the position is
		 * passed unchecked, and returning false with no listener leaves the press unconsumed.
		 */
		@Override public boolean onLongClick(View v) {
			if (null != onInviteUserItemClickListener) {
				return onInviteUserItemClickListener.onLongClick(v, getPosition());
			}
			return false;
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
	}

	public void setOnInviteUserItemClickListener(
			InviteUserRecyclerAdapter.OnInviteUserItemClickListener onInviteUserItemClickListener) {
		// Holders read this field when an event happens, so setting or replacing the listener
		// affects rows that already exist.
		this.onInviteUserItemClickListener = onInviteUserItemClickListener;
	}

	/**
	 * Receives the tapped view and its adapter position; onLongClick's return value reports
	 * whether the long press was consumed.
	 */
	public interface OnInviteUserItemClickListener {
		void onClick(View view, int position);

		boolean onLongClick(View view, int position);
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
}
