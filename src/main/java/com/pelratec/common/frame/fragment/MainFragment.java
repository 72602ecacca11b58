/*
 * Hosts the main screen's bottom tab bar and the five content fragments behind it. onViewCreated
 * builds one menu item, tab view and fragment instance per tab in a fixed order. It then registers
 * itself with the tab-menu proxy, so other code can read tab positions, set red dots or hide the
 * bar, and shows the tab named in the arguments. A fragment is added to the child FragmentManager,
 * tagged by its tab id, only the first time its tab is shown; after that showTabFragment just
 * hides and shows it. mCurrentTabId tracks the visible tab, and repeat clicks and key events are
 * routed to that tab.
 */
package com.pelratec.common.frame.fragment;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratec.R;
import com.pelratec.bookshelf.ui.fragment.BookShelfFragment;
import com.pelratec.common.MainActivity;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.frame.bean.TabMenuItem;
import com.pelratec.common.frame.constant.TabMenusKeyConstants;
import com.pelratec.common.framework.proxy.FrameTabMenusManagerProxy;
import com.pelratec.common.framework.proxy.intface.IFrameTabMenusManager;
import com.pelratec.community.view.fragment.CommunityFragment;
import com.pelratec.discover.ui.fragment.DiscoverFragment;
import com.pelratec.me.ui.fragment.PersonalFragment;
import com.pelratec.store.view.RewardTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：主界面，底部菜单与各个 tab 的 Fragment
 */
public class MainFragment extends BaseFragment implements IFrameTabMenusManager {

    private static final int DEFAULT_TAB_ID = TabMenusKeyConstants.TAB_MENU_ID_BOOKSHELF;

    /**
     * Lookups by tab id scan this list in order, so with a duplicate id the first match wins.
     */
    private final List<TabMenuItem> mTabMenuItems = new ArrayList<>();
    // 与 mTabMenuItems 一一对应，首次显示时才添加
    private final List<BaseTabFragment> mPendingFragments = new ArrayList<>();
    private LinearLayout mTabMenuLayout;
    /**
     * -1 means no tab shown yet, so the first showTabFragment call finds nothing to hide and
     * always fires onShowTabFragment.
     */
    private int mCurrentTabId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabMenuLayout = view.findViewById(R.id.layout_main_tab_menus);
        // Both lists are cleared because onViewCreated runs again whenever the view is recreated;
        // without this, tabs would be appended twice while the freshly inflated bar starts empty.
        mTabMenuItems.clear();
        mPendingFragments.clear();
        addTabMenu(TabMenusKeyConstants.TAB_MENU_ID_BOOKSHELF, BookShelfFragment.class);
        addTabMenu(TabMenusKeyConstants.TAB_MENU_ID_COMMUNITY, CommunityFragment.class);
        addTabMenu(TabMenusKeyConstants.TAB_MENU_ID_DISCOVER, DiscoverFragment.class);
        addTabMenu(TabMenusKeyConstants.TAB_MENU_ID_ME, PersonalFragment.class);
        addTabMenu(TabMenusKeyConstants.TAB_MENU_ID_REWARD_TASK, RewardTaskFragment.class);
        // Registration happens before the first tab is shown and is undone in onDestroyView.
        FrameTabMenusManagerProxy.getInstance().setFrameTabMenusManagerProxy(this);

        int tabId = getArguments() != null ? getArguments().getInt(MainActivity.TAB_ID, DEFAULT_TAB_ID) : DEFAULT_TAB_ID;
        // An id missing from the arguments, or one that matches none of the built tabs, falls back
        // to the bookshelf tab.
        if (getTabMenuItem(tabId) == null) {
            tabId = DEFAULT_TAB_ID;
        }
        showTabFragment(tabId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FrameTabMenusManagerProxy.getInstance().setFrameTabMenusManagerProxy(null);
    }

