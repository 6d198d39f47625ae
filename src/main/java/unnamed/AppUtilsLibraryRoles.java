package unnamed;

/**
 * Library-internal roles of the R8-merged static class AppUtils, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the app
 * calls them. This file is kept out of the build (see the README).
 *
 * Roles here: mergeMaps (kotlin's internal MapBuilder merge), logAsync (a logging library's internal
 * record/task types), createRetryStrategy (a library's internal retry strategies), setInsetsListener
 * (material's ViewUtils.doOnApplyWindowInsets with its internal RelativePadding and listener
 * holder), runAndWrap (a library's internal execution/result wrapper), writeTrieNodes (okio's
 * Options trie builder; Buffer.writeAll throws an IOException it does not declare).
 */
public class AppUtilsLibraryRoles {

    // ---- moved from AppUtils.java lines 352-371 (numbering before the move)
    /**
     * An empty source returns the target as is. Otherwise the result may be a different instance
     * from target, so callers must use the return value.
     */
    public static final MutableMapBuilder mergeMaps(Object target, Object source) {
        MutableMapBuilder targetMap = (MutableMapBuilder) target;
        MutableMapBuilder sourceMap = (MutableMapBuilder) source;
        if (sourceMap.isEmpty()) {
            return targetMap;
        }
        if (!targetMap.isMutable) {
            targetMap = targetMap.build();
        }
        targetMap.checkMutable();
        if (!sourceMap.isEmpty()) {
            targetMap.putAll(sourceMap);
        }
        return targetMap;
    }


    // ---- moved from AppUtils.java lines 372-380 (numbering before the move)
    public static final void logAsync(Level level, Executor executor, Exception exception, String message, Object... args) {
        // The record is built on the calling thread; only the LogTask runs on the executor.
        LogRecord logRecord = new LogRecord(level, exception, message, args, 11, false);
        int logLevel = LogConfig.level;
        Session session = LogProvider.get();
        Deferred deferred = new Deferred();
        executor.execute(new LogTask(deferred, session, logRecord, 16, false));
    }


    // ---- moved from AppUtils.java lines 612-621 (numbering before the move)
    /**
     * Only type 1 gives ExponentialStrategy; 0 and any other type give ConstantStrategy.
     */
    public static RetryStrategy createRetryStrategy(int type) {
        if (type != 0) {
            return type != 1 ? new ConstantStrategy() : new ExponentialStrategy();
        }
        return new ConstantStrategy();
    }


