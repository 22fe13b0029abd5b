/*
 * An abstract base for XML response parsers that collect repeated elements into a list of value
 * objects. Subclasses supply the element names and a factory through the abstract hooks. For each
 * start tag, parseBodyStart() first offers the node to the subclass hook, then matches the result
 * code, message, list container and item nodes, and passes any other node as a property of the
 * current item. An item is added to the list only when the next item node starts. parseNodeInEnd()
 * adds the final item and publishes the list under listName and the last item under "vo". The list
 * and current-item fields carry state between these calls, so the container node has to open
 * before a second item node arrives.
 */
package com.dradatro.multifactorchg.vo;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.utils.ParseHelp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VO解析基类
 */
public abstract class VOParserBase<T> extends BaseWsResponseParser<BaseWsResponse> {
    
    protected List<T> list; // 返回VO列表
    
    protected T vo; // 当前VO
    
    /**
     * Subclasses can replace this key before parsing ends to publish the list under a different
     * name.
     */
    protected String listName = "list"; // 返回列表的名称
    
    public VOParserBase() {
        response = new BaseWsResponse();
    }
    
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        
        // The hook runs before any of the base matching, so a subclass can take over any node,
        // including the result code or item nodes.
        if (isParseNodeNotInBase(nodeName, parser)) {
            return;
        }
        
        if (getResultCodeName().equalsIgnoreCase(nodeName)) {
            String status = parser.nextText();
            response.getHashMap().put("status", status);
        } else if (getMessageName().equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if (getVOTreeName().equalsIgnoreCase(nodeName)) {
            // A second container node starts a fresh list and drops the items collected so far.
            list = new ArrayList<T>();
        } else if (getVONodeName().equalsIgnoreCase(nodeName)) {
            // The previous item is complete once the next item node starts. If the container node
            // has not opened yet, list is still null at this point.
            if (vo != null) {
                list.add(vo);
            }
            vo = createVO();
        } else {// 对象属性
            ParseHelp.parseNodeWithVo(vo, nodeName, parser);
        }
        
    }
    
    @Override
    protected void parseNodeInEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        super.parseNodeInEnd(nodeName, parser);
        
        // The last item is added here because items are only added when the next one begins: with
        // three items, two are added in parseBodyStart() and the third here.
        if (list != null && vo != null) {
            list.add(vo);
        }
        
        // If no container node was seen, null is stored under listName.
        response.getHashMap().put(listName, list);
        response.getHashMap().put("vo", vo);
        
    }
    
    /***************************************************
     * 获取常用属性*
     ***************************************************/
    
    /**
     * 返回true时基类不处理该节点
     */
    protected abstract Boolean isParseNodeNotInBase(String nodeName, XmlPullParser parser)
        throws XmlPullParserException, IOException;
    
    /**
     * 获取返回代码字段名称
     */
    protected abstract String getResultCodeName();
    
    /**
     * 获取返回消息字段名称
     */
    protected abstract String getMessageName();
    
    /**
     * 获取VO树节点名称
     */
    protected abstract String getVOTreeName();
    
    /**
     * 获取VO节点名称
     */
    protected abstract String getVONodeName();
    
    /**
     * 建立VO实例
     */
    protected abstract T createVO();
    
}
