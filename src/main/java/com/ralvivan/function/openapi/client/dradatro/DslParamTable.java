/*
 * Holds a fixed list of DSL parameters, each a ServiceData addressed by its IntCodes constant. It
 * renders entries 1 through CODE_14 as a getADSLRate XML response. Callers read and update entries
 * through getParam, which rejects the placeholder at index 0.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.ArrayList;
import java.util.List;

public class DslParamTable {
	List params = new ArrayList();

	/**
	 * Index 0 gets an empty placeholder so the codes, added in order from CODE_1, can line up with
	 * list indexes. ArrayList.add(index, ...) throws if a code exceeds the list's current size.
	 */
	public DslParamTable() {
		params.clear();
		params.add(0, new ServiceData("", "", "", ""));
		params.add(IntCodes.CODE_1, new ServiceData("UPSPEED", "当前上行速率",
				"NameVl_FastChannelRate", "phy_up"));
		params.add(IntCodes.CODE_2, new ServiceData("DWSPEED", "当前下行速率",
				"NameVl_FastChannelRate", "phy_down"));
		params.add(IntCodes.CODE_3, new ServiceData("UPSNR", "当前上行噪声余度",
				"NameVl_SnrMargin", "phy_up"));
		params.add(IntCodes.CODE_4, new ServiceData("DOWNSNR", "当前下行噪声余度",
				"NameVl_SnrMargin", "phy_down"));
		params.add(IntCodes.CODE_5, new ServiceData("MAXDWSPEED", "最大下行速率",
				"NameVl_MaxSpeed", "phy_down"));
		params.add(IntCodes.CODE_6, new ServiceData("MAXUPSPEED", "最大上行速率",
				"NameVl_MaxSpeed", "phy_up"));
		params.add(IntCodes.CODE_7, new ServiceData("DOWNATTN", "下行线路衰减",
				"NameVl_LineAttn", "phy_down"));
		params.add(IntCodes.CODE_8, new ServiceData("UPATTN", "上行线路衰减",
				"NameVl_LineAttn", "phy_up"));
		params.add(IntCodes.CODE_9, new ServiceData("DOWNFAST", "下行配置快速速率",
				"NameVl_FastChannelRate", "phy_down"));
		params.add(IntCodes.CODE_10, new ServiceData("UPFAST", "上行配置快速速率",
				"NameVl_FastChannelRate", "phy_up"));
		params.add(IntCodes.CODE_11, new ServiceData("DOWNSTINTV", "下行配置交织速率",
				"NameVl_InterleavedRate", "phy_down"));
		params.add(IntCodes.CODE_12, new ServiceData("UPSTINTV", "上行配置交织速率",
				"NameVl_InterleavedRate", "phy_up"));
		params.add(IntCodes.CODE_13, new ServiceData("DOWNPWR", "下行线路功率",
				"NameVl_TxPower", "phy_down"));
		params.add(IntCodes.CODE_14, new ServiceData("UPPWR", "上行线路功率",
				"NameVl_TxPower", "phy_up"));
		params.add(IntCodes.CODE_15, new ServiceData("DOWNHEC", "下行HEC",
				"NameVl_HEC", "phy_down"));
		params.add(IntCodes.CODE_16, new ServiceData("UPHEC", "上行HEC",
				"NameVl_HEC", "phy_up"));
		params.add(IntCodes.CODE_17, new ServiceData("DOWNFEC", "下行RSCorr",
				"NameVl_FEC", "phy_down"));
		params.add(IntCodes.CODE_18, new ServiceData("UPFEC", "上行RSCorr",
				"NameVl_FEC", "phy_up"));
		params.add(IntCodes.CODE_19, new ServiceData("DOWNSFErr", "下行SFErr",
				"NameVl_HEC", "phy_down"));
		params.add(IntCodes.CODE_20, new ServiceData("UPSFErr", "上行SFErr",
				"NameVl_HEC", "phy_up"));
	}

	/**
	 * Writes one COL element: the column number, then the entry's name as PARAM_ID, its value as
	 * PARAM_NAME and its status as the element text.
	 */
	private StringBuilder appendColumn(StringBuilder sb, int colIndex) {
		sb.append(String.format("<COL COLNUM=\"%d\" ", colIndex))
				.append(String.format("PARAM_ID =\"%s\" ",
						((ServiceData) params.get(colIndex)).getName()))
				.append(String.format("PARAM_NAME=\"%s\">",
						((ServiceData) params.get(colIndex)).getValue()))
				.append(((ServiceData) params.get(colIndex)).getStatus())
				.append("</COL>");

		return sb;
	}

	/**
	 * Returns null for code 0, for negative codes and for codes at or past the list size. Callers
	 * that chain getStatus must therefore pass an existing code.
	 */
	public ServiceData getParam(int code) {
		if ((code > 0) && (code < params.size()))
			return ((ServiceData) params.get(code));
		else
			return null;
	}

	public String buildResponseXml() {
		synchronized (params) {
			StringBuilder sb = new StringBuilder();
			// Only columns 1 through CODE_14 are emitted; entries with higher codes stay in the
			// table but never reach the XML.
			int colCount = IntCodes.CODE_14;

			// The service name, result code 0 and reason are fixed, so this response reports
			// success whatever the statuses hold.
			sb.append("<?xml version=\"1.0\"  encoding=\"GBK\"?>")//
					.append("<SERVICE>") //
					.append("<SERVICE_NAME>").append("getADSLRate")
					.append("</SERVICE_NAME>") //
					.append("<OUTPUTDATAS>")//
					.append("<RESULTCODE>").append(String.valueOf(0))
					.append("</RESULTCODE>")//
					.append("<REASON>").append("Succeed").append("</REASON>")//
					.append("<RESULTS SETS=\"结果集数\">")//
					.append("<RESULT ROWS=\"1\" COLS=\"N\">")//
					.append("<ROW ROWNUM=\"1\">");

			for (int c = 1; c <= colCount; c++) {
				appendColumn(sb, c);
			}

			sb.append("</ROW>") //
					.append("</RESULT>") //
					.append("</RESULTS>") //
					.append("</OUTPUTDATAS>")//
					.append("</SERVICE>");

			return sb.toString();
		}
	}
}
