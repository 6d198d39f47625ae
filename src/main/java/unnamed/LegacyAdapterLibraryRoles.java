/*
 * Bundles unrelated roles that share one untyped field, value, whose type depends on the
 * constructor or role in use: a settings JSON file, a migration map, a ContentInfo, a
 * NestedScrollView, a RecyclerView, a layout manager or an atomically updated item holder. Each
 * method casts value to the type its role needs, so calling a method built for another role throws
 * ClassCastException. kind tells the constructors apart and picks the branch of get().
 */
package unnamed;

/**
 * Lines of LegacyAdapter's library roles (R8 merged library code into that class) that need library
 * internals no served version has; moved here verbatim and kept out of the build (build-excludes).
 */
public class LegacyAdapterLibraryRoles {
            case 11:
                value = SessionHelper.create(InitialItem.instance);
                break;
            case 13:
                value = new k12();
                break;
            default:
                value = new y1(this);
                break;
    /**
     * Kind 5: value is the settings JSON file inside fileStore's directory, which
     * readCachedSettings later reads.
     */
    public LegacyAdapterLibraryRoles(ug0 fileStore) {
        this.kind = 5;
        value = new File((File) fileStore.c, "com.crashlytics.settings.json");
    }
    public LegacyAdapterLibraryRoles(ii1 source) {
        this.kind = 16;
        value = new HashMap<>();
    }
    public LegacyAdapterLibraryRoles(ContentInfo info) {
        this.kind = 8;
        value = info;
    }
    /**
     * Atomically sets the given item: a replaceable or initial item is replaced,
     * a ranked item only by one with a higher index, a final item is kept.
     */
    public void updateSmallest(IndexedItem item) {
        // Calling getClass() on a null item throws NullPointerException before any state is read.
        item.getClass();
        dc2 target;
        Object prev, next;
        target = (dc2) value;
        // This is a retry loop: each pass reads the current item again and picks its replacement,
        // until target.R(prev, next) returns true. For example, a current RankedItem of index 3
        // gives way to a new item of index 5, but an index of 3 or lower keeps the current one.
        do {
            prev = target.P();
            IndexedItem curr = (IndexedItem) prev;
            next = curr;
            if (curr instanceof ReplaceableItem || SpeedUtils.equalsNullable(curr, InitialItem.instance)) {
                next = item;
            } else if (curr instanceof RankedItem) {
                next = (item.index <= curr.index) ? curr : item;
            } else if (curr instanceof FinalItem) {
                // a final item is kept
            } else {
                SessionEventTransformer.throwUnexpected();
                return;
            }
            if (prev == null) prev = cl1.a;
            if (next == null) next = cl1.a;
        } while (!target.R(prev, next));
    }
    @Override
    public ClipData clip() {
        return ((ContentInfo) value).getClip();
    }
    @Override
    public int parentEnd() {
        mv1 layoutManager = (mv1) this.value;
        return layoutManager.o - layoutManager.C();
    }
    @Override
    public int childStart(View view) {
        LayoutParamsBase layoutParams = (LayoutParamsBase) view.getLayoutParams();
        // The start includes the decoration inset and the top margin. A view at top 100 with inset
        // 8 and margin 4 starts at 88.
        return view.getTop() - ((LayoutParamsBase) view.getLayoutParams()).insets.top - layoutParams.topMargin;
    }
    @Override
    public boolean flingBy(float velocity) {
        // A zero velocity is not a fling, so any running scroll is left alone. Otherwise the
        // running scroller animation is aborted before the new fling starts.
        if (velocity != 0.0F) {
            stopScroll();
            ((NestedScrollView) value).fling((int) velocity);
            return true;
        } else {
            return false;
        }
    }
    @Override
    public int flags() {
        return ((ContentInfo) value).getFlags();
    }
    @Override
    public ContentInfo contentInfo() {
        return (ContentInfo) value;
    }
    @Override
    public Object get() {
        // Kind 18 returns value itself and kind 20 builds a FirestoreClient2 from the held
        // context. Every other kind wraps the provider's SettingsBundle.
        if (kind == 18) {
            return value;
        } else if (kind != 20) {
            SettingsBundle settings = (SettingsBundle) ((ProviderSource) value).get();
            h42 wrapper = new h42(settings);
            return wrapper;
        } else {
            Context context = (Context) ((w1) value).l;
            FirestoreClient2 client = new FirestoreClient2(context);
            return client;
        }
    }
    @Override
    public int source() {
        return ((ContentInfo) value).getSource();
    }
    @Override
    public View childAt(int i) {
        return ((mv1) this.value).u(i);
    }
    @Override
    public int childCount() {
        return ((mv1) this.value).F();
    }
    /** Logs the "_ae" event with "_r" set, unless the bundle holds one of the listed parameters. */
    @Override
    public void onEvent(Bundle result) {
        g5 analyticsConnector;
        zw1 eventNames;
        int i, n;
        analyticsConnector = (g5) ((f5) value);
        analyticsConnector.getClass();
        // The event is logged only when di3.c lacks "clx" and di3.b lacks "_ae". After that, any
        // key from di3.d that is present in the bundle stops it.
        if (!di3.c.contains("clx") && !di3.b.contains("_ae")) {
            eventNames = di3.d;
            for (i = 0, n = eventNames.o; i < n; ++i) {
                if (result.containsKey((String) eventNames.get(i))) {
                    return;
                }
            }
            result.putLong("_r", 1L);
            analyticsConnector.a.logEvent("clx", "_ae", result);
        }
    }
    /**
     * Migrations are grouped by their start value, with a TreeMap sorted by end value for each
     * start. Adding a second migration with the same start and end logs a warning and keeps the
     * later one.
     */
    public void addMigration(eg1 migration) {
        int start = migration.a;
        int end = migration.b;
        LinkedHashMap map = (LinkedHashMap) value;
        Integer key = start;
        Object existing = map.get(key);
        if (existing == null) {
            existing = new TreeMap();
            map.put(key, existing);
        }
        TreeMap treeMap = (TreeMap) existing;
        if (treeMap.containsKey(end)) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(end)) + " with " + migration);
        }
        treeMap.put(end, migration);
    }
    @Override
    public int childEnd(View view) {
        LayoutParamsBase layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return view.getBottom() + ((LayoutParamsBase) view.getLayoutParams()).insets.bottom + layoutParams.bottomMargin;
    }
    @Override
    public float scrollFactor() {
        // The scroll factor is negated.
        return -((NestedScrollView) value).getVerticalScrollFactorCompat();
    }
    public x1 createNodeInfo(int virtualViewId) {
        return null;
    }
    public x1 findFocus(int focus) {
        return null;
    }
    @Override
    public void stopScroll() {
        ((NestedScrollView) value).mScroller.abortAnimation();
    }
    public IndexedItem currentItem() {
        return (IndexedItem) ((dc2) value).P();
    }
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
    public JSONObject readCachedSettings() {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when that
        // tag is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream stream = null;
        try {
            File settingsFile = (File) value;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                // A missing file gives null, and so does any read or JSON parse failure. In both
                // cases the finally step runs with stream still null.
                return null;
            }
            stream = new FileInputStream(settingsFile);
            String content = os.L(stream);
            return new JSONObject(content);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            os.f(stream, "Error while closing settings cache file.");
        }
    }
    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) value;
        View child = recyclerView.getChildAt(index);
        // The child is reported as detached and its animation is cleared before removal. An index
        // with no child still goes to removeViewAt.
        if (child != null) {
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
