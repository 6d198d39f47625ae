/*
 * Google Play services client for the measurement service: it gives its base class the service
 * descriptor, start action and minimum version. asInterface turns a bound binder into the service
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClient {

    @Override
    public final IInterface asInterface(IBinder service) {
        if (service == null) {
            return null;
        }
        // This descriptor must stay equal to getDescriptor's string.
        IInterface iInterface = service.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        // An in-process implementation is used directly; otherwise calls go through a binder
        // proxy.
        if (iInterface instanceof MeasurementService) {
            return (MeasurementService) iInterface;
        }
        return new MeasurementServiceProxy(service);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementServiceClient(Context context, Looper looper, ClientSupervisor supervisor, ApiAvailability apiAvailability, int serviceId, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String clientName) {
        super(context, looper, supervisor, apiAvailability, serviceId, connectionCallbacks, connectionFailedListener, clientName);
    }
}
