package com.telnovan.shipper.bean;

// EventBus event posted after an order was cancelled.
public class CancelOrderEvent {
}
