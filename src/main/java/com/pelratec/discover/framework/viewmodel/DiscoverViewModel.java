/*
 * Drives a discover list page by loading the tab list once from the repository on a pool thread,
 * then fetching the book list of one tab at a time and publishing results through LiveData that
 * the page observes. Control runs from initData into getBookList, or from requestAddBookList, and
 * both reach getShenmaData, whose listener updates the LiveData and clears the loading flag. The
 * isLoading flag, requestIndex and the cached tabList are shared by these calls: a new request is
 * refused while one is in flight, and requestIndex tracks the tab whose list was last requested.
 * Each fetched list is also kept per tab id in bookMap.
 */
package com.pelratec.discover.framework.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.ItemRangeData;
import com.pelratec.discover.framework.model.repository.IDiscoverRepository;
import com.pelratec.discover.mapping.TabData;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类列表页的viewModel的实现类，页面与viewModel层的业务、数据、交互逻辑接口类
 */
public class DiscoverViewModel extends ViewModel {


    private static final String TAG = "DiscoverViewModel";

    /**
     * Marks int parameters meant to take one of the ACTION_ constants below; the annotation is
     * kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action{}

    /**
     * Load modes for getShenmaData: RESET replaces the displayed list, while NEXT and PREVIOUS
     * insert into the current list at its end or start.
     */
    public static final int ACTION_RESET = 0;
    public static final int ACTION_NEXT = 1;
    public static final int ACTION_PREVIOUS = 2;

    private String tokenSeedA = "qwert1231b4ghbw534q";
    private String tokenSeedB = "qwert1231b4ghbw53hhw4q";
    private String tokenSeedC = "qwert1231b4ghjn6j5bw534q";
    private String tokenSeedD = "qwert1231b4ghbwh354tbr534q";
    private String tokenSeedE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 加载状态
     */
    MutableLiveData<Boolean> isLoadingLiveData = new MutableLiveData<>();

    /**
     * 当前tab列表实体数据
     */
    MutableLiveData<List<TabData>> tabListLiveData = new MutableLiveData<>();

    /**
     * tab选中位置信息
     */
    MutableLiveData<Integer> tabSelectedLiveData = new MutableLiveData<>();


    /**
     * 当前的列表实体数据
     */
    MutableLiveData<List<BaseTopListData>> bookListLiveData = new MutableLiveData<>();

    /**
     * 当前的列表实体中新增入的数据的实体信息
     */
    MutableLiveData<ItemRangeData> bookListInsertedLiveData = new MutableLiveData<>();

    /**
     * Toast的错误信息
     */
    MutableLiveData<String> toastErrorMsg = new MutableLiveData<>();

    /**
     * 获取数据失败的错误提示语
     */
    MutableLiveData<String> failedErrorMsg = new MutableLiveData<>();

    /**
     * 数据仓库实例
     */
    IDiscoverRepository repository;

    /**
     * 当前请求的榜单下标索引
     */
    private int requestIndex = 0;

    /**
     * 是否在请求中，防止连续点击的标识位
     */
    private boolean isLoading = false;

    /**
     * 存储每个榜单信息列表
     * key-id value-榜单实体数据
     */
    private Map<String, List<BaseTopListData>> bookMap = new LinkedHashMap<>();

    /**
     * 标签列表数据，第一次进入时需要耗时加载一次，然后在缓存
     */
    private List<TabData> tabList = new ArrayList<>();

    /**
     * The repository is the only data source; it is passed in by DiscoverModelFactory because this
     * class has no no-argument constructor.
     */
    public DiscoverViewModel(IDiscoverRepository repository){
        this.repository = repository;
    }

    /**
     * 初始化加载数据
     */
    public void initData() {
        // The whole load runs off the calling thread, which is why every LiveData update on this
        // path uses postValue, as it may be called from a background thread.
        ThreadPoolManagerQuick.execute(() -> {
            tabList = repository.getTabData();
            // With no tabs nothing is posted and no book request starts, so the page keeps
            // whatever state it had.
            if (tabList == null || tabList.isEmpty()){
                return;
            }
            tabListLiveData.postValue(tabList);
            // The first tab is preselected, and getBookList then re-marks it through
            // setTabSelected and starts its fetch; for tabs a, b, c this posts selected index 0
            // and requests the list for a.
            requestIndex = 0;
            TabData tabData = SecurityList.get(tabList, requestIndex);
            if (tabData != null) {
                tabData.setSelected(true);
                tabSelectedLiveData.postValue(requestIndex);
                getBookList(tabData.getId());
            }
        });
    }

