/*
 * Abstract base that turns one DSL line's info map into a three-entry map with name, up rate and
 * down rate. toItemMap stores the caller's map first, and the rate getters read from it. Each rate
 * sums three keyed values, A, B and C. The static flag picks whether the cached or the raw key set
 * is read. That flag changes only when getDslFlag(true) reloads it from the DSL config parser.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;
import java.util.Map;

/**
 * 表示某个DSL的物理通道的情况。
 */

abstract class DslItem {

	/**
	 * Static, so every instance shares it. It stays false until getDslFlag(true) succeeds.
	 */
	static boolean lastDslFlag = false;
	static boolean dslFlagLoaded = false;

	/**
	 * Never reloads; it returns whatever was last stored.
	 */
	private boolean getCachedDslFlag(){
		return this.getDslFlag(false);
	}

	/**
	 * The rate fields below hold infoMap keys, not rate values, because parseRate looks each one
	 * up.
	 */
	String lineName;
	String lineStatus;
	String lineMode;
	String upRateRaw;
	String upRateRawB;
	String upRateRawC;

	String cachedUpRate;
	String cachedUpRateB;
	String cachedUpRateC;

	String downRateRaw;
	String downRateRawB;
	String downRateRawC;

	String cachedDownRate;
	String cachedDownRateB;
	String cachedDownRateC;

	Map infoMap;

	/**
	 * Output keys that toItemMap writes.
	 */
	String nameKey = "phy_name";
	String upKey = "phy_up";
	String downKey = "phy_down";

	/**
	 * 若为空则返回0
	 */
	public Float orZero(Float f) {
		if (f == null)
			return new Float(0);
		return f;
	}

	/**
	 * 返回null表示无法解析
	 */
	public Float parseRate(String value) {
		// Values stored under these keys are expected to be Strings.
		Object originalObj = getRawValue(value);
		String origin = (String) originalObj;
		Float result = null;
		if (origin != null) {
			try {
				// A missing key, an empty string or non-numeric text gives null.
				result = new Float(origin);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * 若result为null则表示无效值。<br>
	 * 若result不为null则表示有效值，但可能其中部分value,valueB,valueC无效。
	 */
	public Float sumRates(String value, String valueB, String valueC) {
		Float result;
		Float rate = parseRate(value);
		Float rateB = parseRate(valueB);
		Float rateC = parseRate(valueC);
		// The result is null only when all three parts fail. Otherwise failed parts count as 0.
		if (rate == null && rateB == null && rateC == null) {
			result = null;
		} else {
			result = orZero(rate) + orZero(rateB) + orZero(rateC);
		}

		return result;
	}

	/**
	 * 分别将A/B/C 组的值进行求和，
	 * 
	 * @return 当有一个有效时，返回总和的int字符串。 当全部无效时，返回"0"
	 */
	public Object getUpRate() {
		Float fRes;
		// When the shared flag is true, the cached key set is read; when it is false, the raw key
		// set is read.
		if(getCachedDslFlag()){
			fRes = this.sumRates(cachedUpRate, cachedUpRateB, cachedUpRateC);
		}else{
			fRes = this.sumRates(upRateRaw, upRateRawB, upRateRawC);
		}
		if(fRes == null){
			return "0";
		}else{
			// Truncates toward zero. For example, parts "1000.7" and "250.5" plus a missing C give
			// 1251.2, which becomes "1251". If all three parts fail, the result is "0".
			return String.valueOf((int) fRes.floatValue());
		}
	}

	/**
	 * Works like getUpRate, using the down-rate key sets.
	 */
	public Object getDownRate() {
		Float fRes;
		if(getCachedDslFlag()){
			fRes = this.sumRates(cachedDownRate, cachedDownRateB, cachedDownRateC);
		}else{
			fRes = this.sumRates(downRateRaw, downRateRawB, downRateRawC);
		}
		if(fRes == null){
			return "0";
		}else{
			return String.valueOf((int) fRes.floatValue());
		}
	}

	public Object getRawValue(String valueKey) {
		if (infoMap != null) {
			if (infoMap.containsKey(valueKey)) {
				return infoMap.get(valueKey);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 返回一个对应信息的标准格式的映射表。
	 */
	public HashMap toItemMap(Map infoMap) {
		// The map must be stored before the rate getters run, because they look keys up in it.
		this.infoMap = infoMap;
		HashMap inessentialMap = new HashMap();
		inessentialMap.put(nameKey, lineName);
		inessentialMap.put(upKey, getUpRate());
		inessentialMap.put(downKey, getDownRate());

		return inessentialMap;
	}
	/**
	 * reload为false时返回缓存的标志；<br>
	 * reload为true时从DSL配置重新读取并更新缓存，无法获取配置时返回false。
	 */
	public boolean getDslFlag(boolean reload) {
		// A plain read; no config access happens.
		if(!reload){
			return lastDslFlag;
		}else{
			boolean result = false;
			ConfigParser dslConfig = (ConfigParser)ParserFactory.getParserForType(DslRequestType.idDslConfig);
			// If no config parser is available, the result is false and the cached flag keeps its
			// old value.
			if (dslConfig==null)
				return result;
			else {
				result = dslConfig.isVdslMode();
				// The cache is updated only on a successful reload.
				lastDslFlag = result;
				return result;
			}
		}
	}

}
