/*
 * Fills a Page of materials from a queryMaterial reply. Result code, message, total count and the
 * row list are stored in the page itself. The page is put into the map under "page" only when the
 * closing service tag is read.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMaterialParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Created once in the constructor, so one parser instance collects exactly one reply.
	 */
	private Page<MaterialVO> page;
	private List<MaterialVO> materialList;
	private MaterialVO materialVO;

	public GetMaterialParser() {
		page = new Page<MaterialVO>(Contans.PAGE_SIZE);
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// ResultCode,Message,Results/TOTALCOUNT/Row/MaterialId/MaterialCode/MaterialName/MaterialUnit/MaterialType
		if ("ResultCode".equalsIgnoreCase(name)) {
			// The result code and message are kept in the page, not the hash map, so callers read
			// them from the page.
			page.setResultCode(parser.nextText()+"");
		} else if ("Message".equalsIgnoreCase(name)) {
			page.setResults(parser.nextText()+"");
		} else if ("Results".equalsIgnoreCase(name)) {
			materialList = new ArrayList<MaterialVO>();
			page.setResult(materialList);
		} else if ("TOTALCOUNT".equalsIgnoreCase(name)) {
			// The text is trimmed before parsing, so " 25 " gives 25; text that is not a number
			// throws NumberFormatException.
			page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
		}else if("Row".equalsIgnoreCase(name)){
			materialVO = new MaterialVO();
			// Each Row adds a new entry, and the field tags that follow fill it until the next
			// Row.
			materialList.add(materialVO);
			
		}else if("MaterialId".equalsIgnoreCase(name)){
			materialVO.setMaterialId(parser.nextText());
		}else if("MaterialCode".equalsIgnoreCase(name)){
			materialVO.setCode(parser.nextText());
		}else if("MaterialName".equalsIgnoreCase(name)){
			materialVO.setName(parser.nextText());
		}else if("MaterialUnit".equalsIgnoreCase(name)){
			materialVO.setMaterialUnit(parser.nextText());
		}else if("MaterialType".equalsIgnoreCase(name)){
			materialVO.setMaterialType(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// If no end tag named service (in any case) arrives, the map has no "page" entry.
		if ("service".equalsIgnoreCase(name)) {
			response.getHashMap().put("page", page);
		}

	}

}
