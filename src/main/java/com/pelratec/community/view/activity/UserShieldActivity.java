/*
 * Shows the user's block lists as two swipeable pages, one for blocked book lists and one for
 * blocked users, under a tab strip. Each page is a ShieldBookListFragment; the only difference
 * between them is an integer "data_type" argument. onCreate inflates the layout and then calls
 * initViews, which builds the tab titles from TABS, fills the pager adapter with both fragments in
 * the same order and links the tab strip to the pager. The back button closes the screen.
 */
package com.pelratec.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.community.view.fragment.ShieldBookListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户设置里面的黑名单activity
 */
public class UserShieldActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the application context when the class first loads, so that context must already
     * exist. The order of the titles must match the order in which initViews adds the fragments.
     */
    public static final String[] TABS = {
            ReaderApplication.getContext().getString(R.string.user_shield_book_list),
            ReaderApplication.getContext().getString(R.string.user_shield_other_user)
    };
    /**
     * Both fields hold the same fragment class; data type 1 makes it the book-list page and 2
     * makes it the user page.
     */
    ShieldBookListFragment mShieldBookListFragment;
    ShieldBookListFragment mShieldUserFragment;
    private ImageView mBtnBack;
    private TabIndicator mIndicator;
    private ViewPager mViewPage;
    private UserShieldPageAdapter mUserShieldPageAdapter;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, UserShieldActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_user_shield);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shield);
        initViews();
    }

    private void initViews() {
        immerseStatusBar(findViewById(R.id.action_bar));
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mIndicator = (TabIndicator) findViewById(R.id.personal_group_indicatorable);
        // The tab strip stays hidden while tabs, pager and fragments are wired together and is
        // shown again at the end of this method.
        mIndicator.setVisibility(View.GONE);

        ArrayList<TabIndicator.TabElement> tabElements = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            tabElements.add(new TabIndicator.TabElement(TABS[i], 0));
        }
        mIndicator.setTitle(tabElements);
        mViewPage = (ViewPager) findViewById(R.id.page_personal_group);
        // The adapter is attached while still empty; notifyDataSetChanged after the two
        // addFragment calls makes the pager see a count of 2.
        mUserShieldPageAdapter = new UserShieldPageAdapter(getSupportFragmentManager());

        mViewPage.setAdapter(mUserShieldPageAdapter);

        mShieldBookListFragment = new ShieldBookListFragment();
        setFragmentArg(mShieldBookListFragment, 1);
        mShieldUserFragment = new ShieldBookListFragment();
        setFragmentArg(mShieldUserFragment, 2);
        mUserShieldPageAdapter.addFragment(mShieldBookListFragment);
        mUserShieldPageAdapter.addFragment(mShieldUserFragment);
        mUserShieldPageAdapter.notifyDataSetChanged();
        // Linked only after the adapter holds both pages, so the strip and the pager agree on the
        // page count.
        mIndicator.setViewPager(mViewPage);
        // A limit of 2 covers every other page, so neither fragment is destroyed when the user
        // swipes between them.
        mViewPage.setOffscreenPageLimit(2);

        mBtnBack.setOnClickListener(this);
        mIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * The arguments must be set before the fragment is added to the adapter and attached; the
     * fragment reads the value under the key "data_type".
     */
    private void setFragmentArg(ShieldBookListFragment fragment, int dataType) {
        Bundle bundle = new Bundle();
        bundle.putInt("data_type", dataType);
        fragment.setArguments(bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
        // The analytics helper records every click, including the back press that has just called
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Pages come straight from the list by index, so page i is whichever fragment was added i-th.
     */
    public class UserShieldPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = null;

        public UserShieldPageAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
        }

        public void addAllFragment(List<Fragment> fragmentList) {
            fragments.addAll(fragmentList);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
