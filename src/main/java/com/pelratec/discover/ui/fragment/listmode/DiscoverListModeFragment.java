/*
 * Builds the list-mode discover screen: onCreateView inflates the layout, and initViews binds a
 * search entry, a row of entry buttons and a two-tab pager. The search and entry buttons are shown
 * or hidden by MultipleAppCompatUtils flags, and the game entry's label and destination both
 * depend on whether AggregateAD shields the game ad space. All taps go through the single onClick
 * switch, which opens activities, requires login for the group entry, or tells the listener given
 * to setListener to change display mode. The nested adapter holds two fixed child fragments, and
 * their titles label the TabLayout.
 */
package com.pelratec.discover.ui.fragment.listmode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quadalio.core.api.AggregateAD;
import com.pelratec.QQqun.activity.GroupFiltrateActivity;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.discover.search.ui.activity.SearchActivity;
import com.pelratec.discover.ui.fragment.DiscoverFragment;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.JalvabexStoreActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 发现 列表模式
 */
public class DiscoverListModeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "DiscoverListModeFragment";

    private TextView tvSearch;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private TextView tvGroup;

    private TextView tvCardMode;

    private TextView tvGame;

    private TextView tvJalvabexStore;

    private DiscoverPagerAdapter discoverPagerAdapter;

    /**
     * Set from outside through setListener and may stay null; in that case a tap on the card-mode
     * button changes nothing but is still reported by the click tracking.
     */
    DiscoverFragment.ModelChangeListener listener;

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String getPVTitle() {
        // Reads the string through the application context, so this works whether or not the
        // fragment is attached.
        return ReaderApplication.getContext().getString(R.string.pv_title_discover);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_discover, container, false);
        // Views are bound before the view is returned, so the fields are set before any click can
        // reach onClick.
        initViews(view);
        return view;
    }

    /**
     * Each clickable view registers this fragment as its listener, so onClick tells them apart by
     * view id. Order matters: the four-icon block near the end overrides the visibility set for
     * the group entry earlier.
     */
    private void initViews(View view) {
        tvSearch = view.findViewById(R.id.edit_text_search);
        tvSearch.setOnClickListener(this);
        // The search entry keeps its click listener even when hidden, but a GONE view receives no
        // taps.
        if (MultipleAppCompatUtils.isSearchEnter()) {
            tvSearch.setVisibility(View.GONE);
        } else {
            tvSearch.setVisibility(View.VISIBLE);
        }

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        tvGroup = view.findViewById(R.id.tv_group);
        tvGroup.setOnClickListener(this);
        if (MultipleAppCompatUtils.isHideDiscoverOfGroup()) {
            tvGroup.setVisibility(View.GONE);
        } else {
            tvGroup.setVisibility(View.VISIBLE);
        }

        tvCardMode = view.findViewById(R.id.tv_card_mode);
        tvCardMode.setOnClickListener(this);

        tvGame = view.findViewById(R.id.tv_game);
        tvGame.setOnClickListener(this);
        // onClick repeats this same check, so the label and the destination stay paired: when
        // shielded, the entry shows enter_coin_go and opens the web page; otherwise it shows
        // enter_ft_paradise and opens the SDK.
        if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
            tvGame.setText(R.string.enter_coin_go);
        } else {
            tvGame.setText(R.string.enter_ft_paradise);
        }

        tvJalvabexStore = view.findViewById(R.id.tv_jalvabex_store);
        tvJalvabexStore.setOnClickListener(this);

        // This block runs after the separate group check above; hiding all four entries also
        // hides the group entry, and otherwise the group entry keeps its own setting.
        if (MultipleAppCompatUtils.isHideDiscoverOf4Icon()) {
            tvGame.setVisibility(View.GONE);
            tvGroup.setVisibility(View.GONE);
            tvCardMode.setVisibility(View.GONE);
            tvJalvabexStore.setVisibility(View.GONE);
        } else {
            tvGame.setVisibility(View.VISIBLE);
            // Checks the group flag again instead of forcing VISIBLE, so the earlier group rule
            // still holds when the four icons are shown.
            tvGroup.setVisibility(MultipleAppCompatUtils.isHideDiscoverOfGroup() ? View.GONE : View.VISIBLE);
            tvCardMode.setVisibility(View.VISIBLE);
            tvJalvabexStore.setVisibility(View.VISIBLE);
        }

        // The child fragment manager ties the pages' lifetime to this fragment. requireContext
        // throws IllegalStateException if the fragment is not attached.
        discoverPagerAdapter = new DiscoverPagerAdapter(requireContext(), getChildFragmentManager());
        viewPager.setAdapter(discoverPagerAdapter);
        // With two pages and a limit of 1, the page beside the current one is also kept created,
        // so both pages stay alive.
        viewPager.setOffscreenPageLimit(1);
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps tab selection and
        // swiping in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids that match no case fall to default, so for them only the tracking call below runs.
        switch (v.getId()) {
            case R.id.edit_text_search:
                SearchActivity.openActivity(getActivity());
                break;
            case R.id.tv_group:
                // The group filter screen opens only for a logged-in user; otherwise the login
                // screen opens in its place.
                if (UCManager.ins().isLogin()) {
                    GroupFiltrateActivity.openActivity(getActivity());
                } else {
                    LoginActivity.openLoginActivity(getActivity());
                }
                break;
            case R.id.tv_card_mode:
                if (listener != null) {
                    // The mode change is left to whoever supplied the listener; the null check
                    // covers a fragment that was never given one.
                    listener.onModelChange(1);
                }
                break;
            case R.id.tv_game:
                // Evaluated again at click time rather than cached from initViews, so it follows
                // the same rule that chose the label.
                if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
                    WebViewActivity.openActivity(getActivity(), HttpRequestConstants.WEB_AWARD_ACTIVITY_JALVABEX_COINGO);
                } else {
                    ShandianwSDK.open(getActivity());
                }
                break;
            case R.id.tv_jalvabex_store:
                JalvabexStoreActivity.openActivity(getActivity());
                break;
            default:
        }
        // Runs after every branch, default included, so each tap is reported exactly once whatever
        // it opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any earlier listener; passing null turns the card-mode button into a no-op.
     */
    public void setListener(DiscoverFragment.ModelChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Serves a fixed set of pages to the ViewPager: page titles and page fragments come from two
     * parallel arrays read by index.
     */
    public static class DiscoverPagerAdapter extends FragmentPagerAdapter {

        private String pagerKeyAlpha = "qwert1231b4ghbw534q";
        private String pagerKeyBeta = "qwert1231b4ghbw53hhw4q";
        private String pagerKeyGamma = "qwert1231b4ghjn6j5bw534q";
        private String pagerKeyDelta = "qwert1231b4ghbwh354tbr534q";
        private String pagerKeyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        private final Context mContext;
        /**
         * Must stay the same length as fragments and in the same order. getCount uses this array's
         * length, so a title without a matching fragment would make getItem throw
         * ArrayIndexOutOfBoundsException.
         */
        private final String[] titles = {"热搜", "书单"};
        /**
         * Both fragments are created up front, once per adapter. FragmentPagerAdapter calls
         * getItem only when the fragment manager has no fragment for that position yet, so after
         * the screen is recreated the restored fragments are used, not these instances.
         */
        private final Fragment[] fragments = {new DiscoverClassifyListFragment(), new DiscoverBookListFragment()};

        public DiscoverPagerAdapter(Context context, @NonNull FragmentManager fm) {
            // Only the visible page reaches RESUMED; the other created page is capped at STARTED,
            // so page work tied to onResume runs only while that page is shown.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() minus 1; for example, 1 gives the second title.
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on every call for a given position rather than a new
            // fragment.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Always 2 here, and it sets both the number of pages and the number of tabs.
            return titles.length;
        }


        private String getPagerKeyAlpha() {
            return pagerKeyAlpha;
        }

        private String getPagerKeyDelta() {
            return pagerKeyDelta;
        }

        private String getPagerKeyBeta() {
            return pagerKeyBeta;
        }

        private String getPagerKeyGamma() {
            return pagerKeyGamma;
        }

        private String getPagerKeyEpsilon() {
            return pagerKeyEpsilon;
        }

        private void setPagerKeyAlpha(String pagerKeyAlpha) {
            this.pagerKeyAlpha = pagerKeyAlpha;
        }

        private void setPagerKeyDelta(String pagerKeyDelta) {
            this.pagerKeyDelta = pagerKeyDelta;
        }

        private void setPagerKeyBeta(String pagerKeyBeta) {
            this.pagerKeyBeta = pagerKeyBeta;
        }

        private void setPagerKeyGamma(String pagerKeyGamma) {
            this.pagerKeyGamma = pagerKeyGamma;
        }

        private void setPagerKeyEpsilon(String pagerKeyEpsilon) {
            this.pagerKeyEpsilon = pagerKeyEpsilon;
        }
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
