/*
 * Stand-in for the animation library bundled under com.peldanex (not served by any registry):
 * reads and writes a view's transform properties through the platform's own View setters. The
 * view is held weakly, like the animator that uses this helper; once it is gone, reads give 0 and
 * writes do nothing.
 */
package com.peldanex.view.helper;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {

    private final WeakReference<View> viewRef;

    private ViewAnimatorHelper(View view) {
        this.viewRef = new WeakReference<View>(view);
    }

    public static ViewAnimatorHelper wrap(View view) {
        return new ViewAnimatorHelper(view);
    }

    public float getTranslationX() {
        View view = viewRef.get();
        return view == null ? 0f : view.getTranslationX();
    }

    public void setTranslationX(float value) {
        View view = viewRef.get();
        if (view != null) view.setTranslationX(value);
    }

    public float getTranslationY() {
        View view = viewRef.get();
        return view == null ? 0f : view.getTranslationY();
    }

    public void setTranslationY(float value) {
        View view = viewRef.get();
        if (view != null) view.setTranslationY(value);
    }

    public float getTranslationZ() {
        View view = viewRef.get();
        return view == null ? 0f : view.getTranslationZ();
    }

    public void setTranslationZ(float value) {
        View view = viewRef.get();
        if (view != null) view.setTranslationZ(value);
    }

    public float getScaleX() {
        View view = viewRef.get();
        return view == null ? 0f : view.getScaleX();
    }

    public void setScaleX(float value) {
        View view = viewRef.get();
        if (view != null) view.setScaleX(value);
    }

    public float getScaleY() {
        View view = viewRef.get();
        return view == null ? 0f : view.getScaleY();
    }

    public void setScaleY(float value) {
        View view = viewRef.get();
        if (view != null) view.setScaleY(value);
    }

    public float getRotation() {
        View view = viewRef.get();
        return view == null ? 0f : view.getRotation();
    }

    public void setRotation(float value) {
        View view = viewRef.get();
        if (view != null) view.setRotation(value);
    }

    public float getRotationX() {
        View view = viewRef.get();
        return view == null ? 0f : view.getRotationX();
    }

    public void setRotationX(float value) {
        View view = viewRef.get();
        if (view != null) view.setRotationX(value);
    }

    public float getRotationY() {
        View view = viewRef.get();
        return view == null ? 0f : view.getRotationY();
    }

    public void setRotationY(float value) {
        View view = viewRef.get();
        if (view != null) view.setRotationY(value);
    }

    public float getAlpha() {
        View view = viewRef.get();
        return view == null ? 0f : view.getAlpha();
    }

    public void setAlpha(float value) {
        View view = viewRef.get();
        if (view != null) view.setAlpha(value);
    }

    public float getPivotX() {
        View view = viewRef.get();
        return view == null ? 0f : view.getPivotX();
    }

    public void setPivotX(float value) {
        View view = viewRef.get();
        if (view != null) view.setPivotX(value);
    }
}