    private void addTabMenu(int tabId, Class<? extends BaseTabFragment> fragmentClass) {
        TabMenuItem item = new TabMenuItem();
        item.tabId = tabId;
        item.tabType = TabMenusKeyConstants.TAB_MENU_TYPE_CONTENT;
        item.tabFragmentClassName = fragmentClass.getName();
        // After a recreation the child FragmentManager can already hold this tab's fragment under
        // its tag; reusing it keeps that instance and its state instead of creating a second,
        // untracked one.
        BaseTabFragment fragment = getFragment(tabId);
        if (fragment == null) {
            // Fragment.instantiate creates the instance through the class's public no-argument
            // constructor.
            fragment = (BaseTabFragment) Fragment.instantiate(requireContext(), item.tabFragmentClassName);
        }
        // The tab label and icon come from the fragment itself, which is why an instance has to
        // exist before the tab is ever shown.
        item.tabNameResId = fragment.getTabNameResId();
        item.tabIconDrawable = fragment.getTabIconDrawable();

        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_tab_menu_item, mTabMenuLayout, false);
        TextView tvName = tabView.findViewById(R.id.tv_main_tab_name);
        tvName.setText(item.tabNameResId);
        if (item.tabIconDrawable != null) {
            // Compound drawables are drawn only with explicit bounds; the intrinsic size is used
            // and the icon is placed above the label.
            item.tabIconDrawable.setBounds(0, 0, item.tabIconDrawable.getIntrinsicWidth(), item.tabIconDrawable.getIntrinsicHeight());
            tvName.setCompoundDrawables(null, item.tabIconDrawable, null, null);
        }
        final BaseTabFragment tabFragment = fragment;
        // A click on the tab already shown goes to that fragment's onTabClick; a click on any
        // other tab switches to it.
        tabView.setOnClickListener(v -> {
            if (mCurrentTabId == tabId) {
                tabFragment.onTabClick(v);
            } else {
                showTabFragment(tabId);
            }
        });
        // Both lists are appended together so their indexes stay aligned for showTabFragment.
        item.tabView = tabView;
        mTabMenuLayout.addView(tabView);
        mTabMenuItems.add(item);
        mPendingFragments.add(fragment);
    }

    private TabMenuItem getTabMenuItem(int tabId) {
        for (TabMenuItem item : mTabMenuItems) {
            if (item.tabId == tabId) {
                return item;
            }
        }
        return null;
    }

    private String tagOf(int tabId) {
        return "main_tab_" + tabId;
    }

    /**
     * 显示 tabId 对应的 Fragment，隐藏当前的
     */
    public void showTabFragment(int tabId) {
        TabMenuItem item = getTabMenuItem(tabId);
        // Unknown ids are ignored, and so are calls while this fragment is not added, because the
        // child FragmentManager needs an attached fragment.
        if (item == null || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Reselecting the shown tab leaves current null, so nothing is hidden and the switch
        // callbacks below are skipped.
        BaseTabFragment current = mCurrentTabId == tabId ? null : getFragment(mCurrentTabId);
        if (current != null) {
            transaction.hide(current);
        }
        BaseTabFragment target = getFragment(tabId);
        if (target == null) {
            // On first display the pre-built instance at the item's index is added under its tag,
            // so that later getFragment calls find it.
            target = mPendingFragments.get(mTabMenuItems.indexOf(item));
            transaction.add(R.id.layout_main_tab_content, target, tagOf(tabId));
        } else {
            transaction.show(target);
        }
        // The commit runs now so the lookups and callbacks below see the new state; allowing state
        // loss keeps a switch after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();

        for (TabMenuItem menuItem : mTabMenuItems) {
            menuItem.tabView.setSelected(menuItem.tabId == tabId);
        }
        // Callbacks fire only on a real switch: the old tab is hidden first, then mCurrentTabId is
        // updated before onShowTabFragment, so getCurrentShowingTabId already returns the new tab
        // inside that call.
        if (mCurrentTabId != tabId) {
            if (current != null) {
                current.onHideTabFragment();
            }
            mCurrentTabId = tabId;
            target.onShowTabFragment();
        }
    }

    /**
     * @return tabId 对应且已添加的 Fragment，未显示过时为 null
     */
    public BaseTabFragment getFragment(int tabId) {
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagOf(tabId));
        return fragment instanceof BaseTabFragment ? (BaseTabFragment) fragment : null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseTabFragment current = getFragment(mCurrentTabId);
        // Keys go only to the visible tab; when no tab has been shown this returns false, leaving
        // the key to the caller.
        return current != null && current.onKeyDown(keyCode, event);
    }

    @Override
    public void setRedDotVisible(int frameId, boolean visible, boolean clearBadgeNum) {
        // frameId is matched against the tab ids; an unknown id changes nothing.
        TabMenuItem item = getTabMenuItem(frameId);
        if (item != null) {
            item.tabView.findViewById(R.id.view_main_tab_red_dot).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setMenuViewVisible(boolean isVisible) {
        if (mTabMenuLayout != null) {
            mTabMenuLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View getTabMenuItemView(int tabId) {
        TabMenuItem item = getTabMenuItem(tabId);
        return item != null ? item.tabView : null;
    }

    @Override
    public PointF getTabMenuCenterPointF(int tabId) {
        RectF rect = getTabMenuRect(tabId);
        return rect != null ? new PointF(rect.centerX(), rect.centerY()) : null;
    }

    @Override
    public RectF getTabMenuRect(int tabId) {
        View view = getTabMenuItemView(tabId);
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        // The location is in window coordinates, so the rectangle is relative to the window, not
        // to the tab bar.
        view.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public int getCurrentShowingTabId() {
        return mCurrentTabId;
    }
}
