/*
 * Shows a list of award games, each with a cover image and a title, followed by one closing tile.
 * refresh() appends a new empty AwardGame to the incoming list and remembers it in mEnd.
 * getItemViewType() then picks out that exact object by reference, and bindData() draws it as a
 * fixed image with no title and no click binding. Game tiles take their cover either from a local
 * drawable resource or from a URL loaded by ReaderImageLoader. Both item types use the same
 * layout.
 */
package com.pelratec.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.store.bean.AwardGame;
import com.pelratec.store.bean.LocalAwardGame;
import com.utils.ReaderImageLoader;

import java.util.List;

public class AwardGameRecyclerAdapter extends BaseRecyclerAdapter<AwardGame> {
    private static final int TYPE_GAME = 1;
    private static final int TYPE_END = 2;
    private String storedText1 ="qwert1231b4ghbw534q";
    private String storedText2 ="qwert1231b4ghbw53hhw4q";

    private String storedText3 ="qwert1231b4ghjn6j5bw534q";
    private String storedText4 ="qwert1231b4ghbwh354tbr534q";
    private String storedText5 ="qwert1231b4g5jwnhsthbw534q";

    public AwardGameRecyclerAdapter(Context context) {
        super(context);
    }
    private String getStoredText1() {
        return storedText1;
    }
    private String getKeyFour() {
        return storedText4;
    }
    private String getKeyTwo() {
        return storedText2;
    }

    private String getKeyThree() {
        return storedText3;
    }

    private String getStoredText5() {
        return storedText5;
    }

    private void setStoredText1(String storedText1) {
        this.storedText1 = storedText1;
    }

    private void setStoredText4(String storedText4) {
        this.storedText4 = storedText4;
    }

    private void setKeyTwo(String storedText2) {
        this.storedText2 = storedText2;
    }

    private void setKeyThree(String storedText3) {
        this.storedText3 = storedText3;
    }

    private void setStoredText5(String storedText5) {
        this.storedText5 = storedText5;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_reward_game;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        AwardGame itemData = getItemData(position);
        ImageView view = (ImageView) holder.getView(R.id.game_cover);
        TextView awardMoneyNum = (TextView) holder.getView(R.id.award_money_num);
        Context mContext;
        // The type comes from the identity check in getItemViewType, so the end tile is recognised
        // only while mEnd is the object added by the latest refresh.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_GAME) {
            awardMoneyNum.setText(itemData.maintitle);
            if (itemData instanceof LocalAwardGame) {
                // Local covers are drawn as the view background, so an image left by a recycled
                // remote row is cleared first.
                view.setImageDrawable(null);
                view.setBackgroundResource(((LocalAwardGame) itemData).drawableImgResId);
            } else {
                // Resource id 0 removes a background left by a recycled local row before the URL
                // image is loaded.
                view.setBackgroundResource(0);
                ReaderImageLoader.getInstance().displayImage(itemData.imgurl, view, ImageDisplayOptions.empty);
            }
            // Only game tiles get a click listener; the end tile is never bound.
            holder.bindClickListener(holder.itemView);
        } else if (itemViewType == TYPE_END) {
            awardMoneyNum.setVisibility(View.INVISIBLE);
            mContext = this.mContext;
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_game0));
        }
    }

    // placeholder item appended at the end of the list by refresh()
    private AwardGame mEnd;

    @Override
    public int getItemViewType(int position) {
        AwardGame game = getItemData(position);
        // This is a reference comparison, not equals. The sentinel is a fresh empty object, so no
        // real game can match it.
        if (game == mEnd) {
            return TYPE_END;
        }
        return TYPE_GAME;
    }

    @Override
    public void refresh(List<AwardGame> list) {
        if (list != null) {
            // The sentinel is added to the caller's own list, so that list grows by one on each
            // call. A null list skips this, and mEnd keeps its old value.
            AwardGame end = new AwardGame();
            list.add(end);
            mEnd = end;
        }
        super.refresh(list);
    }
}
