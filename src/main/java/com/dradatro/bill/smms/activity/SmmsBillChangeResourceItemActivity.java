/*
 * Shows a screen where the user fills in values for the child items of one dictionary tree item,
 * then sends those values as one change-resource request for a work order. onCreate reads the
 * parent item and order ids from the intent and starts SmmsBillGetItemInfoAsyTask, whose showView
 * builds one label row and one input row per returned item. The confirm tap in onClick reads the
 * inputs back by index into a single string in result, then starts SmmsBillChangeResAsyncTask,
 * which sends it and, on success, registers the action and closes the screen.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.smms.service.SmmsBillGetChangeResourceInfoParser;
import com.dradatro.bill.smms.vo.SmmsBillChangeResItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

public class SmmsBillChangeResourceItemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent extras "itemId" and "itemValue"; the id is sent as ParentId in the item
     * query, and the value is used as the screen title and in warning texts.
     */
    private String       parentItemId, parentItemValue;               //父项的value和id值

    private String       mainSn, dispatchSn, regionId;

    /**
     * Starts empty, so a confirm tap before loading finishes loops zero times and only shows the
     * empty-input warning. The order of this list fixes the view ids: the EditText for entry i
     * gets id i.
     */
    private List<SmmsBillChangeResItemInfoVO> itemVOList=new ArrayList<SmmsBillChangeResItemInfoVO>();

    /**
     * Written in onClick just before SmmsBillChangeResAsyncTask is started, and read by that
     * task's service as the RESULT parameter.
     */
    private String       result;

    /**
     * Reused across confirm taps and cleared right after each use, so entries never carry over
     * from one tap to the next.
     */
    private StringBuffer buffer = new StringBuffer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_smms_changeresource_item);

        parentItemId = getIntent().getStringExtra("itemId");
        parentItemValue = getIntent().getStringExtra("itemValue");
        mainSn = getIntent().getStringExtra("mainSn");
        dispatchSn = getIntent().getStringExtra("dispatchSn");
        regionId = getIntent().getStringExtra("regionId");
        setModuleTitle(parentItemValue,false);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        // 确定
        Button comfirn = (Button) findViewById(R.id.sys_search);
        comfirn.setBackgroundResource(R.drawable.bill_comfirn);
        comfirn.setVisibility(View.VISIBLE);
        comfirn.setOnClickListener(this);
        // The input rows exist only after this task's showView has run; until then the table holds
        // no EditTexts.
        new SmmsBillGetItemInfoAsyTask(this).execute();
    }
            
    private class SmmsBillGetItemInfoAsyTask extends CommonBaseAsyTask {

        public SmmsBillGetItemInfoAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            // A status of "0" means success; any other status shows the server's message and
            // leaves the screen open.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	itemVOList = (List<SmmsBillChangeResItemInfoVO>) resultResponse.getHashMap().get("itemVOList");
            	// A null or empty list gives nothing to edit, so the warning's button closes the
            	// screen.
            	if(itemVOList != null && itemVOList.size()>0){
            		TableLayout view = (TableLayout)findViewById(R.id.smmsBill$changeResource_item_info);
            		showChangeResItem(itemVOList, view);//动态加载项目
                }else{
                	DialogUtil.displayWarning(SmmsBillChangeResourceItemActivity.this, "系统提示",
                            "获取"+parentItemValue+"信息为空！", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SmmsBillChangeResourceItemActivity.this.finish();
                                }
                            });
                }
            } else {
                DialogUtil.displayWarning(SmmsBillChangeResourceItemActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // 获取字典树子项
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Asks for the children of parentItemId under the fixed dictionary code
            // IDD_PLAN_OBJINFO_UPDATE, and SmmsBillGetChangeResourceInfoParser fills the status,
            // message and itemVOList keys that showView reads.
            templateData.putString("DictionaryCode", "IDD_PLAN_OBJINFO_UPDATE");
            templateData.putString("ParentId", parentItemId);

            WsCaller<String> caller = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new SmmsBillGetChangeResourceInfoParser());
            BaseWsResponse response = caller.invoke("common_bill_getDictionaryTreeItems");
            return response;
        }

    }
    

    /**
     * Loops over the itemVOList field, which showView has just set to the same list it passes in
     * as itemVOs. Each entry adds two rows to the table: a label showing its item value, then a
     * padded EditText.
     */
    public void showChangeResItem(List<SmmsBillChangeResItemInfoVO> itemVOs,TableLayout view) {
    	for (int i=0; i<itemVOList.size();i++) {
    		SmmsBillChangeResItemInfoVO itemVO = itemVOList.get(i);
    		TableRow tb_title = new TableRow(this);
    		TextView tv_title = new TextView(this);
            tv_title.setText(itemVO.getItemValue());
            tv_title.setPadding(0, 20, 0, 0);
            tb_title.addView(tv_title,new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.MATCH_PARENT));
            view.addView(tb_title, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
            
            TableRow tb_value = new TableRow(this);
            EditText et_value = new EditText(this);
            // The index as view id is what lets onClick find this field again with findViewById(i)
            // and pair it with itemVOList.get(i).
            et_value.setId(i);
            et_value.setHint("请输入");
            et_value.setHighlightColor(getResources().getColor(R.color.lightgrey));
            tb_value.setPadding(20, 0, 10, 0);
            tb_value.addView(et_value);
            view.addView(tb_value, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
    	}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;
        case R.id.sys_search:
        	SmmsBillChangeResItemInfoVO itemInfoVO;
        	// Only fields with text are sent. For example, items "A" and "B" with inputs 5 and
        	// empty give the buffer "A@@5$", since B is skipped; the item id is trimmed, the typed
        	// text is not.
        	for (int i=0; i<itemVOList.size();i++) {
        		itemInfoVO = itemVOList.get(i);
        		EditText et_value = (EditText)findViewById(i);
        		if(!TextUtils.isEmpty(et_value.getText())){
        			buffer.append(itemInfoVO.getItemId().trim())
		                  .append("@@").append(et_value.getText()).append("$");
        		}
        	}
        	// The joined string is passed through StringUtil4Bill.dealString with the same "$"
        	// separator that ends each entry.
        	result = StringUtil4Bill.dealString(buffer.toString(), "$");
            buffer.setLength(0);
        	// If no field was filled, the user is warned and no request is sent.
        	if (TextUtils.isEmpty(result)) {
                DialogUtil.displayWarning(this, "系统提示", "请新增或修改" + parentItemValue, false, null);
                return;
         }else{
           	new SmmsBillChangeResAsyncTask(this).execute();
        }
        
        break;

        }
    }
    
    private class SmmsBillChangeResAsyncTask extends CommonBaseAsyTask {

        public SmmsBillChangeResAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	// On success the action is registered with mainSn, regionId and the module code,
            	// and the server message is shown; dismissing it closes the screen.
            	new CommonActionRegisterAsyTask().execute(mainSn, "CHANGERESOURCESMMS",
                        "IDM_PDA_ANDROID_MYBILL_SMMS", regionId);
            	DialogUtil.displayWarning(SmmsBillChangeResourceItemActivity.this, "系统提示",
                        message, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            	SmmsBillChangeResourceItemActivity.this.finish();
                            }
                        });
            } else {
                DialogUtil
                        .displayWarning(SmmsBillChangeResourceItemActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // 登陆用户ID
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", mainSn);
            templateData.putString("DISPATCHSN", dispatchSn);
            // RESULT carries the joined itemId@@value string built in onClick.
            templateData.putString("RESULT", result);
            WsCaller<String> caller = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("smmsBill_changeResource");
            return response;
        }

    }
}
