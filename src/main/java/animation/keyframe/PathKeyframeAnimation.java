/*
 * Animates a point along each keyframe's precomputed path. Keyframes must be PathKeyframe
 * instances. computeValue measures the current keyframe's path with one reused PathMeasure and
 * returns the position at the given fraction of its length, written into a single reused PointF.
 */
package animation.keyframe;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

import value.Keyframe;
import value.ValueCallback;

public final class PathKeyframeAnimation extends KeyframeAnimation {
    /**
     * Keyframe whose path is loaded into pathMeasure; setPath runs only when the keyframe changes.
     */
    public PathKeyframe cachedPathKeyframe;
    public final PointF point = new PointF();
    public final float[] pointBuffer = new float[2];
    public PathMeasure pathMeasure = new PathMeasure();

    public PathKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        PointF pathPoint;
        // No path means start and end were equal, so the start point is returned as is.
        if (path == null) {
            pathPoint = (PointF) keyframe.startValue;
        } else {
            ValueCallback valueCallback = this.valueCallback;
            if (valueCallback != null) {
                pathKeyframe.endFrame.floatValue();
                Object startValue = pathKeyframe.startValue;
                Object endValue = pathKeyframe.endValue;
                getLinearProgress();
                pathPoint = (PointF) valueCallback.getValue(startValue, endValue);
                if (pathPoint != null) {
                    return pathPoint;
                }
            }
            if (cachedPathKeyframe != pathKeyframe) {
                this.pathMeasure.setPath(path, false);
                cachedPathKeyframe = pathKeyframe;
            }
            PathMeasure pathMeasure = this.pathMeasure;
            // Distance is length times progress, e.g. a 200-unit path at 0.25 samples the point 50
            // units in; the tangent is not needed, so null is passed.
            pathMeasure.getPosTan(pathMeasure.getLength() * progress, pointBuffer, null);
            point.set(pointBuffer[0], pointBuffer[1]);
            // Returns the shared field, which the next call overwrites.
            pathPoint = point;
        }
        return pathPoint;
    }
}
