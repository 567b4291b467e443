package com.sms.zhuyun.myapplication;

/**
 * 发给服务器的请求的基类
 */
public abstract class Request {
}
