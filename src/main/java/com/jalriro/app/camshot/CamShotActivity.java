/*
 * Runs a device camera as an unattended detector: preview frames are analyzed for motion and
 * faces, and a hit takes a JPEG that is decoded and posted for the camera item named in the launch
 * intent. The surface callbacks drive the camera. surfaceCreated asks for permission and opens a
 * camera, surfaceChanged sizes and starts the preview, and surfaceDestroyed releases it; a later
 * permission grant replays the saved surface size. Each frame is handed to at most one
 * FrameAnalyzer thread, which gates captures by a start delay and a capture interval. While
 * resumed, a timer sends heartbeat status, and chat commands addressed to this device can stop,
 * snap, pause or resume detection.
 */
package com.jalriro.app.camshot;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.jalriro.appexp.android.JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.camtalk.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPrefI;
import unnamed.DetectorConfig;
import unnamed.DevicePicController;
import unnamed.DevicePicRequest;
import unnamed.DevicePicResult;
import unnamed.DialogCallback;
import unnamed.Dialogs;
import unnamed.ErrorCode;
import unnamed.ItemClickListener;
import unnamed.FaceDetector2;
import unnamed.FaceDetectorFactory;
import unnamed.ItemStatusApi;
import unnamed.Logger;
import unnamed.MessageController;
import unnamed.MessageListener;
import unnamed.MotionDetector;
import unnamed.MotionDetectorFactory;
import unnamed.CameraHelper;
import unnamed.PushEmailContract;
import unnamed.ResultCallback;
import android.support.v4.content.ContextCompat;
import unnamed.ChatMessage;
import unnamed.Tracker;
import unnamed.AppObject;
import unnamed.Buddy;
import unnamed.StringUtil;

/**
 * Implements the camera, permission, surface, click, dialog and chat callbacks itself, so it
 * registers this with each source.
 */
