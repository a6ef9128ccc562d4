/*
 * Shows in a grid every model from every job of the notice passed in the NoticeBean extra, each
 * tagged with its job's ID, so one can be picked as the subject of a complaint. initViews must run
 * first, because loadCandidates fills the adapter it creates. Item clicks go to
 * ComplaintObjectItemClickListener.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.ModelListAdapter;

public class ComplaintObjectActivity extends BaseActivity {
	private Notice notice;
	private GridView gridView;
	private ModelListAdapter adapter;
	private List<NoticeJob> jobs = new ArrayList<NoticeJob>();
	private List<VUser_Model> candidates = new ArrayList<VUser_Model>();
	private List<VUser_Model> selectedCandidates = new ArrayList<VUser_Model>();
	List<VUser_Model> allCandidates = new ArrayList<VUser_Model>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_object);

		initViews();
		loadCandidates();
	}

	private void loadCandidates() {
		notice = (Notice) getIntent().getSerializableExtra("NoticeBean");
		jobs.addAll(notice.Jobs);
		candidates.clear();
		selectedCandidates.clear();
		allCandidates.clear();
		
		List<VUser_Model> models = new ArrayList<VUser_Model>();
		// Appends each job's models and writes that job's JobID on the new entries only. With job
		// A holding 2 models and job B holding 3, entries 0 and 1 get A's ID and entries 2 to 4
		// get B's. The objects are the same ones held in notice.Jobs, so they carry the tag too.
		for(int i = 0; i < jobs.size(); i++){
			int start = models.size();
			models.addAll(jobs.get(i).models);
			// Tag only the models of this job with its job ID
			for(int j = start; j < models.size(); j++){
				models.get(j).JobID = jobs.get(i).JobID;
			}
		}
		candidates.addAll(models);

		// selectedCandidates receives every candidate, and that list replaces the adapter's items
		// before notifyDataSetChanged redraws the grid.
		for (int i = 0; i < candidates.size(); i++) {
			selectedCandidates.add(candidates.get(i));
		}

		this.adapter.getItems().clear();
		this.adapter.getItems().addAll(this.selectedCandidates);
		this.adapter.notifyDataSetChanged();
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.lst_view);
		gridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		adapter = new ModelListAdapter(allCandidates, this);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ComplaintObjectItemClickListener(this));
	}

	public void finish(View view) {
		finish();
	}

}
