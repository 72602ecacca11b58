/*
 * Group session screen built on IMGroupSessionFragment that lets the base create its views, then
 * hides the essence, sign-in, left member count and look-member controls. It shows the right-hand
 * member count instead.
 */
package com.pelratec.mimc.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IMAwardGroupSessionFragment extends IMGroupSessionFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // INVISIBLE, unlike GONE, keeps each hidden view's layout space, so the surrounding views
        // do not shift.
        mEssenceButton.setVisibility(View.INVISIBLE);
        mCheckSingIn.setVisibility(View.INVISIBLE);
        mLeftMemberCount.setVisibility(View.INVISIBLE);
        mBtnLookMember.setVisibility(View.INVISIBLE);
        mRightMemberCount.setVisibility(View.VISIBLE);
        return view;
    }
}
