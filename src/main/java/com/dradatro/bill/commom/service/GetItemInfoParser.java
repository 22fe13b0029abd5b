/*
 * Parses a getItemInfo reply. ReturnCode goes to "status" and Message goes to "message".
 * ResultData is read by its own inner loop into a list stored under "itemInfoList".
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetItemInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<ItemInfoVO> itemInfoList;
	private ItemInfoVO itemInfoVO;

	public GetItemInfoParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		if ("ReturnCode".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("ResultData".equalsIgnoreCase(name)) {

			itemInfoList = new ArrayList<ItemInfoVO>();
			response.getHashMap().put("itemInfoList", itemInfoList);

			// 子节点依次为 Item1、Item2 ...，读到 ResultData 结束标签为止
			int i = 1;
			// This loop reads the events itself up to the ResultData end tag, so the child
			// elements never reach parseBodyStart.
			int eventType = parser.next();
			while (!(eventType == XmlPullParser.END_TAG && "ResultData"
					.equals(parser.getName()))) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					// Item tags must come in order, Item1, Item2 and so on, and are matched
					// case-sensitively. If Item1 is followed by Item3, Item3 fails to match
					// "Item2", so no entry is added and its fields overwrite Item1's entry.
					if (("Item" + i).equals(parser.getName())) {
						itemInfoVO = new ItemInfoVO();
						itemInfoList.add(itemInfoVO);
						i++;
					} else if ("ItemCode".equalsIgnoreCase(parser.getName())) {
						itemInfoVO.setItemCode(parser.nextText());
					} else if ("ItemValue".equalsIgnoreCase(parser.getName())) {
						itemInfoVO.setItemValue(parser.nextText());
					} else if ("ItemDesc".equalsIgnoreCase(parser.getName())) {
						itemInfoVO.setItemDesc(parser.nextText());
					} else if ("InternalCode".equalsIgnoreCase(parser.getName())) {
						itemInfoVO.setInternalCode(parser.nextText());
					}
					break;
				default:
					break;
				}
				// The loop advances here for every event type, so text and other events are simply
				// passed over.
				eventType = parser.next();
			}
		}
	}
}
