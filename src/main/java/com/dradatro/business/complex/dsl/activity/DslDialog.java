/*
 * Prompts for a service number in a dialog and, once it is confirmed with non-empty text, opens
 * ResultActivity with that text as the faultCode extra. The dialog view is built first, and its
 * label and input fields are looked up afterwards. The click listener reads the input field only
 * at click time.
 */
package com.dradatro.business.complex.dsl.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.util.DialogUtil;

public class DslDialog implements IAlterDialog{
    
    private View searchView = null;
    
    private Activity context;
    
    TextView label=null;
    
    EditText value=null;

    public void showAlterDialog(Activity context,String tempStr) {
        this.context=context;
        searchView=AlertDialogUtils.alertTextDialog(this.context, R.layout.common_dialog_layout, "DSL线路质量实时诊断",
                "确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The value field is set from searchView right after alertTextDialog
                        // returns, before any click can be handled, so it is already assigned
                        // here.
                        String valueStr=value.getText().toString();
                        // Only an empty string is refused; input made only of spaces passes
                        // through unchanged as the faultCode.
                        if(valueStr.length()==0){
                            DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);                    
                        }else{
                            Intent intent=new Intent(context,ResultActivity.class);
                            intent.putExtra("faultCode", valueStr);
                            context.startActivity(intent);
                            dialog.dismiss();
                            // A null tempStr, which ResultActivity passes, closes the calling
                            // activity, so the new result screen replaces it instead of stacking
                            // on top of it.
                            if(tempStr==null){
                                context.finish();
                            }
                        }
                    }
                });
        label = (TextView)searchView.findViewById(R.id.common_dialog_label);
        label.setText("业务号码");
        value=(EditText)searchView.findViewById(R.id.common_dialog_value);
        
    }

    
}
