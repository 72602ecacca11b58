/*
 * Hosts the discover tab and switches between two child fragments, a list mode and a card mode,
 * which share one frame container. After the view is inflated, a posted task asks showFragment for
 * list mode. Either child can later call back through the shared ModelChangeListener to switch
 * modes. showFragment first recovers any children the child fragment manager already holds under
 * their tags. It then adds the requested child on first use, shows it and hides the other, all in
 * one transaction.
 */
package com.pelratec.discover.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.discover.ui.fragment.listmode.DiscoverListModeFragment;

public class DiscoverFragment extends BaseTabFragment {

	private final static String TAG = "DiscoverFragment";
	/**
	 * Tags under which the children are added, so showFragment can find them again when this
	 * fragment's fields are null but the child fragment manager still holds the children.
	 */
	private final static String TAG_LIST_MODE = "DiscoverListMode";
	private final static String TAG_CARD_MODE = "DiscoverCardMode";

	/**
	 * Callback given to both children; the int is the mode to show, compared against
	 * DISPLAY_MODEL_LIST.
	 */
	public static interface ModelChangeListener {
		void onModelChange(int modelType);
	}

	/**
	 * Cached child references, null until showFragment finds them by tag or creates them.
	 */
	DiscoverListModeFragment mMainFragment;
	DiscoverCardModeFragment mSecondFragment;

	private String encodedValueOne = "qwert1231b4ghbw534q";
    private String encodedValueTwo = "qwert1231b4ghbw53hhw4q";
    private String encodedValueThree = "qwert1231b4ghjn6j5bw534q";
    private String encodedValueFour = "qwert1231b4ghbwh354tbr534q";
    private String encodedValueFive = "qwert1231b4g5jwnhsthbw534q";

	@Override
	protected int getTabNameResId() {
		return R.string.main_tab_find_name;
	}

	@Override
	public String getPVTitle() {
		return ReaderApplication.getContext().getString(R.string.pv_title_discover);
	}

	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Drawable getTabIconDrawable() {
		return ReaderApplication.getContext().getResources().getDrawable(R.drawable.cb_frame_tab_discover_selector);
	}

	@Override
	protected void onHideTabFragment() {
	}

	@Override
	protected void onTabClick(View v) {
	}

	/**
	 * The status-bar call runs inside a try, so an exception from it does not escape while the tab
	 * is being shown.
	 */
	protected void onShowTabFragment() {
		try {
			StatusBarUtil.setStatusTextColor(true, getActivity());
		} catch (Exception e) {
		}
	}

	/**
	 * One listener instance is given to every child and routes each mode request straight into
	 * showFragment.
	 */
	private final ModelChangeListener modelChangeListener = new ModelChangeListener() {
		@Override
		public void onModelChange(int modelType) {
			showFragment(modelType);
		}
	};

	/**
	 * Mode value that selects the list child; showFragment treats every other value as card mode.
	 */
	public static final int DISPLAY_MODEL_LIST = 2;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_discover_main, container, false);
		// Posting runs the first transaction on a later pass of the main thread, after this view
		// has been returned and attached, so fl_main_frame is in the hierarchy when the child is
		// added.
		root.post(new Runnable() {
			@Override
			public void run() {
				showFragment(DISPLAY_MODEL_LIST);
			}
		});
		return root;
	}

	/**
	 * Example: a first call with 2 finds no tagged children, adds a new list child, shows it and
	 * commits. A later call with 1 adds the card child, shows it and hides the list child. A call
	 * with 2 after that only toggles visibility and creates nothing.
	 */
	private void showFragment(int model) {
		// Recovers children already present under their tags and gives them this instance's
		// listener before any new child is created, so no second copy is added under the same tag.
		if (mMainFragment == null) {
			mMainFragment = (DiscoverListModeFragment) getChildFragmentManager().findFragmentByTag(TAG_LIST_MODE);
			if (mMainFragment != null) {
				mMainFragment.setListener(modelChangeListener);
			}
		}
		if (mSecondFragment == null) {
			mSecondFragment = (DiscoverCardModeFragment) getChildFragmentManager().findFragmentByTag(TAG_CARD_MODE);
			if (mSecondFragment != null) {
				mSecondFragment.setListener(modelChangeListener);
			}
		}
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		if (model == DISPLAY_MODEL_LIST) {
			if (mMainFragment == null) {
				mMainFragment = new DiscoverListModeFragment();
				fragmentTransaction.add(R.id.fl_main_frame, mMainFragment, TAG_LIST_MODE);
				mMainFragment.setListener(modelChangeListener);
			}
			fragmentTransaction.show(mMainFragment);
			if (mSecondFragment != null) {
				fragmentTransaction.hide(mSecondFragment);
			}
		} else {
			if (mSecondFragment == null) {
				mSecondFragment = new DiscoverCardModeFragment();
				fragmentTransaction.add(R.id.fl_main_frame, mSecondFragment, TAG_CARD_MODE);
				mSecondFragment.setListener(modelChangeListener);
			}
			fragmentTransaction.show(mSecondFragment);
			if (mMainFragment != null) {
				fragmentTransaction.hide(mMainFragment);
			}
		}
		// Commits even if state has already been saved, so a late mode switch is applied instead
		// of throwing; the change can be lost if state was saved first.
		fragmentTransaction.commitAllowingStateLoss();
	}

	public void onStart() {
		super.onStart();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	public void onStop() {
		super.onStop();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDetach() {
		super.onDetach();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private String getEncodedValueOne() {
        return encodedValueOne;
    }

    private String getTokenD() {
        return encodedValueFour;
    }

    private String getTokenB() {
        return encodedValueTwo;
    }

    private String getTokenC() {
        return encodedValueThree;
    }

    private String getEncodedValueFive() {
        return encodedValueFive;
    }

    private void setEncodedValueOne(String encodedValueOne) {
        this.encodedValueOne = encodedValueOne;
    }

    private void setEncodedValueFour(String encodedValueFour) {
        this.encodedValueFour = encodedValueFour;
    }

    private void setTokenB(String encodedValueTwo) {
        this.encodedValueTwo = encodedValueTwo;
    }

    private void setTokenC(String encodedValueThree) {
        this.encodedValueThree = encodedValueThree;
    }

    private void setEncodedValueFive(String encodedValueFive) {
        this.encodedValueFive = encodedValueFive;
    }

}
