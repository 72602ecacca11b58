/*
 * Holds one bounty task read from a JSON object and works out how it is shown. parseJson copies
 * the fields, computes the count left to claim as total minus received, and passes it to
 * setToReceiveNum. setToReceiveNum picks a state from that count, and setState maps the state to a
 * button, border and icon drawable. The three drawable fields are outputs of the state, so they
 * are replaced whenever setState runs. All instances share one static BountyMsgData, so a change
 * made through any item's getBountyMsgData is seen by every item.
 */
package com.pelratec.me.mapping;

import com.pelratec.R;

import org.json.JSONObject;

/**
 * 赏金任务单元数据
 */
public class BountyMissionItemData {

	/** 签到视频*/
	public static final int TASK_ID_SIGN_VIDEO = 14;
	/** 视频聚合*/
	public static final int TASK_ID_VIDEO_APPEND = 15;
	/** 夺游游戏*/
	public static final int TASK_ID_DUOYOU_GAME = 24;
	/** 游戏专区*/
	public static final int TASK_ID_OPEN_DUOYOU_GAME_CENTER = 25;


	/** 可领取 */
	public static final int STATS_CAN_RECEIVE = 1;
	/** 任务进行中 */
	public static final int STATS_IN_RECEIVE = 2;
	/** 任务未完成 */
	public static final int STATS_UNFINISHED = 0;

	/** 每日任务*/
	public static final int TASK_TYPE_DAY = 1;
	/** 每周任务*/
	public static final int TASK_TYPE_WEEK = 2;
	/** 永久任务*/
	public static final int TASK_TYPE_PERPETUAL = 3;

	/**
	 * Static, so it belongs to the class rather than to one item. parseJson never touches it; it
	 * changes only by direct assignment, or when getBountyMsgData recreates it after it was set to
	 * null.
	 */
	public static BountyMsgData bountyMsgData = new BountyMsgData();

	/** 任务编号 */
	private int taskId;
	/** 任务标题*/
	private String title;
	/** 开始时间 */
	private long startingTime;
	/** 结束时间*/
	private long endTime;
	/** 最多领取次数*/
	private long maxReceivedNum;
	/** 总领取次数 */
	private long totalReceivedNum;
	/** 已经领取次数*/
	private long receivedNum;
	/** 可领取的次数*/
	private long toReceiveNum;
	/** 任务类型 */
	private int type;

	/** 任务状态 */
	private int state;

	/**
	 * Drawable ID for the task icon. setState overwrites it, so a value set through setTaskIcon
	 * lasts only until the next setState call, including the one made by setToReceiveNum.
	 */
	private int taskIcon;
	private int borderImgResId;
	private int btnImgResId;

