/*
 * Stand-in for com.baidu.mapapi.map.MapPoi of the Baidu map SDK: a point of interest of the base
 * map; the stand-in map has none, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
