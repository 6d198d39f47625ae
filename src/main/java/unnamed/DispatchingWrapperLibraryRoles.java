/*
 * Gathers the constructors and callbacks of a wrapper whose role is picked by a kind code and one
 * target object. Each constructor sets kind and target, and each method casts target to the type
 * its role expects before acting. The writer roles (kinds 3 and 4) register the wrapper on their
 * writer and emit length-delimited fields. accept and get switch on kind, while the other
 * callbacks forward status results, recover data-file reads, log error events, release a
 * connection signal or search a pair of type registries in order.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged class DispatchingWrapper, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * DispatchingWrapper first implemented FutureFactory, SuccessHandler, TypeRegistry, ResultCallback4,
 * DataListener2, ServiceSupplier and BinderCall, all for these roles: kind 0 (a weakly held
 * observed host), protobuf/lite length-delimited writers (kinds 3 and 4 with their writer
 * constructors), Play-services telemetry and feature binder calls (kind 2, default), a Play-services
 * Status result callback, a data-file future chain, Analytics' measurement error-event listener,
 * a Play-services client future (default get) and the preflight-processor list supplier (kind 11,
 * created only by the library copy in NetworkServiceFactory kind 1), a connection-manager
 * completion, and a two-registry schema lookup (supports/getAdapter returns an internal
 * MessageLayout where TypeRegistry wants TypeAdapter). None is an app role; only the
 * (kind, target) constructor stays.
 */
public class DispatchingWrapperLibraryRoles {

    // ---- moved from DispatchingWrapper.java lines 27-296 (numbering before the move)
   public DispatchingWrapper(ObservedHost host) {
      // Kind 0 holds the host only through a weak reference, so the wrapper does not keep it
      // reachable; code reading target for this kind gets a WeakReference, not the host.
      this.kind = 0;
      this.target = new WeakReference<>(host);
   }

