package com.dradatro.framework.base;

/**
 * 异步事件句柄
 */
public class BaseTaskHandler<t,i> {
    /**
     * 任务执行之前调用。
     */
    public void doPreExecute(){
        
    }
    
    /**
     * 进度更新时调用。
     * @param values 要更新的进度
     */
    public void doProgressUpdate(t... values){
        
    }
    
    /**
     * 任务执行完成后调用。
     * @param result 执行结果
     */
    public void doPostExecute(i result){
        
    }
    
    /**
     * 任务取消时调用。
     */
    public void doCancel(){
        
    }
}
