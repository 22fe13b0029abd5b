/*
 * Every 5 s, reads the DSL route table when the config parser reports showtime; otherwise the
 * route parser is given null to parse. EVENT_ROUTE_REFRESH is posted in every case.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.io.IOException;

class RouteGatherer extends Gatherer
{
	private long pollIntervalMs = 5000;
	final PhyServer server;

	RouteGatherer(PhyServer server)
	{
		super(server);
		this.server = server;
		this.intervalMs = pollIntervalMs;
	}
	
	public void gather() throws IOException, InterruptedException
	{
		throttle();
		ConfigParser configParser = (ConfigParser) ParserFactory.getParserForType(DslRequestType.idDslConfig);
		RouteParser routeParser = (RouteParser) ParserFactory.getParserForCommand("get dsl route", PhyServer.dslRouteList);
		if (configParser != null && configParser.isShowtime())
		{
			if (!server.readLines("get dsl route", PhyServer.dslRouteList, 700))
			{
				// A failed read clears routeCache, not dslRouteList.
				PhyServer.routeCache.clear();
			}
		}
		if (routeParser != null && (configParser == null || !configParser.isShowtime()))
		{
			routeParser.parse(null);
		}
		sendEvent(PhyServer.EVENT_ROUTE_REFRESH);
	}
}
