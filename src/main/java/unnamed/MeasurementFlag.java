/*
 * Maps each constant to one configuration value read on demand: getValue switches on index and
 * returns that value boxed as Long, Integer, String, Double or Boolean. Most cases call
 * FlagSnapshot.current.get() and then read FlagLoader.store. Indices 7, 8 and 10 use
 * FlagSnapshotStore and FlagStore.registry instead, and 25 upward read a static field on a holder
 * class after fetching that holder from its registry. The store-backed cases pass a key string, a
 * number and a literal of the flag's type together, then unwrap what the returned object's get()
 * yields. This class keeps no result of its own, so each call repeats the lookup.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Constants differ only by index. Indices 9 and 20 have no constant, and any index without its own
 * case, those included, falls through to the default branch.
 */
public final class MeasurementFlag implements FlagSource {
    public static final MeasurementFlag REFRESH_BLACKLISTED_CONFIG_INTERVAL = new MeasurementFlag(0);
    public static final MeasurementFlag INITIAL_UPLOAD_DELAY_TIME = new MeasurementFlag(1);
    public static final MeasurementFlag UPLOAD_RETRY_TIME = new MeasurementFlag(2);
    public static final MeasurementFlag MAX_UPLOAD_QUEUE_TIME = new MeasurementFlag(3);
    public static final MeasurementFlag GOOGLE_SIGNAL_MAX_QUEUE_TIME = new MeasurementFlag(4);
    public static final MeasurementFlag FILTER_RESULT_MAX_COUNT = new MeasurementFlag(5);
    public static final MeasurementFlag SERVICE_CLIENT_RECONNECT_MILLIS = new MeasurementFlag(6);
    public static final MeasurementFlag TEST_STRING_FLAG = new MeasurementFlag(7);
    public static final MeasurementFlag TEST_LONG_FLAG = new MeasurementFlag(8);
    public static final MeasurementFlag TEST_DOUBLE_FLAG = new MeasurementFlag(10);
    public static final MeasurementFlag MAX_ITEM_SCOPED_CUSTOM_PARAMETERS = new MeasurementFlag(11);
    public static final MeasurementFlag MAX_BUNDLES_PER_ITERATION = new MeasurementFlag(12);
    public static final MeasurementFlag APP_INSTANCE_ID_TTL = new MeasurementFlag(13);
    public static final MeasurementFlag AD_SERVICES_MIN_VERSION = new MeasurementFlag(14);
    public static final MeasurementFlag DMA_MAX_DAILY_DCU_REALTIME_EVENTS = new MeasurementFlag(15);
    public static final MeasurementFlag ATTRIBUTION_URI_AUTHORITY = new MeasurementFlag(16);
    public static final MeasurementFlag SESSION_ENGAGEMENT_INTERVAL = new MeasurementFlag(17);
    public static final MeasurementFlag ATTRIBUTION_USER_PROPERTIES = new MeasurementFlag(18);
    public static final MeasurementFlag ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE = new MeasurementFlag(19);
    public static final MeasurementFlag ATTRIBUTION_MAX_RETRY_DELAY_SECONDS = new MeasurementFlag(21);
    public static final MeasurementFlag MAX_TRIGGER_REGISTRATIONS_PER_DAY = new MeasurementFlag(22);
    public static final MeasurementFlag NOTIFY_TRIGGER_URIS_ON_BACKGROUNDED = new MeasurementFlag(23);
    public static final MeasurementFlag DEFAULT_FLAG_VALUES = new MeasurementFlag(24);
    public static final MeasurementFlag HOLDER_SECONDARY_FLAG = new MeasurementFlag(25);
    public static final MeasurementFlag HOLDER_PRIMARY_FLAG = new MeasurementFlag(26);
    public static final MeasurementFlag SINGLE_HOLDER_FLAG = new MeasurementFlag(27);
    public static final MeasurementFlag STRING_HOLDER_FLAG = new MeasurementFlag(28);
    public static final MeasurementFlag OTHER_HOLDER_FLAG = new MeasurementFlag(29);

