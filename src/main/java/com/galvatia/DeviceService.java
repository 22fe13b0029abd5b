/*
 * Dispatches device commands, given as an XML request, to a barcode scanner, an optical power
 * tester, an ADSL line tester, a network adapter control and a PPPoE dialer control, and returns
 * each outcome as a GBK-declared XML reply. executeXML parses the request with ParseXml, takes the
 * service name from the first parse result and routes to one private handler. Each handler catches
 * its own exceptions and returns an error reply with result code 1; a successful call returns
 * result code 0. The ADSL tester, adapter control and dialer control live in static fields that
 * are created on first use and reused; the scanner and fibre tester are created and stopped within
 * each call. getADSLRate starts a watcher thread that stops the ADSL tester two minutes after the
 * last read, and closeADSLRate or a later getADSLRate cancels that watcher through the shared
 * isRunning flag and the timestamp tm.
 */
package com.galvatia;

import android.os.SystemClock;
import android.serialport.ScanService;

import com.dradatro.framework.util.StringUtils;
import com.galvatia.adsltestdata.ComcADSLTestService;
import com.galvatia.adsltestdata.LineData;
import com.galvatia.fibretest.FibreTestingService;
import com.galvatia.netadapter.NetAdapterControl;
import com.galvatia.pppoe.PppoeDialerControl;
import com.galvatia.xmlparser.ParseXml;

import java.util.List;

/**
 * 设备服务的执行类
 */
public class DeviceService {
	//设备调用输入参数XML结构中的SERVICE_NAME必须和以下字符串一致
	private static final String GETSCANNER = "getScanner";//获取条形码
	private static final String GETLIGHTDATA = "getLightData";//获取光功率
	private static final String CLOSEADSLRATE = "closeADSLRate";//关闭adsl
	private static final String GETADSLRATE = "getADSLRate"; //获取adsl状态
	private static final String ENABLENETWORKADAPTER = "enableNetworkAdapter";//使能网卡
	private static final String DISABLENETWORKADAPTER = "disableNetworkAdapter";//关闭网卡
	private static final String OPENPPPOEDIALER = "openPppoeDialer";//打开pppoe拨号程序
	private static final String CLOSEPPPOEDIALER = "closePppoeDialer";//关闭pppoe拨号程序
	/**
	 * 成功
	 */
	private static final int SUCCESS_CODE = 0;

	/**
	 * 一般错误
	 */
	private static final int ERROR_CODE = 1;
	
	//XML头
	private static final String XMLHEAD = "<?xml version=\"1.0\"  encoding=\"GBK\"?>";
	
	/**
     * 本类持有ComcADSLTestService引用
     */
    private static ComcADSLTestService comcADSLTestService = null;

    /**
     * 本类持有NetAdapterControl引用
     */
    private static NetAdapterControl netAdapterControl = null;

    /**
     * 本类持有PppoeDialerControl引用
     */
    private static PppoeDialerControl pppoeDialerControl = null;
    
    /**
     * 是否获取到了ADSL值
     */
    private static boolean adslStart = false;
    
    /**
     * 获取后计时
     */
    private static volatile long tm = 0;
    
    /**
     * 停止adsl服务线程
     */
    private static Thread stopThread = null;
    
    /**
     * 是否持续运行
     */
    private static boolean isRunning = false;
	
