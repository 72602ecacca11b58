/*
 * Bookshelf header that shows a banner carousel above an award bar. The constructor inflates the
 * layout, sets the banner placeholder image and creates a Glide loader only when the context is an
 * Activity. setBannerData moves an ad item to the second page, sets up and starts the banner, and
 * installs a click handler that opens the target URL and records analytics events. Award-bar calls
 * are forwarded to the bar, and onActivityDestroy releases the loader, after which banner setup
 * returns early.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.security.SecurityList;
import com.pelratec.R;
import com.pelratec.bookshelf.mapping.BannerAdData;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.bookshelf.mapping.BannerEmptyData;
import com.pelratec.bookshelf.ui.commonview.CustomBanner;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.imageload.BannerImageUtils;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.utils.GlideImageLoader;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookshelfHeaderView extends FrameLayout implements IBookshelfHeaderView {
    private static final String TAG = "BookshelfHeaderView";

    /**
     * Null when the view was not built from an Activity, or after onActivityDestroy; banner setup
     * is skipped in both cases.
     */
    private GlideImageLoader mImageLoader = null;
    private final CustomBanner mBanner;
    private final BookshelfAwardBar mAdBar;

    public BookshelfHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public BookshelfHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookshelfHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_bookshelf_header, null, false);
        addView(view);
        mBanner = view.findViewById(R.id.banner);
        mAdBar = view.findViewById(R.id.ll_ad_bar);

        int resId = BannerImageUtils.getBackgroundDrawableId();
        mBanner.setBackgroundResource(resId);
        mBanner.setDefaultBannerImage(resId);

        if (context instanceof Activity && mImageLoader == null) {
            mImageLoader = new GlideImageLoader((Activity) context);
        }

    }

    private void resetBannerView(Activity activity, final List<BannerData> list) {
        if (list == null || activity == null) {
            return;
        }

        if (mImageLoader == null) {
            return;
        }

        // This reorders the caller's list in place, so the banner images and the click handler
        // both see the reordered items.
        boolean isExchange = sortAdIndexOnOne(list);

        int size = list.size();
        mBanner.setBannerAnimation(Transformer.Default);
        // Auto-play is turned on only when the reordered list has items.
        mBanner.isAutoPlay(size > 0);
        mBanner.setDelayTime(6000);
        mBanner.setIndicatorGravity(6);
        mBanner.setImages(list);
        mBanner.setImageLoader(mImageLoader);
        mBanner.startAutoPlay();
        // The listener indexes the same list that was handed to setImages, so click positions
        // match the pages.
        mBanner.setOnBannerListener(getListener(activity, list, size));

        // When an ad was moved, the banner starts with 1 and a 14 s first-page delay; otherwise it
        // starts with 0 and no first-page delay.
        if (isExchange) {
            mBanner.setFirstPageDelayTime(14 * 1000);
            mBanner.start(1);
        } else {
            mBanner.setFirstPageDelayTime(0);
            mBanner.start(0);
        }
    }

    @Nullable
    private OnBannerListener getListener(Activity activity, final List<BannerData> list, int size) {
        OnBannerListener listener;
        // An empty list gets no click listener.
        if (size <= 0) {
            listener = null;
        } else {
            //Banner点击事件
            listener = new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerData data = SecurityList.get(list, position);
                    // A null item at the clicked position is ignored, with no navigation and no
                    // events.
                    if (data != null) {
                        String targetUrl = data.getTargetUrl();
                        if (!TextUtils.isEmpty(targetUrl)) {
                            WebViewActivity.openActivity(activity, targetUrl);
                        }

                        UMengAgentUtils.dot(getContext(), "event_click_banner");

                        /** 埋点统计--记录跳转参数 */
                        Map<String, String> param = new HashMap<>();
                        // The URL is recorded even when it is empty; only the page opening is
                        // skipped then, while both events still fire.
                        param.put("jump_params", targetUrl);
                        UMengAgentUtils.dot(getContext(), "event_click_bookbanner", param);
                    }
                }
            };
        }
        return listener;
    }

    /**
     * 将广告位置放在第2页
     */
    private boolean sortAdIndexOnOne(List<BannerData> list) {
        // The method collects every BannerAdData item and keeps the last ad found, plus the final
        // item, or the item before it if the final item is an ad. It removes all of them and puts
        // the final item first and the ad second. For example, [A, B, Ad, C] becomes [C, Ad, A,
        // B], and [A, Ad] becomes [Empty, Ad, A]. Any earlier ads are dropped.
        List<BannerData> newList = new ArrayList<>(list);
        BannerData last = null;
        BannerData adData = null;
        List<BannerData> modifyObject = new ArrayList<>();
        // Lists with zero or one item are left unchanged and report no exchange.
        if (newList.size() <= 1) {
            return false;
        }
        for (int index = 0; index < newList.size(); index++) {
            BannerData data = newList.get(index);

            if (data instanceof BannerAdData) {
                adData = (BannerAdData) data;
                modifyObject.add(data);
            }
            if (index == newList.size() - 1) {
                if (data instanceof BannerAdData) {
                    /** next is instead of last */
                    data = newList.get(index - 1);
                }
                modifyObject.add(data);
                last = data;
            }
        }

        // With no ad in the list, nothing is changed.
        if (adData == null) {
            return false;
        }

        for (BannerData object : modifyObject) {
            newList.remove(object);
        }


        // When only the ad and the final item were present, a BannerEmptyData placeholder is put
        // first so the ad still lands at index 1.
        if (newList.size() == 0) {
            newList.add(new BannerEmptyData());
            newList.add(adData);
            newList.add(last);
        } else {
            newList.add(0, last);
            newList.add(1, adData);
        }

        // The result is written back into the caller's list so the change is visible outside.
        list.clear();
        list.addAll(newList);
        return true;
    }

    @Override
    public void setBannerData(@NonNull Activity activity, @NonNull List<BannerData> listBannerData) {
        resetBannerView(activity, listBannerData);
    }

    @Override
    public void updateMsgBarBanner(@NonNull Activity activity) {
        mAdBar.changeAwardBarState(activity);
    }

    @Override
    public void setAdBarProgressValue(float progress) {
        // The fraction is truncated toward zero; for example, 42.9 becomes 42.
        mAdBar.setProgressValue((int) progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAdBar.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityDestroy() {
        if (mImageLoader != null) {
            // After this, resetBannerView returns early because the loader is null.
            mImageLoader.onDestroy();
            mImageLoader = null;
        }
    }

    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenBeta = "qwert1231b4ghbw53hhw4q";
    private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
    private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }

    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
