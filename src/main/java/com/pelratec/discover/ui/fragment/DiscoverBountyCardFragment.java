/*
 * Shows the bounty card on the discover page: a remaining-amount text and a progress bar. Both are
 * read from the shared static bounty data in BountyMissionItemData, not from the card passed to
 * setCardData. onCreateView sets up the view and a click handler that only records analytics.
 * refresh then copies the amounts into the views, and it runs on every resume and every
 * visibility-hint change.
 */
package com.pelratec.discover.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.me.mapping.BountyMissionItemData;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 悬赏令
 */

public class DiscoverBountyCardFragment extends BaseDiscoverCardFragment<DiscoverCard.BountyCard> {
    private View mRootView;
    private TextView text2;
    private ProgressBar progressBar;
    private DiscoverCard.BountyCard cardData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_discover_bounty_card, container, false);
        // A card click only reports analytics; the UMeng event is skipped when the fragment has no
        // context.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (getContext() != null) {
                    UMengAgentUtils.dot(getContext(), "event_discovery_click_reward");
                }
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initViews();
        return mRootView;
    }

    private void initViews() {
        text2 = (TextView) mRootView.findViewById(R.id.card_bount_text2);
        progressBar = mRootView.findViewById(R.id.progress_bar_money_reward);
    }

    @Override
    public void setCardData(DiscoverCard.BountyCard cardData) {
        this.cardData = cardData;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints can arrive before onCreateView, which is why refresh checks each view
        // for null.
        super.setUserVisibleHint(isVisibleToUser);
        refresh();
    }

    /**
     * Returns unchanged while no bounty data is loaded. Negative amounts are clamped to 0: with a
     * total of 100 and an issue amount of 30, the text shows 30 remaining and the bar is at 30 of
     * 100.
     */
    public void refresh() {
        if (BountyMissionItemData.bountyMsgData == null) {
            return;
        }
        long residue = BountyMissionItemData.bountyMsgData.getIssueAmount();
        long total = BountyMissionItemData.bountyMsgData.getTotalAmount();

        total = total < 0 ? 0 : total;
        residue = residue < 0 ? 0 : residue;

        if (text2 != null) {
            text2.setText("仅剩" + residue);
        }
        if (progressBar != null) {
            // A total of 0 leaves the bar's maximum unchanged and only zeroes the progress, so an
            // empty bounty shows an empty bar.
            if (total != 0) {
                progressBar.setMax((int) total);
                progressBar.setProgress((int) residue);
            } else {
                progressBar.setProgress(0);
            }
        }
    }

}
