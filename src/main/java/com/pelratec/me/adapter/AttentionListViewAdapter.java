/*
 * Lists people entries, one row each, with avatar, name and a follow-status label. The source
 * list, displayed list, inflater and context are inherited. parser copies into the displayed list
 * only the source entries whose care type is 0 or 2, and refresh runs parser and then redraws.
 * getView binds each row through a cached ViewHolder and wires both the avatar and the status
 * label to one OnClickCallback, which receives the row position. Each click is then passed to the
 * Sensors Data tracking helper after the callback.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.List;

public class AttentionListViewAdapter extends RelationUpdateListAdapter {

	/**
	 * Read when a click happens rather than when the row is bound, so a callback set after rows
	 * are shown still receives their clicks.
	 */
	private OnClickCallback onClickCallback;
	private String keyAlpha = "qwert1231b4ghbw534q";
	private String keyBeta = "qwert1231b4ghbw53hhw4q";
	private String keyGamma = "qwert1231b4ghjn6j5bw534q";
	private String keyDelta = "qwert1231b4ghbwh354tbr534q";
	private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";


	public AttentionListViewAdapter(Context context,
			List<AttentionPersonalInfo> personInfo) {
		super(context, personInfo);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// The cast is needed because the item comes back untyped; it may be null, and in that case
		// the binding below is skipped.
		AttentionPersonalInfo mAttentionPersonInfo = (AttentionPersonalInfo) getItem(position);
		// Inflates and looks up the three views only for a new row; recycled rows reuse the holder
		// stored in the view's tag.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.layout_item_my_attention, parent, false);
			holder = new ViewHolder();
			holder.userHead = (CircleImageView)convertView.findViewById(R.id.img_user_head);
			holder.userNickName = (TextView)convertView.findViewById(R.id.text_user_name);
			holder.status = (TextView) convertView.findViewById(R.id.text_attention_status);

			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		// When the item is null, the row keeps whatever avatar, name and label a recycled view
		// last showed.
		if(mAttentionPersonInfo != null){
			// The avatar URL is built from the entry's theme id rather than read from the entry
			// itself.
			ReaderImageLoader.getInstance().displayImage(UserHeadController.getInstance().getUserHeadUrl(mAttentionPersonInfo.getThemeid()), holder.userHead, ImageDisplayOptions.userHeadOptions);
			holder.userNickName.setText(mAttentionPersonInfo.getUserName());
			// Care type 0 or 2 restyles the label; any other value leaves the label as it was,
			// including text from a recycled row.
			switchStyleForAttention(holder.status, mAttentionPersonInfo.getCareType());
		}

		// A new listener is attached on each bind and replaces the previous one, so the captured
		// final position always matches the row currently shown.
		holder.userHead.setOnClickListener(new View.OnClickListener() {
			private String keyAlpha = "qwert1231b4ghbw534q";
			private String keyBeta = "qwert1231b4ghbw53hhw4q";
			private String keyGamma = "qwert1231b4ghjn6j5bw534q";
			private String keyDelta = "qwert1231b4ghbwh354tbr534q";
			private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (onClickCallback != null) {
					onClickCallback.onClick(v, position);
				}
				// Tracking runs after the callback, and it runs even when no callback is set.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

			private String getKeyAlpha() {
				return keyAlpha;
			}

			private String getKeyDelta() {
				return keyDelta;
			}

			private String getKeyBravo() {
				return keyBeta;
			}

			private String getKeyCharlie() {
				return keyGamma;
			}

			private String getKeyEpsilon() {
				return keyEpsilon;
			}

			private void setKeyAlpha(String keyAlpha) {
				this.keyAlpha = keyAlpha;
			}

			private void setKeyDelta(String keyDelta) {
				this.keyDelta = keyDelta;
			}

			private void setKeyBravo(String keyBeta) {
				this.keyBeta = keyBeta;
			}

			private void setKeyCharlie(String keyGamma) {
				this.keyGamma = keyGamma;
			}

			private void setKeyEpsilon(String keyEpsilon) {
				this.keyEpsilon = keyEpsilon;
			}
		});
		
		// Forwards clicks the same way as the avatar; the callback can tell the two apart by the
		// view it receives.
		holder.status.setOnClickListener(new View.OnClickListener() {
			private String keyAlpha = "qwert1231b4ghbw534q";
			private String keyBeta = "qwert1231b4ghbw53hhw4q";
			private String keyGamma = "qwert1231b4ghjn6j5bw534q";
			private String keyDelta = "qwert1231b4ghbwh354tbr534q";
			private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (onClickCallback != null) {
					onClickCallback.onClick(v, position);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

			private String getKeyAlpha() {
				return keyAlpha;
			}

			private String getKeyDelta() {
				return keyDelta;
			}

			private String getKeyBravo() {
				return keyBeta;
			}

			private String getKeyCharlie() {
				return keyGamma;
			}

			private String getKeyEpsilon() {
				return keyEpsilon;
			}

			private void setKeyAlpha(String keyAlpha) {
				this.keyAlpha = keyAlpha;
			}

			private void setKeyDelta(String keyDelta) {
				this.keyDelta = keyDelta;
			}

			private void setKeyBravo(String keyBeta) {
				this.keyBeta = keyBeta;
			}

			private void setKeyCharlie(String keyGamma) {
				this.keyGamma = keyGamma;
			}

			private void setKeyEpsilon(String keyEpsilon) {
				this.keyEpsilon = keyEpsilon;
			}
		});
		return convertView;
	}

	@Override
	protected int parser() {
		// Returns 0 without touching either list when one of them is missing.
		if(originPersonInfo == null || localPersonInfo == null){
			return 0;
		}
		// The loop below only appends, so any reset of the displayed list has to happen here,
		// before the refill.
		clearData();
		int len = 0;
		// keep only entries with care type 0 (following) or 2 (mutual)
		for(int i = 0; i < originPersonInfo.size(); i ++){
			AttentionPersonalInfo mAttentionPersonInfo = (AttentionPersonalInfo)originPersonInfo.get(i);
			if(mAttentionPersonInfo != null){
				// Worked example: source entries with care types 0, 1, null and 2 keep the first
				// and last entries and return 2; the null entry is skipped by the check above.
				if(mAttentionPersonInfo.getCareType() == 0||mAttentionPersonInfo.getCareType() == 2){
					localPersonInfo.add(mAttentionPersonInfo);
					len ++;
				}
			}
		}
		// This is the number of entries added in this pass, not a size read back from the
		// displayed list.
		return len;
	}

	@Override
	public void refresh(boolean isPosted) {
		// isPosted is not read; parsing comes first so that notifyDataSetChanged redraws from the
		// newly filtered list.
		parser();
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's three views so that findViewById runs only when a row is inflated.
	 */
	private class ViewHolder{
		CircleImageView userHead;
		TextView userNickName;
		TextView status;

		private String keyAlpha = "qwert1231b4ghbw534q";
		private String keyBeta = "qwert1231b4ghbw53hhw4q";
		private String keyGamma = "qwert1231b4ghjn6j5bw534q";
		private String keyDelta = "qwert1231b4ghbwh354tbr534q";
		private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

		private String getKeyAlpha() {
			return keyAlpha;
		}

		private String getKeyDelta() {
			return keyDelta;
		}

		private String getKeyBravo() {
			return keyBeta;
		}

		private String getKeyCharlie() {
			return keyGamma;
		}

		private String getKeyEpsilon() {
			return keyEpsilon;
		}

		private void setKeyAlpha(String keyAlpha) {
			this.keyAlpha = keyAlpha;
		}

		private void setKeyDelta(String keyDelta) {
			this.keyDelta = keyDelta;
		}

		private void setKeyBravo(String keyBeta) {
			this.keyBeta = keyBeta;
		}

		private void setKeyCharlie(String keyGamma) {
			this.keyGamma = keyGamma;
		}

		private void setKeyEpsilon(String keyEpsilon) {
			this.keyEpsilon = keyEpsilon;
		}
	}

	/**
	 * Both styles use the same gray text and bordered background and differ only in the text: 0
	 * shows the already-following string and 2 shows the mutual string.
	 */
	private void switchStyleForAttention(TextView textView, int status){
		if(status == 0){
			textView.setText(context.getResources().getString(R.string.already_attention));
			textView.setTextColor(context.getResources().getColor(R.color.gray));
			textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
		}else if(2 == status){
			textView.setText(context.getResources().getString(R.string.text_mutual_attention));
			textView.setTextColor(context.getResources().getColor(R.color.gray));
			textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
		}
	}

	public void setOnClickCallback(OnClickCallback onClickCallback){
		this.onClickCallback = onClickCallback;
	}
	
	/**
	 * Receives the clicked view, which is either the avatar or the status label, and the row
	 * position captured at bind time.
	 */
	public interface OnClickCallback {
		public void onClick(View v, int position);
	}

	private String getKeyAlpha() {
		return keyAlpha;
	}

	private String getKeyDelta() {
		return keyDelta;
	}

	private String getKeyBravo() {
		return keyBeta;
	}

	private String getKeyCharlie() {
		return keyGamma;
	}

	private String getKeyEpsilon() {
		return keyEpsilon;
	}

	private void setKeyAlpha(String keyAlpha) {
		this.keyAlpha = keyAlpha;
	}

	private void setKeyDelta(String keyDelta) {
		this.keyDelta = keyDelta;
	}

	private void setKeyBravo(String keyBeta) {
		this.keyBeta = keyBeta;
	}

	private void setKeyCharlie(String keyGamma) {
		this.keyGamma = keyGamma;
	}

	private void setKeyEpsilon(String keyEpsilon) {
		this.keyEpsilon = keyEpsilon;
	}

}
