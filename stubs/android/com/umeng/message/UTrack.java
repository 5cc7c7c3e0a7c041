package com.umeng.message;

/**
 * Stand-in for Umeng's UTrack: only the callback type the app passes to PushAgent.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
