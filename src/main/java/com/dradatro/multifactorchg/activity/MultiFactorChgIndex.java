/*
 * Runs the multi-factor change query screen, where the user picks a local network, enters a
 * business number, and picks a product type and a change type. The query button checks these four
 * inputs in that order and stops at the first missing one with a warning dialog. When all four are
 * present, they go into the Session and a QryRouteByProductNoAsyncTask is started with a
 * synchronized map as its result channel. A separate thread then waits on that map for an
 * "isfinish" flag, and only a value of "yes" opens QryRoutesShowActivity with the routes and
 * status taken from the map. The spinner listeners keep the selection fields current, and the
 * title-bar buttons either finish the screen or open Index.
 */
package com.dradatro.multifactorchg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.service.QryRouteByProductNoAsyncTask;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * 多要素变更
 * </pre>
 * 
 */
public class MultiFactorChgIndex extends BaseActivity implements View.OnClickListener {

    private EditText businessCodeEt;
    private Spinner areaCodeSp, productTypeSp, changeTypeSp;
    private Button queryBtn;
    /**
     * Current query inputs. businessCode is read from the text field on each query click. The
     * other three are written only by the spinner selection listeners, so they stay null until a
     * selection is reported.
     */
    private String businessCode;
    private String areaCode, productType, changeType;
    @SuppressWarnings("unused")
    private TemplateData templateData;
    /**
     * Maps change-type display text to its code and is kept as a field. The product-type map, by
     * contrast, is a final local inside setListener.
     */
    private Map<String, String> changeTypeMap = null;

