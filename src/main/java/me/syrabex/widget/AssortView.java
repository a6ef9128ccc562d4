/*
 * Draws a vertical strip of index letters and reports which letter the finger is on. The touch Y
 * position is mapped to an index into letters, which becomes selectedIndex. onDraw draws the
 * selected letter larger and in a highlight colour. The listener is told about each new selection,
 * and about the release when the touch ends or leaves the strip.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Button;

public class AssortView extends Button {
	private String[] letters = {"?", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
        "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	private Paint paint = new Paint();
	private int selectedIndex = -1;
	private OnTouchAssortListener listener;
	private DisplayMetrics displayMetrics;

	public AssortView(Context context) {
		super(context);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public AssortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public interface OnTouchAssortListener {
		void onAssortSelected(String string);

		void onAssortReleased();
	}

	public void setOnTouchAssortListener(OnTouchAssortListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each of the 28 letters gets an equal integer band. For example, a height of 560 gives 20
		// px per letter, and any remainder pixels stay empty at the bottom.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.parseColor("#717171"));
			paint.setTextSize((int) (10 * displayMetrics.density));
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#FF488B"));
				paint.setFakeBoldText(true);
				paint.setTextSize((int) (30 * displayMetrics.density));
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The text baseline sits at the bottom of band i, so with 20 px bands the letter at
			// index 2 is drawn at y = 60.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The reset clears the highlight settings, so the loop sets colour, size and typeface
			// again for the next letter.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		/** 判断是否越过了界限，否则会出现数组越界异常 */
		int index = (int) (event.getY() / getHeight() * letters.length);
		// Y maps proportionally onto the letters. For example, y = 100 on a height of 560 gives
		// (int)(100 / 560 * 28) = 5, which is "D". An index outside 0..27 clears the selection and
		// reports a release.
		if (index >= 0 && index < letters.length) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					selectedIndex = index;
					if (listener != null) {
						listener.onAssortSelected(letters[selectedIndex]);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// During a move the listener is called only when the finger crosses into
					// another band, not on every move event.
					if (selectedIndex != index) {
						selectedIndex = index;
						if (listener != null) {
							listener.onAssortSelected(letters[selectedIndex]);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					if (listener != null) {
						listener.onAssortReleased();
					}
					selectedIndex = -1;
					break;
				default:
					break;
			}
		} else {
			selectedIndex = -1;
			if (listener != null) {
				listener.onAssortReleased();
			}
		}
		// The redraw is requested for every event, and returning true consumes each one.
		invalidate();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
