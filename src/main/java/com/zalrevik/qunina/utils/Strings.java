package com.zalrevik.qunina.utils;

/**
 * 字符串工具，toString(Reader) 读出整个响应内容
 */
public class Strings extends roboguice.util.Strings {
}
