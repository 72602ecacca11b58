/*
 * Builds the essence page. It inflates the layout and creates two tab fragments, book-related and
 * other recommendations, and gives both this fragment's own arguments. It then puts them in a
 * ViewPager through a fixed adapter and links the TabLayout so one tab shows per page. Both the
 * fragment array and the title array are captured by the adapter, so their order must match.
 */
package com.pelratec.mimc.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.google.android.material.tabs.TabLayout;

public class IMEssencePageFragment extends BaseIMFragment {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_mimc_chat_page_essence, container, false);
        initViews(root);
        return root;
    }

    private void initViews(@NonNull View root) {
        mTabLayout = root.findViewById(R.id.essence_tab_layout);
        mViewPager = root.findViewById(R.id.essence_fragment_container);

        // Index 0 is the book-related tab and index 1 is the recommendation tab, which lines up
        // with titles[0] and titles[1].
        Fragment[] fragments = {new IMEssenceBookPageTabFragment(),
                new IMEssenceRecommendPageTabFragment()};
        // Passing the host's arguments lets each tab read the same session and group ids that the
        // group session screen put in its bundle.
        fragments[0].setArguments(getArguments());
        fragments[1].setArguments(getArguments());
        String[] titles = {"本书相关", "其他推荐"};
        // The child fragment manager scopes the pages to this fragment. The 0 behavior flag is
        // FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),0) {
            @Override
            public @NonNull Fragment getItem(int position) {
                // Positions run from 0 to getCount() - 1, so they always index inside both arrays.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This call must come after setAdapter, because the tabs are built from the adapter's page
        // count and getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
