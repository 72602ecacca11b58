/*
 * Shows a two-pane discover screen: a vertical tab list on the left and a book list on the right,
 * inside an XRefreshView that supports pull-to-refresh and load-more. DiscoverViewModel owns all
 * data, and the fragment only observes its LiveData for tabs, the selected tab position, the full
 * book list, inserted ranges, the loading flag and error toasts. Tapping a tab asks the view model
 * for that tab's books. When the book list stops scrolling, the tab matching the first fully
 * visible book is selected, and the tab list scrolls to keep it on screen. The views must be built
 * in initViews before initData registers observers, because every observer touches the adapters or
 * views.
 */
package com.pelratec.discover.ui.fragment.listmode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.ui.commonview.LoadingStatusView;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.discover.adapter.ClassifyListBookAdapter;
import com.pelratec.discover.adapter.ClassifyListTabAdapter;
import com.pelratec.discover.framework.InjectorUtil;
import com.pelratec.discover.framework.viewmodel.DiscoverViewModel;
import com.pelratec.discover.mapping.TabData;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;
import com.pelratec.discover.search.ui.activity.BrowserActivity;
import com.pelratec.discover.search.ui.activity.SearchResultActivity;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;

import java.util.List;

public class DiscoverClassifyListFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "DiscoverClassifyListFragment";
	private RecyclerView rvTab;
	private RecyclerView rvList;
	private TextView tvWebsite;
	private XRefreshView xrvList;
	private FrameLayout flRoot;
	private LoadingStatusView mLoadingStatusView;
	
	private ClassifyListTabAdapter tabAdapter;
	private ClassifyListBookAdapter bookAdapter;
	
	/**
	 * Set in two places: from the view model's selected position, and by changeTabSelected while
	 * the book list scrolls. The scroll listener uses it to find which tab to keep visible.
	 */
	private TabData lastSelectTab;
	/**
	 * Starts as the gender-based source string, is replaced by the selected tab's website when
	 * that is non-empty, and is what a tap on tvWebsite opens in BrowserActivity.
	 */
	private String sourceFromUrl;
	/**
	 * True after init and pull-to-refresh, false after load-more; read when loading ends to decide
	 * whether to stop the header or the footer animation.
	 */
	private boolean isRefresh;
	private DiscoverViewModel discoverViewModel;

    @Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewModelProvider.Factory factory = InjectorUtil.getDiscoverModelFactory();
		// Scoped to this fragment, so the same view model and its LiveData are reused across view
		// recreation.
		discoverViewModel = new ViewModelProvider(this, factory).get(DiscoverViewModel.class);
    }

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discover_classify_list, container, false);
		// initViews must run first because the observers registered in initData use tabAdapter,
		// bookAdapter, xrvList and tvWebsite.
		initViews(view);
		initData();
		return view;
	}

	private void initData() {
		isRefresh = true;

        // LiveData delivers its latest value to each new observer, so data produced here is not
        // lost even though the observers are attached afterwards.
        discoverViewModel.initData();

		discoverViewModel.getTabListLiveData().observe(getViewLifecycleOwner(), tabData -> {
			tabAdapter.setItems(tabData);
			tabAdapter.notifyDataSetChanged();
		});
		// currPosition indexes tabAdapter's items. The source text is updated only when the tab
		// has a website; otherwise the previous text stays. In isolated locations the text is
		// still set, but the view is GONE.
		discoverViewModel.getTabSelectedLiveData().observe(getViewLifecycleOwner(), currPosition -> {
			lastSelectTab = (TabData) tabAdapter.getItem(currPosition);
			tabAdapter.notifyDataSetChanged();
			if (!TextUtils.isEmpty(lastSelectTab.getWebSite())) {
				sourceFromUrl = lastSelectTab.getWebSite();
				tvWebsite.setText(ReaderApplication.getContext().getString(R.string.discover_classify_list_source_from, sourceFromUrl));
			}
		});

		// Replaces the whole list, so the view jumps back to the first row and the initial loading
		// view is dismissed.
		discoverViewModel.getBookListLiveData().observe(getViewLifecycleOwner(), topListBookData -> {
			bookAdapter.setItems(topListBookData);
			bookAdapter.notifyDataSetChanged();
			rvList.scrollToPosition(0);
			if (null != mLoadingStatusView) {
				mLoadingStatusView.hideLoading();
			}
        });
		// Used for appended pages: only the inserted range is notified and setItems is not called,
		// so existing rows keep their positions.
		discoverViewModel.getBookListInsertedLiveData().observe(getViewLifecycleOwner(), itemRangeDate -> {
			bookAdapter.notifyItemRangeInserted(itemRangeDate.getPositionStart(), itemRangeDate.getItemCount());
		});

		// Only the transition to not-loading matters; isRefresh picks which indicator to stop, and
		// the loading view is hidden too in case no book list arrived.
		discoverViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
			if (!isLoading) {
                if (isRefresh) {
                    xrvList.stopRefresh();
                } else {
                    xrvList.stopLoadMore();
                }
				if (null != mLoadingStatusView) {
					mLoadingStatusView.hideLoading();
				}
            }
        });
        discoverViewModel.getToastErrorMsg().observe(getViewLifecycleOwner(), errorMsg -> {
            ToastUtils.showToast(ReaderApplication.getContext(), errorMsg);
        });
	}

	private void initViews(View view){
		mLoadingStatusView = view.findViewById(R.id.loading_status_view);
		mLoadingStatusView.showLoading();
		tvWebsite = view.findViewById(R.id.tv_website);
		flRoot = view.findViewById(R.id.layout_root);

		// 隔离地区不显示数据来源
		boolean isIsolateLocation = LocationIsolateUtils.isIsolateLocation();
		if (isIsolateLocation) {
			tvWebsite.setVisibility(View.GONE);
		} else {
			tvWebsite.setVisibility(View.VISIBLE);
			// A default sex of 2 selects the female_source string; any other value selects
			// male_source.
			sourceFromUrl = ConfigSharedPreferences.getInstance().getDefaultSex() == 2 ?
					ReaderApplication.getContext().getString(R.string.female_source) : ReaderApplication.getContext().getString(R.string.male_source);
			tvWebsite.setText(ReaderApplication.getContext().getString(R.string.discover_classify_list_source_from, sourceFromUrl));
			tvWebsite.setOnClickListener(this);
		}

		xrvList = view.findViewById(R.id.xrv_list);
		xrvList.setXRefreshViewListener(xRefreshListener);
		xrvList.setPullLoadEnable(true);
		xrvList.setCustomHeaderView(new ListHeaderView(getContext()));
		xrvList.setCustomFooterView(new ListFooterView(getContext()));

		rvTab = view.findViewById(R.id.rv_tab);
		tabAdapter = new ClassifyListTabAdapter();
		LinearLayoutManager tabLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
		rvTab.setLayoutManager(tabLayoutManager);
		rvTab.setAdapter(tabAdapter);
		// Requests books by tab id; the tab's selected flag itself is not changed here.
		tabAdapter.setItemClickListener((View view1, int position) -> {
            TabData newSelectTab = tabAdapter.getItem(position);
            if (newSelectTab.isSelected()) { // 重复点击不请求
                return;
            }
			discoverViewModel.getBookList(newSelectTab.getId());
        });

		rvList = view.findViewById(R.id.rv_list);
		bookAdapter = new ClassifyListBookAdapter();
		LinearLayoutManager manager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
		rvList.setLayoutManager(manager);
		rvList.setAdapter(bookAdapter);
		// Only TopListBookData rows open a search by book name; other BaseTopListData rows ignore
		// clicks.
		bookAdapter.setItemClickListener((View view1, int position) -> {
			BaseTopListData baseTopListData = (BaseTopListData) bookAdapter.getItem(position);
			if (baseTopListData instanceof TopListBookData) {
				TopListBookData topListBookData = (TopListBookData) bookAdapter.getItem(position);
				SearchResultActivity.openActivity(getActivity(), topListBookData.name, "热搜");
			}
        });
		rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Tracks the direction of the latest scroll delta: dy >= 0 gives true, and a negative
			// dy gives false.
			boolean isPullDown = true;

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy >= 0) {
					this.isPullDown = true;
				} else {
					this.isPullDown = false;
				}
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Runs once scrolling settles. Example: if tabs 0–5 are fully visible and the
				// synced tab's index is 8, the tab list smooth-scrolls to 8; an index of 3 causes
				// no tab scroll.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
						changeTabSelected(linearLayoutManager, isPullDown);
						int lastCompletelyVisibleItemIndex = tabLayoutManager.findLastCompletelyVisibleItemPosition();
						int currSelectTabIndex = tabAdapter.getItems().indexOf(lastSelectTab);
						if (currSelectTabIndex < tabLayoutManager.findFirstCompletelyVisibleItemPosition()
								|| currSelectTabIndex > lastCompletelyVisibleItemIndex) {
							rvTab.smoothScrollToPosition(currSelectTabIndex);
						}
					}
				}
			}
		});
	}

	/**
	 * Syncs the tab selection to the first completely visible book row. Non-book rows and books
	 * already belonging to lastSelectTab exit early. Otherwise every tab's flag is rewritten so
	 * that only the tab whose id equals the book's tabDataId is selected. If no id matches, all
	 * tabs are cleared and lastSelectTab stays unchanged. isPullDown is accepted but not read.
	 */
	private void changeTabSelected(@NonNull LinearLayoutManager manager, boolean isPullDown) {
		int position = manager.findFirstCompletelyVisibleItemPosition();
		BaseTopListData topListBookData = bookAdapter.getItem(position);
		if (!(topListBookData instanceof TopListBookData)) {
			return;
		}
		String tabDataId = ((TopListBookData) topListBookData).tabDataId;
		if (tabDataId.equals(lastSelectTab.getId())) {
			return;
		}
		List<TabData> tabList = tabAdapter.getItems();
		if (null == tabList || tabList.isEmpty()) {
			return;
		}
		for (TabData tab : tabList) {
			if (tabDataId.equals(tab.getId())) {
				tab.setSelected(true);
				lastSelectTab = tab;
			} else {
				tab.setSelected(false);
			}
		}
		tabAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void onDetach(){
		super.onDetach();
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
	}

	/**
	 * Only tv_website is handled; its listener is attached only outside isolated locations.
	 */
	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.tv_website:
				BrowserActivity.openActivity(getActivity(), sourceFromUrl);
				break;
		}
	}

	/**
	 * Both gestures call the same request; refresh passes 2 and load-more passes 1. isRefresh is
	 * set first so the loading observer stops the right indicator.
	 */
	XRefreshView.SimpleXRefreshListener xRefreshListener = new XRefreshView.SimpleXRefreshListener() {
		@Override
		public void onRefresh(boolean isPullDown) {
			isRefresh = true;
			discoverViewModel.requestAddBookList(2);
		}

		@Override
		public void onLoadMore(boolean isSilence) {
			isRefresh = false;
			discoverViewModel.requestAddBookList(1);
		}
	};

	@Override
	public String getPVTitle() {
		// Returns a fixed Chinese title for this page.
		return "发现页分类";
	}
}
