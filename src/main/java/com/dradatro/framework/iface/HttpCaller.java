/*
 * Sends HTTP requests for file transfer. download opens a connection with a query string, upload
 * posts form fields and files as one multipart/form-data body, and asyncUpload runs upload on an
 * AsyncTask and reports a result string. The url is shared state: when empty, download or upload
 * replaces it with the configured address, and that value stays for later calls on the same
 * instance. getFileName reads the connection download kept, so it must follow a successful
 * download.
 */
package com.dradatro.framework.iface;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.ExceptionHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.StringUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName:HttpCaller
 */

public class HttpCaller {
	/**
	 * Generated once per class load, so every upload in the process uses the same boundary; it
	 * must not occur inside any sent field or file.
	 */
	private static String BOUNDARY =  UUID.randomUUID().toString();  //边界标识   随机生成  
	private static String PREFIX = "--" ;       //内容分割符值
	private static String LINEND = "\r\n";        
	private static String MULTIPART_FROM_DATA = "multipart/form-data"; 
	private static String CHARSET = "UTF-8";    // 设置编码  
	private HttpURLConnection httpConnection;
	private String url;
	
	/**
	 * 构造函数
	 * @param url
	 */
	public HttpCaller(String url) {
		this.url = url;
	}
	
	/**
	 * 文件下载
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public HttpURLConnection download(String parameter) throws Exception {
		if (!GlobalInfo.getNetWorkStatus()) {
			throw new Exception("无法连接网络，请先进行设置!");
		}
		if (TextUtils.isEmpty(url)) {
			url = GlobalInfo.getDownloadUrl();
		}
		
		String downloadUrl;
		// A url that already has a query gets the parameter after &, otherwise after ?; for
		// example .../get?a=1 with b=2 gives .../get?a=1&b=2. A null parameter adds nothing after
		// the separator.
		if (url.indexOf("?") > -1) {
			downloadUrl = url + "&" + StringUtils.trimToEmpty(parameter);
		} else {
			downloadUrl = url + "?" + StringUtils.trimToEmpty(parameter);
		}
		
		URL url_ = new URL(downloadUrl);
		httpConnection = (HttpURLConnection) url_.openConnection();
		httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
		// getResponseCode sends the request; any code other than 200 drops the connection and
		// throws, otherwise the open connection is returned for the caller to read and disconnect.
		if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			httpConnection.disconnect();
			throw new Exception("查找访问HTTP服务失败!");
		}
		
		return httpConnection;
	}
	
	/**
	 * 异步上传文件
	 * @param params				form文本域参数
	 * @param filePathList	文件路径列表
	 * @param businessType	formfile名称，即业务类型
	 * @param taskHandler
	 */
	public void asyncUpload(final Map<String, String> params, final String[] filePathList, final String businessType,
			final BaseTaskHandler<Void, String> taskHandler) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
			
			protected void onPreExecute() {
				if (taskHandler != null) {
					taskHandler.doPreExecute();
				}
			}
			
			// Runs off the UI thread; every failure becomes a message string, so the handler
			// receives either OK or a readable error, and nothing is thrown.
			protected String doInBackground(Void... param) {
				String returnValue = "";
				try {
					int responseCode = upload(params, filePathList, businessType);
					if (responseCode == HttpURLConnection.HTTP_OK) {
						returnValue = "OK";
					} else {
						returnValue = "调用服务失败，HTTP响应码：" + responseCode;
					}
				} catch (SocketException e) {
					String message = ExceptionHandler.getErrorMessage(e);
					if (message.indexOf("The operation timed out") > -1) {
						message = "调用服务超时！";
					} else {
						message = "调用服务出现网络异常!\n" + message;
					}
					returnValue = catchException(message, e);
				} catch(Exception e) {
					returnValue = catchException("调用服务失败!\n" + ExceptionHandler.getErrorMessage(e), e);
				}
				return returnValue;
			}
			
