/*
 * Fragment that shows one book on a discover card. onCreateView inflates the layout, finds the
 * cover, text, rating and tag views, and fills them with placeholders. setCardData only stores the
 * BookCard, and refresh, run on each onResume, copies the book metadata into those views. A click
 * on the card root opens the book intro page. The operation-menu callbacks pass the same book's id
 * to the controller and supply a share title and cover URL. Every reader of cardData returns
 * early, or returns an empty string, when cardData or its bookIntroData is null.
 */
package com.pelratec.discover.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.ui.childview.DisabledScrollFlexboxLayoutManager;
import com.pelratec.bookshelf.mapping.DBBookMeta;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.adapter.TagAdapter;
import com.pelratec.common.ui.widget.RatingBar;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.discover.bean.DiscoverCardBookData;
import com.pelratec.discover.manager.DiscoverCardController;
import com.pelratec.discover.ui.childview.DiscoverOperationMenuView;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.List;

public class DiscoverBookCardFragment extends BaseDiscoverCardFragment<DiscoverCard.BookCard> implements DiscoverOperationMenuView.onBookTagCallback {
    private final String TAG = "DiscoverBookCardFragment";

    private View rootView;

    private Activity mParent;
    private Context mContext;

    private ImageView mBookCover;

    private TextView mAddCountTextView;
    private TextView mBookName;
    private TextView mAuthor;
    private RecyclerView mRecyclerTag;
    private TagAdapter mTagAdapter;
    private RatingBar mRatingBar;
    private TextView mScoreTextView;
    private TextView mIntro;
    private TextView mBookSource;
    private TextView mNewestChapter;

    private DiscoverCard.BookCard cardData = null;
    private String slotTextA = "qwert1231b4ghbw534q";
    private String slotTextB = "qwert1231b4ghbw53hhw4q";
    private String slotTextC = "qwert1231b4ghjn6j5bw534q";
    private String slotTextD = "qwert1231b4ghbwh354tbr534q";
    private String slotTextE = "qwert1231b4g5jwnhsthbw534q";

    private static final int MAX_TAG_COUNT = 6;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParent = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false. rootView is kept because setDefaultViews later
        // attaches the click listener to it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_book_card, container,false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        mBookCover = (ImageView) rootView.findViewById(R.id.image_view_book_cover);
        mBookName = (TextView) rootView.findViewById(R.id.text_view_book_name);
        mAuthor = (TextView) rootView.findViewById(R.id.text_view_author);
        mRecyclerTag = (RecyclerView) rootView.findViewById(R.id.recycler_view_tag);
        mScoreTextView = (TextView) rootView.findViewById(R.id.textView_score);
        mRatingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        mAddCountTextView = (TextView) rootView.findViewById(R.id.text_view_add_count);
        mIntro = (TextView) rootView.findViewById(R.id.text_view_intro);
        mBookSource = (TextView) rootView.findViewById(R.id.text_view_resource_site);
        mNewestChapter = (TextView) rootView.findViewById(R.id.text_view_newest_chapter);