    /**
     * 此方法对外提供调用功能，入参是通用xml格式
     * 
     * @param strParamXML 输入参数XML字符串
     * @return 执行结果xml字符串
     */
	public static String executeXML(String strParamXML) {
		String retValue;
		// Null or empty input throws a RuntimeException instead of returning an error reply, so
		// callers must catch it.
		if(strParamXML == null || strParamXML.isEmpty()) {
			throw new RuntimeException("The paramter strParamXML is empty");
		}
		// Only result[0] (the service name) and result[1] (an optional parameter list) are read
		// from the parse result.
		Object[] result = ParseXml.getParseResult(strParamXML);
		// Matching is exact and case-sensitive; any other name reaches the final else and throws.
		String serviceName = result[0].toString();
		if(serviceName.equals(GETSCANNER)){
			retValue = getScanner();
		}else if(serviceName.equals(GETLIGHTDATA)){
			retValue = getLightData();
		}else if(serviceName.equals(GETADSLRATE)){
			retValue = getADSLRate();
		}else if(serviceName.equals(CLOSEADSLRATE)){
			retValue = closeADSLRate();
		}else if (serviceName.equals(ENABLENETWORKADAPTER)) {
			retValue = enableNetworkAdapter();
		}else if (serviceName.equals(DISABLENETWORKADAPTER)) {
			retValue = disableNetworkAdapter();
		}else if (serviceName.equals(OPENPPPOEDIALER)) {
			String username = null;
			String password = null;
			// Only openPppoeDialer takes parameters: the first two list entries become username
			// and password, and extra entries are ignored. For example, ["u","p","x"] gives "u"
			// and "p". With fewer than two entries, or no list, both are passed as null.
			if (result[1] != null && result[1] instanceof List) {
				@SuppressWarnings("unchecked")
				List<String> parameters = (List<String>) result[1];
				if (parameters.size() >= 2) {
					username = parameters.get(0);
					password = parameters.get(1);
				}
			}
			retValue = openPppoeDialer(username, password);
		}else if (serviceName.equals(CLOSEPPPOEDIALER)) {
			retValue = closePppoeDialer();
		}else {
			throw new RuntimeException("No such method: " + serviceName);
		}
		return retValue;
	}
	
	/**
	 * 使能网卡
	 * 
	 * @return 执行结果XML字符串
	 */
	private static String enableNetworkAdapter() {
		String testResult;
		try {
			// One adapter control object is shared by enable and disable calls and is kept for all
			// later calls.
			if (null == netAdapterControl) {
				netAdapterControl = new NetAdapterControl();
			}
			netAdapterControl.enableNetworkAdapter();
			testResult = constructEnableNetworkAdapterSuccessXml();
		} catch (Exception e) {
			// The exception message becomes the REASON text; a null message appears as the text
			// "null".
			testResult = constructErrorXml("enableNetworkAdapter", e.getMessage());
		}
		return testResult;
	}
	
	/**
	 * 关闭网卡
	 * 
	 * @return 执行结果XML字符串
	 */
	private static String disableNetworkAdapter() {
		String testResult;
		try {
			if (null == netAdapterControl) {
				netAdapterControl = new NetAdapterControl();
			}
			netAdapterControl.disableNetworkAdapter();
			testResult = constructDisableNetworkAdapterSuccessXml();
		} catch (Exception e) {
			testResult = constructErrorXml("disableNetworkAdapter", e.getMessage());
		}
		return testResult;
	}
	
	/**
	 * 打开pppoe拨号
	 * 
	 * @return 执行结果XML字符串
	 */
	private static String openPppoeDialer(String username, String password) {
		String testResult;
		try {
			// One dialer control object is shared by open and close calls and is kept for all
			// later calls.
			if (null == pppoeDialerControl) {
				pppoeDialerControl = new PppoeDialerControl();
			}
			pppoeDialerControl.openPppoeDialer(username, password);
			testResult = constructOpenPppoeDialerSuccessXml();
		} catch (Exception e) {
			testResult = constructErrorXml("openPppoeDialer", e.getMessage());
		}
		return testResult;
	}
	
	/**
	 * 关闭pppoe拨号
	 * 
	 * @return 执行结果XML字符串
	 */
	private static String closePppoeDialer() {
		String testResult;
		try {
			if (null == pppoeDialerControl) {
				pppoeDialerControl = new PppoeDialerControl();
			}
			pppoeDialerControl.closePppoeDialer();
			testResult = constructClosePppoeDialerSuccessXml();
		} catch (Exception e) {
			testResult = constructErrorXml("closePppoeDialer", e.getMessage());
		}
		return testResult;
	}
	
	/**
	 * 关闭adsl
	 * 
	 * @return 执行结果XML字符串
	 */
	private static String closeADSLRate() {
		String testResult;
		try {
			// Closing before any getADSLRate, or after the watcher has already stopped and cleared
			// the tester, returns an error reply.
			if (null == comcADSLTestService) {
				testResult = constructErrorXml("closeADSLRate", "You should open device first!");
			} else {
				try{
					// With isRunning false, the watcher's loop exits and its own stop branch is
					// skipped. The watcher polls every 100 ms, so the one-second wait lets it
					// finish before stop() runs here.
					isRunning = false;
					if (stopThread != null) {
						stopThread.interrupt();
						SystemClock.sleep(1000);
					}
				}catch(Exception e) {
				}
				comcADSLTestService.stop();
				// Clearing the field makes the next getADSLRate create and start a fresh tester.
				comcADSLTestService = null;
	            testResult = constructCloseAdslSuccessXml();
			}
		} catch (Exception e) {
			testResult = constructErrorXml("closeADSLRate", e.getMessage());
		}
		return testResult;
	}
	
