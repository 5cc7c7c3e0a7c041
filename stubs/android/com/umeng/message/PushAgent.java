package com.umeng.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Umeng's push SDK, which no registry serves: it sends no push and only keeps the
 * aliases the app adds and deletes, answering each call at once.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Set<String> aliases = new HashSet<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public synchronized void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.add(type + ":" + alias);
        callBack.onMessage(true, "");
    }

    public synchronized void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(aliases.remove(type + ":" + alias), "");
    }

    public synchronized Set<String> getAliases() {
        return new HashSet<>(aliases);
    }
}
