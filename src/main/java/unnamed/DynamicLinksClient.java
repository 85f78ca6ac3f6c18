/*
 * Binds to the Google Play services dynamic links service through GmsClient and forwards requests
 * to it. The base class uses the descriptor, the start action and createServiceInterface to bind
 * and wrap the remote binder. callWithBundle and callWithString then call the bound service
 * through getService, so they rely on the client being connected. Results come back through the
 * callbacks passed in, not through return values.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class DynamicLinksClient extends GmsClient<IDynamicLinksService> {
    public DynamicLinksClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A fixed service identifier is passed to the base class along with the caller's looper,
        // settings and connection listeners.
        super(context, looper, 131, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        // Minimum Google Play services version the base client checks before it connects.
        return 12451000;
    }

    @Override
    @NonNull
    public String getServiceDescriptor() {
        return "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
    }

    @Override
    @NonNull
    public String getStartServiceAction() {
        return "com.google.firebase.dynamiclinks.service.START";
    }

    @Override
    @Nullable
    public IDynamicLinksService createServiceInterface(IBinder iBinder) {
        return IDynamicLinksService.Stub.asInterface(iBinder);
    }

    public void callWithBundle(DynamicLinksCallbacks.Stub callbacks, Bundle bundle) {
        try {
            // A RemoteException is swallowed here, so a failed call is not reported to the caller
            // of this method.
            getService().requestWithBundle(callbacks, bundle);
        } catch (RemoteException e) {
            // Failures of the remote service are ignored.
        }
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    /**
     * str may be null and is passed to the service unchanged.
     */
    public void callWithString(DynamicLinksCallbacks.Stub callbacks, @Nullable String str) {
        try {
            // As in callWithBundle, a RemoteException is dropped and nothing is reported back.
            getService().requestWithString(callbacks, str);
        } catch (RemoteException e) {
            // Failures of the remote service are ignored.
        }
    }
}