	private String taskExplain;
	private String reward;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public String getTitle() {
		// Null becomes an empty string, so callers can show or compare the title without a null
		// check; getTaskExplain and getReward follow the same rule.
		return title == null ? "" : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTaskIcon() {
		return taskIcon;
	}

	public void setTaskIcon(int taskIcon) {
		this.taskIcon = taskIcon;
	}

	public long getMaxReceivedNum() {
		return maxReceivedNum;
	}

	public void setMaxReceivedNum(long maxReceivedNum) {
		this.maxReceivedNum = maxReceivedNum;
	}

	public long getTotalReceivedNum() {
		return totalReceivedNum;
	}

	public void setTotalReceivedNum(long totalReceivedNum) {
		this.totalReceivedNum = totalReceivedNum;
	}

	public long getReceivedNum() {
		return receivedNum;
	}

	public void setReceivedNum(long receivedNum) {
		this.receivedNum = receivedNum;
	}

	public int getState() {
		return state;
	}

	/**
	 * Stores the state and picks the matching drawables: 0 gives the btn_get_or set, 1 the
	 * btn_get_bl set, 2 the btn_get_gr set. Any other value is stored but leaves all three
	 * drawable fields as they were.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state){
			case STATS_UNFINISHED:{
				btnImgResId = R.drawable.btn_get_or;
				borderImgResId = R.drawable.img_line_or;
				taskIcon = R.drawable.icon_not_be;
				break;
			}
			case STATS_CAN_RECEIVE:{
				btnImgResId = R.drawable.btn_get_bl;
				borderImgResId = R.drawable.img_line_bl;
				taskIcon = R.drawable.icon_long;
				break;
			}
			case STATS_IN_RECEIVE:{
				btnImgResId = R.drawable.btn_get_gr;
				borderImgResId = R.drawable.img_line_gr;
				taskIcon = R.drawable.icon_underway;
				break;
			}
		}
	}

	public int getBorderImgResId() {
		return borderImgResId;
	}

	public void setBorderImgResId(int borderImgResId) {
		this.borderImgResId = borderImgResId;
	}

	public int getBtnImgResId() {
		return btnImgResId;
	}

	public void setBtnImgResId(int btnImgResId) {
		this.btnImgResId = btnImgResId;
	}

	public String getTaskExplain() {
		return taskExplain == null ? "" : taskExplain;
	}

	public void setTaskExplain(String taskExplain) {
		this.taskExplain = taskExplain;
	}

	public long getStartingTime() {
		return startingTime;
	}

	public void setStartingTime(long startingTime) {
		this.startingTime = startingTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public BountyMsgData getBountyMsgData() {
		// Recreates an empty instance if the shared field was set to null, so this getter never
		// returns null. The new instance is then shared by all items.
		if(bountyMsgData == null){
			bountyMsgData = new BountyMsgData();
		}
		return bountyMsgData;
	}

	public String getReward() {
		return reward == null ? "" : reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public long getToReceiveNum() {
		return toReceiveNum;
	}

	/**
	 * Clamps a negative count to 0, then chooses the state from it. A positive count always gives
	 * can-receive. At zero, weekly and permanent tasks become unfinished. A daily task becomes
	 * unfinished if nothing was received yet and in-progress otherwise. For any other type the
	 * state and drawables are left unchanged. Because this reads type and receivedNum, both must
	 * be set before it is called.
	 */
	public void setToReceiveNum(long toReceiveNum) {
		this.toReceiveNum = toReceiveNum;
		if(this.toReceiveNum < 0){
			this.toReceiveNum = 0;
		}
		if(this.toReceiveNum > 0){
			setState(STATS_CAN_RECEIVE);
		}else if(this.toReceiveNum <= 0) {
			if (type == TASK_TYPE_PERPETUAL || type == TASK_TYPE_WEEK) {
				setState(STATS_UNFINISHED);
			} else if(type == TASK_TYPE_DAY){
				// Example: total 3, received 3, daily type leaves 0 to claim, and receivedNum 3 is
				// above 0, so the state becomes in-progress.
				if(receivedNum <= 0) {
					setState(STATS_UNFINISHED);
				}else{
					setState(STATS_IN_RECEIVE);
				}
			}
		}
	}

	/**
	 * Fills the item from the server keys; a null object leaves it untouched. Through the opt
	 * methods, missing numeric keys read as 0 and missing strings as empty. A bare object
	 * therefore gives type 0, which matches no task type, and 0 left to claim, so no state is
	 * picked.
	 */
	public void parseJson(JSONObject jsonObject){
		if(jsonObject == null){
			return;
		}
		setTaskId(jsonObject.optInt("taskId"));
		setTitle(jsonObject.optString("mainTitle"));
		setTaskExplain(jsonObject.optString("subTitle"));
		setStartingTime(jsonObject.optLong("startingTime"));
		setEndTime(jsonObject.optLong("endTime"));
		setTotalReceivedNum(jsonObject.optLong("totalreceivednum"));
		setReceivedNum(jsonObject.optLong("receivednum"));
		// Stored only; it plays no part in choosing the state.
		setMaxReceivedNum(jsonObject.optLong("maxreceivednum"));
		setType(jsonObject.optInt("type"));
		setReward(jsonObject.optString("reward"));
		// Must stay last, because it needs type and receivedNum already stored. Example:
		// totalreceivednum 5 and receivednum 3 give 2, so the state becomes can-receive. Values 2
		// and 3 give -1, which is clamped to 0.
		setToReceiveNum(getTotalReceivedNum() - getReceivedNum());
	}

	@Override
	public String toString() {
		// Prints the raw fields, so a null string appears as null here, unlike the getters, which
		// return an empty string.
		return "BountyMissionItemData{" +
				"taskId=" + taskId +
				", title='" + title + '\'' +
				", startingTime=" + startingTime +
				", endTime=" + endTime +
				", maxReceivedNum=" + maxReceivedNum +
				", totalReceivedNum=" + totalReceivedNum +
				", receivedNum=" + receivedNum +
				", toReceiveNum=" + toReceiveNum +
				", type=" + type +
				", state=" + state +
				", taskIcon=" + taskIcon +
				", borderImgResId=" + borderImgResId +
				", btnImgResId=" + btnImgResId +
				", taskExplain='" + taskExplain + '\'' +
				", reward='" + reward + '\'' +
				'}';
	}

	private String spareTextA = "qwert1231b4ghbw534q";
	private String spareTextD = "qwert1231b4ghbwh354tbr534q";
	private String spareTextB = "qwert1231b4ghbw53hhw4q";
	private String spareTextC = "qwert1231b4ghjn6j5bw534q";
	private String spareTextE = "qwert1231b4g5jwnhsthbw534q";

	private String getSpareTextA() {
		return spareTextA;
	}

	private void setSpareTextA(String spareTextA) {
		this.spareTextA = spareTextA;
	}

	private String getSpareTextD() {
		return spareTextD;
	}

	private void setSpareTextD(String spareTextD) {
		this.spareTextD = spareTextD;
	}

	private String getSpareTextB() {
		return spareTextB;
	}

	private void setSpareTextB(String spareTextB) {
		this.spareTextB = spareTextB;
	}

	private String getSpareTextC() {
		return spareTextC;
	}

	private void setSpareTextC(String spareTextC) {
		this.spareTextC = spareTextC;
	}

	private String getSpareTextE() {
		return spareTextE;
	}

	private void setSpareTextE(String spareTextE) {
		this.spareTextE = spareTextE;
	}
}
