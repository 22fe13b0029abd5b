/*
 * First step of returning an order. It lists the big return-reason categories passed in by the
 * caller. Tapping one fetches its sub-reasons from web service "statecos_open_getSmallBackInfo"
 * and opens StateBillGetSmallReturnReasonActivity with them. The tapped row's id and name are kept
 * in activity fields, which the async task reads in service() and forwards in showView(). If that
 * child returns result code 222 under request code 111, this screen finishes too, so a
 * return-to-workbench choice further down closes both lists.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.statecosbill.open.service.GetBackSmallBillTextParser;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.Serializable;
import java.util.List;

public class StateBillGetBigReturnReasonActivity extends BaseActivity {

    private StateOpenBillVO billVO;//工单对象
    private List<BackBillInfoVO> bigReasonlist;//退单原因大类的集合
    /**
     * Shared by all rows; each getView overwrites it, so it only refers to the last row built.
     */
    private ViewHolder holder;

    /**
     * Set on a row tap and read by GetSmallBackInfoAsyncTask.service() as the request's
     * returnReasonId.
     */
    private String returnReasonId;/*退单原因的ID*/

    /**
     * Set together with returnReasonId and passed to the small-reason screen, which forwards it to
     * BackBillActivity.
     */
    private String returnReasonName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_statecos_open_return_reason_list);
        setModuleTitle(R.string.open_reback_bigreason_title, false);
        // The caller puts a bundle under "b" holding the order ("billVO") and the category list
        // ("bigReasonlist").
        Bundle b = this.getIntent().getBundleExtra("b");
        this.billVO = (StateOpenBillVO) b.getSerializable("billVO");
        this.bigReasonlist = (List<BackBillInfoVO>) b.getSerializable("bigReasonlist");

        //标题栏返回按钮
        View btnReturn = this.findViewById(R.id.sys$btn_return);
        if (btnReturn != null) {
            btnReturn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }

        //ListView布局
        ListView lv = (ListView) findViewById(R.id.statecos_open_returnReason_listView);
        // ReasonAdapter takes its row count from this list's size, so the list must not be null.
        lv.setAdapter(new ReasonAdapter(this.bigReasonlist));

        //返回按钮
        Button back = (Button) findViewById(R.id.bill_statecos_open_back_cancel);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode,resultCode,intent);
        // 111 is the request code used to open the small-reason screen. 222 is the result it sets
        // when its cancel button is pressed or when BackBillActivity returns 444.
        if(requestCode==111 && resultCode==222){
            finish();
        }
    }

    //ListView的适配器
    private class ReasonAdapter extends BaseAdapter {


        List<BackBillInfoVO> list = null;

        public ReasonAdapter(List<BackBillInfoVO> list) {
            this.list = list;
        }

        @Override
        public int getCount() {

            return this.list.size();
        }

        @Override
        public Object getItem(int position) {

            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(StateBillGetBigReturnReasonActivity.this).inflate(R.layout.bill_statecos_open_return_reason_list_listview1, null);
            holder = new ViewHolder();
            holder.layout = (TableRow) convertView.findViewById(R.id.statecos_open_return_reason_list_layout);
            holder.bigReason = (TextView) convertView.findViewById(R.id.statecos_open_return_reason_list_model);
            holder.bigReason.setText(list.get(position).getReturnReasonName());



            // position is final so that the listener reads the tapped row's entry.
            holder.layout.setOnClickListener(new View.OnClickListener() {

               @Override
                public void onClick(View v) {

                    returnReasonId = list.get(position).getReturnReasonId();
                    returnReasonName = list.get(position).getReturnReasonName();

                    // Starts a new task on each tap. The fields above must be set before execute,
                    // since service() reads them while the task runs.
                    new GetSmallBackInfoAsyncTask(StateBillGetBigReturnReasonActivity.this).execute();

                }
            });

            return convertView;
        }

    }


    static class ViewHolder {
        TextView bigReason;
        TableRow layout;

    }

    //获取退单原因小类的网络请求的异步类
    private class GetSmallBackInfoAsyncTask extends CommonBaseAsyTask {

        public GetSmallBackInfoAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Replaces the loading text of the dialog that the base task prepares in
            // super.onPreExecute().
            proDialog.setLoadingName("系统处理中...");
        }

        @Override
        public void showView(final BaseWsResponse wsResponse) {
            if ("0".equals(wsResponse.getHashMap().get("status"))) {//判断网络请求的结果status是否为0，是则继续下面的操作，否则弹Dialog,提示信息

                List<BackBillInfoVO> smallReasonlist = (List<BackBillInfoVO>) wsResponse.getHashMap().get("smallReasonlist");

                // A missing or empty list shows a warning instead of opening an empty screen.
                if(smallReasonlist!=null && smallReasonlist.size()>0){
                    Intent intent = new Intent(this.activity,StateBillGetSmallReturnReasonActivity.class);

                    Bundle b = new Bundle();
                    intent.putExtra("b",b);
                    b.putSerializable("billVO",billVO);
                    b.putSerializable("smallReasonlist",(Serializable)smallReasonlist);
                    b.putSerializable("returnReasonName",returnReasonName);
                    // Request code 111 ties the child's result back to onActivityResult above.
                    startActivityForResult(intent, 111);
                } else {
                    DialogUtil.displayWarning(this.activity, "系统提示", "获取退单原因小类为空！", false, null);
                }
            } else {
                // Uses the server's message when one is present, and otherwise a fixed text.
                String message = (String) wsResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "获取退单原因小类失败！";
                }
                DialogUtil.displayWarning(this.activity, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();

            templateData.putString("returnReasonId", returnReasonId);
            templateData.putString("nativeNetId", Session.currUserVO.nativeNetId);
            // Without an order, empty strings are sent for the three order fields.
            if (billVO != null) {
                templateData.putString("mainSn", billVO.getMainsn());
                templateData.putString("specialtyId", billVO.getProductId());
                templateData.putString("realFaultSpecialty", billVO.getRealFaultSpecialty());
    
            } else {
                templateData.putString("mainSn", "");
                templateData.putString("specialtyId", "");
                templateData.putString("realFaultSpecialty", "");
    
            }
            BaseWsResponse wsResponse = null;
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new GetBackSmallBillTextParser());
            wsResponse = wsCaller.invoke("statecos_open_getSmallBackInfo");
            return wsResponse;
        }


    }

}
