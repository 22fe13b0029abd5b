/*
 * Looks up the network details behind an SN and shows them as tables on one screen. The user types
 * an SN, picks a local network and then a query type, and choosing the type starts the query at
 * once. Every query type except the plain pre-processing one first asks the resource service for
 * the OLT IP, vendor and PON port behind the SN. The lookup task's flag then picks the second
 * request: PON state, PON optical power or FTTH pre-processing, or no second request when only the
 * resource record is wanted. Results are drawn by clearing and refilling one of two TableLayouts
 * and switching which one is visible. The tasks and the table builders share state through fields:
 * the queried SN, the value colour, the light-path codes and the progress dialog.
 */
package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.equipfault.service.EquipfaultBillPredealParser;
import com.dradatro.bill.equipfault.vo.OunInfoVO;
import com.dradatro.bill.predeal.service.PredealForFtthParser;
import com.dradatro.bill.predeal.service.PredealGetResourceBySnOrIpParser;
import com.dradatro.bill.predeal.service.PredealPonPowerParser;
import com.dradatro.bill.predeal.service.PredealPonStateParser;
import com.dradatro.bill.predeal.vo.PonPowerInfoVO;
import com.dradatro.bill.predeal.vo.PonStateInfoVO;
import com.dradatro.bill.predeal.vo.ResourceInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringUtil4Bill;
import com.mapgis.phone.cfg.Cfg;
import com.mapgis.phone.cfg.QueryParam;

import java.util.List;
import java.util.Map;

/**
 * FTTH预处理
 * 
 */
