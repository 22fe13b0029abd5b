/*
 * Turns the body of a web-service XML reply into one EponOperateFaultVO and puts it in the
 * response map. parseBodyStart is given each start tag's name and the pull parser. A data_info tag
 * creates a fresh record, and the item and error tags that follow fill its fields from their text.
 * parseBodyEnd stores the record under the key eponFaultVO when the service tag closes. The record
 * is kept in a field between calls, so within one reply the data_info tag must come before the
 * tags that fill it.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.EponOperateFaultVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WEBSERVICE IPOSS_EPON故障彩屏
 */
@SuppressWarnings("rawtypes")
public class EponFaultParser extends BaseWsResponseParser<BaseWsResponse>{

    /**
     * The record being filled between calls. Only a data_info start tag creates it, so item or
     * error tags met before that tag find it null. A later data_info replaces it, so only the last
     * record reaches the response.
     */
    private EponOperateFaultVO eponFaultVO = null;

    /**
     * Gives the inherited response field a fresh BaseWsResponse. parseBodyEnd later puts the
     * parsed record into that response's map.
     */
    public EponFaultParser(){
        this.response = new BaseWsResponse();
    }

    /**
     * Handles one start tag: the tag name picks a setter. nextText reads the element's text and
     * leaves the parser on its end tag, so each branch reads the text at most once.
     */
    @Override
    public void parseBodyStart(String currentNodeName,XmlPullParser xmlPullParser) throws XmlPullParserException,IOException{

        // A data_info tag only opens a new record. Its name matches none of the branches below and
        // does not start with item, so it sets nothing.
        if("data_info".equalsIgnoreCase(currentNodeName)){
            eponFaultVO = new EponOperateFaultVO();
        }

        // Names are compared ignoring case, so ITEM3 and item3 both set item3. A tag past item64
        // that starts with lower-case item falls to the reflective branch at the end. Any other
        // tag, such as service, changes nothing here.
        if("item0".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem0(xmlPullParser.nextText());
        else if("item1".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem1(xmlPullParser.nextText());
        else if("item2".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem2(xmlPullParser.nextText());
        else if("item3".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem3(xmlPullParser.nextText());
        else if("item4".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem4(xmlPullParser.nextText());
        else if("item5".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem5(xmlPullParser.nextText());
        else if("item6".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem6(xmlPullParser.nextText());
        else if("item7".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem7(xmlPullParser.nextText());
        else if("item8".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem8(xmlPullParser.nextText());
        else if("item9".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem9(xmlPullParser.nextText());
        else if("item10".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem10(xmlPullParser.nextText());
        else if("item11".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem11(xmlPullParser.nextText());
        else if("item12".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem12(xmlPullParser.nextText());
        else if("item13".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem13(xmlPullParser.nextText());
        else if("item14".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem14(xmlPullParser.nextText());
        else if("item15".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem15(xmlPullParser.nextText());
        else if("item16".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem16(xmlPullParser.nextText());
        else if("item17".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem17(xmlPullParser.nextText());
        else if("item18".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem18(xmlPullParser.nextText());
        else if("item19".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem19(xmlPullParser.nextText());
        else if("item20".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem20(xmlPullParser.nextText());
        else if("item21".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem21(xmlPullParser.nextText());
        else if("item22".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem22(xmlPullParser.nextText());
        else if("item23".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem23(xmlPullParser.nextText());
        else if("item24".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem24(xmlPullParser.nextText());
        else if("item25".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem25(xmlPullParser.nextText());
        else if("item26".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem26(xmlPullParser.nextText());
        else if("item27".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem27(xmlPullParser.nextText());
        else if("item28".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem28(xmlPullParser.nextText());
        else if("item29".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem29(xmlPullParser.nextText());
        else if("item30".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem30(xmlPullParser.nextText());
        else if("item31".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem31(xmlPullParser.nextText());
        else if("item32".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem32(xmlPullParser.nextText());
        else if("item33".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem33(xmlPullParser.nextText());
        else if("item34".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem34(xmlPullParser.nextText());
        else if("item35".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem35(xmlPullParser.nextText());
        else if("item36".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem36(xmlPullParser.nextText());
        else if("item37".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem37(xmlPullParser.nextText());
        else if("item38".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem38(xmlPullParser.nextText());
        else if("item39".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem39(xmlPullParser.nextText());
        else if("item40".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem40(xmlPullParser.nextText());
        else if("item41".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem41(xmlPullParser.nextText());
        else if("item42".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem42(xmlPullParser.nextText());
        else if("item43".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem43(xmlPullParser.nextText());
        else if("item44".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem44(xmlPullParser.nextText());
        else if("item45".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem45(xmlPullParser.nextText());
        else if("item46".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem46(xmlPullParser.nextText());
        else if("item47".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem47(xmlPullParser.nextText());
        else if("item48".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem48(xmlPullParser.nextText());
        else if("item49".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem49(xmlPullParser.nextText());
        else if("item50".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem50(xmlPullParser.nextText());
        else if("item51".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem51(xmlPullParser.nextText());
        else if("item52".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem52(xmlPullParser.nextText());
        else if("item53".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem53(xmlPullParser.nextText());
        else if("item54".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem54(xmlPullParser.nextText());
        else if("item55".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem55(xmlPullParser.nextText());
        else if("item56".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem56(xmlPullParser.nextText());
        else if("item57".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem57(xmlPullParser.nextText());
        else if("item58".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem58(xmlPullParser.nextText());
        else if("item59".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem59(xmlPullParser.nextText());
        else if("item60".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem60(xmlPullParser.nextText());
        else if("item61".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem61(xmlPullParser.nextText());
        else if("item62".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem62(xmlPullParser.nextText());
        else if("item63".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem63(xmlPullParser.nextText());
        else if("item64".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setItem64(xmlPullParser.nextText());
        else if("original_error_code".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setOriginal_error_code(xmlPullParser.nextText());
        else if("original_error_info".equalsIgnoreCase(currentNodeName))
            eponFaultVO.setOriginal_error_info(xmlPullParser.nextText());
        else if(currentNodeName.startsWith("item")) {
            // 其余item标签通过反射调用名称匹配的set方法
            String value = null;
            // Any exception from reading the text or from a setter is caught below. The bad item
            // tag is printed and skipped, and parsing of the remaining tags goes on.
            try {
                Method setMethod = null;
                // getMethods lists the public methods of the record's class, inherited ones
                // included. The loop below searches them by name.
                Method[] ms = eponFaultVO.getClass().getMethods();
                value = xmlPullParser.nextText();
                // A null text becomes an empty string, so the setter receives a non-null String.
                if(value == null) {
                    value = ""; // 空值按空字符串处理
                }
                // Every public method whose name starts with set, and whose lower-cased name
                // contains the lower-cased tag name, is invoked with the text, not just the first
                // one. For tag item65 that is setItem65, and also setItem650 if the class had one,
                // since item65 is a substring of it.
                for(int i = 0; i <ms.length; i++) {
                    Method m = ms[i];
                    if(m.getName().toLowerCase().indexOf(currentNodeName.toLowerCase()) > -1 && m.getName().startsWith("set")) {
                        setMethod = 	m;
                        setMethod.invoke(eponFaultVO, value);
                    }
                }
            }
            catch(Exception e) {
                // The stack trace goes to standard error and the method returns normally, leaving
                // the field that failed unset.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs at each end tag; only the closing service tag has an effect.
     */
    @Override
    public void parseBodyEnd(String currentNodeName,XmlPullParser xmlPullParser) throws XmlPullParserException,IOException{

        // Publishes the current record under eponFaultVO. If no data_info tag was seen, the stored
        // value is null. IpossOperateService.getEponMap hands this map back to callers.
        if("service".equalsIgnoreCase(currentNodeName)){
            response.getHashMap().put("eponFaultVO", eponFaultVO);
        }
    }
}
