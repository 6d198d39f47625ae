/*
 * Holds one measurement flag, built from its name, the registry's shared flag context, and 203600.
 */
package unnamed;

public final class MeasurementConsentFlags {
    public static final MeasurementFlag storageConsentSupportVersion;

    static {
        FlagContext flagContext = (FlagContext) FlagRegistry.provider.flagContext;
        storageConsentSupportVersion = new MeasurementFlag("measurement.service.storage_consent_support_version", flagContext, 203600L);
    }
}
