/*
 * Shows the server's message from an add-contact response in the adapter's confirm dialog, and
 * passes along the response url for its OK button.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;

class ShowErrorRunnable3 implements Runnable
{
	final AddContactCallback3 parent;
	private final AddContactResponse r;
	ShowErrorRunnable3(final AddContactCallback3 parent,final AddContactResponse r)
	{
		this.parent=parent;
		this.r=r;
	}
			@Override
			public void run() {
				parent.parent.adapter.showConfirmDialog(r.msg, r.url);
			}
		}
