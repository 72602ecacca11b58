/*
 * Builds the discover screen's paged card feed one group at a time. A singleton holds the pager
 * and its adapter. Each request for the next group checks network and login, then starts two async
 * loads: recommended books and book lists, and poster banners. Each load fills a blocking queue
 * and calls onComplete, which builds the group only once both have reported: shuffled book,
 * book-list and poster cards with the personal card first, the friends ranking card last, and a
 * loading card or end card after them. setViewPager must run before any of this, because reset and
 * every display step need the adapter.
 */
package com.pelratec.discover.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.AdHttpApi;
import com.pelratec.common.mapping.GetBannerListParam;
import com.pelratec.common.mapping.GetBannerListResult;
import com.pelratec.common.ui.widget.CardViewPage;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.discover.bean.DiscoverCardBookData;
import com.pelratec.discover.framework.network.DiscoverHttpUtils;
import com.pelratec.discover.mapping.PushAboutUser;
import com.pelratec.discover.ui.fragment.BaseDiscoverCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverADCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverBookCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverBookListCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverBountyCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverCardModeFragment;
import com.pelratec.discover.ui.fragment.DiscoverFriendsGradeTopListCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverLoadingCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverMainCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverNetworkInstabilityCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverNoMoreCardFragment;
import com.pelratec.discover.ui.fragment.DiscoverNoNetworkCard;
import com.pelratec.discover.ui.fragment.DiscoverPosterCardFragmentV2;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mode constants below equal (online ? 1 : 0) + (logged in ? 2 : 0), so for example online and
 * logged in gives 1 + 2 = 3, and checkMode builds the same values from the two flags.
 */
public class DiscoverCardController {

    /**
     * 离线 且 未登录
     */
    public static final int OFF_LINE_AND_NO_LOGIN = 0;

    /**
     * 在线 且 未登录
     */
    public static final int ONLINE_AND_NO_LOGIN = 1;

    /**
     * 离线 且 登录
     */
    public static final int OFF_LINE_AND_LOGIN = 2;

    /**
     * 在线 且 登录
     */
    public static final int ONLINE_AND_LOGIN = 3;

    /**
     * Private, so the only instance comes from ins(); the personal card and ranking card are built
     * here so the first group already has both.
     */
    private DiscoverCardController() {
        refreshMFData();
    }

    /**
     * Number of sources reporting per round: book data and banner data each cause exactly one
     * onComplete call, and the group is built only on the second.
     */
    private final static int COMPLETE_MAX = 2;

    /**
     * Per-group caps used by assembleCardData: up to 5 book cards, 1 book list card and 1 poster
     * card, so a full group holds 7 shuffled cards plus the personal and ranking cards.
     */
    private final static int BOOK_CARD_COUNT_MAX = 5;
    private final static int BOOK_LIST_CARD_COUNT_MAX = 1;
    private final static int ACTIVITY_CARD_COUNT_MAX = 1;
    private final static int POSTER_CARD_COUNT_MAX = 1;
    private final static int MAIM_CARD_COUNT_MAX = 1;
    private final static int GRADE_TOP_LIST_CARD_COUNT_MAX = 1;

    /**
     * The 20th group ends with the end card instead of a loading card, and onComplete builds no
     * group once createGroupCount passes 20.
     */
    private final static int GROUP_COUNT_MAX = 20;
    /**
     * 1000 * 60 * 5 = 300,000 ms, the minimum gap between refreshes of the personal and ranking
     * cards in checkMFRefresh.
     */
    private final static long refreshInterval = 1000 * 60 * 5;

    private String keyAlpha = "qwert1231b4ghbw534q", keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q", keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Taken from viewPager in setViewPager; almost every method returns early or does nothing to
     * the pager while it is null.
     */
    private DiscoverCardModeFragment.CardsFragmentPageAdapter adapter;
    private CardViewPage viewPager;
    private DiscoverCard.MainCard mainCard;
    private DiscoverCard.GradeTopListCard gradeTopListCard;
    /**
     * The status card fields keep a reference to the card now in the adapter, so the same instance
     * can later be removed with delFragment.
     */
    private DiscoverNoNetworkCard noNetworkCard;
    private DiscoverLoadingCardFragment loadingCardFragment;
    private DiscoverNoMoreCardFragment moreCardFragment;
    private DiscoverNetworkInstabilityCardFragment networkInstabilityCardFragment;

    /**
     * Set true when a round of fetches starts and cleared only in onComplete's second call, so
     * callNextGroupCard cannot start overlapping rounds.
     */
    private boolean isLoading = false;

