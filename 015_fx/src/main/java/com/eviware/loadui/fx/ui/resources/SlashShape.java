/*
 * Draws a slanted band as a JavaFX Path whose five elements are rebuilt from the width and height
 * variables. Setting either variable through its setter, or applying its default, runs its
 * onReplace handler, which calls recalculateShape and stores a new element sequence in the Path's
 * elements variable. The generic get$, set$, invalidate$ and varChangeBits$ methods route by
 * variable number minus VCNT$, so the offsets must be computed first, which the constructor does.
 * Each variable keeps a short flag word that the setter, invalidator and default logic read and
 * rewrite.
 */
package com.eviware.loadui.fx.ui.resources;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.scene.paint.Paint;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.Shape;

@Public
public class SlashShape extends Path implements FXObject {
    /**
     * Holds -1 until VCNT$() first runs and computes the variable count and the width and height
     * offsets.
     */
    private static int VCNT$ = -1;
    public static int VOFF$width;
    public static int VOFF$height;
    /**
     * Flags for width; only the low three bits and bits 0x10, 0x18, 0x40 and 0x200 are tested or
     * changed in this class.
     */
    public short VFLG$width = 65;
    public short VFLG$height = 65;
    @Public
    @SourceName("width")
    public float $width;
    @Public
    @SourceName("height")
    public float $height;
    /**
     * Lazily built table from LineTo variable numbers to a small case code, filled by
     * GETMAP$javafx$scene$shape$LineTo.
     */
    static short[] MAP$javafx$scene$shape$LineTo;

    /**
     * Appends the two variables after those of Path: if Path.VCNT$() returned 10, VCNT$ becomes
     * 12, width gets offset 10 and height 11, so varNum - VCNT$ gives -2 for width and -1 for
     * height.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int count = VCNT$ = Path.VCNT$() + 2;
            VOFF$width = count - 2;
            VOFF$height = count - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float get$width() {
        return $width;
    }

    /**
     * If flag 0x200 is set, restrictSet$ runs before the value is touched.
     */
    public float set$width(float value) {
        if ((VFLG$width & 0x200) != 0) {
            restrictSet$(VFLG$width);
        }
        float oldValue$width = $width;
        int flags$width = VFLG$width;
        VFLG$width |= 0x18;
        // Only a different value, or a first set while flag 0x10 was clear, triggers invalidation
        // and onReplace; repeating the same value skips both, so the shape is not rebuilt.
        if (oldValue$width != value || (flags$width & 0x10) == 0) {
            // Invalidation runs with phase 97 before the store and with 94 after it, so dependents
            // are notified on both sides of the change.
            invalidate$width(97);
            $width = value;
            invalidate$width(94);
            onReplace$width(oldValue$width, value);
        }
        // Whatever the path taken, the low three flag bits end as 1.
        VFLG$width = (short) (VFLG$width & ~7 | 1);
        return $width;
    }

    public void invalidate$width(int phase) {
        int oldmask = VFLG$width & 7;
        // Proceeds only if every bit in the current low mask is also in phase, then stores phase
        // >> 4 as the new mask: 97 gives 6 and 94 gives 5.
        boolean wasInvalid = (oldmask & phase) == oldmask;
        if (wasInvalid) {
            VFLG$width = (short) (VFLG$width & ~7 | phase >> 4);
            // Bits 0x22 are removed before notifying: 97 becomes 65, which lacks bit 8, while 94
            // becomes 92, which has it, so only the second call may re-read the value.
            phase &= ~0x22;
            notifyDependents$(VOFF$width, phase);
            if ((phase & 8) == 8 && (VFLG$width & 0x40) == 64) {
                get$width();
            }
        }
    }

    /**
     * Any width change rebuilds the whole path; height does the same below.
     */
    public void onReplace$width(float oldValue, float newValue) {
        recalculateShape();
    }

    public float get$height() {
        return $height;
    }

    public float set$height(float value) {
        if ((VFLG$height & 0x200) != 0) {
            restrictSet$(VFLG$height);
        }
        float oldValue$height = $height;
        int flags$height = VFLG$height;
        VFLG$height |= 0x18;
        if (oldValue$height != value || (flags$height & 0x10) == 0) {
            invalidate$height(97);
            $height = value;
            invalidate$height(94);
            onReplace$height(oldValue$height, value);
        }
        VFLG$height = (short) (VFLG$height & ~7 | 1);
        return $height;
    }

