/*
 * Lets the user pick a model-card style from the card list held in the shared AppState city
 * config. loadCards adds one tappable thumbnail per usable card, highlights the first one and
 * posts its ID to the handler. selectCard records the chosen ID and its PicNum and loads that
 * card's large image. The finish button forwards both values to SelectMcardsActivity as "num" and
 * "cardIndex"; if no card was ever selected, both are still 0.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.model.main.entities.ModelCard;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

public class SelectMcardStyleActivity extends BaseActivity implements OnClickListener {
	Handler handler = new SelectStyleHandler(this);
	ViewGroup bodyContainer;
	ImageView selectedView;
	ImageView bigImageView;
	/**
	 * ID of the selected card and its PicNum, the two values the finish button forwards; both stay
	 * 0 until selectCard runs.
	 */
	int cardId = 0;
	int picNum = 0;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_mcardstyle);
		imageLoader = ImageLoader.getInstance();
		// Images are cached on disc but not in memory and decoded as RGB_565, and a stub, an empty
		// URL or a failed load all show the same blank drawable.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white).showImageOnFail(R.drawable.empty_white).cacheInMemory(false)
				.cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();
		loadCards();
	}

	private static View getContentRoot(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void loadCards() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_finish).setOnClickListener(this);
		bigImageView = (ImageView) findViewById(R.id.iv_big_image);
		List<ModelCard> cards = AppState.getInstance().citysConfig.modelcards;
		LinearLayout llNotice = (LinearLayout) findViewById(R.id.ll_select);
		bodyContainer = (ViewGroup) findViewById(R.id.boby);
		for (ModelCard card : cards) {
			// Cards without an ID or a small image URL get no thumbnail, so they can never be
			// selected from this screen.
			if (card == null || card.ID == null || card.SmallUrl == null)
				continue;
			ImageView iv = new ImageView(this);
			int ID = card.ID;
			// Size scales with the density from dm plus a fixed 3 px for the padding: at density
			// 2.0 a thumbnail is 171 x 127 px, with 12 px top and bottom margins and 6 px side
			// margins.
			int width = (int) (84 * dm.density + 3);
			int height = (int) (62 * dm.density + 3);
			LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(width, height);
			ivLp.bottomMargin = (int) (6 * dm.density);
			ivLp.topMargin = (int) (6 * dm.density);
			ivLp.leftMargin = (int) (3 * dm.density);
			ivLp.rightMargin = (int) (3 * dm.density);

			iv.setPadding(3, 3, 3, 3);
			iv.setScaleType(ScaleType.FIT_XY);

			// The 3 px padding lets the background colour show as a frame, so the transparent
			// background leaves unselected thumbnails unframed.
			iv.setBackgroundColor(Color.argb(0, 0, 0, 0));
			// the first card starts out selected
			if (selectedView == null) {
				iv.setBackgroundColor(Color.rgb(255, 72, 139));
				selectedView = iv;
				// selectedView is set just above, so only the first usable card reaches this send;
				// its ID travels in arg1 of message 0.
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = ID;
				handler.sendMessage(msg);
			}
			ImageLoader.getInstance().displayImage(card.SmallUrl, iv, displayOptions);
			iv.setOnClickListener(new StyleClickListener(this, iv, ID));
			llNotice.addView(iv, ivLp);

		}
	}

	/**
	 * Finds the card whose ID equals cardId by a linear scan of the config list, then shows its
	 * large image in bigImageView.
	 */
	void selectCard(int cardId) {
		this.cardId = cardId;
		List<ModelCard> cards = AppState.getInstance().citysConfig.modelcards;
		ModelCard targetCard = null;
		for (ModelCard card : cards) {
			if (card != null && card.ID != null && card.ID == cardId) {
				targetCard = card;
				break;
			}
		}
		picNum = targetCard.PicNum;
		ImageLoader.getInstance().displayImage(targetCard.BigUrl, bigImageView, displayOptions);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back returns RESULT_CANCELED with an empty intent to whoever started this screen.
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			break;
		case R.id.btn_finish:
			Intent intent = new Intent(this, SelectMcardsActivity.class);
			intent.putExtra("num", picNum);
			intent.putExtra("cardIndex", cardId);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
