/*
 * Shows a ranked list for one user on this screen: openActivity puts a user id and a way value
 * into the Intent, and onCreate reads them back, falling back to -1 and 0. It hides a toolbar
 * image when LocationIsolateUtils reports an isolated location, then start passes both values to
 * the list view. The view reports through a listener whether any entries exist, and that shows or
 * hides the empty-state view.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.common.base.BaseStandardActivity;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.me.mapping.GratuityWap;
import com.pelratec.me.ui.childview.PersonalGratuityTopListView;

/**
 * 打赏榜单
 */

public class PersonalGratuityTopListActivity extends BaseStandardActivity {
    public static final String TAG = "PersonalGiveRewardTopListActivity";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_WAY = "way";

    /**
     * The caller must pass a way from the GratuityWapDef set, and both extras use the key
     * constants above so that onCreate can read them back.
     */
    public static void openActivity(Activity activity, long userId, @GratuityWap.GratuityWapDef int way) {
        Intent intent = new Intent(activity, PersonalGratuityTopListActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_WAY, way);
        activity.startActivity(intent);
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_give_reward);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_reward_toplist);
        // When there is no Intent or an extra is missing, the defaults -1 and 0 are passed to
        // start unchanged.
        long userId = -1;
        int way = 0;
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra(KEY_USER_ID, -1);
            way = intent.getIntExtra(KEY_WAY, 0);
        }
        ImageView im_toolbar_ = (ImageView) findViewById(R.id.img_fttsapp);
        if(LocationIsolateUtils.isIsolateLocation()){
            im_toolbar_.setVisibility(View.GONE);
        }
        // This must come after setContentView, because start looks up views in the inflated
        // layout.
        start(userId, way);
    }

    private void start(long userId, @GratuityWap.GratuityWapDef int way) {
        PersonalGratuityTopListView toplist = (PersonalGratuityTopListView) findViewById(R.id.toplist);
        toplist.setActivity(this);
        final View noTopList = findViewById(R.id.no_toplist);
        // The listener captures noTopList, so the empty view only changes once the list view
        // reports whether entries exist.
        toplist.start(userId, way, new PersonalGratuityTopListView.OnTopListExistListener() {

            @Override
            public void onHasTopList() {
                noTopList.setVisibility(View.GONE);
            }

            @Override
            public void onNoTopList() {
                noTopList.setVisibility(View.VISIBLE);
            }
        });
    }

}
