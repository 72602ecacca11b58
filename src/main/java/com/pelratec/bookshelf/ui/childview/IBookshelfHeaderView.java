/*
 * Contract for the bookshelf header view: the host passes on activity destruction and activity
 * results, asks it to refresh the message-bar banner or to load banner data, and sets an ad-bar
 * progress value.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.pelratec.bookshelf.mapping.BannerData;

import java.util.List;

public interface IBookshelfHeaderView {

    void onActivityDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void updateMsgBarBanner(@NonNull Activity parent);

    void setBannerData(@NonNull Activity parent, @NonNull List<BannerData> data);

    void setAdBarProgressValue(float value);

}