    public void invalidate$height(int phase) {
        int oldmask = VFLG$height & 7;
        boolean wasInvalid = (oldmask & phase) == oldmask;
        if (wasInvalid) {
            VFLG$height = (short) (VFLG$height & ~7 | phase >> 4);
            phase &= ~0x22;
            notifyDependents$(VOFF$height, phase);
            if ((phase & 8) == 8 && (VFLG$height & 0x40) == 64) {
                get$height();
            }
        }
    }

    public void onReplace$height(float oldValue, float newValue) {
        recalculateShape();
    }

    public Paint get$stroke() {
        return $stroke;
    }

    /**
     * Overrides the inherited stroke setter with the same compare, invalidate and onReplace order
     * as width and height.
     */
    @Override
    public Paint set$stroke(Paint value) {
        if ((VFLG$stroke & 0x200) != 0) {
            restrictSet$(VFLG$stroke);
        }
        Paint oldValue$stroke = $stroke;
        int flags$stroke = VFLG$stroke;
        VFLG$stroke |= 0x18;
        if (oldValue$stroke != value || (flags$stroke & 0x10) == 0) {
            invalidate$stroke(97);
            $stroke = value;
            invalidate$stroke(94);
            onReplace$stroke(oldValue$stroke, value);
        }
        VFLG$stroke = (short) (VFLG$stroke & ~7 | 1);
        return $stroke;
    }

    @Override
    public void applyDefaults$(int varNum) {
        // Defaults are applied only when varTestBits$ passes for mask 56 and value 8.
        if (varTestBits$(varNum, 56, 8)) {
            switch (varNum - VCNT$) {
                case -2:
                    // Width keeps its current value; the flag bits are adjusted and onReplace runs
                    // with equal old and new values, which still rebuilds the shape.
                    VFLG$width = (short) (VFLG$width & ~0x18 | 0x10);
                    onReplace$width($width, $width);
                    return;
                case -1:
                    VFLG$height = (short) (VFLG$height & ~0x18 | 0x10);
                    onReplace$height($height, $height);
                    return;
                default:
                    // Stroke defaults to null here instead of the inherited default.
                    if (Shape.VOFF$stroke == varNum) {
                        set$stroke(null);
                        return;
                    }
                    super.applyDefaults$(varNum);
                    break;
            }
        }
    }

    @Override
    public Object get$(int varNum) {
        // Offsets -2 and -1 relative to VCNT$ are width and height; every other number goes to
        // Path.
        switch (varNum - VCNT$) {
            case -2:
                return get$width();
            case -1:
                return get$height();
            default:
                return super.get$(varNum);
        }
    }

    @Override
    public void set$(int varNum, Object value) {
        switch (varNum - VCNT$) {
            case -2:
                // Values come in as Object and are turned into float before the typed setter runs.
                set$width(Util.objectToFloat(value));
                return;
            case -1:
                set$height(Util.objectToFloat(value));
                return;
            default:
                super.set$(varNum, value);
                return;
        }
    }

