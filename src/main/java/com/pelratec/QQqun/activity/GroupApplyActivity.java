/*
 * Collects the fields of a group-creation application on one form and submits them through a
 * presenter, whose results come back through the inner view class. The shared applyParams object
 * is filled in stages: tags and the cropped image bytes arrive in onActivityResult, and the text
 * fields are copied in only when submit is pressed. Choosing an image goes through the gallery
 * first and then a crop screen, using two request codes in sequence. A focus listener records
 * which of four edit fields is active, and that field's global-layout listener scrolls the form so
 * the field's row stays above the soft keyboard.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.GroupApplyParams;
import com.pelratec.QQqun.bean.GroupApplyTag;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.CreateGroupPresenterImpl;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.me.ui.activity.ImageChooseActivity;
import com.pelratec.me.utils.RealPathFromUriUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.config.UrlConfigManager;

import java.util.ArrayList;

public class GroupApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick; its result starts the crop screen, which answers under
     * the next code.
     */
    private static final int REQUEST_PICK_IMAGE_FOR_HEAD = 100;
    private static final int REQUEST_PICK_IMAGE_HEAD_CLIP = 102;

    private View mLayoutEditIntro;//介绍 编辑框布局
    private EditText mEditIntro;//介绍 编辑框
    /**
     * The caller reads this extra to see whether a group was submitted; the result code below is
     * set on every back press, whatever the flag holds.
     */
    public static final String INTENT_RESULT_KEY_IS_CHANGE = "is_change";
    public static final int RESULT_CODE_IS_CHANGE = 1234;
    private TextView mBtnConfirmIntro;//介绍 编辑框确定按钮
    private TextView mBtnCancelIntro;//介绍 编辑框取消按钮
    private View mEditLayout;
    private ImageView mBtnBack;//返回按钮
    private TextView mBtnSubmit;//提交按钮
    private View mHeadLayout;//头像布局
    private ImageView mBg;//背景图片
    private CircleImageView mHead;//头像
    private TextView mBtnSeeExplain;//查看建群说明
    private View mLayoutCamera;//相机布局

    private EditText mTxtGroupName;//群名字
    private View mBtnModifiyGroupName;//修改群名字按钮
    private EditText mTxtGroupQQ;//群QQ
    private View mBtnModifiyGroupQQ;//修改群QQ按钮
    private EditText mTxtPersonalGroupQQ;//个人QQ
    private View mBtnModifiyPersonalGroupQQ;//修改个人QQ按钮
    private TextView mTxtGroupTag;
    private View mBtnModifiyGroupTag;//修改标签按钮
    private TextView mTxtGroupIntro;//群介绍
    private View mBtnModifiyGroupIntro;//修改群介绍按钮


    private Contract.ICreateGroupPresenter iCreateGroupPresenter;
    private GroupApplyParams applyParams;
    /**
     * Only set to true after a successful submission, just before the page closes.
     */
    private boolean isChange;//标记页面内容是否发生改变
    private Bitmap mBgBitmap;
    /**
     * Written by MyFocusChangeListener and read by every MyViewTreeObserver, so only the observer
     * of the focused field scrolls the form.
     */
    private EditText mCurClickEditText;//当前点击的editText
    /**
     * Keyed by EditText id; the value is the row whose bottom edge must stay above the keyboard,
     * which for the intro editor is the whole editor overlay.
     */
    private SparseArray<View> map = new SparseArray<>();//保存editText对应的修改对象的所在布局
    /**
     * Digest of the last submitted parameters; null means another submission is allowed.
     */
    private String paramsMd5 = null;


    /**
     * Started for a result so the caller gets the is_change extra from onBackPressed.
     */
    public static void openActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, GroupApplyActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public String getPVTitle() {
        return getString(R.string.pv_title_create_group);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter callbacks come back through CreateGroupViewImpl, which closes the waiting
        // dialog and updates this activity.
        iCreateGroupPresenter = new CreateGroupPresenterImpl(new CreateGroupViewImpl());
        setContentView(R.layout.activity_create_group);
        initViews();
        // Created after the views, so each later result and the submit step write into this one
        // instance.
        applyParams = new GroupApplyParams();
    }

    private void initViews() {
        immerseStatusBar(findViewById(R.id.action_bar));
        mLayoutEditIntro = findViewById(R.id.layout_intro_edit);
        mEditIntro = (EditText) findViewById(R.id.edit_intro);
        mBtnConfirmIntro = (TextView) findViewById(R.id.confirm);
        mBtnCancelIntro = (TextView) findViewById(R.id.cancel);
        mEditLayout = findViewById(R.id.edit_layout);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        mHeadLayout = findViewById(R.id.image_group_head_layout);
        mBg = (ImageView) findViewById(R.id.image_group_bg);
        mHead = (CircleImageView) findViewById(R.id.image_group_head);
        mBtnSeeExplain = (TextView) findViewById(R.id.btn_look_create_explain);
        mLayoutCamera = findViewById(R.id.layout_camera);

        mBtnModifiyGroupName = findViewById(R.id.line_group_name);
        mBtnModifiyGroupQQ = findViewById(R.id.line_group_qq);
        mBtnModifiyPersonalGroupQQ = findViewById(R.id.line_group_personl_qq);
        mBtnModifiyGroupTag = findViewById(R.id.line_group_tag);
        mBtnModifiyGroupIntro = findViewById(R.id.line_group_into);
        mTxtGroupIntro = (TextView) findViewById(R.id.txt_group_intro);
        mTxtGroupName = (EditText) findViewById(R.id.txt_group_name);
        mTxtGroupQQ = (EditText) findViewById(R.id.txt_group_qq);
        mTxtGroupTag = (TextView) findViewById(R.id.txt_group_tag);
        mTxtPersonalGroupQQ = (EditText) findViewById(R.id.txt_personal_qq);

        // Gradient placeholder shown until a cropped image replaces it in onActivityResult.
        mBg.setImageResource(R.drawable.background_gradient_9d8bf2_to_6453e1);
        mBtnSubmit.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mHeadLayout.setOnClickListener(this);
        mBg.setOnClickListener(this);
        mBtnSeeExplain.setOnClickListener(this);
        mBtnConfirmIntro.setOnClickListener(this);
        mBtnCancelIntro.setOnClickListener(this);

        mBtnModifiyGroupName.setOnClickListener(this);
        mBtnModifiyGroupQQ.setOnClickListener(this);
        mBtnModifiyPersonalGroupQQ.setOnClickListener(this);
        mBtnModifiyGroupTag.setOnClickListener(this);
        mBtnModifiyGroupIntro.setOnClickListener(this);

        // Each row is stored under its field's id so onGlobalLayout can find the view whose bottom
        // must stay visible.
        map.put(mTxtGroupName.getId(), mBtnModifiyGroupName);
        map.put(mTxtGroupQQ.getId(), mBtnModifiyGroupQQ);
        map.put(mTxtPersonalGroupQQ.getId(), mBtnModifiyPersonalGroupQQ);
        map.put(mEditIntro.getId(), mLayoutEditIntro);

        // These listeners fire on every layout pass of the window, not only for their own field,
        // so onGlobalLayout filters on the focused field.
        mTxtGroupName.getViewTreeObserver().addOnGlobalLayoutListener(new MyViewTreeObserver(mTxtGroupName));
        mTxtGroupQQ.getViewTreeObserver().addOnGlobalLayoutListener(new MyViewTreeObserver(mTxtGroupQQ));
        mTxtPersonalGroupQQ.getViewTreeObserver().addOnGlobalLayoutListener(new MyViewTreeObserver(mTxtPersonalGroupQQ));
        mEditIntro.getViewTreeObserver().addOnGlobalLayoutListener(new MyViewTreeObserver(mEditIntro));
        mTxtGroupName.setOnFocusChangeListener(new MyFocusChangeListener());
        mTxtGroupQQ.setOnFocusChangeListener(new MyFocusChangeListener());
        mTxtPersonalGroupQQ.setOnFocusChangeListener(new MyFocusChangeListener());
        mEditIntro.setOnFocusChangeListener(new MyFocusChangeListener());
    }

    private void groupApply() {
        // Only the text fields are copied here; labelList and headByteArray keep whatever
        // onActivityResult last stored.
        applyParams.name = mTxtGroupName.getText().toString();
        applyParams.qqGroupId = mTxtGroupQQ.getText().toString();
        applyParams.qq = mTxtPersonalGroupQQ.getText().toString();
        // Read from the display text, which changes only when the intro editor is confirmed, not
        // from the editor itself.
        applyParams.intro = mTxtGroupIntro.getText().toString();
        // A repeat submission with identical values is refused; on the first submit paramsMd5 is
        // null, so equals returns false and the request goes out.
        if (applyParams.getParamsMd5().equals(paramsMd5)) {
            ToastUtils.showToast(GroupApplyActivity.this, "请勿重复提交");
            return;
        }
        // Stored before the request so a double tap is caught; the failure callback clears it so
        // the same values can be retried.
        paramsMd5 = applyParams.getParamsMd5();
        showWaitingDialog("正在提交...");
        iCreateGroupPresenter.createGroupApply(applyParams);
    }

    /**
     * 打开图片选择窗口
     */
    private void openImgSelector(final int flag) {
        // The dialog has a single option, so only position 0 does anything.
        String[] selections = new String[]{getString(R.string.select_img_from_photo)};
        BottomSelectDialog dialog = new BottomSelectDialog(this, selections);
        dialog.setAllTextViewDefaultColor(getResources().getColor(R.color.violet));
        dialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    // The flag becomes the request code, which picks the branch in
                    // onActivityResult.
                    openPhotoAlbumForResult(flag);
                }
            }
        });
        dialog.show();
    }

    /**
     * 启动图库获取图片
     */
    private void openPhotoAlbumForResult(int requestCode) {
        try {
            // Opens the picker on external image storage; the chosen image's URI comes back in the
            // result data.
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(albumIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.err_not_cat_select_photo));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            groupApply();
        } else if (id == R.id.confirm) {
            // Confirm copies the editor text into the displayed intro, then hides the overlay and
            // keyboard; cancel only hides them.
            mTxtGroupIntro.setText(mEditIntro.getText());
            mLayoutEditIntro.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(mEditIntro);
        } else if (id == R.id.cancel) {
            mLayoutEditIntro.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(mEditIntro);
        } else if (id == R.id.image_group_bg || id == R.id.image_group_head_layout) {
            // Tapping the background or the head opens the same selector, and one chosen image
            // fills both views.
            openImgSelector(REQUEST_PICK_IMAGE_FOR_HEAD);
        } else if (id == R.id.line_group_into) {
            //群介绍
            mLayoutEditIntro.setVisibility(View.VISIBLE);
            KeyboardUtils.displayKeyboard(mEditIntro);
        } else if (id == R.id.line_group_name) {
            //群名字
            KeyboardUtils.displayKeyboard(mTxtGroupName);
        } else if (id == R.id.line_group_personl_qq) {
            //个人qq
            KeyboardUtils.displayKeyboard(mTxtPersonalGroupQQ);
        } else if (id == R.id.line_group_qq) {
            //群号码
            KeyboardUtils.displayKeyboard(mTxtGroupQQ);
        } else if (id == R.id.line_group_tag) {
            //群标签
            GroupTagActivity.openActivity(this);
        } else if (id == R.id.btn_look_create_explain) {
            //建群说明
            WebViewActivity.openActivity(this, UrlConfigManager.getInstance().getUrl("WAP_GROUP_APPLY_EXPLAIN"));
        }

        // Click tracking runs after every branch, including ones that match no id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass finishes the activity, so the caller receives
        // it.
        Intent result = new Intent();
        result.putExtra(INTENT_RESULT_KEY_IS_CHANGE, isChange);
        setResult(RESULT_CODE_IS_CHANGE, result);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //标签
        if (resultCode == RESULT_OK && data != null && data.hasExtra("result_tag")) {
            ArrayList<GroupApplyTag> result = data.getParcelableArrayListExtra("result_tag");
            StringBuilder builder = new StringBuilder();
            // Names are joined with a separator only between items: tags A, B and C give "A、B、C",
            // one tag gives just its name, and an empty list gives empty text.
            for (int i = 0, size = result.size(); i < size; i++) {
                builder.append(result.get(i).name);
                if (i < size - 1) {
                    builder.append("、");
                }
            }
            mTxtGroupTag.setText(builder.toString());
            this.applyParams.labelList = result;

        } else if (data != null) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE_FOR_HEAD:
                    if (data != null) {
                        // The content URI is turned into a file path for the crop screen, whose
                        // result returns under REQUEST_PICK_IMAGE_HEAD_CLIP.
                        String path = RealPathFromUriUtils.getRealPathFromUri(GroupApplyActivity.this, data.getData());
                        if (requestCode == REQUEST_PICK_IMAGE_FOR_HEAD) {
                            ImageChooseActivity.openActivityForResult(this, path, 111, REQUEST_PICK_IMAGE_HEAD_CLIP);
                        }
                    } else {
                        ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.err_img_damage));
                    }
                    break;
                case REQUEST_PICK_IMAGE_HEAD_CLIP:
                    // The crop screen returns the image as encoded bytes; these same bytes are
                    // later submitted as headByteArray.
                    byte[] bytes = data.getByteArrayExtra("pic_byte_array");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (requestCode == REQUEST_PICK_IMAGE_HEAD_CLIP) {
                        mBgBitmap = bitmap;
                        // A mutable ARGB_8888 copy is made so the blur can work on it without
                        // changing the head bitmap.
                        Bitmap temp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // If the processing throws, the exception is printed and temp keeps its
                        // last value; the background and camera hint change only when temp is not
                        // null.
                        try {
                            temp = BitmapUtils.doBlur(temp, 6, true);
                            temp = BitmapUtils.addColorSkin(mBgBitmap, Color.BLACK, 76);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (temp != null) {
                            mBg.setImageBitmap(temp);
                            mLayoutCamera.setVisibility(View.GONE);
                        }
                        // The head shows the unprocessed crop, while the background shows the
                        // processed version.
                        mHead.setImageBitmap(bitmap);
                        this.applyParams.headByteArray = bytes;
                    }
                    break;
            }
        }
    }


    /**
     * Receives the presenter's results; both callbacks close the waiting dialog opened in
     * groupApply.
     */
    private class CreateGroupViewImpl implements Contract.ICreateGroupView {
        @Override
        public void createGroupApplySuccess(GroupData data) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupApplyActivity.this, "提交成功", Toast.LENGTH_SHORT);
            // Opens the status screen for the returned group id, then sets the change flag and
            // goes back so the caller's result reports true.
            GroupStateActivity.openActivity(GroupApplyActivity.this, data.groupid, 2, 0);
            GroupApplyActivity.this.isChange = true;
            GroupApplyActivity.this.onBackPressed();
        }

        @Override
        public void createGroupApplyFailure(String errInfo) {
            hideWaitingDialog();
            // Clearing the stored digest lets the user submit the same values again after an
            // error.
            paramsMd5 = null;
            ToastUtils.showToast(GroupApplyActivity.this, errInfo, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 光标监听器
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus does not clear the field, so it stays current until another of the four
            // fields gains focus.
            if (hasFocus) {
                mCurClickEditText = (EditText) v;
            }
        }
    }

    /**
     * 布局监听器
     */
    private class MyViewTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener {
        private EditText view;

        public MyViewTreeObserver(EditText v) {
            this.view = v;
        }

        @Override
        public void onGlobalLayout() {
            // Every observer is called on each layout pass; only the one for the focused field
            // goes on.
            if (mCurClickEditText != view) {
                return;
            }
            int defHeight = 0;
            Rect rect = new Rect();
            // Root height minus the visible bottom is the height hidden by the keyboard: with a
            // root of 1920 and a visible bottom of 1100 it is 820, so the branch runs.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int linstenEditTStatusHeight = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
            if (linstenEditTStatusHeight > 0) {
                int[] A = new int[2];
                // The row's top on screen plus its height, minus the visible bottom, is how far it
                // sits under the keyboard: a top of 1000 and a height of 150 give 1150 - 1100 = 50
                // pixels to scroll.
                map.get(view.getId()).getLocationOnScreen(A);
                int editTextBootomHeight = A[1] + map.get(view.getId()).getHeight() - rect.bottom;
                // A row that is already above the keyboard gives a negative value, which is
                // clamped to 0 so the form is not scrolled down.
                defHeight = editTextBootomHeight < 0 ? 0 : editTextBootomHeight;
            }
            // scrollTo is absolute, so once the keyboard closes defHeight stays 0 and the form
            // returns to its resting position.
            mEditLayout.scrollTo(0, defHeight);
        }
    }

}
