/*
 * Lists arrears bills on top of BillListBaseActivity, using its inherited adapter, title, buttons,
 * asyTaskParams, dialogView and getBillData. onCreate installs the adapter and sets which toolbar
 * buttons show. getGetDataAsyTask supplies the loading task, whose onComplete puts the total count
 * in the title. search opens a query form, and onCreateDialog builds a sort-choice dialog. Both
 * replace asyTaskParams with a single fresh map and then call getBillData, so a new query drops
 * the previous sort key and a new sort drops the previous filters.
 */
package com.dradatro.bill.arrears.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.arrears.service.ArrearsBillListAsyTask;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class ArrearsBillListActivity extends BillListBaseActivity< ArrearsBillInfoVO, Map< String, String >, Void > {

    @Override
    protected void onCreate( Bundle bundle ) {
        super.onCreate( bundle );

        dataAdapter = new ArrearsBillListAdapter( this, currTextView );

        // The title starts as the plain resource text until a load completes.
        keyWord.setText( R.string.bill_arrears_title );
        searchButton.setVisibility( View.VISIBLE );
        // Only the search and refresh buttons are shown; the sort button is hidden.
        sortButton.setVisibility( View.GONE );
        refreshBtn.setVisibility( View.VISIBLE );

    }

    @Override
    public void onItemClick( AdapterView< ? > parent, View view, int position, long id ) {}

    @Override
    protected BillListBaseAsyTask< ArrearsBillInfoVO, Map< String, String >, Void > getGetDataAsyTask() {
        // A new anonymous task is built on each call.
        return new ArrearsBillListAsyTask( ArrearsBillListActivity.this ) {
            @Override
            public void onComplete( Page< ArrearsBillInfoVO > result ) {
                // With a null result or zero bills, the title shows its resource text. For
                // example, 12 bills gives "欠费缴费工单(12)".
                if ( result != null && result.getTotalCount() > 0 ) {
                    keyWord.setText( "欠费缴费工单(" + result.getTotalCount() + ")" );
                } else {
                    keyWord.setText( R.string.bill_arrears_title );
                }
            }
        };
    }

    @Override
    protected void sort() {
        // Id 9 is the only id onCreateDialog handles; Activity.showDialog builds the dialog
        // through onCreateDialog on first use and reuses that same dialog on later calls.
        showDialog( 9 );
    }

    @Override
    protected void search() {

        CustomDialog formDialog = new CustomDialog( this, R.layout.bill_arrrears_query );
        formDialog.setTitle( this.getString( R.string.query ) );
        // The form's view is stored in the inherited dialogView field.
        dialogView = formDialog.getView();
        final EditText mainSnET = (EditText) dialogView.findViewById( R.id.bill_arrears_mainSn$value );
        final EditText clogCodeET = (EditText) dialogView.findViewById( R.id.bill_arrears_clogCode$value );
        final EditText custNameET = (EditText) dialogView.findViewById( R.id.bill_arrears_userName$value );
        final EditText accountET = (EditText) dialogView.findViewById( R.id.bill_arrears_bandAccounts$value );
        final EditText orderIdET = (EditText) dialogView.findViewById( R.id.bill_arrears_CRMOrderId$value );

        final Spinner processFlagSpinner = (Spinner) dialogView.findViewById( R.id.bill_arrears_processFlag$value );
        // Each spinner is filled from a string array through a SpinnerCreater whose instance is
        // not kept.
        new SpinnerCreater< String >( ArrearsBillListActivity.this, processFlagSpinner, getResources().getStringArray( R.array.bill_arrears_processFlag ) );
        final Spinner chagreWaySpinner = (Spinner) dialogView.findViewById( R.id.bill_arrears_chagreWay$value );
        new SpinnerCreater< String >( ArrearsBillListActivity.this, chagreWaySpinner, getResources().getStringArray( R.array.bill_arrears_chargeway ) );
        final Spinner failureTimeSpinner = (Spinner) dialogView.findViewById( R.id.bill_arrears_failureTime$value );
        new SpinnerCreater< String >( ArrearsBillListActivity.this, failureTimeSpinner, getResources().getStringArray( R.array.bill_arrears_failureTime ) );
        final Spinner effectiveTimeSpinner = (Spinner) dialogView.findViewById( R.id.bill_arrears_effectiveTime$value );
        // The effective-time spinner reuses the failure-time array, so both offer the same labels
        // and map them the same way below.
        new SpinnerCreater< String >( ArrearsBillListActivity.this, effectiveTimeSpinner, getResources().getStringArray( R.array.bill_arrears_failureTime ) );
        final Spinner assetStatusSpinner = (Spinner) dialogView.findViewById( R.id.bill_arrears_assetStatus$value );
        new SpinnerCreater< String >( ArrearsBillListActivity.this, assetStatusSpinner, getResources().getStringArray( R.array.bill_arrears_assetStatus ) );

        formDialog.setPositiveButton( getString( R.string.query ), new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                String processflagSelected = processFlagSpinner.getSelectedItem().toString();
                // Each selected label is mapped to a request code; a label matching no branch
                // leaves the value as an empty string. For example, "待派" gives "DISPATCH".
                String processflag = "";
                
                if ( "待接".equals( processflagSelected ) ) {
                    processflag = "ACCEPT";
                } else if ( "待派".equals( processflagSelected ) ) {
                    processflag = "DISPATCH";
                } else if ( "待回".equals( processflagSelected ) ) {
                    processflag = "REVERT";
                }
                
                String chagreWaySelected = chagreWaySpinner.getSelectedItem().toString();
                String chagreWay = "";
                
                if ( "预付费".equals( chagreWaySelected ) ) {
                    // The charge way sends the selected label text itself rather than a code.
                    chagreWay = "预付费";
                } else if ( "后付费".equals( chagreWaySelected ) ) {
                    chagreWay = "后付费";
                }
                
                String failureTimeSelected = failureTimeSpinner.getSelectedItem().toString();
                String failureTime = "";
                // Failure and effective time become day counts: "次日" gives "1" and "后5天" gives
                // "5".
                if ( "次日".equals( failureTimeSelected ) ) {
                    failureTime = "1";
                } else if ( "后5天".equals( failureTimeSelected ) ) {
                    failureTime = "5";
                }
                
                String effectiveTimeSelected = effectiveTimeSpinner.getSelectedItem().toString();
                String effectiveTime = "";
                if ( "次日".equals( effectiveTimeSelected ) ) {
                    effectiveTime = "1";
                } else if ( "后5天".equals( effectiveTimeSelected ) ) {
                    effectiveTime = "5";
                }
                
                String assetStatusSelected = assetStatusSpinner.getSelectedItem().toString();
                String assetStatus = "";
                
                if ( "主动停机".equals( assetStatusSelected ) ) {
                    assetStatus = "INITIATIVE";
                } else if ( "正常".equals( assetStatusSelected ) ) {
                    assetStatus = "NORMAL";
                } else if ( "欠费双向停机".equals( assetStatusSelected ) ) {
                    assetStatus = "ARREAR";
                }
                
                // asyTaskParams is typed in the base class, so the raw HashMap array is cast to
                // Map[] to fill its single map with ten keys; text fields are sent as typed, an
                // empty string when left blank.
                asyTaskParams = new HashMap[1];
                ( (Map[]) asyTaskParams )[0] = new HashMap< String, String >();
                ( (Map[]) asyTaskParams )[0].put( "MAINSN", mainSnET.getText().toString() );
                ( (Map[]) asyTaskParams )[0].put( "CLOGCODE", clogCodeET.getText().toString() );
                ( (Map[]) asyTaskParams )[0].put( "CUSTNAME", custNameET.getText().toString() );
                ( (Map[]) asyTaskParams )[0].put( "ORDERID", orderIdET.getText().toString() );
                ( (Map[]) asyTaskParams )[0].put( "ACCOUNT", accountET.getText().toString() );
                ( (Map[]) asyTaskParams )[0].put( "PROCESSFLAG", processflag );
                ( (Map[]) asyTaskParams )[0].put( "CHARGEWAY", chagreWay );
                ( (Map[]) asyTaskParams )[0].put( "FAILURETIME", failureTime );
                ( (Map[]) asyTaskParams )[0].put( "EFFECTIVETIME", effectiveTime );
                ( (Map[]) asyTaskParams )[0].put( "ASSETSTATUS", assetStatus );
                
                // The list reloads with these filters and no OrderKey.
                getBillData();
            }
        } );

        formDialog.show();

    }

    @Override
    protected Dialog onCreateDialog( int id ) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder( this );

        // The title is set before the switch, but only id 9 gets a dialog; any other id returns
        // null.
        builder.setTitle( "选择排序方式" );

        switch (id) {
            case 9:
                builder.setSingleChoiceItems( R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int which ) {
                        // which indexes the same array that supplies the choices, so the toast
                        // shows the label the user picked.
                        String open_bill_sort_items = getResources().getStringArray( R.array.bill_sort_items )[which];
                        asyTaskParams = new HashMap[1];
                        ( (Map[]) asyTaskParams )[0] = new HashMap< String, String >();

                        // Indexes 0, 1 and 2 map to the three order keys; any other index leaves
                        // the map empty.
                        if ( 0 == which ) {
                            ( (Map[]) asyTaskParams )[0].put( "OrderKey", "firstrecepttime" );
                        } else if ( 1 == which ) {
                            ( (Map[]) asyTaskParams )[0].put( "OrderKey", "reqRevertTime" );
                        } else if ( 2 == which ) {
                            ( (Map[]) asyTaskParams )[0].put( "OrderKey", "processFlag" );
                        }
                        getBillData();
                        Toast.makeText( ArrearsBillListActivity.this, open_bill_sort_items, Toast.LENGTH_SHORT ).show();
                        // The dialog closes only after the reload has been started and the toast
                        // shown.
                        dialog.dismiss();
                    }
                } );
                dialog = builder.create();
                // The background is applied to the window after create, since the window comes
                // from the built dialog.
                dialog.getWindow().setBackgroundDrawableResource( R.drawable.sys_background );
                break;
        default:
            break;
        }
        return dialog;
    }
}
