/*
 * Static helpers with no state shared between them. openStream opens a source and returns its
 * outermost stream layer. applyChainConstraints turns the horizontal or vertical widget chains of
 * a layout container into linear-solver constraints. callPoolingContainerOnRelease walks a
 * sequence of views and makes sure each carries a listener-holder tag. lookupByte maps a char
 * through a byte table. Only applyChainConstraints keeps state across calls: the first visit to a
 * chain caches its walk in the ChainInfo and sets chain.defined. Later visits reuse that cached
 * data and only add constraints.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged static class SpeedUtils, moved here verbatim (whole
 * lines, unchanged) because they need library internals that no served version has and nothing in
 * the app calls them. This file is kept out of the build (see the README).
 *
 * Roles here: openStream (a stream-opener chain with wrapper/transform internals), applyChainConstraints
 * (constraintlayout-core's Chain.applyChainConstraints, needing the solver's package-private widget,
 * anchor and chain internals), callPoolingContainerOnRelease (androidx customview-poolingcontainer's
 * internal listener holder and sequence-builder internals), lookupByte (a library's internal
 * character table).
 */
public class SpeedUtilsLibraryRoles {

    // ---- moved from SpeedUtils.java lines 1524-1558 (numbering before the move)
    public static final InputStream openStream(StreamSpec spec) {
        // The opened source is the innermost layer. The streams list keeps layers innermost first,
        // so any layer added later wraps the ones before it.
        SourceStream source = spec.opener.open(spec.source);
        ArrayList streams = new ArrayList<>();
        streams.add(source);
        ArrayList wrappers = spec.wrappers;
        // The wrapper stage runs only when the spec names wrappers. A spec with an empty wrapper
        // list goes straight on to the transform check.
        if (!wrappers.isEmpty()) {
            int count = WrappedStream.count;
            ArrayList wrapperStreams = new ArrayList<>();
            Iterator iterator = wrappers.iterator();
            if (iterator.hasNext()) {
                throw StringHelpers.unexpectedElement(iterator);
            }
            WrappedStream wrapped;
            // A WrappedStream is built only over a non-empty list of wrapper streams. With none,
            // wrapped stays null and nothing is added to the layer list.
            if (!wrapperStreams.isEmpty()) {
                wrapped = new WrappedStream(source, wrapperStreams);
            } else {
                wrapped = null;
            }
            if (wrapped != null) {
                streams.add(wrapped);
            }
        }
        // When the spec has no transforms, the outermost layer is returned.
        Iterator iterator = spec.transforms.iterator();
        if (!iterator.hasNext()) {
            // Reversing puts the last-added layer at index 0. For [source, wrapped] this returns
            // wrapped, and for [source] it returns the source itself.
            Collections.reverse(streams);
            return (InputStream) streams.get(0);
        }
        if (iterator.next() == null) {
            InputStream stream = (InputStream) CollectionHelpers.lastElement(streams);
            throw null;
        }
        Failures.unreachable();
        return null;
    }


