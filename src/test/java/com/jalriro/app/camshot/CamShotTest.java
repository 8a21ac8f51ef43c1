/*
 * Tests CamShotActivityX, the camera screen, under Robolectric against a BackendServer. setUp
 * grants the camera permission, builds the activity with a camera, player and default
 * DetectorConfig, calls the surface callbacks itself and reads the private camera by reflection.
 * Tests then hand in preview frames through the shadow camera, shift the screen's clocks with
 * elapse and count decoded pictures from the screen's log lines, checking uploads and status
 * reports at the server, remote commands, the tip, the options list and the front camera's
 * rotation.
 */
package com.jalriro.app.camshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import stubserver.BackendServer;
import unnamed.ApiTask;
import unnamed.AppObject;
import unnamed.DetectorConfig;
import unnamed.PushEmailController;
import unnamed.SubscriptionService;

/**
 * The camera screen as startCamera starts it, with frames and pictures handed in as the camera
 * would hand them.
 */
@RunWith(RobolectricTestRunner.class)
public class CamShotTest {
    /**
     * Preview frame size in pixels; 640 * 480 gives a luminance plane of 307200 bytes.
     */
    static final int W = 640;
    static final int H = 480;

    BackendServer server;
    ActivityController<CamShotActivityX> controller;
    CamShotActivityX shot;
    Camera camera;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("aoCamera", new AppObject("cam1", "Door", "cam", "jalriro"))
                .putExtra("player", "Ann").putExtra("cdCfg", new DetectorConfig());
        controller = Robolectric.buildActivity(CamShotActivityX.class, intent).setup();
        shot = controller.get();
        SurfaceView view = (SurfaceView) shot.findViewById(R.id.CameraView);
        shot.surfaceCreated(view.getHolder());
        shot.surfaceChanged(view.getHolder(), 0, H, W);
        camera = (Camera) field("camera");
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        controller.pause();
        Backend.stop();
    }

    private Object field(String name) throws Exception {
        // The fields are declared on CamShotActivity, so they are looked up there and read from
        // the CamShotActivityX instance.
        Field f = CamShotActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(shot);
    }

    /** Moves the screen's capture clocks back, as if ms had passed (the app reads the real clock). */
    private void elapse(long ms) throws Exception {
        for (String name : new String[] {"startTime", "lastCaptureTime"}) {
            Field f = CamShotActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            // Subtracting from both makes now minus either time grow by ms; elapse(11000) gets
            // past the start delay in the tests below.
            f.setLong(shot, f.getLong(shot) - ms);
        }
    }

    private static byte[] frame(int luminance) {
        // An NV21 frame is a W*H luminance plane followed by W*H/2 bytes of interleaved chroma,
        // 460800 bytes here; only the luminance is filled, so frame(40) is evenly dark and
        // frame(200) evenly bright.
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, 0, W * H, (byte) luminance);
        return nv21;
    }

    /** Hands a preview frame in and waits for its analysis. */
    private void analyze(byte[] frame) throws Exception {
        shadowOf(camera).invokePreviewCallback(frame);
        // Waiting for the screen's processing flag to drop lets the next assertion see the result
        // of this frame's analysis.
        AtomicBoolean processing = (AtomicBoolean) field("processing");
        Backend.waitFor(() -> !processing.get());
    }

    /** Pictures decoded: one log line each. */
    private static long decoded(String sampleSize) {
        return ShadowLog.getLogsForTag(CamShotActivity.logTag).stream()
                .filter(l -> l.msg.startsWith("DevicePic Q #") && l.msg.endsWith("inSampleSize = " + sampleSize)).count();
    }

    private static int width(byte[] jpeg) {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void motionAfterTheStartDelayTakesAPictureThatIsUploaded() throws Exception {
        // The server records "cam1 Started" once the screen reports it has begun.
        Backend.waitFor(() -> server.statusLog().contains("cam1 Started"));
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        elapse(11000);
        // Two equal dark frames show no motion; the jump to a bright frame is the change that
        // triggers one capture.
        analyze(frame(40));
        analyze(frame(40));
        assertEquals(0, decoded("0"));
        analyze(frame(200));
        assertEquals(1, decoded("0"));

        // the shadow camera hands in a blank picture of its own at once; this is the one it took
        shot.onPictureTaken(jpeg(), camera);
        // The server may also hold the shadow camera's blank picture, so the check looks for any
        // picture of the full frame width 640.
        Backend.waitFor(() -> server.pictures("cam1").stream().anyMatch(p -> p.name.equals("Door") && width(p.jpeg) == W));
        // each upload reports the detection
        Backend.waitFor(() -> server.statusLog().stream().filter("cam1 Detected"::equals).count() == server.pictures("cam1").size());

        // Pausing the screen reports "cam1 Stopped".
        controller.pause();
        Backend.waitFor(() -> server.statusLog().contains("cam1 Stopped"));
    }

    @Test
    public void noPictureBeforeTheStartDelayNorInsideTheCaptureInterval() throws Exception {
        analyze(frame(40));
        // Before the start delay even a dark-to-bright change captures nothing.
        analyze(frame(200));
        assertEquals(0, decoded("0"));

        elapse(11000);
        // a frame that comes before the camera is ready holds up none of the next ones
        shadowOf(camera).invokePreviewCallback(new byte[0]);
        analyze(frame(40));
        assertEquals(1, decoded("0"));
        // Moving the clocks 5000 ms past that capture is still inside the capture interval, so a
        // bright frame captures nothing more.
        elapse(5000);
        analyze(frame(200));
        assertEquals(1, decoded("0"));
    }

    @Test
    public void picturesDecodeSampledDownWhileTheQueueIsOverItsLimit() throws Exception {
        // Five pictures are handed to the paused screen one right after another; the expected
        // counts have the first four decode at full size and the fifth with inSampleSize 4, once
        // the queue is past its limit.
        controller.pause();
        byte[] jpeg = jpeg();
        for (int i = 0; i < 5; i++) {
            shot.onPictureTaken(jpeg, camera);
        }
        assertEquals(4, decoded("0"));
        assertEquals(1, decoded("4"));
    }

    @Test
    public void anUploadThatGetsNoAnswerEndsAndLetsTheNextOneGo() throws Exception {
        // Port 0 picks a free port; this socket takes the app's connection but never answers.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty(ApiTask.BACKEND_SETTING, "http://127.0.0.1:" + silent.getLocalPort());
            shot.onPictureTaken(jpeg(), camera);
            // accept returns once the first upload has connected, so the back end setting can be
            // pointed back at the server for the second.
            try (Socket stalled = silent.accept()) {
                System.setProperty(ApiTask.BACKEND_SETTING, server.baseUrl());
                shot.onPictureTaken(jpeg(), camera);
                // the app's requests wait 20 s for an answer
                Thread.sleep(20000);
                // Only the second picture reaches the server; the stalled first upload must have
                // ended without holding it up.
                Backend.waitFor(() -> server.pictures("cam1").size() == 1);
            }
        }
    }

    @Test
    public void theFrontCamerasPicturesTurnByItsOwnMounting() throws Exception {
        controller.pause();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera 0 faces back, mounted at 90 degrees, and camera 1 faces front at 270; tearDown
        // clears these.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        DetectorConfig config = new DetectorConfig();
        config.setPreferredCamera("front");
        Intent intent = new Intent().putExtra("aoCamera", new AppObject("cam1", "Door", "cam", "jalriro"))
                .putExtra("player", "Ann").putExtra("cdCfg", config);
        controller = Robolectric.buildActivity(CamShotActivityX.class, intent).setup();
        shot = controller.get();
        shot.surfaceCreated(((SurfaceView) shot.findViewById(R.id.CameraView)).getHolder());
        camera = (Camera) field("camera");
        // With "front" preferred camera 1 opens and its pictures are rotated by its 270-degree
        // mounting, while the preview still shows at 90.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals("270", camera.getParameters().get("rotation"));
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
    }

    @Test
    public void theTipShowsUntilItIsTurnedOff() {
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shot.getString(R.string.camshot_tip_message), shadowOf(tip).getMessage().toString());
        // The positive button turns the tip off; after reset, pause and resume must show no dialog
        // again.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRemotePictureCommandForThisDeviceTakesAPicture() {
        SubscriptionService messages = ((PushEmailController) shot.appchatController).getService();
        String udid = shot.trackable.getUdid();
        messages.dispatch("cam1", "c1", "{\"command\":\"RemotePic\",\"udid\":\"someone-else\"}");
        // Idling the main looper runs anything the dispatch posted, so the checks below see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        // A command naming another udid is ignored.
        assertEquals(0, decoded("0"));
        messages.dispatch("cam1", "c2", "{\"command\":\"RemotePic\",\"udid\":\"" + udid + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The count rises to one without elapse or any preview frame.
        assertEquals(1, decoded("0"));

        messages.dispatch("cam1", "c3", "{\"command\":\"RemotePause\",\"udid\":\"" + udid + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // RemotePause is reported to the server as "cam1 Paused", and RemoteStop then finishes the
        // screen.
        Backend.waitFor(() -> server.statusLog().contains("cam1 Paused"));
        messages.dispatch("cam1", "c4", "{\"command\":\"RemoteStop\",\"udid\":\"" + udid + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shot.isFinishing());
    }

    @Test
    public void aRemotePictureCommandWhileTheCameraWaitsForPermissionIsIgnored() throws Exception {
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("aoCamera", new AppObject("cam1", "Door", "cam", "jalriro"))
                .putExtra("player", "Ann").putExtra("cdCfg", new DetectorConfig());
        controller = Robolectric.buildActivity(CamShotActivityX.class, intent).setup();
        shot = controller.get();
        shot.surfaceCreated(((SurfaceView) shot.findViewById(R.id.CameraView)).getHolder());
        // With the permission denied no camera is opened, and a RemotePic for this device must
        // leave the screen running.
        assertNull(field("camera"));
        ((PushEmailController) shot.appchatController).getService()
                .dispatch("cam1", "c1", "{\"command\":\"RemotePic\",\"udid\":\"" + shot.trackable.getUdid() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shot.isFinishing());
    }

    @Test
    public void theOptionsTurnDetectionOff() throws Exception {
        shot.findViewById(R.id.titlebar_right).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the options list is the motion-off entry, and clicking it clears the
        // private motionEnabled flag.
        assertEquals(shot.getString(R.string.camshot_motion_off), options.getListView().getAdapter().getItem(0).toString());
        shadowOf(options).clickOnItem(0);
        assertFalse((Boolean) field("motionEnabled"));
    }
}
