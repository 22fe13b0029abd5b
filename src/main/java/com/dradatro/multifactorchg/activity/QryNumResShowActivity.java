/*
 * Displays a read-only list of QryNumResVo that arrives in the launching intent's "list" extra,
 * using the shared bill-list screen. onCreate creates the adapter and reads the list, then hides
 * the sort and search buttons and turns the search field into a white, non-editable label.
 * getGetDataAsyTask passes the stored list to QryNumResVoAsyTask. When that task completes, the
 * title and the label show the row count.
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
import com.dradatro.multifactorchg.vo.QryNumResVo;

import java.util.List;
import java.util.Map;

public class QryNumResShowActivity extends BillListBaseActivity<QryNumResVo, Map<String, String>, Void> implements
        View.OnClickListener {

    /**
     * Typed as Activity, so the task callback below casts it back to reach searchValue.
     */
    private Activity       context = this;
    private List<QryNumResVo> lineResList;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        dataAdapter = new QryNumResShowAdapter(this);
        // The intent must carry extras with a serializable "list"; the cast is unchecked. The task
        // built in getGetDataAsyTask receives whatever this field holds at that time.
        lineResList = (List<QryNumResVo>) context.getIntent().getExtras().getSerializable("list");
        
        this.findViewById(R.id.comBillBar$btn_sort).setVisibility(View.GONE);
        this.findViewById(R.id.comBillBar$btn_search).setVisibility(View.GONE);
        searchValue.setBackgroundColor(Color.TRANSPARENT);
        searchValue.setEnabled(false);
        searchValue.setClickable(false);
        searchValue.setTextColor(Color.WHITE);
        searchValue.setText(context.getString(R.string.factorChg_qryNumRes_infree));
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        
    }

    @Override
    protected BillListBaseAsyTask<QryNumResVo, Map<String, String>, Void> getGetDataAsyTask() {
        return new QryNumResVoAsyTask(this, lineResList) {
            @Override
            public void onComplete(Page<QryNumResVo> result) {
                int totalCnt = 0;
                // A null result counts as zero rows. The text then ends in "(0)", while a page
                // holding 3 rows gives "(3)".
                if (result == null) {
                    totalCnt = 0;
                } else {
                    totalCnt = result.getTotalCount();
                }
                // The module title and the label get the same text: the string resource followed
                // by the count in brackets.
                context.setModuleTitle(context.getString(R.string.factorChg_qryNumRes_infree) +"("+totalCnt+")", false);
                ((QryNumResShowActivity) context).searchValue.setText(context.getString(R.string.factorChg_qryNumRes_infree) 
                         + "(" + totalCnt + ")");
                ((QryNumResShowActivity) context).searchValue.setTextColor(Color.WHITE);
            }
        };
    }

    @Override
    protected void sort() {
    }

    @Override
    protected void search() {
    }

}
