/*
 * Turns a board-list XML reply into BoardVO objects gathered in the response map. A "row" start
 * opens a fresh BoardVO, the field tags that follow fill it from their text, and the row's end
 * appends it to boardlist. When "data_info" closes, the list is stored under "boardlist", next to
 * the "result_flag" and "result" texts.
 */
package com.dradatro.bbs.service;

import com.dradatro.bbs.vo.BoardVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BoardListParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Shared by every row of one reply and put into the map as the same object, so entries added
	 * later are visible through the map too.
	 */
	List<BoardVO> boardlist = new ArrayList<BoardVO>();
	private BoardVO boardVO;
	public BoardListParser(){
		response = new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("result_flag".equalsIgnoreCase(qName)) {
			response.getHashMap().put("result_flag", parser.nextText());
		} else if ("result".equalsIgnoreCase(qName)) {
			// Only the first "result" text is kept; later "result" tags are skipped, while each
			// "result_flag" overwrites the one before.
			if (response.getHashMap().get("result") == null) {
				response.getHashMap().put("result", parser.nextText());
			}
		}else if ("row".equalsIgnoreCase(qName)) {
			// A new object per row keeps list entries distinct even though the boardVO field is
			// reused.
			boardVO = new BoardVO();
		}else if ("boardId".equalsIgnoreCase(qName)) {
			// Field tags rely on a row having started; a boardId before any "row" start finds
			// boardVO null and throws NullPointerException.
			boardVO.setBoardId(parser.nextText());
		}else if ("boardName".equalsIgnoreCase(qName)) {
			boardVO.setBoardName(parser.nextText());
		}else if ("managerIds".equalsIgnoreCase(qName)) {
			boardVO.setManagerIds(parser.nextText());
		}else if ("managerNames".equalsIgnoreCase(qName)) {
			boardVO.setManagerNames(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("row".equalsIgnoreCase(qName)) {
			boardlist.add(boardVO);
		}else if ("data_info".equalsIgnoreCase(qName)) {
			response.getHashMap().put("boardlist", boardlist);
		}
	}

	
	
}
