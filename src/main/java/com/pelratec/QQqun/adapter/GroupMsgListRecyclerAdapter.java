/*
 * Binds group messages into list rows showing avatar, nickname, content and a formatted time, and
 * a tap on the avatar opens that user's profile. The member permission object passed to setOa
 * decides whether the more-options button is made visible, and setting it rebinds every row.
 * removeItemByMid deletes the first message with a matching mid.
 */
package com.pelratec.QQqun.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.GroupMemberOA;
import com.pelratec.QQqun.bean.GroupMsg;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.utils.ReaderImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupMsgListRecyclerAdapter extends BaseRecyclerAdapter<GroupMsg> {

	/**
	 * Permission info for the current viewer. It is null until setOa is called, and while it is
	 * null this adapter never makes the more-options button visible.
	 */
	private GroupMemberOA oa;
	public GroupMsgListRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindData(BaseViewHolder holder, int i) {
		GroupMsg msg = getItemData(i);

		CircleImageView head = (CircleImageView) holder.getView(R.id.img_user_head);
		TextView name = (TextView) holder.getView(R.id.user_name);
		TextView desc = (TextView) holder.getView(R.id.msg_date);
		TextView msgContent = (TextView) holder.getView(R.id.msg_content);
		ImageView imageBtnMoreSelect = (ImageView) holder.getView(R.id.image_btn_more_select);
		ReaderImageLoader.getInstance().displayImage(msg.avatarUrl, head, ImageDisplayOptions.userHeadOptions);
		name.setText(msg.nickname);
		msgContent.setText(msg.content);
		// createtime is treated as seconds since the epoch. Multiplying by the long 1000L keeps
		// the product from overflowing int, so 1700000000 seconds becomes 1700000000000 ms.
		Date date = new Date(msg.createtime*1000L);
		SimpleDateFormat df = null;
		String mDateTime = "";
		// A new formatter is built on every bind. It uses the device's default time zone and
		// prints month, day and 24-hour time, such as 03月07日 14:05.
		df = new SimpleDateFormat("MM月dd日 HH:mm");
		mDateTime = df.format(date);
		desc.setText(mDateTime);
		head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mContext is cast to Activity, so the adapter has to be created with an Activity
				// context or this tap throws ClassCastException.
				OtherPersonDetailActivity.openActivity((Activity)mContext,msg.userid);
			}
		});
		holder.bindClickListener(imageBtnMoreSelect);
		if (oa != null && oa.hasManageLeavePermission()) {
			imageBtnMoreSelect.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.layout_item_group_msg;
	}

	/**
	 * Scans by message id and skips null rows. Only the first match is removed, and the loop stops
	 * right after it so it never reads past the shrunken list.
	 */
	public void removeItemByMid(long mid) {
		int size = getItemCount();
		for (int i = 0; i < size; i++) {
			GroupMsg msg = getItemData(i);
			if (msg == null) {
				continue;
			}
			if (msg.mid == mid) {
				removeItemData(msg);
				break;
			}
		}
	}

	public void setOa(GroupMemberOA oa) {
		this.oa = oa;
		notifyDataSetChanged();
	}
}