public class PredealFtthActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Heading above whichever table is showing. Every table builder sets its text and colour and
     * makes it visible again, so its text always names the table drawn last.
     */
    private TextView titleText;
    /**
     * Free-text SN entry. It is read only when the query-type spinner reports a new selection, so
     * typing alone sends nothing.
     */
    private EditText snText;
    /**
     * Query-type chooser. Its selection listener is the only place a query starts, since the
     * search button is hidden.
     */
    private Spinner predealTypeSpin;
    /**
     * Local-network chooser. It is preselected from the logged-in user in onCreate and read by the
     * listener at selection time.
     */
    private Spinner nativeSpin;
    /**
     * Maps the local-network spinner's items to the ids sent with the requests. The listener uses
     * the selected item as a key, so an item missing from the map gives a null id.
     */
    private Map<String, String> nativeMap;
    /**
     * Taken from the launching intent's "mainSn" extra. Only the plain pre-processing query uses
     * it, and that query ignores the SN typed on screen.
     */
    private String mainSn;
    /**
     * Holds the list-style results: PON state, PON power and ONU state. The success paths that
     * fill it also hide resourceContainer.
     */
    private TableLayout ftthContainer;
    /**
     * Holds the two-column results: the resource record and the FTTH pre-processing reply. The
     * success paths that fill it also hide ftthContainer, so after a successful query only one of
     * the two containers is shown.
     */
    private TableLayout resourceContainer;
    /**
     * Converted SN of the latest query. It is set before the resource lookup starts, and
     * createPonStateTable compares each row's auth info with it to choose the highlighted row.
     */
    private String snPonState;
    /**
     * Main light-path code of the resource table drawn last. onClick passes it to showGisLineInfo
     * when the cell with id 146 is tapped.
     */
    private String lineCode;
    /**
     * Sub light-path code of the resource table drawn last. onClick passes it on when the cell
     * with id 147 is tapped.
     */
    private String lineCodeSun;
    /**
     * Filled from the pre-processing reply. createONUTable reads this field instead of taking it
     * as an argument, and colours the row whose SN equals it.
     */
    private String SNNO;  //SN号
    /**
     * Appended to the ONU table heading, so it must be set before createONUTable runs.
     */
    private String preDealinfo; //调用预处理接口返回信息
    
    /**
     * Shorthand used for every cell and row size in the table builders: WC sizes a view to its
     * content.
     */
    private int WC = LayoutParams.WRAP_CONTENT;
    /**
     * FP makes a view fill its parent. In this file that is used for row widths, cell heights and
     * a few wide value cells.
     */
    private int FP = LayoutParams.FILL_PARENT;
    /**
     * Text size, in scaled pixels, of every table cell except those in the FTTH pre-processing
     * table, which use 12.
     */
    private int size = 9;
    private int color_title;      //标题字体颜色
    /**
     * Colour of value cells. Unlike the other two colours, the PON table builders reassign it row
     * by row, so the value a later table reads depends on which table was drawn before it.
     */
    private int color_value;
    private int color_red;        //红色
    /**
     * Shared by the three AsyncTask subclasses. Each one puts a new dialog here in onPreExecute
     * and dismisses whatever the field holds in onPostExecute.
     */
    private LoadingDialog proDialog = null;
    /**
     * onuId stays empty until a PON state query finds the SN. The PON power table highlights the
     * ONU_ID of its own reply instead.
     */
    private String onuId = "";
    
    /**
     * Sets up colours, views and spinners and wires the query listener. No request is sent
     * directly from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.predeal_ftth);
        setModuleTitle(R.string.predeal_FTTH, false);
        
        // The colours are resolved once here. color_value is the only one of the three that is
        // later reassigned.
        color_title = this.getResources().getColor(R.color.view_title);
        color_value = this.getResources().getColor(R.color.blue);
        color_red = this.getResources().getColor(R.color.red);
        
        mainSn = this.getIntent().getStringExtra("mainSn");
        
        titleText = (TextView) findViewById(R.id.predeal_ftth_preDealinfo);
        snText = (EditText) findViewById(R.id.predeal_FTTH_sn);
        ftthContainer = (TableLayout) findViewById(R.id.predeal_ftth_container);
        resourceContainer = (TableLayout) findViewById(R.id.predeal_ftth_resource_container);
        
        predealTypeSpin = (Spinner) findViewById(R.id.predeal_ftth_type);
        nativeSpin = (Spinner) findViewById(R.id.predeal_area_query);
        // The SpinnerCreater instance is not kept, and predealTypeSpin is used directly
        // afterwards. The item labels in ftth_predealType must match, character for character, the
        // strings the listener compares against ("预处理", "FTTH预处理", "PON口状态", "PON口光功率", "资源查询",
        // "请选择"). A label that matches none of them starts no query.
        new SpinnerCreater<String>(this, predealTypeSpin, getResources().getStringArray(R.array.ftth_predealType));
        
        nativeMap = MapUtils.array2map(R.array.native_info, "=");
        // The extra boolean argument and the later onCreat call are how this spinner is built from
        // the map. The other spinner is built from a plain string array.
        SpinnerCreater<String> sc = new SpinnerCreater<String>(this, nativeSpin, nativeMap, true);
        // nativeSpin is replaced by the spinner onCreat returns, so every later read of the
        // local-network selection goes through that object.
        nativeSpin = sc.onCreat();
        
        // Preselects the local network that matches the logged-in user's nativeNetId, so the id is
        // filled before any query type is chosen.
        CommonUtils.chooseItemForNativeNetId(Session.currUserVO.nativeNetId, nativeSpin);
        
        // Choosing a query type is what sends a request; no button does. A Spinner only reports a
        // change of item, so to repeat the same query the user first picks a different item.
        predealTypeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Read at selection time, so the SN must already be typed when the query type is
                // chosen.
                String sn = snText.getText().toString();
                //预处理类型：FTTH预处理、PON口光功率、PON口状态
                String selected = predealTypeSpin.getSelectedItem().toString();
                // Converts the visible local-network item into the id that the follow-up requests
                // send as NATIVE_ID.
                String nativeid = nativeMap.get(nativeSpin.getSelectedItem());
                
                // The plain pre-processing type skips both input checks and the resource lookup.
                // It sends mainSn from the intent rather than the typed SN.
                if("预处理".equals(selected)) {
                    // No execute arguments are passed; the task reads mainSn itself and draws its
                    // reply as the ONU table.
                    new EquipfaultPredealAsyncTask().execute();
                }else {
                	//如果输入框为空且"请选择"不予提示
                	if (TextUtils.isEmpty(sn) && !"请选择".equals(selected)) {
                		// Reached only when the SN is empty and a real query type is chosen. With
                		// "请选择" an empty SN passes this check, and since none of the branches
                		// below matches "请选择", no request is sent.
                		DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "请输入SN号！", false, null);
                		// Stops before snPonState is updated, so the previous SN stays recorded.
                		return;
                	}
                	
                	//本地网不允许为空
                	if(TextUtils.isEmpty(nativeid) && !"请选择".equals(nativeid)) {
                		DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "本地网不允许为空！", false, null);
                		return;
                	}
                	
                	//sn转换成大写
                	sn = StringUtil4Bill.toUpperCase(sn);
                	
                	//记录当前的SN号，刷新表示红色的时候使用
                	snPonState = sn;
                	
                	//根据sn获取资源信息
                    if("FTTH预处理".equals(selected)) {
                    	// Each branch starts the same resource lookup and differs only in the
                    	// flag, which showView uses to choose the follow-up request. The converted
                    	// SN is the only execute argument, and the local network travels in the
                    	// constructor.
                    	new PredealGetResourceBySnOrIpAsyTask(PredealFtthActivity.this, "ftthPredeal", nativeid).execute(sn);
                    }else if("PON口状态".equals(selected)) {
                    	// The PON state follow-up highlights rows by comparing them with the
                    	// snPonState value stored just above.
                    	new PredealGetResourceBySnOrIpAsyTask(PredealFtthActivity.this, "ponState", nativeid).execute(sn);
                    }else if("PON口光功率".equals(selected)) {
                    	// The PON power follow-up highlights rows by the ONU_ID in its own reply,
                    	// not by the typed SN.
                    	new PredealGetResourceBySnOrIpAsyTask(PredealFtthActivity.this, "ponPower", nativeid).execute(sn);
                    }else if("资源查询".equals(selected)) {
                    	// "getResouse" stops after the lookup and only shows the resource record.
                    	// The flag must keep the spelling that showView tests, although that test
                    	// ignores case.
                    	new PredealGetResourceBySnOrIpAsyTask(PredealFtthActivity.this, "getResouse", nativeid).execute(sn);
                    }
                }
            }
            
            // Nothing happens when the selection is cleared, and the last results stay on screen.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }
        });
        
        Button searchBtn = (Button) findViewById(R.id.sys_search);
        // The shared search button is hidden because the query type starts each query. Its
        // listener is still set, but onClick has no case for its id.
        searchBtn.setVisibility(View.GONE);
        searchBtn.setOnClickListener(this);
        
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        // The return button closes this screen through the R.id.sys$btn_return case in onClick.
        returnBtn.setOnClickListener(this);
    }
    
    /**
     * FTTH预处理
     */
    private class FtthPredealAsyncTask extends CommonBaseAsyTask {
        
        /**
         * Keeps the activity in the inherited field. The results are still drawn through the
         * enclosing activity's containers and fields.
         */
        public FtthPredealAsyncTask(Activity activity) {
            this.activity = activity;
        }
        
        @Override
        protected BaseWsResponse service(String... params) {
            // Expects four execute arguments in this order: OLT IP, vendor code, PON port and
            // local-network id. The other two device queries use the same order. OPER_ID comes
            // from the logged-in user and OPER_NAME is fixed.
            TemplateData templateData = new TemplateData();
            templateData.putString("OLTID", params[0]);//OLT_IP
            templateData.putString("ONU_TYPE", params[1]);//OLT类型
            templateData.putString("PON", params[2]);//PON口
            templateData.putString("OPER_ID", Session.currUserVO.loginName);
            templateData.putString("OPER_NAME", "kdxt");
            templateData.putString("NATIVE_ID", params[3]);//本地网
            
            // PredealForFtthParser turns the reply into the map that showView reads: "status",
            // "enDesc" and "resultMessage".
            WsCaller<Void> wsCaller = new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealForFtthParser());
            // "PREFTTH" is the service name for this request. The PON queries use the same request
            // fields with different service names.
            BaseWsResponse response = wsCaller.invoke("PREFTTH");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            
            // Status "0" marks success. Any other value, including a missing status, shows the
            // failure warning and leaves the tables as they were.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String enDesc = (String) resultResponse.getHashMap().get("enDesc");//设备返回信息
                String resultMessage = (String) resultResponse.getHashMap().get("resultMessage");//返回结论
                //显示资源信息
                ftthContainer.setVisibility(View.GONE);
                // The pre-processing reply reuses resourceContainer, so it replaces any resource
                // table shown before.
                resourceContainer.setVisibility(View.VISIBLE);
                // enDesc and resultMessage are passed as is. A null value just shows an empty
                // cell.
                showFtthPredeal(resourceContainer, enDesc, resultMessage);
            } else {
                DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "调用信产“FTTH预处理”接口返回信息失败！", false, null);
            }
        }
    }
    
    
    /**
     * 根据SN号获取资源信息
     */
    private class PredealGetResourceBySnOrIpAsyTask extends CommonBaseAsyTask {
    	/**
    	 * Names the follow-up after the lookup: "ftthPredeal", "ponState", "ponPower" or
    	 * "getResouse". Any other value makes showView check the record and then start nothing.
    	 */
    	private String flag = "";
    	/**
    	 * Not sent with the lookup itself. It is only forwarded as the fourth argument of the
    	 * follow-up request.
    	 */
    	private String nativeid = "";
    	/**
    	 * flag and nativeid are fixed for each task instance, and the listener creates a new
    	 * instance for every selection.
    	 */
    	public PredealGetResourceBySnOrIpAsyTask(Activity activity, String flag, String nativeid) {
    		this.activity = activity;
    		this.flag = flag;
    		this.nativeid = nativeid;
    	}
    	
    	@Override
    	protected BaseWsResponse service(String... params) {
    		// The lookup sends only the SN. The local network plays no part in finding the
    		// resource record.
    		TemplateData templateData = new TemplateData();
    		templateData.putString("SN", params[0]);
    		WsCaller<Void> wsCaller = new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealGetResourceBySnOrIpParser());
    		// The parser fills "status", "message" and "resourceInfoVO", which showView reads
    		// below.
    		BaseWsResponse response = wsCaller.invoke("predeal_getResouseInfo");//获取资源信息
    		return response;
    	}
    	
    	@Override
    	public void showView(BaseWsResponse resultResponse) {
    		// Read before the status check so the failure warning can quote it.
    		String message = (String) resultResponse.getHashMap().get("message");
    		if ("0".equals(resultResponse.getHashMap().get("status"))) {
    			// The parsed record. A success reply without it falls through the null check below
    			// and shows nothing.
    			ResourceInfoVO resourceInfoVO = (ResourceInfoVO) resultResponse.getHashMap().get("resourceInfoVO");
    			
    			if (null != resourceInfoVO) {
    				//FTTH预处理只依赖resourceInfoVo.ip、resourceInfoVo.codeType和resourceInfoVo.assetBm
    				//PON口状态依赖resourceInfoVo.ip、resourceInfoVo.codeType和resourceInfoVo.assetBm
    				//PON口光功率依赖resourceInfoVo.ip、resourceInfoVo.codeType和resourceInfoVo.assetBm
    				if("getResouse".equalsIgnoreCase(flag)) {
    					//显示资源信息
    					ftthContainer.setVisibility(View.GONE);
    					// The resource record replaces whatever list was in ftthContainer by
    					// hiding that container.
    					resourceContainer.setVisibility(View.VISIBLE);
    					// createResourseInfoTable sets the heading visible again with its own text
    					// as soon as it runs.
    					titleText.setVisibility(View.GONE);
    					// This path skips the three field checks below, so a record with no IP,
    					// vendor or port can still be shown.
    					createResourseInfoTable(resourceContainer, resourceInfoVO);
    				}else {
    					//资源ip为空，提示
    	    			if (TextUtils.isEmpty(resourceInfoVO.getOltIp())) {
    	    				// The three checks run in order and stop at the first empty field,
    	    				// because every follow-up request needs the IP, the vendor and the
    	    				// port.
    	    				DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "获取资源信息：IP为空！", false, null);
    	    				return;
    	    			}
    	    			
    	    			//资源设备类型为空，提示
    	    			if (TextUtils.isEmpty(resourceInfoVO.getCodeType())) {
    	    				DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "获取资源信息：设备类型为空！", false, null);
    	    				return;
    	    			}
    	    			
    	    			//资源PON口为空，提示
    	    			if (TextUtils.isEmpty(resourceInfoVO.getAssetBm())) {
    	    			    DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "获取资源信息：PON口为空！", false, null);
    	    				return;
    	    			}
    	    			
    	    			//资源设备类型转换
    	    			String codeType = resourceInfoVO.getCodeType().toString();
    	    			// The Huawei tests run first, so a name that would pass both this and a
    	    			// later test is always sent as "HW".
    	    			if("HuaWei".equalsIgnoreCase(codeType) || codeType.contains("Hua")) {
    	    				codeType = "HW";
    	    			}else if("ZTE".equalsIgnoreCase(codeType) || "ZhongXing".equalsIgnoreCase(codeType)) {
    	    				codeType = "ZX";
    	    			}else if("上海贝尔".equalsIgnoreCase(codeType) || codeType.contains("贝尔")) {
    	    				codeType = "BE";
    	    			}else if(codeType.contains("烽火")) {
    	    				codeType = "FH";
    	    			}
    	    		
    	    			// The three follow-ups take the same four arguments in the same order, and
    	    			// their request builders send them as OLTID, ONU_TYPE, PON and NATIVE_ID.
    	    			// The codeType passed is the mapped one, while the resource table shows
    	    			// the raw vendor name.
    	    			if("ponState".equalsIgnoreCase(flag)) {
    	    				//PON口状态查询
    	    				new PredealPonStateAsyTask().execute(resourceInfoVO.getOltIp(), codeType, resourceInfoVO.getAssetBm(), nativeid);
    	    			}else if("ponPower".equalsIgnoreCase(flag)) {
    	    				//PON口光功率
    	    				new PredealPonPowerAsyTask().execute(resourceInfoVO.getOltIp(), codeType, resourceInfoVO.getAssetBm(), nativeid);
    	    			}else if("ftthPredeal".equalsIgnoreCase(flag)) {
    	    				//FTTH预处理
    	    				new FtthPredealAsyncTask(PredealFtthActivity.this).execute(resourceInfoVO.getOltIp(), codeType, resourceInfoVO.getAssetBm(), nativeid);
    	    			}
    				}
    			}
    		} else {
    			// A failed lookup stops here and starts no follow-up. The service message comes
    			// first in the warning text.
    			DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", message + " 资源信息查询失败！", false, null);
    		}
    	}
    }
    
    /**
     * PON口状态查询
     */
    private class PredealPonStateAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        
    	/**
    	 * Runs on a worker thread. The request layout matches the FTTH pre-processing request, and
    	 * only the parser and the service name differ.
    	 */
    	@Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("OLTID", params[0]);//OLT_IP
            templateData.putString("ONU_TYPE", params[1]);//OLT类型
            templateData.putString("PON", params[2]);//PON口
            templateData.putString("OPER_ID", Session.currUserVO.loginName);
            templateData.putString("OPER_NAME", "kdxt");
            templateData.putString("NATIVE_ID", params[3]);//本地网
            
            WsCaller<Void> wsCaller = new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealPonStateParser());
            // "getONUSTATEFTTH" is the service name for the state query. PredealPonStateParser
            // fills "ponStateInfoVOList", "onuDesc" and "ONU_ID".
            BaseWsResponse response = wsCaller.invoke("getONUSTATEFTTH");
            return response;
        }
        
        /**
         * Runs on the UI thread, so it can rebuild the tables directly.
         */
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // The dialog opened in onPreExecute is closed before any check, so it closes on
            // success and on failure alike.
            proDialog.dismiss();
            
            // The service message is used only when the status is not "0".
            String message = (String) resultResponse.getHashMap().get("message");
            
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                
                //pon口状态信息
                List<PonStateInfoVO> ponStateInfoVOList = (List<PonStateInfoVO>) resultResponse.getHashMap().get("ponStateInfoVOList");
                // Used only to explain an empty list in the warning.
                String onuDesc = (String)resultResponse.getHashMap().get("onuDesc");
                
                // A success status with a null or empty list is treated as "no data" with its own
                // warning, not as a failed call.
                if (ponStateInfoVOList != null && ponStateInfoVOList.size() > 0) {
                    //显示PON口状态信息
                    ftthContainer.setVisibility(View.VISIBLE);
                    // Showing ftthContainer and hiding the other container happens before the
                    // table is rebuilt, and only when there are rows to show.
                    resourceContainer.setVisibility(View.GONE);
                    
                    //红色的用户需要后台返回ONU_ID
                    String ONU_ID = (String) resultResponse.getHashMap().get("ONU_ID");
                    
                    // Rebuilds ftthContainer from the list. Rows whose auth info equals the
                    // queried SN are drawn in red.
                    createPonStateTable(ftthContainer, ponStateInfoVOList, ONU_ID);
                } else {
                    DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", onuDesc + " 接口返回PON口状态信息为空！", false, null);
                }
            } else {
                
                // Falls back to a fixed text when the failed reply carries no message.
                if(TextUtils.isEmpty(message)) {
                    message = "PON口状态查询接口调用失败!";
                }
                DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", message, false, null);
            }
        }
        
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is showing while the
            // request is in flight.
            super.onPreExecute();
            
            // A new dialog is created for every run and replaces the field's previous value.
            proDialog = new LoadingDialog(PredealFtthActivity.this);
            // Cancelable, so the user can close the wait indicator; nothing here cancels the
            // request itself.
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }
    }
    
    /**
     * PON口光功率
     */
    private class PredealPonPowerAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Same four arguments and request fields as the PON state query; only the parser and
            // the service name differ.
            TemplateData templateData = new TemplateData();
            templateData.putString("OLTID", params[0]);//OLT_IP
            templateData.putString("ONU_TYPE", params[1]);//OLT类型
            templateData.putString("PON", params[2]);//PON口
            templateData.putString("OPER_ID", Session.currUserVO.loginName);
            templateData.putString("OPER_NAME", "kdxt");
            templateData.putString("NATIVE_ID", params[3]);//本地网
            
            WsCaller<Void> wsCaller = new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealPonPowerParser());
            // "getOMDDMFTTH" is the service name for the optical-power query.
            // PredealPonPowerParser fills "ponPowerInfoVOList", "omddmDesc" and "ONU_ID".
            BaseWsResponse response = wsCaller.invoke("getOMDDMFTTH");
            return response;
        }
        
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // Closed before the status check, as in the state task.
            proDialog.dismiss();
            
            String message = (String) resultResponse.getHashMap().get("message");
            
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                
                //PON口光功率
                List<PonPowerInfoVO> ponPowerInfoVOList = (List<PonPowerInfoVO>) resultResponse.getHashMap().get("ponPowerInfoVOList");
                // Used only to explain an empty list in the warning.
                String omddmDesc = (String)resultResponse.getHashMap().get("omddmDesc");
                
                // An empty or null list with status "0" gives the "no data" warning, not the
                // failure warning.
                if (ponPowerInfoVOList != null && ponPowerInfoVOList.size() > 0) {
                    //显示PON口光功率
                    ftthContainer.setVisibility(View.VISIBLE);
                    resourceContainer.setVisibility(View.GONE);
                    
                    //红色的用户需要后台返回ONU_ID
                    String ONU_ID = (String) resultResponse.getHashMap().get("ONU_ID");
                    
                    // When the reply carries no ONU_ID, every row is drawn in blue.
                    createPonPowerTable(ftthContainer, ponPowerInfoVOList, ONU_ID);
                } else {
                    DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", omddmDesc + " 接口返回PON口光功率信息为空！", false, null);
                }
            } else {
                
                // Falls back to a fixed text when the failed reply carries no message.
                if(TextUtils.isEmpty(message)) {
                    message = "PON口光功率查询接口调用失败!";
                }
                DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", message, false, null);
            }
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            // Same dialog set-up as the state task. Both write the same field, so the dialog that
            // gets dismissed is the one created last.
            proDialog = new LoadingDialog(PredealFtthActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }
    }
    
    
    /**
     * 预处理点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the view id: the return button, or one of the two code cells of the
        // resource table. Those cells get the literal ids 146 and 147 in createResourseInfoTable,
        // so these case values must stay the same as the values there.
        switch (v.getId()) {
            /***
             * 返回
             */
            case R.id.sys$btn_return:
                // Closing the activity ends the screen. Tasks already running still call back into
                // it.
                finish();
                break;
            /***
             * 跳转到Gis查看物理路由
             */
            case 146:
                // lineCode holds the code of the tapped cell, because the field and the clickable
                // cell are replaced together each time the resource table is rebuilt.
                showGisLineInfo(lineCode);
                break;
            /***
             * 跳转到Gis查看物理路由
             */
            case 147:
                // Same as above for the sub light-path code and its field.
                showGisLineInfo(lineCodeSun);
                break;
            default:
                break;
        }
    }
    
    /*
     *设备资源信息
     */
    public void createResourseInfoTable(TableLayout container, ResourceInfoVO resourceInfoVO) {
        //先清除表格中已经存在的行
        int index = container.getChildCount();
        // Builds a two-column table, label then value, with one row per field of the resource
        // record. Rows are removed from the highest index down, so the indices still to be visited
        // never shift, and the container is empty before the fixed rows are added.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        
        //标题
        titleText.setVisibility(View.VISIBLE);
        // Heading text is white here. The ONU table uses color_title instead.
        titleText.setText("资源信息：");
        titleText.setTextColor(getResources().getColor(R.color.white));
        
        //设备安装地址
        TableRow tb_CusAddr = new TableRow(this);
        //设备安装地址标题
        TextView tv_CusAddr_title = new TextView(this);
        tv_CusAddr_title.setText("设备安装地址");
        tv_CusAddr_title.setTextSize(size);
        // Label cells are capped at 45 pixels wide, so long labels wrap onto several lines instead
        // of taking width from the value column.
        tv_CusAddr_title.setMaxWidth(45);
        tv_CusAddr_title.setGravity(Gravity.CENTER);//让文字居中
        tv_CusAddr_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_CusAddr_title.setTextColor(color_title);
        tv_CusAddr_title.setBackgroundResource(R.drawable.shapee);
        tb_CusAddr.addView(tv_CusAddr_title);
        
        //设备安装地址
        TextView tv_CusAddr = new TextView(this);
        tv_CusAddr.setText(resourceInfoVO.getCusAddr());
        tv_CusAddr.setTextSize(size);
        tv_CusAddr.setGravity(Gravity.CENTER);//让文字居中
        // The address value fills the rest of the row. The other value cells size to their
        // content.
        tv_CusAddr.setLayoutParams(new TableRow.LayoutParams(FP, FP));
        tv_CusAddr.setTextColor(color_value);
        tv_CusAddr.setBackgroundResource(R.drawable.shapee);
        tb_CusAddr.addView(tv_CusAddr);
        
        //单行加入表格中
        container.addView(tb_CusAddr, new TableLayout.LayoutParams(FP, WC));
        
        
        //设备的主光路编码
        TableRow tb_MainLightCode = new TableRow(this);
        //设备的主光路编码标题
        TextView tv_MainLightCode_title = new TextView(this);
        tv_MainLightCode_title.setText("设备的主光路编码");
        tv_MainLightCode_title.setTextSize(size);
        tv_MainLightCode_title.setMaxWidth(45);
        tv_MainLightCode_title.setGravity(Gravity.CENTER);//让文字居中
        tv_MainLightCode_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_MainLightCode_title.setTextColor(color_title);
        tv_MainLightCode_title.setBackgroundResource(R.drawable.shapee);
        tb_MainLightCode.addView(tv_MainLightCode_title);
        
        //设备的主光路编码
        TextView tv_MainLightCode = new TextView(this);
        // Stores the code in the field onClick reads. The cell becomes clickable, with id 146,
        // only when the code is non-empty; an empty code still gives a red cell, but tapping it
        // does nothing.
        lineCode = resourceInfoVO.getMainLightCode();
        tv_MainLightCode.setText(lineCode);
        if (!TextUtils.isEmpty(lineCode)) {
            tv_MainLightCode.setOnClickListener(this);
            tv_MainLightCode.setId(146);
        }
        tv_MainLightCode.setTextSize(size);
        tv_MainLightCode.setGravity(Gravity.CENTER);//让文字居中
        tv_MainLightCode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        // Red sets the two light-path codes apart from the other values, whether or not the cell
        // can be tapped.
        tv_MainLightCode.setTextColor(color_red);
        tv_MainLightCode.setBackgroundResource(R.drawable.shapee);
        tb_MainLightCode.addView(tv_MainLightCode);
        
        //单行加入表格中
        container.addView(tb_MainLightCode, new TableLayout.LayoutParams(FP, WC));
        
        
        //设备的子光路编码
        TableRow tb_BroadCode = new TableRow(this);
        //设备的子光路编码标题
        TextView tv_BroadCode_title = new TextView(this);
        tv_BroadCode_title.setText("设备的子光路编码");
        tv_BroadCode_title.setTextSize(size);
        tv_BroadCode_title.setMaxWidth(45);
        tv_BroadCode_title.setGravity(Gravity.CENTER);//让文字居中
        tv_BroadCode_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_BroadCode_title.setTextColor(color_title);
        tv_BroadCode_title.setBackgroundResource(R.drawable.shapee);
        tb_BroadCode.addView(tv_BroadCode_title);
        
        //设备的子光路编码
        TextView tv_BroadCode = new TextView(this);
        // Same rule as the main code, using id 147 and the lineCodeSun field.
        lineCodeSun = resourceInfoVO.getBroadCode();
        tv_BroadCode.setText(lineCodeSun);
        if (!TextUtils.isEmpty(lineCodeSun)) {
            tv_BroadCode.setOnClickListener(this);
            tv_BroadCode.setId(147);
        }
        tv_BroadCode.setTextSize(size);
        tv_BroadCode.setGravity(Gravity.CENTER);//让文字居中
        tv_BroadCode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_BroadCode.setTextColor(color_red);
        tv_BroadCode.setBackgroundResource(R.drawable.shapee);
        tb_BroadCode.addView(tv_BroadCode);
        
        //单行加入表格中
        container.addView(tb_BroadCode, new TableLayout.LayoutParams(FP, WC));
        
        
        //设备名称
        TableRow tb_Name = new TableRow(this);
        //设备名称标题
        TextView tv_Name_title = new TextView(this);
        tv_Name_title.setText("设备名称");
        tv_Name_title.setTextSize(size);
        tv_Name_title.setMaxWidth(45);
        tv_Name_title.setGravity(Gravity.CENTER);//让文字居中
        tv_Name_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_Name_title.setTextColor(color_title);
        tv_Name_title.setBackgroundResource(R.drawable.shapee);
        tb_Name.addView(tv_Name_title);
        
        //设备名称
        TextView tv_Name = new TextView(this);
        // From here on every value cell reads color_value at the moment it is built.
        tv_Name.setText(resourceInfoVO.getName());
        tv_Name.setTextSize(size);
        tv_Name.setGravity(Gravity.CENTER);//让文字居中
        tv_Name.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_Name.setTextColor(color_value);
        tv_Name.setBackgroundResource(R.drawable.shapee);
        tb_Name.addView(tv_Name);
        
        //单行加入表格中
        container.addView(tb_Name, new TableLayout.LayoutParams(FP, WC));
        
        //PON口
        TableRow tb_AssetBm = new TableRow(this);
        //PON口标题
        TextView tv_AssetBm_title = new TextView(this);
        tv_AssetBm_title.setText("PON口");
        tv_AssetBm_title.setTextSize(size);
        tv_AssetBm_title.setMaxWidth(45);
        tv_AssetBm_title.setGravity(Gravity.CENTER);//让文字居中
        tv_AssetBm_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_AssetBm_title.setTextColor(color_title);
        tv_AssetBm_title.setBackgroundResource(R.drawable.shapee);
        tb_AssetBm.addView(tv_AssetBm_title);
        
        //PON口
        TextView tv_AssetBm = new TextView(this);
        // Shows the same PON port that the follow-up requests send as PON.
        tv_AssetBm.setText(resourceInfoVO.getAssetBm());
        tv_AssetBm.setTextSize(size);
        tv_AssetBm.setGravity(Gravity.CENTER);//让文字居中
        tv_AssetBm.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_AssetBm.setTextColor(color_value);
        tv_AssetBm.setBackgroundResource(R.drawable.shapee);
        tb_AssetBm.addView(tv_AssetBm);
        
        //单行加入表格中
        container.addView(tb_AssetBm, new TableLayout.LayoutParams(FP, WC));
        
        //外线设施编码
        TableRow tb_Mecode = new TableRow(this);
        //外线设施编码标题
        TextView tv_Mecode_title = new TextView(this);
        tv_Mecode_title.setText("外线设施编码");
        tv_Mecode_title.setTextSize(size);
        tv_Mecode_title.setMaxWidth(45);
        tv_Mecode_title.setGravity(Gravity.CENTER);//让文字居中
        tv_Mecode_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_Mecode_title.setTextColor(color_title);
        tv_Mecode_title.setBackgroundResource(R.drawable.shapee);
        tb_Mecode.addView(tv_Mecode_title);
        
        //外线设施编码
        TextView tv_Mecode = new TextView(this);
        tv_Mecode.setText(resourceInfoVO.getMecode());
        tv_Mecode.setTextSize(size);
        tv_Mecode.setGravity(Gravity.CENTER);//让文字居中
        tv_Mecode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_Mecode.setTextColor(color_value);
        tv_Mecode.setBackgroundResource(R.drawable.shapee);
        tb_Mecode.addView(tv_Mecode);
        
        //单行加入表格中
        container.addView(tb_Mecode, new TableLayout.LayoutParams(FP, WC));
        
        //网格编码
        TableRow tb_communityidcode = new TableRow(this);
        //网格编码标题
        TextView tv_communityidcode_title = new TextView(this);
        tv_communityidcode_title.setText("网格编码 ");
        tv_communityidcode_title.setTextSize(size);
        tv_communityidcode_title.setMaxWidth(45);
        tv_communityidcode_title.setGravity(Gravity.CENTER);//让文字居中
        tv_communityidcode_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_communityidcode_title.setTextColor(color_title);
        tv_communityidcode_title.setBackgroundResource(R.drawable.shapee);
        tb_communityidcode.addView(tv_communityidcode_title);
        
        //网格编码
        TextView tv_communityidcode = new TextView(this);
        tv_communityidcode.setText(resourceInfoVO.getCommunityidname());
        tv_communityidcode.setTextSize(size);
        tv_communityidcode.setGravity(Gravity.CENTER);//让文字居中
        tv_communityidcode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_communityidcode.setTextColor(color_value);
        tv_communityidcode.setBackgroundResource(R.drawable.shapee);
        tb_communityidcode.addView(tv_communityidcode);
        
        container.addView(tb_communityidcode, new TableLayout.LayoutParams(FP, WC));
        
        //OLT IP
        TableRow tb_OltIp = new TableRow(this);
        //OLT IP标题
        TextView tv_OltIp_title = new TextView(this);
        tv_OltIp_title.setText("OLT IP");
        tv_OltIp_title.setTextSize(size);
        tv_OltIp_title.setMaxWidth(45);
        tv_OltIp_title.setGravity(Gravity.CENTER);//让文字居中
        tv_OltIp_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_OltIp_title.setTextColor(color_title);
        tv_OltIp_title.setBackgroundResource(R.drawable.shapee);
        tb_OltIp.addView(tv_OltIp_title);
        
        //OLT IP
        TextView tv_OltIp = new TextView(this);
        // Shows the same OLT IP that the follow-up requests send as OLTID.
        tv_OltIp.setText(resourceInfoVO.getOltIp());
        tv_OltIp.setTextSize(size);
        tv_OltIp.setGravity(Gravity.CENTER);//让文字居中
        tv_OltIp.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_OltIp.setTextColor(color_value);
        tv_OltIp.setBackgroundResource(R.drawable.shapee);
        tb_OltIp.addView(tv_OltIp);
        
        //单行加入表格中
        container.addView(tb_OltIp, new TableLayout.LayoutParams(FP, WC));
        
        //设备厂家
        TableRow tb_CodeType = new TableRow(this);
        //设备厂家标题
        TextView tv_CodeType_title = new TextView(this);
        tv_CodeType_title.setText("设备厂家");
        tv_CodeType_title.setTextSize(size);
        tv_CodeType_title.setMaxWidth(45);
        tv_CodeType_title.setGravity(Gravity.CENTER);//让文字居中
        tv_CodeType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_CodeType_title.setTextColor(color_title);
        tv_CodeType_title.setBackgroundResource(R.drawable.shapee);
        tb_CodeType.addView(tv_CodeType_title);
        
        //设备厂家
        TextView tv_CodeType = new TextView(this);
        // Shows the vendor name as the record holds it, before the two-letter mapping used for the
        // device requests.
        tv_CodeType.setText(resourceInfoVO.getCodeType());
        tv_CodeType.setTextSize(size);
        tv_CodeType.setGravity(Gravity.CENTER);//让文字居中
        tv_CodeType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_CodeType.setTextColor(color_value);
        tv_CodeType.setBackgroundResource(R.drawable.shapee);
        tb_CodeType.addView(tv_CodeType);
        
        //单行加入表格中
        container.addView(tb_CodeType, new TableLayout.LayoutParams(FP, WC));
        
        //局站名称
        TableRow tb_ExchangeName = new TableRow(this);
        //局站名称标题
        TextView tv_ExchangeName_title = new TextView(this);
        tv_ExchangeName_title.setText("局站名称");
        tv_ExchangeName_title.setTextSize(size);
        tv_ExchangeName_title.setMaxWidth(45);
        tv_ExchangeName_title.setGravity(Gravity.CENTER);//让文字居中
        tv_ExchangeName_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_ExchangeName_title.setTextColor(color_title);
        tv_ExchangeName_title.setBackgroundResource(R.drawable.shapee);
        tb_ExchangeName.addView(tv_ExchangeName_title);
        
        //局站名称
        TextView tv_ExchangeName = new TextView(this);
        tv_ExchangeName.setText(resourceInfoVO.getExchangeName());
        tv_ExchangeName.setTextSize(size);
        tv_ExchangeName.setGravity(Gravity.CENTER);//让文字居中
        tv_ExchangeName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_ExchangeName.setTextColor(color_value);
        tv_ExchangeName.setBackgroundResource(R.drawable.shapee);
        tb_ExchangeName.addView(tv_ExchangeName);
        
        //单行加入表格中
        container.addView(tb_ExchangeName, new TableLayout.LayoutParams(FP, WC));
        
        //业务数
        TableRow tb_CusOuNum = new TableRow(this);
        //业务数标题
        TextView tv_CusOuNum_title = new TextView(this);
        tv_CusOuNum_title.setText("业务数");
        tv_CusOuNum_title.setTextSize(size);
        tv_CusOuNum_title.setMaxWidth(45);
        tv_CusOuNum_title.setGravity(Gravity.CENTER);//让文字居中
        tv_CusOuNum_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_CusOuNum_title.setTextColor(color_title);
        tv_CusOuNum_title.setBackgroundResource(R.drawable.shapee);
        tb_CusOuNum.addView(tv_CusOuNum_title);
        
        //业务数
        TextView tv_CusOuNum = new TextView(this);
        // The service count is set as text exactly as the record holds it.
        tv_CusOuNum.setText(resourceInfoVO.getCusOuNum());
        tv_CusOuNum.setTextSize(size);
        tv_CusOuNum.setGravity(Gravity.CENTER);//让文字居中
        tv_CusOuNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_CusOuNum.setTextColor(color_value);
        tv_CusOuNum.setBackgroundResource(R.drawable.shapee);
        tb_CusOuNum.addView(tv_CusOuNum);
        
        //单行加入表格中
        container.addView(tb_CusOuNum, new TableLayout.LayoutParams(FP, WC));
        
        //设备类型
        TableRow tb_TerminalType = new TableRow(this);
        //设备类型标题
        TextView tv_TerminalType_title = new TextView(this);
        tv_TerminalType_title.setText("设备类型");
        tv_TerminalType_title.setTextSize(size);
        tv_TerminalType_title.setMaxWidth(45);
        tv_TerminalType_title.setGravity(Gravity.CENTER);//让文字居中
        tv_TerminalType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_TerminalType_title.setTextColor(color_title);
        tv_TerminalType_title.setBackgroundResource(R.drawable.shapee);
        tb_TerminalType.addView(tv_TerminalType_title);
        
        //设备类型
        TextView tv_TerminalType = new TextView(this);
        // The device type row is added last, so it is the bottom row of the table.
        tv_TerminalType.setText(resourceInfoVO.getTerminalType());
        tv_TerminalType.setTextSize(size);
        tv_TerminalType.setGravity(Gravity.CENTER);//让文字居中
        tv_TerminalType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_TerminalType.setTextColor(color_value);
        tv_TerminalType.setBackgroundResource(R.drawable.shapee);
        tb_TerminalType.addView(tv_TerminalType);
        
        //单行加入表格中
        container.addView(tb_TerminalType, new TableLayout.LayoutParams(FP, WC));
        
    }
    
    /**
     * 打开Gis客户端，查看物理路由
     *
     * @param lineCode
     */
    private void showGisLineInfo(String lineCode) {
        
        //定义一个Cfg对象，并设置相关属性
        Cfg cfg = new Cfg();
        // Builds the launch data for an external GIS app: a Cfg with the area, the source system
        // and an activity name for the receiving app, plus the light-path code. The fixed values
        // are passed as they are.
        cfg.setArea("571"); //区域
        cfg.setFrom("CCS"); //从xxx系统
        cfg.setMainActivity("com.mapgis.phone.activity.linequery.GrActivity"); //启动的activity
        // Only the text between the first and second "@" is sent, and a code with no "@" sends an
        // empty string. Examples: "A@B@C" splits into A, B and C and gives "B"; "@B" gives "B";
        // "ABC" gives "".
        String[] codes = lineCode.split("@");
        String code = "";
        if (codes.length > 1) {
            code = codes[1];
        }
        
        //QueryParam对象包含获取业务数据信息，然后传递给要启动的activity
        QueryParam queryParam = new QueryParam();
        // QueryParam only carries the code here. The bundle gets it back through getDrbm under the
        // key "grbm".
        queryParam.setDrbm(code);
        
        try {
            // Targets the other app's login screen by explicit package and class. The Cfg carries
            // a separate activity name for the receiving app.
            ComponentName toActivity = new ComponentName("com.mapgis.phonee", "com.mapgis.phone.activity.LoginActivity");
            
            Intent intent = new Intent();
            
            //将数据存放到捆绑包对象中
            Bundle bundle = new Bundle();
            // putSerializable needs Cfg to be Serializable, and the receiving app must have the
            // same class to read it back.
            bundle.putSerializable("cfg", cfg);
            bundle.putString("grbm", queryParam.getDrbm());
            
            //把捆绑包加入到intent中
            intent.putExtras(bundle);
            //设置启动的activity的component
            intent.setComponent(toActivity);
            //设置启动的activity能接收的intent的action
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no installed app has that
            // component, and that lands here. Any other exception while building or starting the
            // intent shows the same warning.
            DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }
    
    /*
     *PON口光功率信息
     */
    public void createPonPowerTable(TableLayout ftthContainer, List<PonPowerInfoVO> ponPowerInfoVOList, String ONU_ID_forRed) {
        //先清除表格中已经存在的行
        int index = ftthContainer.getChildCount();
        // Same clear-then-rebuild pattern as the resource table. The result is one header row of
        // five columns and one row per list entry.
        for (int i = index; i >= 0; i--) {
            ftthContainer.removeView(ftthContainer.getChildAt(i));
        }
        
        //标题
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("PON口光功率：");
        // White heading, as in the resource and PON state tables.
        titleText.setTextColor(getResources().getColor(R.color.white));
        
        /*************************************** 列表标题 start  ****************************************/
        TableRow tb_title = new TableRow(this);
        
        //ONU标识
        TextView tv_onuId_title = new TextView(this);
        tv_onuId_title.setText("ONU标识");
        tv_onuId_title.setTextSize(size);
        tv_onuId_title.setGravity(Gravity.CENTER);//让文字居中
        tv_onuId_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_onuId_title.setTextColor(color_title);
        tv_onuId_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_onuId_title);
        
        //OLT发送光功率
        TextView tv_OLTTxPower_title = new TextView(this);
        tv_OLTTxPower_title.setText("OLT发送光功率");
        tv_OLTTxPower_title.setTextSize(size);
        tv_OLTTxPower_title.setGravity(Gravity.CENTER);//让文字居中
        tv_OLTTxPower_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_OLTTxPower_title.setTextColor(color_title);
        tv_OLTTxPower_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_OLTTxPower_title);
        
        //OLT接收光功率
        TextView tv_OLTRxPower_title = new TextView(this);
        tv_OLTRxPower_title.setText("OLT接收光功率");
        tv_OLTRxPower_title.setTextSize(size);
        tv_OLTRxPower_title.setGravity(Gravity.CENTER);//让文字居中
        tv_OLTRxPower_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_OLTRxPower_title.setTextColor(color_title);
        tv_OLTRxPower_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_OLTRxPower_title);
        
        //ONU发送光功率
        TextView tv_ONUTxPower_title = new TextView(this);
        tv_ONUTxPower_title.setText("ONU发送光功率");
        tv_ONUTxPower_title.setTextSize(size);
        tv_ONUTxPower_title.setGravity(Gravity.CENTER);//让文字居中
        tv_ONUTxPower_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_ONUTxPower_title.setTextColor(color_title);
        tv_ONUTxPower_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_ONUTxPower_title);
        
        //ONU接收光功率
        TextView tv_ONURxPower_title = new TextView(this);
        tv_ONURxPower_title.setText("ONU接收光功率");
        tv_ONURxPower_title.setTextSize(size);
        tv_ONURxPower_title.setGravity(Gravity.CENTER);//让文字居中
        tv_ONURxPower_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_ONURxPower_title.setTextColor(color_title);
        tv_ONURxPower_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_ONURxPower_title);
        
        //list第一行标题加入表格中
        ftthContainer.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        /*************************************** 列表标题 end  ****************************************/
        
        
        /*************************************** 列表值 start  ****************************************/
        for (int i = 0; i < ponPowerInfoVOList.size(); i++) {
            //如果ONU标识相等，则是一条数据，颜色变成红色
            if(!TextUtils.isEmpty(ONU_ID_forRed) && ONU_ID_forRed.equals(ponPowerInfoVOList.get(i).getOnuId())) {
                // Sets the shared color_value field for each row: red when the row's ONU id equals
                // the reply's ONU_ID, otherwise blue. Example: with ONU_ID "3" and rows "1", "3"
                // and "5", only the middle row is red. The comparison is exact and case-sensitive.
                color_value = this.getResources().getColor(R.color.red);
            }else{
                color_value = this.getResources().getColor(R.color.blue);
            }
            
            TableRow tb = new TableRow(this);
            
            //ONU标识值
            TextView tv_onuId = new TextView(this);
            tv_onuId.setText(ponPowerInfoVOList.get(i).getOnuId());
            tv_onuId.setTextSize(size);
            tv_onuId.setGravity(Gravity.CENTER);//让文字居中
            tv_onuId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_onuId.setBackgroundResource(R.drawable.shapee);
            tv_onuId.setTextColor(color_value);
            // Value widths are capped in pixels: 45 for the id, 55 for the next three columns and
            // 60 for the last. The header cells have no cap.
            tv_onuId.setMaxWidth(45);
            tb.addView(tv_onuId);
            
            //OLT发送光功率值
            TextView tv_OLTTxPower = new TextView(this);
            tv_OLTTxPower.setText(ponPowerInfoVOList.get(i).getOltTxPower());
            tv_OLTTxPower.setTextSize(size);
            tv_OLTTxPower.setGravity(Gravity.CENTER);//让文字居中
            tv_OLTTxPower.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_OLTTxPower.setBackgroundResource(R.drawable.shapee);
            tv_OLTTxPower.setTextColor(color_value);
            tv_OLTTxPower.setMaxWidth(55);
            tb.addView(tv_OLTTxPower);
            
            //OLT接收光功率值
            TextView tv_OLTRxPower = new TextView(this);
            tv_OLTRxPower.setText(ponPowerInfoVOList.get(i).getOltRxPower());
            tv_OLTRxPower.setTextSize(size);
            tv_OLTRxPower.setGravity(Gravity.CENTER);//让文字居中
            tv_OLTRxPower.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_OLTRxPower.setBackgroundResource(R.drawable.shapee);
            tv_OLTRxPower.setTextColor(color_value);
            tv_OLTRxPower.setMaxWidth(55);
            tb.addView(tv_OLTRxPower);
            
            //ONU发送光功率值
            TextView tv_ONUTxPower = new TextView(this);
            tv_ONUTxPower.setText(ponPowerInfoVOList.get(i).getOnuTxPower());
            tv_ONUTxPower.setTextSize(size);
            tv_ONUTxPower.setGravity(Gravity.CENTER);//让文字居中
            tv_ONUTxPower.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ONUTxPower.setBackgroundResource(R.drawable.shapee);
            tv_ONUTxPower.setTextColor(color_value);
            tv_ONUTxPower.setMaxWidth(55);
            tb.addView(tv_ONUTxPower);
            
            //ONU接收光功率值
            TextView tv_ONURxPower = new TextView(this);
            tv_ONURxPower.setText(ponPowerInfoVOList.get(i).getOnuRxPower());
            tv_ONURxPower.setTextSize(size);
            tv_ONURxPower.setGravity(Gravity.CENTER);//让文字居中
            tv_ONURxPower.setMaxWidth(60);
            tv_ONURxPower.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ONURxPower.setBackgroundResource(R.drawable.shapee);
            tv_ONURxPower.setTextColor(color_value);
            tb.addView(tv_ONURxPower);
            
            //ponPowerInfoVOList加入表格中
            ftthContainer.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        /*************************************** 列表值 end  ****************************************/
    }
    
    /*
     *PON口状态信息
     */
    public void createPonStateTable(TableLayout ftthContainer, List<PonStateInfoVO> ponStateInfoVOList, String ONU_ID_forRed) {
        //先清除表格中已经存在的行
        int index = ftthContainer.getChildCount();
        // Clears ftthContainer the same way, then adds an eight-column header and one row per
        // entry.
        for (int i = index; i >= 0; i--) {
            ftthContainer.removeView(ftthContainer.getChildAt(i));
        }
        
        //标题
        titleText.setVisibility(View.VISIBLE);
        // This table, like the power table, draws its heading in white.
        titleText.setText("PON口状态：");
        titleText.setTextColor(getResources().getColor(R.color.white));
        
        /*************************************** 列表标题 start  ****************************************/
        TableRow tb_onuId_title = new TableRow(this);
        
        //ONU标识
        TextView tv_onuId_title = new TextView(this);
        tv_onuId_title.setText("ONU标识");
        tv_onuId_title.setTextSize(size);
        tv_onuId_title.setGravity(Gravity.CENTER);//让文字居中
        tv_onuId_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_onuId_title.setTextColor(color_title);
        tv_onuId_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_onuId_title);
        
        //管理状态
        TextView tv_adminState_title = new TextView(this);
        tv_adminState_title.setText("管理状态");
        tv_adminState_title.setTextSize(size);
        tv_adminState_title.setGravity(Gravity.CENTER);//让文字居中
        tv_adminState_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_adminState_title.setTextColor(color_title);
        tv_adminState_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_adminState_title);
        
        //运行状态
        TextView tv_operState_title = new TextView(this);
        tv_operState_title.setText("运行状态");
        tv_operState_title.setTextSize(size);
        tv_operState_title.setGravity(Gravity.CENTER);//让文字居中
        tv_operState_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_operState_title.setTextColor(color_title);
        tv_operState_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_operState_title);
        
        //认证方式
        TextView tv_auth_title = new TextView(this);
        tv_auth_title.setText("认证方式");
        tv_auth_title.setTextSize(size);
        tv_auth_title.setGravity(Gravity.CENTER);//让文字居中
        tv_auth_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_auth_title.setTextColor(color_title);
        tv_auth_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_auth_title);
        
        //认证信息
        TextView tv_authInfo_title = new TextView(this);
        tv_authInfo_title.setText("认证信息");
        tv_authInfo_title.setTextSize(size);
        tv_authInfo_title.setGravity(Gravity.CENTER);//让文字居中
        tv_authInfo_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_authInfo_title.setTextColor(color_title);
        tv_authInfo_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_authInfo_title);
        
        //ONU管理IP
        TextView tv_onuIp_title = new TextView(this);
        tv_onuIp_title.setText("ONU管理IP");
        tv_onuIp_title.setTextSize(size);
        tv_onuIp_title.setGravity(Gravity.CENTER);//让文字居中
        tv_onuIp_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_onuIp_title.setTextColor(color_title);
        tv_onuIp_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_onuIp_title);
        
        //ONU最近一次脱网时间
        TextView tv_lastOffTime_title = new TextView(this);
        // The longest header label. It sets the column width only when its values are shorter than
        // the label.
        tv_lastOffTime_title.setText("ONU最近一次脱网时间");
        tv_lastOffTime_title.setTextSize(size);
        tv_lastOffTime_title.setGravity(Gravity.CENTER);//让文字居中
        tv_lastOffTime_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_lastOffTime_title.setTextColor(color_title);
        tv_lastOffTime_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_lastOffTime_title);
        
        //设备名称
        TextView tv_devName_title = new TextView(this);
        tv_devName_title.setText("设备名称");
        tv_devName_title.setTextSize(size);
        tv_devName_title.setGravity(Gravity.CENTER);//让文字居中
        tv_devName_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_devName_title.setTextColor(color_title);
        tv_devName_title.setBackgroundResource(R.drawable.shapee);
        tb_onuId_title.addView(tv_devName_title);
        
        //list第一行标题加入表格中
        ftthContainer.addView(tb_onuId_title, new TableLayout.LayoutParams(FP, WC));
        /*************************************** 列表标题 end  ****************************************/
        
        
        /*************************************** 列表值 start  ****************************************/
        for (int i = 0; i < ponStateInfoVOList.size(); i++) {
            //如果认证信息与当前SN相等，则是一条数据，颜色变成红色，并记录其ONU标识
            if (snPonState.equals(ponStateInfoVOList.get(i).getAuthInfo())) {
                // color_value is a field, not a local. It is set back to blue after the loop, so
                // later tables that read color_value, such as the resource table and the FTTH
                // result, are not drawn in the highlight colour.
                color_value = this.getResources().getColor(R.color.red);
                // Records the ONU id of the matching row. With several matches the last one wins,
                // and with none onuId keeps its previous value. The match is an exact,
                // case-sensitive comparison with the converted SN.
                onuId = ponStateInfoVOList.get(i).getOnuId();
            } else {
                color_value = this.getResources().getColor(R.color.blue);
            }
            
            TableRow tb_onuId_value = new TableRow(this);
            
            //ONU标识值
            TextView tv_onuId = new TextView(this);
            // Every cell in the row takes the colour chosen above for that row.
            tv_onuId.setText(ponStateInfoVOList.get(i).getOnuId());
            tv_onuId.setTextSize(size);
            tv_onuId.setGravity(Gravity.CENTER);//让文字居中
            tv_onuId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_onuId.setBackgroundResource(R.drawable.shapee);
            tv_onuId.setTextColor(color_value);
            tb_onuId_value.addView(tv_onuId);
            
            //管理状态值
            TextView tv_adminState = new TextView(this);
            tv_adminState.setText(ponStateInfoVOList.get(i).getAdminState());
            tv_adminState.setTextSize(size);
            tv_adminState.setGravity(Gravity.CENTER);//让文字居中
            tv_adminState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_adminState.setBackgroundResource(R.drawable.shapee);
            tv_adminState.setTextColor(color_value);
            tb_onuId_value.addView(tv_adminState);
            
            //运行状态值
            TextView tv_operState = new TextView(this);
            tv_operState.setText(ponStateInfoVOList.get(i).getOperState());
            tv_operState.setTextSize(size);
            tv_operState.setGravity(Gravity.CENTER);//让文字居中
            tv_operState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_operState.setBackgroundResource(R.drawable.shapee);
            tv_operState.setTextColor(color_value);
            tb_onuId_value.addView(tv_operState);
            
            //认证方式值
            TextView tv_auth = new TextView(this);
            tv_auth.setText(ponStateInfoVOList.get(i).getAuth());
            tv_auth.setTextSize(size);
            tv_auth.setGravity(Gravity.CENTER);//让文字居中
            tv_auth.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_auth.setBackgroundResource(R.drawable.shapee);
            tv_auth.setTextColor(color_value);
            tb_onuId_value.addView(tv_auth);
            
            //认证信息
            TextView tv_authInfo = new TextView(this);
            // The auth info cell shows the value that decided the row colour.
            tv_authInfo.setText(ponStateInfoVOList.get(i).getAuthInfo());
            tv_authInfo.setTextSize(size);
            tv_authInfo.setGravity(Gravity.CENTER);//让文字居中
            tv_authInfo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_authInfo.setBackgroundResource(R.drawable.shapee);
            tv_authInfo.setTextColor(color_value);
            tb_onuId_value.addView(tv_authInfo);
            
            //ONU管理IP
            TextView tv_onuIp = new TextView(this);
            tv_onuIp.setText(ponStateInfoVOList.get(i).getOnuIp());
            tv_onuIp.setTextSize(size);
            tv_onuIp.setGravity(Gravity.CENTER);//让文字居中
            tv_onuIp.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_onuIp.setBackgroundResource(R.drawable.shapee);
            tv_onuIp.setTextColor(color_value);
            tb_onuId_value.addView(tv_onuIp);
            
            //ONU最近一次脱网时间
            TextView tv_lastOffTime = new TextView(this);
            tv_lastOffTime.setText(ponStateInfoVOList.get(i).getLastOffTime());
            tv_lastOffTime.setTextSize(size);
            tv_lastOffTime.setGravity(Gravity.CENTER);//让文字居中
            tv_lastOffTime.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_lastOffTime.setBackgroundResource(R.drawable.shapee);
            tv_lastOffTime.setTextColor(color_value);
            tb_onuId_value.addView(tv_lastOffTime);
            
            //设备名称
            TextView tv_devName = new TextView(this);
            tv_devName.setText(ponStateInfoVOList.get(i).getDevName());
            tv_devName.setTextSize(size);
            tv_devName.setGravity(Gravity.CENTER);//让文字居中
            tv_devName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_devName.setBackgroundResource(R.drawable.shapee);
            tv_devName.setTextColor(color_value);
            tb_onuId_value.addView(tv_devName);
            
            //ponStateInfoVOList加入表格中
            ftthContainer.addView(tb_onuId_value, new TableLayout.LayoutParams(FP, WC));
        }
        color_value = this.getResources().getColor(R.color.blue);
        /*************************************** 列表值 end  ****************************************/
    }
    
    /**
     * 预处理
     */
    private class EquipfaultPredealAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Ignores any execute arguments. The only request field is mainSn from the intent, so
            // a query of this type gives the same result whatever SN is typed.
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", mainSn);
            WsCaller<Void> wsCaller = new WsCaller<Void>(templateData, Session.currUserVO.userId,
                    new EquipfaultBillPredealParser());
            // EquipfaultBillPredealParser fills "status", "message", "SNNO", "ounList" and
            // "PreDealinfo", which the code below reads.
            BaseWsResponse response = wsCaller.invoke("bill_equipfault_predeal_onuInfo");
            return response;
        }
        
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // Closed before any check, as in the PON tasks.
            proDialog.dismiss();
            
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                //SN号码
                SNNO = (String) resultResponse.getHashMap().get("SNNO");
                //ONU状态信息
                List<OunInfoVO> onuList = (List<OunInfoVO>) resultResponse.getHashMap().get("ounList");
                
                //预处理返回信息
                preDealinfo = (String) resultResponse.getHashMap().get("PreDealinfo");
                
                // SNNO and preDealinfo are stored above, before this check, because createONUTable
                // reads both from fields rather than from arguments.
                if (onuList != null && onuList.size() > 0) {
                    
                    //ONU状态信息
                    ftthContainer.setVisibility(View.VISIBLE);
                    resourceContainer.setVisibility(View.GONE);
                    
                    createONUTable(onuList, ftthContainer);
                } else {
                    // A success with an empty ONU list is reported with the service message. This
                    // reply has no separate description entry like the PON replies have.
                    DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", message + " 接口返回预处理信息为空！", false, null);
                }
            } else {
                
                if(TextUtils.isEmpty(message)) {
                    // Fallback used when a failed reply carries no message.
                    message = "未查询到预处理信息!";
                }
                DialogUtil.displayWarning(PredealFtthActivity.this, "系统提示", message, false, null);
            }
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            // Same dialog set-up as the PON tasks, with a shorter wait text.
            proDialog = new LoadingDialog(PredealFtthActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统处理中...");
        }
    }
    
    /**
     * 显示ONU状态信息
     * 
     * @param onuList
     * @param container
     */
    public void createONUTable(final List<OunInfoVO> onuList, TableLayout container) {
        //先清除表格中已经存在的行
        int index = container.getChildCount();
        // Clears ftthContainer, then adds a six-column header and one row per ONU, coloured by
        // matching SN.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        this.getResources().getColor(R.color.blue);
        
        //标题
        titleText.setVisibility(View.VISIBLE);
        // The heading combines a fixed label with preDealinfo from the reply, at text size 16 and
        // in color_title instead of white.
        titleText.setText("ONU状态：" + preDealinfo);
        titleText.setTextSize(16);
        titleText.setTextColor(color_title);
        
        /*************************************** 列表标题 start  ****************************************/
        TableRow tb_title = new TableRow(this);
        //NO标题
        TextView tv_no_title = new TextView(this);
        tv_no_title.setText("NO");
        tv_no_title.setTextSize(size);
        tv_no_title.setGravity(Gravity.CENTER);//让文字居中
        tv_no_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_no_title.setTextColor(color_title);
        tv_no_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_no_title);
        
        //管理状态标题
        TextView tv_adminiState_title = new TextView(this);
        tv_adminiState_title.setText("管理状态");
        tv_adminiState_title.setTextSize(size);
        tv_adminiState_title.setGravity(Gravity.CENTER);//让文字居中
        tv_adminiState_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_adminiState_title.setTextColor(color_title);
        tv_adminiState_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_adminiState_title);
        
        //操作状态标题
        TextView tv_operState_title = new TextView(this);
        tv_operState_title.setText("操作状态");
        tv_operState_title.setTextSize(size);
        tv_operState_title.setGravity(Gravity.CENTER);//让文字居中
        tv_operState_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_operState_title.setTextColor(color_title);
        tv_operState_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_operState_title);
        
        //注册方式标题
        TextView tv_auth_title = new TextView(this);
        tv_auth_title.setText("注册方式");
        tv_auth_title.setTextSize(size);
        tv_auth_title.setGravity(Gravity.CENTER);//让文字居中
        tv_auth_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_auth_title.setTextColor(color_title);
        tv_auth_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_auth_title);
        
        //SN标题
        TextView tv_sn_title = new TextView(this);
        tv_sn_title.setText("SN");
        tv_sn_title.setTextSize(size);
        tv_sn_title.setGravity(Gravity.CENTER);//让文字居中
        tv_sn_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_sn_title.setTextColor(color_title);
        tv_sn_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_sn_title);
        
        //其他标题
        TextView tv_offTime_title = new TextView(this);
        tv_offTime_title.setText("其他");
        tv_offTime_title.setTextSize(size);
        tv_offTime_title.setGravity(Gravity.CENTER);//让文字居中
        tv_offTime_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_offTime_title.setTextColor(color_title);
        tv_offTime_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_offTime_title);
        
        //list第一行标题加入表格中
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        /*************************************** 列表标题 end  ****************************************/
        
        
        /*************************************** 列表值 start  ****************************************/
        for (int i = 0; i < onuList.size(); i++) {
        	//如果SN号码相等，则是一条数据，颜色变成红色
        	int color1;
        	// The colour is a local for each row, so color_value is not changed here. A row is red
        	// only when the reply's SN is non-empty and equals the row's SN exactly. Example: with
        	// SNNO "X1", a row "X1" is red and a row "x1" stays blue.
        	if(!TextUtils.isEmpty(SNNO) && SNNO.equals(onuList.get(i).getSn())) {
        		color1 = this.getResources().getColor(R.color.red);
        	}else{
        		color1 = this.getResources().getColor(R.color.blue);
        	}
        	
            TableRow tb = new TableRow(this);
            
            //NO值
            TextView tv_no = new TextView(this);
            // The NO column shows the value the reply gives for each row; the index i is not used
            // as a number.
            tv_no.setText(onuList.get(i).getNo());
            tv_no.setTextSize(size);
            tv_no.setGravity(Gravity.CENTER);//让文字居中
            tv_no.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_no.setBackgroundResource(R.drawable.shapee);
            tv_no.setTextColor(color1);
            tb.addView(tv_no);
            
            //管理状态值
            TextView tv_adminiState = new TextView(this);
            tv_adminiState.setText(onuList.get(i).getAdminiState());
            tv_adminiState.setTextSize(size);
            tv_adminiState.setGravity(Gravity.CENTER);//让文字居中
            tv_adminiState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_adminiState.setBackgroundResource(R.drawable.shapee);
            tv_adminiState.setTextColor(color1);
            tb.addView(tv_adminiState);
            
            //操作状态值
            TextView tv_operState = new TextView(this);
            tv_operState.setText(onuList.get(i).getOperState());
            tv_operState.setTextSize(size);
            tv_operState.setGravity(Gravity.CENTER);//让文字居中
            tv_operState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_operState.setBackgroundResource(R.drawable.shapee);
            tv_operState.setTextColor(color1);
            tb.addView(tv_operState);
            
            //注册方式值
            TextView tv_auth = new TextView(this);
            tv_auth.setText(onuList.get(i).getAuth());
            tv_auth.setTextSize(size);
            tv_auth.setGravity(Gravity.CENTER);//让文字居中
            tv_auth.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_auth.setBackgroundResource(R.drawable.shapee);
            tv_auth.setTextColor(color1);
            tb.addView(tv_auth);
            
            //SN值
            TextView tv_sn = new TextView(this);
            tv_sn.setText(onuList.get(i).getSn());
            tv_sn.setTextSize(size);
            tv_sn.setGravity(Gravity.CENTER);//让文字居中
            tv_sn.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_sn.setBackgroundResource(R.drawable.shapee);
            tv_sn.setTextColor(color1);
            tb.addView(tv_sn);
            
            //其他值
            TextView tv_offTime = new TextView(this);
            // The "other" column shows the row's remark.
            tv_offTime.setText(onuList.get(i).getRemark());
            tv_offTime.setTextSize(size);
            tv_offTime.setTextColor(color1);
            tv_offTime.setGravity(Gravity.CENTER);//让文字居中
            tv_offTime.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_offTime.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_offTime);
            
            //加入表格中
            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        /*************************************** 列表值 end  ****************************************/
    }
    
    /*
     * 显示FTTH预处理
     */
    public void showFtthPredeal(TableLayout container, String enDesc, String resultMessage) {
        //先清除表格中已经存在的行
        int index = container.getChildCount();
        // Clears the container, then adds two label/value rows, the device reply and the
        // conclusion, at text size 12 instead of size.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        
        //标题
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("FTTH预处理信息：");
        // White heading, as in the resource table that shares this container.
        titleText.setTextColor(getResources().getColor(R.color.white));
        
        //设备返回信息
        TableRow tb_enDesc = new TableRow(this);
        //设备返回信息标题
        TextView tv_enDesc_title = new TextView(this);
        tv_enDesc_title.setText("设备返回信息");
        tv_enDesc_title.setTextSize(12);
        tv_enDesc_title.setGravity(Gravity.CENTER);//让文字居中
        tv_enDesc_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_enDesc_title.setTextColor(color_title);
        tv_enDesc_title.setBackgroundResource(R.drawable.shapee);
        tb_enDesc.addView(tv_enDesc_title);
        
        //设备返回信息
        TextView tv_enDesc = new TextView(this);
        tv_enDesc.setText(enDesc);
        tv_enDesc.setTextSize(12);
        // The device reply fills the rest of the row and keeps the default alignment, unlike most
        // cells, which are centred.
        tv_enDesc.setLayoutParams(new TableRow.LayoutParams(FP, FP));
        tv_enDesc.setTextColor(color_value);
        tv_enDesc.setBackgroundResource(R.drawable.shapee);
        tb_enDesc.addView(tv_enDesc);
        
        //单行加入表格中
        container.addView(tb_enDesc, new TableLayout.LayoutParams(FP, WC));
        
        //返回结论
        TableRow tb_resultMessage = new TableRow(this);
        //返回结论标题
        TextView tv_resultMessage_title = new TextView(this);
        tv_resultMessage_title.setText("返回结论");
        tv_resultMessage_title.setTextSize(12);
        tv_resultMessage_title.setGravity(Gravity.CENTER);//让文字居中
        tv_resultMessage_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_resultMessage_title.setTextColor(color_title);
        tv_resultMessage_title.setBackgroundResource(R.drawable.shapee);
        tb_resultMessage.addView(tv_resultMessage_title);
        
        //返回结论
        TextView tv_resultMessage = new TextView(this);
        // The conclusion sizes to its content and, like the device reply, is drawn in color_value,
        // so it takes whatever value that field holds when the table is built.
        tv_resultMessage.setText(resultMessage);
        tv_resultMessage.setTextSize(12);
        tv_resultMessage.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_resultMessage.setTextColor(color_value);
        tv_resultMessage.setBackgroundResource(R.drawable.shapee);
        tb_resultMessage.addView(tv_resultMessage);
        
        //单行加入表格中
        container.addView(tb_resultMessage, new TableLayout.LayoutParams(FP, WC));
    }
}
