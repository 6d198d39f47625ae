package unnamed;

import java.util.ArrayList;

/**
 * Traverses the links between {@link AnchorNode}s of {@link ConstraintAxis} objects to find the
 * smallest and largest reachable offsets.
 */
public final class CriticalPathCalculator {
    public ConstraintAxis axis;
    public ArrayList members;

    /**
     * Computes the smallest offset reachable from the given node.
     *
     * @param editAnchor The node to start from.
     * @param baseline   Offset of the starting node.
     * @return The smallest reachable offset.
     */
    public static long computeLatestStart(AnchorNode editAnchor, long baseline) {
        ConstraintAxis relativeAxis = editAnchor.axis;
        ArrayList allEdges = editAnchor.edges;
        // A node on a ReferenceAxis ends the walk. Its baseline is returned as is, and its edges
        // are not followed.
        if (relativeAxis instanceof ReferenceAxis) return baseline;

        int n = allEdges.size();
        long result = baseline;
        for (int i = 0; i < n; i++) {
            DependencyLink edge = (DependencyLink) allEdges.get(i);
            if (edge instanceof AnchorNode) {
                AnchorNode otherEdit = (AnchorNode) edge;
                if (otherEdit.axis != relativeAxis) {
                    // Only links to anchors on other axes are followed, each with the baseline
                    // shifted by that anchor's length. For example, a baseline of 100 and a length
                    // of 8 give 108.
                    result = Math.min(result, computeLatestStart(otherEdit, otherEdit.length + baseline));
                }
            }
        }

        AnchorNode tail = relativeAxis.endAnchor;
        AnchorNode head = relativeAxis.startAnchor;
        if (editAnchor == tail) {
            // Continue from the opposite anchor of the same axis.
            long headBaseline = baseline - relativeAxis.getResolvedSize();
            return Math.min(Math.min(result, computeLatestStart(head, headBaseline)), headBaseline - head.length);
        }
        return result;
    }

    /**
     * Computes the largest offset reachable from the given node.
     *
     * @param editAnchor The node to start from.
     * @param baseline   Offset of the starting node.
     * @return The largest reachable offset.
     */
    public static long computeEarliestStart(AnchorNode editAnchor, long baseline) {
        ConstraintAxis relativeAxis = editAnchor.axis;
        ArrayList allEdges = editAnchor.edges;
        if (relativeAxis instanceof ReferenceAxis) return baseline;

        int n = allEdges.size();
        long result = baseline;
        for (int i = 0; i < n; i++) {
            DependencyLink iterator = (DependencyLink) allEdges.get(i);
            if (iterator instanceof AnchorNode) {
                AnchorNode otherEdit = (AnchorNode) iterator;
                if (otherEdit.axis != relativeAxis) {
                    result = Math.max(result, computeEarliestStart(otherEdit, otherEdit.length + baseline));
                }
            }
        }

        AnchorNode head = relativeAxis.startAnchor;
        AnchorNode tail = relativeAxis.endAnchor;
        if (editAnchor == head) {
            // Continue from the opposite anchor of the same axis.
            long tailBaseline = relativeAxis.getResolvedSize() + baseline;
            return Math.max(Math.max(result, computeEarliestStart(tail, tailBaseline)), tailBaseline - tail.length);
        }
        return result;
    }

}
