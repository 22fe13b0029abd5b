/*
 * Serializable holder of a system or service version. SoftwareManager.gotoIndex compares
 * compatibleVersion with the installed version to decide whether the app must exit.
 */
package com.dradatro.framework.base;

import java.io.Serializable;

/**
 * ==============================================================================
 * 说    明：系统或服务版本信息
 * ==============================================================================
 */
public class Version implements Serializable {
    private static final long serialVersionUID = 1L;
    public int version;//系统或服务版本号
    public String packageName;//系统或服务包名
    public String versionDesc;//版本描述
    public int compatibleVersion;//当前版本最早兼容版本
}
