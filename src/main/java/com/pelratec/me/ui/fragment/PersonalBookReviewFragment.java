/*
 * Shows one user's book reviews in a list that grows as the user scrolls. onCreate reads the user
 * id from the arguments, and onCreateView builds the presenter and wires up the list. The
 * presenter then reports back through addComments, commentGone or addCommentsError, and each of
 * these updates both the empty view and the trailing loading item. When scrolling reaches a
 * loading item that is LOADED or LOAD_FAIL, the fragment asks the presenter for more comments.
 * Taps on an item like or unlike the review, open the book intro, or open the review's web page.
 */
package com.pelratec.me.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.network.CommentHttpUtils;
import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.DialogHelper;
import com.pelratec.me.adapter.OtherPersonBookCommentAdapter;
import com.pelratec.me.framework.presenter.IPersonaCommunityPresenter;
import com.pelratec.me.framework.presenter.PersonalCommunityPresenterImpl;
import com.pelratec.me.framework.view.PersonalCommunityContract;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.utils.config.UrlConfigManager;

import java.util.List;

/**
 * 个人 的 书评 fragment
 **/
public class PersonalBookReviewFragment extends BaseFragment implements PersonalCommunityContract.ICommentsView {

    //该分页上传的参数
    public static final String KEY_USER_ID = "userid";

    private View mRootView;
    RecyclerView mBookReviewRecycler;
    /**
     * 个人的评论列表
     **/
    private OtherPersonBookCommentAdapter commentAdapter;
    //没有评论显示。
    View notComments;
    /**
     * 用户 id
     ***/
    private long userid;

