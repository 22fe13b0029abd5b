/*
 * Answers ADSL service requests. It reads line records from a DslTestClient, copies matching
 * fields into a shared DslParamTable and returns that table as XML or a coded error response.
 * handleRequest drives the flow: fetch, then updateParams, then isLineActive picks the table or an
 * error.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class AdslRateService {
	DslTestClient adslReader;
	DslParamTable paramTable = new DslParamTable();

	public AdslRateService(Context context) {
		adslReader = new DslTestClient(context, "dradatro");
	}

	/**
	 * A null status or exactly "0" in the CODE_6 entry means inactive; anything else means active.
	 */
	private boolean isLineActive() {
		String value = paramTable.getParam(IntCodes.CODE_6).getStatus();
		if ((value == null) || (value.equals("0"))) {
			return false;
		} else {
			return true;
		}
	}

	private boolean updateParams(List list) {
		String keyPhyName, keyNearField;
		String measuredPhyName;
		Map record;
		String nearValue;
		if (list == null || list.size() == 0) {
			return false;
		}
		// For each record, every table entry from index 1 whose type equals the record's phy_name
		// takes as its status the record field that its data names.
		for (int i = 0; i < list.size(); i++) {
			record = (Map) list.get(i);
			measuredPhyName = (String) record.get("phy_name");
			for (int p = 1; p < paramTable.params.size(); p++) {
				ServiceData param = (ServiceData) paramTable.params.get(p);
				keyPhyName = param.getType();
				if (measuredPhyName.equals(keyPhyName)) {
					keyNearField = param.getData();
					nearValue = (String) record.get(keyNearField);
					param.setStatus(nearValue);
				}
			}
		}
		// If the CODE_9 status is anything but exactly 0kbps, CODE_1 and CODE_2 take the CODE_10
		// and CODE_9 statuses; otherwise they take CODE_12 and CODE_11.
		if (!paramTable.getParam(IntCodes.CODE_9).getStatus()
				.matches("0kbps")) {
			paramTable.getParam(IntCodes.CODE_1).setStatus(
					paramTable.getParam(IntCodes.CODE_10).getStatus());
			paramTable.getParam(IntCodes.CODE_2).setStatus(
					paramTable.getParam(IntCodes.CODE_9).getStatus());
		} else {
			paramTable.getParam(IntCodes.CODE_1).setStatus(
					paramTable.getParam(IntCodes.CODE_12).getStatus());
			paramTable.getParam(IntCodes.CODE_2).setStatus(
					paramTable.getParam(IntCodes.CODE_11).getStatus());
		}
		// getParam(0) returns null, so the first pass throws and the catch moves on to the next
		// entry.
		for (int i = 0; i < paramTable.params.size(); i++) {
			try {
				Log.e("ccssfotClient", paramTable.getParam(i).getValue() + ":"
						+ paramTable.getParam(i).getStatus());
			} catch (Exception e) {
				continue;
			}
		}

		return true;
	}

	public String handleRequest(String serviceName) {
		String result = null;
		if (serviceName.equals("getADSLRate")) {
			List list = adslReader.fetchItems();
			// A null or empty result gets one retry after a 5 second pause. An empty list that
			// survives the retry still reaches updateParams, which then leaves the statuses
			// unchanged.
			if (list == null || list.size() <= 0) {
				SystemClock.sleep(5000);
				list = adslReader.fetchItems();
			}
			if (list == null) {
				result = ServiceXml.buildServiceResponse(serviceName, -4,
						"xDSL数据读取失败");
			} else {
				updateParams(list);
				if (!isLineActive()) {
					result = ServiceXml.buildServiceResponse(serviceName, -5,
							"DSL线路未激活");
				} else {
					result = paramTable.buildResponseXml();
				}
			}

		} else if (serviceName.equals("closeADSLRate")) {
			adslReader.close();
			result = ServiceXml.buildServiceResponse(serviceName, 0, "成功");

		} else {
			// Any other service name returns the table as last filled, without fetching.
			result = paramTable.buildResponseXml();
		}

		return result;
	}
}
