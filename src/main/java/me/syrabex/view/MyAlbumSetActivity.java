/*
 * Lists a user's album sets in a multi-column view, starting from the sets already held in
 * AppState.albumSetsA. loadAlbumSets requests further pages from AlbumManager, with
 * AlbumSetListCallback handling each reply. The scroll listener and item listener receive this
 * activity.
 */
package me.syrabex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.model.main.entities.UserAlbumsSet;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.pinterest.MultiColumnListView;
import me.syrabex.view.adapter.ImageGridAdapter2;

public class MyAlbumSetActivity extends BaseActivity implements OnClickListener {
	TextView backButton;
	MultiColumnListView albumView;
	ImageGridAdapter2 albumAdapter;
	long userId;
	
	List<UserAlbumsSet> albumSets = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> cachedAlbumSets = new ArrayList<UserAlbumsSet>();
	int selectedIndex = -1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_albumset);
        
        // The extra key is userID; an absent extra leaves userId at 0.
        userId= this.getIntent().getLongExtra("userID", 0);
        
        initViews();
        refreshAlbums();
    }
	
	/**
	 * Replaces rather than appends: the cache copy and the adapter's list are both cleared before
	 * AppState.albumSetsA is copied in, so that list must be non-null.
	 */
	private void refreshAlbums() {
       
		this.cachedAlbumSets.clear();
		this.cachedAlbumSets.addAll(AppState.getInstance().albumSetsA);
		
		this.albumAdapter.getSets().clear();
		this.albumAdapter.getSets().addAll(this.cachedAlbumSets);
		this.albumAdapter.notifyDataSetChanged(); 
	}
	
	private void initViews() {		
		backButton = (TextView)findViewById(R.id.btn_back);
		
		albumView = (MultiColumnListView) findViewById(R.id.album_view);
		albumView.setSelector(R.drawable.pinterest_bg);
		this.albumAdapter = new ImageGridAdapter2(MyAlbumSetActivity.this,albumSets);
		// Density and width come from the base activity's display metrics.
		this.albumAdapter.setDisplayMetrics(this.dm.density, this.dm.widthPixels);
		
		albumView.setAdapter(this.albumAdapter);
		albumView.setOnItemClickListener(new AlbumSetItemClickListener2(this));
		
		backButton.setOnClickListener(this);
		albumView.setOnScrollListener(new AlbumSetScrollLoader(this));

	}
	
	/**
	 * timeStamp goes into both the request and the callback, together with the last set id and
	 * pageSize from the base activity.
	 */
	final void loadAlbumSets(long timeStamp,long userId,long lastSetId) {
		AlbumManager.getInstance().getAlbumsSetList(userId, timeStamp,lastSetId,pageSize, new AlbumSetListCallback(this,timeStamp));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 222){
			// A 222 result only redraws the current data; nothing is reloaded.
			this.albumAdapter.notifyDataSetChanged(); 
		}
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) 
        {	      
		    case R.id.btn_back:
		    	finish();
		        break;	      
		    default:
		        break;
        }	
	}
}
