/*
 * Parses a material stock reply into a list of MaterialStockVO objects and header values. Header
 * elements go straight into the response's hash map. Each material element is read in full by an
 * inner loop that fills one object. At every end node the list is stored in the response under
 * "list".
 */
package com.dradatro.bill.material.service;

import com.dradatro.bill.material.vo.MaterialStockVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MaterialStockParser extends BaseWsResponseParser<BaseWsResponse>{

	/**
	 * Collects the objects made in parseNodeInStart and is put into the response by
	 * parseNodeInEnd.
	 */
	private List<MaterialStockVO> list;

	{
		response = new BaseWsResponse();
		list = new ArrayList<MaterialStockVO>();
	}

	@Override
	protected void parseNodeInStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("returnMessage", parser.nextText());
		} else if ("TOTALCOUNTMSG".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("total", parser.nextText());
		} else if("material"	.equalsIgnoreCase(nodeName)){
			
			MaterialStockVO materials = new MaterialStockVO();
			// The object is added before it is filled, and the list holds the same reference, so
			// values set later still show up in the list.
			list.add(materials);
			int eventtype = parser.next();
			// The loop reads events until the closing material tag, and this match is
			// case-sensitive, unlike the equalsIgnoreCase test that opens the element.
			while (!(eventtype == XmlPullParser.END_TAG && "material".equals(parser.getName()))) {

				String name = parser.getName();

				// Only start tags are handled; text and other end tags are passed over by the next
				// call to parser.next.
				switch (eventtype) {
				case XmlPullParser.START_TAG:
					getMaterialStockVOs(name, parser, materials);
					break;
				}
				eventtype = parser.next();
			}
			
			
		}
	}

	private void getMaterialStockVOs(String nodeName, XmlPullParser parser,
			MaterialStockVO vo) throws XmlPullParserException, IOException {
		// A child that matches no name is not consumed here, so the loop walks through its
		// contents and tests any tags nested inside it too.
		if("materialId".equalsIgnoreCase(nodeName)){
			vo.setMaterialId(parser.nextText());
		}else if("materialSn".equalsIgnoreCase(nodeName)){
			vo.setMaterialSn(parser.nextText());
		}else if("seriesCode".equalsIgnoreCase(nodeName)){
			vo.setMaterialCode(parser.nextText());
		}else if("materialName".equalsIgnoreCase(nodeName)){
			vo.setMaterialName(parser.nextText());
		}else if("equpstate".equalsIgnoreCase(nodeName)){
			vo.setMaterialStatus(parser.nextText());
		}else if("amount".equalsIgnoreCase(nodeName)){
			vo.setAmount(parser.nextText());
		}
	}

	protected void parseNodeInEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// The base end handling runs first, before the list is stored.
		super.parseNodeInEnd(nodeName, parser);

		// Runs on every end node and puts the same list reference again, so the response always
		// holds the current list.
		response.getHashMap().put("list", list);
	}

}
