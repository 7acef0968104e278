/*
 * Shows the device's brand, model, storage and IMEI and lets the user attach a front and a back
 * photo, each taken with the camera or picked from the gallery, before moving on to
 * AssessActivity. Tapping either image opens a bottom popup whose choice starts a camera or picker
 * activity; the result comes back to onActivityResult keyed by request code, where the image is
 * shown with Glide and Luban compresses it in the background into a Base64 string. When isOldMan
 * is 2 the image views are set non-clickable, stored photos are fetched through the presenter and
 * shown by loadPhoto, and the assess button opens AssessActivity directly. Otherwise the button
 * sends the front image's Base64 to the presenter, and a success in loadData opens AssessActivity
 * with request 1123; when that screen returns RESULT_OK this one finishes too.
 */
package com.jd360.jd360.mvp.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jd360.jd360.App;
import com.jd360.jd360.R;
import com.jd360.jd360.Utils;
import com.jd360.jd360.base.BaseActivity;
import com.jd360.jd360.base.BaseEntity;
import com.jd360.jd360.bean.PhonePhotoBean;
import com.jd360.jd360.bean.PhonePicBean;
import com.jd360.jd360.component.ApplicationComponent;
import com.jd360.jd360.component.DaggerHttpComponent;
import com.jd360.jd360.contants.CommonValue;
import com.jd360.jd360.contants.FunCode;
import com.jd360.jd360.mvp.contract.ParametersContract;
import com.jd360.jd360.mvp.presenter.ParametersPresenter;
import com.jd360.jd360.utils.PermissionUtils;
import com.jd360.jd360.utils.SharedPerferenceUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the View of ParametersContract: the presenter answers getData through loadData and
 * getPhoto through loadPhoto.
 */
public class ParametersActivity extends BaseActivity<ParametersPresenter> implements ParametersContract.View, PermissionUtils.OnRequestPermissionsResultCallbacks {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Request codes: 101 and 102 are camera captures and 201 and 202 are gallery picks for the
     * front and back image. onActivityResult tells the four cases apart only by these values, so
     * they must stay distinct from each other and from 1123, which is used for AssessActivity.
     */
    private int PERMISSION_CAMERA = 100;
    private int LEFT_CAMERE = 101;
    private int RIGHT_CAMERE = 102;
    private int LEFT_ALBUM = 201;
    private int RIGHT_ALBUM = 202;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    /**
     * Rebuilt from scratch on each submit. photoParamter is built only when isOldMan is 2.
     */
    private HashMap<String, String> paramter;
    private HashMap<String, String> photoParamter;
    /**
     * Target of the latest camera capture. startCarmera must set it before the camera result
     * arrives, because onActivityResult reads it; the saved state keeps it if the system recreates
     * this screen meanwhile.
     */
    private File file;
    /**
     * The source image currently chosen for each side. leftFile is set to null again when
     * compression of the front image fails.
     */
    private File leftFile;
    private File rightFile;
    /**
     * Stays null until Luban finishes compressing the matching file, and is reset to null whenever
     * a new image is chosen for that side.
     */
    private String leftBase64;
    private String rightBase64;
    /**
     * Read once in initData; the only value tested is 2.
     */
    private int isOldMan;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger HTTP component on top of the application component and injects this
        // activity's dependencies.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("手机参数");
        tvBrand.setText(CommonValue.MOBILE_BRAND);
        tvImei.setText(CommonValue.IMEI);
        tvModel.setText(CommonValue.MOBILE_MODELS);
        // The memory value gets a "G" suffix, so 64 is shown as "64G".
        tvStorage.setText(CommonValue.MOBILE_MEMORY+"G");