        // Placeholders are applied at once, so the card shows text before any data arrives or
        // refresh runs.
        setDefaultViews();
    }

    private void setDefaultViews() {
        mBookCover.setImageDrawable(getResources().getDrawable(R.drawable.no_cover));
        mBookName.setText("书名");
        mAuthor.setText("作者");
        mIntro.setText("简介");
        mBookSource.setText("");
        mNewestChapter.setText("");

        // A new adapter and a new layout manager are built on each call. When refresh falls back
        // here, tags from a previous book are dropped along with the old adapter.
        mTagAdapter = new TagAdapter(mContext, 2);

        FlexboxLayoutManager layoutManager = new DisabledScrollFlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(4);
        layoutManager.setJustifyContent(2);
        mRecyclerTag.setLayoutManager(layoutManager);

        mRecyclerTag.setAdapter(mTagAdapter);

        // Score, stars and add count all read zero until real metadata replaces them.
        mScoreTextView.setText("0");

        mRatingBar.setStar(0);
        mAddCountTextView.setText("0");

        // The click listener is installed every time this runs. goBookIntroPage ignores clicks
        // made before card data is set.
        rootView.setOnClickListener(new View.OnClickListener() {
            private String slotTextA = "qwert1231b4ghbw534q";
            private String slotTextB = "qwert1231b4ghbw53hhw4q";
            private String slotTextC = "qwert1231b4ghjn6j5bw534q";
            private String slotTextD = "qwert1231b4ghbwh354tbr534q";
            private String slotTextE = "qwert1231b4g5jwnhsthbw534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // goBookIntroPage runs first. The two tracking calls still run when it returns
                // early because the book data is missing.
                goBookIntroPage();
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            private String getSlotTextA() {
                return slotTextA;
            }

            private String getSlotTextD() {
                return slotTextD;
            }

            private String getSlotTextB() {
                return slotTextB;
            }

            private String getSlotTextC() {
                return slotTextC;
            }

            private String getSlotTextE() {
                return slotTextE;
            }

            private void setSlotTextA(String slotTextA) {
                this.slotTextA = slotTextA;
            }

            private void setSlotTextD(String slotTextD) {
                this.slotTextD = slotTextD;
            }

            private void setSlotTextB(String slotTextB) {
                this.slotTextB = slotTextB;
            }

            private void setSlotTextC(String slotTextC) {
                this.slotTextC = slotTextC;
            }

            private void setSlotTextE(String slotTextE) {
                this.slotTextE = slotTextE;
            }
        });
    }

    @Override
    public void setCardData(DiscoverCard.BookCard cardData) {
        this.cardData = cardData;
    }

    /**
     * Gives an empty string, not null, while no card or book data is set, for example before
     * setCardData is called.
     */
    public String getBookId(){
        if(cardData != null
           && cardData.bookIntroData != null){
            return cardData.bookIntroData.getBookId();
        }
        return "";
    }

    /**
     * Returns without touching any view when cardData or bookIntroData is null, so whatever was
     * drawn before stays on screen. A null bookMeta instead resets everything to placeholders
     * through setDefaultViews.
     */
    public void refresh() {
        if (cardData == null) return;
        DiscoverCardBookData bookIntroData = cardData.bookIntroData;
        if (bookIntroData == null) return;

        DBBookMeta bookMeta = bookIntroData.getBookMeta();
        if (bookMeta != null) {

            ReaderImageLoader.getInstance().displayImage(bookMeta.getCover(), mBookCover, ImageDisplayOptions.bookCoverImageOptions);

            mBookName.setText(bookMeta.getName());
            mAuthor.setText(bookMeta.getAuthor());
            // A score of -1 is shown as 0.0. Any other score is shown as its double text, so 8
            // appears as "8.0". The rating bar receives the score without that adjustment.
            mScoreTextView.setText((bookMeta.getScore() == -1 ? 0.0 : bookMeta.getScore()) + "");
            mRatingBar.setStar((float) bookMeta.getScore());
            mIntro.setText(bookMeta.getDesc());
            mBookSource.setText("来源: " + bookMeta.getSiteName());
            // Status 1 selects the finished label. Every other status value selects the
            // serialising label.
            mNewestChapter.setText("连载状态: " + (bookMeta.getStatus() == 1 ? "完结" : "连载"));
            mAddCountTextView.setText("" + bookMeta.getCollector());
            List<String> classifyList = bookMeta.getClassifyList();
            // Clearing first means a fragment that is refreshed again shows only the current
            // book's tags.
            mTagAdapter.clearDatas();
            // Only the first three classify entries are examined, and repeats among them are
            // skipped. For ["A","B","A","C"], i=0 adds A, i=1 adds B, i=2 skips A, and the loop
            // stops at i=3, giving A and B.
            for (int i = 0; i < classifyList.size() && i < 3; i++) {
                if (!mTagAdapter.contains(classifyList.get(i))) {
                    mTagAdapter.addData(classifyList.get(i));
                }
            }
        }else{
            setDefaultViews();
        }
    }

    /**
     * Does nothing while cardData or its book data is null.
     */
    private void goBookIntroPage() {
        if (cardData == null) return;
        DiscoverCardBookData bookIntroData = cardData.bookIntroData;
        if (bookIntroData == null) return;

        // The event is sent only after both null checks pass. The intro activity is then opened
        // from mParent, the activity captured in onCreate, with the book id.
        UMengAgentUtils.dot(getContext(), "event_pick_book");
        WapBookIntroActivity.openActivity(mParent, bookIntroData.getBookId());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, a payload set while the fragment was paused is drawn
        // when the fragment returns.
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
        // Only the cover view's drawable callback is released here, once the view was created.
        if (mBookCover != null) {
            unbindDrawables(mBookCover);
        }
    }

    /**
     * Operation-menu callback. It passes this fragment and the book id to signLikeBook on the
     * controller instance, and does nothing without card or book data.
     */
    @Override
    public void onHasSee() {
        if(cardData == null){
            return;
        }
        if(cardData.bookIntroData == null){
            return;
        }

        DiscoverCardController.ins().signLikeBook(this, cardData.bookIntroData.getBookId());
    }

    @Override
    public void onNotLike() {

        if(cardData == null){
            return;
        }
        if(cardData.bookIntroData == null){
            return;
        }

        DiscoverCardController.ins().signNotLikeBook(this, cardData.bookIntroData.getBookId());
    }

    @Override
    public String getSharedTitle(){
        if(cardData == null){
            return "";
        }
        DiscoverCardBookData bookIntroData = cardData.bookIntroData;
        if (bookIntroData == null)  {
            return "";
        }
        return bookIntroData.getBookName();

    }

    /**
     * Follows the same null rules as getSharedTitle. The URL comes from
     * bookIntroData.getBookCover() rather than from bookMeta.
     */
    public String getSharedCoverUrl(){
        if(cardData == null){
            return "";
        }
        DiscoverCardBookData bookIntroData = cardData.bookIntroData;
        if (bookIntroData == null)  {
            return "";
        }
        return bookIntroData.getBookCover();
    }

    private String getSlotTextA() {
        return slotTextA;
    }

    private String getSlotTextD() {
        return slotTextD;
    }

    private String getSlotTextB() {
        return slotTextB;
    }

    private String getSlotTextC() {
        return slotTextC;
    }

    private String getSlotTextE() {
        return slotTextE;
    }

    private void setSlotTextA(String slotTextA) {
        this.slotTextA = slotTextA;
    }

    private void setSlotTextD(String slotTextD) {
        this.slotTextD = slotTextD;
    }

    private void setSlotTextB(String slotTextB) {
        this.slotTextB = slotTextB;
    }

    private void setSlotTextC(String slotTextC) {
        this.slotTextC = slotTextC;
    }

    private void setSlotTextE(String slotTextE) {
        this.slotTextE = slotTextE;
    }
}
