/*
 * Shows one book-list card on the discover page: five cover slots, the list name, author and
 * intro, a collect count and a horizontal row of user avatars. onCreateView inflates the layout
 * and fills it with placeholders. If card data was already supplied through setCardData at that
 * point, the same pass also starts a server request for the users who collected the list and wires
 * the click handlers. Each onResume calls refresh, which copies the list's covers and texts from
 * the card data into the views. onDestroy finishes the pending request and releases the cover
 * drawables.
 */
package com.pelratec.discover.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.StringUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.common.MainActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.pelratec.discover.adapter.ImageRecyclerAdapter;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.discover.framework.network.DiscoverHttpUtils;
import com.pelratec.me.mapping.SimplePersonalInfo;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 书单card
 */

public class DiscoverBookListCardFragment extends BaseDiscoverCardFragment<DiscoverCard.BookListCard> {
    private static final String TAG = "DiscoverBookListCardFragment";

    /**
     * Number of cover slots; mCovers is sized by it, and refresh loads at most this many cover
     * URLs.
     */
    private static final int MAX_DISPLAY_FRIEND_COUNT = 5;

    private View rootView;
    private ImageView[] mCovers = new ImageView[MAX_DISPLAY_FRIEND_COUNT];
    private TextView mAuthor;
    private TextView mTopListName;
    private TextView mIntro;
    private TextView mBookCollectCount;
    private RecyclerView mRecyclerFriendHeadList;
    private ImageRecyclerAdapter mAdapter;
    /**
     * Handle of the collector request started in setViewsOfDefault, kept so onDestroy can finish
     * it.
     */
    private AsyncTask mSelectCollectionBookListUserTask;
    private Context mContext;
    private Activity mParent;
    private DiscoverCard.BookListCard cardData;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity and context are cached before the view exists; mContext is later cast to
        // MainActivity when the card is clicked.
        mParent = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment host attaches the returned view
        // itself.
        rootView =  LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_book_list_card, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Looks up the five cover views in slot order, which is the order refresh fills them from
     * bookImgUrls, then applies the defaults.
     */
    private void initViews(View rootView) {
        mCovers[0] = (ImageView) rootView.findViewById(R.id.image_view_cover_one);
        mCovers[1] = (ImageView) rootView.findViewById(R.id.image_view_cover_two);
        mCovers[2] = (ImageView) rootView.findViewById(R.id.image_view_cover_three);
        mCovers[3] = (ImageView) rootView.findViewById(R.id.image_view_cover_four);
        mCovers[4] = (ImageView) rootView.findViewById(R.id.image_view_cover_five);
        mTopListName = (TextView) rootView.findViewById(R.id.text_view_book_list_name);
        mAuthor = (TextView) rootView.findViewById(R.id.text_view_author);
        mIntro = (TextView) rootView.findViewById(R.id.text_view_intro);
        mBookCollectCount = (TextView) rootView.findViewById(R.id.text_view_collect_count);
        mRecyclerFriendHeadList = (RecyclerView) rootView.findViewById(R.id.recycler_user_head_list);
        setViewsOfDefault();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Resets every view to placeholder content with a zero collect count and creates a fresh
     * avatar adapter. Only when card data is present does it also fetch collectors and install the
     * layout manager, adapter and click listeners.
     */
    private void setViewsOfDefault() {
        for (int i = 0; i < mCovers.length; i++) {
            mCovers[i].setImageDrawable(getResources().getDrawable(R.drawable.no_cover));
        }
        mTopListName.setText("书单名");
        mAuthor.setText("作者");
        mIntro.setText("简介");
        // The format string is read once and reused in the callback, so the real count uses the
        // same text pattern as the zero placeholder.
        String countStrFormat = ReaderApplication.getContext().getString(R.string.text_activity_card_collect_count);
        String countStr = String.format(countStrFormat, 0);
        mBookCollectCount.setText(countStr);

        mAdapter = new ImageRecyclerAdapter(mContext);

        // Without card data the method stops here: no request is sent, and the avatar list gets no
        // adapter or listeners.
        if (cardData == null) {
            return;
        }
        final BookListMate bookListMate = cardData.bookListMate;
        if (bookListMate != null) {
            // The book list id is sent as a long converted from the mate's string id.
            mSelectCollectionBookListUserTask = DiscoverHttpUtils.ins().asyncSelectCollectionBookListUserFromServer(
                    StringUtils.string2Long(bookListMate.id), new DiscoverHttpUtils.DiscoverHttpCallback<Map<String, Object>>() {
                @Override
                public void success(String url, Map<String, Object> payload) {
                    if (mAdapter == null || payload == null) {
                        return;
                    }
                    long count = (Long)payload.get("count");
                    List<SimplePersonalInfo> datas = (List<SimplePersonalInfo>) payload.get("personal_info");
                    // Nothing is updated when the user list is absent, so the placeholder count of
                    // 0 stays on screen.
                    if (datas == null) {
                        return;
                    }
                    // A negative count is shown as 0, so -1 becomes 0 while 12 stays 12.
                    count = count < 0 ? 0 : count;
                    String result = String.format(countStrFormat, count);
                    mBookCollectCount.setText(result);
                    // Each user summary is appended to the adapter in payload order, one avatar
                    // per user.
                    for (int i = 0; i < datas.size(); i++) {
                        mAdapter.addData(datas.get(i));
                    }
                }

                // On failure the card keeps the zero count and an empty avatar row.
                @Override
                public void failure(String code, String message) {

                }
            });
        }

        // A horizontal linear layout lets the avatars scroll sideways; setFocusable(false) keeps
        // the row from taking focus.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerFriendHeadList.setLayoutManager(layoutManager);
        mRecyclerFriendHeadList.setAdapter(mAdapter);
        mRecyclerFriendHeadList.setFocusable(false);

        // A tap anywhere on the card opens the list detail page in a web view, with the list id
        // and an empty string formatted into the URL template, and records the click for both
        // analytics services. With no book-list mate, only the auto-track call runs.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (bookListMate != null) {
                    UMengAgentUtils.dot(getContext(), "event_pick_booklist");
                    WebViewActivity.openActivity((MainActivity)mContext,
                            String.format(HttpRequestConstants.WEB_DISCOVER_BOOK_LIST_DETAIL, bookListMate.id, ""));
                    SensorsStatHelper.sensorsOnClick("discovery_card_click");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mAdapter.setOnItemClickListener(new ImageRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Ignores clicks that arrive after the fragment is detached, when getActivity
                // would return null and give no host to start from.
                if (mAdapter == null || !isAdded()) {
                    return;
                }
                // pos indexes the adapter's data, so the tapped avatar maps to the user at the
                // same position.
                SimplePersonalInfo userInfo = mAdapter.getData(pos);
                OtherPersonDetailActivity.openActivity(getActivity(), userInfo.getId());
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
            }
        });

    }

    @Override
    public void setCardData(DiscoverCard.BookListCard cardData) {
        this.cardData = cardData;
    }

    /**
     * Copies the list into the views, and returns unchanged when the card data or its mate is
     * missing. Covers fill slots in URL order: 3 URLs fill slots 0 to 2 and the other two keep the
     * no-cover image, while 7 URLs load only the first 5.
     */
    public void refresh() {
        if (cardData == null) {
            return;
        }
        BookListMate bookListMate = cardData.bookListMate;
        if (bookListMate == null) {
            return;
        }
        List<String> urls = bookListMate.bookImgUrls;
        for (int i = 0; i < urls.size() && i < MAX_DISPLAY_FRIEND_COUNT; i++) {
            BookCoverUtils.loadCover(ReaderApplication.getContext(), mCovers[i], urls.get(i));
        }
        mIntro.setText(bookListMate.description);
        mTopListName.setText(bookListMate.name);
        mAuthor.setText(bookListMate.authorName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reapplies the card data after the view is rebuilt.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Finishes the pending collector request through Utils, then unbinds each cover's
        // drawables.
        Utils.finishAsyncTask(mSelectCollectionBookListUserTask);
        for (int i = 0; mCovers != null && i < mCovers.length; i++) {
            unbindDrawables(mCovers[i]);
        }
    }
}
