/*
 * Shows one user's talk posts, chosen by the userid argument, in a list that loads further pages
 * as the user scrolls. initViews creates the presenter with this fragment as its view, asks for
 * the first page and puts the adapter's footer item into loading. Each later page is requested
 * from onScrolled when the last visible row is the footer item in LOAD_FAIL or LOADED state.
 * Results arrive in addTalks, talkGone and addTalksError, which set the footer state and show the
 * empty-state view whenever the adapter holds no talks.
 */
package com.pelratec.me.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.me.adapter.PersonalTalkRecyclerAdapter;
import com.pelratec.me.framework.presenter.IPersonaCommunityPresenter;
import com.pelratec.me.framework.presenter.PersonalCommunityPresenterImpl;
import com.pelratec.me.framework.view.PersonalCommunityContract;

import java.util.List;

public class PersonalTalkFragment extends BaseFragment
    implements PersonalCommunityContract.ITalksView {

  /**
   * Argument key read in onCreate; with no arguments or no such key, userid stays 0 and 0 is
   * passed to the presenter.
   */
  public static final String KEY_USER_ID = "userid";

  RecyclerView mTalkRecyclerView;

  View notTalk;

  private View mRootView;

  private PersonalTalkRecyclerAdapter personalTalkRecyclerAdapter;

  private IPersonaCommunityPresenter iPersonaCommunityPresenter;
  private long userid;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      userid = bundle.getLong(KEY_USER_ID);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_personal_talk, container, false);
    initViews(mRootView);
    return mRootView;
  }

  private void initViews(@NonNull View view) {
    mTalkRecyclerView = view.findViewById(R.id.talk_recycler_view);
    notTalk = view.findViewById(R.id.layout_not_talk);
    // Built here rather than in onCreate, so each recreated view gets a new presenter; its second
    // argument is null.
    iPersonaCommunityPresenter = new PersonalCommunityPresenterImpl(this, null);
    personalTalkRecyclerAdapter = new PersonalTalkRecyclerAdapter(getContext());
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mTalkRecyclerView.setAdapter(personalTalkRecyclerAdapter);
    mTalkRecyclerView.setLayoutManager(linearLayoutManager);
    // Converted to pixels once and captured by the decoration as the bottom gap for every item.
    final int dp10 = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp_10);
    mTalkRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                 @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dp10;
      }
    });
    mTalkRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs on every scroll event; the check skips RecyclerView.NO_POSITION (-1), when nothing
        // is visible, and any position at or beyond the item count.
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (personalTalkRecyclerAdapter == null || lastItemPosition < 0 || lastItemPosition >= personalTalkRecyclerAdapter.getItemCount()) {
          return;
        }
        Object object = personalTalkRecyclerAdapter.getItemData(lastItemPosition);
        if (object instanceof PersonalTalkRecyclerAdapter.LoadingItem) {
          int statue = ((PersonalTalkRecyclerAdapter.LoadingItem) object).statue;
          // Load the next page when the loading footer is in state 4 or 3
          if (statue == PersonalTalkRecyclerAdapter.LoadingItem.LOAD_FAIL || statue == PersonalTalkRecyclerAdapter.LoadingItem.LOADED) {
            // The footer is set to loading before the request; while it is in neither LOAD_FAIL
            // nor LOADED, later scrolls send no request.
            personalTalkRecyclerAdapter.setLoading();
            iPersonaCommunityPresenter.getPersonalTalks(userid);
          }
        }
      }
    });
    // The first page is requested directly, without waiting for a scroll, and the footer is then
    // shown as loading.
    iPersonaCommunityPresenter.getPersonalTalks(userid);
    personalTalkRecyclerAdapter.setLoading();
  }

  @Override
  public void addTalks(List<CommunityAnyTalk> communityTalks) {
    // Appends the page and marks the footer loaded; if the list is still empty, for example after
    // a first page of zero talks, the empty-state view stays visible.
    if (personalTalkRecyclerAdapter != null) {
      personalTalkRecyclerAdapter.addTalks(communityTalks);
      personalTalkRecyclerAdapter.setLoaded();
    }

    if (personalTalkRecyclerAdapter != null && personalTalkRecyclerAdapter.getTalkCount() > 0) {
      notTalk.setVisibility(View.GONE);
    } else {
      notTalk.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void talkGone() {
    // No more talks: the empty-state view follows the current count, and the footer is marked
    // complete so scrolling to it no longer asks for pages.
    if (personalTalkRecyclerAdapter.getTalkCount() > 0) {
      notTalk.setVisibility(View.GONE);
    } else {
      notTalk.setVisibility(View.VISIBLE);
    }
    if (personalTalkRecyclerAdapter != null) {
      personalTalkRecyclerAdapter.setComplete();
    }
  }

  @Override
  public void addTalksError(String error) {
    // The error text is toasted and the footer marked failed; a footer in LOAD_FAIL is retried by
    // the scroll listener the next time it is the last visible row.
    ToastUtils.showToast(getContext(), error);
    if (personalTalkRecyclerAdapter != null) {
      personalTalkRecyclerAdapter.setLoadFail();
    }
  }
}
