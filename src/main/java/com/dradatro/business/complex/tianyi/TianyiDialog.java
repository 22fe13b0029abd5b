/*
 * Shows an input dialog that asks for a broadband account. On confirm, an empty entry produces a
 * warning and the dialog is not dismissed. Any other entry starts ResultActivity with the "UserID"
 * extra and then dismisses the dialog. The input and label views are looked up after the dialog is
 * built, and the click handler reads the input only when it runs.
 */
package com.dradatro.business.complex.tianyi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.util.DialogUtil;

public class TianyiDialog implements IAlterDialog {

	private Activity context;
	private View searchView = null;
    private TextView value = null;
    private TextView label = null;

    @Override
    public void showAlterDialog(Activity context, String loginName) {
        this.context = context;
        searchView = AlertDialogUtils.alertTextDialog(this.context,
        		R.layout.common_dialog_layout,"天翼看家(看店)平台查询", "确定",
        		new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		String valueStr = value.getText().toString();
        		// Only an exactly empty string is rejected; input made only of spaces still starts
        		// a query.
        		if(valueStr.equals("")){
        			DialogUtil.displayWarn(TianyiDialog.this.context, "请输入宽带账号！", null);
        		}
        		else{
        			Intent intent = new Intent(TianyiDialog.this.context,ResultActivity.class);
        			intent.putExtra("UserID", valueStr);
        			TianyiDialog.this.context.startActivity(intent);
        			dialog.dismiss();
        		}
        		
        	}
        });
        // These lookups run right after the dialog is built, so the value is already assigned when
        // the confirm handler reads it.
        value = (TextView) searchView.findViewById(R.id.common_dialog_value);
        label = (TextView) searchView.findViewById(R.id.common_dialog_label);
        label.setText("宽带账号");
    }

}
