/*
 * Builds DictionaryVO objects from the dictionary reply with an XML pull parser. Each start tag
 * either opens a new item or fills a field of the newest one. The finished list is put in the
 * response map under "itemList" when the service element closes. The list lives in the parser, so
 * each reply needs a fresh parser.
 */
package com.dradatro.framework.dictionary.bo;

import com.dradatro.framework.dictionary.vo.DictionaryVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DictionaryParser extends BaseWsResponseParser<BaseWsResponse>{

	private List<DictionaryVO> itemList = new ArrayList<DictionaryVO>();
	private DictionaryVO vo = null;
	
	public DictionaryParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName,
			XmlPullParser parser) throws XmlPullParserException, IOException {
		// Tag names match ignoring case. The item is added to the list at once and filled by the
		// tags that follow, so field tags before the first item would find vo null.
		if ("item".equalsIgnoreCase(localName)) {
			vo = new DictionaryVO();
			itemList.add(vo);
		} else if ("itemId".equalsIgnoreCase(localName)) {
			// nextText reads the element's text and moves past its end tag.
			vo.itemId = parser.nextText();
		} else if ("itemCode".equalsIgnoreCase(localName)) {
			vo.itemCode = parser.nextText();
		} else if ("itemValue".equalsIgnoreCase(localName)) {
			vo.itemValue = parser.nextText();
		} else if ("sortOrder".equalsIgnoreCase(localName)) {
			vo.sortOrder = parser.nextText();
		} else if ("internalCode".equalsIgnoreCase(localName)) {
			vo.internalCode = parser.nextText();
		} else if ("dictionaryCode".equalsIgnoreCase(localName)) {
			vo.dictionaryCode = parser.nextText();
		} else if ("isLeaf".equalsIgnoreCase(localName)) {
			vo.isLeaf = parser.nextText();
		} else if ("parentItemId".equalsIgnoreCase(localName)) {
			// The server's parentItemId is kept in parentId.
			vo.parentId = parser.nextText();
		}
	}

	@Override
	public void parseBodyEnd(String localName,
			XmlPullParser parser) throws XmlPullParserException, IOException {
		// Without a closing service tag, itemList is never published and DictionaryBO receives
		// null.
		if ("service".equalsIgnoreCase(localName)) {
			response.getHashMap().put("itemList", itemList);
		}
	}
}
