/*
 * Records a path segment twice over: as path operations that applyToPath replays, and as shadow
 * operations, an edge shadow per line plus arc shadows for arcs and for turns of the shadow
 * direction between pieces. currentAngle holds the direction the shadow faces and endX/endY the
 * current end point; lineTo and addArc read and update both, so calls must come in drawing order.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/*
 * Records the path operations of a shape segment together with the operations that draw its shadow.
 */
public final class ShapePath {
    public final ArrayList operations = new ArrayList(); // PathOperation
    public final ArrayList shadowOperations = new ArrayList(); // ShapeOperation

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float startAngle;
    public float currentAngle;

    public ShapePath() {
        this.reset(0.0f, 270.0f, 0.0f);
    }

    public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = 0.0f;
        this.startY = startY;
        this.endX = 0.0f;
        this.endY = startY;
        this.currentAngle = shadowStartAngle;
        // startAngle is the direction the shadow must end facing, wrapped below 360: start 300
        // with sweep 90 gives 390 % 360 = 30.
        this.startAngle = (shadowStartAngle + shadowSweepAngle) % 360.0F;
        this.operations.clear();
        this.shadowOperations.clear();
    }

    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcOperation arcOperation = new ArcOperation(left, top, right, bottom);
        arcOperation.startAngle = startAngle;
        arcOperation.sweepAngle = sweepAngle;
        this.operations.add(arcOperation);
        ArcShadowOperation arcShadowOperation = new ArcShadowOperation(arcOperation);
        float endAngle = startAngle + sweepAngle;
        boolean negativeSweep = sweepAngle < 0.0F;
        // An arc drawn backwards casts its shadow the opposite way.
        float shadowEndAngle = negativeSweep ? (180.0F + endAngle) % 360.0F : endAngle;
        // The turn must come before endX and endY change below, because lineToAngle places its
        // turning arc at the old end point. With start 0 and sweep -90 the shadow turns to 180 and
        // ends facing 90.
        this.lineToAngle(negativeSweep ? (startAngle + 180.0F) % 360.0F : startAngle);
        this.shadowOperations.add(arcShadowOperation);
        this.currentAngle = shadowEndAngle;
        double endRadians = Math.toRadians(endAngle);
        // The end lies on the ellipse at endAngle: box (0, 0, 20, 20), start 180, sweep 90 gives
        // (10 + 10·cos 270°, 10 + 10·sin 270°) = (10, 0).
        this.endX = (left + right) * 0.5f + (right - left) / 2.0f * (float) Math.cos(endRadians);
        this.endY = (top + bottom) * 0.5f + (bottom - top) / 2.0f * (float) Math.sin(endRadians);
    }

    public void lineToAngle(float angle) {
        if (currentAngle != angle) {
            // Clockwise distance from the current angle to the target: from 270 to 0 it is (0 -
            // 270 + 360) % 360 = 90.
            float extraAngle = angle - currentAngle + 360;
            float distance = extraAngle % 360;
            // A turn over 180 degrees records nothing and leaves currentAngle as it was; from 270
            // to 180 the distance is 270, so it returns here.
            if (distance > 180)
                return;
            float x = this.endX;
            float y = this.endY;
            // The turn is an arc on a zero-size oval at the end point, so it adds shadow but no
            // outline.
            ArcOperation arcOperation2 = new ArcOperation(x, y, x, y);
            arcOperation2.startAngle = this.currentAngle;
            arcOperation2.sweepAngle = distance;
            this.shadowOperations.add(new ArcShadowOperation(arcOperation2));
            this.currentAngle = angle;
        }
    }

    public void applyToPath(Matrix transform, Path outputPath) {
        int i = 0;
        int size = operations.size();
        while (i < size) {
            PathOperation operation = (PathOperation) this.operations.get(i);
            operation.applyToPath(transform, outputPath);
            i++;
        }
    }

    public void lineTo(float x, float y) {
        LineOperation operation = new LineOperation();
        operation.x = x;
        operation.y = y;
        this.operations.add(operation);
        // The edge shadow takes endX and endY as its start, so they are updated only after it is
        // built.
        EdgeShadowOperation shadowOperation = new EdgeShadowOperation(operation, this.endX, this.endY);
        float operationAngle = shadowOperation.getAngle();
        // A line's shadow faces its angle plus 270: a line from (0, 0) to (10, 0) has angle 0, so
        // the shadow first turns to 270.
        float fromAngle = 270 + operationAngle;
        float toAngle = 270 + operationAngle;
        this.lineToAngle(fromAngle);
        this.shadowOperations.add(shadowOperation);
        this.currentAngle = toAngle;
        this.endX = x;
        this.endY = y;
    }
}
