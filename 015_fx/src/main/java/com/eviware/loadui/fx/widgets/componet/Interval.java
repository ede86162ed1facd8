/*
 * Draws a 250 by 80 panel that shows an IntervalModel as a horizontal bar. The bar has a gray
 * track from x 30 to x 240, a colored progress strip over it, two movable marker lines with a
 * translucent rectangle between them, and text labels for the start, duration and end times. Every
 * child node and default value is created lazily in applyDefaults$, which switches on a variable's
 * offset from VCNT$. A few derived values are kept in cached slots that invalidate$ chains mark
 * stale and that their get$ methods recompute on the next read: the progress width, the end
 * label's text and x position, and the two time texts. Model changes arrive through the Observer
 * callback or set$model, and both defer invoke$ function 2, which recomputes progress, starts or
 * stops a repeating timeline and runs the onLayout function that formats labels and places
 * markers. Registration with the model happens in userInit$, so the model must already be set when
 * initialization ends for notifications to arrive.
 */
package com.eviware.loadui.fx.widgets.componet;

import com.eviware.loadui.util.layout.IntervalModel;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.util.Observable;
import java.util.Observer;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.geometry.Bounds;
import javafx.lang.Duration;
import javafx.lang.FX;
import javafx.scene.Node;
import javafx.scene.layout.Container;
import javafx.scene.layout.Panel;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * Panel subclass that also acts as an Observer. Each script variable below has a value field, a
 * short flag word and a numeric slot offset. Generic access by offset goes through get$, set$,
 * invalidate$ and varChangeBits$, which all subtract VCNT$ from the slot number and switch on the
 * negative result.
 */
@Public
public class Interval extends Panel implements FXObject, Observer {
    /**
     * Holds -1 until VCNT$() first runs. After that it is the total slot count including Panel's,
     * and every switch below subtracts it from a variable number to pick its case.
     */
    private static int VCNT$ = -1;
    /**
     * Slot offsets for this class's 27 variables, filled in by VCNT$() in declaration order, so
     * model gets the lowest offset and content$ol$4 the highest.
     */
    public static int VOFF$model;
    public static int VOFF$startPeriodText2;
    public static int VOFF$endPeriodText2;
    public static int VOFF$endLimitText;
    public static int VOFF$progresWidth;
    public static int VOFF$progressSpeed;
    public static int VOFF$mainLength;
    public static int VOFF$timeline;
    public static int VOFF$progress;
    public static int VOFF$mainRec;
    public static int VOFF$startLine;
    public static int VOFF$endLine;
    public static int VOFF$startText;
    public static int VOFF$endText;
    public static int VOFF$startPeriod;
    public static int VOFF$startPeriod2;
    public static int VOFF$startPeriodLine;
    public static int VOFF$endPeriod;
    public static int VOFF$endPeriod2;
    public static int VOFF$endPeriodLine;
    public static int VOFF$period;
    public static int VOFF$Interval$$width$ol$0;
    public static int VOFF$Interval$$content$ol$1;
    public static int VOFF$_$lh;
    public static int VOFF$Interval$$layoutX$ol$2;
    public static int VOFF$Interval$$content$ol$3;
    public static int VOFF$Interval$$content$ol$4;
    /**
     * Per-variable flag words whose bits are read and rewritten by set$, invalidate$, get$ and
     * applyDefaults$. model starts at 65, and the other plain variables start at 1.
     */
    public short VFLG$model = 65;
    private short VFLG$startPeriodText2 = 1;
    private short VFLG$endPeriodText2 = 1;
    private short VFLG$endLimitText = 1;
    private short VFLG$progresWidth = 1;
    private short VFLG$progressSpeed = 1;
    private short VFLG$mainLength = 1;
    private short VFLG$timeline = 1;
    private short VFLG$progress = 1;
    private short VFLG$mainRec = 1;
    private short VFLG$startLine = 1;
    private short VFLG$endLine = 1;
    private short VFLG$startText = 1;
    private short VFLG$endText = 1;
    private short VFLG$startPeriod = 1;
    private short VFLG$startPeriod2 = 1;
    private short VFLG$startPeriodLine = 1;
    private short VFLG$endPeriod = 1;
    private short VFLG$endPeriod2 = 1;
    private short VFLG$endPeriodLine = 1;
    private short VFLG$period = 1;
    /**
     * The six cached slots start at 781. Masked with 0x18 this gives 8, and masked with 0x104 it
     * gives 260, so the first call to each of their get$ methods takes the recompute branch
     * instead of returning the empty stored value.
     */
    public short VFLG$Interval$$width$ol$0 = 781;
    public short VFLG$Interval$$content$ol$1 = 781;
    private short VFLG$_$lh = 781;
    public short VFLG$Interval$$layoutX$ol$2 = 781;
    public short VFLG$Interval$$content$ol$3 = 781;
    public short VFLG$Interval$$content$ol$4 = 781;
    /**
     * The model being displayed. Assigning it through set$model runs onReplace$model, which
     * schedules the same deferred update that a model notification does.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("model")
    public IntervalModel $model;
    /**
     * Fixed caption, assigned once as the startPeriod label's content when applyDefaults$ builds
     * that label.
     */
    @Def
    @ScriptPrivate
    @SourceName("startPeriodText")
    private String $startPeriodText = "Start at";
    /**
     * Start time text. It is "0:00" after defaults, is rewritten by the layout function, and
     * reaches the startPeriod2 label through the cached slot content$ol$3.
     */
    @ScriptPrivate
    @SourceName("startPeriodText2")
    private String $startPeriodText2 = "";
    /**
     * Fixed caption, assigned once as the endPeriod label's content.
     */
    @Def
    @ScriptPrivate
    @SourceName("endPeriodText")
    private String $endPeriodText = "Duration";
    /**
     * Duration text. The layout function sets it to "Infinite" when the model reports isInfinite,
     * and it reaches the endPeriod2 label through content$ol$4.
     */
    @ScriptPrivate
    @SourceName("endPeriodText2")
    private String $endPeriodText2 = "";
    /**
     * End time text, "... min" after defaults. The end label reads it through content$ol$1.
     */
    @ScriptPrivate
    @SourceName("endLimitText")
    private String $endLimitText = "";
    /**
     * Top y (40) of both period marker lines, paired with endY (63) below, so each marker is 23
     * pixels tall and covers the 45 to 60 band of the period rectangle and the track.
     */
    @Def
    @ScriptPrivate
    @SourceName("startY")
    private int $startY = 40;
    @Def
    @ScriptPrivate
    @SourceName("endY")
    private int $endY = 63;
    /**
     * Progress strip width in pixels, computed as position * mainLength / end. The strip reads it
     * through width$ol$0 rather than being set directly.
     */
    @ScriptPrivate
    @SourceName("progresWidth")
    private int $progresWidth;
    /**
     * Set to Duration.valueOf(1000.0) in applyDefaults$ and returned by get$. The timeline's key
     * frame uses its own fixed time of Duration.valueOf(10.0).
     */
    @ScriptPrivate
    @SourceName("progressSpeed")
    private Duration $progressSpeed = Duration.$ZERO;
    /**
     * Track length in pixels, 210 after defaults. It scales model values to x positions and equals
     * the distance from the left tick at x 30 to the right tick at x 240.
     */
    @ScriptPrivate
    @SourceName("mainLength")
    private int $mainLength;
    /**
     * Repeating timeline built in applyDefaults$. Each pass through its key frame recomputes
     * progresWidth.
     */
    @ScriptPrivate
    @SourceName("timeline")
    private Timeline $timeline;
    /**
     * Progress strip, an instance of the local ProgressRect class, whose width is bound to
     * width$ol$0.
     */
    @ScriptPrivate
    @SourceName("progress")
    private Rectangle $progress;
    @ScriptPrivate
    @SourceName("mainRec")
    private Rectangle $mainRec;
    @ScriptPrivate
    @SourceName("startLine")
    private Line $startLine;
    @ScriptPrivate
    @SourceName("endLine")
    private Line $endLine;
    @ScriptPrivate
    @SourceName("startText")
    private Text $startText;
    @ScriptPrivate
    @SourceName("endText")
    private Text $endText;
    @ScriptPrivate
    @SourceName("startPeriod")
    private Text $startPeriod;
    @ScriptPrivate
    @SourceName("startPeriod2")
    private Text $startPeriod2;
    @ScriptPrivate
    @SourceName("startPeriodLine")
    private Line $startPeriodLine;
    @ScriptPrivate
    @SourceName("endPeriod")
    private Text $endPeriod;
    @ScriptPrivate
    @SourceName("endPeriod2")
    private Text $endPeriod2;
    @ScriptPrivate
    @SourceName("endPeriodLine")
    private Line $endPeriodLine;
    @ScriptPrivate
    @SourceName("period")
    private Rectangle $period;
    /**
     * Cached float copy of progresWidth. ProgressRect.get$width reads it, so the strip follows
     * progresWidth through invalidation.
     */
    @ScriptPrivate
    @SourceName("$width$ol$0")
    public float $Interval$$width$ol$0;
    /**
     * Cached copy of endLimitText, read by the end label's bound content.
     */
    @ScriptPrivate
    @SourceName("$content$ol$1")
    public String $Interval$$content$ol$1 = "";
    /**
     * Cached layoutBounds of the current endText. Its width feeds layoutX$ol$2.
     */
    @ScriptPrivate
    @SourceName("_$lh")
    private Bounds $_$lh;
    /**
     * Cached x position of the end label, derived from the width in _$lh.
     */
    @ScriptPrivate
    @SourceName("$layoutX$ol$2")
    public float $Interval$$layoutX$ol$2;
    /**
     * Cached copy of startPeriodText2, read by the startPeriod2 label.
     */
    @ScriptPrivate
    @SourceName("$content$ol$3")
    public String $Interval$$content$ol$3 = "";
    /**
     * Cached copy of endPeriodText2, read by the endPeriod2 label.
     */
    @ScriptPrivate
    @SourceName("$content$ol$4")
    public String $Interval$$content$ol$4 = "";
    /**
     * Dependency numbering base. It is -1 until DCNT$() runs, then Panel's count plus the two
     * numbers declared below, which update$ uses to tell the two notification sources apart.
     */
    private static int DCNT$ = -1;
    public static int DEP$_$lh$_$width;
    public static int DEP$endText$_$layoutBounds;
    /**
     * Function numbering base, set by FCNT$() to Panel's count. invoke$ handles base+0 for the
     * timeline tick, base+1 for layout and base+2 for the model update.
     */
    private static int FCNT$ = -1;
    /**
     * Init maps, one per object-literal shape. The GETMAP methods build the shared ones on first
     * use; the static initializer of the matching local class fills the ObjLit ones.
     */
    static short[] MAP$javafx$animation$KeyFrame;
    static short[] MAP$javafx$animation$Timeline;
    /**
     * Filled only when ProgressRect's static initializer runs. That happens when applyDefaults$
     * first constructs a ProgressRect, which is before GETMAP$Rectangle$ObjLit$568 reads the
     * field.
     */
    static short[] MAP$Rectangle$ObjLit$568;
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$javafx$scene$shape$Line;
    static short[] MAP$javafx$scene$text$Text;
    static short[] MAP$Text$ObjLit$569;
    static short[] MAP$Text$ObjLit$570;
    static short[] MAP$Text$ObjLit$571;

