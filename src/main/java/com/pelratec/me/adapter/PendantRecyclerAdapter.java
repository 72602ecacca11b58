/*
 * Builds a RecyclerView list that interleaves series title rows with head-frame pendant rows, and
 * drives each pendant's action button from its state entry. initData flattens the pendant list
 * into mListData. It inserts the series type name before each run of pendants that share a series
 * id, and records the row of the pendant matching the user's current pendant theme id.
 * getItemViewType picks a title holder or a pendant holder from the element's class, and the
 * pendant holder binds the image, name, official flag, preview frame and button style through
 * switchState. Clicks update the shared indexes mCurSelect and mPreviewSelect, may open an unlock
 * dialog that sends the unlock request, and report to the OnClickCallback before the whole list is
 * redrawn.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.widget.RoundImageView;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.me.framework.network.UserHeadHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PendantData;
import com.pelratec.me.mapping.PendantStateData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PendantRecyclerAdapter extends RecyclerView.Adapter<PendantRecyclerAdapter.BaseViewHolder>{
    private static final String TAG = "PendantRecyclerAdapter";
    /**
     * View type for title rows, returned when the element at a position is a String.
     */
    public final static int TYPE_ONE = 0x1;
    /**
     * View type for pendant rows, returned for any element that is not a String.
     */
    public final static int TYPE_TWO = 0x2;
    private Context mContext;
    /**
     * 标题（String）与挂件（PendantData）混排的列表数据
     */
    private List<Object> mListData;

    /**
     * Index into mListData of the pendant in use. initData overwrites it when a pendant matches
     * the user's pendant theme id, and the use button moves it; switchState compares each row
     * against it to show the in-use style.
     */
    private int mCurSelect = 1;//选中position

    /**
     * Index of the row drawn with the dashed preview background; -1 matches no adapter position,
     * so no row is framed.
     */
    private int mPreviewSelect = -1;

    private HashMap<Integer, Bitmap> bs = new HashMap<>();

    /**
     * key: pendantId<br/>
     * value：是否可以使用
     */
    private HashMap<Integer, PendantStateData> mStateDatas;

    private HashMap<Integer, Integer> mIdMatchGroupNum;

    /**
     * Receives pendant clicks; while it is null, onClick changes no selection and only tracks the
     * click.
     */
    private OnClickCallback onClickCallback;

    /**
     * A null or empty pendant list returns before any field is set, so mListData stays null and
     * getItemCount reports 0. The state map is stored without copying, and a successful unlock
     * changes its entries in place.
     */
    public PendantRecyclerAdapter(Context context, List<PendantData> data, HashMap<Integer, PendantStateData> stateData){

        if (data == null || data.isEmpty()){
            return;
        }
        mContext = context;
        mStateDatas = stateData;
        mListData = new ArrayList<>();
        mIdMatchGroupNum = new HashMap<>();
        initData(data);

    }

    /**
     * Removes the preview frame from every row and redraws the whole list.
     */
    public void resetPreviewSelect(){
        mPreviewSelect = -1;
        notifyDataSetChanged();
    }

    /**
     * Example: series ids 1,1,2 with type names A,A,B produce [A, p0, p1, B, p2]. A title is
     * inserted only when the series id differs from the previous pendant's, so the input must be
     * grouped by series to get one title per series. addToListPosition always equals the list size
     * here, so each add appends.
     */
    private void initData(List<PendantData> data){
        if (data == null || data.isEmpty()){
            return;
        }
        int seriesTemp = -1;
        int addToListPosition = 0;
        PendantData pendantData;
        for(int i = 0; i < data.size(); i++) {
            pendantData = data.get(i);
            if (seriesTemp != pendantData.getSeriesId()) {
                seriesTemp = pendantData.getSeriesId();
                mListData.add(addToListPosition, pendantData.getTypeName());
                addToListPosition++;
            }
            // mCurSelect takes addToListPosition before the pendant is added, which is the index
            // the pendant is about to occupy; if several pendants match, the last one wins.
            if (pendantData.getHeadFrameId() == UCManager.ins().getPersonalInfo().getPendantThemeId()){
                mCurSelect = addToListPosition;
            }
            mListData.add(addToListPosition, pendantData);
            addToListPosition++;
        }
    }

    /**
     * Returns null for title rows, so callers can tell headers apart from pendants.
     */
    public PendantData getItem(int position) {
        if(mListData.get(position) instanceof String) {
            return null;
        }else {
            return (PendantData) mListData.get(position);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows the type from getItemViewType: the title layout for TYPE_ONE and the
        // pendant item layout for TYPE_TWO.
        switch (viewType){
            case TYPE_ONE:
                return new TitleViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_system_head_title, parent,false));
            case TYPE_TWO:
                return new HeadImgViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_pendant_item, parent,false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Both cases hand the raw list element to the holder's own bindViewHolder, which treats it
        // as a String or a PendantData by its generic type.
        switch (holder.getItemViewType()){
            case TYPE_ONE:
                holder.bindViewHolder(holder, mListData.get(position));
                break;
            case TYPE_TWO:
                holder.bindViewHolder(holder, mListData.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on the element's runtime class, so titles and pendants can
        // appear in any order.
        if (mListData.get(position) instanceof String)
            return TYPE_ONE;
        else
            return TYPE_TWO;
    }

    @Override
    public int getItemCount() {
        // Guards the null list left by a constructor that was given no pendants.
        return mListData == null || mListData.isEmpty() ? 0 : mListData.size();
    }

    /**
     * ViewHolder 基类
     */
    abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {


        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Each subclass receives its own holder back as a raw BaseViewHolder and casts it to reach
         * its views.
         */
        abstract void bindViewHolder(BaseViewHolder holder, T data);
    }

    /**
     * 标题类
     */
    class TitleViewHolder extends BaseViewHolder<String> {
        TextView systemHeadName;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            systemHeadName = itemView.findViewById(R.id.system_heads_title);
        }

        @Override
        void bindViewHolder(BaseViewHolder holder, String data) {
            ((TitleViewHolder) holder).systemHeadName.setText(data.toString());
        }
    }

    /**
     * 内容类
     */
    class HeadImgViewHolder extends BaseViewHolder<PendantData> implements View.OnClickListener {
        RoundImageView headImg;
        TextView headName;
        TextView attenBtn;
        TextView flagOfficial;

        /**
         * The whole row and the action button share this listener, and onClick tells them apart by
         * view id.
         */
        public HeadImgViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.system_head);
            headName = itemView.findViewById(R.id.system_head_name);
            attenBtn = itemView.findViewById(R.id.button_use);
            flagOfficial = itemView.findViewById(R.id.text_view_flag_official);
            itemView.setOnClickListener(this);
            attenBtn.setOnClickListener(this);
        }

        @Override
        void bindViewHolder(BaseViewHolder holder, PendantData data) {
            HeadImgViewHolder headHolder = (HeadImgViewHolder) holder;


            String url = data.getHeadFrameUrl();
            // The frame image is loaded with the application context rather than mContext.
            UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), headHolder.headImg, url);

            headHolder.headName.setText(data.getPendantName());
            // The official flag shows only for series id 1. INVISIBLE keeps its layout space, so
            // rows stay aligned.
            if (data.getSeriesId() != 1){
                headHolder.flagOfficial.setVisibility(View.INVISIBLE);
            }
            else {
                headHolder.flagOfficial.setVisibility(View.VISIBLE);
            }

            // 是否显示选中框
            if (mPreviewSelect == getAdapterPosition()) {
                headHolder.itemView.setBackgroundResource(R.drawable.shape_rect_dashgap_pendant_preview);
            } else {
                headHolder.itemView.setBackgroundColor(Color.WHITE);
            }
            //切换解锁/获取/使用当前状态
            switchState(headHolder.attenBtn, data, mStateDatas.get(data.getHeadFrameId()));
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A click within 300 ms of the previous one is dropped. Like every other exit path, it
            // is still reported to the tracking helper.
            if (Utils.isFastClick(300L)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The holder's current position, which can differ from the position it was bound at.
            int adapterPosition = getAdapterPosition();

            // Both the in-use row and the clicked row must be pendants, not titles; otherwise the
            // click is only tracked.
            if (onClickCallback != null && (mListData.get(mCurSelect) instanceof PendantData) && (mListData.get(adapterPosition) instanceof PendantData)) {
                PendantData dataUseOld = (PendantData) mListData.get(adapterPosition);
                if (dataUseOld == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A pendant with no entry in the state map cannot be acted on.
                PendantStateData stateData = mStateDatas.get(dataUseOld.getHeadFrameId());
                if (stateData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Pendants with head frame id -8 ignore clicks.
                if (dataUseOld.getHeadFrameId() == -8) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                switch (v.getId()){
                    case R.id.button_use:
                        // The button's effect depends on userCanUse: 0 may open the unlock dialog,
                        // 1 makes this row current and previews it, and 2 or 3 do nothing.
                        switch (mStateDatas.get(dataUseOld.getHeadFrameId()).getUserCanUse()){
                            case 0:
                                //如果剩余可解锁个数大于0，则可以显示解锁按钮，如果剩余可解锁个数为0，则解锁按钮不显示
                                if (PendantStateData.exChangeCount > 0 && stateData.getUserCanUse() == 0){
                                    //显示解锁dialog
                                    mPreviewSelect = adapterPosition;
                                    // mPreviewSelect already points at this row when the dialog
                                    // opens, so the redraw frames the pendant being unlocked.
                                    showUnlockDialog(dataUseOld);
                                    notifyDataSetChanged();
                                }
                                break;
                            case 1:
                                //使用，预览
                                mCurSelect = adapterPosition;
                                // Using a pendant moves both indexes to this row, so switchState
                                // draws this button as in use and the old row's button as usable.
                                // The callback gets usePosition false.
                                mPreviewSelect = adapterPosition;
                                onClickCallback.onClick(attenBtn, adapterPosition,false);
                                notifyDataSetChanged();
                                break;
                            case 2:
                            case 3:
                                break;
                        }
                        break;
                    default:
                        // Any other view, here the row itself, only previews: mCurSelect is
                        // unchanged and the callback gets usePosition true.
                        mPreviewSelect = adapterPosition;
                        onClickCallback.onClick(v, adapterPosition,true);
                        notifyDataSetChanged();
                        break;
                }

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 按钮切换状态
     * @param view
     * @param data
     * @param state
     */
    private void switchState(TextView view, PendantData data, PendantStateData state){
        // With any argument null the button is not restyled, so a pendant missing from the state
        // map keeps the style its recycled view already had.
        if (state == null || data == null || view == null){
            return;
        }

        // Example: state 0 with a positive shared exChangeCount and series id 2 shows unlock,
        // while state 0 with a count of 0 or another series shows locked. State 1 shows in use
        // only for the pendant at mCurSelect and use for the rest; 2 and 3 leave the button as it
        // is.
        switch (state.getUserCanUse()){
            //0 => 不可用, 1 => 可用
            case 0:
                if (PendantStateData.exChangeCount > 0 && data.getSeriesId() == 2) {
                    //显示解锁按钮
                    buttonUnLock(view);
                } else {
                    buttonLock(view);
                }

                break;
            case 1:
                // If mCurSelect points at a title, a state-1 button is not restyled.
                if (mListData.get(mCurSelect) instanceof PendantData){
                    PendantData dataUseOld = (PendantData)mListData.get(mCurSelect);
                    if (dataUseOld.getHeadFrameId() != data.getHeadFrameId()){
                        buttonUseOn(view);
                    }else {
                        buttonUseOff(view);
                    }
                }
                break;
            case 2:
            case 3:
                break;
        }
    }

    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 不可用的样式
     * @param view
     */
    private void buttonLock(TextView view){
        // Locked style: white text on a grey background. Each of the four style helpers sets only
        // the label, text color and background.
        view.setText(mContext.getResources().getString(R.string.text_lock));
        view.setTextColor(mContext.getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.shape_round2d_bg_cccccc);
    }

    /**
     * 可解锁使用
     * @param view
     */
    private void buttonUnLock(TextView view){
        // The unlock and use styles share the violet text and bordered background and differ only
        // in label.
        view.setText(mContext.getResources().getString(R.string.text_unlock));
        view.setTextColor(mContext.getResources().getColor(R.color.violet));
        view.setBackgroundResource(R.drawable.shape_rect_round2dp_bordercolor7f78e9);
    }

    /**
     * 可使用
     * @param view
     */
    private void buttonUseOn(TextView view){
        view.setText(mContext.getResources().getString(R.string.text_use));
        view.setTextColor(mContext.getResources().getColor(R.color.violet));
        view.setBackgroundResource(R.drawable.shape_rect_round2dp_bordercolor7f78e9);
    }

    /**
     * 使用中
     * @param view
     */
    private void buttonUseOff(TextView view){
        // The in-use style, with gray text and a gray border, marks the pendant at mCurSelect.
        view.setText(mContext.getResources().getString(R.string.text_in_use));
        view.setTextColor(mContext.getResources().getColor(R.color.gray));
        view.setBackgroundResource(R.drawable.shape_rect_round2dp_bordercolor999999);
    }

    /**
     * Series 1 pendants never get the dialog. Otherwise a new dialog and layout are built on each
     * call.
     */
    private void showUnlockDialog(PendantData pendantData) {

        if (pendantData == null || pendantData.getSeriesId() == 1){
            return;
        }
        MessageDialog dialog = new MessageDialog(mContext);
        // Inflated with no parent because the dialog takes it as its content view.
        View unlockTv = LayoutInflater.from(mContext).inflate(
                R.layout.layout_dialog_unlock_pendant, null, false);
        dialog.setContentView(unlockTv);
        TextView title = unlockTv.findViewById(R.id.text_view_dialog_title);
        TextView content = unlockTv.findViewById(R.id.text_view_dialog_content);
        TextView cancelTv = unlockTv.findViewById(R.id.btn_cancel);
        TextView confirmTv = unlockTv.findViewById(R.id.btn_determine);

        title.setText(R.string.tips_of_unlock_title);
        content.setText(R.string.tips_of_unlock);

        cancelTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View v) {
                // Confirm sends the unlock request and dismisses the dialog right away, without
                // waiting for the result.
                UserHeadHttpUtils.asyncUnLockFramesByUser(pendantData.getHeadFrameId()
                        , new IGetCommonListener<String>() {
                            @Override
                            public void onSuccess(String msg) {
                                // On success the shared state entry becomes usable and the static
                                // remaining count drops by one. switchState reads both for every
                                // row on the following redraw.
                                mStateDatas.get(pendantData.getHeadFrameId()).setUserCanUse(1);
                                PendantStateData.exChangeCount -= 1;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(String msg) {
                                // On failure only the returned message is shown; the state and the
                                // count stay unchanged.
                                ToastUtils.showToast(mContext, msg);
                            }
                        });
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.show();
    }

    /**
     * Until a callback is set, row and button clicks change no selection.
     */
    public void setOnClickCallback(OnClickCallback onClickCallback){
        this.onClickCallback = onClickCallback;
    }


    /**
     * usePosition is true for a plain row tap, which only previews, and false when the use button
     * made the row current.
     */
    public interface OnClickCallback{
        void onClick(View v, int pos, boolean usePosition);
    }
}
