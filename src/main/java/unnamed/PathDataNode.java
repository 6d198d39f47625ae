/*
 * Stores one path command letter with its numeric arguments and replays arrays of such nodes onto
 * an android.graphics.Path. toPath walks the nodes in order and keeps a six-slot state (current
 * point, last control point, subpath start) that carries from node to node, so relative, smooth
 * and close commands resolve against what came before. Elliptical arcs go through arcTo, which
 * maps both endpoints onto a unit circle, solves for the centre and emits cubic Bezier pieces of
 * at most 45 degrees each. The copy constructor duplicates the argument array, so later edits to
 * one node's values never reach the other.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

public final class PathDataNode {
    /**
     * Upper-case letters take absolute coordinates and lower-case ones offsets from the current
     * point, per the toPath branches; the field is not final, so a node's command can change after
     * construction.
     */
    public char command;
    /**
     * Read in fixed strides per command (7 for arcs, 6 for C, 4 for Q and S, 1 for H and V, 2
     * otherwise), so the length must be a multiple of that stride or an indexed read throws
     * ArrayIndexOutOfBoundsException.
     */
    public final float[] params;

    public PathDataNode(char command, float[] floats) {
        this.command = command;
        this.params = floats;
    }

    public PathDataNode(PathDataNode pathDataNode) {
        this.command = pathDataNode.command;
        float[] source = pathDataNode.params;
        this.params = java.util.Arrays.copyOf(source, source.length);
    }

    // Draws an elliptical arc as a sequence of cubic Bezier segments.
    public static void arcTo(Path path, float startX, float startY, float endX, float endY, float radiusX, float radiusY, float rotationDegrees, boolean largeArc, boolean sweep) {
        // Rotate both endpoints by minus the ellipse rotation and divide by the radii, turning the
        // ellipse into an axis-aligned unit circle; e.g. with rotation 0 and radii 2 and 1, start
        // (4, 1) becomes (2, 1).
        double radians = Math.toRadians(rotationDegrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = startX;
        double y = startY;
        double rx = radiusX;
        double startUnitX = ((y * sin) + (x * cos)) / rx;
        double ry = radiusY;
        double startUnitY = ((y * cos) + ((-startX) * sin)) / ry;
        double endYValue = endY;
        double endUnitX = ((endYValue * sin) + (endX * cos)) / rx;
        double endUnitY = ((endYValue * cos) + ((-endX) * sin)) / ry;
        double dx = startUnitX - endUnitX;
        double dy = startUnitY - endUnitY;
        double midX = (startUnitX + endUnitX) / 2.0d;
        double midY = (startUnitY + endUnitY) / 2.0d;
        double distanceSquared = (dy * dy) + (dx * dx);
        // Coincident endpoints leave the path untouched and only log a warning; not even a line is
        // added.
        if (distanceSquared == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // The centre of a unit circle through both points lies on the chord's perpendicular at
        // distance sqrt(1 - d²/4) from the midpoint, which equals this factor times the chord
        // length d; a negative value means the chord is longer than the diameter 2.
        double discriminant = (1.0d / distanceSquared) - 0.25d;
        if (discriminant < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + distanceSquared);
            // Radii too small to span the endpoints are scaled up uniformly so the unit-frame
            // chord becomes 1.99999, just under the diameter, and the recursive call then passes
            // this check; e.g. d² = 16 gives a chord of 4 and a scale of about 2.000005.
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999d);
            arcTo(path, startX, startY, endX, endY, radiusX * scale, scale * radiusY, rotationDegrees, largeArc, sweep);
            return;
        }
        double factor = Math.sqrt(discriminant);
        double offsetX = factor * dx;
        double offsetY = factor * dy;
        double centerX;
        double centerY;
        // The two possible centres lie on either side of the chord; equal largeArc and sweep flags
        // take one side and unequal flags the other, which together with the sign fix below
        // selects the large or small arc in the requested direction.
        if (largeArc == sweep) {
            centerX = midX - offsetY;
            centerY = midY + offsetX;
        } else {
            centerX = midX + offsetY;
            centerY = midY - offsetX;
        }
        // Angles are taken around the centre in the unit-circle frame, so they are the ellipse's
        // parametric angles rather than geometric angles in path space.
        double startAngle = Math.atan2(startUnitY - centerY, startUnitX - centerX);
        double sweepAngle = Math.atan2(endUnitY - centerY, endUnitX - centerX) - startAngle;
        // A difference of two atan2 results lies in (-2π, 2π); if its sign disagrees with the
        // sweep flag a full turn is added or subtracted, e.g. -π/2 with sweep true becomes 3π/2.
        if (sweep != (sweepAngle >= 0.0d)) {
            sweepAngle = sweepAngle > 0.0d ? sweepAngle - 6.283185307179586d : sweepAngle + 6.283185307179586d;
        }
        // Undo the normalisation for the centre: scale by the radii, then rotate forward by the
        // ellipse angle to get path coordinates.
        double scaledCenterX = centerX * rx;
        double scaledCenterY = centerY * ry;
        double cx = (scaledCenterX * cos) - (scaledCenterY * sin);
        double cy = (scaledCenterY * cos) + (scaledCenterX * sin);
        // One cubic per started eighth of a turn, since sweep·4/π counts π/4 steps; e.g. a sweep
        // of 3π/2 gives 6 pieces of π/4 each.
        int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0d / 3.141592653589793d));
        double cosTheta = Math.cos(radians);
        double sinTheta = Math.sin(radians);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negativeRx = -rx;
        double negativeRxCos = negativeRx * cosTheta;
        double rySin = ry * sinTheta;
        // derivativeX and derivativeY are the derivative of the ellipse point with respect to the
        // parametric angle, here at the start angle; they give the tangent direction for the first
        // control point.
        double derivativeX = (negativeRxCos * sinStart) - (rySin * cosStart);
        double negativeRxSin = negativeRx * sinTheta;
        double ryCos = ry * cosTheta;
        double angleStep = sweepAngle / segments;
        double derivativeY = (cosStart * ryCos) + (sinStart * negativeRxSin);
        int i = 0;
        while (i < segments) {
            double angle = startAngle + angleStep;
            double sinAngle = Math.sin(angle);
            double cosAngle = Math.cos(angle);
            double pointX = (rx * cosTheta * cosAngle) + cx - (rySin * sinAngle);
            double pointY = (ryCos * sinAngle) + ((rx * sinTheta * cosAngle) + cy);
            double nextDerivativeX = (negativeRxCos * sinAngle) - (rySin * cosAngle);
            double nextDerivativeY = (cosAngle * ryCos) + (sinAngle * negativeRxSin);
            double delta = angle - startAngle;
            double tan = Math.tan(delta / 2.0d);
            double sinDelta = Math.sin(delta);
            // alpha turns the end derivatives into control-point offsets for a piece spanning
            // delta; e.g. delta = π/4 gives tan(π/8) ≈ 0.4142 and alpha ≈ (sqrt(4.5147) - 1) ·
            // 0.7071 / 3 ≈ 0.2651.
            double alpha = ((Math.sqrt((tan * 3.0d * tan) + 4.0d) - 1.0d) * sinDelta) / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            // The first control point leaves the previous end (x, y) along its derivative and the
            // second approaches the new end against its derivative, both scaled by alpha; the
            // first piece starts from the caller's start point, not a recomputed ellipse point.
            path.cubicTo((float) ((derivativeX * alpha) + x), (float) ((derivativeY * alpha) + y), (float) (pointX - (alpha * nextDerivativeX)), (float) (pointY - (alpha * nextDerivativeY)), (float) pointX, (float) pointY);
            i++;
            // The end point and its derivative become the start of the next piece, so consecutive
            // cubics join with matching tangents.
            y = pointY;
            startAngle = angle;
            derivativeY = nextDerivativeY;
            x = pointX;
            derivativeX = nextDerivativeX;
        }
    }

    // Replays the nodes onto the path, tracking the current point, the last control point and the subpath start.
    public static void toPath(PathDataNode[] nodes, Path path) {
        // Slots are current x, y, last control x, y and subpath start x, y; they start at 0, so a
        // leading relative command is measured from the origin.
        float[] current = new float[6];
        int incr;
        // Starting as 'm' means a smooth S, s, T or t in the first node finds no previous curve
        // and uses the current point as its first control.
        char previousNodeCommand = 'm';
        for (PathDataNode node : nodes) {
            char command = node.command;
            float[] values = node.params;
            float x = current[0];
            float y = current[1];
            float ctrlX = current[2];
            float ctrlY = current[3];
            float startX = current[4];
            float startY = current[5];
            // Argument stride per command; l, m and unknown letters fall to the default of 2.
            switch (command) {
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incr = 1;
                    break;
                case 'L':
                case 'M':
                case 'T':
                case 't':
                    incr = 2;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incr = 4;
                    break;
                // Close is handled here rather than in the argument loop: the subpath is closed
                // and the pen and last control point return to the recorded subpath start, so the
                // next node continues from there; any values on a close node are stepped over
                // without drawing.
                case 'Z':
                case 'z':
                    path.close();
                    path.moveTo(startX, startY);
                    x = startX;
                    ctrlX = x;
                    y = startY;
                    ctrlY = y;
                    incr = 2;
                    break;
                default:
                    incr = 2;
                    break;
            }
            // Work on local copies; they are written back to current only after all argument
            // groups of this node are consumed.
            float currentX = x;
            float currentY = y;
            float ctrlPointX = ctrlX;
            float ctrlPointY = ctrlY;
            float segmentStartX = startX;
            float segmentStartY = startY;
            char previousCommand = previousNodeCommand;
            int k = 0;
            while (k < values.length) {
                // The nested tests dispatch on the letter; the innermost branches hold L, M, S, T
                // and l, m, s, t, and a letter matching none of them consumes its values without
                // drawing.
                if (command != 'A') {
                    if (command != 'C') {
                        if (command != 'H') {
                            if (command != 'Q') {
                                if (command != 'V') {
                                    if (command != 'a') {
                                        if (command != 'c') {
                                            if (command != 'h') {
                                                if (command != 'q') {
                                                    if (command != 'v') {
                                                        if (command == 'L') {
                                                            float lineX = values[k];
                                                            int yIndex = k + 1;
                                                            path.lineTo(lineX, values[yIndex]);
                                                            currentX = values[k];
                                                            currentY = values[yIndex];
                                                        } else if (command == 'M') {
                                                            currentX = values[k];
                                                            currentY = values[k + 1];
                                                            // Only the first pair of a move starts a subpath and
                                                            // records its start; later pairs are drawn as lines,
                                                            // e.g. M with values 0,0,10,0 moves to (0,0) then
                                                            // lines to (10,0).
                                                            if (k > 0) {
                                                                path.lineTo(currentX, currentY);
                                                            } else {
                                                                path.moveTo(currentX, currentY);
                                                                segmentStartX = currentX;
                                                                segmentStartY = currentY;
                                                            }
                                                        } else if (command == 'S') {
                                                            // After a cubic the first control is the last
                                                            // control reflected through the current point,
                                                            // 2·current − control; e.g. current (10,10) and
                                                            // control (8,6) give (12,14), otherwise it is the
                                                            // current point itself. currentX and currentY hold
                                                            // it only until they are reset to the end point.
                                                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                                                currentX = (currentX * 2.0f) - ctrlPointX;
                                                                currentY = (currentY * 2.0f) - ctrlPointY;
                                                            }
                                                            float reflectedY = currentY;
                                                            float reflectedX = currentX;
                                                            int y1Index = k + 1;
                                                            int x2Index = k + 2;
                                                            int y2Index = k + 3;
                                                            path.cubicTo(reflectedX, reflectedY, values[k], values[y1Index], values[x2Index], values[y2Index]);
                                                            ctrlPointX = values[k];
                                                            ctrlPointY = values[y1Index];
                                                            currentX = values[x2Index];
                                                            currentY = values[y2Index];
                                                        } else if (command == 'T') {
                                                            // Same reflection rule for quadratics; the reflected
                                                            // point is then stored as the last control so a
                                                            // following T can reflect it again.
                                                            if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                                                currentX = (currentX * 2.0f) - ctrlPointX;
                                                                currentY = (currentY * 2.0f) - ctrlPointY;
                                                            }
                                                            int yIndex = k + 1;
                                                            path.quadTo(currentX, currentY, values[k], values[yIndex]);
                                                            ctrlPointX = currentX;
                                                            ctrlPointY = currentY;
                                                            currentX = values[k];
                                                            currentY = values[yIndex];
                                                        } else if (command != 'l') {
                                                            if (command == 'm') {
                                                                currentX += values[k];
                                                                currentY += values[k + 1];
                                                                if (k > 0) {
                                                                    path.rLineTo(values[k], values[k + 1]);
                                                                } else {
                                                                    path.rMoveTo(values[k], values[k + 1]);
                                                                    segmentStartX = currentX;
                                                                    segmentStartY = currentY;
                                                                }
                                                            } else if (command != 's') {
                                                                if (command == 't') {
                                                                    // Relative smooth quad: the control offset from the
                                                                    // current point is current − control after a
                                                                    // quadratic, else zero; ctrlPointY doubles as that
                                                                    // offset before being made absolute again by adding
                                                                    // the current point.
                                                                    float reflectX = 0.0f;
                                                                    if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                                                        reflectX = currentX - ctrlPointX;
                                                                        ctrlPointY = currentY - ctrlPointY;
                                                                    } else {
                                                                        ctrlPointY = 0.0f;
                                                                    }
                                                                    path.rQuadTo(reflectX, ctrlPointY, values[k], values[k + 1]);
                                                                    float nextX = currentX + values[k];
                                                                    float nextY = currentY + values[k + 1];
                                                                    ctrlPointX = reflectX + currentX;
                                                                    ctrlPointY = ctrlPointY + currentY;
                                                                    currentX = nextX;
                                                                    currentY = nextY;
                                                                }
                                                            } else {
                                                                float reflectX = 0.0f;
                                                                // Relative smooth cubic uses the same offset rule as
                                                                // t but only after a cubic command; its second
                                                                // control, given relative, is stored absolute for
                                                                // the next reflection.
                                                                if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                                                    ctrlPointY = currentY - ctrlPointY;
                                                                    reflectX = currentX - ctrlPointX;
                                                                } else {
                                                                    ctrlPointY = 0.0f;
                                                                }
                                                                float relativeCtrlY = ctrlPointY;
                                                                float relativeCtrlX = reflectX;
                                                                path.rCubicTo(relativeCtrlX, relativeCtrlY, values[k], values[k + 1], values[k + 2], values[k + 3]);
                                                                ctrlPointX = values[k] + currentX;
                                                                ctrlPointY = values[k + 1] + currentY;
                                                                currentX += values[k + 2];
                                                                currentY += values[k + 3];
                                                            }
                                                        } else {
                                                            int yIndex = k + 1;
                                                            path.rLineTo(values[k], values[yIndex]);
                                                            currentX += values[k];
                                                            currentY += values[yIndex];
                                                        }
                                                    } else {
                                                        path.rLineTo(0.0f, values[k]);
                                                        currentY += values[k];
                                                    }
                                                } else {
                                                    int y1Index = k + 1;
                                                    int x2Index = k + 2;
                                                    int y2Index = k + 3;
                                                    path.rQuadTo(values[k], values[y1Index], values[x2Index], values[y2Index]);
                                                    ctrlPointX = values[k] + currentX;
                                                    ctrlPointY = values[y1Index] + currentY;
                                                    currentX += values[x2Index];
                                                    currentY += values[y2Index];
                                                }
                                            } else {
                                                path.rLineTo(values[k], 0.0f);
                                                currentX += values[k];
                                            }
                                        } else {
                                            int y1Index = k + 1;
                                            int x2Index = k + 2;
                                            int y2Index = k + 3;
                                            int x3Index = k + 4;
                                            int y3Index = k + 5;
                                            // Only the second control point is kept as the last
                                            // control, since a following s or S reflects that one.
                                            path.rCubicTo(values[k], values[y1Index], values[x2Index], values[y2Index], values[x3Index], values[y3Index]);
                                            ctrlPointX = currentX + values[x2Index];
                                            ctrlPointY = currentY + values[y2Index];
                                            currentX += values[x3Index];
                                            currentY += values[y3Index];
                                        }
                                    } else {
                                        int endXIndex = k + 5;
                                        int endYIndex = k + 6;
                                        // Relative arc: only the end point is offset from the
                                        // current point; radii, rotation and the two flags are
                                        // used as given, and any nonzero flag value counts as
                                        // true.
                                        arcTo(path, currentX, currentY, currentX + values[endXIndex], currentY + values[endYIndex], values[k], values[k + 1], values[k + 2], values[k + 3] != 0.0f, values[k + 4] != 0.0f);
                                        currentX += values[endXIndex];
                                        currentY += values[endYIndex];
                                        ctrlPointX = currentX;
                                        ctrlPointY = currentY;
                                    }
                                } else {
                                    path.lineTo(currentX, values[k]);
                                    currentY = values[k];
                                }
                            } else {
                                int y1Index = k + 1;
                                int x2Index = k + 2;
                                int y2Index = k + 3;
                                path.quadTo(values[k], values[y1Index], values[x2Index], values[y2Index]);
                                ctrlPointX = values[k];
                                ctrlPointY = values[y1Index];
                                currentX = values[x2Index];
                                currentY = values[y2Index];
                            }
                        } else {
                            path.lineTo(values[k], currentY);
                            currentX = values[k];
                        }
                    } else {
                        int y1Index = k + 1;
                        int x2Index = k + 2;
                        int y2Index = k + 3;
                        int x3Index = k + 4;
                        int y3Index = k + 5;
                        path.cubicTo(values[k], values[y1Index], values[x2Index], values[y2Index], values[x3Index], values[y3Index]);
                        currentX = values[x3Index];
                        currentY = values[y3Index];
                        ctrlPointX = values[x2Index];
                        ctrlPointY = values[y2Index];
                    }
                } else {
                    int endXIndex = k + 5;
                    int endYIndex = k + 6;
                    // Absolute arc: radii at offsets 0 and 1, rotation in degrees at 2, large-arc
                    // and sweep flags at 3 and 4, end point at 5 and 6.
                    arcTo(path, currentX, currentY, values[endXIndex], values[endYIndex], values[k], values[k + 1], values[k + 2], values[k + 3] != 0.0f, values[k + 4] != 0.0f);
                    currentX = values[endXIndex];
                    currentY = values[endYIndex];
                    ctrlPointX = currentX;
                    ctrlPointY = currentY;
                }
                k += incr;
                previousCommand = command;
            }
            // Persist the state so the next node's relative and smooth commands see this node's
            // end point, control point and subpath start.
            current[0] = currentX;
            current[1] = currentY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = segmentStartX;
            current[5] = segmentStartY;
            // Set even when the node had no values, such as a close, so a smooth curve right after
            // it does not reflect.
            previousNodeCommand = node.command;
        }
    }
}
