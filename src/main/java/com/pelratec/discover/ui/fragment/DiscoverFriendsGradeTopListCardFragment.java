/*
 * Renders a discover card showing the user's ranking among friends, praise and comment counts, and
 * up to three top inviters with head image, name and invite total. onCreateView inflates the
 * layout, and initViews looks up every view, fills placeholder text and hides the three inviter
 * slots. setCardData stores the data, and refresh, run on every onResume, writes it into the
 * views. Logged-out users keep the anonymous rank, name and level text, while the counts and
 * inviter slots still come from the card. Tapping the card opens the invite screen, tapping an
 * inviter's head opens that person's detail screen, and onDestroy unbinds the head images.
 */
package com.pelratec.discover.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.discover.bean.DiscoverCard;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.SimplePersonalInfo;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.List;

public class DiscoverFriendsGradeTopListCardFragment extends BaseDiscoverCardFragment<DiscoverCard.GradeTopListCard> {
    private Context mContext;
    private Activity mParent;
    private View rootView;

    /**
     * Header views for the current user's rank, name and level and for the praise and comment
     * counts; setViewsDefault and refresh both fill them.
     */
    private TextView mRank;
    private TextView mUserName;
    private TextView mUserGrade;
    private TextView mNumberLikeCount;
    private TextView mCommentsCount;

    /**
     * Holder for the three views of one inviter slot; index i in friendViews matches layouts[i]
     * and simplePersonalInfos.get(i).
     */
    private class FriendView {
        CircleImageView mNoImageHead;
        TextView mNoUserName;
        TextView mNoGuideCount;

        private String encodedValueOne = "qwert1231b4ghbw534q";
        private String encodedValueTwo = "qwert1231b4ghbw53hhw4q";
        private String encodedValueThree = "qwert1231b4ghjn6j5bw534q";
        private String encodedValueFour = "qwert1231b4ghbwh354tbr534q";
        private String encodedValueFive = "qwert1231b4g5jwnhsthbw534q";

        private String getEncodedValueOne() {
            return encodedValueOne;
        }

        private String getEncodedValueFour() {
            return encodedValueFour;
        }

        private String getEncodedValueTwo() {
            return encodedValueTwo;
        }

        private String getEncodedValueThree() {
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

        private void setEncodedValueTwo(String encodedValueTwo) {
            this.encodedValueTwo = encodedValueTwo;
        }

        private void setEncodedValueThree(String encodedValueThree) {
            this.encodedValueThree = encodedValueThree;
        }

        private void setEncodedValueFive(String encodedValueFive) {
            this.encodedValueFive = encodedValueFive;
        }
    }

    /**
     * Three holders built in initViews; the field stays null until the view is created, which
     * onDestroy checks.
     */
    private FriendView[] friendViews;

    /**
     * View ids for one inviter slot, used only in initViews to look up the matching FriendView
     * members.
     */
    private class FriendViewResId {
        int imageHeadResId;
        int userNameResId;
        int guideCount;

        private String encodedValueOne = "qwert1231b4ghbw534q";
        private String encodedValueTwo = "qwert1231b4ghbw53hhw4q";
        private String encodedValueThree = "qwert1231b4ghjn6j5bw534q";
        private String encodedValueFour = "qwert1231b4ghbwh354tbr534q";
        private String encodedValueFive = "qwert1231b4g5jwnhsthbw534q";

        private String getEncodedValueOne() {
            return encodedValueOne;
        }

        private String getEncodedValueFour() {
            return encodedValueFour;
        }

        private String getEncodedValueTwo() {
            return encodedValueTwo;
        }

        private String getEncodedValueThree() {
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

        private void setEncodedValueTwo(String encodedValueTwo) {
            this.encodedValueTwo = encodedValueTwo;
        }

        private void setEncodedValueThree(String encodedValueThree) {
            this.encodedValueThree = encodedValueThree;
        }

        private void setEncodedValueFive(String encodedValueFive) {
            this.encodedValueFive = encodedValueFive;
        }
    }

    /**
     * Ids of the three slot containers; their visibility shows which inviter slots hold data.
     */
    private int[] layouts;
    private FriendViewResId[] friendViewResIds;
    /**
     * Last card passed to setCardData; refresh does nothing while it is null.
     */
    private DiscoverCard.GradeTopListCard cardData;

    private String encodedValueOne = "qwert1231b4ghbw534q";
    private String encodedValueTwo = "qwert1231b4ghbw53hhw4q";
    private String encodedValueThree = "qwert1231b4ghjn6j5bw534q";
    private String encodedValueFour = "qwert1231b4ghbwh354tbr534q";
    private String encodedValueFive = "qwert1231b4g5jwnhsthbw534q";
    private String getEncodedValueOne() {
        return encodedValueOne;
    }

    private String getSlotTextD() {
        return encodedValueFour;
    }

    private String getSlotTextB() {
        return encodedValueTwo;
    }

