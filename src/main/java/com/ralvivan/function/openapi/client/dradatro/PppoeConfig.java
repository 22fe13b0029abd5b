/*
 * Holds the PPPoE userName, password, serviceName, acName and dns fields plus the DialupLauncher
 * that owns it, with no behaviour of its own.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * pppoe设置类
 */
public class PppoeConfig {

    String userName;
    String password;
    String serviceName;
    String acName;
    String dns;
    final DialupLauncher owner;

    public PppoeConfig(DialupLauncher owner) {
        this.owner = owner;
    }


}
