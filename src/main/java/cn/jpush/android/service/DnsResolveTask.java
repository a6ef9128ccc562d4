/*
 * Resolves a host name on an AsyncTask worker thread and writes the result into fields of the
 * owning PushService, where callers read it once the task has run.
 */
package cn.jpush.android.service;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

final class DnsResolveTask extends AsyncTask {

    String host;
    int type;
    final PushService pushService;

    public DnsResolveTask(PushService pushService, String host, int type)
    {
        this.pushService = pushService;
        this.host = "";
        this.type = 0;
        this.host = host;
        this.type = type;
        // All three result fields on the service are cleared here, so a reader never sees results
        // from an earlier lookup while this one is pending.
        pushService.resolvedAddresses = null;
        pushService.addressesResolved = false;
        pushService.resolvedAddress = null;
    }

    // type 0 resolves all addresses of the host, type 1 a single one
    private Void resolve()
    {
        // An UnknownHostException is swallowed, so a failed lookup leaves addressesResolved false
        // and the result fields as the constructor cleared them; a type other than 0 or 1 sets
        // nothing.
        try
        {
            pushService.addressesResolved = false;
            if (0 == type)
            {
                pushService.resolvedAddresses = InetAddress.getAllByName(host);
                if (pushService.resolvedAddresses != null)
                    pushService.addressesResolved = true;
            }
            else if (1 == type)
            {
                pushService.resolvedAddress = InetAddress.getByName(host);
            }
        }
        catch (UnknownHostException localUnknownHostException)
        {
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfVoid)
    {
        return resolve();
    }
}
