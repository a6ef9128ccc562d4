/*
 * Lets the user lay out a model card: a row of card templates from the app's city config, an
 * editable card filled with the pictures chosen on the previous screen, and a hidden full-size
 * copy used to render the final image. selectCard rebuilds both cards for a template id with
 * buildCardLayout; the editable one is scaled to screen width, while the hidden one keeps the
 * template's own pixel size. Each picture gets a long-press listener, and while the dragging flag
 * is set, touch moves are routed from dispatchTouchEvent to onTouchEvent so an overlay window
 * follows the finger. A drop swaps two pictures located by hitTestImage. Edited pictures come back
 * through onActivityResult, and captureCard copies the editable pictures into the hidden copy
 * before drawing it to a bitmap.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.ModelCard;
import com.model.main.entities.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.widget.IrregualView;
import me.syrabex.widget.RoundedBackgroundDrawable;

/**
 * Template ids, not list positions, identify cards throughout: cardIndex, the body container's tag
 * and every colorId parameter are compared against ModelCard.ID.
 */
public class MakeMcardActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * Created during construction, so it is bound to the main thread's looper; initThumbnails
	 * posts message 0 with the preselected card id, and uploadCard posts message 2.
	 */
	Handler handler = new MakeMcardHandler(this);


	/**
	 * Overlay window for the drag image; dragLayoutParams is replaced on every showDragView and
	 * then updated in place by moveDragView.
	 */
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragLayoutParams;
	Vibrator vibrator;


	/**
	 * Both paths sit under the external storage root, and the card file lives inside photoDir.
	 */
	public static String photoDir = Environment.getExternalStorageDirectory() + "/MoDelPhoto";
	public static String mcardFilePath = Environment.getExternalStorageDirectory() + "/MoDelPhoto/mcard4.png";

	/**
	 * Both arrays start with 20 slots, but buildCardLayout replaces each with one sized to the
	 * template's PicNum; index i in both is the i-th image element of the same template, which
	 * captureCard relies on.
	 */
	ImageView[] mainPicViews = new ImageView[20];
	ImageView[] previewPicViews = new ImageView[20];
	/**
	 * Hidden full-size card from buildCardLayout mode 1; selectCard detaches the previous one so
	 * only one copy stays in the content view.
	 */
	View cardView = null;
	/**
	 * Holds the editable card; its tag is the id of the template shown there, set by
	 * buildCardLayout mode 0.
	 */
	ViewGroup bodyContainer;

	/**
	 * When false, moves and the release during a drag fall through to the default handling, and
	 * the overlay stays where it is.
	 */
	boolean moveEnabled = true;

	/**
	 * onActivityResult writes the returned picture into this slot of mainPicViews and picList.
	 */
	int pendingPicIndex = 0;

	/**
	 * Id of the selected template, read from the intent extra and later changed by selectCard.
	 */
	private int cardIndex = 0;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * dragging gates the drag handling in onTouchEvent and is cleared on release; dragSlot is the
	 * slot the dragged picture came from, used by dropDragView.
	 */
	boolean dragging = false;
	int dragSlot = 0;
	/**
	 * Last position seen in a move; the release uses these rather than the release event's own
	 * coordinates.
	 */
	int touchX;
	int touchY;



	TextView titleView;
	TextView subtitleView;
	TextView infoView;
	TextView footerView;
	ImageView selectedView;

	/**
	 * Offsets between window coordinates and the body container: toolbarHeight is 57dp, and
	 * statusBarHeight comes from getStatusBarHeight.
	 */
	private int statusBarHeight;
	private int toolbarHeight;


	List<ModelCard> cardList;

	View overlayView;

	public static boolean isSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Example: at density 3.0 this is 171 px.
		toolbarHeight = (int) (57 * dm.density);
		statusBarHeight = getStatusBarHeight(this);

		setContentView(R.layout.make_mcard);

		vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);

		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		// Own copy of the chosen pictures, so buildCardLayout can append empty entries and
		// onActivityResult can replace entries without changing
		// SelectMcardsActivity.selectedImages.
		picList = new ArrayList<ImageItem>();
		picList.addAll(SelectMcardsActivity.selectedImages);

		imageLoader = ImageLoader.getInstance();

		cardIndex = getIntent().getIntExtra("cardIndex", 0);

		// Caches on disk only, decodes as RGB_565 with in-sample scaling, and shows empty_white
		// while loading, for a missing uri and on failure; shared by thumbnails and card pictures.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();

		// Only the template row is built here; onCreate itself creates no card layout.
		initThumbnails();


	}

	/**
	 * Adds one thumbnail per template that has both an id and a small image url, in template
	 * order; templates missing either are skipped. The thumbnail whose id equals cardIndex gets a
	 * pink background and becomes selectedView, and its id is posted to the handler as message 0,
	 * so that work runs after this call rather than during it.
	 */
	private void initThumbnails() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_finish).setOnClickListener(this);

		List<ModelCard> modelCards = AppState.getInstance().citysConfig.modelcards;


		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_select);
		bodyContainer = (ViewGroup) findViewById(R.id.boby);

		// Padding in raw pixels, also added to each thumbnail's size so the image keeps its
		// 84x62dp area inside the highlight border.
		final int PADDING = 3;
		for (ModelCard modelCard:modelCards) {
			if(modelCard != null && modelCard.ID != null && modelCard.SmallUrl != null) {

				final ImageView imageView = new ImageView(this);
				final int id = modelCard.ID;
				LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int)(84 * dm.density + PADDING), (int)(62 * dm.density + PADDING));
				layoutParam.bottomMargin = (int) (6 * dm.density);
				layoutParam.topMargin = (int) (6 * dm.density);
				layoutParam.leftMargin = (int) (3 * dm.density);
				layoutParam.rightMargin = (int) (3 * dm.density);
				imageView.setPadding(PADDING, PADDING, PADDING, PADDING);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Transparent by default; only the selected thumbnail shows its background through
				// the padding as a border.
				imageView.setBackgroundColor(Color.argb(0, 0, 0, 0));
				if(id == cardIndex) {
					imageView.setBackgroundColor(Color.rgb(255, 72, 139));
					selectedView = imageView;
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = id;
					handler.sendMessage(msg);
				}
				ImageLoader.getInstance().displayImage(modelCard.SmallUrl, imageView, displayOptions);
				// Each thumbnail's listener receives the activity, the view itself and the
				// template id.
				imageView.setOnClickListener(new McardColorClickListener(this, imageView, id));
				ll.addView(imageView, layoutParam);

			}
		}



	}

	/**
	 * Uses the top of the window's visible frame; if that is zero, it reads the status_bar_height
	 * dimension from the platform's internal R class by reflection. Any reflection failure is
	 * printed and the method returns 0, which makes the drag offsets ignore the status bar.
	 */
	private static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		Rect rect = new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect); statusBarHeight = rect.top;
		if (statusBarHeight == 0) {
			try {
				c = Class.forName("com.android.internal.R$dimen"); obj = c.newInstance(); field = c.getField("status_bar_height"); x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(x); }
			catch (Exception e1) { e1.printStackTrace(); }
		} return statusBarHeight;
	}
	/**
	 * Returns the first child of the android.R.id.content frame, which is the view set by
	 * setContentView.
	 */
	private static View getContentRootView(Activity activity) {
		ViewGroup parent = (ViewGroup)activity.findViewById(android.R.id.content);

		return parent.getChildAt(0);
	}


	/**
	 * The two builds must run in this order: mode 0 sets the body container's tag to index, and
	 * mode 1 reads that tag, so both cards use the same template and their picture arrays line up
	 * slot by slot. The old hidden copy is detached first because each mode 1 build adds a new one
	 * to the content view.
	 */
	void selectCard(int index) {
		cardIndex = index;

		if (cardView != null) {
			final ViewGroup cardContainer = (ViewGroup) cardView.getParent();
			cardContainer.removeView(cardView);
		}

		buildCardLayout(index, 0);
		cardView = buildCardLayout((Integer)bodyContainer.getTag(), 1 );

	}






	/**
	 * Reads path as x,y pairs in template pixels, scales each by factor and closes the polygon
	 * back to the first point. Example: [0,0,100,0,100,50] with factor 2 gives (0,0), (200,0),
	 * (200,100) and back to (0,0). A null path leaves the view without a path.
	 */
	private void applyFramePath(IrregualView v, int[] path, float factor) {
		if(path != null) {
			Path p = new Path();
			p.moveTo(path[0] * factor, path[1] * factor );
			for (int i=2; i<path.length; i+=2) {
				int px = i;
				int py = (i+1);
				p.lineTo(path[px] * factor, path[py] * factor);
			}
			p.lineTo(path[0] * factor, path[1] * factor );
			v.setPath(p);
		}
	}


	/**
	 * Fills cardList with the same ModelCard objects the config holds, not copies, so a change
	 * made through either list shows in both.
	 */
	private void copyModelCards() {
		List<ModelCard> modelCards = AppState.getInstance().citysConfig.modelcards;
		cardList = new ArrayList<ModelCard>();
		for(ModelCard card: modelCards) {
			ModelCard card1 = new ModelCard();
			cardList.add(card);
		}
	}




	/**
	 * Moves and releases also go to onTouchEvent before normal dispatch, so the drag keeps
	 * tracking even while a child view, such as the long-pressed picture, handles the gesture. The
	 * initial press is not forwarded.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// If you intercept the touch event, and assume the behavior is the same as in onTouchEvent.
		switch(ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchEvent(ev);
				break;
			case MotionEvent.ACTION_UP:
				onTouchEvent(ev);
				break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Handles touches only while dragging with an overlay present; otherwise it defers to the
	 * default. During a drag it returns false for moves and the release. Coordinates are relative
	 * to the activity window because the event arrives through dispatchTouchEvent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean processed = false;
		if(dragging && dragView != null) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					if(moveEnabled) {
						touchX = (int) event.getX();
						touchY = (int) event.getY();
						moveDragView(touchX, touchY);
					} else {
						processed = super.onTouchEvent(event);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (dragging && moveEnabled) {
						// Drops at the last move position; a release with no prior move uses
						// whatever touchX and touchY already held.
						dropDragView(touchX, touchY);
						dragging = false;
					}
					break;
			}
		} else {
			processed = super.onTouchEvent(event);
		}


		return processed;
	}

	// Swaps the dragged picture with the one in the slot it was dropped on.
	private void dropDragView(int x, int y) {
		// Window y minus the toolbar and status bar heights gives y inside the body container, the
		// frame that hitTestImage tests against.
		int slot = hitTestImage(cardIndex, x, y - toolbarHeight - statusBarHeight);
		if(slot != -1) {
			// The swap needs a picture in the source slot. The dragged path comes from the
			// overlay's tag and the target path from the target slot's tag, so both tags and
			// images trade places; dropping on the source slot just reloads the same picture.
			if(mainPicViews[dragSlot] != null && mainPicViews[dragSlot].getTag() != null) {
				final String path1 = (String) dragView.getTag();
				final String path2 = (String) (mainPicViews[slot].getTag());
				mainPicViews[dragSlot].setTag(path2);
				imageLoader.displayImage("file://" + path2, mainPicViews[dragSlot], displayOptions);
				mainPicViews[slot].setTag(path1);
				imageLoader.displayImage("file://" + path1, mainPicViews[slot], displayOptions);
			}
		}
		// The overlay is removed whether or not the drop hit a slot, so a drop outside the card
		// just ends the drag.
		if(dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	/**
	 * Centres the overlay on the finger. Example: a 200x150 overlay at touch (500,800) with a 72
	 * px status bar goes to x=400, y=800-75-72=653.
	 */
	private void moveDragView(int x, int y) {
		int viewWidth = dragView.getWidth();
		int viewHeight = dragView.getHeight();

		dragLayoutParams.x = x - (viewWidth / 2);
		dragLayoutParams.y = y - (viewHeight / 2) - statusBarHeight;
		windowManager.updateViewLayout(dragView, dragLayoutParams);

		// Makes the overlay visible on the first move if it was hidden.
		if (dragView.getVisibility() == View.INVISIBLE) {
			dragView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Overlay image in its own window; its tag is the file path of the dragged picture, which the
	 * drop reads.
	 */
	private ImageView dragView;

	/**
	 * Non-private, so classes of this package can call it. It replaces any existing overlay, then
	 * adds a new one at (x, y) in body-container coordinates shifted down by the toolbar and
	 * status bar heights, the reverse of the shift in dropDragView.
	 */
	final void showDragView(Bitmap bitmap, int x, int y, String path) {

		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}

		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.format = PixelFormat.TRANSLUCENT; // 支持透明
		dragLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		dragLayoutParams.x = x;
		dragLayoutParams.y = toolbarHeight + y + statusBarHeight;
		dragLayoutParams.alpha = 0.55f;
		dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touchable, so touches keep reaching the activity window where the
		// drag is tracked; alpha 0.55 lets the card show through.
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		dragView = new ImageView(this);
		dragView.setTag(path);
		dragView.setImageBitmap(bitmap);
		windowManager.addView(dragView, dragLayoutParams);
	}




	// Returns the index of the image slot containing the point, or -1.
	private int hitTestImage(int colorId, int x, int y) {
		// Uses the same width-based factor as the editable card and counts only image elements, so
		// the returned index matches mainPicViews. Bounds are strict, so points on an edge miss,
		// and where frames overlap the earlier element wins. Example: card width 750 on a 1080 px
		// screen gives factor 1.44, so frame [100,200,300,400] spans x 144 to 576 and y 288 to
		// 864.
		ModelCard card = null;
		List<ModelCard> modelCards = AppState.getInstance().citysConfig.modelcards;
		for(ModelCard modelCard: modelCards) {
			if(modelCard.ID != null) {
				// ID is an Integer, so this comparison unboxes it; the null check above keeps that
				// from throwing.
				if(modelCard.ID == colorId){
					card = modelCard;
					break;
				}
			}
		}

		float factor = (float)dm.widthPixels /  card.width;
		int indexCounter = 0;
		for(ModelCard.CardElement element : card.elements)
		{
			int[] elementFrame = element.frame;
			if(element.type != ModelCard.ElementType.image) {
				continue;
			}

			int rect1_left = (int)(elementFrame[0] * factor);
			int rect1_top = (int)(elementFrame[1] * factor);
			int rect1_right = (int)(elementFrame[0] * factor) + (int)(elementFrame[2] * factor);
			int rect1_bottom = (int)(elementFrame[1] * factor) + (int)(elementFrame[3] * factor);

			if(x > rect1_left && x < rect1_right && y > rect1_top && y < rect1_bottom) {
				return indexCounter;
			}

			indexCounter += 1;

		}
		return -1;
	}


	/**
	 * One entry per image slot of the editable card, in slot order; buildCardLayout appends empty
	 * items for slots beyond the chosen pictures, so later set calls by slot index stay in range.
	 */
	private List<ImageItem> picList;

	// mode 0 builds the editable card in the body, mode 1 a hidden full-size copy for capturing.
	private View buildCardLayout(int colorId, int mode) {

		// Looks up the template by id, then places every element at its frame scaled by factor.
		// Mode 0 scales to screen width, replaces the body container's content and wires click and
		// long-click listeners. Mode 1 keeps factor 1, adds the card invisibly at native size over
		// the content view and loads no pictures; captureCard copies them in later.
		ModelCard card = null;
		List<ModelCard> modelCards = AppState.getInstance().citysConfig.modelcards;
		for(ModelCard modelCard: modelCards) {
			if(modelCard.ID != null) {
				if(modelCard.ID == colorId){
					card = modelCard;
					break;
				}
			}
		}

		float factor = 1;



		AbsoluteLayout layoutContainer = new AbsoluteLayout(this);
		layoutContainer.setBackgroundColor(card.color.intValue());

		if(mode ==0 ) {
			// Height is scaled by integer arithmetic. Example: a 750x1000 template on a 1080 px
			// wide screen gets a 1080x1440 container.
			factor = (float)dm.widthPixels /  card.width;
			ViewGroup.LayoutParams containerLayoutParam = new ViewGroup.LayoutParams(dm.widthPixels, (dm.widthPixels * card.height) / card.width);
			bodyContainer.removeAllViews();
			bodyContainer.addView(layoutContainer, containerLayoutParam);
			bodyContainer.setTag(colorId);
		} else {
			addContentView(layoutContainer, new ViewGroup.LayoutParams(card.width, card.height));
			layoutContainer.setVisibility(View.INVISIBLE);
		}

		ImageView[] imageViews = null;

		if(mode == 0) {
			// Sized by PicNum, so the template must have no more image elements than PicNum.
			mainPicViews = new ImageView[card.PicNum];
			imageViews = mainPicViews;
		} else if(mode == 1) {
			previewPicViews = new ImageView[card.PicNum];
			imageViews = previewPicViews;
		}

		int indexCounter = 0;
		for(ModelCard.CardElement element : card.elements)
		{
			int[] elementFrame = element.frame;

			if(element.type == ModelCard.ElementType.image) {
				imageViews[indexCounter] = new IrregualView(this);

				imageViews[indexCounter].setScaleType(ImageView.ScaleType.CENTER_CROP);
				applyFramePath((IrregualView)imageViews[indexCounter], element.path, factor);

				if(mode == 0) {
					// Slots take pictures by position: slot i shows picList item i if there is
					// one, otherwise a default background.
					if (indexCounter < picList.size()) {
						ImageItem item = picList.get(indexCounter);
						if (item.filePath != null) {
							imageViews[indexCounter].setTag(item.filePath);
							imageLoader.displayImage("file://" + item.filePath, imageViews[indexCounter], displayOptions);
						} else {
							imageViews[indexCounter].setBackgroundResource(R.drawable.mcard_pic_default);
						}
					} else {
						// Padding picList with an empty item keeps its size at least the slot
						// count.
						ImageItem item = new ImageItem();
						picList.add(item);
						imageViews[indexCounter].setBackgroundResource(R.drawable.mcard_pic_default);
					}
					imageViews[indexCounter].setOnClickListener(new McardItemClickListener(this, indexCounter));
					// The long-press listener gets the slot's scaled top-left corner and its
					// index.
					imageViews[indexCounter].setOnLongClickListener(new McardLongClickListener(this, imageViews[indexCounter], (int) (elementFrame[0] * factor), (int) (elementFrame[1] * factor), indexCounter));
				}

				AbsoluteLayout.LayoutParams imageLayoutParam = new AbsoluteLayout.LayoutParams((int) (elementFrame[2] * factor), (int) (elementFrame[3] * factor), (int) (elementFrame[0] * factor), (int) (elementFrame[1] * factor));
				layoutContainer.addView(imageViews[indexCounter], imageLayoutParam); // 添加到布局内
				indexCounter++;

			} else if(element.type == ModelCard.ElementType.block) {
				IrregualView textBackShader = new IrregualView(this);
				textBackShader.setClipEnabled(false);

				applyFramePath(textBackShader, element.path, factor);
				// Blocks are filled with the element colour, or with blue when none is given.
				if(element.color != null) {
					textBackShader.setImageDrawable(new RoundedBackgroundDrawable(element.color.intValue(), element.color.intValue(), element.color.intValue(), 0, element.color.intValue(), 0.0f));
				} else {
					textBackShader.setImageDrawable(new RoundedBackgroundDrawable(Color.BLUE, Color.BLUE, Color.BLUE, 0, Color.BLUE, 0.0f));
				}
				AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams((int) (elementFrame[2] * factor), (int) (elementFrame[3] * factor), (int) (elementFrame[0] * factor), (int) (elementFrame[1] * factor));
				layoutContainer.addView(textBackShader, lp);
			} else {

				// 文本层布局
				LinearLayout textLayout = new LinearLayout(this);
				textLayout.setOrientation(LinearLayout.HORIZONTAL);
				// 文本图标
				IrregualView textIcon = new IrregualView(this);
				textIcon.setScaleType(ImageView.ScaleType.FIT_XY);
				// 文本内容
				TextView textContent = new TextView(this);
				textContent.setIncludeFontPadding(false);
				// Text size is fitted to the element's scaled height.
				int textSize = fitTextSize((int) (elementFrame[3] * factor));
				textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				if(element.color != null) {
					textContent.setTextColor(element.color.intValue());
				}

				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((int) (elementFrame[2] * factor), (int) (elementFrame[3] * factor));

				// Anchor values other than left, right and center leave the default gravity.
				if(element.anchor != null)  {
					if(element.anchor.equals("left")) {
						textContent.setGravity(Gravity.LEFT);
					} else if(element.anchor.equals("right")) {
						textContent.setGravity(Gravity.RIGHT);

					} else if(element.anchor.equals("center")) {
						textContent.setGravity(Gravity.CENTER);
					}
				}
				// Texts come from the current user; the switch picks the field and whether an icon
				// precedes it.
				User user = AppState.getInstance().currentUser;
				switch(element.type) {
					case text_nickname:
						textContent.setText(user.NickName);
						textLayout.addView(textContent, lp1);
						break;
					case text_height:
						textContent.setText("身高/" + user.Height + "cm");
						textLayout.addView(textContent, lp1);
						break;
					case text_height_icon:
						Drawable drawable = getResources().getDrawable(R.drawable.mcard_height_icon);
						// Icon height equals the frame height and its width keeps the drawable's
						// aspect ratio; example: a 40x60 drawable in a 30 px high frame becomes
						// 20x30. The text follows after a gap of half the frame height.
						int width = drawable.getIntrinsicWidth();
						int height = drawable.getIntrinsicHeight();

						int height_icon = (int) (elementFrame[3] * factor);
						textIcon.setImageResource(R.drawable.mcard_height_icon);
						textLayout.addView(textIcon, new ViewGroup.LayoutParams(width * height_icon / height, height_icon));
						textContent.setText(user.Height + "cm");

						lp1.leftMargin = (int) (elementFrame[3] * factor * 0.5);
						textLayout.addView(textContent, lp1);
						break;
					case text_sanwei:
						textContent.setText("三围/" + user.Bust + "-" + user.Waist + "-" + user.Hip);
						textLayout.addView(textContent, lp1);
						break;
					case text_sanwei_icon:
						drawable = getResources().getDrawable(R.drawable.mcard_cup_icon);
						width = drawable.getIntrinsicWidth();
						height = drawable.getIntrinsicHeight();

						int height_cup = (int) (elementFrame[3] * factor);
						textIcon.setImageResource(R.drawable.mcard_cup_icon);
						textLayout.addView(textIcon, new ViewGroup.LayoutParams(width * height_cup / height, height_cup));
						textContent.setText(user.Bust + "-" + user.Waist + "-" + user.Hip);

						lp1.leftMargin = (int) (elementFrame[3] * factor * 0.5);
						textLayout.addView(textContent, lp1);
						break;
					case text_foot:
						textContent.setText("鞋码/"+ user.ShoeSize + "码");
						textLayout.addView(textContent, lp1);
						break;
					case text_foot_icon:
						drawable = getResources().getDrawable(R.drawable.mcard_shoe_icon);
						width = drawable.getIntrinsicWidth();
						height = drawable.getIntrinsicHeight();

						int width_shoe = (int) (elementFrame[3] * factor);
						textIcon.setImageResource(R.drawable.mcard_shoe_icon);
						textLayout.addView(textIcon, new ViewGroup.LayoutParams(width * width_shoe / height, width_shoe));
						textContent.setText(user.ShoeSize + "码");

						lp1.leftMargin = (int) (elementFrame[3] * factor * 0.5);
						textLayout.addView(textContent, lp1);
						break;
					case icon_black:
						// The editable card uses the regular icon, and the full-size copy uses the
						// _big variant.
						if(mode == 0) {
							textIcon.setImageResource(R.drawable.mcard_black_icon);
						} else {
							textIcon.setImageResource(R.drawable.mcard_black_icon_big);
						}
						textLayout.addView(textIcon, new ViewGroup.LayoutParams((int) (elementFrame[2] * factor), (int) (elementFrame[3] * factor)));
						break;
					case icon_white:
						if(mode == 0) {
							textIcon.setImageResource(R.drawable.mcard_white_icon);
						} else {
							textIcon.setImageResource(R.drawable.mcard_white_icon_big);
						}
						textLayout.addView(textIcon, new ViewGroup.LayoutParams((int) (elementFrame[2] * factor), (int) (elementFrame[3] * factor)));
						break;
					case icon_red:
						if(mode == 0) {
							textIcon.setImageResource(R.drawable.mcard_red_icon);
						} else {
							textIcon.setImageResource(R.drawable.mcard_red_icon_big);
						}
						textLayout.addView(textIcon, new ViewGroup.LayoutParams((int) (elementFrame[2] * factor), (int) (elementFrame[3] * factor)));
						break;

				}
				// Text rows wrap their content and are anchored only at the frame's scaled
				// top-left corner; element types not matched above add an empty row.
				AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) (elementFrame[0] * factor), (int) (elementFrame[1] * factor));
				layoutContainer.addView(textLayout, lp);
			}

		}

		return layoutContainer;
	}

	// Picks a text size whose line height fits into the given height.
	private int fitTextSize(int height) {
		// Starts at height-10 and measures line height as ceil(descent-ascent)+2. If that is below
		// height, it steps up from height-9 and takes the first size whose padded line height
		// reaches height; otherwise it steps down to height-20 and takes the first size whose
		// unpadded line height fits. If no candidate qualifies, height-10 is kept.
		int text_size = height - 10;
		Paint pp = new Paint();
		pp.setColor(Color.WHITE);
		pp.setTextSize(height - 10);
		pp.setAntiAlias(true);
		Paint.FontMetrics fm = pp.getFontMetrics();
		double height1 = Math.ceil(fm.descent - fm.ascent) + 2;
		if (height > height1) {
			// Example for height 40, assuming a font whose line height is 1.17 times its size:
			// size 30 measures 36+2=38, below 40, so the scan goes up; 31 gives 39, and 32 gives
			// 40 and is chosen.
			for (int i = height - 9; i <= height; i++) {
				pp.setTextSize(i);
				fm = pp.getFontMetrics();
				double height2 = Math.ceil(fm.descent - fm.ascent) + 2;
				if (height2 >= height) {
					text_size = i;
					break;
				}
			}
		} else {
			for (int i = height - 10; i >= (height - 20) ; i--) {
				pp.setTextSize(i);
				fm = pp.getFontMetrics();
				double height2 = Math.ceil(fm.descent - fm.ascent);
				if (height2 <= height) {
					text_size = i;
					break;
				}
			}
		}
		return  text_size;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Handles request 333; the result code is not checked, only that data is present. The
		// bitmap arrives through a static field of EditMcardActivity, which is cleared right after
		// use so that field no longer holds it.
		if (requestCode == 333) {
			if (data != null) {
				mainPicViews[pendingPicIndex].setImageBitmap(EditMcardActivity.editedBitmap);

				EditMcardActivity.editedBitmap = null;

				float[] matrixValues = data.getFloatArrayExtra("matrix");
				// The transform matrix is kept under the tag_first key, separate from the plain
				// tag that holds the file path.
				mainPicViews[pendingPicIndex].setTag(R.id.tag_first, matrixValues);


				String pic = data.getStringExtra("pic");
				if (mainPicViews != null) {
					mainPicViews[pendingPicIndex].setTag(pic);
					ImageItem imageItem = new ImageItem();
					imageItem.filePath = pic;
					// Replacing the picList entry keeps the new picture when buildCardLayout
					// rebuilds the card.
					picList.set(pendingPicIndex, imageItem);

				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back: {
				// Back cancels with an empty intent; finish starts the upload instead of
				// returning.
				setResult(RESULT_CANCELED,new Intent());
				finish();
				break;
			}
			case R.id.btn_finish: {
				uploadCard();
				break;
			}

			default:
				break;
		}

	}

	/**
	 * Renders on the calling thread, which must be the UI thread because it reads and draws views,
	 * then hands the bitmap to McardSaveRunnable on a new thread.
	 */
	final void saveCardImage() {
		Bitmap bitmap = captureCard();
		new Thread(new McardSaveRunnable(this, bitmap)).start();
	}

	/**
	 * Shows a waiting dialog, then posts message 2 to the handler.
	 */
	private void uploadCard() {
		startWaitDialog("正在上传模卡");

		handler.sendEmptyMessage(2);
	}

	// Copies the edited pictures into the hidden full-size card and renders it to a bitmap.
	private Bitmap captureCard() {
		// Copies by slot index, relying on both arrays coming from the same template in
		// selectCard; slots with no drawable keep the hidden copy's empty view.
		for(int i=0; i<mainPicViews.length; i++) {
			Drawable drawable = mainPicViews[i].getDrawable();
			if(drawable != null) {
				previewPicViews[i].setImageDrawable(drawable);
			}
		}

		// cardView must already be laid out; it is invisible, not gone, so it takes the template's
		// full size, whereas a zero size would make createBitmap throw.
		int cardWidth = cardView.getWidth();
		int cardHeight = cardView.getHeight();
		cardView.clearFocus();
		cardView.setPressed(false);

		// RGB_565 drops alpha, so the output is opaque; calling draw directly renders the copy
		// even though it is invisible on screen.
		Bitmap bitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		cardView.draw(canvas);

		return bitmap;
	}

}
