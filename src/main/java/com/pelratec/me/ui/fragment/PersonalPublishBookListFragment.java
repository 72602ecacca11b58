/*
 * Shows book lists in a pull-to-refresh list and leaves loading to a presenter, which gets this
 * fragment as its view and delivers results to the view methods below. The presenter comes from
 * the overridable factory while fields are initialized and is attached in onCreate. initViews then
 * starts a refresh at once: pull-down resets the presenter and fetches, while pull-up fetches
 * again without a reset. setBookLists, notMoreBookList and handleBookListFail each end the header
 * and footer animations. Tapping an item opens its edit page in a web view, and the add button
 * opens a create page or the login screen.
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

import com.andview.refreshview.XRefreshView;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.view.adapter.CommunityAllRecommendRecyclerAdapter;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.PersonalBookListPublishedPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.utils.config.UrlConfigManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalPublishBookListFragment extends BaseFragment
        implements Contract.IPersonalBookListView {

  /**
   * Bound in initViews from the inflated layout, so it is null before onCreateView has run.
   */
  XRefreshView xRefreshView;
  RecyclerView recyclerView;
  /**
   * 书单列表
   */
  private CommunityAllRecommendRecyclerAdapter allRecommendRecyclerAdapter;

  ListFooterView footerView;

  /**
   * mine书单页面
   */
  protected boolean isPublishBookList = true;

  /**
   * 发布类型的书单
   */
  public Contract.IPersonalBookListPresenter getPersonalBookListPresenter() {
    // Called from the field initializer of iPersonalBookListPresenter, so an override runs before
    // the subclass's own fields are initialized and must not rely on them.
    return new PersonalBookListPublishedPresenterImpl();
  }

  /**
   * One presenter per fragment instance, reused by every refresh and load more; only onRefresh
   * calls reset() on it.
   */
  private final Contract.IPersonalBookListPresenter
      iPersonalBookListPresenter = getPersonalBookListPresenter();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only links the presenter to this view; no fetch happens until initViews calls startRefresh,
    // so the view callbacks run after the views are bound.
    iPersonalBookListPresenter.setPersonalBookListView(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_personal_book_list, container, false);
    initViews(view);
    return view;
  }

  private void initViews(@NonNull View view) {
    xRefreshView = view.findViewById(R.id.book_list_refresh);
    recyclerView = view.findViewById(R.id.book_list_recycler);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    // Puts a bottom gap of the dp_10 dimension under every item, the last one included; the size
    // is read from resources each time an item's offsets are computed.
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                 @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp_10);
      }
    });

    allRecommendRecyclerAdapter = new CommunityAllRecommendRecyclerAdapter(getContext());
    recyclerView.setAdapter(allRecommendRecyclerAdapter);

    xRefreshView.setCustomHeaderView(new ListHeaderView(getContext()));
    footerView = new ListFooterView(getContext());
    xRefreshView.setCustomFooterView(footerView);
    xRefreshView.setXRefreshViewListener(xRefreshViewListener);
    xRefreshView.setPullLoadEnable(true);
    xRefreshView.setPullRefreshEnable(true);
    xRefreshView.setPinnedContent(false);
    xRefreshView.setAutoLoadMore(false);
    // Starts the first load as soon as the views exist; with auto load more off, later pages are
    // fetched only when the user pulls up.
    xRefreshView.startRefresh();

    // Item clicks are wired only while this flag is true; a subclass that sets it false in its
    // field initializer gets a list with no click handling.
    if (isPublishBookList) {
      allRecommendRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
        @Override
        public boolean onRecyclerItemLongClick(View v, int position) {
          return false;
        }

        @Override
        public void onRecyclerItemClick(View v, int position) {
          if (getActivity() != null) {
            // Rejects stale positions; with 3 items, position 3 or -1 returns without doing
            // anything.
            if (position < 0 || position >= allRecommendRecyclerAdapter.getItemCount()) {
              return;
            }
            Object object = allRecommendRecyclerAdapter.getItemData(position);
            if (object instanceof CommunityBookListItem) {
              CommunityBookListItem bookList = (CommunityBookListItem) object;
              // The list's id fills the edit URL template; items that are not
              // CommunityBookListItem are ignored.
              String url = String.format(HttpRequestConstants.API_BOOK_LIST_EDIT, bookList.id);
              WebViewActivity.openActivity(getActivity(), url);
            }
          }
        }
      });
    }

    view.findViewById(R.id.btn_add_booklist).setOnClickListener(v -> {
      if (getActivity() != null) {
        // Creating a list needs a logged-in user; otherwise only the login screen is opened.
        if (UCManager.ins().isLogin()) {
          String url = UrlConfigManager.getInstance().getFormatUrl("WEB_CREATE_BOOKLIST");
          WebViewActivity.openActivity(getActivity(), url);
        } else {
          LoginActivity.openLoginActivity(getActivity());
        }
      }
      // Analytics reports the click even when the activity is gone and nothing was opened.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  @Override
  public void setBookLists(@NonNull List<CommunityBookListItem> bookLists, boolean isRes) {
    ArrayList<CommunityBookListItem> list = new ArrayList<>(bookLists);
    // isRes true replaces the adapter contents, as after a pull-down refresh; false appends the
    // next page to what is shown.
    if (isRes) {
      allRecommendRecyclerAdapter.refresh(list);
    } else {
      allRecommendRecyclerAdapter.addAllData(list);
    }
    xRefreshView.stopRefresh();
    xRefreshView.stopLoadMore();
  }

  @Override
  public void notMoreBookList() {
    if (xRefreshView != null) {
      // End of data: the refresh ends as successful, setLoadComplete(true) stops further load
      // more, and the footer shows its completed state; the null checks cover a call made before
      // the views exist.
      xRefreshView.stopRefresh(true);
      xRefreshView.stopLoadMore();
      xRefreshView.setLoadComplete(true);
    }
    if (footerView != null) {
      footerView.onStateComplete();
    }
  }

  @Override
  public void handleBookListFail(@NonNull String errorMsg) {
    // The toast uses the application context and is skipped when the fragment has no context; the
    // refresh then ends as unsuccessful.
    if (getContext() != null) {
      ToastUtils.showToast(getContext().getApplicationContext(), errorMsg);
    }
    xRefreshView.stopRefresh(false);
    xRefreshView.stopLoadMore();

  }

  /**
   * 刷新控件回调
   */
  private final XRefreshView.XRefreshViewListener xRefreshViewListener = new XRefreshView.XRefreshViewListener() {
    @Override
    public void onRefresh() {
      // reset() before getBookLists separates a full reload from onLoadMore, which calls
      // getBookLists alone.
      iPersonalBookListPresenter.reset();
      iPersonalBookListPresenter.getBookLists();
    }

    // The remaining listener callbacks are deliberately empty; only onRefresh() and onLoadMore
    // start requests.
    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
      iPersonalBookListPresenter.getBookLists();
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
  };

}
