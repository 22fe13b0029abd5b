/*
 * Shows the app's prompt dialogs with CustomDialog, taking icons, titles and button text from
 * GlobalInfo resources, and carries out exit and logout. Each dialog method first asks Session
 * whether the app is in the foreground. If it is not, no dialog is built and the positive listener
 * is called at once with a null view, so listeners must accept a null argument. displayExist and
 * displayLogout confirm through displayQuestion and then hand their title to ExitSystemManager.
 * doExitSystem picks exit or logout by comparing a type string with the exit title.
 */
package com.dradatro.framework.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradatro.framework.Login;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.ExitSystemManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.CustomDialog;

/**
 * 提示工具类
 */
public class DialogUtil {
    
    /**
     * 提示确认
     * @param msg     提示内容
     */
    public static void displaySucess(Context context, String msg, View.OnClickListener listener) {
        // The three wrappers differ only in the drawable name they pass, and all three make the
        // dialog non-cancelable.
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_tip", "drawable"), msg, false, listener);
    }
    
    /**
     * 提示错误
     * @param msg     提示内容
     */
    public static void displayError(Context context, String msg, View.OnClickListener listener) {
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_error", "drawable"), msg, false, listener);
    }
    
    public static void displayWarn(Context context, String msg, View.OnClickListener listener) {
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_alert", "drawable"), msg, false, listener);
    }

    /**
     * 提示确认
     * @param iconId  提示图标
     * @param msg     提示内容
     */
    public static void displayConfirm(Context context, int iconId, String msg, boolean cancelable, View.OnClickListener listener) {
        // This method returns nothing, so callers cannot dismiss the dialog themselves, unlike the
        // displayWarning and displayQuestion variants below.
        if(Session.getSession().isAppOnForeground(context)) {
            CustomDialog confirmDialog = new CustomDialog(context);
            confirmDialog.setTitle(GlobalInfo.getString("system_tip"));
            confirmDialog.setTitleIcon(iconId);
            confirmDialog.setMessage(msg);
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
            confirmDialog.show();
        }else {
            if(listener != null) {
                listener.onClick(null);
            }
        }
    }
    
    /**
     * 提示确认
     * @param title     标题
     * @param msg       提示内容
     */
    public static CustomDialog displayWarning(Context context, String title, String msg, boolean cancelable,
            View.OnClickListener listener) {
        // Stays null when the app is in the background, so a caller must check the returned dialog
        // for null before using it.
        CustomDialog confirmDialog = null;
        if(Session.getSession().isAppOnForeground(context)) {
            confirmDialog = new CustomDialog(context);
            confirmDialog.setTitle(title);
            confirmDialog.setMessage(msg);
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
            confirmDialog.show();
        }else {
            if(listener != null) {
                listener.onClick(null);
            }
        }
        return confirmDialog;
    }
    
    /**
     * 可调整高度提示确认
     * @param title     标题
     * @param message   提示内容
     */
    public static CustomDialog displayResizeableQuestion(Context context, String title, String message, int descHeight, String confirmText,
            View.OnClickListener listener, View.OnClickListener calistener) {
        // Only the confirm text is supplied by the caller; the negative button always shows the
        // cancel resource string. In the background only the positive listener runs and calistener
        // never does, so that path counts as a confirmation.
        CustomDialog confirmDialog = null;
        if(Session.getSession().isAppOnForeground(context)) {
            confirmDialog = new CustomDialog(context);
            confirmDialog.setTitle(title);
            confirmDialog.setMessage(message);
            confirmDialog.setDescHeight(descHeight);
            confirmDialog.setCancelable(false);
            confirmDialog.setPositiveButton(confirmText, listener);
            confirmDialog.setNegativeButton(GlobalInfo.getString("cancel"), calistener);
            confirmDialog.show();
        }else {
            if(listener != null) {
                listener.onClick(null);
            }
        }
        return confirmDialog;
    }
    
