/*
 * Robolectric tests that drive ParametersActivity through album picking, the camera permission and
 * camera capture, upload, and the returning-user view. They run against a local HTTP server from
 * StubServer that is started fresh for each test. The tests reach the screen only through clicks,
 * popup buttons and delivered activity results. They wait for background requests by sleeping and
 * idling the main looper. Because the server starts empty, any stored photo must have been
 * uploaded earlier in the same test.
 */
package com.jd360.jd360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jd360.jd360.contants.CommonValue;
import com.jd360.jd360.mvp.activities.AssessActivity;
import com.jd360.jd360.mvp.activities.ParametersActivity;
import com.jd360.jd360.utils.SharedPerferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ParametersActivityTest {

    /**
     * The cast holds because the manifest names App, as LaunchTest checks.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and SERVER_URL is pointed at it so the presenter's
        // requests reach this server.
        server = StubServer.start(0);
        CommonValue.SERVER_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void cameraPhotoThroughPopupIsShownCompressedAndUploaded() throws Exception {
        ActivityController<ParametersActivity> controller = Robolectric.buildActivity(ParametersActivity.class).setup();
        ParametersActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        tapInPopup(activity, R.id.iv_left, R.id.tv_album);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(201, album.requestCode);

        // Without camera permission, the tap must ask for CAMERA, and the next activity started
        // for a result must carry request code 100.
        tapInPopup(activity, R.id.iv_left, R.id.tv_camera);
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100, shadow.getNextStartedActivityForResult().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same tap must start the capture intent with code 101
        // and an output Uri under the app's fileprovider authority.
        tapInPopup(activity, R.id.iv_left, R.id.tv_camera);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(101, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jd360.jd360.fileprovider", output.getAuthority());
        // Writes a 400×300 PNG to that Uri, as the camera would.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The system recreates the screen while the camera app is open.
        activity = controller.recreate().get();
        // The result carries null data, so the recreated screen must find the photo from what it
        // kept across recreation.
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK, null);

        ImageView ivLeft = activity.findViewById(R.id.iv_left);
        // Passes once the preview is set and the compress folder holds exactly one file.
        waitFor(() -> ivLeft.getDrawable() != null && new File(Utils.getPath(app)).list().length == 1);
        submitAndWaitForAssess(activity);
    }

    @Test
    public void albumPhotoUploadedThenShownToReturningUser() throws Exception {
        // commit() writes synchronously, so the screen created next reads userId u1.
        app.getSharedPreferences(SharedPerferenceUtil.FILE_NAME, 0).edit().putString("userId", "u1").commit();
        ParametersActivity activity = Robolectric.setupActivity(ParametersActivity.class);
        click(activity, R.id.tv_to_assess);
        // Submitting with no photo picked must only toast and not upload.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        File picked = new File(app.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tapInPopup(activity, R.id.iv_left, R.id.tv_album);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        click(activity, R.id.tv_to_assess);
        // Submitting before the picked image is shown must give the wait toast instead of
        // uploading.
        assertEquals("图片处理中，请稍候再点击上传", ShadowToast.getTextOfLatestToast());

        ImageView ivLeft = activity.findViewById(R.id.iv_left);
        waitFor(() -> ivLeft.getDrawable() != null);
        // Feeds RESULT_OK back from AssessActivity, after which the screen must be finishing.
        shadowOf(activity).receiveResult(submitAndWaitForAssess(activity), Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());

        // isOldMan 2 marks a returning user. The new screen must show the photo uploaded above for
        // u1 from this test's server, and must not let the user retake it.
        app.getSharedPreferences(SharedPerferenceUtil.FILE_NAME, 0).edit().putInt("isOldMan", 2).commit();
        ParametersActivity returning = Robolectric.setupActivity(ParametersActivity.class);
        ImageView storedLeft = returning.findViewById(R.id.iv_left);
        assertFalse(storedLeft.isClickable());
        waitFor(() -> storedLeft.getDrawable() != null);
        click(returning, R.id.tv_to_assess);
        // A returning user's submit must start AssessActivity at once, without waiting on the
        // server.
        assertEquals(1123, shadowOf(returning).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void returningUserWithoutPhotosSeesRetMsgAndBackCloses() throws Exception {
        app.getSharedPreferences(SharedPerferenceUtil.FILE_NAME, 0).edit().putInt("isOldMan", 2).commit();
        ParametersActivity activity = Robolectric.setupActivity(ParametersActivity.class);
        // With no userId and an empty server there are no stored photos, and the reply's retMsg
        // must appear as a toast.
        waitFor(() -> "暂无照片".equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks submit, waits for the upload reply to start AssessActivity with code 1123, and
     * returns its intent so the caller can answer it.
     */
    private static Intent submitAndWaitForAssess(Activity activity) throws InterruptedException {
        click(activity, R.id.tv_to_assess);
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult assess = shadow.getNextStartedActivityForResult();
        assertEquals(AssessActivity.class.getName(), assess.intent.getComponent().getClassName());
        assertEquals(1123, assess.requestCode);
        return assess.intent;
    }

    private static void tapInPopup(Activity activity, int photo, int button) {
        click(activity, photo);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping a photo must open a popup and dim the window to alpha 0.4; picking a button must
        // close the popup and restore alpha 1.0 exactly.
        assertTrue(popup.isShowing());
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0);
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0);
    }

    /** Clicks, then lets ButterKnife's debouncing take clicks again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks queued on the main looper so far, which Robolectric does not run by
        // itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // replies posted from the presenter's thread get handled.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last try.
        assertTrue(condition.getAsBoolean());
    }
}