    /**
     * 按照榜单id获取榜单信息列表
     *
     * @param id 要获取的榜单id
     */
    public void getBookList(String id) {
        // A request is already in flight: true is posted again so the page can show the loading
        // state, and this request is dropped, not queued.
        if (isLoading) {
            isLoadingLiveData.postValue(isLoading);
            return;
        }
        //设置当前选中的榜单，并返回获得当前榜单的下标信息
        int position = setTabSelected(id);
        // An id that is not in tabList gives -1, so nothing is fetched and the loading flag is
        // left as it was, though -1 has already been posted as the selected position.
        if (position >= 0) {
            requestIndex = position;
            setLoading(true);
            getShenmaData(id, ACTION_RESET);
        }
    }

    /**
     * 加载更多数据
     *
     * @param action 加载的是下一页还是上一页的数据
     */
    public void requestAddBookList(@Action int action) {
        // Only NEXT or PREVIOUS are accepted; RESET or any other int is logged and ignored.
        if (action != ACTION_NEXT && action != ACTION_PREVIOUS) {
            LogUtils.e(TAG, "requestAddBookList方法请求参数错误");
            return;
        }
        if (isLoading) {
            isLoadingLiveData.postValue(isLoading);
            return;
        }
        // The flag is raised before the bounds check, so each branch below either clears it or
        // hands off to getShenmaData, whose callbacks clear it.
        setLoading(true);
        // Works on a copy so requestIndex moves only when the target exists: with 5 tabs at index
        // 4, NEXT gives 5 >= 5 and the bottom-reached toast, and at index 0 PREVIOUS gives -1 and
        // the top-reached toast, leaving requestIndex unchanged in both cases.
        int requestIndexTemp = requestIndex;
        if (action == ACTION_NEXT) {
            requestIndexTemp++;
        } else {
            requestIndexTemp--;
        }
        if (requestIndexTemp < 0) {
            toastErrorMsg.postValue("已经划到顶了");
            setLoading(false);
        } else if (requestIndexTemp >= tabList.size()) {
            toastErrorMsg.postValue("已经划到低了");
            setLoading(false);
        } else {
            requestIndex = requestIndexTemp;
            TabData tabData = SecurityList.get(tabList, requestIndex);
            if (tabData != null) {
                // The adjacent tab is loaded with ACTION_RESET, so its list replaces the shown one
                // instead of extending it.
                getShenmaData(tabData.getId(), ACTION_RESET);
            }
        }
    }

    /**
     * 从数据仓库中加载数据
     *
     * @param id     请求的榜单id
     * @param action 加载的是下一页还是上一页的数据
     */
    private void getShenmaData(String id, int action) {
        // Always requests page 1 with a size of 100; the outcome arrives later through this
        // listener.
        repository.getBookData(id, 1, 100, new IGetCommonListener<List<TopListBookData>>() {
            private String tokenSeedA = "qwert1231b4ghbw534q";
            private String tokenSeedB = "qwert1231b4ghbw53hhw4q";
            private String tokenSeedC = "qwert1231b4ghjn6j5bw534q";
            private String tokenSeedD = "qwert1231b4ghbwh354tbr534q";
            private String tokenSeedE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccess(List<TopListBookData> params) {
                // Loading is cleared before the data is handled, so the next request can start.
                setLoading(false);
                // The result is copied into a list of the base type and cached under the tab id in
                // bookMap; a repeated id replaces its entry and keeps its original place in the
                // LinkedHashMap order.
                List<BaseTopListData> list = new ArrayList<>();
                list.addAll(params);
                bookMap.put(id, list);
                int newCount = list.size();
                // NEXT appends to the list object currently held by bookListLiveData without
                // posting it again, and announces only the inserted range: with 20 shown and 10
                // new it posts ItemRangeData(20, 10); with zero new items nothing is posted.
                if (action == ACTION_NEXT){
                    List<BaseTopListData> value = bookListLiveData.getValue();
                    int insertIndex = value.size();
                    if (newCount > 0) {
                        value.addAll(list);
                        bookListInsertedLiveData.postValue(new ItemRangeData(insertIndex, newCount));
                    }
                }else if (action == ACTION_PREVIOUS){
                    List<BaseTopListData> value = bookListLiveData.getValue();
                    value.addAll(0,list);
                    if (newCount > 0) {
                        value.addAll(list);
                        bookListInsertedLiveData.postValue(new ItemRangeData(0, newCount));
                    }
                }else {
                    // RESET posts the whole new list and re-applies the selection, so tab flags
                    // and the selected position match the id whose data arrived.
                    bookListLiveData.postValue(list);
                    setTabSelected(id);
                }
            }

            @Override
            public void onFailed(String error) {
                // A failure clears loading and shows the message as a toast; the displayed list
                // and bookMap stay as they were.
                LogUtils.e(TAG, "requestSmData onFailed" + error);
                setLoading(false);
                toastErrorMsg.postValue(error);
            }

            private String getTokenSeedA() {
                return tokenSeedA;
            }

            private void setTokenSeedA(String tokenSeedA) {
                this.tokenSeedA = tokenSeedA;
            }

            private String getTokenSeedD() {
                return tokenSeedD;
            }

            private void setTokenSeedD(String tokenSeedD) {
                this.tokenSeedD = tokenSeedD;
            }

            private String getTokenSeedB() {
                return tokenSeedB;
            }

            private void setTokenSeedB(String tokenSeedB) {
                this.tokenSeedB = tokenSeedB;
            }

            private String getTokenSeedC() {
                return tokenSeedC;
            }

            private void setTokenSeedC(String tokenSeedC) {
                this.tokenSeedC = tokenSeedC;
            }

            private String getTokenSeedE() {
                return tokenSeedE;
            }

            private void setTokenSeedE(String tokenSeedE) {
                this.tokenSeedE = tokenSeedE;
            }
        });
    }

