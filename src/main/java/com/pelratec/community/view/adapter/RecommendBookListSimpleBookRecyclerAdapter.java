/*
 * Shows each simple book from a recommended book list as one row. The base adapter supplies the
 * holder and the item for a position. bindData then fills the cover, name, author and intro views
 * of the layout that getLayoutId returns. The cover goes through ReaderImageLoader with the shared
 * book-cover display options, and the text views are set directly from the item's public fields.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.ui.widget.RoundImageView;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.community.bean.RecommendBookListSimpleBook;
import com.utils.ReaderImageLoader;

import java.util.List;

/**
 * 推荐书单简单书本适配器类
 * 用于展示推荐书单中简单书本信息列表的适配器
 */
public class RecommendBookListSimpleBookRecyclerAdapter extends BaseRecyclerAdapter<RecommendBookListSimpleBook> {

    /**
     * 构造函数
     * @param context 上下文环境
     */
    public RecommendBookListSimpleBookRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * @param context 上下文环境
     * @param data 书单数据列表
     */
    public RecommendBookListSimpleBookRecyclerAdapter(Context context, List<RecommendBookListSimpleBook> data) {
        super(context, data);
    }

    /**
     * 绑定数据到视图
     * @param holder ViewHolder对象，用于视图缓存
     * @param position 当前项的位置
     */
    @Override
    protected void bindData(BaseRecyclerAdapter<RecommendBookListSimpleBook>.BaseViewHolder holder, int position) {
        // The casts assume the row layout declares book_cover as a RoundImageView and the other
        // three ids as TextViews; any other widget type there would throw ClassCastException.
        RoundImageView coverView = (RoundImageView) holder.getView(R.id.book_cover);
        TextView bookNameView = (TextView) holder.getView(R.id.book_name);
        TextView bookAuthorView = (TextView) holder.getView(R.id.book_author);
        TextView bookIntroView = (TextView) holder.getView(R.id.book_intro);

        RecommendBookListSimpleBook item = getItemData(position);
        ReaderImageLoader.getInstance().displayImage(item.imgsourceurl,coverView, ImageDisplayOptions.bookCoverImageOptions);

        bookNameView.setText(item.bookname);
        // The author always gets a fixed label in front, so a null author shows the label followed
        // by the text null.
        bookAuthorView.setText("作者:" + item.author);
        bookIntroView.setText(item.intro);

        // Click wiring is applied to the whole row, after all of its views have been filled.
        holder.bindClickListener(holder.itemView);
    }

    /**
     * 获取布局ID
     * @param viewType 视图类型（未使用）
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_community_all_recommend_book_list_v2_item_simple_book;
    }
}
