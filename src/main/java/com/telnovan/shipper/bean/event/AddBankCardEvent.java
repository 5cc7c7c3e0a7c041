package com.telnovan.shipper.bean.event;

//添加银行卡结果通知事件
public class AddBankCardEvent {

}