        isOldMan = App.getInstance().getIsOldMan();
        // In this mode the photos are loaded from the server instead of being chosen here.
        if (isOldMan == 2) {
            ivLeft.setClickable(false);
            ivRight.setClickable(false);
            photoParamter = new HashMap<>();
            // Values missing from SharedPreferences default to "", so the request carries empty
            // strings rather than nulls.
            photoParamter.put("mobile", (String) SharedPerferenceUtil.getData(this, "mobile", ""));
            photoParamter.put("version", CommonValue.VERSION);
            photoParamter.put("softType", "android_qzbk_v1.0");
            photoParamter.put("funCode", FunCode.PHOTO);
            photoParamter.put("userId", (String) SharedPerferenceUtil.getData(this, "userId", ""));
            photoParamter.put("tokenId", (String) SharedPerferenceUtil.getData(this, "tokenId", ""));

            // The response arrives at loadPhoto.
            mPresenter.getPhoto(photoParamter);
        }

    }

    @Override
    public void bindView(View inflate, Bundle bundle) {
        // Restores the camera target after the system recreates this screen, so a capture that
        // finished in the meantime still finds its file.
        if (bundle != null) {
            file = (File) bundle.getSerializable("file");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it can go into the Bundle directly.
        outState.putSerializable("file", file);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_parameters;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Builds a full-width popup with camera, album and cancel entries. isLeft is captured by the
     * listener and decides whether the front or the back request codes are used.
     */
    private void showPopwindow(final boolean isLeft) {
        final View view = View.inflate(this, R.layout.menu_photo, null);
        final TextView tv_camera = view.findViewById(R.id.tv_camera);
        final TextView tv_album = view.findViewById(R.id.tv_album);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        final PopupWindow popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // The dismiss listener changes this same attribute object, so the dim applied here is
        // undone when the popup closes, whichever way it closes.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        if (isLeft) {
                            startActivityForResult(intent, LEFT_ALBUM);
                        } else {
                            startActivityForResult(intent, RIGHT_ALBUM);
                        }
                        break;
                    case R.id.tv_camera:
                        // Without the permission only the request is made; this click does not
                        // start the camera.
                        if (PermissionUtils.hasPermissons(ParametersActivity.this, Manifest.permission.CAMERA)) {
                            if (isLeft) {
                                startCarmera(LEFT_CAMERE);
                            } else {
                                startCarmera(RIGHT_CAMERE);
                            }
                        } else {
                            PermissionUtils.getCameraPermissions(ParametersActivity.this, PERMISSION_CAMERA);
                        }
                        break;
                }
                // Runs after every entry, including cancel, so any choice closes the popup.
                popWindow.dismiss();
            }
        };
        tv_camera.setOnClickListener(clickListener);
        tv_album.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        // Anchored to ll_parameters at the bottom centre of the screen.
        popWindow.showAtLocation((View) findViewById(R.id.ll_parameters), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A new file is created for every capture, named from the current time in milliseconds, in the
     * app's external cache directory. It is stored in the file field before the camera starts
     * because the result handler reads it there.
     */
    private void startCarmera(int state) {
        file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //将拍照结果保存至file的Uri中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.jd360.jd360.fileprovider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, state);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1123 is the AssessActivity request. No branch below matches it, so the second check does
        // nothing more for that code.
        if (resultCode == RESULT_OK && requestCode == 1123) {
            finish();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == LEFT_CAMERE) {
                // Clearing the old string first makes submit wait for the new compression instead
                // of sending the previous image.
                leftBase64 = null;
                // Builds the URI of the file written by the camera and uses it for display.
                Uri URI = FileProvider.getUriForFile(this, "com.jd360.jd360.fileprovider", file);
                Glide.with(this).load(URI).into(ivLeft);
                leftFile = file;
                // The listener compares this capture with leftFile by reference, so choosing the
                // same path twice still counts as a new selection.
                final File picked = leftFile;
                // ignoreBy(0) makes Luban compress every image whatever its size, writing to
                // Utils.getPath. onSuccess fires asynchronously, so leftBase64 is filled after
                // this method returns, unless another front image was picked meanwhile. On error
                // it stays null and leftFile is cleared, so submit asks for an image again.
                Luban.with(this)
                        .load(leftFile)
                        .ignoreBy(0)
                        .setTargetDir(Utils.getPath(this))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                if (picked == leftFile) {
                                    leftBase64 = Utils.bitmapToString(file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (picked == leftFile) {
                                    leftFile = null;
                                }
                            }
                        }).launch();

            } else if (requestCode == RIGHT_CAMERE) {
                // Unlike the front side, the listener below does not compare selections. The last
                // successful compression sets rightBase64, and on error rightBase64 stays null.
                rightBase64 = null;
                Uri URI = FileProvider.getUriForFile(this, "com.jd360.jd360.fileprovider", file);
                Glide.with(this).load(URI).into(ivRight);
                rightFile = file;
                Luban.with(this)
                        .load(rightFile)
                        .ignoreBy(0)
                        .setTargetDir(Utils.getPath(this))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                rightBase64 = Utils.bitmapToString(file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            } else if (requestCode == LEFT_ALBUM) {
                leftBase64 = null;
                // Utils turns the picked URI into a file path, with one method for KitKat and
                // later and another for earlier versions. The same call runs twice, once for
                // display and once for leftFile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Glide.with(this).load(Utils.handleImageOnKitKat(data, this)).into(ivLeft);
                    leftFile = new File(Utils.handleImageOnKitKat(data, this));
                } else {
                    Glide.with(this).load(Utils.handleImageBeforeKitKat(data, this)).into(ivLeft);
                    leftFile = new File(Utils.handleImageBeforeKitKat(data, this));
                }
                // Captured for the same stale-callback check as the front camera branch above.
                final File picked = leftFile;
                Luban.with(this)
                        .load(leftFile)
                        .ignoreBy(0)
                        .setTargetDir(Utils.getPath(this))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                if (picked == leftFile) {
                                    leftBase64 = Utils.bitmapToString(file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (picked == leftFile) {
                                    leftFile = null;
                                }
                            }
                        }).launch();
            } else if (requestCode == RIGHT_ALBUM) {
                rightBase64 = null;
                // Same path resolution as the front album branch. Compression results set
                // rightBase64 without checking which selection produced them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Glide.with(this).load(Utils.handleImageOnKitKat(data, this)).into(ivRight);
                    rightFile = new File(Utils.handleImageOnKitKat(data, this));
                } else {
                    Glide.with(this).load(Utils.handleImageBeforeKitKat(data, this)).into(ivRight);
                    rightFile = new File(Utils.handleImageBeforeKitKat(data, this));
                }
                Luban.with(this)
                        .load(rightFile)
                        .ignoreBy(0)
                        .setTargetDir(Utils.getPath(this))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                rightBase64 = Utils.bitmapToString(file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranter) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied) {

    }

    /**
     * Handles the result of the upload request sent from onViewClicked.
     */
    @Override
    public void loadData(BaseEntity<PhonePicBean> data) {
        Logger.e(data.toString());
        // "0000" is the success code. On success AssessActivity opens with request 1123, so its
        // RESULT_OK later closes this screen as well. Any other code passes retMsg to showSuccess.
        if (data.getRetCode().equals("0000")) {
            showSuccess(null);
            Intent intent = new Intent(this, AssessActivity.class);
            startActivityForResult(intent, 1123);
        } else {
            showSuccess(data.getRetMsg());
        }
    }

    @Override
    public void loadPhoto(BaseEntity<PhonePhotoBean> data) {
        // A side whose URL is empty keeps its current image. A code other than "0000" shows
        // retMsg.
        if (data.getRetCode().equals("0000")) {
            if (!TextUtils.isEmpty(data.getRetData().getMobileFrontImg())) {
                Glide.with(this).load(data.getRetData().getMobileFrontImg()).into(ivLeft);
            }
            if (!TextUtils.isEmpty(data.getRetData().getMobileBackImg())) {
                Glide.with(this).load(data.getRetData().getMobileBackImg()).into(ivRight);
            }
        } else {
            showSuccess(data.getRetMsg());
        }
    }

    /**
     * Bound to four views by the generated ParametersActivity_ViewBinding, which wraps each in a
     * debouncing listener.
     */
    @OnClick({R.id.iv_back, R.id.tv_to_assess, R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                showPopwindow(true);
                break;
            case R.id.iv_right:
                showPopwindow(false);
                break;
            case R.id.tv_to_assess:
                // When isOldMan is 2 the photos already exist on the server, so nothing is
                // uploaded.
                if (isOldMan == 2) {
                    Intent intent = new Intent(this, AssessActivity.class);
                    startActivityForResult(intent, 1123);
                } else {
                    // leftBase64 being null covers two cases. If leftFile is still set,
                    // compression is still running. If leftFile is null, no image was chosen or
                    // compression failed and cleared it.
                    if (leftBase64 == null) {
                        if (leftFile != null) {
                            Toast.makeText(this, "图片处理中，请稍候再点击上传", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // The loading indicator appears only once the front image is ready to send.
                    showLoading();
                    paramter = new HashMap<>();
                    paramter.put("mobile", (String) SharedPerferenceUtil.getData(this, "mobile", ""));
                    paramter.put("version", CommonValue.VERSION);
                    paramter.put("softType", "android_qzbk_v1.0");
                    paramter.put("funCode", FunCode.PHONEPIC);
                    paramter.put("userId", (String) SharedPerferenceUtil.getData(this, "userId", ""));
                    paramter.put("tokenId", (String) SharedPerferenceUtil.getData(this, "tokenId", ""));
                    // The request carries only the front image's Base64 string.
                    paramter.put("mobileFrontImg", leftBase64);
                    mPresenter.getData(paramter);
                }
                break;
        }
    }
}
