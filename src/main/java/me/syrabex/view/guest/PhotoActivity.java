/*
 * Shows one picked picture, using its decoded bitmap or, when that entry is null, loading the
 * image from its path. Deleting removes the entry at the same position from both
 * ImageUtils.bitmaps and ImageUtils.selectedPaths, lowers pickedCount and reports RESULT_OK so the
 * caller can redraw.
 */
package me.syrabex.view.guest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 预览一张已选的图片（extra "ID" 为它的位置），可以把它从已选图片中删除
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {

	int position;
	ImageView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);
		// A missing extra gives 0, the first picture; the position must exist in both collections.
		position = getIntent().getIntExtra("ID", 0);

		photoView = (ImageView) findViewById(R.id.photo);
		if (ImageUtils.bitmaps.get(position) != null) {
			photoView.setImageBitmap(ImageUtils.bitmaps.get(position));
		} else {
			displayImage(ImageUtils.selectedPaths.get(position), photoView);
		}
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_del).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_del:
			// Both collections are read at the same position, so both removals are needed to keep
			// them matched.
			ImageUtils.bitmaps.remove(position);
			ImageUtils.selectedPaths.remove(position);
			ImageUtils.pickedCount--;
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
