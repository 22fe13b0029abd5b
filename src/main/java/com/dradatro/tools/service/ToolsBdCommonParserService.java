/*
 * Reads a reply whose Report element carries a text payload and whose errcode element carries the
 * status, storing them in the response map as "xmlInfo" and "status".
 */
package com.dradatro.tools.service;

import android.text.TextUtils;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Description: MWS接口
 */
public class ToolsBdCommonParserService extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * 构造函数
     */
    public ToolsBdCommonParserService() {
        super();
        this.response = new BaseWsResponse();
    }

    /*
     * (non-Javadoc)
     * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("Report".equalsIgnoreCase(name)) {
            String reportStr = parser.nextText();
            // An empty or missing Report text is stored as "", so "xmlInfo" is never null once a
            // Report tag is seen.
            if(!TextUtils.isEmpty(reportStr)){
            	this.response.getHashMap().put("xmlInfo", reportStr);
            }else{
            	this.response.getHashMap().put("xmlInfo", "");
            }
        } else if ("errcode".equalsIgnoreCase(name)) {
            // The errcode text is stored as read, with no empty check.
            this.response.getHashMap().put("status", parser.nextText());
        } 
    }

}
