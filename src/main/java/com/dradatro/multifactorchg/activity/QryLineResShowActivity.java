/*
 * Shows a list of line resources handed over in the "list" extra, built on BillListBaseActivity
 * with QryLineResShowAdapter as its adapter. The sort and search buttons are hidden, and the
 * search field becomes a fixed, disabled white label. getGetDataAsyTask returns a
 * QryLineResVoAsyTask built on that list. When the task completes, both the title and the label
 * show the label text with the total count in parentheses.
 */
package com.dradatro.multifactorchg.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.multifactorchg.vo.QryLineResVo;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *    查询线路资源
 * </pre>
 * 
 */
public class QryLineResShowActivity extends BillListBaseActivity<QryLineResVo, Map<String, String>, Void> implements
        View.OnClickListener {

    // 查询到的线路信息的集合
    private List<QryLineResVo> lineResList;

    // 当前Activity
    private Activity context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dataAdapter = new QryLineResShowAdapter(this);

        lineResList = (List<QryLineResVo>) context.getIntent().getExtras().getSerializable("list");

        // 隐藏排序、搜索按钮
        findViewById(R.id.comBillBar$btn_sort).setVisibility(View.GONE);
        findViewById(R.id.comBillBar$btn_search).setVisibility(View.GONE);
        // 禁用搜索栏
        this.searchValue.setBackgroundColor(Color.TRANSPARENT);
        // The field is disabled and not clickable, so it only displays the count text set on
        // completion.
        this.searchValue.setEnabled(false);
        this.searchValue.setClickable(false);
        this.searchValue.setTextColor(Color.WHITE);
        this.searchValue.setText(this.context.getString(R.string.factorChg_qryLineRes_infree));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected BillListBaseAsyTask<QryLineResVo, Map<String, String>, Void> getGetDataAsyTask() {
        return new QryLineResVoAsyTask(this, lineResList) {
            @Override
            public void onComplete(Page<QryLineResVo> result) {
                // 查询到的总条数
                int totalCount = result == null ? 0 : result.getTotalCount();
                // 填充列表标题
                context.setModuleTitle((new StringBuilder()).append(context.getString(R.string.factorChg_qryLineRes_infree)).append("(")
                        .append(totalCount).append(")").toString(), false);

                // 在搜索栏显示条数
                QryLineResShowActivity.this.searchValue.setText((new StringBuilder()).append(context.getString(R.string.factorChg_qryLineRes_infree)).append("(")
                        .append(totalCount).append(")").toString());
                QryLineResShowActivity.this.searchValue.setTextColor(Color.WHITE);
            }
        };

    }

    /**
     * search and sort do nothing here, and their buttons are hidden in onCreate.
     */
    @Override
    protected void search() {

    }

    @Override
    protected void sort() {

    }

}
