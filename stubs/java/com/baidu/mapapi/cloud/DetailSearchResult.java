/*
 * Stand-in for com.baidu.mapapi.cloud.DetailSearchResult of the Baidu map SDK; the stand-in
 * CloudManager runs no detail search, so none is ever handed out.
 */
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