			protected void onPostExecute(String result) {
				if (taskHandler != null) {
					taskHandler.doPostExecute(result);
				}
			}
		};
		asyncTask.execute();
	}
	
	private String catchException(String message, Exception e) {
		Logger.error("sys_error", e, "调用附件上传接口异常！");
		return message;
	}
	
	/** 
     * android上传文件到服务器 
     * @param params 						参数Map
     * @param filePathList				文件路径列表
     * @param businessType 				文件在服务端的处理方式， 即文件管理中的FormFile的name值
     * @return 
     */  
	public int upload(Map<String, String> params, String[] filePathList, String businessType) throws Exception {
		if (!GlobalInfo.getNetWorkStatus()) {
			throw new Exception("无法连接网络，请先进行设置!");
		}
		if (TextUtils.isEmpty(url)) {
			url =GlobalInfo.getUploadUrl();
		}
		URL uri = new URL(url);  
	    HttpURLConnection conn = (HttpURLConnection) uri.openConnection();  
	    conn.setDoInput(true);    //允许输入流  
	    conn.setDoOutput(true);   //允许输出流  
	    conn.setUseCaches(false); //不允许使用缓存  
	    conn.setRequestMethod("POST"); //请求方式  
	    conn.setRequestProperty("connection", "keep-alive");  
	    conn.setRequestProperty("Charset", CHARSET);    //设置编码  
	    conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA  
	            + ";boundary=" + BOUNDARY);  
	    if (params == null) {
			params = new HashMap<String, String>();
		}
		// Writes into the caller's map, so the three added fields remain in it after the call;
		// with no session user both names are System.
		params.put("loginName", Session.currUserVO == null ? "System" : Session.currUserVO.loginName);
		params.put("userName", Session.currUserVO == null ? "System" : Session.currUserVO.userName);
		// 客户端类型标识为Android
		params.put("clientType", "ANDROID");
		
	    StringBuilder sb = new StringBuilder();  
	    // Each field becomes a part: boundary line, disposition and type headers, a blank line,
	    // the value and a line end; a null value is written as the text null.
	    for (Map.Entry<String, String> entry : params.entrySet()) {//构建表单字段内容  
            sb.append(PREFIX);  
            sb.append(BOUNDARY);  
            sb.append(LINEND);  
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);  
            sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);  
            sb.append("Content-Transfer-Encoding: 8bit" + LINEND);  
            sb.append(LINEND);  
            sb.append(entry.getValue());  
            sb.append(LINEND);
            
            Logger.debug("HTTP上传的键值对：" + "key: " + entry.getKey() + "值： " +  entry.getValue() );  
        }  
	    
        DataOutputStream outStream = null;
        try {
        outStream = new DataOutputStream(conn.getOutputStream());  
        outStream.write(sb.toString().getBytes());
        
	    if(filePathList != null){ 
	    	// All files share one part name, businessType or file when it is empty, and each part
	    	// carries only the file's base name.
	    	String formName = TextUtils.isEmpty(businessType) ? "file" : businessType;
        	for (String filePath : filePathList) {
        		File file = new File(filePath);
        		
        		StringBuilder split = new StringBuilder();  
        		split.append(PREFIX);  
        		split.append(BOUNDARY);  
        		split.append(LINEND);  
        		split.append("Content-Disposition: form-data; name=\"" + formName + "\"; filename=\"" + file.getName() + "\"" + LINEND);  
        		split.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINEND);  
        		split.append(LINEND);
        		
        		outStream.write(split.toString().getBytes());  
        		
        		InputStream is = new FileInputStream(file);  
        		
        		Logger.debug("HTTP上传文件大小： " + file.length() + "bytes" );  
        		
        		// Copies the file in 3072-byte chunks and closes it even if a read or write fails.
        		byte[] buffer = new byte[3072];  
        		int len = 0;  
        		try {
        			while ((len = is.read(buffer)) != -1) {  
        				outStream.write(buffer, 0, len);  
        			}  
        		} finally {
        			is.close();  
        		}
        		outStream.write(LINEND.getBytes());
        	}
	    }
        
        //请求结束标志  
        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).toString().getBytes();     
        // The closing delimiter is the boundary followed by two dashes, marking the end of the
        // multipart body.
        outStream.write(end_data);  
        outStream.flush();  

        //得到返回的状态码    
        return conn.getResponseCode();  
        } finally {
            // Closes the stream, then disconnects even if closing fails, so the connection is
            // released on success and on error.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } finally {
                conn.disconnect();
            }
        }
    } 
	
	/** 
     * 获取文件名，优先从请求路径取，取不到时从响应头取
     */  
    public String getFileName() {  
        // Takes the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // url is used, and a url ending in a slash gives an empty name.
        String filename = url.substring(url.lastIndexOf('/') + 1);  
        //处理文件名  
        if(filename == null || "".equals(filename.trim())){//如果获取不到文件名称  
            // Walks header fields by index until getHeaderField returns null; needs download to
            // have run first, since httpConnection is set only there.
            for (int i = 0;; i++) {  
                String mine = httpConnection.getHeaderField(i);  
                if (mine == null) break;  
                if("content-disposition".equalsIgnoreCase(httpConnection.getHeaderFieldKey(i))){  
                    // The value is lowercased and everything after filename= is returned, quotes
                    // included: filename="Report.PDF" yields "report.pdf" with its quotes.
                    Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());  
                    if(m.find()) return m.group(1);  
                }  
            }  
            filename = UUID.randomUUID()+ ".tmp";//默认取一个文件名  
        }  
        return filename;  
    }
	
}
