/*
 * Declares what a node mixin with a tooltip must provide: a tooltip text attribute and attributes
 * for an enabled flag, a Scene and a Label, each with the same abstract accessor group, plus
 * methods to fetch the label, turn the tooltip on or off and set up its handlers. It also extends
 * BaseMixin$Mixin, so implementers must meet that contract too. No call order or behaviour is
 * fixed here.
 */
package com.eviware.loadui.fx.ui.popup;

import com.eviware.loadui.fx.ui.node.BaseMixin$Mixin;
import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;

import javafx.scene.Scene;
import javafx.scene.control.Label;

@Public
public abstract interface TooltipHolder$Mixin extends FXObject, FXMixin, BaseMixin$Mixin {

    /**
     * Each of the four attributes has get$, set$, invalidate$ taking flags, onReplace$ given old
     * and new values, getMixin$ and setMixin$, and an int-returning getVOFF$.
     */
    public abstract String get$tooltip();

    public abstract String set$tooltip(final String tooltip$new);

    public abstract void invalidate$tooltip(final int flags);

    public abstract void onReplace$tooltip(final String tooltip$old, final String tooltip$new);

    public abstract String getMixin$tooltip();

    public abstract int getVOFF$tooltip();

    public abstract String setMixin$tooltip(final String val);

    public abstract boolean get$TooltipHolder$tooltipEnabled();

    public abstract boolean set$TooltipHolder$tooltipEnabled(final boolean TooltipHolder$tooltipEnabled$new);

    public abstract void invalidate$TooltipHolder$tooltipEnabled(final int flags);

    public abstract void onReplace$TooltipHolder$tooltipEnabled(final boolean TooltipHolder$tooltipEnabled$old, final boolean TooltipHolder$tooltipEnabled$new);

    public abstract boolean getMixin$TooltipHolder$tooltipEnabled();

    public abstract int getVOFF$TooltipHolder$tooltipEnabled();

    public abstract boolean setMixin$TooltipHolder$tooltipEnabled(final boolean val);

    /**
     * myScene is typed as a JavaFX Scene and tooltipLabel as a Label, and both use the same
     * accessor group as the tooltip text.
     */
    public abstract Scene get$TooltipHolder$myScene();

    public abstract Scene set$TooltipHolder$myScene(final Scene TooltipHolder$myScene$new);

    public abstract void invalidate$TooltipHolder$myScene(final int flags);

    public abstract void onReplace$TooltipHolder$myScene(final Scene TooltipHolder$myScene$old, final Scene TooltipHolder$myScene$new);

    public abstract Scene getMixin$TooltipHolder$myScene();

    public abstract int getVOFF$TooltipHolder$myScene();

    public abstract Scene setMixin$TooltipHolder$myScene(final Scene val);

    public abstract Label get$TooltipHolder$tooltipLabel();

    public abstract Label set$TooltipHolder$tooltipLabel(final Label TooltipHolder$tooltipLabel$new);

    public abstract void invalidate$TooltipHolder$tooltipLabel(final int flags);

    public abstract void onReplace$TooltipHolder$tooltipLabel(final Label TooltipHolder$tooltipLabel$old, final Label TooltipHolder$tooltipLabel$new);

    public abstract Label getMixin$TooltipHolder$tooltipLabel();

    public abstract int getVOFF$TooltipHolder$tooltipLabel();

    public abstract Label setMixin$TooltipHolder$tooltipLabel(final Label val);

    /**
     * The counts are qualified with TooltipHolder's full package path, so they stay separate from
     * the same-named Pagination or BaseMixin members in a class that combines mixins.
     */
    public abstract int DCNT$com$eviware$loadui$fx$ui$popup$TooltipHolder();

    public abstract int FCNT$com$eviware$loadui$fx$ui$popup$TooltipHolder();

    /**
     * Returns the Label directly, alongside the get$TooltipHolder$tooltipLabel accessor.
     */
    @ScriptPrivate
    public abstract Label getTooltipLabel();

    /**
     * Takes the desired state as a boolean and also returns a boolean; implementers decide what
     * the returned value reports.
     */
    @Public
    public abstract boolean enableTooltip(final boolean enabled);

    /**
     * Takes no arguments and returns nothing, so handler setup has to work from the object's own
     * attributes, such as the tooltip text and the label.
     */
    @Protected
    public abstract void initalizeTooltipHandlers();

}
