/*
 * The class holds several unrelated roles, chosen by the kind field. A view constructor picks a
 * keyboard-controller wrapper by API level. There are transport lookups and a stack-trace
 * collapser that shortens runs of repeated frame cycles. A builder makes a priority scheduler
 * config, and an interpolator moves a tab indicator between two tab views. toString names keys for
 * kinds 1 and 12, and resolveFlag reads boolean flags. The only state the methods share is kind:
 * the view constructor sets it to 4, and toString and resolveFlag switch on it.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged class TabIndicatorHelper, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * TabIndicatorHelper first implemented StackTraceTrimmer, ComponentCreator, InstanceProvider,
 * TransferMapper, StringMerger, SinkReader, FlagSource and CompositeCallback. Roles here: the
 * (View) constructor (WindowInsetsControllerCompat's keyboard controller), datatransport lookups
 * and its scheduler config (get), the Analytics connector registrar, Crashlytics' repeated-frame
 * stack-trace trimmer, material TabLayout's indicator interpolation (package-private TabLayout.Q
 * and TabView), lifecycle CreationExtras.Key.toString for kinds 1/12 (kotlin's internal
 * checkRadix) and Play-services phenotype flags (resolveFlag). Nothing in the app creates these
 * kinds; the (int) constructor, the shared KEY_ instances and the StringMerger stay.
 */
public class TabIndicatorHelperLibraryRoles {
    // The role, as TabIndicatorHelper holds it.
    public int kind;

    // ---- moved from TabIndicatorHelper.java lines 31-42 (numbering before the move)
    public TabIndicatorHelperLibraryRoles(View mHeadStabView) {
        // Kind 4 has no case of its own, so toString and resolveFlag fall to their default
        // branches for an object built here.
        this.kind = 4;
        // Below API 30 (R) the view is wrapped in a Wrapper of kind 25. From API 30 on, a
        // ClickableViewHolder of kind 25 gets the view as its anchor. This constructor keeps
        // neither object.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            new Wrapper(25, mHeadStabView);
        else
            new ClickableViewHolder(25, mHeadStabView).anchorView = mHeadStabView;
    }

    // ---- moved from TabIndicatorHelper.java lines 52-327 (numbering before the move)
    @Override
    public Object lookup(TransferData transfer) {
        // No transfer is ever found, whatever is passed in.
        return null;
    }

    /**
     * Returns null for every sink.
     */
    @Override
    public Object getResult(Task4 sink) {
        MessageCodec codec = MessageSender.codec;
        return null;
    }

    @Override
    public Object convert(ComponentSource input) {
        // Hands the component source unchanged to AnalyticsConnectorRegistrar.zza and returns its
        // result.
        return AnalyticsConnectorRegistrar.zza(input);
    }

    /**
     * When a frame reappears at distance d from its last sighting, the d frames from there are
     * compared with the d frames after that sighting, and a match counts as one more copy of the
     * cycle. Copies are kept until the run holds ten, and later copies are dropped. Example: A B
     * repeated 12 times (24 frames) keeps 20 frames, the first pair plus nine copied cycles; the
     * last two cycles are dropped.
     */
    @Override
    public StackTraceElement[] dedupeStackTrace(StackTraceElement[] stackTrace) {
        // Last index at which each frame was seen.
        Map<StackTraceElement, Integer> indexes = new HashMap<>();
        // Frames are only ever copied out of the trace, never added, so the trace's length is
        // enough room.
        StackTraceElement[] collapsed = new StackTraceElement[stackTrace.length];
        int collapsedLines = 0;
        // The first occurrence counts as copy 1. Any frame that is not part of a matching cycle
        // resets the count to 1.
        int repeatCount = 1;

        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement element = stackTrace[i];
            Integer index = indexes.get(element);
            int next = i;
            boolean repeated = false;

            if (index != null) {
                // Length of the cycle since the frame was last seen.
                int cycleLength = i - index;

                // A cycle is compared only if a whole second copy fits before the end of the
                // trace. Otherwise the frame is kept on its own.
                if (i + cycleLength <= stackTrace.length) {

                    boolean sameFrames = true;

                    for (int j = 0; j < cycleLength; j++) {
                        if (!stackTrace[index + j].equals(stackTrace[i + j])) {
                            sameFrames = false;
                            break;
                        }
                    }

                    // On a match the cycle is either copied or dropped, but either way its frames
                    // are not added one by one below.
                    if (sameFrames) {
                        // A repeated cycle is copied at most until ten copies are reached.
                        if (repeatCount < 10) {
                            System.arraycopy(stackTrace, i, collapsed, collapsedLines, cycleLength);
                            collapsedLines += cycleLength;
                            repeatCount++;
                        }
                        // next points at the cycle's last frame, so the loop's i++ lands on the
                        // first frame after the cycle.
                        next = cycleLength - 1 + i;
                        repeated = true;
                    }
                }
            }

            if (!repeated) {
                collapsed[collapsedLines] = stackTrace[i];
                collapsedLines++;
                repeatCount = 1;
            }
            // Only the frame at i is recorded. The other frames of a skipped cycle keep the index
            // of their earlier sighting.
            indexes.put(element, i);
            i = next;
        }

