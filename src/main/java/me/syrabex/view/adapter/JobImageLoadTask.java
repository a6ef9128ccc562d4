/*
 * Runnable that loads a job's TypeImg URL into a row's photo view with the owning adapter's shared
 * loader and display options; NoticeJobAdapter3 submits one to the application thread pool per row
 * bound.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.output.VNoticeJob;

class JobImageLoadTask implements Runnable {
	final NoticeJobAdapter3 adapter;
	private final VNoticeJob job;
    private final NoticeJobAdapter3.JobViewHolder holder;


    JobImageLoadTask(NoticeJobAdapter3 adapter, VNoticeJob job, NoticeJobAdapter3.JobViewHolder holder) {
    	this.adapter = adapter;
        this.job = job;
        this.holder = holder;
    }

    @Override
    public void run() {        
        adapter.imageLoader.displayImage(job.TypeImg, holder.photo, adapter.displayOptions);
    }
}
