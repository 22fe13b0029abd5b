/*
 * Refreshes the DSL parameter cache PhyServer.routeCache and checks it. gather reads "get dsl
 * params" into the cache only when the DslConfig parser reports showtime, and clears the cache if
 * that read fails. Outside showtime it has the params parser parse null instead. Its event is sent
 * on every run. isPhyUpHealthy inspects the phy_up entries in rows 1 to 4 of the cache.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class PhyUpPoller extends Gatherer {
    final PhyServer controller;
    final static String physUpKey = "phy_up";
    private long interval = 5000;

    PhyUpPoller(PhyServer controller) {
        super(controller);
        this.controller = controller;
        this.intervalMs = interval;
    }

    /**
     * 检查缓存中第1~4行的phy_up值；
     * 缓存为null时返回true，
     * 行数不足或值为null、含"-"、"null"、"NaN"时返回false
     */
    final boolean isPhyUpHealthy() {
        // A missing cache counts as healthy, but one with five rows or fewer does not, so rows 1
        // to 4 always exist in the loop.
        if (null == PhyServer.routeCache) {
            return true;
        } else if (PhyServer.routeCache.size() <= 5) {
            return false;
        }

        boolean isLinkUp = true;
        for (int i = 1; i <= 4; i++) {
            Map<String, String> tmpRow = new HashMap<String, String>();
            tmpRow = (Map<String, String>) PhyServer.routeCache.get(i);
            // Rows lacking phy_up pass. A value such as "-3" or "NaN" fails at once.
            if (tmpRow.containsKey(physUpKey)) {
                String temp = tmpRow.get(physUpKey);
                if (temp == null) {
                    return false;
                }
                if (temp.contains("-")) {
                    return false;
                }
                if (temp.contains("null")) {
                    return false;
                }
                if (temp.contains("NaN")) {
                    return false;
                }

            }
        }


        return isLinkUp;
    }

    @Override
    public void gather() throws IOException, InterruptedException {
        throttle();

        DslConfig parser = (DslConfig) ParserFactory.getParserForType(DslRequestType.idDslConfig);
        ParamsParser paramParser = (ParamsParser) ParserFactory.getParserForCommand("get dsl params", PhyServer.routeCache);


        if (null != parser &&
                parser.isShowtime()) {
            if (!controller.readLines("get dsl params", PhyServer.routeCache, 2000)) {
                //更新失败，清除缓存
                PhyServer.routeCache.clear();
            }

        }

        if (paramParser != null &&
                parser != null &&
                parser.isShowtime()) {
        } else if (paramParser != null) {
            paramParser.parse(null);
        }
        sendEvent(android.R.attr.cacheColorHint);
    }
}
