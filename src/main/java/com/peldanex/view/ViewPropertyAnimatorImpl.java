/*
 * Animates view properties in batches. Each setX or xBy call reads the property's current value
 * through the helper, records a start value and delta as a pending op, and posts a start runnable
 * to the view, so calls made together run as one ValueAnimator. startAnimators, run from that post
 * or from start(), moves the pending ops into a PropertyOps entry keyed by the new animator.
 * ListenerProxy then applies startValue + delta × fraction to each op on every update. The view is
 * held weakly, and every use of it checks for null.
 */
package com.peldanex.view;

import android.view.View;
import android.view.animation.Interpolator;

import com.peldanex.animator.Animator;
import com.peldanex.animator.Animator.AnimatorListener;
import com.peldanex.animator.ValueAnimator;
import com.peldanex.animator.ValueAnimator.AnimatorUpdateListener;
import com.peldanex.view.helper.ViewAnimatorHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class ViewPropertyAnimatorImpl extends ViewPropertyAnimator
{
	private static final int FLAG_NONE = 0;
	private static final int FLAG_TRANSLATION_X = 1;
	private static final int FLAG_TRANSLATION_Y = 2;
	private static final int FLAG_TRANSLATION_Z = 4;
	private static final int FLAG_SCALE_X = 8;
	private static final int FLAG_SCALE_Y = 16;
	private static final int FLAG_ROTATION = 32;
	private static final int FLAG_ROTATION_X = 64;
	private static final int FLAG_ALPHA = 128;
	private static final int FLAG_ROTATION_Y = 256;
	private static final int FLAG_PIVOT_X = 512;
	/**
	 * 511 is the sum of the nine bits from 1 to 256, so FLAG_PIVOT_X (512) is outside it.
	 */
	private static final int FLAG_ALL = 511;
	private Interpolator interpolator;
	private long duration;
	/**
	 * The *Set flags record whether a value was given. startAnimators passes only the set values
	 * to the ValueAnimator and otherwise leaves its defaults.
	 */
	private boolean durationSet = false;
	private long startDelay = 0;
	private boolean startDelaySet = false;
	private boolean interpolatorSet = false;
	private AnimatorListener listener = null;
	private ListenerProxy listenerProxy = new ListenerProxy();
	/**
	 * Ops gathered since the last batch started. startAnimators moves them into a new PropertyOps
	 * and empties this list.
	 */
	ArrayList<PropertyOp> pendingOps = new ArrayList();
	/**
	 * addPropertyOp removes this runnable and posts it again, so at most one start is queued per
	 * batch.
	 */
	private Runnable postAction = new Runnable()
		{
			public void run()
			{
				ViewPropertyAnimatorImpl.this.startAnimators();
			}
		};
	/**
	 * Maps each running animator to the ops it drives. Entries are added in startAnimators and
	 * removed in onAnimationEnd.
	 */
	private HashMap<Animator, PropertyOps> animators = new HashMap();
	private final WeakReference<View> viewRef;
	private final ViewAnimatorHelper helper;

	ViewPropertyAnimatorImpl(View view)
	{
		this.viewRef = new WeakReference<View>(view);
		this.helper = ViewAnimatorHelper.wrap(view);
	}

	@Override
	public ViewPropertyAnimator setDuration(long duration)
	{
		if (duration < 0L) {
			throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
		}
		this.durationSet = true;
		this.duration = duration;
		return this;
	}

	@Override
	public long getDuration()
	{
		if (this.durationSet) {
			return this.duration;
		}

		// Without an explicit duration, reports the default of a fresh ValueAnimator.
		return new ValueAnimator().getDuration();
	}

	@Override
	public long getStartDelay()
	{
		return this.startDelaySet ? this.startDelay : 0;
	}

	@Override
	public ViewPropertyAnimator setStartDelay(long startDelay)
	{
		if (startDelay < 0) {
			throw new IllegalArgumentException("Animators cannot have negative duration: " + startDelay);
		}
		this.startDelaySet = true;
		this.startDelay = startDelay;
		return this;
	}

	@Override
	public ViewPropertyAnimator setInterpolator(Interpolator interpolator)
	{
		// Marked as set even when null, so startAnimators passes a null interpolator on unchanged.
		this.interpolatorSet = true;
		this.interpolator = interpolator;
		return this;
	}

	@Override
	public ViewPropertyAnimator setListener(AnimatorListener listener)
	{
		// One listener is shared by every animator of this object. It is cleared in onAnimationEnd
		// once no animator is left.
		this.listener = listener;
		return this;
	}

	@Override
	public void start()
	{
		// The batch starts here, so its posted start is dropped.
		View view = this.viewRef.get();
		if (view != null) {
			view.removeCallbacks(this.postAction);
		}
		startAnimators();
	}

	@Override
	public void cancel()
	{
		if (this.animators.size() > 0) {
			// Iterates over a copy, because cancel may lead to onAnimationEnd, which removes the
			// entry from animators.
			HashMap animatorsCopy = (HashMap)this.animators.clone();
			Iterator iterator = animatorsCopy.keySet().iterator();
			while (iterator.hasNext()) {
				Animator animator = (Animator)iterator.next();
				animator.cancel();
			}
		}
		// Drops ops that have not started yet; removing the posted runnable below keeps them from
		// starting.
		this.pendingOps.clear();
		View view = this.viewRef.get();
		if (view != null) {
			view.removeCallbacks(this.postAction);
		}
	}

	@Override
	public ViewPropertyAnimator setAlpha(float value)
	{
		// Setters go through animateTo, which turns the target into a delta from the current
		// value. The By forms pass their value straight through as the delta.
		animateTo(FLAG_ALPHA, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator alphaBy(float value)
	{
		animateBy(FLAG_ALPHA, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setRotationY(float value)
	{
		animateTo(FLAG_ROTATION_Y, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator rotationYBy(float value)
	{
		animateBy(FLAG_ROTATION_Y, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setScaleY(float value)
	{
		animateTo(FLAG_SCALE_Y, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator scaleYBy(float value)
	{
		animateBy(FLAG_SCALE_Y, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setRotation(float value)
	{
		animateTo(FLAG_ROTATION, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator rotationBy(float value)
	{
		animateBy(FLAG_ROTATION, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setRotationX(float value)
	{
		animateTo(FLAG_ROTATION_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator rotationXBy(float value)
	{
		animateBy(FLAG_ROTATION_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setTranslationX(float value)
	{
		animateTo(FLAG_TRANSLATION_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator translationXBy(float value)
	{
		animateBy(FLAG_TRANSLATION_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setTranslationY(float value)
	{
		animateTo(FLAG_TRANSLATION_Y, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator translationYBy(float value)
	{
		animateBy(FLAG_TRANSLATION_Y, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setTranslationZ(float value)
	{
		animateTo(FLAG_TRANSLATION_Z, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator translationZBy(float value)
	{
		animateBy(FLAG_TRANSLATION_Z, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setScaleX(float value)
	{
		animateTo(FLAG_SCALE_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator scaleXBy(float value)
	{
		animateBy(FLAG_SCALE_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator setPivotX(float value)
	{
		animateTo(FLAG_PIVOT_X, value);
		return this;
	}

	@Override
	public ViewPropertyAnimator pivotXBy(float value)
	{
		animateBy(FLAG_PIVOT_X, value);
		return this;
	}

	/**
	 * Packs every pending op into one new ValueAnimator, whose animated fraction drives them all;
	 * its single value of 1.0 is not read. The op flags are OR-ed together, so alpha plus scaleX
	 * gives 128 | 8 = 136. An empty batch still starts an animator with no ops.
	 */
	final void startAnimators()
	{
		ValueAnimator animator = ValueAnimator.ofFloat(new float[]{ 1.0F });
		// The copy belongs to this animator alone, and pendingOps is emptied for the next batch.
		ArrayList ops = (ArrayList)this.pendingOps.clone();
		this.pendingOps.clear();
		int flags = 0;
		int count = ops.size();
		for (int k = 0; k < count; k++) {
			PropertyOp op = (PropertyOp)ops.get(k);
			flags |= op.propertyFlag;
		}
		this.animators.put(animator, new PropertyOps(flags, ops));
		// The proxy serves as both the update and the lifecycle listener. It applies values each
		// frame and forwards start, cancel, repeat and end to the user listener.
		animator.addUpdateListener(this.listenerProxy);
		animator.addListener(this.listenerProxy);
		if (this.startDelaySet) {
			animator.setStartDelay(this.startDelay);
		}
		if (this.durationSet) {
			animator.setDuration(this.duration);
		}
		if (this.interpolatorSet) {
			animator.setInterpolator(this.interpolator);
		}
		animator.start();
	}

	/**
	 * For example, alpha 0.5 with a target of 1.0 stores start 0.5 and delta 0.5. At fraction 0.4
	 * the update sets 0.5 + 0.5 × 0.4 = 0.7.
	 */
	private void animateTo(int propertyFlag, float value)
	{
		float current = currentValue(propertyFlag);
		addPropertyOp(propertyFlag, current, value - current);
	}

	/**
	 * For example, translationXBy(20) from 10 stores start 10 and delta 20, so the animation ends
	 * at 30.
	 */
	private void animateBy(int propertyFlag, float value)
	{
		float current = currentValue(propertyFlag);
		addPropertyOp(propertyFlag, current, value);
	}

	private void addPropertyOp(int propertyFlag, float startValue, float delta)
	{
		// take the property away from running animators and cancel the first one left with none
		if (this.animators.size() > 0) {
			Animator animatorToCancel = null;
			Iterator iterator = this.animators.keySet().iterator();
			while (iterator.hasNext()) {
				Animator animator = (Animator)iterator.next();
				PropertyOps propertyOps = this.animators.get(animator);
				// removeOp strips the property from each animator visited. The loop stops at the
				// first animator left with no properties, so animators after it in map order keep
				// the property.
				if ((propertyOps.removeOp(propertyFlag)) && (propertyOps.flags == FLAG_NONE)) {
					animatorToCancel = animator;
					break;
				}
			}
			if (animatorToCancel != null) {
				animatorToCancel.cancel();
			}
		}
		PropertyOp op = new PropertyOp(propertyFlag, startValue, delta);
		this.pendingOps.add(op);
		View view = this.viewRef.get();
		if (view != null) {
			// Removing before posting keeps a single queued start, so several calls in a row join
			// one batch. With the view gone, the op waits in pendingOps until start() runs.
			view.removeCallbacks(this.postAction);
			view.post(this.postAction);
		}
	}

	/**
	 * Writes the value through the helper. A flag with no case, such as FLAG_NONE, is ignored.
	 */
	private void applyValue(int propertyFlag, float value)
	{
		switch (propertyFlag) {
		default:
			break;
		case FLAG_TRANSLATION_X:
			this.helper.setTranslationX(value);
			break;
		case FLAG_TRANSLATION_Y:
			this.helper.setTranslationY(value);
			break;
		case FLAG_TRANSLATION_Z:
			this.helper.setTranslationZ(value);
			break;
		case FLAG_SCALE_X:
			this.helper.setScaleX(value);
			break;
		case FLAG_SCALE_Y:
			this.helper.setScaleY(value);
			break;
		case FLAG_ROTATION:
			this.helper.setRotation(value);
			break;
		case FLAG_ROTATION_X:
			this.helper.setRotationX(value);
			break;
		case FLAG_ALPHA:
			this.helper.setAlpha(value);
			break;
		case FLAG_ROTATION_Y:
			this.helper.setRotationY(value);
			break;
		case FLAG_PIVOT_X:
			this.helper.setPivotX(value);
			break;
		}
	}

	/**
	 * A flag with no case reads as 0.
	 */
	private float currentValue(int propertyFlag)
	{
		float value = 0.0F;
		switch (propertyFlag) {
		default:
			break;
		case FLAG_TRANSLATION_X:
			value = this.helper.getTranslationX();
			break;
		case FLAG_TRANSLATION_Y:
			value = this.helper.getTranslationY();
			break;
		case FLAG_TRANSLATION_Z:
			value = this.helper.getTranslationZ();
			break;
		case FLAG_SCALE_X:
			value = this.helper.getScaleX();
			break;
		case FLAG_SCALE_Y:
			value = this.helper.getScaleY();
			break;
		case FLAG_ROTATION:
			value = this.helper.getRotation();
			break;
		case FLAG_ROTATION_X:
			value = this.helper.getRotationX();
			break;
		case FLAG_ALPHA:
			value = this.helper.getAlpha();
			break;
		case FLAG_ROTATION_Y:
			value = this.helper.getRotationY();
			break;
		case FLAG_PIVOT_X:
			value = this.helper.getPivotX();
		}

		return value;
	}

	/**
	 * One property's animation: at fraction f its value is startValue + delta × f.
	 */
	private static class PropertyOp
	{
		float delta;
		float startValue;
		int propertyFlag;

		PropertyOp(int propertyFlag, float startValue, float delta)
		{
			this.propertyFlag = propertyFlag;
			this.startValue = startValue;
			this.delta = delta;
		}
	}

	/**
	 * flags marks which properties ops still holds, and removeOp keeps the two in step.
	 */
	private static class PropertyOps
	{
		ArrayList<PropertyOp> ops;
		int flags;

		PropertyOps(int flags, ArrayList<PropertyOp> ops)
		{
			this.flags = flags;
			this.ops = ops;
		}

		boolean removeOp(int propertyFlag)
		{
			// The bit test skips the scan when the property is absent. Only the first matching op
			// is removed before the bit is cleared; for example, removing alpha from 136 leaves 8.
			if (((this.flags & propertyFlag) != 0) && (this.ops != null)) {
				int count = this.ops.size();
				for (int j = 0; j < count; j++) {
					PropertyOp op = this.ops.get(j);
					if (op.propertyFlag == propertyFlag) {
						this.ops.remove(j);
						this.flags = (this.flags & ~propertyFlag);
						return true;
					}
				}
			}
			return false;
		}
	}

	private class ListenerProxy
		implements AnimatorListener, AnimatorUpdateListener
	{
		private ListenerProxy()
		{
		}

		@Override
		public void onAnimationStart(Animator animation)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null)
				ViewPropertyAnimatorImpl.this.listener.onAnimationStart(animation);
		}

		@Override
		public void onAnimationCancel(Animator animation)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null)
				ViewPropertyAnimatorImpl.this.listener.onAnimationCancel(animation);
		}

		@Override
		public void onAnimationRepeat(Animator animation)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null)
				ViewPropertyAnimatorImpl.this.listener.onAnimationRepeat(animation);
		}

		@Override
		public void onAnimationEnd(Animator animation)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null) {
				ViewPropertyAnimatorImpl.this.listener.onAnimationEnd(animation);
			}
			// Once no animator is left, the listener is dropped, so a later run needs setListener
			// again.
			ViewPropertyAnimatorImpl.this.animators.remove(animation);
			if (ViewPropertyAnimatorImpl.this.animators.isEmpty()) {
				ViewPropertyAnimatorImpl.this.listener = null;
			}
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation)
		{
			float fraction = animation.getAnimatedFraction();
			// The entry is put in before animator.start(), so it is present during updates.
			PropertyOps propertyOps = ViewPropertyAnimatorImpl.this.animators.get(animation);
			if ((propertyOps.flags & FLAG_ALL) != 0) {
				View view = ViewPropertyAnimatorImpl.this.viewRef.get();
				if (view != null) {
					view.invalidate();
				}
			}
			ArrayList ops = propertyOps.ops;
			if (ops != null) {
				int count = ops.size();
				for (int j = 0; j < count; j++) {
					PropertyOp op = (PropertyOp)ops.get(j);
					// Moves linearly in the animated fraction, from startValue at 0 to startValue
					// + delta at 1.
					float value = op.startValue + op.delta * fraction;
					ViewPropertyAnimatorImpl.this.applyValue(op.propertyFlag, value);
				}
			}
			View view = ViewPropertyAnimatorImpl.this.viewRef.get();
			if (view != null)
				view.invalidate();
		}
	}
}
