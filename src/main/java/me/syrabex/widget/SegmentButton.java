/*
 * Horizontal segmented control built from plain Buttons. The attribute constructor reads two
 * colours and a ';'-separated title string, then createButtons adds one Button per title with the
 * first styled as selected. Each button carries its index as its tag; onClick restyles every
 * segment by comparing tags, records selectedIndex and notifies the listener. selectSegment
 * changes the selection from code and hands most counts to onClick. The Context-only constructor
 * builds no buttons.
 */
package me.syrabex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.syrabex.model_client.R;

@SuppressLint("Recycle")
public class SegmentButton extends LinearLayout implements View.OnClickListener {
	public interface OnSegmentSelectedListener {
		public void onSegmentSelected(int index, Button button);
	}

	private Context context;

	private String itemsText;

	private int segmentCount;

	private String[] titles;
	private int selectedTextColor;
	private int normalTextColor;
	private float textSize;
	/**
	 * Filled in segment order, so a list index equals the tag set on that button.
	 */
	public ArrayList<Button> buttons = new ArrayList<Button>();

	/**
	 * Starts as a no-op, so the selection paths call it without a null check.
	 */
	public OnSegmentSelectedListener listener = new OnSegmentSelectedListener() {
		public void onSegmentSelected(int index, Button button) {

		}
	};

	private int selectedIndex = 0;

	public SegmentButton(Context context) {
		super(context);
		this.context = context;
	}

	public SegmentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes are read by index within the styleable: 1 is the selected colour, 2 the
		// normal colour and 3 the titles, while text size is fixed at 14.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentButton);
		selectedTextColor = a.getColor(1,
				Color.WHITE);
		normalTextColor = a.getColor(2,
				Color.parseColor("#fe718c"));
		textSize = 14f;
		itemsText = a.getString(3);
		if (itemsText != null && !"".equals(itemsText)) {
			// Example: "Day;Week;Month" gives three segments; an empty or absent string gives
			// none.
			titles = itemsText.split(";");
			if (titles != null) {
				segmentCount = titles.length;
			} else {
				segmentCount = 0;
			}
		} else {
			segmentCount = 0;
		}

