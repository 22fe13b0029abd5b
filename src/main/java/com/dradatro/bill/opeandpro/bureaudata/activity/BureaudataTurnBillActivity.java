/*
 * Reassigns a bill to another post or user through the "eoms_chgDispatchBill" web service. The
 * bill and the isDetail flag come from intent bundle "b". Tapping the person field builds a root
 * Node locally from Contans.nativeMap for the bill's native net id, with no server call. It then
 * opens TreeActivity with request code 8 and an empty org list. onActivityResult parses the
 * returned "name;id;type" triples into personId, personType and the field text. Confirm sends only
 * when both are set, and the result sets the static Contans.returnOK that cancel and back read in
 * returnDetail.
 */
package com.dradatro.bill.opeandpro.bureaudata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 类描述： 转派
 * <p>
 */
public class BureaudataTurnBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText advice;
    /**
     * Not focusable, so it is only a tap target for the picker; its text shows the chosen names,
     * comma-joined.
     */
    private EditText personEditText;
    /** 保存传入参数 */
    private OpeandProVO billVO;   
    private boolean isDetail;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill);
        this.setModuleTitle(R.string.opeandprobill_turnsend, false);
        // The launching screen must put bundle "b" with "isDetail" and "billVO"; a missing
        // "isDetail" fails when unboxed to boolean.
        isDetail = (Boolean)this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
    	Button back = (Button) this.findViewById(R.id.sys$btn_return);
        TextView cmTitle = (TextView) this.findViewById(R.id.sys$tv_title);
        cmTitle.setText("转派");
        
        advice = (EditText) this.findViewById(R.id.bill_producttask_turn_procDesc$value);
        personEditText = (EditText) this.findViewById(R.id.bill_producttask_turn_person);
        personEditText.setFocusable(false);
        Button define = (Button) this.findViewById(R.id.bill_product_turn_define);
        Button cancel = (Button) this.findViewById(R.id.bill_product_turn_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
		
        personEditText.setOnClickListener(new View.OnClickListener() {
            // 生成树根节点

            @Override
            public void onClick(View v) {
            	// The root's label is looked up in nativeMap by the bill's native net id, so it is
            	// null when that id is absent from the map.
            	Contans contans=new Contans();
                HashMap<String, String> map=contans.nativeMap;
                root = new Node(map.get(billVO.getNativeNetId()),billVO.getNativeNetId());
                root.setIcon(R.drawable.sys_tree_folder);
                root.setCheckBox(false);
                root.setGetchildren(false);
                root.setLeaf(false);
                // The root is typed "UNIT" and marked non-leaf, so TreeActivity can expand it from
                // this single node.
                root.setType("UNIT");
                
                Intent treeActivity=new Intent();
                Bundle bundle=new Bundle();
                if(root!=null){
                	// An empty list is passed because the tree starts from the locally built root
                	// rather than from fetched orgs.
                	orgList=new ArrayList<OrgVO>();
                	bundle.putSerializable("node", root);           //树
                    bundle.putSerializable("businessCode", "IDB_EOMS_DIRECT_BUREAUDATA");//businessCode
                    bundle.putSerializable("orgId", billVO.getNativeNetId());
                    bundle.putSerializable("treeId", "IDT_COMMON_ORG_EOMS_TREE");      
                	bundle.putSerializable("rightTag", "IDR_IDA_SVR_ORG");
                	bundle.putSerializable("orgList", (Serializable)orgList);	//List<OrgVO>集合
                	// "bur_turn" tells TreeActivity which screen launched it.
                	bundle.putSerializable("actionForward", "bur_turn");
                	bundle.putSerializable("selectType", "post$user");//岗位$人员
                	bundle.putSerializable("onlyOne", true);
                	treeActivity.putExtra("bundle", bundle);
                	treeActivity.setClass(BureaudataTurnBillActivity.this, TreeActivity.class);
                	startActivityForResult(treeActivity, 8);
                }

            }

        });
		
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 确认转派
        case R.id.bill_product_turn_define:
        	// Both values are set only by onActivityResult, so the request cannot be sent before a
        	// person is picked in the tree.
        	if(!TextUtils.isEmpty(personId) && !TextUtils.isEmpty(personType)){
        		try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    // The advice text is sent even when empty; only the person fields are
                    // required.
                    templateData.putString("ProcDesc", advice.getText().toString());
                    new BillAsyncTask(templateData,this).execute();// 触发异步任务
                } catch (Exception e) {
                    e.printStackTrace();
                }
        		
        	}else{
        		DialogUtil.displayWarning(this, "系统提示", "人员不能为空！", false, null);
        	}
            break;

        // 取消
        case R.id.bill_product_turn_cancel:
            if(isDetail){
                returnDetail();
            }
            this.finish();
            break;

        case R.id.sys$btn_return:
            if(isDetail){
                returnDetail();
            }
            this.finish();
            break;
        }
    }

    /**
     * 转派服务回调
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData,Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "status" of "0" means success. returnOK becomes true only when the dialog button
            // is tapped, and it is cleared immediately on failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BureaudataTurnBillActivity.this, "系统提示", "转派成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            	Contans.returnOK = true;
                           	    BureaudataTurnBillActivity.this.finish();
                            }

                        });
            } else {
            	Contans.returnOK = false;
            	// The server's "message" is appended to the failure text; when absent or empty it
            	// becomes "" so the dialog shows just the fixed text.
            	String  statusDetail=(String)resultResponse.getHashMap().get("message");
            	if (TextUtils.isEmpty(statusDetail)) {
            		statusDetail="";
            	}
                DialogUtil.displayWarning(BureaudataTurnBillActivity.this, "系统提示", "转派失败！"+statusDetail, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... strings) {
            BaseWsResponse resultResponse = null;
            WsCaller call_service = null;
            call_service = new WsCaller<TemplateData>(
            		templateData, 
            		Session.currUserVO.loginName,
            		new CommonWsResponseParser());
            // Sends the TemplateData built in onClick, parsed by CommonWsResponseParser.
            resultResponse = call_service.invoke("eoms_chgDispatchBill");
            return resultResponse;
        }

    }
    private Node root = null;
    private List<OrgVO> orgList=null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only request code 8 from a successful picker is handled; otherwise the previous
    	// selection is kept.
    	if(resultCode == RESULT_OK && requestCode == 8){
    		Bundle extras = data.getExtras();
    		String resultStr=extras.getString("orgName$Id$type");
    		String[] split = resultStr.split(";");
    		int length=split.length;
    		StringBuffer namebuffer=new StringBuffer();
    		StringBuffer idbuffer=new StringBuffer();
    		StringBuffer typebuffer=new StringBuffer();
    		// For "A;1;POST;B;2;USER" (length 6), the loop reads two triples, producing "A,B", ids
    		// "1,2" and types "POST,USER". A single triple, length 3, is taken directly in the
    		// else branch.
    		if (length!=3) {
    			for (int i = 0; i < length/3; i++) {
    				String name = String.valueOf(split[i*3]);
    				namebuffer.append(new StringBuilder(name).append(",").toString());
    				 String id = String.valueOf(split[i*3+1]);
    				 idbuffer.append(new StringBuilder(id).append(",").toString());
    				 String type = String.valueOf(split[i*3+2]);
    				 typebuffer.append(new StringBuilder(type).append(",").toString());
				}
    	        // 去掉末尾的逗号
    	        personId = idbuffer.toString();
    	        // Each part was appended with a trailing comma, so cutting at the last comma drops
    	        // only that final separator.
    	        personId = personId.substring(0, personId.lastIndexOf(","));
    	        personType = typebuffer.toString();
    	        personType = personType.substring(0, personType.lastIndexOf(","));
    	        String name = namebuffer.toString();
    	        name = name.substring(0, name.lastIndexOf(","));
    			personEditText.setText(name);
			}else {
				// One selection is stored directly, with no comma joining.
				String name = split[0];
				personEditText.setText(name);
				personId=split[1];
				personType=split[2];
			}
    		
    	}
    }
    
    /**
     * Hold the picker's ids and types and are sent as OperatId and OperatType.
     */
    private String personId;
    private String personType;
    
    /**
     * Reopens OpeandProDetails with the bill under "billBundle" only while no reassignment has
     * succeeded (returnOK false); the caller then finishes this screen regardless.
     */
    private void returnDetail() {
        if(!Contans.returnOK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", this.billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(this, OpeandProDetails.class);
            this.startActivity(intent);
            this.finish();
        }
    }
}
