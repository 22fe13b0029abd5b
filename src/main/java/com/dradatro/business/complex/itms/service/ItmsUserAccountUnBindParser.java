/*
 * Parses the unbind service reply into the response map: an item0 element stores its text under
 * item0 and sets unbind to 操作成功, and any other body element sets unbind to false.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ITMS业务中终端的用户账号解绑结果解析
 */
public class ItmsUserAccountUnBindParser extends BaseWsResponseParser<BaseWsResponse>{

    Map<String,Object> resultMap=new HashMap<String, Object>();
    BindinfVO resultVo=null;

    public ItmsUserAccountUnBindParser(){
        response=new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Every body start element rewrites unbind, so the last element seen decides its value;
        // callers only test unbind for presence and read success from item0 equal to 0.
        if("item0".equalsIgnoreCase(nodeName)){
            String itemValue=parser.nextText();
            response.getHashMap().put("item0",itemValue);
            response.getHashMap().put("unbind","操作成功");
        }else{
        	response.getHashMap().put("unbind","false");
        }

    }
}
