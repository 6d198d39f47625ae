// Stands in for a Wear OS watch paired with the phone, reached through Play services' Wearable API (which can't run without Play services): it takes the messages and data items the app sends it and sends the app the watch's commands.
package stubs;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric shadows of Wearable and GoogleApiAvailability. While {@link #pair()} holds, the phone
 * has Play services with a watch nearby: Wearable's message and node clients reach this watch, which
 * keeps the messages and data items it gets ({@link #messages}, {@link #data}); {@link #send} is a
 * command from the watch. Unpaired, Play services are as Robolectric has them (missing). Registered in
 * src/test/resources/robolectric.properties.
 */
public final class WearWatch {
    public static final String NODE_ID = "watch-1";
    /** The path the watch sends its commands on. */
    public static final String COMMAND_PATH = "/vmfit/command";

    private static volatile boolean paired;
    /** The text messages the watch got, oldest first. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();
    /** The watch's data items by path, as last put. */
    public static final Map<String, DataMap> data = new ConcurrentHashMap<>();
    private static final List<MessageClient.OnMessageReceivedListener> listeners = new CopyOnWriteArrayList<>();

    private WearWatch() {
    }

    /** A watch with the app's Wear OS app is paired and nearby (Play services are there). */
    public static void pair() {
        paired = true;
    }

    /** The watch is gone: unpaired, with what it got forgotten. */
    public static void reset() {
        paired = false;
        messages.clear();
        data.clear();
        listeners.clear();
    }

    /** The watch sends the phone a command (e.g. "ps" pause, "rs" resume, "in" info). */
    public static void send(String command) {
        MessageEvent event = new Event(command.getBytes(StandardCharsets.UTF_8));
        for (MessageClient.OnMessageReceivedListener listener : listeners) {
            listener.onMessageReceived(event);
        }
    }

    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class ShadowAvailability {
        @RealObject
        private GoogleApiAvailability real;

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return paired ? ConnectionResult.SUCCESS
                    : reflector(AvailabilityReflector.class, real).isGooglePlayServicesAvailable(context, minApkVersion);
        }
    }

    @ForType(GoogleApiAvailability.class)
    interface AvailabilityReflector {
        @Direct
        int isGooglePlayServicesAvailable(Context context, int minApkVersion);
    }

    @Implements(value = Wearable.class, isInAndroidSdk = false)
    public static class ShadowWearable {
        @Implementation
        protected static MessageClient getMessageClient(Context context) {
            return new Messages(context);
        }

        @Implementation
        protected static NodeClient getNodeClient(Context context) {
            return new Nodes(context);
        }

        @Implementation
        protected static DataClient getDataClient(Context context) {
            return new Data(context);
        }
    }

    private static final class Watch implements Node {
        @Override
        public String getDisplayName() {
            return "Watch";
        }

        @Override
        public String getId() {
            return NODE_ID;
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    }

    private static final class Event implements MessageEvent {
        private final byte[] bytes;

        Event(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int getRequestId() {
            return 0;
        }

        @Override
        public String getPath() {
            return COMMAND_PATH;
        }

        @Override
        public String getSourceNodeId() {
            return NODE_ID;
        }

        @Override
        public byte[] getData() {
            return bytes;
        }
    }

    private static final class Nodes extends NodeClient {
        Nodes(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<List<Node>> getConnectedNodes() {
            return Tasks.forResult(paired ? Collections.singletonList(new Watch()) : Collections.emptyList());
        }

        @Override
        public Task<Node> getLocalNode() {
            // Asking for the local node always fails in this stub, whereas Play services answer
            // with the phone's own node.
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<String> getCompanionPackageForNode(String nodeId) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<String> getNodeId(String nodeId) {
            return Tasks.forException(new UnsupportedOperationException());
        }
    }

    private static final class Messages extends MessageClient {
        Messages(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener) {
            listeners.add(listener);
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener, android.net.Uri uri, int filter) {
            // The uri and filter are ignored in this stub, so the listener gets every command,
            // whereas Play services deliver only messages whose path matches the filter.
            return addListener(listener);
        }

        @Override
        public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
            return Tasks.forResult(listeners.remove(listener));
        }

        @Override
        public Task<Integer> sendMessage(String nodeId, String path, byte[] bytes) {
            if (!paired || !NODE_ID.equals(nodeId)) {
                return Tasks.forException(new IllegalStateException("No node " + nodeId));
            }
            messages.add(new String(bytes, StandardCharsets.UTF_8));
            // The task's result here is the number of messages the watch has got so far, not a
            // request id as Play services give.
            return Tasks.forResult(messages.size());
        }

        @Override
        public Task<byte[]> sendRequest(String nodeId, String path, byte[] bytes) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<Void> addRpcService(RpcService service, String path) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<Void> addRpcService(RpcService service, String path, String nodeId) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<Boolean> removeRpcService(RpcService service) {
            return Tasks.forResult(false);
        }
    }

    private static final class Data extends DataClient {
        Data(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<DataItem> putDataItem(PutDataRequest request) {
            if (!paired) {
                return Tasks.forException(new IllegalStateException("No watch"));
            }
            data.put(request.getUri().getPath(), DataMap.fromByteArray(request.getData()));
            // The task's result is null in this stub, unlike Play services, which give the stored
            // data item.
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> addListener(OnDataChangedListener listener) {
            // Data listeners cannot be added in this stub, so no data change ever reaches the app,
            // whereas Play services register the listener.
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<Void> addListener(OnDataChangedListener listener, android.net.Uri uri, int filter) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<Boolean> removeListener(OnDataChangedListener listener) {
            return Tasks.forResult(false);
        }

        @Override
        public Task<Integer> deleteDataItems(android.net.Uri uri) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<Integer> deleteDataItems(android.net.Uri uri, int filter) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<DataItem> getDataItem(android.net.Uri uri) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<com.google.android.gms.wearable.DataItemBuffer> getDataItems() {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<com.google.android.gms.wearable.DataItemBuffer> getDataItems(android.net.Uri uri) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<com.google.android.gms.wearable.DataItemBuffer> getDataItems(android.net.Uri uri, int filter) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<GetFdForAssetResponse> getFdForAsset(com.google.android.gms.wearable.Asset asset) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<GetFdForAssetResponse> getFdForAsset(com.google.android.gms.wearable.DataItemAsset asset) {
            return Tasks.forException(new UnsupportedOperationException());
        }
    }
}
