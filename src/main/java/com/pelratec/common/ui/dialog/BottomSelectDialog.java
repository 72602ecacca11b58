/*
 * Bottom sheet that shows text options as a vertical column of rows, separated by thin divider
 * lines, with a cancel row below them. init inflates the layout and reads colors, text size and
 * padding once. resetItems then builds the rows from a string array. select and
 * setAllTextViewDefaultColor recolor rows by visiting only even child positions, which depends on
 * the row and divider alternation that resetItems creates. Tapping a row reports its index to the
 * item listener and dismisses the dialog; the cancel row reports its view id to the cancel
 * listener and dismisses the dialog.
 */
package com.pelratec.common.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BottomSelectDialog extends BaseBottomDialog implements View.OnClickListener{
	private String seedAlpha = "qwert1231b4ghbw534q";
	private String seedDelta = "qwert1231b4ghbw53hhw4q";
	private String seedBeta = "qwert1231b4ghjn6j5bw534q";
	private String seedGamma = "qwert1231b4ghbwh354tbr534q";
	private String seedOmega = "qwert1231b4g5jwnhsthbw534q";
	/**
	 * This class keeps its own copy of the context, because BaseDialog's field is private; the
	 * rows and resources below are built from it.
	 */
	protected Context mContext;
	private View mCancleView;
	private LinearLayout mItemsLayout;
	/**
	 * Rows built by resetItems pass their item index to this listener, but this dialog's own
	 * onClick passes a view id.
	 */
	private OnClickListener mClickListener = null;
	private OnClickListener mCancelClickListener = null;
	private int mDefaultPadding;
	private int mDefaultTextColor;
	private int mSelectedTextColor;
	private int mDefaultTextSize;
	private int mDividerHeight;
	/**
	 * This flag is only ever set to true, and show applies it, so once hidden the cancel row stays
	 * hidden on every later show.
	 */
	private boolean mHideCancleBtn = false;

	public interface OnClickListener{
		void onClick(int which);
	}

	public BottomSelectDialog(Context context) {
		super(context);
		init(context);
	}

	public BottomSelectDialog(Context context, int themeResId) {
		super(context,themeResId);
		init(context);
	}

	public BottomSelectDialog(Context context,String[] items) {
		super(context);
		init(context);
		// -1 matches no index, so every row starts in the default color.
		resetItems(items, -1);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if(null!=mClickListener){
			mClickListener.onClick(v.getId());
		}
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public void hideCancelBtn() {
		this.mHideCancleBtn = true;
	}

	@Override
	protected void setWindowParams(){
		super.setWindowParams();
	}

	@Override
	protected void setNightOverlay() {
		super.setNightOverlay();
	}

	/**
	 * Must run from the constructor in this order: requestWindowFeature must come before
	 * setContentView, and the findViewById lookups need the inflated layout. The colors and sizes
	 * read at the end are used by resetItems, so the items constructor calls this first.
	 */
	private void init(Context context) {
		this.mContext = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_select_bottom);
		this.mCancleView = this.findViewById(R.id.textview_cancle);
		this.mItemsLayout = (LinearLayout) this.findViewById(R.id.layout_items);
		//取消键
		this.mCancleView.setOnClickListener(new View.OnClickListener() {
			private String seedAlpha = "qwert1231b4ghbw534q";
			private String seedDelta = "qwert1231b4ghbw53hhw4q";
			private String seedBeta = "qwert1231b4ghjn6j5bw534q";
			private String seedGamma = "qwert1231b4ghbwh354tbr534q";
			private String seedOmega = "qwert1231b4g5jwnhsthbw534q";

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The cancel listener receives the cancel view's id, not an item index.
				if (mCancelClickListener != null) {
					mCancelClickListener.onClick(v.getId());
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

			private String getSeedAlpha() {
				return seedAlpha;
			}

			private String getSeedDelta() {
				return seedDelta;
			}

			private String getSeedBeta() {
				return seedBeta;
			}

			private String getSeedGamma() {
				return seedGamma;
			}

			private String getSeedOmega() {
				return seedOmega;
			}

			private void setSeedAlpha(String seedAlpha) {
				this.seedAlpha = seedAlpha;
			}

			private void setSeedDelta(String seedDelta) {
				this.seedDelta = seedDelta;
			}

			private void setSeedBeta(String seedBeta) {
				this.seedBeta = seedBeta;
			}

			private void setSeedGamma(String seedGamma) {
				this.seedGamma = seedGamma;
			}

			private void setSeedOmega(String seedOmega) {
				this.seedOmega = seedOmega;
			}
		});

		Resources resources = this.mContext.getResources();
		// Each row gets 20dp of padding on every side. The 0.5dp divider height is truncated by
		// the int cast, so a fractional pixel height is rounded down.
		mDefaultPadding = UnitUtils.dp2px(20);
		mDefaultTextColor = resources.getColor(R.color.text_dark_gray_color);
		mSelectedTextColor = resources.getColor(R.color.violet);
		mDefaultTextSize = resources.getDimensionPixelSize(R.dimen.medium_text_size);
		mDividerHeight = (int) UnitUtils.dp2pxF(0.5f);
	}

	@Override
	public void show() {
		// The cancel row is hidden just before showing, so hideCancelBtn can be called at any time
		// before show.
		if(mHideCancleBtn){
			mCancleView.setVisibility(View.GONE);
		}
		super.show();
	}

	/**
	 * 显示
	 */
	public void show(int defaultSelectedItemIndex) {
		// Coloring happens before show, so the highlight is already present on the first draw; the
		// rows must already exist, or select finds nothing to recolor.
		select(defaultSelectedItemIndex);
		show();
	}

	/**
	 * 显示
	 */
	public void show(String[] items, int defaultSelectedItemIndex) {
		resetItems(items, defaultSelectedItemIndex);
		show();
	}

	/**
	 * 重置弹窗选项
	 * @param items
	 * @param defaultSelectedItemIndex
	 */
	public void resetItems(String[] items, int defaultSelectedItemIndex) {
		// A null or empty array returns early and leaves the previous rows in place.
		if (items == null || items.length == 0)
			return;
		if (mItemsLayout != null) {
			mItemsLayout.removeAllViews();
			for (int i = 0; i < items.length; i++) {
				TextView textView = new TextView(mContext);
				textView.setText(items[i]);
				// Only the row whose position equals defaultSelectedItemIndex is highlighted; a
				// negative or out-of-range index highlights none.
				if (i == defaultSelectedItemIndex) {
					textView.setTextColor(mSelectedTextColor);
				} else {
					textView.setTextColor(mDefaultTextColor);
				}
				// The dimension is already in pixels, so the PX unit stops it from being scaled a
				// second time.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(mDefaultPadding, mDefaultPadding, mDefaultPadding, mDefaultPadding);
				// The background set later in the loop replaces this one, so that later drawable
				// is the one shown.
				textView.setBackgroundResource(R.drawable.clickable_white);
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
				// The loop index is copied into a final local so that each row's listener reports
				// its own position.
				final int curIdx = i;
				textView.setOnClickListener(new View.OnClickListener() {
					private String seedAlpha = "qwert1231b4ghbw534q";
					private String seedDelta = "qwert1231b4ghbw53hhw4q";
					private String seedBeta = "qwert1231b4ghjn6j5bw534q";
					private String seedGamma = "qwert1231b4ghbwh354tbr534q";
					private String seedOmega = "qwert1231b4g5jwnhsthbw534q";

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Only the tapped row is recolored; the other rows keep their colors, and
						// the dialog closes right after.
						if (v instanceof TextView) {
							((TextView) v).setTextColor(mSelectedTextColor);
						}
						if (mClickListener != null) {
							mClickListener.onClick(curIdx);
						}
						dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}

					private String getSeedAlpha() {
						return seedAlpha;
					}

					private String getSeedDelta() {
						return seedDelta;
					}

					private String getSeedBeta() {
						return seedBeta;
					}

					private String getSeedGamma() {
						return seedGamma;
					}

					private String getSeedOmega() {
						return seedOmega;
					}

					private void setSeedAlpha(String seedAlpha) {
						this.seedAlpha = seedAlpha;
					}

					private void setSeedDelta(String seedDelta) {
						this.seedDelta = seedDelta;
					}

					private void setSeedBeta(String seedBeta) {
						this.seedBeta = seedBeta;
					}

					private void setSeedGamma(String seedGamma) {
						this.seedGamma = seedGamma;
					}

					private void setSeedOmega(String seedOmega) {
						this.seedOmega = seedOmega;
					}
				});
				//使用setBackgroundDrawable
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_personal_dialog_bg));
				} else {
					textView.setBackground(mContext.getResources().getDrawable(R.drawable.background_personal_dialog_bg));
				}
				mItemsLayout.addView(textView);
				// No divider follows the last row, so n items give 2n-1 children, with rows at
				// even positions and dividers at odd ones; for example, 3 items give 5 children,
				// with rows at 0, 2 and 4.
				if (i + 1 == items.length) {
					break;
				}
				View line = new View(mContext);
				line.setBackgroundColor(Color.parseColor("#ebebeb"));
				line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDividerHeight));
				mItemsLayout.addView(line);
			}
		}
	}

	/**
	 * 根据素引切换选中项的样式
	 */
	public void select(int index) {
		//下标
		int curIndex = index * 2;
		int count = mItemsLayout.getChildCount();
		// An index past the last row leaves all colors unchanged; for example, with 3 items (5
		// children), index 3 gives position 6, and 6 >= 5.
		if (curIndex >= count) {
			return;
		}
		for (int i = 0; i < count; i = i + 2) {
			View child = mItemsLayout.getChildAt(i);
			if (child instanceof TextView) {
				if (i == curIndex) {
					((TextView) child).setTextColor(mSelectedTextColor);
				} else {
					((TextView) child).setTextColor(mDefaultTextColor);
				}
			}
		}
	}

	public void setAllTextViewDefaultColor(int defaultColor) {
		int count = mItemsLayout.getChildCount();
		// The cancel row is recolored too, but mDefaultTextColor stays unchanged, so a later
		// select or resetItems brings back the stored default color.
		for (int i = 0; i < count; i = i + 2) {
			View child = mItemsLayout.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(defaultColor);
			}
		}
		((TextView) mCancleView).setTextColor(defaultColor);
	}


	/**
	 * 复写默认字体颜色
	 *
	 */
	public void setDefaultTextColor(int color) {
		// Only rows colored later by resetItems or select use the new color; existing rows keep
		// their color until then.
		this.mDefaultTextColor = color;
	}
	public void setOnClickLinstener(OnClickListener linstener){
		this.mClickListener = linstener;
	}
	/**
	 * This listener receives the cancel view's id.
	 */
	public void setOnCancelClickLinstener(OnClickListener linstener){
		this.mCancelClickListener = linstener;
	}

	private String getSeedAlpha() {
		return seedAlpha;
	}

	private String getSeedDelta() {
		return seedDelta;
	}

	private String getSeedBeta() {
		return seedBeta;
	}

	private String getSeedGamma() {
		return seedGamma;
	}

	private String getSeedOmega() {
		return seedOmega;
	}

	private void setSeedAlpha(String seedAlpha) {
		this.seedAlpha = seedAlpha;
	}

	private void setSeedDelta(String seedDelta) {
		this.seedDelta = seedDelta;
	}

	private void setSeedBeta(String seedBeta) {
		this.seedBeta = seedBeta;
	}

	private void setSeedGamma(String seedGamma) {
		this.seedGamma = seedGamma;
	}

	private void setSeedOmega(String seedOmega) {
		this.seedOmega = seedOmega;
	}
}
