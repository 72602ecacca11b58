/*
 * Group chat screen built on IMGroupChatFragment, with three changes. It supplies the award
 * message adapter through the base class's adapter hook. It makes the root view transparent so
 * whatever lies behind shows through. It relabels the edit-message button.
 */
package com.pelratec.mimc.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.mimc.view.adapter.IMAwardChatMessageRecyclerAdapter;
import com.pelratec.mimc.view.adapter.IMChatMessageRecyclerAdapter;

public class IMAwardGroupChatFragment extends IMGroupChatFragment {

    @Override
    protected IMChatMessageRecyclerAdapter getIMMsgRecyclerAdapter() {
        // The base class calls this factory to get its message adapter, so award messages are
        // rendered without changing the rest of the chat flow.
        return new IMAwardChatMessageRecyclerAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView may return null, so the background is only changed when a view
        // exists.
        if (null != inflate) {
            inflate.setBackgroundColor(ReaderApplication.GRes().getColor(R.color.transparent));
        }
        return inflate;
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);
        // This runs after super.initViews, so the base label is replaced by this one.
        mBtnEditMsg.setText("跟他们聊聊吧");
    }
}