    /**
     * Computes the slot layout once: Panel's count plus 27, with each offset counted back from the
     * total. Example: if Panel.VCNT$() returned 100, then VCNT$ is 127, model is 100, period is
     * 120 and content$ol$4 is 126. The switches below then see varNum - 127 = -27 for model and -1
     * for content$ol$4.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int $count = VCNT$ = Panel.VCNT$() + 27;
            VOFF$model = $count - 27;
            VOFF$startPeriodText2 = $count - 26;
            VOFF$endPeriodText2 = $count - 25;
            VOFF$endLimitText = $count - 24;
            VOFF$progresWidth = $count - 23;
            VOFF$progressSpeed = $count - 22;
            VOFF$mainLength = $count - 21;
            VOFF$timeline = $count - 20;
            VOFF$progress = $count - 19;
            VOFF$mainRec = $count - 18;
            VOFF$startLine = $count - 17;
            VOFF$endLine = $count - 16;
            VOFF$startText = $count - 15;
            VOFF$endText = $count - 14;
            VOFF$startPeriod = $count - 13;
            VOFF$startPeriod2 = $count - 12;
            VOFF$startPeriodLine = $count - 11;
            VOFF$endPeriod = $count - 10;
            VOFF$endPeriod2 = $count - 9;
            VOFF$endPeriodLine = $count - 8;
            VOFF$period = $count - 7;
            VOFF$Interval$$width$ol$0 = $count - 6;
            VOFF$Interval$$content$ol$1 = $count - 5;
            VOFF$_$lh = $count - 4;
            VOFF$Interval$$layoutX$ol$2 = $count - 3;
            VOFF$Interval$$content$ol$3 = $count - 2;
            VOFF$Interval$$content$ol$4 = $count - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        // Instance form of the slot count, returning the same static total as VCNT$().
        return VCNT$();
    }

    public IntervalModel get$model() {
        return $model;
    }

    /**
     * Stores a new model and fires the update path. The old value and flags are saved and 0x18 is
     * ORed in. Only when the reference changes, or 0x10 was clear before, does it invalidate with
     * phase 97, store the value, invalidate with phase 94 and call onReplace$model.
     */
    public IntervalModel set$model(IntervalModel varNewValue$) {
        if ((VFLG$model & 0x200) != 0) {
            restrictSet$(VFLG$model);
        }
        IntervalModel varOldValue$ = $model;
        int varFlags$ = VFLG$model;
        VFLG$model |= 0x18;
        // Reference comparison, so reassigning the same model does nothing once 0x10 is recorded.
        // The very first assignment goes through, because the initial flag 65 has 0x10 clear.
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$model(97);
            $model = varNewValue$;
            invalidate$model(94);
            // The only link from a model assignment to the redraw path.
            onReplace$model(varOldValue$, varNewValue$);
        }
        // Runs after both branches, so the three state bits end at 1 even when the value was
        // unchanged.
        VFLG$model = (short) (VFLG$model & ~7 | 1);
        return $model;
    }

    /**
     * Proceeds only when the current three state bits are a subset of the phase bits. It then
     * writes phase >> 4 into those bits, strips 0x22 from the phase and notifies listeners on
     * VOFF$model. Example: phase 97 stores state 6 and forwards 0x41, while phase 94 stores state
     * 5 and forwards 0x5C, which has bit 8 set.
     */
    public void invalidate$model(int phase$) {
        int varState$ = VFLG$model & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$model = (short) (VFLG$model & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$model, phase$);
            // With the forwarded phase carrying bit 8 and flag bit 0x40 set, the model is read at
            // once instead of waiting for the next get.
            if ((phase$ & 8) == 8 && (VFLG$model & 0x40) == 64) {
                get$model();
            }
        }
    }

    /**
     * Ignores both values and calls update with no Observable, so an assignment takes the same
     * deferred route as a model notification. It does not call addObserver; userInit$ is the only
     * place that registers with the model.
     */
    public void onReplace$model(IntervalModel varOldValue$, IntervalModel varNewValue$) {
        update(get$model(), null);
    }

    private String get$startPeriodText2() {
        return $startPeriodText2;
    }

    /**
     * Same pattern as set$model, but compares with Checks.equals, so a different String with equal
     * content counts as no change once 0x10 is set.
     */
    private String set$startPeriodText2(String varNewValue$) {
        String varOldValue$ = $startPeriodText2;
        int varFlags$ = VFLG$startPeriodText2;
        VFLG$startPeriodText2 |= 0x18;
        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
            invalidate$startPeriodText2(97);
            $startPeriodText2 = varNewValue$;
            invalidate$startPeriodText2(94);
        }
        VFLG$startPeriodText2 = (short) (VFLG$startPeriodText2 & ~7 | 1);
        return $startPeriodText2;
    }

    /**
     * After notifying its own listeners, forwards the phase to content$ol$3, which in turn reaches
     * the startPeriod2 label's bound content.
     */
    private void invalidate$startPeriodText2(int phase$) {
        int varState$ = VFLG$startPeriodText2 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$startPeriodText2 = (short) (VFLG$startPeriodText2 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$startPeriodText2, phase$);
            invalidate$Interval$$content$ol$3(phase$);
        }
    }

    private String get$endPeriodText2() {
        return $endPeriodText2;
    }

    /**
     * Same equality-checked assignment pattern as set$startPeriodText2, for the duration text.
     */
    private String set$endPeriodText2(String varNewValue$) {
        String varOldValue$ = $endPeriodText2;
        int varFlags$ = VFLG$endPeriodText2;
        VFLG$endPeriodText2 |= 0x18;
        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
            invalidate$endPeriodText2(97);
            $endPeriodText2 = varNewValue$;
            invalidate$endPeriodText2(94);
        }
        VFLG$endPeriodText2 = (short) (VFLG$endPeriodText2 & ~7 | 1);
        return $endPeriodText2;
    }

    /**
     * Forwards the phase to content$ol$4, whose listener is the endPeriod2 label.
     */
    private void invalidate$endPeriodText2(int phase$) {
        int varState$ = VFLG$endPeriodText2 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$endPeriodText2 = (short) (VFLG$endPeriodText2 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$endPeriodText2, phase$);
            invalidate$Interval$$content$ol$4(phase$);
        }
    }

    private String get$endLimitText() {
        return $endLimitText;
    }

    /**
     * Same assignment pattern for the end time text.
     */
    private String set$endLimitText(String varNewValue$) {
        String varOldValue$ = $endLimitText;
        int varFlags$ = VFLG$endLimitText;
        VFLG$endLimitText |= 0x18;
        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
            invalidate$endLimitText(97);
            $endLimitText = varNewValue$;
            invalidate$endLimitText(94);
        }
        VFLG$endLimitText = (short) (VFLG$endLimitText & ~7 | 1);
        return $endLimitText;
    }

    /**
     * Forwards the phase to content$ol$1, which the end label's content listens on.
     */
    private void invalidate$endLimitText(int phase$) {
        int varState$ = VFLG$endLimitText & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$endLimitText = (short) (VFLG$endLimitText & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$endLimitText, phase$);
            invalidate$Interval$$content$ol$1(phase$);
        }
    }

    private int get$progresWidth() {
        return $progresWidth;
    }

    /**
     * Primitive int comparison. The timeline tick and the model update both call this, and an
     * unchanged width stops here once 0x10 is set, without invalidating the strip.
     */
    private int set$progresWidth(int varNewValue$) {
        int varOldValue$ = $progresWidth;
        int varFlags$ = VFLG$progresWidth;
        VFLG$progresWidth |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$progresWidth(97);
            $progresWidth = varNewValue$;
            invalidate$progresWidth(94);
        }
        VFLG$progresWidth = (short) (VFLG$progresWidth & ~7 | 1);
        return $progresWidth;
    }

    /**
     * Forwards the phase to width$ol$0, the slot the progress strip is registered on.
     */
    private void invalidate$progresWidth(int phase$) {
        int varState$ = VFLG$progresWidth & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$progresWidth = (short) (VFLG$progresWidth & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$progresWidth, phase$);
            invalidate$Interval$$width$ol$0(phase$);
        }
    }

    /**
     * Plain getters with no derived logic. The node getters return null until applyDefaults$ has
     * built and stored the node for that slot.
     */
    private Duration get$progressSpeed() {
        return $progressSpeed;
    }

    private int get$mainLength() {
        return $mainLength;
    }

    /**
     * Null until applyDefaults$ builds the timeline. The model-update function checks for null
     * before starting or stopping it.
     */
    private Timeline get$timeline() {
        return $timeline;
    }

    private Rectangle get$progress() {
        return $progress;
    }

    private Rectangle get$mainRec() {
        return $mainRec;
    }

    private Line get$startLine() {
        return $startLine;
    }

    private Line get$endLine() {
        return $endLine;
    }

    private Text get$startText() {
        return $startText;
    }

    /**
     * Returns whichever label applyDefaults$ last installed; _$lh reads its layoutBounds.
     */
    private Text get$endText() {
        return $endText;
    }

    /**
     * Like the other invalidators, but forwards to _$lh, because the cached bounds belong to
     * whatever label endText currently holds.
     */
    private void invalidate$endText(int phase$) {
        int varState$ = VFLG$endText & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$endText = (short) (VFLG$endText & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$endText, phase$);
            invalidate$_$lh(phase$);
        }
    }

    /**
     * Moves this panel's dependency on layoutBounds from the old label to the new one under
     * DEP$endText$_$layoutBounds. Bounds changes of the current label then arrive in update$ as
     * case -2.
     */
    private void onReplace$endText(Text varOldValue$, Text varNewValue$) {
        int layoutBoundsOffset = Node.VOFF$layoutBounds;
        FXBase.switchDependence$(this, varOldValue$, layoutBoundsOffset, varNewValue$, layoutBoundsOffset, DEP$endText$_$layoutBounds);
    }

    private Text get$startPeriod() {
        return $startPeriod;
    }

    private Text get$startPeriod2() {
        return $startPeriod2;
    }

    private Line get$startPeriodLine() {
        return $startPeriodLine;
    }

    private Text get$endPeriod() {
        return $endPeriod;
    }

    private Text get$endPeriod2() {
        return $endPeriod2;
    }

    private Line get$endPeriodLine() {
        return $endPeriodLine;
    }

    private Rectangle get$period() {
        return $period;
    }

    /**
     * Lazy getter for the cached progress width. If neither 0x08 nor 0x10 is set, it only ORs in
     * 0x400 and returns the stored value. If 0x100 and 0x04 are both set, it reads progresWidth
     * again. When the state bits then show 4 without 1, the new value is returned uncached and the
     * saved flags are restored; otherwise 0x19 replaces the state bits and the value is stored.
     */
    public float get$Interval$$width$ol$0() {
        if ((VFLG$Interval$$width$ol$0 & 0x18) == 0) {
            VFLG$Interval$$width$ol$0 |= 0x400;
        } else if ((VFLG$Interval$$width$ol$0 & 0x104) == 260) {
            int varFlags$ = VFLG$Interval$$width$ol$0;
            VFLG$Interval$$width$ol$0 = (short) (VFLG$Interval$$width$ol$0 & ~0x18 | 0);
            // Widens the int to float, so a progresWidth of 52 becomes 52.0.
            float varNewValue$ = get$progresWidth();
            VFLG$Interval$$width$ol$0 |= 0x200;
            if ((VFLG$Interval$$width$ol$0 & 5) == 4) {
                VFLG$Interval$$width$ol$0 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$Interval$$width$ol$0 = (short) (VFLG$Interval$$width$ol$0 & ~7 | 0x19);
            $Interval$$width$ol$0 = varNewValue$;
        }
        return $Interval$$width$ol$0;
    }

    /**
     * Returns early when the phase carries bit 8 and progresWidth's flags show state 4 without 1,
     * leaving this slot untouched. Otherwise it records the phase and notifies the strip.
     */
    public void invalidate$Interval$$width$ol$0(int phase$) {
        int varState$ = VFLG$Interval$$width$ol$0 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$progresWidth & 5) == 4) {
                return;
            }
            VFLG$Interval$$width$ol$0 = (short) (VFLG$Interval$$width$ol$0 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$Interval$$width$ol$0, phase$);
        }
    }

    /**
     * Same lazy pattern for the end label's text, sourced from endLimitText.
     */
    public String get$Interval$$content$ol$1() {
        if ((VFLG$Interval$$content$ol$1 & 0x18) == 0) {
            VFLG$Interval$$content$ol$1 |= 0x400;
        } else if ((VFLG$Interval$$content$ol$1 & 0x104) == 260) {
            int varFlags$ = VFLG$Interval$$content$ol$1;
            VFLG$Interval$$content$ol$1 = (short) (VFLG$Interval$$content$ol$1 & ~0x18 | 0);
            String varNewValue$ = get$endLimitText();
            VFLG$Interval$$content$ol$1 |= 0x200;
            if ((VFLG$Interval$$content$ol$1 & 5) == 4) {
                VFLG$Interval$$content$ol$1 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$Interval$$content$ol$1 = (short) (VFLG$Interval$$content$ol$1 & ~7 | 0x19);
            $Interval$$content$ol$1 = varNewValue$;
        }
        return $Interval$$content$ol$1;
    }

    /**
     * Guarded on endLimitText's flags in the same way width$ol$0 is guarded on progresWidth's.
     */
    public void invalidate$Interval$$content$ol$1(int phase$) {
        int varState$ = VFLG$Interval$$content$ol$1 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$endLimitText & 5) == 4) {
                return;
            }
            VFLG$Interval$$content$ol$1 = (short) (VFLG$Interval$$content$ol$1 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$Interval$$content$ol$1, phase$);
        }
    }

    /**
     * Lazy getter for the end label's layout bounds, null when endText is null. Unlike the simpler
     * cached slots, it compares the old and new Bounds by reference and, on a change, calls
     * onReplace$_$lh to move the width dependency to the new Bounds object.
     */
    private Bounds get$_$lh() {
        if ((VFLG$_$lh & 0x18) == 0) {
            VFLG$_$lh |= 0x400;
        } else if ((VFLG$_$lh & 0x104) == 260) {
            int varFlags$ = VFLG$_$lh;
            VFLG$_$lh = (short) (VFLG$_$lh & ~0x18 | 0);
            // The null branch covers the start-up window before applyDefaults$ has created
            // endText.
            Bounds varNewValue$ = get$endText() != null ? get$endText().get$layoutBounds() : null;
            VFLG$_$lh |= 0x200;
            if ((VFLG$_$lh & 5) == 4) {
                VFLG$_$lh = (short) varFlags$;
                return varNewValue$;
            }
            Bounds varOldValue$ = $_$lh;
            VFLG$_$lh = (short) (VFLG$_$lh & ~7 | 0x19);
            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                $_$lh = varNewValue$;
                onReplace$_$lh(varOldValue$, varNewValue$);
            }
        }
        return $_$lh;
    }

    /**
     * Guarded on endText's flags. It forwards to layoutX$ol$2, so replacing the label or changing
     * its bounds also moves it.
     */
    private void invalidate$_$lh(int phase$) {
        int varState$ = VFLG$_$lh & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$endText & 5) == 4) {
                return;
            }
            VFLG$_$lh = (short) (VFLG$_$lh & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$_$lh, phase$);
            invalidate$Interval$$layoutX$ol$2(phase$);
        }
    }

    /**
     * Rewires the dependency on the width field from the previous Bounds to the new one under
     * DEP$_$lh$_$width. Width changes then arrive in update$ as case -1.
     */
    private void onReplace$_$lh(Bounds varOldValue$, Bounds varNewValue$) {
        int widthOffset = Bounds.VOFF$width;
        FXBase.switchDependence$(this, varOldValue$, widthOffset, varNewValue$, widthOffset, DEP$_$lh$_$width);
    }

    /**
     * Lazy getter for the end label's x. Example: a label 40 wide gives 250 - 40 - 10 = 200,
     * putting its right edge at 240, the right tick's x. With no bounds the width counts as 0 and
     * x is 240.
     */
    public float get$Interval$$layoutX$ol$2() {
        if ((VFLG$Interval$$layoutX$ol$2 & 0x18) == 0) {
            VFLG$Interval$$layoutX$ol$2 |= 0x400;
        } else if ((VFLG$Interval$$layoutX$ol$2 & 0x104) == 260) {
            int varFlags$ = VFLG$Interval$$layoutX$ol$2;
            VFLG$Interval$$layoutX$ol$2 = (short) (VFLG$Interval$$layoutX$ol$2 & ~0x18 | 0);
            // right-align the end label inside the preferred width
            float varNewValue$ = 250.0F - (get$_$lh() != null ? get$_$lh().get$width() : 0.0F) - 10.0F;
            VFLG$Interval$$layoutX$ol$2 |= 0x200;
            if ((VFLG$Interval$$layoutX$ol$2 & 5) == 4) {
                VFLG$Interval$$layoutX$ol$2 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$Interval$$layoutX$ol$2 = (short) (VFLG$Interval$$layoutX$ol$2 & ~7 | 0x19);
            $Interval$$layoutX$ol$2 = varNewValue$;
        }
        return $Interval$$layoutX$ol$2;
    }

    /**
     * Guarded on _$lh's flags before notifying the end label's layoutX dependency.
     */
    public void invalidate$Interval$$layoutX$ol$2(int phase$) {
        int varState$ = VFLG$Interval$$layoutX$ol$2 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$_$lh & 5) == 4) {
                return;
            }
            VFLG$Interval$$layoutX$ol$2 = (short) (VFLG$Interval$$layoutX$ol$2 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$Interval$$layoutX$ol$2, phase$);
        }
    }

    /**
     * Lazy mirror of startPeriodText2, read by the startPeriod2 label's bound content.
     */
    public String get$Interval$$content$ol$3() {
        if ((VFLG$Interval$$content$ol$3 & 0x18) == 0) {
            VFLG$Interval$$content$ol$3 |= 0x400;
        } else if ((VFLG$Interval$$content$ol$3 & 0x104) == 260) {
            int varFlags$ = VFLG$Interval$$content$ol$3;
            VFLG$Interval$$content$ol$3 = (short) (VFLG$Interval$$content$ol$3 & ~0x18 | 0);
            String varNewValue$ = get$startPeriodText2();
            VFLG$Interval$$content$ol$3 |= 0x200;
            if ((VFLG$Interval$$content$ol$3 & 5) == 4) {
                VFLG$Interval$$content$ol$3 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$Interval$$content$ol$3 = (short) (VFLG$Interval$$content$ol$3 & ~7 | 0x19);
            $Interval$$content$ol$3 = varNewValue$;
        }
        return $Interval$$content$ol$3;
    }

    /**
     * Guarded on startPeriodText2's flags.
     */
    public void invalidate$Interval$$content$ol$3(int phase$) {
        int varState$ = VFLG$Interval$$content$ol$3 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$startPeriodText2 & 5) == 4) {
                return;
            }
            VFLG$Interval$$content$ol$3 = (short) (VFLG$Interval$$content$ol$3 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$Interval$$content$ol$3, phase$);
        }
    }

    /**
     * Lazy mirror of endPeriodText2, read by the endPeriod2 label's bound content.
     */
    public String get$Interval$$content$ol$4() {
        if ((VFLG$Interval$$content$ol$4 & 0x18) == 0) {
            VFLG$Interval$$content$ol$4 |= 0x400;
        } else if ((VFLG$Interval$$content$ol$4 & 0x104) == 260) {
            int varFlags$ = VFLG$Interval$$content$ol$4;
            VFLG$Interval$$content$ol$4 = (short) (VFLG$Interval$$content$ol$4 & ~0x18 | 0);
            String varNewValue$ = get$endPeriodText2();
            VFLG$Interval$$content$ol$4 |= 0x200;
            if ((VFLG$Interval$$content$ol$4 & 5) == 4) {
                VFLG$Interval$$content$ol$4 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$Interval$$content$ol$4 = (short) (VFLG$Interval$$content$ol$4 & ~7 | 0x19);
            $Interval$$content$ol$4 = varNewValue$;
        }
        return $Interval$$content$ol$4;
    }

    /**
     * Guarded on endPeriodText2's flags.
     */
    public void invalidate$Interval$$content$ol$4(int phase$) {
        int varState$ = VFLG$Interval$$content$ol$4 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$endPeriodText2 & 5) == 4) {
                return;
            }
            VFLG$Interval$$content$ol$4 = (short) (VFLG$Interval$$content$ol$4 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$Interval$$content$ol$4, phase$);
        }
    }

    /**
     * onLayout is inherited from Panel. applyDefaults$ installs function base+1 here, and the
     * model-update function calls it after every change.
     */
    public Function0<Void> get$onLayout() {
        return $onLayout;
    }

    /**
     * Same assignment pattern as set$model, comparing function objects by reference. It finishes
     * by calling Panel's onReplace$onLayout hook when the value changed.
     */
    @Override
    public Function0<Void> set$onLayout(Function0<Void> varNewValue$) {
        if ((VFLG$onLayout & 0x200) != 0) {
            restrictSet$(VFLG$onLayout);
        }
        Function0<Void> varOldValue$ = $onLayout;
        int varFlags$ = VFLG$onLayout;
        VFLG$onLayout |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$onLayout(97);
            $onLayout = varNewValue$;
            invalidate$onLayout(94);
            onReplace$onLayout(varOldValue$, varNewValue$);
        }
        VFLG$onLayout = (short) (VFLG$onLayout & ~7 | 1);
        return $onLayout;
    }

    /**
     * Gives one variable its default. Nothing happens unless varTestBits$ passes with masks 56 and
     * 8; then it switches on varNum - VCNT$. Plain values are assigned, node slots receive a
     * freshly built node, and anything unhandled here other than onLayout goes to Panel. Node
     * builders share one pattern: construct with true, run initVars$, mark the literal's slots,
     * walk every slot giving it either the literal value or the class default, then call
     * complete$.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        if (varTestBits$(varNum$, 56, 8)) {
            switch (varNum$ - VCNT$) {
                // Clears 0x18, sets 0x10 and runs onReplace$model with the current value as both
                // old and new. A model supplied at creation therefore still schedules the first
                // update and layout.
                case -27:
                    VFLG$model = (short) (VFLG$model & ~0x18 | 0x10);
                    onReplace$model($model, $model);
                    return;
                case -26:
                    {
                        // Start time text shown before the first layout replaces it.
                        set$startPeriodText2("0:00");
                        return;
                    }
                case -25:
                    {
                        // Duration text shown before the first layout.
                        set$endPeriodText2("0:00");
                        return;
                    }
                case -24:
                    {
                        // End text shown by the end label before the first layout.
                        set$endLimitText("... min");
                        return;
                    }
                case -23:
                    {
                        // Starts the strip at zero width. set$progresWidth also pushes
                        // invalidation on to width$ol$0.
                        set$progresWidth(0);
                        return;
                    }
                case -22:
                    // Stored directly, with no flag change and no invalidation.
                    $progressSpeed = Duration.valueOf(1000.0);
                    return;
                case -21:
                    {
                        // ORs the flag and stores directly, so no dependents are notified. mainRec
                        // reads the value once when it is built.
                        VFLG$mainLength |= 0x18;
                        $mainLength = 210;
                        return;
                    }
                case -20:
                    {
                        // Builds a timeline with one key frame at Duration.valueOf(10.0) whose
                        // action is invoke$ function base+0, with canSkip true, repeating
                        // Timeline.INDEFINITE times. Only the model-update function starts it, and
                        // only when the model is running.
                        Timeline timeline = new Timeline(true);
                        timeline.initVars$();
                        ObjectArraySequence<KeyFrame> keyFrames = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                        KeyFrame keyFrame = new KeyFrame(true);
                        keyFrame.initVars$();
                        // For each slot the literal sets, -1 clears every flag bit and 8 is then
                        // set. The loop below also ORs 8 into every slot before assigning or
                        // defaulting it.
                        keyFrame.varChangeBits$(KeyFrame.VOFF$time, -1, 8);
                        keyFrame.varChangeBits$(KeyFrame.VOFF$action, -1, 8);
                        keyFrame.varChangeBits$(KeyFrame.VOFF$canSkip, -1, 8);
                        // Walks every KeyFrame slot. map[i] is 1, 2 or 3 for time, action and
                        // canSkip, in the order given to makeInitMap$, and any other value sends
                        // the slot to applyDefaults$.
                        int keyFrameCount = keyFrame.count$();
                        short[] keyFrameMap = GETMAP$javafx$animation$KeyFrame();
                        for (int i = 0; i < keyFrameCount; i++) {
                            keyFrame.varChangeBits$(i, 0, 8);
                            switch (keyFrameMap[i]) {
                                case 1:
                                    {
                                        keyFrame.set$time(Duration.valueOf(10.0));
                                        break;
                                    }
                                case 2:
                                    {
                                        // Function object bound to this panel. Running it calls
                                        // invoke$ with number FCNT$ + 0.
                                        keyFrame.set$action(new Function0(this, FCNT$ + 0));
                                        break;
                                    }
                                case 3:
                                    {
                                        keyFrame.set$canSkip(true);
                                        break;
                                    }
                                default:
                                    keyFrame.applyDefaults$(i);
                                    break;
                            }
                        }
                        keyFrame.complete$();
                        keyFrames.add(keyFrame);
                        timeline.varChangeBits$(Timeline.VOFF$repeatCount, -1, 8);
                        // keyFrames is marked with set bits 136 rather than the 8 used for the
                        // other literal slots.
                        timeline.varChangeBits$(Timeline.VOFF$keyFrames, -1, 136);
                        int timelineCount = timeline.count$();
                        short[] timelineMap = GETMAP$javafx$animation$Timeline();
                        for (int i = 0; i < timelineCount; i++) {
                            timeline.varChangeBits$(i, 0, 8);
                            switch (timelineMap[i]) {
                                case 1:
                                    {
                                        timeline.set$repeatCount(Timeline.get$INDEFINITE());
                                        break;
                                    }
                                case 2:
                                    {
                                        // Installs the one-element keyFrames sequence as a whole
                                        // through Sequences.set.
                                        Sequences.set(timeline, Timeline.VOFF$keyFrames, keyFrames);
                                        break;
                                    }
                                default:
                                    timeline.applyDefaults$(i);
                                    break;
                            }
                        }
                        // complete$ runs after every slot has a value, and only then is the
                        // timeline stored in $timeline.
                        timeline.complete$();
                        $timeline = timeline;
                        return;
                    }
                case -19:
                    {
                        // The strip's width is bound to width$ol$0, so that slot's defaults are
                        // applied first when its 0x18 bits equal 8.
                        if ((VFLG$Interval$$width$ol$0 & 0x18) == 8) {
                            applyDefaults$(VOFF$Interval$$width$ol$0);
                        }
                        // progress bar whose width is bound to progresWidth
                        @ScriptPrivate
                        final class ProgressRect extends Rectangle implements FXObject {
                            /**
                             * Dependency numbering for the strip: -1 until DCNT$() runs, then
                             * Rectangle's count plus one.
                             */
                            private static int DCNT$ = -1;
                            /**
                             * The strip's single dependency number, on the panel's width$ol$0.
                             */
                            public static int DEP$$_$$width$ol$0;

                            static {
                                // Runs once when the class loads and fills the panel's map with x,
                                // y, height and fill. Width is left out because it is bound rather
                                // than set by the literal.
                                Interval.MAP$Rectangle$ObjLit$568 = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$x, VOFF$y, VOFF$height, VOFF$fill});
                            }

                            /**
                             * Bound width, recomputed from Interval.get$Interval$$width$ol$0()
                             * with the same flag protocol as the panel's cached getters. A
                             * RuntimeException in that read is reported through
                             * ErrorHandler.bindException and the width becomes 0 instead of the
                             * exception propagating. onReplace$width runs only when the float
                             * changes or 0x10 was clear.
                             */
                            @Override
                            public float get$width() {
                                if ((VFLG$width & 0x18) == 0) {
                                    VFLG$width |= 0x400;
                                } else if ((VFLG$width & 0x104) == 260) {
                                    int varFlags$ = VFLG$width;
                                    VFLG$width = (short) (VFLG$width & ~0x18 | 0);
                                    float varNewValue$;
                                    try {
                                        varNewValue$ = Interval.this.get$Interval$$width$ol$0();
                                    } catch (RuntimeException exception) {
                                        ErrorHandler.bindException(exception);
                                        varNewValue$ = 0.0F;
                                    }
                                    VFLG$width |= 0x200;
                                    if ((VFLG$width & 5) == 4) {
                                        VFLG$width = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    float varOldValue$ = $width;
                                    VFLG$width = (short) (VFLG$width & ~7 | 0x19);
                                    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                        $width = varNewValue$;
                                        onReplace$width(varOldValue$, varNewValue$);
                                    }
                                }
                                return $width;
                            }

                            /**
                             * Calls restrictSet$ with the width flags on every call, before the
                             * usual assignment path.
                             */
                            @Override
                            public float set$width(float varNewValue$) {
                                restrictSet$(VFLG$width);
                                VFLG$width |= 0x200;
                                float varOldValue$ = $width;
                                int varFlags$ = VFLG$width;
                                VFLG$width |= 0x18;
                                if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                    invalidate$width(97);
                                    $width = varNewValue$;
                                    invalidate$width(94);
                                    onReplace$width(varOldValue$, varNewValue$);
                                }
                                VFLG$width = (short) (VFLG$width & ~7 | 1);
                                return $width;
                            }

                            /**
                             * For the width slot it invalidates with phases 65 and then 92, and
                             * reads the value at once if 0x400 or 0x40 is set. Every other slot
                             * goes to Rectangle's defaults.
                             */
                            @Override
                            public void applyDefaults$(int varNum$) {
                                if (varTestBits$(varNum$, 56, 8)) {
                                    if (Rectangle.VOFF$width == varNum$) {
                                        invalidate$width(65);
                                        invalidate$width(92);
                                        if ((VFLG$width & 0x440) != 0) {
                                            get$width();
                                        }
                                        return;
                                    }
                                    super.applyDefaults$(varNum$);
                                }
                            }

                            /**
                             * Registers the strip as a dependent of the panel's width$ol$0 slot.
                             * This registration is how notifyDependents$ on that slot reaches
                             * update$ below.
                             */
                            @Override
                            public void initVars$() {
                                super.initVars$();
                                FXBase.addDependent$(Interval.this, Interval.VOFF$Interval$$width$ol$0, this,
                                        DEP$$_$$width$ol$0);
                            }

                            /**
                             * Rectangle.DCNT$() + 1, so the strip's dependency takes the last
                             * number.
                             */
                            public static int DCNT$() {
                                if (DCNT$ == -1) {
                                    int $count = DCNT$ = Rectangle.DCNT$() + 1;
                                    DEP$$_$$width$ol$0 = $count - 1;
                                }
                                return DCNT$;
                            }

                            /**
                             * Handles its own dependency number only when the sender is the
                             * enclosing panel, and then invalidates width with the given phase.
                             * The same number from another sender returns false; other numbers go
                             * to Rectangle.
                             */
                            @Override
                            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$,
                                    int newLength$, int phase$) {
                                switch (depNum$ - DCNT$) {
                                    case -1:
                                        if (instance$ == Interval.this) {
                                            invalidate$width(phase$);
                                            return true;
                                        }
                                        return false;
                                    default:
                                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                                }
                            }

                            /**
                             * No-argument construction path: the boolean constructor, then
                             * initialize$(false).
                             */
                            public ProgressRect() {
                                this(false);
                                initialize$(false);
                            }

                            /**
                             * The boolean constructor does not call initialize$, so the caller
                             * runs initVars$, the slot loop and complete$, as applyDefaults$ does
                             * below.
                             */
                            public ProgressRect(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                // Keeps only bit 0x40 of the inherited width flags and ORs in
                                // 0x301.
                                VFLG$width = (short) (VFLG$width & 0x40 | 0x301);
                            }
                        }
                        // Built with the boolean constructor so the slot loop below can give the
                        // literal values before complete$.
                        ProgressRect progress = new ProgressRect(true);
                        progress.initVars$();
                        progress.varChangeBits$(Rectangle.VOFF$x, -1, 8);
                        progress.varChangeBits$(Rectangle.VOFF$y, -1, 8);
                        progress.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                        progress.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        int count = progress.count$();
                        short[] map = GETMAP$Rectangle$ObjLit$568();
                        for (int i = 0; i < count; i++) {
                            progress.varChangeBits$(i, 0, 8);
                            // map[i] values 1 to 4 follow x, y, height and fill as listed in the
                            // static initializer.
                            switch (map[i]) {
                                case 1:
                                    {
                                        // x 30 aligns the strip's left edge with the track and the
                                        // left tick.
                                        progress.set$x(30.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        progress.set$y(50.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        progress.set$height(3.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        progress.set$fill(Color.web("#62bd06"));
                                        break;
                                    }
                                default:
                                    progress.applyDefaults$(i);
                                    break;
                            }
                        }
                        progress.complete$();
                        $progress = progress;
                        return;
                    }
                // Gray track at x 30, y 50, height 3, unmanaged, with width read from mainLength
                // (210). The width is set once rather than bound, so later mainLength changes do
                // not resize the track.
                case -18:
                    {
                        Rectangle mainRec = new Rectangle(true);
                        mainRec.initVars$();
                        mainRec.varChangeBits$(Rectangle.VOFF$x, -1, 8);
                        mainRec.varChangeBits$(Rectangle.VOFF$y, -1, 8);
                        mainRec.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                        mainRec.varChangeBits$(Rectangle.VOFF$width, -1, 8);
                        mainRec.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        mainRec.varChangeBits$(Node.VOFF$managed, -1, 8);
                        int count = mainRec.count$();
                        short[] map = GETMAP$javafx$scene$shape$Rectangle();
                        for (int i = 0; i < count; i++) {
                            mainRec.varChangeBits$(i, 0, 8);
                            // Uses the shared Rectangle map, where 1 to 6 are x, y, height, width,
                            // fill and managed.
                            switch (map[i]) {
                                case 1:
                                    {
                                        mainRec.set$x(30.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        mainRec.set$y(50.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        mainRec.set$height(3.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        mainRec.set$width(get$mainLength());
                                        break;
                                    }
                                case 5:
                                    {
                                        mainRec.set$fill(Color.get$GRAY());
                                        break;
                                    }
                                case 6:
                                    {
                                        mainRec.set$managed(false);
                                        break;
                                    }
                                default:
                                    mainRec.applyDefaults$(i);
                                    break;
                            }
                        }
                        mainRec.complete$();
                        $mainRec = mainRec;
                        return;
                    }
                // Left tick: a gray vertical line at x 30 from y 45 to 58, unmanaged.
                case -17:
                    {
                        Line startLine = new Line(true);
                        startLine.initVars$();
                        startLine.varChangeBits$(Line.VOFF$startX, -1, 8);
                        startLine.varChangeBits$(Line.VOFF$endX, -1, 8);
                        startLine.varChangeBits$(Line.VOFF$startY, -1, 8);
                        startLine.varChangeBits$(Line.VOFF$endY, -1, 8);
                        startLine.varChangeBits$(Shape.VOFF$stroke, -1, 8);
                        startLine.varChangeBits$(Node.VOFF$managed, -1, 8);
                        int count = startLine.count$();
                        short[] map = GETMAP$javafx$scene$shape$Line();
                        for (int i = 0; i < count; i++) {
                            startLine.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        startLine.set$startX(30.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        startLine.set$endX(30.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        startLine.set$startY(45.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        startLine.set$endY(58.0F);
                                        break;
                                    }
                                case 5:
                                    {
                                        startLine.set$stroke(Color.get$GRAY());
                                        break;
                                    }
                                case 6:
                                    {
                                        startLine.set$managed(false);
                                        break;
                                    }
                                default:
                                    startLine.applyDefaults$(i);
                                    break;
                            }
                        }
                        startLine.complete$();
                        $startLine = startLine;
                        return;
                    }
                // Right tick at x 240, which is 30 + 210, the track's right end.
                case -16:
                    {
                        Line endLine = new Line(true);
                        endLine.initVars$();
                        endLine.varChangeBits$(Line.VOFF$startX, -1, 8);
                        endLine.varChangeBits$(Line.VOFF$endX, -1, 8);
                        endLine.varChangeBits$(Line.VOFF$startY, -1, 8);
                        endLine.varChangeBits$(Line.VOFF$endY, -1, 8);
                        endLine.varChangeBits$(Shape.VOFF$stroke, -1, 8);
                        endLine.varChangeBits$(Node.VOFF$managed, -1, 8);
                        int count = endLine.count$();
                        short[] map = GETMAP$javafx$scene$shape$Line();
                        for (int i = 0; i < count; i++) {
                            endLine.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        endLine.set$startX(240.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        endLine.set$endX(240.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        endLine.set$startY(45.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        endLine.set$endY(58.0F);
                                        break;
                                    }
                                case 5:
                                    {
                                        endLine.set$stroke(Color.get$GRAY());
                                        break;
                                    }
                                case 6:
                                    {
                                        endLine.set$managed(false);
                                        break;
                                    }
                                default:
                                    endLine.applyDefaults$(i);
                                    break;
                            }
                        }
                        endLine.complete$();
                        $endLine = endLine;
                        return;
                    }
                // Left edge label with fixed text "0:0 min" at x 30, y 65. Unlike the end label,
                // nothing updates its text.
                case -15:
                    {
                        Text startText = new Text(true);
                        startText.initVars$();
                        startText.varChangeBits$(Text.VOFF$content, -1, 8);
                        startText.varChangeBits$(Text.VOFF$font, -1, 8);
                        startText.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        startText.varChangeBits$(Node.VOFF$managed, -1, 8);
                        startText.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                        startText.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                        int count = startText.count$();
                        short[] map = GETMAP$javafx$scene$text$Text();
                        for (int i = 0; i < count; i++) {
                            startText.varChangeBits$(i, 0, 8);
                            // Uses the shared Text map, where 1 to 6 are content, font, fill,
                            // managed, layoutX and layoutY.
                            switch (map[i]) {
                                case 1:
                                    {
                                        startText.set$content("0:0 min");
                                        break;
                                    }
                                case 2:
                                    {
                                        startText.set$font(Font.font("Amble", 8.0F));
                                        break;
                                    }
                                case 3:
                                    {
                                        startText.set$fill(Color.web("#1ae519"));
                                        break;
                                    }
                                case 4:
                                    {
                                        startText.set$managed(false);
                                        break;
                                    }
                                case 5:
                                    {
                                        startText.set$layoutX(30.0F);
                                        break;
                                    }
                                case 6:
                                    {
                                        startText.set$layoutY(65.0F);
                                        break;
                                    }
                                default:
                                    startText.applyDefaults$(i);
                                    break;
                            }
                        }
                        startText.complete$();
                        $startText = startText;
                        return;
                    }
                // Builds the end label. Its text and x are bound, so content$ol$1 and layoutX$ol$2
                // get their defaults first when their 0x18 bits equal 8.
                case -14:
                    {
                        if ((VFLG$Interval$$content$ol$1 & 0x18) == 8) {
                            applyDefaults$(VOFF$Interval$$content$ol$1);
                        }
                        if ((VFLG$Interval$$layoutX$ol$2 & 0x18) == 8) {
                            applyDefaults$(VOFF$Interval$$layoutX$ol$2);
                        }
                        // end label with content bound to endLimitText and layoutX bound to its own width
                        @ScriptPrivate
                        final class EndTextLabel extends Text implements FXObject {
                            /**
                             * Dependency numbering for the end label, extending Text's count by
                             * two.
                             */
                            private static int DCNT$ = -1;
                            /**
                             * Number for the layoutX binding on layoutX$ol$2.
                             */
                            public static int DEP$$_$$layoutX$ol$2;
                            /**
                             * Number for the content binding on content$ol$1.
                             */
                            public static int DEP$$_$$content$ol$1;

                            static {
                                // Map covers font, fill, managed and layoutY only. content and
                                // layoutX are bound and so are absent.
                                Interval.MAP$Text$ObjLit$569 = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$font, VOFF$fill, VOFF$managed, VOFF$layoutY});
                            }

                            /**
                             * Bound content, read from the panel's content$ol$1. A
                             * RuntimeException gives "" and is reported through ErrorHandler.
                             * Change detection uses Checks.equals before onReplace$content runs.
                             */
                            public String get$content() {
                                if ((VFLG$content & 0x18) == 0) {
                                    VFLG$content |= 0x400;
                                } else if ((VFLG$content & 0x104) == 260) {
                                    int varFlags$ = VFLG$content;
                                    VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                                    String varNewValue$;
                                    try {
                                        varNewValue$ = Interval.this.get$Interval$$content$ol$1();
                                    } catch (RuntimeException exception) {
                                        ErrorHandler.bindException(exception);
                                        varNewValue$ = "";
                                    }
                                    VFLG$content |= 0x200;
                                    if ((VFLG$content & 5) == 4) {
                                        VFLG$content = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    String varOldValue$ = $content;
                                    VFLG$content = (short) (VFLG$content & ~7 | 0x19);
                                    if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                        $content = varNewValue$;
                                        onReplace$content(varOldValue$, varNewValue$);
                                    }
                                }
                                return $content;
                            }

                            /**
                             * Calls restrictSet$ on every call, before the equality-checked
                             * assignment.
                             */
                            @Override
                            public String set$content(String varNewValue$) {
                                restrictSet$(VFLG$content);
                                VFLG$content |= 0x200;
                                String varOldValue$ = $content;
                                int varFlags$ = VFLG$content;
                                VFLG$content |= 0x18;
                                if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                    invalidate$content(97);
                                    $content = varNewValue$;
                                    invalidate$content(94);
                                    onReplace$content(varOldValue$, varNewValue$);
                                }
                                VFLG$content = (short) (VFLG$content & ~7 | 1);
                                return $content;
                            }

                            /**
                             * Bound layoutX, read from layoutX$ol$2. That value depends on this
                             * label's own bounds: new text changes layoutBounds, the panel's
                             * update$ invalidates _$lh, then layoutX$ol$2, then this getter, so
                             * the label's right edge returns to x 240.
                             */
                            @Override
                            public float get$layoutX() {
                                if ((VFLG$layoutX & 0x18) == 0) {
                                    VFLG$layoutX |= 0x400;
                                } else if ((VFLG$layoutX & 0x104) == 260) {
                                    int varFlags$ = VFLG$layoutX;
                                    VFLG$layoutX = (short) (VFLG$layoutX & ~0x18 | 0);
                                    float varNewValue$;
                                    try {
                                        varNewValue$ = Interval.this.get$Interval$$layoutX$ol$2();
                                    } catch (RuntimeException exception) {
                                        ErrorHandler.bindException(exception);
                                        varNewValue$ = 0.0F;
                                    }
                                    VFLG$layoutX |= 0x200;
                                    if ((VFLG$layoutX & 5) == 4) {
                                        VFLG$layoutX = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    float varOldValue$ = $layoutX;
                                    VFLG$layoutX = (short) (VFLG$layoutX & ~7 | 0x19);
                                    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                        $layoutX = varNewValue$;
                                        onReplace$layoutX(varOldValue$, varNewValue$);
                                    }
                                }
                                return $layoutX;
                            }

                            @Override
                            public float set$layoutX(float varNewValue$) {
                                restrictSet$(VFLG$layoutX);
                                VFLG$layoutX |= 0x200;
                                float varOldValue$ = $layoutX;
                                int varFlags$ = VFLG$layoutX;
                                VFLG$layoutX |= 0x18;
                                if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                    invalidate$layoutX(97);
                                    $layoutX = varNewValue$;
                                    invalidate$layoutX(94);
                                    onReplace$layoutX(varOldValue$, varNewValue$);
                                }
                                VFLG$layoutX = (short) (VFLG$layoutX & ~7 | 1);
                                return $layoutX;
                            }

                            /**
                             * Defaults layoutX and content by invalidating with phases 65 and 92
                             * rather than assigning, then reads eagerly if 0x400 or 0x40 is set.
                             */
                            @Override
                            public void applyDefaults$(int varNum$) {
                                if (varTestBits$(varNum$, 56, 8)) {
                                    if (Node.VOFF$layoutX == varNum$) {
                                        invalidate$layoutX(65);
                                        invalidate$layoutX(92);
                                        if ((VFLG$layoutX & 0x440) != 0) {
                                            get$layoutX();
                                        }
                                        return;
                                    }
                                    if (Text.VOFF$content == varNum$) {
                                        invalidate$content(65);
                                        invalidate$content(92);
                                        if ((VFLG$content & 0x440) != 0) {
                                            get$content();
                                        }
                                        return;
                                    }
                                    super.applyDefaults$(varNum$);
                                }
                            }

                            /**
                             * Two registrations on the panel, one per bound field. update$ tells
                             * them apart by dependency number.
                             */
                            @Override
                            public void initVars$() {
                                super.initVars$();
                                FXBase.addDependent$(Interval.this, Interval.VOFF$Interval$$content$ol$1, this,
                                        DEP$$_$$content$ol$1);
                                FXBase.addDependent$(Interval.this, Interval.VOFF$Interval$$layoutX$ol$2, this,
                                        DEP$$_$$layoutX$ol$2);
                            }

                            /**
                             * Text.DCNT$() + 2. layoutX takes the last number and content the one
                             * before it.
                             */
                            public static int DCNT$() {
                                if (DCNT$ == -1) {
                                    int $count = DCNT$ = Text.DCNT$() + 2;
                                    DEP$$_$$layoutX$ol$2 = $count - 1;
                                    DEP$$_$$content$ol$1 = $count - 2;
                                }
                                return DCNT$;
                            }

                            /**
                             * Case -2 invalidates content and case -1 invalidates layoutX, each
                             * only when the sender is the enclosing panel.
                             */
                            @Override
                            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$,
                                    int newLength$, int phase$) {
                                switch (depNum$ - DCNT$) {
                                    case -2:
                                        if (instance$ == Interval.this) {
                                            invalidate$content(phase$);
                                            return true;
                                        }
                                        break;
                                    case -1:
                                        if (instance$ == Interval.this) {
                                            invalidate$layoutX(phase$);
                                            return true;
                                        }
                                        break;
                                    default:
                                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                                }
                                // Reached when a matching number came from a sender other than the
                                // enclosing panel.
                                return false;
                            }

                            /**
                             * No-argument construction path with initialize$(false).
                             */
                            public EndTextLabel() {
                                this(false);
                                initialize$(false);
                            }

                            /**
                             * Keeps bit 0x40 and ORs in 0x301 for both bound fields.
                             */
                            public EndTextLabel(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                                VFLG$layoutX = (short) (VFLG$layoutX & 0x40 | 0x301);
                            }
                        }
                        // Built with the boolean constructor so the literal loop runs before
                        // complete$.
                        EndTextLabel endText = new EndTextLabel(true);
                        endText.initVars$();
                        endText.varChangeBits$(Text.VOFF$font, -1, 8);
                        endText.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        endText.varChangeBits$(Node.VOFF$managed, -1, 8);
                        endText.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                        int count = endText.count$();
                        short[] map = GETMAP$Text$ObjLit$569();
                        for (int i = 0; i < count; i++) {
                            endText.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        endText.set$font(Font.font("Amble", 8.0F));
                                        break;
                                    }
                                case 2:
                                    {
                                        endText.set$fill(Color.web("#1ae519"));
                                        break;
                                    }
                                case 3:
                                    {
                                        endText.set$managed(false);
                                        break;
                                    }
                                case 4:
                                    {
                                        endText.set$layoutY(65.0F);
                                        break;
                                    }
                                default:
                                    endText.applyDefaults$(i);
                                    break;
                            }
                        }
                        endText.complete$();
                        // Stored through the full assignment path, unlike the other node slots. It
                        // invalidates with phases 97 and 94 around the store and calls
                        // onReplace$endText, so _$lh is marked stale and the layoutBounds
                        // dependency moves to the new label.
                        Text varNewValue$ = endText;
                        Text varOldValue$ = $endText;
                        int varFlags$ = VFLG$endText;
                        VFLG$endText |= 0x18;
                        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                            invalidate$endText(97);
                            $endText = varNewValue$;
                            invalidate$endText(94);
                            onReplace$endText(varOldValue$, varNewValue$);
                        }
                        VFLG$endText = (short) (VFLG$endText & ~7 | 1);
                        return;
                    }
                // Start caption at x 70, y 20. The literal has no case 4, so its managed slot gets
                // the class default in the loop instead of being set false as on the ticks and
                // startText.
                case -13:
                    {
                        Text startPeriod = new Text(true);
                        startPeriod.initVars$();
                        startPeriod.varChangeBits$(Text.VOFF$content, -1, 8);
                        startPeriod.varChangeBits$(Text.VOFF$font, -1, 8);
                        startPeriod.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        startPeriod.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                        startPeriod.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                        int count = startPeriod.count$();
                        short[] map = GETMAP$javafx$scene$text$Text();
                        for (int i = 0; i < count; i++) {
                            startPeriod.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        startPeriod.set$content($startPeriodText);
                                        break;
                                    }
                                case 2:
                                    {
                                        startPeriod.set$font(Font.font("Amble", 8.0F));
                                        break;
                                    }
                                case 3:
                                    {
                                        startPeriod.set$fill(Color.web("#1ae519"));
                                        break;
                                    }
                                case 5:
                                    {
                                        startPeriod.set$layoutX(70.0F);
                                        break;
                                    }
                                case 6:
                                    {
                                        startPeriod.set$layoutY(20.0F);
                                        break;
                                    }
                                default:
                                    startPeriod.applyDefaults$(i);
                                    break;
                            }
                        }
                        startPeriod.complete$();
                        // Stored directly with flag 0x18 and no invalidation. invalidate$ has no
                        // case for this slot.
                        Text varNewValue$ = startPeriod;
                        VFLG$startPeriod |= 0x18;
                        $startPeriod = varNewValue$;
                        return;
                    }
                // Builds the start time label at x 70, y 30, just below the caption. Its content
                // is bound, so content$ol$3 is defaulted first when needed.
                case -12:
                    {
                        if ((VFLG$Interval$$content$ol$3 & 0x18) == 8) {
                            applyDefaults$(VOFF$Interval$$content$ol$3);
                        }
                        // start time label with content bound to startPeriodText2
                        @ScriptPrivate
                        final class StartPeriod2Label extends Text implements FXObject {
                            /**
                             * Dependency numbering for this label, extending Text's count by one.
                             */
                            private static int DCNT$ = -1;
                            /**
                             * Number for the content binding on content$ol$3.
                             */
                            public static int DEP$$_$$content$ol$3;

                            static {
                                // Map covers font, fill, layoutX and layoutY. content is bound and
                                // so is absent.
                                Interval.MAP$Text$ObjLit$570 = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$font, VOFF$fill, VOFF$layoutX, VOFF$layoutY});
                            }

                            /**
                             * Bound content read from content$ol$3, with "" on a RuntimeException
                             * reported through ErrorHandler.
                             */
                            public String get$content() {
                                if ((VFLG$content & 0x18) == 0) {
                                    VFLG$content |= 0x400;
                                } else if ((VFLG$content & 0x104) == 260) {
                                    int varFlags$ = VFLG$content;
                                    VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                                    String varNewValue$;
                                    try {
                                        varNewValue$ = Interval.this.get$Interval$$content$ol$3();
                                    } catch (RuntimeException exception) {
                                        ErrorHandler.bindException(exception);
                                        varNewValue$ = "";
                                    }
                                    VFLG$content |= 0x200;
                                    if ((VFLG$content & 5) == 4) {
                                        VFLG$content = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    String varOldValue$ = $content;
                                    VFLG$content = (short) (VFLG$content & ~7 | 0x19);
                                    if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                        $content = varNewValue$;
                                        onReplace$content(varOldValue$, varNewValue$);
                                    }
                                }
                                return $content;
                            }

                            /**
                             * Calls restrictSet$ on every call, then follows the equality-checked
                             * assignment path.
                             */
                            @Override
                            public String set$content(String varNewValue$) {
                                restrictSet$(VFLG$content);
                                VFLG$content |= 0x200;
                                String varOldValue$ = $content;
                                int varFlags$ = VFLG$content;
                                VFLG$content |= 0x18;
                                if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                    invalidate$content(97);
                                    $content = varNewValue$;
                                    invalidate$content(94);
                                    onReplace$content(varOldValue$, varNewValue$);
                                }
                                VFLG$content = (short) (VFLG$content & ~7 | 1);
                                return $content;
                            }

                            /**
                             * Defaults only content, through invalidation and an eager read when
                             * 0x400 or 0x40 is set.
                             */
                            @Override
                            public void applyDefaults$(int varNum$) {
                                if (varTestBits$(varNum$, 56, 8)) {
                                    if (Text.VOFF$content == varNum$) {
                                        invalidate$content(65);
                                        invalidate$content(92);
                                        if ((VFLG$content & 0x440) != 0) {
                                            get$content();
                                        }
                                        return;
                                    }
                                    super.applyDefaults$(varNum$);
                                }
                            }

                            /**
                             * Registers on the panel's content$ol$3 so changes to startPeriodText2
                             * reach this label.
                             */
                            @Override
                            public void initVars$() {
                                super.initVars$();
                                FXBase.addDependent$(Interval.this, Interval.VOFF$Interval$$content$ol$3, this,
                                        DEP$$_$$content$ol$3);
                            }

                            /**
                             * Text.DCNT$() + 1, so the binding takes the last number.
                             */
                            public static int DCNT$() {
                                if (DCNT$ == -1) {
                                    int $count = DCNT$ = Text.DCNT$() + 1;
                                    DEP$$_$$content$ol$3 = $count - 1;
                                }
                                return DCNT$;
                            }

                            /**
                             * Invalidates content only for notifications from the enclosing panel.
                             */
                            @Override
                            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$,
                                    int newLength$, int phase$) {
                                switch (depNum$ - DCNT$) {
                                    case -1:
                                        if (instance$ == Interval.this) {
                                            invalidate$content(phase$);
                                            return true;
                                        }
                                        return false;
                                    default:
                                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                                }
                            }

                            /**
                             * No-argument construction path with initialize$(false).
                             */
                            public StartPeriod2Label() {
                                this(false);
                                initialize$(false);
                            }

                            /**
                             * Keeps bit 0x40 of the content flags and ORs in 0x301.
                             */
                            public StartPeriod2Label(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                            }
                        }
                        // Built with the boolean constructor; the map's cases 1 to 4 give font,
                        // fill, x 70 and y 30.
                        StartPeriod2Label startPeriod2 = new StartPeriod2Label(true);
                        startPeriod2.initVars$();
                        startPeriod2.varChangeBits$(Text.VOFF$font, -1, 8);
                        startPeriod2.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        startPeriod2.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                        startPeriod2.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                        int count = startPeriod2.count$();
                        short[] map = GETMAP$Text$ObjLit$570();
                        for (int i = 0; i < count; i++) {
                            startPeriod2.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        startPeriod2.set$font(Font.font("Amble", 8.0F));
                                        break;
                                    }
                                case 2:
                                    {
                                        startPeriod2.set$fill(Color.web("#1ae519"));
                                        break;
                                    }
                                case 3:
                                    {
                                        startPeriod2.set$layoutX(70.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        startPeriod2.set$layoutY(30.0F);
                                        break;
                                    }
                                default:
                                    startPeriod2.applyDefaults$(i);
                                    break;
                            }
                        }
                        startPeriod2.complete$();
                        // Stored directly with flag 0x18, as for the other plain node slots.
                        Text varNewValue$ = startPeriod2;
                        VFLG$startPeriod2 |= 0x18;
                        $startPeriod2 = varNewValue$;
                        return;
                    }
                // Start marker: a gray vertical line at x 100 from startY (40) to endY (63). The x
                // is only the starting value; the layout function moves the line with
                // Container.positionNode.
                case -11:
                    {
                        Line startPeriodLine = new Line(true);
                        startPeriodLine.initVars$();
                        startPeriodLine.varChangeBits$(Line.VOFF$startX, -1, 8);
                        startPeriodLine.varChangeBits$(Line.VOFF$endX, -1, 8);
                        startPeriodLine.varChangeBits$(Line.VOFF$startY, -1, 8);
                        startPeriodLine.varChangeBits$(Line.VOFF$endY, -1, 8);
                        startPeriodLine.varChangeBits$(Shape.VOFF$stroke, -1, 8);
                        int count = startPeriodLine.count$();
                        short[] map = GETMAP$javafx$scene$shape$Line();
                        for (int i = 0; i < count; i++) {
                            startPeriodLine.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        startPeriodLine.set$startX(100.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        startPeriodLine.set$endX(100.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        startPeriodLine.set$startY($startY);
                                        break;
                                    }
                                case 4:
                                    {
                                        startPeriodLine.set$endY($endY);
                                        break;
                                    }
                                case 5:
                                    {
                                        startPeriodLine.set$stroke(Color.get$GRAY());
                                        break;
                                    }
                                default:
                                    startPeriodLine.applyDefaults$(i);
                                    break;
                            }
                        }
                        startPeriodLine.complete$();
                        // Stored directly without invalidation.
                        Line varNewValue$ = startPeriodLine;
                        VFLG$startPeriodLine |= 0x18;
                        $startPeriodLine = varNewValue$;
                        return;
                    }
                // Duration caption at x 170, y 20. With no case 4, its managed slot is defaulted,
                // as for startPeriod.
                case -10:
                    {
                        Text endPeriod = new Text(true);
                        endPeriod.initVars$();
                        endPeriod.varChangeBits$(Text.VOFF$content, -1, 8);
                        endPeriod.varChangeBits$(Text.VOFF$font, -1, 8);
                        endPeriod.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        endPeriod.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                        endPeriod.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                        int count = endPeriod.count$();
                        short[] map = GETMAP$javafx$scene$text$Text();
                        for (int i = 0; i < count; i++) {
                            endPeriod.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        endPeriod.set$content($endPeriodText);
                                        break;
                                    }
                                case 2:
                                    {
                                        endPeriod.set$font(Font.font("Amble", 8.0F));
                                        break;
                                    }
                                case 3:
                                    {
                                        endPeriod.set$fill(Color.web("#1ae519"));
                                        break;
                                    }
                                case 5:
                                    {
                                        endPeriod.set$layoutX(170.0F);
                                        break;
                                    }
                                case 6:
                                    {
                                        endPeriod.set$layoutY(20.0F);
                                        break;
                                    }
                                default:
                                    endPeriod.applyDefaults$(i);
                                    break;
                            }
                        }
                        endPeriod.complete$();
                        // Stored directly without invalidation.
                        Text varNewValue$ = endPeriod;
                        VFLG$endPeriod |= 0x18;
                        $endPeriod = varNewValue$;
                        return;
                    }
                // Builds the duration label at x 170, y 30. Its content is bound through
                // content$ol$4, which is defaulted first when needed.
                case -9:
                    {
                        if ((VFLG$Interval$$content$ol$4 & 0x18) == 8) {
                            applyDefaults$(VOFF$Interval$$content$ol$4);
                        }
                        // duration label with content bound to endPeriodText2
                        @ScriptPrivate
                        final class EndPeriod2Label extends Text implements FXObject {
                            /**
                             * Dependency numbering for this label, extending Text's count by one.
                             */
                            private static int DCNT$ = -1;
                            /**
                             * Number for the content binding on content$ol$4.
                             */
                            public static int DEP$$_$$content$ol$4;

                            static {
                                // Map covers font, fill, layoutX and layoutY; content is bound.
                                Interval.MAP$Text$ObjLit$571 = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$font, VOFF$fill, VOFF$layoutX, VOFF$layoutY});
                            }

                            /**
                             * Bound content read from content$ol$4, with "" on a RuntimeException
                             * reported through ErrorHandler.
                             */
                            public String get$content() {
                                if ((VFLG$content & 0x18) == 0) {
                                    VFLG$content |= 0x400;
                                } else if ((VFLG$content & 0x104) == 260) {
                                    int varFlags$ = VFLG$content;
                                    VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                                    String varNewValue$;
                                    try {
                                        varNewValue$ = Interval.this.get$Interval$$content$ol$4();
                                    } catch (RuntimeException exception) {
                                        ErrorHandler.bindException(exception);
                                        varNewValue$ = "";
                                    }
                                    VFLG$content |= 0x200;
                                    if ((VFLG$content & 5) == 4) {
                                        VFLG$content = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    String varOldValue$ = $content;
                                    VFLG$content = (short) (VFLG$content & ~7 | 0x19);
                                    if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                        $content = varNewValue$;
                                        onReplace$content(varOldValue$, varNewValue$);
                                    }
                                }
                                return $content;
                            }

                            /**
                             * Calls restrictSet$ on every call before the usual assignment.
                             */
                            @Override
                            public String set$content(String varNewValue$) {
                                restrictSet$(VFLG$content);
                                VFLG$content |= 0x200;
                                String varOldValue$ = $content;
                                int varFlags$ = VFLG$content;
                                VFLG$content |= 0x18;
                                if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                    invalidate$content(97);
                                    $content = varNewValue$;
                                    invalidate$content(94);
                                    onReplace$content(varOldValue$, varNewValue$);
                                }
                                VFLG$content = (short) (VFLG$content & ~7 | 1);
                                return $content;
                            }

                            /**
                             * Defaults content through invalidation and an eager read when 0x400
                             * or 0x40 is set.
                             */
                            @Override
                            public void applyDefaults$(int varNum$) {
                                if (varTestBits$(varNum$, 56, 8)) {
                                    if (Text.VOFF$content == varNum$) {
                                        invalidate$content(65);
                                        invalidate$content(92);
                                        if ((VFLG$content & 0x440) != 0) {
                                            get$content();
                                        }
                                        return;
                                    }
                                    super.applyDefaults$(varNum$);
                                }
                            }

                            /**
                             * Registers on the panel's content$ol$4 so changes to endPeriodText2
                             * reach this label.
                             */
                            @Override
                            public void initVars$() {
                                super.initVars$();
                                FXBase.addDependent$(Interval.this, Interval.VOFF$Interval$$content$ol$4, this,
                                        DEP$$_$$content$ol$4);
                            }

                            /**
                             * Text.DCNT$() + 1, so the binding takes the last number.
                             */
                            public static int DCNT$() {
                                if (DCNT$ == -1) {
                                    int $count = DCNT$ = Text.DCNT$() + 1;
                                    DEP$$_$$content$ol$4 = $count - 1;
                                }
                                return DCNT$;
                            }

                            /**
                             * Invalidates content only for notifications from the enclosing panel.
                             */
                            @Override
                            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$,
                                    int newLength$, int phase$) {
                                switch (depNum$ - DCNT$) {
                                    case -1:
                                        if (instance$ == Interval.this) {
                                            invalidate$content(phase$);
                                            return true;
                                        }
                                        return false;
                                    default:
                                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                                }
                            }

                            /**
                             * No-argument construction path with initialize$(false).
                             */
                            public EndPeriod2Label() {
                                this(false);
                                initialize$(false);
                            }

                            /**
                             * Keeps bit 0x40 of the content flags and ORs in 0x301.
                             */
                            public EndPeriod2Label(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                            }
                        }
                        // Built with the boolean constructor; cases 1 to 4 give font, fill, x 170
                        // and y 30.
                        EndPeriod2Label endPeriod2 = new EndPeriod2Label(true);
                        endPeriod2.initVars$();
                        endPeriod2.varChangeBits$(Text.VOFF$font, -1, 8);
                        endPeriod2.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        endPeriod2.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                        endPeriod2.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                        int count = endPeriod2.count$();
                        short[] map = GETMAP$Text$ObjLit$571();
                        for (int i = 0; i < count; i++) {
                            endPeriod2.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        endPeriod2.set$font(Font.font("Amble", 8.0F));
                                        break;
                                    }
                                case 2:
                                    {
                                        endPeriod2.set$fill(Color.web("#1ae519"));
                                        break;
                                    }
                                case 3:
                                    {
                                        endPeriod2.set$layoutX(170.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        endPeriod2.set$layoutY(30.0F);
                                        break;
                                    }
                                default:
                                    endPeriod2.applyDefaults$(i);
                                    break;
                            }
                        }
                        endPeriod2.complete$();
                        // Stored directly without invalidation.
                        Text varNewValue$ = endPeriod2;
                        VFLG$endPeriod2 |= 0x18;
                        $endPeriod2 = varNewValue$;
                        return;
                    }
                // End marker: a gray vertical line at x 150 from y 40 to 63. The layout function
                // moves it like the start marker.
                case -8:
                    {
                        Line endPeriodLine = new Line(true);
                        endPeriodLine.initVars$();
                        endPeriodLine.varChangeBits$(Line.VOFF$startX, -1, 8);
                        endPeriodLine.varChangeBits$(Line.VOFF$endX, -1, 8);
                        endPeriodLine.varChangeBits$(Line.VOFF$startY, -1, 8);
                        endPeriodLine.varChangeBits$(Line.VOFF$endY, -1, 8);
                        endPeriodLine.varChangeBits$(Shape.VOFF$stroke, -1, 8);
                        int count = endPeriodLine.count$();
                        short[] map = GETMAP$javafx$scene$shape$Line();
                        for (int i = 0; i < count; i++) {
                            endPeriodLine.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        endPeriodLine.set$startX(150.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        endPeriodLine.set$endX(150.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        endPeriodLine.set$startY($startY);
                                        break;
                                    }
                                case 4:
                                    {
                                        endPeriodLine.set$endY($endY);
                                        break;
                                    }
                                case 5:
                                    {
                                        endPeriodLine.set$stroke(Color.get$GRAY());
                                        break;
                                    }
                                default:
                                    endPeriodLine.applyDefaults$(i);
                                    break;
                            }
                        }
                        endPeriodLine.complete$();
                        // Stored directly without invalidation.
                        Line varNewValue$ = endPeriodLine;
                        VFLG$endPeriodLine |= 0x18;
                        $endPeriodLine = varNewValue$;
                        return;
                    }
                // Period rectangle at x 30, y 45, height 15 and width 0, filled with a color at
                // 0.5 opacity. The layout function later sets its width and x from the marker
                // positions.
                case -7:
                    {
                        Rectangle period = new Rectangle(true);
                        period.initVars$();
                        period.varChangeBits$(Rectangle.VOFF$x, -1, 8);
                        period.varChangeBits$(Rectangle.VOFF$y, -1, 8);
                        period.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                        period.varChangeBits$(Rectangle.VOFF$width, -1, 8);
                        period.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        int count = period.count$();
                        short[] map = GETMAP$javafx$scene$shape$Rectangle();
                        for (int i = 0; i < count; i++) {
                            period.varChangeBits$(i, 0, 8);
                            switch (map[i]) {
                                case 1:
                                    {
                                        period.set$x(30.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        period.set$y(45.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        period.set$height(15.0F);
                                        break;
                                    }
                                case 4:
                                    {
                                        period.set$width(0.0F);
                                        break;
                                    }
                                case 5:
                                    {
                                        period.set$fill(Color.web("#113659", 0.5F));
                                        break;
                                    }
                                default:
                                    period.applyDefaults$(i);
                                    break;
                            }
                        }
                        period.complete$();
                        // Stored directly without invalidation.
                        Rectangle varNewValue$ = period;
                        VFLG$period |= 0x18;
                        $period = varNewValue$;
                        return;
                    }
                default:
                    // onLayout is Panel's slot. Its default here is function base+1, installed
                    // through set$onLayout so Panel's replace hook runs.
                    if (Panel.VOFF$onLayout == varNum$) {
                        set$onLayout(new Function0(this, FCNT$ + 1));
                        return;
                    }
                    // Every other slot falls back to Panel's defaults.
                    super.applyDefaults$(varNum$);
                    break;
            }
        }
    }

    /**
     * Dispatches function objects by number - FCNT$: 0 is the timeline tick, 1 the layout, 2 the
     * model update. Unknown numbers go to Panel. The three local cases return null.
     */
    @Override
    public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
        switch (number$ - FCNT$) {
            // Example: position 30000, end 120000 and mainLength 210 give 30000 * 210 / 120000 =
            // 52 pixels. The product is computed in long before the cast to int. With no model or
            // with end <= 0 the width is 0, so there is no division by zero.
            case 0:
                {
                    // timeline tick: recompute progress bar width
                    set$progresWidth((get$model() != null ? get$model().getEnd() : 0L) > 0L
                            ? (int) ((get$model() != null ? get$model().getPosition() : 0L) * get$mainLength()
                            / (get$model() != null ? get$model().getEnd() : 0L)) : 0);
                    break;
                }
            // Steps run in order: resize content, compute seconds, set the three texts, place the
            // markers, size and place the period from the markers' new bounds, then place the
            // start and end labels beside the markers. Each positioning step reads bounds produced
            // by the step before, so reordering changes the result.
            case 1:
                {
                    // onLayout: update labels and position the period markers
                    resizeContent();
                    // Integer division by 1000, so a start of 95000 gives 95.
                    long startTime = (get$model() != null ? get$model().getStart() : 0L) / 1000L;
                    // Duration is stop - start, so stop 150000 and start 30000 give 120.
                    long duration = ((get$model() != null ? get$model().getStop() : 0L)
                            - (get$model() != null ? get$model().getStart() : 0L)) / 1000L;
                    // End value divided by 1000 the same way, for the end label.
                    long endTime = (get$model() != null ? get$model().getEnd() : 0L) / 1000L;
                    // Formats seconds as minutes:seconds, so 95 gives "1:35 min". Seconds are not
                    // zero-padded, so 65 gives "1:5 min". Math.round receives a value already
                    // divided with integer division.
                    set$startPeriodText2(String.format("%s:%s min",
                            Integer.valueOf(javafx.util.Math.round(startTime / 60L)), Long.valueOf(startTime % 60L)));
                    // isInfinite replaces the number with "Infinite". endLimitText below makes the
                    // same check.
                    set$endPeriodText2(get$model() != null && get$model().isInfinite() ? "Infinite"
                            : String.format("%s:%s min", Integer.valueOf(javafx.util.Math.round(duration / 60L)),
                            Long.valueOf(duration % 60L)));
                    set$endLimitText(get$model() != null && get$model().isInfinite() ? "Infinite"
                            : String.format("%s:%s min", Integer.valueOf(javafx.util.Math.round(endTime / 60L)),
                            Long.valueOf(endTime % 60L)));
                    // Each marker's x is 30 + value * mainLength / end in long arithmetic, widened
                    // to float. Example: start 30000, stop 60000 and end 120000 give 30 + 52 = 82
                    // and 30 + 105 = 135.
                    if ((get$model() != null ? get$model().getEnd() : 0L) > 0L) {
                        // The marker's current minY is passed back as y, so only x moves.
                        Bounds startLineBounds = get$startPeriodLine() != null ? get$startPeriodLine().get$boundsInParent()
                                : null;
                        Container.positionNode(get$startPeriodLine(),
                                30L + (get$model() != null ? get$model().getStart() : 0L) * get$mainLength()
                                / (get$model() != null ? get$model().getEnd() : 0L),
                                startLineBounds != null ? startLineBounds.get$minY() : 0.0F);
                        Bounds endLineBounds = get$endPeriodLine() != null ? get$endPeriodLine().get$boundsInParent()
                                : null;
                        Container.positionNode(get$endPeriodLine(),
                                30L + (get$model() != null ? get$model().getStop() : 0L) * get$mainLength()
                                / (get$model() != null ? get$model().getEnd() : 0L),
                                endLineBounds != null ? endLineBounds.get$minY() : 0.0F);
                    } else {
                        // When end is not positive, both markers go to x 30, so no division by end
                        // happens.
                        Bounds startLineBounds = get$startPeriodLine() != null ? get$startPeriodLine().get$boundsInParent()
                                : null;
                        Container.positionNode(get$startPeriodLine(), 30.0F,
                                startLineBounds != null ? startLineBounds.get$minY() : 0.0F);
                        Bounds endLineBounds = get$endPeriodLine() != null ? get$endPeriodLine().get$boundsInParent()
                                : null;
                        Container.positionNode(get$endPeriodLine(), 30.0F,
                                endLineBounds != null ? endLineBounds.get$minY() : 0.0F);
                    }
                    // Bounds are read again because the moves above changed them.
                    Bounds endLineBoundsNow = get$endPeriodLine() != null ? get$endPeriodLine().get$boundsInParent() : null;
                    Bounds startLineBoundsNow = get$startPeriodLine() != null ? get$startPeriodLine().get$boundsInParent()
                            : null;
                    // Width is the gap between the markers. Example: a start maxX of 83 and an end
                    // minX of 134 give 51. If the end marker lies left of the start marker, the
                    // negative value is passed on unchanged.
                    float periodWidth = (endLineBoundsNow != null ? endLineBoundsNow.get$minX() : 0.0F)
                            - (startLineBoundsNow != null ? startLineBoundsNow.get$maxX() : 0.0F);
                    // Skipped while the period rectangle has not been built.
                    if (get$period() != null) {
                        get$period().set$width(periodWidth);
                    }
                    Bounds periodStartBounds = get$startPeriodLine() != null ? get$startPeriodLine().get$boundsInParent()
                            : null;
                    Bounds periodBounds = get$period() != null ? get$period().get$boundsInParent() : null;
                    // Puts the period's left edge at the start marker's maxX and keeps its current
                    // y.
                    Container.positionNode(get$period(), periodStartBounds != null ? periodStartBounds.get$maxX() : 0.0F,
                            periodBounds != null ? periodBounds.get$minY() : 0.0F);
                    // When start < stop, both start labels go 40 pixels left of the start marker,
                    // so a minX of 82 places them at 42. Otherwise both go to x -10.
                    if ((get$model() != null ? get$model().getStart() : 0L)
                            < (get$model() != null ? get$model().getStop() : 0L)) {
                        Bounds startLineBounds = get$startPeriodLine() != null ? get$startPeriodLine().get$boundsInParent()
                                : null;
                        Bounds startPeriodBounds = get$startPeriod() != null ? get$startPeriod().get$boundsInParent() : null;
                        Container.positionNode(get$startPeriod(),
                                (startLineBounds != null ? startLineBounds.get$minX() : 0.0F) - 40.0F,
                                startPeriodBounds != null ? startPeriodBounds.get$minY() : 0.0F);
                        Bounds startLineBounds2 = get$startPeriodLine() != null ? get$startPeriodLine().get$boundsInParent()
                                : null;
                        Bounds startPeriod2Bounds = get$startPeriod2() != null ? get$startPeriod2().get$boundsInParent()
                                : null;
                        Container.positionNode(get$startPeriod2(),
                                (startLineBounds2 != null ? startLineBounds2.get$minX() : 0.0F) - 40.0F,
                                startPeriod2Bounds != null ? startPeriod2Bounds.get$minY() : 0.0F);
                    } else {
                        Bounds startPeriodBounds = get$startPeriod() != null ? get$startPeriod().get$boundsInParent() : null;
                        Container.positionNode(get$startPeriod(), -10.0F,
                                startPeriodBounds != null ? startPeriodBounds.get$minY() : 0.0F);
                        Bounds startPeriod2Bounds = get$startPeriod2() != null ? get$startPeriod2().get$boundsInParent()
                                : null;
                        Container.positionNode(get$startPeriod2(), -10.0F,
                                startPeriod2Bounds != null ? startPeriod2Bounds.get$minY() : 0.0F);
                    }
                    Bounds endLineBoundsForLabels = get$endPeriodLine() != null ? get$endPeriodLine().get$boundsInParent() : null;
                    // The end labels go 1 pixel right of the end marker when that stays below
                    // mainLength (210). Example: a maxX of 136 gives 137, which is under 210, so
                    // the labels sit at 137; past that they are pinned at 210.
                    if ((endLineBoundsForLabels != null ? endLineBoundsForLabels.get$maxX() : 0.0F) + 1.0F < get$mainLength()) {
                        Bounds endLineBounds = get$endPeriodLine() != null ? get$endPeriodLine().get$boundsInParent()
                                : null;
                        Bounds endPeriodBounds = get$endPeriod() != null ? get$endPeriod().get$boundsInParent() : null;
                        Container.positionNode(get$endPeriod(),
                                (endLineBounds != null ? endLineBounds.get$maxX() : 0.0F) + 1.0F,
                                endPeriodBounds != null ? endPeriodBounds.get$minY() : 0.0F);
                        Bounds endLineBounds2 = get$endPeriodLine() != null ? get$endPeriodLine().get$boundsInParent()
                                : null;
                        Bounds endPeriod2Bounds = get$endPeriod2() != null ? get$endPeriod2().get$boundsInParent() : null;
                        Container.positionNode(get$endPeriod2(),
                                (endLineBounds2 != null ? endLineBounds2.get$maxX() : 0.0F) + 1.0F,
                                endPeriod2Bounds != null ? endPeriod2Bounds.get$minY() : 0.0F);
                        // Leaves the case so the pinned fallback below is skipped.
                        break;
                    }
                    // Fallback: both end labels are placed at x = mainLength, keeping their y.
                    Bounds endPeriodBounds = get$endPeriod() != null ? get$endPeriod().get$boundsInParent() : null;
                    Container.positionNode(get$endPeriod(), get$mainLength(),
                            endPeriodBounds != null ? endPeriodBounds.get$minY() : 0.0F);
                    Bounds endPeriod2Bounds = get$endPeriod2() != null ? get$endPeriod2().get$boundsInParent() : null;
                    Container.positionNode(get$endPeriod2(), get$mainLength(),
                            endPeriod2Bounds != null ? endPeriod2Bounds.get$minY() : 0.0F);
                    break;
                }
            // Runs later through FX.deferAction. After the progress width is recomputed, the
            // timeline restarts from the beginning when the model is running and the timeline is
            // not, stops when the model is absent or stopped and the timeline is running, and
            // otherwise stays as it is. onLayout then reruns the layout.
            case 2:
                {
                    // model changed: sync progress, timeline state and layout
                    set$progresWidth((get$model() != null ? get$model().getEnd() : 0L) > 0L
                            ? (int) ((get$model() != null ? get$model().getPosition() : 0L) * get$mainLength()
                            / (get$model() != null ? get$model().getEnd() : 0L)) : 0);
                    // The null check on the timeline is inside this branch, so with no timeline
                    // nothing starts.
                    if (get$model() != null && get$model().isRunning()
                            && (get$timeline() == null || !get$timeline().get$running())) {
                        if (get$timeline() != null) {
                            get$timeline().playFromStart();
                        }
                    } else if ((get$model() == null || !get$model().isRunning()) && get$timeline() != null
                            && get$timeline().get$running() && get$timeline() != null) {
                        // Stopping means no further ticks until the next restart, so the strip
                        // stays at the width just computed.
                        get$timeline().stop();
                    }
                    // Skipped if onLayout has been set to null. It is called with null arguments.
                    if (get$onLayout() != null) {
                        get$onLayout().invoke$(null, null, null);
                    }
                    break;
                }
            default:
                // Numbers outside this class's three functions go to Panel.
                return super.invoke$(number$, arg1$, arg2$, args$);
        }
        return null;
    }

    /**
     * Panel.DCNT$() + 2: the _$lh width dependency takes the last number and the endText
     * layoutBounds dependency the one before it.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int $count = DCNT$ = Panel.DCNT$() + 2;
            DEP$_$lh$_$width = $count - 1;
            DEP$endText$_$layoutBounds = $count - 2;
        }
        return DCNT$;
    }

    /**
     * Sets the base once from Panel and returns base + 3, covering this class's three functions.
     */
    public static int FCNT$() {
        if (FCNT$ == -1) {
            FCNT$ = Panel.FCNT$();
        }
        return FCNT$ + 3;
    }

    /**
     * Case -2 invalidates _$lh only if the sender is the current endText. Case -1 invalidates
     * layoutX$ol$2 only if the sender is the current _$lh Bounds. Notifications from a replaced
     * label or Bounds object fall through to return false.
     */
    @Override
    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (depNum$ - DCNT$) {
            case -2:
                if (instance$ == $endText) {
                    invalidate$_$lh(phase$);
                    return true;
                }
                break;
            case -1:
                if (instance$ == $_$lh) {
                    invalidate$Interval$$layoutX$ol$2(phase$);
                    return true;
                }
                break;
            default:
                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
        }
        return false;
    }

    /**
     * Generic read by slot number. Cached slots go through their lazy getters, so reading by
     * number can trigger a recompute. int values come back autoboxed.
     */
    @Override
    public Object get$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -27:
                return get$model();
            case -26:
                return get$startPeriodText2();
            case -25:
                return get$endPeriodText2();
            case -24:
                return get$endLimitText();
            case -23:
                return get$progresWidth();
            case -22:
                return get$progressSpeed();
            case -21:
                return get$mainLength();
            case -20:
                return get$timeline();
            case -19:
                return get$progress();
            case -18:
                return get$mainRec();
            case -17:
                return get$startLine();
            case -16:
                return get$endLine();
            case -15:
                return get$startText();
            case -14:
                return get$endText();
            case -13:
                return get$startPeriod();
            case -12:
                return get$startPeriod2();
            case -11:
                return get$startPeriodLine();
            case -10:
                return get$endPeriod();
            case -9:
                return get$endPeriod2();
            case -8:
                return get$endPeriodLine();
            case -7:
                return get$period();
            case -6:
                return get$Interval$$width$ol$0();
            case -5:
                return get$Interval$$content$ol$1();
            case -4:
                return get$_$lh();
            case -3:
                return get$Interval$$layoutX$ol$2();
            case -2:
                return get$Interval$$content$ol$3();
            case -1:
                return get$Interval$$content$ol$4();
            default:
                return super.get$(varNum$);
        }
    }

    /**
     * Generic write by slot number. model, the three texts and progresWidth go through their
     * setters with invalidation. mainLength, the node slots and the cached slots are stored raw
     * without notifying dependents. progressSpeed, timeline, progress, mainRec, startLine, endLine
     * and startText have no case and go to Panel.
     */
    @Override
    public void set$(int varNum$, Object object$) {
        switch (varNum$ - VCNT$) {
            case -27:
                {
                    set$model((IntervalModel) object$);
                    return;
                }
            case -26:
                {
                    set$startPeriodText2((String) object$);
                    return;
                }
            case -25:
                {
                    set$endPeriodText2((String) object$);
                    return;
                }
            case -24:
                {
                    set$endLimitText((String) object$);
                    return;
                }
            case -23:
                {
                    // Util.objectToInt converts the boxed value before the setter's int
                    // comparison.
                    set$progresWidth(Util.objectToInt(object$));
                    return;
                }
            case -21:
                // Raw store. mainRec already took its width when built, so this does not resize
                // the track.
                $mainLength = Util.objectToInt(object$);
                return;
            case -14:
                // Raw store. Unlike applyDefaults$ case -14, it neither invalidates _$lh nor moves
                // the layoutBounds dependency.
                $endText = (Text) object$;
                return;
            case -13:
                $startPeriod = (Text) object$;
                return;
            case -12:
                $startPeriod2 = (Text) object$;
                return;
            case -11:
                $startPeriodLine = (Line) object$;
                return;
            case -10:
                $endPeriod = (Text) object$;
                return;
            case -9:
                $endPeriod2 = (Text) object$;
                return;
            case -8:
                $endPeriodLine = (Line) object$;
                return;
            case -7:
                $period = (Rectangle) object$;
                return;
            case -6:
                // Raw store into the cache with no flag change and no dependents notified.
                $Interval$$width$ol$0 = Util.objectToFloat(object$);
                return;
            case -5:
                $Interval$$content$ol$1 = (String) object$;
                return;
            case -4:
                $_$lh = (Bounds) object$;
                return;
            case -3:
                $Interval$$layoutX$ol$2 = Util.objectToFloat(object$);
                return;
            case -2:
                $Interval$$content$ol$3 = (String) object$;
                return;
            case -1:
                $Interval$$content$ol$4 = (String) object$;
                return;
            default:
                super.set$(varNum$, object$);
                return;
        }
    }

    /**
     * Generic invalidation for the slots that have invalidators. The range arguments are used only
     * when the call is passed on to Panel.
     */
    @Override
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (varNum$ - VCNT$) {
            case -27:
                invalidate$model(phase$);
                return;
            case -26:
                invalidate$startPeriodText2(phase$);
                return;
            case -25:
                invalidate$endPeriodText2(phase$);
                return;
            case -24:
                invalidate$endLimitText(phase$);
                return;
            case -23:
                invalidate$progresWidth(phase$);
                return;
            case -14:
                invalidate$endText(phase$);
                return;
            case -6:
                invalidate$Interval$$width$ol$0(phase$);
                return;
            case -5:
                invalidate$Interval$$content$ol$1(phase$);
                return;
            case -4:
                invalidate$_$lh(phase$);
                return;
            case -3:
                invalidate$Interval$$layoutX$ol$2(phase$);
                return;
            case -2:
                invalidate$Interval$$content$ol$3(phase$);
                return;
            case -1:
                invalidate$Interval$$content$ol$4(phase$);
                return;
            default:
                super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                return;
        }
    }

    /**
     * Generic flag edit: clears clearBits, sets setBits and returns the new flag word widened to
     * int. Example: clear -1 and set 8 leave exactly 8. applyDefaults$ calls it on the nested
     * objects.
     */
    @Override
    public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
        switch (varNum$ - VCNT$) {
            case -27:
                return VFLG$model = (short) (VFLG$model & ~clearBits$ | setBits$);
            case -26:
                return VFLG$startPeriodText2 = (short) (VFLG$startPeriodText2 & ~clearBits$ | setBits$);
            case -25:
                return VFLG$endPeriodText2 = (short) (VFLG$endPeriodText2 & ~clearBits$ | setBits$);
            case -24:
                return VFLG$endLimitText = (short) (VFLG$endLimitText & ~clearBits$ | setBits$);
            case -23:
                return VFLG$progresWidth = (short) (VFLG$progresWidth & ~clearBits$ | setBits$);
            case -22:
                return VFLG$progressSpeed = (short) (VFLG$progressSpeed & ~clearBits$ | setBits$);
            case -21:
                return VFLG$mainLength = (short) (VFLG$mainLength & ~clearBits$ | setBits$);
            case -20:
                return VFLG$timeline = (short) (VFLG$timeline & ~clearBits$ | setBits$);
            case -19:
                return VFLG$progress = (short) (VFLG$progress & ~clearBits$ | setBits$);
            case -18:
                return VFLG$mainRec = (short) (VFLG$mainRec & ~clearBits$ | setBits$);
            case -17:
                return VFLG$startLine = (short) (VFLG$startLine & ~clearBits$ | setBits$);
            case -16:
                return VFLG$endLine = (short) (VFLG$endLine & ~clearBits$ | setBits$);
            case -15:
                return VFLG$startText = (short) (VFLG$startText & ~clearBits$ | setBits$);
            case -14:
                return VFLG$endText = (short) (VFLG$endText & ~clearBits$ | setBits$);
            case -13:
                return VFLG$startPeriod = (short) (VFLG$startPeriod & ~clearBits$ | setBits$);
            case -12:
                return VFLG$startPeriod2 = (short) (VFLG$startPeriod2 & ~clearBits$ | setBits$);
            case -11:
                return VFLG$startPeriodLine = (short) (VFLG$startPeriodLine & ~clearBits$ | setBits$);
            case -10:
                return VFLG$endPeriod = (short) (VFLG$endPeriod & ~clearBits$ | setBits$);
            case -9:
                return VFLG$endPeriod2 = (short) (VFLG$endPeriod2 & ~clearBits$ | setBits$);
            case -8:
                return VFLG$endPeriodLine = (short) (VFLG$endPeriodLine & ~clearBits$ | setBits$);
            case -7:
                return VFLG$period = (short) (VFLG$period & ~clearBits$ | setBits$);
            case -6:
                return VFLG$Interval$$width$ol$0 = (short) (VFLG$Interval$$width$ol$0 & ~clearBits$ | setBits$);
            case -5:
                return VFLG$Interval$$content$ol$1 = (short) (VFLG$Interval$$content$ol$1 & ~clearBits$ | setBits$);
            case -4:
                return VFLG$_$lh = (short) (VFLG$_$lh & ~clearBits$ | setBits$);
            case -3:
                return VFLG$Interval$$layoutX$ol$2 = (short) (VFLG$Interval$$layoutX$ol$2 & ~clearBits$ | setBits$);
            case -2:
                return VFLG$Interval$$content$ol$3 = (short) (VFLG$Interval$$content$ol$3 & ~clearBits$ | setBits$);
            case -1:
                return VFLG$Interval$$content$ol$4 = (short) (VFLG$Interval$$content$ol$4 & ~clearBits$ | setBits$);
            default:
                return super.varChangeBits$(varNum$, clearBits$, setBits$);
        }
    }

    /**
     * Public construction path: the boolean constructor, then initialize$(true).
     */
    public Interval() {
        this(false);
        initialize$(true);
    }

    /**
     * Computes the three static counts before any offset-based switch can run. It then keeps only
     * bit 0x40 of onLayout's flags and ORs in 1.
     */
    public Interval(boolean dummy) {
        super(dummy);
        VCNT$();
        DCNT$();
        FCNT$();
        VFLG$onLayout = (short) (VFLG$onLayout & 0x40 | 1);
    }

    /**
     * Subscribes to the model only if one is present at this point. Children are added in order
     * (track, strip, captions, markers, ticks, edge labels, then period), and later entries paint
     * over earlier ones, so the translucent period rectangle covers the track and strip.
     */
    @Override
    public void userInit$() {
        super.userInit$();
        if (get$model() != null) {
            get$model().addObserver(this);
        }
        Sequences.insert(this, Container.VOFF$content, get$mainRec());
        Sequences.insert(this, Container.VOFF$content, get$progress());
        Sequences.insert(this, Container.VOFF$content, get$startPeriod());
        Sequences.insert(this, Container.VOFF$content, get$startPeriod2());
        Sequences.insert(this, Container.VOFF$content, get$startPeriodLine());
        Sequences.insert(this, Container.VOFF$content, get$endPeriod());
        Sequences.insert(this, Container.VOFF$content, get$endPeriod2());
        Sequences.insert(this, Container.VOFF$content, get$endPeriodLine());
        Sequences.insert(this, Container.VOFF$content, get$startLine());
        Sequences.insert(this, Container.VOFF$content, get$endLine());
        Sequences.insert(this, Container.VOFF$content, get$startText());
        Sequences.insert(this, Container.VOFF$content, get$endText());
        Sequences.insert(this, Container.VOFF$content, get$period());
    }

    /**
     * 250 matches the constant in layoutX$ol$2. Changing one without the other moves the end label
     * away from the right tick.
     */
    @Public
    public float getPrefWidth(float height) {
        return 250.0F;
    }

    /**
     * 80 leaves room for the edge labels placed at y 65.
     */
    @Public
    public float getPrefHeight(float width) {
        return 80.0F;
    }

    /**
     * Ignores both arguments and hands function base+2 to FX.deferAction, so the update runs later
     * rather than inside the notifying call.
     */
    @Public
    public void update(Observable observable, Object arg) {
        FX.deferAction(new Function0(this, FCNT$ + 2));
    }

    /**
     * Builds the KeyFrame map on first call and caches it. The switch in applyDefaults$ reads it
     * as 1, 2 or 3 for time, action and canSkip, in this list's order.
     */
    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$action, KeyFrame.VOFF$canSkip}))
                : MAP$javafx$animation$KeyFrame;
    }

    /**
     * Builds the Timeline map on first call, read as 1 for repeatCount and 2 for keyFrames.
     */
    public static short[] GETMAP$javafx$animation$Timeline() {
        return MAP$javafx$animation$Timeline == null
                ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
                new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
    }

    /**
     * No lazy build here; the field is set by ProgressRect's static initializer.
     */
    public static short[] GETMAP$Rectangle$ObjLit$568() {
        return MAP$Rectangle$ObjLit$568;
    }

    /**
     * Map shared by mainRec and period, read as 1 to 6 for x, y, height, width, fill and managed.
     * The period literal has no case 6.
     */
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return MAP$javafx$scene$shape$Rectangle == null
                ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[]{Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$height, Rectangle.VOFF$width,
                Rectangle.VOFF$fill, Rectangle.VOFF$managed})) : MAP$javafx$scene$shape$Rectangle;
    }

    /**
     * Map shared by all four lines, read as 1 to 6 for startX, endX, startY, endY, stroke and
     * managed. The two marker lines have no case 6.
     */
    public static short[] GETMAP$javafx$scene$shape$Line() {
        return MAP$javafx$scene$shape$Line == null
                ? (MAP$javafx$scene$shape$Line = FXBase.makeInitMap$(Line.VCNT$(),
                new int[]{Line.VOFF$startX, Line.VOFF$endX, Line.VOFF$startY, Line.VOFF$endY, Line.VOFF$stroke,
                Line.VOFF$managed})) : MAP$javafx$scene$shape$Line;
    }

    /**
     * Map shared by startText, startPeriod and endPeriod. The two caption literals skip case 4
     * (managed).
     */
    public static short[] GETMAP$javafx$scene$text$Text() {
        return MAP$javafx$scene$text$Text == null
                ? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),
                new int[]{Text.VOFF$content, Text.VOFF$font, Text.VOFF$fill, Text.VOFF$managed, Text.VOFF$layoutX,
                Text.VOFF$layoutY})) : MAP$javafx$scene$text$Text;
    }

    /**
     * Set by EndTextLabel's static initializer when that class first loads.
     */
    public static short[] GETMAP$Text$ObjLit$569() {
        return MAP$Text$ObjLit$569;
    }

    /**
     * Set by StartPeriod2Label's static initializer when that class first loads.
     */
    public static short[] GETMAP$Text$ObjLit$570() {
        return MAP$Text$ObjLit$570;
    }

    /**
     * Set by EndPeriod2Label's static initializer when that class first loads.
     */
    public static short[] GETMAP$Text$ObjLit$571() {
        return MAP$Text$ObjLit$571;
    }
}
