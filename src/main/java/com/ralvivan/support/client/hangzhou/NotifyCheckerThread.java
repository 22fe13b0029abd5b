/*
 * Waits, pings NetLayerAPI.TARGET_IP on its own thread, sets NetLayerAPI.DUMMY_STAGE to 2, then
 * passes NetLayerAPI.LOCALHOST_INFO to StNetMnger.setStaticIP with NetLayerAPI.NOTIFY_CHECKER as
 * the callback.
 */
package com.ralvivan.support.client.hangzhou;

import com.ralvivan.SystemPlatform;
import com.ralvivan.support.openapi.StNetMnger;

class NotifyCheckerThread extends Thread
	{
		final NetLayerAPI.NotifyChecker	checker;

		NotifyCheckerThread(NetLayerAPI.NotifyChecker checker)
			{
				this.checker = checker;
			}

		@Override
		public void run()
			{
				// The wait is 1 s, or 10 s in total on MSM8625; an interrupt ends it early and is
				// swallowed, so the ping still runs.
				try
					{
						sleep(1000);
						// MSM8625 平台上额外等待
						if (SystemPlatform.getInstance().getChipModel() == SystemPlatform.ChipModel.MSM8625)
							{
								sleep(9000);
							}
					}
				catch (Exception e)
					{
					}
				NetLayerAPI.EXEC("ping -c " + NetLayerAPI.PING_COUNT + " -s " + NetLayerAPI.PING_PACKAGE_SIZE + " "
						+ NetLayerAPI.TARGET_IP);
				NetLayerAPI.DUMMY_STAGE = 2;
				StNetMnger.setStaticIP(NetLayerAPI.LOCALHOST_INFO, NetLayerAPI.NOTIFY_CHECKER);
			}
	}
