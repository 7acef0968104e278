/*
 * Base for the app's screens: a generic activity that owns an optional presenter, a loading dialog
 * and the forwarding of permission results. showLoading opens the dialog. showSuccess later closes
 * it and toasts any message.
 */
package com.jd360.jd360.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.jd360.jd360.App;
import com.jd360.jd360.component.ApplicationComponent;
import com.jd360.jd360.utils.PermissionUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds its views, lets the subclass inject its presenter, attaches it and then
 * calls initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends Activity {

    /**
     * Set by the subclass's initInjector; it stays null when that method injects nothing, as in
     * PdfActivity.
     */
    @Inject
    protected P mPresenter;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(this).inflate(getContentLayout(), null);
        setContentView(inflate);
        // Must follow setContentView so the @BindView fields resolve, and must come before
        // bindView and initData, which use those fields.
        ButterKnife.bind(this);
        initInjector(App.getInstance().getApplicationComponent());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(inflate, savedInstanceState);
        initData();
    }

    public void showLoading() {
        // Each call replaces mLoading, so showSuccess dismisses only the latest dialog.
        mLoading = ProgressDialog.show(this, null, "加载中...");
    }

    /**
     * Ends the loading; a message, when there is one, is toasted.
     */
    public void showSuccess(String msg) {
        // mLoading is null when showLoading never ran, so showSuccess then works as a plain toast.
        if (mLoading != null) {
            mLoading.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callbacks are only called when the subclass implements
        // OnRequestPermissionsResultCallbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public abstract void initInjector(ApplicationComponent appComponent);

    public abstract void initData();

    public abstract void bindView(View inflate, Bundle bundle);

    public abstract int getContentLayout();

    public abstract void onRetry();
}
