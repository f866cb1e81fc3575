/*
 * Image view that fits, pinch-zooms, double-tap-zooms and pans its drawable. baseMatrix holds the
 * fit-to-view transform, and zoomMatrix holds the user's zoom and pan in screen coordinates;
 * applyMatrix composes the two into the image matrix. zoom tracks the current factor relative to
 * the fit and drives every decision. fitImage resets the zoom and pan whenever the layout or the
 * drawable changes.
 */
package com.zalrevik.qunina.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片：图片先缩放到完整显示，双指缩放（最大 maxZoom 倍），双击放大或还原，放大后可拖动；
 * 未放大时不拦截左右滑动，交给 ViewPager 翻页
 */
public class ZoomImageView extends ImageView {

	private float maxZoom = 3f;

	private float zoom = 1f;

	private final Matrix baseMatrix = new Matrix();

	/**
	 * Scale and pan applied after the fit; reset to identity whenever zoom returns to 1.
	 */
	private final Matrix zoomMatrix = new Matrix();

	private final PointF last = new PointF();

	private final ScaleGestureDetector scaleDetector;

	private final GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// When zoomed, the factor 1/zoom brings it back to 1; otherwise it doubles,
				// clamped to maxZoom.
				zoomBy(zoom > 1f ? 1f / zoom : 2f, e.getX(), e.getY());
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	private void fitImage() {
		Drawable d = getDrawable();
		// Before the first layout the size is 0, so fitting waits until onLayout calls again.
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// Example: a 1080x1920 view and a 2160x1080 image give min(0.5, 1.78) = 0.5. The image is
		// drawn at 1080x540 and shifted down (1920 - 540) / 2 = 690 px.
		float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		baseMatrix.setScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
				(getHeight() - d.getIntrinsicHeight() * scale) / 2);
		zoomMatrix.reset();
		zoom = 1f;
		applyMatrix();
	}

	private void zoomBy(float factor, float x, float y) {
		// The target is clamped to [1, maxZoom] and zoomMatrix is scaled by the ratio around the
		// focus point. Example: zoom 2, factor 2, maxZoom 3 gives target 3 and a ratio of 1.5.
		float target = Math.max(1f, Math.min(maxZoom, zoom * factor));
		zoomMatrix.postScale(target / zoom, target / zoom, x, y);
		zoom = target;
		if (zoom == 1f) {
			// Back at 1, the reset discards leftover pan, so the image returns exactly to its
			// fitted position.
			zoomMatrix.reset();
		}
		applyMatrix();
	}

	private void applyMatrix() {
		Matrix m = new Matrix(baseMatrix);
		// postConcat applies the zoom after the fit, so pinch focus points and drag offsets are in
		// view pixels.
		m.postConcat(zoomMatrix);
		setImageMatrix(m);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			last.set(event.getX(), event.getY());
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f && !scaleDetector.isInProgress()) {
			zoomMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
			last.set(event.getX(), event.getY());
			applyMatrix();
		}
		// Unzoomed single-finger touches let the parent intercept, so a pager can still swipe; a
		// zoom or a second finger keeps the touches here.
		getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
		return true;
	}

}
