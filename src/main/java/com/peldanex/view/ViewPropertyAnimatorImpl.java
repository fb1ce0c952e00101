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

/**
 * Queues per-property changes for one view and runs each batch on a single ValueAnimator, reading
 * only its animated fraction. The view is held weakly so a queued or running animation does not
 * keep it alive.
 */
class ViewPropertyAnimatorImpl extends ViewPropertyAnimator
{
	/**
	 * Each property is one distinct bit, so the properties of a batch can be ORed into one int.
	 */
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
	 * 511 is the OR of the bits 1 through 256; the pivot bit 512 lies outside it.
	 */
	private static final int FLAG_ALL = 511;
	private Interpolator interpolator;
	private long duration;
	private boolean durationSet = false;
	private long startDelay = 0;
	private boolean startDelaySet = false;
	private boolean interpolatorSet = false;
	private AnimatorListener listener = null;
	private ListenerProxy listenerProxy = new ListenerProxy();
	/**
	 * Ops queued since the last batch started; the posted runnable moves all of them into one
	 * animator.
	 */
	ArrayList<PropertyOp> pendingOps = new ArrayList();
	/**
	 * Posted to the view's queue so every call made in the same pass ends up in one batch.
	 */
	private Runnable postAction = new Runnable()
		{
			public void run()
			{
				ViewPropertyAnimatorImpl.this.startAnimators();
			}
		};
	/**
	 * Maps each running animator to the ops it drives; the entry is removed when that animator
	 * ends.
	 */
	private HashMap<Animator, PropertyOps> animators = new HashMap();
	private final WeakReference<View> viewRef;
	private final ViewAnimatorHelper helper;

	ViewPropertyAnimatorImpl(View paramView)
	{
		this.viewRef = new WeakReference<View>(paramView);
		this.helper = ViewAnimatorHelper.wrap(paramView);
	}

	@Override
	public ViewPropertyAnimator setDuration(long paramLong)
	{
		if (paramLong < 0L) {
			throw new IllegalArgumentException("Animators cannot have negative duration: " + paramLong);
		}
		this.durationSet = true;
		this.duration = paramLong;
		return this;
	}

	@Override
	public long getDuration()
	{
		if (this.durationSet) {
			return this.duration;
		}

		// With no duration set, reports the default of a fresh ValueAnimator.
		return new ValueAnimator().getDuration();
	}

	@Override
	public long getStartDelay()
	{
		return this.startDelaySet ? this.startDelay : 0;
	}

	@Override
	public ViewPropertyAnimator setStartDelay(long paramLong)
	{
		if (paramLong < 0) {
			throw new IllegalArgumentException("Animators cannot have negative duration: " + paramLong);
		}
		this.startDelaySet = true;
		this.startDelay = paramLong;
		return this;
	}

	@Override
	public ViewPropertyAnimator setInterpolator(Interpolator paramInterpolator)
	{
		this.interpolatorSet = true;
		this.interpolator = paramInterpolator;
		return this;
	}

	@Override
	public ViewPropertyAnimator setListener(AnimatorListener paramAnimatorListener)
	{
		this.listener = paramAnimatorListener;
		return this;
	}

	@Override
	public void start()
	{
		// The batch starts here, so its posted start is dropped.
		View localView = this.viewRef.get();
		if (localView != null) {
			localView.removeCallbacks(this.postAction);
		}
		startAnimators();
	}

	@Override
	public void cancel()
	{
		if (this.animators.size() > 0) {
			// Iterates a copy because the end callback below removes entries from animators.
			HashMap localHashMap = (HashMap)this.animators.clone();
			Iterator localIterator = localHashMap.keySet().iterator();
			while (localIterator.hasNext()) {
				Animator localAnimator = (Animator)localIterator.next();
				localAnimator.cancel();
			}
		}
		// Drops ops queued but not yet started, along with their posted start.
		this.pendingOps.clear();
		View localView = this.viewRef.get();
		if (localView != null) {
			localView.removeCallbacks(this.postAction);
		}
	}