    //获取个人的一些接口数据
    private IPersonaCommunityPresenter iPersonaCommunityPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, userid keeps its default of 0 (Bundle.getLong
        // also returns 0 for a missing key), and that 0 is still passed to the presenter.
        Bundle bundle = getArguments();
        if(bundle!=null){
            userid = bundle.getLong(KEY_USER_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_personal_book_review, container, false);
        // The presenter must exist before initViews, because initViews sends the first comment
        // request through it.
        iPersonaCommunityPresenter = new PersonalCommunityPresenterImpl(null,this);
        initViews(mRootView);
        return mRootView;
    }

    private void initViews(@NonNull View rootView) {
        mBookReviewRecycler = rootView.findViewById(R.id.book_review_recycler_view);
        notComments = rootView.findViewById(R.id.layout_not_comments);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commentAdapter = new OtherPersonBookCommentAdapter(getActivity());
        mBookReviewRecycler.setAdapter(commentAdapter);
        mBookReviewRecycler.setLayoutManager(linearLayoutManager);

        // Read once and captured by the decoration, so every item gets a bottom gap of 10dp in
        // pixels and no other offset.
        final int dp10 = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        mBookReviewRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dp10;
            }
        });

        commentAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View v, int position) {
                // The cast assumes every clickable position holds a BookCommentData; a null item
                // ends the click handling.
                final BookCommentData commentData = (BookCommentData )commentAdapter.getItemData(position);
                if(commentData == null){
                    return;
                }
                int id = v.getId();
                // Only logged-in users reach the like request; anyone else gets a message dialog
                // whose button opens the login screen.
                if(id == R.id.text_view_favor){
                    if(UCManager.ins().isLogin()){
                        CommentHttpUtils.asyncCommentIsLike(commentData.getCommentId()+"", new IGetCommonListener<Integer>() {
                            @Override
                            public void onSuccess(Integer isLike) {
                                // The reply is the comment's new like state: 1 adds one to the
                                // count and marks it liked (5 becomes 6), 0 subtracts one and
                                // marks it unliked, and any other value changes nothing.
                                if(isLike == 1){
                                    commentData.setFavourNum( commentData.getFavorNum()+1);
                                    commentData.setIsLike(1);
                                    commentAdapter.notifyDataSetChanged();
                                    // The success toast appears only in debug mode, so in release
                                    // builds the redrawn count is the only feedback.
                                    if(DebugUtils.isDebugMode){
                                        ToastUtils.showToast(ReaderApplication.getContext(), "点赞成功!");
                                    }
                                }else if(isLike == 0){
                                    commentData.setFavourNum( commentData.getFavorNum() - 1);
                                    commentData.setIsLike(0);
                                    commentAdapter.notifyDataSetChanged();
                                    if(DebugUtils.isDebugMode){
                                        ToastUtils.showToast(ReaderApplication.getContext(), "取消点赞成功!");
                                    }
                                }
                            }

                            @Override
                            public void onFailed(String showMsg) {
                                // Unlike the success toasts, failures are always shown.
                                ToastUtils.showToast( ReaderApplication.getContext(), showMsg);
                            }
                        });
                    }else {
                        DialogHelper.showMessageDialog(getActivity(), R.string.err_num_no_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginActivity.openLoginActivity(getActivity());
                            }
                        });
                    }
                }else if(id == R.id.layout_simple_book){
                    if(commentData!=null) {
                        // A comment with an empty book id has no intro page to open, so the tap is
                        // ignored.
                        if(!TextUtils.isEmpty(commentData.getBookId())){
                            WapBookIntroActivity.openActivity(getActivity(), commentData.getBookId());
                        }
                    }
                }else if(id == R.id.layout_comment){
                    openBookReview(commentData);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View v, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        mBookReviewRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives a negative value when nothing is visible, and
                // the check below also rejects positions past the end of the adapter.
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                if(commentAdapter == null || lastPosition < 0 ||lastPosition>=commentAdapter.getItemCount()){
                    return;
                }

                Object data = commentAdapter.getItemData(lastPosition);
                if(data instanceof OtherPersonBookCommentAdapter.LoadingItem){
                    int statue =((OtherPersonBookCommentAdapter.LoadingItem)data).statue;
                    // 加载项处于可再次加载的状态时，请求下一页
                    if( statue == OtherPersonBookCommentAdapter.LoadingItem.LOAD_FAIL
                            || statue == OtherPersonBookCommentAdapter.LoadingItem.LOADED ){
                        commentAdapter.setLoading();
                        iPersonaCommunityPresenter.getPersonalComments( userid);
                    }
                }
            }
        });
        // Requests the first batch as soon as the views are built and shows the loading item right
        // away.
        iPersonaCommunityPresenter.getPersonalComments( userid);
        commentAdapter.setLoading();
    }

    /**
     * 打开书评详情网页
     */
    private void openBookReview(BookCommentData commentData) {
        // A null comment or an empty list opens nothing.
        if (commentData == null) return;
        if (commentAdapter != null) {
            int count = commentAdapter.getItemCount();
            if(count <= 0){
                return;
            }
            // The web URL is filled from a configured template with the comment id, the book id
            // and the literal "goBookIntroPage".
            String url = UrlConfigManager.getInstance().getFormatUrl(HttpRequestConstants.WEB_COMMENT_INFO_INDEX,commentData.getCommentId(),commentData.getBookId(),"goBookIntroPage");
            WebViewActivity.openActivity(getActivity(), url);
        }
    }

    @Override
    public void addComments(List<BookCommentData> comments) {
        // The new comments are appended first, so the empty view is decided on the updated count.
        commentAdapter.addComments(comments);
        if(commentAdapter.getCommentCount()>0){
            notComments.setVisibility(View.GONE);
        }else {
            notComments.setVisibility(View.VISIBLE);
        }
        if(commentAdapter!=null) {
            // Marking the batch as loaded puts the loading item in LOADED, so scrolling to it
            // again asks for the next batch.
            commentAdapter.setLoaded();
        }
    }

    @Override
    public void commentGone() {
        // Called when the presenter has no further comments; the empty view shows only if none
        // were ever loaded.
        if(commentAdapter.getCommentCount() == 0){
            notComments.setVisibility(View.VISIBLE);
        }else{
            notComments.setVisibility(View.GONE);
        }
        if(commentAdapter!=null) {
            // The complete state is neither LOADED nor LOAD_FAIL, so the scroll listener stops
            // requesting more.
            commentAdapter.setComplete();
        }
    }

    @Override
    public void addCommentsError(String errorMessage) {
        // A failed request keeps whatever was already loaded and shows the empty view only if the
        // list has no comments.
        if(commentAdapter.getCommentCount() == 0){
            notComments.setVisibility(View.VISIBLE);
        }else{
            notComments.setVisibility(View.GONE);
        }
        if(commentAdapter!=null) {
            // LOAD_FAIL is one of the two states the scroll listener acts on, so scrolling back to
            // the loading item retries the request.
            commentAdapter.setLoadFail();
        }
    }
}
