/*
 * Shows a tag picker where the user chooses up to one main tag and up to three sub tags, and
 * returns the choices to the launching activity. onCreate builds the presenter with an inner view
 * callback, then initViews sets up a flexbox list and asks the presenter for tags. The presenter
 * reports back through GroupTagViewImpl, which fills the shared adapter with a header, main-tag
 * entries, a second header and sub-tag entries. Item clicks check or uncheck entries in the
 * adapter, and submit reads the checked entries back out into the result intent.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.adapter.GroupSelectTagRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupApplyTag;
import com.pelratec.QQqun.bean.GroupSelectTag;
import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.QQqun.bean.SelectTagData;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupTagPresenterImpl;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GroupTagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the picker for a result under REQUEST_CODE_TAG, so the caller's onActivityResult gets
     * the tags under KEY_RESULT_TAGS.
     */
    public static void openActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GroupTagActivity.class), REQUEST_CODE_TAG);
    }

    public final static int REQUEST_CODE_TAG = 1001;

    public final static String KEY_RESULT_TAGS = "result_tag";

    public final static int MAX_MAIN_TAG_SELECT_COUNT = 1;
    public final static int MAX_SUB_TAG_SELECT_COUNT = 3;

    private Contract.IGroupTagPresenter iGroupTagPresenter;

    private ImageView mBtnBack;
    private TextView mBtnSubmit;
    private RecyclerView mMainTagRecyclerView;

    private GroupSelectTagRecyclerAdapter mMainGroupTagRecyclerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before initViews, because initViews ends by calling getGroupTag
        // on it.
        iGroupTagPresenter = new GroupTagPresenterImpl(new GroupTagViewImpl());
        setContentView(R.layout.activity_group_tag);
        initViews();
    }

    private void initViews() {
        immerseStatusBar(findViewById(R.id.action_bar));

        mBtnBack = findViewById(R.id.btn_back);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mMainTagRecyclerView = findViewById(R.id.recycler_main_tag);

        mMainGroupTagRecyclerAdapter = new GroupSelectTagRecyclerAdapter(this);
        mMainTagRecyclerView.setAdapter(mMainGroupTagRecyclerAdapter);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        mMainTagRecyclerView.setLayoutManager(layoutManager);

        //设置item之间的间隔
        final int dp7 = getResources().getDimensionPixelSize(R.dimen.dp7);
        final int dp12 = getResources().getDimensionPixelSize(R.dimen.dp12);
        final int dp25 = getResources().getDimensionPixelSize(R.dimen.dp25);

        mMainTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Headers get no offset because the left and bottom gaps below are set only for
                // GroupSelectTag entries, not for SelectTagData header rows.
                int position = mMainTagRecyclerView.getChildAdapterPosition(view);
                Object object = mMainGroupTagRecyclerAdapter.getItemData(position);
                //设置左侧和底部间隔
                if (object instanceof GroupSelectTag){
                    outRect.left = dp7 * 2;
                    outRect.bottom = dp12;
                }
            }
        });

        mMainGroupTagRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                GroupSelectTag groupSelectTag = (GroupSelectTag) mMainGroupTagRecyclerAdapter.getItemData(position);

                // The limit checks run only when the entry is not yet checked, so a checked entry
                // always reaches setCheck without a toast.
                if (!mMainGroupTagRecyclerAdapter.isCheck(position)){
                    // Each tag appears twice in the list, once as main and once as sub. This name
                    // check stops one tag being picked in both roles, for example tag A chosen as
                    // main and then tapped again under sub.
                    if (mMainGroupTagRecyclerAdapter.isSelect(groupSelectTag.tag.name)) {
                        ToastUtils.showToast(GroupTagActivity.this, "不可以选择相同标签", 0);
                        return;
                    }

                    // Type 1 entries are the main copies and type 2 the sub copies, as set in
                    // getGroupTagSuccess.
                    if (groupSelectTag.type == 1 && mMainGroupTagRecyclerAdapter.isFullMainTag()){
                        ToastUtils.showToast(GroupTagActivity.this, "最多选择" + MAX_MAIN_TAG_SELECT_COUNT + "个主标签", 0);
                        return;
                    }

                    if (groupSelectTag.type == 2 && mMainGroupTagRecyclerAdapter.isFullSubTag()){
                        ToastUtils.showToast(GroupTagActivity.this, "最多选择" + MAX_SUB_TAG_SELECT_COUNT + "个副标签", 0);
                        return;
                    }
                }

                mMainGroupTagRecyclerAdapter.setCheck(position);
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                // Returning false leaves the long press unhandled by this listener.
                return false;
            }
        });

        mBtnBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        // Loads the tags with the arguments 0 and 12. The result arrives in GroupTagViewImpl, not
        // as a return value.
        iGroupTagPresenter.getGroupTag(0, 12);
    }

    private void submit(){
        ArrayList<GroupApplyTag> groupApplyTags = new ArrayList<>();
        // Only checked entries are read here. Any null entry is skipped in the loop, so the result
        // list can be shorter than this list.
        List<GroupSelectTag> groupTags = mMainGroupTagRecyclerAdapter.getCheckAllTag();

        for (int i = 0; i < groupTags.size(); i++) {
            GroupApplyTag groupApplyTag = new GroupApplyTag();
            GroupSelectTag groupSelectTag = groupTags.get(i);
            if (groupSelectTag != null){
                // The sub copy carries the same tag id and name as the main copy, so type is what
                // tells the caller which role the tag was chosen for.
                groupApplyTag.glabelid = groupSelectTag.tag.id;
                groupApplyTag.name = groupSelectTag.tag.name;
                groupApplyTag.type = groupSelectTag.type;
                groupApplyTags.add(groupApplyTag);
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_RESULT_TAGS, groupApplyTags);
        // RESULT_OK is sent even if nothing is checked, in which case the list in the intent is
        // empty.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                // Back finishes without calling setResult, so the caller gets no tag list.
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
        // Runs after the switch, so it is reached for back, submit and any other id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getPVTitle() {
        return "";
    }

    /**
     * Receives presenter results and updates the activity's adapter, so it depends on initViews
     * having created that adapter.
     */
    private class GroupTagViewImpl implements Contract.IGroupTagView{

        @Override
        public void getGroupTagSuccess(List<GroupTag> groupTagList) {
            if (mMainGroupTagRecyclerAdapter != null){
                // Clearing both the data and the check state first means a reload drops earlier
                // selections, instead of leaving checks on positions that now hold other entries.
                mMainGroupTagRecyclerAdapter.clearAll();
                mMainGroupTagRecyclerAdapter.clearState();

                List<GroupSelectTag> mainTags = new ArrayList<>();
                List<GroupSelectTag> subTags = new ArrayList<>();

                // Both loops wrap the same GroupTag objects, so with three tags the list has 8
                // rows: header at 0, main copies at 1 to 3, header at 4, sub copies at 5 to 7.
                for (int i = 0; i < groupTagList.size(); i++) {
                    GroupSelectTag groupSelectTag = new GroupSelectTag();
                    groupSelectTag.tag = groupTagList.get(i);
                    groupSelectTag.type = 1;
                    mainTags.add(groupSelectTag);
                }

                for (int i = 0; i < groupTagList.size(); i++) {
                    GroupSelectTag groupSelectTag = new GroupSelectTag();
                    groupSelectTag.tag = groupTagList.get(i);
                    groupSelectTag.type = 2;
                    subTags.add(groupSelectTag);
                }

                List<Object> tags = new ArrayList<>();
                tags.add(new SelectTagData("主标签：", "只能选择一个哦~"));
                tags.addAll(mainTags);
                tags.add(new SelectTagData("副标签：", "可多选，最多选择三个"));
                tags.addAll(subTags);

                mMainGroupTagRecyclerAdapter.addAllData(tags);
            }
        }

        @Override
        public void getGroupTagFailure(String failureMsg) {
            // A failure only shows the message, and the list keeps whatever it held before.
            ToastUtils.showToast(GroupTagActivity.this, failureMsg, 0);
        }
    }
}
