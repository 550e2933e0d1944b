/*
 * Bundles the shadow operations of one corner or edge with the matrix that placed it, so they draw
 * later as one operation.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.render.ShadowRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShapeOperationGroup extends ShapeOperation {
    public final List operations;
    public final Matrix matrix;

    public ShapeOperationGroup(ArrayList operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
        // Children draw in the order they were added, each with the stored matrix rather than the
        // one passed in.
        Iterator iterator = this.operations.iterator();
        while (iterator.hasNext())
            ((ShapeOperation) iterator.next()).draw(this.matrix, shadowRenderer, i, canvas);
    }
}