   /**
    * Writes an embedded message as wire type 2: the tag, then the size the schema computes, then
    * the body. The size must come first so a reader knows where the message ends; the body is
    * written through this wrapper, which the kind 3 constructor stored on the writer.
    */
   public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
      ProtoWriter writer = (ProtoWriter)this.target;
      ProtoMessage message = (ProtoMessage)value;
      writer.writeTag(fieldNumber, 2);
      writer.writeUInt32(message.getSerializedSize(schema));
      schema.writeTo(message, this);
   }

   @Override
   public void accept(Object client, Object result) {
   try {
      int kind = this.kind;
      Object target = this.target;
      // The result argument is cast to the listener before the switch, so callers must pass a
      // ResultListener4 for every kind.
      ResultListener4 listener = (ResultListener4)result;
      switch(kind) {
      case 2: {
         BinderProxyBase proxy = (TelemetryServiceProxy)((TelemetryClient)client).getService();
         Parcelable parcelable = (TelemetryData)target;
         Parcel parcel = Parcel.obtain();
         parcel.writeInterfaceToken(proxy.descriptor);
         int version = ParcelSupport.version;
         // A leading int marks presence: 0 for a null TelemetryData, or 1 followed by its parcel
         // form, so the receiver can tell the two cases apart.
         if (parcelable == null) {
            parcel.writeInt(0);
         } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
         }

         try {
            // Code 1 with flag 1 (one-way) and no reply parcel, so the listener is completed with
            // null without waiting for any answer; recycle sits in finally so the parcel is
            // returned even if transact throws.
            proxy.remote.transact(1, parcel, null, 1);
         } finally {
            parcel.recycle();
         }

         listener.setResult(null);
         return;
      }
      // Every kind other than 2 lands here: the callback stub wraps the listener so the remote
      // side can complete it, and the request bytes follow the binder in the parcel sent with code
      // 31.
      default: {
         ServiceClient serviceClient = (FeatureClient)client;
         int apiVersion = FeatureApi.version;
         TaskCallbackStub callback = new TaskCallbackStub(listener);
         BinderProxyBase proxy = (FeatureServiceProxy)serviceClient.getService();
         byte[] payload = ((SerializedRequest)target).toByteArray();
         Parcel parcel = proxy.obtainData();
         ParcelHelper.writeBinder(parcel, callback);
         parcel.writeByteArray(payload);
         proxy.send(parcel, 31);
         return;
      }
      }
   } catch (Throwable thrown) {
      // Any throwable from either branch, checked ones included, is passed to rethrow and whatever
      // it returns is thrown.
      throw rethrow(thrown);
   }

   }

   @Override
   public void onResult(Object value) {
      // Exactly one of setResult or setError is called per result: a successful status delivers
      // its message, any other status is turned into an exception by TaskAwaiter.
      StatusResult statusResult = (StatusResult)value;
      boolean success = statusResult.status.isSuccess();
      ResultListener4 listener = (ResultListener4)this.target;
      if(success) {
         listener.setResult(statusResult.message);
         return;
      }
      listener.setError(TaskAwaiter.toException(statusResult.status));
   }

   /**
    * Same layout as writeMessage for FieldWriter: tag with wire type 2, the codec's length for the
    * token, then the body written through this wrapper.
    */
   public void writeGroupField(int fieldNumber, Object value, ParcelCodec codec) throws Failure {
      FieldWriter writer = (FieldWriter)this.target;
      Token2 token = (Token2)value;
      writer.writeTag(fieldNumber, 2);
      writer.writeLength(token.getSerializedSize(codec));
      codec.writeTo(token, this);
   }

   /**
    * Reads the file from the uri future, which must already be done since getDone is used, and
    * returns the result as a completed future. An IOException is turned into a future instead of
    * being thrown.
    */
   @Override
   public ListenableFuture call() throws ExecutionException {
      DataFile dataFile = (DataFile)this.target;
      TaskExecutor executor = dataFile.executor;
      Uri uri = (Uri)FutureUtils.getDone(dataFile.uriFuture);
      try {
         return FutureUtils.done(dataFile.readFrom(uri));
      } catch (IOException e) {
         DelegateHolder handler = dataFile.errorHandler;
         handler.getClass();
         BaseFuture future;
         // A StoreException, thrown directly or as the cause, fails the future unchanged.
         // Otherwise a CorruptDataException cause starts recovery from the wrapper's source
         // through step 2, with a further IOException handled by CallbackFunction(4, e); any other
         // cause fails. Both results then pass through step 1 on the file's executor.
         if(!(e instanceof StoreException) && !(e.getCause() instanceof StoreException)) {
            SourceWrapper wrapper = (SourceWrapper)handler.delegate;
            wrapper.getClass();
            BaseFuture recovered;
            if(!(e.getCause() instanceof CorruptDataException)) {
               recovered = FutureUtils.failed(e);
            } else {
               ResolvedFuture source = FutureUtils.done(wrapper.source);
               ChainedAsyncFunction2 step = new ChainedAsyncFunction2(dataFile, 2);
               int mode = LogConfig.mode;
               Session session = LogProvider.current();
               recovered = FutureUtils.catchingAsync(FutureUtils.transformAsync(source, new ChainedAsyncFunction(session, 4, step), executor), IOException.class, new CallbackFunction(4, e), InlineExecutor.INSTANCE);
            }

            ChainedAsyncFunction2 step = new ChainedAsyncFunction2(dataFile, 1);
            int mode = LogConfig.mode;
            Session session = LogProvider.current();
            future = FutureUtils.transformAsync(recovered, new ChainedAsyncFunction(session, 4, step), executor);
         } else {
            future = FutureUtils.failed(e);
         }

         return future;
      }
   }

   @Override
   public void onDataReceived(String origin, String name, Bundle params) {
      // Only an empty origin is recorded: the params become an "_err" event from origin "auto",
      // stamped with the current wall-clock time and elapsed realtime. A non-empty origin only
      // logs a warning.
      boolean empty = TextUtils.isEmpty(origin);
      EventLogger logger = (EventLogger)this.target;
      if (empty) {
         ServiceRuntime runtime = (ServiceRuntime)logger.runtime;
         runtime.clock.getClass();
         long currentTimeMillis = System.currentTimeMillis();
         runtime.clock.getClass();
         logger.logEvent("auto", "_err", params, true, true, currentTimeMillis, SystemClock.elapsedRealtime());
         return;
      }
      logger.getClass();
      Logger2.warn("Unexpected call on client side");
   }

   @Override
   public Object get() {
      int kind = this.kind;
      Object target = this.target;
      // Kind 11 wraps the target list in a ListResult; other kinds build the client future chain
      // below.
      switch (kind) {
         case 11: {
            Object clientKey = ClientConstants.DEFAULT_KEY;
            return new ListResult((ArrayList)target);
         }
         default: {
            ClientProvider provider = (ClientProvider)target;
            BackgroundExecutor executor = (BackgroundExecutor)provider.executorProvider.get();
            executor.getClass();
            ApiClientHolder holder = (ApiClientHolder)provider.clientProvider.get();
            holder.getClass();
            ApiClient client = holder.client;
            // The call requires REQUIRED_FEATURE and does not auto-resolve; a ServiceFailure from
            // it is replaced by the default fallback value before the transform runs.
            CallBuilder builder = CallBuilder.create();
            builder.call = new CallbackAdapter(11, client);
            builder.features = new Feature[]{Features.REQUIRED_FEATURE};
            builder.autoResolve = false;
            ListenableFuture future = ApiClientHolder.toFuture(client.execute(0, builder.build()));
            FallbackValue fallback = FallbackValue.DEFAULT;
            int catchingState = CatchingFutureBase.DEFAULT_STATE;
            FallbackFuture catching = new FallbackFuture(future, ServiceFailure.class, fallback);
            // Each stage listens on the one before it, so the returned transform completes only
            // after the call and the fallback step have settled.
            future.addListener(catching, ExecutorUtil.propagatingExecutor(executor, catching));
            FutureFunction function = new FutureFunction(2, provider);
            int transformState = TransformFutureBase.DEFAULT_STATE;
            FutureTransform transform = new FutureTransform(catching, function);
            catching.addListener(transform, ExecutorUtil.propagatingExecutor(executor, transform));
            // Attached last, the ListenerTask runs on the executor once the transform completes.
            transform.addListener(new ListenerTask(11, transform), executor);
            return transform;
         }
      }
   }

   @Override
   public void onComplete(Object value) {
      // Completion releases the manager's signal whatever the event holds, letting a thread
      // waiting on that signal continue.
      CompletionEvent event = (CompletionEvent)value;
      ((ConnectionManager)this.target).signal.release();
   }

   @Override
   public void onReset() {
   }

   /**
    * Target must be an array of at least two registries; only indexes 0 and 1 are asked, in order,
    * and the first that supports the type ends the search with true.
    */
   @Override
   public boolean supports(Class type) {
      byte index = 0;

      while(true) {
         if(index < 2) {
            if(((TypeRegistry[])this.target)[index].supports(type)) {
               return true;
            }

            ++index;
            continue;
         }

         return false;
      }
   }

   /**
    * Registry 0 wins when both support the type. If neither does, throwUnsupported gets the type
    * name and null is returned only if that call comes back.
    */
   @Override
   public MessageLayout getAdapter(Class type) {
      byte index = 0;

      while(true) {
         if(index < 2) {
            TypeRegistry registry = ((TypeRegistry[])this.target)[index];
            if(registry.supports(type)) {
               return registry.getAdapter(type);
            }

            ++index;
            continue;
         }

         SessionEventTransformer.throwUnsupported("No factory is available for message type: " + type.getName());
         return null;
      }
   }

   /**
    * Kind 7 keeps only the listener; the client is checked for null but not stored.
    */
   public DispatchingWrapper(NodeClient client, ResultListener4 listener) {
      this.kind = 7;
      this.target = listener;
      Objects.requireNonNull(client);
   }

   /**
    * Storing the wrapper on the writer lets writeMessage send the body back through it; target
    * stays the ProtoWriter that writeMessage casts.
    */
   public DispatchingWrapper(ProtoWriter writer) {
      this.kind = 3;
      this.target = writer;
      writer.wrapper = this;
   }

   /**
    * Kind 4 counterpart for FieldWriter, used by writeGroupField in the same way.
    */
   public DispatchingWrapper(FieldWriter writer) {
      this.kind = 4;
      this.target = writer;
      writer.wrapper = this;
   }

}
