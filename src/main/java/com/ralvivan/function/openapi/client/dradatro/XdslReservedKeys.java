package com.ralvivan.function.openapi.client.dradatro;

/**
 * 保留命令动作的附加数据（暂未使用）
 */
public class XdslReservedKeys {
}
