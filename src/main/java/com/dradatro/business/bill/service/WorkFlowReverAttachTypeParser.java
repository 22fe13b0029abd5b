package com.dradatro.business.bill.service;

import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析回单所需的附件（照片）类型：
 * status，photoInfoList/photoInfo(photoTypeCode, photoTypeName)。
 * 结果在 "photoInfoListMap"：status 与 photoInfoList（ArrayList&lt;PhotoInfoVO&gt;）。
 */
public class WorkFlowReverAttachTypeParser extends BaseWsResponseParser<BaseWsResponse> {

    ArrayList<PhotoInfoVO> photoInfoList = null;
    PhotoInfoVO photoInfoVO = null;
    HashMap<String, Object> photoInfoListMap = new HashMap<String, Object>();

    public WorkFlowReverAttachTypeParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("photoInfoList".equalsIgnoreCase(nodeName)) {
            photoInfoList = new ArrayList<PhotoInfoVO>();
        } else if ("photoInfo".equalsIgnoreCase(nodeName)) {
            photoInfoVO = new PhotoInfoVO();
        } else if ("photoTypeCode".equalsIgnoreCase(nodeName)) {
            photoInfoVO.setPhotoTypeCode(parser.nextText());
        } else if ("photoTypeName".equalsIgnoreCase(nodeName)) {
            photoInfoVO.setPhotoTypeName(parser.nextText());
        } else if ("status".equalsIgnoreCase(nodeName)) {
            photoInfoListMap.put("status", parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("photoInfo".equalsIgnoreCase(nodeName)) {
            photoInfoList.add(photoInfoVO);
        } else if ("photoInfoList".equalsIgnoreCase(nodeName)) {
            photoInfoListMap.put("photoInfoList", photoInfoList);
        } else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("photoInfoListMap", photoInfoListMap);
        }
    }
}