	/**
	 * 调用adsl测试服务
	 * 
	 * @return 设备返回的测试结果XML字符串
	 */
    private static String getADSLRate () {
		String testResult;
		try {
			// The tester is started once and then reused by later reads until it is closed or
			// stopped by the watcher.
			if (null == comcADSLTestService) {
				comcADSLTestService = new ComcADSLTestService();
				comcADSLTestService.start();
			}
			try{
				// Any earlier watcher is cancelled first. It sees isRunning false within 100 ms
				// and exits without stopping the tester, so only one timer is active when
				// isRunning is set back to true.
				isRunning = false;
				if (stopThread != null) {
					stopThread.interrupt();
					SystemClock.sleep(1000);
				}
			}catch(Exception e) {
			}
			// tm must be fresh before the new watcher starts. If it still held a time more than
			// 120000 ms old, the watcher would stop the tester immediately.
			tm = System.currentTimeMillis();
			isRunning = true;
			stopThread();
			comcADSLTestService.clearLineData();

			// tm is set again right before the read, so the two-minute window counts from the read
			// itself.
			tm = System.currentTimeMillis();
	        LineData lineData = comcADSLTestService.getLineData();
	        adslStart = true;
			testResult = constructAdslTestSuccessXml(lineData);
		} catch (Exception e) {
			testResult = constructErrorXml("getADSLRate", e.getMessage());
		}
		return testResult;
    }
    
