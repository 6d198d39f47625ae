package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Kind 1 builds a new network service on every get. Every other kind returns
 * TaskAwaiter.obtain(context).
 */
public final class NetworkServiceFactory implements ServiceSupplier {
    public final int kind;

    public final Context context;

    public NetworkServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Returns false when there is no connectivity service.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
        if (connectivityManager != null) {
            // From API 29 onward, both the internet (12) and validated (16) capabilities are
            // required. Earlier releases only check that the active network is connected.
            if (Build.VERSION.SDK_INT >= 29) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        boolean hasInternet = capabilities.hasCapability(12);
                        boolean isValidated = capabilities.hasCapability(16);
                        if (hasInternet && isValidated) {
                            return true;
                        }
                    }
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                }
            }
        }
        return false;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 1: {
                Object shared = NetworkService.shared;
                HttpClient httpClient = new HttpClient();
                // The context is set first because the API client and preflight defaults below are
                // built from it.
                httpClient.context = this.context;
                // Each field that is still null receives a default.
                if (httpClient.requestExecutorSupplier == null) {
                    httpClient.requestExecutorSupplier = NetworkService.defaultExecutorSupplier;
                }
                if (httpClient.apiClientSupplier == null) {
                    Context appContext = (Context)httpClient.context;
                    httpClient.apiClientSupplier = FieldTypeUtils.wrap(new ApiClient(appContext));
                }
                if (httpClient.requestFactory == null) {
                    httpClient.requestFactory = new RequestFactory(13, httpClient);
                }
                if (httpClient.requestPreflightProcessorSupplier == null) {
                    Context appContext = (Context)httpClient.context;
                    ArrayList arrayList = new ArrayList<>();
                    ContextSource contextSource = new ContextSource(appContext, 2);
                    ServiceAdapter serviceAdapter = new ServiceAdapter(contextSource);
                    new ConcurrentHashMap<>();
                    // The context-backed adapter is kept ahead of the default URI access in this
                    // list.
                    Collections.addAll(arrayList, new UriFileAccess[]{serviceAdapter, new DefaultUriAccess()});
                    httpClient.requestPreflightProcessorSupplier = FieldTypeUtils.wrap(new DispatchingWrapper(11, arrayList));
                }
                if (httpClient.responseFactory == null) {
                    httpClient.responseFactory = new ResponseFactory(12, httpClient);
                }
                Context appContext = (Context)httpClient.context;
                ServiceSupplier requestExecutorSupplier = (ServiceSupplier)httpClient.requestExecutorSupplier;
                ServiceSupplier apiClientSupplier = (ServiceSupplier)httpClient.apiClientSupplier;
                RequestFactory requestFactory = (RequestFactory)httpClient.requestFactory;
                ServiceSupplier requestPreflightProcessorSupplier = (ServiceSupplier)httpClient.requestPreflightProcessorSupplier;
                ResponseFactory responseFactory = (ResponseFactory)httpClient.responseFactory;
                return new NetworkService(appContext, requestExecutorSupplier, apiClientSupplier, requestFactory, requestPreflightProcessorSupplier, responseFactory);
            }
            default: {
                Object instance = DefaultServices.instance;
                return TaskAwaiter.obtain(this.context);
            }
        }
    }
}
