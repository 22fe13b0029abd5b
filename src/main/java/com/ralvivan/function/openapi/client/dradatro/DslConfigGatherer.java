/*
 * Re-reads the DSL config into the shared dslConfigList at most every 2 s and posts
 * EVENT_DSL_CONFIG_REFRESH. A failed or empty read clears the list and posts nothing.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.io.IOException;

class DslConfigGatherer extends Gatherer
{
	final PhyServer server;

	public DslConfigGatherer(PhyServer server)
	{
		super(server);
		this.server = server;
		intervalMs = 2 * 1000;
	}
	
	public void gather() throws IOException, InterruptedException
	{
		throttle();
		if (server.readLines("get dsl config", PhyServer.dslConfigList, 700))
		{
			notifyDslConfigChanged();
		}
		else
		{
			PhyServer.dslConfigList.clear();
		}
	}

	public void notifyDslConfigChanged()
	{
		sendEvent(PhyServer.EVENT_DSL_CONFIG_REFRESH);
	}
}
