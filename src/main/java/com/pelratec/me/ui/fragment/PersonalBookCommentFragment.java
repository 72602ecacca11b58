/*
 * Shows the personal book review web page inside this fragment. A new WebPageView is built and
 * added to the layout each time the view is created.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.pelratec.R;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.community.view.view.WebPageView;

public class PersonalBookCommentFragment  extends BaseFragment {
    WebPageView bookCommentWebPageView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_personal_book_comment,container,false);

        initView(root);


        return root;
    }

    private void initView(ViewGroup root) {

        // The page view is tied to the hosting activity and the personal book review URL constant.
        // It is attached to the root before show is called.
        bookCommentWebPageView = new WebPageView(getActivity(), HttpRequestConstants.WEB_PERSONAL_BOOK_REVIEW);

        root.addView(bookCommentWebPageView);

        FragmentActivity activity = getActivity();
        // show runs only while the activity is not destroyed. Otherwise the view is attached but
        // never shown.
        if (!ActivityUtils.assertActivityDestroyed(activity)) {

            bookCommentWebPageView.show(activity);
        }

    }

    /**
     * These lifecycle overrides only call super and add no behaviour of their own.
     */
    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
