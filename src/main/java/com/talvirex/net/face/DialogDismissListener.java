/*
 * Sets the static dialogShowing flag of NET_AsyncTask back to false whenever its dialog is
 * dismissed, including a dismissal that follows a cancel.
 */
package com.talvirex.net.face;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final NET_AsyncTask task;

	DialogDismissListener(NET_AsyncTask task)
	{
		this.task=task;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		NET_AsyncTask.dialogShowing=false;
		new StringBuilder().append(NET_AsyncTask.dialogShowing);
	}
}
