/*
 * Holds a voice service's protocol type plus primary and standby addresses and ports for its
 * proxy, registrar and outbound proxy servers, all as strings. Each setter is independent: setting
 * a server does not set its port, and a standby entry is never filled from the primary one. Values
 * start null and are stored unchanged, so callers are responsible for checking that port text is
 * numeric and in range.
 */
package com.dradatro.itms.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class VoiceServiceVO extends BaseVO {

    /**
     * Serialization version tag. Java serialization compares it when reading an instance back, so
     * change it only to reject older serialized copies.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No allowed values are checked here, so any string, including null or empty text, is kept as
     * given.
     */
    private String protocolType;

    // 主代理服务器
    private String proxyServer;

    // 主代理服务器端口号
    private String proxyServerPort;

    // 备用代理服务器
    private String standByProxyServer;

    // 备用代理服务器端口号
    private String standByProxyServerPort;

    // 主注册服务器
    private String registrarServer;

    // 主注册服务器端口号
    private String registrarServerPort;

    // 备用注册服务器
    private String standByRegistrarServer;

    // 备用注册服务器端口号
    private String standByRegistrarServerPort;

    // 主外呼代理服务器
    private String outboundProxy;

    // 主外呼代理服务器端口号
    private String outboundProxyPort;

    // 备用外呼代理服务器
    private String standByOutboundProxy;

    // 备用外呼代理服务器端口号
    private String standByOutboundProxyPort;

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getProxyServer() {
        return proxyServer;
    }

    public void setProxyServer(String proxyServer) {
        this.proxyServer = proxyServer;
    }

    public String getProxyServerPort() {
        return proxyServerPort;
    }

    /**
     * Ports are strings. A caller that needs a number must parse the text and handle null, empty
     * or non-numeric values itself, for example with Integer.parseInt inside a try block.
     */
    public void setProxyServerPort(String proxyServerPort) {
        this.proxyServerPort = proxyServerPort;
    }

    public String getStandByProxyServer() {
        return standByProxyServer;
    }

    /**
     * Standby values are independent of the primary ones. Leaving a standby field null does not
     * make its getter fall back to the primary value.
     */
    public void setStandByProxyServer(String standByProxyServer) {
        this.standByProxyServer = standByProxyServer;
    }

    public String getStandByProxyServerPort() {
        return standByProxyServerPort;
    }

    public void setStandByProxyServerPort(String standByProxyServerPort) {
        this.standByProxyServerPort = standByProxyServerPort;
    }

    public String getRegistrarServer() {
        return registrarServer;
    }

    /**
     * Registrar settings are kept apart from the proxy settings even when both point at the same
     * host, so each must be set on its own.
     */
    public void setRegistrarServer(String registrarServer) {
        this.registrarServer = registrarServer;
    }

    public String getRegistrarServerPort() {
        return registrarServerPort;
    }

    public void setRegistrarServerPort(String registrarServerPort) {
        this.registrarServerPort = registrarServerPort;
    }

    public String getStandByRegistrarServer() {
        return standByRegistrarServer;
    }

    public void setStandByRegistrarServer(String standByRegistrarServer) {
        this.standByRegistrarServer = standByRegistrarServer;
    }

    public String getStandByRegistrarServerPort() {
        return standByRegistrarServerPort;
    }

    public void setStandByRegistrarServerPort(String standByRegistrarServerPort) {
        this.standByRegistrarServerPort = standByRegistrarServerPort;
    }

    public String getOutboundProxy() {
        return outboundProxy;
    }

    public void setOutboundProxy(String outboundProxy) {
        this.outboundProxy = outboundProxy;
    }

    public String getOutboundProxyPort() {
        return outboundProxyPort;
    }

    public void setOutboundProxyPort(String outboundProxyPort) {
        this.outboundProxyPort = outboundProxyPort;
    }

    public String getStandByOutboundProxy() {
        return standByOutboundProxy;
    }

    public void setStandByOutboundProxy(String standByOutboundProxy) {
        this.standByOutboundProxy = standByOutboundProxy;
    }

    public String getStandByOutboundProxyPort() {
        return standByOutboundProxyPort;
    }

    public void setStandByOutboundProxyPort(String standByOutboundProxyPort) {
        this.standByOutboundProxyPort = standByOutboundProxyPort;
    }

    @Override
    public String getID() {

        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
