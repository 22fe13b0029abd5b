/*
 * Shows the per-file results of an upload in a sized dialog window. When every upload succeeded
 * and the approval screen is open, it also deletes the uploaded local files and the bill's local
 * xml file. onCreate reads the result bundle from the intent and then builds the list. dealList
 * turns each result map into a row keyed by file name and calls isDelPhoto for each file as it
 * goes, so deletion happens while the list is built, not when the dialog closes. The finish button
 * writes flags into the shared Session and may close the open workflow activity before this dialog
 * closes itself.
 */
package com.dradatro.common.utils;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.activity.OpenBillWorkFlowActivity;
import com.dradatro.business.bill.openbill.bo.UpFileResultAdapt;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：带多张图片上传结果提示类
 */
public class PopDialogActivity extends BaseActivity implements View.OnClickListener {
    private List<Map<String, String>> listItem;
    /**
     * Boxed flag read from the bundle; it stays null when the bundle is absent, and then
     * resultList is null too, so isDelPhoto is never reached.
     */
    Boolean isAllSuccess;
    String xmlFilePath;
    /**
     * Each element maps uploaded files to a result string; one element becomes one list row.
     */
    ArrayList<Map<File,String>> resultList;
    // 判断审批是否已打开
    boolean isOpen = false;
    String []mapKey;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_common_popdialog);

        // Must run before UIComponent, which reads resultList, xmlFilePath and the flags set here.
        getIntentData();
        UIComponent();
    }

    /**
     * @Title: getIntentData
     * @Description: 取回action的数据
     */
    private void getIntentData() {
        listItem = new ArrayList<Map<String, String>>();
        // Without this bundle every field keeps its default, resultList is null, no rows are shown
        // and nothing is deleted.
        if (getIntent().getBundleExtra("uploadResult_bl") != null) {
            this.isAllSuccess = getIntent().getBundleExtra("uploadResult_bl").getBoolean("isAllSuccess");
            this.xmlFilePath = getIntent().getBundleExtra("uploadResult_bl").getString("xmlFilePath");
            this.resultList = (ArrayList<Map<File,String>>)getIntent().getBundleExtra("uploadResult_bl").getSerializable("uploadResult");
            //判断审批是否已打开
            this.isOpen=getIntent().getBundleExtra("uploadResult_bl").getBoolean("isOpen");
        }
    }

    /**
     * @Title: UIComponent
     * @Description: 初始化界面组件及按钮事件
     */
    private void UIComponent() {
        // The window size is set before the views are looked up so the dialog opens at its final
        // size.
        setViewSize();
        Button returnBtn_title = (Button) this.findViewById(R.id.com$backButton);
        returnBtn_title.setVisibility(View.GONE);
        Button searchBtn_title = (Button) this.findViewById(R.id.com$queryButton);
        searchBtn_title.setVisibility(View.GONE);
        TextView tv_title = (TextView) this.findViewById(R.id.com$tv_title);
        tv_title.setText("系统信息");
        ListView listView= (ListView)findViewById(R.id.bill_common_popdialog$listview);
        Button cancle= (Button)findViewById(R.id.bill_common_popdialog_cancle$btn);
        cancle.setVisibility(View.GONE);
        Button finishBtn=(Button)findViewById(R.id.bill_common_popdialog_finish$btn);
        finishBtn.setOnClickListener(this);
        // A null or empty result leaves the list view without an adapter, so the dialog shows only
        // the title and the finish button.
        ArrayList<Map<String,String>> listMap=dealList(resultList);
        if(listMap!=null&&listMap.size()>0){
            listView.setAdapter(new UpFileResultAdapt(this, listMap));
        }
    }

    /**
     * Example: two result maps holding one photo each give two rows of file name to result string;
     * a null or keyless map still adds an empty row, keeping rows aligned with resultList. Returns
     * null for a null or empty input.
     */
    private ArrayList<Map<String,String>> dealList(ArrayList<Map<File,String>> resultList) {
     // 将上传结果转换为以文件名为键的列表，xmlFile 为本地保存的单据对应的xml文件
        if (resultList != null && resultList.size() > 0) {
            ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
            // Built once for all files; after its first deletion later exists checks on it are
            // false, so it is deleted at most once.
            File xmlFile = new File(xmlFilePath);
            for (int i = 0; i < resultList.size(); i++) {
                Map<String, String> strMap = new HashMap<String, String>();
                Map<File, String> filesMap = resultList.get(i);
                if (filesMap != null && filesMap.keySet().size() > 0) {
                    for (File file : filesMap.keySet()) {
                        strMap.put(file.getName(), filesMap.get(file));
                        // The name was copied into the row before this call, so a deleted photo
                        // still appears in the list.
                        isDelPhoto(file, xmlFile);
                    }
                }
                list.add(strMap);
            }
            return list;
        } else
            return null;

    }

    private void setViewSize() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        // Example: on a 1080 x 1920 screen the window becomes 1152 high (1920 x 0.6) and 950 wide
        // (1080 x 0.88, truncated by the int cast).
        p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6，根据实际情况调整
        p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88，根据实际情况调整

        getWindow().setAttributes(p); // 设置生效
    }

    /**
     * @Title: isDelPhoto
     * @Description: 判断是否删除文件本地文件
     * @param file
     * @param xmlFile
     */
    private void isDelPhoto(File file, File xmlFile) {
        // Deletes only when both flags are true; otherwise the photos and xml stay on disk.
        if (isAllSuccess && isOpen) {
            if (file.exists()) {
                file.delete();
            }
            if(xmlFile!=null&&xmlFile.exists()){
                xmlFile.delete();
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Only the finish button has this listener registered, so other ids fall through to
        // default.
        case R.id.bill_common_popdialog_finish$btn:
            finishActivity();
            break;
        default:
            break;
        }
    }
    /**
     * @Title: finishActivity
     */
    private void finishActivity() {
        // Always marks the upload as done in the session before deciding whether the workflow
        // screen must close too.
        Session.getSession().setAttribute("workedUpload", true);
        // A missing attribute counts as false, so the workflow screen stays open unless
        // workedRever was set to true; the flag is reset so the close happens once.
        if(Session.getSession().getAttribute("workedRever")!=null&&(Boolean)Session.getSession().getAttribute("workedRever")){
            Session.getSession().setAttribute("workedRever", false);
            Session.getSession().setAttribute("isWorked", true);
            // Static reference to the workflow activity; when it is null only this dialog closes.
            if(OpenBillWorkFlowActivity.object!=null) OpenBillWorkFlowActivity.object.finish();
        }
        finish();
    }
}
