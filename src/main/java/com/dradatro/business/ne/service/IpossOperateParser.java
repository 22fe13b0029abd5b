/*
 * Fills one IpossOperateVO from the tags of a web-service reply and puts it into the response map
 * under ipossOperateVO when the service tag closes. A data_info start tag creates the record, and
 * item and error tags then set its fields from their text. Besides the typed fields, each tag
 * whose name starts with item, other than item0 to item4, also lands in the record's own map.
 * Items with no setter, such as item14, are therefore still kept by name.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WEBSERVICE IPOSS-IPTV电子业务工单
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class IpossOperateParser extends BaseWsResponseParser<BaseWsResponse>{

    // The record being filled. Only a data_info tag creates it, and a later data_info replaces it,
    // so just the last record is published.
    private IpossOperateVO ipossOperateVO = null;

	// Caches the text of item5 to item13 and the five item name tags as they are read. The final
	// block can then copy a value that nextText has already consumed. The cache belongs to the
	// parser, not the record, so keys from an earlier record stay in it.
	private Map<String, String> map = new HashMap<String, String>();

    public IpossOperateParser(){
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String currentNodeName,XmlPullParser xmlPullParser) throws XmlPullParserException,IOException{

        if("data_info".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO = new IpossOperateVO();
        }

        // Tag names here match ignoring case. item0 to item4 and the error tags only set fields,
        // while item5 to item13 and the five name tags also store their text in the cache map.
        if("item0".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setItem0(xmlPullParser.nextText());
        else if("item1".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setItem1(xmlPullParser.nextText());
        else if("item2".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setItem2(xmlPullParser.nextText());
        else if("item3".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setItem3(xmlPullParser.nextText());
        else if("item4".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setItem4(xmlPullParser.nextText());
        else if("item5".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem5(xmlPullParser.nextText());
            map.put("item5",ipossOperateVO.getItem5());
        } else if("item6".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem6(xmlPullParser.nextText());
            map.put("item6",ipossOperateVO.getItem6());
        } else if("item7".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem7(xmlPullParser.nextText());
            map.put("item7",ipossOperateVO.getItem7());
        }else if("item8".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem8(xmlPullParser.nextText());
            map.put("item8",ipossOperateVO.getItem8());
        }else if("item9".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem9(xmlPullParser.nextText());
            map.put("item9",ipossOperateVO.getItem9());
        }else if("item10".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem10(xmlPullParser.nextText());
            map.put("item10",ipossOperateVO.getItem10());
        }else if("item11".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem11(xmlPullParser.nextText());
            map.put("item11",ipossOperateVO.getItem11());
        }else if("item12".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem12(xmlPullParser.nextText());
            map.put("item12",ipossOperateVO.getItem12());
        }else if("item13".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem13(xmlPullParser.nextText());
            map.put("item13",ipossOperateVO.getItem13());
        }
        //其他
        else if("item5name".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem5name(xmlPullParser.nextText());
            map.put("item5name",ipossOperateVO.getItem5name());
        }else if("item6name".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem6name(xmlPullParser.nextText());
            map.put("item6name",ipossOperateVO.getItem6name());
        }else if("item9name".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem9name(xmlPullParser.nextText());
            map.put("item9name",ipossOperateVO.getItem9name());
        }
        else if("item10name".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem10name(xmlPullParser.nextText());
            map.put("item10name",ipossOperateVO.getItem10name());
        }else if("item11name".equalsIgnoreCase(currentNodeName)){
            ipossOperateVO.setItem11name(xmlPullParser.nextText());
            map.put("item11name",ipossOperateVO.getItem11name());
        }
        else if("original_error_code".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setOriginal_error_code(xmlPullParser.nextText());
        else if("original_error_info".equalsIgnoreCase(currentNodeName))
            ipossOperateVO.setOriginal_error_info(xmlPullParser.nextText());
        // This check is case-sensitive, unlike the chain above. Tags already read by the chain are
        // copied from the cache, because nextText has moved the parser past their text. Any other
        // item tag, for example item20, is read here for the first time and put straight into the
        // record's map.
        if(currentNodeName.startsWith("item")&&(!currentNodeName.equals("item0")&&!currentNodeName.equals("item1")&&!currentNodeName.equals("item2")&&!currentNodeName.equals("item3")&&!currentNodeName.equals("item4")))
        {
            if(map.containsKey(currentNodeName)){
                ipossOperateVO.map.put(currentNodeName,map.get(currentNodeName));
            }
            else{
                ipossOperateVO.map.put(currentNodeName,xmlPullParser.nextText());
            }
        }
    }

    @Override
    public void parseBodyEnd(String currentNodeName,XmlPullParser xmlPullParser) throws XmlPullParserException,IOException{

        // Only the closing service tag publishes the record; if no data_info was seen, null is
        // stored.
        if("service".equalsIgnoreCase(currentNodeName)){
            response.getHashMap().put("ipossOperateVO", ipossOperateVO);
        }
    }
}
