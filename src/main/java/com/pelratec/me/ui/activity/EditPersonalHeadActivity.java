/*
 * Lets the signed-in user change their avatar, the avatar's background image and the decorative
 * frame drawn around the avatar. Tapping the avatar or background first checks storage permissions
 * on Android 6.0 and later. It then shows a one-item dialog and opens the gallery. The picked
 * image's path goes to ImageChooseActivity for cropping, and the cropped bytes come back through
 * onActivityResult, where they are saved locally and uploaded. Two pager tabs, system heads and
 * exclusive frames, report previews and commits through ChangePreviewCallback. Commits edit the
 * shared PersonalInfo from UCManager before the server call; theme and frame commits restore the
 * old values if the call fails.
 */
package com.pelratec.me.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.PermissionUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.common.utils.imageload.ImageLoadHelper;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.me.listener.ChangePreviewCallback;
import com.pelratec.me.manager.PersonalInfoManager;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.PendantData;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserHeadData;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.me.ui.childview.ScaleTabIndicator;
import com.pelratec.me.ui.fragment.ExclusivePendantFragment;
import com.pelratec.me.ui.fragment.HonoraryTitleFragment;
import com.pelratec.me.ui.fragment.SystemHeadFragment;
import com.pelratec.me.utils.RealPathFromUriUtils;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.io.ExternSDFile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EditPersonalHeadActivity extends BaseActivity
    implements View.OnClickListener, ViewPager.OnPageChangeListener, ChangePreviewCallback {
  private static final String TAG = "EditPersonalHeadActivity";
  /**
   * Intent extra holding the pager index of the tab shown first; initIntentData reads it with a
   * default of PAGE_ENTER_SYSTEM_HEAD, and initFragmentPage passes it to setCurrentItem.
   */
  public static final String KEY_INTENT_ENTER_PAGE = "enter_page";
  public static final int PAGE_ENTER_SYSTEM_HEAD = 0;
  public static final int PAGE_ENTER_PENDANT = 1;
  public static final int PAGE_ENTER_TITLE = 2;
  /**
   * Number of pager pages and of tab titles; initViews reads only indices 0 and 1 of the title
   * array, so that resource array needs at least two entries.
   */
  private static final int TITLE_TAB_COUNT = 2;
  private static String[] titles = new String[TITLE_TAB_COUNT];
  private ViewPager viewPager;
  private ScaleTabIndicator scaleTabIndicator;
  private FragmentPagerAdapter pagerAdapter;
  private PendantCircleHeadView mPendantCircleHead;

  private ImageView mHeadBg;
  private TextView mEditBg;
  /**
   * Pick requests 101 and 102 return a gallery Uri, and clip requests 103 and 104 return cropped
   * bytes from ImageChooseActivity; which code of each pair arrives decides whether the result is
   * the avatar or the background.
   */
  private static final int REQUEST_PICK_IMAGE_FOR_HEAD = 101;
  private static final int REQUEST_PICK_IMAGE_FOR_BG = 102;
  private static final int REQUEST_PICK_IMAGE_HEAD_CLIP = 103;
  private static final int REQUEST_PICK_IMAGE_BG_CLIP = 104;

  /**
   * Last URLs known to be saved; upload sends them as the previous URL, and changePendantPreview
   * redraws the avatar and background from them to undo an unsaved system-head preview.
   */
  private String mOldHeadUrl;
  private String mOldBgUrl;
  private String mOldPendantUrl;

  private SystemHeadFragment mSystemHeadFragment;
  private ExclusivePendantFragment mExclusivePendantFragment;
  private HonoraryTitleFragment mHonoraryTitleFragment;

  /**
   * Cropped bitmaps kept so onResume can draw them directly instead of reloading from URLs;
   * onDestroy recycles them.
   */
  private Bitmap mHeadBitmap;
  private Bitmap mBgBitmap;

  private PendantData mCurrentSelectPendant;
  private int enterPage = 0;

  /**
   * Set true when an upload starts and set false by both the success and failure callbacks.
   */
  private boolean isUploadingForCustom = false;

  @Override public String getPVTitle() {
    return getString(R.string.pv_title_edit_personal_head);
  }

  /**
   * enterPage should be one of the PAGE_ENTER_ constants; it becomes the first page shown by the
   * pager.
   */
  public static void openActivity(Activity activity, int enterPage) {
    Intent intent = new Intent(activity, EditPersonalHeadActivity.class);
    intent.putExtra(KEY_INTENT_ENTER_PAGE, enterPage);
    ActivityUtils.startActivity(activity, intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_personal_head);
    // initIntentData must run before initViews, because initFragmentPage reads enterPage when it
    // selects the first page.
    findView();
    initData();
    initIntentData();
    initViews();
  }

  private void findView() {
    mHeadBg = (ImageView) findViewById(R.id.image_head_bg);
    viewPager = (ViewPager) findViewById(R.id.view_page_decorate);
    scaleTabIndicator = (ScaleTabIndicator) findViewById(R.id.tab_indicator_decorate);
    mPendantCircleHead = (PendantCircleHeadView) findViewById(R.id.personal_head_Image);
    mEditBg = (TextView) findViewById(R.id.text_view_edit_bg);
  }

  private void initIntentData() {
    Intent intent = getIntent();
    if (intent != null) {
      enterPage = intent.getIntExtra(KEY_INTENT_ENTER_PAGE, PAGE_ENTER_SYSTEM_HEAD);
    }
  }

  /**
   * Records the profile's current avatar, background and frame URLs as the saved baseline before
   * any edit is made.
   */
  private void initData() {
    PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
    mOldHeadUrl = personalInfo.getHeadImg();
    mOldBgUrl = personalInfo.getHeadBgImg();
    mOldPendantUrl = personalInfo.getPendantUrl();
  }

  private void initViews() {
    mPendantCircleHead.setDisplayCar(true);
    mEditBg.setVisibility(View.VISIBLE);
    // Fills the static titles array from resources before the tab elements are built from it.
    titles = getResources().getStringArray(R.array.decorateTitls);
    Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        ActivityUtils.finish(EditPersonalHeadActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    immerseStatusBar(findViewById(R.id.layout_tool_bar));
    ArrayList<TabIndicator.TabElement> tabContent = new ArrayList<>();
    for (int i = 0; i < TITLE_TAB_COUNT; i++) {
      tabContent.add(new TabIndicator.TabElement(titles[i], 0));
    }
    scaleTabIndicator.setTitle(tabContent);
    initFragmentPage();
    mHeadBg.setOnClickListener(this);
    mPendantCircleHead.setOnClickListener(this);
  }

  private void initFragmentPage() {
    // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
    // position. After recreation, restored fragments skip getItem, so instantiateItem also
    // attaches the preview callback and captures the references.
    pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        switch (position) {
          case 0:
            SystemHeadFragment fragment = new SystemHeadFragment();
            fragment.setChangePreviewCallback(EditPersonalHeadActivity.this);
            // Only the first instance is kept, so a later getItem call for the same position does
            // not replace the stored reference.
            if (mSystemHeadFragment == null) {
              mSystemHeadFragment = fragment;
            }
            return fragment;
          case 1:
            ExclusivePendantFragment exclusivePendantFragment =
                new ExclusivePendantFragment();
            exclusivePendantFragment.setChangePreviewCallback(EditPersonalHeadActivity.this);
            if (mExclusivePendantFragment == null) {
              mExclusivePendantFragment = exclusivePendantFragment;
            }
            return exclusivePendantFragment;
          default:
            // Not reached through the pager, since getCount limits positions to 0 and 1.
            return null;
        }
      }

      @Override public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof SystemHeadFragment) {
          ((SystemHeadFragment) item).setChangePreviewCallback(EditPersonalHeadActivity.this);
          if (mSystemHeadFragment == null) {
            mSystemHeadFragment = (SystemHeadFragment) item;
          }
        } else if (item instanceof ExclusivePendantFragment) {
          ((ExclusivePendantFragment) item).setChangePreviewCallback(EditPersonalHeadActivity.this);
          if (mExclusivePendantFragment == null) {
            mExclusivePendantFragment = (ExclusivePendantFragment) item;
          }
        }
        return item;
      }

      @Override public int getCount() {
        return TITLE_TAB_COUNT;
      }
    };
    // The page listener is added and the adapter set before setCurrentItem, so the index applies
    // to a populated pager; the indicator is bound last so it sees the selected page.
    viewPager.addOnPageChangeListener(this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(enterPage);
    scaleTabIndicator.setViewPager(viewPager);
  }


  /**
   * Launches the system image picker on external media, returning to onActivityResult with
   * requestCode; a device with no picker app gets a toast instead of a crash.
   */
  private void openPhotoAlbumForResult(int requestCode) {
    try {
      Intent intent = new Intent(Intent.ACTION_PICK,
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(intent, requestCode);
    } catch (ActivityNotFoundException e) {
      ToastUtils.showToast(ReaderApplication.getContext(), "无法打开图片选择!");
    }
  }

  /**
   * Collects whichever of the two storage permissions the check reports as missing. If any are
   * missing, it requests them, registers the callback and returns false so the caller waits. If
   * none are missing, it returns true. For example, both granted gives size 0 and true.
   */
  private boolean requestAllPermission(PermissionUtils.PermissionCallBack permissionCallBack) {
    List<String> toRequestPermissions = new ArrayList<>();
    //Android6.0以上需要获取存储权限
    if (!PermissionUtils.checkPermissionForApi23(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      toRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    //Android6.0以上需要获取读的权限
    if (!PermissionUtils.checkPermissionForApi23(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      toRequestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    int size = toRequestPermissions.size();
    if (size > 0) {
      PermissionUtils.requestPermissionForApi23(this,
          toRequestPermissions.toArray(new String[size]));
      setOnRequestPermissionsListener(permissionCallBack);
    }
    return size <= 0;
  }

  /**
   * On API 23 and above, the photo dialog opens either immediately, when permissions are already
   * held, or from the permission callback. Below API 23 it always opens immediately.
   */
  private void showBottomSelectDialogForPhoto(final int requestCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean allowed = requestAllPermission(
          new PermissionUtils.PermissionCallBack() {
            @Override public void onRequestPermissionsResult(int permissionRequestCode,
                String[] permissions, int[] grantResults) {
              // A null result array counts as not denied, and a single denied entry is enough to
              // show the warning toast.
              boolean deny = false;
              if (grantResults != null) {
                for (int result : grantResults) {
                  if (result == PackageManager.PERMISSION_DENIED) {
                    deny = true;
                    break;
                  }
                }
              }
              if (deny) {
                ToastUtils.showToast(
                    BaseApplication.getContext(),
                    BaseApplication.getContext()
                        .getString(R.string.toast_permission_denied_malfunction_app));
              }
              // The dialog still opens after a denial, following the warning toast, so the user
              // can still try the gallery.
              showSelectPhotoDialog(requestCode);
            }
          });

      if (allowed) {
        showSelectPhotoDialog(requestCode);
      }
    } else {
      showSelectPhotoDialog(requestCode);
    }
  }

  /**
   * Shows a bottom dialog whose only entry, position 0, opens the album; requestCode is passed
   * through unchanged, so the later result still tells avatar from background.
   */
  private void showSelectPhotoDialog(final int requestCode) {
    String[] items = new String[] { "从手机相册选择" };
    BottomSelectDialog selectDialog = new BottomSelectDialog(this, items);
    selectDialog.setAllTextViewDefaultColor(getResources().getColor(R.color.violet));
    selectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
      @Override public void onClick(int position) {
        switch (position) {
          case 0:
            openPhotoAlbumForResult(requestCode);
            break;
          default:
            break;
        }
      }
    });
    selectDialog.show();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // The avatar view maps to request 101 and the background view to 102; the click tracking call
    // below runs for every click, including unmatched ids.
    switch (v.getId()) {
      case R.id.personal_head_Image:
        //头像
        showBottomSelectDialogForPhoto(REQUEST_PICK_IMAGE_FOR_HEAD);
        break;
      case R.id.image_head_bg:
        //头像背景
        showBottomSelectDialogForPhoto(REQUEST_PICK_IMAGE_FOR_BG);
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Does nothing for null or empty data. Otherwise the type flag picks the avatar or background
   * upload and the matching previous URL. Success applies the result through change() and then
   * saves the theme id. Failure shows the message for the returned error code. Both paths clear
   * the in-flight flag.
   */
  private  void upload(byte[] imgData, final int avatarType) {
    if(imgData == null || imgData.length <= 0) {
      return;
    }

    isUploadingForCustom = true;
    if (DebugUtils.isDebugMode) {
      ToastUtils.showToast(ReaderApplication.getContext(), "正在上传自定义头像...");
    }
    if (avatarType == UserHeadController.FLAG_PIC_HEAD) {
      UserHeadController.getInstance().uploadHeadToQiniu(imgData,
          mOldHeadUrl,
          new UserHeadController.OnQiniuUploadLister() {
        @Override public void onUploadSuccess(UserHeadData userHeadData) {
          UserHeadController.getInstance().change(userHeadData, avatarType);
          isUploadingForCustom = false;
          saveCustomTheme(userHeadData);
        }

        @Override
        public void onUploadFailed(String code) {
          ToastUtils.showToast(ReaderApplication.getContext(), ErrCode.getErrStringResId(code));
          isUploadingForCustom = false;
        }
      });
    } else if (avatarType == UserHeadController.FLAG_PIC_BG) {
      UserHeadController.getInstance().uploadBgToQiniu(imgData,
          mOldBgUrl,
          new UserHeadController.OnQiniuUploadLister() {
            @Override public void onUploadSuccess(UserHeadData userHeadData) {
              UserHeadController.getInstance().change(userHeadData, avatarType);
              isUploadingForCustom = false;
              saveCustomTheme(userHeadData);
            }

            @Override
            public void onUploadFailed(String code) {
              ToastUtils.showToast(ReaderApplication.getContext(), ErrCode.getErrStringResId(code));
              isUploadingForCustom = false;
            }
      });
    }
  }

  /**
   * Drives a two-step flow. For example, tapping the avatar sends 101; the gallery Uri is resolved
   * to a file path and sent to ImageChooseActivity with FLAG_PIC_HEAD and 103; the crop result
   * then arrives here as 103 with the bytes.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (!UCManager.ins().isLogin()) {
      ToastUtils.showToast(ReaderApplication.getContext(), R.string.no_login);
      finish();
    }
    // A cancelled pick that returns no Intent stops here, before any request code is handled.
    if (data == null) {
      return;
    }
    byte[] byteArray;
    Bitmap bitmap;
    switch (requestCode) {
      case REQUEST_PICK_IMAGE_FOR_HEAD:
      case REQUEST_PICK_IMAGE_FOR_BG:
        /*
        * 回到图片裁剪的页面
        * */
        if (data != null) {
          String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
          if (requestCode == REQUEST_PICK_IMAGE_FOR_HEAD) {
            ImageChooseActivity.openActivityForResult(this,
                path,
                UserHeadController.FLAG_PIC_HEAD,
                REQUEST_PICK_IMAGE_HEAD_CLIP);
          } else if (requestCode == REQUEST_PICK_IMAGE_FOR_BG) {
            ImageChooseActivity.openActivityForResult(this,
                path,
                UserHeadController.FLAG_PIC_BG,
                REQUEST_PICK_IMAGE_BG_CLIP);
          }
        } else {
          ToastUtils.showToast(ReaderApplication.getContext(), "图片损坏，请重新选择");
        }
        break;
      case REQUEST_PICK_IMAGE_HEAD_CLIP:
      case REQUEST_PICK_IMAGE_BG_CLIP:
        /*
        * 裁剪完成后的交互逻辑
        * */
        byteArray = data.getByteArrayExtra("pic_byte_array");
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        // Local save runs before upload, so PersonalInfo already points at the new local file when
        // the upload starts and when onResume redraws.
        if (requestCode == REQUEST_PICK_IMAGE_HEAD_CLIP) {
          mHeadBitmap = bitmap;
          saveHead2Local(mHeadBitmap);
          uploadHead2Net(mHeadBitmap);
        } else if (requestCode == REQUEST_PICK_IMAGE_BG_CLIP) {
          mBgBitmap = bitmap;
          saveBg2Local(mBgBitmap);
          uploadHeadBg2Net(mBgBitmap);
        }
        // A custom image has just replaced the avatar or background, so any preview selection in
        // the system-head tab is cleared.
        if (mSystemHeadFragment != null) {
          mSystemHeadFragment.resetPreview();
        }
        break;
    }
  }

  private void saveHead2Local(Bitmap headBitmap) {
    //保存本地
    PersonalInfo info = UCManager.ins().getPersonalInfo();
    String localFileName = System.currentTimeMillis() + "-custom_head";
    UserHeadController.getInstance().holdBitmapToSDCard(headBitmap, localFileName);
    info.setHeadImg("file://" + ExternSDFile.getInstance().getSDPath() + "/" + localFileName);

    //自定义图片不再是专属主题 所以去除主题Id
    if (UserHeadController.getInstance().isOfficialTheme(info.getThemeId())) {
      info.setThemeId(-1);
      info.setHeadBgImg(UserHeadController.getInstance().getUserHeadDataById(0).getBgUrl());
    }
  }

  private void uploadHead2Net(Bitmap headBitmap) {
    //上传到网络端
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    byte[] imgData = baos.toByteArray();
    upload(imgData, UserHeadController.FLAG_PIC_HEAD);
  }

  /**
   * Same as saveHead2Local, but for the background; leaving an official theme resets the avatar to
   * entry 0's portrait.
   */
  private void saveBg2Local(Bitmap bgBitmap) {
    //保存本地
    PersonalInfo info = UCManager.ins().getPersonalInfo();
    String localFileName = System.currentTimeMillis() + "-custom_bg";
    UserHeadController.getInstance().holdBitmapToSDCard(bgBitmap, localFileName);
    info.setHeadBgImg("file://" + ExternSDFile.getInstance().getSDPath() + "/" + localFileName);

    //自定义图片不再是专属主题 所以去除主题Id
    if (UserHeadController.getInstance().isOfficialTheme(info.getThemeId())) {
      info.setThemeId(-1);
      info.setHeadImg(UserHeadController.getInstance().getUserHeadDataById(0).getPortraitUrl());
    }
  }

  private void uploadHeadBg2Net(Bitmap bgBitmap) {
    //上传到网络端
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    byte[] imgData = baos.toByteArray();
    upload(imgData, UserHeadController.FLAG_PIC_BG);
  }

  /**
   * Empty or null URLs leave the matching view unchanged. The background is loaded as a bitmap and
   * tinted with black and 51 through addColorSkin, the same tint onResume uses. The avatar is
   * displayed straight into the frame view's head image.
   */
  private void setHeadAndBgImg(String head, String bg) {
    if (!TextUtils.isEmpty(bg)) {
      ImageLoader.getInstance().loadImage(bg, ImageDisplayOptions.empty,
          new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
              if (loadedImage != null) {
                mHeadBg.setImageBitmap(BitmapUtils.addColorSkin(loadedImage,
                    Color.BLACK, 51));
              }
            }
          });
    }
    if (!TextUtils.isEmpty(head)) {
      ReaderImageLoader.getInstance().displayImage(head,
          mPendantCircleHead.getHeadImage(), ImageDisplayOptions.userHeadOptions);
    }
  }

  /**
   * Returns early for null data or an already active theme. It then saves the old theme id and
   * URLs and applies the new ones to PersonalInfo at once. It sends the id to the server behind a
   * waiting dialog. On failure it puts back all three old values and shows the error.
   */
  private void saveSystemTheme(final UserHeadData systemData) {
    if (systemData == null) {
      return;
    }

    final PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
    if (systemData.getThemeid() == personalInfo.getThemeId()) {
      return;
    }

    final int tempThemeId = personalInfo.getThemeId();
    final String tempHeadUrl = personalInfo.getHeadImg();
    final String tempBgUrl = personalInfo.getHeadBgImg();
    personalInfo.setHeadImg(systemData.getPortraitUrl());
    personalInfo.setHeadBgImg(systemData.getBgUrl());
    personalInfo.setThemeId(systemData.getThemeid());
    showWaitingDialog(ReaderApplication.getContext().getResources()
        .getString(R.string.in_save), false, null);
    PersonalInfoManager.modifyThemeId(systemData.getThemeid(), new IGetCommonListener<String>() {
      @Override public void onSuccess(String message) {
        // Only a confirmed save moves the baseline URLs, so later pendant commits redraw from the
        // new theme.
        mOldHeadUrl = personalInfo.getHeadImg();
        mOldBgUrl = personalInfo.getHeadBgImg();
        setHeadAndBgImg(personalInfo.getHeadImg(), personalInfo.getHeadBgImg());
        if (mSystemHeadFragment != null) {
          mSystemHeadFragment.refresh();
        }
        hideWaitingDialog();
      }

      @Override public void onFailed(String error) {
        personalInfo.setThemeId(tempThemeId);
        personalInfo.setHeadImg(tempHeadUrl);
        personalInfo.setHeadBgImg(tempBgUrl);
        hideWaitingDialog();
        ToastUtils.showToast(ReaderApplication.getContext(), error);
      }
    });
  }

  /**
   * 将当前主题Id保存到网络服务器
   */
  private void saveCustomTheme(final UserHeadData userHeadData) {
    final PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
    // Sends the profile's current theme id, which saveHead2Local or saveBg2Local may have set to
    // -1. Only success moves the baseline to the uploaded URLs; on failure nothing is rolled back
    // or reported.
    PersonalInfoManager.modifyThemeId(personalInfo.getThemeId(), new IGetCommonListener<String>() {
      @Override public void onSuccess(String message) {
        //保存成功后更新旧的url标识
        mOldHeadUrl = userHeadData.getPortraitUrl();
        mOldBgUrl = userHeadData.getBgUrl();
      }

      @Override public void onFailed(String error) {
      }
    });
  }

  /**
   * Mirrors saveSystemTheme for the frame. For example, a current frame id of 3 and a chosen id of
   * 3 return at once with no request. A different id is applied, sent, and restored if the server
   * call fails.
   */
  private void savePersonalPendant(final PendantData pendantData) {
    final PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
    if (pendantData == null) {
      return;
    }
    if (personalInfo.getPendantThemeId() == pendantData.getHeadFrameId()) {
      return;
    }
    final int tempPendantThemeId = personalInfo.getPendantThemeId();
    final String tempPendantUrl = personalInfo.getPendantUrl();
    personalInfo.setPendantThemeId(pendantData.getHeadFrameId());
    personalInfo.setPendantUrl(pendantData.getHeadFrameUrl());
    showWaitingDialog(ReaderApplication.getContext().getResources()
        .getString(R.string.in_save), false, null);
    PersonalInfoManager.modifyPendantId(pendantData.getHeadFrameId(), new IGetCommonListener<String>() {
          @Override public void onSuccess(String message) {
            hideWaitingDialog();
            mOldPendantUrl = personalInfo.getPendantUrl();
            // After a confirmed save, the chosen frame's name is recorded as the "head_frame"
            // analytics profile property.
            SensorsStatHelper.profileSet(EditPersonalHeadActivity.this, "head_frame", pendantData.getPendantName());
          }

          @Override public void onFailed(String error) {
            hideWaitingDialog();
            personalInfo.setPendantThemeId(tempPendantThemeId);
            personalInfo.setPendantUrl(tempPendantUrl);
            ToastUtils.showToast(ReaderApplication.getContext(), error);
          }
        });
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onRestart() {
    super.onRestart();
  }

  /**
   * Runs again after returning from the gallery and crop screens. The in-memory cropped bitmaps
   * are preferred, since they exist before any upload finishes. Otherwise images come from
   * PersonalInfo URLs, which may point at a local file. The frame is reloaded by its theme id each
   * time.
   */
  @Override protected void onResume() {
    super.onResume();
    if (mBgBitmap != null) {
      //当头像背景图片不为空的时候设置头像背景图
      mHeadBg.setImageBitmap(BitmapUtils.addColorSkin(mBgBitmap,
          Color.BLACK, 51));
    } else {
      //当头像背景图片为空的时候从url加载
      ImageLoadHelper.getInstance().loadImage(UCManager.ins().getPersonalInfo().getHeadBgImg(),
          new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {

            }

            @Override public void onLoadingFailed(String imageUri, View view, FailReason
                failReason) {

            }

            @Override public void onLoadingComplete(String imageUri, View view, Bitmap
                loadedImage) {
              if (loadedImage != null) {
                mHeadBg.setImageBitmap(BitmapUtils.addColorSkin(loadedImage,
                    Color.BLACK, 51));
              }
            }

            @Override public void onLoadingCancelled(String imageUri, View view) {

            }
          });
    }
    if (mHeadBitmap != null) {
      mPendantCircleHead.setHeadImage(mHeadBitmap);
    } else {
      UserHeadImageUtils.loadHead(ReaderApplication.getContext(),
          mPendantCircleHead.getHeadImage(),
          UCManager.ins().getPersonalInfo().getHeadImg());
    }
    //加载挂件
    UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), mPendantCircleHead.getPendantImage(),
        UCManager.ins().getPersonalInfo().getPendantThemeId());
  }

  @Override public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {

  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * Closes through ActivityUtils.finish, the same path as the toolbar's navigation button.
   */
  @Override public void onBackPressed() {
    ActivityUtils.finish(this);
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  /**
   * Recycles the cropped bitmaps only if not already recycled, and clears the fields so they are
   * not drawn again.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mHeadBitmap != null && !mHeadBitmap.isRecycled()) {
      mHeadBitmap.recycle();
      mHeadBitmap = null;
    }
    if (mBgBitmap != null && !mBgBitmap.isRecycled()) {
      mBgBitmap.recycle();
      mBgBitmap = null;
    }
  }

  @Override public void changeHeadPreview(int position, boolean isPreview) {
    // The pager position is used directly as the id passed to getUserHeadDataById; an unknown id
    // returns null and is ignored.
    UserHeadData userHeadData = UserHeadController.getInstance().getUserHeadDataById(position);
    if (userHeadData == null) {
      return;
    }
    // A preview only redraws the avatar and background. A commit saves the theme and clears any
    // frame preview, so both tabs do not show pending choices together.
    if (isPreview) {
      setHeadAndBgImg(userHeadData.getPortraitUrl(), userHeadData.getBgUrl());
    } else {
      saveSystemTheme(userHeadData);
      //如果专属挂件选中了,头像挂件也需要恢复未选中的状态
      if (mExclusivePendantFragment != null) {
        mExclusivePendantFragment.resetPreview();
      }
    }
  }

  @Override public void changePendantPreview(PendantData pendantData, boolean isPreview) {
    if (pendantData == null) {
      return;
    }
    // A preview only redraws the frame. A commit stores and saves the frame, redraws the avatar
    // and background from the saved URLs to undo any system-head preview, and clears the system
    // tab's selection.
    if (isPreview) {
      setPendantImage(pendantData.getHeadFrameUrl());
    } else {
      mCurrentSelectPendant = pendantData;
      setPendantImage(mCurrentSelectPendant.getHeadFrameUrl());
      savePersonalPendant(mCurrentSelectPendant);
      setHeadAndBgImg(mOldHeadUrl, mOldBgUrl);
      //如果系统头像选中了,取消
      if (mSystemHeadFragment != null) {
        mSystemHeadFragment.resetPreview();
      }
    }
  }

  @Override public void changeTitlePreview() {

  }

  /**
   * Loads the frame image from the given string into the frame layer and hides the avatar's border
   * with View.INVISIBLE, so the border is not drawn under the frame.
   */
  private void setPendantImage(String headFrameResourceId) {
    UserHeadImageUtils.loadPendant(ReaderApplication.getContext(),
        mPendantCircleHead.getPendantImage(), headFrameResourceId);
    //设置挂件的时候隐藏头像的边界
    mPendantCircleHead.hideBorder(View.INVISIBLE);
  }
}