    // ---- moved from SpeedUtils.java lines 1624-2169 (numbering before the move)
    /**
     * Adds chain constraints for one axis. Orientation 0 uses the horizontal chains with anchors
     * from index 0; otherwise the vertical chains from index 2. The begin anchor is at offset and
     * the end anchor at offset + 1.
     */
    public static void applyChainConstraints(WidgetContainer container, LinearSolver solver, ArrayList widgets, int orientation) {
        // offset picks the anchor pair for the axis being laid out. The begin anchor is
        // anchors[offset] and the end anchor is anchors[offset + 1] in every step below.
        int offset;
        ChainInfo[] chains;
        int chainCount;
        // Only the first chainCount entries of the chosen chain array are visited.
        if (orientation == 0) {
            chainCount = container.horizontalChainsSize;
            chains = container.horizontalChainsArray;
            offset = 0;
        } else {
            chainCount = container.verticalChainsSize;
            chains = container.verticalChainsArray;
            offset = 2;
        }
        for (int chainIndex = 0; chainIndex < chainCount; chainIndex++) {
            ChainInfo chain = chains[chainIndex];
            boolean defined = chain.defined;
            Widget first = chain.first;
            Anchor[] firstAnchors = first.anchors;
            // Declared per chain, so a value never carries over from one chain to the next. It is
            // set only in the final spread centering, when the chain's last widget is not the last
            // visible one.
            SolverVar lastTargetVariable = null;
            // On the first visit only, walks the chain once to link nextChainWidget and record the
            // first and last visible widgets, match-constraint widgets and weight totals.
            // chain.defined keeps this from repeating.
            if (!defined) {
                int chainOrientation = chain.orientation;
                // This walk uses the chain's own orientation, not the method's parameter.
                // Orientation 0 reads anchors 0 and 1, and orientation 1 reads anchors 2 and 3.
                int anchorIndex = chainOrientation * 2;
                Widget widget = first;
                Widget previous = widget;
                boolean done = false;
                while (!done) {
                    // widgetsCount counts every widget in the chain, gone ones (visibility 8)
                    // included. The all-match tests later compare it with widgetsMatchCount.
                    chain.widgetsCount++;
                    Widget[] nextChain = widget.nextChainWidget;
                    Anchor[] anchors = widget.anchors;
                    // This widget's links for this orientation are cleared before the walk sets
                    // them again. The previous widget is pointed at it further down, and the last
                    // widget keeps a null next link, which is how later loops find the chain's
                    // end.
                    nextChain[chainOrientation] = null;
                    widget.nextMatchConstraintsWidget[chainOrientation] = null;
                    // Gone widgets stay linked into the chain. They are not counted as visible,
                    // matched or weighted.
                    if (widget.visibility != 8) {
                        widget.getLength(chainOrientation);
                        SizeBehaviour matchConstraint = SizeBehaviour.MATCH_CONSTRAINT;
                        anchors[anchorIndex].getMargin();
                        int endIndex = anchorIndex + 1;
                        anchors[endIndex].getMargin();
                        anchors[anchorIndex].getMargin();
                        anchors[endIndex].getMargin();
                        // The first visible widget is fixed once, and the last visible widget is
                        // overwritten on each visible widget. After the walk both are null, or
                        // both are set.
                        if (chain.firstVisibleWidget == null) {
                            chain.firstVisibleWidget = widget;
                        }
                        chain.lastVisibleWidget = widget;
                        SizeBehaviour behaviour = widget.dimensionBehaviours[chainOrientation];
                        if (behaviour == matchConstraint) {
                            int matchDefault = widget.matchConstraintDefaults[chainOrientation];
                            // Match defaults 0, 3 and 2 count toward widgetsMatchCount and join
                            // the match-widget linked list. Only defaults 0 and 3 also go into the
                            // weighted list below.
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chain.widgetsMatchCount++;
                                float weight = widget.weights[chainOrientation];
                                // Only positive weights add to totalWeight. Weights 2, -1 and 3
                                // give a total of 5.
                                if (weight > 0.0F) {
                                    chain.totalWeight += weight;
                                }
                                if (widget.visibility != 8 && behaviour == matchConstraint && (matchDefault == 0 || matchDefault == 3)) {
                                    // A negative weight marks the chain as having undefined
                                    // weights. Zero or a positive weight counts as defined.
                                    if (weight < 0.0F) {
                                        chain.hasUndefinedWeights = true;
                                    } else {
                                        chain.hasDefinedWeights = true;
                                    }
                                    if (chain.weightedMatchConstraintsWidgets == null) {
                                        chain.weightedMatchConstraintsWidgets = new ArrayList<>();
                                    }
                                    chain.weightedMatchConstraintsWidgets.add(widget);
                                }
                                if (chain.firstMatchConstraintWidget == null) {
                                    chain.firstMatchConstraintWidget = widget;
                                }
                                // Match widgets are linked in chain order through
                                // nextMatchConstraintsWidget, with the previous tail pointing at
                                // the new one before the tail moves.
                                Widget lastMatch = chain.lastMatchConstraintWidget;
                                if (lastMatch != null) {
                                    lastMatch.nextMatchConstraintsWidget[chainOrientation] = widget;
                                }
                                chain.lastMatchConstraintWidget = widget;
                            }
                            if (chainOrientation == 0) {
                                if (widget.matchDefaultWidth == 0 && widget.matchMinWidth == 0) {
                                    int maxWidth = widget.matchMaxWidth;
                                }
                            } else if (widget.matchDefaultHeight == 0 && widget.matchMinHeight == 0) {
                                int maxHeight = widget.matchMaxHeight;
                            }
                        }
                    }
                    // On the first step previous equals widget, so the head is never linked to
                    // itself.
                    if (previous != widget) {
                        previous.nextChainWidget[chainOrientation] = widget;
                    }
                    Anchor endTarget = anchors[anchorIndex + 1].target;
                    Widget next;
                    if (endTarget != null) {
                        next = endTarget.owner;
                        Anchor backTarget = next.anchors[anchorIndex].target;
                        // A widget follows only when the link runs both ways. Its begin anchor
                        // must target back at the current widget; otherwise the chain ends here.
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    // With no next widget, widget stays on the current one. After the loop it
                    // holds the chain's last widget, which is stored in chain.last.
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                Widget firstVisible = chain.firstVisibleWidget;
                if (firstVisible != null) {
                    firstVisible.anchors[anchorIndex].getMargin();
                }
                Widget lastVisible = chain.lastVisibleWidget;
                if (lastVisible != null) {
                    Anchor[] lastAnchors = lastVisible.anchors;
                    // The walk is over, so anchorIndex can be moved to the end anchor of the last
                    // visible widget.
                    anchorIndex++;
                    lastAnchors[anchorIndex].getMargin();
                }
                chain.last = widget;
                // In a right-to-left horizontal chain the last widget is the head, so style and
                // bias are read from it.
                if (chainOrientation == 0 && chain.isRtl) {
                    chain.head = widget;
                } else {
                    chain.head = first;
                }
                // Complex weights need both kinds. Weights 1 and -1 in one chain set it, while
                // all-positive or all-negative weights do not.
                chain.hasComplexMatchWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights;
            }
            // chain.defined is set on every visit, so later calls skip the walk above and reuse
            // the cached last, visible, head and weight fields.
            chain.defined = true;
            // A null widgets list means every chain. Otherwise only chains whose first widget is
            // in the list get constraints.
            if (widgets == null || widgets.contains(first)) {
                Widget last = chain.last;
                Widget firstVisibleWidget = chain.firstVisibleWidget;
                Widget lastVisibleWidget = chain.lastVisibleWidget;
                Widget head = chain.head;
                float totalWeight = chain.totalWeight;
                SizeBehaviour[] containerBehaviours = container.dimensionBehaviours;
                Anchor[] containerAnchors = container.anchors;
                // When the container wraps content on this axis, widgets are kept inside it. Each
                // begin must be at or after the container's begin, and the container's end must be
                // at or after the last widget's end.
                boolean isWrapContent = containerBehaviours[orientation] == SizeBehaviour.WRAP_CONTENT;
                boolean isChainSpreadInside;
                Widget widget;
                boolean isChainSpread;
                boolean isChainPacked;
                if (orientation == 0) {
                    // Style 0 is spread, 1 is spread inside and 2 is packed, read from the head
                    // widget. Any other value leaves all three flags false, so only the
                    // single-visible-widget centering can still apply.
                    int style = head.horizontalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                    widget = first;
                } else {
                    int style = head.verticalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                    widget = first;
                }
                boolean done = false;
                // This loop visits every chain widget, gone ones included, through the same
                // two-way link test as the first walk.
                while (!done) {
                    Anchor[] anchors = widget.anchors;
                    SizeBehaviour[] behaviours = widget.dimensionBehaviours;
                    Anchor begin = anchors[offset];
                    // Packed chains use a weaker strength here, raised to 8 for widgets after the
                    // first visible one.
                    int strength = isChainPacked ? 1 : 4;
                    // For widgets after the first, the targeted anchor's margin is added to the
                    // widget's own begin margin. A begin margin of 6 on a target with margin 4
                    // gives a gap of 12.
                    int margin = begin.getMargin();
                    SizeBehaviour behaviour = behaviours[orientation];
                    SizeBehaviour matchConstraint = SizeBehaviour.MATCH_CONSTRAINT;
                    boolean isSpreadMatch = behaviour == matchConstraint && widget.matchConstraintDefaults[orientation] == 0;
                    Anchor beginTarget = begin.target;
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (isChainPacked && widget != first && widget != firstVisibleWidget) {
                        strength = 8;
                    }
                    Anchor target = begin.target;
                    if (target != null) {
                        SolverVar beginVariable = begin.solverVariable;
                        SolverVar targetVariable = target.solverVariable;
                        // The begin must be at or after its target plus the margin. This uses
                        // strength 6 for the first visible widget and 8 for any other.
                        if (widget == firstVisibleWidget) {
                            solver.addGreaterThan(beginVariable, targetVariable, margin, 6);
                        } else {
                            solver.addGreaterThan(beginVariable, targetVariable, margin, 8);
                        }
                        // In a non-packed chain, a spread-match widget lowers the equality
                        // strength to 5, so it can stretch against the gap equality.
                        if (isSpreadMatch && !isChainPacked) {
                            strength = 5;
                        }
                        // In a packed chain, the first visible widget that is in a barrier gets
                        // strength 5. Otherwise the strength computed above is used: 1 or 8 in
                        // packed chains, and 4 or 5 in others.
                        int equalityStrength = widget == firstVisibleWidget && isChainPacked && widget.inBarrier[orientation] ? 5 : strength;
                        solver.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
                    }
                    if (isWrapContent) {
                        // Under wrap content, a visible match-constraint widget also gets end at
                        // or after begin (a size of zero or more) at strength 5.
                        if (widget.visibility != 8 && behaviours[orientation] == matchConstraint) {
                            solver.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5);
                        }
                        solver.addGreaterThan(anchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8);
                    }
                    Anchor endTarget = anchors[offset + 1].target;
                    Widget next;
                    if (endTarget != null) {
                        next = endTarget.owner;
                        Anchor backTarget = next.anchors[offset].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // The end constraints are built only when the chain's last widget targets
                // something at its end. They act on the last visible widget's end anchor, and the
                // margin is negated because that end sits before its target.
                if (lastVisibleWidget != null) {
                    Anchor[] lastAnchors = last.anchors;
                    int endIndex = offset + 1;
                    if (lastAnchors[endIndex].target != null) {
                        Anchor end = lastVisibleWidget.anchors[endIndex];
                        Anchor endTarget;
                        // endTarget is assigned inside the condition. It is read only after the
                        // match-default and non-packed tests have passed, and the equality is
                        // added only when the end targets the container itself.
                        if (lastVisibleWidget.dimensionBehaviours[orientation] == SizeBehaviour.MATCH_CONSTRAINT && lastVisibleWidget.matchConstraintDefaults[orientation] == 0 && !isChainPacked && (endTarget = end.target).owner == container) {
                            solver.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                        } else if (isChainPacked) {
                            Anchor target = end.target;
                            if (target.owner == container) {
                                solver.addEquality(end.solverVariable, target.solverVariable, -end.getMargin(), 4);
                            }
                        }
                        // Whatever branch ran above, the last visible end is also kept at or
                        // before the chain last's end target, minus the margin, at strength 6.
                        solver.addLowerThan(end.solverVariable, last.anchors[endIndex].target.solverVariable, -end.getMargin(), 6);
                    }
                }
                if (isWrapContent) {
                    int endIndex = offset + 1;
                    SolverVar containerEnd = containerAnchors[endIndex].solverVariable;
                    Anchor lastEnd = last.anchors[endIndex];
                    solver.addGreaterThan(containerEnd, lastEnd.solverVariable, lastEnd.getMargin(), 8);
                }
                // Weight rows need at least two weighted widgets. A single weighted widget gets no
                // ratio constraint.
                ArrayList weighted = chain.weightedMatchConstraintsWidgets;
                if (weighted != null) {
                    int size = weighted.size();
                    if (size > 1) {
                        // widgetsMatchCount also counts default-2 match widgets that are not in
                        // the weighted list, so this total can exceed the list size.
                        if (chain.hasUndefinedWeights && !chain.hasComplexMatchWeights) {
                            // With only undefined (negative) weights, each match widget counts as
                            // weight 1, so the total is their count.
                            totalWeight = chain.widgetsMatchCount;
                        }
                        // lastMatch and lastWeight track the most recent widget with a nonzero
                        // weight. Each such widget is tied by one row to the one before it, which
                        // chains the ratios along the list.
                        Widget lastMatch = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < size; index++) {
                            Widget match = (Widget) weighted.get(index);
                            float[] weights = match.weights;
                            Anchor[] matchAnchors = match.anchors;
                            float weight = weights[orientation];
                            // A negative weight holds the widget at zero size when weights are
                            // mixed. Otherwise it is treated as weight 1.
                            if (weight < 0.0F) {
                                if (chain.hasComplexMatchWeights) {
                                    solver.addEquality(matchAnchors[offset + 1].solverVariable, matchAnchors[offset].solverVariable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            // A zero weight holds the widget at zero size with strength 8. It is
                            // not linked into the ratio chain, so its neighbours are tied to each
                            // other instead.
                            if (weight == 0.0F) {
                                solver.addEquality(matchAnchors[offset + 1].solverVariable, matchAnchors[offset].solverVariable, 0, 8);
                            } else {
                                if (lastMatch != null) {
                                    Anchor[] lastMatchAnchors = lastMatch.anchors;
                                    SolverVar lastBegin = lastMatchAnchors[offset].solverVariable;
                                    int endIndex = offset + 1;
                                    SolverVar lastEnd = lastMatchAnchors[endIndex].solverVariable;
                                    SolverVar currentBegin = matchAnchors[offset].solverVariable;
                                    SolverVar currentEnd = matchAnchors[endIndex].solverVariable;
                                    // The row starts with a constant of 0 and is filled with four
                                    // terms, so it states that one size equals a multiple of the
                                    // other.
                                    SolverRow row = solver.createRow();
                                    row.constantValue = 0.0F;
                                    if (totalWeight != 0.0F && lastWeight != weight) {
                                        RowVariables variables = row.variables;
                                        if (lastWeight == 0.0F) {
                                            variables.put(lastBegin, 1.0F);
                                            row.variables.put(lastEnd, -1.0F);
                                        } else if (weight == 0.0F) {
                                            variables.put(currentBegin, 1.0F);
                                            row.variables.put(currentEnd, -1.0F);
                                        } else {
                                            // The row is (lastBegin − lastEnd) + ratio·(currentEnd
                                            // − currentBegin) = 0, so lastSize = ratio·currentSize
                                            // with ratio = lastWeight / weight. Weights 1 and 2
                                            // give ratio 0.5, making the first widget half as long
                                            // as the second.
                                            float ratio = lastWeight / totalWeight / (weight / totalWeight);
                                            // Dividing both weights by totalWeight cancels out, so
                                            // the total only matters through the nonzero check
                                            // above.
                                            variables.put(lastBegin, 1.0F);
                                            row.variables.put(lastEnd, -1.0F);
                                            row.variables.put(currentEnd, ratio);
                                            row.variables.put(currentBegin, -ratio);
                                        }
                                    } else {
                                        // Equal weights or a zero total give both widgets the same
                                        // size.
                                        row.variables.put(lastBegin, 1.0F);
                                        row.variables.put(lastEnd, -1.0F);
                                        row.variables.put(currentEnd, 1.0F);
                                        row.variables.put(currentBegin, -1.0F);
                                    }
                                    // The row goes in through addConstraint with no strength
                                    // argument, unlike the strength-tagged calls elsewhere.
                                    solver.addConstraint(row);
                                }
                                lastMatch = match;
                                lastWeight = weight;
                            }
                        }
                    }
                }
                // The label lets the spread walk leave the whole block with break centering once
                // it runs past the chain's end.
                centering: {
                    // A single visible widget or a packed chain is centred as one block between
                    // the chain's outer targets, using the head's bias.
                    if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPacked)) {
                        // The targets come from the chain's first widget's begin anchor and its
                        // last widget's end anchor, even when those widgets are gone.
                        Anchor begin = firstAnchors[offset];
                        Anchor[] lastAnchors = last.anchors;
                        int endIndex = offset + 1;
                        Anchor end = lastAnchors[endIndex];
                        Anchor beginTarget = begin.target;
                        SolverVar beginTargetVariable;
                        if (beginTarget != null) {
                            beginTargetVariable = beginTarget.solverVariable;
                        } else {
                            beginTargetVariable = null;
                        }
                        Anchor endTarget = end.target;
                        SolverVar endTargetVariable;
                        if (endTarget != null) {
                            endTargetVariable = endTarget.solverVariable;
                        } else {
                            endTargetVariable = null;
                        }
                        Anchor firstBegin = firstVisibleWidget.anchors[offset];
                        // The end anchor is then switched to the last visible widget's, so the end
                        // margin and variable come from a widget that takes up space.
                        if (lastVisibleWidget != null) {
                            end = lastVisibleWidget.anchors[endIndex];
                        }
                        // Centering needs targets on both sides. A chain open at either end gets
                        // no centering here.
                        if (beginTargetVariable != null && endTargetVariable != null) {
                            float bias = orientation == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
                            int beginMargin = firstBegin.getMargin();
                            int endMargin = end.getMargin();
                            solver.addCentering(firstBegin.solverVariable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.solverVariable, endMargin, 7);
                        }
                    } else {
                        // Spread: each visible widget is centred between the end of the previous
                        // visible one and the start of the next. All-match chains use strength 8,
                        // others 5.
                        if (isChainSpread && firstVisibleWidget != null) {
                            // allMatch holds when every widget, gone ones included, is a counted
                            // match widget. With three widgets and a match count of 3 the strength
                            // is 8, and with a match count of 2 it is 5.
                            int matchCount = chain.widgetsMatchCount;
                            boolean allMatch = matchCount > 0 && chain.widgetsCount == matchCount;
                            // The walk starts at the first visible widget and the inner search
                            // skips gone widgets, so current is visible on every pass.
                            Widget current = firstVisibleWidget;
                            Widget previousVisible = current;
                            while (true) {
                                Anchor[] previousAnchors = previousVisible.anchors;
                                if (current == null) {
                                    break centering;
                                }
                                Anchor[] currentAnchors = current.anchors;
                                Widget next;
                                // next becomes the next visible widget, or null when none remain.
                                for (next = current.nextChainWidget[orientation]; next != null && next.visibility == 8; next = next.nextChainWidget[orientation]) {}
                                if (next != null || current == lastVisibleWidget) {
                                    Anchor beginAnchor = currentAnchors[offset];
                                    SolverVar beginVariable = beginAnchor.solverVariable;
                                    Anchor beginTarget = beginAnchor.target;
                                    SolverVar beginTargetVariable;
                                    if (beginTarget != null) {
                                        beginTargetVariable = beginTarget.solverVariable;
                                    } else {
                                        beginTargetVariable = null;
                                    }
                                    // A later widget is centred after the previous visible
                                    // widget's end. The first visible widget uses the chain first
                                    // widget's begin target, which may belong to an earlier gone
                                    // widget.
                                    if (previousVisible != current) {
                                        beginTargetVariable = previousAnchors[offset + 1].solverVariable;
                                    } else if (current == firstVisibleWidget) {
                                        Anchor firstTarget = firstAnchors[offset].target;
                                        if (firstTarget != null) {
                                            beginTargetVariable = firstTarget.solverVariable;
                                        } else {
                                            beginTargetVariable = null;
                                        }
                                    }
                                    int beginMargin = beginAnchor.getMargin();
                                    int endIndex = offset + 1;
                                    int endMargin = currentAnchors[endIndex].getMargin();
                                    SolverVar endTargetVariable;
                                    Anchor endTarget;
                                    // The end side aims at the next visible widget's begin anchor
                                    // or, for the last one, at the chain last widget's end target.
                                    if (next != null) {
                                        endTarget = next.anchors[offset];
                                        endTargetVariable = endTarget.solverVariable;
                                    } else {
                                        endTarget = last.anchors[endIndex].target;
                                        if (endTarget != null) {
                                            endTargetVariable = endTarget.solverVariable;
                                        } else {
                                            endTargetVariable = null;
                                        }
                                    }
                                    SolverVar endVariable = currentAnchors[endIndex].solverVariable;
                                    if (endTarget != null) {
                                        endMargin += endTarget.getMargin();
                                    }
                                    // Between widgets the begin margin adds the previous end
                                    // margin to this begin margin, so 4 and 6 give 10. At the
                                    // chain's ends only the widget's own margin is kept.
                                    int totalBeginMargin = previousAnchors[endIndex].getMargin() + beginMargin;
                                    // Any missing variable, such as an open chain end, skips this
                                    // widget's centering. The walk still goes on.
                                    if (beginVariable != null && beginTargetVariable != null && endTargetVariable != null && endVariable != null) {
                                        if (current == firstVisibleWidget) {
                                            totalBeginMargin = firstVisibleWidget.anchors[offset].getMargin();
                                        }
                                        if (current == lastVisibleWidget) {
                                            endMargin = lastVisibleWidget.anchors[endIndex].getMargin();
                                        }
                                        solver.addCentering(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, endTargetVariable, endVariable, endMargin, allMatch ? 8 : 5);
                                    }
                                }
                                // previousVisible moves only to visible widgets, so the next begin
                                // target is the end of a widget that takes up space.
                                if (current.visibility != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                        }
                        // Spread inside: only widgets strictly between the first and last visible
                        // ones are centred. The two ends are then fixed to the chain's outer
                        // targets.
                        if (isChainSpreadInside && firstVisibleWidget != null) {
                            int matchCount = chain.widgetsMatchCount;
                            boolean allMatch = matchCount > 0 && chain.widgetsCount == matchCount;
                            Widget previousVisible = firstVisibleWidget;
                            Widget current = previousVisible;
                            while (true) {
                                Anchor[] previousAnchors = previousVisible.anchors;
                                if (current == null) {
                                    break;
                                }
                                Anchor[] currentAnchors = current.anchors;
                                Widget next;
                                for (next = current.nextChainWidget[orientation]; next != null && next.visibility == 8; next = next.nextChainWidget[orientation]) {}
                                // The first and last visible widgets are skipped here. They are
                                // fixed to the outer targets after the loop.
                                if (current != firstVisibleWidget && current != lastVisibleWidget && next != null) {
                                    // When the next visible widget is the last, next is cleared,
                                    // so the end side is built from the last visible widget's
                                    // begin anchor.
                                    if (next == lastVisibleWidget) {
                                        next = null;
                                    }
                                    Anchor beginAnchor = currentAnchors[offset];
                                    SolverVar beginVariable = beginAnchor.solverVariable;
                                    int endIndex = offset + 1;
                                    SolverVar previousEnd = previousAnchors[endIndex].solverVariable;
                                    int beginMargin = beginAnchor.getMargin();
                                    int endMargin = currentAnchors[endIndex].getMargin();
                                    Anchor nextBegin;
                                    SolverVar nextBeginVariable;
                                    SolverVar nextTargetVariable;
                                    if (next != null) {
                                        nextBegin = next.anchors[offset];
                                        nextBeginVariable = nextBegin.solverVariable;
                                        Anchor nextTarget = nextBegin.target;
                                        if (nextTarget != null) {
                                            nextTargetVariable = nextTarget.solverVariable;
                                        } else {
                                            nextTargetVariable = null;
                                        }
                                    } else {
                                        nextBegin = lastVisibleWidget.anchors[offset];
                                        if (nextBegin != null) {
                                            nextBeginVariable = nextBegin.solverVariable;
                                        } else {
                                            nextBeginVariable = null;
                                        }
                                        nextTargetVariable = currentAnchors[endIndex].solverVariable;
                                    }
                                    if (nextBegin != null) {
                                        endMargin += nextBegin.getMargin();
                                    }
                                    int totalBeginMargin = previousAnchors[endIndex].getMargin() + beginMargin;
                                    // Strength is 8 when every widget is a match widget, otherwise
                                    // 4, one below the spread case.
                                    int strength = allMatch ? 8 : 4;
                                    if (beginVariable != null && previousEnd != null && nextBeginVariable != null && nextTargetVariable != null) {
                                        solver.addCentering(beginVariable, previousEnd, totalBeginMargin, 0.5F, nextBeginVariable, nextTargetVariable, endMargin, strength);
                                    }
                                }
                                if (current.visibility != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                            Anchor begin = firstVisibleWidget.anchors[offset];
                            Anchor firstTarget = firstAnchors[offset].target;
                            Anchor[] lastVisibleAnchors = lastVisibleWidget.anchors;
                            int endIndex = offset + 1;
                            Anchor end = lastVisibleAnchors[endIndex];
                            Anchor lastTarget = last.anchors[endIndex].target;
                            // With two or more visible widgets, the first visible begin is pinned
                            // to the chain's begin target plus its margin. A single visible widget
                            // is centred at 0.5 between both outer targets, but only if both
                            // exist.
                            if (firstTarget != null) {
                                if (firstVisibleWidget != lastVisibleWidget) {
                                    solver.addEquality(begin.solverVariable, firstTarget.solverVariable, begin.getMargin(), 5);
                                } else if (lastTarget != null) {
                                    solver.addCentering(begin.solverVariable, firstTarget.solverVariable, begin.getMargin(), 0.5F, end.solverVariable, lastTarget.solverVariable, end.getMargin(), 5);
                                }
                            }
                            // The last visible end is pinned to the chain's end target, minus its
                            // margin, at strength 5.
                            if (lastTarget != null && firstVisibleWidget != lastVisibleWidget) {
                                solver.addEquality(end.solverVariable, lastTarget.solverVariable, -end.getMargin(), 5);
                            }
                        }
                    }
                }
                // With two or more visible widgets, the span from the first to the last visible
                // widget is also centred. When the last widget is not visible, the end target
                // comes from the chain's last widget.
                if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                    Anchor[] firstVisibleAnchors = firstVisibleWidget.anchors;
                    Anchor begin = firstVisibleAnchors[offset];
                    if (lastVisibleWidget == null) {
                        lastVisibleWidget = firstVisibleWidget;
                    }
                    Anchor[] lastVisibleAnchors = lastVisibleWidget.anchors;
                    int endIndex = offset + 1;
                    Anchor end = lastVisibleAnchors[endIndex];
                    Anchor beginTarget = begin.target;
                    SolverVar beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.solverVariable;
                    } else {
                        beginTargetVariable = null;
                    }
                    Anchor endTarget = end.target;
                    SolverVar endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.solverVariable;
                    } else {
                        endTargetVariable = null;
                    }
                    // When the chain's last widget is gone, the end target is taken from that last
                    // widget. If it has none, the variable stays null and this centering is
                    // skipped.
                    if (last != lastVisibleWidget) {
                        Anchor lastTarget = last.anchors[endIndex].target;
                        if (lastTarget != null) {
                            lastTargetVariable = lastTarget.solverVariable;
                        }
                        endTargetVariable = lastTargetVariable;
                    }
                    if (firstVisibleWidget == lastVisibleWidget) {
                        end = firstVisibleAnchors[endIndex];
                    }
                    // This outer centering uses a fixed 0.5 bias and strength 5, whatever the
                    // head's bias.
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        int beginMargin = begin.getMargin();
                        // The end margin is read from the last visible widget's end anchor.
                        int endMargin = lastVisibleAnchors[endIndex].getMargin();
                        solver.addCentering(begin.solverVariable, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.solverVariable, endMargin, 5);
                    }
                }
            }
        }
    }


    // ---- moved from SpeedUtils.java lines 2285-2303 (numbering before the move)
    public static final void callPoolingContainerOnRelease(View view) {
        // The sequence iterator is driven by the block: nextStep holds the block's continuation,
        // with the iterator as both receiver and completion, so each hasNext and next runs the
        // block until it yields another view.
        DescendantsBlock block = new DescendantsBlock(view, null);
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = Coroutines.createUnintercepted(block, iterator, iterator);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            // The holder lives in the view's tag under the pooling-container key. A view without
            // one gets a new empty holder attached before its listeners are read.
            PoolingListenerHolder holder = (PoolingListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new PoolingListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList listeners = holder.listeners;
            // An empty listener list gives lastIndex -1, so the check fails and the walk moves on
            // to the next view.
            int lastIndex = listeners.size() - 1;
            if (-1 < lastIndex) {
                throw ListHelpers.failAt(lastIndex, listeners);
            }
        }
    }


    // ---- moved from SpeedUtils.java lines 2304-2313 (numbering before the move)
    /**
     * Only chars below '~' index the table. '~' and above give 0.
     */
    public static final byte lookupByte(char c) {
        // The table must hold at least 126 entries, so that every char below '~' is an index
        // within range.
        if (c < '~') {
            return ByteTables.charValues[c];
        }
        return 0;
    }


}
