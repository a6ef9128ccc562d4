package me.syrabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 
 * A reference RadioGroup class for horizontal, vertical or custom radio group.
 * Inherites from {@link android.widget.LinearLayout}. It solved the problem
 * that radio group can not contain any other views. Radio button and its
 * container should be set up as
 * 
 * <pre>
 * &lt;[RadioGroupContainer] 
 *     &lt;RadioButton android:id=&quot;@+id/radioButton1&quot; /&gt;
 * &lt;/RadioGroupContainer&gt;
 * </pre>
 * 
 * 
 * Have a look at {@link OnCheckedIdChangeListener}.
 * 
 * 
 */
public class MyRadioGroup extends LinearLayout {

	/**
	 * Built from code the group is vertical. Built from XML, the orientation comes from the
	 * attributes.
	 */
	public MyRadioGroup(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setupListeners();
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListeners();
	}

	/**
	 * Runs in both constructors so the dispatcher is in place before any child is added.
	 */
	private void setupListeners() {
		checkedChangeListener = new CheckedChangeListener();
		hierarchyListener = new HierarchyChangeDispatcher();
		// Calls super so the dispatcher itself is installed. This class's own override only
		// records a delegate.
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		// Keeps the dispatcher installed and forwards its callbacks to the given listener.
		hierarchyListener.delegate = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// checks the appropriate radio button as requested in
		// the XML file
		if (checkedId != -1) {
			// checkedId may already have been set by addView during inflation. updating silences
			// CheckedChangeListener while the button is checked, then setCheckedId notifies the
			// listener.
			updating = true;
			setButtonChecked(checkedId, true);
			updating = false;
			setCheckedId(checkedId);
		}
	}

	/**
	 * add views to RadioGroup. Firstly will check whether the RadioGroup has a
	 * RadioButton as child. If there is a RadioButton and it is set to be
	 * checked, the curently checked button if any will be uncheck and
	 * <code>checkedId</code> will be notified to change. Other conditions will
	 * be treated as normal.
	 * 
	 * @param child
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Runs before super.addView, so setButtonChecked can only reach buttons already in the
		// group. When several checked buttons are added, the last one added wins.
		if (child instanceof RadioButton) {
			final RadioButton button = (RadioButton) child;
			// hashCode supplies an id when none is set, because checkedId and every lookup go by
			// id.
			if (button.getId() == View.NO_ID) {
				// the button should have an ID
				button.setId(button.hashCode());
			}
			if (button.isChecked()) {
				updating = true;
				if (checkedId != -1) {
					setButtonChecked(checkedId, false);
				}
				updating = false;
				setCheckedId(button.getId());
			}
		} else if (child instanceof ViewGroup) {
			// For a container, only the one button that findRadioButton returns is considered.
			final RadioButton button = findRadioButton((ViewGroup) child);
			if (button != null && button.isChecked()) {
				updating = true;
				if (checkedId != -1) {
					setButtonChecked(checkedId, false);
				}
				updating = false;
				setCheckedId(button.getId());
			}
		}
		super.addView(child, index, params);
	}

	/**
	 * find RadioButton in a {@link ViewGroup} (usually direct child of
	 * RadioGroup). This method implements Depth-First Search algorithm;
	 * 
	 * @param button
	 * @return RadioButton that in the level. <code>null</code> if no
	 *         radiobutton is found.
	 */
	public RadioButton findRadioButton(ViewGroup button) {
		// Scans children in order and keeps the last match, so a later child, direct or nested,
		// replaces an earlier one. Returns null when no button is found.
		RadioButton rbb = null;
		int count = button.getChildCount();
		for (int i = 0; i < count; i++) {
			if (button.getChildAt(i) instanceof RadioButton) {
				rbb = (RadioButton) button.getChildAt(i);
			} else if (button.getChildAt(i) instanceof ViewGroup) {
				RadioButton nested = findRadioButton((ViewGroup) button.getChildAt(i));
				if (nested != null) {
					rbb = nested;
				}
			}
		}
		return rbb;
	}

