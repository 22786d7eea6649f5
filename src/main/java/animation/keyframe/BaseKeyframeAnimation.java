/*
 * Holds a list of keyframes and turns a progress value into an animated value of type A. The
 * constructor picks one of three keyframe wrappers by list size: none, one or several. setProgress
 * clamps progress to the wrapper's start and end, stores it, and notifies listeners only when the
 * wrapper reports a change. getValue maps progress to the current keyframe's linear fraction, runs
 * it through that keyframe's interpolator, and hands the result to the subclass's computeValue. It
 * reuses cachedValue when no value callback is set and the wrapper sees the same keyframe and
 * progress as last time.
 */
package animation.keyframe;

import java.util.ArrayList;
import java.util.List;

import core.Tracing;
import value.Keyframe;
import value.ValueCallback;

public abstract class BaseKeyframeAnimation<K, A> {
    /**
     * When non-null, getValue skips the cache and recomputes on every call.
     */
    public ValueCallback valueCallback;
    /**
     * Raw list; notifyListeners casts each element to AnimationListener, and addUpdateListener is
     * the only shown way elements are added.
     */
    public final ArrayList listeners = new ArrayList<>(1);
    /**
     * When true, getLinearProgress returns 0, so each keyframe is sampled at its start.
     */
    public boolean discrete = false;
    /**
     * Current clamped progress; setProgress returns early when the new clamped value equals it.
     */
    public float progress = 0f;
    public final KeyframesWrapper<K> keyframesWrapper;
    /**
     * Last result of computeValue, returned by getValue while the wrapper reports a cache hit.
     */
    public A cachedValue = null;
    /**
     * -1 means not yet read from the wrapper; setProgress fills it on first use, as getEndProgress
     * does for endProgress.
     */
    public float startProgress = -1f;
    public float endProgress = -1f;

    /**
     * Used for an empty keyframe list: start 0, end 1, never a change, and it throws if asked for
     * a keyframe or cache state. setProgress returns before reaching it because isEmpty is true.
     */
    public static final class EmptyKeyframeWrapper<T> implements KeyframesWrapper<T> {
        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final float getEndProgress() {
            return 1f;
        }

        @Override
        public final float getStartProgress() {
            return 0f;
        }

        @Override
        public final boolean isCachedKeyframe(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final boolean isValueChanged(float progress) {
            return false;
        }
    }

    /**
     * Used for two or more keyframes; tracks which keyframe holds the current progress and the
     * keyframe/progress pair last seen by isCachedKeyframe.
     */
    public static final class MultiKeyframeWrapper<T> implements KeyframesWrapper<T> {
        public final List<? extends Keyframe<T>> keyframes;

        public Keyframe<T> cachedKeyframe = null;
        public Keyframe<T> currentKeyframe;
        public float cachedProgress = -1.0f;

        public MultiKeyframeWrapper(List<? extends Keyframe<T>> list) {
            keyframes = list;
            // currentKeyframe is still null during this call, so no candidate is skipped when
            // choosing the keyframe for progress 0.
            currentKeyframe = findKeyframe(0f);
        }

        /**
         * Returns the last keyframe when progress is at or past its start; otherwise it scans the
         * middle keyframes from the back for one other than currentKeyframe whose [start, end)
         * holds progress, falling back to the first. E.g. starts 0, 0.3, 0.6 with ends 0.3, 0.6, 1
         * and progress 0.4: the last fails (0.4 < 0.6), index 1 matches and is returned.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            List<? extends Keyframe<T>> keyframeList = keyframes;
            Keyframe<T> lastKeyframe = keyframeList.get(keyframeList.size() - 1);
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            } else {
                for (int i = keyframeList.size() - 2; i >= 1; i--) {
                    Keyframe<T> keyframe = keyframeList.get(i);
                    if (currentKeyframe != keyframe && progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
                        return keyframe;
                    }
                }
                return keyframeList.get(0);
            }
        }

        @Override
        public final boolean isCachedKeyframe(float progress) {
            Keyframe<T> cachedKeyframe = this.cachedKeyframe;
            Keyframe<T> current = currentKeyframe;
            if (cachedKeyframe == current && cachedProgress == progress) {
                return true;
            }
            this.cachedKeyframe = current;
            cachedProgress = progress;
            return false;
        }

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public final float getEndProgress() {
            List<? extends Keyframe<T>> keyframeList = keyframes;
            return keyframeList.get(keyframeList.size() - 1).getEndProgress();
        }

        @Override
        public final float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        /**
         * Inside the current keyframe's [start, end) only a non-static keyframe counts as changed;
         * outside it the current keyframe is replaced through findKeyframe and true is returned.
         * After construction this is where currentKeyframe moves, so getValue sees a new keyframe
         * only after setProgress has run this.
         */
        @Override
        public final boolean isValueChanged(float progress) {
            Keyframe<T> current = currentKeyframe;
            if (progress >= current.getStartProgress() && progress < current.getEndProgress()) {
                return !currentKeyframe.isStatic();
            } else {
                currentKeyframe = findKeyframe(progress);
                return true;
            }
        }
    }

