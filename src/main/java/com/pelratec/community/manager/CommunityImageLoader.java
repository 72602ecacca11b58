/*
 * Loads banner images for the youth Banner widget. The banner calls createImageView to get a view
 * for an item, then displayImage with that item and view. displayImage reads the image URL from
 * the item and hands the load to the shared image loading utility, with one banner background
 * drawable as both placeholder and error image.
 */
package com.pelratec.community.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvabex.baselib.imageloader.ImageLoader;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.common.utils.imageload.BannerImageUtils;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * The type parameter is View, so createImageView can return any view, but displayImage casts back
 * to ImageView; the two methods must stay in step.
 */
public class CommunityImageLoader implements ImageLoaderInterface<View> {

    public static final String TAG = "CommunityImageLoader";
    
    @Override
    public void displayImage(Context context, Object path, View imageView) {

        // The banner item must be a BannerData. Any other type throws ClassCastException here, and
        // a null item fails on getImgUrl.
        BannerData image = (BannerData) path;
        String url = image.getImgUrl();
        // This cast only holds because createImageView below returns an ImageView. Returning
        // another view type there would make every load fail here.
        ImageView imgView =(ImageView)imageView;
        // One drawable id is reused for both the error and the placeholder image.
        int id = BannerImageUtils.getBackgroundDrawableId();
        ImageLoader.Builder builder = new ImageLoader.Builder().url(url).imgView(imgView);
        builder.error(id).placeHolder(id);
        // The builder is only configured up to this point, and the actual request starts inside
        // CommonImageLoaderUtils.load with the given context.
        CommonImageLoaderUtils.load(context, builder);


    }

    @Override
    public View createImageView(Context context, Object o) {

        // A bare ImageView with no scale type or layout params. Its sizing is left to the banner.
        return new ImageView(context);
    }
    
    
    private String reserveKeyA;           //保留字段A
    private String reserveKeyD;           //保留字段D
    private String reserveKeyB;           //保留字段B
    private String reserveKeyC;           //保留字段C
    private String reserveKeyE;           //保留字段E

    {
        reserveKeyA = "qwert1231b4ghbw534q";
        reserveKeyB = "qwert1231b4ghbw53hhw4q";
        reserveKeyC = "qwert1231b4ghjn6j5bw534q";
        reserveKeyD = "qwert1231b4ghbwh354tbr534q";
        reserveKeyE = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getReserveKeyA() {
        return reserveKeyA;
    }

    private String getReserveKeyD() {
        return reserveKeyD;
    }

    private String getReserveKeyB() {
        return reserveKeyB;
    }

    private String getReserveKeyC() {
        return reserveKeyC;
    }

    private String getReserveKeyE() {
        return reserveKeyE;
    }

    private void setReserveKeyA(String reserveKeyA) {
        this.reserveKeyA = reserveKeyA;
    }

    private void setReserveKeyD(String reserveKeyD) {
        this.reserveKeyD = reserveKeyD;
    }

    private void setReserveKeyB(String reserveKeyB) {
        this.reserveKeyB = reserveKeyB;
    }

    private void setReserveKeyC(String reserveKeyC) {
        this.reserveKeyC = reserveKeyC;
    }

    private void setReserveKeyE(String reserveKeyE) {
        this.reserveKeyE = reserveKeyE;
    }
}
