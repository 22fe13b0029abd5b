/*
 * Parses the DOM body of the callbackItem reply into CallbackVO objects. It stores them in the
 * response map under "callbackList", the key CallbackBO reads. Items missing any of the five
 * fields are dropped.
 */
package com.dradatro.framework.callback.bo;

import android.text.TextUtils;

import com.dradatro.framework.callback.vo.CallbackVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.DomWsResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CallbackParser extends DomWsResponseParser<BaseWsResponse> {

	public CallbackParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	protected void parseBody(Element bodyElement) {
		// 获取回调信息
		NodeList callbackItemList = bodyElement
				.getElementsByTagName("item");

		// With no item elements the key is never set, so the caller gets null rather than an empty
		// list.
		if (callbackItemList == null || callbackItemList.getLength() <= 0)
			return;

		List<CallbackVO> callbackList = new ArrayList<CallbackVO>();
		CallbackVO vo;
		Element callbackElement;
		// 遍历回调
		for (int i = 0; i < callbackItemList.getLength(); i++) {
			vo = new CallbackVO();
			callbackElement = (Element) callbackItemList.item(i);
			// getElementsByTagName searches all descendants, so the first recordId anywhere below
			// the item is taken.
			vo.recordId = getNodeValue(callbackElement.getElementsByTagName(
					"recordId").item(0));
			vo.targetId = getNodeValue(callbackElement.getElementsByTagName(
					"targetId").item(0));
			vo.targetType = getNodeValue(callbackElement.getElementsByTagName(
					"targetType").item(0));
			vo.className = getNodeValue(callbackElement.getElementsByTagName(
					"className").item(0));
			vo.isValid = getNodeValue(callbackElement.getElementsByTagName(
					"isValid").item(0));

			if (valid(vo)) {
				callbackList.add(vo);
			}
		}

		response.getHashMap().put("callbackList", callbackList);
	}

	/**
	 * All five fields must be non-empty; for example, an item with a className but an empty
	 * isValid is skipped. A deletion marker must therefore still carry a target and a class name.
	 */
	private boolean valid(CallbackVO vo) {

		if (TextUtils.isEmpty(vo.recordId)) {
			return false;
		}

		if (TextUtils.isEmpty(vo.targetId)) {
			return false;
		}

		if (TextUtils.isEmpty(vo.targetType)) {
			return false;
		}

		if (TextUtils.isEmpty(vo.className)) {
			return false;
		}

		if (TextUtils.isEmpty(vo.isValid)) {
			return false;
		}

		return true;
	}
}
