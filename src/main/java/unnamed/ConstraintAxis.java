/*
 * Tracks layout resolution along one axis of a widget: a size node plus start and end position
 * nodes that link to nodes on other widgets. The static helpers turn a constraint anchor's target
 * into the matching node on the target widget's axis and record each link on both ends.
 * applyConstraints waits until both target positions are known, derives the size from the
 * match-constraint mode, and then places the start and end nodes between the targets using the
 * widget's bias. Subclasses supply reset, write-back to the widget, the satisfaction check and
 * solver updates.
 */
package unnamed;

/**
 * Resolution state of one axis of a widget.
 */
public abstract class ConstraintAxis implements ConstraintSolvable {

    /**
     * Size node for this axis; applyConstraints resolves it and then reads its value to place the
     * end node.
     */
    public final ResolvedDimension resolvedDimension;
    public int resolvedOffset;
    public boolean resolvedSize;
    public final ResolutionAnchor startAnchor;
    public final ResolutionAnchor endAnchor;
    public Alignment resolutionState;
    public ConstraintWidget widget;
    public int matchConstraintMode; // 0: spread, 1: wrap, 2: percent of parent, 3: ratio
    public CriticalPathCalculator parent;
    public DimensionBehaviour dimensionBehaviour;

    /**
     * Records a link on both ends: fromAnchor gains toAnchor as a target with the given margin,
     * and toAnchor lists fromAnchor as a dependent.
     */
    public static void connect(ResolutionAnchor fromAnchor, ResolutionAnchor toAnchor, int offset) {
        fromAnchor.targets.add(toAnchor);
        fromAnchor.margin = offset;
        toAnchor.dependents.add(fromAnchor);
    }

