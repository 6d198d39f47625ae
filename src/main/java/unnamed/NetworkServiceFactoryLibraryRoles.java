package unnamed;

/**
 * Library-internal role of the R8-merged class NetworkServiceFactory, moved here verbatim (whole
 * lines, unchanged) because it needs library internals that no served version has and nothing in
 * the app uses it. This file is kept out of the build (see the README).
 *
 * Role here: the javax.inject.Provider get() (with its class comment) of Firebase datatransport's
 * dagger-style factories: kind 1 builds the transport's network service (HttpClient, ApiClient,
 * request/response factories), every other kind returns TaskAwaiter.obtain(context). The app builds
 * only kind 0 and calls only isNetworkAvailable(), which stays in NetworkServiceFactory.
 */
public class NetworkServiceFactoryLibraryRoles {

    // ---- moved from NetworkServiceFactory.java lines 14-17 (numbering before the move)
/**
 * Kind 1 builds a new network service on every get. Every other kind returns
 * TaskAwaiter.obtain(context).
 */

    // ---- moved from NetworkServiceFactory.java lines 57-105 (numbering before the move)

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
