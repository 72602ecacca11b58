/*
 * Shows recent user avatars plus a user-count item inside a scroll view. All items live in one
 * FrameLayout: the count item is created first, and each later avatar is inserted just before it.
 * The count item therefore stays the last child and is drawn on top. When the children would
 * exceed nine, the oldest avatar at index 0 is dropped before the new one is added.
 */
package com.pelratec.videoaward.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.utils.ReaderImageLoader;

/**
 * 有新用户加入时显示新头像队列执行逻辑
 */
public class ChatRoomUserQueue extends ScrollView {

    /**
     * Compared with the total child count, which includes the count item, so at most eight avatars
     * remain. With 8 avatars plus the count item (9 children), a new avatar first removes the
     * oldest, leaving 8, and is then added to make 9 again.
     */
    private static final int MAX_USER_COUNT = 8;

    private static final int TYPE_USER_NUM = 2;
    private static final int TYPE_USER_HEAD = 1;
    private FrameLayout container;
    private int dp1;

    public ChatRoomUserQueue(Context context) {
        this(context, null);
    }

    public ChatRoomUserQueue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomUserQueue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        dp1 = getResources().getDimensionPixelSize(R.dimen.dp1);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(root, layoutParam);

        container = new FrameLayout(context);
        root.addView(container, layoutParam);

        // The count item must go in first. enqueue always inserts before the last child, and on
        // this first call, with no children, it passes index -1, which appends.
        View child = createItem(TYPE_USER_NUM); // 显示用户个数的提示
        enqueue(child);
    }

    /**
     * 增加一个新的用户头像
     */
    public void addUser(String userHead) {
        View item = createItem(TYPE_USER_HEAD);
        ImageView imgHead = (ImageView) item.findViewById(R.id.img_user_head);
        ReaderImageLoader.getInstance().displayImage(userHead, imgHead, ImageDisplayOptions.userHeadOptions);
        enqueue(item);
    }

    /**
     * 刷新用户个数
     */
    public void refreshUserCount(int userCount) {
        // The count item is the last child. With no avatars yet, there is only one child, and the
        // new count is ignored.
        if (container.getChildCount() > 1) {
            View child = container.getChildAt(container.getChildCount() - 1);
            TextView txtUserCount = (TextView) child.findViewById(R.id.txt_user_count);
            txtUserCount.setText(Integer.toString(userCount));
        }
    }

    // 从队尾进入
    private void enqueue(View child) {
        // 超过最大列表个数
        if (container.getChildCount() > MAX_USER_COUNT) {
            dequeue();
        }

        container.addView(child, container.getChildCount() - 1);
    }

    // 从队头移除
    private void dequeue() {
        int nofUser = container.getChildCount() - 1;
        if (nofUser > 0) {
            View child = container.getChildAt(0);
            container.removeView(child);
        }
    }

    // item就2种，用户头像或者人数提示
    private View createItem(int type) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_char_root_user, null, false);
        View txtUserCount = item.findViewById(R.id.txt_user_count);
        View imgUserHead = item.findViewById(R.id.img_user_head);
        if (type == TYPE_USER_NUM) {
            txtUserCount.setVisibility(View.VISIBLE);
            imgUserHead.setVisibility(View.GONE);
        } else if (type == TYPE_USER_HEAD) {
            txtUserCount.setVisibility(View.GONE);
            imgUserHead.setVisibility(View.VISIBLE);
        }
        return item;
    }
}
