/*
 * Turns a line's current rate and its capability into a utilisation percentage for each direction,
 * reading both values by name through getValue. Each getter strips the "kbps" suffix, parses the
 * strings as floats, divides rate by capability and returns the ratio times 100 as a two-decimal
 * string.
 */
package com.ralvivan.function.openapi.client.dradatro;

class LineUtilization extends PhyDataBase {
  public LineUtilization() {
    this.lineName = "NameVl_Bi";
    this.upRateRaw = "phy_up";
    this.downRateRaw = "phy_down";
    this.unitSuffix = "%";
  }

  @Override
  public Object getUpValue() {
    Float upValue = null;
    Float txLineRate = null;
    Float txRemoteRate = null;

    String txLineRateStr = (String) getValue("Tx Line Rate(kbps)");
    String txRemoteRateStr = (String) getValue("Tx Line Capability");

    txLineRateStr.replace("kbps", "").trim();
    txLineRate = new Float(txLineRateStr);
    txRemoteRateStr = txRemoteRateStr.replace("kbps", "");
    txRemoteRateStr.trim();
    txRemoteRate = new Float(txRemoteRateStr);
    // For example, a rate of 509 over a capability of 1280 gives 0.3977, returned as "39.77". A
    // zero capability yields an infinite or NaN float rather than an exception.
    upValue = txLineRate / txRemoteRate;
    return String.format("%.2f", upValue * 100);
  }

  @Override
  public Object getDownValue() {
    Float downValue = null;
    Float rxLineRate = null;
    Float rxRomoteRate = null;

    String rxLineRateStr = (String) getValue("Rx Line Rate(kbps)");
    String rxRemoteRateStr = (String) getValue("Rx Line Capability");
    rxLineRateStr = rxLineRateStr.replace("kbps", "");
    rxLineRateStr = rxLineRateStr.trim();
    rxLineRate = new Float(rxLineRateStr);
    rxRemoteRateStr = rxRemoteRateStr.replace("kbps", "");
    rxRemoteRateStr = rxRemoteRateStr.trim();
    DebugLog.logWarn("ssssssssss  MaxSpeed=", rxRemoteRateStr);
    // new Float throws NumberFormatException if the text left after removing the suffix is not a
    // number.
    rxRomoteRate = new Float(rxRemoteRateStr);
    downValue = rxLineRate / rxRomoteRate;

    return String.format("%.2f", downValue * 100);
  }

}
