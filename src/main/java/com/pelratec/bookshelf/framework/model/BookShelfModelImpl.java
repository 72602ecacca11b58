/*
 * Loads, syncs, recommends, deletes and regroups bookshelf entries for the bookshelf screen,
 * passing each request to BookshelfController or to the HTTP APIs and reporting back through
 * listener callbacks. Most methods do their work on ThreadPoolManagerQuick or
 * ThreadPoolManagerNormal, so their listeners are called on a worker thread rather than the
 * caller's thread. The only state kept between calls is the time of the last successful server
 * sync, which throttles non-forced syncs. Several steps read or write flags in
 * ConfigSharedPreferences, and those flags persist across calls.
 */
package com.pelratec.bookshelf.framework.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.GRes;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.bean.BookshelfGroup;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.listener.IDeleteBooksListener;
import com.pelratec.bookshelf.framework.listener.IGetLocalBookshelfListener;
import com.pelratec.bookshelf.framework.manager.AreaManager;
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.bookshelf.mapping.GetBookshelfOldResult;
import com.pelratec.bookshelf.mapping.GetBookshelfRecommendParam;
import com.pelratec.bookshelf.mapping.ServerBookshelfOldData;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.AdHttpApi;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.GetBannerListParam;
import com.pelratec.common.mapping.GetBannerListResult;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.lanrolor.fantasyhouse.data.entities.Book;

import java.util.ArrayList;
import java.util.List;

public class BookShelfModelImpl implements IBookShelfModel {

    private static final String TAG = "BookShelfModelImpl";

    /**
     * Always the application-wide context from BaseApplication, used only to resolve string
     * resources.
     */
    private Context mContext;
    /**
     * Set only when a sync succeeds. It starts at 0, so the first non-forced sync always passes
     * the 60-second check.
     */
    private long lastSyncTime = 0;
    private BookshelfController mBookshelfController;

    public BookShelfModelImpl(Context context) {
        this.mContext = BaseApplication.getContext();
        mBookshelfController = BookshelfController.getInstance();
    }

