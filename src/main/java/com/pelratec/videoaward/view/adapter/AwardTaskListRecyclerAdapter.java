/*
 * Lists award tasks and runs a once-per-second countdown on each row's time label. bindData
 * records which label currently shows which task id. startRefreshTime starts a Timer that posts to
 * a Handler, and the Handler walks every item and rewrites its label with either a countdown or a
 * claim prompt. stopRefreshTime cancels the Timer, and startRefreshTime must be called again to
 * resume.
 */
package com.pelratec.videoaward.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.videoaward.bean.AwardTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务列表adapter
 * Package_name：com.pelratec.videoaward.view.adapter
 */
public class AwardTaskListRecyclerAdapter extends BaseRecyclerAdapter<AwardTask>{

    public static final String TAG = "AwardTaskListRecyclerAdapter";
    private Timer timer;
    /**
     * Maps each task id to the TextView currently showing that task's countdown. Only bindData
     * fills it.
     */
    private SparseArray<TextView> typeMapping = new SparseArray<>();

    private boolean isRunning;
    private static final long REFRESH_INTERVAL = 1000L;
    private static final int WHAT_PROGRESS = 9;


    public AwardTaskListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder BaseViewHolder, int position) {
        AwardTask taskInfo = getItemData(position);

        TextView titleText = (TextView) BaseViewHolder.getView(R.id.award_task_title);
        TextView contentText = (TextView) BaseViewHolder.getView(R.id.award_task_content);
        TextView timeContent = (TextView) BaseViewHolder.getView(R.id.get_award_time);
        int oldIndex;
        // A recycled holder's label may still be mapped to the task it showed before. Removing
        // every entry that points to it keeps each label tied to one task, so two tasks cannot
        // overwrite the same label on each tick. A repeated task id replaces the earlier entry.
        while ((oldIndex = typeMapping.indexOfValue(timeContent)) >= 0) {
            typeMapping.removeAt(oldIndex);
        }
        typeMapping.put(taskInfo.taskid, timeContent);

        titleText.setText(taskInfo.maintitle);
        contentText.setText(taskInfo.subtitle);

        BaseViewHolder.bindClickListener(BaseViewHolder.itemView);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.layout_item_award_task;
    }

    public void startRefreshTime(){
        if (!isRunning){
            // Rebinding all rows fills typeMapping, so the first tick has labels to update. The
            // immediate message then updates them without waiting for the Timer.
            notifyDataSetChanged();
            timer = new Timer();
            handler.sendEmptyMessage(WHAT_PROGRESS);
            // The Timer runs on its own thread, so it only posts a message. The label changes
            // happen in handleMessage on the Handler's looper thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(WHAT_PROGRESS);
                }
            }, 0, REFRESH_INTERVAL);
            isRunning = true;
        }
    }

    public void stopRefreshTime(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = null;
        isRunning = false;
    }

    /**
     * Built with the no-argument constructor during field initialisation, so it handles messages
     * on the looper of the thread that creates the adapter.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_PROGRESS) {
                int itemCount = getItemCount();

                for (int i=0; i<itemCount; i++){
                    AwardTask taskInfo = getItemData(i);
                    if (taskInfo != null){
                        int taskId = taskInfo.taskid;
                        TextView textView = typeMapping.get(taskId);
                        if (textView != null){
                            long completeTimeInterval = taskInfo.completeTimeInterval;
                            long currentTimeMillis = System.currentTimeMillis();
                            // completeTimeInterval is treated as seconds since the epoch, so it is
                            // scaled to milliseconds before the current time is subtracted. A
                            // result of zero or less means the reward can be claimed.
                            long aLong = (completeTimeInterval * 1000) - currentTimeMillis;
                            if (aLong <= 0){
                                textView.setText(mContext.getResources().getString(R.string.click_get));
                                textView.setBackgroundResource(R.drawable.award_btn_bg_vaild_click);
                            }else{
                                long millis;
                                String timeStr;
                                // More than one hour shows whole hours, truncated, so 5,400,000 ms
                                // remaining gives 1h. Anything less is formatted as minutes and
                                // seconds, so 125,000 ms shows 02 : 05.
                                if (aLong > 60 * 60 * 1000){
                                    millis = aLong / (60 * 60 * 1000);
                                    timeStr = "倒计时 " + millis + "h";
                                }else{
                                    Date date = new Date(aLong);
                                    String template = "mm : ss";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(template);
                                    String formatStr = simpleDateFormat.format(date);
                                    timeStr = "倒计时 " + formatStr;
                                }
                                textView.setText(timeStr);
                                textView.setBackgroundResource(R.drawable.award_btn_bg_waiting);
                            }
                        }
                    }
                }

            }
        }
    };
}
