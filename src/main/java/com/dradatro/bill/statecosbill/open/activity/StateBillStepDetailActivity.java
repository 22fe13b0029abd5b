/*
 * Fetches the step details of one bill. onCreate reads a StateOpenBillVO stored under
 * "stateOpenBillVO" in the "billBundle" extra and at once starts BillStepDetailAsyncTask. The
 * task's service method sends the user id and the bill's main serial number to
 * "statecos_open_getDetailsInfo" through GetBillDetailParser. On status "0", showView stores the
 * parsed list in billStepDetailInfoVOList.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.statecosbill.open.service.GetBillDetailParser;
import com.dradatro.bill.statecosbill.open.vo.StateBillStepDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.List;

public class StateBillStepDetailActivity extends BaseActivity {
    /**
     * Stays null until showView gets a response with status "0".
     */
    private List<StateBillStepDetailInfoVO> billStepDetailInfoVOList;
    private ListView               listView        = null;
    private StateOpenBillVO        stateOpenBillVO;
    private StateBillStepDetailInfoVO stepDetailInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "billBundle" extra makes getBundleExtra return null and this line throw. A
        // missing VO only leaves stateOpenBillVO null, which service handles.
        stateOpenBillVO = (StateOpenBillVO) this.getIntent().getBundleExtra("billBundle")
                .getSerializable("stateOpenBillVO");

        new BillStepDetailAsyncTask(this).execute();
    }

    private class BillStepDetailAsyncTask extends CommonBaseAsyTask {

        public BillStepDetailAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The literal comparison sends a null status to the non-success path instead of
            // throwing.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                // The cast is unchecked, so the stored object's type depends on what
                // GetBillDetailParser put under this key. If the key is absent, the list is null
                // and the size check below throws.
                billStepDetailInfoVOList = (List<StateBillStepDetailInfoVO>) resultResponse.getHashMap().get(
                        "billStepDetailInfoVOList");

                if (billStepDetailInfoVOList.size() != 0) {
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            TemplateData templateData = new TemplateData();
            // With no bill, MAINSN is sent as an empty string, so the request carries the same two
            // keys either way.
            if(stateOpenBillVO!=null){
                templateData.putString("USERID", Session.currUserVO.userId);
                templateData.putString("MAINSN", stateOpenBillVO.getMainsn());
            }else{
                templateData.putString("USERID", Session.currUserVO.userId);
                templateData.putString("MAINSN", "");
            }
            GetBillDetailParser parser = new GetBillDetailParser();
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, parser);
            BaseWsResponse response = ws.invoke("statecos_open_getDetailsInfo");
            return response;
        }
    }
    
}
