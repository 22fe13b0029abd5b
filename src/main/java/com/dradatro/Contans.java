/*
 * Shared constants and mutable static state: settings keys, page sizes, selection buffers for
 * materials and review input, flags, and two lookup tables keyed by local-network ID. A static
 * block fills nativeMap with each ID's name and cityCodeMap with its city code, both from one
 * table. The instance methods build a spinner adapter over the nativeNet string array and turn a
 * selected position into a code from a parallel array, so those arrays must line up by index.
 */
package com.dradatro;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public class Contans {

	public static  final String httpLoginAddr="httpLoginAddr";

	public static  final String openBillGetTestPonAddr="openBillGetTestPonAddr";
	public static  final String usrBillGetTestPonAddr="usrBillGetTestPonAddr";
	/**
	 * 系统设置项中用到的key
	 */
	public static final String performaneUrl = "performaneUrl";
	public static final String uploadUriForStateOpen = "uploadUriForStateOpen";
	public static final String pfuploadUriForStateOpen = "pfuploadUriForStateOpen";
	public static final String uploadUriPhoto = "uploadUriPhoto";
	public static final String uploadUriPhotoCloud = "uploadUriPhotoCloud";

	public static int PAGE_SIZE = 20;
	public static int MATERIAL_PAGE_SIZE = 50;//物料分页查询

	/**
	 * These static buffers last as long as the process, and nothing in this class resets them, so
	 * callers must clear them before reuse.
	 */
	public static StringBuffer materialIdBuffer = new StringBuffer();//已经选择过的物料
	
	public static StringBuffer materialNameBuffer = new StringBuffer();//已经选择过的物料
	
	public static StringBuffer materialIdBuffer_use = new StringBuffer();//已经选择过的使用物料
	public static StringBuffer materialNameBuffer_use = new StringBuffer();//已经选择过的使用物料
	public static StringBuffer materialIdBuffer_recycle = new StringBuffer();//已经选择过的回收物料
	public static StringBuffer materialNameBuffer_recycle = new StringBuffer();//已经选择过的回收物料
	
	public static StringBuffer reviewOptBuffer = new StringBuffer();//回访评价
	public static StringBuffer reviewAdviceBuffer = new StringBuffer();//回访意见
	
	/**
	 * 操作成功标志：为true时返回上一页面，不再重新打开详情页面
	 */
	public static boolean returnOK = false;
	public static boolean jobAcceptOK = false;//作业计划受理成功
	
	/**
	 * Flags are stored as the strings "Y" and "N"; the fields are not final.
	 */
	public static String TRUE="Y";
	public static String FALSE="N";

	public static int DETAIL_PAGE_SIZE = 10;//详情页面查询分页条数
	
	public static final String OPRATE_ACTION_HOTLINE_CALL = "HOTLINE_CALL";
	public static final String OPRATE_ACTION_ONE_CALL = "ONE_CALL";

	/**
	 * 本地网ID对应的本地网名称、地市编码
	 */
	public static HashMap<String, String> nativeMap = new HashMap<String, String>();
	public static HashMap<String, String> cityCodeMap = new HashMap<String, String>();
	static {
		// Each row is ID, name, city code; if an ID were repeated, both maps would keep only its
		// last row.
		String[][] nativeNets = {
				{ "4E1212F7F7927D92E040E08783B44381", "乌鲁木齐本地网", "0991" },
				{ "19E07C308A74947187F70C809DC772BB", "塔城本地网", "0901" },
				{ "DA8A150BCACE31A73A65C07B3BA0B886", "哈密本地网", "0902" },
				{ "CBFEC63B2E782AD23A30A91A12379C0B", "和田本地网", "0903" },
				{ "E7D1A463CA59E9FE9B3D3BD52895D204", "阿勒泰本地网", "0906" },
				{ "2569B85F2AB9444C105790739551CC1C", "克州本地网", "0908" },
				{ "908BE0F787ED233D4A153D955D5B8B2E", "博州本地网", "0909" },
				{ "D0AD3A4B0DBC4845F7D0A9D3EA84BD90", "克拉玛依本地网", "0990" },
				{ "2C92830F6E08F23802A204C36525FADD", "奎屯本地网", "0992" },
				{ "19F5FE870749492F0BCBA876668D657C", "石河子本地网", "0993" },
				{ "A6EE29EB60F925769656A69FAB88B4C1", "昌吉本地网", "0994" },
				{ "154307F69B84919EEA2BDB07A8664008", "吐鲁番本地网", "0995" },
				{ "513CAAEBE46BE0AFE361FD3B1AC3CB20", "巴州本地网", "0996" },
				{ "F57D887FAB5D33D68957FE73EB6EE08A", "阿克苏本地网", "0997" },
				{ "2F776EF72B5EE29A09C8B23C1BE85A7B", "喀什本地网", "0998" },
				{ "B9E51A2E0703034907880555E791EE69", "伊犁本地网", "0999" } };
		// Both maps share the row's ID as key, so one lookup key gives both the name and the city
		// code.
		for (String[] nativeNet : nativeNets) {
			nativeMap.put(nativeNet[0], nativeNet[1]);
			cityCodeMap.put(nativeNet[0], nativeNet[2]);
		}
	}

	/**
	 * 本地网下拉列表（名称：数组nativeNet），与getAreaCodeBySelectedIndex配合使用
	 */
	public ArrayAdapter<String> initAreaCode(Context context) {
		return initNativeNet(context);
	}

	/**
	 * 下拉列表第index项的本地网编码（数组nativeNetValue）
	 */
	public String getAreaCodeBySelectedIndex(Context context, int index) {
		// index is expected to be a position from the adapter returned by initAreaCode; a position
		// past the end of the array throws ArrayIndexOutOfBoundsException.
		return context.getResources().getStringArray(R.array.nativeNetValue)[index];
	}

	/**
	 * 本地网下拉列表（名称：数组nativeNet），与getCityCodeBySelectedIndex配合使用
	 */
	public ArrayAdapter<String> initCityCode(Context context) {
		return initNativeNet(context);
	}

	/**
	 * 下拉列表第index项的地市编码（数组complex_line_nativeNetValue）
	 */
	public String getCityCodeBySelectedIndex(Context context, int index) {
		// Uses the same nativeNet spinner as initCityCode, so position i of
		// complex_line_nativeNetValue must describe the same network as position i of nativeNet.
		return context.getResources().getStringArray(R.array.complex_line_nativeNetValue)[index];
	}

	/**
	 * Each call builds a new adapter over the same nativeNet array, which is why either value
	 * array can be indexed by its positions.
	 */
	private ArrayAdapter<String> initNativeNet(Context context) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				context.getResources().getStringArray(R.array.nativeNet));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

}
