/*
 * Builds the outline of a rectangle-based shape into a caller's Path from four corners and four
 * edges of a ShapeAppearanceModel, going clockwise from top-right (index 0) through bottom-right
 * and bottom-left to top-left. Each piece is generated in local coordinates and placed by a matrix
 * that translates to a point of the bounds and rotates by a multiple of 90 degrees. When a
 * ShapeDrawableHolder is given, each piece's shadow operations are stored on its
 * ShadowShapeDrawable. The Path, ShapePath, Matrix and point fields are scratch state reused on
 * every call.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.handlers.ShapeDrawableHolder;

import corner.CornerTreatment;

import java.util.ArrayList;

/**
 * A helper utility class for drawing shapes.
 */
public final class ShapePathBuilder {
    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePathTemp = new Path();
    public final Path clipPath = new Path();
    public final ShapePath edgeShape = new ShapePath();

    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];

    /**
     * Whether an edge that overlaps a corner is cut by the bounds and drawn into a separate path
     * that is joined with the shape afterwards.
     */
    public final boolean clipEnabled;

    public final Path cornerPath = new Path();
    public final Path overlapPath = new Path();

    public ShapePathBuilder() {
        clipEnabled = true;
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    /**
     * Rewinds path and fills it in two passes: the first places each corner and its edge's matrix,
     * the second joins corners and edges into one contour and records shadows.
     */
    public final void appendShapePath(
            final ShapeAppearanceModel shapeAppearanceModel,
            final float interpolation,
            final RectF bounds,
            ShapeDrawableHolder shapeDrawableHolder,
            final Path path) {
        path.rewind();
        edgePathTemp.rewind();
        clipPath.rewind();
        // clipPath holds the bounds as a clockwise rectangle.
        clipPath.addRect(bounds, Path.Direction.CW);
        int edgeType;

        for (int i = 0; i < 4; i++) {
            CornerSize cornerSize;
            switch (i) {
                case 1:
                    cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                    break;
                case 2:
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                    break;
                case 3:
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                    break;
                case 0:
                default:
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
                    break;
            }

            CornerTreatment cornerTreatment;
            switch (i) {
                case 1:
                    cornerTreatment = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = shapeAppearanceModel.topLeftCorner;
                    break;
                case 0:
                default:
                    cornerTreatment = shapeAppearanceModel.topRightCorner;
                    break;
            }

            // The treatment is given cornerPaths[i] to fill, with the corner size resolved against
            // the bounds.
            cornerTreatment.getCornerPath(
                    interpolation, cornerSize.getCornerSize(bounds), cornerPaths[i]);

            // Rotation of the corner's local coordinates at this position.
            float trueEndAngle = (i + 1) % 4 * 90;

            cornerMatrices[i].reset();

            float translateX;
            float translateY;
            switch (i) {
                case 1:
                    translateX = bounds.right;
                    translateY = bounds.bottom;
                    break;
                case 2:
                    translateX = bounds.left;
                    translateY = bounds.bottom;
                    break;
                case 3:
                    translateX = bounds.left;
                    translateY = bounds.top;
                    break;
                case 0:
                default:
                    translateX = bounds.right;
                    translateY = bounds.top;
                    break;
            }
            tempPoint.set(translateX, translateY);

            // Place the corner at its point of the bounds and rotate it.
            cornerMatrices[i].setTranslate(tempPoint.x, tempPoint.y);
            // The rotation is (i + 1) % 4 × 90: 90 at top-right, 180 at bottom-right, 270 at
            // bottom-left and 0 at top-left.
            cornerMatrices[i].preRotate(trueEndAngle);

            ShapePath corner = cornerPaths[i];
            tempPoints[0] = corner.endX;
            tempPoints[1] = corner.endY;
            cornerMatrices[i].mapPoints(tempPoints);

            // The edge starts where the current corner ends.
            edgeMatrices[i].reset();
            edgeMatrices[i].setTranslate(tempPoints[0], tempPoints[1]);
            edgeMatrices[i].preRotate(trueEndAngle);
        }

        // A second loop is needed because each edge reads the next corner's matrix, which must
        // already be placed.
        for (int i = 0; i < 4; i++) {
            // corner's start
            ShapePath corner = cornerPaths[i];
            tempPoints[0] = corner.startX;
            tempPoints[1] = corner.startY;
            cornerMatrices[i].mapPoints(tempPoints);
            if (i == 0) {
                // The first corner starts the contour; each later corner is joined by a straight
                // line from where the previous edge ended.
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            // path corner
            cornerPaths[i].applyToPath(cornerMatrices[i], path);
            // path corner's shadow
            if (shapeDrawableHolder != null) {
                // Slots 0 to 3 of incompatibleShadowOps are cleared for corners and 4 to 7 for
                // edges.
                ShapePath cornerPath = cornerPaths[i];
                Matrix cornerMatrix = cornerMatrices[i];
                ((ShadowShapeDrawable) shapeDrawableHolder.drawable).incompatibleShadowOps.set(i, false);
                ShapeOperation[] cornerShadowOperation =
                        ((ShadowShapeDrawable) shapeDrawableHolder.drawable).cornerShadowOperations;
                cornerPath.lineToAngle(cornerPath.startAngle); // turn the shadow to its final angle
                // The matrix is copied because cornerMatrices[i] is reset on the next call; the
                // list is copied so the group does not share the ShapePath's list.
                cornerShadowOperation[i] = new ShapeOperationGroup(
                        new ArrayList<>(cornerPath.shadowOperations),
                        new Matrix(cornerMatrix)
                );
            }

            // Index of the next corner clockwise; for i = 3 it wraps to 0, closing the shape.
            edgeType = (i + 1) % 4;
            ShapePath corner1 = cornerPaths[i];
            tempPoints[0] = corner1.endX;
            tempPoints[1] = corner1.endY;
            cornerMatrices[i].mapPoints(tempPoints);
            ShapePath nextCorner = cornerPaths[edgeType];
            tempPoints2[0] = nextCorner.startX;
            tempPoints2[1] = nextCorner.startY;
            cornerMatrices[edgeType].mapPoints(tempPoints2);

            // The edge spans this corner's end to the next corner's start in bounds coordinates;
            // ends 80 apart give 79.999 after the next line.
            float edgeLength = (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]);
            edgeLength = Math.max(edgeLength - 0.001f, 0); // Ensures the edge length is zero or some positive non-zero value.

            // Distance from the end of the corner to the center line of the bounds.
            float center;
            float cornerPosition;
            // Edges 1 and 3 are bottom and top, measured along x; 0 and 2 are right and left,
            // measured along y. Bounds 200 tall with a corner end at y = 10 give |100 - 10| = 90.
            if (i == 1 || i == 3) {
                center = bounds.centerX();
                cornerPosition = tempPoints[0];
            } else {
                center = bounds.centerY();
                cornerPosition = tempPoints[1];
            }

            float shownEdgeLength = Math.abs(center - cornerPosition);

            // edgeShape is shared by all four edges, so it is reset to the origin with the shadow
            // facing 270 before each.
            edgeShape.reset(0.0f, 270.0f, 0.0f);
            (i == 1 ? shapeAppearanceModel.bottomEdge
                    : i == 2 ? shapeAppearanceModel.leftEdge
                    : i == 3 ? shapeAppearanceModel.topEdge
                    : shapeAppearanceModel.rightEdge)
                    .getEdgePath(edgeLength, shownEdgeLength, interpolation, edgeShape);

            cornerPath.reset();
            edgeShape.applyToPath(edgeMatrices[i], cornerPath);

            // The second test is skipped when the first holds; when either holds, the edge goes
            // into edgePathTemp as its own contour instead of the main path.
            if (clipEnabled
                    && (isOverlapping(cornerPath, i) || isOverlapping(cornerPath, edgeType))) {
                cornerPath.op(cornerPath, clipPath, Path.Op.DIFFERENCE);

                tempPoints[0] = edgeShape.startX;
                tempPoints[1] = edgeShape.startY;
                edgeMatrices[i].mapPoints(tempPoints);
                // Each diverted edge begins at its mapped start point rather than continuing from
                // the previous contour.
                edgePathTemp.moveTo(tempPoints[0], tempPoints[1]);
                edgeShape.applyToPath(edgeMatrices[i], edgePathTemp);

            } else {
                edgeShape.applyToPath(edgeMatrices[i], path);
            }

            // path edge's shadow
            if (shapeDrawableHolder != null) {
                Matrix edgeMatrix = edgeMatrices[i];
                ((ShadowShapeDrawable) shapeDrawableHolder.drawable).incompatibleShadowOps.set(i + 4, false);
                ShapeOperation[] edgeShadowOperation =
                        ((ShadowShapeDrawable) shapeDrawableHolder.drawable).edgeShadowOperations;
                edgeShape.lineToAngle(edgeShape.startAngle); // turn the shadow to its final angle
                // The list copy is required because edgeShape.reset at the next edge clears
                // shadowOperations.
                edgeShadowOperation[i] = new ShapeOperationGroup(
                        new ArrayList<>(edgeShape.shadowOperations),
                        new Matrix(edgeMatrix)
                );
            }

        }

        // The union runs only if some edge was diverted; otherwise path is the single contour
        // built above.
        path.close();
        edgePathTemp.close();

        if (!edgePathTemp.isEmpty()) {
            path.op(edgePathTemp, Path.Op.UNION);
        }


    }

    /**
     * Places corner edgeIndex into overlapPath with its matrix, intersects originalPath with it,
     * and answers from the bounds left afterwards.
     */
    public boolean isOverlapping(Path originalPath, int edgeIndex) {
        overlapPath.reset();
        cornerPaths[edgeIndex].applyToPath(cornerMatrices[edgeIndex], overlapPath);
        RectF bounds = new RectF();
        originalPath.computeBounds(bounds, true);
        overlapPath.computeBounds(bounds, true);
        originalPath.op(overlapPath, Path.Op.INTERSECT);
        originalPath.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1 && bounds.height() > 1;
    }
}
