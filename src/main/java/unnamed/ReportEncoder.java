/*
 * Encodes a ReportData into a tagged writer as four fields, window, logSourceMetrics,
 * globalMetrics and appNamespace, numbered 1 to 4. The static block builds each descriptor once,
 * giving it a map from the ProtobufField class to a built tag that carries its field number.
 * encode then writes the four values through writeObject in field-number order.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ReportEncoder implements ObjectEncoder {
    public static final ReportEncoder INSTANCE;
    public static final FieldDescriptor appNamespaceDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor windowDescriptor;

    static {
        AlertDialogBuilder c;
        ProtobufFieldImpl tag;
        HashMap map;
        ReportEncoder encoder;
        // The shared instance is set first; the four descriptors are built the same way and differ
        // only in name and field number.
        encoder = new ReportEncoder();
        INSTANCE = encoder;
        // A fresh builder for each descriptor means no field number carries over from the previous
        // one.
        c = AlertDialogBuilder.newBuilder();
        c.fieldNumber = 1;
        tag = c.build();
        map = new HashMap<>();
        map.put(ProtobufField.class, tag);
        // The map is copied and wrapped as unmodifiable, so reusing or changing the local map
        // afterwards cannot alter this descriptor.
        windowDescriptor = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap<>(map)));
        c = AlertDialogBuilder.newBuilder();
        c.fieldNumber = 2;
        tag = c.build();
        map = new HashMap<>();
        map.put(ProtobufField.class, tag);
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
        c = AlertDialogBuilder.newBuilder();
        c.fieldNumber = 3;
        tag = c.build();
        map = new HashMap<>();
        map.put(ProtobufField.class, tag);
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
        c = AlertDialogBuilder.newBuilder();
        c.fieldNumber = 4;
        tag = c.build();
        map = new HashMap<>();
        map.put(ProtobufField.class, tag);
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap<>(map)));
    }

    @Override
    public final void encode(Object object, Object tw) throws IOException {
        // The casts require a ReportData and a TaggedWriter; any other argument throws
        // ClassCastException.
        ReportData reportdata = (ReportData) object;
        TaggedWriter taggedwriter = (TaggedWriter) tw;
        taggedwriter.writeObject(windowDescriptor, reportdata.window);
        taggedwriter.writeObject(logSourceMetricsDescriptor, reportdata.logSourceMetrics);
        taggedwriter.writeObject(globalMetricsDescriptor, reportdata.globalMetrics);
        taggedwriter.writeObject(appNamespaceDescriptor, reportdata.appNamespace);
    }
}
