/*
 * Hosts a group session screen. It reads the ids, group type, scene and starting page tag from its
 * arguments and hands the ids to a group presenter. Three radio buttons swap child pages (chat,
 * address list, essence) into one container through a PageManager, and the members button swaps in
 * a member page. After each swap, refresh() sets which header views show for the page now in front
 * and for the group type. Presenter callbacks update the member counts and the sign-in button.
 * Activity results are passed on to the chat child page.
 */
package com.pelratec.mimc.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.GRes;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.mimc.chat.IMConstant;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMGroupPresenterImpl;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 用于包装聊天，通讯录等页面
 */
public class IMGroupSessionFragment extends BaseIMFragment implements IMContract.IIMGroupView {

    /**
     * These values come from the arguments in onCreateView. Without arguments, the ids and the
     * type stay 0 and the strings stay null.
     */
    private long mSessionId;
    private long mGroupId;
    TextView mCheckSingIn;
    private int mGroupType;
    private String mTargetTag;
    private String mScene;
    RadioButton mChatRadioButton;
    RadioButton mAddressListButton;
    RadioButton mEssenceButton;
    TextView mGameButton;

    /**
     * The class's simple name given here is also the prefix that onActivityResult adds to the chat
     * page tag when it looks that page up.
     */
    private final PageManager pageManager = new PageManager(R.id.fragment_container, IMGroupSessionFragment.class.getSimpleName());

