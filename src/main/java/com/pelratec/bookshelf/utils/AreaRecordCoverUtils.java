/*
 * Builds a composite cover drawable from up to four book covers of one area record. The drawable
 * is sized from list or grid dimension resources and its slots start empty. Covers of bookshelf
 * entries are fetched asynchronously with Glide, and each arrival fills its slot and triggers a
 * redraw, so the caller gets the drawable back before any image has loaded.
 */
package com.pelratec.bookshelf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelratec.R;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.ui.commonview.SplitDrawable;

public class AreaRecordCoverUtils {

    //创建分格的集合
    public static SplitDrawable getSplitDrawable(final Context context, AreaRecord record, boolean isList) {
        //创建 SplitDrawable对象
        final SplitDrawable drawable = new SplitDrawable() ;
        //设置SplitDrawable的参数
        if (isList){ //显示为列表项的大小
            // List and grid sizing differ only in the four dimension resources passed to reset:
            // background width and height, then child width and height.
            drawable.reset(
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgBackgroundWidthForList) , //背景的宽
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgBackgroundHeightForList) , //背景的高
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgChildWidthForList) , //子图片的宽
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgChildHeightForList) //子图片的高
            );
        } else { //显示为宫格项的大小
            drawable.reset(
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgBackgroundWidthForGrid) , //背景的宽
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgBackgroundHeightForGrid) , //背景的高
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgChildWidthForGrid) , //子图片的宽
                    context.getResources().getDimensionPixelSize(R.dimen.SplitImgChildHeightForGrid) //子图片的高
            );
        }
        //获取record的数据大小
        final int size = record.size() ;
        // An empty record still gets a correctly sized drawable, with no child images.
        if (size == 0){
            return drawable ;
        }
        //获取record中的数据
        for (int i = 0; i < size;i++){
            BaseBookshelfData baseBookshelfData = record.getBook(i) ;
            // Only slots 0 to 3 are filled. For a record of six books, the loop fetches book 4 and
            // then stops.
            if (i > 3){ //最多只装四张图片
                break;
            }
            //判断数据来源
            if (baseBookshelfData instanceof BookshelfData){
                //获取书籍封面数据
                BookshelfData data = (BookshelfData)baseBookshelfData ;
                // A book with no cover URL keeps an empty slot and starts no image request.
                if (TextUtils.isEmpty(data.getCover())){
                    drawable.setBitmap(i, null) ;
                    continue;
                }
                //设置Bitmap到SplitDrawable之中
                drawable.setBitmap(i, null) ;
                // The loop variable keeps changing, so the slot index is copied into a final local
                // that the callback can capture.
                final int index = i;
                //加载封面图片
                Glide.with(context).asBitmap().apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)).load(data.getCover()).
                        into(new SimpleTarget<Bitmap>() {
                            // Runs later, when Glide delivers the bitmap. postInvalidate is needed
                            // because the drawable has already been returned and may be showing.
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //将对象设置进入SplitDrawable
                                drawable.setBitmap(index, resource);
                                //触发重绘制
                                drawable.postInvalidate();
                            }
                        });
            } else {
                // Entries that are not BookshelfData get an empty slot.
                drawable.setBitmap(i, null) ;
            }
        }
        return drawable ;
    }
}