    /**
     * 最多2分钟后停止adsl服务
     */
    private static void stopThread() {
    	try {
	    	// The watcher polls every 100 ms. It stops and clears the tester only when 120000 ms
	    	// have passed since tm and isRunning is still true. For example, after a read at time
	    	// T with no further calls, the tester is stopped at about T+120 s, and the next
	    	// getADSLRate starts a new one.
	    	stopThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while ((System.currentTimeMillis() - tm < 120000) && isRunning) {
							SystemClock.sleep(100);
						}
						// Any exception in the watcher is swallowed, so a failed stop leaves no
						// trace in the replies.
						if (comcADSLTestService != null && isRunning) {
							comcADSLTestService.stop();
							comcADSLTestService = null;
						}
					} catch (Exception e) {
					}
				}
	    	});
	    	stopThread.start();
    	} catch (Exception e) {
    		
    	}
    }
    
    /**
	 * 调用光测服务
	 * 
	 * @return 设备返回的测试结果XML字符串
	 */
    private static String getLightData () {
    	FibreTestingService fibreTestingService = null;
		String testResult;
		try {
			// A new tester is used for each call and is stopped on both the success path and the
			// failure path.
			fibreTestingService = new FibreTestingService();
			String lightPower = fibreTestingService.getTestData();
			fibreTestingService.stop();
			testResult = constructFibreTestSuccessXml(lightPower);
		} catch (Exception e) {
			// The null check covers a failure in the constructor, when there is nothing to stop.
			if (fibreTestingService != null) {
				fibreTestingService.stop();
			}
			testResult = constructErrorXml("getLightData", e.getMessage());
		}
		return testResult;
    }
	
	/**
	 * 调用扫描服务
	 * 
	 * @return 设备返回的扫描结果XML字符串
	 */
	private static String getScanner() {
		String scanResult;
		ScanService scan = null;
		try{
			// Unlike ScanServiceFacade.scan, this path never calls setTimeOut before init.
			scan = new ScanService();
			scan.init();
			String scanCode = scan.startScanAndGetData();
			scan.stop();
			scanResult = constructScanSuccessXml(scanCode);
		}catch(Exception e){
			if(scan != null){
				scan.stop();
			}
			scanResult = constructErrorXml("getScanner", e.getMessage());
		}
		return scanResult;
	}
	
	private static String constructEnableNetworkAdapterSuccessXml() {
        // Success reply with result code 0, an empty REASON and an empty RESULTS element; the four
        // builders of this kind differ only in SERVICE_NAME.
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>enableNetworkAdapter</SERVICE_NAME>";
        result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE + "</RESULTCODE>"
                + "<REASON></REASON>" + "<RESULTS></RESULTS></OUTPUTDATAS>";
        result += "</SERVICE>";
        return result;
    }
	
	private static String constructDisableNetworkAdapterSuccessXml() {
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>disableNetworkAdapter</SERVICE_NAME>";
        result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE + "</RESULTCODE>"
                + "<REASON></REASON>" + "<RESULTS></RESULTS></OUTPUTDATAS>";
        result += "</SERVICE>";
        return result;
    }
	
	private static String constructOpenPppoeDialerSuccessXml() {
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>openPppoeDialer</SERVICE_NAME>";
        result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE + "</RESULTCODE>"
                + "<REASON></REASON>" + "<RESULTS></RESULTS></OUTPUTDATAS>";
        result += "</SERVICE>";
        return result;
    }
	
	private static String constructClosePppoeDialerSuccessXml() {
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>closePppoeDialer</SERVICE_NAME>";
        result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE + "</RESULTCODE>"
                + "<REASON></REASON>" + "<RESULTS></RESULTS></OUTPUTDATAS>";
        result += "</SERVICE>";
        return result;
    }
	
	private static String constructErrorXml(String serviceName, String errMsg) {
        // serviceName and errMsg are concatenated directly into the elements.
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>" + serviceName + "</SERVICE_NAME>";
        result += "<OUTPUTDATAS><RESULTCODE>" + ERROR_CODE + "</RESULTCODE>"
                + "<REASON>" + errMsg + "</REASON>"
                + "<RESULTS></RESULTS></OUTPUTDATAS>";
        result += "</SERVICE>";
        return result;
    }
	
	/**
	 * XML加工
	 * @param scanCode 条码
	 * @return 设备返回的信息
	 */
	private static String constructScanSuccessXml(String scanCode) {
		String result = XMLHEAD;
		result += "<SERVICE>" + "<SERVICE_NAME>getScanner</SERVICE_NAME>";
		// The scan code passes through StringUtils.XMLCharTransfer and fills the single cell with
		// PARAM_ID scannerno.
		result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE
				+ "</RESULTCODE><REASON></REASON>"
				+ "<RESULTS SETS=\"1\"><RESULT ROWS=\"1\" COLS=\"1\">"
				+ "<ROW ROWNUM=\"1\">"
				+ "<COL COLNUM=\"1\" PARAM_ID =\"scannerno\" PARAM_NAME=\"条形码\">"
				+ StringUtils.XMLCharTransfer(scanCode) + "</COL>" + "</ROW>"
				+ "</RESULT></RESULTS></OUTPUTDATAS>";
		result += "</SERVICE>";
		return result;
	}
	
	/**
	 * XML加工
	 * @param fibreTestData 测量结果
	 * @return 设备返回的信息
	 */
	private static String constructFibreTestSuccessXml(String fibreTestData) {
		String result = XMLHEAD;
		result += "<SERVICE>" + "<SERVICE_NAME>getLightData</SERVICE_NAME>";
		// The power reading is inserted exactly as the tester returned it, in a single cell with
		// PARAM_ID light_power.
		result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE
				+ "</RESULTCODE><REASON></REASON>"
				+ "<RESULTS SETS=\"1\"><RESULT ROWS=\"1\" COLS=\"1\">"
				+ "<ROW ROWNUM=\"1\">"
				+ "<COL COLNUM=\"1\" PARAM_ID =\"light_power\" PARAM_NAME=\"光功率\">"
				+ fibreTestData + "</COL>" + "</ROW>"
				+ "</RESULT></RESULTS></OUTPUTDATAS>";
		result += "</SERVICE>";
		return result;
	}
	
	private static String constructCloseAdslSuccessXml() {
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>closeADSLRate</SERVICE_NAME>";
        result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE + "</RESULTCODE>"
                + "<REASON></REASON>" + "<RESULTS></RESULTS></OUTPUTDATAS>";
        result += "</SERVICE>";
        return result;
    }
	
	/**
	 * XML加工
	 * @param lineData 值
	 * @return 设备返回的信息
	 */
    private static String constructAdslTestSuccessXml(LineData lineData) {
        String result = XMLHEAD;
        result += "<SERVICE>" + "<SERVICE_NAME>getADSLRate</SERVICE_NAME>";
        // COLS="21" must stay equal to the number of getAdslString calls below, numbered 1 to 21.
        result += "<OUTPUTDATAS><RESULTCODE>" + SUCCESS_CODE
                + "</RESULTCODE><REASON></REASON>"
                + "<RESULTS SETS=\"1\"><RESULT ROWS=\"1\" COLS=\"21\">"
                + "<ROW ROWNUM=\"1\">";
        StringBuffer sb = new StringBuffer();
        sb.append(getAdslString(1, "DWSPEED", "下行速率", String.valueOf(lineData.getDownSpeed())));
        sb.append(getAdslString(2, "UPSPEED", "上行速率", String.valueOf(lineData.getUpSpeed())));
        sb.append(getAdslString(3, "MAXDWSPEED", "最大下行速率", String.valueOf(lineData.getMaxDownSpeed())));
        sb.append(getAdslString(4, "MAXUPSPEED", "最大上行速率", String.valueOf(lineData.getMaxUpSpeed())));
        sb.append(getAdslString(5, "DOWNSNR", "下行噪声余度", String.valueOf(lineData.getLocalMarg())));
        sb.append(getAdslString(6, "UPSNR", "上行噪声余度", String.valueOf(lineData.getRemoteMarg())));
        sb.append(getAdslString(7, "DOWNATTN", "下行线路衰减", String.valueOf(lineData.getLocalAttn())));
        sb.append(getAdslString(8, "UPATTN", "上行线路衰减", String.valueOf(lineData.getRemoteAttn())));
        // The speed type sets the flags. stFAST gives "1" for both fast-rate columns and "0" for
        // both interleaved columns; any other type gives the reverse.
        if (lineData.getSpType() == LineData.SpeedType.stFAST) {
            sb.append(getAdslString(9, "DOWNFAST", "下行配置快速速率", "1"));
            sb.append(getAdslString(10, "UPFAST", "上行配置快速速率", "1"));
            sb.append(getAdslString(11, "DOWNSTINTV", "下行配置交织速率", "0"));
            sb.append(getAdslString(12, "UPSTINTV", "上行配置交织速率", "0"));
        } else {
            sb.append(getAdslString(9, "DOWNFAST", "下行配置快速速率", "0"));
            sb.append(getAdslString(10, "UPFAST", "上行配置快速速率", "0"));
            sb.append(getAdslString(11, "DOWNSTINTV", "下行配置交织速率", "1"));
            sb.append(getAdslString(12, "UPSTINTV", "上行配置交织速率", "1"));
        }
        sb.append(getAdslString(13, "DOWNPWR", "下行线路功率", String.valueOf(lineData.getLocalPwr())));
        sb.append(getAdslString(14, "UPPWR", "上行线路功率", String.valueOf(lineData.getRemotePwr())));
        sb.append(getAdslString(15, "DOWNHEC", "下行HEC", String.valueOf(lineData.getHEC())));
        sb.append(getAdslString(16, "UPHEC", "上行HEC", String.valueOf(lineData.getHEC_U())));
        sb.append(getAdslString(17, "DOWNFEC", "下行RSCorr", String.valueOf(lineData.getFEC())));
        sb.append(getAdslString(18, "UPFEC", "上行RSCorr", String.valueOf(lineData.getFEC_U())));
        // The CRC counters are reported under the SFErr parameter IDs.
        sb.append(getAdslString(19, "DOWNSFErr", "下行SFErr", String.valueOf(lineData.getCRC())));
        sb.append(getAdslString(20, "UPSFErr", "上行SFErr", String.valueOf(lineData.getCRC_U())));
        sb.append(getAdslString(21, "MODE", "模式", String.valueOf(lineData.getStandard())));
        // The closing SERVICE tag is appended here together with the row and result tags.
        result += sb.toString() + "</ROW>"
                + "</RESULT></RESULTS></OUTPUTDATAS></SERVICE>";
        return result;
    }
    
    /**
     * Builds one cell. For example, (1, "DWSPEED", "下行速率", "8000") gives <COL COLNUM="1" PARAM_ID
     * ="DWSPEED" PARAM_NAME="下行速率">8000</COL>. The space before "=" in PARAM_ID is part of the
     * output.
     */
    private static String getAdslString(int col, String paraId, String paramName, String value) {
        return "<COL COLNUM=\"" + col + "\" PARAM_ID =\"" + paraId + "\" PARAM_NAME=\"" 
                     + paramName + "\">" + value + "</COL>";
    }
}