    /**
     * 当通过页面点击了某一个新的榜单时，重新设置当前下选中的榜单UI状态
     *
     * @param id 被选中的榜单id
     */
    private int setTabSelected(String id) {
        // Marks the matching tab selected and every other tab unselected, then posts and returns
        // its index, or -1 when none matches; ids are compared with equals on each tab's id, so
        // tab ids must not be null.
        int position = -1;
        for (int i = 0; i < tabList.size(); i++) {
            TabData data = tabList.get(i);
            if (data.getId().equals(id)) {
                data.setSelected(true);
                position = i;
            } else {
                data.setSelected(false);
            }
        }
        tabSelectedLiveData.postValue(position);
        return position;
    }

    /**
     * 设置加载状态,页面对此状态进行监听
     *
     * @param isLoading 是否加载
     */
    private void setLoading(boolean isLoading) {
        // Keeps the field and the observed LiveData in step; the field is what getBookList and
        // requestAddBookList check before starting a request.
        this.isLoading = isLoading;
        isLoadingLiveData.postValue(this.isLoading);
    }

    /**
     * These getters expose the mutable holders as LiveData, so a page observing through them
     * cannot post values.
     */
    public LiveData<Boolean> isLoading() {
        return isLoadingLiveData;
    }

    public LiveData<List<BaseTopListData>> getBookListLiveData() {
        return bookListLiveData;
    }

    public LiveData<List<TabData>> getTabListLiveData(){
        return tabListLiveData;
    }

    public LiveData<String> getToastErrorMsg() {
        return toastErrorMsg;
    }

    public LiveData<String> getFailedErrorMsg() {
        return failedErrorMsg;
    }

    public LiveData<ItemRangeData> getBookListInsertedLiveData() {
        return bookListInsertedLiveData;
    }

    public LiveData<Integer> getTabSelectedLiveData() {
        return tabSelectedLiveData;
    }

    private String getTokenSeedA() {
        return tokenSeedA;
    }

    private void setTokenSeedA(String tokenSeedA) {
        this.tokenSeedA = tokenSeedA;
    }

    private String getTokenSeedD() {
        return tokenSeedD;
    }

    private void setTokenSeedD(String tokenSeedD) {
        this.tokenSeedD = tokenSeedD;
    }

    private String getTokenSeedB() {
        return tokenSeedB;
    }

    private void setTokenSeedB(String tokenSeedB) {
        this.tokenSeedB = tokenSeedB;
    }

    private String getTokenSeedC() {
        return tokenSeedC;
    }

    private void setTokenSeedC(String tokenSeedC) {
        this.tokenSeedC = tokenSeedC;
    }

    private String getTokenSeedE() {
        return tokenSeedE;
    }

    private void setTokenSeedE(String tokenSeedE) {
        this.tokenSeedE = tokenSeedE;
    }
}
