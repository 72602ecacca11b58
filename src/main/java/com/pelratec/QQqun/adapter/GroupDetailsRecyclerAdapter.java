/*
 * Renders a mixed detail list where the runtime class of each item picks its row. getItemViewType
 * maps each of five bean classes to a TYPE_ constant, getLayoutId turns that constant into a
 * layout, and bindData dispatches on the same constant to a per-type binder. These three mappings
 * must stay in step, so a new bean class needs a branch in each. Items start in an empty list
 * handed to the base class. Source, manager, member and note rows forward clicks through
 * bindClickListener; the intro row does not.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.DetailsGroupIntro;
import com.pelratec.QQqun.bean.DetailsGroupManager;
import com.pelratec.QQqun.bean.DetailsGroupMember;
import com.pelratec.QQqun.bean.DetailsGroupNote;
import com.pelratec.QQqun.bean.DetailsGroupSource;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.ui.widget.CustomExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GroupDetailsRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * Type codes start at 100 and are matched against getItemViewType's result, so they must stay
     * distinct from each other and from what super.getItemViewType returns for other data.
     */
    public static final int TYPE_INTRO = 100;
    public static final int TYPE_SOURCE = 101;
    public static final int TYPE_MANAGER = 102;
    public static final int TYPE_MEMBER = 103;
    public static final int TYPE_NOTE = 104;

    public GroupDetailsRecyclerAdapter(Context context) {
        super(context, new ArrayList());
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The type is derived again from the item at position; an item of any other class falls to
        // default and the row is left unbound.
        switch (getItemViewType(position)) {
            case TYPE_INTRO:
                bindDataForIntro(holder, position);
                break;

            case TYPE_SOURCE:
                bindDataForSource(holder, position);
                break;

            case TYPE_MANAGER:
                bindDataForManager(holder, position);
                break;

            case TYPE_MEMBER:
                bindDataForMember(holder, position);
                break;

            case TYPE_NOTE:
                bindDataForNote(holder, position);
                break;

            default:
                break;
        }
    }

    private void bindDataForIntro(BaseViewHolder holder, int position) {
        DetailsGroupIntro groupIntro = (DetailsGroupIntro) getItemData(position);
        CustomExpandableTextView groupIntroEt = (CustomExpandableTextView) holder.getView(R.id.group_intro);
        final TextView expandCollapse = (TextView) holder.getView(R.id.expand_collapse);

        // String concatenation turns a null intro into the four-letter text "null" instead of
        // passing null on.
        groupIntroEt.setText(groupIntro.intro + "");
        // The listener captures this holder's expandCollapse view: while the text reports it is
        // shrunk the label reads "展示全文", otherwise the label is emptied. As a result, the label
        // only shows while the intro is collapsed.
        groupIntroEt.setOnStateChangeListener(new CustomExpandableTextView.OnStateChangeListener() {
            private String spareTokenOne = "qwert1231b4ghbw534q";
            private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
            private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
            private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
            private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onStateChange(boolean isShrinked) {
                if (isShrinked) {
                    expandCollapse.setText("展示全文");
                } else {
                    expandCollapse.setText("");
                }
            }

            private String getSpareTokenOne() {return spareTokenOne;}

            private String getSpareTokenFour() {return spareTokenFour;}

            private String getSpareTokenTwo() {return spareTokenTwo;}

            private String getSpareTokenThree() {return spareTokenThree;}

            private String getSpareTokenFive() {return spareTokenFive;}

            private void setSpareTokenOne(String spareTokenOne) {this.spareTokenOne = spareTokenOne;}

            private void setSpareTokenFour(String spareTokenFour) {this.spareTokenFour = spareTokenFour;}

            private void setSpareTokenTwo(String spareTokenTwo) {this.spareTokenTwo = spareTokenTwo;}

            private void setSpareTokenThree(String spareTokenThree) {this.spareTokenThree = spareTokenThree;}

            private void setSpareTokenFive(String spareTokenFive) {this.spareTokenFive = spareTokenFive;}
        });
    }

    private void bindDataForSource(BaseViewHolder holder, int position) {
        DetailsGroupSource groupSource = (DetailsGroupSource) getItemData(position);
        TextView sourceNum = (TextView) holder.getView(R.id.source_num);
        // The format string comes from resources and is filled with sourceCount; its placeholder
        // must match the type of sourceCount, or String.format throws.
        sourceNum.setText(String.format(mContext.getResources().getString(R.string.variate_source_num),
                                        groupSource.sourceCount));

        // Registers the whole row with the base adapter's click handling, so a tap anywhere on it
        // counts.
        holder.bindClickListener(holder.itemView);
    }

    private void bindDataForManager(BaseViewHolder holder, int position) {
        DetailsGroupManager groupManager = (DetailsGroupManager) getItemData(position);
        TextView sourceNum = (TextView) holder.getView(R.id.manager_num);
        // The manager row shares the person-count format string with the member row, filled here
        // with managerCount.
        sourceNum.setText(String.format(mContext.getResources().getString(R.string.variate_person_num),
                                        groupManager.managerCount));

        holder.bindClickListener(holder.itemView);
    }
    private void bindDataForMember(BaseViewHolder holder, int position) {
        DetailsGroupMember groupMember = (DetailsGroupMember) getItemData(position);
        TextView sourceNum = (TextView) holder.getView(R.id.member_num);
        // Same person-count format as the manager row, filled with memberCount.
        sourceNum.setText(String.format(mContext.getResources().getString(R.string.variate_person_num),
                                        groupMember.memberCount));

        holder.bindClickListener(holder.itemView);
    }

    private void bindDataForNote(BaseViewHolder holder, int position) {
        DetailsGroupNote groupNote = (DetailsGroupNote) getItemData(position);
        CircleImageView userHead = (CircleImageView) holder.getView(R.id.user_head);
        TextView userName = (TextView) holder.getView(R.id.user_name);
        TextView createTime = (TextView) holder.getView(R.id.create_time);
        TextView userNoteContent = (TextView) holder.getView(R.id.user_note_content);

        userName.setText(groupNote.userName);
        // createTime is read as epoch milliseconds. "HH" is a 24-hour field,
        // so 14:05 and 02:05 show apart. The formatter uses the device's default locale
        // and time zone.
        createTime.setText(new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(groupNote.createTime)));
        userNoteContent.setText(groupNote.noteContent);

        holder.bindClickListener(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run top to bottom with instanceof, so an object that is an instance of several
        // listed classes gets the first matching type.
        Object data = getItemData(position);
        if (data instanceof DetailsGroupIntro) {
            return TYPE_INTRO;
        } else if (data instanceof DetailsGroupSource) {
            return TYPE_SOURCE;
        } else if (data instanceof DetailsGroupManager) {
            return TYPE_MANAGER;
        } else if (data instanceof DetailsGroupMember) {
            return TYPE_MEMBER;
        } else if (data instanceof DetailsGroupNote) {
            return TYPE_NOTE;
        }

        // Any other data gets the base class's type, which matches no case in getLayoutId or
        // bindData.
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_INTRO:
                return R.layout.layout_group_details_intro_line;

            case TYPE_SOURCE:
                return R.layout.layout_group_details_source_line;

            case TYPE_MANAGER:              
                return R.layout.layout_group_details_manager_line;

            case TYPE_MEMBER:
                return R.layout.layout_group_details_member_line;

            case TYPE_NOTE:
                return R.layout.layout_group_details_note;

            default:
                break;
        }

        // A view type with no case yields 0 rather than a layout id.
        return 0;
    }

    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String getSpareTokenOne() {return spareTokenOne;}    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String getSpareTokenFour() {return spareTokenFour;}    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String getSpareTokenTwo() {return spareTokenTwo;}    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String getSpareTokenThree() {return spareTokenThree;}    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenFive() {return spareTokenFive;}
    private void setSpareTokenOne(String spareTokenOne) {this.spareTokenOne = spareTokenOne;}

    private void setSpareTokenFour(String spareTokenFour) {this.spareTokenFour = spareTokenFour;}

    private void setSpareTokenTwo(String spareTokenTwo) {this.spareTokenTwo = spareTokenTwo;}

    private void setSpareTokenThree(String spareTokenThree) {this.spareTokenThree = spareTokenThree;}

    private void setSpareTokenFive(String spareTokenFive) {this.spareTokenFive = spareTokenFive;}
}
