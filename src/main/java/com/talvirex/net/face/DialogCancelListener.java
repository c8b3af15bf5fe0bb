/*
 * Sets the static dialogShowing flag of NET_AsyncTask back to false when the dialog it is attached
 * to is cancelled.
 */
package com.talvirex.net.face;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final NET_AsyncTask task;

	DialogCancelListener(NET_AsyncTask task)
	{
		this.task=task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		NET_AsyncTask.dialogShowing=false;
		new StringBuilder().append(NET_AsyncTask.dialogShowing);
	}
}
