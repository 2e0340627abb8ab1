/*
 * Shows a full-screen video with a live camera preview layered above it, keeping the screen on and
 * showing over the lock screen. onCreate reads the video path from the intent extra "videoPath",
 * points the VideoView at it and starts playback once the player reports it is prepared. The
 * camera follows the preview surface: surfaceCreated opens camera id 1 through openCamera, which
 * releases any held camera, opens the new one, sets its orientation and focus through
 * configureCameraOrientation and starts the preview; surfaceDestroyed releases it. The end button
 * finishes the activity.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lanvatix.videocallguideandadvise.R;

import java.io.IOException;
import java.util.List;

public class ActivityCamera extends Activity	
  implements SurfaceHolder.Callback
{
  /**
   * Id of the camera last passed to openCamera; configureCameraOrientation reads this field, so
   * openCamera assigns it before configuring.
   */
  public int cameraId;
  private Camera camera;
  /**
   * Holds the window's Surface.ROTATION_* constant only briefly; configureCameraOrientation then
   * overwrites it with the computed preview orientation in degrees, which is the value it keeps.
   */
  private int displayRotation;

  String videoPath;
  MediaController mediaController;
  private SurfaceHolder surfaceHolder;
  private SurfaceView surfaceView;
  VideoView videoView;

  /**
   * Opens camera cameraId and starts its preview on surfaceHolder. Returns false if the camera
   * cannot be opened or the preview cannot be attached; in that case no camera is left held.
   */
  private boolean openCamera(int cameraId)
  {
    this.cameraId = cameraId;
    // Camera.open throws if the camera is already in use, including by this activity, so any held
    // camera is released first.
    releaseCamera();
    try
    {
      this.camera = Camera.open(cameraId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // releaseCamera has just set camera to null, so it is still null here exactly when Camera.open
    // threw or returned null.
    if (this.camera == null)
      return false;
    try
    {
      configureCameraOrientation(this.camera);
      this.camera.setErrorCallback(new Camera.ErrorCallback()
      {
        public void onError(int error, Camera camera)
        {
        }
      });
      // The preview is attached only after the orientation is set; an IOException from
      // setPreviewDisplay is turned into a release and a false result.
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.startPreview();
      return true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      releaseCamera();
    }
    return false;
  }

  /**
   * Back stops the video if it is playing and otherwise does nothing; it does not finish the
   * activity, so the end button is the way to leave.
   */
  public void onBackPressed()
  {
	  if(videoView.isPlaying()) {
          videoView.pause();
          videoView.stopPlayback();
      }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.camera_activity);

    // Together these keep the screen on, let the window turn the screen on and show it above the
    // lock screen.
    int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
    getWindow().addFlags(flags);
    getIntent().getStringExtra(CallDatabase.NAME_KEY);
    getIntent().getIntExtra("position", 0);
    this.videoPath = getIntent().getStringExtra("videoPath");
    this.cameraId = 1;
    this.surfaceView = findViewById(R.id.surfaceView1);
    this.surfaceHolder = this.surfaceView.getHolder();
    this.surfaceHolder.addCallback(this);
    this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    // Placing the preview surface on top of the window keeps the camera image drawn over the
    // VideoView rather than behind it.
    this.surfaceView.setZOrderOnTop(true);
    this.videoView = findViewById(R.id.video);
    ImageView endButton = findViewById(R.id.end);
    // With a null controller the VideoView shows no playback controls.
    this.mediaController = null;
    // Any failure to parse or set the video URI is logged, and the activity stays open without
    // video.
    try
    {
    	this.videoView.setMediaController(this.mediaController);
    	this.videoView.setVideoURI(Uri.parse(this.videoPath));
    }
    catch (Exception e)
    {
      Log.e("Error", e.getMessage());
      e.printStackTrace();
    }
    this.videoView.requestFocus();

    // Playback starts as soon as the player is prepared, with no user action.
    this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
          videoView.start();
        }
    });


    endButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        ActivityCamera.this.finish();
      }
    });
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
    // The camera id is fixed at 1 here rather than taken from the cameraId field.
    openCamera(1);
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
    // surfaceCreated opens the camera again when the surface comes back.
    releaseCamera();
  }

  /**
   * With no camera held this does nothing. Callbacks are detached before the preview stops and the
   * camera is released.
   */
  private void releaseCamera()
  {
    try
    {
      if (this.camera != null)
      {
        this.camera.setPreviewCallback(null);
        this.camera.setErrorCallback(null);
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      Log.e("error", e.toString());
      // camera is nulled even when teardown throws, so openCamera never reuses a half-released
      // handle.
      this.camera = null;

    }
  }

  /**
   * Matches the preview to the display rotation.
   */
  private void configureCameraOrientation(Camera camera)
  {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(this.cameraId, cameraInfo);
    this.displayRotation = getWindowManager().getDefaultDisplay().getRotation();
    int degrees;
    switch (this.displayRotation)
    {
    case Surface.ROTATION_90:
      degrees = 90;
      break;
    case Surface.ROTATION_180:
      degrees = 180;
      break;
    case Surface.ROTATION_270:
      degrees = 270;
      break;
    default:
      degrees = 0;
    }
    // Front cameras are mirrored, so the orientation is compensated the other way
    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
    {
      // Example: a front camera with orientation 270 on a display at ROTATION_0 gives (270 + 0) %
      // 360 = 270, then (360 - 270) % 360 = 90.
      this.displayRotation = ((cameraInfo.orientation + degrees) % 360);
      this.displayRotation = (360 - this.displayRotation) % 360;
    }
    else
    {
      // Example: a back camera with orientation 90 at ROTATION_90 gives (90 - 90 + 360) % 360 = 0;
      // adding 360 keeps the value non-negative before the modulo.
      this.displayRotation = (cameraInfo.orientation - degrees + 360) % 360;
    }
    camera.setDisplayOrientation(this.displayRotation);
    Camera.Parameters parameters = camera.getParameters();
    List<String> focusModes = parameters.getSupportedFocusModes();
    // Continuous picture focus is used only when the camera lists it; otherwise the default focus
    // mode stays.
    if ((focusModes != null) && (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)))
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    // The same computed angle is also stored as the picture rotation parameter.
    parameters.setRotation(this.displayRotation);
    camera.setParameters(parameters);
  }
}
