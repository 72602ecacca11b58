/*
 * Shows one poster card: an image loaded from the card's URL with rounded corners, which opens a
 * web page when tapped. setCardData only stores the card. onCreateView inflates the layout and
 * keeps the ImageView. Each onResume calls refresh, which starts an asynchronous load through
 * Universal Image Loader and attaches the click listener. When the load finishes, the bitmap is
 * rounded by BitmapUtils.fillet and placed on the ImageView. A tap sends a UMeng event, opens
 * WebViewActivity at the card's link, and then reports to Sensors. onDestroy hands the ImageView
 * to the inherited unbindDrawables. Both onCreateView and setCardData must happen before a resume
 * for anything to show.
 */
package com.pelratec.discover.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Typed on DiscoverCard.PosterCard, so setCardData receives the image URL and the link URL
 * together in one object.
 */
public class DiscoverPosterCardFragmentV2 extends BaseDiscoverCardFragment<DiscoverCard.PosterCard> {

    private View rootView;
    private ImageView imageView;
    /**
     * Null until setCardData runs. While it stays null, refresh does nothing.
     */
    private DiscoverCard.PosterCard cardData;

    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
    @Override
    public void setCardData(DiscoverCard.PosterCard posterCard) {
        // Only stores the card. Nothing is drawn until the next onResume calls refresh.
        this.cardData = posterCard;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_poster_card_v2 , container , false);
        // Kept in a field because refresh, the load callback and onDestroy all use it.
        imageView = rootView.findViewById(R.id.image_view_poster_img);
        return rootView;
    }

    /**
     * Must run after onCreateView, because imageView is used below to set the click listener
     * without a null check. In the fragment lifecycle, onResume already comes after onCreateView.
     */
    private void refresh(){
        // Without data there is no image URL and no link. No load starts, and the poster gets no
        // click listener.
        if(cardData == null){
            return;
        }

        // loadImage hands the bitmap to the listener instead of showing it. This lets the corners
        // be rounded before the image goes on imageView.
        ImageLoader.getInstance().loadImage(cardData.posterImgUrl, ImageDisplayOptions.empty, new SimpleImageLoadingListener(){

            private String stringConstantOne = "qwert1231b4ghbw534q";
            private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
            private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
            private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
            private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                // The callback arrives after an asynchronous load, so the view is checked again at
                // that point.
                if(imageView == null){
                    return ;
                }
                // A null bitmap leaves the view showing whatever it had before.
                if(loadedImage == null){
                    return ;
                }
                // The corner radius comes from UnitUtils.dp2px(8), which turns 8 dp into pixels,
                // for example 16 px at a screen density of 2.0. The 15 is passed through
                // unchanged.
                Bitmap filletBitmap = BitmapUtils.fillet(loadedImage, UnitUtils.dp2px(8), 15);
                // If fillet yields no bitmap, the unrounded image is not used in its place; the
                // view keeps its old content.
                if(filletBitmap == null){
                    return ;
                }
                imageView.setImageBitmap(filletBitmap);
            }

            private String getStringConstantOne() {
                return stringConstantOne;
            }

            private String getSlotTextD() {
                return stringConstantFour;
            }

            private String getSlotTextB() {
                return stringConstantTwo;
            }

            private String getSlotTextC() {
                return stringConstantThree;
            }

            private String getStringConstantFive() {
                return stringConstantFive;
            }

            private void setStringConstantOne(String stringConstantOne) {
                this.stringConstantOne = stringConstantOne;
            }

            private void setSlotTextD(String stringConstantFour) {
                this.stringConstantFour = stringConstantFour;
            }

            private void setSlotTextB(String stringConstantTwo) {
                this.stringConstantTwo = stringConstantTwo;
            }

            private void setSlotTextC(String stringConstantThree) {
                this.stringConstantThree = stringConstantThree;
            }

            private void setStringConstantFive(String stringConstantFive) {
                this.stringConstantFive = stringConstantFive;
            }
        });
        // setOnClickListener replaces any earlier listener. Calling refresh on every resume
        // therefore still leaves exactly one listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            private String stringConstantOne = "qwert1231b4ghbw534q";
            private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
            private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
            private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
            private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The UMeng event is sent before the page opens, and the two Sensors calls are
                // made after it.
                UMengAgentUtils.dot(getContext(), "event_pick_banner");
                // cardData is read at tap time, so the link opened belongs to the card stored most
                // recently, not the one present when the listener was set.
                WebViewActivity.openActivity(getActivity(), cardData.posterLinkUrl);
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private String getStringConstantOne() {
                return stringConstantOne;
            }

            private String getSlotTextD() {
                return stringConstantFour;
            }

            private String getSlotTextB() {
                return stringConstantTwo;
            }

            private String getSlotTextC() {
                return stringConstantThree;
            }

            private String getStringConstantFive() {
                return stringConstantFive;
            }

            private void setStringConstantOne(String stringConstantOne) {
                this.stringConstantOne = stringConstantOne;
            }

            private void setSlotTextD(String stringConstantFour) {
                this.stringConstantFour = stringConstantFour;
            }

            private void setSlotTextB(String stringConstantTwo) {
                this.stringConstantTwo = stringConstantTwo;
            }

            private void setSlotTextC(String stringConstantThree) {
                this.stringConstantThree = stringConstantThree;
            }

            private void setStringConstantFive(String stringConstantFive) {
                this.stringConstantFive = stringConstantFive;
            }
        });
    }

    @Override
    public void onResume() {
        // Calls super first, so the base class's resume work runs before the reload.
        super.onResume();
        // Runs on every resume, so the image is loaded again each time. A card stored after the
        // view was shown appears once the fragment comes back.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imageView is null if onCreateView never ran. In that case nothing is passed to
        // unbindDrawables.
        if (imageView != null) {
            unbindDrawables(imageView);
        }
    }

    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getSlotTextD() {
        return stringConstantFour;
    }

    private String getSlotTextB() {
        return stringConstantTwo;
    }

    private String getSlotTextC() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setSlotTextD(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setSlotTextB(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setSlotTextC(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }
}