    /**
     * Chooses the branch in getValue; it is fixed at construction and never range-checked.
     */
    public final int index;

    /**
     * Public, so callers can build extra instances; new MeasurementFlag(9).getValue() takes the
     * default branch and returns the same Boolean as index 29.
     */
    public MeasurementFlag(int index) {
        this.index = index;
    }

    /**
     * Callers must cast the Object according to index, since its runtime type differs. It is Long
     * for 0-4, 6, 8, 13 and 17, and Integer for 5, 11, 12, 14, 15, 21 and 22. It is String for 7,
     * 16, 18, 19 and 28, Double for 10, and Boolean for 23-27, 29 and the default.
     */
    @Override
    public Object getValue() {
        Object result;
        List defaults;
        switch (this.index) {
            case 0:
                defaults = FlagDefaults.values;
                // The snapshot result is discarded; only the call itself is made, and every
                // FlagSnapshot case makes it before reading the store.
                FlagSnapshot.current.get();
                // Whatever get() returns is cast to Long, so a stored value of another type fails
                // with ClassCastException here rather than in the caller.
                result = (Long) FlagLoader.store.flag("measurement.upload.refresh_blacklisted_config_interval", 33, 604800000L).get();
                break;
            case 1:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.upload.initial_upload_delay_time", 69, 15000L).get();
                break;
            case 2:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.upload.retry_time", 82, 1800000L).get();
                break;
            case 3:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.upload.max_queue_time", 78, 518400000L).get();
                break;
            case 4:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.upload.google_signal_max_queue_time", 15, 605000L).get();
                break;
            case 5:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                // The long is narrowed to int by the cast, keeping only its low 32 bits: 200 stays
                // 200, but a stored 4294967496 would also come out as 200. Cases 11, 12, 14, 15,
                // 21 and 22 narrow the same way.
                result = (int) ((Long) FlagLoader.store.flag("measurement.audience.filter_result_max_count", 22, 200L).get()).longValue();
                break;
            case 6:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.service_client.reconnect_millis", 37, 1000L).get();
                break;
            case 7:
                defaults = FlagDefaults.values;
                FlagSnapshotStore.current.get();
                // stringFlag takes the number first and the key second, while flag and booleanFlag
                // take the key first.
                result = (String) FlagStore.registry.stringFlag(5, "measurement.test.string_flag", "---").get();
                break;
            case 8:
                defaults = FlagDefaults.values;
                FlagSnapshotStore.current.get();
                result = (Long) FlagStore.registry.flag("measurement.test.long_flag", 4, -1L).get();
                break;
            case 10:
                defaults = FlagDefaults.values;
                FlagSnapshotStore.current.get();
                FlagRegistry registry = FlagStore.registry;
                // Slot 2 of the registry's shared array is where the DoubleFlagValue for this key
                // is kept once it has been created.
                AtomicReferenceArray slots = (AtomicReferenceArray) registry.slots;
                FlagValue cached = (FlagValue)slots.get(2);
                FlagValue existing;
                // On first use, build a candidate from the provider's payload and try to install
                // it.
                if (cached == null) {
                    FlagContext context = (FlagContext) ((FlagProvider)registry.provider).payload;
                    DoubleFlagValue created = new DoubleFlagValue("measurement.test.double_flag", context);

                    // Publish the lazily created flag unless another thread stored one first.
                    do {
                        // compareAndSet succeeds only while the slot is still null, so only one
                        // racing candidate gets installed, and the winner returns its own value at
                        // once. If the slot is seen as null again, the loop retries the swap.
                        if (slots.compareAndSet(2, null, created)) {
                            result = (Double)created.get();
                            return result;
                        }
                    } while(slots.get(2) == null);

                    // Another thread installed its instance first, so that stored instance is used
                    // and the local candidate is dropped; every caller then reads the same object.
                    existing = (FlagValue)slots.get(2);
                    // getClass() here only throws NullPointerException if the slot were null; its
                    // result is unused.
                    existing.getClass();
                } else {
                    existing = cached;
                }

                result = (Double)existing.get();
                break;
            case 11:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                // Returns directly instead of breaking, with the same Integer narrowing as the
                // other int-valued cases.
                return (int) ((Long)FlagLoader.store.flag("measurement.upload.max_item_scoped_custom_parameters", 23, 27L).get()).longValue();
            case 12:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (int) ((Long) FlagLoader.store.flag("measurement.max_bundles_per_iteration", 3, 100L).get()).longValue();
                break;
            case 13:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.redaction.app_instance_id.ttl", 67, 7200000L).get();
                break;
            case 14:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (int) ((Long) FlagLoader.store.flag("measurement.rb.attribution.client.min_ad_services_version", 25, 7L).get()).longValue();
                break;
            case 15:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (int) ((Long) FlagLoader.store.flag("measurement.dma_consent.max_daily_dcu_realtime_events", 18, 1L).get()).longValue();
                break;
            case 16:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (String) FlagLoader.store.stringFlag(61, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
                break;
            case 17:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Long) FlagLoader.store.flag("measurement.session.engagement_interval", 13, 3600000L).get();
                break;
            case 18:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (String) FlagLoader.store.stringFlag(85, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
                break;
            case 19:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (String) FlagLoader.store.stringFlag(64, "measurement.rb.attribution.query_parameters_to_remove", "").get();
                break;
            case 21:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (int) ((Long) FlagLoader.store.flag("measurement.rb.attribution.max_retry_delay_seconds", 59, 16L).get()).longValue();
                break;
            case 22:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (int) ((Long) FlagLoader.store.flag("measurement.rb.max_trigger_registrations_per_day", 24, 1000L).get()).longValue();
                break;
            case 23:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Boolean) FlagLoader.store.booleanFlag("measurement.config.notify_trigger_uris_on_backgrounded", 30, true).get();
                break;
            case 24:
                defaults = FlagDefaults.values;
                FlagSnapshot.current.get();
                result = (Boolean) FlagLoader.store.booleanFlag("measurement.config.default_flag_values", 10, true).get();
                break;
            case 25:
                defaults = FlagDefaults.values;
                // The holder from the registry is cast but not used further. The value comes from
                // a static field on BooleanFlagHolder, and the cast fails with ClassCastException
                // if the registry holds another type.
                BooleanFlagHolder secondaryHolder = (BooleanFlagHolder)FlagHolderRegistry.instance.holders.holder;
                result = (Boolean)BooleanFlagHolder.secondaryFlag.get();
                break;
            case 26:
                defaults = FlagDefaults.values;
                BooleanFlagHolder primaryHolder = (BooleanFlagHolder)FlagHolderRegistry.instance.holders.holder;
                result = (Boolean)BooleanFlagHolder.primaryFlag.get();
                break;
            case 27:
                defaults = FlagDefaults.values;
                SingleBooleanFlagHolder singleHolder = (SingleBooleanFlagHolder)SingleBooleanFlagRegistry.instance.holders.holder;
                result = (Boolean)SingleBooleanFlagHolder.value.get();
                break;
            case 28:
                defaults = FlagDefaults.values;
                StringFlagHolder stringHolder = (StringFlagHolder)StringFlagHolderRegistry.instance.holders.holder;
                // Read from a static field of StringFlagHolder after the same registry lookup and
                // cast as cases 25 to 27.
                result = (String)StringFlagHolder.value.get();
                break;
            // Reached by index 29 and by any index without its own case, such as 9 or 20.
            default:
                defaults = FlagDefaults.values;
                OtherBooleanFlagHolder otherHolder = (OtherBooleanFlagHolder)OtherFlagHolderRegistry.instance.holders.holder;
                result = (Boolean)OtherBooleanFlagHolder.value.get();
        }

        return result;
    }
}
