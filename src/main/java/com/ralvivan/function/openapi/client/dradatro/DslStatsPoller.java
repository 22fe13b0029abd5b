/*
 * Every gather throttles, then reads "get dsl stats cntrs" into the shared PhyServer.statsList.
 * The event is sent only when the read reports success, and an IOException propagates to the
 * caller.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.io.IOException;

class DslStatsPoller extends Gatherer {
    final PhyServer controller;
    private long interval = 3000;

    DslStatsPoller(PhyServer controller) {
        super(controller);
        this.controller = controller;
        this.intervalMs = interval;
    }

    @Override
    public void gather() throws IOException, InterruptedException {
        throttle();
        if (controller.readLines("get dsl stats cntrs", PhyServer.statsList, 700)) {
            sendEvent(android.R.attr.dial);
        }
    }
}
