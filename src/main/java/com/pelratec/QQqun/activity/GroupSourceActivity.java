/*
 * Manages a group's book resources across three pager pages: one adds a single book from a typed
 * title and author, one adds books by tapping rows of a local book list, and one picks existing
 * resources and deletes them. onCreate reads the group id and the member's permissions from the
 * intent, builds the pages and starts a refresh on one of the two refresh views. Their onPullDown
 * and onPullUp listeners load the group's resources a page at a time through the presenter, and
 * the local book list is requested separately. Presenter results come back through the inner
 * GroupSourceViewImpl, which feeds each server result into both the add page and delete page
 * adapters so the two lists stay in step. Any successful add or delete sets isChange, which is
 * handed back to the caller in the result intent when the user leaves.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.viewpager.LockableViewPager;
import com.pelratec.QQqun.adapter.GroupSourceAddRecyclerAdapter;
import com.pelratec.QQqun.adapter.GroupSourcePageAdapter;
import com.pelratec.QQqun.adapter.GroupSourceRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupAddSourceResult;
import com.pelratec.QQqun.bean.GroupDelResourceParams;
import com.pelratec.QQqun.bean.GroupMemberOA;
import com.pelratec.QQqun.bean.GroupResourceParams;
import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupSourcePresenterImpl;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.listener.KeyboardChangeListener;
import com.pelratec.common.ui.childview.CommonXRefreshView;
import com.pelratec.common.ui.dialog.StandardConfirmDialog;
import com.pelratec.common.ui.widget.TabIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资源
 */