    /**
     * Buffers between fetches and groups: a group takes only up to its cap, so leftovers stay
     * queued and feed the next group without a network call. These queues are unbounded, so put
     * never waits.
     */
    private LinkedBlockingQueue<DiscoverCard.BookCard> bookCardDataQueue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<DiscoverCard.BookListCard> bookListCardDataQueue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<DiscoverCard.ADCard> adCardDataQueue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<DiscoverCard.PosterCard> bannerCardDataQueue = new LinkedBlockingQueue<>();

    /**
     * Compared with checkMode() at the start of every round; a difference triggers switchMode to
     * swap the status cards.
     */
    private int currentMode = ONLINE_AND_NO_LOGIN;

    /**
     * 单例
     */
    private static DiscoverCardController discoverCardController;

    /**
     * 避免重复创建
     */
    private long createGroupCount = 0;
    /**
     * Starts at -1 so the equality guard in callNextGroupCard does not block the first call while
     * createGroupCount is 0; onComplete then keeps it one below createGroupCount.
     */
    private long lastCreateGroupCount = -1;

    /**
     * Counts book, book list, AD and poster cards turned into fragments; personal, ranking and
     * bounty cards are not counted.
     */
    private long validCardCount = 0;

    /**
     * Arrivals in the current round; onComplete resets it to 0 when it reaches COMPLETE_MAX.
     */
    private int count = 0;

    private long lastRefreshTimeStamp = System.currentTimeMillis();
    /**
     * pageNumOfBook is advanced before each request, so from 0 the first fetch asks for page 1.
     */
    private int pageNumOfBook = 0, pageNumOfBookList = 1;

    /**
     * Handles of the running requests, kept so release can finish them.
     */
    private AsyncTask mPushAboutBookOfDiskCacheTask;
    private AsyncTask mPushAboutUserTask;

