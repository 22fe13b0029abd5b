/*
 * Base for polling workers. A subclass sets intervalMs and implements gather, and run calls gather
 * in a loop on the thread made by start until that thread is interrupted or a stop is requested.
 * throttle keeps calls at least intervalMs apart and turns a stop request into
 * InterruptedException, which ends the loop. An IOException is printed and the loop goes on.
 * sendEvent and sendEventWithData post codes to the server's handler at once, and drop them when
 * it is null.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.os.Message;

import java.io.IOException;
import java.util.Date;

// 周期性地查询Modem数据并上报到界面
abstract class Gatherer implements Runnable
{
	/**
	 * Volatile so that a stop set by another thread is seen by the loop in run.
	 */
	protected volatile boolean stopRequested;
	/**
	 * Starts at 0, so the first throttle call never sleeps.
	 */
	long lastRunMs;
	protected long intervalMs;
	final PhyServer server;
	public Thread thread;

	Gatherer(PhyServer server)
	{
		this.server = server;
		stopRequested = false;
		lastRunMs = 0;
		thread = null;
	}

	public abstract void gather() throws IOException, InterruptedException;

	public void sendEvent(int event)
	{
		if (server.handler != null)
		{
			Message m = server.handler.obtainMessage(event);
			
			server.handler.sendMessage(m);
		}
	}

	public void sendEventWithData(int event, Object data)
	{
		if (server.handler != null)
		{
			Message m = server.handler.obtainMessage(event, data);
			
			server.handler.sendMessage(m);
		}
	}
	
	protected void throttle() throws InterruptedException
	{
		long now = new Date().getTime();
		try
		{
			if (Thread.currentThread().isInterrupted() == true)
			{
				stopRequested = true;
				throw new InterruptedException();
			}
			// Spacing is measured from the end of the previous wait: with intervalMs 2000 and a
			// last run 500 ms ago, it sleeps 1500 ms.
			if (now - lastRunMs < intervalMs)
			{
				Thread.sleep(intervalMs - (now - lastRunMs));
			}
			lastRunMs = (new Date()).getTime();
			// Checked after the sleep, so a stop requested during the wait ends the loop before
			// gather does any work.
			if (stopRequested)
			{
				stopRequested = true;
				throw new InterruptedException();
			}
		}
		catch (InterruptedException ie)
		{
			throw ie;
		}
	}

	public void requestStop()
	{
		stopRequested = true;
		DebugLog.logWarn("PhyServer", "ErrorStatisticGather is ShutingDown now");
	}

	/**
	 * A new thread is made only when none is alive, so repeated calls while it runs return the
	 * same thread.
	 */
	public Thread start()
	{
		if (!isThreadAlive())
		{
			thread = new Thread(this);
			thread.start();
		}
		return thread;
	}

	public boolean isThreadAlive()
	{
		if (thread != null && thread.isAlive())
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns true whether or not a thread was running; the stop flag is set only for a live
	 * thread.
	 */
	public boolean interruptThread()
	{
		if (thread != null && thread.isAlive())
		{
			thread.interrupt();
			stopRequested = true;
		}
		return true;
	}

	public void run()
	{
		DebugLog.logWarn("PhyServer", "ErrorStatisticGather is Startings now");

		while (!Thread.currentThread().isInterrupted() && !stopRequested)
		{
			try
			{
				gather();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				DebugLog.logDebug("PhyServer", "PhyServer" + "工作线程收到线程中止信号，退出");
				break;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
