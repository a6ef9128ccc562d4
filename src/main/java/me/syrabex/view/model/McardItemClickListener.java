/*
 * Opens an editor for one card slot unless a drag is in progress. A slot whose tag holds an image
 * path goes to EditMcardActivity with its size and any saved matrix. An empty slot goes to
 * SelectMcardsActivity to pick a photo.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.view.View;

import me.syrabex.model_client.R;

class McardItemClickListener implements View.OnClickListener {

	final MakeMcardActivity activity;
	
	private final int index;
	
	McardItemClickListener(MakeMcardActivity activity, int index){
		this.activity=activity;
		this.index=index;
	}

	@Override
	public void onClick(View v) {
		if (!activity.dragging) {
			if (((String) v.getTag()) != null) {
				Intent i = new Intent(activity, EditMcardActivity.class);
				i.putExtra("ImgPath", (String) v.getTag());
				i.putExtra("w", v.getWidth());
				i.putExtra("h", v.getHeight());
				// The float array stored under tag_first is sent only when the slot has one.
				if (v.getTag(R.id.tag_first) != null){
					i.putExtra("matrix", (float[]) v.getTag(R.id.tag_first));
				}
				
				// pendingPicIndex lets the result for request code 0x14d be applied to this slot.
				activity.pendingPicIndex = index;
				activity.startActivityForResult(i, 0x14d);
			} else {
				Intent i = new Intent(activity, SelectMcardsActivity.class);
				i.putExtra("change", 2);
				i.putExtra("w", v.getWidth());
				i.putExtra("h", v.getHeight());

				activity.pendingPicIndex = index;
				activity.startActivityForResult(i, 0x14d);
			}
		}
	}

}
