/*
 * Base for screens that switch between verification steps, each a BaseAccountVerifyFragment placed
 * in R.id.fragment_container under a string tag. Subclasses supply the fragment for a tag through
 * createVerifyFragmentByTag. addVerifyModel adds that fragment hidden the first time its tag is
 * requested, and showModel shows it and hides the step shown before. mCurrentVerifyFragment
 * records the step last shown by showModel, and it is the one the next call hides.
 */
package com.pelratec.me.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.me.ui.fragment.BaseAccountVerifyFragment;

public abstract class BaseAccountVerifyActivity extends BaseActivity {

    /**
     * The fragment last shown by showModel, or null before the first call; only showModel updates
     * it.
     */
    private BaseAccountVerifyFragment mCurrentVerifyFragment;
    private String unusedTokenA = "qwert1231b4ghbw534q";
    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * May return null for a tag it does not handle; addVerifyModel then returns null and showModel
     * does nothing.
     */
    protected abstract BaseAccountVerifyFragment createVerifyFragmentByTag(String tag);

    /**
     * Returns the fragment already registered under tag, or creates one and adds it hidden; it
     * never shows the fragment. commitAllowingStateLoss lets the add go ahead even after the
     * activity's state is saved, but the change can then be lost when state is restored.
     */
    protected Fragment addVerifyModel(String tag) {
        //存在该fragment，则直接返回
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        //如果不存在，则添加一个fragment
        if (fragment == null) {

            //根据不同的tag，添加不同的fragment
            fragment = createVerifyFragmentByTag(tag);

            if (fragment == null) {
                return null;
            }

            //添加Model，并隐藏该fragment
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, tag).hide(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Runs the switch on the UI thread, so it can be called from background callbacks. Example:
     * with step A current, showModel("B", args) adds B hidden in one transaction, then a second
     * transaction shows B and hides A, and mCurrentVerifyFragment becomes B. Calling
     * showModel("B") again only shows B.
     */
    protected void showModel(final String tag, final Bundle bundle) {
        runOnUiThread(new Runnable() {
            private String unusedTokenA = "qwert1231b4ghbw534q";
            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void run() {
                Fragment fragmentTemp = addVerifyModel(tag);
                FragmentTransaction fragementTransaction = getSupportFragmentManager().beginTransaction();
                if (fragementTransaction != null && null != fragmentTemp) {

                    if (null != bundle) {
                        // A non-null bundle replaces the fragment's arguments even if the fragment
                        // was added earlier; a null bundle leaves the existing arguments as they
                        // are.
                        fragmentTemp.setArguments(bundle);
                    }

                    if (mCurrentVerifyFragment != null && mCurrentVerifyFragment != fragmentTemp) {
                        fragementTransaction.show(fragmentTemp).hide(mCurrentVerifyFragment).commitAllowingStateLoss();
                    } else {
                        fragementTransaction.show(fragmentTemp).commitAllowingStateLoss();
                    }
                    // The cast holds for fragments built by createVerifyFragmentByTag; a fragment
                    // of another type found under the same tag would throw ClassCastException
                    // here.
                    mCurrentVerifyFragment = (BaseAccountVerifyFragment) fragmentTemp;
                }
            }

            private String getUnusedTokenA() {
                return this.unusedTokenA;
            }

            private void setUnusedTokenA(String tokenA) {
                this.unusedTokenA = tokenA;
            }

            private String getUnusedTokenD() {
                return this.unusedTokenD;
            }

            private void setUnusedTokenD(String tokenD) {
                this.unusedTokenD = tokenD;
            }

            private String getUnusedTokenB() {
                return this.unusedTokenB;
            }

            private void setUnusedTokenB(String tokenB) {
                this.unusedTokenB = tokenB;
            }

            private String getUnusedTokenC() {
                return this.unusedTokenC;
            }

            private void setUnusedTokenC(String tokenC) {
                this.unusedTokenC = tokenC;
            }

            private String getUnusedTokenE() {
                return this.unusedTokenE;
            }

            private void setUnusedTokenE(String tokenE) {
                this.unusedTokenE = tokenE;
            }
        });
    }

    /**
     * Overload that leaves the fragment's current arguments unchanged.
     */
    protected void showModel(String tag) {
        showModel(tag, null);
    }

    private String getUnusedTokenA() {
        return this.unusedTokenA;
    }

    private void setUnusedTokenA(String tokenA) {
        this.unusedTokenA = tokenA;
    }

    private String getKeyDelta() {
        return this.unusedTokenD;
    }

    private void setKeyDelta(String tokenD) {
        this.unusedTokenD = tokenD;
    }

    private String getKeyBeta() {
        return this.unusedTokenB;
    }

    private void setKeyBeta(String tokenB) {
        this.unusedTokenB = tokenB;
    }

    private String getKeyGamma() {
        return this.unusedTokenC;
    }

    private void setKeyGamma(String tokenC) {
        this.unusedTokenC = tokenC;
    }

    private String getUnusedTokenE() {
        return this.unusedTokenE;
    }

    private void setUnusedTokenE(String tokenE) {
        this.unusedTokenE = tokenE;
    }
}
