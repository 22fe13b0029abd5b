/*
 * Runs a bill check as a tree of background service calls and reports to the calling screen by
 * reflection on context through classType. A type "-1" task fetches the item list. getMapResult
 * and createParam then sort the items into serial queues in map2ParamList, children waiting on
 * another activity in childListMap, and chains held back, all stored on the owner task that later
 * tasks reach through checkComAsyncTask. callIfacePub starts each queue's head. When an item
 * finishes, onPostExecute starts its matching children and the next item of its queue, then calls
 * checkEnd once the shared checkCount reaches zero. The static counters and message buffer are
 * shared by every task, and building another type "-1" task clears them.
 */
package com.dradatro.business.bill.check;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

//异步
@SuppressLint("NewApi")
public class CheckComAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
    /**
     * Shared by every task in the process. checkCount is the number of queued check items and
     * started dependent children still pending, errCount the failed ones. Constructing a type
     * "-1" task resets both, along with
     * msgStr.
     */
    public static int checkCount = 0;
    public static int errCount   = 0;
    /**
     * Collects "itemName:text;" entries for failed items and is passed as the message to checkEnd
     * when the last task ends; null until a type "-1" task is constructed.
     */
    private static StringBuffer msgStr = null;

    private String loadingName = null;
    private Map<String, String> paramMap = null;
    private String itemName = null;
    /**
     * Chooses the service call in doInBackground and the branch in onPostExecute: "-1" is the
     * item-list request, and any other value is one check item whose type is the listMap key of
     * its group.
     */
    String type = "-1";
    private String activityId = null;
    /**
     * True for children started by callIfaces2, false for queue items started by callIfacePub.
     */
    private boolean isDenped = false;
    /**
     * Queue key in the owner's map2ParamList; when set, finishing this task starts the next item
     * of that queue. Null for the root and for dependent children.
     */
    String infSrc = null;
    /**
     * Both item-creating methods here pass true; only tasks with this flag and a type other than
     * "-1" decrement checkCount.
     */
    private boolean isMain = false;

    LoadingDialog loadingDialog = null;
    private Context context;
    private Class   classType;
    /**
     * activityId to its infSrc split on commas, filled by createParam for chained actions.
     */
    Map<String, String[]> activitiy2InfSrc = new HashMap<String, String[]>();
    /**
     * Second-to-last chain element to the parameter maps of the actions whose chain passes through
     * it, rebuilt in getMapResult.
     */
    Map<String,List<Map<String, String>>> infStc2Map = null;
    /**
     * activityId to the request parameters createParam built for it.
     */
    Map<String, Map<String, String>> activity2Param = new HashMap<String, Map<String, String>>();
    List<String> mData = null;
    Map<String,Map<String,Object>> mDataMap = null;
    List<Map<String, String>> paramList = null;
    /**
     * dependActivityId to the parameter maps of children waiting on that activity; entries stay
     * after the children start.
     */
    Map<String,List<Map<String, String>>> childListMap = null;
    Map<String,String> activityId2Type = new HashMap<String, String>();
    /**
     * Queue key to pending parameter maps; callIfacePub removes the head as it starts it.
     */
    Map<String,List<Map<String, String>>> map2ParamList = new HashMap<String,List<Map<String, String>>>();
    /**
     * extParam values accumulated across every createExtParam call on the owner, so later items
     * see values returned by earlier ones.
     */
    Map<String,String> extParamMap = new HashMap<String, String>();
    List<CheckComAsyncTask> taskList = new ArrayList<CheckComAsyncTask>();
    /**
     * Owner whose tables createParam fills and callIfacePub, callIfaceByDepend and createExtParam
     * read; the first constructor sets it to this, so every item task built from the root shares
     * the root's tables.
     */
    private CheckComAsyncTask checkComAsyncTask = null;

    /**
     * Builds a task that owns its own tables; used for the root type "-1" request.
     */
    public CheckComAsyncTask(Context context, Class classType,String loadingName, Map<String, String> paramMap,
            String itemName,String type,String activityId,boolean isDenped,String infSrc,boolean isMain) {
        this.context = context;
        this.classType = classType;
        this.loadingName = loadingName;
        this.paramMap = paramMap;
        this.itemName = itemName;
        this.type = type;
        this.activityId = activityId;
        this.isDenped = isDenped;
        this.infSrc = infSrc;
        this.isMain = isMain;
        // A root request starts a fresh check, clearing the shared message buffer and both
        // counters.
        if(type.equals("-1")){
            msgStr = new StringBuffer();
            errCount = 0;
            checkCount = 0;
        }
        checkComAsyncTask = this;
    }

    /**
     * Builds an item task that reuses the given owner's tables, so queue, child and extParam
     * lookups keep hitting the same maps.
     */
    public CheckComAsyncTask(CheckComAsyncTask checkComAsyncTask,
            Context context, Class classType,String loadingName, Map<String, String> paramMap,
            String itemName,String type,String activityId,boolean isDenped,String infSrc,boolean isMain) {
        this.context = context;
        this.classType = classType;
        this.loadingName = loadingName;
        this.paramMap = paramMap;
        this.itemName = itemName;
        this.type = type;
        this.activityId = activityId;
        this.isDenped = isDenped;
        this.infSrc = infSrc;
        this.isMain = isMain;
        if(type.equals("-1")){
            msgStr = new StringBuffer();
            errCount = 0;
            checkCount = 0;
        }
        this.checkComAsyncTask = checkComAsyncTask;
    }

    /**
     * Runs on the UI thread after the service call and drives the rest of the check. A root result
     * is turned into queues. An item result updates errCount and msgStr, starts whatever waits on
     * it, and ends the check when checkCount is zero. A null result or a non-empty fault code
     * takes the failure branch.
     */
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // Queued items and dependent children (isMain) count down; the first type "-1" task
        // leaves checkCount alone.
        if(!type.equals("-1") && isMain){
            checkCount--;
            //updateProBar
            setCheckCount("updateProBar",checkCount);
            if (loadingDialog != null) {
                if(checkCount<=0){
                    loadingDialog.dismiss();//动画消失
                }
                if(isDenped && checkCount<=0 && loadingDialog.isShowing()){
                    loadingDialog.dismiss();//动画消失
                }
            }
        }
        
        if (result != null
                && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> resultMap = (Map<String, Object>)result.getHashMap().get("resultMap");
            // String.valueOf turns a missing status into "null", which fails the "200 OK" test
            // instead of throwing.
            String status = String.valueOf(resultMap.get("status"));
            if(type.equals("-1")){
                if ("200 OK".equalsIgnoreCase(status)) {
                    if(String.valueOf(resultMap.get("result_flag")).equals("1")){ //接口调用成功
                        @SuppressWarnings("unchecked")
                        Map<String, Object> listMap = (Map<String, Object>)resultMap.get("dataList");
                        getMapResult(listMap);
                    }else{
                        // Any other flag ends the check at once with the service's result text;
                        // isFirst tells the screen it was the item-list request that ended.
                        checkEnd(true, String.valueOf(resultMap.get("result")));
                    }
                }else{
                    checkEnd(true, null);
                }
            }else{
                if(status.equalsIgnoreCase("200 OK")){
                    String result_flag = String.valueOf(resultMap.get("result_flag"));
                    @SuppressWarnings("unchecked")
                    Map<String, String> dataMap = (Map<String, String> )resultMap.get("dataMap");
                    if(result_flag.equals("1")){
                        // The session map is keyed by activityId; an item marked "Y" there that
                        // comes back with pass "N" counts as an error and adds its testResult to
                        // the message.
                        Object preObj = Session.getSession().getAttribute("pre_ai");
                        if(preObj != null){
                            @SuppressWarnings("unchecked")
                            Map<String, String> preMap = (Map<String, String>)preObj;
                            String pass = dataMap.get("pass");
                            if(preMap.get(activityId) != null && preMap.get(activityId).equals("Y") && pass != null && pass.equalsIgnoreCase("N")){
                                errCount++;
                                if(msgStr != null){
                                    msgStr.append(itemName).append(":").append(dataMap.get("testResult")).append(";");
                                }
                            }
                        }
                        dataMap.put("itemName", itemName);
                        dataMap.put("activityId", activityId);
                        // resultIds starts the children waiting on this activity, then infSrc
                        // starts the next item of this task's queue. Children are added to
                        // checkCount when started and run with no infSrc, so they do not continue a
                        // queue.
                        if(dataMap.get("resultIds") != null && !dataMap.get("resultIds").equals("")){
                            callIfaceByDepend(checkComAsyncTask,activityId,dataMap.get("resultIds"),dataMap.get("extParam"));
                        }
                        if(infSrc != null){
                         // 调用接口
                            callIfacePub(checkComAsyncTask,infSrc,dataMap.get("extParam"));
                         }
                        // Children were counted before this test, so a parent whose children just
                        // started does not end the check: checkCount 1 drops to 0, two children
                        // raise it to 2, and checkEnd waits for them.
                        if(checkCount<=0){
                            if(msgStr != null){
                                checkEnd(false, msgStr.toString());
                            }else{
                                checkEnd(false, null);
                            }
                            
                        }
                    }else{
                        // A result_flag other than "1" counts as an error, but the queue still
                        // advances with no new extParam values.
                        errCount++;
                        if(infSrc != null){
                            callIfacePub(checkComAsyncTask,infSrc,null);
                        }
                        if(checkCount<=0){
                            checkEnd(false, null);
                        }
                    }
                }else{
                    // A status other than "200 OK" is handled the same way and ends with the
                    // collected message.
                    errCount++;
                    if(infSrc != null){
                        callIfacePub(checkComAsyncTask,infSrc,null);
                    }
                    if(checkCount<=0){
                        if(msgStr != null){
                            checkEnd(false, msgStr.toString());
                        }else{
                            checkEnd(false, null);
                        }
                        
                    }
                }
                
            }
        }else{
            // The item list itself failed, so the check ends at once with a fixed failure message
            // and isFirst true.
            if(type.equals("-1")){
                loadingDialog.dismiss();//动画消失
                checkEnd(false, "接口调用失败");
            }else{
                // An item whose call failed or returned a fault counts as an error, its name goes
                // into the message, and its queue still advances.
                errCount++;
                if(msgStr != null){
                    msgStr.append(itemName).append(":接口调用失败");
                }
                if(infSrc != null){
                   // 调用接口
                    callIfacePub(checkComAsyncTask,infSrc,null);
                 }
                if(checkCount<=0){
                    loadingDialog.dismiss();//动画消失
                    checkEnd(false, msgStr.toString());
                }
            }
        }
    }

    /**
     * Reports the outcome by calling checkResult(boolean isFirst, boolean passed, String msg) on
     * context through classType. A root task keeps the flag it was given; an item task replaces it
     * with errCount == 0, so errCount 2 reports false whatever the caller passed. A missing method
     * or a failing call is printed and ignored.
     */
    private void checkEnd(boolean checkResult, String msg) {
        boolean isFirst = false;
        if(type.equals("-1")){
            isFirst = true;
        }else{
            if(errCount>0){
                checkResult = false;
            }else{
                checkResult = true;
            }
        }
        try {
            Method method = classType.getMethod("checkResult", boolean.class, boolean.class, String.class);
            method.invoke(context, isFirst, checkResult, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
          
    }

   
    /**
     * Starts the children of activityId whose dependAtResultId appears in the comma-separated
     * resultIds; with resultIds "1,3" and children waiting on ids 1, 2 and 3, the first and third
     * start. Every child of the activity, started or not, gets the extParam string built from
     * returnValue.
     */
    private void callIfaceByDepend(CheckComAsyncTask asyncTask,String activityId,String resultIds,String returnValue) {
        String[] ids = resultIds.split(",");
        // Set of wanted ids; each id maps to itself, so a non-null get means membership.
        Map<String,String> id2id = new HashMap<String,String>();
        for(String key: ids){
            id2id.put(key,key);
        }
        List<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
        
        // Reads the owner's table, which createParam fills for every action that has a
        // dependActivityId.
        List<Map<String, String>> list = checkComAsyncTask.childListMap.get(activityId);
        if(list != null){
          for(Map<String, String> paramMap : list){
              String dependAtResultId = paramMap.get("dependAtResultId");
              paramMap.put("extParam", createExtParam(returnValue));
              if(id2id.get(dependAtResultId) != null){
                  tempList.add(paramMap);
              }
              
          }
          if(tempList.size()>0){
              callIfaces2(asyncTask, tempList);
          }
         
        }
    }

    private void callIfaces2(CheckComAsyncTask checkComAsyncTask,
            List<Map<String, String>> tempList) {
       
        for(Map<String, String> paramMap : tempList){
            // Children are built with isDenped true, no infSrc and isMain true, are counted into
            // checkCount, and take asyncTask as the owner of the shared tables.
            checkCount++;
            CheckComAsyncTask asyncTask = new CheckComAsyncTask(checkComAsyncTask,context,classType, paramMap.get("itemName")+"...", paramMap, paramMap.get("itemName"), paramMap.get("type"), paramMap.get("activityId"), true,null,true);
            asyncTask.execute();
        }
    }

    
    
    /**
     * Builds the check plan on the root task from listMap, which maps each type key to a map of
     * actions. A first pass maps the last element of each infSrc to its first element, so
     * createParam can tell which chains continue another. A second pass turns every action into
     * request parameters. Then the counters are set and each queue's head is started.
     */
    private void getMapResult(Map<String, Object> listMap) {
        childListMap = new HashMap<String,List<Map<String, String>>>();
        mData = new ArrayList<String>();
        mDataMap = new HashMap<String, Map<String,Object>>();
        paramList = new ArrayList<Map<String, String>>();
        if(listMap != null && listMap.size()>0){
            Map<String,String> tempMap = new HashMap<String,String>();
            for(String key: listMap.keySet()){
                @SuppressWarnings("unchecked")
                Map<String, Object> id2Action = (Map<String, Object>) listMap.get(key);
                for(String key2: id2Action.keySet()){
                    @SuppressWarnings("unchecked")
                    Map<String, String> actionMap = (Map<String, String>) id2Action.get(key2);
                    String infSrc = actionMap.get("infSrc");
                    if(infSrc != null && !infSrc.equals("")){
                        String[] iary = infSrc.split(",");
                        // Example: infSrc "A,B" stores B mapped to A, so an action whose chain
                        // starts with B is later held back instead of queued.
                        tempMap.put(iary[iary.length-1], iary[0]);
                    }
                }
            }
            for(String key: listMap.keySet()){
                @SuppressWarnings("unchecked")
                Map<String, Object> id2Action = (Map<String, Object>) listMap.get(key);
                mData.add(key);
                if(mDataMap.get(key) == null){
                    Map<String,Object> actionMap = new HashMap<String, Object>();
                    List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
                    for(String key2: id2Action.keySet()){
                        @SuppressWarnings("unchecked")
                        Map<String, String> actionMap2 = (Map<String, String>) id2Action.get(key2);
                        createParam(key, actionMap2,tempMap);
                    }
                }
            }
            // Groups the parameters of multi-element chains by their second-to-last element; an
            // action with "A,B,C" is filed under "B".
            infStc2Map = new HashMap<String,List<Map<String, String>>>();
            for(String key : activitiy2InfSrc.keySet()){
                String[] ary = activitiy2InfSrc.get(key);
                if(ary.length != 1){
                    String infStr1 = ary[ary.length-2];  
                    List<Map<String, String>> list ;
                    if(infStc2Map.get(infStr1) == null){
                        list = new ArrayList<Map<String, String>>();
                    }else{
                        list = infStc2Map.get(infStr1);
                    }
                    list.add(activity2Param.get(key));
                    infStc2Map.put(infStr1, list);
                }
            }
            // Only items placed in a queue by createParam are counted here; dependent children
            // are added to checkCount when started. Items held back by an infSrc chain are not in
            // paramList, so they never decrement checkCount.
            checkCount = paramList.size();
            errCount = 0;
            // Tells the screen the total through its setCount(int) method before any item starts.
            setCheckCount("setCount",checkCount);
            // Starts one task per queue; the rest of each queue starts one at a time as items
            // finish.
            for(String key: map2ParamList.keySet()){
                callIfacePub(this,key,null);
            }
        }else{
            // An empty or missing item list ends the check as passed with no message.
            checkEnd(true, null);
        }
    }

    /**
     * Calls methodName(int) on context through classType; failures are printed and ignored, so a
     * screen without the method gets no progress updates.
     */
    private void setCheckCount(String methodName,int count){
        try {
            Method method = classType.getMethod(methodName, int.class);
            method.invoke(context, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 调用接口
    public void callIfacePub(CheckComAsyncTask asyncTask,String infSrc,String returnValue) {
        // Starts the head of queue infSrc in the owner's map2ParamList and removes it, so each
        // call advances that queue by one; an empty or unknown queue does nothing. The started
        // task carries infSrc, so its own completion comes back here for the next item.
        List<Map<String, String>> list2map = checkComAsyncTask.map2ParamList.get(infSrc);
        if(list2map != null && list2map.size()>0){
            Map<String, String> paramMap = list2map.get(0);
            // Merges returnValue into the shared extParam set first, so the request parameters
            // hold every value collected so far.
            paramMap.put("extParam", createExtParam(returnValue));
            CheckComAsyncTask task =  new CheckComAsyncTask(checkComAsyncTask,context,classType, paramMap.get("itemName")+"...", paramMap, paramMap.get("itemName"), paramMap.get("type"), paramMap.get("activityId"), false,infSrc,true);
            task.execute();
            list2map.remove(0);
            checkComAsyncTask.map2ParamList.put(infSrc, list2map);
        }
    }

    /**
     * Merges returnValue, a string like "a=1;returnValue={b=2,c};activityId=9", into the owner's
     * extParamMap and returns the whole map as "key=value;" pairs. In that example a=1 and b=2 are
     * stored, c is removed because it has no value, and activityId is ignored. The result holds
     * a=1; and b=2; in map order, plus any earlier entries. A null returnValue only serializes the
     * current map.
     */
    private String createExtParam(String returnValue) {//extParamMap
        StringBuffer extStr = new StringBuffer();
        if(returnValue != null){
            String[] ary = returnValue.split(";");
            for(String ary1: ary){
                if(ary1 != null && !ary1.equals("")){
                    // The limit of 2 keeps any further '=' inside the value.
                    String[] aryChild = ary1.split("=",2);
                    if(aryChild[0] != null && !aryChild[0].trim().equals("")){
                        String name = aryChild[0].trim();
                        if(aryChild.length > 1){
                            if(name.equalsIgnoreCase("returnValue")){
                                aryChild[1]=aryChild[1].replace("{", "").replace("}", "");
                                String[] ary_param = aryChild[1].split(",");
                                for(String aryparam1: ary_param){
                                    if(aryparam1 != null && !aryparam1.equals("")){
                                        String[] aryChild2 = aryparam1.split("=",2);
                                        if(aryChild2[0] != null && !aryChild2[0].trim().equals("") && aryChild2.length > 1){
                                            checkComAsyncTask.extParamMap.put(aryChild2[0].trim(), aryChild2[1]);
                                        }else{
                                            if(checkComAsyncTask.extParamMap.containsKey(aryChild2[0].trim())){
                                                checkComAsyncTask.extParamMap.remove(aryChild2[0].trim());
                                            }
                                        }
                                    }
                                }
                            }else{
                                if(!aryChild[0].trim().equalsIgnoreCase("activityId")){
                                    checkComAsyncTask.extParamMap.put(aryChild[0].trim(), aryChild[1]);
                                }
                                
                            }
                        }else{
                            if(checkComAsyncTask.extParamMap.containsKey(aryChild[0].trim())){
                                checkComAsyncTask.extParamMap.remove(aryChild[0].trim());
                            }
                            
                        }
                    }
                    
                }
            }
        }
        for(String key : checkComAsyncTask.extParamMap.keySet()){
            extStr.append(key).append("=").append(checkComAsyncTask.extParamMap.get(key)).append(";");
        }
        return extStr.toString();
    }

    /**
     * Turns one action into the request parameters for its item and files them on the owner.
     * Actions with a dependActivityId go to childListMap and wait for that activity. Other actions
     * go to a queue in map2ParamList and are counted in paramList, unless their chain starts at an
     * element that ends another chain. Every action is recorded in activity2Param and
     * activityId2Type.
     */
    private void createParam(String type,Map<String, String> actionMap,Map<String, String> tempMap) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sessionId", actionMap.get("sessionId"));
        paramMap.put("processId", actionMap.get("processId"));
        paramMap.put("tacticInstanceId", actionMap.get("tacticInstanceId"));
        paramMap.put("processInstanceId", actionMap.get("processInstanceId"));
        paramMap.put("activityId", actionMap.get("activityId"));
        
        // These fields are copied from the root request's own parameters, so every item carries
        // the same values for them.
        paramMap.put("complaintCause", this.paramMap.get("complaintCause"));
        paramMap.put("errCode", this.paramMap.get("errCode"));
        paramMap.put("faultCode", this.paramMap.get("faultCode"));
        paramMap.put("accessType", this.paramMap.get("accessType"));
        paramMap.put("lineType", this.paramMap.get("lineType"));
        paramMap.put("clientIP", context.getResources().getString(R.string.clientIP));
        paramMap.put("billId", this.paramMap.get("billId"));
        paramMap.put("netAccount", this.paramMap.get("netAccount"));
        paramMap.put("specialtyId", this.paramMap.get("specialtyId"));
        paramMap.put("type", type);
        paramMap.put("itemName", actionMap.get("activityName"));
        checkComAsyncTask.activityId2Type.put(actionMap.get("activityId"), type);
        String dependActivityId = actionMap.get("dependActivityId");
        String infSrc = actionMap.get("infSrc");
        if(dependActivityId != null && !dependActivityId.equals("")){
            paramMap.put("dependAtResultId", actionMap.get("dependAtResultId"));
                List<Map<String, String>> list ;
                if(infSrc != null && !infSrc.equals("")){
                    String[] ary = infSrc.trim().split(",");
                    checkComAsyncTask.activitiy2InfSrc.put(actionMap.get("activityId"), ary);
                    paramMap.put("infSrc", ary[ary.length-1]);
                }
                
                if(checkComAsyncTask.childListMap.get(dependActivityId) == null){
                    list = new ArrayList<Map<String, String>>();
                    list.add(paramMap);
                    checkComAsyncTask.childListMap.put(dependActivityId, list);
                }else{
                    list = checkComAsyncTask.childListMap.get(dependActivityId);
                    list.add(paramMap);
                    checkComAsyncTask.childListMap.put(dependActivityId, list);
                }
        }else{//串行
            boolean needAdd = false;
            String[] ary=null;
            if(infSrc != null && !infSrc.equals("")){
                ary = infSrc.trim().split(",");
                paramMap.put("infSrc", ary[ary.length-1]);
                if(ary.length == 1){//只有一个
                    needAdd = true;
                }else{
                    // A chain is queued only if its first element does not end another chain; with
                    // chains "A,B" and "B,C", "A,B" is queued and "B,C" is not.
                    if(tempMap.get(ary[0]) == null){
                        needAdd = true;
                    }else{
                        needAdd = false;
                    }
                    checkComAsyncTask.activitiy2InfSrc.put(actionMap.get("activityId"), infSrc.trim().split(","));//需要缓存的传入
                }
            }else{
                // Without infSrc, a random key gives the item a queue of its own, so it starts
                // alongside the other queues.
                infSrc = UUID.randomUUID().toString().replace("-", "");
                needAdd = true;
            }
            if(needAdd){
                // Queues are keyed by the infSrc string as given, so items with an identical
                // infSrc run one after another.
                if(checkComAsyncTask.map2ParamList.get(infSrc) == null){
                    List<Map<String, String>> list2map = new ArrayList<Map<String, String>>();
                    list2map.add(paramMap);
                    checkComAsyncTask.map2ParamList.put(infSrc, list2map);
                }else{
                    List<Map<String, String>> list2map = checkComAsyncTask.map2ParamList.get(infSrc);
                    list2map.add(paramMap);
                    checkComAsyncTask.map2ParamList.put(infSrc, list2map);
                }
                checkComAsyncTask.paramList.add(paramMap);
            }
        }
        checkComAsyncTask.activity2Param.put(actionMap.get("activityId"), paramMap);
    }

    // 准备工作
    @Override
    protected void onPreExecute() {
        // Each task makes its own dialog; onPostExecute dismisses the one belonging to the task
        // that brings checkCount to zero.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.setCancelable(false);
        }
    }

    // 调取服务器接口
    @Override
    protected BaseWsResponse doInBackground(String... params) {
        // Any exception leaves response null, which onPostExecute handles as a failed call.
        BaseWsResponse response = null;
        try {
            
            if(type.equals("-1")){//获取可并行点
                BillCheckService service = new BillCheckService();
                response = service.callIface(paramMap);
                
            }else{//并行检测
                BillCheckService service = new BillCheckService();
                response = service.getCheckResult(paramMap);
            }
            
        }
        catch (Exception e) {
        }
        return response;
    }

}
