/*
 * Keeps IResultCallback binder callbacks in a RemoteCallbackList and broadcasts a Bundle to each
 * one, either as a progress event through onProcess or as a result through onResult. When a
 * Handler is set, notifyProcess and notifyResult post the broadcast to its thread; otherwise the
 * broadcast runs on the calling thread. Each broadcast takes a snapshot with beginBroadcast, walks
 * it and closes it with finishBroadcast while holding the instance lock. Subclasses can override
 * the per-callback hooks to use the registration cookie.
 */
package com.lorrevan.core.os.base.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.lorrevan.core.os.base.IResultCallback;

public class RemoteResultCallbackList extends RemoteCallbackList<IResultCallback> {
    private Handler mHandler;

    public RemoteResultCallbackList() {
    }

    public RemoteResultCallbackList(Handler handler) {
        mHandler = handler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void addCallback(IResultCallback cb) {
        addCallback(cb, null);
    }

    public void addCallback(IResultCallback cb, Object cookie) {
        if (cb == null) return;

        register(cb, cookie);
    }

    public void removeCallback(IResultCallback cb) {
        if (cb == null) return;

        unregister(cb);
    }

    /**
     * With a handler the Bundle reference is captured and delivered later on the handler's thread,
     * so the caller should not change it after this returns.
     */
    public void notifyProcess(final Bundle result) {
        if (mHandler == null) {
            doNotifyProcess(result);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doNotifyProcess(result);
                }
            });
        }
    }

    /**
     * Synchronized because RemoteCallbackList allows only one open broadcast at a time, and
     * beginBroadcast throws if it is called again before finishBroadcast; the process and result
     * broadcasts share this lock.
     */
    private synchronized void doNotifyProcess(Bundle result) {
        int i = beginBroadcast();

        for (int index = 0; index < i; index++) {
            try {
                doNotifyProcessOne(getBroadcastItem(index), getBroadcastCookie(index), result);
            } catch (RemoteException e) {
                // A RemoteException means the callback's process can't be reached, so it is
                // unregistered; the snapshot is not changed by this, so the index stays valid.
                unregister(getBroadcastItem(index));
            }
        }

        // Every beginBroadcast needs this call, or the next broadcast fails.
        finishBroadcast();
    }

    public void notifyResult(final Bundle result) {
        if (mHandler == null) {
            doNotifyResult(result);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doNotifyResult(result);
                }
            });
        }
    }

    private synchronized void doNotifyResult(Bundle result) {
        int i = beginBroadcast();

        for (int index = 0; index < i; index++) {
            try {
                doNotifyResultOne(getBroadcastItem(index), getBroadcastCookie(index), result);
            } catch (RemoteException e) {
                unregister(getBroadcastItem(index));
            }
        }

        finishBroadcast();
    }

    /**
     * Called once per registered callback with the cookie given to addCallback, which is null for
     * the one-argument form.
     */
    protected void doNotifyProcessOne(IResultCallback cb, Object cookie, Bundle result) throws RemoteException {
        cb.onProcess(result);
    }

    protected void doNotifyResultOne(IResultCallback cb, Object cookie, Bundle result) throws RemoteException {
        cb.onResult(result);
    }
}
