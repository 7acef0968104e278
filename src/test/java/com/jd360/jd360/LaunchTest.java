/*
 * Robolectric test that starts whichever activity the manifest marks as launcher. It checks that
 * the screen shows the title text and the device values App stored at start.
 */
package com.jd360.jd360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.jd360.jd360.contants.CommonValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTitleAndDeviceValues() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Confirms that the manifest names App as the application class.
        assertTrue(app instanceof App);
        // The launcher activity is looked up from the manifest rather than named in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume before the checks.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertEquals("手机参数", text(activity, R.id.tv_title));
        assertEquals(Build.BRAND, text(activity, R.id.tv_brand));
        assertEquals(Build.MODEL, text(activity, R.id.tv_model));
        // App stores whole gigabytes, so the expected text is that number followed by "G".
        assertEquals(CommonValue.MOBILE_MEMORY + "G", text(activity, R.id.tv_storage));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
