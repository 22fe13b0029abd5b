/*
 * Runs a real-time DSL line diagnosis for the number passed as the faultCode extra and shows the
 * result as a label/value table. init looks up the views, wires both buttons to onClick and starts
 * a DslService built from the code and this activity. callback takes the resulting key/value map
 * and moves the known keys into two parallel lists in a fixed order, translating codes, rates and
 * system types. It then appends whatever keys remain, with translated names and normal/abnormal
 * flags, and adds the table to the layout. The loading dialog and backCount let the back key
 * cancel the service while data is loading.
 */
package com.dradatro.business.complex.dsl.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.business.complex.dsl.service.DslService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.view.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives one table per callback; nothing here removes earlier children.
     */
    LinearLayout tablelayout = null;

    TextView titleView = null;

    private Button backBut = null;

    private Button queryBut = null;

    // 自定义的弹出框类
    LoadingDialog proDialog = null;

    /**
     * Back presses counted while the loading dialog shows: 0 means the next press only warns, 1
     * means the next press cancels and leaves, after which it is reset to 0.
     */
    int backCount = 0;

    /**
     * Created once in init; the back key and the back button both cancel it only when it exists
     * and is not already cancelled.
     */
    DslService service = null;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.complex_dsl_layout);
        // init must run after setContentView because it looks up views by id from that layout.
        init();
    }

    /**
     * 弹出进度loading框
     */
    public void proDialogShow() {
        // Each call creates a new dialog and replaces the reference, so dialogDismiss can only
        // close the most recent one.
        proDialog = new LoadingDialog(this);
        proDialog.setCancelable(false);
        Window mWindow = proDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The flags field is assigned outright rather than combined, so any flags the window
        // already had are replaced before the attributes are applied.
        lp.flags = 40;
        proDialog.onWindowAttributesChanged(lp);
        proDialog.show();
        proDialog.setLoadingName("数据读取中...");
    }

    /**
     * 关闭进度loading框
     */
    public void dialogDismiss() {
        // The checks let the back key and the back button call this even if no dialog was shown or
        // it is already closed.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    /**
     * 初始化页面
     */
    private void init() {
        backBut = (Button)findViewById(R.id.com$backButton);
        queryBut = (Button)findViewById(R.id.com$queryButton);
        titleView = (TextView)findViewById(R.id.com$tv_title);
        titleView.setText("DSL线路质量实时诊断");
        tablelayout = (LinearLayout)findViewById(R.id.complex$dsl_tablelayout);
        // getStringExtra returns null when the extra is absent, and that null is handed to the
        // service unchanged.
        String faultCode = getIntent().getStringExtra("faultCode");
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
        // The query starts as soon as the activity is created; recreating the activity runs init
        // again and starts a new one.
        service = new DslService(faultCode, this);
        service.execute();
    }

    
    /**
     * 把后台的字段对应的中文描述显示到前台
     * @param key
     * @return
     */
    private String keyen2cn(String key) {
        // Matching is case-insensitive and the first matching branch decides the label; any
        // unknown key, and null, is returned unchanged and shown as the raw key.
        if ("diagnostics.det.hpn".equalsIgnoreCase(key)) {
            key = "线路检测到的高能噪声";
        } else if ("diagnostics.det.hpnhf".equalsIgnoreCase(key)) {
            key = "检测到的高频高能噪声";
        } else if ("diagnostics.det.am".equalsIgnoreCase(key)) {
            key = "线路检测到的 AM";
        } else if ("diagnostics.det.hdsl".equalsIgnoreCase(key)) {
            key = "线路检测到的HDSL或低频串扰";
        } else if ("diagnostics.det.badsplice".equalsIgnoreCase(key)) {
            key = "线路检测到的不良接头";
        } else if ("diagnostics.det.impulse".equalsIgnoreCase(key)) {
            key = "线路检测到的突发噪声";
        } else if ("diagnostics.det.unbalanced".equalsIgnoreCase(key)) {
            key = "线路检测到的阻抗非平衡";
        } else if ("diagnostics.stability".equalsIgnoreCase(key)) {
            key = "线路的稳定性";
        } else if ("diagnostics.ds.mabr.percentile".equalsIgnoreCase(key)) {
            key = "下行MABR处于的百分比区间";
        } else if ("diagnostics.pe.source.type".equalsIgnoreCase(key)) {
            key = "诊断结果数据的来源";
        } else if ("lineinfo.id2".equalsIgnoreCase(key)) {
            key = "线路的第二个账号";
        } else if ("diagnostics.det.hdsl".equalsIgnoreCase(key)) {
            key = "HDSL干扰";
        } else if ("diagnostics.det.us.mabr.low".equalsIgnoreCase(key)) {
            key = "上行MABR过低";
        } else if ("diagnostics.us.mabr.estimated1".equalsIgnoreCase(key)) {
            key = "评估的上行最大可达速率";
        } else if ("diagnostics.det.ds.impulse".equalsIgnoreCase(key)) {
            key = "下行脉冲噪声";
        } else if ("diagnostics.ds.mabr.estimated1".equalsIgnoreCase(key)) {
            key = "算法评估的下行MABR";
        } else if ("diagnostics.us.mabr.reported".equalsIgnoreCase(key)) {
            key = "DSLAM上报的上行MABR";
        } else if ("profile.name".equalsIgnoreCase(key)) {
            key = "模板名称";
        } else if ("diagnostics.det.unbalanced".equalsIgnoreCase(key)) {
            key = "不平衡线路";
        } else if ("diagnostics.det.am".equalsIgnoreCase(key)) {
            key = "广播噪声";
        } else if ("diagnostics.det.badsplice".equalsIgnoreCase(key)) {
            key = "虚接";
        } else if ("diagnostics.det.impulse".equalsIgnoreCase(key)) {
            key = "脉冲噪声";
        } else if ("diagnostics.loop_length".equalsIgnoreCase(key)) {
            key = "线长";
        } else if ("lineinfo.id".equalsIgnoreCase(key)) {
            key = "线路账号信息";
        } else if ("diagnostics.stability.reason".equalsIgnoreCase(key)) {
            key = "线路不稳定原因";
        } else if ("dateinfo.estimation_date".equalsIgnoreCase(key)) {
            key = "评估日期";
        } else if ("lineinfo.dslam".equalsIgnoreCase(key)) {
            key = "线路所属DSLAM信息";
        } else if ("diagnostics.det.hpnhf".equalsIgnoreCase(key)) {
            key = "高能高频噪声";
        } else if ("dateinfo.data_collection_date".equalsIgnoreCase(key)) {
            key = "数据采集日期";
        } else if ("diagnostics.det.hpn".equalsIgnoreCase(key)) {
            key = "高能噪声";
        } else if ("diagnostics.system.type".equalsIgnoreCase(key)) {
            key = "系统类型（ADSL标准）";
        } else if ("diagnostics.det.ds.mabr.low".equalsIgnoreCase(key)) {
            key = "下行MABR过低";
        } else if ("diagnostics.det.us.impulse".equalsIgnoreCase(key)) {
            key = "上行脉冲噪声";
        } else if ("diagnostics.ds.mabr.estimated2".equalsIgnoreCase(key)) {
            key = "算法评估的下行MABR";
        } else if ("diagnostics.us.mabr.percentile".equalsIgnoreCase(key)) {
            key = "上行MABR所处的百分比区间";
        }
        return key;
    }

    /**
     * 将英文值转换为中文
     * @param en
     * @return
     */
    private String en2cn(String en) {
        // Matching ignores case, so "stable" also becomes the STABLE label; null or any other text
        // is returned as is and shown raw.
        if ("VERY_STABLE".equalsIgnoreCase(en)) {
            en = "非常稳定";
        } else if ("STABLE".equalsIgnoreCase(en)) {
            en = "稳定";
        } else if ("UNSTABLE".equalsIgnoreCase(en)) {
            en = "不稳定";
        } else if ("VERY_UNSTABLE".equalsIgnoreCase(en)) {
            en = "非常不稳定";
        } else if ("UNKNOWN".equalsIgnoreCase(en)) {
            en = "UNKNOWN";
        }
        return en;
    }
    
    /**
     * 下行采用比例系数法计算精确接入能力
     * @param value
     * @return
     */
    private String changeEstimated2(String value) {
        // Null and empty both become an empty string; text that does not parse as a double throws,
        // the exception is swallowed, and the original text is returned.
        if (value != null && !value.equals("")) {
            try {
                double d = Double.parseDouble(value);
                // The band picks the coefficient: above 0 up to 6144 uses 0.8, above that up to
                // 20480 uses 0.48, and every other value, including zero and negatives, uses 0.59;
                // each product is then divided by 1.2. Example: 5000 gives 4000, then 3333.333;
                // 10000 gives 4800, then 4000.0.
                if (d > 0 && d <= 6144) {
                    double d1 = divide(multiply(d, 0.8), 1.2);
                    value = String.valueOf(d1);
                } else if (d > 6144 && d <= 20480) {
                    double d1 = divide(multiply(d, 0.48), 1.2);
                    value = String.valueOf(d1);
                }else if(d > 20480&&d<=24992.5423729){
                    double d1 = divide(multiply(d, 0.59), 1.2);
                    value = String.valueOf(d1);
                }else{
                    double d1 = divide(multiply(d, 0.59), 1.2);
                    value = String.valueOf(d1);
                }
            } catch (Exception e) {
            }
        } else {
            value = "";
        }
        return value;
    }
    
    /**
     * 乘法精度运算
     * @param v1
     * @param v2
     * @return
     */
    public double multiply(double v1, double v2) {
        // new BigDecimal(double) takes the exact binary value of each argument, so 0.8 enters as
        // slightly more than 0.8; the exact product is then rounded back to the nearest double.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();

    }
    
    /**
     * 除法精度运算
     * @param v1
     * @param v2
     * @return
     */
    public double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // With scale 3 and HALF_EVEN, a quotient such as 3333.3333… becomes 3333.333, and a tie at
        // the fourth decimal goes to the even third digit. A zero divisor makes BigDecimal throw
        // ArithmeticException.
        return b1.divide(b2, 3, BigDecimal.ROUND_HALF_EVEN).doubleValue(); // 保留三位小数
    }
    
    /**
     * 将线路不稳定的原因转换为简单汉字显示
     * @param value
     * @return
     */
    private String changeReason(String value){
        // The reason is a three-digit flag string: first digit is a high upstream error rate,
        // second is a high downstream error rate, third is too many abnormal drops, so "101"
        // reports the first and third. Only these exact strings are translated; null becomes empty
        // and anything else is returned unchanged.
        if(value==null){
            value="";
        }else if("000".equals(value)){
            value="线路稳定";
        }else if("100".equals(value)){
            value="上行误码率较高，线路不稳定";
        }else if("010".equals(value)){
            value="下行误码率较高，线路不稳定";
        }else if("001".equals(value)){
            value="异常掉线次数过多，线路不稳定";
        }else if("110".equals(value)){
            value="上下行误码率较高，线路不稳定";
        }else if("101".equals(value)){
            value="上行误码率较高，异常掉线次数过多，线路不稳定";
        }else if("011".equals(value)){
            value="下行误码率较高，异常掉线次数过多，线路不稳定";
        }else if("111".equals(value)){
            value="上行行误码率较高，异常掉线次数过多，线路不稳定";
        }
        return value;
    }

    /**
     * 服务接口获取的数据进行解析，并以表格形式显示出来
     * @param keyValue
     */
    public void callback(Map<String, String> keyValue) {
        // Labels and values go into parallel lists that the table pairs by position, so every
        // branch below adds exactly one value for each label it adds.
        LayoutInflater inflater = LayoutInflater.from(this);
        List<String> labelList = new ArrayList<String>();
        List<String> valueList = new ArrayList<String>();

        // Each key shown here is removed from the caller's map, so the final loop only sees keys
        // not already handled; the map passed in is changed by this method.
        if (keyValue.containsKey("lineinfo.id")) {
            labelList.add("线路账号信息");
            valueList.add(keyValue.get("lineinfo.id"));
            keyValue.remove("lineinfo.id");
        }
        // Stability is the only row added unconditionally; when the key is absent, en2cn receives
        // null and the row's value is null.
        labelList.add("线路的稳定性");
        valueList.add(en2cn(keyValue.get("diagnostics.stability")));
        keyValue.remove("diagnostics.stability");
        if (keyValue.containsKey("diagnostics.stability.reason")) {
            labelList.add("线路不稳定原因");
            valueList.add(changeReason(keyValue.get("diagnostics.stability.reason")));
            keyValue.remove("diagnostics.stability.reason");
        }
        if (keyValue.containsKey("diagnostics.us.mabr.estimated1")) {
            labelList.add("评估的上行最大可达速率");
            valueList.add(keyValue.get("diagnostics.us.mabr.estimated1"));
            keyValue.remove("diagnostics.us.mabr.estimated1");
        }
        if (keyValue.containsKey("diagnostics.ds.mabr.estimated2")) {// 下行采用比例系数法计算精确接入能力
            labelList.add("精确接入能力估算");
            String estimated2=keyValue.get("diagnostics.ds.mabr.estimated2");
            // Example: a raw 5000 is displayed as 3333.333 under this label.
            estimated2=changeEstimated2(estimated2);
            valueList.add(estimated2);       
            keyValue.remove("diagnostics.ds.mabr.estimated2");
        }
        if (keyValue.containsKey("diagnostics.us.rate.synchronized")) {
            labelList.add("上行同步速率");
            valueList.add(keyValue.get("diagnostics.us.rate.synchronized"));
            keyValue.remove("diagnostics.us.rate.synchronized");
        }
        if (keyValue.containsKey("diagnostics.ds.rate.synchronized")) {
            labelList.add("下行同步速率");
            valueList.add(keyValue.get("diagnostics.ds.rate.synchronized"));
            keyValue.remove("diagnostics.ds.rate.synchronized");
        }
        if (keyValue.containsKey("dateinfo.data_collection_date")) {
            labelList.add("数据采集日期");
            valueList.add(keyValue.get("dateinfo.data_collection_date"));
            keyValue.remove("dateinfo.data_collection_date");
        }
        if (keyValue.containsKey("dateinfo.estimation_date")) {
            labelList.add("评估日期");
            valueList.add(keyValue.get("dateinfo.estimation_date"));
            keyValue.remove("dateinfo.estimation_date");
        }
        if (keyValue.containsKey("lineinfo.dslam")) {
            labelList.add("线路所属DSLAM信息");
            valueList.add(keyValue.get("lineinfo.dslam"));
            keyValue.remove("lineinfo.dslam");
        }
        if (keyValue.containsKey("lineinfo.port")) {
            labelList.add("线路端口信息");
            valueList.add(keyValue.get("lineinfo.port"));
            keyValue.remove("lineinfo.port");
        }
        if (keyValue.containsKey("diagnostics.loop_length")) {
            labelList.add("线长");
            valueList.add(keyValue.get("diagnostics.loop_length"));
            keyValue.remove("diagnostics.loop_length");
        }
        if (keyValue.containsKey("diagnostics.system.type")) {
            labelList.add("系统类型（ADSL标准）");
            // A null or non-integer value leaves system at 0, which falls in the ADSL band. Up to
            // 8 is ADSL, 9 to 38 is ADSL2 and anything above is ADSL2+, so 20 shows ADSL2 and 40
            // shows ADSL2+.
            int system = 0;
            try {
                system = Integer.parseInt(keyValue.get("diagnostics.system.type"));
            } catch (Exception e) {
            }
            if (system <= 8) {
                valueList.add("ADSL");
            } else if (system > 8 && system <= 38) {
                valueList.add("ADSL2");
            } else {
                valueList.add("ADSL2+");
            }
            keyValue.remove("diagnostics.system.type");
        }
        
        // These three keys are dropped without a row so the final loop does not list them.
        if (keyValue.containsKey("diagnostics.ds.mabr.percentile")) {
            keyValue.remove("diagnostics.ds.mabr.percentile");
        }
        if (keyValue.containsKey("diagnostics.pe.source.type")) {
            keyValue.remove("diagnostics.pe.source.type");
        }
        if (keyValue.containsKey("diagnostics.us.mabr.percentile")) {
            keyValue.remove("diagnostics.us.mabr.percentile");
        }
        // Leftover keys appear in the iteration order of whatever Map the caller supplied.
        for (String key : keyValue.keySet()) {
            String value = keyValue.get(key);
            labelList.add(keyen2cn(key));
            // Lookups above are case-sensitive, so this branch only sees a reason key spelled with
            // different case.
            if ("diagnostics.stability.reason".equalsIgnoreCase(key)) {
                valueList.add(changeReason(value));
            }else if ( value.equalsIgnoreCase("false")) {
                valueList.add("正常");
            } else if (value.equalsIgnoreCase("true")) {
                valueList.add("异常");
            } else {
                valueList.add(value);
            }
        }
        // Index 0 places the new table before any children the layout already holds.
        tablelayout.addView(JumpPicUtil.createTableFromList(inflater, labelList, valueList, this, "DSL线路质量实时诊断"), 0);
    }

    /**
     * 连按两次返回键退出本次诊断
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This relies on proDialogShow having run, since proDialog starts out null.
            if (proDialog.isShowing()) {
                // While loading, the first press only shows a hint. The second cancels the service
                // with interruption allowed, closes the dialog and finishes; when nothing is
                // loading, one press finishes.
                if (this.backCount == 0) {
                    this.backCount++;
                    Toast.makeText(this, "再次按返回键，取消本次诊断。", Toast.LENGTH_SHORT).show();
                } else {
                    this.backCount = 0;
                    if (service != null && !service.isCancelled()) {
                        service.cancel(true);// 取消异步任务
                    }
                    dialogDismiss();
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void onClick(View view) {
        switch(view.getId()) {
        // The on-screen back button skips the two-press confirmation and always cancels, dismisses
        // and finishes.
        case R.id.com$backButton:
            if (service != null && !service.isCancelled()) {
                service.cancel(true);// 取消异步任务
            }
            dialogDismiss();
            finish();
            break;
        case R.id.com$queryButton:
            // Passing null makes DslDialog finish this activity after starting the new
            // ResultActivity, so only the new result remains.
            new DslDialog().showAlterDialog(this, null);
            break;
        }
    }
}
