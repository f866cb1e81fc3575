/*
 * Vertical letter index. onDraw splits the view's height into one equal slot per LETTERS entry.
 * dispatchTouchEvent maps the finger's y to a slot, reports each newly entered letter to the
 * listener and echoes it in the optional textDialog. The choose field ties the two together: it
 * holds the highlighted slot, or -1 when none is highlighted.
 */
package com.zalrevik.qunina.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：按下或滑动到某个字母时回调，并在中间显示该字母
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;

	private TextView textDialog;

	private int choose = -1;

	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 540 gives 20 px slots (integer division), a text size of 14 and a
		// first baseline at 16, which is 20% above the slot's bottom.
		int singleHeight = getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(singleHeight * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			// The x position is the view's centre minus half the letter's width, so each letter is
			// centred horizontally.
			float x = getWidth() / 2 - paint.measureText(LETTERS[i]) / 2;
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: y = 100 on a 540 px bar gives 100 / 540 * 27 = 5.0, index 5, "F". The cast
		// truncates toward zero, so a touch just above the top still gives 0.
		int letterIndex = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			// Clearing the choice on release lets the same letter fire again on the next touch.
			choose = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
		} else {
			setBackgroundColor(Color.parseColor("#40000000"));
			// Fires only when the letter changes, so moving within one slot reports nothing;
			// indexes below or past the bar are ignored.
			if (letterIndex != choose && letterIndex >= 0 && letterIndex < LETTERS.length) {
				choose = letterIndex;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[letterIndex]);
				}
				if (textDialog != null) {
					textDialog.setText(LETTERS[letterIndex]);
					textDialog.setVisibility(View.VISIBLE);
				}
			}
		}
		invalidate();
		// Consuming every event keeps the move stream coming to this view.
		return true;
	}

}
