/*
 * Builds a BaseWsResponse from the check-result XML of one item. parseBodyStart copies status,
 * result_flag and success into a result map and the other known elements into a data map. When the
 * service element closes, parseBodyEnd appends extResult to testResult, then stores the data map
 * as "dataMap" and the result map as "resultMap" in the response. That is the shape onPostExecute
 * in CheckComAsyncTask reads. Both maps are instance fields, so values persist across the elements
 * of one parse.
 */
package com.dradatro.business.bill.check;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CheckResultParser extends BaseWsResponseParser<BaseWsResponse>{
    Map<String, Object> resusltMap = new HashMap<String, Object>();
    Map<String, String> dataMap = new HashMap<String, String>();

    public CheckResultParser(){
        response = new BaseWsResponse();
    }
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if(nodeName.equalsIgnoreCase("service")){
            // Example: testResult "x" and extResult "y" give "xy"; a missing testResult counts as
            // empty.
            if(dataMap.get("extResult") != null && !dataMap.get("extResult").equals("")){
                String testResult = dataMap.get("testResult") == null ? "" : dataMap.get("testResult");
                testResult += dataMap.get("extResult");//直接拼接
                dataMap.put("testResult", testResult);
            }
            resusltMap.put("dataMap", dataMap);
            response.getHashMap().put("resultMap", resusltMap);
        }
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            resusltMap.put("status", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("result_flag")){
            resusltMap.put("result_flag", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("resultMessage")){
            dataMap.put("resultMessage", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("extParam")){
            dataMap.put("extParam", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("pass")){
            dataMap.put("pass", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("result")){
            String result = parser.nextText();
            dataMap.put("result", result);
        }else if("resultIds".equalsIgnoreCase(nodeName)){
            dataMap.put("resultIds", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("success")){
            String successStr = parser.nextText();
            dataMap.put("isOk", successStr);
            // eNum is 1 only for "N", and oNum is 1 only for values other than "Y" or "N"; the raw
            // value is also kept as isOk and in the result map.
            if(successStr.equalsIgnoreCase("N")){//结论不通过需要标记
                dataMap.put("eNum", "1");
                dataMap.put("oNum", "0");
            }else if(successStr.equalsIgnoreCase("Y")){
                dataMap.put("eNum", "0");
                dataMap.put("oNum", "0");
            }else{
                dataMap.put("eNum", "0");
                dataMap.put("oNum", "1");
            }
            resusltMap.put("success", successStr);
        }else if(nodeName.equalsIgnoreCase("resultDesc")){
            // resultDesc is stored under testResult, the key CheckComAsyncTask puts into its
            // failure message.
            dataMap.put("testResult", parser.nextText());
        }else if(nodeName.equalsIgnoreCase("operationItems")){
            try {
                dataMap.put("operationItems", parser.nextText());
            } catch (Exception e) {
                e.printStackTrace();
                dataMap.put("operationItems", null);
            }
        }else if(nodeName.equalsIgnoreCase("opSuggest")){
            dataMap.put("opSuggest", parser.nextText());
        }else if("extResult".equalsIgnoreCase(nodeName)){
            dataMap.put("extResult", parser.nextText());
        }
    }

}
