/*
 * TextWatcher that removes every space from the watched EditText after each edit and then moves
 * the cursor to the end.
 */
package me.syrabex.view.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SpaceStrippingWatcher implements TextWatcher
{
	final MDDetaileActivity activity;
	private final EditText editText;

	SpaceStrippingWatcher(MDDetaileActivity detailActivity, EditText editText)
	{
		super();
		activity = detailActivity;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// The watcher acts only when a space is present. The setText below triggers this watcher
		// again, and that second pass finds no space and stops.
		if (editText.getText().toString().contains(" "))
		{
			editText.setText(editText.getText().toString().replaceAll(" ", ""));
			// setText resets the cursor, so it is placed after the last character instead of where
			// the space was.
			editText.setSelection(editText.getText().toString().length());
		}
	}
}
