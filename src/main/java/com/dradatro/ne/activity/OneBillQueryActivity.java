/*
 * Lists the product records for the account number and area code passed in the launching intent,
 * and lets the user check them with a web service before moving on. onCreate puts AccNbr and
 * AreaCode into the base class's one-element asyTaskParams map array and installs
 * OneBillQueryAdapter. The loading task from getGetDataAsyTask stores the returned page and its
 * list. The sort button (sort) joins every product into one '#'-separated string and runs
 * CheckBillAsyTask, which shows a check dialog when any returned code is non-zero and otherwise
 * opens OneBillMoveActivity with the list. The phone-number box and search button are hidden.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.OneBillCheckParse;
import com.dradatro.ne.service.OneBillQueryAsyTask;
import com.dradatro.ne.vo.ProductInfBillVO;
import com.dradatro.ne.vo.ProductInfVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneBillQueryActivity extends BillListBaseActivity<ProductInfVO, Map<String, String>, Void> {

    /**
     * Result list of the last loaded page. A successful check reads aList.get(0) and forwards the
     * whole list, so it has to be loaded first.
     */
    private ArrayList<ProductInfVO> aList;
    /**
     * Last page delivered by the loading task. It is null until onComplete runs, and sort then
     * shows the empty-products warning instead of checking.
     */
    private Page page;

    protected AutoCompleteTextView auView = null;
    protected Button                btButton   = null;
    protected Button                btn_search = null;
    private String     userAcct = "";
    private String     nativeCode = "";
    private int pos  =  0;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userAcct = this.getIntent().getStringExtra("AccNbr");
        this.nativeCode = this.getIntent().getStringExtra("AreaCode");
        // One map holds both query values. Either value is null when the intent lacks that extra.
        this.asyTaskParams = new HashMap[1];
        this.asyTaskParams[0] = new HashMap<String, String>();
        this.asyTaskParams[0].put("AccNbr", userAcct);
        this.asyTaskParams[0].put("AreaCode", nativeCode);
        this.dataAdapter = new OneBillQueryAdapter(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void sort(){
        // Builds one "area,account,productId" group per product, with groups joined by '#'. For
        // example, products (A, N1, P1) and (A, empty, P2) give "#A,N1,P1#A, ,P2", and the leading
        // '#' is cut to leave "A,N1,P1#A, ,P2".
        ArrayList<ProductInfVO> pList = page == null ? null : (ArrayList<ProductInfVO>) page.getResult();
        if(pList != null && pList.size() >0){
            StringBuffer sbBuffer = new StringBuffer();
            for(int ii = 0; ii< page.getResult().size(); ii++){
                ProductInfVO pVo = pList.get(ii);
                sbBuffer.append("#");
                sbBuffer.append(getParem(pVo.getAreaCode())).append(",");
                sbBuffer.append(getParem(pVo.getAccNbr())).append(",");
                sbBuffer.append(getParem(pVo.getProductId()));
            }
            String inputString = sbBuffer.toString();
            // Safe only because the list is non-empty, so the buffer always starts with '#'.
            inputString = inputString.substring(1, inputString.length());
            Log.d("inputString++++++++++++", inputString);
            new CheckBillAsyTask(inputString,this,(ArrayList<ProductInfVO>) page.getResult()).execute();
        }else{
            DialogUtil.displayWarning(this, "系统提示", "获取到的产品信息为空，没法校验！", false, null);
        }
    }
    @Override
    protected void search() {
        
    }

    @Override
    protected void initViews() {
        super.initViews();
        auView              = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
        btButton            = (Button) findViewById(R.id.comBillBar$btn_sort);
        btButton.setBackgroundResource(R.drawable.jiaoyan);
        btn_search          = (Button) findViewById(R.id.comBillBar$btn_search);
        auView.setVisibility(View.INVISIBLE);
        btButton.setVisibility(View.VISIBLE);
        btn_search.setVisibility(View.INVISIBLE);
    }

    @Override
    protected BillListBaseAsyTask<ProductInfVO, Map<String, String>, Void> getGetDataAsyTask() {
        // Anonymous subclass that keeps the loaded page for sort and showView. A null result
        // clears both page and aList.
        return new OneBillQueryAsyTask(this) {
            @Override
            public void onComplete(Page<ProductInfVO> result) {
                OneBillQueryActivity.this.page = result;
                OneBillQueryActivity.this.aList = result == null ? null : (ArrayList<ProductInfVO>) result.getResult();
            }
        };
    }

    /**
     * Turns null or "" into a single space, so every field in the check string is non-empty and
     * the comma positions stay fixed.
     */
    public static String getParem(String string){
        if(string == null || "".equals(string)){
            return " ";
        }
        return string;
    }


    /**
     * Sends the joined product string as DataNumber to the onebill_QueryProductInfo service,
     * parsed by OneBillCheckParse, and then either reports problems or moves to the next page.
     */
    public class CheckBillAsyTask extends CommonBaseAsyTask{
        private String inputString;
        private ArrayList<ProductInfVO> list;
        public CheckBillAsyTask(String input,Activity activity,ArrayList<ProductInfVO> pList){
            this.inputString = input;
            this.list = pList;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Expects the parser to put a Page under "page". A result code of "0" means the call
            // succeeded; per-product codes are checked below.
            Page resultPage = (Page) resultResponse.getHashMap().get("page");
            if ("0".equals(resultPage.getResultCode())) {
                ArrayList<ProductInfBillVO> list = (ArrayList<ProductInfBillVO>) resultPage.getResult();
                // Becomes true at the first item whose return code is not "0". An empty result
                // list leaves it false, so the flow goes straight to the next page.
                boolean isTrue = false;
                for(ProductInfBillVO vo : list){
                    if(!"0".equals(vo.getReturnCode())){
                        isTrue = true;
                        break;
                    }
                }
                if(isTrue){
                    List<ProductInfBillVO> compBillList = resultPage.getResult();
                    OneBillCheckDialog oneDialog = new OneBillCheckDialog();
                    // The dialog gets every checked record, not only the failing ones.
                    oneDialog.showCheckDialog(activity, "", compBillList);

                }else{ //返回码全为0,进入下一步页面    
                    // The bundle travels under extra "b", holding the first product as
                    // "productInfVO" and the whole loaded list as "plist".
                    Intent intent = new Intent(activity, OneBillMoveActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("b", bundle);
                    bundle.putSerializable("productInfVO",(Serializable)aList.get(0));
                    bundle.putParcelableArrayList("plist", aList);
                    activity.startActivity(intent);
                }

            } else {
                // A non-"0" result code shows the service message, or nothing after the prefix
                // when it is missing.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(activity, "系统提示", "校验失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DataNumber", inputString);
            // Calls the service under the current session user's login name.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new OneBillCheckParse()).invoke("onebill_QueryProductInfo");
            return response;
        }
        
    }


}
