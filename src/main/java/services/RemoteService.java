/*
 * It has a single method, so a lambda implements it, as the holder test does; RemoteException
 * signals a failed call across processes.
 */
package services;

import android.content.Context;
import android.os.RemoteException;

import wrapping.ObjectHandle;

/**
 * A service in another process that takes a caller's context, a value and the caller's package name.
 */
public interface RemoteService {

    void send(ObjectHandle<Context> context, String value, String packageName) throws RemoteException;
}