    /**
     * Used for exactly one keyframe; the keyframe never changes, so caching depends on progress
     * alone.
     */
    public static final class SingleKeyframeWrapper<T> implements KeyframesWrapper<T> {
        public SingleKeyframeWrapper(List<? extends Keyframe<T>> list) {
            // The constructor of the outer class creates this wrapper only for a list of size one.
            keyframe = list.get(0);
        }

        public final Keyframe<T> keyframe;
        public float cachedProgress = -1.0f;

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public final float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public final float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final boolean isCachedKeyframe(float progress) {
            if (cachedProgress == progress) {
                return true;
            } else {
                cachedProgress = progress;
                return false;
            }
        }

        @Override
        public final boolean isValueChanged(float progress) {
            // Ignores progress: a non-static keyframe reports a change on every setProgress that
            // alters the stored progress.
            return !keyframe.isStatic();
        }
    }

    public interface KeyframesWrapper<T> {
        boolean isCachedKeyframe(float progress);

        Keyframe<T> getCurrentKeyframe();

        boolean isValueChanged(float progress);

        float getEndProgress();

        float getStartProgress();

        boolean isEmpty();
    }

    public abstract A computeValue(Keyframe<K> keyframe, float progress);

    public interface AnimationListener {
        void onAnimationUpdate();
    }

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> list) {
        // 0 keyframes give EmptyKeyframeWrapper, 1 gives SingleKeyframeWrapper, 2 or more give
        // MultiKeyframeWrapper.
        keyframesWrapper = list.isEmpty() ? new EmptyKeyframeWrapper<>() : list.size() == 1 ? new SingleKeyframeWrapper<>(list) : new MultiKeyframeWrapper<>(list);
    }

    /**
     * Static keyframes give 0; otherwise the linear fraction inside the keyframe goes through the
     * keyframe's interpolator. Throws for an empty wrapper, since getCurrentKeyframe does.
     */
    public final float getInterpolatedProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public final Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> keyframe = keyframesWrapper.getCurrentKeyframe();
        Tracing.endSection();
        return keyframe;
    }

    /**
     * Reads the wrapper's end once and reuses it; -1 marks it unread.
     */
    public float getEndProgress() {
        if (endProgress == -1f) {
            endProgress = keyframesWrapper.getEndProgress();
        }
        return endProgress;
    }

    /**
     * @return between 0 and 1
     */
    public final float getLinearProgress() {
        if (discrete) {
            return 0f;
        } else {
            Keyframe<K> keyframe = getCurrentKeyframe();
            if (keyframe.isStatic()) {
                return 0f;
            }
            // Position of progress inside the current keyframe, e.g. keyframe 0.2 to 0.6 with
            // progress 0.5 gives (0.5 - 0.2) / (0.6 - 0.2) = 0.75.
            return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        }
    }

    /**
     * The cache check records the new keyframe/progress pair on a miss, so it runs before
     * computeValue. With a callback set, the check is skipped and every call recomputes.
     */
    public A getValue() {
        float interpolatedKeyframeProgress = getInterpolatedProgress();
        if (valueCallback == null && keyframesWrapper.isCachedKeyframe(interpolatedKeyframeProgress)) {
            return cachedValue;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        cachedValue = computeValue(keyframe, interpolatedKeyframeProgress);
        return cachedValue;
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onAnimationUpdate();
        }
    }

    /**
     * Clamps progress to [start, end], e.g. range 0 to 1 with input 1.3 stores 1. Listeners are
     * notified only when the clamped value differs from the stored one and the wrapper reports a
     * change.
     */
    public void setProgress(float progress) {
        if (keyframesWrapper.isEmpty()) {
            return;
        }
        if (this.startProgress == -1f) {
            this.startProgress = keyframesWrapper.getStartProgress();
        }
        float startProgress1 = this.startProgress;
        if (progress < startProgress1) {
            if (startProgress1 == -1f) {
                this.startProgress = keyframesWrapper.getStartProgress();
            }
            progress = this.startProgress;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        if (keyframesWrapper.isValueChanged(progress)) {
            notifyListeners();
        }
    }

    /**
     * Swapping the callback notifies no listeners; a non-null callback turns off getValue's cache.
     */
    public final void setValueCallback(ValueCallback valueCallback1) {
        ValueCallback valueCallback2 = this.valueCallback;
        if (valueCallback2 != null) {
            valueCallback2.getClass();
        }
        this.valueCallback = valueCallback1;
    }

    /**
     * Listeners run in insertion order on each notified change.
     */
    public final void addUpdateListener(AnimationListener animationListener) {
        listeners.add(animationListener);
    }
}
