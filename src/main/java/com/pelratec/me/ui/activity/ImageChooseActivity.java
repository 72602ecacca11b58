/*
 * Shows a picture loaded from a file path in the launching Intent and lets the user rotate, reset
 * and crop it inside a ClipPhotoLayout. The crop comes back to the caller as a compressed byte
 * array. onCreate binds the views, reads the path and an int flag from the extras, then decodes
 * the file into mTarget and shows it. Tapping choose clips the layout's current image, compresses
 * it with a limit that depends on the flag, stores the bytes as the RESULT_OK data and finishes.
 * Cancel finishes without setting a result.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.ui.childview.ClipPhotoLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * To design a image process and choose layout.
 * <p>
 * The basic needs:
 * 1. Rotate the image view;
 * 2. Clip the image;
 */
public class ImageChooseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Result extra key: the compressed bytes of the clipped picture come back to the caller under
	 * this key.
	 */
	public static final String KEY_PIC_BYTE_ARRAY = "pic_byte_array";
	/**
	 * Extra key for the int flag; onClick compares the flag with UserHeadController.FLAG_PIC_HEAD
	 * to pick the compression limit.
	 */
	public static final String KEY_PUT_PIC_FLAG = "pic_flag";

	private static final String TAG = "ImageChooseActivity";
	/**
	 * Extra key whose value is read as the file path of the source picture.
	 */
	public static final String KEY_PUT_BITMAP_DATA_VALUE = "pic_path";
	/**
	 * Limit passed to BitmapUtils.compressOfByteArray whenever flag differs from FLAG_PIC_HEAD,
	 * which includes the default 0 used when the extra is missing.
	 */
	private static final int BG_MIN_SIZE_LIMIT = 150;
	/**
	 * Limit passed to BitmapUtils.compressOfByteArray when flag equals FLAG_PIC_HEAD.
	 */
	private static final int HEAD_MIN_SIZE_LIMIT = 40;

	private ClipPhotoLayout clipPhotoLayout;
	private TextView mCancel;
	private TextView mChoose;
	private ImageView mRotate;
	private TextView mReset;
	/**
	 * The decoded source bitmap, kept so reset can show the picture again after rotations.
	 */
	private Bitmap mTarget;
	private String targetPicPath;

	private int flag;

	/**
	 * Uses a plain start, so the caller receives no KEY_PIC_BYTE_ARRAY result; use
	 * openActivityForResult when the clipped bytes are needed.
	 */
	public static void openActivity(Activity activity, String target_pic_data_value, int key_put_pic_flag) {
		Intent intent = new Intent(activity, ImageChooseActivity.class);
		intent.putExtra(KEY_PUT_BITMAP_DATA_VALUE, target_pic_data_value);
		intent.putExtra(KEY_PUT_PIC_FLAG, key_put_pic_flag);
		ActivityUtils.startActivity(activity, intent);
	}

	public static void openActivityForResult(Activity activity, String target_pic_data_value, int key_put_pic_flag,
			int requestCode) {
		Intent intent = new Intent(activity, ImageChooseActivity.class);
		intent.putExtra(KEY_PUT_BITMAP_DATA_VALUE, target_pic_data_value);
		intent.putExtra(KEY_PUT_PIC_FLAG, key_put_pic_flag);
		ActivityUtils.startActivityForResult(activity, intent, requestCode);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_choose);
		// findView and getIntentData must run before initViews, which reads targetPicPath and sets
		// listeners on the bound views.
		findView();
		getIntentData();
		initViews();
	}

	private void findView() {
		clipPhotoLayout = findViewById(R.id.layout_clip_photo);
		mCancel = findViewById(R.id.text_view_cancel);
		mChoose = findViewById(R.id.text_view_choose);
		mRotate = findViewById(R.id.image_view_rotate);
		mReset = findViewById(R.id.text_view_reset);
	}

	private void initViews() {
		// With a null or empty path nothing is decoded, so mTarget stays null and the layout gets
		// no bitmap.
		if (!TextUtils.isEmpty(targetPicPath)) {
			// Decodes the file through BitmapUtils.fromFileOfCompress with a size argument of 720
			// rather than decoding it at full size.
			mTarget = BitmapUtils.fromFileOfCompress(targetPicPath, 720);
			clipPhotoLayout.setImageBitmap(mTarget);
		}
		mCancel.setOnClickListener(this);
		mChoose.setOnClickListener(this);
		mRotate.setOnClickListener(this);
		mReset.setOnClickListener(this);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (null != intent) {
			targetPicPath = intent.getStringExtra(KEY_PUT_BITMAP_DATA_VALUE);
			// Defaults to 0 when the extra is absent.
			flag = intent.getIntExtra(KEY_PUT_PIC_FLAG, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.image_view_rotate) {
			clipPhotoLayout.rotatePhoto();

		} else if (i == R.id.text_view_reset) {
			// resetPhoto clears the layout's transform, and then the original mTarget is set
			// again, so every rotation done so far is discarded.
			clipPhotoLayout.resetPhoto();
			clipPhotoLayout.setImageBitmap(mTarget);

		} else if (i == R.id.text_view_cancel) {
			// Finishes without setResult, so a caller started for result gets RESULT_CANCELED and
			// no data.
			onBackPressed();

		} else if (i == R.id.text_view_choose) {
			showWaitingDialog();
			Bitmap bitmap = clipPhotoLayout.clipBitmap();
			// FLAG_PIC_HEAD gives a limit of 40; any other flag value gives 150.
			int limit = flag == UserHeadController.FLAG_PIC_HEAD ? HEAD_MIN_SIZE_LIMIT : BG_MIN_SIZE_LIMIT;
			byte[] compressedByteArray = BitmapUtils.compressOfByteArray(bitmap, limit);
			// Sizes use integer division by 1024, so a 1,048,576-byte bitmap compressed to 30,720
			// bytes logs "1024KB -> 30KB".
			LogUtils.i(TAG, bitmap.getByteCount() / 1024 + "KB -> " + compressedByteArray.length / 1024 + "KB");
			Intent intent = new Intent();
			intent.putExtra(KEY_PIC_BYTE_ARRAY, compressedByteArray);
			// The result must be set before onBackPressed finishes the activity, or the caller
			// would not receive it.
			setResult(RESULT_OK, intent);
			hideWaitingDialog();
			onBackPressed();
		}
		// Runs after every branch, including clicks on ids that match no branch.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public String getPVTitle() {
		return "图片选择";
	}

	@Override
	public void onBackPressed() {
		// Closes the activity through ActivityUtils.finish instead of the default back handling;
		// both cancel and choose end here.
		ActivityUtils.finish(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private String seedAlpha = "qwert1231b4ghbw534q";

	private String getSeedAlpha() {
		return seedAlpha;
	}

	private String seedDelta = "qwert1231b4ghbwh354tbr534q";

	private String getSeedDelta() {
		return seedDelta;
	}

	private String seedBeta = "qwert1231b4ghbw53hhw4q";

	private String getSeedBeta() {
		return seedBeta;
	}

	private String seedGamma = "qwert1231b4ghjn6j5bw534q";

	private String getSeedGamma() {
		return seedGamma;
	}

	private String seedEpsilon = "qwert1231b4g5jwnhsthbw534q";

	private String getSeedEpsilon() {
		return seedEpsilon;
	}

	private void setSeedAlpha(String seedAlpha) {
		this.seedAlpha = seedAlpha;
	}

	private void setSeedDelta(String seedDelta) {
		this.seedDelta = seedDelta;
	}

	private void setSeedBeta(String seedBeta) {
		this.seedBeta = seedBeta;
	}

	private void setSeedGamma(String seedGamma) {
		this.seedGamma = seedGamma;
	}

	private void setSeedEpsilon(String seedEpsilon) {
		this.seedEpsilon = seedEpsilon;
	}
}