    private Button backBtn = null;
    private Button homeBtn = null;
    private TextView title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 标题样式 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Comes after requestWindowFeature because Android rejects feature requests once content
        // is set. getUIComponent then needs the inflated layout, and setListener needs the views
        // it found.
        setContentView(R.layout.multifactorchg_main);
        getUIComponent();
        setListener();
    }

    private void getUIComponent() {
        areaCodeSp = (Spinner) findViewById(R.id.multifactorchg_main_areaCode);
        businessCodeEt = (EditText) findViewById(R.id.multifactorchg_main_productNo);
        productTypeSp = (Spinner) findViewById(R.id.multifactorchg_main_prodType);
        changeTypeSp = (Spinner) findViewById(R.id.multifactorchg_main_changeType);
        queryBtn = (Button) findViewById(R.id.multifactorchg_main_queryBtn);
        // 返回上一级界面按钮
        backBtn = (Button) findViewById(R.id.com$backButton);
        // 返回主页面按钮
        homeBtn = (Button) findViewById(R.id.com$queryButton);
        // 头标
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("多要素变更");
        // The shared title bar's com$queryButton is relabelled here and acts as the home button;
        // onClick routes it to Index.
        homeBtn.setText("首页");
    }

    private void setListener() {
        // 调用 返回上一级界面按钮方法
        backBtn.setOnClickListener(this);
        // 调用 返回主页面按钮方法
        homeBtn.setOnClickListener(this);

        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Read at click time, so whatever the field holds now is what gets validated and
                // stored. Whitespace-only text is not empty for TextUtils.isEmpty and passes the
                // check.
                businessCode = businessCodeEt.getText().toString();
                // Only one warning is shown per click because the else-if chain stops at the first
                // empty value. For example, with no local network and an empty business number,
                // only the network prompt appears.
                if (TextUtils.isEmpty(areaCode)) {
                    DialogUtil.displayWarning(MultiFactorChgIndex.this,
                            getResources().getString(R.string.sys_message), "请选择本地网", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener itself does nothing, so a click has only
                                    // whatever effect DialogUtil gives it, and the entered values
                                    // are kept.
                                    return;
                                }
                            });

                } else if (TextUtils.isEmpty(businessCode)) {
                    DialogUtil.displayWarning(MultiFactorChgIndex.this,
                            getResources().getString(R.string.sys_message), "业务号不能为空！", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    return;
                                }
                            });

                } else if (TextUtils.isEmpty(productType)) {
                    DialogUtil.displayWarning(MultiFactorChgIndex.this,
                            getResources().getString(R.string.sys_message), "请选择产品类型编码！", false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    return;
                                }
                            });

                } else if (TextUtils.isEmpty(changeType)) {
                    DialogUtil.displayWarning(MultiFactorChgIndex.this,
                            getResources().getString(R.string.sys_message), "请选择变更类型", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    return;
                                }
                            });

                } else {
                    /** session */
                    Session.getSession().setAttribute("areaCode", areaCode);
                    // Stored before the task is started, so the criteria are already in the
                    // Session while it runs. At this point the business number goes under
                    // "productNo".
                    Session.getSession().setAttribute("productNo", businessCode);
                    Session.getSession().setAttribute("productType", productType);
                    Session.getSession().setAttribute("changeType", changeType);

                    // Shared between the async task and the waiting thread. The thread reads
                    // "isfinish", "routes" and "status" from it; put and get hold its lock, so the
                    // thread sees what the task wrote.
                    final HashMap<String, Object> resultMap = new HashMap<String, Object>() {
                        @Override
                        public synchronized Object put(String key, Object value) {
                            return super.put(key, value);
                        }

                        @Override
                        public synchronized Object get(Object key) {
                            return super.get(key);
                        }
                    };
                    final QryRouteByProductNoAsyncTask qryRoutesAsyncTask = new QryRouteByProductNoAsyncTask(
                            MultiFactorChgIndex.this, resultMap);
                    qryRoutesAsyncTask.execute();

                    // The wait runs off the UI thread, so the spinning loop below does not block
                    // the screen while the task works.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // 等待查询任务写入结束标志
                            while (StringHelper.isEmpty((String) resultMap.get("isfinish")))
                                Thread.yield();

                            // Reached once "isfinish" holds any non-empty string; the loop above
                            // spins with Thread.yield until then. Any value other than "yes" (case
                            // ignored), for example "no", ends the thread without opening the next
                            // screen.
                            if ("yes".equalsIgnoreCase((String) resultMap.get("isfinish"))) {

                                Intent intent = new Intent(MultiFactorChgIndex.this, QryRoutesShowActivity.class);
                                Bundle bundle = new Bundle();
                                // The "routes" entry must be an ArrayList or null, otherwise this
                                // cast throws. The status is passed under "flag" for
                                // QryRoutesShowActivity.
                                bundle.putSerializable("routes", (ArrayList<?>) resultMap.get("routes"));
                                bundle.putString("flag", (String) resultMap.get("status"));

                                /** 保存查询条件 */
                                Session.getSession().setAttribute("areaCode", areaCode);
                                // Writes the same criteria again, this time also storing the
                                // business number under "businessCode". After a successful query,
                                // both this key and the earlier "productNo" hold it.
                                Session.getSession().setAttribute("businessCode", businessCode);
                                Session.getSession().setAttribute("productType", productType);
                                Session.getSession().setAttribute("changeType", changeType);

                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }).start();
                }
            }

        });

        // 初始化城市对应的区号
        final Contans contans = new Contans();
        // The spinner entries and the code lookup come from the same Contans instance, so a
        // selected index maps back to the code at that position.
        ArrayAdapter<String> adapter3 = contans.initCityCode(this);
        areaCodeSp.setAdapter(adapter3);
        areaCodeSp.setPrompt("请选择本地网");
        areaCodeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the selected position, which Contans turns into a city code.
                areaCode = contans.getCityCodeBySelectedIndex(MultiFactorChgIndex.this, arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 动态生成产品类型编码spinner
        final LinkedHashMap<String, String> productTypeMap = (LinkedHashMap<String, String>) MapUtils.array2map(
                R.array.factorChg_productType, "=");
        productTypeSp = new SpinnerCreater<String>(MultiFactorChgIndex.this, productTypeSp, productTypeMap, true)
                .onCreat();
        productTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The spinner item text is used as the key into productTypeMap, and the mapped
                // value is stored. Text missing from the map gives null, which the query check
                // then reports as an unselected product type.
                productType = productTypeMap.get((String) productTypeSp.getItemAtPosition(arg2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 动态生成变更类型spinner
        changeTypeMap = MapUtils.array2map(R.array.factorChg_changeType, "=");
        changeTypeSp = new SpinnerCreater<String>(MultiFactorChgIndex.this, changeTypeSp, changeTypeMap, true)
                .onCreat();
        changeTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Same lookup as for the product type, but using the change-type map. A null
                // result makes the query ask for a change type.
                changeType = changeTypeMap.get((String) changeTypeSp.getItemAtPosition(arg2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles only the two title-bar buttons. The query button has its own listener, and any
        // other id is ignored.
        switch (view.getId()) {
        case R.id.com$backButton:
            finish();
            break;

        case R.id.com$queryButton:
            Intent homeIntent = new Intent(this, Index.class);
            // No flags are set on the intent, and this screen is not finished here.
            startActivity(homeIntent);
            break;

        default:
            break;
        }
    }

}
