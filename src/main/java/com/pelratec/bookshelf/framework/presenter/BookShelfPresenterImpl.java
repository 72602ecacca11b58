/*
 * Presenter for the bookshelf screen: it passes requests to a BookShelfModelImpl and turns the
 * model's callbacks into view updates. Every view update except initData's offline toast is
 * wrapped in a Message with one of the MSG_ codes and posted to a Handler bound to the main
 * looper. That handler casts the payload back and calls the matching IBookShelfView method, so
 * updates run on the main thread in the order they were sent. A successful sync, move or delete
 * ends by calling getLocalBookDates, which reloads the local shelf and pushes the list, counts and
 * refresh state to the view. Banner loading adds an ad entry unless AdFreeManager reports ad-free
 * state or banners are restricted to activity books.
 */
package com.pelratec.bookshelf.framework.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.GRes;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.AddBookBean;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.model.BookShelfModelImpl;
import com.pelratec.bookshelf.framework.model.IBookShelfModel;
import com.pelratec.bookshelf.framework.view.IBookShelfView;
import com.pelratec.bookshelf.mapping.BannerAdData;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.report.umeng.UMengAgentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BookShelfPresenterImpl implements IBookShelfPresenter {
    public static final String TAG = "BookShelfPresenterImpl";
    private IBookShelfView mBookShelfView;
    private IBookShelfModel mBookShelfModel;
    /**
     * Each code fixes the payload type that handleMessage casts obj to: a String for the toast, a
     * banner list, a book list, and a boxed Integer with two int args for the number message.
     */
    private static final int MSG_SHOW_TOAST = 200;
    private static final int MSG_SHOW_BANNER = 201;
    private static final int MSG_FINISH_REFRESH = 202;
    private static final int MSG_SHOW_BOOK_LIST = 203;
    private static final int MSG_SHOW_BOOK_SHELF_EMPTY = 204;
    private static final int MSG_SHOW_BOOK_SHELF_NUMBER = 205;
    private Context mContext;
    /**
     * One shared add-book entry, appended to the end of every non-empty shelf list in
     * getLocalBookDates.
     */
    private AddBookBean mAddBookBean;

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread the
     * model callbacks use, and messages sent from one thread are handled in send order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            Object obj = msg.obj;
            // Casts obj according to what, so a sender that puts another payload type under a code
            // fails here with ClassCastException.
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    mBookShelfView.showToast((String) obj);
                    break;
                case MSG_SHOW_BANNER:
                    mBookShelfView.showBannerView((List<BannerData>) obj);
                    break;
                case MSG_SHOW_BOOK_LIST:
                    mBookShelfView.showBookListView((List<BaseBookshelfData>) obj);
                    break;
                case MSG_FINISH_REFRESH:
                    mBookShelfView.finishRefresh();
                    break;
                case MSG_SHOW_BOOK_SHELF_EMPTY:
                    mBookShelfView.showBookShelfEmpty();
                    break;
                case MSG_SHOW_BOOK_SHELF_NUMBER:
                    // The boxed book count comes from obj, the shelf count from arg1 and the free
                    // count from arg2, matching sendBookshelfNumberMsg.
                    mBookShelfView.showBookShelfNumber((Integer) obj, msg.arg1, msg.arg2);
                    break;
                default:
                    break;
            }
        }

    };

    public BookShelfPresenterImpl(IBookShelfView iBookshelfView, Context context) {
        this.mBookShelfView = iBookshelfView;
        // The handler calls mBookShelfView without null checks, so a null view is rejected up
        // front.
        if (mBookShelfView == null) {
            throw new RuntimeException("BookShelfPresenterImpl constructor error: IBookstoreView is null");
        }
        // The model gets the caller's context, while mContext, which is used only for string
        // lookups, is the application context.
        this.mBookShelfModel = new BookShelfModelImpl(context);
        this.mContext = ReaderApplication.getContext();
        this.mAddBookBean = new AddBookBean();
    }

    /**
     * Only what and obj are set, so arg1 and arg2 stay 0 unless the caller fills them, as
     * sendBookshelfNumberMsg does.
     */
    private Message getMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    final void sendBannerMsg(List<BannerData> bannerDataList) {
        Message msg = getMessage(BookShelfPresenterImpl.MSG_SHOW_BANNER, bannerDataList);
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendShowBookListMsg(List<BaseBookshelfData> baseBookshelfDatas) {
        Message msg = getMessage(BookShelfPresenterImpl.MSG_SHOW_BOOK_LIST, baseBookshelfDatas);
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendToastMsg(String text) {
        Message msg = getMessage(BookShelfPresenterImpl.MSG_SHOW_TOAST, text);
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendFinishRefreshMsg() {
        // The handler ignores obj for this code and just calls finishRefresh.
        Message msg = getMessage(BookShelfPresenterImpl.MSG_FINISH_REFRESH, "");
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendBookshelfEmptyMsg() {
        Message msg = getMessage(BookShelfPresenterImpl.MSG_SHOW_BOOK_SHELF_EMPTY, "");
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendBookshelfNumberMsg(int bookNumber, int shelfNumber, int freeNumber) {
        Message msg = getMessage(BookShelfPresenterImpl.MSG_SHOW_BOOK_SHELF_NUMBER, bookNumber);
        msg.arg1 = shelfNumber;
        msg.arg2 = freeNumber;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }


    @Override
    public void initData() {
        // Without network, only the local shelf is loaded and a toast is shown, directly rather
        // than through the handler.
        if (!NetUtils.isNetworkAvailable()) {
            mBookShelfView.showToast(mContext.getString(R.string.http_no_net_error));
            getLocalBookDates();
            return;
        }
        // With network, the local shelf is shown first, and then books are added to the server
        // when no user is logged in.
        getLocalBookDates();
        addServerBookDatesWithNoLogin();
    }

    @Override
    public void getBookShelfBannerData() {
        mBookShelfModel.requestBookShelfBannerData(new IGetCommonListener<List<BannerData>>() {
            @Override
            public void onSuccess(List<BannerData> bannerDataList) {
                // In shielded mode only banners whose targetUrl contains the fixed activity-books
                // path are kept. The copy is pruned while the original is iterated, so removal
                // does not disturb the loop, and no ad entry is added in this branch.
                if (MultipleAppCompatUtils.isShieldBannerListWithoutActivityBooks()) {
                    List<BannerData> cloneList = new ArrayList<>(bannerDataList);
                    for (BannerData bannerData : bannerDataList) {
                        if (!bannerData.targetUrl.contains("fantuanbbs/anytalk/anyTalkIndex/activity_books")) {//如果不是 activity_books 的 URL 将bannerData 从新的List里面移除
                            cloneList.remove(bannerData);
                        }
                    }
                    sendBannerMsg(cloneList);
                } else {
                    // For users who are not ad-free, a BannerAdData is inserted at index 0 so the
                    // ad leads the list. Ad-free users get the server list unchanged, and the
                    // event name is passed to UMengAgentUtils.dot.
                    AdFreeManager.checkAdFreeState(isFree -> {
                        if (!isFree) {//如果没有开通这个特殊权益，才增加广告
                            bannerDataList.add(0, new BannerAdData());
                        } else {
                            UMengAgentUtils.dot(BaseApplication.getContext(), "event_check_bookshelf_free_ad");
                            LogUtils.e(TAG, "onSuccess AggregateAD 书架免广告");
                        }
                        sendBannerMsg(bannerDataList);
                        LogUtils.i(TAG, "onSuccess 书架免广告 isAdFree=" + isFree);
                    });
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure the view still receives a list: a single ad entry for users who are
                // not ad-free, otherwise an empty list.
                AdFreeManager.checkAdFreeState(isFree -> {
                    List<BannerData> bannerDataList = new ArrayList<>();
                    if (!isFree) {//如果没有开通这个特殊权益，才增加广告
                        bannerDataList.add(new BannerAdData());
                    } else {
                        UMengAgentUtils.dot(BaseApplication.getContext(), "event_check_bookshelf_free_ad");
                        LogUtils.e(TAG, "onFailed AggregateAD 书架免广告");
                    }
                    LogUtils.i(TAG, "onFailed 书架免广告 isAdFree=" + isFree);
                    sendBannerMsg(bannerDataList);
                });
            }
        });
    }


    @Override
    public void getLocalBookDates() {
        mBookShelfModel.loadLocalBookshelf((baseBookshelfList, bookNum, allBooks, needBooks, refreshToast) -> {
            // A null or empty list gets no add-book entry. A list of three entries, for example,
            // becomes four, with mAddBookBean last.
            if (baseBookshelfList != null && !baseBookshelfList.isEmpty()) {
                baseBookshelfList.add(mAddBookBean);
            }

            // Finish-refresh is sent unconditionally and before the list, and the view receives
            // the messages in this order.
            sendFinishRefreshMsg();
            sendShowBookListMsg(baseBookshelfList);
            // A count of zero or less shows the empty state instead of numbers. Otherwise bookNum,
            // allBooks and needBooks go out as the book, shelf and free numbers.
            if (bookNum <= 0) {
                sendBookshelfEmptyMsg();
            } else {
                sendBookshelfNumberMsg(bookNum, allBooks, needBooks);
            }
            if (refreshToast) {
                // When refreshToast is set, one hour (3,600,000 ms) of offline ad-free time is
                // added, and a toast formatted with the hour count 1 is shown.
                int giveTime = 1;
                AdFreeManager.addOfflineAdFreeDuration(TimeUnit.HOURS.toMillis(giveTime));

                sendToastMsg(GRes.str(R.string.add_free_time, giveTime));
            }
        });
    }

    @Override
    public void syncServerBookDates(boolean showLoadingPage, boolean showToast) {
        mBookShelfModel.syncServerBookShelf(showLoadingPage, new IGetCommonListener<Integer>() {
            @Override
            public void onSuccess(Integer newBookNumber) {
                // A positive count of newly synced books records in preferences that a book was
                // added, while 0 leaves the flag as it was.
                if (newBookNumber > 0) {
                    ConfigSharedPreferences.getInstance().setHasAddBook(true);
                }
                // Reloading the local shelf also sends finish-refresh, so the success path needs
                // no separate message.
                getLocalBookDates();
                if (showToast) {
                    String msgText = mContext.getString(R.string.bookshelf_sync_finish);
                    sendToastMsg(msgText);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Failure does not reload the shelf: it only ends the refresh and, when showToast
                // is set, shows the model's error text.
                sendFinishRefreshMsg();
                if (showToast) {
                    sendToastMsg(errorMsg);
                }
            }
        });
    }

    /**
     * 上传书架数据到服务器
     **/
    @Override
    public void uploadBooksToServer() {
        //检测是否达到了10分钟间隔，到了就上传到服务器
        long lastTime = ConfigSharedPreferences.getInstance().getUploadBookshelfLastTime();
        // Milliseconds since the last recorded upload; 600000 ms is ten minutes.
        long loggedPastTime = System.currentTimeMillis() - lastTime;
        // A stored time of 0 or less skips the upload. For example, a last upload at 1,000,000 and
        // a current time of 1,700,000 give 700,000 > 600,000, so books not yet uploaded are sent.
        // This method does not update the stored time.
        if (lastTime > 0 && loggedPastTime > 600000) {
            BookshelfController.getInstance().uploadBooksNotUploadedToServer();
        }
    }

    @Override
    public void getBookshelfRecommend() {

    }

    @Override
    public void addServerBookDatesWithNoLogin() {
        // Logged-in users are skipped, and only the not-logged-in path adds books to the server
        // here.
        if (UCManager.ins().isLogin()) {
            return;
        }
        mBookShelfModel.addBooksToServerWithNoLogin();
    }

    @Override
    public void moveBooks(int categoryId, List<BaseBookshelfData> baseBookshelfDatas) {
        mBookShelfModel.onMoveBooks(categoryId, baseBookshelfDatas, new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String isAddBook) {
                // On success the shelf is reloaded and the model's returned string is shown as a
                // toast.
                getLocalBookDates();
                sendToastMsg(isAddBook);
            }

            @Override
            public void onFailed(String errorMsg) {
                sendToastMsg(errorMsg);
            }
        });
    }

    @Override
    public void deleteBooks(List<BaseBookshelfData> baseBookshelfDatas) {
        // The callback has a single path: the shelf is reloaded and whatever result string arrives
        // is shown as a toast.
        mBookShelfModel.onDelete(baseBookshelfDatas, result -> {
            getLocalBookDates();
            sendToastMsg(result);
        });
    }
}