    /**
     * 双重校验
     */
    public static DiscoverCardController ins() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (discoverCardController == null) {
            synchronized (DiscoverCardController.class) {
                if (discoverCardController == null) {
                    discoverCardController = new DiscoverCardController();
                }
            }
        }
        return discoverCardController;
    }

    /**
     * 锁定 page
     */
    public void lockPage() {
        if (viewPager != null) {
            // Blocks swiping between cards while locked; without a pager there is nothing to lock.
            viewPager.setNoScroll(true);
        }
    }

    /**
     * 解锁 page
     */
    public void unlockPage() {
        if (viewPager != null) {
            viewPager.setNoScroll(false);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Only the pager reference is dropped; the adapter field stays set, so steps that check
        // only the adapter still run while those that also check viewPager skip their page jumps.
        viewPager = null;
        Utils.finishAsyncTask(mPushAboutUserTask);
        Utils.finishAsyncTask(mPushAboutBookOfDiskCacheTask);
    }

    /**
     * 重设
     */
    public void reset() {
        // Mode goes back to ONLINE_AND_NO_LOGIN, so the first callNextGroupCard compares it with
        // the real mode and swaps status cards if needed.
        currentMode = ONLINE_AND_NO_LOGIN;
        createGroupCount = 0;
        validCardCount = 0;
        lastCreateGroupCount = -1;
        pageNumOfBook = 0;
        pageNumOfBookList = 0;
        count = 0;
        lastRefreshTimeStamp = System.currentTimeMillis();
        isLoading = false;
        if (adapter != null) {
            // Empties the pager so the rebuilt feed starts from the first page.
            adapter.delAll();
        }
        if (bookCardDataQueue != null) {
            bookCardDataQueue.clear();
        }

        if (bookListCardDataQueue != null) {
            bookListCardDataQueue.clear();
        }
        if (adCardDataQueue != null) {
            adCardDataQueue.clear();
        }
        if (bannerCardDataQueue != null) {
            bannerCardDataQueue.clear();
        }
        // Nulling mainCard is required: refreshMainCardData returns at once while a card exists,
        // so without this the old personal card would be reused.
        noNetworkCard = null;
        loadingCardFragment = null;
        moreCardFragment = null;
        networkInstabilityCardFragment = null;
        mainCard = null;
        gradeTopListCard = null;
        refreshMFData();
        // Puts a loading card first, so the pager shows it while the first round loads.
        if (adapter != null) {
            addGroupHead(adapter);
        }
        // Starts the first round; it does nothing when offline or when a round is already running.
        callNextGroupCard();
    }

    /**
     * 切换模式
     */
    public void switchMode(int mode) {
        // The login half of the mode does not change the display: both offline modes show the
        // no-network card, and both online modes show the loading card.
        currentMode = mode;
        switch (mode) {
            case OFF_LINE_AND_NO_LOGIN:
                displayNoNetworkCard();
                break;

            case ONLINE_AND_NO_LOGIN:
                displayHasNetwork();
                break;

            case OFF_LINE_AND_LOGIN:
                displayNoNetworkCard();
                break;

            case ONLINE_AND_LOGIN:
                displayHasNetwork();
                break;

            default:
                break;
        }
    }

    /**
     * 显示 无网络 提示卡
     */
    private void displayNoNetworkCard() {
        // Replaces the loading and instability cards with a new no-network card and jumps to it
        // without animation, so the user sees it at once.
        if (adapter == null) {
            return;
        }
        if (loadingCardFragment != null) {
            adapter.delFragment(loadingCardFragment);
            loadingCardFragment = null;
        }
        if (networkInstabilityCardFragment != null) {
            adapter.delFragment(networkInstabilityCardFragment);
            networkInstabilityCardFragment = null;
        }
        if (adapter != null && viewPager != null) {
            noNetworkCard = new DiscoverNoNetworkCard();
            adapter.addFragment(noNetworkCard);
            // Moves one page forward from the current item, where the card just appended is
            // expected to sit.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        }
    }

    /**
     * 显示 有网络 提示卡
     */
    private void displayHasNetwork() {
        // Makes sure one loading card exists and removes the offline and instability cards; unlike
        // the offline path it does not move the page.
        if (adapter == null) {
            return;
        }
        if (loadingCardFragment == null) {
            loadingCardFragment = new DiscoverLoadingCardFragment();
            adapter.addFragment(loadingCardFragment);
        }
        if (networkInstabilityCardFragment != null) {
            adapter.delFragment(networkInstabilityCardFragment);
            networkInstabilityCardFragment = null;
        }
        if (noNetworkCard != null) {
            adapter.delFragment(noNetworkCard);
            noNetworkCard = null;
        }

    }

    /**
     * 显示网络抖动卡
     */
    private void displayInstabilityNetwork() {

        if (loadingCardFragment != null) {
            adapter.delFragment(loadingCardFragment);
            loadingCardFragment = null;
        }
        if (networkInstabilityCardFragment == null) {
            networkInstabilityCardFragment = new DiscoverNetworkInstabilityCardFragment();
            adapter.addFragment(networkInstabilityCardFragment);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        }

    }

    /**
     * 显示没有更多了
     */
    private void displayNotMore() {
        if (moreCardFragment != null) {
            adapter.delFragment(moreCardFragment);
            moreCardFragment = null;
        }

        moreCardFragment = new DiscoverNoMoreCardFragment();
        adapter.addFragment(moreCardFragment);
    }

    /**
     * 设置ViewPager
     */
    public void setViewPager(CardViewPage viewPager) {
        // The pager's adapter must be a CardsFragmentPageAdapter, or this cast throws
        // ClassCastException; reset then rebuilds the whole feed on the new pager.
        this.viewPager = viewPager;
        adapter = (DiscoverCardModeFragment.CardsFragmentPageAdapter) this.viewPager.getAdapter();

        reset();
    }

    /**
     * 刷新我的数据
     */
    private void refreshMainCardData() {

        // Builds the personal card only when none exists; callers that want fresh data must null
        // mainCard first, as reset does.
        if (mainCard != null) {
            return;
        }
        mainCard = new DiscoverCard.MainCard();

        mainCard.personalInfo = UCManager.ins().getPersonalInfo();
        mainCard.friendCount = 0;

        // With no personal info or a zero create time, the reading day count is 0 and the friend
        // count stays 0.
        long createTimeStamp = mainCard.personalInfo != null ? mainCard.personalInfo.getCreateTime() : 0;
        if (createTimeStamp == 0) {
            mainCard.readNumberOfDay = 0;
            return;
        }
        // 计算毫秒数
        long readNumberOfDayMilliseconds = System.currentTimeMillis() - createTimeStamp;

        // Whole days since account creation plus one, so the creation day counts as day 1. For
        // example, 36 hours is 129,600,000 ms, and 129,600,000 / 86,400,000 = 1, giving day 2.
        mainCard.readNumberOfDay = (readNumberOfDayMilliseconds / 3600 / 1000 / 24) + 1;
    }

    /**
     * 刷新好友数据
     */
    private void refreshFriendGradeCardData() {
        // Replaces the ranking card at once with only personal info; its counts are filled in when
        // the async push returns, and the task handle is kept for release.
        gradeTopListCard = new DiscoverCard.GradeTopListCard();
        gradeTopListCard.personalInfo = UCManager.ins().getPersonalInfo();
        mPushAboutUserTask = DiscoverHttpUtils.ins().asyncPushAboutUser(new DiscoverHttpUtils.DiscoverHttpCallback<PushAboutUser>() {
            @Override
            public void success(String msg, PushAboutUser data) {

                // Copies the response into whichever ranking card is current, and also gives the
                // personal card its friend count and bookshelf count.
                if (gradeTopListCard != null) {
                    gradeTopListCard.friendCount = data.getFriendCount();
                    gradeTopListCard.gradeRanking = data.getRank();
                    gradeTopListCard.byPraiseCount = data.getLikeCount();
                    gradeTopListCard.byCommentCount = data.getCommentCount();
                    gradeTopListCard.byAddBookCount = data.getBookRackCount();
                    gradeTopListCard.simplePersonalInfos = data.getSimplePersonalInfos();

                    mainCard.friendCount = gradeTopListCard.friendCount;
                    mainCard.bookRackCount = data.getBookRackCount();
                }

            }

            // On failure the cards keep their defaults, and nothing is retried until the next
            // refresh.
            @Override
            public void failure(String msg, String code) {

            }
        });
    }

    /**
     * Public entry that rebuilds both the personal card, if none exists, and the ranking card,
     * which is always recreated.
     */
    public void refreshMFData() {

        refreshMainCardData();
        refreshFriendGradeCardData();
    }

    /**
     * 当前是否在加载中
     *
     * @return true 表示在加载中 false 表示不在加载中
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 将一组 Card 组合为 Fragment 组
     */
    private List<Fragment> createCardFragmentGroupInTempLate(List<DiscoverCard.BaseCard> cards) {
        // The shuffle mutates the caller's list, and only the content cards are shuffled: the
        // personal card is then pinned first and the ranking card last. For example, 5 books, 1
        // list and 1 poster give 9 card fragments plus one trailing loading or end card. A null
        // entry matches no branch and yields no fragment.
        List<Fragment> groupFragments = new ArrayList<>();
        Collections.shuffle(cards);

        cards.add(0, mainCard);
        cards.add(cards.size(), gradeTopListCard);

        for (int i = 0; i < cards.size(); i++) {
            DiscoverCard.BaseCard baseCard = cards.get(i);
            if (baseCard instanceof DiscoverCard.MainCard) {
                BaseDiscoverCardFragment mainCardFragment = new DiscoverMainCardFragment();
                mainCardFragment.setCardData(baseCard);
                groupFragments.add(mainCardFragment);
            } else if (baseCard instanceof DiscoverCard.BookCard) {
                BaseDiscoverCardFragment bookCardFragment = new DiscoverBookCardFragment();
                bookCardFragment.setCardData(baseCard);
                groupFragments.add(bookCardFragment);
                validCardCount++;
            } else if (baseCard instanceof DiscoverCard.BookListCard) {
                BaseDiscoverCardFragment bookListCardFragment = new DiscoverBookListCardFragment();
                bookListCardFragment.setCardData(baseCard);
                groupFragments.add(bookListCardFragment);
                validCardCount++;
            } else if (baseCard instanceof DiscoverCard.ADCard) {
                BaseDiscoverCardFragment adCardFragment = new DiscoverADCardFragment();
                adCardFragment.setCardData(baseCard);
                groupFragments.add(adCardFragment);
                validCardCount++;
            } else if (baseCard instanceof DiscoverCard.PosterCard) {
                BaseDiscoverCardFragment posterCardFragment = new DiscoverPosterCardFragmentV2();
                posterCardFragment.setCardData(baseCard);
                groupFragments.add(posterCardFragment);
                validCardCount++;
            } else if (baseCard instanceof DiscoverCard.GradeTopListCard) {
                BaseDiscoverCardFragment gradeTopListCardFragment = new DiscoverFriendsGradeTopListCardFragment();
                gradeTopListCardFragment.setCardData(baseCard);
                groupFragments.add(gradeTopListCardFragment);
            }else if (baseCard instanceof DiscoverCard.BountyCard) {
                BaseDiscoverCardFragment bountyCardFragment = new DiscoverBountyCardFragment();
                bountyCardFragment.setCardData(baseCard);
                groupFragments.add(bountyCardFragment);
            }

        }
        // createGroupCount was already incremented by onComplete, so it equals 20 while the 20th
        // group is built, and that group gets the end card.
        if(createGroupCount == GROUP_COUNT_MAX){
            addGroupOfNotMore(groupFragments);
        } else {
            addGroupHead(groupFragments);
        }

        return groupFragments;
    }

    /**
     * 在组末尾添加 没有更多 卡
     */
    private void addGroupOfNotMore(List<Fragment> groupFragments) {
        // Also stored in moreCardFragment so it can later be removed through the adapter.
        moreCardFragment = new DiscoverNoMoreCardFragment();
        groupFragments.add(moreCardFragment);
    }

    /**
     * 设置下一组 Card
     */
    private void addGroupHead(List<Fragment> groupFragments) {
        // List variant used while building a group: the new loading card trails the group and is
        // stored so onComplete can remove it when the next group arrives.
        if (groupFragments == null) {
            return;
        }

        if (createGroupCount < GROUP_COUNT_MAX) {
            loadingCardFragment = new DiscoverLoadingCardFragment();
            groupFragments.add(loadingCardFragment);
        }

    }

    /**
     * 设置下一组 Card
     */
    private void addGroupHead(DiscoverCardModeFragment.CardsFragmentPageAdapter adapter) {
        // Adapter variant used by reset, where the loading card goes straight into the empty
        // pager.
        if (adapter == null) {
            return;
        }
        if (createGroupCount < GROUP_COUNT_MAX) {
            loadingCardFragment = new DiscoverLoadingCardFragment();
            adapter.addFragment(loadingCardFragment);
        }
    }

    /**
     * Drains the queues up to their caps in the order books, book list, poster; the AD queue is
     * not drawn here.
     */
    private List<DiscoverCard.BaseCard> assembleCardData() {
        List<DiscoverCard.BaseCard> cards = new ArrayList<>();
        cards.addAll(this.getNextGroupBookCard());
        cards.addAll(this.getNextGroupBookListCard());
        cards.addAll(this.getNextPosterCards());
        return cards;
    }

    /**
     * 检测当前模式
     */
    public int checkMode() {

        // Evaluated fresh on every call, so changes in network or login are picked up at the next
        // round.
        boolean hasNetwork = NetUtils.isNetworkAvailable();
        boolean hasLogin = UCManager.ins().isLogin();

        if (hasNetwork && hasLogin) {
            return ONLINE_AND_LOGIN;
        } else if (hasNetwork && !hasLogin) {
            return ONLINE_AND_NO_LOGIN;
        } else if (!hasNetwork && hasLogin) {
            return OFF_LINE_AND_LOGIN;
        }

        return OFF_LINE_AND_NO_LOGIN;
    }

    private void checkMFRefresh() {
        // Example: 299,999 ms after the last refresh nothing happens; at 300,000 ms the timestamp
        // moves and both cards refresh.
        long timeStamp = System.currentTimeMillis();
        // 每 5 分钟刷新我和 Top
        if (timeStamp - lastRefreshTimeStamp >= refreshInterval) {
            lastRefreshTimeStamp = timeStamp;
            refreshMainCardData();
            refreshFriendGradeCardData();
        }
    }

    /**
     * 加载下一组 Card
     */
    public void callNextGroupCard() {

        // Stops once more than 20 groups exist, or when the last built group number equals the
        // current one.
        if (lastCreateGroupCount == createGroupCount || createGroupCount > GROUP_COUNT_MAX) {
            return;
        }

        // isLoading 表示正在加载
        if (isLoading) {
            return;
        }

        int mode = checkMode();
        if (mode != currentMode) {
            this.switchMode(mode);
        }
        // Offline modes start no fetch and leave isLoading false, so a later call can retry once
        // the network is back.
        if (currentMode == ONLINE_AND_LOGIN || currentMode == ONLINE_AND_NO_LOGIN) {
            checkMFRefresh();
            // Set before either source starts, since an immediate onComplete in one branch must be
            // counted in the same round.
            isLoading = true;

            // Each branch gives exactly one onComplete: fetch when the queue is empty, or complete
            // at once so the group uses queued data. The book page number advances only when a
            // fetch actually happens.
            if (bookCardDataQueue.size() <= 0) {
                this.getPushBookAndBookList();
            } else {
                onComplete();
            }

            // The same rule applies to posters, which makes the second of the two arrivals
            // onComplete waits for.
            if (bannerCardDataQueue.size() <= 0) {
                this.getBanner();
            } else {
                onComplete();
            }

        }

    }


    /**
     * 获取 数据
     */
    private void getPushBookAndBookList() {
        // Pre-incremented so successive fetches walk pages 1, 2, 3 and so on; reset sets it back
        // to 0.
        pageNumOfBook++;

        // A stored default sex of 2 is sent as 2, and any other value is sent as 1.
        int sexType = (ConfigSharedPreferences.getInstance().getDefaultSex() == 2) ? 2 : 1;
        // The final argument is true when this page was marked by a like or dislike, and it is
        // evaluated when the request is made, after the page increment.
        mPushAboutBookOfDiskCacheTask =
                DiscoverHttpUtils.ins().asyncPushAboutBookOfDiskCache(sexType, pageNumOfBook, new DiscoverHttpUtils.DiscoverHttpCallback<Map<String, Object>>() {
                    @Override
                    public void success(String msg, Map<String, Object> respMap) {

                        // The response map carries book data under "pushBook" and book lists under
                        // "pushBookList"; each entry is wrapped in a new card and queued in order.
                        List<DiscoverCardBookData> pushBook = (List<DiscoverCardBookData>) respMap.get("pushBook");
                        List<BookListMate> pushBookList = (List<BookListMate>) respMap.get("pushBookList");

                        List<DiscoverCard.BookCard> bookCardList = new ArrayList<>();
                        List<DiscoverCard.BookListCard> bookListCardList = new ArrayList<>();
                        for (int i = 0; i < pushBook.size(); i++) {
                            DiscoverCard.BookCard bookCard = new DiscoverCard.BookCard();
                            bookCard.bookIntroData = pushBook.get(i);
                            // New book cards start with an add count of 0.
                            bookCard.addPeopleCount = 0;
                            bookCardList.add(bookCard);
                        }
                        addBookCards(bookCardList);
                        for (int i = 0; i < pushBookList.size(); i++) {
                            DiscoverCard.BookListCard bookListCard = new DiscoverCard.BookListCard();
                            bookListCard.bookListMate = pushBookList.get(i);
                            bookListCardList.add(bookListCard);
                        }
                        addBookListCards(bookListCardList);
                        // A page that was fetched with the force flag has its mark removed after
                        // success, so later fetches of it pass false again.
                        if (isForceBypageNum(pageNumOfBook)) {
                            DiscoverCardController.this.deleteForcePageNum(pageNumOfBook);
                        }
                        // Counts as the book source's one arrival for this round.
                        onComplete();
                    }

                    @Override
                    public void failure(String msg, String code) {
                        // Failure still counts as an arrival, so the round finishes and the group
                        // is built from whatever the queues already hold.
                        onComplete();
                    }
                }, isForceBypageNum(pageNumOfBook));
    }

    /**
     * Requests banners of type 4, which the parser turns into poster cards; the type 3 branch, for
     * AD cards, is not reached with this param.
     */
    private void getBanner() {
        GetBannerListParam param = new GetBannerListParam();
        param.type = 4;

        AdHttpApi.getBannerData(
                new HttpResponseListener<>(GetBannerListResult.class, new HttpResponseListener.ResponseListener<GetBannerListResult>() {

                    @Override
                    public void onSuccessResponse(GetBannerListResult response) {
                        List<DiscoverCard.BaseCard> cardList = new ArrayList<>();
                        // A null response or empty data leaves cardList empty, but onComplete
                        // still runs below.
                        if (response == null || TextUtils.isEmpty(response.data)) {

                        } else {
                            try {
                                // response.data is a JSON string whose "data" field holds the
                                // banner array, and each item gives "imgurl" and "linkurl".
                                JSONObject dataJson = new JSONObject(response.data);
                                JSONArray jsonArray = dataJson.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (param.type == 3) {
                                            DiscoverCard.ADCard adCard = new DiscoverCard.ADCard();
                                            JSONObject itemJson = jsonArray.getJSONObject(i);
                                            adCard.mainTitle = itemJson.optString("title");
                                            adCard.subTitle = itemJson.optString("secondTitle");
                                            adCard.activityImgUrl = itemJson.optString("imgurl");
                                            adCard.activityLinkUrl = itemJson.optString("linkurl");
                                            cardList.add(adCard);
                                        } else if (param.type == 4) {
                                            DiscoverCard.PosterCard posterCard = new DiscoverCard.PosterCard();
                                            JSONObject itemJson = jsonArray.getJSONObject(i);
                                            posterCard.posterImgUrl = itemJson.optString("imgurl");
                                            posterCard.posterLinkUrl = itemJson.optString("linkurl");
                                            cardList.add(posterCard);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parse error is logged, and items parsed before it are still
                                // queued.
                                LogUtils.e("DiscoverCardController", e.getMessage());
                            }


                        }
                        for (int i = 0; i < cardList.size(); i++) {
                            // This cast holds because with type 4 only PosterCard instances are
                            // added.
                            DiscoverCard.PosterCard item = (DiscoverCard.PosterCard) cardList.get(i);
                            bannerCardDataQueue.add(item);
                        }
                        // Counts as the banner source's one arrival for this round.
                        onComplete();
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        onComplete();
                    }
                }), ReaderApplication.getContext(), param);
    }

    /**
     * 点赞
     */
    public void signLikeBook(final Fragment fragment, final String bookId) {
        // Does nothing without an adapter or a book id. A book card fragment is removed from the
        // pager at once, before the server answers, and a non-numeric id makes Long.parseLong
        // throw NumberFormatException.
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (fragment instanceof DiscoverBookCardFragment) {
            adapter.delFragment(fragment);
        }
        DiscoverHttpUtils.ins().asyncPushBookIsLike(Long.parseLong(bookId), new DiscoverHttpUtils.DiscoverHttpCallback() {
            @Override
            public void success(String msg, Object data) {
                // On success it marks the page most recently requested, so that page is fetched
                // with the force flag next time.
                appendForcePageNum(pageNumOfBook);
            }

            @Override
            public void failure(String msg, String code) {

            }
        });
    }


    /**
     * 踩
     */
    public void signNotLikeBook(final Fragment fragment, final String bookId) {
        // Mirror of signLikeBook for a dislike: same guards, same early removal of a book card
        // fragment, and the same page mark on success.
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (fragment instanceof DiscoverBookCardFragment) {
            adapter.delFragment(fragment);
        }
        DiscoverHttpUtils.ins().asyncPushBookNotLike(Long.parseLong(bookId), new DiscoverHttpUtils.DiscoverHttpCallback() {
            @Override
            public void success(String msg, Object data) {
                appendForcePageNum(pageNumOfBook);
            }

            @Override
            public void failure(String msg, String code) {

            }
        });

    }

    /**
     * 当这一组完全结束时 代表需要加载下一个 Card
     */
    private synchronized void onComplete() {
        // Synchronized so the two arrivals are counted one at a time. For example, books arrive
        // and count becomes 1, so it returns; banners then arrive, count hits 2 and resets to 0,
        // and the group is built.
        count++;
        if (count != COMPLETE_MAX) {
            return;
        }
        count = 0;

        // Cleared before the adapter check, so even without a pager the next callNextGroupCard can
        // start a round.
        isLoading = false;

        if (adapter == null) {
            return;
        }

        // Records the old number, then advances; createGroupCount now numbers the group about to
        // be built.
        lastCreateGroupCount = createGroupCount;
        createGroupCount++;

        // The trailing loading card of the previous group is removed first, so the new group lands
        // where it stood.
        if (loadingCardFragment != null) {
            adapter.delFragment(loadingCardFragment);
            loadingCardFragment = null;
        }

        // Groups beyond 20 are not built, though their round still removes the loading card.
        if (createGroupCount <= GROUP_COUNT_MAX) {
            List<Fragment> groupFragments = this.createCardFragmentGroupInTempLate(this.assembleCardData());
            if (groupFragments != null) {
                adapter.addFragments(groupFragments);
            }
        }

        // From the second group on, if the user is on the ranking card that ended the previous
        // group, the pager steps forward to the new group's first card, the personal card.
        if (createGroupCount > 1
                && adapter != null
                && viewPager != null
                && adapter.getItem(viewPager.getCurrentItem()) instanceof DiscoverFriendsGradeTopListCardFragment) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        }

    }

    //---------------------------------------数据缓存处理---------------------------------------//

    /**
     * 添加书籍
     */
    public void addBookCard(DiscoverCard.BookCard bookCard) {
        // An interrupted put prints the stack trace and drops the card; the rest of a batch is
        // still queued.
        try {
            bookCardDataQueue.put(bookCard);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored, and cards are queued in list order.
     */
    public void addBookCards(List<DiscoverCard.BookCard> bookCards) {
        if (bookCards == null) {
            return;
        }
        for (int i = 0; i < bookCards.size(); i++) {
            this.addBookCard(bookCards.get(i));
        }
    }

    /**
     * 添加书单
     */
    public void addBookListCard(DiscoverCard.BookListCard bookListCard) {
        // Queues one book list card; an interrupt drops it.
        try {
            bookListCardDataQueue.put(bookListCard);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void addBookListCards(List<DiscoverCard.BookListCard> bookListCards) {
        if (bookListCards == null) {
            return;
        }
        for (int i = 0; i < bookListCards.size(); i++) {
            this.addBookListCard(bookListCards.get(i));
        }
    }

    /**
     * 添加广告
     */
    public void addActivityCard(DiscoverCard.ADCard activityCard) {
        // Queues one AD card; an interrupt drops it.
        try {
            adCardDataQueue.put(activityCard);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void addActivityCards(List<DiscoverCard.ADCard> activityCards) {
        if (activityCards == null) {
            return;
        }
        for (int i = 0; i < activityCards.size(); i++) {
            this.addActivityCard(activityCards.get(i));
        }
    }

    /**
     * 添加运营海报
     */
    public void addPosterCard(DiscoverCard.PosterCard posterCard) {
        // Queues one poster card; an interrupt drops it.
        try {
            bannerCardDataQueue.put(posterCard);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void addPosterCards(List<DiscoverCard.PosterCard> posterCards) {
        if (posterCards == null) {
            return;
        }
        for (int i = 0; i < posterCards.size(); i++) {
            this.addPosterCard(posterCards.get(i));
        }
    }

    /**
     * 取下一组的本书
     */
    public List<DiscoverCard.BookCard> getNextGroupBookCard() {
        // Polls up to 5 times and skips nulls, so it returns fewer cards when the queue runs
        // short, or an empty list when the queue is empty.
        List<DiscoverCard.BookCard> bookCards = new ArrayList<>();
        for (int i = 0; i < BOOK_CARD_COUNT_MAX; i++) {
            DiscoverCard.BookCard bookCardItem = bookCardDataQueue.poll();
            if (bookCardItem != null) {
                bookCards.add(bookCardItem);
            }
        }
        return bookCards;
    }

    /**
     * 取下一组的书单
     */
    public List<DiscoverCard.BookListCard> getNextGroupBookListCard() {
        // Same as the book version with a cap of 1, so the list holds zero or one book list card.
        List<DiscoverCard.BookListCard> bookListCards = new ArrayList<>();
        for (int i = 0; i < BOOK_LIST_CARD_COUNT_MAX; i++) {
            DiscoverCard.BookListCard bookListCardItem = bookListCardDataQueue.poll();
            if (bookListCardItem != null) {
                bookListCards.add(bookListCardItem);
            }
        }
        return bookListCards;
    }

    /**
     * 取出下一个 广告卡
     *
     * @return activityCard
     */
    public DiscoverCard.ADCard getNextADCard() {
        // poll does not wait, so this returns null when the queue is empty.
        DiscoverCard.ADCard adCard = adCardDataQueue.poll();
        return adCard;
    }

    /**
     * 取出下一组 广告卡
     *
     * @return 广告卡一组
     */
    public List<DiscoverCard.ADCard> getNextADCards() {
        // Nulls are not filtered here, so the list always holds ACTIVITY_CARD_COUNT_MAX entries,
        // and some may be null.
        List<DiscoverCard.ADCard> adCards = new ArrayList<>();
        for (int i = 0; i < ACTIVITY_CARD_COUNT_MAX; i++) {
            adCards.add(this.getNextADCard());
        }
        return adCards;
    }

    /**
     * 取出下一个 海报卡
     *
     * @return posterCard
     */
    public DiscoverCard.PosterCard getNextPosterCard() {
        DiscoverCard.PosterCard posterCard = bannerCardDataQueue.poll();
        return posterCard;
    }

    /**
     * 取出下一组 海报卡
     *
     * @return 海报卡一组
     */
    public List<DiscoverCard.PosterCard> getNextPosterCards() {
        // Always holds one entry, which is null when the banner queue is empty; the group builder
        // skips null entries.
        List<DiscoverCard.PosterCard> posterCards = new ArrayList<>();
        for (int i = 0; i < POSTER_CARD_COUNT_MAX; i++) {
            posterCards.add(this.getNextPosterCard());
        }
        return posterCards;
    }

    /**
     * 添加唯一标识
     */
    private void appendForcePageNum(int pageNum) {
        // Marks are kept in shared preferences as a comma-terminated list; for example, with
        // nothing stored, marking page 3 stores "3,", and marking 7 after that stores "3,7,". The
        // check before appending is a substring test on the stored text.
        String recheckKey = ConfigSharedPreferences.getInstance().getDiscoverForceNumPage();
        if (recheckKey == null) recheckKey = "";
        if (recheckKey.contains(pageNum + "")) {
            return;
        }
        recheckKey = recheckKey + pageNum + ",";
        ConfigSharedPreferences.getInstance().setDiscoverForceNumPage(recheckKey);
    }

    public void appendForceAllPageNum(){
        // Marks pages 1 through 10 at once, so each of those fetches passes the force flag until
        // it succeeds.
        ConfigSharedPreferences.getInstance().setDiscoverForceNumPage("1,2,3,4,5,6,7,8,9,10,");
    }

    /**
     * 移除唯一标识
     */
    private void deleteForcePageNum(int pageNum) {
        // Rebuilds the list without exact matches and empty pieces; for example, removing 3 from
        // "3,7," stores "7,". An empty store is left untouched.
        String recheckKey = pageNum + "";
        String idstr = ConfigSharedPreferences.getInstance().getDiscoverForceNumPage();
        if (TextUtils.isEmpty(idstr)) {
            return;
        }
        String[] ids = idstr.split(",");
        if (ids != null && ids.length > 0) {
            StringBuilder idBuilder = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                if (!recheckKey.equals(ids[i]) && !"".equals(ids[i]) && !",".equals(ids[i])) {
                    idBuilder.append(ids[i]).append(",");
                }
            }
            idstr = idBuilder.toString();
            ConfigSharedPreferences.getInstance().setDiscoverForceNumPage(idstr);
        }
    }

    /**
     * Matches whole entries after splitting on commas, so for example "12," does not count as a
     * mark for page 1; an empty store means no page is marked.
     */
    private boolean isForceBypageNum(int pageNum) {
        String recheckKey = pageNum + "";
        String idstr = ConfigSharedPreferences.getInstance().getDiscoverForceNumPage();
        if (TextUtils.isEmpty(idstr)) {
            return false;
        }
        String[] ids = idstr.split(",");
        for (int i = 0; i < ids.length; i++) {
            if (!"".equals(ids[i]) && !",".equals(ids[i])) {
                if (recheckKey.equals(ids[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