		createButtons();
	}
	public void setOnCheckedChangeListener(OnSegmentSelectedListener listener){
		this.listener = listener;
	}

	private void createButtons() {
		buttons = new ArrayList<Button>();
		// A single segment gets its own full-size drawable. Otherwise each button has zero width
		// and weight 1, so all of them share the width equally.
		if (segmentCount == 1) {
			Button button = new Button(context);
			button.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.segment_sigle));
			button.setTextSize(textSize);
			button.setTextColor(selectedTextColor);
			button.setPadding(0, 0, 0, 0);
			button.setGravity(Gravity.CENTER);
			button.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			button.setTag(0);
			this.addView(button);
			button.setOnClickListener(this);
			buttons.add(button);
		} else {
			for (int i = 0; i < segmentCount; i++) {
				Button button = new Button(context);
				// Position picks the left, middle or right drawable; the first starts pressed,
				// matching selectedIndex 0.
				if (i == 0) {
					button.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.segment_left_press));
					button.setTextColor(selectedTextColor);
				} else if (i == segmentCount - 1) {
					button.setBackgroundDrawable(context
							.getResources()
							.getDrawable(R.drawable.segment_right_normal));
					button.setTextColor(normalTextColor);
				} else {
					button.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.segment_middle_normal));
					button.setTextColor(normalTextColor);
				}
				button.setTextSize(textSize);
				button.setPadding(0, 0, 0, 0);
				button.setGravity(Gravity.CENTER);
				button.setLayoutParams(new LayoutParams(0,
						LayoutParams.FILL_PARENT, 1));
				button.setTag(i);
				this.addView(button);
				button.setOnClickListener(this);
				buttons.add(button);
			}
		}
		// Titles are applied after all buttons exist, with titles[j] and buttons index j lining up
		// one to one.
		for (int j = 0; j < segmentCount; j++) {
			buttons.get(j).setText(titles[j]);
		}

	}

	public int getPosition() {
		return selectedIndex;
	}

	@Override
	public void onClick(View view) {
		// The segment whose index matches the clicked view's tag gets the press drawable and
		// selected colour, and the rest get their normal look. The listener fires inside the loop,
		// so segments after the chosen one still show their old style when it runs.
		for (int i = 0; i < segmentCount; i++) {
			if (i == 0) {
				if ((Integer) view.getTag() == i) {
					buttons.get(i).setBackgroundDrawable(
							context.getResources().getDrawable(
									R.drawable.segment_left_press));
					buttons.get(i).setTextColor(selectedTextColor);
					selectedIndex = i;
					listener.onSegmentSelected(i, buttons.get(i));
				} else {
					buttons.get(i)
					.setBackgroundDrawable(
							context.getResources().getDrawable(
									R.drawable.segment_left_normal));
					buttons.get(i).setTextColor(normalTextColor);
				}
			} else if (i == segmentCount - 1) {
				if ((Integer) view.getTag() == i) {
					buttons.get(i)
					.setBackgroundDrawable(
							context.getResources().getDrawable(
									R.drawable.segment_right_press));
					buttons.get(i).setTextColor(selectedTextColor);
					selectedIndex = i;
					listener.onSegmentSelected(i, buttons.get(i));
				} else {
					buttons.get(i).setBackgroundDrawable(
							context.getResources().getDrawable(
									R.drawable.segment_right_normal));
					buttons.get(i).setTextColor(normalTextColor);
				}
			} else {
				if ((Integer) view.getTag() == i) {
					buttons.get(i).setBackgroundDrawable(
							context.getResources().getDrawable(
									R.drawable.segment_middle_press));
					buttons.get(i).setTextColor(selectedTextColor);
					selectedIndex = i;
					listener.onSegmentSelected(i, buttons.get(i));
				} else {
					buttons.get(i).setBackgroundDrawable(
							context.getResources().getDrawable(
									R.drawable.segment_middle_normal));
					buttons.get(i).setTextColor(normalTextColor);
				}
			}
		}
	}

	public void selectSegment(int index) {
		// With one segment only index 0 is accepted, and it notifies without restyling anything.
		if (segmentCount == 1) {
			if (index == 0) {
				listener.onSegmentSelected(index, buttons.get(0));
				selectedIndex = 0;
			}
			return;
		}
		// Counts other than 1 and 2 go through onClick after a range check, so out-of-range
		// indexes are ignored.
		if (segmentCount != 2) {
			if (index >= 0 && index < segmentCount) {
				onClick(buttons.get(index));
			}
			return;
		}
		// Two segments are restyled here directly. The listener runs before selectedIndex changes,
		// so getPosition inside it still returns the old index.
		if (index == 0) {
			listener.onSegmentSelected(index, buttons.get(0));

			buttons.get(1).setBackgroundDrawable(
					context.getResources().getDrawable(
							R.drawable.segment_right_normal));
			buttons.get(1).setTextColor(normalTextColor);

			buttons.get(0).setBackgroundDrawable(
					context.getResources().getDrawable(
							R.drawable.segment_left_press));
			buttons.get(0).setTextColor(selectedTextColor);
			selectedIndex = 0;
		} else if (index == 1) {
			listener.onSegmentSelected(index, buttons.get(1));

			buttons.get(0).setBackgroundDrawable(
					context.getResources().getDrawable(
							R.drawable.segment_left_normal));
			buttons.get(0).setTextColor(normalTextColor);

			buttons.get(1).setBackgroundDrawable(
					context.getResources().getDrawable(
							R.drawable.segment_right_press));
			buttons.get(1).setTextColor(selectedTextColor);
			selectedIndex = 1;
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside the created buttons.
	 */
	public Button getButton(int i)
	{
		return buttons.get(i);
	}
}
