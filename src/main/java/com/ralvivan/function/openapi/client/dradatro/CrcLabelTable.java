/*
 * Configures the DslItem fields for CRC counters: a line name key plus three cached and three raw
 * labels for each of the up and down directions, the raw ones covering interleave, fast and
 * management variants.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * CRC表项对象类
 */
class CrcLabelTable extends DslItem {
    public CrcLabelTable() {
        super();
        lineName = "NameVl_CRC";
        cachedUpRate = "Rmt CRC0";
        cachedUpRateB = "Rmt CRC0";
        cachedUpRateC = "RemoteMgmtCRC0";
        upRateRaw = "Far CRC Interleave";
        upRateRawB = "Far CRC Fast";
        upRateRawC = "RemoteMgmtCRC0";
        cachedDownRate = "Local CRC0";
        cachedDownRateB = "Local CRC0";
        cachedDownRateC = "LocalMgmtCRC0";
        downRateRaw = "Near CRC Interleave";
        downRateRawB = "Near CRC Fast";
        downRateRawC = "LocalMgmtCRC0";
    }
}
