/*
 * Hosts a two-tab switch between a one-to-one chat page and an address list page in a child
 * container. It uses a PageManager whose tags are prefixed with this class's simple name.
 * onCreateView reads the session id and scene, wires both radio buttons, and checks the chat
 * button, which fires onCheckChat and shows the chat page with those values. Activity results are
 * passed on to the chat child, looked up with the same prefixed tag.
 */
package com.pelratec.mimc.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @desc : 单聊，可切换到通讯录！
 */
public class IMSingleSessionFragment extends BaseIMFragment {

    private String mSessionId;
    private String mScene;

    /**
     * The prefix keeps these child tags apart from those of other PageManager hosts that use the
     * same tag names.
     */
    private final PageManager pageManager = new PageManager(
            R.id.single_fragment_container, IMSingleSessionFragment.class.getSimpleName());

    RadioButton mChatRadioButton;
    RadioButton mAddressListButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionId = bundle.getString("key_session_id");
            mScene = bundle.getString("key_scene");
        }

        View root = inflater.inflate(R.layout.layout_mimc_single_session_page, container, false);
        mChatRadioButton = root.findViewById(R.id.single_check_chat);
        mAddressListButton = root.findViewById(R.id.single_check_group);
        // Looks up the same view as mChatRadioButton, so both listeners sit on the fields'
        // buttons.
        RadioButton single_check_chat = root.findViewById(R.id.single_check_chat);
        single_check_chat.setOnCheckedChangeListener(this::onCheckChat);
        RadioButton single_check_group = root.findViewById(R.id.single_check_group);
        single_check_group.setOnCheckedChangeListener(this::onCheckGroup);
        // Runs after the listeners are attached, so checking the button invokes onCheckChat and
        // the chat page is shown at start.
        mChatRadioButton.setChecked(true);
        return root;
    }

    @SensorsDataInstrumented
    void onCheckChat(CompoundButton button, boolean isChecked) {
        // The listener also fires when a button is unchecked; only the checked one shows its page,
        // while tracking runs in both cases.
        if (isChecked) {
            Bundle bundle = new Bundle();
            bundle.putString("key_session_id", mSessionId);
            bundle.putString("key_scene", mScene);
            // The arguments are passed on every switch; PageManager sets them on a reused page as
            // well.
            pageManager.showPage(getChildFragmentManager(), "tag_page_im_single_chat", bundle);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    void onCheckGroup(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The address list page gets no arguments.
            pageManager.showPage(getChildFragmentManager(), "tag_page_im_address_list");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lookup tag matches PageManager's belong plus tag; if the chat page was never shown,
        // nothing is found and the result is not forwarded.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(IMSingleSessionFragment.class.getSimpleName() +
                "tag_page_im_single_chat");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