	/**
	 * <p>
	 * Sets the selection to the radio button whose identifier is passed in
	 * parameter. Using -1 as the selection identifier clears the selection;
	 * such an operation is equivalent to invoking {@link #clearCheck()}.
	 * </p>
	 * 
	 * @param id
	 *            the unique id of the radio button to select in this group
	 * 
	 * @see #getCheckedRadioButtonId()
	 * @see #clearCheck()
	 */
	public void check(int id) {
		// Checking the current id again returns without notifying. -1 always goes through and
		// notifies, even when nothing was checked.
		if (id != -1 && (id == checkedId)) {
			return;
		}

		updating = true;
		if (checkedId != -1) {
			setButtonChecked(checkedId, false);
		}
		if (id != -1) {
			setButtonChecked(id, true);
		}
		updating = false;

		setCheckedId(id);
	}

	/**
	 * Notifies on every call, including when id equals the current one.
	 */
	private void setCheckedId(int id) {
		checkedId = id;
		if (checkedListener != null) {
			checkedListener.onCheckedIdChanged(this, checkedId);
		}
	}

	private void setButtonChecked(int id, boolean checked) {
		// Searches this whole subtree. An id that is not found, or does not belong to a
		// RadioButton, is ignored.
		View radioButton = this.findViewById(id);
		if (radioButton != null && radioButton instanceof RadioButton) {
			((RadioButton) radioButton).setChecked(checked);
		}
	}

	/**
	 * <p>
	 * Returns the identifier of the selected radio button in this group. Upon
	 * empty selection, the returned value is -1.
	 * </p>
	 * 
	 * @return the unique id of the selected radio button in this group
	 * 
	 * @see #check(int)
	 * @see #clearCheck()
	 */
	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	/**
	 * <p>
	 * Clears the selection. When the selection is cleared, no radio button in
	 * this group is selected and {@link #getCheckedRadioButtonId()} returns
	 * -1.
	 * </p>
	 * 
	 * @see #check(int)
	 * @see #getCheckedRadioButtonId()
	 */
	public void clearCheck() {
		check(-1);
	}

