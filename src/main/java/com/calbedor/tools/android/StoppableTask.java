/*
 * Base for Runnable work that can be asked to stop: subclasses implement run, poll isRunning to
 * exit early, and report progress through sendMessage, which posts to the optional Handler until
 * stop is called.
 */
package com.calbedor.tools.android;

import android.os.Handler;
import android.os.Message;

public abstract class StoppableTask implements Runnable
{
	protected String TAG = this.getClass().getName();
	protected volatile boolean mStop = false;

	protected Handler mHandler = null;

	public StoppableTask(Handler handler)
	{
		mHandler = handler;
	}

	protected void Log(String str)
	{
		DebugLog.debug(TAG, str);
	}

	public boolean isRunning()
	{
		synchronized (StoppableTask.this)
		{
			return !mStop;
		}
	}

	@Override
	public abstract void run();

	protected void sendMessage(final int what, final Object obj)
	{

		// Messages are dropped once stop has been called, or when no handler was supplied.
		if (mHandler != null && !mStop)
		{
			if (obj == null)
				mHandler.sendEmptyMessage(what);
			else
			{
				Message message = mHandler.obtainMessage(what, obj);
				mHandler.sendMessage(message);
			}
		}
	}

	public void stop()
	{
		synchronized (this)
		{
			mStop = true;
		}

	}
}
