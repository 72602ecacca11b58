/*
 * Builds a horizontal row of entry tiles inside a grid RecyclerView and routes each tile's click
 * to another screen. The constructor stores mEnter and inflates the layout, then initPushAdapter
 * sets up the grid, the spacing, the tile list and the click handler. With ENTER_DISCOVER there
 * are three columns and a third tile for book lists; any other value gives two columns and two
 * tiles. Tapping the group tile checks login first and opens the login screen when the user is not
 * signed in.
 */
package com.pelratec.common.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.QQqun.activity.GroupFiltrateActivity;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.AwardViewAdapter;
import com.pelratec.common.bean.AwardViewData;
import com.pelratec.community.view.activity.BookListPrefectureActivity;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.videoaward.view.activity.AwardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区、发现页 ----领取福利，加入群组  (ENTER_COMMUNITY 、ENTER_DISCOVER)
 */
public class AwardView extends LinearLayout {

    private Context mContext;
    /**
     * Read again in initPushAdapter and in the item decoration. Only ENTER_DISCOVER is tested, so
     * ENTER_COMMUNITY and any unknown value behave the same.
     */
    private int mEnter; //进入该页面的不同位置，不同显示
    private RecyclerView mRvAward;
    private AwardViewAdapter mAwardAdapter = null;

    public static final int ENTER_COMMUNITY = 1;
    public static final int ENTER_DISCOVER = 2;

    public AwardView(Context context, int enter) {
        super(context);

        this.mEnter = enter;
        this.mContext = context;

        // With a null context nothing is inflated and mAwardAdapter stays null, so getSize returns
        // 0.
        if (null != mContext) {
            inflate(mContext, R.layout.layout_award_view, this);
            mRvAward = findViewById(R.id.recycler_card_view);
            initPushAdapter();
        }
    }

    private void initPushAdapter() {
        if (mRvAward == null)
            return;

        // The span equals the number of tiles added below (3 or 2), so every tile sits in a single
        // row.
        int span = mEnter == ENTER_DISCOVER ? 3 : 2;
        GridLayoutManager manager = new GridLayoutManager(mContext,  span);

        // Each item takes one column, so with span equal to the item count the tiles fill exactly
        // one row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            //每一项都占1列
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        mRvAward.addItemDecoration(new RecyclerView.ItemDecoration() {
            //使用Rect对象来指定View周围的矩形区域
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.getSpanSize();
                lp.getSpanIndex();
                // The adapter position decides whether a tile is at an outer edge or between two
                // tiles.
                int childPosition = mRvAward.getChildAdapterPosition(view);
                int span = mEnter == ENTER_DISCOVER ? 3 : 2;
                UnitUtils.dp2px(13);
                int d14 = UnitUtils.dp2px(14);
                int d10 = UnitUtils.dp2px(10);

                // Two columns: tile 0 gets 14dp left and 7dp right, tile 1 gets 7dp left and 14dp
                // right, so the inner gap is 7+7=14dp. Three columns: the outer edges get 14dp and
                // each inner gap is 5+5=10dp. Positions not listed get no offsets here.
                if(span == 2) {
                    if (childPosition == 0) {
                        outRect.left = d14;
                        outRect.right = d14 / 2;
                    }else if(childPosition == 1){
                        outRect.left = d14 / 2;
                        outRect.right = d14;
                    }
                }else if(span == 3){
                    if (childPosition == 0) {
                        outRect.left = d14;
                        outRect.right = (d10/2);
                    }else if(childPosition == 1){
                        outRect.left = outRect.right = d10/ 2;
                    }else if(childPosition == 2){
                        outRect.left = d10 / 2;
                        outRect.right = d14;
                    }

                }

            }
        });

        // The order of this list fixes the positions that onItemClick tests: 0 is the reward tile,
        // 1 the group tile and 2 the book-list tile.
        List<Object> listData = new ArrayList<>();

        listData.add(new AwardViewData("领取福利", R.drawable.ic_get_box));
        listData.add(new AwardViewData(mContext.getResources().getString(R.string.discover_jalvabex_group_text), R.drawable.ic_get_group));
        if(mEnter == ENTER_DISCOVER) {
            listData.add(new AwardViewData("书单推荐", R.drawable.ic_get_booklist));
        }

        mAwardAdapter = new AwardViewAdapter(mContext, listData);
        mRvAward.setFocusable(false);
        mRvAward.setAdapter(mAwardAdapter);
        mRvAward.setLayoutManager(manager);

        mAwardAdapter.setOnItemClickListener(new AwardViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到领取福利界面
                if(position == 0) {

                    // The cast assumes the view was built with an Activity context. goLogin checks
                    // this with instanceof, but this branch does not.
                    AwardActivity.openActivity((Activity)mContext);

                }else if(position == 1) {
                    //跳转到加我们的QQ群界面
                    if(UCManager.ins().isLogin()) {
                        GroupFiltrateActivity.openActivity((Activity)mContext);
                    }else {
                        goLogin();
                    }

                }else if(position == 2) {
                    //跳转到书单推荐界面
                    BookListPrefectureActivity.openActivity((Activity) mContext);
                    // The click is logged as an analytics event after the book-list screen is
                    // opened.
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_booklistfind");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }

    /**
     * Gives 2 or 3 once set up, or 0 when no adapter was made.
     */
    public int getSize() {
        return mAwardAdapter == null ? 0 : mAwardAdapter.getItemCount();
    }

    private void goLogin() {
        // With a non-Activity context nothing happens, so the tap is silently ignored.
        if(mContext instanceof Activity) {
            LoginActivity.openLoginActivity((Activity) mContext);
        }
    }
}
