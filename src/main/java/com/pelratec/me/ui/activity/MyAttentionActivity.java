/*
 * Shows two tabs in a ViewPager, one for people the user follows and one for the user's followers,
 * both fed from one shared list of AttentionPersonalInfo records that this activity loads page by
 * page from the network. Fragments ask for more through onBottom or getNextDatas. asyncGetAllList
 * then appends each page to originPersonInfos, refreshes both fragments and marks a tab finished
 * when a page holds none of its kind. Results from the invite and personal-profile screens are
 * merged into the same list by changeList, which rewrites each person's care type. The isLoading
 * flag keeps page requests from overlapping, and a waiting dialog spans each request.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.pelratec.me.mapping.CareResultData;
import com.pelratec.me.ui.fragment.MyAttentionListFragment;
import com.pelratec.me.ui.fragment.MyFansListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {

	private static final String TAG = "MyAttentionActivity";

	/**
	 * Values of the "enterPage" extra read in initView; 0 opens pager page 0 (attention) and 1
	 * opens page 1 (fans).
	 */
	public static final int ENTER_PAGE_OF_ATTENTION = 0;
	public static final int ENTER_PAGE_OF_FANS = 1;

	private ImageButton backImgBtn;
	private TextView myAttentionTextView, myFansTextView;

	private ViewPager fragmentViewPage;

	private MyAttentionListFragment myAttentionListFragment;
	private MyFansListFragment myFansListFragment;

	/**
	 * Care types compared with AttentionPersonalInfo.getCareType: a person counts toward the
	 * attention tab for FOLLOW_HER or FOLLOW_EACH, and toward the fans tab for FOLLOW_ME or
	 * FOLLOW_EACH.
	 */
	public static final int FOLLOW_HER = 0;
	public static final int FOLLOW_ME = 1;
	public static final int FOLLOW_EACH = 2;
	public static final int FOLLOW_NONE = -1;

	/**
	 * The single list behind both tabs: fragments read it through getOriginPersonInfos, each
	 * server page is appended to it, and changeList edits or removes entries in place.
	 */
	private List<AttentionPersonalInfo> originPersonInfos = new ArrayList<AttentionPersonalInfo>();

	private AsyncTask mGetAllListTask;
	private int pageSize = 20;
	/**
	 * Incremented before each request, so the first request asks for page 1; nothing in this
	 * activity resets it.
	 */
	private int pageNum = 0;

	private int mEnterPage = ENTER_PAGE_OF_ATTENTION;
	
	@Override
	public String getPVTitle() {
		return ReaderApplication.getContext().getString(R.string.pv_title_fans_and_attention);
	}

	/**
	 * Puts enterPage into the intent extras; values other than ENTER_PAGE_OF_ATTENTION or
	 * ENTER_PAGE_OF_FANS leave the pager on its default first page.
	 */
	public static void openActivity(Activity from, int enterPage){
		Intent intent = new Intent(from, MyAttentionActivity.class);
		intent.putExtra("enterPage", enterPage);
		ActivityUtils.startActivity(from, intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);
		initView();
	}

	/**
	 * onActivityResult uses these codes to tell a list of results under "care_list" from the
	 * single-user extras "userid", "care_type" and "username".
	 */
	public static final int REQUEST_CODE_TO_INVITE = 0x10;
	public static final int REQUEST_CODE_TO_OTHER_PERSONAL = 0x11;

	private void initView() {
		Intent intent = getIntent();
		// Without the extra, mEnterPage keeps its default and the attention tab opens.
		if (intent != null && intent.hasExtra("enterPage")) {
			mEnterPage = intent.getIntExtra("enterPage", ENTER_PAGE_OF_ATTENTION);
		}
		
		View header = findViewById(R.id.action_bar);
		immerseStatusBar(header);
		backImgBtn = (ImageButton) findViewById(R.id.img_btn_back);
		myAttentionTextView = (TextView) findViewById(R.id.my_attention);
		myFansTextView = (TextView) findViewById(R.id.my_fans);
		fragmentViewPage = (ViewPager) findViewById(R.id.fragment_view_page);
		fragmentViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				// Recolours the tab labels, then reloads the newly visible fragment; the fragment
				// fields stay null until the adapter has created them, hence the checks.
				switchStyle();
				if (position == 0) {
					if (myAttentionListFragment != null) {
						myAttentionListFragment.refresh(true);
					}
				} else if (position == 1) {
					if (myFansListFragment != null) {
						myFansListFragment.refresh(true);
					}
				}
			}
		});

		// Posted so the page switch runs after the adapter set below is in place and the pager has
		// been laid out.
		fragmentViewPage.post(new Runnable() {
			@Override
			public void run() {

				if (mEnterPage == ENTER_PAGE_OF_ATTENTION) {
					fragmentViewPage.setCurrentItem(0);
				} else if (mEnterPage == ENTER_PAGE_OF_FANS) {
					fragmentViewPage.setCurrentItem(1);
				}
			}
		});

		backImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				onBackPressed();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		myAttentionTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (fragmentViewPage == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				fragmentViewPage.setCurrentItem(0);
				switchStyle();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		myFansTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (fragmentViewPage == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				fragmentViewPage.setCurrentItem(1);
				switchStyle();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// getItem runs only when the pager creates a fragment, and each call stores the new
		// instance in a field so the activity can later call refresh, setFinish and noContent on
		// it.
		fragmentViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					MyAttentionListFragment fragment = new MyAttentionListFragment();
					myAttentionListFragment = fragment;
					return fragment;
				case 1:
					MyFansListFragment fragment1 = new MyFansListFragment();
					myFansListFragment = fragment1;
					return fragment1;
				default:
					return null;
				}
			}
		});
		isLoading = false;
		Log.info(TAG, "onCreateView");
		switchStyle();
	}

	public List<AttentionPersonalInfo> getOriginPersonInfos() {
		return originPersonInfos;
	}

	private boolean isLoading = false;

	/**
	 * Drops the call while a request is in flight, so repeated end-of-list events during loading
	 * trigger only one request.
	 */
	public void getNextDatas() {

		if (isLoading) {
			return;
		}
		isLoading = true;
		asyncGetAllList();
	}
	private void completeOfAttention(){
		myAttentionListFragment.setFinish(true);
	}

	private void completeOfFans(){
		myFansListFragment.setFinish(true);
	}

	public void asyncGetAllList() {
		isLoading = true;
		showWaitingDialog("加载中...", false, null);
		// pageNum is pre-incremented, so the first call requests page 1 of 20 entries and the next
		// call page 2; the returned task is kept so onDestroy can finish it.
		mGetAllListTask = AttentionHttpUtils.ins().asyncGetAllList(pageSize, ++pageNum,
				new AttentionHttpUtils.AttentionHttpCallback<List<AttentionPersonalInfo>>() {
					@Override
					public void success(List<AttentionPersonalInfo> t) {
						// Counts how many people on this page belong to each tab, with a mutual
						// follow counting toward both. Example: care types 2, 0, 1 give
						// attentionNum 2 and fansNum 2.
						int attentionNum = 0;
						int fansNum = 0;
						for (int i = 0; i < t.size(); i++) {
							AttentionPersonalInfo info = t.get(i);
							if (info.getCareType() == FOLLOW_EACH) {
								attentionNum++;
								fansNum++;
							} else if (info.getCareType() == FOLLOW_HER) {
								attentionNum++;
							} else if (info.getCareType() == FOLLOW_ME) {
								fansNum++;
							}
						}
						// A page with no followed people ends paging for the attention tab, and on
						// page 1 it also shows the empty state. Example: if page 3 holds only
						// followers, the attention tab is marked finished even though pages 1 and
						// 2 had entries.
						if(attentionNum == 0){
							if(pageNum == 1){
								if(myAttentionListFragment != null) {
									myAttentionListFragment.noContent();
								}
							}
							completeOfAttention();
							
						} 
						if(fansNum ==0){
							if(pageNum == 1){
								if(myFansListFragment != null) {
									myFansListFragment.noContent();
								}
							}
							completeOfFans();
						}
						// Appended whatever the counts, so the combined list grows across pages
						// for both tabs.
						originPersonInfos.addAll(t);
						if(t.size() > 0){
							if(myFansListFragment != null && myFansListFragment != null){

								myAttentionListFragment.refresh(true);
								myFansListFragment.refresh(true);

							}
						}
						// Cleared only after the page is processed, so getNextDatas ignores
						// end-of-list events for the whole request.
						isLoading = false;
						hideWaitingDialog();
						
					}
					@Override
					public void failure(String errCode) {
						Log.info(TAG, "failure_get");
						if (getResources() != null){
							ToastUtils.showToast(MyAttentionActivity.this, ErrCode.getErrStringResId(errCode));
						}
						// On failure both tabs are marked finished, so neither asks for further
						// pages.
						completeOfAttention();
						completeOfFans();
						hideWaitingDialog();
						isLoading = false;
					}
				});
	}


	/**
	 * Colours the label of the current pager page violet and the other one color_ccc;
	 * setCurrentItem alone does not recolour them, so callers invoke this after each page change.
	 */
	private void switchStyle() {
		if(fragmentViewPage == null || myAttentionTextView == null || myAttentionTextView == null) {
			return;
		}
		if (fragmentViewPage.getCurrentItem() == 0) {
			myAttentionTextView.setTextColor(getResources().getColor(R.color.violet));
			myFansTextView.setTextColor(getResources().getColor(R.color.color_ccc));
		} else if (fragmentViewPage.getCurrentItem() == 1) {
			myFansTextView.setTextColor(getResources().getColor(R.color.violet));
			myAttentionTextView.setTextColor(getResources().getColor(R.color.color_ccc));
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing changes unless the called screen returned RESULT_OK with an intent.
		if (Activity.RESULT_OK == resultCode && data != null) {
			if (requestCode == REQUEST_CODE_TO_INVITE) {
				//多人来自邀请好友
				if (!data.hasExtra("care_list")) {
					return;
				}
				List<CareResultData> careResultDatas = (List<CareResultData>) data
						.getSerializableExtra("care_list");
				changeList(careResultDatas);
			} else if (requestCode == REQUEST_CODE_TO_OTHER_PERSONAL) {
				//一个人来自个人主页
				int userId = (int) data.getLongExtra("userid", -1);
				int careType = data.getIntExtra("care_type", -1);
				String userName = data.getStringExtra("username");
				// A missing userid or care_type extra leaves -1 from the defaults, and the result
				// is ignored.
				if (userId == -1 || careType == -1) {
					return;
				}
				// Wraps the single result in a list so both request codes go through changeList.
				List<CareResultData> careResultDatas = new ArrayList<CareResultData>();
				CareResultData resultData = new CareResultData();
				resultData.userId = userId;
				resultData.careType = careType;
				resultData.userName = userName;
				careResultDatas.add(resultData);
				changeList(careResultDatas);
			}
		}
	}

	/**
	 * For each result, looks the person up by user id in the shared list; unknown people are
	 * added, and known people get a care type derived from their current one and the incoming one.
	 * Both tabs are refreshed at the end.
	 */
	private void changeList(List<CareResultData> careResultDatas) {
		if (careResultDatas == null) {
			return;
		}
		int careType;
		for (int i = 0; i < careResultDatas.size(); i++) {
			CareResultData resultData = careResultDatas.get(i);
			if (resultData != null) {
				long userId = resultData.userId;
				careType = resultData.careType;
				// This returns rather than skipping the entry, so later entries are not applied
				// and the final refresh does not run.
				if (userId == -1 || careType == -1) {
					return;
				}
				if (myFansListFragment == null || myAttentionListFragment == null
						|| originPersonInfos == null) {
					return;
				}
				boolean isNewAttentionManager = true;
				AttentionPersonalInfo info = searchAttentionPersonalInfo(userId);
				if (info != null) {
					isNewAttentionManager = false;
				}
				// A person not yet in the list is added as FOLLOW_HER whatever the incoming
				// careType, with the user name and themeid taken from the result.
				if (isNewAttentionManager) {
					AttentionPersonalInfo newAttentionPersonalInfo = new AttentionPersonalInfo();
					newAttentionPersonalInfo.setUserName(resultData.userName);
					newAttentionPersonalInfo.setThemeid(resultData.themeid);
					newAttentionPersonalInfo.setCareType(FOLLOW_HER);
					newAttentionPersonalInfo.setUserId(userId);
					originPersonInfos.add(newAttentionPersonalInfo);
				} else {
					// Transitions: FOLLOW_EACH with incoming FOLLOW_ME stays as it is, otherwise
					// it becomes FOLLOW_ME; FOLLOW_ME with incoming FOLLOW_ME becomes FOLLOW_EACH,
					// otherwise it takes the incoming value; FOLLOW_HER with incoming FOLLOW_ME
					// stays, otherwise it is removed from the list. Each case that stays as it is
					// returns from the whole method.
					if (info.getCareType() == FOLLOW_EACH) {
						if (careType == FOLLOW_ME) {
							return;
						}
						// a mutual follower that is no longer followed still follows back
						careType = FOLLOW_ME;
					} else if (info.getCareType() == FOLLOW_ME) {
						if (careType == FOLLOW_ME) {
							careType = FOLLOW_EACH;
						}
					} else if (info.getCareType() == FOLLOW_HER) {
						if (careType == FOLLOW_ME) {
							return;
						} else {
							// The removed object still receives setCareType below, but it is no
							// longer in the shared list the fragments read.
							originPersonInfos.remove(info);
						}
					}
					if(info != null){
						info.setCareType(careType);
					}
				}
			}
		}
		// Refreshes both tabs once, after all entries have been applied.
		if (careResultDatas.size() > 0) {
			myAttentionListFragment.refresh(true);
			myFansListFragment.refresh(true);
		}
	}

	/**
	 * Linear scan by user id that returns the first match, skips null entries and returns null
	 * when the id is not present.
	 */
	private AttentionPersonalInfo searchAttentionPersonalInfo(long uid) {
		if (originPersonInfos != null) {
			for (int i = 0; i < originPersonInfos.size(); i++) {
				AttentionPersonalInfo info = originPersonInfos.get(i);
				if (info != null) {
					if (info.getUserId() == uid) {
						return originPersonInfos.get(i);
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.info(TAG, "onResume");

		// Checked on every resume; when the user is logged out, the login screen is opened.
		if (!UCManager.ins().isLogin()) {
			LoginActivity.openLoginActivity(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Finishes the last page-request task that asyncGetAllList stored.
		Utils.finishAsyncTask(mGetAllListTask);
	}

	@Override
	public void onBackPressed() {
		ActivityUtils.finish(this);
	}

	/**
	 * Two specific codes show a modal dialog whose confirm button logs the user out and opens the
	 * login screen; any other code only shows a toast with the mapped message.
	 */
	private void isError(String errCode) {
		if (errCode.equals("200002")) {
			showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
		} else if (errCode.equals("200001")) {
			showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
		} else {
			ToastUtils.showToast(this, ErrCode.getErrStringResId(errCode));
		}
	}

	private void showMsgDialog(final String msg){
		MessageDialog messageDialog = new MessageDialog(MyAttentionActivity.this);
		messageDialog.setTitle(R.string.alert_title);
		messageDialog.setMessage(msg);
		messageDialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View arg0) {
				UCManager.ins().onUserLogout();
				LoginActivity.openLoginActivity(MyAttentionActivity.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
		// Touching outside the dialog does not close it.
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.show();
	}
	
	/**
	 * Called by a list with isBottom true when it reaches its end; the request goes through
	 * getNextDatas, so isLoading decides whether a page is fetched.
	 */
	public void onBottom(RecyclerView gridView, boolean isBottom) {
		if (isBottom) {
			Log.info(TAG, "到了底部");
			Log.info(TAG, isLoading + " - " + pageNum + " - " + pageSize);
			getNextDatas();
		}
	}

}
