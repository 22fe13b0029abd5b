/*
 * Pull-parser callbacks that turn a material-stock reply into a map for the service layer.
 * parseBodyStart starts a new MaterialVO on each material element and copies each known child
 * element's text into it. parseBodyEnd appends finished materials to the list, stores the list
 * under "data_info", and at the closing service element places the whole map in the response under
 * "selectMatByOrgIdMap". The map, current VO and list are instance state shared across callbacks.
 * Each of the services shown creates a new parser per call.
 */
package com.dradatro.business.bill.material.service;

import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SelectMatByOrgIdParser extends BaseWsResponseParser<BaseWsResponse> {
  /**
   * Holds "status" and "data_info"; this is what SelectMatByOrgIdService.getMap returns.
   */
  Map<String, Object> selectMatByOrgIdMap = null;
  /**
   * Null until the first material element starts, so field elements are expected only inside a
   * material element.
   */
  MaterialVO vo = null;
  /**
   * A single list collects every accepted material; the same reference is stored under
   * "data_info".
   */
  List<MaterialVO> voList;

  public SelectMatByOrgIdParser() {
    response = new BaseWsResponse();
    selectMatByOrgIdMap = new HashMap<String, Object>();
    voList = new ArrayList<MaterialVO>();
  }

  @Override
  public void parseBodyStart(String name, XmlPullParser pullParser) throws XmlPullParserException,
      IOException {
    String result = null;
    // Status is handled by its own if; it matches no name in the chain below, so the chain does
    // nothing for it.
    if ("status".equalsIgnoreCase(name)) {
      selectMatByOrgIdMap.put("status", pullParser.nextText());
    }

    if ("material".equalsIgnoreCase(name)) {
      vo = new MaterialVO();
    } else if ("materialId".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      // Empty text is skipped, leaving that VO field at its default; for example, an empty unit
      // element leaves unit unset. Every tag name in this chain is matched ignoring case.
      if (!"".equals(result)) {
        vo.setMaterialId(result);
      }
    } else if ("name".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setName(result);
      }
    } else if ("classId".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setClassId(result);
      }
    } else if ("deviceType".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setDeviceType(result);
      }
    } else if ("type".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setType(result);
      }
    } else if ("specs".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setSpecs(result);
      }
    } else if ("unitPrice".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setUnitPrice(result);
      }
    } else if ("unit".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setUnit(result);
      }
    } else if ("ivrCode".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setIvrCode(result);
      }
    } else if ("matAmount".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setMatAmount(result);
      }
    } else if ("stockId".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setStockId(result);
      }
    } else if ("sock_batch".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setSock_batch(result);
      }
    } else if ("stockType".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setStockType(result);
      }
    } else if ("zstorgerId".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setZstorgerId(result);
      }
    } else if ("zcompanyId".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setZcompanyId(result);
      }
    } else if ("orgId".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setOrgId(result);
      }
    } else if ("remark".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setRemark(result);
      }
    }
    else if ("termSerial".equalsIgnoreCase(name)) {
      result = pullParser.nextText();
      if (!"".equals(result)) {
        vo.setTermSerial(result);
      }
    }

  }

  @Override
  public void parseBodyEnd(String name, XmlPullParser pullParser) throws XmlPullParserException,
      IOException {
    if ("material".equalsIgnoreCase(name)) {
      // A material is dropped only when ifNull holds for both classId and name; for example, a
      // material with a classId but no name is still added.
      if (!(StringUtil4Bill.ifNull(vo.getClassId()) && StringUtil4Bill.ifNull(vo.getName()))) {
        voList.add(vo);
      }
    }
    if ("data_info".equalsIgnoreCase(name)) {
      // Stores the list reference, so materials that end after this tag still appear in the map.
      selectMatByOrgIdMap.put("data_info", voList);
    }
    if ("service".equalsIgnoreCase(name)) {
      // The map reaches the response only at the closing service tag; if parsing stops earlier,
      // the response has no "selectMatByOrgIdMap" entry.
      response.getHashMap().put("selectMatByOrgIdMap", selectMatByOrgIdMap);
    }
  }

}
