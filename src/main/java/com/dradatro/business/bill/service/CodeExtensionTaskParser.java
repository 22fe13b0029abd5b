package com.dradatro.business.bill.service;

import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CodeExtensionTaskParser extends BaseWsResponseParser<BaseWsResponse> {
    
    /**
     * State builds up in this instance across one response, so each call needs a new parser, as
     * the services here create.
     */
    Map<String,Object> codeExtensionTaskMap = new HashMap<String,Object>();
    
    List<CodeExtensionVO> codeVoList = new ArrayList<CodeExtensionVO>();
    Map<String,CodeExtensionVO> treeMap = new TreeMap<String,CodeExtensionVO>();
    CodeExtensionVO codeVo = null;
    
    public CodeExtensionTaskParser() {
        super();
        this.encoding = "utf-8";
        response = new BaseWsResponse();
    }
    @Override
    public void parseBodyStart(String element, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Element names are matched ignoring case. status is read wherever it appears, but id,
        // name and the other child fields need an open cause or faultCause, because otherwise
        // codeVo is null.
        if ("status".equalsIgnoreCase(element)) {
            codeExtensionTaskMap.put("status", parser.nextText());
        }else if("cause".equalsIgnoreCase(element)||"faultCause".equalsIgnoreCase(element)){//一个故障原因开始
            codeVo = new CodeExtensionVO();
        }else if("id".equalsIgnoreCase(element)){
            codeVo.setId(parser.nextText());
        }else if("name".equalsIgnoreCase(element)){
            codeVo.setName(parser.nextText());
        }else if("code".equalsIgnoreCase(element)){
            codeVo.setCode(parser.nextText());
        }else if("specialtyId".equalsIgnoreCase(element)){
            codeVo.setSpecialtyId(parser.nextText());
        }else if("fullPyCode".equalsIgnoreCase(element)){
            codeVo.setFullPyCode(parser.nextText());
        }else if("faultParagraph".equalsIgnoreCase(element)){
            codeVo.setFaultParagraph(parser.nextText());
        }
 
    }

    @Override
    public void parseBodyEnd(String element, XmlPullParser parser) throws XmlPullParserException, IOException {
        //故障原因属性赋值完毕
        if("cause".equalsIgnoreCase(element)||"faultCause".equalsIgnoreCase(element)){
            // The 32-hex UUID keeps keys unique, so causes with the same fullPyCode are all kept.
            // For example, "gz", a '\u0000' separator, then "3f9a…" or "b21c…": both survive, in
            // random order between themselves, and a code sorts before any longer code it prefixes.
            String randomName = UUID.randomUUID().toString().replaceAll("-","");
            if(codeVo.getFullPyCode()!=null&&!codeVo.getFullPyCode().equals("")){
                treeMap.put(codeVo.getFullPyCode() + '\u0000' + randomName, codeVo); //按fullPyCode排序，拼接随机码使键唯一
            }else{
                // Without a fullPyCode the key is just the UUID, so these causes sort by random
                // hex among the keys that start with a code.
                treeMap.put(randomName, codeVo);
            }
            codeVo = null;
        }
        if ("data_info".equalsIgnoreCase(element)) {
            
            // The TreeMap is read in ascending key order, which makes the list sorted by
            // fullPyCode.
            for(String name:treeMap.keySet()){
                codeVoList.add(treeMap.get(name));
            }
            codeExtensionTaskMap.put("data_info", codeVoList);
        }
        if("service".equalsIgnoreCase(element)) {
            response.getHashMap().put("codeExtensionTaskMap", codeExtensionTaskMap);
        }
    }
    
}
