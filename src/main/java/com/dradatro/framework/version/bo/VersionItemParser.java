/*
 * Builds VersionItemVO objects from the item elements of a web service reply and stores them in
 * the response map under versionItemList, the key VersionItemBO reads. Items that fail the
 * completeness check are dropped. When the reply has no item element at all, no list is stored.
 */
package com.dradatro.framework.version.bo;

import android.text.TextUtils;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.DomWsResponseParser;
import com.dradatro.framework.version.vo.VersionItemVO;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VersionItemParser extends DomWsResponseParser<BaseWsResponse> {

    public VersionItemParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    protected void parseBody(Element parentElement) {
        // getElementsByTagName searches all descendants, so item elements nested at any depth are
        // collected.
        NodeList msgList = parentElement.getElementsByTagName("item");
        if (null != msgList && msgList.getLength() > 0) {
            List<VersionItemVO> list = new ArrayList<VersionItemVO>();
            for (int i = 0; i < msgList.getLength(); i++) {
                VersionItemVO item = new VersionItemVO();
                Element msgElement = (Element) msgList.item(i);
                // Each field is read from the first matching child tag. item(0) returns null when
                // the tag is missing, and valid then checks whatever getNodeValue made of it.
                item.itemId = this.getNodeValue(msgElement.getElementsByTagName("itemId").item(0));
                item.itemCode = this.getNodeValue(msgElement.getElementsByTagName("itemCode").item(0));
                item.itemName = this.getNodeValue(msgElement.getElementsByTagName("itemName").item(0));
                item.isPrivate = this.getNodeValue(msgElement.getElementsByTagName("isPrivate").item(0));
                item.className = this.getNodeValue(msgElement.getElementsByTagName("className").item(0));
                item.isValid = this.getNodeValue(msgElement.getElementsByTagName("isValid").item(0));
                item.isSystem = this.getNodeValue(msgElement.getElementsByTagName("isSystem").item(0));

                if (this.valid(item)) {
                    list.add(item);
                }
            }
            // An empty list is stored when item elements exist but none pass valid, which
            // VersionItemBO treats as nothing to write.
            response.getHashMap().put("versionItemList", list);
        }
    }

    /**
     * Accepts an item only when all seven fields are non-empty. For example, an item with an empty
     * className is rejected even when isValid is "0", so that deletion never reaches the database.
     */
    private boolean valid(VersionItemVO item) {
        if (TextUtils.isEmpty(item.itemId) || TextUtils.isEmpty(item.itemCode)
                || TextUtils.isEmpty(item.itemName) || TextUtils.isEmpty(item.isPrivate)
                || TextUtils.isEmpty(item.isSystem) || TextUtils.isEmpty(item.isValid)
                || TextUtils.isEmpty(item.className)) {

            return false;
        }
        return true;
    }
}
