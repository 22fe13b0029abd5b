/*
 * Parses the XML body of a bulletin detail response into the response's hash map under the keys
 * "status", "message", "bulletinDetailVO" and "attchInfoVOList". parseBodyStart handles one start
 * tag name at a time: result code and message are read as text, while BulletinInfo and AttachList
 * switch to a loop that advances the pull parser itself through that element's matching end tag.
 * Each nested start tag in those loops goes to a helper that fills either the single detail object
 * or the attachment list. The attachment helper keeps the current attachment in a field, so field
 * tags always write into the most recently started attachment.
 */
package com.dradatro.bulletin.service;

import com.dradatro.bulletin.vo.AttchInfoVO;
import com.dradatro.bulletin.vo.BulletinDetailVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 公告详细列表返回解析
 */
public class BulletinDetailParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Attachment currently being filled; it is replaced at each AttchInfo start tag and still
	 * holds the last one when a later list is parsed.
	 */
	private AttchInfoVO attchInfoVO;

	public BulletinDetailParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("BulletinInfo".equalsIgnoreCase(name)) {
			// The detail object is stored before its fields are read, so the map entry exists even
			// if BulletinInfo has no child tags.
			BulletinDetailVO bulletinDetailVO = new BulletinDetailVO();
			response.getHashMap().put("bulletinDetailVO", bulletinDetailVO);
			// From here the loop consumes events up to and including the BulletinInfo end tag, so
			// this call returns with the parser already past the whole element.
			int eventtype = parser.next();
			while (true) {
				if (eventtype == XmlPullParser.END_TAG && "BulletinInfo".equals(parser.getName())) {
					break;
				}

				switch (eventtype) {
				case XmlPullParser.START_TAG:
					String name2 = parser.getName();
					// A matched field is read with nextText, which leaves the parser on that
					// field's end tag; the next parser.next() then continues after it.
					getBillDetails(name2, parser, bulletinDetailVO);
					break;
				}
				eventtype = parser.next();
			}

		} else if ("AttachList".equalsIgnoreCase(name)) {
			ArrayList<AttchInfoVO> attchInfoVOList = new ArrayList<AttchInfoVO>();
			response.getHashMap().put("attchInfoVOList", attchInfoVOList);
			// Same pattern as BulletinInfo: events are consumed through the AttachList end tag,
			// and each start tag inside is routed to getcustInfo.
			int eventtype = parser.next();
			while (true) {
				if (eventtype == XmlPullParser.END_TAG && "AttachList".equals(parser.getName())) {
					break;
				}
				switch (eventtype) {
				case XmlPullParser.START_TAG:
					String name2 = parser.getName();
					getcustInfo(name2, parser, attchInfoVOList);
					break;
				}
				eventtype = parser.next();
			}

		}

	}

	private void getcustInfo(String name, XmlPullParser parser, ArrayList<AttchInfoVO> attchInfoVOList)
			throws XmlPullParserException, IOException {
		// An AttchInfo start tag appends a new attachment, and the tags after it fill that entry;
		// for example AttchInfo, FileName, AttchInfo, Url gives two entries, the first with a file
		// name and the second with a URL. Field tags need an AttchInfo before them, since until
		// then the field has no object to write to.
		if ("AttchInfo".equalsIgnoreCase(name)) {
			attchInfoVO = new AttchInfoVO();
			attchInfoVOList.add(attchInfoVO);
		} else if ("AttachId".equalsIgnoreCase(name)) {
			attchInfoVO.setAttachId(parser.nextText());
		} else if ("FileName".equalsIgnoreCase(name)) {
			attchInfoVO.setFileName(parser.nextText());
		} else if ("FileSize".equalsIgnoreCase(name)) {
			attchInfoVO.setFileSize(parser.nextText());
		} else if ("FileSize".equalsIgnoreCase(name)) {
			attchInfoVO.setFileSize(parser.nextText());
		} else if ("Url".equalsIgnoreCase(name)) {
			attchInfoVO.setUrl(parser.nextText());
		}
	}

	/**
	 * 解析详情
	 * 
	 * @param name
	 * @param parser
	 * @param bulletinDetailVO
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getBillDetails(String name, XmlPullParser parser, BulletinDetailVO bulletinDetailVO)
			throws XmlPullParserException, IOException {
		// Tag names are matched without regard to case, and unknown tags are left for the caller's
		// loop to step past.
		if ("BulletinId".equalsIgnoreCase(name)) {
			bulletinDetailVO.setBulletinId(parser.nextText());
		} else if ("Title".equalsIgnoreCase(name)) {
			bulletinDetailVO.setTitle(parser.nextText());
		} else if ("Content".equalsIgnoreCase(name)) {
			bulletinDetailVO.setContent(parser.nextText());
		} else if ("Inscription".equalsIgnoreCase(name)) {
			bulletinDetailVO.setInscription(parser.nextText());
		} else if ("PublisherName".equalsIgnoreCase(name)) {
			bulletinDetailVO.setPublisherName(parser.nextText());
		} else if ("PublishTime".equalsIgnoreCase(name)) {
			bulletinDetailVO.setPublishTime(parser.nextText());
		}
	}

}
