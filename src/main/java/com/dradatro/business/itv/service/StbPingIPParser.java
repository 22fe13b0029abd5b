/*
 * Reads a ping reply. result_flag goes straight into the response map. A device node opens a
 * DeviceVO, which the ping address, delay and packet-count nodes fill in, and the closing device
 * node stores it in the map under device. Names match without regard to case.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DeviceVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StbPingIPParser extends BaseWsResponseParser<BaseWsResponse> {
  
  private DeviceVO device;
  
  public StbPingIPParser() {
    super();
    response = new BaseWsResponse();
  }
  
  @Override
  public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    
    if ("result_flag".equalsIgnoreCase(nodeName)) {
      response.getHashMap().put("result_flag", parser.nextText());
    }else if("device".equalsIgnoreCase(nodeName)){
      // The field nodes rely on this having run first, because outside a device node the field is
      // null.
      device = new DeviceVO();
    }else if("ping_ip".equalsIgnoreCase(nodeName)){
      device.setPing_ip(parser.nextText());
    }else if("avg_deley".equalsIgnoreCase(nodeName)){
      device.setAvg_deley(parser.nextText());
    }else if("max_deley".equalsIgnoreCase(nodeName)){
      device.setMax_deley(parser.nextText());
    }else if("min_deley".equalsIgnoreCase(nodeName)){
      device.setMin_deley(parser.nextText());
    }else if("success_packs".equalsIgnoreCase(nodeName)){
      device.setSuccess_packs(parser.nextText());
    }else if("fail_packs".equalsIgnoreCase(nodeName)){
      device.setFail_packs(parser.nextText());
    }
  }

  @Override
  public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    if ("device".equalsIgnoreCase(nodeName)) {
      // With several device nodes, each close overwrites the same key, so the map ends up with the
      // last device.
      response.getHashMap().put("device", device);
    }
  }

}
