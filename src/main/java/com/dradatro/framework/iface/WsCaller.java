/*
 * Calls the web service operation "invokeServer" with an XML body rendered from an interface's
 * template, and turns the reply into a BaseWsResponse through the supplied parser. The interface's
 * template, timeout and code are looked up through InterfaceBO, either in a constructor or in an
 * invoke overload, and held in interfaceVO for invoke(TemplateData) to use. The template data is
 * kept in a field and gets Time, AuthCode and Operator entries before rendering. A missing
 * configuration, no network or a caught exception is reported by writing a fault code and
 * description into the parser's own response object and returning it. asyncInvoke runs the same
 * call on an AsyncTask.
 */
package com.dradatro.framework.iface;

import android.os.AsyncTask;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.BaseXmlParser;
import com.dradatro.framework.base.ExceptionHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.iface.vo.InterfaceVO;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.util.ZLibUtils;

import java.net.SocketException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WsCaller<T> {
	private TemplateData templateData;
	private String operator;
	private String url;
	/**
	 * Its getResponse() object also serves as the error result: fault fields are written straight
	 * into it.
	 */
	private BaseXmlParser<BaseWsResponse> parser;

	private InterfaceVO interfaceVO;
	private InterfaceBO interfaceBO;

	public WsCaller(TemplateData templateData, String operator,
			BaseXmlParser<BaseWsResponse> parser) {
		this.operator = operator;
		this.templateData = templateData;
		this.parser = parser;

		// Read once here and used both as the SOAP namespace and as the endpoint address.
		this.url = GlobalInfo.getWsUrl();

		// Built with a null database; in this class it is used only for get(code) lookups.
		interfaceBO = new InterfaceBO(null);
	}

	/**
	 * 
	 * 用法一、 获取接口ID然后在调用invoke(templateData)。
	 * 
	 * 用法二、一次搞定 获取接口和调用接口
	 * 
	 */
	public WsCaller(String operator, BaseXmlParser<BaseWsResponse> parser,
			String interfaceCode) {
		this(null, operator, parser);
		// If the lookup yields null, a later invoke(templateData) returns the "nointerface" fault
		// instead of calling the service.
		this.interfaceVO = interfaceBO.get(interfaceCode);
	}

	/**
	 * 
	 * 用法一、 获取接口ID然后在调用invoke(templateData)。
	 * 
	 * 用法二、一次搞定 获取接口和调用接口
	 * 
	 */
	public WsCaller(String operator, BaseXmlParser<BaseWsResponse> parser) {
		// No interface is set yet, so the caller must go through invoke(templateData, code) or
		// invoke(code), or invoke(templateData) reports "nointerface".
		this(null, operator, parser);
	}

	@SuppressWarnings("unchecked")
	public BaseWsResponse invoke(TemplateData templateData) {
		// Stored because the three-argument invoke reads template data from the field, not from a
		// parameter.
		this.templateData = templateData;

		BaseWsResponse response = null;
		if (interfaceVO != null) {
			response = invoke(interfaceVO.parameterTmp, interfaceVO.timeOut,
					interfaceVO.code);
		} else {
			// 没有接口配置文件

			parser.getResponse().faultCode = "nointerface";
			parser.getResponse().faultDesc = "没有找到接口配置信息，调用失败！";
			response = parser.getResponse();
		}

		return response;
	}

	public BaseWsResponse invoke(TemplateData templateData, String interfaceCode) {
		this.interfaceVO = interfaceBO.get(interfaceCode);
		return invoke(templateData);
	}

	/**
	 * doInBackground runs invoke off the UI thread and casts its result to T; the handler is
	 * optional, and both callbacks are skipped when it is null.
	 */
	public void asyncInvoke(final TemplateData templateData,
			final BaseTaskHandler<Void, T> taskHandler) {
		new AsyncTask<Void, Void, T>() {

			@Override
			protected void onPreExecute() {
				if (taskHandler != null) {
					taskHandler.doPreExecute();
				}
			}

			@Override
			protected T doInBackground(Void... arg0) {
				return (T) invoke(templateData);
			}

			@Override
			protected void onPostExecute(T result) {
				if (taskHandler != null) {
					taskHandler.doPostExecute(result);
				}
			}
		}.execute();
	}

	public BaseWsResponse invoke(String interfaceCode) {
		this.interfaceVO = interfaceBO.get(interfaceCode);
		// Reuses the template data given to the constructor or to the last invoke(templateData).
		return invoke(templateData);
	}

	@SuppressWarnings("unchecked")
	public BaseWsResponse invoke(String template, int timeOut, String interfaceCode) {
		BaseWsResponse response = null;

		// Checked first, so no request is built while offline.
		if (!GlobalInfo.getNetWorkStatus()) {
			parser.getResponse().faultCode = "nonet";
			parser.getResponse().faultDesc = "无法连接网络，请先进行设置!";

			response = parser.getResponse();
		} else {
			try {
				String nowTime = DateUtils.getCurrentDateTimeStr();

				// Time and AuthCode come from the same nowTime string, so the hash always matches
				// the sent time; all three entries are set before rendering so the template can
				// use them.
				templateData.putString("Time", nowTime);
				templateData.putString(
						"AuthCode",
						StringUtils.getMD5(nowTime + GlobalInfo.getAuthorKey()));
				templateData.putString("Operator", operator);

				String xml = templateData.renderToString(template);
				Logger.debug("发送XML:" + xml);

				SoapObject Request = new SoapObject(url, "invokeServer");

				// The same flag also governs decompressing the reply below, so both directions are
				// compressed or neither is.
				if (GlobalInfo.isCompress()) {
					Request.addProperty("xml", ZLibUtils.compress(xml));
				} else {
					Request.addProperty("xml", xml);
				}

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.bodyOut = Request;

				(new MarshalBase64()).register(envelope); // serialization

				// The timeout is in seconds and 0 means the 10 second default; for example 30
				// becomes 30000 ms for the transport.
				int connectTimeOut = timeOut;
				if (timeOut == 0) {
					connectTimeOut = 10; // 默认10秒
				}
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url,
						connectTimeOut * 1000);
				androidHttpTransport.debug = false;
				androidHttpTransport.call(null, envelope);

				// With no response in the envelope, control leaves the try block and the parser's
				// current response is returned with no fault set.
				if (envelope.getResponse() != null) {
					Object result = envelope.getResponse();

					String returnxml;
					if (GlobalInfo.isCompress()) {
						returnxml = ZLibUtils.decompress(result.toString());
					} else {
						returnxml = result.toString();
					}
					Logger.debug("返回XML:" + returnxml);
					return parser.getResponse(returnxml);
				}
			} catch (SocketException e) {
				String message = ExceptionHandler.getErrorMessage(e);
				// A timeout is recognised only by this text in the error message.
				if (message.indexOf("The operation timed out") > -1) {
					message = "调用服务超时！";
				} else {
					message = "调用服务出现网络异常!\n" + message;
				}
				catchException(interfaceCode, message, e);
			} catch (Exception e) {
				String message = ExceptionHandler.getErrorMessage(e);
				message = "调用服务失败!\n" + message;
				catchException(interfaceCode, message, e);
			}
			// Reached after a caught exception or an empty reply.
			response = parser.getResponse();
		}

		return response;

	}

	private void catchException(String interfaceCode, String message,
			Exception e) {
		// Clears map entries so a fault is not returned together with data from an earlier parse.
		parser.getResponse().getHashMap().clear();
		parser.getResponse().faultCode = "callfailt";
		parser.getResponse().faultDesc = message;

		Logger.error("sys_error", e, "调用接口[" + interfaceCode + "]异常！");

	}

}
