/*
 * Application singleton that builds the Dagger component once and, at process start, fills
 * CommonValue's static fields with the device brand, model and internal storage size. It also
 * stores the device id there, but only when READ_PHONE_STATE is granted. Other code reaches the
 * component through App.getInstance().getApplicationComponent(). Both the instance and the
 * component are null until onCreate has run.
 */
package com.jd360.jd360;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.jd360.jd360.component.ApplicationComponent;
import com.jd360.jd360.component.DaggerApplicationComponent;
import com.jd360.jd360.contants.CommonValue;
import com.jd360.jd360.utils.PermissionUtils;
import com.jd360.jd360.utils.SharedPerferenceUtil;

public class App extends Application {

    private static App instance;
    private ApplicationComponent mApplicationComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything run later during start can already call getInstance().
        instance = this;
        mApplicationComponent = DaggerApplicationComponent.create();
        CommonValue.MOBILE_BRAND = Build.BRAND;
        CommonValue.MOBILE_MODELS = Build.MODEL;
        // Total bytes of the data partition shifted right by 30 bits, which is whole GiB rounded
        // down: 64,000,000,000 bytes gives 59.
        CommonValue.MOBILE_MEMORY = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() >> 30;
        if (PermissionUtils.hasPermissons(this, Manifest.permission.READ_PHONE_STATE)) {
            // Without the permission, IMEI keeps its earlier value, which is null on first start.
            CommonValue.IMEI = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        }
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    /**
     * 2 marks a user who already uploaded photos; stored by the sign-in under "isOldMan".
     */
    public int getIsOldMan() {
        return (int) SharedPerferenceUtil.getData(this, "isOldMan", 0);
    }
}
