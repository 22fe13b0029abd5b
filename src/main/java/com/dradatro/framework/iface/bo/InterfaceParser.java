/*
 * Builds InterfaceVO objects from a pull-parsed response body: an item start tag creates a new
 * object, child tags fill its fields, the item end tag appends it to the list, and the service end
 * tag puts the list into the response map under "interfaceList". Tag names match
 * case-insensitively.
 */
package com.dradatro.framework.iface.bo;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.vo.InterfaceVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InterfaceParser extends BaseWsResponseParser<BaseWsResponse>{

	/**
	 * Not cleared between parses, so reusing one parser instance keeps earlier items.
	 */
	private List<InterfaceVO> interfaceList = new ArrayList<InterfaceVO>();

	/**
	 * The item being filled; field tags depend on an item start tag having set it.
	 */
	private InterfaceVO vo=null;

	public InterfaceParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String currentNodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		if (Constants.ITEM.equalsIgnoreCase(currentNodeName)) {

			vo = new InterfaceVO();

		} else if (Constants.CODE.equalsIgnoreCase(currentNodeName)) {

			vo.code = parser.nextText();

		} else if (Constants.ISVALID.equalsIgnoreCase(currentNodeName)) {

			vo.isValid = parser.nextText();

		} else if (Constants.PROTOCOL.equalsIgnoreCase(currentNodeName)) {

			vo.protocol = parser.nextText();

		} else if (Constants.TIMEOUT.equalsIgnoreCase(currentNodeName)) {

			// The text must be an integer; otherwise Integer.parseInt throws NumberFormatException
			// out of the parse.
			vo.timeOut = Integer.parseInt(parser.nextText());

		} else if (Constants.PARAMETERTMP.equalsIgnoreCase(currentNodeName)) {
			vo.parameterTmp = parser.nextText();
		}

	}

	@Override
	public void parseBodyEnd(String currentNodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		if (Constants.ITEM.equalsIgnoreCase(currentNodeName)) {
			interfaceList.add(vo);
		} else if (Constants.SERVICE.equalsIgnoreCase(currentNodeName)) {
			// The list is stored by reference, so the map entry is the same object this parser
			// fills.
			response.getHashMap().put("interfaceList", interfaceList);
		}

	}


	interface Constants {
		public static final String SERVICE = "service";
		public static final String ITEM = "item";
		public static final String CODE = "interfaceCode";
		public static final String ISVALID = "isValid";
		public static final String PROTOCOL = "protocol";
		public static final String TIMEOUT = "timeOut";
		public static final String PARAMETERTMP = "parameterTmp";
	}

}
