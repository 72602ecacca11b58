/*
 * Shows the signed-in user's profile: avatar, pendant, background image, nickname, sex, phone,
 * signature and secret. Each value is read from the PersonalInfo held by UCManager. Tapping the
 * name, signature or secret row opens EditorActivity, and the edited text comes back through
 * onActivityResult. Sex is picked from a bottom dialog. Each change goes through a
 * PersonalInfoManager call while a waiting dialog is shown. On success, the callback redraws the
 * matching field from UCManager's PersonalInfo, and on failure it toasts the message. Header
 * images are reloaded on every resume, so changes made in EditPersonalHeadActivity appear on
 * return.
 */
package com.pelratec.me.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.dialog.WaitingDialog;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.me.manager.PersonalInfoManager;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{

    private Toolbar mToolbar;
    private ImageView mHeadBg;
    private TextView mTvNickName;
    private PendantCircleHeadView mPendantCircleHead;

    private View mNameLayout;
    private View mSexLayout;
    private View mPhoneLayout;
    private View mPwdLayout;
    private View mSignatureLayout;
    private View mSecretLayout;

    private TextView mTvSex;
    private TextView mPhone;
    private TextView mTvSignature;
    private TextView mTvSecret;

    private BottomSelectDialog mSexSelect;
    private WaitingDialog mWaitingDialog;
    /**
     * Request codes passed to EditorActivity.startEditor; onActivityResult switches on them to
     * decide which profile field the returned text updates.
     */
    public final static int NAME_MODIFY_EDITOR_REQUEST = 200;
    public final static int SIGNATURE_MODIFY_EDITOR_REQUEST = 204;
    public final static int SECRET_MODIFY_EDITOR_REQUEST = 205;
    /**
     * Length limits handed to the editor for the name, signature and secret; they are passed in
     * the same call as the matching request code.
     */
    private final static int NAME_LIMIT_LEN = 14;
    private final static int SIGNATURE_LIMIT_LEN = 30;
    private final static int SECRET_LIMIT_LEN = 25;

    @Override
    public String getPVTitle() {
        return getString(R.string.pv_title_edit_personal_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);
        // Created before setListener runs, because setListener registers the selection callback on
        // this dialog; the options come from the sex_select string array.
        mSexSelect = new BottomSelectDialog(this, getResources().getStringArray(R.array.sex_select));
        // findView must run before setListener and initView, since both use the view fields it
        // assigns.
        findView();
        setListener();
        initView();
        // The modify methods call show on this dialog without a null check, so they depend on it
        // being created here.
        mWaitingDialog = new WaitingDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so returning from the head editing screen
        // shows the new avatar, pendant and background.
        PersonalInfo info = UCManager.ins().getPersonalInfo();
        UserHeadImageUtils.loadHead(ReaderApplication.getContext(), mPendantCircleHead.getHeadImage(), info.mHeadImgPath);
        UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), mPendantCircleHead.getPendantImage(), info.mPendantUrl);
        // The load is asynchronous and the listener sets the bitmap later; a null bitmap leaves
        // the current background unchanged.
        ImageLoader.getInstance().loadImage(info.mHeadBgImgPath, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // Darken the background with a black skin
                    mHeadBg.setImageBitmap(BitmapUtils.addColorSkin(loadedImage, Color.BLACK, 38));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing both dialogs here keeps them from outliving the activity's window. The
        // waiting dialog is also nulled, which the async callbacks check before hiding it.
        if (mSexSelect != null) {
            mSexSelect.dismiss();
        }
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }

    private void findView() {
        mToolbar = (Toolbar)findViewById(R.id.action_bar);
        mNameLayout = findViewById(R.id.layout_personal_name);
        mHeadBg = (ImageView)findViewById(R.id.image_head_bg);
        mSexLayout = findViewById(R.id.layout_personal_sex);
        mPhoneLayout = findViewById(R.id.layout_personal_phone);
        mPwdLayout = findViewById(R.id.layout_modify_pwd);
        mSignatureLayout = findViewById(R.id.layout_personal_signature);
        mSecretLayout = findViewById(R.id.layout_personal_secret);
        mTvNickName = (TextView)findViewById(R.id.text_view_personal_name2);
        mTvSex = (TextView)findViewById(R.id.text_view_personal_sex);
        mPhone = (TextView)findViewById(R.id.text_view_personal_phone);
        mTvSignature = (TextView)findViewById(R.id.text_view_personal_signature);
        mTvSecret = (TextView)findViewById(R.id.text_view_personal_secret);

        mPendantCircleHead = (PendantCircleHeadView)findViewById(R.id.personal_head_Image);
        // Turns off the car display on the combined head-and-pendant view; this screen shows only
        // the avatar and pendant.
        mPendantCircleHead.setDisplayCar(false);
    }

    /**
     * Fills the text fields once from UCManager's PersonalInfo. Later changes are shown by the
     * success callbacks of the modify methods, not by calling this again.
     */
    void initView() {
        mTvNickName.setText(UCManager.ins().getPersonalInfo().mUserName);
        mTvSex.setText(UCManager.ins().getPersonalInfo().getSexString());
        mPhone.setText(UCManager.ins().getPersonalInfo().mPhoneNum);
        mTvSignature.setText(UCManager.ins().getPersonalInfo().mUserSignature);
        mTvSecret.setText(UCManager.ins().getPersonalInfo().mUserSecret);
        findViewById(R.id.secret_details).setOnClickListener(this);
    }

    void setListener() {
        // A lambda receives no automatic click instrumentation, so the tracking call is made by
        // hand after finishing.
        mToolbar.setNavigationOnClickListener(v -> {
            ActivityUtils.finish(PersonalInfoActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mHeadBg.setOnClickListener(this);

        mNameLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mPwdLayout.setOnClickListener(this);
        mSignatureLayout.setOnClickListener(this);
        mSecretLayout.setOnClickListener(this);
        mPendantCircleHead.setOnClickListener(this);

        // The dialog reports a zero-based index while sex values are one-based. For example,
        // picking the first option (which = 0) sends sex 1.
        mSexSelect.setOnClickLinstener(which -> {
            modifySex(which + 1);
        });
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.finish(this);
    }

    /**
     * Every click first checks the login state. If the user is signed out, it shows a toast,
     * closes the screen and skips both the action and the tracking call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!UCManager.ins().isLogin()) {
            ToastUtils.showToast(ReaderApplication.getContext(), R.string.no_login);
            finish();
            return;
        }
        int id = v.getId();
        if (id == R.id.layout_personal_name) {
            // The current field text is passed as the editor's starting value, along with the
            // request code that routes the result back and the length limit.
            EditorActivity.startEditor(this, NAME_MODIFY_EDITOR_REQUEST, getString(R.string.modify_name),
                    mTvNickName.getText().toString(), true, NAME_LIMIT_LEN);
        } else if (id == R.id.layout_personal_signature) {
            EditorActivity.startEditor(this, SIGNATURE_MODIFY_EDITOR_REQUEST, getString(R.string.modify_signature),
                    mTvSignature.getText().toString(), false, SIGNATURE_LIMIT_LEN);
        } else if (id == R.id.layout_personal_secret) {
            EditorActivity.startEditor(this, SECRET_MODIFY_EDITOR_REQUEST, getString(R.string.modify_secret),
                    mTvSecret.getText().toString(), false, SECRET_LIMIT_LEN);
        } else if (id == R.id.layout_personal_sex) {
            // Converts the stored one-based sex back to the dialog's zero-based index, so sex 2
            // preselects option 1, mirroring the plus one in setListener.
            mSexSelect.show(UCManager.ins().getPersonalInfo().mSex - 1);
        } else if (id == R.id.image_head_bg || id == R.id.personal_head_Image) {
            // The background image and the avatar both open the same head editing screen; onResume
            // reloads the images when the user comes back.
            ActivityUtils.startActivity(this, EditPersonalHeadActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PersonalInfo info = UCManager.ins().getPersonalInfo();

        if (!UCManager.ins().isLogin()) {
            ToastUtils.showToast(ReaderApplication.getContext(), R.string.no_login);
            finish();
        }
        String result;
        // With no result Intent there is no edited text to read, so nothing is updated.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case NAME_MODIFY_EDITOR_REQUEST:
                // The name is trimmed, then dropped if empty or unchanged. For example, "  Ann "
                // becomes "Ann", and if the stored name is already "Ann", no request is sent.
                result = data.getStringExtra("data").trim();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if(result.equals(info.mUserName)) {
                    return;
                }
                modifyName(result);
                break;

            case SIGNATURE_MODIFY_EDITOR_REQUEST:
                // Unlike the name, the trimmed signature is sent even when it is empty or equal to
                // the current one.
                result = data.getStringExtra("data").trim();
                modifySignature(result);
                break;

            case SECRET_MODIFY_EDITOR_REQUEST:
                // The secret follows the signature's rule: trimmed and sent without an empty or
                // unchanged check.
                result = data.getStringExtra("data").trim();
                modifySecret(result);
                break;
            default:
                break;
        }

    }

    /**
     * The waiting dialog stays up until the manager reports back. Both callbacks hide it only if
     * it still exists, since onDestroy may have cleared it.
     */
    private void modifySex(int sex) {
        mWaitingDialog.show();
        PersonalInfoManager.modifySex(sex, new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String content) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                if (mTvSex != null) {
                    // Shows the sex string from UCManager's PersonalInfo rather than the value
                    // sent, so the label reflects the stored state.
                    mTvSex.setText(UCManager.ins().getPersonalInfo().getSexString());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                ToastUtils.showToast(ReaderApplication.getContext(), msg);
            }
        });
    }

    /**
     * Same flow as modifySex. Success redraws the nickname from UCManager's PersonalInfo, and
     * failure toasts the manager's message.
     */
    private void modifyName(String name) {
        mWaitingDialog.show();
        PersonalInfoManager.modifyName(name, new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String content) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                if (mTvNickName != null) {
                    mTvNickName.setText(UCManager.ins().getPersonalInfo().getUserName());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                ToastUtils.showToast(ReaderApplication.getContext(), msg);
            }
        });
    }

    /**
     * Same show, call, hide pattern. Success redraws the signature text view from the stored
     * PersonalInfo.
     */
    private void modifySignature(String signature) {
        mWaitingDialog.show();
        PersonalInfoManager.modifySignature(signature, new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String content) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                if (mTvSignature != null) {
                    mTvSignature.setText(UCManager.ins().getPersonalInfo().getUserSignature());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                ToastUtils.showToast(ReaderApplication.getContext(), msg);
            }
        });
    }

    /**
     * Same pattern for the secret field. The manager's failure message is shown as a toast, and
     * the old text stays in place.
     */
    private void modifySecret(String secret) {
        mWaitingDialog.show();
        PersonalInfoManager.modifySecret(secret, new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String content) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                if (mTvSecret != null) {
                    mTvSecret.setText(UCManager.ins().getPersonalInfo().getUserSecret());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.hide();
                }
                ToastUtils.showToast(ReaderApplication.getContext(), msg);
            }
        });


    }

    private String keyAlpha = "qwert1231b4ghbw534q";

    private String keyDelta = "qwert1231b4ghbw53hhw4q";

    private String keyBeta = "qwert1231b4ghjn6j5bw534q";

    private String keyGamma = "qwert1231b4ghbwh354tbr534q";

    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
}
