/*
 * One connection point of a layout widget in a constraint graph. connect links this anchor to a
 * target and records it in the target's dependents set; reset undoes the link and removes that
 * entry. The margin applied depends on the visibility of both owners. A final value counts only
 * after setFinalValue, and each anchor lazily gets a solver variable that is reused across solves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final AnchorType type;
    public SolverVariable solverVariable;
    public ConstraintAnchor target;
    /**
     * Anchors whose target is this one. The set is created on the first connect and dropped once
     * it empties.
     */
    public HashSet dependents;
    public int margin;
    /**
     * Integer.MIN_VALUE means no gone margin was set.
     */
    public int goneMargin;
    /**
     * True once setFinalValue has run; until then getFinalValue reports 0.
     */
    public boolean c;
    public int finalValue;

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.c = false;
        this.owner = owner;
        this.type = type;
    }

    public final void connect(ConstraintAnchor target, int margin) {
        connect(target, margin, Integer.MIN_VALUE, false);
    }

    public final boolean connect(ConstraintAnchor target, int margin, int goneMargin, boolean forceConnection) {
        // A null target disconnects the anchor and still reports success.
        if (target == null) {
            this.reset();
            return true;
        }
        // forceConnection skips the type compatibility check in isValidConnection.
        if (!forceConnection && !this.isValidConnection(target)) {
            return false;
        }
        this.target = target;
        if (this.target.dependents == null) {
            this.target.dependents = new HashSet<ConstraintAnchor>();
        }
        HashSet<ConstraintAnchor> dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    // Groups the owners of all anchors that depend on this one.
    public final void c(int orientation, WidgetGroup system, ArrayList layoutDependentConstraintsList) {
        HashSet dependents = this.dependents;
        // With no dependents, nothing is grouped.
        if (dependents != null) {
            for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) dependents) {
                Grouping.findDependents(dependent.owner, orientation, layoutDependentConstraintsList, system);
            }
        }
    }

    public final int getFinalValue() {
        if (!this.c) {
            return 0;
        }
        return this.finalValue;
    }

    public final int getMargin() {
        // An owner with visibility 8 adds no margin. When the target's owner has visibility 8 and
        // a gone margin was set, that replaces the margin: margin 8 and gone margin 16 give 16.
        if (this.owner.mVisibility == 8) {
            return 0;
        }
        if (this.goneMargin != Integer.MIN_VALUE) {
            final ConstraintAnchor target = this.target;
            if (target != null && target.owner.mVisibility == 8) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }

    // Returns the owner's anchor on the opposite side, or null for non-directional types.
    public final ConstraintAnchor f() {
        switch (this.type.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.mRight;
            case 2:
                return this.owner.mBottom;
            case 3:
                return this.owner.mLeft;
            case 4:
                return this.owner.mTop;
            default:
                // A type with an ordinal outside 0 to 8 throws, naming the type.
                throw new AssertionError((Object) this.type.name());
        }
    }

    // Whether the opposite anchor of any dependent is connected.
    public final boolean g() {
        final HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        for (final ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) dependents) {
            if (dependent.f().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(final ConstraintAnchor constraintAnchor) {
        if (constraintAnchor == null) {
            return false;
        }
        final ConstraintWidget owner = constraintAnchor.owner;
        final AnchorType type = constraintAnchor.type;
        final AnchorType type2 = this.type;
        // Anchors of the same type always match, except baseline, which needs both owners to have
        // a baseline.
        if (type == type2) {
            return type2 != AnchorType.BASELINE || (owner.hasBaseline && this.owner.hasBaseline);
        }
        // For different types, ordinals 0, 7 and 8 accept nothing. Ordinal 6 rejects baseline and
        // both centers. Ordinal 5 rejects left and right. Ordinals 1 and 3 accept left or right,
        // and ordinals 2 and 4 accept top or bottom, plus the matching center when the target's
        // owner is a Guideline.
        switch (this.type.ordinal()) {
            default: {
                throw new AssertionError((Object) this.type.name());
            }
            case 0:
            case 7:
            case 8: {
                return false;
            }
            case 6: {
                return type != AnchorType.BASELINE && type != AnchorType.CENTER_X && type != AnchorType.CENTER_Y;
            }
            case 5: {
                return type != AnchorType.LEFT && type != AnchorType.RIGHT;
            }
            case 1:
            case 3: {
                final boolean b = type == AnchorType.LEFT || type == AnchorType.RIGHT;
                if (owner instanceof Guideline) {
                    return b || type == AnchorType.CENTER_X;
                }
                return b;
            }
            case 2:
            case 4: {
                final boolean b2 = type == AnchorType.TOP || type == AnchorType.BOTTOM;
                if (owner instanceof Guideline) {
                    return b2 || type == AnchorType.CENTER_Y;
                }
                return b2;
            }
        }
    }

    public final void reset() {
        if (this.target != null) {
            final HashSet dependents = this.target.dependents;
            if (dependents != null) {
                // The anchor leaves its target's set, and the set is dropped when it empties, so
                // the target sees no dependents afterwards.
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.c = false;
        this.finalValue = 0;
    }

    public final void resetSolverVariable() {
        // The first call creates an unrestricted variable; later calls reset that same object, so
        // its identity is kept across solves.
        if (this.solverVariable == null) {
            this.solverVariable = new SolverVariable(SolverVariableType.UNRESTRICTED);
            return;
        }
        this.solverVariable.reset();
    }

    public final void setFinalValue(final int finalValue) {
        this.finalValue = finalValue;
        this.c = true;
    }

    @Override
    public final String toString() {
        return this.owner.mDebugName + ":" + this.type.toString();
    }
}
