/*
 * Looks up a city's code in a local SQLite file and fetches a JSON weather page for that code over
 * HTTP. It keeps the page's "weatherinfo" object for later reads. All of this work runs inside the
 * constructor, so building an instance does disk and network I/O, and the getters only read the
 * cached object. Each getter returns an empty string when nothing was loaded or its key is absent,
 * and logs the error instead of throwing.
 */
package com.dradatro.framework.functions.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.functions.weather.util.WebAccessTools;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *  
 * 类名称：Weather  
 * 类描述:  天气信息获取类
 *
 */
public class Weather {
	private static String logTag = "Weather ";
	/**
	 * Base URL prefix; getWeatherInfo appends the city code and ".html".
	 */
	private String address ="http://m.weather.com.cn/data/";
	
	private Context context ;
	private String dirPath ;
	private String dbName ;
	private SQLiteDatabase database = null;
	/**
	 * Stays null unless a fetch returns parseable JSON containing "weatherinfo"; every getter
	 * checks it before reading.
	 */
	private JSONObject json = null;
	private String   cityCode;
	 
	public Weather(Context context, String  cityName) {
		 dirPath = FileUtils.getFilePath("db");
		 dbName = "db_weather";
		this.context = context;
		// Runs after dirPath, dbName and context are assigned, because readCityCode builds the
		// file path from them and passes context to Citys.
		cityCode  = readCityCode(cityName);
	  
		getWeatherInfo(cityCode) ;
	}
	  
	/**
	 * 
	 * 方法描述：读取城市代码
	 * @param
	 * @return
	 * 异常描述：
	 */
	private String readCityCode(String cityName) { 
		 // Stays empty if any step throws, and getWeatherInfo then skips the network request
		 // entirely.
		 String cityCode = "";
	 
		Citys data = new Citys();
        try {
        	
    		File file = new File(dirPath + File.separator +  dbName + ".db" );
    		
    		// A missing database file is first populated through Citys before it is opened below.
    		if (!file.exists()) {
    		    // 打开一个将所位于的包资源写入到数据库中
    			data.initDatabase(context,dirPath,dbName);
    		}
		
        	if (null == database) {
        		database = SQLiteDatabase.openOrCreateDatabase(dirPath + File.separator + dbName + ".db", null);
        	}
        	 
        	cityCode = data.getCityCode(database, cityName);
        	 
        	
		} catch (Exception e) {
			Logger.error("error", e,e.getLocalizedMessage());
		} finally{ 
			// Closing in finally releases the handle whether the lookup succeeded or threw.
			if (null != database && database.isOpen()) {
				database.close();
			}
	
		}
		 
		return cityCode ;
	}
	
	 
	/**
	 * 
	 * 方法描述：获取所有天气信息
	 * @param cityCode
	 * @return
	 * 异常描述：
	 */
	private void getWeatherInfo(String   cityCode){
		// An empty or null code means no request is made, so json stays null and every getter
		// returns "".
		if(!TextUtils.isEmpty(cityCode)){
			WebAccessTools httpClientPost = new WebAccessTools(context);
			String str = httpClientPost.getWebContent(address+cityCode+".html"); 
			setJsonObject(str);
		};
	}
	
	/**
	 * 
	 * 方法描述：填充JsonObject对象
	 * @param str
	 * @return
	 * 异常描述：
	 */
	private   void  setJsonObject(String str){
		// A null response leaves json untouched.
		if (str != null) {
			try {
				JSONObject jsonstr = new JSONObject(str); 
				// Only the nested object is kept; if the key is missing, the JSONException is
				// logged and json keeps its previous value.
				json = jsonstr.getJSONObject("weatherinfo");
			} catch (JSONException e) {
				Logger.debug(logTag + e.getMessage());
			}
		}
	}
	
	 
	/**
	 * 
	 * 方法描述：获取全部天气信息
	 * @param
	 * @return
	 * 异常描述：
	 */
	public JSONObject getAllWeatherInfo(){
		return this.json;
	}

	
	
	/**
	 * 
	 * 方法描述：	农历
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String getTodayDataLunar() {
		String   msg = "";
		try {
			// Any read error, such as a missing key, is caught, so the caller gets "" rather than
			// an exception.
			if (null != json) { 
				msg = json.getString("date");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	
	/**
	 * 
	 * 方法描述：	今日信息：2月25日(星期二)
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String getTodayData() {
		String   msg = "";
		try {
			if (null != json) { 
				msg = json.getString("date_y");
				// If "week" is missing, the exception fires before this assignment, so the bare
				// "date_y" value is returned without parentheses.
				msg = msg + "(" + json.getString("week") + ")";
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	/**
	 * 
	 * 方法简要描述：温度:17℃~25℃
	 *  
	 * @return
	 * 异常说明： 
	 */
	public String getTodayTemp() {
		String   msg = "";
		try {
			if (null != json) { 
				msg = json.getString("temp1");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	/**
	 * 
	 * 方法描述：	天气：多云
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String  getTodayWeather(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("weather1");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	/**
	 * 
	 * 方法描述：		wind1风向信息：微风吹拂
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String  getTodayWindInfo(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("wind1");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	
	/**
	 * 
	 * 方法描述：穿衣指数：建议穿长袖T恤、衬衫加单裤等服装。年老体弱者宜着针织长袖衬衫、马甲和长裤。
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String  getTodayWarnAdvise(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("index_d");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	
	/**
	 * 
	 * 方法描述：	获取明天的数据： 晴天
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String   getTomorrowWeather(){
		String   msg = "";
		try {
			if (null != json) {
				
				// Tomorrow's getters read the keys with suffix 2, while the today getters use
				// suffix 1 and the after-tomorrow getters use suffix 3.
				msg = json.getString("weather2");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	 
	/**
	 * 
	 * 方法描述：明天的温度
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String   getTomorrowTemp(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("temp2");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	
	/**
	 * 
	 * 方法描述：明天的风向
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String   getTomorrowWind(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("wind2");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	 
	/**
	 * 
	 * 方法描述：后天的天气
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String   getAfterTomWeather(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("weather3");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	/**
	 * 
	 * 方法描述：后天的温度
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String   getAfterTomTemp(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("temp3");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	
	/**
	 * 
	 * 方法描述：后天的风向
	 * @param
	 * @return
	 * 异常描述：
	 */
	public String   getAfterTomWind(){
		String   msg = "";
		try {
			if (null != json) {
				
				msg = json.getString("wind3");
			}
		} catch (Exception e) {
			Logger.debug(logTag + e.getMessage());
		}
		return msg;
	}
	 
}
