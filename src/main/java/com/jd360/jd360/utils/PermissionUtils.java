/*
 * Permission helpers: a check that all given permissions are granted, a camera request, and a
 * dispatcher that sorts a request's results into the receiver's callbacks. BaseActivity feeds
 * every permission result into the dispatcher.
 */
package com.jd360.jd360.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * isAllGranter is true when nothing in the request was denied, and isAllDenied is true when
     * nothing was granted.
     */
    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranter);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied);
    }

    /**
     * True when every one of perms is granted.
     */
    public static boolean hasPermissons(Context context, String... perms) {
        // An empty perms list counts as granted, because the loop never runs.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer returns to the activity's onRequestPermissionsResult with this same requestCode.
     */
    public static void getCameraPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Splits a request's results into granted and denied and hands them to receiver when it
     * implements OnRequestPermissionsResultCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        if (!(receiver instanceof OnRequestPermissionsResultCallbacks)) {
            return;
        }
        OnRequestPermissionsResultCallbacks callbacks = (OnRequestPermissionsResultCallbacks) receiver;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Both arrays are indexed together, so they must be the same length; empty arrays, as from
        // an interrupted request, call neither callback.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Granted is reported before denied: CAMERA granted and READ_PHONE_STATE denied give
        // onPermissionsGranted([CAMERA], false), then onPermissionsDenied([READ_PHONE_STATE],
        // false).
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied, granted.isEmpty());
        }
    }
}
