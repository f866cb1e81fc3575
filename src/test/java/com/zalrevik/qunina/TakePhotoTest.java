/*
 * Robolectric tests of TakePhotoActivity, opened for a result from the home screen's 拍照 entry. The
 * DeviceCamera shadow works like this: startPreview records the shadow in the static opened field,
 * and takePicture keeps the JPEG callback instead of calling it, so the test decides when a shot
 * arrives. The first test feeds the fake surface to the activity's holder callbacks, which gets a
 * camera previewing. It then shoots and checks that the bytes reach FILEPATH and that the result
 * is RESULT_OK. The second test never creates a surface and leaves by the back button.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.ui.TakePhotoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

public class TakePhotoTest extends AppTest {

	/** Robolectric's camera, which like a device hands the JPEG to the picture callback later, when the test says. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * Static, so it outlives a test; the shot test sets it to null first so a shadow left over
		 * from an earlier run cannot satisfy its checks.
		 */
		static DeviceCamera opened;
		/**
		 * The real Camera this shadow stands behind; the test passes it back to onPictureTaken as
		 * the camera argument.
		 */
		@RealObject Camera camera;
		/**
		 * Null until takePicture runs and never cleared afterwards, so one shadow can take only
		 * one picture.
		 */
		Camera.PictureCallback jpeg;

		@Implementation
		protected void startPreview() {
			// The super call keeps ShadowCamera's own previewing state, which the test reads
			// through isPreviewing().
			super.startPreview();
			opened = this;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			if (this.jpeg != null) {
				throw new RuntimeException("takePicture failed");
			}
			// The shutter and raw callbacks are dropped and never called.
			this.jpeg = jpeg;
		}
	}

	/** The home screen's 拍照 entry, which asks TakePhotoActivity for a result with FILEPATH. */
	static TakePhotoActivity openCamera(MainActivity main) {
		openEntry(main, "拍照");
		ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(TakePhotoActivity.class.getName(), asked.intent.getComponent().getClassName());
		return next(main, TakePhotoActivity.class);
	}

	@Test
	@Config(shadows = DeviceCamera.class)
	public void aShotIsWrittenToFilePathAndReturnsOk() throws Exception {
		DeviceCamera.opened = null;
		MainActivity main = startLoggedIn("13800000000");
		TakePhotoActivity camera = openCamera(main);
		String path = camera.getIntent().getStringExtra("FILEPATH");
		assertTrue(path.startsWith(FBConstants.TEMP_SAVEDIR + "/"));

		// Robolectric creates no real surface, so the test calls surfaceCreated on every callback
		// the activity registered on the fake holder.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Null here means startPreview never ran, and the next line then fails with a
		// NullPointerException.
		DeviceCamera device = DeviceCamera.opened;
		assertTrue(device.isPreviewing());
		assertEquals(holder, device.getPreviewDisplay());

		// The camera key starts the shot; the click that follows lands while the JPEG is still
		// undelivered.
		camera.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		click(camera, R.id.takepicture); // pressed while the key's shot is being taken
		assertNotNull(device.jpeg);
		// JPEG start and end markers around three filler bytes; the file must end up holding
		// exactly these seven bytes.
		byte[] shot = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 };
		device.jpeg.onPictureTaken(shot, device.camera);
		assertArrayEquals(shot, Files.readAllBytes(new File(path).toPath()));
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
	}

	@Test
	public void theBackButtonLeavesWithoutACamera() throws Exception {
		MainActivity main = startLoggedIn("13800000000");
		TakePhotoActivity camera = openCamera(main);
		// no surface, so no camera was opened, as when the camera fails
		click(camera, R.id.takepicture);
		// With no camera open, the take-picture button must not close the screen.
		assertFalse(camera.isFinishing());
		click(camera, R.id.backButton);
		assertTrue(camera.isFinishing());
		// RESULT_CANCELED is also the code an activity has when setResult is never called, so this
		// check passes either way.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
	}
}
