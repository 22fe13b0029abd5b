/*
 * Turns a web-service XML reply into a BaseWsResponse whose hash map holds "status", "message" and
 * "dispInfoList", a list of DispInfoVO entries that each carry an object id and a name. Each
 * parseBodyStart call handles one start tag, and the current list and entry are kept in fields
 * between calls. The tags must therefore come in order: RESULT before DISPINFO, and DISPINFO
 * before OBJECTID or OBJECTNAME. If they do not, the field is still null and the call throws
 * NullPointerException.
 */
package com.dradatro.bill.resadd.service;

import com.dradatro.bill.resadd.vo.DispInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 转派对象列表 的 返回结果解析
 */
public class ResAddChangedisParser extends BaseWsResponseParser<BaseWsResponse>{
    
    private DispInfoVO dispInfoVO;
    private List<DispInfoVO> dispInfoList;
    
    public ResAddChangedisParser(){
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart( String tagName, XmlPullParser xmlParser ) throws XmlPullParserException, IOException {
       
       if ( "RETURNCODE".equalsIgnoreCase( tagName ) ) { // 状态码
           response.getHashMap().put( "status", xmlParser.nextText() );
       } else if ("MESSAGE".equalsIgnoreCase(tagName)) { // 状态码描述信息
          response.getHashMap().put("message", xmlParser.nextText());
       }else if ("RESULT".equalsIgnoreCase(tagName)) { // 信息集合
           // A second RESULT tag replaces the map entry with a fresh empty list, and entries
           // gathered before it are dropped.
           dispInfoList = new ArrayList<DispInfoVO>();
           response.getHashMap().put("dispInfoList", dispInfoList);
       } else if ("DISPINFO".equalsIgnoreCase(tagName)) {
           dispInfoVO = new DispInfoVO();
           dispInfoList.add(dispInfoVO);
       } else if ("OBJECTID".equalsIgnoreCase(tagName)) {
           dispInfoVO.setObjectId(xmlParser.nextText());
       } else if ("OBJECTNAME".equalsIgnoreCase(tagName)) {
           dispInfoVO.setObjectName(xmlParser.nextText());
       } 
    }
}