	@Override
	public ViewPropertyAnimator setAlpha(float paramFloat)
	{
		animateTo(FLAG_ALPHA, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator alphaBy(float paramFloat)
	{
		animateBy(FLAG_ALPHA, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setRotationY(float paramFloat)
	{
		animateTo(FLAG_ROTATION_Y, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator rotationYBy(float paramFloat)
	{
		animateBy(FLAG_ROTATION_Y, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setScaleY(float paramFloat)
	{
		animateTo(FLAG_SCALE_Y, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator scaleYBy(float paramFloat)
	{
		animateBy(FLAG_SCALE_Y, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setRotation(float paramFloat)
	{
		animateTo(FLAG_ROTATION, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator rotationBy(float paramFloat)
	{
		animateBy(FLAG_ROTATION, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setRotationX(float paramFloat)
	{
		animateTo(FLAG_ROTATION_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator rotationXBy(float paramFloat)
	{
		animateBy(FLAG_ROTATION_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setTranslationX(float paramFloat)
	{
		animateTo(FLAG_TRANSLATION_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator translationXBy(float paramFloat)
	{
		animateBy(FLAG_TRANSLATION_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setTranslationY(float paramFloat)
	{
		animateTo(FLAG_TRANSLATION_Y, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator translationYBy(float paramFloat)
	{
		animateBy(FLAG_TRANSLATION_Y, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setTranslationZ(float paramFloat)
	{
		animateTo(FLAG_TRANSLATION_Z, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator translationZBy(float paramFloat)
	{
		animateBy(FLAG_TRANSLATION_Z, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setScaleX(float paramFloat)
	{
		animateTo(FLAG_SCALE_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator scaleXBy(float paramFloat)
	{
		animateBy(FLAG_SCALE_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator setPivotX(float paramFloat)
	{
		animateTo(FLAG_PIVOT_X, paramFloat);
		return this;
	}

	@Override
	public ViewPropertyAnimator pivotXBy(float paramFloat)
	{
		animateBy(FLAG_PIVOT_X, paramFloat);
		return this;
	}

	final void startAnimators()
	{
		// Only the animated fraction is read on update, so the value given here does not affect
		// the properties.
		ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[]{ 1.0F });
		// The snapshot becomes owned by the new PropertyOps and is later shrunk by removeOp; ops
		// queued after this go into the next batch.
		ArrayList localArrayList = (ArrayList)this.pendingOps.clone();
		this.pendingOps.clear();
		int i = 0;
		int j = localArrayList.size();
		// Collects the batch's property bits, e.g. translation X (1) plus alpha (128) gives 129.
		for (int k = 0; k < j; k++) {
			PropertyOp localPropertyOp = (PropertyOp)localArrayList.get(k);
			i |= localPropertyOp.propertyFlag;
		}
		this.animators.put(localValueAnimator, new PropertyOps(i, localArrayList));
		localValueAnimator.addUpdateListener(this.listenerProxy);
		localValueAnimator.addListener(this.listenerProxy);
		// Only settings given explicitly are applied; otherwise the animator keeps its own
		// defaults.
		if (this.startDelaySet) {
			localValueAnimator.setStartDelay(this.startDelay);
		}
		if (this.durationSet) {
			localValueAnimator.setDuration(this.duration);
		}
		if (this.interpolatorSet) {
			localValueAnimator.setInterpolator(this.interpolator);
		}
		localValueAnimator.start();
	}

	/**
	 * Stores the current value as start and the distance to the argument as delta, e.g. current
	 * 10, argument 30 gives start 10, delta 20, ending at 30.
	 */
	private void animateTo(int paramInt, float paramFloat)
	{
		float f = currentValue(paramInt);
		addPropertyOp(paramInt, f, paramFloat - f);
	}

	/**
	 * Uses the argument itself as delta, e.g. current 10, argument 30 gives start 10, delta 30,
	 * ending at 40.
	 */
	private void animateBy(int paramInt, float paramFloat)
	{
		float f = currentValue(paramInt);
		addPropertyOp(paramInt, f, paramFloat);
	}

	private void addPropertyOp(int paramInt, float paramFloat1, float paramFloat2)
	{
		// take the property away from running animators and cancel the first one left with none
		if (this.animators.size() > 0) {
			Animator localAnimator1 = null;
			Iterator localIterator = this.animators.keySet().iterator();
			while (localIterator.hasNext()) {
				Animator localAnimator2 = (Animator)localIterator.next();
				PropertyOps localPropertyOps = this.animators.get(localAnimator2);
				if ((localPropertyOps.removeOp(paramInt)) && (localPropertyOps.flags == FLAG_NONE)) {
					localAnimator1 = localAnimator2;
					break;
				}
			}
			if (localAnimator1 != null) {
				localAnimator1.cancel();
			}
		}
		PropertyOp localPropertyOp = new PropertyOp(paramInt, paramFloat1, paramFloat2);
		this.pendingOps.add(localPropertyOp);
		View localView = this.viewRef.get();
		if (localView != null) {
			// Removing before posting keeps one queued start, which runs after the last call of
			// the pass. If the view is gone, the op stays pending until start() is called.
			localView.removeCallbacks(this.postAction);
			localView.post(this.postAction);
		}
	}

	/**
	 * Flags with no case are ignored.
	 */
	private void applyValue(int paramInt, float paramFloat)
	{
		switch (paramInt) {
		default:
			break;
		case FLAG_TRANSLATION_X:
			this.helper.setTranslationX(paramFloat);
			break;
		case FLAG_TRANSLATION_Y:
			this.helper.setTranslationY(paramFloat);
			break;
		case FLAG_TRANSLATION_Z:
			this.helper.setTranslationZ(paramFloat);
			break;
		case FLAG_SCALE_X:
			this.helper.setScaleX(paramFloat);
			break;
		case FLAG_SCALE_Y:
			this.helper.setScaleY(paramFloat);
			break;
		case FLAG_ROTATION:
			this.helper.setRotation(paramFloat);
			break;
		case FLAG_ROTATION_X:
			this.helper.setRotationX(paramFloat);
			break;
		case FLAG_ALPHA:
			this.helper.setAlpha(paramFloat);
			break;
		case FLAG_ROTATION_Y:
			this.helper.setRotationY(paramFloat);
			break;
		case FLAG_PIVOT_X:
			this.helper.setPivotX(paramFloat);
			break;
		}
	}

	/**
	 * Flags with no case read as 0.
	 */
	private float currentValue(int paramInt)
	{
		float f = 0.0F;
		switch (paramInt) {
		default:
			break;
		case FLAG_TRANSLATION_X:
			f = this.helper.getTranslationX();
			break;
		case FLAG_TRANSLATION_Y:
			f = this.helper.getTranslationY();
			break;
		case FLAG_TRANSLATION_Z:
			f = this.helper.getTranslationZ();
			break;
		case FLAG_SCALE_X:
			f = this.helper.getScaleX();
			break;
		case FLAG_SCALE_Y:
			f = this.helper.getScaleY();
			break;
		case FLAG_ROTATION:
			f = this.helper.getRotation();
			break;
		case FLAG_ROTATION_X:
			f = this.helper.getRotationX();
			break;
		case FLAG_ALPHA:
			f = this.helper.getAlpha();
			break;
		case FLAG_ROTATION_Y:
			f = this.helper.getRotationY();
			break;
		case FLAG_PIVOT_X:
			f = this.helper.getPivotX();
		}

		return f;
	}

	/**
	 * A property at fraction f takes startValue + delta * f.
	 */
	private static class PropertyOp
	{
		float delta;
		float startValue;
		int propertyFlag;

		PropertyOp(int paramInt, float paramFloat1, float paramFloat2)
		{
			this.propertyFlag = paramInt;
			this.startValue = paramFloat1;
			this.delta = paramFloat2;
		}
	}

	/**
	 * flags holds the bits of the properties still in ops; removeOp clears both together.
	 */
	private static class PropertyOps
	{
		ArrayList<PropertyOp> ops;
		int flags;

		PropertyOps(int paramInt, ArrayList<PropertyOp> paramArrayList)
		{
			this.flags = paramInt;
			this.ops = paramArrayList;
		}

		boolean removeOp(int paramInt)
		{
			// Removes only the first op for this property and reports whether one was removed.
			if (((this.flags & paramInt) != 0) && (this.ops != null)) {
				int i = this.ops.size();
				for (int j = 0; j < i; j++) {
					PropertyOp localPropertyOp = this.ops.get(j);
					if (localPropertyOp.propertyFlag == paramInt) {
						this.ops.remove(j);
						this.flags = (this.flags & ~paramInt);
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Forwards lifecycle events to the user listener and applies op values on every frame.
	 */
	private class ListenerProxy
		implements AnimatorListener, AnimatorUpdateListener
	{
		private ListenerProxy()
		{
		}

		@Override
		public void onAnimationStart(Animator paramAnimator)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null)
				ViewPropertyAnimatorImpl.this.listener.onAnimationStart(paramAnimator);
		}

		@Override
		public void onAnimationCancel(Animator paramAnimator)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null)
				ViewPropertyAnimatorImpl.this.listener.onAnimationCancel(paramAnimator);
		}

		@Override
		public void onAnimationRepeat(Animator paramAnimator)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null)
				ViewPropertyAnimatorImpl.this.listener.onAnimationRepeat(paramAnimator);
		}

		@Override
		public void onAnimationEnd(Animator paramAnimator)
		{
			if (ViewPropertyAnimatorImpl.this.listener != null) {
				ViewPropertyAnimatorImpl.this.listener.onAnimationEnd(paramAnimator);
			}
			// Once the last animator ends, the listener is cleared, so a later batch started
			// without setListener does not call it.
			ViewPropertyAnimatorImpl.this.animators.remove(paramAnimator);
			if (ViewPropertyAnimatorImpl.this.animators.isEmpty()) {
				ViewPropertyAnimatorImpl.this.listener = null;
			}
		}

		@Override
		public void onAnimationUpdate(ValueAnimator paramValueAnimator)
		{
			float f1 = paramValueAnimator.getAnimatedFraction();
			// Non-null only for animators registered in startAnimators.
			PropertyOps localPropertyOps = ViewPropertyAnimatorImpl.this.animators.get(paramValueAnimator);
			if ((localPropertyOps.flags & FLAG_ALL) != 0) {
				View localView = ViewPropertyAnimatorImpl.this.viewRef.get();
				if (localView != null) {
					localView.invalidate();
				}
			}
			ArrayList localArrayList = localPropertyOps.ops;
			if (localArrayList != null) {
				int i = localArrayList.size();
				for (int j = 0; j < i; j++) {
					PropertyOp localPropertyOp = (PropertyOp)localArrayList.get(j);
					// E.g. start 10, delta 20, fraction 0.25 gives 15.
					float f2 = localPropertyOp.startValue + localPropertyOp.delta * f1;
					ViewPropertyAnimatorImpl.this.applyValue(localPropertyOp.propertyFlag, f2);
				}
			}
			View localView = ViewPropertyAnimatorImpl.this.viewRef.get();
			if (localView != null)
				localView.invalidate();
		}
	}
}
