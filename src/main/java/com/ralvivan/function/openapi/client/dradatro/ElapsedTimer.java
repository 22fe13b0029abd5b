/*
 * Each gather throttles, then sends with its event the milliseconds since this object was created.
 * startTime is fixed at construction, so the count grows across calls.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.Date;

class ElapsedTimer extends Gatherer {
    final PhyServer controller;
    Long elapsed = new Long(0);
    Date startTime = new Date();


    public ElapsedTimer(PhyServer controller) {
        super(controller);
        this.controller = controller;
        intervalMs = 1000L;
    }

    //通过计算时间的方式来计算开启模块的运行时间
    @Override
    public void gather() throws InterruptedException {
        throttle();
        Date now = new Date();
        elapsed = (now.getTime() - startTime.getTime());
        sendEventWithData(android.R.attr.format, elapsed);
    }
}
