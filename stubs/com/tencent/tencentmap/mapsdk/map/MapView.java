/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.map.MapView. There are no map tiles: the view
 * draws a marker in its middle and the centre's coordinates under it.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	GeoPoint center;
	int zoom = 15;
	private final MapController controller = new MapController(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		paint.setColor(Color.RED);
		canvas.drawCircle(x, y, 12, paint);
		if (center != null) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(28);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(center.toString(), x, y + 48, paint);
		}
	}
}
