// Stand-in for the ad SDK, which no registry here serves: the ads manager. Its calls do nothing.
package c.c.b.a.e.a;

import android.os.RemoteException;

import c.c.b.a.c.b_2;

public class ul2 {

    public void F0(xm2.a_2 listener) throws RemoteException {
    }

    public void J4(ya adapterCreator) throws RemoteException {
    }

    public void L() throws RemoteException {
    }

    public void s6(String applicationCode, b_2<?> task) throws RemoteException {
    }
}