public class GroupSourceActivity extends BaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener, KeyboardChangeListener.KeyBoardListener,
        CommonXRefreshView.OnRefreshListener {
    /**
     * Extra keys that openActivity writes and initIntentValue reads back.
     */
    public static final String INTENT_KEY_GROUP_ID = "group_id";
    public static final String INTENT_KEY_OA = "oa";

    /**
     * Group id from the intent, or 0 when the extra is missing; it is copied into every load, add
     * and delete request.
     */
    private int groupId;

    /**
     * Page size for each resource load. A non-empty response shorter than this marks both refresh
     * views as fully loaded.
     */
    private static final int ONCE_LOAD_SOURCE_COUNT = 60;

    private ImageView mBtnBack;
    private LockableViewPager mPager;
    private GroupSourcePageAdapter mGroupSourcePageAdapter;
    private TabIndicator mTab;
    private TextView mBtnSubmit;
    /**
     * Tab titles in page order: 0 is single add, 1 is batch add and 2 is delete. This order must
     * match the order initViews adds the pages, and the position checks in onPageSelected and
     * onClick. The strings are resolved once, from the application context, when the class is
     * loaded.
     */
    private static final String TABS[] = {
            ReaderApplication.getContext().getString(R.string.add_group_source),
            ReaderApplication.getContext().getString(R.string.batch_add),
            ReaderApplication.getContext().getString(R.string.del_group_source),
    };

    private KeyboardChangeListener mKeyboardChangeListener;

    private View mLayoutAddResource;
    /**
     * Title and author fields on the single-add page. They are read by getBookName and getAuthor
     * and cleared after a typed add succeeds.
     */
    private EditText name, author;

    private CommonXRefreshView mAddXRefreshView;
    private RecyclerView mAddSourceRecycler;
    private GroupSourceAddRecyclerAdapter mGroupSourceAddRecyclerAdapter;

    /**
     * Result code and extra key that onBackPressed returns to the caller of openActivity.
     */
    public static final int RESULT_CODE_RESOURCE = 0x563;
    public static final String INTENT_KEY_RESULT_IS_CHANGE = "is_change";
    /**
     * Becomes true after at least one add or delete succeeds and is never reset to false.
     */
    private boolean isChange;

    private View mLayoutDelResource;
    private CommonXRefreshView mDelXRefreshView;
    private View mNotResource;
    private RecyclerView mDelSourceRecycler;
    private GroupSourceRecyclerAdapter mDelSourceAdapter;
    /**
     * Paging state for resource loads. Null means the next load starts from page 0; otherwise
     * pagestart is the next page to request.
     */
    private GroupSourceParams mGroupSourceParams;

    private View mLayoutBatchAddResource;
    private RecyclerView mBatchAddSourceRecycler;
    private View mBatchNotResource;
    private GroupSourceRecyclerAdapter mBatchAddAdapter;
    /**
     * Index of the batch row whose add request is in flight, or -1 when the add came from the
     * typed fields. addGroupSourceSuccess uses it to choose between clearing the fields and
     * checking that row.
     */
    private int mCurBatchAddPosition = -1;

    /**
     * Items sent in the current delete request, kept until one of the delete callbacks runs.
     */
    private List<GroupSource> mWaitDelPositions = new ArrayList<>();

    private GroupMemberOA oa;
    private Contract.IGroupSourcePresenter iGroupSourcePresenter;

    /**
     * Starts the screen for a result. The caller later gets RESULT_CODE_RESOURCE with the
     * is_change extra under the requestCode it passed here.
     */
    public static void openActivity(Activity context, int groupId, GroupMemberOA oa, int requestCode) {
        Intent intent = new Intent(context, GroupSourceActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        intent.putExtra(INTENT_KEY_OA, oa);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * With no intent, groupId stays 0 and oa stays null. Every oa check in this class treats null
     * as full manage permission.
     */
    private void initIntentValue() {
        Intent intent = getIntent();
        if (intent != null) {
            this.groupId = intent.getIntExtra(INTENT_KEY_GROUP_ID, 0);
            this.oa = intent.getParcelableExtra(INTENT_KEY_OA);
        }
    }

    /**
     * Intent values are read before initViews because initViews hides pages according to oa. The
     * presenter is created before any refresh is started, since the refresh listeners call
     * loadNextSource, which uses it.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentValue();
        setContentView(R.layout.activity_group_source);
        this.iGroupSourcePresenter = new GroupSourcePresenterImpl(new GroupSourceViewImpl());
        initViews();
        this.mAddXRefreshView.setPullRefreshEnable(true);
        this.mDelXRefreshView.setPullRefreshEnable(true);
        // Managers start the refresh on the add page's view; other members start it on the delete
        // page's view, the only page they can see. Either way, the results fill both lists.
        if (oa == null || oa.hasManageResourcePermission()) {
            mAddXRefreshView.startRefresh();
        } else {
            mDelXRefreshView.startRefresh();
        }
        // Loads the batch page's list. It runs independently of the paged group resource loads.
        this.iGroupSourcePresenter.getLocalBookList();
    }

    /**
     * Inflates the three page layouts and adds them to the pager adapter in the order add, batch,
     * delete. The positions 0, 1 and 2 used elsewhere depend on this order.
     */
    private void initViews() {
        immerseStatusBar(findViewById(R.id.action_bar));
        this.mBtnBack = (ImageView) this.findViewById(R.id.btn_back);
        this.mBtnSubmit = (TextView) this.findViewById(R.id.btn_submit);
        this.mTab = (TabIndicator) this.findViewById(R.id.tab_indicator);
        this.mPager = (LockableViewPager) this.findViewById(R.id.page_group_source);
        this.mGroupSourcePageAdapter = new GroupSourcePageAdapter();
        this.mLayoutAddResource = LayoutInflater.from(this).inflate(R.layout.layout_add_resource, null, false);
        this.name = (EditText) this.mLayoutAddResource.findViewById(R.id.book_name);
        this.author = (EditText) this.mLayoutAddResource.findViewById(R.id.author);
        this.mAddXRefreshView = (CommonXRefreshView) this.mLayoutAddResource.findViewById(R.id.add_resource_refresh);
        this.mAddXRefreshView.setOnRefreshListener(this);
        this.mAddSourceRecycler = (RecyclerView) this.mLayoutAddResource.findViewById(R.id.add_resource_recycler);
        this.mGroupSourceAddRecyclerAdapter = new GroupSourceAddRecyclerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mAddSourceRecycler.setLayoutManager(linearLayoutManager);
        this.mAddSourceRecycler.setAdapter(this.mGroupSourceAddRecyclerAdapter);
        this.mGroupSourcePageAdapter.addView(this.mLayoutAddResource);

        this.mBatchAddAdapter = new GroupSourceRecyclerAdapter(this, false);
        this.mLayoutBatchAddResource = LayoutInflater.from(this).inflate(R.layout.layout_batch_add, null, false);
        this.mBatchNotResource = this.mLayoutBatchAddResource.findViewById(R.id.not_resource);
        this.mBatchAddSourceRecycler =
                (RecyclerView) this.mLayoutBatchAddResource.findViewById(R.id.batch_resource_recycler);
        LinearLayoutManager batchLinearLayoutManager = new LinearLayoutManager(this);
        batchLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mBatchAddSourceRecycler.setLayoutManager(batchLinearLayoutManager);
        this.mBatchAddSourceRecycler.setAdapter(this.mBatchAddAdapter);
        this.mGroupSourcePageAdapter.addView(this.mLayoutBatchAddResource);

        this.mDelSourceAdapter = new GroupSourceRecyclerAdapter(this, false);
        this.mLayoutDelResource = LayoutInflater.from(this).inflate(R.layout.layout_del_resource, null, false);
        this.mNotResource = this.mLayoutDelResource.findViewById(R.id.not_resource);
        this.mDelXRefreshView = (CommonXRefreshView) this.mLayoutDelResource.findViewById(R.id.del_resource_refresh);
        this.mDelXRefreshView.setOnRefreshListener(this);
        this.mDelSourceRecycler = (RecyclerView) this.mLayoutDelResource.findViewById(R.id.del_resource_recycler);
        LinearLayoutManager delLinearLayoutManager = new LinearLayoutManager(this);
        delLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mDelSourceRecycler.setLayoutManager(delLinearLayoutManager);
        this.mDelSourceRecycler.setAdapter(this.mDelSourceAdapter);
        this.mGroupSourcePageAdapter.addView(this.mLayoutDelResource);

        this.mPager.setAdapter(mGroupSourcePageAdapter);
        this.mPager.addOnPageChangeListener(this);

        // Both list adapters start in edit mode so rows can show a checked state. The delete page
        // uses checks to select rows to delete; the batch page uses them to mark books already
        // added.
        this.mDelSourceAdapter.enterEditMode();
        this.mBatchAddAdapter.enterEditMode();

        this.mDelSourceAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override public void onRecyclerItemClick(View v, int position) {
                // Marks the tapped row; delSource later collects every checked position.
                mDelSourceAdapter.check(position);
            }

            @Override public boolean onRecyclerItemLongClick(View v, int position) {
                return false;
            }
        });

        this.mBatchAddAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override public void onRecyclerItemClick(View v, int position) {
                // A checked batch row was already added successfully, so tapping it again sends
                // nothing.
                if (mBatchAddAdapter.isCheck(position)) {
                    return;
                }
                GroupSource gs = mBatchAddAdapter.getItemData(position);
                // Remembered so that addGroupSourceSuccess can check this row once the server
                // accepts it.
                mCurBatchAddPosition = position;
                addSource(gs.gname, gs.gauthor);
            }

            @Override public boolean onRecyclerItemLongClick(View v, int position) {
                return false;
            }
        });

        ArrayList<TabIndicator.TabElement> data = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            data.add(new TabIndicator.TabElement(TABS[i], 0));
        }
        this.mTab.setTitle(data);
        this.mTab.setViewPager(this.mPager);
        // Called directly so the submit button shows page 0's label before any page change event
        // fires.
        onPageSelected(0);

        this.mBtnBack.setOnClickListener(this);
        this.mBtnSubmit.setOnClickListener(this);
        // The keyboard listener drives onKeyboardChange, which shows the input cursors only while
        // the keyboard is up.
        this.mKeyboardChangeListener = new KeyboardChangeListener(this);
        this.mKeyboardChangeListener.setKeyBoardListener(this);

        // Members without manage permission only see the resource list, read-only
        if (oa != null && !oa.hasManageResourcePermission()) {
            this.mBtnSubmit.setVisibility(View.GONE);
            this.findViewById(R.id.divider).setVisibility(View.GONE);
            this.mTab.setVisibility(View.GONE);
            this.mDelSourceAdapter.exitEditMode();
            // Jumps to the delete page, index 2, and locks paging so the other pages cannot be
            // swiped to.
            this.mPager.setCurrentItem(2);
            this.mPager.setPagingLock(true);
        }
    }

    /**
     * Creates the paging params on the first call, or after onPullDown has cleared them, starting
     * at page 0 with 60 per page. Later calls reuse the same object, whose pagestart the success
     * callback advances. For example, after two full pages of 60 the next request asks for
     * pagestart 2.
     */
    private void loadNextSource() {
        if (this.mGroupSourceParams == null) {
            this.mGroupSourceParams = new GroupSourceParams();
            this.mGroupSourceParams.groupid = groupId;
            this.mGroupSourceParams.pageSize = ONCE_LOAD_SOURCE_COUNT;
            this.mGroupSourceParams.pagestart = 0;
        }
        this.iGroupSourcePresenter.getGroupSources(this.mGroupSourceParams);
    }

    @SensorsDataInstrumented
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            this.onBackPressed();
        } else if (id == R.id.btn_submit) {
            // Page 0 submits the typed fields, and -1 marks the add as not coming from the batch
            // list. Page 1 has no branch, because its button is blank and adds happen by tapping
            // rows.
            if (this.mPager.getCurrentItem() == 0) {
                mCurBatchAddPosition = -1;
                addSource(getBookName(), getAuthor());
            } else if (this.mPager.getCurrentItem() == 2) {
                // Deletion runs only after the user confirms; cancelling leaves the checked rows
                // as they are.
                new StandardConfirmDialog(this).show("确定要删除群资源吗？", new StandardConfirmDialog.OnConfirmClickListener() {
                    @Override public void confirm(View view) {
                        delSource();
                    }

                    @Override public void cancel(View view) {

                    }
                });
            }
        }
        // Reports every click to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns null only when the field is not bound; addSource treats null like empty text through
     * TextUtils.isEmpty.
     */
    public String getBookName() {
        if (this.name != null) {
            return this.name.getText().toString();
        }
        return null;
    }

    public String getAuthor() {
        if (this.author != null) {
            return this.author.getText().toString();
        }
        return null;
    }

    /**
     * Called from onKeyboardChange when the keyboard hides, and paired with showCursor for when it
     * shows.
     */
    public void hideCursor() {
        if (this.name != null) {
            this.name.setCursorVisible(false);
        }
        if (this.author != null) {
            this.author.setCursorVisible(false);
        }
    }

    public void showCursor() {
        if (this.name != null) {
            this.name.setCursorVisible(true);
        }
        if (this.author != null) {
            this.author.setCursorVisible(true);
        }
    }

    /**
     * Gathers the checked rows of the delete page and sends their book ids in one request. With
     * nothing checked, no dialog is shown and no request is sent. Null items are skipped, so the
     * id list and the waiting list stay the same length.
     */
    private void delSource() {
        List<Integer> positions = this.mDelSourceAdapter.getAllCheckedPosition();
        if (positions.isEmpty()) {
            return;
        }
        List<Integer> ids = new ArrayList<>();
        GroupSource item;
        for (int i = 0; i < positions.size(); i++) {
            item = this.mDelSourceAdapter.getItemData(positions.get(i));
            if (item == null) {
                continue;
            }
            // The items themselves are kept, not their positions, so the same rows can be removed
            // from both adapters once the server confirms. The list is cleared when the server
            // answers, whether the delete succeeded or failed.
            this.mWaitDelPositions.add(item);
            ids.add(((GroupSource) this.mDelSourceAdapter.getItemData(positions.get(i))).gbookid);
        }
        GroupDelResourceParams params = new GroupDelResourceParams();
        params.groupid = groupId;
        params.gbookidlist = ids;
        // The waiting dialog is hidden by whichever delete callback runs.
        this.showWaitingDialog("正在删除...");
        this.iGroupSourcePresenter.delGroupSources(params);
    }

    /**
     * Linear scan of the add page's list that compares title and author with String.equals, so the
     * match is exact and case-sensitive. Only rows that have been loaded or inserted so far are
     * compared.
     */
    private boolean isAlreadyExistOfLocal(String gname, String gauthor) {
        int size = this.mGroupSourceAddRecyclerAdapter.getItemCount();
        GroupSource groupSource;
        for (int i = 0; i < size; i++) {
            groupSource = this.mGroupSourceAddRecyclerAdapter.getItemData(i);
            if (groupSource.gname.equals(gname) && groupSource.gauthor.equals(gauthor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects empty titles or authors and books already in the list before sending the add
     * request. The waiting dialog opened here is hidden by either add callback.
     */
    private void addSource(String gname, String gauthor) {
        if (TextUtils.isEmpty(gname) || TextUtils.isEmpty(gauthor)) {
            ToastUtils.showToast(this, "书名或作者名不能为空", Toast.LENGTH_SHORT);
            return;
        }
        if (isAlreadyExistOfLocal(gname, gauthor)) {
            ToastUtils.showToast(this, "书籍 " + gname + " 已存在", Toast.LENGTH_SHORT);
            return;
        }
        GroupResourceParams params = new GroupResourceParams();
        params.gname = gname;
        params.gauthor = gauthor;
        params.groupid = groupId;
        this.showWaitingDialog("正在添加中...", false, null);
        this.iGroupSourcePresenter.addGroupSources(params);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sets the submit button for each page: Delete on page 2 and Complete on page 0. Page 1 gets
     * empty text and a transparent background, so onClick ignores it there.
     */
    @Override public void onPageSelected(int position) {
        if (position == 2) {
            this.mBtnSubmit.setText(this.getString(R.string.delete));
            this.mBtnSubmit.setBackgroundResource(R.drawable.clickable);
        } else if (position == 0) {
            this.mBtnSubmit.setText(this.getString(R.string.complete));
            this.mBtnSubmit.setBackgroundResource(R.drawable.clickable);
        } else if (position == 1) {
            this.mBtnSubmit.setText("");
            this.mBtnSubmit.setBackgroundResource(R.color.transparent);
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    /**
     * The keyboard height is not used; only the shown or hidden state matters.
     */
    @Override public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (!isShow && this.mGroupSourcePageAdapter != null) {
            this.hideCursor();
        } else if (isShow && this.mGroupSourcePageAdapter != null) {
            this.showCursor();
        }
    }

    @Override public String getPVTitle() {
        return "群资源";
    }

    /**
     * Pull-down discards the paging state, so loadNextSource requests page 0 again.
     */
    @Override public void onPullDown() {
        this.mGroupSourceParams = null;
        this.loadNextSource();
    }

    /**
     * Pull-up continues from the pagestart kept in mGroupSourceParams.
     */
    @Override public void onPullUp() {
        this.loadNextSource();
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * it. The back button in onClick also goes through here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_RESULT_IS_CHANGE, this.isChange);
        this.setResult(RESULT_CODE_RESOURCE, intent);
        super.onBackPressed();
    }

    /**
     * Receives the presenter's results and applies each one to the shared lists, refresh views and
     * empty-state views of the activity.
     */
    private class GroupSourceViewImpl implements Contract.IGroupSourceView {
        /**
         * Either refresh view may have started the load, so all four stop calls are made. Example:
         * a response of 45 items is under 60, so both views are marked complete, both adapters
         * append the 45 items and pagestart advances by one. An empty response marks both views
         * complete and shows the empty view if the delete list has no rows.
         */
        @Override public void getGroupSourcesSuccess(List<GroupSource> data) {
            mDelXRefreshView.stopLoadMore();
            mDelXRefreshView.stopRefresh();
            mAddXRefreshView.stopLoadMore();
            mAddXRefreshView.stopRefresh();
            if (mDelSourceAdapter != null && mGroupSourceAddRecyclerAdapter != null) {
                if (!data.isEmpty()) {
                    if (data.size() < ONCE_LOAD_SOURCE_COUNT) {
                        mDelXRefreshView.setLoadComplete(true, true);
                        mAddXRefreshView.setLoadComplete(true, true);
                    }
                    mGroupSourceAddRecyclerAdapter.addAllData(data);
                    mDelSourceAdapter.addAllData(data);
                    // pagestart advances only after a non-empty page, so an empty response leaves
                    // the index unchanged.
                    if (mGroupSourceParams != null) {
                        mGroupSourceParams.pagestart++;
                    }
                    if (mDelSourceAdapter != null && mDelSourceAdapter.getItemCount() > 0 && mNotResource != null) {
                        mNotResource.setVisibility(View.GONE);
                    }
                } else {
                    mDelXRefreshView.setLoadComplete(true, true);
                    mAddXRefreshView.setLoadComplete(true, true);
                    if (mDelSourceAdapter != null && mDelSourceAdapter.getItemCount() == 0 && mNotResource != null) {
                        mNotResource.setVisibility(View.VISIBLE);
                    }
                }
            }

            // After any successful load, pull-down refresh is switched off on both views.
            if (mDelXRefreshView != null && mAddXRefreshView != null) {
                mDelXRefreshView.setPullRefreshEnable(false, true);
                mAddXRefreshView.setPullRefreshEnable(false, true);
            }
        }

        /**
         * On failure the empty view appears only if the delete list has no rows yet, so rows
         * loaded earlier stay visible.
         */
        @Override public void getGroupSourcesFailure(String msg) {
            ToastUtils.showToast(GroupSourceActivity.this, msg, Toast.LENGTH_SHORT);
            if (mDelSourceAdapter != null && mDelSourceAdapter.getItemCount() == 0 && mNotResource != null) {
                mNotResource.setVisibility(View.VISIBLE);
            }
            mDelXRefreshView.setLoadComplete(true);
            mAddXRefreshView.setLoadComplete(true);
            mDelXRefreshView.stopLoadMore();
            mDelXRefreshView.stopRefresh();
            mAddXRefreshView.stopLoadMore();
            mAddXRefreshView.stopRefresh();
        }

        /**
         * Builds a GroupSource from the server's returned data and inserts it at the top of both
         * lists, so isAlreadyExistOfLocal now finds it and the delete page can select it.
         */
        @Override public void addGroupSourceSuccess(GroupAddSourceResult result) {
            hideWaitingDialog();
            isChange = true;
            GroupSource groupSource = new GroupSource();
            groupSource.gname = result.data.gname;
            groupSource.gauthor = result.data.gauthor;
            groupSource.gbookid = result.data.gbookid;
            if (mDelSourceAdapter != null) {
                mDelSourceAdapter.insertItemData(0, groupSource);
            }
            if (mGroupSourceAddRecyclerAdapter != null) {
                mGroupSourceAddRecyclerAdapter.insertItemData(0, groupSource);
            }
            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(GroupSourceActivity.this, "添加成功", Toast.LENGTH_SHORT);
            }
            if (mDelSourceAdapter != null && mDelSourceAdapter.getItemCount() > 0 && mNotResource != null) {
                mNotResource.setVisibility(View.GONE);
            }

            // A typed add clears the input fields; a batch add checks the row that was tapped so
            // it cannot be sent again.
            if (mCurBatchAddPosition == -1) {
                if (name != null) {
                    name.setText("");
                }
                if (author != null) {
                    author.setText("");
                }
            } else if (mCurBatchAddPosition > -1) {
                mBatchAddAdapter.check(mCurBatchAddPosition);
            }
        }

        /**
         * Only the waiting dialog is closed; the typed fields and mCurBatchAddPosition are left as
         * they were.
         */
        @Override public void addGroupSourceFailure(String msg) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupSourceActivity.this, msg, Toast.LENGTH_SHORT);
        }

        /**
         * Removes the waiting items from both adapters by item, empties the waiting list and
         * clears the delete page's check state. If that removal empties the list, the empty view
         * is shown.
         */
        @Override public void delGroupSourceSuccess() {
            hideWaitingDialog();
            isChange = true;
            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(GroupSourceActivity.this, "删除成功", Toast.LENGTH_SHORT);
            }
            if (mDelSourceAdapter != null && mGroupSourceAddRecyclerAdapter != null && mWaitDelPositions != null) {
                mDelSourceAdapter.removeAllItemData(mWaitDelPositions);
                mGroupSourceAddRecyclerAdapter.removeAllItemData(mWaitDelPositions);
                mWaitDelPositions.clear();
                mDelSourceAdapter.clearState();
            }
            if (mDelSourceAdapter != null && mDelSourceAdapter.getItemCount() == 0 && mNotResource != null) {
                mNotResource.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The waiting list is emptied, but the rows stay checked on the delete page, so confirming
         * again resends the same selection.
         */
        @Override public void delGroupSourceFailure(String msg) {
            hideWaitingDialog();
            mWaitDelPositions.clear();
            ToastUtils.showToast(GroupSourceActivity.this, msg, Toast.LENGTH_SHORT);
        }

        /**
         * Local books fill the batch page; its empty view is shown when the adapter ends up with
         * no rows.
         */
        @Override public void getLocalBookListSuccess(List<GroupSource> data) {
            if (mBatchAddAdapter != null) {
                mBatchAddAdapter.addAllData(data);
            }
            if (mBatchAddAdapter != null && mBatchAddAdapter.getItemCount() == 0) {
                mBatchNotResource.setVisibility(View.VISIBLE);
            }
        }

        /**
         * On failure the batch page shows its empty view only if no local books were loaded
         * before.
         */
        @Override public void getLocalBookListFailure(String msg) {
            ToastUtils.showToast(GroupSourceActivity.this, msg, Toast.LENGTH_SHORT);
            if (mBatchAddAdapter != null && mBatchAddAdapter.getItemCount() == 0) {
                mBatchNotResource.setVisibility(View.VISIBLE);
            }
        }
    }
}
