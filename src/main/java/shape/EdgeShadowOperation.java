/*
 * Draws the shadow band along one straight edge: a rectangle as long as the edge and as tall as
 * the shadow elevation, filled with a linear gradient of the renderer's colors, and placed by
 * translating to the edge start and rotating to the edge's angle.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.render.ShadowRenderer;

public final class EdgeShadowOperation extends ShapeOperation {
    public final float startX;
    public final float startY;
    public final LineOperation line;

    public EdgeShadowOperation(LineOperation line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    public float getAngle() {
        // The angle is the arctangent of the slope, so it lies between -90 and 90 degrees; an edge
        // from (0, 0) to (10, 10) gives atan(1) = 45.
        return (float) Math.toDegrees(Math.atan((line.y - startY) / (line.x - startX)));
    }

    @Override
    public void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
        LineOperation lineOperation = this.line;
        float dist = (float) Math.hypot(lineOperation.y - startY, lineOperation.x - startX);
        RectF rectEdge = new RectF(0.0f, 0.0f, dist, 0.0f);
        Matrix localMatrix = this.renderMatrix;
        localMatrix.set(matrix);
        localMatrix.preTranslate(startX, startY);
        localMatrix.preRotate(this.getAngle());
        rectEdge.bottom += (float) shadowElevation;
        // These give a rectangle from y = -elevation to 0; with elevation 8 and length 100 it is
        // (0, -8, 100, 0).
        rectEdge.offset(0.0f, -shadowElevation);
        // The color and position arrays are static on ShadowRenderer and overwritten here, so
        // their contents belong to whichever draw ran last.
        int[] edgeColors = ShadowRenderer.edgeColors;
        edgeColors[0] = shadowRenderer.endColor;
        edgeColors[1] = shadowRenderer.middleColor;
        edgeColors[2] = shadowRenderer.startColor;
        Paint edgeShadowPaint = shadowRenderer.edgeShadowPaint;
        float left = rectEdge.left;
        float top = rectEdge.top;
        float bottom = rectEdge.bottom;
        float[] edgePositions = ShadowRenderer.edgePositions;
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        // The gradient runs top to bottom with the end color first, so the start color lies on the
        // edge and fades outward.
        edgeShadowPaint.setShader(new LinearGradient(left, top, left, bottom, edgeColors, edgePositions, mode));
        canvas.save();
        canvas.concat(localMatrix);
        canvas.drawRect(rectEdge, edgeShadowPaint);
        canvas.restore();
    }
}
