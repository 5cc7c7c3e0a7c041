package com.telnovan.shipper.bean.event;

//上传审核资料成功
public class UploadReviewEvent {
}
