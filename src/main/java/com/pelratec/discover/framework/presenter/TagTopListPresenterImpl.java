/*
 * Loads the tag groups for every gender once, caches them, and shows the tabs for the selected
 * gender. requestTagData shows a loading view first. On success it numbers each tag by its
 * position, files each group under its gender and calls changeGenderType with the stored gender.
 * On failure it reports the error to the view instead.
 */
package com.pelratec.discover.framework.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.framework.model.ITagTopListModel;
import com.pelratec.discover.framework.model.TagTopListModelImpl;
import com.pelratec.discover.framework.view.ITagTopListView;
import com.pelratec.discover.mapping.TagData;
import com.pelratec.discover.mapping.TagDatesWithGender;

import java.util.ArrayList;
import java.util.List;

public class TagTopListPresenterImpl implements ITagTopListPresenter {

    private static final String TAG = "TagTopListPresenterImpl";

    private ITagTopListView mTagTopListView;
    private ITagTopListModel mTagTopListModel;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ArrayMap<Integer, List<TagData>> mTagDataGroup;
    private int mGenderType;

    /**
     * The view is required, and a null view throws at construction.
     */
    public TagTopListPresenterImpl(ITagTopListView view, int genderType) {
        mTagTopListView = view;
        if (mTagTopListView == null) {
            throw new RuntimeException("SearchClassifyResultPresenterImpl constructor error: ISearchEngineView is null");
        }
        mTagTopListModel = new TagTopListModelImpl();
        mTagDataGroup = new ArrayMap<>();
        mGenderType = genderType;
    }

    @Override
    public void requestTagData() {
        if (mTagTopListModel == null) {
            return;
        }
        mTagTopListView.showLoadingView();
        mTagTopListModel.getTagData(new IGetCommonListener<List<TagDatesWithGender>>() {
            @Override
            public void onSuccess(List<TagDatesWithGender> tagDatesWithGender) {
                if (mTagTopListView != null) {
                    mTagTopListView.hideLoadingView();
                }
                // For example, a group whose classification holds three tags gets num 0, 1 and 2
                // in list order. A later group with the same gender replaces the earlier one.
                for (int i = 0; i < tagDatesWithGender.size(); i++) {
                    TagDatesWithGender dates = tagDatesWithGender.get(i);
                    for (int j = 0; j < dates.classification.size(); j++) {
                        dates.classification.get(j).num = j;
                    }
                    if (mTagDataGroup != null) {
                        mTagDataGroup.put(dates.gender, dates.classification);
                    }
                }
                // Applies the gender given at construction, or the last one that changeGenderType
                // accepted.
                changeGenderType(mGenderType);
            }

            @Override
            public void onFailed(String error) {
                if (mTagTopListView != null) {
                    mTagTopListView.getTabDataFailed();
                }
            }
        });
    }

    @Override
    public void changeGenderType(int genderType) {
        // Before tag data has arrived this returns without recording genderType, so the earlier
        // gender is the one shown when the data loads.
        if (mTagDataGroup == null || mTagDataGroup.isEmpty()) {
            return;
        }
        if (mTagTopListView == null) {
            return;
        }
        mGenderType = genderType;
        List<TagData> tagDataList = mTagDataGroup.get(genderType);
        // A gender with no group, or with an empty group, leaves the current tabs as they are.
        if (tagDataList == null) {
            tagDataList = new ArrayList<>();
        }
        if (tagDataList == null || tagDataList.isEmpty()) {
            return;
        }
        mTagTopListView.initTabView(tagDataList);
    }
}
