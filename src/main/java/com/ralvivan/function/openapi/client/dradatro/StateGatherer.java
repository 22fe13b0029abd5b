/*
 * Drives the other gatherers in turn every 3 s on its own thread. The first pass runs each once
 * and records showtime. Later passes refresh link and config, and when showtime changes or a
 * refresh is pending, they rerun alarm and route gathering, count entries into showtime and post
 * config refresh events. An IOException clears vcList, posts EVENT_ERROR, interrupts the gatherer
 * threads and interrupts itself so Gatherer.run exits.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.io.IOException;

class StateGatherer extends Gatherer
{
	final PhyServer server;
	boolean wasActive = false;
	boolean firstRun = true;
	/**
	 * Starts true so the first regular pass also re-reads the config; markStateDirty sets it, and
	 * it stays true while isPhyUpHealthy is false.
	 */
	boolean needsRefresh = true;

	public StateGatherer(PhyServer server)
	{
		super(server);
		this.server = server;
		intervalMs = 3 * 1000;
	}

	private void initOnce() throws IOException, InterruptedException
	{
		if (firstRun)
		{
			server.dslConfigGather.gather();
			server.linkGather.gather();
			ConfigParser configParser = (ConfigParser) (ParserFactory.getParserForCommand("get dsl config", PhyServer.dslConfigList));
			boolean isShowtime = configParser.isShowtime();
			server.alarmGather.gather();
			server.vcGather.gather();
			server.routeGather.gather();
			wasActive = isShowtime;
			if (isShowtime)
			{
				server.activeCount++;
				DebugLog.logDebug("PhyServer", "激活次数加1");
			}
			firstRun = false;
		}
	}

	public void gather() throws InterruptedException
	{
		try
		{
			throttle();
			initOnce();
			server.linkGather.gather();
			server.dslConfigGather.gather();

			ConfigParser configParser = (ConfigParser) (ParserFactory.getParserForCommand("get dsl config", PhyServer.dslConfigList));
			boolean isShowtime = configParser.isShowtime();
			if (isShowtime != wasActive || needsRefresh)
			{
				if (needsRefresh)
				{
					server.dslConfigGather.gather();
					server.dslConfigGather.notifyDslConfigChanged();
				}
				// Counts only a change from not active to active: states false, true, true add
				// one.
				if (isShowtime && !wasActive)
				{
					server.activeCount++;
					DebugLog.logDebug("PhyServer", "激活次数加1");
					server.dslConfigGather.notifyDslConfigChanged();
				}

				server.alarmGather.gather();

				server.routeGather.gather();
				needsRefresh = false;
				wasActive = isShowtime;
				if (!server.alarmGather.isPhyUpHealthy())
				{
					needsRefresh = true;
				}
			}
			server.linkGather.gather();
			server.vcGather.gather();
			server.linkGather.gather();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			PhyServer.vcList.clear();
			server.sendMessage(PhyServer.EVENT_ERROR, 1, 1, e);
			server.applyMode(PhyServer.MODE_SHUTDOWN);
			Thread.currentThread().interrupt();
		}
	}
}