    @Override
    public void requestBookShelfBannerData(final IGetCommonListener<List<BannerData>> listener) {
        GetBannerListParam param = new GetBannerListParam();
        param.type = 1;
        AdHttpApi.getBannerData(new HttpResponseListener<>(
                GetBannerListResult.class, new HttpResponseListener.ResponseListener<GetBannerListResult>() {
            @Override
            public void onSuccessResponse(GetBannerListResult result) {
                // A null result or null data field is reported as a failure with an empty message.
                // Otherwise the listener gets the list parsed from result.data.
                if (result != null && result.data != null) {
                    List<BannerData> bannerList = JsonUtils.parseJson2List(result.data, BannerData.class);
                    if (listener != null) {
                        listener.onSuccess(bannerList);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed("");
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult response) {
                LogUtils.e(TAG, "getBannerData onFailedResponse");
                if (listener != null) {
                    listener.onFailed("");
                }
            }
        }), ReaderApplication.getContext(), param);
    }

    @Override
    public void loadLocalBookshelf(final IGetLocalBookshelfListener listener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // Holds the folder records: the group 3 record first, if it has any items, then
                // one record per other nonzero group.
                List<BaseBookshelfData> data = new ArrayList<>();

                // Items whose group is 0 are kept ungrouped and shown after all folder records.
                List<BaseBookshelfData> topData = new ArrayList<>();

                List<BaseBookshelfData> bookshelfData = mBookshelfController.getAllOnBookshelf();
                SparseArray<AreaRecord> areaRecord = new SparseArray<>();
                // The group 3 record is created before the loop but added to the result only if at
                // least one item lands in it.
                AreaRecord local = new AreaRecord(3);
                BookshelfGroup bookshelfGroup;
                boolean isFreeFistTimeBuy = false;
                // Only BookshelfGroup instances are sorted into lists. Any other item is dropped
                // from the display but still goes through the first-book check below.
                for (BaseBookshelfData d : bookshelfData) {
                    if (d instanceof BookshelfGroup) {
                        bookshelfGroup = (BookshelfGroup) d;
                        if (bookshelfGroup.getGroup() == 0) {
                            topData.add(d);
                        } else if (3 == bookshelfGroup.getGroup()) {
                            local.add(d);
                        } else {
                            int group = bookshelfGroup.getGroup();
                            int userGroupPosition = group;
                            // The SparseArray is keyed by group number, so all items of one group
                            // share a single lazily created, named AreaRecord.
                            AreaRecord areaRecord1 = areaRecord.get(userGroupPosition);
                            if (areaRecord1 == null) {
                                areaRecord1 = new AreaRecord(group);
                                areaRecord1.setName(AreaManager.ins().getDirName(group));
                                areaRecord.put(userGroupPosition, areaRecord1);
                            }
                            areaRecord1.add(d);
                            if (d instanceof BookshelfData) {
                                // Counts chapters left after the current one. For example, 50
                                // total with index 35 gives 14, which is within 1..20, so the
                                // folder gets a red dot. An index of 49 gives 0 and no dot. A
                                // negative index forces 0, so only isHasNew can set the dot.
                                int i = ((BookshelfData) d).getTotalChapters() - ((BookshelfData) d).getChapterIndex() - 1;
                                if (((BookshelfData) d).getChapterIndex() < 0) {
                                    i = 0;
                                }
                                if (((BookshelfData) d).isHasNew() || (i > 0 && i <= 20)) {
                                    areaRecord1.setNeedShowRedDot(true);
                                }
                            }
                        }
                    }
                    // Runs only while hasAddBook is false and the stored last version name is
                    // empty. The first non-recommended BookshelfData sets the flag persistently
                    // and returns isFreeFistTimeBuy as true. Later iterations then skip this
                    // check, because the flag is now true.
                    if (!ConfigSharedPreferences.getInstance().getHasAddBook()) {
                        if (ConfigSharedPreferences.getInstance().getAppLastVersionName().equals("")) {
                            if (d instanceof BookshelfData) {
                                if(!((BookshelfData) d).isRecommend()) {
                                    ConfigSharedPreferences.getInstance().setHasAddBook(true);
                                    isFreeFistTimeBuy = true;
                                }
                            }
                        }
                    }
                }
                if (local != null && local.size() > 0) {
                    local.setName(AreaManager.ins().getDirName(3));
                    data.add(local);
                }

                // SparseArray keys are kept sorted, so user folders follow the group 3 folder in
                // ascending group-number order.
                int i = 0;
                for (int size = areaRecord.size(); i < size; i++) {
                    data.add(areaRecord.get(areaRecord.keyAt(i)));
                }

                // Display order is folder records first, then the group 0 items.
                List<BaseBookshelfData> listShow = new ArrayList<>();
                listShow.addAll(data);
                listShow.addAll(topData);

                // The total comes from the controller, not from listShow. areaCount also counts
                // the group 3 folder when it is present.
                long total = mBookshelfController.getBookShelfTotal();
                int topCount = topData.size();
                int areaCount = data.size();

                if (listener != null) {
                    listener.onFinish(listShow, (int) total, areaCount, topCount, isFreeFistTimeBuy);
                }
            }
        });
    }


    @Override
    public void syncServerBookShelf(final boolean forSync, final IGetCommonListener<Integer> listener) {
        long nowTime = System.currentTimeMillis();
        // Unless forSync is set, a call within 60,000 ms of the last success is refused. For
        // example, a success at 100,000 and a call at 130,000 gives 30,000 < 60,000. A refusal
        // goes to onFailed with the "update succeeded, empty" string and does not contact the
        // server.
        if (!forSync && (nowTime - lastSyncTime) < 60 * 1000) {
           if (listener != null) {
                listener.onFailed(mContext.getString(R.string.bookshelf_update_succ_empty));
            }
            return;
        }

        mBookshelfController.syncBookshelf(new BookshelfController.OnSyncBookShelfListener() {
            @Override
            public void onSyncFail(String message) {
                // The force-sync flag is cleared on failure as well as success. lastSyncTime is
                // left unchanged, so a retry is not throttled.
                ConfigSharedPreferences.getInstance().setForceSyncBookShelf(false);
                if (listener != null) {
                    listener.onFailed(message);
                }
            }

            @Override
            public void onSyncSuccess(int update) {
                // Stamped when the success callback runs, so the 60-second window is measured from
                // completion rather than from the request.
                lastSyncTime = System.currentTimeMillis();
                ConfigSharedPreferences.getInstance().setForceSyncBookShelf(false);
                if (listener != null) {
                    listener.onSuccess(update);
                }
            }
        });
    }

    @Override
    public void getBookshelfRecommend(final IGetCommonListener<Integer> listener) {
        // Builds the recommendation tag from the stored default sex, the sell channel number and
        // the location check. Sex values other than 1 and 2 keep "1;2". A null or negative channel
        // picks one fixed tag by location. Otherwise the base tag is joined with channel + 5009:
        // for example, sex 1 and channel 3 give "5000;5012".
        Integer sellChannelNum = AppUtils.getSellChannelNum(mContext);
        String tag = "1;2";
        int defaultSex = ConfigSharedPreferences.getInstance().getDefaultSex();
        if (defaultSex == 2) {
            if (sellChannelNum == null || sellChannelNum < 0) {
                if(LocationIsolateUtils.isIsolateLocation()){
                    tag = "5003";
                }else{
                    tag = "5001";
                }
            } else {
                tag = "5001" + ";" + (sellChannelNum + 4999 + 10);
            }
        } else if (defaultSex == 1) {
            if (sellChannelNum == null || sellChannelNum < 0) {
                if(LocationIsolateUtils.isIsolateLocation()){
                    tag = "5002";
                }else{
                    tag = "5000";
                }
            } else {
                tag = "5000" + ";" + (sellChannelNum + 4999 + 10);
            }
        }

        GetBookshelfRecommendParam param = new GetBookshelfRecommendParam();
        param.tag = tag;

        BookshelfHttpApi.getBookshelfRecommend(new HttpResponseListener<>(
                GetBookshelfOldResult.class, new HttpResponseListener.ResponseListener<GetBookshelfOldResult>() {
            @Override
            public void onSuccessResponse(final GetBookshelfOldResult result) {
                // On an empty response, neither callback is invoked, so a caller waiting on the
                // listener gets no answer.
                if (result == null || result.data == null) {
                    return;
                }

                ThreadPoolManagerQuick.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each returned item has its reading URL, index and time reset, then is
                        // wrapped as a BookshelfData marked as a recommendation. The listener
                        // receives the number of items in the response.
                        int size = result.data.size();
                        for (int i = 0; i < size; i++) {
                            ServerBookshelfOldData data = result.data.get(i);
                            data.readingUrl = "";
                            data.readIndex = -1;
                            data.readTime = 0;
                            BookshelfData bookshelfData = new BookshelfData(data);
                            bookshelfData.setRecommend(true);
                        }
                        if (listener != null) {
                            listener.onSuccess(size);
                        }
                    }
                });

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult response) {
                if (listener != null) {
                    // A null failure response is reported with the literal message "failed".
                    listener.onFailed(response == null ? "failed" : response.getReason());
                }
            }
        }), ReaderApplication.getContext(), param);
    }

    @Override
    public void addBooksToServerWithNoLogin() {
        // The cheap count check runs on the caller's thread and avoids scheduling background work
        // when there are no novel books.
        if (mBookshelfController.getNovelBookTotal() == 0) {
            return;
        }
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                List<BookshelfData> bookshelfData = mBookshelfController.getBookshelfDataList();
                if (bookshelfData.isEmpty()) {
                    return;
                }
                List<String> bids = new ArrayList<>();
                for (BookshelfData data : bookshelfData) {
                    String bid = data.getBid();
                    // Only non-empty book ids starting with "80" are sent. If none qualify, the
                    // controller is not called.
                    if (!TextUtils.isEmpty(bid) && bid.startsWith("80")) {
                        bids.add(bid);
                    }
                }
                if (bids.isEmpty()) {
                    return;
                }
                mBookshelfController.addBooksToServerWithNoLogin(bids);
            }
        });
    }

    @Override
    public void onDelete(final List<BaseBookshelfData> books, final IDeleteBooksListener listener) {
        // A null or empty selection finishes immediately on the caller's thread with the "nothing
        // deleted" message.
        if (books == null || books.isEmpty()) {
            if (listener != null) {
                listener.onFinish(mContext.getString(R.string.bookshelf_edit_delete_none));
            }
            return;
        }
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                if (mBookshelfController != null) {
                    List<Book> bookIds = new ArrayList<>();
                    List<LocalBook> localBookIds = new ArrayList<>();
                    // LocalBook is tested first, so an item matching both types is deleted as a
                    // local book. BookshelfData items are converted with toBook() and deleted in
                    // one batch before the local books are deleted one at a time. Items of any
                    // other type are ignored.
                    for (int i = 0; i < books.size(); i++) {
                        BaseBookshelfData book = books.get(i);
                        if (book instanceof LocalBook) {
                            localBookIds.add(((LocalBook) book));
                        } else if (book instanceof BookshelfData) {
                            bookIds.add(((BookshelfData) book).toBook());
                        }
                    }
                    mBookshelfController.deleteBooks(bookIds);
                    for (int i = 0; i < localBookIds.size(); i++) {
                        mBookshelfController.deleteLocalBook(localBookIds.get(i), true);
                    }
                }
                // The "delete done" message is sent in every case, including when the controller
                // is null; no per-item result is checked.
                if (listener != null) {
                    listener.onFinish(mContext.getString(R.string.bookshelf_edit_delete_done));
                }
            }
        });
    }

    @Override
    public void onMoveBooks(final int group, final List<BaseBookshelfData> book, final IGetCommonListener<String> listener) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // changeGroup returns local failures at index 0 and server failures at index 1.
                int[] result = mBookshelfController.changeGroup(group, book);
                if (listener != null) {
                    int localFailNum = result[0];
                    int serverFailNum = result[1];
                    // Only when both counts are nonzero is the move reported as a failure. Every
                    // other outcome goes to onSuccess with a message chosen below.
                    if (localFailNum != 0 && serverFailNum != 0) {
                        String succMsg = ReaderApplication.getContext().getString(R.string.bookshelf_edit_move_failure);
                        listener.onFailed(succMsg);
                    } else {
                        String succMsg = GRes.str(R.string.bookshelf_edit_move_success);
                        // For example, group 3 with 2 local failures and 0 server failures gives
                        // the "2 failed to move to local" text.
                        if (group == 3 && localFailNum > 0) {//从其他分组到本地失败的情况
                            succMsg = ReaderApplication.getContext().getString(R.string.bookshelf_edit_move_to_local_failure, localFailNum);
                        } else {
                            // For example, group 5 with 0 local failures and 3 server failures
                            // gives the "3 failed" text. When both counts are 0, the plain success
                            // message is kept.
                            int failNum = localFailNum + serverFailNum;
                            if (failNum > 0) {
                                succMsg = ReaderApplication.getContext().getString(R.string.bookshelf_edit_move_failure_num, failNum);
                            }
                        }
                        listener.onSuccess(succMsg);
                    }
                }
            }
        });
    }

}
