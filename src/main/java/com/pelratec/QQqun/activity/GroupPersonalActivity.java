/*
 * Shows the user's groups on three swipeable pages, one per role: owner, manager and member. Any
 * page change, by swipe or tab click, goes through selectPage, which highlights the tab and asks a
 * fresh presenter for that page's groups. Each presenter gets its own small view that remembers
 * its page; on success that view writes the page into mRequestPage and calls getGroupSuccess,
 * which puts the list into that page's fragment arguments and refreshes the fragment.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.adapter.PersonalGroupPageAdapter;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.bean.GroupNumData;
import com.pelratec.QQqun.bean.GroupUserGroupParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.fragment.GroupManagerFragment;
import com.pelratec.QQqun.fragment.GroupMemberFragment;
import com.pelratec.QQqun.fragment.GroupOwnerFragment;
import com.pelratec.QQqun.presenter.PersonalGroupPresenterImpl;
import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组：按身份（群主、管理、成员）分三页展示
 */
public class GroupPersonalActivity extends BaseActivity implements Contract.IPersonalGroupView, View.OnClickListener {

    private ViewPager mViewPager;
    private TextView[] mTabs;
    /**
     * Created once with the activity; replies are written into these same instances whichever page
     * is shown.
     */
    private final GroupOwnerFragment mOwnerFragment = new GroupOwnerFragment();
    private final GroupManagerFragment mManagerFragment = new GroupManagerFragment();
    private final GroupMemberFragment mMemberFragment = new GroupMemberFragment();
    /**
     * Replaced by a new presenter on every selectPage call; earlier ones are not cancelled and may
     * still answer.
     */
    private Contract.IPersonalGroupPresenter mPersonalGroupPresenter;
    /** 正在分发的回复所属的页，0 群主，1 管理，2 成员 */
    private int mRequestPage;

    public static void openActivity(Activity from) {
        from.startActivity(new Intent(from, GroupPersonalActivity.class));
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_group_personal);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_personal);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Index order here is the page order: 0 owner, 1 manager, 2 member, the same order
        // selectPage, onClick and getGroupSuccess use.
        mTabs = new TextView[]{findViewById(R.id.tab_owner), findViewById(R.id.tab_manager), findViewById(R.id.tab_member)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // Each fragment gets an empty Bundle before it is added, so getArguments() in
        // getGroupSuccess has a bundle to put the list in.
        mOwnerFragment.setArguments(new Bundle());
        mManagerFragment.setArguments(new Bundle());
        mMemberFragment.setArguments(new Bundle());
        PersonalGroupPageAdapter adapter = new PersonalGroupPageAdapter(getSupportFragmentManager());
        adapter.addFragment(mOwnerFragment);
        adapter.addFragment(mManagerFragment);
        adapter.addFragment(mMemberFragment);
        mViewPager = findViewById(R.id.view_pager);
        // With three pages, a limit of 2 keeps every page's fragment created, not only the shown
        // one and its neighbours.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // ViewPager does not report the first page through onPageSelected when the adapter is set,
        // so page 0's request is made here.
        selectPage(0);
    }

    private void selectPage(final int page) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == page);
        }
        // 各页的回复可能乱序到达，每次请求用自己的 view 记住是哪一页
        mPersonalGroupPresenter = new PersonalGroupPresenterImpl(new Contract.IPersonalGroupView() {
            @Override
            public void getGroupSuccess(List<GroupData> groups) {
                // Set just before the shared handler runs, so the handler reads this request's
                // page even if another page asked later.
                mRequestPage = page;
                GroupPersonalActivity.this.getGroupSuccess(groups);
            }

            @Override
            public void getGroupFailure(String message) {
                GroupPersonalActivity.this.getGroupFailure(message);
            }

            @Override
            public void getPersonalGroupNumSuccess(GroupNumData numData) {
                GroupPersonalActivity.this.getPersonalGroupNumSuccess(numData);
            }

            @Override
            public void getPersonalGroupNumFailure(String message) {
                GroupPersonalActivity.this.getPersonalGroupNumFailure(message);
            }
        });
        // The parameter counts from 1: page 0 sends 1, page 2 sends 3.
        mPersonalGroupPresenter.getUserGroup(new GroupUserGroupParams(page + 1));
    }

    @Override
    public void onClick(View v) {
        // Tabs only move the pager, and the reload happens in onPageSelected; clicking the tab
        // already shown fires no page change, so nothing is reloaded.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tab_owner) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.tab_manager) {
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.tab_member) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void getGroupSuccess(List<GroupData> groups) {
        // Copied because putParcelableArrayList takes an ArrayList.
        ArrayList<GroupData> list = new ArrayList<>(groups);
        if (mRequestPage == 0) {
            mOwnerFragment.getArguments().putParcelableArrayList(GroupOwnerFragment.KEY_GROUP_DATA_LIST, list);
            mOwnerFragment.refreshList();
        } else if (mRequestPage == 1) {
            mManagerFragment.getArguments().putParcelableArrayList(GroupManagerFragment.KEY_GROUP_DATA_LIST, list);
            mManagerFragment.refreshList();
        } else {
            // Reached for any page other than 0 and 1.
            mMemberFragment.getArguments().putParcelableArrayList(GroupMemberFragment.KEY_GROUP_DATA_LIST, list);
            mMemberFragment.refreshList();
        }
    }

    @Override
    public void getGroupFailure(String message) {
        // Only a toast: the fragment keeps whatever list it showed before.
        ToastUtils.showToast(this, message);
    }

    /**
     * The group counts are not used on this screen.
     */
    @Override
    public void getPersonalGroupNumSuccess(GroupNumData numData) {
    }

    @Override
    public void getPersonalGroupNumFailure(String message) {
    }
}
