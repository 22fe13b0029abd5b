/*
 * Parses config output into one map keyed by underscore key names, then answers typed queries on
 * it, such as whether the line is in Showtime and whether the connection standard marks VDSL mode.
 * parse must run first. Before it, getValue returns "NULL"; after it, a key that was not found
 * gives an empty string.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.ArrayList;
import java.util.List;

public class ConfigParser extends DslDataParser implements DslConfig {
	public ConfigParser(List list) {
		super(list);
		// A null list is replaced here, so parse can clear and fill results.
		if (this.results == null) {
			this.results = new ArrayList();
		}
	}

	public Object getValueById(DslParamId paramId) {// 根据参数如Standard  返回值
		Object val;

		// The enum ordinal indexes keyNames, so DslParamId must keep the same order. For example,
		// idOperStatus has ordinal 24, which selects "Oper_Status".
		if (paramId.ordinal() >= 0
				&& paramId.ordinal() < DslFieldNames.keyNames.length) {
			val = getValue(DslFieldNames.keyNames[paramId.ordinal()]);
			// parseLine stores null for a key with no value, and that null becomes an empty string
			// here.
			if (val == null) {
				val = "";
			}
		} else {
			val = null;
			DebugLog.logWarn("LogicModemCondition    getValue",
					"索引越界 当前为" + paramId.ordinal());
		}
		return val;
	}

	public Object getValue(String keyName) {// 根据参数 如Oper_Status 返回值
		// There are three outcomes: "NULL" before any parse, an empty string for an unknown key,
		// and otherwise the stored value.
		return this.parsedValues != null ? this.parsedValues
				.containsKey(keyName) ? this.parsedValues.get(keyName) : ""
				: "NULL";
	}

	public boolean isShowtime() {
		String operStatus = (String) getOperStatus();// 获取设备运营状态信息
		// This is a case-sensitive substring test. A missing status ("") or an unparsed one
		// ("NULL") never matches.
		return operStatus.contains("Showtime");
	}

	@Override
	public boolean parse(List lines) {
		String[] names = DslFieldNames.displayNames;
		String[] keys = DslFieldNames.keyNames;
		this.sourceLines = lines;
		// parseAll keys each value by its display text. The loop renames every known display name
		// to the key name at the same index, so "Oper Status" becomes "Oper_Status", and unknown
		// names are left as they are.
		this.parsedValues = parseAll(lines);
		this.results.clear();
		for (int i = 0; i < names.length; i++) {
			String displayName = names[i];
			if (this.parsedValues.containsKey(displayName)) {
				Object v = this.parsedValues.get(displayName);
				this.parsedValues.remove(displayName);
				this.parsedValues.put(keys[i], v);
			}
		}
		// The results list holds just this one map after each parse.
		this.results.add(this.parsedValues);
		return true;
	}

	public boolean isVdslMode() {
		String connStandard = (String) getConnStandard();
		// Before any parse the value is "NULL", which contains neither test string, so the result
		// is false.
		return connStandard.contains("2") || connStandard.contains("RE");// 获取 连接模式
																			// RE
																			// 返回
																			// True
	}

	public Object getOperStatus() {// Oper_Status  -- Showtime
		return getValueById(DslParamId.idOperStatus);
	}

	public Object getConnStandard() {// Conn_Standard
		return getValueById(DslParamId.idConnStandard);
	}

	public Object getStandard() {// Standard
		return getValueById(DslParamId.idStandard);
	}
}
