/*
 * Full-screen camera capture that writes one JPEG-byte picture to the path given in the "FILEPATH"
 * extra and returns RESULT_OK. The SurfaceCallback opens the camera when the preview surface
 * exists and releases it when the surface goes. The on-screen buttons and the hardware camera key
 * both trigger takePicture, guarded by isTake so that only one capture is in flight.
 * MyPictureCallback saves the bytes, which finishes the activity.
 */
package com.zalrevik.qunina.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoActivity extends BaseActivity {
	private Camera camera;
	private Camera.AutoFocusCallback mAutoFocusCallback;
	private Camera.Parameters parameters = null;

	static String filePath;
	Bundle bundle = null;
	/**
	 * Latches to true once a capture starts and is reset only when saving fails, so repeated taps
	 * or key presses cannot start a second capture.
	 */
	private Boolean isTake = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takephoto);
		filePath = getIntent().getStringExtra("FILEPATH");
		// After a successful focus, this clears any one-shot preview callback; it changes nothing
		// when focus fails.
		mAutoFocusCallback = new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if (success) {
					camera.setOneShotPreviewCallback(null);
				}
			}
		};
		SurfaceView surfaceView = (SurfaceView) this
				.findViewById(R.id.surfaceView);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
	}

	public void btnOnclick(View v) {
		// Camera actions run only while a camera is open; the back button works even when the
		// camera failed to open.
		if (camera != null || v.getId() == R.id.backButton) {
			switch (v.getId()) {
			case R.id.takepicture:
				if (!isTake) {
					camera.takePicture(null, null, new MyPictureCallback());// 取景
					isTake = true;
				}
				break;
			case R.id.takeBgImageView:
				camera.autoFocus(mAutoFocusCallback);
				break;
			case R.id.backButton:
				finish();
				break;
			}
		}
	}

	/**
	 * A failure while saving is caught here and clears isTake, so the user can try again; on
	 * success saveToSDCard has already finished the activity.
	 */
	private final class MyPictureCallback implements PictureCallback {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				bundle = new Bundle();
				bundle.putByteArray("bytes", data);
				saveToSDCard(data);
				camera.startPreview();

			} catch (Exception e) {
				isTake = false;
				e.printStackTrace();
			}
		}
	};

	/**
	 * Writes the raw picture bytes to filePath, overwriting any existing file, and closes the
	 * stream even if the write fails. An IOException skips the result and finish, so the caller's
	 * catch handles it.
	 */
	public void saveToSDCard(byte[] data) throws IOException {
		File jpgFile = new File(filePath);
		FileOutputStream outputStream = new FileOutputStream(jpgFile);
		try {
			outputStream.write(data);
		} finally {
			outputStream.close();
		}
		Intent i = new Intent();
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		/**
		 * Opens the default camera, orients the preview for the current screen rotation, starts it
		 * and triggers a first autofocus; any failure leaves camera null or partly set up and only
		 * shows a message.
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				camera = Camera.open(); // 打开摄像头
				camera.setPreviewDisplay(holder); // 通过surfaceview显示取景画面
				camera.setDisplayOrientation(getPreviewDegree(TakePhotoActivity.this));
				camera.startPreview();
				camera.autoFocus(mAutoFocusCallback);
			} catch (Exception e) {
				e.printStackTrace();
				showMessage("打开相机失败");
			}
		}

		/**
		 * Releasing here and nulling the field makes btnOnclick and onKeyDown ignore input once
		 * the surface is gone.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
			if (camera == null) {
				break;
			}

			// Repeats of a held key are ignored, so holding the camera key takes one picture; the
			// event is still passed to the superclass.
			if (event.getRepeatCount() == 0 && !isTake) {
				camera.takePicture(null, null, new MyPictureCallback());
				isTake = true;
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps screen rotation to preview rotation, offset a quarter turn: ROTATION_0 gives 90,
	 * ROTATION_90 gives 0, ROTATION_180 gives 270 and ROTATION_270 gives 180. Any other value
	 * leaves 0.
	 */
	public static int getPreviewDegree(final Activity activity) {
		// 获得手机的方向
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degree = 0;
		// 根据手机的方向计算相机预览画面应该选择的角度
		switch (rotation) {
		case Surface.ROTATION_0:
			degree = 90;
			break;
		case Surface.ROTATION_90:
			degree = 0;
			break;
		case Surface.ROTATION_180:
			degree = 270;
			break;
		case Surface.ROTATION_270:
			degree = 180;
			break;
		}
		return degree;
	}
}