    /**
     * Same as displayResizeableQuestion but with the fixed define label on the positive button and
     * no height setting.
     */
    public static CustomDialog displayQuestion(Context context, String title, String message,
            View.OnClickListener listener, View.OnClickListener calistener) {
        CustomDialog confirmDialog = null;
        if(Session.getSession().isAppOnForeground(context)) {
            confirmDialog = new CustomDialog(context);
            confirmDialog.setTitle(title);
            confirmDialog.setMessage(message);
            confirmDialog.setCancelable(false);
            confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
            confirmDialog.setNegativeButton(GlobalInfo.getString("cancel"), calistener);
            confirmDialog.show();
        }else {
            if(listener != null) {
                listener.onClick(null);
            }
        }
        return confirmDialog;
    }
    
    /**
     * 提示确认，内容为自定义视图
     * @param view        内容视图
     * @param descHeight  内容区域高度
     */
    public static CustomDialog displayQuestion(Context context, String title, View view, int descHeight,
            View.OnClickListener listener, View.OnClickListener calistener) {
        CustomDialog confirmDialog = null;
        if(Session.getSession().isAppOnForeground(context)) {
            // The custom view is given to the CustomDialog constructor in place of setMessage, and
            // descHeight sizes the area that holds it.
            confirmDialog = new CustomDialog(context, view);
            confirmDialog.setTitle(title);
            confirmDialog.setDescHeight(descHeight);
            confirmDialog.setCancelable(false);
            confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
            confirmDialog.setNegativeButton(GlobalInfo.getString("cancel"), calistener);
            confirmDialog.show();
        }else {
            if(listener != null) {
                listener.onClick(null);
            }
        }
        return confirmDialog;
    }
    
    /**
     * 提示确认退出
     */
    public static void displayExist(final Context context, final NotificationManager notifyMg) {
        displayQuestion(context, GlobalInfo.getString("sys_exit_title"), 
                GlobalInfo.getString("sys_exit_confirm"), new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // 消除通知栏信息
                        if(notifyMg != null) {
                            // cancelAll removes every notification this app has posted before the
                            // exit work starts.
                            notifyMg.cancelAll();
                        }
                        // sys_exit_title here is the same string doExitSystem compares against
                        // when it chooses exit over logout.
                        ExitSystemManager exitSystem = new ExitSystemManager(context, GlobalInfo.getString("sys_exit_title"));
                        exitSystem.exitCallBack();
                    }
                }, null);
    }

    /**
     * 提示确认注销
     */
    public static void displayLogout(final Context context, final NotificationManager notifyMg) {
        displayQuestion(context, GlobalInfo.getString("sys_logout_title"), 
                String.format(GlobalInfo.getString("sys_logout_confirm"),Session.currUserVO.loginName), new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // 消除通知中信息
                        if(notifyMg != null) {
                            notifyMg.cancelAll();
                        }
                        ExitSystemManager exitSystem = new ExitSystemManager(context, GlobalInfo.getString("sys_logout_title"));
                        exitSystem.exitCallBack();
                    }
                }, null);
    }
    
    /**
     * logout
     */
    public static void logout(Context context) {
        // Unlike exit, logout ends by starting the Login activity from the given context.
        Logger.info("logout","注销操作成功！");
        BaseActivity.clear(false);
        Intent intent = new Intent(context,Login.class);
        context.startActivity(intent);
    }
    
    /**
     * exit
     */
    public static void exit(Context context) {
        Logger.info("exit","退出系统操作成功！");
        BaseActivity.exit();
    }

    /**
     * 退出系统处理
     */
    public static void doExitSystem(Context context, String type) {
        // The match ignores case and is made against the localized exit title. Any other type,
        // including null, since equalsIgnoreCase(null) is false, takes the logout path.
        if(GlobalInfo.getString("sys_exit_title").equalsIgnoreCase(type)) {
            //退出系统操作
            DialogUtil.exit(context);
        }else {
            //登出系统操作
            DialogUtil.logout(context);
        }
    }

}
