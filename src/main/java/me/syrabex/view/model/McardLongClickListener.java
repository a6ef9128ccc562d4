/*
 * Starts dragging a card slot on a long press. It vibrates briefly, snapshots the slot view into a
 * bitmap, shows that bitmap as a drag view at the slot's row and column, and records the dragging
 * state.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.view.View;

class McardLongClickListener implements View.OnLongClickListener {
	
	final MakeMcardActivity activity;
	
	private final View view;
	private final int row;
	private final int column;
	private final int type;
	
	McardLongClickListener(MakeMcardActivity activity, View view, int row, int column, int type){
		this.activity=activity;
		this.view=view;
		this.row=row;
		this.column=column;
		this.type=type;
	}

	@Override
	public boolean onLongClick(View v) {
		
		activity.vibrator.vibrate(50);
		
		view.setDrawingCacheEnabled(true);
		// The bitmap is copied before destroyDrawingCache, so the snapshot stays valid after the
		// cache is freed.
		Bitmap drawCache = Bitmap.createBitmap(view.getDrawingCache());
		view.destroyDrawingCache();

		activity.showDragView(drawCache, row,
				column, (String) v.getTag());
		// While dragging is set, the slot click handler does not open an editor.
		activity.dragging = true;
		activity.dragSlot = type;
		return true;
	}

}
