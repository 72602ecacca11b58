/*
 * Drives the shield-management screen. It asks ShieldModelImpl for shielded book lists, list types
 * or users, flattens each reply into one list of BaseShieldData, and hands that list to the view
 * on the main thread. Deleting entries and re-saving list-type choices start model requests whose
 * callbacks set three completion flags back to true. resetView checks those flags and then asks
 * the view to reload through requestData, so the screen refreshes from the model rather than being
 * edited in place.
 */
package com.pelratec.community.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.mapping.BaseShieldData;
import com.pelratec.community.mapping.GetShieldBookListAndTypeWrap;
import com.pelratec.community.mapping.ShieldBookListData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.mapping.ShieldOtherUserData;
import com.pelratec.community.mapping.ShieldTitleData;
import com.pelratec.community.model.IShieldModel;
import com.pelratec.community.model.ShieldModelImpl;
import com.pelratec.community.view.IShieldView;

import java.util.ArrayList;
import java.util.List;

public class ShieldPresenterImpl implements IShieldPresenter {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    IShieldView mShieldView;
    IShieldModel mShieldModel;
    /**
     * Bound to the main looper, so every showData and requestData call runs on the main thread,
     * wherever the model's callbacks arrive.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each flag is true while no request of its kind is pending; a method clears it just before
     * sending, and both callbacks set it back, on success or failure.
     */
    boolean isUnshieldedListTypeFinish = true;
    boolean isShieldedListTypeFinish = true;
    boolean isDeleteFinish = true;


    public ShieldPresenterImpl(IShieldView shieldView){
        this.mShieldView = shieldView;
        this.mShieldModel = new ShieldModelImpl();
    }

    @Override
    public void getShieldBookList() {
        if(mShieldModel!=null){
            mShieldModel.getBookListAndListTypeData(new IGetCommonListener<GetShieldBookListAndTypeWrap>() {
                @Override
                public void onSuccess(GetShieldBookListAndTypeWrap getShieldBookListAndTypeWrap) {
                    // The combined list is ordered as the list-type header, the list types, the
                    // book-list header, then the book lists.
                    List<BaseShieldData> showList = new ArrayList<>();
                    ShieldTitleData shieldListTypeTitle = new ShieldTitleData("屏蔽分类：",ShieldTitleData.TITLE_TYPE_LIST_TYPE);
                    showList.add(shieldListTypeTitle);
                    showList.addAll(getShieldBookListAndTypeWrap.getListType());
                    ShieldTitleData shieldBookListTitle = new ShieldTitleData("屏蔽书单：",ShieldTitleData.TITLE_TYPE_BOOK_LIST);
                    showList.add(shieldBookListTitle);
                    showList.addAll(getShieldBookListAndTypeWrap.getBookList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mShieldView!=null){
                                mShieldView.showData(showList);
                            }
                        }
                    });
                }

                // Failures are dropped, so the view keeps whatever it showed before.
                @Override
                public void onFailed(String failedReason) {

                }
            });
        }
    }

    @Override
    public void getShieldUserList() {
        if(mShieldModel!=null){
            mShieldModel.getUserData(new IGetCommonListener<List<ShieldOtherUserData>>() {
                @Override
                public void onSuccess(List<ShieldOtherUserData> data) {
                    // The users are copied into a BaseShieldData list so the same showData call
                    // serves them too.
                    List<BaseShieldData> showList = new ArrayList<>();
                    showList.addAll(data);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mShieldView!=null){
                                mShieldView.showData(showList);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String failedReason) {

                }
            });
        }
    }

    @Override
    public void deleteShield(List<BaseShieldData> selectedData) {
        if(selectedData==null || selectedData.isEmpty()){
            return;
        }
        // Only items marked selected contribute ids, and a selected item of any class other than
        // the three below is skipped; if no id results, the model is not called and isDeleteFinish
        // stays true.
        List<Integer> deleteIdList = new ArrayList<>();
        for(BaseShieldData data:selectedData){
            if(!data.isSelected()){
                continue;
            }
            if(data instanceof ShieldListTypeData){
                deleteIdList.add(((ShieldListTypeData) data).getDataId());
            }else if(data instanceof ShieldBookListData){
                deleteIdList.add(((ShieldBookListData) data).getDataId());
            }else if(data instanceof ShieldOtherUserData){
                deleteIdList.add(((ShieldOtherUserData) data).getDataId());
            }
        }
        if(mShieldModel!=null && !deleteIdList.isEmpty()){
            // Cleared before the request so that resetView, if another request's callback calls it
            // meanwhile, sees a delete pending.
            isDeleteFinish = false;
            mShieldModel.delete(deleteIdList, new IGetCommonListener<String>() {
                @Override
                public void onSuccess(String result) {
                    isDeleteFinish = true;
                    resetView();
                }

                @Override
                public void onFailed(String failed) {
                    isDeleteFinish = true;
                    resetView();
                }
            });
        }
    }

    /**
     * Posts requestData once its check passes; every delete and list-type callback calls it.
     */
    private void resetView() {
        // Reload once the delete request, or both list-type requests, have finished
        if(!isDeleteFinish && !(isUnshieldedListTypeFinish && isShieldedListTypeFinish)){
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mShieldView!=null){
                    mShieldView.requestData();
                }
            }
        });
    }


    @Override
    public void changeShieldType(List<ShieldListTypeData> listTypeList) {
        if(listTypeList==null||listTypeList.isEmpty()){
            return;
        }
        // Unselected types are sent as string type ids to delete, with 3 passed first, while
        // selected types go whole to setShieldListClassify, so one call can start zero, one or two
        // requests.
        List<String> unshieldList = new ArrayList<>();
        List<ShieldListTypeData> shieldList = new ArrayList<>();
        for(ShieldListTypeData data:listTypeList){
            if(!data.isSelected()) {
                unshieldList.add(String.valueOf(data.getTypeId()));
            }else {
                shieldList.add(data);
            }
        }
        if(!unshieldList.isEmpty()){
            isUnshieldedListTypeFinish = false;
            mShieldModel.delete(3,unshieldList, new IGetCommonListener<String>() {
                @Override
                public void onSuccess(String result) {
                    isUnshieldedListTypeFinish = true;
                    resetView();
                }

                @Override
                public void onFailed(String failed) {
                    isUnshieldedListTypeFinish = true;
                    resetView();
                }
            });
        }
        if(!shieldList.isEmpty()){
            // With both requests started, each callback calls resetView, so the view may be asked
            // to reload once per finished request.
            isShieldedListTypeFinish = false;
            mShieldModel.setShieldListClassify(shieldList,new IGetCommonListener<String>() {
                @Override
                public void onSuccess(String result) {
                    isShieldedListTypeFinish = true;
                    resetView();
                }

                @Override
                public void onFailed(String failed) {
                    isShieldedListTypeFinish = true;
                    resetView();
                }
            });
        }
    }
}
