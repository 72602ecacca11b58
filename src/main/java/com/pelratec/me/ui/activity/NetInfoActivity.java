/*
 * Diagnostics screen that renders the 20 most recent ad error records and a block of runtime info
 * as HTML. It also exposes a switch that toggles regional blocking. Ad error maps arrive from
 * anywhere through the static setAdErrorMsg into a list shared by every instance, and initView
 * reads a snapshot of that list when the screen is created. onCreate binds the four views before
 * initView fills them. openTestWebView and clearAdFreeTime take a View argument, the signature
 * needed by an android:onClick handler.
 */
package com.pelratec.me.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.cache.LocationIsolateSharedPreferences;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.manager.LocationIsolateManager;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.AppUtils;
import com.qihoo.cn.booksource3.FormalBookSourceTrans;
import com.qihoo.cn.booksource3.InformalBookSourceTrans;
import com.qihoo.cn.noveltrans.contenttrans.ContentTrans;
import com.qihoo.cn.sourcespridertrans.SourceSpiderTrans;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.utils.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetInfoActivity extends BaseActivity {
	TextView mBasicInfo;
	TextView mAdErrLog;
	/**
	 * Static, so it outlives any single activity instance and collects errors even while this
	 * screen is closed; setAdErrorMsg keeps it to at most 20 entries.
	 */
	private static List<HashMap<String, String>> mAdErrorMsg = new ArrayList<>();
	private Switch mLocalSwitch;

	/**
	 * Appends the map as the newest entry, then drops entries from index 0 (the oldest) until 20
	 * remain; adding a 21st map evicts the first one added.
	 */
	public static void setAdErrorMsg(HashMap<String, String> map) {
		mAdErrorMsg.add(map);
		while (mAdErrorMsg.size() > 20) {
			mAdErrorMsg.remove(0);
		}
	}

	AppCompatEditText mEtUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_netinfo);
		mBasicInfo = findViewById(R.id.textview_basic);
		mAdErrLog = findViewById(R.id.ad_error_log);
		mLocalSwitch = findViewById(R.id.local_switch);
		mEtUrl = findViewById(R.id.et_url);

		initView();
	}

	/**
	 * Opens WebViewActivity with whatever text is in the URL field; nothing happens only when
	 * getText returns null.
	 */
	public void openTestWebView(View view) {
		Editable editable = mEtUrl.getText();
		if (editable != null) {
			WebViewActivity.openActivity(this, editable.toString());
		}
	}

	void initView() {
		//build error
		StringBuilder builder = new StringBuilder();
		// Iterates a copy of the shared static list rather than the list itself.
		List<HashMap<String, String>> list = new ArrayList<>(mAdErrorMsg);
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> stringStringHashMap = list.get(i);
			// Numbers records from 1, so the oldest remaining record is shown as "1".
			builder.append(i + 1).append(" ");
			for (Map.Entry<String, String> entry : stringStringHashMap.entrySet()) {
				// Each key/value pair of a record is written as "key:value" followed by a newline.
				builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
			}
			builder.append("\n");
		}
		// The header and all records are parsed together with Html.fromHtml before being set on
		// the text view.
		mAdErrLog.setText(Html.fromHtml("<h6>最近20条广告错误日志：</h6>" + builder.toString()));
		//build center
		builder = new StringBuilder();
		// The push token section appears only when the app channel equals "napp_napp".
		if (AppUtils.getChannel(ReaderApplication.getContext()).equals("napp_napp")) {
			builder.append("<h6>友盟Token:</h6>")
					.append(ConfigSharedPreferences.getInstance().getUMengToken());
		}

		// Appends the current area string, then the version numbers of four rule sets, each
		// formatted with Config.LOCALE and separated by <br/>.
		builder.append("<h6>当前城市: </h6>")
				.append(LocationIsolateManager.INSTANCE.getAreaStr())
				.append(String.format(Config.LOCALE, "<h6>净化引擎: </h6>"))
				.append(String.format(Config.LOCALE, "content_trans_rule: %d", ContentTrans.ins().getVersion()))
				.append("<br/>")
				.append(String.format(Config.LOCALE, "source_spider_rule: %d", SourceSpiderTrans.ins().getVersion()))
				.append("<br/>")
				.append(String.format(Config.LOCALE, "defaultSource_encryption: %d", FormalBookSourceTrans.ins().getVersion()))
				.append("<br/>")
				.append(String.format(Config.LOCALE, "normal_book_sources.json: %d", InformalBookSourceTrans.ins().getVersion()))
				.append("<br/>")
		;


		mBasicInfo.setText(Html.fromHtml(builder.toString()));
		// The stored state is applied before the listener is attached, so this initial setChecked
		// does not write the preference or show a toast.
		mLocalSwitch.setChecked(LocationIsolateSharedPreferences.INSTANCE.isRegionalBlockEnable());
		mLocalSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Persists the new state first, then shows a toast matching the on or off state.
			LocationIsolateSharedPreferences.INSTANCE.setRegionalBlockEnable(isChecked);
			if (isChecked) {
				ToastUtils.showToast(NetInfoActivity.this, "开启地区屏蔽");
			} else {
				ToastUtils.showToast(NetInfoActivity.this, "关闭地区屏蔽");
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
		});

	}

	/**
	 * Builds one table row of ten padded TextViews, one per argument, in the same left-to-right
	 * order as the parameters.
	 */
	private TableRow addAdSequenceRow(String strategyOrder,
									  String ownFreq, String ownErrRate,
									  String amazingFreq, String amazingErrRate,
									  String tencentFreq, String tencentErrRate,
									  String  baiduFreq, String baiduErrRate,
									  String qiDianBannerFirst) {
		TableRow tableRow = new TableRow(this);
		// Padding is twice the pixel size of R.dimen.dp1; if dp1 resolves to 3 px, every side of
		// each cell gets 6 px.
		int padding = getResources().getDimensionPixelSize(R.dimen.dp1) * 2;
		TextView textViewOrder = new TextView(this);
		textViewOrder.setText(strategyOrder);
		textViewOrder.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewOrder);
		TextView textViewOwnF = new TextView(this);
		textViewOwnF.setText(ownFreq);
		textViewOwnF.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewOwnF);
		TextView textViewOwnE = new TextView(this);
		textViewOwnE.setText(ownErrRate);
		textViewOwnE.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewOwnE);

		TextView textViewAmazingF = new TextView(this);
		textViewAmazingF.setText(amazingFreq);
		textViewAmazingF.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewAmazingF);

		TextView textViewAmazingE = new TextView(this);
		textViewAmazingE.setText(amazingErrRate);
		textViewAmazingE.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewAmazingE);

		TextView textViewTencentF = new TextView(this);
		textViewTencentF.setText(tencentFreq);
		textViewTencentF.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewTencentF);
		TextView textViewTencentE = new TextView(this);
		textViewTencentE.setText(tencentErrRate);
		textViewTencentE.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewTencentE);

		TextView textViewBaiduF = new TextView(this);
		textViewBaiduF.setText(baiduFreq);
		textViewBaiduF.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewBaiduF);
		TextView textViewBaiduE = new TextView(this);
		textViewBaiduE.setText(baiduErrRate);
		textViewBaiduE.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewBaiduE);

		TextView textViewColumnOpt = new TextView(this);
		textViewColumnOpt.setText(qiDianBannerFirst);
		textViewColumnOpt.setPadding(padding, padding, padding, padding);
		tableRow.addView(textViewColumnOpt);
		return tableRow;
	}

	@Override
	public String getPVTitle() {
		return "网络状态";
	}

	/**
	 * Delegates to AdFreeManager.cancelAdFree.
	 */
	public void clearAdFreeTime(View view) {
		AdFreeManager.cancelAdFree();
	}


	private void initAdStrategy() {
	}

	private String seedGamma = "qwert1231b4ghjn6j5bw534q";

	private String getSeedGamma() {
		return seedGamma;
	}

	private String seedEpsilon = "qwert1231b4g5jwnhsthbw534q";

	private String getSeedEpsilon() {
		return seedEpsilon;
	}

	private String seedDelta = "qwert1231b4ghbwh354tbr534q";

	private String getKeyDelta() {
		return seedDelta;
	}

	private String seedAlpha = "qwert1231b4ghbw534q";

	private String getSeedAlpha() {
		return seedAlpha;
	}

	private String seedBeta = "qwert1231b4ghbw53hhw4q";

	private String getKeyBeta() {
		return seedBeta;
	}

	private void setSeedGamma(String seedGamma) {
		this.seedGamma = seedGamma;
	}

	private void setSeedEpsilon(String seedEpsilon) {
		this.seedEpsilon = seedEpsilon;
	}

	private void setKeyDelta(String seedDelta) {
		this.seedDelta = seedDelta;
	}

	private void setSeedAlpha(String seedAlpha) {
		this.seedAlpha = seedAlpha;
	}

	private void setKeyBeta(String seedBeta) {
		this.seedBeta = seedBeta;
	}
}
