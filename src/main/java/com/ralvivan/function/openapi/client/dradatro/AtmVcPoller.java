/*
 * Polls the ATM VC list from the PhyServer controller into the shared PhyServer.vcList, but only
 * on demand. gather does one throttled query while needsRun is set and then clears it.
 * requestRerun sets it again, so the next gather repeats the query.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.io.IOException;

/**
 * atm vc信息的收集器
 */
class AtmVcPoller extends Gatherer {
    final PhyServer controller;
    private long interval = 10000;
    boolean needsRun = true;

    AtmVcPoller(PhyServer controller) {
        super(controller);
        this.controller = controller;
        this.intervalMs = interval;
    }

    /**
     * 执行atm vc的获取
     */
    @Override
    public void gather() throws InterruptedException {
        if (needsRun) {
            needsRun = false;
            throttle();
            queryAtmVc();
        }
    }

    /**
     * 根据命令读取DSL设备，最多尝试两次
     * @return 是否成功返回
     * @throws InterruptedException
     */
    public boolean queryAtmVc() throws InterruptedException {
        int i = 0;
        boolean ok = false;
        // The loop stops after the first readLines that returns true, so there are at most two
        // calls. sendEvent fires after every call that does not throw, including one that returns
        // false.
        while (i < 2) {
            if (ok) {
                break;
            }
            try {
                ok = controller.readLines("get atm vc intf", PhyServer.vcList, 700);
                sendEvent(android.R.attr.checked);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read leaves vcList empty before the next try.
                PhyServer.vcList.clear();
            }
            i++;
        }
        return ok;

    }

    /**
     * 重新执行一次
     */
    public void requestRerun() {
        needsRun = true;
    }
}
