/*
 * Bottom-anchored dialog that lets the user take a photo with the camera or pick one from the
 * gallery, and can then crop it. A click on either text view builds a system intent and hands it
 * to startActivityForResult. That method launches the intent from the parent given to setParent,
 * or from the constructing context when no parent is set, so the result comes back under one of
 * the three request codes. Camera capture and both crop variants write to the same cache file, so
 * cropping a captured photo overwrites it in place. Both crop methods hide the dialog before they
 * launch.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.io.InnerSDFile;

import java.io.File;

public class PhotoDialog extends Dialog implements View.OnClickListener {
    //相册动作回调Id
    public static final int REQUEST_CODE_PICK_IMAGE = 100;
    //拍照动作回调Id
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    //裁剪动作回调Id
    public static final int REQUEST_CODE_ZOOM = 103;

    /**
     * Used for launching only when no parent is set, and only if it is an Activity.
     */
    private Context mContext = null;
    private TextView mCamera = null;
    private TextView mAlbums = null;
    /**
     * Fragment or Activity that launches the intents, so results arrive in its onActivityResult; a
     * non-null value of any other type means nothing is launched.
     */
    private Object mParent = null;

    public PhotoDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must be set before a click or crop call to take effect; a non-null object that is neither a
     * Fragment nor an Activity stops every launch, with no fallback to mContext.
     */
    public void setParent(Object p) {
        mParent = p;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_selector);
        initView();
        // MATCH_PARENT and FILL_PARENT are the same value, and the older name is used only below
        // API level 8; either way the dialog spans the full width and wraps its height.
        if (Build.VERSION.SDK_INT >= 8) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        getWindow().setGravity(Gravity.BOTTOM); //显示在底部
        getWindow().setWindowAnimations(R.style.BottomPopupAnimation); //动画效果，单独显示在布局上
        getWindow().setBackgroundDrawable(null); //去掉背景
    }

    /**
     * 初始化窗口
     */
    protected void initView() {
        // Both ids must exist in dialog_photo_selector, otherwise findViewById returns null and
        // the listener calls below throw.
        mCamera = (TextView) findViewById(R.id.textview_from_camera);
        mAlbums = (TextView) findViewById(R.id.textview_from_albums);

        mCamera.setOnClickListener(this);
        mAlbums.setOnClickListener(this);
    }

    /**
     * 点击事件实现
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_from_camera:
                //通过相机获取图像
                getImageFromCamera();
                break;
            case R.id.textview_from_albums:
                //通过相册获取图像
                getImageFromAlbum();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every launch shares this one file in the app's picture directory, so each capture or crop
     * replaces the previous head.jpg.
     */
    public Uri getPhotoCacheUri() {
        return Uri.fromFile(new File(InnerSDFile.getInstance().getPicAbsoluteDir(), "/head.jpg"));
    }

    /**
     * 处理拍照业务逻辑
     */
    protected void getImageFromCamera() {
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app saves the full photo to the cache file instead of
        // returning a thumbnail in the result intent.
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoCacheUri()); //设置拍照后的缓存地址
        startActivityForResult(mIntent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    /**
     * 从相册获取图像
     */
    protected void getImageFromAlbum() {
        Intent mIntent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images; the chosen item's Uri comes back as the data of the result
        // intent.
        mIntent.setType("image/*");
        startActivityForResult(mIntent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 截取图片
     */
    public void startZoom(Uri data) {
        // Produces a square crop, aspect 1:1 with a 150 by 150 pixel output, written to the cache
        // Uri rather than returned in the result.
        hide();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoCacheUri());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_ZOOM);
    }

    /**
     * 截取图片
     */
    public void startZoom2(Uri data) {
        hide();
        // Aspect and output both follow half the screen size: on a 1080 by 1920 screen they become
        // 540 by 960, so the crop keeps the screen's proportions.
        int mWidth = DeviceUtils.getScreenWidthInPx(ReaderApplication.getContext()) / 2;
        int mHeight = DeviceUtils.getScreenHeightInPx(ReaderApplication.getContext()) / 2;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mWidth); //固定宽
        intent.putExtra("aspectY", mHeight); //固定高
        intent.putExtra("outputX", mWidth); //输出宽
        intent.putExtra("outputY", mHeight); //输出高
        // Lets the cropper scale the selection to the requested output size.
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoCacheUri());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_ZOOM);
    }

    /**
     * 统一跳转
     */
    public void startActivityForResult(Intent intent, int type) {
        // Any exception thrown while launching, such as when no installed app handles the intent,
        // is caught here, so the call then does nothing.
        try {
            // A set parent takes precedence over mContext, and the component that launches is the
            // one whose onActivityResult receives the result.
            if (mParent != null) {
                if (mParent instanceof Fragment) {
                    ((Fragment) mParent).startActivityForResult(intent, type);
                } else if (mParent instanceof Activity) {
                    ((Activity) mParent).startActivityForResult(intent, type);
                }
            } else if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, type);
            }
        } catch (Exception e) {
            // pass
        }
    }

    private String tokenOne = "qwert1231b4ghbw534q";
    private String getTokenOne() {
        return tokenOne;
    }
    private void setTokenOne(String token) {
        tokenOne = token;
    }
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String getTokenFour() {
        return tokenFour;
    }
    private void setTokenFour(String token) {
        tokenFour = token;
    }
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String getTokenTwo() {
        return tokenTwo;
    }
    private void setTokenTwo(String token) {
        tokenTwo = token;
    }
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String getTokenThree() {
        return tokenThree;
    }
    private void setTokenThree(String token) {
        tokenThree = token;
    }
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
    private String getTokenFive() {
        return tokenFive;
    }
    private void setTokenFive(String token) {
        tokenFive = token;
    }
}
