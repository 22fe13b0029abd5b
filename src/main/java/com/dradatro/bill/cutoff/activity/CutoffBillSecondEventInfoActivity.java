/*
 * Shows a table of cutover event rows for one cable code and, on refresh, swaps it for a table of
 * alarm rows fetched from "cutoffBill_queryAlarm". onCreate reads the events, the header string
 * and the ids from the intent, keeps only the events whose ';'-separated values include cableCode,
 * and calls showEventInfo. showEventInfo and showEventAlarmInfo each clear the TableLayout, build
 * a header row from a ';'-separated list of field names, and then add one row per item. Both share
 * three fields: idx, the column drawn as an underlined link to CommonUtils.showGisLineInfo;
 * title1, the dialog title; and color_value. Long cells are cut short, and touching one opens
 * showText with the full value.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.cutoff.service.GetQueryCutoverEventAlarmInfoParser;
import com.dradatro.bill.cutoff.vo.CutoffAlarmInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffBillEventInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CutoffBillSecondEventInfoActivity extends BaseActivity implements OnClickListener {
    /**
     * Short aliases for the match-parent and wrap-content sizes; they are used for both the
     * TableRow and the TableLayout layout params.
     */
    public static final int FP = TableRow.LayoutParams.MATCH_PARENT;
    public static final int WC = TableRow.LayoutParams.WRAP_CONTENT;
    private TableLayout cutoffEventTL;

    /**
     * Holds the first header name of the last table built, and every detail dialog uses it as its
     * title, whichever column was touched.
     */
    private String title1 = "";
    /**
     * Position of the "光路编码" (optical path code) column. The click listeners read this field when
     * clicked rather than capturing its value at build time.
     */
    private int idx = -1;
    /**
     * Value text colour; a successful alarm query switches it to view_tip_value, and it stays that
     * way for any later rebuild.
     */
    private int color_value;
    private int color_title;
    /**
     * These four come from the intent in onCreate and are sent back with the alarm query;
     * cableCode also filters the event rows.
     */
    private String cutOverObjTypeCode = "";
    private String cutoverId = "";
    private String gjId = "";
    private String cableCode = "";

    @Override
    protected void onCreate( Bundle instanceState ) {

        super.onCreate( instanceState );
        this.setContentView( R.layout.bill_cutoff_eventinfo_second );
        this.setModuleTitle( R.string.bill_cutoffEvent, false );
        color_value = getResources().getColor( R.color.view_value );
        color_title = getResources().getColor( R.color.view_title );
        cutoffEventTL = (TableLayout) findViewById( R.id.bill_cutoff_eventinfo_container );

        @SuppressWarnings( "unchecked" )
        List<CutoffBillEventInfoVO> cutoffBillEventInfoVOList = (List<CutoffBillEventInfoVO>) getIntent().getBundleExtra( "bundle" ).getSerializable( "cutoffBillEventInfoVOList" );
        String cutoverObjField = getIntent().getStringExtra( "cutoverObjField" );
        cutOverObjTypeCode = getIntent().getStringExtra( "cutOverObjTypeCode" );
        cutoverId = getIntent().getStringExtra( "cutoverId" );
        gjId = getIntent().getStringExtra( "gjId" );
        cableCode = getIntent().getStringExtra( "cableCode" );

        List<CutoffBillEventInfoVO> tempList = new ArrayList<CutoffBillEventInfoVO>();

        // Worked example: with cableCode "GL-01", a row whose value is "A;gl-01;B" splits into
        // three parts, and "gl-01" matches when case is ignored, so the row is kept. A row with an
        // empty value is dropped. A null cableCode throws at the equalsIgnoreCase call as soon as
        // a row is non-empty.
        for ( int i = 0; i < cutoffBillEventInfoVOList.size(); i++ ) {
            // isContain is a field reused as the match flag, so it is cleared before each row is
            // checked.
            isContain = false;
            String fieldObjValue = cutoffBillEventInfoVOList.get( i ).getFieldObjValue();
            if ( !TextUtils.isEmpty( fieldObjValue ) ) {
                String[] values = fieldObjValue.split( ";" );
                for ( int j = 0; j < values.length; j++ ) {
                    if ( cableCode.equalsIgnoreCase( values[j] ) ) {
                        isContain = true;
                    }
                }
                if ( isContain ) {
                    tempList.add( cutoffBillEventInfoVOList.get( i ) );
                }
            }
        }
        // The kept rows keep their original order.
        showEventInfo( cutoverObjField, tempList );

        Button backBtn = (Button) this.findViewById( R.id.sys$btn_return );
        backBtn.setOnClickListener( this );

        Button refreshBtn = (Button) this.findViewById( R.id.sys_refresh );
        refreshBtn.setOnClickListener( this );

    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.sys$btn_return:
                this.finish();
                break;

            case R.id.sys_refresh:
                // Each tap starts a new query, and the table is replaced only when the query
                // succeeds and returns data.
                new QueryCutoverEventAlarm( this ).execute();
                break;
            default:

                break;
        }

    }

    private boolean isContain = false;

    public void showEventInfo( String cutoverObjField,  List<CutoffBillEventInfoVO> cutoffBillEventInfoVOList ) {
        // Clears every previous row, the header included, so repeated calls never stack tables.
        int index = cutoffEventTL.getChildCount();
        for ( int i = index; i >= 0; i-- ) {
            cutoffEventTL.removeView( cutoffEventTL.getChildAt( i ) );
        }
        // The names are split only when the string contains ';'. A single name such as "光缆编码"
        // therefore gives no header cells and leaves glbmIdx at -1.
        String[] infosTitle = new String[] {};
        if ( cutoverObjField.contains( ";" ) ) {
            infosTitle = cutoverObjField.split( ";" );
        }

        // Marks the "光缆编码" (cable code) column, which is left out of the header and of every data
        // row.
        int glbmIdx = -1;
        TableRow tb_title = new TableRow( this );
        for ( int i = 0; i < infosTitle.length; i++ ) {
            TextView tv_title = new TextView( this );
            // title1 is recorded even when the first column is the one left out.
            if ( i == 0 ) {
                title1 = infosTitle[0];
            }
            if ( "光路编码".equals( infosTitle[i] ) ) {
                // idx is not reset in this method, so if no header matches, it keeps its earlier
                // value, which is -1 on the first build.
                idx = i;
            }
            if ( "光缆编码".equals( infosTitle[i] ) ) {
                glbmIdx = i;
                continue;
            }
            tv_title.setText( infosTitle[i] );
            tv_title.setGravity( Gravity.CENTER );
            // Widths follow raw positions, skipped column included: positions 0 and 1 get 5 ems
            // and the rest get 3, matching the data cells.
            if ( i <= 1 ) {
                tv_title.setEms( 5 );
            } else {
                tv_title.setEms( 3 );
            }
            tv_title.setTextColor( color_title );
            tv_title.setBackgroundDrawable( getResources().getDrawable( R.drawable.shappe ) );
            tb_title.addView( tv_title, new TableRow.LayoutParams( WC, FP ) );
        }
        cutoffEventTL.addView( tb_title, new TableLayout.LayoutParams( FP, WC ) );

        for ( int i = 0; i < cutoffBillEventInfoVOList.size(); i++ ) {
            TableRow tb = new TableRow( this );
            // Cells line up with the header by position j. String.split drops trailing empty
            // parts, so "a;b;;" yields two cells and such a row can be shorter than the header.
            final String[] values = cutoffBillEventInfoVOList.get( i ).getFieldObjValue().split( ";" );
            for ( int j = 0; j < values.length; j++ ) {
                if ( j == glbmIdx ) {
                    continue;
                }
                TextView tv_value = new TextView( this );
                // The path-code cell shows its full value, underlined, and tapping it opens the
                // GIS line view unless the value is empty.
                if ( j == idx ) {
                    tv_value.setText( values[idx] );
                    Paint paint = tv_value.getPaint();
                    paint.setFlags( Paint.UNDERLINE_TEXT_FLAG );
                    tv_value.setOnClickListener( new OnClickListener() {

                        @Override
                        public void onClick( View view ) {
                            // Reads idx at click time, so it relies on idx being unchanged since
                            // this table was built.
                            if ( TextUtils.isEmpty( values[CutoffBillSecondEventInfoActivity.this.idx] ) ) {
                                return;
                            }
                            CommonUtils.showGisLineInfo( values[CutoffBillSecondEventInfoActivity.this.idx], CutoffBillSecondEventInfoActivity.this );
                        }
                    } );
                } else {
                    final String value1 = values[j];
                    // Values longer than 9 characters show their first 8 plus "...": "ABCDEFGHIJ"
                    // (10 chars) becomes "ABCDEFGH...". A 9-character value is shown whole.
                    if ( value1.length() > 9 ) {
                        String temp = value1.substring( 0, 8 ) + "...";
                        tv_value.setText( temp );
                        tv_value.setOnTouchListener( new OnTouchListener() {
                            @Override
                            public boolean onTouch( View v, MotionEvent event ) {
                                // The dialog opens on ACTION_DOWN, and returning false leaves the
                                // touch unconsumed.
                                if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                                    showText( value1, CutoffBillSecondEventInfoActivity.this.title1 );
                                }
                                return false;
                            }
                        } );

                    } else {
                        tv_value.setText( value1 );
                    }

                }
                tv_value.setTextColor( color_value );
                if ( j <= 1 ) {
                    tv_value.setEms( 5 );
                } else {
                    tv_value.setEms( 3 );
                }
                tv_value.setGravity( Gravity.CENTER );
                tv_value.setBackgroundDrawable( getResources().getDrawable( R.drawable.shappe ) );
                tb.addView( tv_value, new TableRow.LayoutParams( WC, FP ) );
            }
            cutoffEventTL.addView( tb, new TableLayout.LayoutParams( FP, WC ) );
        }
    }

    /**
     * Works like showEventInfo but fills rows from getOproad, hides the "描述" (description) column
     * instead of the cable code, and gives every cell 4 ems.
     */
    public void showEventAlarmInfo( String alarmField, List<CutoffAlarmInfoVO> listForFourth ) {

        int index = cutoffEventTL.getChildCount();
        for ( int i = index; i >= 0; i-- ) {
            cutoffEventTL.removeView( cutoffEventTL.getChildAt( i ) );
        }
        String[] infosTitle = new String[] {};
        if ( alarmField.contains( ";" ) ) {
            infosTitle = alarmField.split( ";" );
        }

        // Reset here so that a path-code column left over from the event table is not linked when
        // the alarm header has none.
        idx = -1;
        int remarkIdx = -1;
        TableRow tb_title = new TableRow( this );
        for ( int i = 0; i < infosTitle.length; i++ ) {
            TextView tv_title = new TextView( this );
            // The text is set before the skip check, but the description header view is never
            // added to the row.
            tv_title.setText( infosTitle[i] );
            if ( i == 0 ) {
                title1 = infosTitle[0];
            }
            if ( "光路编码".equals( infosTitle[i] ) ) {
                idx = i;
            }
            if ( "描述".equals( infosTitle[i] ) ) {
                remarkIdx = i;
                continue;
            }
            tv_title.setGravity( Gravity.CENTER );
            tv_title.setEms( 4 );
            tv_title.setTextColor( color_title );
            tv_title.setBackgroundDrawable( getResources().getDrawable( R.drawable.shappe ) );
            tb_title.addView( tv_title, new TableRow.LayoutParams( WC, FP ) );
        }
        cutoffEventTL.addView( tb_title, new TableLayout.LayoutParams( FP, WC ) );

        for ( int i = 0; i < listForFourth.size(); i++ ) {
            TableRow tb = new TableRow( this );
            // Each alarm's getOproad string holds the whole row, with ';' as separator.
            final String[] values = listForFourth.get( i ).getOproad().split( ";" );
            for ( int j = 0; j < values.length; j++ ) {
                if ( j == remarkIdx ) {
                    continue;
                }
                TextView tv_value = new TextView( this );
                if ( j == idx ) {
                    tv_value.setText( values[idx] );
                    Paint paint = tv_value.getPaint();
                    paint.setFlags( Paint.UNDERLINE_TEXT_FLAG );
                    tv_value.setOnClickListener( new OnClickListener() {

                        @Override
                        public void onClick( View view ) {
                            if ( TextUtils.isEmpty( values[CutoffBillSecondEventInfoActivity.this.idx] ) ) {
                                return;
                            }
                            CommonUtils.showGisLineInfo( values[CutoffBillSecondEventInfoActivity.this.idx], CutoffBillSecondEventInfoActivity.this );
                        }
                    } );
                } else {
                    final String value1 = values[j];
                    if ( value1.length() > 9 ) {
                        String temp = value1.substring( 0, 8 ) + "...";
                        tv_value.setText( temp );
                        tv_value.setOnTouchListener( new OnTouchListener() {
                            @Override
                            public boolean onTouch( View v, MotionEvent event ) {
                                if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                                    showText( value1, CutoffBillSecondEventInfoActivity.this.title1 );
                                }
                                return false;
                            }
                        } );

                    } else {
                        tv_value.setText( value1 );
                    }

                }

                tv_value.setTextColor( color_value );
                tv_value.setEms( 4 );
                tv_value.setGravity( Gravity.CENTER );
                tv_value.setBackgroundDrawable( getResources().getDrawable( R.drawable.shappe ) );
                tb.addView( tv_value, new TableRow.LayoutParams( WC, FP ) );
            }
            cutoffEventTL.addView( tb, new TableLayout.LayoutParams( FP, WC ) );
        }
    }

    protected void showText( String value, String title ) {
        // The value is shown in a non-focusable EditText so the full text can be read but not
        // edited.
        EditText text = new EditText( this );
        text.setText( value );
        text.setFocusable( false );
        text.setTextColor( color_value );
        CustomDialog confirmDialog = new CustomDialog( this, text );
        confirmDialog.setTitle( title );
        // The dialog is always titled with title1 and given a description height of 180.
        confirmDialog.setDescHeight( 180 );
        confirmDialog.setPositiveButton( "确定", new OnClickListener() {
            @Override
            public void onClick( View v ) {

            }
        } );
        confirmDialog.show();

    }

    // 查询割接光路告警信息
    private class QueryCutoverEventAlarm extends CommonBaseAsyTask {

        public QueryCutoverEventAlarm( Activity activity ) {
            super();
            this.activity = activity;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            // Success requires status "0", a non-empty alarmField and at least one alarm;
            // otherwise an empty-result warning appears and the event table stays on screen.
            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {

                String alarmField = (String) resultResponse.getHashMap().get( "alarmField" );
                @SuppressWarnings( "unchecked" )
                List<CutoffAlarmInfoVO> cutoffAlarmInfoVOList = (List<CutoffAlarmInfoVO>) resultResponse.getHashMap().get( "cutoffAlarmInfoVOList" );
                if ( cutoffAlarmInfoVOList != null && cutoffAlarmInfoVOList.size() > 0 && !TextUtils.isEmpty( alarmField ) ) {
                    // Set before the table is drawn so that the alarm cells take the tip colour.
                    color_value = getResources().getColor( R.color.view_tip_value );
                    showEventAlarmInfo( alarmField, cutoffAlarmInfoVOList );

                } else {
                    DialogUtil.displayWarning( CutoffBillSecondEventInfoActivity.this, "系统提示", "查询告警信息为空!", false, null );
                }

            } else {
                // The server's message is preferred, with a fixed failure text used when it is
                // empty.
                String message = (String) resultResponse.getHashMap().get( "message" );
                if ( TextUtils.isEmpty( message ) )
                    message = "查询告警信息失败!";
                DialogUtil.displayWarning( CutoffBillSecondEventInfoActivity.this, "系统提示", message, false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            TemplateData templateData = new TemplateData();
            // Sends the ids taken from the intent, with cableCode as CIRCUITNO.
            templateData.putString( "CUTOVERID", cutoverId );
            templateData.putString( "GJID", gjId );
            templateData.putString( "CUTOVEROBJTYPE", cutOverObjTypeCode );
            templateData.putString( "CIRCUITNO", cableCode );

            // showView reads the keys "status", "alarmField", "cutoffAlarmInfoVOList" and
            // "message" from the map this call returns.
            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.userId, new GetQueryCutoverEventAlarmInfoParser() ).invoke( "cutoffBill_queryAlarm" );
            return response;
        }
    }
}
