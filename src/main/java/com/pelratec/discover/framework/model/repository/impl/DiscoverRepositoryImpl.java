/*
 * Builds the discover tabs and their ranked book lists from one of two sources: resource string
 * arrays paired with paged remote data, or location categories from shared preferences paired with
 * location data. The same flag-and-location test in getTabData and getBookData picks the source,
 * and while the private force flag stays true both take the resource path. Tab lists are built
 * once per source and cached in the singleton, and a default sex of 2 orders female tabs before
 * male ones.
 */
package com.pelratec.discover.framework.model.repository.impl;

import com.jalvabex.baselib.utils.GRes;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.discover.framework.cache.LocationTopListSharedPreferences;
import com.pelratec.discover.framework.model.repository.IDiscoverRepository;
import com.pelratec.discover.mapping.ClassifyData;
import com.pelratec.discover.mapping.LocationTopListBookDate;
import com.pelratec.discover.mapping.TabData;
import com.pelratec.discover.search.bean.TopListBookData;
import com.pelratec.discover.search.framework.model.SearchClassifyResultModelImpl;
import com.pelratec.discover.search.framework.model.listener.ISearchClassifyDataListener;
import com.pelratec.discover.search.mapping.TopListSmData;
import com.pelratec.discover.search.mapping.TopListSmResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoverRepositoryImpl implements IDiscoverRepository {

    /**
     * One shared instance, so the cached tab lists below are reused by every caller.
     */
    private static IDiscoverRepository instance;
    /**
     * Each list is filled only while null, so a later change of default sex or stored location
     * categories does not reorder tabs already built for that source.
     */
    private List<TabData> tabSmList = null;
    private List<TabData> tabLocalList = null;

    /**
     * 是否强制显示神马分类
     */
    private boolean isForceRequestShenmaData = true;

    private SearchClassifyResultModelImpl searchClassifyResultModel = new SearchClassifyResultModelImpl();

    private DiscoverRepositoryImpl() {

    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static IDiscoverRepository getInstance() {
        if (instance == null) {
            synchronized (DiscoverRepositoryImpl.class) {
                if (instance == null) {
                    instance = new DiscoverRepositoryImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public List<TabData> getTabData() {
        // Uses the same source test as getBookData, so a tab's id is later looked up in the source
        // that produced it.
        if (isForceRequestShenmaData || !LocationIsolateUtils.isIsolateLocation()) {
            if (tabSmList == null) {
                tabSmList = getSmType();
            }
            return tabSmList;
        }
        if (tabLocalList == null) {
            tabLocalList = getLocationType();
        }
        return tabLocalList;
    }

    /**
     * 定位分类切换
     */
    private List<TabData> getLocationType() {
        List<ClassifyData> maleType = LocationTopListSharedPreferences.getInstance().getMaleType();
        List<ClassifyData> femaleType = LocationTopListSharedPreferences.getInstance().getFemaleType();

        List<TabData> tabDataList = new ArrayList<>();
        // If either gender list is missing the result is an empty list, not null, and getTabData
        // then caches that empty list.
        if (null != maleType && null != femaleType) {
            // A default sex of 2 puts female categories first; any other value puts male first.
            if (ConfigSharedPreferences.getInstance().getDefaultSex() == 2) {
                for (ClassifyData data : femaleType) {
                    TabData tabData = new TabData(data.getId(), data.getName());
                    tabDataList.add(tabData);
                }
                for (ClassifyData data : maleType) {
                    TabData tabData = new TabData(data.getId(), data.getName());
                    tabDataList.add(tabData);
                }
            } else {
                for (ClassifyData data : maleType) {
                    TabData tabData = new TabData(data.getId(), data.getName());
                    tabDataList.add(tabData);
                }
                for (ClassifyData data : femaleType) {
                    TabData tabData = new TabData(data.getId(), data.getName());
                    tabDataList.add(tabData);
                }
            }
        }
        return tabDataList;
    }

    private List<TabData> getSmType() {
        String[] maleList = GRes.strArr(R.array.male_list_title_name);
        String[] femaleList = GRes.strArr(R.array.female_list_title_name);
        return getTabDatesWithGender(maleList, femaleList);
    }

    private List<TabData> getTabDatesWithGender(String[] maleList, String[] femaleList) {
        List<TabData> tabDataList = new ArrayList<TabData>();
        if (null != maleList && null != femaleList) {
            if (ConfigSharedPreferences.getInstance().getDefaultSex() == 2) {
                for (String data : femaleList) {
                    tabDataList.add(getSmTabData(data));
                }
                for (String data : maleList) {
                    tabDataList.add(getSmTabData(data));
                }
            } else {
                for (String data : maleList) {
                    tabDataList.add(getSmTabData(data));
                }
                for (String data : femaleList) {
                    tabDataList.add(getSmTabData(data));
                }
            }
        }
        return tabDataList;
    }

    /**
     * Each resource entry is a comma-separated triple of title, id and web site, e.g.
     * "Name,12,site" gives title Name, id 12, site site; an entry with fewer than three parts
     * throws ArrayIndexOutOfBoundsException.
     */
    private TabData getSmTabData(String type) {
        String[] dataList = type.split(",");
        TabData tabData = new TabData();
        tabData.setTitle(dataList[0]);
        tabData.setId(dataList[1]);
        tabData.setWebSite(dataList[2]);
        return tabData;
    }

    @Override
    public void getBookData(String tabId, int pageNum, int pageSize, IGetCommonListener<List<TopListBookData>> listener) {
        if (isForceRequestShenmaData || !LocationIsolateUtils.isIsolateLocation()) {
            requestShenmaData(tabId, pageNum, pageSize, new IGetCommonListener<List<TopListSmData>>() {
                @Override
                public void onSuccess(List<TopListSmData> result) {
                    // The result is never null here because requestShenmaData substitutes an empty
                    // list, so a missing payload yields an empty success.
                    List<TopListBookData> resultList = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        TopListSmData resultSmData = result.get(i);

                        TopListBookData data = new TopListBookData();
                        data.name = resultSmData.title;
                        data.author = resultSmData.author;
                        data.description = resultSmData.description;
                        data.cover = resultSmData.icon;
                        // num is the 1-based rank within the returned page, e.g. the third item
                        // gets 3; it restarts at 1 on every page since pageNum is not used in the
                        // numbering.
                        data.num = i + 1;

                        data.monthuv = resultSmData.monthuv;
                        data.readuv = resultSmData.readuv;
                        data.tabDataId = tabId;

                        resultList.add(data);
                    }

                    if (listener != null) {
                        listener.onSuccess(resultList);
                    }
                }

                @Override
                public void onFailed(String reason) {
                    if (listener != null) {
                        listener.onFailed(reason);
                    }
                }
            });
        } else {
            // This request takes only the tab id, so pageNum and pageSize have no effect on this
            // path.
            searchClassifyResultModel.requestLocationData(tabId, new IGetCommonListener<List<LocationTopListBookDate>>() {
                @Override
                public void onSuccess(List<LocationTopListBookDate> result) {
                    if (null != result) {
                        List<TopListBookData> resultList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocationTopListBookDate data = result.get(i);
                            TopListBookData topListBookData = new TopListBookData();
                            topListBookData.name = data.bookName;
                            topListBookData.author = data.author;
                            topListBookData.description = data.intro;
                            // Relative image paths get the configured host and a slash prepended,
                            // e.g. covers/a.jpg becomes host + "/covers/a.jpg"; anything starting
                            // with http, including https, is kept as is.
                            topListBookData.cover = data.imgurl.startsWith("http") ? data.imgurl : AppConfigSharedPreferences.getQiNiuHost() + "/" + data.imgurl;
                            topListBookData.num = i + 1;
                            topListBookData.classify = data.bookCateGory;
                            topListBookData.tabDataId = tabId;
                            resultList.add(topListBookData);
                        }
                        if (listener != null) {
                            listener.onSuccess(resultList);
                        }
                        return;
                    }
                    // A null list is reported as a data-format failure, unlike the resource path,
                    // where a missing list becomes an empty success.
                    if (listener != null) {
                        listener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }

                @Override
                public void onFailed(String reason) {
                    if (listener != null) {
                        listener.onFailed(reason);
                    }
                }
            });
        }

    }

    private void requestShenmaData(String id, int pageNum, int pageSize, IGetCommonListener<List<TopListSmData>> listener) {
        searchClassifyResultModel.requestSmData(id, pageNum, pageSize, new ISearchClassifyDataListener<TopListSmResult>() {
            @Override
            public void onSuccess(TopListSmResult result, boolean finishPage) {
                if (listener != null) {
                    // A missing result or list is turned into an empty list, so getBookData's loop
                    // can iterate without its own null checks.
                    if (result != null && result.list != null) {
                        listener.onSuccess(result.list);
                    } else {
                        listener.onSuccess(Collections.emptyList());
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                if (listener != null) {
                    // Raw failure reasons are mapped through ErrCode.getErrString before reaching
                    // the caller, while the location path forwards its reason unchanged.
                    listener.onFailed(ErrCode.getErrString(reason));
                }
            }
        });
    }
}
