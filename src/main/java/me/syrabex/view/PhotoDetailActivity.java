/*
 * Shows one album set taken from AppState.albumSetDraft: a grid of up to eight favs, a comment
 * list, counts, title and time, and a media area that is a video thumbnail, a swipeable pager for
 * several images, or a single image. onCreate sets up image loading, reads the "flag" and "isDel"
 * extras, then initViews wires views and listeners before bindData fills them. bindData runs again
 * when ImagePagerActivity returns with request code 222. onTouch on the media area sorts each
 * gesture into a tap, which plays the video or opens the full-screen pager, or a fast horizontal
 * swipe, which asks AlbumManager to open the neighbouring set in AppState.albumSetsA. The back key
 * and the back button both leave through finishWithResult.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lecloud.skin.vod.VODPlayCenter;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsComment;
import com.model.main.entities.UserAlbumsFav;
import com.model.main.entities.UserAlbumsSet;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.HackyViewPager;
import me.syrabex.util.imageutil.ImageFragmentFactory2;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.adapter.CommentAdapter;
import me.syrabex.view.adapter.FavPhotoAdapter;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.widget.LinearlayoutView;

@SuppressLint({ "HandlerLeak", "ResourceAsColor", "Recycle" })
public class PhotoDetailActivity extends FragmentActivity implements
                                                         View.OnClickListener,View.OnTouchListener {
    // View references are null until initViews runs after setContentView, so nothing may touch
    // them earlier in onCreate.
    TextView btnBack;
    HackyViewPager viewPager;
	RelativeLayout typeImageLayout,typeVideoLayout,videoBodyLayout,bodyLayout,videoFullLayout;
	ImageView photoImage,iconImage,nextButton,upButton,zanImage,onlyOneImage;
	TextView titleText,timeText,pageIndexText,fanCountText,messageCountText,zanCountText;
    EditText sendEditText;
    TextView sendText;
	GridView gridView;
	ScrollView scrollView;
	LinearlayoutView linearLayoutView;
	MyListView listView;
    LinearLayout  zanLayout, plLayout;
    RelativeLayout bottomLayout;
    RelativeLayout countView;

	// Static and reassigned on every onCreate; widthPixels is used as the height of the media
	// areas so they come out square.
	public static DisplayMetrics displayMetrics;
	
	CommentAdapter commentAdapter;
	FavPhotoAdapter photoAdapter;
	// comments is the list handed to commentAdapter in initViews; bindData refills the adapter's
	// list through getComments(), while albumComments keeps its own copy of albumsSet.Comments.
	List<UserAlbumsComment> comments = new ArrayList<UserAlbumsComment>();
	List<UserAlbumsComment> albumComments = new ArrayList<UserAlbumsComment>();

	// Backs photoAdapter and holds at most eight entries, cut from albumsSet.Favs in bindData.
	List<UserAlbumsFav> favs = new ArrayList<UserAlbumsFav>();
	
	// Page size sent with each getAlbumsSetComment request in loadComments.
	int pageSize = 10;
	int pageNumber = 0;
	int commentCount = 0;
	// Index of the image handed to openImagePager on a tap; starts at 0, the page the pager is set
	// to.
	int currentIndex = 0;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	// Both arrays are indexed like albumsSet.Albums; imageUrls holds each URL, and imageUrlsGq
	// holds the album ID as text when isDel is set, otherwise SrcUrl.
	String[] imageUrls;
	String[] imageUrlsGq;
	
	// Position of this set in AppState.albumSetsA, from the intent (0 when absent); swipes target
	// flag - 1 and flag + 1.
	int flag;
	// Null until a tap on a video; destroyed before a new one is made, when the device turns
	// portrait, and in onDestroy.
	VODPlayCenter player;
	UserAlbumsSet albumsSet;
	User user;

	// From the intent; it decides what imageUrlsGq holds, whether finishWithResult rewrites
	// albumSetsB, and it is forwarded to ImagePagerActivity and openAlbumSet.
	boolean isDel;
	int lastIndex;
	// Cleared once a swipe starts openAlbumSet, so later swipes on this instance issue no further
	// requests.
	boolean canLoadMore = true;
	   
    private void initViews(){
        btnBack = (TextView) findViewById(R.id.btn_back);
    	viewPager = (HackyViewPager) findViewById(R.id.lly_viewPager);
		typeImageLayout=(RelativeLayout) findViewById(R.id.lly_Typeimage);
		typeVideoLayout=(RelativeLayout) findViewById(R.id.lly_Typeviedio);
		videoBodyLayout=(RelativeLayout) findViewById(R.id.rlly_viedioBody);
		videoFullLayout=(RelativeLayout) findViewById(R.id.rlly_viedioBody_full);
		photoImage=(ImageView) findViewById(R.id.img_photo);
		iconImage=(ImageView) findViewById(R.id.img_icon);
		nextButton=(ImageView) findViewById(R.id.btn_next);
		upButton=(ImageView) findViewById(R.id.btn_up);
		zanImage=(ImageView) findViewById(R.id.img_zan);
		onlyOneImage=(ImageView) findViewById(R.id.img_onlyOneImage);
		// The single image and the video area route their touches to this activity's onTouch,
		// which tells taps from swipes.
		onlyOneImage.setOnTouchListener(this);
		titleText=(TextView) findViewById(R.id.list_title);
		timeText=(TextView) findViewById(R.id.txt_time);
		pageIndexText=(TextView) findViewById(R.id.txt_page_index);
		fanCountText=(TextView) findViewById(R.id.txt_fanCount);
		zanCountText=(TextView) findViewById(R.id.txt_zanCount);
		messageCountText=(TextView) findViewById(R.id.txt_messageCount);
		
		gridView=(GridView) findViewById(R.id.gridview);
	    gridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		scrollView=(ScrollView) findViewById(R.id.scrollview);
		 // scrollTouchListener is a field initialiser, so it already exists when initViews runs
		 // from onCreate.
		 scrollView.setOnTouchListener(scrollTouchListener);
		linearLayoutView=(LinearlayoutView) findViewById(R.id.lly_views);
		
		linearLayoutView.scrollView = scrollView;
		
		listView=(MyListView) findViewById(R.id.pl_lstview);
        commentAdapter = new CommentAdapter(comments,PhotoDetailActivity.this);
		// The adapter is attached to the empty comments list here, before bindData fills it and
		// calls notifyDataSetChanged.
		listView.setAdapter(commentAdapter);
		
		typeVideoLayout.setOnTouchListener(this);
		
		countView=(RelativeLayout) findViewById(R.id.rlly_countview);
		bottomLayout=(RelativeLayout) findViewById(R.id.rl_bottom);
		
		zanLayout=(LinearLayout) findViewById(R.id.lly_zan);
		plLayout=(LinearLayout) findViewById(R.id.lly_pl);
		sendEditText=(EditText) findViewById(R.id.edt_sendmessage);
		sendText=(TextView) findViewById(R.id.txt_send);
		bodyLayout=(RelativeLayout) findViewById(R.id.rlly_body);
		zanLayout.setOnClickListener(this);
		btnBack.setOnClickListener( this);
		sendText.setOnClickListener(this);
		bodyLayout.setOnClickListener(this);
		
		gridView.setOnItemClickListener(new FavItemClickListener(this));
    
    }
    
	Handler handler=new PhotoDetailHandler(this);
	
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.photo_detail);
        displayMetrics = getResources().getDisplayMetrics();
        imageLoader= ImageLoader.getInstance();
		// Stub, empty-URI and failure cases all show empty_white. Images are cached on disk only,
		// not in memory. IN_SAMPLE_INT decodes with an integer sample size. RGB_565 uses two bytes
		// a pixel, so a 1080x1080 bitmap takes 2,332,800 bytes instead of 4,665,600 with
		// ARGB_8888.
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
			
        // flagT is reset here, and bindData sets it again from albumsSet.IsFav.
        AppState.getInstance().flagT = false;
        favs.clear();
        Intent intent = this.getIntent();
        flag = intent.getIntExtra("flag", 0);
        isDel = intent.getBooleanExtra("isDel", false);
        initViews();
        bindData();
        
    }


	@Override
	public void onResume() { 
		super.onResume();
		// MobclickAgent session calls are paired with onPause below.
		MobclickAgent.onResume(this);

	}
	@Override
	public void onPause() { 
		super.onPause();
		MobclickAgent.onPause(this);		
	}
	
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
	   super.onConfigurationChanged(newConfig); 
	   // With no player, nothing moves between layouts on rotation.
	   if (player == null) {
		   return;
	   }
	   if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { 
		  	// In portrait the video is destroyed and the full-screen container emptied; player is
		  	// not set to null here.
		  	player.destroyVideo();
		  	videoFullLayout.removeAllViews();
		  	videoFullLayout.setVisibility(View.GONE);
	   } 
	  if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		  // The player view is removed from videoBodyLayout first because a View may have only one
		  // parent, and addView on a view that still has one throws IllegalStateException.
		  videoBodyLayout.removeAllViews();
		  videoBodyLayout.setVisibility(View.GONE);
		  
		  View playerView = player.getPlayerView();
	      RelativeLayout.LayoutParams params = new
		  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
	      params.setMargins(0, 0, 0,0); 
	      playerView.setLayoutParams(params);
	      videoFullLayout.addView(playerView);
	      videoFullLayout.setVisibility(View.VISIBLE);
		
	    } 
	   
	}
	
	
	
	@Override
	protected void onDestroy() {
		// The player is destroyed before super.onDestroy so the video stops while the views still
		// exist.
		if (player != null) {
			player.destroyVideo();
			player = null;
		}
		super.onDestroy();
	}

	// Builds a new SimpleDateFormat on every call with the China locale; timestamp is in
	// milliseconds since the epoch. In "yyyy-M-d HH:mm", month and day are unpadded and hours use
	// the 24-hour clock.
	public static String formatDate(String dataFormat, long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat sdf = new SimpleDateFormat(dataFormat, Locale.CHINA);
		return sdf.format(date);
	}  

	private void bindData() {
        // The set to show comes from shared AppState, not from the intent. If it is null, only the
        // report button is set up and the rest of the screen stays empty.
        albumsSet = AppState.getInstance().albumSetDraft;
        user = AppState.getInstance().currentUser;
        
        TextView btnReport = (TextView) findViewById(R.id.btn_report);
        // no report button on the user's own album
        if(user != null && albumsSet != null && user.UserID.longValue() == albumsSet.UserID.longValue()){
        	btnReport.setVisibility(View.GONE);
        }
        btnReport.setOnClickListener(new ReportClickListener2(this));
        
        
		if (albumsSet != null) {
			if (albumsSet.Favs != null && albumsSet.Favs.size() > 0) {
				favs.clear();

				// only the first 8 favs are shown in the grid
				List<UserAlbumsFav> albumsFavs = new ArrayList<UserAlbumsFav>();

				// With 12 favs, the first 8 are copied and countView is shown; with 8 or fewer,
				// all are copied and countView is hidden.
				if (albumsSet.Favs.size()>8) {
					for(int i=0;i<8;i++)
					{
						albumsFavs.add(albumsSet.Favs.get(i));
					}
					
				}
				else {
					albumsFavs.addAll(albumsSet.Favs);
				}
					favs.addAll(albumsFavs);
					
					photoAdapter = new FavPhotoAdapter(favs,PhotoDetailActivity.this);
					gridView.setAdapter(photoAdapter);
					
					if(albumsSet.Favs.size() >8){
						countView.setVisibility(View.VISIBLE);
					}
					else{
						countView.setVisibility(View.GONE);
					}
			}
		
			// The comment list is replaced only when the set has comments; an empty or null list
			// leaves what the adapter held before.
			if(albumsSet.Comments!=null && albumsSet.Comments.size() >0){
				albumComments.clear();
				albumComments.addAll(albumsSet.Comments);					
				
				commentAdapter.getComments().clear();
				commentAdapter.getComments().addAll(albumComments);
				commentAdapter.notifyDataSetChanged();
			}	
		
			if(albumsSet.CommentNum != null){
			    messageCountText.setText(""+albumsSet.CommentNum);			
			}
			
			
			// IsFav above zero marks the set as faved: flagT true, the praise_img_to icon and pink
			// count text; otherwise flagT false, praise_img and grey text. Both count views show
			// FavNum either way.
			if (albumsSet.IsFav != null && albumsSet.IsFav > 0) {
				   AppState.getInstance().flagT = true;
				   zanImage.setImageResource(R.drawable.praise_img_to);
				   if (albumsSet.FavNum != null) {
					fanCountText.setText("" + albumsSet.FavNum);	
					zanCountText.setText("" + albumsSet.FavNum);					
			      }
					fanCountText.setTextColor(Color.parseColor("#FF488B"));
			} else {
				AppState.getInstance().flagT = false;
				if (albumsSet.FavNum != null) {
					zanCountText.setText("" + albumsSet.FavNum);
					fanCountText.setText("" + albumsSet.FavNum);
				}
				fanCountText.setTextColor(Color.parseColor("#b2b2b2"));
				zanImage.setImageResource(R.drawable.praise_img);
			}
			
			if(albumsSet.Content != null){
				titleText.setText(albumsSet.Content);
			}
			
			if(albumsSet.CreateTime != null){
    	           timeText.setText("  "+PhotoDetailActivity.formatDate("yyyy-M-d HH:mm", albumsSet.CreateTime));
			}
						
			// A set with no albums closes the screen through finishWithResult, which in isDel mode
			// also removes it from albumSetsB.
			if (albumsSet.Albums != null && albumsSet.Albums.size() > 0) {		
                imageUrls = new String[albumsSet.Albums.size()];
                imageUrlsGq = new String[albumsSet.Albums.size()];
                for(int i=0; i<albumsSet.Albums.size(); i++){
                	imageUrls[i] = albumsSet.Albums.get(i).URL;
                	if(isDel)
                		imageUrlsGq[i] = ""+albumsSet.Albums.get(i).ID;
                	else
                		imageUrlsGq[i] = albumsSet.Albums.get(i).SrcUrl;
                }
			
				// Which media area is shown depends only on the first album's type; if that type
				// is null, neither area is set up.
				if (albumsSet.Albums.get(0).AlbumsType != null) {
					if (albumsSet.Albums.get(0).AlbumsType == UserAlbums.Type.video) {
						typeVideoLayout.setVisibility(View.VISIBLE);
						ViewGroup.LayoutParams layoutParams=typeVideoLayout.getLayoutParams();
						layoutParams.height=displayMetrics.widthPixels;
						typeVideoLayout.setLayoutParams(layoutParams);
						
						typeImageLayout.setVisibility(View.GONE);
						
						if(albumsSet.Albums.get(0).SmallUrl != null){
		                	imageLoader.displayImage(albumsSet.Albums.get(0).SmallUrl, photoImage, displayOptions, ModelApplication.defaultListener);
		                }			

					} else {
						typeVideoLayout.setVisibility(View.GONE);
						
						if (albumsSet.Albums.size() > 1) {
							typeImageLayout.setVisibility(View.VISIBLE);
							ViewGroup.LayoutParams layoutParams=typeImageLayout.getLayoutParams();
							layoutParams.height=displayMetrics.widthPixels;
							typeImageLayout.setLayoutParams(layoutParams);
							
							onlyOneImage.setVisibility(View.GONE);
							// With 5 images the pager gets 5 pages and the indicator is formatted
							// with 1 and 5, since page 0 is shown first.
							PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), imageUrls);
							viewPager.setAdapter(pagerAdapter);

							String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
							pageIndexText.setText(text);

							viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
							
							viewPager.setOnTouchListener(new PhotoPagerTouchListener(this));

							viewPager.setCurrentItem(0);

							// Inside this branch there is always more than one image, so the first
							// page shows the next button and hides the up button.
							if (albumsSet.Albums.size() > 1) {
								nextButton.setVisibility(View.VISIBLE);
								upButton.setVisibility(View.GONE);
							} else {
								nextButton.setVisibility(View.GONE);
								upButton.setVisibility(View.GONE);
							}
							nextButton.setOnClickListener(new NextPageClickListener(this));
							upButton.setOnClickListener(new PreviousPageClickListener(this));
						} else {
							// Exactly one image goes into onlyOneImage instead of the pager, with
							// its height set to the screen width.
							typeImageLayout.setVisibility(View.GONE);
							onlyOneImage.setVisibility(View.VISIBLE);
							
							ViewGroup.LayoutParams layoutParams=onlyOneImage.getLayoutParams();
							layoutParams.height=displayMetrics.widthPixels;
							onlyOneImage.setLayoutParams(layoutParams);
							
							if (albumsSet.Albums.get(0).URL != null) {
								imageLoader.displayImage(albumsSet.Albums.get(0).URL, onlyOneImage,displayOptions, ModelApplication.defaultListener);
							}
						}
					}
				}
			}
			else{
				this.finishWithResult();
			}
		}
	}	



	private View.OnTouchListener scrollTouchListener = new ScrollTouchListener(this);


    
    // Request code 222 is matched in onActivityResult, which rebinds from AppState so changes made
    // in ImagePagerActivity show here.
    final void openImagePager(int position,String[] imageUrlsc,String[] imageUrlscc) {  
    	Intent intent = new Intent(PhotoDetailActivity.this, ImagePagerActivity.class);  
    	intent.putExtra("image_urls", imageUrlsc);  
    	intent.putExtra("image_urls_gq", imageUrlscc);
    	intent.putExtra("image_index", position);  
    	intent.putExtra("isDel", isDel);
    	startActivityForResult(intent,222);
    } 

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The result code and data are ignored; any return from the pager triggers a full
    	// bindData.
    	if(requestCode == 222){
    		bindData();
    	}
		super.onActivityResult(requestCode, resultCode, data);
	}


    // Both IDs are unboxed, so a null startCommentId or albumsSet.ID throws NullPointerException
    // before any request is made.
    void loadComments(Long startCommentId) {
    	AlbumManager.getInstance().getAlbumsSetComment(albumsSet.ID.longValue(), startCommentId.longValue(), pageSize, new CommentsResponseHandler(this));
    }
    
	
	 protected void hideKeyboard(View view) {
	        // The window token of the given view is what hideSoftInputFromWindow needs to find the
	        // keyboard.
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }


	    protected void showKeyboard(View view) {
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
	        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	    }


	    private void sendComment(String commentContent) {
	    	// The third argument is passed as null; the reply goes to SendCommentResponseHandler.
	    	AlbumManager.getInstance().commentAlbumsSet(commentContent, albumsSet.ID, null, 
	      		  new SendCommentResponseHandler(this));
	    }

	    

	    @Override
	    public void onClick(View view) {
	        switch (view.getId()) {
	            case R.id.btn_back:
	            	// In isDel mode this repeats the albumSetsB update that finishWithResult also
	            	// performs before finishing.
	            	if(isDel){
	            		for(UserAlbumsSet album : AppState.getInstance().albumSetsB){
	            			if(album.ID.longValue() == albumsSet.ID.longValue()){
	            	        	if(albumsSet.Albums != null && albumsSet.Albums.size() > 0){
	            	        		int index = AppState.getInstance().albumSetsB.indexOf(album);
	            	        		AppState.getInstance().albumSetsB.remove(index);
	            	        		AppState.getInstance().albumSetsB.add(index, albumsSet);
	            	        	}else{
	            	        		AppState.getInstance().albumSetsB.remove(album);
	            	        	}
	            	        	break;
	            			}
	            		}
	            	}
	            	this.finishWithResult();
	                break;
	                
	            case R.id.rlly_body:
	            	this.hideKeyboard(sendEditText);
	            	break;	

	            case R.id.lly_zan:
	            	if (AppState.getInstance().currentUser != null) {
					// Both branches call toggleFavorite, so the request sent does not depend on
					// the local IsFav value.
					if (albumsSet.IsFav != null && albumsSet.IsFav > 0) {
					this.toggleFavorite();
				  } else {
					  this.toggleFavorite();
				  } 
	                } else {
					  // Without a logged-in user, both branches of the savedUser check open
					  // LoginActivity the same way.
					  Intent intent = new Intent();
					  if(AppState.getInstance().savedUser!=null&&!AppState.getInstance().savedUser.NickName.equals(""))
					  {
						  intent.setClass(this, LoginActivity.class);
						  this.startActivity(intent);
					  }
					  else{
						  intent.setClass(this, LoginActivity.class);
						  this.startActivity(intent);
					  }
				  }	
			 
	            	break;
	            case R.id.txt_send:
	            	if (AppState.getInstance().currentUser != null) {					      
				   // Input is trimmed before the check and before sending, so "  hi " is sent as
				   // "hi" and blank input sends nothing.
				   if(!sendEditText.getText().toString().trim().equals(""))
				   {
					  this.sendComment(sendEditText.getText().toString().trim());
				   }
				   
	                } else {
					  Intent intent = new Intent();
					  if(AppState.getInstance().savedUser!=null&&!AppState.getInstance().savedUser.NickName.equals(""))
					  {
						  intent.setClass(this, LoginActivity.class);
						  this.startActivity(intent);
					  }
					  else{
						  intent.setClass(this, LoginActivity.class);
						  this.startActivity(intent);
					  }
				  }	
			 
	            	break;
	
	            default:
	                break;
	        }
	    }
	    
	    
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent msg) {
	        // Returning true consumes the back key so the default finish is skipped and
	        // finishWithResult runs instead.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	this.finishWithResult();
	        	return true;
	        }
	
	        return super.onKeyDown(keyCode, msg);
	    }
		
		// when editing, write the changed album set back into the session list (or drop it if it is now empty)
		private void finishWithResult(){
        	if(isDel){
        		// Entries are matched by ID value. The replacement goes in at the same index so
        		// list order is kept, and a set with no albums is removed. The break matters
        		// because the list was changed, and continuing the for-each would throw
        		// ConcurrentModificationException.
        		for(UserAlbumsSet album : AppState.getInstance().albumSetsB){
        			if(album.ID.longValue() == albumsSet.ID.longValue()){
        	        	if(albumsSet.Albums != null && albumsSet.Albums.size() > 0){
        	        		int index = AppState.getInstance().albumSetsB.indexOf(album);
        	        		AppState.getInstance().albumSetsB.remove(index);
        	        		AppState.getInstance().albumSetsB.add(index, albumsSet);
        	        	}else{
        	        		AppState.getInstance().albumSetsB.remove(album);
        	        	}
        	        	break;
        			}
        		}
        	}
        	this.finish();
		}

    private void toggleFavorite() {
        AlbumManager.getInstance().favAlbumsSet(albumsSet.ID.longValue(), null, 
        		new FavoriteResponseHandler(this));
    }
    
	  // Raw screen coordinates from ACTION_DOWN and ACTION_UP, compared in onTouch to classify the
	  // gesture.
	  private float downX = 0, downY = 0, upX = 0, upY = 0;
      private VelocityTracker velocityTracker;
      private int velocity = 0;

	  // The tracker is obtained lazily on the first ACTION_MOVE and reused for later moves.
	  private void trackVelocity(MotionEvent event) {
      if (null == velocityTracker) {
         velocityTracker = VelocityTracker.obtain();
      }
        velocityTracker.addMovement(event);
      }

      // Units of 1000 give pixels per second, and only the horizontal speed's magnitude is kept,
      // so 0.3 px/ms becomes 300. It must follow trackVelocity, because velocityTracker is null
      // until then.
      private int computeVelocity() {
          velocityTracker.computeCurrentVelocity(1000);
          return Math.abs((int) velocityTracker.getXVelocity());
      }

    	
    	@Override
		public boolean onTouch(View v, MotionEvent event) {
    		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
	            downX = event.getRawX();
	            downY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
	            upX = event.getRawX();
	            upY = event.getRawY();
	            
	            // a movement under 5px counts as a tap, otherwise a horizontal swipe to the neighbouring album set
	            if(downX - upX < 5 && downX - upX > -5 && downY - upY < 5){
	                if(albumsSet.Albums.get(0).AlbumsType == UserAlbums.Type.video){
	        		  // Any earlier player is removed and destroyed first, so only one player view
	        		  // sits in videoBodyLayout.
	        		  if (player != null) {
	        			  videoBodyLayout.removeView(player.getPlayerView());
	        			  player.destroyVideo();
	        			  player = null;
	        		  }
	        		  videoBodyLayout.setVisibility(View.VISIBLE);
	        		  
	        		  player = new VODPlayCenter(this,true);		
	        		  View playerView = player.getPlayerView();
	        	      RelativeLayout.LayoutParams params = new
	        		  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT); 
	        	      playerView.setLayoutParams(params);
	        	      videoBodyLayout.addView(playerView);

			            player.setPlayerStateCallback(new VideoPlayerStateCallback(this));

			            player.playVideo("YOUR_LECLOUD_USER_ID", albumsSet.Albums.get(0).LeVU, "YOUR_LECLOUD_SECRET_KEY", albumsSet.Content, "");		
	        		  
	                }
	                else{
	                	
	        		// The bottom bar and keyboard are hidden before the full-screen pager opens.
	        		if(bottomLayout.getVisibility()==View.VISIBLE)
	        		{
	        		   bottomLayout.setVisibility(View.GONE);
	        		   this.hideKeyboard(sendEditText);
	        		}
	        		this.openImagePager(currentIndex, imageUrls, imageUrlsGq);
	                }

	            } else if(downX < upX) {
	            	if(velocity > 100 && flag - 1 >= 0 && canLoadMore){
	            		canLoadMore = false;
	            		AlbumManager.getInstance().openAlbumSet(this, AppState.getInstance().albumSetsA.get(flag - 1).ID, flag-1, 3, isDel);
	            	}
	            } else {
	            	if(velocity > 100 && flag + 1 < AppState.getInstance().albumSetsA.size() && canLoadMore){
	            		canLoadMore = false;
	            		AlbumManager.getInstance().openAlbumSet(this, AppState.getInstance().albumSetsA.get(flag + 1).ID, flag+1, 2, isDel);
	            	}
	            }
				break;
				
			case MotionEvent.ACTION_MOVE:
				this.trackVelocity(event);
				this.velocity = this.computeVelocity();
				break;

			default:
				break;
			}
			// Returning true consumes every event, so this view receives the whole gesture,
			// including ACTION_UP.
			return true;
		}

		// FragmentStatePagerAdapter keeps only the saved state of off-screen pages; each page is a
		// fragment built from one image URL.
		private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
			public String[] urls;

			public PhotoPagerAdapter(FragmentManager fm, String[] sUrls) {
				super(fm);
				this.urls =sUrls;
			}


			@Override
			public int getCount() {
				// A null array gives zero pages instead of throwing.
				return urls == null ? 0 : urls.length;
			}


			/**
			 * Replaces the array that getCount and getItem read.
			 */
			public void setUrls(String[] sUrls) {
				this.urls = sUrls;
			}


			@Override
			public Fragment getItem(int position) {
				return ImageFragmentFactory2.newInstance(urls[position]);
			}

		}    	

}
