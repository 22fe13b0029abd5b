package com.ralvivan.function.openapi.client.dradatro;

/**
 * "get dsl config" 的解析结果
 */
public interface DslConfig {
	/** 线路是否处于 Showtime(已激活) */
	boolean isShowtime();
}
