/* Plain stand-in for the Mobile Ads start-up manager: a lock (a), the waiting listeners (b), and
   whether start-up runs (c) or ran (d); start-up tells the listeners it is complete. */
package b3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import c4.m00;

import z2.b_2;

public class l2_2 {
    private static final l2_2 instance = new l2_2();
    public final Object a = new Object();
    public final ArrayList<b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Client f;
    public final Object g = new Object();

    public static l2_2 b() {
        return instance;
    }

    /** The start-up status, once it has run. */
    public boolean a() {
        return d;
    }

    /** Connects to the ads service. */
    public void e(Context context) {
        if (f == null) {
            f = new Client();
        }
    }

    /** Runs start-up and tells the waiting listeners. */
    public void d(Context context) {
        ArrayList<b_2> listeners;
        synchronized (a) {
            d = true;
            c = false;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (b_2 listener : listeners) {
            listener.a();
        }
    }

    /** The ads service connection. */
    public static class Client {
        public void W1(k2_2 listener) throws RemoteException {
        }

        public void w2(m00 adapterCreator) throws RemoteException {
        }
    }
}
