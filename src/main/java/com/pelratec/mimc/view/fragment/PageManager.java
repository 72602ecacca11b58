/*
 * Switches pages inside one container by hiding the current fragment and showing the requested
 * one, keeping earlier pages added rather than replacing them. Each fragment is tagged with belong
 * followed by the page tag. showPage reuses a fragment found by that tag or makes one with
 * createPageByTag, then hides, adds and shows in a single transaction and records the result as
 * the foreground page.
 */
package com.pelratec.mimc.view.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratec.mimc.chat.IMConstant;

public class PageManager {

    /**
     * The last page passed to show; null until the first showPage and kept only in this object.
     */
    private Fragment mForegroundFragment;

    @IdRes
    private int mContainerId;

    /**
     * Prefix put in front of every page tag.
     */
    private String belong;

    public PageManager(@IdRes int containerId, String belong) {
        this.mContainerId = containerId;
        this.belong = belong;
    }

    public Fragment getForegroundFragment() {
        return mForegroundFragment;
    }

    public void showPage(FragmentManager fragmentManager, @IMConstant.PageTagDef String tag, Bundle args) {

        // For example, belong "IMSingleSessionFragment" and tag "tag_page_im_single_chat" give
        // "IMSingleSessionFragmenttag_page_im_single_chat".
        String fullTag = belong + tag;
        Fragment fragment = fragmentManager.findFragmentByTag(fullTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // If the previous page is the one requested, the later show in the same transaction leaves
        // it visible.
        if (mForegroundFragment != null) {
            transaction.hide(mForegroundFragment);
        }

        if (fragment == null) {
            fragment = createPageByTag(tag);
            // A new page is added hidden; the show below makes it visible along with reused pages.
            transaction.add(mContainerId, fragment, fullTag).hide(fragment);
        }

        // Null arguments leave a reused page's earlier arguments in place.
        if (args != null) fragment.setArguments(args);

        transaction.show(fragment).commit();

        // Recorded at once even though commit runs asynchronously.
        mForegroundFragment = fragment;
    }

    public void showPage(FragmentManager fragmentManager, @IMConstant.PageTagDef String tag) {
        showPage(fragmentManager, tag, null);
    }

    public BaseIMFragment createPageByTag(@IMConstant.PageTagDef String tag) {

        BaseIMFragment fragment;
        // An unknown tag throws, so showPage stops before its transaction is committed.
        switch (tag) {

            case "tag_page_im_essence":
                fragment = new IMEssencePageFragment();
                break;

            case "tag_page_im_group_session":
                fragment = new IMGroupSessionFragment();
                break;

            case "tag_page_im_single_session":
                fragment = new IMSingleSessionFragment();
                break;

            case "tag_page_im_group_chat":
                fragment = new IMGroupChatFragment();
                break;

            case "tag_page_im_single_chat":
                fragment = new IMSingleChatFragment();
                break;

            case "tag_page_im_member":
                fragment = new IMMemberPageFragment();
                break;

            case "tag_page_im_address_list":
                fragment = new IMAddressListPageFragment();
                break;

            case "tag_page_im_award_group_chat":
                fragment = new IMAwardGroupChatFragment();
                break;

            default:
                throw new IllegalArgumentException("不支持的 tag，请检查!");
        }
        return fragment;
    }
}
