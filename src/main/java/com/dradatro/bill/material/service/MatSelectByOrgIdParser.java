/*
 * Reads the XML reply of a material query and collects each material into a list for the caller.
 * As the base parser walks the body, parseBodyStart opens a new MaterialVO on each material start
 * tag and fills it from the child elements that follow. parseBodyEnd keeps that object when
 * material closes, puts the list into a shared map when RESULT closes, and puts the map into the
 * response when SERVICE closes. The child tags need the object made by the material tag that comes
 * before them.
 */
package com.dradatro.bill.material.service;

import android.text.TextUtils;

import com.dradatro.bill.material.vo.MaterialVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 描述:选择仓库解析
 *
 */
public class MatSelectByOrgIdParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Shared by both callbacks: it gets RETURNCODE from the start callback and data_info from the
	 * end callback, then goes into the response as one entry.
	 */
	Map<String, Object> selectMatByOrgIdMap = null;
	MaterialVO vo = null;
	List<MaterialVO> voList;

	{
		// The instance initializer runs for each new parser, so the inherited response, the map
		// and the list begin empty for each parse.
		response = new BaseWsResponse();
		selectMatByOrgIdMap = new HashMap<String, Object>();
		voList = new ArrayList<MaterialVO>();

	}

	@Override
	public void parseBodyStart(String prefix, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// This test stands apart from the else-if chain below, and nextText consumes the element's
		// text, so RETURNCODE is read only once.
		if ("RETURNCODE".equalsIgnoreCase(prefix))
			selectMatByOrgIdMap.put("RETURNCODE", parser.nextText());

		if ("material".equalsIgnoreCase(prefix)) {
			vo = new MaterialVO();
		} else if ("materialId".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			// Empty text is skipped, so the field keeps whatever value MaterialVO gave it; every
			// branch below follows the same rule.
			if (!"".equals(result)) {
				vo.setMaterialId(result);
			}
		} else if ("materialSn".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setMaterialSn(result);
			}
		} else if ("materialName".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setName(result);
			}
		} else if ("seriesCode".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				// The seriesCode element is stored as the term serial.
				vo.setTermSerial(result);
			}
		} else if ("unit".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setUnit(result);
			}
		} else if ("amount".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setMatAmount(result);
			}
		
		} else if ("batchNo".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setSock_batch(result);
			}
		} else if ("stockId".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setStockId(result);
			}
		} else if ("userId".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				// The userId element is stored as the org id.
				vo.setOrgId(result);
			}
		} else if ("groups".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setMaterialGroupCode(result);
			}
		} else if ("groupName".equalsIgnoreCase(prefix)) {
			String result = parser.nextText();
			if (!"".equals(result)) {
				vo.setMaterialGroupName(result);
			}
		}
		
	}

	@Override
	public void parseBodyEnd(String prefix, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("material".equalsIgnoreCase(prefix)) {
			// A material with no materialId is dropped; for example, <materialId></materialId>
			// leaves the id unset, so that object never reaches the list.
			if(!TextUtils.isEmpty(vo.getMaterialId()))
				voList.add(vo);
		}
		if ("RESULT".equalsIgnoreCase(prefix))
			selectMatByOrgIdMap.put("data_info", voList);
		if ("SERVICE".equalsIgnoreCase(prefix)) {
			response.getHashMap().put("selectMatByOrgIdMap",
					selectMatByOrgIdMap);
		}
	}

}
