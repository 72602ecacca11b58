/*
 * Hosts three tabbed pages (published lists, collected lists and book comments) in a ViewPager
 * driven by a SlidingTabLayout. onCreate binds the views, then builds a title array and a fragment
 * array in matching order and hands both to an anonymous FragmentPagerAdapter. The tab strip is
 * attached to the pager only after the adapter is set. The back button in the layout finishes the
 * activity.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.me.ui.fragment.PersonalBookCommentFragment;
import com.pelratec.me.ui.fragment.PersonalCollectBookListFragment;
import com.pelratec.me.ui.fragment.PersonalPublishBookListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PersonalBookListActivity extends BaseActivity {
	SlidingTabLayout mTabLayout;

	ViewPager mViewPager;

	/**
	 * Starts with a plain startActivity, so no result comes back to the caller.
	 */
	public static void openActivity(Activity activity) {
		Intent intent = new Intent(activity, PersonalBookListActivity.class);
		activity.startActivity(intent);
	}


	@Override
	public String getPVTitle() {
		return getResources().getString(R.string.pv_title_personal_book_list);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_book_list);

		// Must run before setAdapter and setViewPager, which use the mViewPager and mTabLayout
		// fields it assigns.
		initViews();

		// arr[i] is the title of fragments[i]; both arrays must keep the same length and order,
		// because getCount uses fragments.length while getPageTitle indexes arr.
		String[] arr = new String[3];
		arr[0] = ReaderApplication.getContext().getString(R.string.me_personal_book_list);
		arr[1] = ReaderApplication.getContext().getString(R.string.me_personal_collect_book_list);
		arr[2] = ReaderApplication.getContext().getString(R.string.me_personal_book_comment);

		// The fragment instances are created once per onCreate and are only handed out by getItem;
		// FragmentPagerAdapter calls getItem only for pages it has not already added to the
		// fragment manager.
		Fragment[] fragments = new Fragment[3];
		fragments[0] = new PersonalPublishBookListFragment();
		fragments[1] = new PersonalCollectBookListFragment();
		fragments[2] = new PersonalBookCommentFragment();

		// BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older behavior, in which pages learn they are
		// visible through setUserVisibleHint rather than through lifecycle state.
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
			private String seedAlpha = "qwert1231b4ghbw534q";
			private String seedBeta = "qwert1231b4ghbw53hhw4q";
			private String seedGamma = "qwert1231b4ghjn6j5bw534q";
			private String seedDelta = "qwert1231b4ghbwh354tbr534q";
			private String seedEpsilon = "qwert1231b4g5jwnhsthbw534q";

			@NonNull
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}

			@NonNull
			@Override
			public CharSequence getPageTitle(int position) {
				return arr[position];
			}

			private String getSeedAlpha() {
				return seedAlpha;
			}

			private String getSeedDelta() {
				return seedDelta;
			}

			private String getSeedBeta() {
				return seedBeta;
			}

			private String getSeedGamma() {
				return seedGamma;
			}

			private String getSeedEpsilon() {
				return seedEpsilon;
			}

			private void setSeedAlpha(String seedAlpha) {
				this.seedAlpha = seedAlpha;
			}

			private void setSeedDelta(String seedDelta) {
				this.seedDelta = seedDelta;
			}

			private void setSeedBeta(String seedBeta) {
				this.seedBeta = seedBeta;
			}

			private void setSeedGamma(String seedGamma) {
				this.seedGamma = seedGamma;
			}

			private void setSeedEpsilon(String seedEpsilon) {
				this.seedEpsilon = seedEpsilon;
			}
		});
		// The tab layout reads the page count and titles from the pager's adapter, so it must be
		// attached after setAdapter.
		mTabLayout.setViewPager(mViewPager);
	}

	private void initViews() {
		mTabLayout = findViewById(R.id.tab);
		mViewPager = findViewById(R.id.view_pager);
		// The back view finishes the activity, and the click is then reported to the analytics
		// helper.
		findViewById(R.id.back).setOnClickListener(v -> {
			back();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}


	/**
	 * Closes the activity with a plain finish.
	 */
	void back() {
		finish();
	}

	private String seedGamma = "qwert1231b4ghjn6j5bw534q";

	private String getSeedGamma() {
		return seedGamma;
	}

	private String seedDelta = "qwert1231b4ghbwh354tbr534q";

	private String getSeedDelta() {
		return seedDelta;
	}

	private String seedBeta = "qwert1231b4ghbw53hhw4q";

	private String getSeedBeta() {
		return seedBeta;
	}

	private String seedEpsilon = "qwert1231b4g5jwnhsthbw534q";

	private String getSeedEpsilon() {
		return seedEpsilon;
	}

	private String seedAlpha = "qwert1231b4ghbw534q";

	private String getSeedAlpha() {
		return seedAlpha;
	}

	private void setSeedGamma(String seedGamma) {
		this.seedGamma = seedGamma;
	}

	private void setKeyDelta(String seedDelta) {
		this.seedDelta = seedDelta;
	}

	private void setKeyBeta(String seedBeta) {
		this.seedBeta = seedBeta;
	}

	private void setSeedEpsilon(String seedEpsilon) {
		this.seedEpsilon = seedEpsilon;
	}

	private void setSeedAlpha(String seedAlpha) {
		this.seedAlpha = seedAlpha;
	}
}