	/**
	 * <p>
	 * Register a callback to be invoked when the checked radio button changes
	 * in this group.
	 * </p>
	 * 
	 * @param listener
	 *            the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
		checkedListener = listener;
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	/**
	 * sub-class can overwrite this method and implemented <code>RadioLayoutParams</code>
	 * class.
	 * @param attrs
	 * @return {@link android.widget.LinearLayout.LayoutParams}
	 */
	public RadioLayoutParams createLayoutParams(AttributeSet attrs) {
		return new RadioLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type fail this check, and ViewGroup then converts them with
		// generateLayoutParams(ViewGroup.LayoutParams) before adding the child.
		return p instanceof RadioLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new RadioLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * <p>
	 * This set of LayoutParams is a straightforward specialization of
	 * LayoutParams for RadioGroup.
	 * </p>
	 *
	 */
	public static class RadioLayoutParams extends LinearLayout.LayoutParams {

		public RadioLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public RadioLayoutParams(int width, int height) {
			super(width, height);
		}

		public RadioLayoutParams(int width, int height, float initWeight) {
			super(width, height, initWeight);
		}

		public RadioLayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public RadioLayoutParams(MarginLayoutParams source) {
			super(source);
		}

		/**
		 * <p>
		 * Fixes the layout_height attribute by falling back to WRAP_CONTENT
		 * instead of MATCH_PARENT.
		 * </p>
		 */
		@Override
		protected void setBaseAttributes(TypedArray a, int widthAttr,
				int heightAttr) {
			// Width also falls back to WRAP_CONTENT, so a child in XML may omit either attribute.
			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = WRAP_CONTENT;
			}
			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				// Set to wrap_content by default instead of
				// match_parent as in LinearLayout's version
				height = WRAP_CONTENT;
			}
		}

	}

	private OnCheckedIdChangeListener checkedListener;

	// holds the checked id; the selection is empty by default
	private int checkedId = -1;
	// tracks children radio buttons checked state
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	// when true, checkedChangeListener discards events
	private boolean updating = false;
	private HierarchyChangeDispatcher hierarchyListener;

	/**
	 * <p>
	 * Interface definition for a callback to be invoked when the checked
	 * radio button changed in this group.
	 * </p>
	 */
	public interface OnCheckedIdChangeListener {
		/**
		 * <p>Called when the checked radio button has changed. When the
		 * selection is cleared, checkedId is -1.</p>
		 * 
		 * @param group the group in which the checked radio button has changed
		 * @param checkedId the unique identifier of the newly checked radio button
		 */
		public void onCheckedIdChanged(MyRadioGroup group, int checkedId);
	}

	/**
	 * <p>
	 * Listener to attach the check listener to added children and detach it
	 * from removed children, add the id to new child if needed. This class
	 * can also be delegated to call other listeners.
	 * </p>
	 *
	 */
	private class HierarchyChangeDispatcher
			implements
				OnHierarchyChangeListener {
		/*
		 * (non-Javadoc)
		 * @see
		 * android.view.ViewGroup.OnHierarchyChangeListener#onChildViewAdded(
		 * android.view.View, android.view.View)
		 */
		@Override
		public void onChildViewAdded(View parent, View child) {
			if (parent == MyRadioGroup.this) {
				// Setting this listener replaces any OnCheckedChangeListener the button already
				// had.
				if (child instanceof RadioButton) {
					if (child.getId() == View.NO_ID) {
						// the button should have an ID
						child.setId(child.hashCode());
					}
					// listen for button's click listener
					((RadioButton) child)
							.setOnCheckedChangeListener(checkedChangeListener);
				} else if (child instanceof ViewGroup) {
					// get the direct radiobutton in viewgroup
					RadioButton button = findRadioButton((ViewGroup) child);
					// Only the button findRadioButton returns is wired. Other buttons inside the
					// same container are not tracked.
					if (button != null) {
						if (button.getId() == View.NO_ID) {
							// the button should have an ID
							button.setId(button.hashCode());
						}
						// listen for button's click listener
						button.setOnCheckedChangeListener(checkedChangeListener);
					}
				}
			}

			// The delegate is called after this group's own handling.
			if (delegate != null) {
				delegate.onChildViewAdded(parent, child);
			}
		}


		/*
		 * (non-Javadoc)
		 * @see
		 * android.view.ViewGroup.OnHierarchyChangeListener#onChildViewRemoved
		 * (android.view.View, android.view.View)
		 */
		@Override
		public void onChildViewRemoved(View parent, View child) {
			if (parent == MyRadioGroup.this) {
				// Detached so that a removed button no longer changes the group's selection.
				if (child instanceof RadioButton) {
					((RadioButton) child).setOnCheckedChangeListener(null);
				} else if (child instanceof ViewGroup) {
					RadioButton button = findRadioButton((ViewGroup) child);
					if (button != null) {
						button.setOnCheckedChangeListener(null);
					}
				}
			}
			
			if (delegate != null) {
				delegate.onChildViewRemoved(parent, child);
			}
		}

		private OnHierarchyChangeListener delegate;
	
	}

	/**
	 * <p>
	 * A {@link android.widget.CompoundButton.OnCheckedChangeListener}
	 * that unchecks the previously checked button when another button
	 * gets checked. It is used instead of Radio button's default listener
	 * because the layout hierarchy has been changed.
	 * </p>
	 * 
	 *
	 */
	private class CheckedChangeListener
			implements
				CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Skips changes made by this class itself while updating is true. This also stops the
			// unchecking below from re-entering.
			if (updating) {
				return;
			}

			updating = true;
			if (checkedId != -1) {
				setButtonChecked(checkedId, false);
			}
			updating = false;

			// The button that fired becomes the checked id, and the listener is notified.
			int id = buttonView.getId();
			setCheckedId(id);
		}
	}
}