public class CamShotActivity extends JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds 
	implements Camera.PictureCallback, Camera.PreviewCallback, // Camera
			ActivityCompat.OnRequestPermissionsResultCallback, SurfaceHolder.Callback, // Surface
			View.OnClickListener, // surfaceView click
			DialogCallback, // Tip dialog
			MessageListener {
	public static final String logTag = CamShotActivity.class.getName();
	
	/**
	 * Filled by the generated inject adapter after construction, so these are null in field
	 * initializers and the constructor and must not be used there.
	 */
	@Inject Logger logger = null;
	@Inject Tracker tracker = null;
	@Inject Trackable trackable = null;
	@Inject AppX appInfo = null;

	@Inject DevicePicController devicePicController = null;
	@Inject ItemStatusApi itemStatusController = null;
	
	@Inject MotionDetectorFactory motionDetector = null;
	@Inject FaceDetectorFactory faceDetector = null;
	@Inject CameraHelper cameraUtil = null;
	
	@Inject PushEmailContract appchatController = null;

	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private Camera camera;
	/**
	 * Index passed to the rotation helpers in configurePreview; openCamera sets it when the chosen
	 * camera opens.
	 */
	private int cameraId = 0;
	
	private AppObject cameraItem = null;
	private String playerName = null;
	
	@Inject AppPrefI appPrefs = null;
	private boolean tipShown = false;
	
	/**
	 * Turns false while a runtime permission request is pending; surfaceCreated reads it to tell a
	 * pending request from a failed open.
	 */
	private boolean cameraPermitted = true;
	/**
	 * Saved by surfaceChanged while no camera is open, and replayed into surfaceChanged once
	 * permission is granted.
	 */
	private int surfaceFormat = 0;
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;
	private DetectorConfig cameraConfig = null;
	private boolean previewing = false;
		
	private long startTime = 0; // when frame grabbing started
	/**
	 * Time of the latest capture by a FrameAnalyzer; together with startTime it gates the next
	 * capture.
	 */
	private long lastCaptureTime = 0;
	
	/**
	 * Toggled from the options menu and read by each FrameAnalyzer before it runs motion
	 * detection.
	 */
	private Boolean motionEnabled = new Boolean(true);
	private MotionDetector motionChecker = null;
	private Boolean faceEnabled = new Boolean(true);
	private FaceDetector2 faceChecker = null;
	/**
	 * At most one FrameAnalyzer runs at a time. onPreviewFrame claims the flag with compareAndSet
	 * and the analyzer clears it at the end of run(), or onPreviewFrame itself when the camera is
	 * not ready, so frames arriving meanwhile are dropped.
	 */
	private volatile AtomicBoolean processing = new AtomicBoolean(false);
	
	/**
	 * Set by the RemotePause command; while true, onPreviewFrame drops every frame before claiming
	 * processing.
	 */
	private Boolean paused = new Boolean(false); // being remote controlled

	/**
	 * Non-null while a heartbeat chain is alive; rescheduleHeartbeat uses that to decide whether
	 * to continue it.
	 */
	private Timer heartbeatTimer = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.snapshot);
		surfaceView = (SurfaceView)findViewById(R.id.CameraView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);

		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.setClickable(true);
        surfaceView.setOnClickListener(this);
	    
		// The launching intent must carry the camera item and the detector config; if either is
		// missing, onCreate throws a NullPointerException when it first uses them.
		cameraItem = (AppObject)getIntent().getExtras().get("aoCamera");
		playerName = (String)getIntent().getExtras().get("player");
		setTitlebar(cameraItem.getName(), R.string.done_left, R.string.action);
		
		cameraConfig = (DetectorConfig)getIntent().getExtras().get("cdCfg");
		motionEnabled = cameraConfig.isMotionEnabled();
		// Both detectors are built from the config even when disabled, so toggling one on later
		// from the options menu finds it ready.
		motionChecker = motionDetector.createDetector(cameraConfig);
        
		// Face detection starts on only when the config asks for it; the options menu can toggle it
		// later.
		faceEnabled = cameraConfig.isFaceEnabled();
        faceChecker = faceDetector.createDetector(cameraConfig);
	}

	
	/**
	 * Read on FrameAnalyzer threads and by the camera setup for delays, intervals, sample sizes
	 * and camera choice.
	 */
	public DetectorConfig getConfig() { return cameraConfig; }

	/**
	 * Both reference times start at the moment frames begin, so the start delay and capture
	 * interval are counted from here.
	 */
	private void attachPreviewCallback(Camera cam) {
		cam.setPreviewCallback(this);
		// we're all set to grab frames, set both reference times to now
		lastCaptureTime = startTime = System.currentTimeMillis();
	}


	@Override
	public void onResume() {
		super.onResume();
		// The buddy and listener are set before the controller is started.
		attachListeners();
		startListening();
		
		tracker.trackEvent("Cam", "PicStart", buildStatusJson());
		itemStatusController.requestStatus(cameraItem.getIdentifier(), "Started");
		// onPause cancels this chain; onPictureUploaded only restarts its countdown.
		scheduleHeartbeat();
		// Shown on every resume until the user confirms the dialog, which disables the preference.
		if (appPrefs.isCamShotTipEnabled()) {
			showTipDialog(true);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Cancelling first nulls heartbeatTimer, so a heartbeat task already running does not
		// reschedule after Stopped is reported.
		cancelHeartbeat();
		tracker.trackEvent("Cam", "PicStop", buildStatusJson());
		itemStatusController.requestStatus(cameraItem.getIdentifier(), "Stopped");
		// The listener is removed before the controller stops, the reverse of onResume.
		detachListener();
		stopListening();
	}


	@Override
	public void onLeftButtonClick(int callerAction) {
		finish();
	}
	@Override
	public void onRightButtonClick(int callerAction) { // Options menu
		showOptionsMenu();
	}
	private void showTip() {
		showTipDialog(false);
	}
	/**
	 * tipShown stops a second dialog from stacking; it is reset only by onConfirm or onCancel.
	 */
	private void showTipDialog(boolean needSetDefault) {
		if (!tipShown) {
			String title = getString(R.string.camshot_tip);
			String msg = getString(R.string.camshot_tip_message);
			// Only the startup tip passes camshot_tip_stop to the dialog; the tip opened from the
			// options menu omits it.
			if (needSetDefault) {
				Dialogs.showConfirm(this, title, msg, true,
						this, R.string.camshot_tip_stop);
			} else {
				Dialogs.showConfirm(this, title, msg, true, this);
			}
			tipShown = true;
		}
	}
	@Override
	public void onConfirm(String extra, boolean retry) { // YES/NO responding to Dialogs
		// Any confirmation, whichever tip dialog it came from, turns off the startup tip for later
		// resumes.
		appPrefs.disableCamShotTip();
		tipShown = false;
	}
	@Override
	public void onCancel(String extra) {
		tipShown = false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.getNumberOfCameras only exists from Android 2.3, so older versions can open only
		// the default camera.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) { // Android < 2.3
			requestCameraPermissionFallback();
		} else { // Android >= 2.3 try multiple cam
			if (hasMultipleCameras()) {
				// If permission is missing, this only starts a request and leaves camera null with
				// cameraPermitted false. The fallback below is then skipped, and
				// onRequestPermissionsResult opens the camera later.
				requestCameraPermission();
				
				if (cameraPermitted && camera == null) {
					// opening the chosen camera failed, fall back to the default camera
					requestCameraPermissionFallback();
				}
			} else {
				requestCameraPermissionFallback();
			}
		}
		// Does nothing while camera is null, which is the case during a pending permission
		// request.
		configurePreview();
	}

    @Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Now that the size is known, set up the camera parameters and begin the preview.
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			
			// When the helper finds no suitable size, the camera keeps its current preview size.
			Camera.Size bestSize = cameraUtil.findBestPreviewSize(width, height, parameters);
			if (bestSize != null) {
				parameters.setPreviewSize(bestSize.width, bestSize.height);
				logger.log(logTag, "Using width=" + bestSize.width + " height=" + bestSize.height);
			}
			camera.setParameters(parameters);
			camera.startPreview();
			
			// Tells surfaceDestroyed that stopPreview is needed.
			previewing = true;
		} else {
			// still waiting for permission grant
			// need to perform configurePreview() again after cam really opened
			surfaceFormat = format;
			surfaceWidth = width;
			surfaceHeight = height;
		}
	}

    @Override 
    public void surfaceDestroyed(SurfaceHolder holder) {
    	if (camera != null) {
    		// The callback is cleared before stopping, so no frame is delivered for a camera about
    		// to be released.
    		camera.setPreviewCallback(null);
			if (previewing) {
				camera.stopPreview();
				previewing = false;
			}
	        releaseCamera(camera);
	        camera = null;
    	}
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private boolean hasMultipleCameras() {
		return Camera.getNumberOfCameras() > 1;
	}

	private void releaseCamera(Camera cam) {
		if (cam != null) {
			cam.release();
		}
	}
	
	// From Android M, the camera permission must be requested at runtime
    private static final int REQUEST_CAMERA = 0;
	private static final int REQUEST_CAMERA_IF_MULTIPLE = 1;
	private void requestCameraPermission() {
		// Below Android 6.0 the manifest grant suffices, so the camera opens at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// no camera permission yet ...
				cameraPermitted = false;
				// The answer comes asynchronously to onRequestPermissionsResult with
				// REQUEST_CAMERA; until then camera stays null.
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
			} else { // already permitted, go ahead
				openCamera();
			}
		} else {
			openCamera();
		}
	}

	private void requestCameraPermissionFallback() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// no camera permission yet ...
				cameraPermitted = false;
				// This path is answered with REQUEST_CAMERA_IF_MULTIPLE, which opens the default
				// camera rather than the chosen one.
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_IF_MULTIPLE);
			} else { // already permitted, go ahead
				openDefaultCamera();
			}
		} else {
			openDefaultCamera();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResult) {
		// An interrupted request gives empty arrays: nothing was answered.
		if (grantResult.length == 0) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CAMERA:
			// For request camera permission
			if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
				cameraPermitted = true;
				openCamera();
				configurePreview();
				// Replays the format and size that surfaceChanged saved while no camera was open,
				// so the preview starts now.
				surfaceChanged(surfaceHolder, surfaceFormat, surfaceWidth, surfaceHeight);
			} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
				// If you already requested a permission,
				// but if the user selected the [Deny] or selected [Do not ask me again] and clicked the [Deny].
				
				Dialogs.showMessage(this, getString(R.string.app), getString(R.string.perm_camera_pic), true);
			}
			break;
		case REQUEST_CAMERA_IF_MULTIPLE:
			// For request camera permission
			if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
				openDefaultCamera();
				configurePreview();
				surfaceChanged(surfaceHolder, surfaceFormat, surfaceWidth, surfaceHeight);
			} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
				// If you already requested a permission,
				// but if the user selected the [Deny] or selected [Do not ask me again] and clicked the [Deny].
				Dialogs.showMessage(this, getString(R.string.app), getString(R.string.perm_camera_pic), true);
			}
			break;
		default:
			break;
		}

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void openCamera() {
		int cameraToOpen = 0;
		// Index 0 unless the config asks for the front camera.
		if (getConfig().isFrontCamera()) {
			cameraToOpen = Camera.CameraInfo.CAMERA_FACING_FRONT;
		}
		try {
			camera = Camera.open(cameraToOpen /* the chosen camera */);
			cameraId = cameraToOpen;
		} catch (Exception e) {
			camera = null;
		}
	}
	
	private void openDefaultCamera() {
		camera = Camera.open();
	}

    
	private void configurePreview() {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
			Camera.Parameters parameters = camera.getParameters();

			// Portrait needs explicit rotation: setRotation for the saved JPEG and
			// setDisplayOrientation for the on-screen preview, both worked out by the helper for
			// cameraId.
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				parameters.set("orientation", "portrait");
				
			      parameters.setRotation(cameraUtil.getCaptureRotation(cameraId));
			      camera.setDisplayOrientation(cameraUtil.getPreviewRotation(cameraId));
			}
			
			camera.setParameters(parameters);
			// Frames start arriving from here, and the capture reference times reset.
			attachPreviewCallback(camera);
			
		} catch (IOException exception) {
			// If the camera cannot use the surface, it is released, leaving camera null for later
			// checks.
			releaseCamera(camera);
			camera = null;
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// The camera stops its preview to take a picture, so the preview is restarted here before
		// the slower decode, letting frame analysis resume.
		camera.startPreview();
		processPicture(data, camera);
	}
	
    /**
     * Real Camera actions:  take pic and process it ----------------- 
     */

	private void takePicture() {
		if (camera != null) {
			// Only the JPEG callback is set, so onPictureTaken receives compressed bytes.
			camera.takePicture( null, /* shutter callback*/ null, /* raw pic */ this /* jpg pic */);
		}
	}		

	private void processPicture(byte[] data, Camera camera) {
		Bitmap bitmap = decodePicture(data);
		// A picture that cannot be decoded is dropped without upload.
		if (bitmap == null) {
			return;
		}
		handlePicture(bitmap);
	}

	private Bitmap decodePicture(byte[] data) {
		// When the upload queue is longer than the configured limit, the picture is shrunk on
		// decode. For example, with a limit of 5, a queue of 7 and a sample size of 4, a 2048x1536
		// JPEG decodes to 512x384; with a queue of 5 it decodes at full size.
		int queueSize = devicePicController.getQueueSize();
		int inSampleSize = 0;
		if (queueSize > getConfig().getQueueLimit()) {
			inSampleSize = getConfig().getSampleSize();
		}
		logger.log(logTag, "DevicePic Q # " + queueSize + ", inSampleSize = " + inSampleSize);
		
		Bitmap bitmap = null;
		if (inSampleSize == 0) {
			try {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (OutOfMemoryError e) {
				logger.log(logTag, "DevicePic Q # " + queueSize + ", inSampleSize = " + inSampleSize + " => OOM !!!");
				inSampleSize = getConfig().getSampleSize();
				logger.log(logTag, "DevicePic Q # " + queueSize + ", inSampleSize = " + inSampleSize);

				bitmap = decodeSampled(data, inSampleSize);
			}

		} else {
			bitmap = decodeSampled(data, inSampleSize);

		}
		return bitmap;
	}
	
	private Bitmap decodeSampled(byte[] data, int inSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of zero or less keeps the decoder default of full size.
		if (inSampleSize > 0) {
			options.inSampleSize = inSampleSize;
		}
		InputStream input = new ByteArrayInputStream(data);
		SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeStream(input, null, options));
		Bitmap bitmap = softRef.get();
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	protected void handlePicture(Bitmap bitmap) {
        // The callback is registered before the picture is posted, so the controller has it in
        // place when the result arrives.
        uploadDevicePicture(bitmap);

        saveDevicePicture(bitmap);
	}

	protected void uploadDevicePicture(Bitmap bitmap) {
		devicePicController.setCallback(new ResultCallback<DevicePicRequest, DevicePicResult>() {
			@Override
			public void onSuccess( DevicePicRequest req,  DevicePicResult rst) {
				// The callback unbinds itself from the controller before the upload result is
				// handled.
				super.unbindSuccess( devicePicController);
				onPictureUploaded(rst);
			}
			@Override
			public void onError( DevicePicRequest req,  ErrorCode error) {
				super.unbindError( devicePicController);
			}
		});
	}

	protected void saveDevicePicture(Bitmap bitmap) {
		devicePicController.postPicture(cameraItem.getIdentifier(), bitmap, cameraItem.getName(), 300);
	}
	
	/**
	 * Rescheduling a running heartbeat here counts the next one from the latest detection; after
	 * onPause none runs, and none is started.
	 */
	protected void onPictureUploaded(DevicePicResult rst) { 
		String message = buildPictureMessage(rst);
		
		tracker.trackEvent("Cam", "Pic", message);
		itemStatusController.requestStatus(cameraItem.getIdentifier(), "Detected"); 

		rescheduleHeartbeat();
	}
	
	/**
	 * Produces JSON such as
	 * {"category":"Pic","identifier":id,"source":...,"imageURL":url,"p":{"name":player},"o":{category,
	 * identifier, name and source of the camera item}}. imageURL appears only when the result has
	 * a non-empty URL, and a JSONException yields null.
	 */
	public String buildPictureMessage(DevicePicResult rst) {
		String result = null;
		
		try {
			JSONObject message = new JSONObject();
		
			String id = rst.getIdentifier();  
			String url = rst.getImageUrl(); // may be null
			message.put("category", "Pic");
			message.put("identifier", id);
			message.put("source", cameraItem.getSource());
			if (StringUtil.isNotEmpty(url)) {
				message.put("imageURL", url);
			}
			
			JSONObject player = new JSONObject();
			message.put("p", player);
			player.put("name", playerName);
			
			JSONObject owner = new JSONObject();
			message.put("o", owner); // O means owner
			
			owner.put("category", cameraItem.getCategory());
			owner.put("identifier", cameraItem.getIdentifier());
			owner.put("name", cameraItem.getName());
			owner.put("source", cameraItem.getSource());
			
			result = message.toString();
			
		} catch (JSONException e) {
			// ignore
		}
		
		return result;
	}
	
	/**
	 * Camera item fields shared by tracker events and status reports; null if a JSONException
	 * occurs.
	 */
	private String buildStatusJson() {
		String result = null;
		
		try {
			JSONObject message = new JSONObject();
			
			message.put("category", cameraItem.getCategory());
			message.put("identifier", cameraItem.getIdentifier());
			message.put("name", cameraItem.getName());
			message.put("source", cameraItem.getSource());
			result = message.toString();
		} catch (JSONException e) {
			// ignore
		}
		
		return result;
	}
	 

	/**
     *  Video based     ---------------- 
     *
     */
    
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Paused is checked before the claim, so a paused camera never holds the processing flag.
		if (paused) {
			logger.log(logTag, "paused ... return immediately");
			return;
		}

		if (!processing.compareAndSet(false, true)) {
			logger.log(logTag, "in process ... return immediately");
			return;
		}
		
		if (cameraUtil.isCameraReady(data, camera)) {
			// The preview size is read for each frame, so width and height match the buffer being
			// analyzed.
			Camera.Size size = camera.getParameters().getPreviewSize();
			// asynchronously process current frame
			FrameAnalyzer frameAnalyzer = new FrameAnalyzer(data, size.width, size.height);
			frameAnalyzer.start();
		} else {
			processing.set(false);
		}
	}

	/**
	 * Runs motion and then face detection on one preview buffer off the camera callback thread,
	 * and clears processing when done.
	 */
	class FrameAnalyzer extends Thread {
		private byte[] frame;
		private int width; 
		private int height;
		
		public FrameAnalyzer(byte[] frame, int width, int height) {
			this.frame = frame;
			this.width = width;
			this.height = height;
		}
		@Override
		public void run() {

			if (motionEnabled) {
				logger.log(logTag, "Motion detect ... started ...");
				

				try {
					int pixels[] = motionDetector.toPixels(getConfig(), frame, width, height);
					if (pixels != null) {
						if (motionChecker.detectMotion(pixels, width, height)) {
							logger.log(logTag, "Motion detected");// check whether enough time has passed ...
							
							long now = System.currentTimeMillis();

							// A capture needs both the start delay and the capture interval to
							// have passed. With a start delay of 5000, an interval of 10000 and
							// frames from time 0, the first capture can come after 10000; one
							// taken at 12000 blocks the next until after 22000.
							if (now > startTime + getConfig().getStartDelay() && now > lastCaptureTime + getConfig().getCaptureInterval()) {
								// trigger event ...
								tracker.trackEvent("Cam", "Motion", buildStatusJson());

								logger.log(logTag, "Motion detected ... take pic");
								takePicture();
								playSound();

								// Set after the picture request and sound, so the interval counts
								// from the end of this trigger.
								lastCaptureTime = System.currentTimeMillis();
								logger.log(logTag, "Motion detected ... update referenceTime " + lastCaptureTime);
							} else {
								logger.log(logTag, "not enough time has passed ... discard the video frame");
							}
						}
					}
				} catch (Exception e) {
					// Other failures are logged and swallowed, so processing is still cleared at
					// the end.
					e.printStackTrace();
				} catch (Throwable e) {
					// errors such as OutOfMemoryError are passed on
					throw e;
				}
			}

			if (faceEnabled) {
				logger.log(logTag, "Face detect ... started ...");
				
				try {
					Bitmap image = faceDetector.toBitmap(getConfig(), frame, width, height);
					Bitmap oriented = cameraUtil.rotateToPortrait(image);

					if (oriented != null && faceChecker.detectFaces(oriented)) {
						logger.log(logTag, "Face detected");

						long now = System.currentTimeMillis();

						// Same gate as for motion, sharing lastCaptureTime, so a capture by either
						// detector restarts the interval for both.
						if (now > startTime + getConfig().getStartDelay() && now > lastCaptureTime + getConfig().getCaptureInterval()) {
							// trigger event ...
							tracker.trackEvent("Cam", "Face", buildStatusJson());

							logger.log(logTag, "Face detected ... take pic");
							takePicture();
							playSound();
							lastCaptureTime = System.currentTimeMillis();
							logger.log(logTag, "Face detected ... update referenceTime " + lastCaptureTime);
						} else {
							logger.log(logTag, "not enough time has passed ... discard the video frame");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					// errors such as OutOfMemoryError are passed on
					throw e;
				}
			}
			
			logger.log(logTag, "process done ... set it back to FALSE");
			// Releasing the flag last lets the next frame start a new analyzer.
			processing.set(false);
		}
	}
	
	@Override
	public void onClick(View view) {
		// clicks on the preview are ignored
	}
	
	
	private synchronized void scheduleHeartbeat() {
		cancelHeartbeat();
		// The config interval is in seconds; a value of 60 gives a first heartbeat after 60000 ms.
		scheduleTimer(getConfig().getHeartbeatInterval() * 1000);
	}
	/**
	 * Fires once on the Timer's own thread; sendHeartbeat reschedules, which forms the repeating
	 * chain until cancelHeartbeat ends it.
	 */
	private void scheduleTimer(int delay) {
		// Each scheduling uses a fresh Timer because a cancelled Timer cannot schedule again.
		heartbeatTimer = new Timer();
		heartbeatTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendHeartbeat();
			}
		}, delay);
	}
	private synchronized void cancelHeartbeat() {
		if (heartbeatTimer != null) {
			// Cancelling drops the pending task; a task that is already running finishes.
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}		
	}
	/**
	 * Counts a running heartbeat anew; once cancelHeartbeat has ended it, nothing is started.
	 */
	private synchronized void rescheduleHeartbeat() {
		if (heartbeatTimer != null) {
			scheduleHeartbeat();
		}
	}
	private void sendHeartbeat() {
		tracker.trackEvent("Cam", "PicHB", buildStatusJson());
		itemStatusController.requestStatus(cameraItem.getIdentifier(), "Heartbeat");
		// Runs on the timer's thread inside its own task; rescheduling cancels that timer and
		// starts a new one, which continues the chain.
		rescheduleHeartbeat();
	}
	

	private void playSound() {
		// play sound
		String timerSound = getConfig().getAlertSound();
		// The sound name is looked up as a raw resource; an empty value or off plays nothing.
		if (StringUtil.isNotEmpty(timerSound) && !timerSound.equals("off")) {
			MediaPlayer timerSoundPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(timerSound, "raw", getPackageName()));
			timerSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					// Each alert gets its own player, released when playback finishes.
					player.release();
				}
			});
			timerSoundPlayer.start();
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------
	// remote control messages    ------------------------------------
	
	protected MessageController getController() { return appchatController; }
	
	protected void attachListeners() {
		// Messages are exchanged with a buddy built from the camera item's account and name.
		Buddy buddy = new Buddy(cameraItem.getAccount(), cameraItem.getName());
		getController().setBuddy(buddy);
		getController().setMessageListener(this);
	}
	protected void startListening() {
		getController().start();
	}
	protected void detachListener() {
		getController().setMessageListener(null);
	}
	protected void stopListening() {
		getController().stop();
	}
	
	@Override
	public void onMessages(List<ChatMessage> messages) {
		logger.log(logTag, "onMessages");
	}
	
	@Override
	public void onMessage(ChatMessage message) {
		logger.log(logTag, "onMessage");
		// Only commands whose udid property equals this device's udid are acted on; other messages
		// are just logged.
		if (message.isCommand()) {
			String udid = message.getProperty("udid");
			if (StringUtil.isNotEmpty(udid) && udid.equals(trackable.getUdid())) {
				String action = message.getCommand();
				
				// RemoteStop finishes the activity, whose onPause then reports Stopped and cancels
				// the heartbeat.
				if (action.equals("RemoteStop")) {
					finish();
				} else {
					if (action.equals("RemotePic")) {
						// A remote picture skips the time gate and does not update
						// lastCaptureTime.
						takePicture();
						
					} else if (action.equals("RemotePause")) {
						pauseDetection();
						
					} else if (action.equals("RemoteResume")) {
						resumeDetection();
								
					}
				}
			}
		}
	}
	
	
	private void pauseDetection() {
		// Repeated pause or resume commands change nothing and send no duplicate status.
		if (!paused) {
			paused = true;
			tracker.trackEvent("Cam", "PicPause", buildStatusJson());
			itemStatusController.requestStatus(cameraItem.getIdentifier(), "Paused");
		}
	}
	
	private void resumeDetection() {
		if (paused) {
			paused = false;
			tracker.trackEvent("Cam", "PicResume", buildStatusJson());
			itemStatusController.requestStatus(cameraItem.getIdentifier(), "Resumed");
		}
	}
	
	// ---------------------------------------------------------
	
	private void showOptionsMenu() {
		// Each label names the action, not the state: with motion on, the item shows the turn-off
		// text.
		String onOffMotion = motionEnabled.booleanValue() ? getString(R.string.camshot_motion_off) : getString(R.string.camshot_motion_on);
		String onOffFace = faceEnabled.booleanValue() ? getString(R.string.camshot_face_off) : getString(R.string.camshot_face_on);
		String tip = getString(R.string.camshot_tip);
		
		List<CharSequence> items = new ArrayList<CharSequence>();
		
		items.add(onOffMotion);
		items.add(onOffFace);
		items.add(tip);
		
		final CharSequence[] strings = items.toArray(new CharSequence[items.size()]);
		
		Dialogs.showList(this, getString(R.string.action), strings, 
				new ItemClickListener() {
					@Override
					public void onItemClick(int item) {
						// The clicked label is matched by text against the labels built above,
						// which reflect the state when the menu opened.
						if (strings[item].equals(onOffMotion)) {
							toggleMotion();
						} else if (strings[item].equals(onOffFace)) {
							toggleFace();
						} else if (strings[item].equals(tip)) {
							showTip();
						}
					}
		});		
	}
		
	private void toggleMotion() {
		// Takes effect in the next analyzer run; the detectors were built in onCreate, so no setup
		// is needed.
		motionEnabled = !motionEnabled;
	}
	
	private void toggleFace() {
		faceEnabled = !faceEnabled;
	}
}
