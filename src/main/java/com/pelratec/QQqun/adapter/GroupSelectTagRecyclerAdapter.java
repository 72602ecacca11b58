/*
 * Shows a tag-picking list that mixes section titles with checkable tags. The checked state of
 * each adapter position is kept in the public record array. setCheck toggles one position and
 * rebinds all rows, while getCheckAllTag, isSelect, isFullMainTag and isFullSubTag read the
 * checked positions back and look up their items. Because the state is keyed by position, any
 * change to the item order needs clearState, or the flags will point at other items.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratec.QQqun.bean.GroupSelectTag;
import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.QQqun.bean.SelectTagData;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */
public class GroupSelectTagRecyclerAdapter extends BaseRecyclerAdapter<Object> {

	//标签项
	private static final int TYPE_TAG = 0;
	//标签分类标题
	private static final int TYPE_TITLE = 1;

	public GroupSelectTagRecyclerAdapter(Context context) {
		super(context);
	}

	/**
	 * Picks the row type from the item's class, and any other object falls back to the base
	 * adapter's type.
	 */
	@Override
	public int getItemViewType(int position) {
		Object data = getItemData(position);
		if (data instanceof GroupTag) {
			return TYPE_TAG;
		}else if(data instanceof SelectTagData) {
			return TYPE_TITLE;
		}
		return super.getItemViewType(position);
	}

	@Override
	protected void bindData(BaseViewHolder holder, int i) {
		Object data = getItemData(i);
		if(data instanceof GroupSelectTag){
			CheckBox checkBox = (CheckBox) holder.getView(R.id.check_tag);
			GroupTag tag = ((GroupSelectTag) data).tag;
			// Positions never stored read as false, so a tag stays unchecked until setCheck
			// toggles it.
			checkBox.setChecked(record.get(i));
			// Both branches set a color because a recycled row would otherwise keep the color from
			// its last bind.
			if(checkBox.isChecked()){
				checkBox.setTextColor(Color.parseColor("#4837BC"));
			}else{
				checkBox.setTextColor(Color.parseColor("#666666"));
			}
			checkBox.setText(tag.name);
			holder.bindClickListener(holder.itemView);
		}else if(data instanceof SelectTagData) {
			TextView title1 = (TextView)holder.getView(R.id.main_tag);
			TextView title2 = (TextView)holder.getView(R.id.tip);
			SelectTagData tagData = (SelectTagData) data;
			title1.setText(tagData.title1);
			title2.setText(tagData.title2);
		}
	}

	/**
	 * Maps adapter position to checked flag, and an absent key means unchecked.
	 */
	public SparseBooleanArray record = new SparseBooleanArray();

	@Override
	public int getLayoutId(int viewType) {
		switch (viewType) {
		case TYPE_TAG:
			return R.layout.layout_item_select_tag;
		case TYPE_TITLE:
			return R.layout.layout_select_tag_title;
		}
		// An unknown view type gets 0, which is no layout.
		return 0;
	}

	public void clearState(){
		record.clear();
	}
	/**
	 * Flips the flag at a position and returns the new value. The first call on position 4 stores
	 * and returns true, and a second call returns false.
	 */
	public boolean setCheck(int position){
		boolean before = record.get(position,false);
		record.put(position,!before);
		notifyDataSetChanged();
		return !before;
	}
	/**
	 * Walks every position in order, so the checked tags come back in list order.
	 */
	public List<GroupSelectTag> getCheckAllTag(){
		List<GroupSelectTag> list = new ArrayList<>();
		int all = getItemCount();
		for(int i = 0;i<all;i++){
			Object data = getItemData(i);
			if(data instanceof GroupSelectTag){
				GroupSelectTag selectTag = (GroupSelectTag) data;
				if(record.get(i)){
					list.add(selectTag);
				}
			}
		}
		return list;
	}
	public boolean isSelect(String name){
		// Visits only positions that have ever been toggled. Those toggled back off are stored as
		// false and skipped by the get check.
		int checks = record.size();
		for(int i = 0;i<checks;i++){
			int position = record.keyAt(i);
			if(record.get(position)){
				Object data = getItemData(position);
				if(data instanceof GroupSelectTag){
					String tagName = ((GroupSelectTag) data).tag.name;
					// name is the receiver here, so it must be non-null once any checked tag is
					// reached.
					if(name.equals(tagName)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否有一个主标签
	 */
	public boolean isFullMainTag(){
		int checks = record.size();
		for(int i = 0;i<checks;i++){
			int position = record.keyAt(i);
			if(record.get(position)){
				Object data = getItemData(position);
				if(data instanceof GroupSelectTag){
					int type = ((GroupSelectTag) data).type;
					// A type of 1 marks a main tag, and one checked main tag is enough to return
					// true.
					if(type == 1){
						return true;
					}
				}
			}
		}
		return false;
	}
	public boolean isFullSubTag(){
		int checks = record.size();
		int count = 0;
		for(int i = 0;i<checks;i++){
			int position = record.keyAt(i);
			if(record.get(position)){
				Object data = getItemData(position);
				if(data instanceof GroupSelectTag){
					int type = ((GroupSelectTag) data).type;
					if(type == 2){
						count++;
						// Returns as soon as the third checked tag of type 2 is found. Fewer than
						// three gives false.
						if(count >= 3){
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean isCheck(int position){
		return record.get(position);
	}
}
