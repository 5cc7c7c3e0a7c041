package com.telnovan.shipper.bean.event;

//退出登录
public class LogoutEvent {
}
