/*
 * Empty-bookshelf placeholder that inflates its layout into itself and shows an add-book prompt
 * whose wording depends on stored settings. It can also show recommended book lists fetched from
 * the server. Click listeners set on the view are routed to the add-book button. refreshPushBook
 * requests page 1 for the stored default sex: a non-empty reply is converted to ContainBookList
 * items, shielded entries are dropped, and the list and its caption are shown. An empty reply or a
 * failure hides both.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.childview.ContainBookListView;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.discover.framework.network.DiscoverHttpApi;
import com.pelratec.discover.mapping.GetPushBookParam;
import com.pelratec.discover.mapping.GetPushBookResult;
import com.pelratec.discover.mapping.PushBookMap;
import com.pelratec.report.umeng.UMengAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class BookShelfEmptyView extends FrameLayout {

  private TextView tvAddBook;

  private TextView tvAddBookTips;

  private ContainBookListView pushBookView;

  private TextView tvPushBookTips;

  private static final String TAG = "BookShelfEmptyView";

  public BookShelfEmptyView(@NonNull Context context) {
    this(context, null);
  }

  public BookShelfEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BookShelfEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Passing this as the root attaches the inflated layout as this view's child, so init can look
    // up the child views inside it.
    View layoutView = inflate(context, R.layout.layout_bookshelf_empty, this);
    init(layoutView);
  }

  private void init(View layoutView) {
    //推书列表
    pushBookView = (ContainBookListView) layoutView.findViewById(R.id.push_book);
    pushBookView.setTitleVisibility(View.GONE);
    pushBookView.setLineVisibility(View.GONE);
    pushBookView.setRecyclerViewPadding(0, 0, 0, 0);
    // Tapping an item opens its detail page, built from WEB_BOOK_LIST_DETAILS and the item id,
    // only when the context is an Activity. The analytics event is sent for every non-null item
    // either way.
    pushBookView.setItemClickListener(new ContainBookListView.OnItemClickListener() {
      @Override
      public void onClick(View v, int position, ContainBookList data) {
        if (data != null) {
          String url = String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, data.id);
          if (getContext() instanceof Activity) {
            WebViewActivity.openActivity(getContext(), url);
          }

          UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_booklistshelf");
        }
      }
    });
    //添加书籍
    tvAddBook = (TextView) layoutView.findViewById(R.id.btn_add_new_book);

    //添加书籍提示
    tvAddBookTips = (TextView) layoutView.findViewById(R.id.tv_add_new_book_tips);
    //推荐文字提示
    tvPushBookTips = (TextView) layoutView.findViewById(R.id.tv_push_book_tips);


    refreshAddBookTipsText();
  }

  public void refreshAddBookTipsText() {
    //未添加过书籍且不使用默认提示时，显示另一条提示文案
    if (tvAddBookTips != null) {
      // The default text is shown once a book has been added before or the default tips are
      // selected; otherwise the alternative text is used.
      if (ConfigSharedPreferences.getInstance().getHasAddBook() || MultipleAppCompatUtils.isDefaultBookshelfEmptyTips()) {
        tvAddBookTips.setText(R.string.err_bookshelf_no_book);
      } else {
        tvAddBookTips.setText(R.string.err_bookshelf_no_book_1);
      }
    }
  }

  /**
   * Hands the listener to the add-book button instead of this view, so it does not fire on taps
   * elsewhere in the placeholder. Calls made before init has set tvAddBook are ignored.
   */
  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    if (tvAddBook != null) {
      tvAddBook.setOnClickListener(l);
    }
  }

  public void refreshPushBook() {
    getPushBookList();
  }

  private void getPushBookList() {
    GetPushBookParam param = new GetPushBookParam();
    param.sex = ConfigSharedPreferences.getInstance().getDefaultSex();
    param.pageNum = 1;
    DiscoverHttpApi.getPushBookList(new HttpResponseListener<GetPushBookResult>(GetPushBookResult.class, new HttpResponseListener.ResponseListener<GetPushBookResult>() {
      @Override
      public void onSuccessResponse(GetPushBookResult response) {
        // A missing or empty list goes through the failure path, hiding the list and its caption.
        if (response.data == null || response.data.isEmpty()) {
          onFailedResponse(null);
        } else {
          List<PushBookMap> dataList = response.data;
          List<ContainBookList> mCurrentDatas = new ArrayList<>();
          for (int i = 0; i < dataList.size(); i++) {
            ContainBookList data = new ContainBookList();
            PushBookMap pushData = dataList.get(i);
            // Null entries are skipped, so the shown list can be shorter than the reply.
            if (pushData != null) {
              if (!pushData.bookImgUrlList.isEmpty()) {
                // Only the first three image URLs are copied, one into each cover field, and the
                // loop breaks at index 3. A reply with one URL leaves the other two fields unset.
                for (int j = 0; j < pushData.bookImgUrlList.size(); j++) {
                  PushBookMap.ImageUrlData urlData = pushData.bookImgUrlList.get(j);
                  if (j == 0) {
                    data.bookimgurli = urlData.bookImgUrl;
                  } else if (j == 1) {
                    data.bookimgurlii = urlData.bookImgUrl;
                  } else if (j == 2) {
                    data.bookimgurliii = urlData.bookImgUrl;
                  } else {
                    break;
                  }
                }
              }
              data.content = pushData.content;
              data.title = pushData.title;
              data.username = pushData.userName;
              data.userid = pushData.yd;
              data.id = pushData.id;
              //屏蔽显示
              if (UserShieldController.getInstance().isShieldUser(data.userid) || UserShieldController.getInstance().isShieldBookList(data.id)) {
                data.isShield = true;
              }

              //屏蔽书单不增加到数据队列中
              if (!data.isShield) {
                mCurrentDatas.add(data);
              }
            }
          }

          // The list is shown even when every entry was shielded, in which case it receives an
          // empty list; the caption is shown only together with the list view.
          if (pushBookView != null) {
            pushBookView.setBookListDatas(mCurrentDatas);
            pushBookView.setVisibility(View.VISIBLE);
            if (tvPushBookTips != null) {
              tvPushBookTips.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      @Override
      public void onFailedResponse(HttpBaseFailedResult errorResponse) {
        // Also reached with a null argument from onSuccessResponse when the data is empty; the
        // caption is hidden only when the list view exists.
        if (pushBookView != null) {
          pushBookView.setVisibility(View.GONE);
          if (tvPushBookTips != null) {
            tvPushBookTips.setVisibility(View.GONE);
          }
        }
      }
    }), ReaderApplication.getContext(), param);
  }
}
