package com.dradatro;

/**
 * Setting keys and shared paging sizes used across the app.
 */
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
	 * Static buffers that live as long as the process and are shared by every screen that uses
	 * them.
	 */
	public static StringBuffer materialIdBuffer = new StringBuffer();//已经选择过的物料
	
	public static StringBuffer materialNameBuffer = new StringBuffer();//已经选择过的物料
	
	/**
	 * Flag values are compared as strings.
	 */
	public static String TRUE="Y";
	public static String FALSE="N";

	public static int DETAIL_PAGE_SIZE = 10;//详情页面查询分页条数
	
	public static final String OPRATE_ACTION_HOTLINE_CALL = "HOTLINE_CALL";
	public static final String OPRATE_ACTION_ONE_CALL = "ONE_CALL";

}