    // ---- moved from AppUtils.java lines 689-712 (numbering before the move)
    public static void setInsetsListener(View view, InsetsListener insetsListener) {
        // The padding is captured before the listener is installed, so it holds the view's own
        // padding.
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        PaddingState paddingState = new PaddingState();
        paddingState.start = paddingStart;
        paddingState.top = paddingTop;
        paddingState.end = paddingEnd;
        paddingState.bottom = paddingBottom;
        DispatchHolder dispatchHolder = new DispatchHolder(17, insetsListener, paddingState, false);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        WindowInsetsHelper.installWindowInsetsListener(view, dispatchHolder);
        // Insets are requested now only when the view is attached; otherwise the request waits for
        // attach.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new ApplyInsetsOnAttach());
        }
    }


    // ---- moved from AppUtils.java lines 867-888 (numbering before the move)
    /**
     * Exceptions from execute are stored in the result instead of being thrown, so a result is
     * returned in every case. The tag defaults to the executable's class and is replaced only by a
     * non-null return value.
     */
    public static ExecutionResult runAndWrap(Executable executable) {
        Execution execution = new Execution();
        execution.cancellation = new SettableResult();
        ExecutionResult executionResult = new ExecutionResult(execution);
        execution.result = executionResult;
        execution.tag = executable.getClass();
        try {
            Object tag = executable.execute(execution);
            if (tag != null) {
                execution.tag = tag;
            }
        } catch (Exception e) {
            executionResult.delegate.setException(e);
        }
        return executionResult;
    }


    // ---- moved from AppUtils.java lines 371-487 (numbering after the moves above)
    // Recursively writes the trie of the sorted keys in [fromIndex, toIndex) as ints into the node buffer.
    public static void writeTrieNodes(long nodeOffset, Buffer node, int keyOffset, ArrayList keys, int fromIndex, int toIndex, ArrayList indexes) {
        // Keys in [fromIndex, toIndex) must be sorted and each at least keyOffset bytes long. An
        // empty range or a shorter key fails the requirement. Offsets are counted in ints, and
        // nodeOffset is the int position where this buffer will start once the caller appends it.
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                if (((ByteString) keys.get(i)).size() < keyOffset) {
                    Logger2.failRequirement("Failed requirement.");
                    return;
                }
            }
            ByteString from = (ByteString) keys.get(fromIndex);
            ByteString to = (ByteString) keys.get(toIndex - 1);
            int prefixIndex;
            // Keys are sorted, so a key that ends exactly at keyOffset can only be the first one.
            // Its index becomes the node's prefix index and it is left out of the branching;
            // otherwise -1 is stored.
            if (keyOffset == from.size()) {
                prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
                fromIndex++;
                from = (ByteString) keys.get(fromIndex);
            } else {
                prefixIndex = -1;
            }
            // In a sorted range, if the first and last keys agree at keyOffset then every key
            // between them does too. A differing pair makes a select node and an equal pair makes
            // a scan node.
            if (from.getByte(keyOffset) != to.getByte(keyOffset)) {
                int selectChoiceCount = 1;
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    if (((ByteString) keys.get(i - 1)).getByte(keyOffset) != ((ByteString) keys.get(i)).getByte(keyOffset)) {
                        selectChoiceCount++;
                    }
                }
                // A select node holds the count, the prefix index, one byte per choice and one
                // entry per choice, so its children start 2 + 2 * count ints past its own start.
                // For example, an empty buffer at nodeOffset 0 with three choices puts the first
                // child at int 8.
                long childNodesOffset = node.size() / 4L + nodeOffset + 2L + selectChoiceCount * 2;
                node.writeInt(selectChoiceCount);
                node.writeInt(prefixIndex);
                for (int i = fromIndex; i < toIndex; i++) {
                    byte rangeByte = ((ByteString) keys.get(i)).getByte(keyOffset);
                    if (i == fromIndex || rangeByte != ((ByteString) keys.get(i - 1)).getByte(keyOffset)) {
                        // Bytes are written unsigned, 0 to 255, so they carry no sign extension.
                        node.writeInt(rangeByte & 0xff);
                    }
                }
                Buffer childNodes = new Buffer();
                int rangeEnd;
                for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = ((ByteString) keys.get(fromIndex)).getByte(keyOffset);
                    int rangeStart = rangeEnd = fromIndex + 1;
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != ((ByteString) keys.get(rangeEnd)).getByte(keyOffset)) {
                            break;
                        }
                        rangeEnd++;
                    }
                    // A single key that ends right after this byte is stored inline as its index.
                    // Anything else gets a negated child offset, so the sign of an entry tells
                    // which kind it is.
                    if (rangeStart == rangeEnd && keyOffset + 1 == ((ByteString) keys.get(fromIndex)).size()) {
                        node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    } else {
                        // The child offset is taken before the recursive call appends to
                        // childNodes, so it points at where that child begins.
                        node.writeInt((int) (childNodes.size() / 4L + childNodesOffset) * -1);
                        writeTrieNodes(childNodesOffset, childNodes, keyOffset + 1, keys, fromIndex, rangeEnd, indexes);
                    }
                }
                // Children are appended only after all entries of this node, which is what the
                // offsets computed above assume.
                node.writeAll(childNodes);
                return;
            }
            // The common run is measured on the first and last keys only. Because the range is
            // sorted, that run is shared by every key in it.
            int min = Math.min(from.size(), to.size());
            int scanByteCount = 0;
            for (int i = keyOffset; i < min && from.getByte(i) == to.getByte(i); i++) {
                scanByteCount++;
            }
            // A scan node holds the negated run length, the prefix index, the run bytes and one
            // entry, so its child starts 2 + run + 1 ints past its start. A run of 3 at int 0 puts
            // the child at int 6.
            long childNodesOffset = node.size() / 4L + nodeOffset + 2L + scanByteCount + 1L;
            node.writeInt(-scanByteCount);
            node.writeInt(prefixIndex);
            int scanEnd = keyOffset + scanByteCount;
            for (; keyOffset < scanEnd; keyOffset++) {
                node.writeInt(from.getByte(keyOffset) & 0xff);
            }
            // With one key left, the run covers the rest of that key, so the key must end exactly
            // at scanEnd, and its index is written as the entry.
            if (fromIndex + 1 == toIndex) {
                if (scanEnd == ((ByteString) keys.get(fromIndex)).size()) {
                    node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    return;
                }
                Logger2.failCheck("Check failed.");
                return;
            }
            Buffer childNodes = new Buffer();
            node.writeInt((int) (childNodes.size() / 4L + childNodesOffset) * -1);
            writeTrieNodes(childNodesOffset, childNodes, scanEnd, keys, fromIndex, toIndex, indexes);
            node.writeAll(childNodes);
            return;
        }
        Logger2.failRequirement("Failed requirement.");
    }


}
