package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

/**
 * Plays the chosen video full screen while the front-camera preview is drawn on top of it. The
 * camera is opened only once its preview surface exists.
 */
public class ActivityCamera extends Activity	
  implements SurfaceHolder.Callback
{
  public int cameraId;
  private Camera camera;
  private int displayRotation;

  String videoPath;
  MediaController mediaController;
  private SurfaceHolder surfaceHolder;
  private SurfaceView surfaceView;
  VideoView videoView;

  /**
   * Opens camera paramInt and starts its preview on surfaceHolder. Returns false if the camera
   * cannot be opened or the preview cannot be attached; in that case no camera is left held.
   */
  private boolean getFacing(int paramInt)
  {
    // Set before opening, since configureCameraOrientation reads the CameraInfo for this.cameraId.
    this.cameraId = paramInt;
    // A camera can be held by only one client, so any earlier one is released before opening
    // again.
    releaseCamera();
    try
    {
      this.camera = Camera.open(paramInt);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    if (this.camera == null)
      return false;
    try
    {
      configureCameraOrientation(this.camera);
      this.camera.setErrorCallback(new Camera.ErrorCallback()
      {
        public void onError(int paramInt, Camera paramCamera)
        {
        }
      });
      // The preview display must be attached before startPreview.
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.startPreview();
      return true;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      releaseCamera();
    }
    return false;
  }

  public void onBackPressed()
  {
	  if(videoView.isPlaying()) {
          videoView.pause();
          videoView.stopPlayback();
      }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.camera_activity);

    // Lets the screen wake, stay on and appear over the lock screen.
    int i = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
    getWindow().addFlags(i);
    getIntent().getStringExtra(CallDatabase.NAME_KEY);
    getIntent().getIntExtra("position", 0);
    this.videoPath = getIntent().getStringExtra("videoPath");
    this.cameraId = 1;
    this.surfaceView = ((SurfaceView)findViewById(R.id.surfaceView1));
    this.surfaceHolder = this.surfaceView.getHolder();
    this.surfaceHolder.addCallback(this);
    // 3 is SURFACE_TYPE_PUSH_BUFFERS.
    this.surfaceHolder.setType(3);
    // Draws the camera preview window above the VideoView, so it stays visible over the video.
    this.surfaceView.setZOrderOnTop(true);
    this.videoView = ((VideoView)findViewById(R.id.video));
    ImageView localImageView = (ImageView)findViewById(R.id.end);
    // A null controller means the video shows no playback controls.
    this.mediaController = null;
    try
    {
    	this.videoView.setMediaController(this.mediaController);
    	this.videoView.setVideoURI(Uri.parse(this.videoPath));
    }
    catch (Exception localException1)
    {
      Log.e("Error", localException1.getMessage());
      localException1.printStackTrace();
    }
    this.videoView.requestFocus();

    // Playback starts only once the media is prepared.
    this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(MediaPlayer paramAnonymousMediaPlayer) {
          videoView.start();
        }
    });


    localImageView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        ActivityCamera.this.finish();
      }
    });
  }

  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    // Only called once the surface exists, because the preview needs a live surface to draw into.
    getFacing(1);
  }

  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    // surfaceCreated opens the camera again when the surface comes back.
    releaseCamera();
  }

  private void releaseCamera()
  {
    try
    {
      if (this.camera != null)
      {
        // Callbacks are cleared before stopping, so none fire on a released camera.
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
      // The reference is dropped even when release fails, so the next open is not blocked by a
      // dead handle.
      this.camera = null;

    }
  }

  /**
   * Matches the preview to the display rotation. Rotation values 1, 2 and 3 map to 90, 180 and 270
   * degrees.
   */
  private void configureCameraOrientation(Camera camera)
  {
    Camera.CameraInfo localCameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(this.cameraId, localCameraInfo);
    this.displayRotation = getWindowManager().getDefaultDisplay().getRotation();
    int i;
    switch (this.displayRotation)
    {
    case 1:
      i = 90;
      break;
    case 2:
      i = 180;
      break;
    case 3:
      i = 270;
      break;
    default:
      i = 0;
    }
    // Front cameras are mirrored, so the orientation is compensated the other way
    if (localCameraInfo.facing == 1)
    {
      // Example: front sensor at 270 with the display at 90 gives (270+90)%360 = 0, then
      // (360-0)%360 = 0. With the display at 0 it gives 270, then 90.
      this.displayRotation = ((localCameraInfo.orientation + i) % 360);
      this.displayRotation = (360 - this.displayRotation) % 360;
    }
    else
    {
      // Example: back sensor at 90 with the display at 0 gives (90-0+360)%360 = 90. The +360 keeps
      // the result non-negative.
      this.displayRotation = (localCameraInfo.orientation - i + 360) % 360;
    }
    camera.setDisplayOrientation(this.displayRotation);
    Camera.Parameters localParameters = camera.getParameters();
    List localList = localParameters.getSupportedFocusModes();
    if ((localList != null) && (((List)localList).contains("continuous-picture")))
      localParameters.setFocusMode("continuous-picture");
    localParameters.setRotation(this.displayRotation);
    camera.setParameters(localParameters);
  }
}
