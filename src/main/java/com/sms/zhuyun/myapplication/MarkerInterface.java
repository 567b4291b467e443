package com.sms.zhuyun.myapplication;

/**
 * 标记接口
 */
public interface MarkerInterface {
}
