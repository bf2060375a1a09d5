/*
 * An implementation calls into the given service and may throw RemoteException when the
 * cross-process call fails.
 */
package services;

import android.os.RemoteException;

/**
 * A call made on a remote service.
 */
public interface RemoteCall {

    void sendPackageName(RemoteService service) throws RemoteException;
}
