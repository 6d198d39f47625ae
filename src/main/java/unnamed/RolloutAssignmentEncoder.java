/*
 * Serializes a rollout assignment as four named fields through a tagged writer.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ValueEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final EncoderField ROLLOUT_VARIANT_KEY = EncoderField.of("rolloutVariant");
    public static final EncoderField PARAMETER_KEY_KEY = EncoderField.of("parameterKey");
    public static final EncoderField PARAMETER_VALUE_KEY = EncoderField.of("parameterValue");
    public static final EncoderField TEMPLATE_VERSION_KEY = EncoderField.of("templateVersion");

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Callers must pass a RolloutAssignmentImpl and a TaggedWriter; any other types fail with
        // ClassCastException on these casts.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) obj;
        TaggedWriter taggedWriter = (TaggedWriter) obj2;
        RolloutVariant rolloutVariant = ((RolloutAssignmentImpl) rolloutAssignment).rolloutVariant;
        // The fields are written in a fixed order: variant, parameter key, parameter value, and
        // last the template version.
        taggedWriter.writeObject(ROLLOUT_VARIANT_KEY, rolloutVariant);
        String str = ((RolloutAssignmentImpl) rolloutAssignment).parameterKey;
        taggedWriter.writeObject(PARAMETER_KEY_KEY, str);
        taggedWriter.writeObject(PARAMETER_VALUE_KEY, ((RolloutAssignmentImpl) rolloutAssignment).parameterValue);
        // The template version is written as a long, unlike the other three, which go through
        // writeObject.
        taggedWriter.writeLong(TEMPLATE_VERSION_KEY, ((RolloutAssignmentImpl) rolloutAssignment).templateVersion);
    }
}
