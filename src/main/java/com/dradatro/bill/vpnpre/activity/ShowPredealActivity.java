/*
 * Screen that takes a number, sends it with the current user id and mainSn to the web service
 * vpn_predeal_doHandle_new, and shows the parsed PredealVO as a label/value table or shows an
 * error text. onCreate reads the vpnSn and mainSn extras, trims a four-digit prefix from vpnSn and
 * pre-fills the input box. The search button starts PredealQueryAsyTask, and its showView hides
 * the input and fills the result views. vpnSn, mainSn and menuCreater are shared with the key and
 * menu handlers, so a chosen menu reaches VpnPreDealBI with the number last searched.
 */
package com.dradatro.bill.vpnpre.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.vpnpre.service.VpnPreDealBI;
import com.dradatro.bill.vpnpre.service.getPredealParser;
import com.dradatro.bill.vpnpre.vo.PredealVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowPredealActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * FILL_PARENT is the older name for MATCH_PARENT; both constants are used only for the layout
	 * params of each table row.
	 */
	final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
	final int fillParent = ViewGroup.LayoutParams.FILL_PARENT;
	private PredealVO predealVO;
	private VpnPreDealBI vpnPreDealBI;
	private Button queryBtn;
	private LinearLayout errorView;
    private TextView errorText;
    private EditText vpnSnEdit;
    /**
     * Begins as the trimmed intent extra and is overwritten with the typed text on each search, so
     * searchMethod always passes the latest number.
     */
    private String vpnSn;
    private String mainSn;
    
    private TableLayout tlayout ;
    /**
     * A no-arg instance is created in onCreate so that onKeyDown can read _pWin_menu before the
     * menu key has ever been pressed.
     */
    private MenuCreater menuCreater;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_vpn_predeal);
        setModuleTitle(R.string.vpn_predeal,false);
        
        // The starting Intent must carry extras, because getExtras() returns null when there are
        // none and the chained getString would then throw.
        vpnSn = getIntent().getExtras().getString("vpnSn");
        mainSn = getIntent().getExtras().getString("mainSn");
        
        menuCreater = new MenuCreater();
        vpnPreDealBI = new VpnPreDealBI(this);
        // Guarded because cutdown calls startsWith on the value, which would throw on null.
        if(!TextUtils.isEmpty(vpnSn))
	    vpnSn=cutdown(vpnSn);
        
        vpnSnEdit = (EditText) findViewById(R.id.vpn_predeal_edit);
        vpnSnEdit.setText(vpnSn);
        errorView = (LinearLayout) findViewById(R.id.error_layout);
        errorText = (TextView) findViewById(R.id.errorMesg);
        tlayout = (TableLayout) findViewById(R.id.vpn_predeal_listview);
        // Both result views stay hidden until a response arrives; showView reveals exactly one of
        // them.
        errorView.setVisibility(View.GONE);
        tlayout.setVisibility(View.GONE);
        
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        
        queryBtn = (Button) findViewById(R.id.sys_search);
        queryBtn.setVisibility(View.VISIBLE);
        queryBtn.setOnClickListener(this);
         
	}
	
	
	/**
	 * Drops a leading 5711 or 5710; for example 57111234567 becomes 1234567, while 57201234567 is
	 * returned unchanged. A string shorter than four characters cannot match either prefix, so
	 * substring(4) is only reached when at least four characters exist.
	 */
	private String cutdown(String vpnSn){
		if(vpnSn.startsWith("5711") || vpnSn.startsWith("5710")){
			vpnSn = vpnSn.substring(4,vpnSn.length());
		}
		return vpnSn;
		
	}
	  /** 
    *制作表格方法 
  */
  private void createTable(TableLayout tk,PredealVO predealVO) { 
          // A null result adds no rows and leaves the table as it was.
          if (predealVO==null) { 
                  return; 
          } 
          
          // The values are paired with circuitRouteTitle1 strictly by position, and both arrays
          // hold 26 entries; adding, removing or reordering an entry in one array without the
          // other shifts every following label onto the wrong value.
          String[] newCircuitRoute1 = {predealVO.getComparStr(), predealVO.getJudgeReport(), predealVO.getAdslHm(), 
        		  predealVO.getExchangerType(),predealVO.getElectType(),predealVO.getPvlan(), 
        		  predealVO.getCvlan(),predealVO.getConSpeedmode(),predealVO.getDenyweb(),predealVO.getConRunmode(), 
        		  predealVO.getSpeedmode(),predealVO.getRunmode(),predealVO.getPortType(),
        		  predealVO.getVrf(),predealVO.getOnuState(),predealVO.getPortState(),predealVO.getRxpower(), 
        		  predealVO.getRestOnu1(),predealVO.getRestOnu2(),
        		  predealVO.getDownSpeed(),predealVO.getUpSpeed(),
        		  predealVO.getSubmask(),predealVO.getOnuMac(), 
        		  predealVO.getMac(),predealVO.getArp(),predealVO.getRestOnuState() }; 
                   // Allows every column to shrink so long values wrap inside the screen width
                   // rather than pushing the row past it.
                   tk.setShrinkAllColumns(true);
          String[] circuitRouteTitle1 = {"资料比对结果：", "根据流程判断结果：", "宽带编号：", "设备类型：", 
        		  "业务类型：", "PVLAN：", "CVLAN：", "配置带宽：","限制开放WEB服务：", 
        		  "接入端口是否强制(交换机)："  , "实纤端口速率(交换机)：" , "双工模(交换机)：" ,"接入端口类型(交换机)：", "vrf信息：", 
        		  "ONU状态：" , "端口状态：", "光功率：", "同端口ONU1：" , "同端口ONU2：",
        		  "端口流量(下行)：","端口流量(上行)：",
        		  "用户网关及掩码：", "ONU MAC：" , "MAC地址：", "ARP信息："  ,"其他ONU状态："}; 
          
          String textInfo = "";
          createTableInputValue(newCircuitRoute1, circuitRouteTitle1, textInfo, tk); 
  } 
  
  private void createTableInputValue(String[] newCircuitRoute,String[] circuitRouteTitle,String infos,TableLayout tk) { 
          // The loop runs over the value array and uses the same index into the title array, so
          // the title array must be at least as long as the value array.
          for (int j = 0; j < newCircuitRoute.length; j++) { 
                  TableRow tb = new TableRow(this); 
                  TextView tv_name = new TextView(this); 
                  tv_name.setEms(12); 
                  TextView tv_value = new TextView(this); 
                  tv_value.setTextSize(14); 
                  tv_value.setEms(16); 
                  tv_value.setGravity(Gravity.CENTER);
                  tv_name.setGravity(Gravity.RIGHT);
                  
                  tv_name.setText(circuitRouteTitle[j]); 
                  tv_value.setText(newCircuitRoute[j]); 
                  tv_name.setTextColor(getResources().getColor(R.color.view_title));
                  tv_value.setTextColor(getResources().getColor(R.color.view_value));
                  tb.addView(tv_name); 
                  tb.addView(tv_value); 
                  //设置边框
                  tb.setBackgroundResource(R.drawable.shappe);
                  // Rows are appended; existing rows are never removed, so building the table
                  // twice would show every entry twice.
                  tk.addView(tb, new TableLayout.LayoutParams(fillParent, wrapContent)); 
          } 
  } 

	@Override
	public void onClick(View v) {
         switch (v.getId()) {
            case R.id.sys_search:
                 
                 String vpnSnStr = vpnSnEdit.getText().toString();
                 
                 // An empty box shows a warning and sends nothing.
                 if(TextUtils.isEmpty(vpnSnStr)){
                	 DialogUtil.displayWarning(this, "系统提示", "号码不能为空", false,null);
                	 break;
                 }
                 
                 try {
                	// vpnSn is updated before the request is made, so the menu actions use the
                	// typed number even if the query later fails.
                	vpnSn = vpnSnStr;
                	TemplateData templateData = new TemplateData();
 					// Requires a logged-in session, since Session.currUserVO is dereferenced here.
 					templateData.putString("userId", Session.currUserVO.userId);
 					templateData.putString("mainSn",mainSn);
                 	templateData.putString("adslHmCode", vpnSnStr);
                	new PredealQueryAsyTask(templateData,this).execute();
				} catch (Exception e) {
					e.printStackTrace(); 
					DialogUtil.displayWarning(this, "系统提示", "查询失败", false,null);
				} 
            	break;
            case R.id.sys$btn_return:
                finish();
                break;
        }
	}
	
	 private class PredealQueryAsyTask extends CommonBaseAsyTask {

		    private TemplateData templateData = null;
		    
		   
			public PredealQueryAsyTask(TemplateData templateData,
					Activity activity) {
				this.templateData = templateData;
				this.activity = activity;
			}

			@Override
			public void showView(BaseWsResponse resultResponse) {
	            // After any response, success or not, the search button and input table are
	            // hidden, so each screen instance runs one visible query.
	            queryBtn.setVisibility(View.GONE);
	            
	            TableLayout tl = (TableLayout) activity.findViewById(R.id.vpn_predeal_tl);
	            tl.setVisibility(View.GONE);
	            
			    setModuleTitle(R.string.vpn_predeal_result,false);

				// Written as a literal equals call so that a missing status, which gives null,
				// counts as failure instead of throwing.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					predealVO = (PredealVO)resultResponse.getHashMap().get("predealVO");
					
					// A success status without a predealVO leaves both the table and the error
					// view hidden, so the screen shows no result.
					if (predealVO != null) {
						tlayout.setVisibility(View.VISIBLE);
						createTable(tlayout, predealVO);
					}		
				} else {
					// Uses the service's Message when the parser supplies one, and otherwise falls
					// back to a fixed failure text.
					if (resultResponse.getHashMap().get("Message") != null){
						errorText.setText(resultResponse.getHashMap().get("Message").toString());
					} else
						errorText.setText("光专线预处理信息获取失败");
					errorView.setVisibility(View.VISIBLE);
				}       
			}

			@Override
			protected BaseWsResponse service(
					String... arg0) {

				// getPredealParser has to fill the keys that showView reads: status, predealVO and
				// Message.
				BaseWsResponse response = new WsCaller<>(templateData,Session.currUserVO.userId,new getPredealParser())
						.invoke("vpn_predeal_doHandle_new");
				return response;
			}
	 }


     
     
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        /* 监听回退按钮 */
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            // The back key first closes an open menu; only when no menu is showing does it close
            // the screen.
            if(menuCreater._pWin_menu == null){
                finish();
            }else{
                menuCreater.closeMenu();// 关闭显示的菜单
            }
            // Returning true consumes the key; other keys return false without calling
            // super.onKeyDown.
            b = true;
            
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) { // 监听菜单按钮
            List<String> list = removeMenu(); // 移除不必要显示的菜单
            // A fresh MenuCreater is built on each menu press, replacing the one the back-key
            // check reads.
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_VPNPREBILL_QUERYPREDEAL");
            menuCreater.onCreate(list); // 根据菜单编码显示菜单
            b = true;
        }
        
        return b;
     }
     
     /**
     * 功能描述: 移除掉不需要显示的菜单，用户可根据需要修改代码
     * 返回值 List<String>
     */
     private List<String> removeMenu(){
         // An empty list, so no menu entries are removed.
         List<String> list = new ArrayList<String>();
         return list;
     }
     /**
     * 功能描述: 菜单实现方法
     * 返回值 void
     * @param menuCode PDA菜单编码
     * 根据点击的菜单编码，做相应的处理
     */
    public void searchMethod(String menuCode) {
        // Looks up the chosen menu by its code, then hands it to VpnPreDealBI together with mainSn
        // and the most recent vpnSn.
        MenuBO  menuBO = new MenuBO();
        MenuVO menuvo=menuBO.findByCode(menuCode);
        vpnPreDealBI.dealBill(menuvo,mainSn,vpnSn);

    }

}
