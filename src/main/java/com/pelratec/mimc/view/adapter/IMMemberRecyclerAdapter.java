/*
 * Builds a group member list in two sections: owners and managers first under one header, then
 * ordinary members under another. Header rows are stored as Integer values, and person rows as
 * GetGroupMemberResultData. addManager and addMembers can be called in either order, and each
 * splices its rows in so that the manager section stays first. memberSize and managerSize build up
 * across calls for the header counts, and reset clears them along with the rows.
 */
package com.pelratec.mimc.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.mimc.chat.IMConstant;
import com.pelratec.mimc.mapping.GetGroupMemberResultData;
import com.utils.ReaderImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IMMemberRecyclerAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * These values serve both as view types and as the Integer header markers stored in the list.
     * Marker 1 is the manager header and marker 2 is the member header, and both markers get view
     * type TYPE_TITLE.
     */
    public static final int TYPE_TITLE = 0x01;
    public static final int TYPE_MEMBER = 0x02;

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * These are running totals of people added since the last reset, not row counts. The headers
     * display them.
     */
    private int memberSize = 0;
    private int managerSize = 0;
    /**
     * Read once at construction, and null when no user is logged in. bindData uses it to hide the
     * add-friend button.
     */
    private String mUserId;
    public IMMemberRecyclerAdapter(Context context) {
        super(context);
        if (UCManager.ins().isLogin()) {
            PersonalInfo pInfo = UCManager.ins().getPersonalInfo();
            if (null != pInfo) {
                mUserId = pInfo.mUserId;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any Integer row is a header, whatever its value.
        Object item = getItemData(position);
        if (item instanceof GetGroupMemberResultData) {
            return TYPE_MEMBER;
        } else if (item instanceof Integer) {
            return TYPE_TITLE;
        }
        return super.getItemViewType(position);
    }

    public void reset() {
        memberSize = 0;
        managerSize = 0;
        clearAll();
    }

    /**
     * members must not be null. memberSize grows before the rows are added, so a header bound
     * afterwards shows the new total. For example, from [1, owner, manager], adding [m1, m2] finds
     * a manager as the last row, so it appends marker 2 and then the members: [1, owner, manager,
     * 2, m1, m2], with memberSize 2. When the last row is already marker 2, or when the list
     * starts with marker 2, the members are simply appended.
     */
    public void addMembers(List<GetGroupMemberResultData> members) {
        List<Object> data = new ArrayList<>();
        data.addAll(members);
        int itemCount = getItemCount();
        memberSize += members.size();
        if (itemCount == 0) { //新增
            //只有成员
            addItemData(TYPE_MEMBER);
            addAllData(data);
            return;
        } else { //本地已经有数据了
            Object item = getItemData(0); //判断首条
            if (item instanceof Integer) {
                int type = (int) item;
                if (type == TYPE_TITLE) { //首条是标题
                    //管理员在前
                    Object lastItem = getItemData(itemCount - 1);
                    if (lastItem instanceof Integer) {
                        //最后一条是标题
                        if ((int) lastItem == TYPE_TITLE) {
                            addItemData(TYPE_MEMBER);
                        }
                        addAllData(data);
                        return;
                    }
                    GetGroupMemberResultData lastManager = (GetGroupMemberResultData) lastItem;
                    if (lastManager.roleId == IMConstant.ROLE_MANAGER || lastManager.roleId == IMConstant.ROLE_OWNER) {
                        //如果最后一条是管理员
                        addItemData(TYPE_MEMBER);
                        addAllData(data);
                    } else if (lastManager.roleId == IMConstant.ROLE_MEMBER) {
                        //如果最后一条也是普通成员
                        addAllData(data);
                    }
                } else if (type == TYPE_MEMBER) {
                    //首条是成员
                    addAllData(data);
                }
            }
        }
    }


    /**
     * Managers always end up ahead of the member section. For example, [1, a, 2, m1] plus [b]
     * gives split 2 and [1, a, b, 2, m1]. If the list starts with the member header, the manager
     * header and the managers go in at index 0: [2, m1] plus [a] becomes [1, a, 2, m1].
     */
    public void addManager(List<GetGroupMemberResultData> managers) {
        List<Object> data = new ArrayList<>();
        data.addAll(managers);
        int itemCount = getItemCount();
        managerSize += managers.size();
        if (itemCount == 0) { //新增
            //只有管理员
            addItemData(TYPE_TITLE);
            addAllData(data);

        } else { //本地已经有数据了
            Object item = getItemData(0); //判断首条
            if (item instanceof Integer) { //首条是标题
                int type = (Integer) item;
                if (type == TYPE_TITLE) {
                    // split ends as the index of the member header or first roleId 1 row. When there
                    // is none, it ends as itemCount.
                    int split = itemCount; //成员标题或首个普通成员的位置，没有则为末尾
                    // The loop starts at 1 because index 0 is the manager header itself.
                    for (int i = 1; i < itemCount; ++i) {
                        Object object = getItemData(i);
                        if (object instanceof Integer) {
                            split = i;
                            break;
                        }
                        if (object instanceof GetGroupMemberResultData) {
                            GetGroupMemberResultData result = (GetGroupMemberResultData) object;
                            if (result.roleId == IMConstant.ROLE_MEMBER) { //遇到群成员了
                                split = i;
                                break;
                            }
                        }
                    }

                    insertAllItemData(split, data);
                } else if (type == TYPE_MEMBER) {
                    //首条是成员,则需要加上标题
                    data.add(0, TYPE_TITLE);
                    insertAllItemData(0, data);
                }
            }
        }
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_MEMBER) {
            ImageView user_head = viewHolder.getView(R.id.img_user_head);
            TextView user_name = viewHolder.getView(R.id.txt_user_name);
            TextView add_friend = viewHolder.getView(R.id.btn_add_friend);

            // This cast holds because TYPE_MEMBER is returned only for GetGroupMemberResultData.
            GetGroupMemberResultData item = (GetGroupMemberResultData) getItemData(position);
            user_name.setText(item.nickname);

            // The click is bound even when the button is about to be hidden.
            viewHolder.bindClickListener(add_friend);
            ReaderImageLoader.getInstance().displayImage(item.portraitUrl, user_head, ImageDisplayOptions.userHeadOptions);
            if (TextUtils.isEmpty(mUserId)) { //为空
                add_friend.setVisibility(View.GONE);
            } else if (mUserId.equals("" + item.userId)) { //和当前用户id一致
                add_friend.setVisibility(View.GONE);
            } else {
                add_friend.setVisibility(View.VISIBLE);
            }
        } else if (itemViewType == TYPE_TITLE) {
            TextView title = viewHolder.getView(R.id.title);
            // The stored marker chooses both the label and the count. For example, marker 1 with
            // managerSize 3 shows the manager label with (3).
            int type = (int) getItemData(position);
            if (type == TYPE_TITLE) {
                title.setText("群主/管理员（" + managerSize + "）");
            } else if (type == TYPE_MEMBER) {
                title.setText("群成员（" + memberSize + "）");
            }
        }

    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_MEMBER:
                return R.layout.layout_item_mimc_chat_menber_bubble;
            case TYPE_TITLE:
                return R.layout.layout_item_mimc_chat_memeber_title;
        }
        return 0;
    }
}
