/*
 * Shows one page per booking date in the inherited flipper, each with a six-column grid of time
 * slots from the passed list, and lets the user pick a booking range to return to the caller.
 * Slots whose available flag is "0" are occupied: they are painted red, and tapping one only
 * raises a warning. With a nonzero length extra, a tap chooses a fixed block of length+1 slots
 * starting at the tapped one. With a length of zero, taps build a free range held in indexSelected
 * and indexs. The slot listeners write the chosen date and begin and end ids into shared fields,
 * which the confirm button validates and returns and the clear button resets.
 */
package com.dradatro.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.monitor.vo.BookSegInfoVO;
import com.dradatro.monitor.vo.SegVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonitorBookSegActivity extends BillDetailsBaseActivity
{
    /**
     * The chosen date and begin and end slot ids are shared by every page's listeners and read by
     * the confirm button; all three start null.
     */
    private String   bookDate;
    private String   bookBegTime;
    private String   bookEndTime;
    /**
     * indexSelected keeps free-range taps in tap order, and indexs is a sorted copy of it, so
     * indexs[0] and its last element bound the range.
     */
    private List<Integer> indexSelected;
    /**
     * indexused and useds hold the indexes of occupied slots on the current page, rebuilt on each
     * free-range tap.
     */
    private List<Integer> indexused;
    private List<BookSegInfoVO> bookSegInfoVOList;
    /**
     * length is the slot count of a fixed-length booking; zero switches the slot listener to
     * free-range selection.
     */
    private int length = 0;
    private String reqBookTime = "";
    private int []indexs;
    private int []useds;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMenuCode("IDM_ANDROID_MONITOR");
        setModuleTitle(R.string.monitor_book_timeSeg_title, false);
        // All three inputs are read from the bundle stored under "b"; the cast on "length" unboxes
        // an Integer, so a missing value throws here.
        Bundle bundle = this.getIntent().getBundleExtra("b");
        bookSegInfoVOList = (List<BookSegInfoVO>) bundle.getSerializable("bookSegInfoVOList");
        length = (Integer)bundle.getSerializable("length");
        reqBookTime = (String)bundle.getSerializable("reqBookTime");
        initUI();
    }
    
    @Override
    protected void inflaterView()
    {
        LayoutInflater inflaterView = LayoutInflater.from(this);
        // A null list builds no pages.
        if (bookSegInfoVOList != null)
        {
            for (int i = 0; i < bookSegInfoVOList.size(); i++)
            {
                final BookSegInfoVO vo = bookSegInfoVOList.get(i);
                String date = vo.getBookingDate();
                final List<SegVO> segVOList = bookSegInfoVOList.get(i).getSegVOList();
                // An entry with an empty booking date gets no page at all.
                if (!TextUtils.isEmpty(date))
                {
                    // Each page replaces the shared selection list, so after the loop it holds the
                    // list made for the last page.
                    indexSelected = new ArrayList<Integer>();
                    View detailView = inflaterView.inflate(R.layout.monitor_book_timeseg, null);
                    detailView.refreshDrawableState();
                    // The page is tagged with its date; the cells inside are tagged with Integer
                    // indexes instead.
                    detailView.setTag(date);
                    detailView.setFocusable(true);
                    detailView.setFocusableInTouchMode(true);
                    final TableLayout container = (TableLayout) detailView
                        .findViewById(R.id.monitor_book_timeSeg_container_value);
                    container.removeAllViews();
                    TextView title = (TextView) detailView
                            .findViewById(R.id.monitor_bookseg_title);
                        title.setText(date);
                        ImageView titlepic = (ImageView) detailView
                                .findViewById(R.id.monitor_book_timeSeg_titlepic);
                        // With a single date, the title picture is hidden and the title is
                        // centered.
                        if(bookSegInfoVOList.size()==1){
                        	titlepic.setVisibility(View.GONE);
                        	title.setGravity(Gravity.CENTER);
                        } else {
                        	titlepic.setVisibility(View.VISIBLE);
                        }
                    TextView reqBookTimeTTV = (TextView) detailView
                    		.findViewById(R.id.monitor_book_timeSeg_reqBookTime);
                    TextView reqBookTimeTV = (TextView) detailView
                    		.findViewById(R.id.monitor_book_timeSeg_reqBookTime_value);
                    if(!TextUtils.isEmpty(reqBookTime)){
                        reqBookTimeTTV.setVisibility(View.VISIBLE);
                        reqBookTimeTV.setVisibility(View.VISIBLE);
                    	// The requested time is appended to whatever text the view already has
                    	// from its layout rather than replacing it.
                    	reqBookTimeTV.setText(reqBookTimeTV.getText()+reqBookTime);
                        reqBookTimeTV.setGravity(Gravity.CENTER);
                        reqBookTimeTV.setPadding(10, 0, 0, 0);
                    }else{
                        reqBookTimeTTV.setVisibility(View.GONE);
                        reqBookTimeTV.setVisibility(View.GONE);
                    }
                    TextView white_pic = (TextView) detailView
                            .findViewById(R.id.monitor_book_timeSeg_white_pic);
                    TextView red_pic = (TextView) detailView
                            .findViewById(R.id.monitor_book_timeSeg_red_pic);
                    TextView green_pic = (TextView) detailView
                            .findViewById(R.id.monitor_book_timeSeg_green_pic);
                    // The legend swatches use the same red and green that the grid uses for
                    // occupied and chosen cells.
                    white_pic.setBackgroundColor(Color.WHITE);
                    red_pic.setBackgroundColor(Color.RED);
                    green_pic.setBackgroundColor(Color.GREEN);
                    Button define = (Button)detailView.findViewById(R.id.monitor_book_timeSeg_define);
                    Button cancel = (Button)detailView.findViewById(R.id.monitor_book_timeSeg_cancel);
                    Button clear = (Button)detailView.findViewById(R.id.monitor_book_timeSeg_clear);
                    // The clear listener gets this page's container and slot list so it can
                    // rebuild exactly this grid.
                    clear.setOnClickListener(new ClearOnClickListener(detailView,container, segVOList, vo));
                    define.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View arg0)
                        {
                            // isEmpty treats null as empty, so confirming before any slot was
                            // tapped warns about the missing start time.
                            if(TextUtils.isEmpty(bookBegTime)){
                                DialogUtil.displayWarn(MonitorBookSegActivity.this,
                                "预约开始时间不能为空！",null);
                            } else if(TextUtils.isEmpty(bookEndTime)){
                                DialogUtil.displayWarn(MonitorBookSegActivity.this,
                                "预约结束时间不能为空！",null);
                            } else if (indexs != null && indexs.length < 2){
                            	DialogUtil.displayWarn(MonitorBookSegActivity.this,
                            	"请选择一段时间！【至少选择2个时间点】",null);
                            }else{
                            	// The intent only carries the result back through setResult; the
                            	// named activity is not started from here.
                            	Intent intent = new Intent(MonitorBookSegActivity.this,OpenBookActivity.class);
	                            Bundle bundle = new Bundle();
	                            bundle.putSerializable("bookingBegTime", bookBegTime);
	                            bundle.putSerializable("bookingDate", bookDate);
	                            bundle.putSerializable("bookEndTime", bookEndTime);
	                            intent.putExtras(bundle);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                    cancel.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            finish();
                        }
                    });
                    createTable(detailView, container, segVOList, vo);
                    flipper.addView(detailView);
                }
            }
        }
    }
    /**
     * Rebuilds a page's grid from scratch: row m holds cells m to m+5, so 12 slots give rows 0–5
     * and 6–11. Rebuilding also drops any green painting left from earlier taps.
     */
    private void createTable(View detailView,final TableLayout container,final List<SegVO> segVOList,final BookSegInfoVO vo){
        container.removeAllViews();
        container.refreshDrawableState();
        container.setStretchAllColumns(true);
        for (int m = 0; m < segVOList.size(); m+=6)
        {
            TableRow tbValue = new TableRow(this);
            tbValue.removeAllViews();
            for (int j = m; j < m+6; j++)
            {
                // 用于显示状态值
                final SegVO segvo = segVOList.get(j);
                TextView tv_value = new TextView(this);
                tv_value.refreshDrawableState();
                // findViewWithTag compares tags with equals, so listeners find this cell later by
                // passing the autoboxed int index.
                tv_value.setTag(j);
                tv_value.setMinHeight(50);
                tv_value.setGravity(Gravity.CENTER);
                tv_value.setTextColor(Color.WHITE);
                tv_value.setText(segvo.getId());
                tv_value.setBackgroundResource(R.drawable.shappe);
                // Setting a color after the drawable resource replaces that drawable, so occupied
                // cells show plain red.
                if("0".equals(segvo.getAvailable())){
                    tv_value.setOnClickListener(new ValidOnClickListener(segvo));
                    tv_value.setBackgroundColor(Color.RED);
                }else{
                    tv_value.setOnClickListener(new ValueOnClickListener(detailView,container, segvo, vo, segVOList,j));
                }
                tbValue.addView(tv_value);
            }
            container.addView(tbValue, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }
    @Override
    public List<String> getDisabledMenuItem()
    {
        // Returns a new list of the four menu codes this screen reports as disabled.
        List<String> list = new ArrayList<String>();
        list.add("IDM_ANDROID_MONITOR_REFUSEREQ");
        list.add("IDM_ANDROID_MONITOR_ADDDISP");
        list.add("IDM_ANDROID_MONITOR_CHGDISP");
        list.add("IDM_ANDROID_MONITOR_BOOK");
        return list;
    }
    /**
     * Attached to occupied cells: it warns and appends the slot's description, leaving the
     * selection untouched.
     */
    class ValidOnClickListener implements OnClickListener{
        private SegVO segvo;
        public ValidOnClickListener(SegVO segvo){
            this.segvo = segvo;
        }
       public void onClick(View arg0)
        {
            DialogUtil.displayWarn(MonitorBookSegActivity.this,
            "已占用，不可以再预约！"+segvo.getDesc(),null);
        }
    }
    /**
     * Clearing resets the chosen date, times and free-range selection, then redraws the grid.
     * indexused and useds keep their values.
     */
    class ClearOnClickListener implements OnClickListener{
    	private View detailView;
        private TableLayout container;
        private List<SegVO> segVOList;
        private BookSegInfoVO vo;
        public ClearOnClickListener(View detailView,final TableLayout container,final List<SegVO> segVOList,final BookSegInfoVO vo){
        	this.detailView = detailView;
        	this.container = container;
            this.segVOList = segVOList;
            this.vo = vo;
        }
       public void onClick(View v)
        {
            MonitorBookSegActivity.this.bookDate = "";
            MonitorBookSegActivity.this.bookBegTime = "";
            MonitorBookSegActivity.this.bookEndTime = "";
            MonitorBookSegActivity.this.indexSelected = new ArrayList<Integer>();
            MonitorBookSegActivity.this.indexs = null;
            createTable(detailView,container, segVOList, vo);
        }
    }
    /**
     * Handles taps on free cells; j is the tapped cell's index in segVOList and its tag in the
     * grid.
     */
    class ValueOnClickListener implements OnClickListener{
        private View detailView;
        private TableLayout container;
        private SegVO segvo;
        private List<SegVO> segVOList;
        private BookSegInfoVO vo;
        private int j;
        public ValueOnClickListener(View detailView, final TableLayout container,
                final SegVO segvo,final BookSegInfoVO vo,final List<SegVO> segVOList,final int j){
        	this.detailView = detailView;
        	this.container = container;
            this.segvo = segvo;
            this.segVOList = segVOList;
            this.vo = vo;
            this.j = j;
        }
        /**
         * 记录选中的下标，并按升序排序到indexs中
         * @param j
         */
        private void sort(int j){
            // Example: taps on 7 then 3 give indexSelected [7, 3] and indexs [3, 7].
            MonitorBookSegActivity.this.indexSelected.add(j);
            MonitorBookSegActivity.this.indexs = new int[MonitorBookSegActivity.this.indexSelected.size()];
            for(int i = 0;i<MonitorBookSegActivity.this.indexSelected.size();i++){
                MonitorBookSegActivity.this.indexs[i] = MonitorBookSegActivity.this.indexSelected.get(i);
            }
            Arrays.sort(MonitorBookSegActivity.this.indexs);
        }
       public void onClick(View arg0)
        {
            // A nonzero length picks a fixed block. Otherwise the else branch grows or restarts a
            // free range.
            if(length != 0){
                /*
                 *  最后length个时段不能作为开始时间
                 */
                for(int i = segVOList.size() -length;i<segVOList.size();i++){
                    // The tapped slot is matched by id. Refusing the last length slots as a start
                    // also keeps j+length inside the list for the reads below.
                    SegVO seg = segVOList.get(i);
                    if(seg.getId().equals(segvo.getId())){
                        DialogUtil.displayWarn(MonitorBookSegActivity.this,
                                "没有足够连续时长："+(length*0.5)+"小时！请选择其他时段！",null);
                        return ;
                    }
                }
                // The inclusive bound checks length+1 slots. With length 4 and j 10, slots 10 to
                // 14 are checked, and the warning reports 4*0.5 = 2.0.
                for(int m = j;m<=j+length;m++){
                    if("0".equals(segVOList.get(m).getAvailable())){
                        DialogUtil.displayWarn(MonitorBookSegActivity.this,
                                "没有足够连续时长："+(length*0.5)+"小时！请选择其他时段！",null);
                        return ;
                    }
                }
                // The end id is slot j+length, so the block spans length+1 cells, 10 to 14 in the
                // example above.
                bookDate = vo.getBookingDate();
                bookBegTime = segvo.getId();
                bookEndTime = segVOList.get(j+length).getId();
                // Every cell is repainted: the default drawable first, then red if occupied and
                // green inside the new block, which clears any previous block.
                for (int n = 0; n < segVOList.size(); n++)
                {
                    TextView tv_value = (TextView) detailView.findViewWithTag(n);
                    tv_value.setBackgroundResource(R.drawable.shappe);
                    if("0".equals(segVOList.get(n).getAvailable())){
                        tv_value.setBackgroundColor(Color.RED);
                    }
                    for(int m = j;m<j+length+1;m++){
                        if(n == m){
                            tv_value.setBackgroundColor(Color.GREEN);
                        }
                    }
                }
            }else{
                // bookDate is null before the first tap, so equals fails there too and the
                // selection starts empty; a tap on another date's page likewise drops the old
                // selection.
                if (!vo.getBookingDate().equals(bookDate)) {
                    MonitorBookSegActivity.this.indexSelected = new ArrayList<Integer>();
                    MonitorBookSegActivity.this.indexs = null;
                    MonitorBookSegActivity.this.useds = null;
                }
                if (MonitorBookSegActivity.this.indexSelected != null)
                {
                	// A tap inside the current range, ends included, is not recorded. A tap
                	// outside it extends the range through sort.
                	if(indexs != null && indexs.length>0){
	                	boolean isEquals = false;
	                	for(int w = MonitorBookSegActivity.this.indexs[0];w<=MonitorBookSegActivity.this.indexs[MonitorBookSegActivity.this.indexs.length-1];w++){
	                    		if(w == j){
	                    			isEquals = true;
	                    		}
	                    }
                      if(!isEquals){
                      	sort(j);
                      }
                	}else{
                		sort(j);
                	}
                }
                ((TextView)detailView.findViewWithTag(j)).setBackgroundColor(Color.GREEN);
                // Occupied slots are collected in index order during the repaint loop.
                indexused = new ArrayList<Integer>();
                for (int n = 0; n < segVOList.size(); n++)
                {
                    TextView tv_value = (TextView) detailView.findViewWithTag(n);
                    tv_value.setBackgroundResource(R.drawable.shappe);
                    if("0".equals(segVOList.get(n).getAvailable())){
                        tv_value.setBackgroundColor(Color.RED);
                        MonitorBookSegActivity.this.indexused.add(n);
                        // useds is rebuilt after each occupied slot is added, so its last element
                        // is the highest occupied index seen so far.
                        MonitorBookSegActivity.this.useds = new int[MonitorBookSegActivity.this.indexused.size()];
                        for(int i = 0;i<MonitorBookSegActivity.this.indexused.size();i++){
                        	MonitorBookSegActivity.this.useds[i] = MonitorBookSegActivity.this.indexused.get(i);
                        }
                        Arrays.sort(MonitorBookSegActivity.this.useds);
                        // If two or more points are chosen and that occupied index lies from the
                        // first chosen index up to, but not including, the last, the range is
                        // broken: warn and restart from the tapped slot. Example: slot 5 occupied,
                        // taps on 2 then 8 give [2, 8]; at n=5 the range resets to [8].
                        if(indexSelected.size() > 1&&
                        		useds != null && useds.length>0 && useds[indexused.size()-1]<indexs[indexs.length-1]
                        		&& useds[indexused.size()-1]>= indexs[0]){
                        	DialogUtil.displayWarn(MonitorBookSegActivity.this,
    		                        "请选择连续的时间段！",null);
                        	indexSelected = new ArrayList<Integer>();
                        	indexSelected.add(j);
                            MonitorBookSegActivity.this.indexs = new int[MonitorBookSegActivity.this.indexSelected.size()];
                            for(int i = 0;i<MonitorBookSegActivity.this.indexSelected.size();i++){
                                MonitorBookSegActivity.this.indexs[i] = MonitorBookSegActivity.this.indexSelected.get(i);
                            }
                            Arrays.sort(MonitorBookSegActivity.this.indexs);
                        }
                    }
                }
                // isUsed is set when any occupied slot falls within the chosen range. In that case
                // the range is painted red, not green.
                boolean isUsed = false;
                if(useds != null && useds.length>0){
                	for(int u = 0;u<useds.length;u++){
                		int k = MonitorBookSegActivity.this.useds[u];
                		// indexSelected and indexs always have the same size here, so
                		// indexSelected.size()-1 addresses the last element of indexs.
                		for(int w = MonitorBookSegActivity.this.indexs[0];w<=MonitorBookSegActivity.this.indexs[indexSelected.size()-1];w++){
                    		if(k == w){
                    			isUsed = true;
                    		}
	                    }
                	}
                }
                if(isUsed){
                	// The whole span from the lowest to the highest chosen index turns red, not
                	// just the occupied cells.
                	for(int k=MonitorBookSegActivity.this.indexs[0];k<=MonitorBookSegActivity.this.indexs[indexs.length-1];k++){
	                	((TextView)detailView.findViewWithTag(k)).setBackgroundColor(Color.RED);
                	}
                } else {
                	if(indexs != null && indexs.length>0){
	                	for(int w = MonitorBookSegActivity.this.indexs[0];w<=MonitorBookSegActivity.this.indexs[MonitorBookSegActivity.this.indexs.length-1];w++){
	                		((TextView)detailView.findViewWithTag(w)).setBackgroundColor(Color.GREEN);
	                    }
                	}
                }
                // The begin id comes from the lowest chosen index, and the end id only when two or
                // more points exist; otherwise the end is "" so confirm refuses. Taps on 2 then 4
                // give the ids of slots 2 and 4.
                bookDate = vo.getBookingDate();
                if(indexs != null && indexs.length>0){
                	bookBegTime = segVOList.get(MonitorBookSegActivity.this.indexs[0]).getId();
                }
                if(indexs != null && indexs.length>1){
                	bookEndTime = segVOList.get(MonitorBookSegActivity.this.indexs[MonitorBookSegActivity.this.indexs.length-1]).getId();
                }else{
                	bookEndTime = "";
                }
            }
            // Runs after either branch, once the cell colors have been updated.
            detailView.refreshDrawableState();
        }
    }
    
    
}
