/*
 * Hosts SessionDialogFragment in its container. openActivity puts the session id and scene into
 * the Intent, onCreate copies them into the fragment's arguments or reuses a restored fragment,
 * and the fragment's close action finishes the activity. Activity results are forwarded to the
 * fragment.
 */
package com.pelratec.mimc.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.mimc.view.SessionDialogFragment;

/**
 * 聊天会话页面：承载 SessionDialogFragment，关闭按钮结束页面，选书结果转给会话页
 */
public class IMSessionActivity extends BaseActivity {

    /**
     * The same keys name the Intent extras and the fragment arguments.
     */
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_SCENE = "key_scene";

    private SessionDialogFragment mSessionDialogFragment;

    public static void openActivity(Activity context, String topicId, String tag) {
        Intent intent = new Intent(context, IMSessionActivity.class);
        intent.putExtra(KEY_SESSION_ID, topicId);
        intent.putExtra(KEY_SCENE, tag);
        context.startActivity(intent);
    }

    public static void openActivity(Activity context, String tag) {
        // A null session id goes on to the fragment's arguments unchanged.
        openActivity(context, null, tag);
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_im_session);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mimc_session);
        // After recreation the FragmentManager already holds the fragment in the container, so it
        // is reused rather than added a second time.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.session_container);
        if (fragment instanceof SessionDialogFragment) {
            mSessionDialogFragment = (SessionDialogFragment) fragment;
        } else {
            mSessionDialogFragment = new SessionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_SESSION_ID, getIntent().getStringExtra(KEY_SESSION_ID));
            bundle.putString(KEY_SCENE, getIntent().getStringExtra(KEY_SCENE));
            mSessionDialogFragment.setArguments(bundle);
            // commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.session_container, mSessionDialogFragment).commitNow();
        }
        // Set in both branches, so a reused fragment also closes the activity.
        mSessionDialogFragment.setOnCloseListener(this::finish);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BookSelectActivity is started by the chat page through this activity, so its result (292/291) lands here.
        if (mSessionDialogFragment != null) {
            // Skipped when no fragment was set up.
            mSessionDialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
