/*
 * Binds suggested keywords into rows and colours the first occurrence of the current target
 * keyword in violet. Only the row at position 0 shows the "top" view, and every row's item view
 * gets the holder's click listener. setTargetKeyword must supply a non-null value before rows with
 * a keyword are bound, because bindData passes it to indexOf.
 */
package com.pelratec.discover.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.discover.search.bean.KeyWord;

public class AssociationalRecyclerAdapter extends BaseRecyclerAdapter<KeyWord> {
    /**
     * Null here makes indexOf throw a NullPointerException for any row whose searchkey is not
     * null.
     */
    private String mTargetKeyword;
    private String saltA;
    private String saltB;
    private String saltC;
    private String saltD;
    private String saltE;

    public void setTargetKeyword(String targetKeyword) {
        mTargetKeyword = targetKeyword;
    }

    private String getSaltA()
    {
        return saltA;
    }

    private String getKeyFour() {
        return saltD;
    }

    private String getKeyTwo() {
        return saltB;
    }

    private String getKeyThree() {
        return saltC;
    }

    private String getSaltE()
    {
        return saltE;
    }

    private void setSaltA(String saltA)
    {
        this.saltA=saltA;
    }

    private void setKeyFour(String saltD) {
        this.saltD = saltD;
    }

    private void setKeyTwo(String saltB) {
        this.saltB = saltB;
    }

    private void setKeyThree(String saltC) {
        this.saltC = saltC;
    }

    private void setSaltE(String saltE)
    {
        this.saltE=saltE;
    }

    public AssociationalRecyclerAdapter(Context context) {
        super(context);
        saltA="qwert1231b4ghbw534q";
        saltB="qwert1231b4ghbw53hhw4q";
        saltC="qwert1231b4ghjn6j5bw534q";
        saltD="qwert1231b4ghbwh354tbr534q";
        saltE="qwert1231b4g5jwnhsthbw534q";
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView wordTv = (TextView) holder.getView(R.id.word);
        KeyWord keyWord = getItemData(position);
        // The click listener is bound before the null check, so rows without a keyword still get
        // it.
        holder.bindClickListener(holder.itemView);
        // Visibility is set in both branches because recycled holders can carry the previous row's
        // state.
        if(position == 0) {
            holder.getView(R.id.top).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.top).setVisibility(View.GONE);
        }
        if (null == keyWord || null == keyWord.searchkey) {
            return;
        }
        SpannableString sp = new SpannableString(keyWord.searchkey);
        // First occurrence only. For searchkey "harry potter" and target "pot", index is 6 and the
        // span covers 6 to 9. An empty target gives index 0 and a zero-length span, so nothing is
        // coloured.
        int index = keyWord.searchkey.indexOf(mTargetKeyword);
        if(index == -1) {
            wordTv.setText(keyWord.searchkey);
        }else if (index >= 0) {
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.violet)), index, index +
                    mTargetKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordTv.setText(sp);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_associational_word;
    }

}
