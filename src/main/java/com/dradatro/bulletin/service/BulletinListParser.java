/*
 * Builds one Page of bulletin summaries from a list response, filling it while tags stream in and
 * putting it into the response hash map under "page" only when the SERVICE end tag closes. Tags
 * are handled flat rather than nested: BillList creates the list and attaches it to the page,
 * BillInfo appends a new summary, and field tags write into the latest summary. This order is
 * required, so a BillInfo needs an earlier BillList and each field tag needs an earlier BillInfo.
 */
package com.dradatro.bulletin.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bulletin.vo.BulletinInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 公告面板下公告列表
 */
public class BulletinListParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Summary currently being filled by field tags.
	 */
	private BulletinInfoVO bulletinInfoVO = null;
	private List<BulletinInfoVO> bulletinInfoVOList = null;
	/**
	 * Created once per parser with the configured page size, so a parser instance holds the
	 * results of the single response it has read.
	 */
	private Page<BulletinInfoVO> page = new Page<BulletinInfoVO>(Contans.PAGE_SIZE);

	public BulletinListParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(name)) {
			// Concatenating with "" turns a null text into the string "null" instead of passing
			// null on.
			page.setResultCode(parser.nextText() + "");
		} else if ("Message".equalsIgnoreCase(name)) {
			// The message text is stored through setResults, not setResult, which holds the item
			// list.
			page.setResults(parser.nextText() + "");
		} else if ("TotalCount".equalsIgnoreCase(name)) {
			// The count is trimmed before parsing, so surrounding whitespace is accepted, but
			// empty or non-numeric text throws NumberFormatException.
			page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
		} else if ("BillList".equalsIgnoreCase(name)) {
			bulletinInfoVOList = new ArrayList<BulletinInfoVO>();
			page.setResult(bulletinInfoVOList);
		} else if ("BillInfo".equalsIgnoreCase(name)) {
			bulletinInfoVO = new BulletinInfoVO();
			bulletinInfoVOList.add(bulletinInfoVO);
		} else if ("BulletinId".equalsIgnoreCase(name)) {
			bulletinInfoVO.setBulletinId(parser.nextText());
		} else if ("Title".equalsIgnoreCase(name)) {
			bulletinInfoVO.setTitle(parser.nextText());
		} else if ("Category".equalsIgnoreCase(name)) {
			bulletinInfoVO.setCategory(parser.nextText());
		} else if ("Emergency".equalsIgnoreCase(name)) {
			bulletinInfoVO.setEmergency(parser.nextText());
		} else if ("PublishTime".equalsIgnoreCase(name)) {
			bulletinInfoVO.setPublishTime(parser.nextText());
		} else if ("ExpireDate".equalsIgnoreCase(name)) {
			bulletinInfoVO.setExpireDate(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("SERVICE".equalsIgnoreCase(name)) {
			response.getHashMap().put("page", page);
		}
	}
}