    @Override
    public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
        switch (varNum - VCNT$) {
            case -2:
                invalidate$width(phase);
                return;
            case -1:
                invalidate$height(phase);
                return;
            default:
                super.invalidate$(varNum, startPos, endPos, newLength, phase);
                return;
        }
    }

    @Override
    public int varChangeBits$(int varNum, int clearBits, int setBits) {
        switch (varNum - VCNT$) {
            case -2:
                return VFLG$width = (short) (VFLG$width & ~clearBits | setBits);
            case -1:
                return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
            default:
                return super.varChangeBits$(varNum, clearBits, setBits);
        }
    }

    /**
     * The no-argument form builds the object and then initializes it right away.
     */
    public SlashShape() {
        this(false);
        initialize$(true);
    }

    public SlashShape(boolean fxObject$) {
        super(fxObject$);
        // Calls VCNT$() so the width and height offsets exist before any dispatch method uses
        // them.
        VCNT$();
        // Keeps only bit 0x40 of the stroke flags and sets the low bits to 1.
        VFLG$stroke = (short) (VFLG$stroke & 0x40 | 1);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // Rebuilds once after inherited init so the elements match the initial width and height.
        recalculateShape();
    }

    // Rebuilds the path elements of the slash outline from the current width and height.
    @ScriptPrivate
    public Sequence<? extends PathElement> recalculateShape() {
        SlashShape receiver$ = this;
        // Holds the five elements in drawing order; with width 20 and height 10 the points are
        // (10,0), (0,10), (10,10), (20,0) and back to (10,0), since unset coordinates keep their
        // zero default.
        ObjectArraySequence<PathElement> elements = new ObjectArraySequence(5, TypeInfo.getTypeInfo());

        MoveTo start = new MoveTo(true);
        start.initVars$();
        // The variable that gets an explicit value has its flags reset to bit 8 before the loop,
        // so only the other variables receive defaults.
        start.varChangeBits$(MoveTo.VOFF$x, -1, 8);
        int startCount = start.count$();
        int startXOffset = MoveTo.VOFF$x;
        // Each element is built the same way: mark every variable with bit 8, set the explicit
        // coordinate or apply the default, then complete$ finishes it.
        for (int varNum = 0; varNum < startCount; varNum++) {
            start.varChangeBits$(varNum, 0, 8);
            if (varNum == startXOffset) {
                start.set$x(get$width() / 2.0F);
            } else {
                start.applyDefaults$(varNum);
            }
        }
        start.complete$();
        elements.add(start);

        LineTo bottomLeft = new LineTo(true);
        bottomLeft.initVars$();
        bottomLeft.varChangeBits$(LineTo.VOFF$y, -1, 8);
        int bottomLeftCount = bottomLeft.count$();
        int bottomLeftYOffset = LineTo.VOFF$y;
        for (int varNum = 0; varNum < bottomLeftCount; varNum++) {
            bottomLeft.varChangeBits$(varNum, 0, 8);
            if (varNum == bottomLeftYOffset) {
                bottomLeft.set$y(get$height());
            } else {
                bottomLeft.applyDefaults$(varNum);
            }
        }
        bottomLeft.complete$();
        elements.add(bottomLeft);

        LineTo bottomMiddle = new LineTo(true);
        bottomMiddle.initVars$();
        bottomMiddle.varChangeBits$(LineTo.VOFF$x, -1, 8);
        bottomMiddle.varChangeBits$(LineTo.VOFF$y, -1, 8);
        int bottomMiddleCount = bottomMiddle.count$();
        // This element sets both x and y, so it uses the lookup table instead of comparing against
        // one offset.
        short[] lineToMap = GETMAP$javafx$scene$shape$LineTo();
        for (int varNum = 0; varNum < bottomMiddleCount; varNum++) {
            bottomMiddle.varChangeBits$(varNum, 0, 8);
            // Code 1 is x and code 2 is y, in the order the offsets are passed to makeInitMap$;
            // all other variables receive defaults.
            switch (lineToMap[varNum]) {
                case 1:
                    bottomMiddle.set$x(get$width() / 2.0F);
                    break;
                case 2:
                    bottomMiddle.set$y(get$height());
                    break;
                default:
                    bottomMiddle.applyDefaults$(varNum);
                    break;
            }
        }
        bottomMiddle.complete$();
        elements.add(bottomMiddle);

        LineTo topRight = new LineTo(true);
        topRight.initVars$();
        topRight.varChangeBits$(LineTo.VOFF$x, -1, 8);
        int topRightCount = topRight.count$();
        int topRightXOffset = LineTo.VOFF$x;
        for (int varNum = 0; varNum < topRightCount; varNum++) {
            topRight.varChangeBits$(varNum, 0, 8);
            if (varNum == topRightXOffset) {
                topRight.set$x(get$width());
            } else {
                topRight.applyDefaults$(varNum);
            }
        }
        topRight.complete$();
        elements.add(topRight);

        LineTo end = new LineTo(true);
        end.initVars$();
        end.varChangeBits$(LineTo.VOFF$x, -1, 8);
        int endCount = end.count$();
        int endXOffset = LineTo.VOFF$x;
        for (int varNum = 0; varNum < endCount; varNum++) {
            end.varChangeBits$(varNum, 0, 8);
            if (varNum == endXOffset) {
                end.set$x(get$width() / 2.0F);
            } else {
                end.applyDefaults$(varNum);
            }
        }
        end.complete$();
        elements.add(end);

        Sequence<? extends PathElement> result = elements;
        // Stores the new sequence in the Path's elements variable, replacing the outline drawn
        // before.
        Sequences.set(this, Path.VOFF$elements, result);
        return result;
    }

    /**
     * Builds the table on first use and returns the cached array after that.
     */
    public static short[] GETMAP$javafx$scene$shape$LineTo() {
        return MAP$javafx$scene$shape$LineTo == null
                ? (MAP$javafx$scene$shape$LineTo = FXBase.makeInitMap$(LineTo.VCNT$(),
                new int[]{LineTo.VOFF$x, LineTo.VOFF$y})) : MAP$javafx$scene$shape$LineTo;
    }
}