        StackTraceElement[] newFrames = new StackTraceElement[collapsedLines];
        System.arraycopy(collapsed, 0, newFrames, 0, collapsedLines);
        // The same array instance comes back when no frame was dropped. For example, A B A B A B
        // keeps all six frames and returns the input.
        return (collapsedLines < stackTrace.length) ? newFrames : stackTrace;
    }

    /**
     * A Clock of kind 12 and one PriorityConfig per priority. DEFAULT gets 30000 ms and HIGHEST
     * 1000 ms. VERY_LOW gets 86400000 ms and carries the DEVICE_IDLE flag. All three have 86400000
     * ms as their second value.
     */
    @Override
    public Object get() {
        Clock rateLimiterClient = new Clock(12);
        Map<TransportPriority, PriorityConfig> backends = new HashMap<>();

        Set<SchedulingFlag> nopFlags = Collections.emptySet();
        if (nopFlags != null) {
            backends.put(TransportPriority.DEFAULT, new PriorityConfig(30000L, 86400000L, nopFlags));
            if (nopFlags != null) {
                backends.put(TransportPriority.HIGHEST, new PriorityConfig(1000L, 86400000L, nopFlags));
                if (nopFlags != null) {
                    SchedulingFlag[] flags = new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE};
                    Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
                    if (idleFlags != null) {
                        backends.put(TransportPriority.VERY_LOW, new PriorityConfig(86400000L, 86400000L, idleFlags));

                        // The config is built only when every TransportPriority value has an
                        // entry. With three entries put here, that holds only for an enum of at
                        // most three values; otherwise the failure is logged and null is returned.
                        if (backends.keySet().size() >= TransportPriority.values().length) {
                            new HashMap<>();
                            return new PrioritySchedulerConfig(rateLimiterClient, backends);
                        } else {
                            Logger2.fail("Not all priorities have been configured");
                            return null;
                        }
                    } else {
                        Logger3.failNull("Null flags");
                        return null;
                    }
                } else {
                    Logger3.failNull("Null flags");
                    return null;
                }
            } else {
                Logger3.failNull("Null flags");
                return null;
            }
        } else {
            Logger3.failNull("Null flags");
            return null;
        }
    }

    /**
     * The indicator's left and right edges move between the start and end tab bounds by
     * AnimationMath.lerp with fraction. Top and bottom stay as the drawable already has them. A
     * null tab view gives an empty rect, so that side moves toward 0.
     */
    public void updateIndicatorBounds(TabLayout layout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startBounds = getTabBounds(layout, startTitle);
        RectF endBounds = getTabBounds(layout, endTitle);

        indicator.setBounds(
                AnimationMath.lerp((int) startBounds.left, fraction, (int) endBounds.left),
                indicator.getBounds().top,
                AnimationMath.lerp((int) startBounds.right, fraction, (int) endBounds.right),
                indicator.getBounds().bottom);
    }

    /**
     * Returns an empty rect for a null view. When layout.Q is set or the view is not a
     * TabItemView, it returns the view's full bounds. Otherwise the rect has the tab's content
     * width and is centred on the tab.
     */
    public static RectF getTabBounds(TabLayout layout, View tabView) {
        RectF bounds;
        if (tabView == null) {
            bounds = new RectF();
        } else if (!layout.Q && tabView instanceof TabItemView) {
            TabItemView baseTab = (TabItemView) tabView;
            int contentWidth = baseTab.getContentWidth();
            int contentHeight = baseTab.getContentHeight();
            // Content narrower than 24 dp is widened to 24 dp, so the indicator is never narrower
            // than that.
            int minWidth = (int) AppUtils.dpToPx(baseTab.getContext(), 24);

            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }

            int tabLeft = baseTab.getLeft();
            int tabRight = baseTab.getRight();
            // Example: a tab spanning 100 to 300 with 80 px of content gives centerX 200, so the
            // left and right edges are 160 and 240.
            int centerX = (tabLeft + tabRight) / 2;
            int centerY = (baseTab.getTop() + baseTab.getBottom()) / 2;

            int halfContentWidth = contentWidth / 2;
            int halfContentHeight = contentHeight / 2;

            bounds = new RectF(
                    centerX - halfContentWidth,
                    centerY - halfContentHeight,
                    centerX + halfContentWidth,
                    centerX / 2 + centerY);
        } else {
            // Tabs that are not TabItemView, or a layout with Q set, use the whole view, padding
            // included.
            bounds = new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        }

        return bounds;
    }

    @Override
    public String toString() {
        // Kinds 1 and 12 print as a CreationExtras.Key with the hex hash code and the simple name
        // of the key type: ViewModelOwner for 1, String for 12. Other kinds use Object.toString.
        switch (kind) {
            case 1:
                int hashCodex = hashCode();
                TypeToken.checkRadix(16);
                // Example: a hash code of 255 gives "ff", so kind 12 prints
                // CreationExtras.Key@ff<String>.
                String hexStringx = Integer.toString(hashCodex, 16);
                hexStringx.getClass();
                return "CreationExtras.Key@" + hexStringx + "<" + ClassRefs.of(ViewModelOwner.class).getSimpleName() + ">";
            case 12:
                int hashCodey = hashCode();
                TypeToken.checkRadix(16);
                String hexStringy = Integer.toString(hashCodey, 16);
                hexStringy.getClass();
                return "CreationExtras.Key@" + hexStringy + "<" + ClassRefs.of(String.class).getSimpleName() + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public Object resolveFlag() {
        // Kinds 20 and 21 read the static FLAG of ConfigFlagValues and ServiceFlagValues. Kinds 22
        // to 27 and every other kind read a named flag from LongTimeoutDefaults.FLAGS, each with
        // its own name, number and boolean argument. The value is returned boxed.
        switch (kind) {
            case 20: {
                ConfigFlagValues flagValues = (ConfigFlagValues) ConfigFlags.INSTANCE.supplier.value;
                return Boolean.valueOf(
                        ((Boolean) ConfigFlagValues.FLAG.get())
                                .booleanValue());
            }
            case 21: {
                ServiceFlagValues flagValues = (ServiceFlagValues) ServiceFlags.INSTANCE.supplier.value;
                return Boolean.valueOf(
                        ((Boolean) ServiceFlagValues.FLAG.get())
                                .booleanValue()
                );
            }
            case 22: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45770418", 15, true).get()).booleanValue());
            }
            case 23: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45816274", 4, false).get()).booleanValue());
            }
            case 24: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45817994", 3, false).get()).booleanValue());
            }
            case 25: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45835040", 7, false).get()).booleanValue());
            }
            case 26: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45771837", 10, false).get()).booleanValue());
            }
            case 27: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45770413", 16, true).get()).booleanValue());
            }
            // Kind 4, which the view constructor sets, lands here along with any other kind that
            // has no case.
            default: {
                PhenotypeFlags.INSTANCE.get();
                return Boolean.valueOf(((Boolean) LongTimeoutDefaults.FLAGS.booleanFlag(
                        "45770415", 18, true).get()).booleanValue());
            }
        }
    }

}