    private String getSlotTextC() {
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

    private void setSlotTextB(String encodedValueTwo) {
        this.encodedValueTwo = encodedValueTwo;
    }

    private void setSlotTextC(String encodedValueThree) {
        this.encodedValueThree = encodedValueThree;
    }

    private void setEncodedValueFive(String encodedValueFive) {
        this.encodedValueFive = encodedValueFive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParent = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before initViews runs, because setViewsDefault, called from
        // there, looks up the slot containers through this field.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_friends_grade_top_list_card, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View root) {
        // Both arrays are sized to three to match the three slot layouts; the loops here, in
        // setViewsDefault and in refresh all assume this size.
        friendViews = new FriendView[3];
        friendViewResIds = new FriendViewResId[3];
        layouts = new int[]{
                R.id.layout_personal_one,
                R.id.layout_personal_two,
                R.id.layout_personal_three,
        };

        mRank = (TextView) root.findViewById(R.id.text_view_friend_grade_rank_num);
        mUserName = (TextView) root.findViewById(R.id.text_view_user_name);
        mUserGrade = (TextView) root.findViewById(R.id.text_view_grade_num);
        mNumberLikeCount = (TextView) root.findViewById(R.id.text_view_number_likes_count);
        mCommentsCount = (TextView) root.findViewById(R.id.text_view_comments_count);

        friendViewResIds[0] = new FriendViewResId();
        friendViewResIds[1] = new FriendViewResId();
        friendViewResIds[2] = new FriendViewResId();

        friendViewResIds[0].imageHeadResId = R.id.image_head_no_one;
        friendViewResIds[0].userNameResId = R.id.text_view_user_name_no_one;
        friendViewResIds[0].guideCount = R.id.text_view_guide_num_no_one;
        friendViewResIds[1].imageHeadResId = R.id.image_head_no_two;
        friendViewResIds[1].userNameResId = R.id.text_view_user_name_no_two;
        friendViewResIds[1].guideCount = R.id.text_view_guide_num_no_two;
        friendViewResIds[2].imageHeadResId = R.id.image_head_no_three;
        friendViewResIds[2].userNameResId = R.id.text_view_user_name_no_three;
        friendViewResIds[2].guideCount = R.id.text_view_guide_num_no_three;

        // Builds each holder from the ids for that slot, so slot 0 gets the no_one views, slot 1
        // the no_two views and slot 2 the no_three views.
        for (int i = 0; i < 3; i++) {
            friendViews[i] = new FriendView();
            friendViews[i].mNoImageHead = (CircleImageView) root.findViewById(friendViewResIds[i].imageHeadResId);
            friendViews[i].mNoUserName = (TextView) root.findViewById(friendViewResIds[i].userNameResId);
            friendViews[i].mNoGuideCount = (TextView) root.findViewById(friendViewResIds[i].guideCount);
        }


        // Runs after all lookups because it writes into every header view and every holder.
        setViewsDefault();
        // The whole card opens the invite-friend screen; the head images get their own listeners
        // in refresh.
        root.setOnClickListener(new View.OnClickListener() {
            private String encodedValueOne = "qwert1231b4ghbw534q";
            private String encodedValueTwo = "qwert1231b4ghbw53hhw4q";
            private String encodedValueThree = "qwert1231b4ghjn6j5bw534q";
            private String encodedValueFour = "qwert1231b4ghbwh354tbr534q";
            private String encodedValueFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Logs the event and navigates only while the fragment is added to an activity, so
                // getActivity refers to its host; the auto-track call below runs either way.
                if (DiscoverFriendsGradeTopListCardFragment.this.isAdded()) {
                    UMengAgentUtils.dot(getActivity(), "event_click_rankroad");
                    InviteFriendActivity.openActivity(getActivity());
                    SensorsStatHelper.sensorsOnClick("discovery_card_click");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private String getEncodedValueOne() {
                return encodedValueOne;
            }

            private String getEncodedValueFour() {
                return encodedValueFour;
            }

            private String getEncodedValueTwo() {
                return encodedValueTwo;
            }

            private String getEncodedValueThree() {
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

            private void setEncodedValueTwo(String encodedValueTwo) {
                this.encodedValueTwo = encodedValueTwo;
            }

            private void setEncodedValueThree(String encodedValueThree) {
                this.encodedValueThree = encodedValueThree;
            }

            private void setEncodedValueFive(String encodedValueFive) {
                this.encodedValueFive = encodedValueFive;
            }
        });
    }

    /**
     * Placeholder state: anonymous rank, name and unknown level, zero counts, all three slots
     * invisible, and each holder reset to the default head, a placeholder name and a zero total
     * formatted into sum_text.
     */
    private void setViewsDefault() {
        String noLogin = ReaderApplication.getContext().getString(R.string.text_grade_top_list_no_login_hint);
        mRank.setText(noLogin);
        mUserName.setText("神秘人");
        // Formats text_level_num with a literal question-mark string in place of a level number.
        String grade = String.format(ReaderApplication.getContext().getString(R.string.text_level_num),
                "???");
        mUserGrade.setText(grade);

        mNumberLikeCount.setText("0次");
        mCommentsCount.setText("0条");

        String text = ReaderApplication.getContext().getString(R.string.sum_text);
        for (int i = 0; i < layouts.length; i++) {
            rootView.findViewById(layouts[i]).setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < 3; i++) {
            friendViews[i].mNoImageHead.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
            friendViews[i].mNoUserName.setText("用户名");
            String noSum = String.format(text, "0");
            friendViews[i].mNoGuideCount.setText(noSum);
        }
    }

    @Override
    public void setCardData(DiscoverCard.GradeTopListCard cardData) {
        this.cardData = cardData;
    }

    /**
     * Example: when logged in, cardData.friendCount 12 and gradeRanking 3 go into
     * friend_grade_top_num in that order. A list of five inviters fills slots 0 to 2 only, because
     * the loop stops at i < 3. A list of one fills slot 0 and leaves the other two slots as they
     * were.
     */
    public void refresh() {
        // Without card data, the placeholder text from setViewsDefault stays on screen.
        if (cardData == null) {
            return;
        }
        // Read before the login check but used only in the logged-in branch.
        PersonalInfo personalBean = UCManager.ins().getPersonalInfo();
        // Logged-out users get the same anonymous rank, name and level as setViewsDefault,
        // whatever the card holds.
        if (!UCManager.ins().isLogin()) {
            String noLogin = ReaderApplication.getContext().getString(R.string.text_grade_top_list_no_login_hint);
            mRank.setText(noLogin);
            mUserName.setText("神秘人");
            String grade = String.format(ReaderApplication.getContext().getString(R.string.text_level_num),
                    "???");
            mUserGrade.setText(grade);
        } else {
            String rank = String.format(ReaderApplication.getContext().getString(R.string.friend_grade_top_num),
                    cardData.friendCount, cardData.gradeRanking);
            mRank.setText(rank);
            mUserName.setText(personalBean.getUserName());
            String grade = String.format(ReaderApplication.getContext().getString(R.string.personal_level_num),
                    personalBean.getValidLevel());
            mUserGrade.setText(grade);
        }
        // Counts come from the card in both login states and use the same unit suffixes as the
        // zero defaults.
        mNumberLikeCount.setText(cardData.byPraiseCount + "次");
        mCommentsCount.setText(cardData.byCommentCount + "条");

        String text = ReaderApplication.getContext().getString(R.string.sum_text);

        List<SimplePersonalInfo> simplePersonalInfos = cardData.simplePersonalInfos;

        // A null list leaves the slots unchanged; the bound i < 3 keeps longer lists within the
        // three holders and layouts.
        if (simplePersonalInfos != null) {
            for (int i = 0; i < simplePersonalInfos.size() && i < 3; i++) {
                // Final so the head-image listener below opens the detail screen for this slot's
                // person.
                final SimplePersonalInfo personalInfo = cardData.simplePersonalInfos.get(i);
                ReaderImageLoader.getInstance().displayImage(personalInfo.getHeadImg(), friendViews[i].mNoImageHead, ImageDisplayOptions.userHeadOptions);
                friendViews[i].mNoUserName.setText(personalInfo.getUserName());
                String sum = String.format(text, "" + personalInfo.getInviteSum());
                friendViews[i].mNoGuideCount.setText(sum);
                // Reveals the slot only after its image, name and total are set.
                rootView.findViewById(layouts[i]).setVisibility(View.VISIBLE);
                // Each refresh sets a new listener, replacing the one set on the previous pass for
                // this slot.
                friendViews[i].mNoImageHead.setOnClickListener(new View.OnClickListener() {
                    private String encodedValueOne = "qwert1231b4ghbw534q";
                    private String encodedValueTwo = "qwert1231b4ghbw53hhw4q";
                    private String encodedValueThree = "qwert1231b4ghjn6j5bw534q";
                    private String encodedValueFour = "qwert1231b4ghbwh354tbr534q";
                    private String encodedValueFive = "qwert1231b4g5jwnhsthbw534q";

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Passes the id of the person captured for this slot.
                        OtherPersonDetailActivity.openActivity(getActivity(), personalInfo.getId());
                        SensorsStatHelper.sensorsOnClick("discovery_card_click");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    private String getEncodedValueOne() {
                        return encodedValueOne;
                    }

                    private String getEncodedValueFour() {
                        return encodedValueFour;
                    }

                    private String getEncodedValueTwo() {
                        return encodedValueTwo;
                    }

                    private String getEncodedValueThree() {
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

                    private void setEncodedValueTwo(String encodedValueTwo) {
                        this.encodedValueTwo = encodedValueTwo;
                    }

                    private void setEncodedValueThree(String encodedValueThree) {
                        this.encodedValueThree = encodedValueThree;
                    }

                    private void setEncodedValueFive(String encodedValueFive) {
                        this.encodedValueFive = encodedValueFive;
                    }
                });
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the login state and personal info from UCManager and rewrites the views each
        // time the fragment resumes.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // friendViews is null if the view was never created; otherwise each slot's head image view
        // is passed to unbindDrawables.
        if (friendViews != null) {
            for (int i = 0; i < friendViews.length; i++) {
                unbindDrawables(friendViews[i].mNoImageHead);
            }
        }
    }
}
