package com.baidu.fsg.ocr.camera.internal;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.baidu.fsg.base.utils.LogUtil;

/**
 * Auto-focus callback that schedules the next auto-focus message.
 */
public final class AutoFocusHandler implements Camera.AutoFocusCallback
{
	/**
	 * The callback keeps no camera reference; the Handler receiving the message starts the next
	 * auto-focus.
	 */
	private static final String TAG = AutoFocusHandler.class.getSimpleName();

	public long repeatFocusDelay = 500L;
	public long initialFocusDelay = 500L;

	private boolean focusedOnce = false;

	private int messageWhat;

	private Handler handler;

	public void setRepeatFocusDelay(long repeatFocusDelay)
	{
		this.repeatFocusDelay = repeatFocusDelay;
	}

	public void setInitialFocusDelay(long initialFocusDelay)
	{
		this.initialFocusDelay = initialFocusDelay;
	}

	public void setHandler(Handler handler, int message)
	{
		this.handler = handler;
		this.messageWhat = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
		if (handler != null)
		{
			// Simulate continuous autofocus by launching a message to start another autofocus
			// after a short delay
			Message message = handler.obtainMessage(messageWhat, success);

			// The first callback uses the initial delay, later ones the repeat delay
			handler.sendMessageDelayed(message, focusedOnce ? repeatFocusDelay : initialFocusDelay);

			// Every callback after the first uses repeatFocusDelay.
			focusedOnce = true;

			// Cleared so each setHandler call yields at most one delayed message; later callbacks
			// only log until setHandler is called again.
			handler = null;

		}
		else
		{
			LogUtil.w(TAG, "Got auto-focus callback, but no handler for it");
		}
	}
}
