/*
 * Routes an XML service request to a handler by the method name extracted from it, and returns
 * that handler's response string. Any name it does not know gets an error response with code -1.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 提供基本的客户端服务
 */
public class Client {

	/**
	 * 命令字 指定执行获取条码的请求
	 */
	public static final String cmdGetScanner = "getScanner";
	/**
	 * 命令字 指定执行关闭ADSL速率的请求
	 */
	public static final String cmdCloseAdslRate = "closeADSLRate";
	/**
	 * 命令字 指定执行获取ADSL速率的请求
	 */
	public static final String cmdGetAdslRate = "getADSLRate";
	/**
	 * 命令字 指定执行获取光功率值的请求
	 */
	public static final String cmdGetLightData = "getLightData";

	/**
	 * 协议版本号
	 */
	public static final String version = "1.0";
	/**
	 * 运营商名称
	 */
	public static final String carrierName = "dradatro";

	private static Client instance = null;
	/**
	 * These handlers are created once, when the class loads, and every executeXML call shares
	 * them.
	 */
	private static BarcodeService scannerHandler = new BarcodeService();
	private static OpticalPowerService lightHandler = new OpticalPowerService();
	private static AdslRateService adslHandler = new AdslRateService(null);

	/**
	 * 执行服务请求，客户端通过提供服务请求执行文件调用服务的方法
	 * 
	 * @param strXmlRequest
	 *            请求文
	 * @return 返回回应文，执行失败将返回错误回应文
	 */
	public static String executeXML(String strXmlRequest) {
		String cmdStr = null;
		String res = null;
		// 先尝试解析
		cmdStr = ServiceXml.extractCallMethod(strXmlRequest);
		// A missing method name is turned into a name that matches no branch. That also keeps trim
		// from failing, and the request ends in the -1 error response.
		if (cmdStr == null)
			cmdStr = "unknown cmd";
		// Trimming lets a name such as " getADSLRate " still match.
		cmdStr = cmdStr.trim();

		// 解析后执行相应的命令字
		if (cmdStr.equals(cmdGetAdslRate))
			res = adslHandler.handleRequest(cmdStr);
		else if (cmdStr.equals(cmdCloseAdslRate))
			res = adslHandler.handleRequest(cmdStr);
		else if (cmdStr.equals(cmdGetLightData))
			res = lightHandler.queryOpticalPower(cmdStr);
		else if (cmdStr.equals(cmdGetScanner))
			res = scannerHandler.readBarcode(cmdStr);
		else
			res = ServiceXml.buildServiceResponse(cmdStr, -1, "unknown Cmd to excute");
		// 执行后返回
		return res;
	}

}
