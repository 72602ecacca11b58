/*
 * A full-screen overlay that shows a wrapping grid of tag chips inside a card, sliding the card in
 * and out while fading a dark backdrop behind it. Callers load tags with refreshTag and then call
 * show with the index to highlight. show stores that index in the adapter, makes the overlay
 * visible, starts the card's enter animation and fades the backdrop from color1 to color2. A chip
 * tap moves the highlight and reports the position and its TagData to the listener. A click on the
 * inflated root calls dismiss, which reverses the fade and hides the overlay when the card's exit
 * animation ends.
 */
package com.pelratec.discover.ui.popupwindow;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.discover.mapping.TagData;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CategoryTagPopupWindow extends FrameLayout {

    /**
     * Loaded once and reused on every show and dismiss; their durations also set the length of the
     * backdrop color animations.
     */
    private final Animation mEnterAnim;
    private final Animation mExitAnim;
    /**
     * The card inside the inflated layout is the only part that slides. The root, held in view, is
     * the backdrop whose background color is animated.
     */
    private final View      mCard;
    private final View      view;
    private       CategoryTagAdapter mAdapter;

    private OnCategoryTagSelectedListener mListener;

    @SuppressLint("InflateParams")
    public CategoryTagPopupWindow(@NonNull Context context) {
        this(context, null);
    }

    public CategoryTagPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTagPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEnterAnim = AnimationUtils.loadAnimation(context, R.anim.anim_category_tag_enter);
        mExitAnim = AnimationUtils.loadAnimation(context, R.anim.anim_category_tag_exit);
        // With no parent given, the root's layout_ attributes are dropped, so addView gives it
        // FrameLayout's default match_parent size.
        view = LayoutInflater.from(context).inflate(R.layout.layout_popup_window_category_tag, null, false);
        mCard = view.findViewById(R.id.card);
        // Must run after view is assigned, because initViews looks up the recycler inside it.
        initViews(context);

        addView(view);

        // The lambda parameter shadows the field; both refer to the inflated root here.
        view.setOnClickListener(view -> {
            dismiss();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @SuppressLint("InflateParams")
    private void initViews(@NonNull Context context) {
        // Keeps this container itself transparent. The visible dimming comes only from animating
        // the inner root's background.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        RecyclerView view = this.view.findViewById(R.id.category_tag_recycler_view);

        view.setLayoutManager(new FlexboxLayoutManager(context));
        mAdapter = new CategoryTagAdapter(context);
        view.setAdapter(mAdapter);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every chip gets equal left and bottom spacing of twelve times dp_1. If dp_1
                // resolves to 3 px, both offsets are 36 px. Top and right keep whatever the
                // superclass set.
                outRect.bottom = outRect.left = CategoryTagPopupWindow.this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1) * 12;
            }
        });
        mAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                TagData data = mAdapter.getItemData(position);
                // With no listener, or no data at that position, a tap only moves the highlight.
                if (mListener != null && data != null) {
                    mListener.onCategoryTagSelected(position, data);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    public void setOnCategoryTagSelectedListener(@Nullable OnCategoryTagSelectedListener listener) {
        mListener = listener;
    }

    public void refreshTag(@NonNull List<TagData> tags) {
        mAdapter.refresh(tags);
    }

    public void show(@NonNull View view, int selectedPosition) {
        // Set before the overlay becomes visible, so the rebound chips already show the new
        // highlight when it appears.
        mAdapter.setSelectedPosition(selectedPosition);

        setVisibility(VISIBLE);

        mCard.startAnimation(mEnterAnim);

        // From API 21 the fade goes through an ObjectAnimator on the backgroundColor property.
        // Below that, a ValueAnimator listener sets the color on each frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startBackgroundColorOverApi21(this.view, color1, color2);
        } else {
            startBackgroundColorOver(this.view, color1, color2);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startBackgroundColorOverApi21(@Nullable View view, @ColorInt int startColor, @ColorInt int overColor) {
        if (view == null) {
            return;
        }

        ValueAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", startColor, overColor);
        colorAnim.setDuration(mEnterAnim.getDuration());
        // ArgbEvaluator blends each channel separately. Interpolating the packed int as a plain
        // number would give wrong colors in between.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();
    }

    public void startBackgroundColorOver(@Nullable View view, @ColorInt int startColor, @ColorInt int overColor) {
        if (view == null) {
            return;
        }

        ValueAnimator colorAnim = ValueAnimator.ofInt(startColor, overColor);
        colorAnim.setDuration(mEnterAnim.getDuration());
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.addUpdateListener(animation -> {
            Object value = animation.getAnimatedValue();
            // The animated value is boxed, so it is checked before unboxing to set the background.
            if (value instanceof Integer) {
                int color = (int) value;
                if (view != null) {
                    view.setBackgroundColor(color);
                }
            }
        });
        colorAnim.start();
    }

    /**
     * Backdrop start color, fully transparent. color2 is black at 0x99 alpha, about 60% opaque.
     * Both are public, so callers can change the fade before calling show.
     */
    public int color1 = Color.parseColor("#00000000");
    public int color2 = Color.parseColor("#99000000");

    public void dismiss() {
        mCard.startAnimation(mExitAnim);

        // Each dismiss replaces the exit animation's single listener rather than adding another.
        // The overlay turns GONE only once the card's exit finishes.
        mExitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs the fade from color2 back to color1 over the exit duration, with no API branch.
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", color2, color1);
        colorAnim.setDuration(mExitAnim.getDuration());
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();
    }


    private static class CategoryTagAdapter extends BaseRecyclerAdapter<TagData> {

        /**
         * Index of the highlighted chip. It starts at 0, and an index matching no item highlights
         * nothing.
         */
        private int mSelected;

        public CategoryTagAdapter(Context context) {
            super(context);
        }

        private void setSelectedPosition(int position) {
            mSelected = position;
            // Rebinds every holder, so both the old and the new highlight are redrawn.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryTagViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutId(viewType),
                             parent,
                             false));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.layout_item_category_tag;
        }

        class CategoryTagViewHolder extends BaseViewHolder {

            private final CheckBox mTag;

            public CategoryTagViewHolder(View itemView) {
                super(itemView);

                // The item layout's root must be a CheckBox, or this cast throws.
                mTag = (CheckBox) itemView;

                bindClickListener(itemView);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The highlight moves before the base click handling runs. Per the adapter
                // listener set in initViews, that handling forwards the tap to mListener. An
                // adapter position of -1 matches no chip.
                setSelectedPosition(getAdapterPosition());
                super.onClick(v);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void bindView(@NonNull TagData data) {
                super.bindView(data);
                mTag.setText(data.title == null ? "" : data.title);

                // The highlight comes only from the background and text color chosen here. The
                // CheckBox's own checked state is never set.
                if (mSelected == getAdapterPosition()) {
                    mTag.setBackgroundResource(R.drawable.shape_category_tag_item_checked);
                    mTag.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    mTag.setBackgroundResource(R.drawable.shape_category_tag_item_unchecked);
                    mTag.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Gets the tapped position and its non-null TagData.
     */
    public interface OnCategoryTagSelectedListener {
        void onCategoryTagSelected(int position, @NonNull TagData data);
    }

    /**
     * Moves the highlight without showing the overlay; it does nothing if the adapter is not set
     * up.
     */
    public void setSelectPosition(int i) {
        if (mAdapter != null) {
            mAdapter.setSelectedPosition(i);
        }
    }
}