    /**
     * The presenter is attached to this view in onCreateView and destroyed in onDestroyView.
     */
    private final IMContract.IIMGroupPresenter iimMainChatPresenter = new IMGroupPresenterImpl();

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        iimMainChatPresenter.setChantManageView(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSessionId = arguments.getLong("key_session_id");
            mGroupId = arguments.getLong("key_group_id");
            mGroupType = arguments.getInt("key_group_type");
            mScene = arguments.getString("key_scene");
            mTargetTag = arguments.getString("key_target_tag");
        }
        // The ids must be set before requestGroupInfo and requestUserInfo run further down, so
        // those requests carry them.
        iimMainChatPresenter.setGroupId(mGroupId);
        iimMainChatPresenter.setSessionId(mSessionId);
        View root = inflater.inflate(R.layout.layout_mimc_group_session_page, container, false);
        initViews(root);
        // Checking a button fires the listener that initViews set, and that listener shows the
        // page, so initViews must run first. For example, the tag "tag_page_im_essence" checks the
        // essence button and onCheckEssence shows the essence page. A null or unknown tag falls
        // back to chat.
        if ("tag_page_im_address_list".equals(mTargetTag)) {
            mAddressListButton.setChecked(true);
        } else if ("tag_page_im_essence".equals(mTargetTag)) {
            mEssenceButton.setChecked(true);
        } else {
            mChatRadioButton.setChecked(true);
        }
        iimMainChatPresenter.requestGroupInfo();
        iimMainChatPresenter.requestUserInfo();
        return root;
    }

    /**
     * The left count and the look-members button go with the chat and essence pages. The right
     * count goes with the member page.
     */
    TextView mLeftMemberCount;
    TextView mRightMemberCount;
    TextView mBtnLookMember;

    private void initViews(@NonNull View root) {
        mCheckSingIn = root.findViewById(R.id.check_sing_in);
        mChatRadioButton = root.findViewById(R.id.check_chat);
        mAddressListButton = root.findViewById(R.id.check_group);
        mEssenceButton = root.findViewById(R.id.check_essence);
        mLeftMemberCount = root.findViewById(R.id.group_member_num);
        mRightMemberCount = root.findViewById(R.id.group_member_num_r);
        mBtnLookMember = root.findViewById(R.id.btn_view_group_members);
        mGameButton = root.findViewById(R.id.check_game);
        // This shows a count of 0 until the presenter reports the real one. It must follow the
        // findViewById calls above, since it writes to the count views.
        setGroupOnlineCount(0);

        ((RadioButton) root.findViewById(R.id.check_chat)).setOnCheckedChangeListener(this::onCheckChat);
        ((RadioButton) root.findViewById(R.id.check_group)).setOnCheckedChangeListener(this::onCheckGroup);
        ((RadioButton) root.findViewById(R.id.check_essence)).setOnCheckedChangeListener(this::onCheckEssence);
        // The game screen opens and the event is logged only while the activity is alive. The
        // click is tracked either way.
        mGameButton.setOnClickListener((v) -> {
            if (!ActivityUtils.assertActivityDestroyed(getActivity())) {
                ShandianwSDK.open(getActivity());
                UMengAgentUtils.dot(getActivity(), "event_click_gamechat");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        root.findViewById(R.id.check_sing_in).setOnClickListener(v -> {
            onCheckSignIn();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        root.findViewById(R.id.btn_view_group_members).setOnClickListener(v -> {
            lookMembers();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    void onCheckChat(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            Bundle bundle = new Bundle();
            bundle.putLong("key_session_id", mSessionId);
            bundle.putLong("key_group_id", mGroupId);
            bundle.putString("key_scene", mScene);
            // The chat page gets the scene as well as both ids. The essence page gets only the
            // ids, and the address list page gets no bundle.
            pageManager.showPage(getChildFragmentManager(), "tag_page_im_group_chat", bundle);
            refresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    void onCheckGroup(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            pageManager.showPage(getChildFragmentManager(), "tag_page_im_address_list");
            refresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    void onCheckSignIn() {
        iimMainChatPresenter.singIn();
    }


    @SensorsDataInstrumented
    void onCheckEssence(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            Bundle bundle = new Bundle();
            bundle.putLong("key_session_id", mSessionId);
            bundle.putLong("key_group_id", mGroupId);
            pageManager.showPage(getChildFragmentManager(), "tag_page_im_essence", bundle);
            refresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * The member page is not tied to any radio button. refresh() then unchecks all three buttons,
     * and those uncheck events only reach the tracking call in each listener.
     */
    void lookMembers() {
        //查看群成员
        Bundle bundle = new Bundle();
        bundle.putLong("key_session_id", mSessionId);
        bundle.putLong("key_group_id", mGroupId);
        pageManager.showPage(getChildFragmentManager(), "tag_page_im_member", bundle);
        refresh();
    }

    /**
     * Header visibility is chosen by the type of the front page. A null front page hides all three
     * views. A page of any type not listed leaves the views as they were.
     */
    private void refresh() {
        Fragment foregroundFragment = pageManager.getForegroundFragment();
        if (foregroundFragment == null) {
            mLeftMemberCount.setVisibility(View.INVISIBLE);
            mBtnLookMember.setVisibility(View.INVISIBLE);
            mRightMemberCount.setVisibility(View.INVISIBLE);
            return;
        }

        if (foregroundFragment instanceof BaseIMChatPageFragment) {
            mLeftMemberCount.setVisibility(View.VISIBLE);
            mBtnLookMember.setVisibility(View.VISIBLE);
            mRightMemberCount.setVisibility(View.INVISIBLE);
        } else if (foregroundFragment instanceof IMEssencePageFragment) {
            mLeftMemberCount.setVisibility(View.VISIBLE);
            mBtnLookMember.setVisibility(View.VISIBLE);
            mRightMemberCount.setVisibility(View.INVISIBLE);
        } else if (foregroundFragment instanceof IMMemberPageFragment) {
            mLeftMemberCount.setVisibility(View.INVISIBLE);
            mBtnLookMember.setVisibility(View.INVISIBLE);
            mRightMemberCount.setVisibility(View.VISIBLE);
            mAddressListButton.setChecked(false);
            mChatRadioButton.setChecked(false);
            mEssenceButton.setChecked(false);
        }
        // This check runs after the per-page branch so that award groups always override it. Their
        // member views are removed from layout with GONE, sign-in and essence are hidden, and the
        // game button shows unless the ad space from R.integer.space_id_game is shielded.
        if (mGroupType == IMConstant.TYPE_GROUP_SESSION_AWARD) {
            mLeftMemberCount.setVisibility(View.GONE);
            mRightMemberCount.setVisibility(View.GONE);
            mBtnLookMember.setVisibility(View.GONE);
            mCheckSingIn.setVisibility(View.INVISIBLE);
            mEssenceButton.setVisibility(View.INVISIBLE);
            if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
                mGameButton.setVisibility(View.GONE);
            } else {
                mGameButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void setGroupOnlineCount(int count) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mLeftMemberCount.setText(GRes.str(R.string.mimc_chat_member_num_format, count));
                mRightMemberCount.setText(GRes.str(R.string.mimc_chat_member_num_format, count));
            });
        }
    }

    @Override
    public void singInSuccess() {
        ToastUtils.showToast(ReaderApplication.getContext(), "签到成功！");
        mCheckSingIn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void singInFail(@NonNull String msg) {
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void requestUserInfoFail(@NonNull String msg) {
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void alreadySignIn() {
        mCheckSingIn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notSignIn() {
        // Award groups keep sign-in hidden, in line with refresh(), even when the user has not
        // signed in.
        if (mGroupType != IMConstant.TYPE_GROUP_SESSION_AWARD) {
            mCheckSingIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getChildFragmentManager throws when the fragment is not attached, so the lookup is
        // guarded. The tag joins this class's simple name with the chat page tag, the same name
        // given to pageManager.
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(IMGroupSessionFragment.class.getSimpleName() + "tag_page_im_group_chat");
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the presenter together with the view that onCreateView attached it to.
        iimMainChatPresenter.destroy();
    }

}
