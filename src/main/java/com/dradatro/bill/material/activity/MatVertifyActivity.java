/*
 * Shows the materials chosen on the previous screen for a final check, lets the user delete rows,
 * and submits what remains. getIntentValue must run before init, because init reads isRever and
 * the parcelled list. The confirm button takes one of two paths depending on isRever. When it is
 * true, the material strings are sent straight to a web service through MatVertifyAsyncTask. When
 * it is false, update strings go to MatUpdateBillAsyncTask. The adapter holds the same list object
 * as selectMatVOList, so rows removed on screen are also removed from what confirm submits.
 */
package com.dradatro.bill.material.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.material.service.MatUpdateBillAsyncTask;
import com.dradatro.bill.material.vo.MatSelectVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

public class MatVertifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by reference with SelectMatAdapter; row deletions in the adapter change this list.
     */
    private List<MatSelectVO>  selectMatVOList;
    private String mutipleMatStr = "";
    private String materialWay = "";
    private String billId2Material = null;
    private String clogCode = "";
    private String userName = "";
    private String linkPhone = "";
    private Boolean isRever;
    private CusFaultBillVO cusFaultBillVO;
    private OpenBillVO openBillVO;
    private Button returnBtn;
    private Button confirmMatBtn;
    private ListView matContentLV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_meterial_vertifypage);
        getIntentValue();
        init();
    }

    private void getIntentValue() {
        Intent intent = getIntent();
        materialWay = intent.getStringExtra("materailWay");
        // Defaults to false when the extra is absent, which selects the update path in confirm.
        isRever = intent.getBooleanExtra("REVERFLAG", false);
        cusFaultBillVO = (CusFaultBillVO) intent
                .getSerializableExtra("CUSFAULT_BILLVO");
        openBillVO = (OpenBillVO) intent.getSerializableExtra("OPEN_BILLVO");
        clogCode = intent.getStringExtra("clogCode");
        userName = intent.getStringExtra("userName");
        linkPhone = intent.getStringExtra("linkPhone");
        billId2Material = intent.getStringExtra("billId2Material");
        // getExtras() must be non-null here, so the caller always has to send extras with this
        // intent.
        selectMatVOList = intent.getExtras().getParcelableArrayList("SELECEDMAT");

    }

    private void init() {
        Button titleBtn01 = (Button) findViewById(R.id.com$backButton);
        titleBtn01.setVisibility(View.GONE);
        Button titleBtn02 = (Button) findViewById(R.id.com$queryButton);
        titleBtn02.setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.com$tv_title);
        titleName.setText("核对材料");
        titleName.setTextSize(18);
        confirmMatBtn = (Button) findViewById(R.id.material_vertify_finish$btn);
        // The label follows the same flag that later picks the submit path in confirm.
        if (isRever) {
			confirmMatBtn.setText("完成录入");
		}else {
			confirmMatBtn.setText("完成补录");
		}
        returnBtn = (Button) findViewById(R.id.material_vertify_return$btn);
        matContentLV = (ListView) findViewById(R.id.material_vertify_selectMat$listview);
        setListener();
        // setListener runs before the adapter is set, but both buttons are ready by then because
        // findViewById ran above.
        matContentLV.setAdapter(new SelectMatAdapter(this, selectMatVOList));

    }

    private void setListener() {
        confirmMatBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.material_vertify_finish$btn:
            confirm();
            break;
        case R.id.material_vertify_return$btn:
            finish();
            break;
        default:
            break;
        }
    }

    // 获得本次新增和删除的物料串
    private void confirm() {
        // An empty list, including one emptied by row deletions, submits nothing; the dialog
        // clears the session's materialStr and closes this screen.
        if (selectMatVOList.size() != 0) {
            StringBuffer matStrBuf = new StringBuffer();
            if (isRever) {
                // Each item's string is appended with no separator added, so two items giving "x;"
                // and "y;" produce "x;y;".
                for (int i = 0; i < selectMatVOList.size(); i++) {
                    matStrBuf.append(selectMatVOList.get(i).getMaterialStr());
                }
                mutipleMatStr = matStrBuf.toString();
                TemplateData templateData = new TemplateData();
                templateData.putString("userId", Session.currUserVO.userId);
				if (cusFaultBillVO != null) {
					templateData.putString("mainSn", cusFaultBillVO.getMainsn());
					templateData.putString("dispSn", cusFaultBillVO.getDispatchsn());
				}else {
					templateData.putString("mainSn", "");
					templateData.putString("dispSn", "");
				}
				
				// Checked after the customer-fault bill, so when both bills are present the open
				// bill's mainSn and dispSn overwrite the ones set above.
				if (openBillVO != null) {
					templateData.putString("mainSn", openBillVO.getMainsn());
					templateData.putString("dispSn", openBillVO.getDispatchsn());
				}
                templateData.putString("clogCode", clogCode);
                templateData.putString("userName", userName);
                templateData.putString("linkPhone", linkPhone);
                templateData.putString("materialStr", mutipleMatStr);
                new MatVertifyAsyncTask(templateData, MatVertifyActivity.this)
                        .execute();
            } else {
                // The update path uses each item's update string rather than its material string
                // and sends the bill objects unchanged in a map, with either of them possibly
                // null.
                for (int i = 0; i < selectMatVOList.size(); i++) {
                    matStrBuf.append(selectMatVOList.get(i).getUpdateMatStr());
                }
                mutipleMatStr = matStrBuf.toString();
                HashMap<String, Object> ParamMap = new HashMap<String, Object>();
                ParamMap.put("CUSFAULT_BILLVO", cusFaultBillVO);
                ParamMap.put("OPEN_BILLVO", openBillVO);
                ParamMap.put("MATERIAL", mutipleMatStr);
                new MatUpdateBillAsyncTask(MatVertifyActivity.this, ParamMap)
                        .execute();
            }
        } else {
            DialogUtil.displayWarning(this, "系统信息", "材料为空，请选择材料！",
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Session.getSession().setAttribute("materialStr","");
                            MatVertifyActivity.this.finish();
                        }
                    });
        }
    }

    class SelectMatAdapter extends BaseAdapter {

        private Context mContext = null;
        private List<MatSelectVO> items;
        private LayoutInflater mInflater;

        @Override
        public boolean isEnabled(int position) {
            // Rows cannot be selected or clicked as a whole, but the delete icon inside each row
            // still receives its own clicks.
            return false;
        }

        public SelectMatAdapter(Context context, List<MatSelectVO> listVO) {

            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.items = listVO;
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public int getCount() {
            return items.size();
        }

        public View getView(final int position, View convertView,
                ViewGroup parent) {
            View view = mInflater.inflate(R.layout.bill_material_vertifypage_list_item, null);
            TextView matName = (TextView) view.findViewById(R.id.mat_vertify_matName$tv);
            TextView matNum = (TextView) view.findViewById(R.id.mat_vertify_matNum$tv);
            ImageView delMat = (ImageView) view.findViewById(R.id.mat_vertify_delMat$imageview);
            // The tag records the row index at bind time. notifyDataSetChanged rebinds every row,
            // so the tags are refreshed after each delete.
            delMat.setTag(position);
            matName.setText(items.get(position).getMatName());
            matNum.setText(items.get(position).getUseMatNum());
            delMat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Integer i = (Integer) view.getTag();
                    // intValue() makes this call remove(int), which removes by index; passing the
                    // Integer itself would call remove(Object) and look for an element equal to
                    // it. For example, tapping the icon on row 1 of three rows removes the second
                    // item and leaves two.
                    items.remove(i.intValue());
                    selectMatVOList = items;
                    notifyDataSetChanged();
                }
            });
            return view;
        }

    }

    private class MatVertifyAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public MatVertifyAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Calls the common_input_material operation with the user id and the fields built in
            // confirm, and parses the reply with CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("common_input_material");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success. Any other value, including a missing status,
            // shows the failure dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(MatVertifyActivity.this,"系统提示", "材料已录入，请回单！！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MatVertifyActivity.this.finish();
                        // Closing the static MaterialActivity instance as well returns the user
                        // past the material entry screen, not back into it.
                        if (MaterialActivity.instance != null) {
                            MaterialActivity.instance.finish();
                        }
                    }
                });
            } else {
                // The server message is appended as-is; if it is missing, Java string
                // concatenation shows the text "null".
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(MatVertifyActivity.this,"系统提示", "材料录入失败！"+message, false,null);
            }
        }
    }
}