    /**
     * Maps the anchor's target to a node on the target widget: LEFT and RIGHT use its horizontal
     * axis, while TOP, BOTTOM and BASELINE use its vertical one. Returns null when there is no
     * target or the type matches no case.
     */
    public static ResolutionAnchor resolveTarget(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target != null) {
            ConstraintWidget widget = target.owner;
            AnchorType type = target.type;
            switch (type) {
                case LEFT:
                    return widget.horizontal.startAnchor;
                case RIGHT:
                    return widget.horizontal.endAnchor;
                case TOP:
                    return widget.vertical.startAnchor;
                case BASELINE:
                    return widget.vertical.baselineAnchor;
                case BOTTOM:
                    return widget.vertical.endAnchor;
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Like resolveTarget, but orientation picks the axis (0 horizontal, anything else vertical),
     * and only start or end nodes are returned, so a BASELINE target yields null.
     */
    public static ResolutionAnchor resolveTargetAt(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.target;
        if (target != null) {
            ConstraintWidget widget = target.owner;
            ConstraintAxis axis = orientation == 0 ? widget.horizontal : widget.vertical;
            AnchorType type = target.type;
            switch (type) {
                case LEFT:
                case TOP:
                    return axis.startAnchor;
                case RIGHT:
                case BOTTOM:
                    return axis.endAnchor;
                default:
                    return null;
            }
        }
        return null;
    }

    public ConstraintAxis(ConstraintWidget widget) {
        this.resolvedDimension = new ResolvedDimension(this);
        this.resolvedOffset = 0;
        this.resolvedSize = false;
        this.startAnchor = new ResolutionAnchor(this);
        this.endAnchor = new ResolutionAnchor(this);
        this.resolutionState = Alignment.NONE;
        this.widget = widget;
    }

    /**
     * Links anchor to a target anchor and to this axis' dimension.
     */
    public void connectDimension(
            ResolutionAnchor anchor,
            ResolutionAnchor dimensionPullAnchor,
            int dimensionPullDirection,
            ResolvedDimension dimension) {
        // The anchor depends on both the pull anchor and this axis' size node; offset stores the
        // pull direction here, not a margin.
        anchor.targets.add(dimensionPullAnchor);
        anchor.targets.add(this.resolvedDimension);
        anchor.offset = dimensionPullDirection;
        anchor.dimension = dimension;
        dimensionPullAnchor.dependents.add(anchor);
        dimension.dependents.add(anchor);
    }

    /**
     * Apply the min/max dimension to the dimension value
     */
    public int clampDimension(int dimension, int paramType) {
        int max;
        // paramType 0 applies the width limits and any other value the height limits; an upper
        // limit is applied only when it is above 0.
        if (paramType == 0) {
            ConstraintWidget widget = this.widget;
            max = Math.max(widget.minWidth, dimension);
            if (widget.maxWidth > 0) {
                max = Math.min(widget.maxWidth, dimension);
            }
            if (max != dimension) {
                return max;
            }
        } else {
            ConstraintWidget widget = this.widget;
            max = Math.max(widget.minHeight, dimension);
            if (widget.maxHeight > 0) {
                max = Math.min(widget.maxHeight, dimension);
            }
            if (max != dimension) {
                return max;
            }
        }
        return dimension;
    }

    /**
     * Returns the resolved dimension, or 0 while it is not resolved.
     */
    public long getResolvedSize() {
        if (this.resolvedDimension.resolved) {
            return this.resolvedDimension.value;
        }
        return 0;
    }

    public abstract void reset();

    /**
     * Resolves the dimension and position of this axis from two anchors.
     */
    public void applyConstraints(ConstraintAnchor begin, ConstraintAnchor end, int paramType) {
        ResolutionAnchor beginTarget = resolveTarget(begin);
        ResolutionAnchor endTarget = resolveTarget(end);

        // Returns without any change until both target nodes are resolved.
        if (!beginTarget.resolved || !endTarget.resolved) {
            return;
        }

        int beginOffset = begin.getMargin();
        int endOffset = end.getMargin();
        // Margins move the span inward: targets at 0 and 100 with margins 8 and 8 give a start of
        // 8, an end of 92 and a distance of 84.
        int startPosition = beginTarget.value + beginOffset;
        int endPosition = endTarget.value - endOffset;
        int distance = endPosition - startPosition;

        if (!this.resolvedDimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            int mode = this.matchConstraintMode;
            int match = this.resolvedDimension.size;
            switch (mode) {
                // Spread: the size fills the whole span (84 in the example above) after passing
                // through the min/max limits.
                case 0:
                    match = clampDimension(distance, paramType);
                    this.resolvedDimension.resolve(match);
                    break;
                // Wrap: the current size after limits, capped by the span, so a size of 120 that
                // the limits leave unchanged becomes 84 inside a span of 84.
                case 1:
                    match = Math.min(clampDimension(match, paramType), distance);
                    this.resolvedDimension.resolve(match);
                    break;
                // Percent: waits until the parent's size on the same axis is resolved, then rounds
                // half up, so a parent of 201 with multiplier 0.5 gives (int)(100.5 + 0.5) = 101.
                case 2:
                    final ConstraintWidget parent = this.widget.parent;
                    if (parent != null
                            && (paramType == 0
                                    ? parent.horizontal.resolvedDimension
                                    : parent.vertical.resolvedDimension)
                                    .resolved) {
                        float percent = paramType == 0 ? this.widget.horizontalMultiplier : this.widget.verticalMultiplier;
                        final ResolvedDimension parentDimension =
                                paramType == 0 ? parent.horizontal.resolvedDimension : parent.vertical.resolvedDimension;
                        match = (int) (parentDimension.value * percent + 0.5f);
                        match = clampDimension(match, paramType);
                        this.resolvedDimension.resolve(match);
                    }
                    break;
                case 3:
                    ConstraintWidget widget = this.widget;
                    // When both axes use ratio mode, neither can be derived from the other, so
                    // this axis stays unresolved.
                    if (widget.horizontal.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT
                            && widget.horizontal.matchConstraintMode == 3) {
                        ConstraintWidget widget2 = this.widget;
                        if (widget2.vertical.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT
                                && widget2.vertical.matchConstraintMode == 3) {
                            break;
                        }
                    }
                    // Ratio: derives from the other axis once its size is resolved, with width =
                    // height * ratio and height = width / ratio; for ratio 2, a height of 100
                    // gives a width of 200 and a width of 100 gives a height of 50.
                    ConstraintAxis from = paramType == 0 ? this.widget.vertical : this.widget.horizontal;
                    if (from.resolvedDimension.resolved) {
                        float ratio = this.widget.ratio;
                        int value = from.resolvedDimension.value;
                        if (paramType == 1) {
                            match = (int) (value / ratio + 0.5f);
                        } else {
                            match = (int) (value * ratio + 0.5f);
                        }
                        this.resolvedDimension.resolve(match);
                    }
                    break;
            }
        }

        if (this.resolvedDimension.resolved) {
            ResolutionAnchor endAnchor = this.endAnchor;
            ResolutionAnchor startAnchor = this.startAnchor;
            // A size that exactly fills the span pins both edges to the span ends, with no bias
            // needed.
            if (this.resolvedDimension.value == distance) {
                startAnchor.resolve(startPosition);
                endAnchor.resolve(endPosition);
                return;
            }

            float bias = paramType == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
            // When both edges aim at the same node, the margins are dropped and the box is centred
            // on that point: a node at 50 and a size of 20 give a start of (int)(50.5 - 10) = 40
            // and an end of 60.
            if (beginTarget == endTarget) {
                startPosition = beginTarget.value;
                endPosition = endTarget.value;
                bias = 0.5f;
            }
            // Spreads the leftover space by bias, rounding half up: a start of 8, an end of 92, a
            // size of 40 and a bias of 0.5 give (int)(8.5 + 44 * 0.5) = 30.
            startPosition = (int) (startPosition + 0.5f + (endPosition - startPosition - this.resolvedDimension.value) * bias);
            startAnchor.resolve(startPosition);
            endAnchor.resolve(startAnchor.value + this.resolvedDimension.value);
        }
    }

    public abstract void applyToWidget();

    public abstract boolean isSatisfied();

    public abstract void updateFromSolver();
}
