/*
 * Displays a read-only list of QryPortResVo passed in the launching intent's "list" extra, using
 * the shared bill-list screen. onCreate creates the adapter and stores the list, then hides the
 * sort and search buttons and makes the search field a white, non-editable label.
 * getGetDataAsyTask hands the list to QryPortResVoAsyTask. Its completion shows the row count in
 * both the title and the label. Row taps are handled in the adapter, not in onItemClick.
 */
package com.dradatro.multifactorchg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.system.Session;
import com.dradatro.multifactorchg.vo.QryPortResVo;
import com.dradatro.multifactorchg.vo.QryRoutesVo;

import java.util.List;
import java.util.Map;

public class QryPortResShowActivity extends BillListBaseActivity<QryPortResVo, Map<String, String>, Void> implements
        View.OnClickListener {

    /**
     * Read once from the session when the instance is built, before onCreate runs. The cast fails
     * if the "route" attribute holds another type.
     */
    private QryRoutesVo     route   = (QryRoutesVo) Session.getSession().getAttribute("route");
    /**
     * Already typed as this class, so the casts in the callback below do not narrow it further.
     */
    private QryPortResShowActivity context = this;
    private List<QryPortResVo> lineResList;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        dataAdapter = new QryPortResShowAdapter(this);
        // The intent must carry extras containing a serializable "list"; the cast is unchecked.
        // The data task receives whatever this field holds when getGetDataAsyTask is called.
        lineResList = (List<QryPortResVo>) context.getIntent().getExtras().getSerializable("list");
        
        this.findViewById(R.id.comBillBar$btn_sort).setVisibility(View.GONE);
        this.findViewById(R.id.comBillBar$btn_search).setVisibility(View.GONE);
        searchValue.setBackgroundColor(Color.TRANSPARENT);
        searchValue.setEnabled(false);
        searchValue.setClickable(false);
        searchValue.setTextColor(Color.WHITE);
        searchValue.setText(context.getString(R.string.factorChg_qryPortRes_infree));
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        
    }

    @Override
    protected BillListBaseAsyTask<QryPortResVo, Map<String, String>, Void> getGetDataAsyTask() {
        return new QryPortResVoAsyTask(this, lineResList) {
            @Override
            public void onComplete(Page<QryPortResVo> result) {
                int totalCnt = 0;
                // A null result is shown as zero, giving "(0)". A page of 5 rows shows "(5)".
                if (result == null) {
                    totalCnt = 0;
                } else {
                    totalCnt = result.getTotalCount();
                }
                // The title and the label both get the string resource plus the count in brackets.
                context.setModuleTitle(context.getString(R.string.factorChg_qryPortRes_infree) +"("+totalCnt+")", false);
                ((QryPortResShowActivity) context).searchValue.setText(context.getString(R.string.factorChg_qryPortRes_infree) 
                         + "(" + totalCnt + ")");
                ((QryPortResShowActivity) context).searchValue.setTextColor(Color.WHITE);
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
