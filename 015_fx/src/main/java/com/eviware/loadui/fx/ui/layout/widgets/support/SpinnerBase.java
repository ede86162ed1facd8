/*
 * A spinner control: a horizontal box holding a text box and a vertical pair of up/down buttons,
 * keeping an object `value` and the text box's text in step. Setting `value` checks that `clean`
 * leaves it unchanged, then pushes `textFromValue` into the text box. Edits to the box's text come
 * back through a dependency on its `text` var: `update$` invalidates `textBoxText`, and
 * recomputing it parses with `valueFromText` and `clean`, then either sets `value` or rewrites the
 * text. Button actions reach `invoke$` by function number, and the conversion and stepping hooks
 * are meant for subclasses.
 */
package com.eviware.loadui.fx.ui.layout.widgets.support;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;
import com.sun.javafx.scene.layout.Region;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextBox;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Container;
import javafx.scene.layout.HBox;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.VBox;

@Public
public abstract class SpinnerBase
        extends HBox
        implements FXObject {
    /**
     * Total slot count including HBox's slots; -1 until `VCNT$()` first computes it and the five
     * offsets below.
     */
    private static int VCNT$ = -1;

    /**
     * Slot offsets of this class's vars, used by the generic `get$`, `set$`, `invalidate$` and
     * `varChangeBits$` switches and by dependents. They are valid only after `VCNT$()` has run.
     */
    public static int VOFF$columns;

    public static int VOFF$selectOnFocus;

    public static int VOFF$value;

    public static int VOFF$textBox;

    public static int VOFF$textBoxText;

    /**
     * Per-var flag words. The low three bits are the validity state that `invalidate*` tests and
     * rewrites. Bit 64 makes second-phase invalidation call the getter eagerly, bit 512 makes
     * setters call `restrictSet$`, and bit 16 marks the var as already set, so a first set runs
     * `onReplace` even for an equal value. 65 is 64|1.
     */
    public short VFLG$columns = (short) 65;

    public short VFLG$selectOnFocus = (short) 65;

    public short VFLG$value = (short) 65;

    private short VFLG$textBox = 1;

    /**
     * 833 = 512|256|64|1: bit 256 with state bit 4 lets `getTextBoxText` recompute, and bit 64
     * makes second-phase invalidation recompute immediately.
     */
    private short VFLG$textBoxText = (short) 833;

    @SourceName("columns")
    @Public
    public int $columns;

    @SourceName("selectOnFocus")
    @Public
    public boolean $selectOnFocus;

    @SourceName("value")
    @Public
    public java.lang.Object $value;

    @SourceName("textBox")
    @Def
    @ScriptPrivate
    private javafx.scene.control.TextBox $textBox;

    @SourceName("textBoxText")
    @Def
    @ScriptPrivate
    private java.lang.String $textBoxText = "";

    /**
     * Lazily built init maps for object literals of these types; see the `GETMAP$` methods at the
     * end.
     */
    static short[] MAP$javafx$scene$layout$LayoutInfo;

    static short[] MAP$javafx$scene$control$TextBox;

    static short[] MAP$javafx$scene$control$Button;

    /**
     * Appends five slots after HBox's. If `HBox.VCNT$()` returns N, `columns` gets N and
     * `textBoxText` gets N+4. Values are cached, so later calls just return the count.
     */
    public static int VCNT$() {
        if (VCNT$ == (-1)) {
            VCNT$ = (HBox.VCNT$() + 5);
            VOFF$columns = (VCNT$ - 5);
            VOFF$selectOnFocus = (VCNT$ - 4);
            VOFF$value = (VCNT$ - 3);
            VOFF$textBox = (VCNT$ - 2);
            VOFF$textBoxText = (VCNT$ - 1);
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public int get$columns() {
        return this.$columns;
    }

    /**
     * Same pattern as every setter here: mark bits 8|16, and if the value changed or was never
     * set, invalidate in two phases around the store and then run the replace trigger. Finally
     * reset the state bits to 1.
     */
    public int set$columns(final int newValue) {
        if ((VFLG$columns & 512) != 0) {
            restrictSet$(VFLG$columns);
        }
        final int oldValue$ = $columns;
        final int __sup$dep = VFLG$columns;
        VFLG$columns |= 24;
        // The `(__sup$dep & 16) == 0` test forces the trigger on the first assignment, even when
        // the new value equals the field's default.
        if (((oldValue$ != newValue) || ((__sup$dep & 16) == 0))) {
            invalidate$columns(97);
            $columns = newValue;
            invalidate$columns(94);
            onReplace$columns(oldValue$, newValue);
        }
        // Clearing the low three bits and setting 1 returns the var to its settled state, whatever
        // the invalidations left there.
        VFLG$columns = (short) ((VFLG$columns & -8) | 1);
        return $columns;
    }

    /**
     * Runs only when every current state bit is also in the phase's low bits, then stores
     * `phase>>4` as the new state. From state 1, phase 97 (low bits 1) passes and leaves state 6.
     * Phase 94 (low bits 6) then passes and leaves state 5, and the setter resets it to 1.
     */
    public void invalidate$columns(int phase$) {
        int shifted$ = ((VFLG$columns & 7) & phase$);
        boolean valid$ = (shifted$ == (VFLG$columns & 7));
        if (valid$) {
            VFLG$columns = (short) ((phase$ >> 4) | (VFLG$columns & -8));
            // Bits 2 and 32 are stripped before notifying, so 97 reaches dependents as 65 and 94
            // as 92; `applyDefaults$` sends those same two values to `invalidateTextBoxText`.
            phase$ &= ~34;
            notifyDependents$(VOFF$columns, phase$);
            if ((((phase$ & 8) == 8) && ((VFLG$columns & 64) == 64))) {
                get$columns();
            }
        }
    }

    /**
     * Forwards to the text box only once it exists. During defaulting, `columns` (slot -5) is set
     * before `textBox` (slot -2), so that first call is skipped and `applyDefaults$` copies
     * `columns` in after building the box.
     */
    public void onReplace$columns(final int oldValue, final int newValue) {
        if (getTextBox() != null) {
            getTextBox().set$columns(get$columns());
        }
    }

    public boolean get$selectOnFocus() {
        return this.$selectOnFocus;
    }

    public boolean set$selectOnFocus(final boolean newValue) {
        if ((VFLG$selectOnFocus & 512) != 0) {
            restrictSet$(VFLG$selectOnFocus);
        }
        final boolean oldValue$ = $selectOnFocus;
        final int __sup$dep = VFLG$selectOnFocus;
        VFLG$selectOnFocus |= 24;
        if (((oldValue$ != newValue) || ((__sup$dep & 16) == 0))) {
            invalidate$selectOnFocus(97);
            $selectOnFocus = newValue;
            invalidate$selectOnFocus(94);
            onReplace$selectOnFocus(oldValue$, newValue);
        }
        VFLG$selectOnFocus = (short) ((VFLG$selectOnFocus & -8) | 1);
        return $selectOnFocus;
    }

    public void invalidate$selectOnFocus(int phase$) {
        int shifted$ = ((VFLG$selectOnFocus & 7) & phase$);
        boolean valid$ = (shifted$ == (VFLG$selectOnFocus & 7));
        if (valid$) {
            VFLG$selectOnFocus = (short) ((phase$ >> 4) | (VFLG$selectOnFocus & -8));
            phase$ &= ~34;
            notifyDependents$(VOFF$selectOnFocus, phase$);
            if ((((phase$ & 8) == 8) && ((VFLG$selectOnFocus & 64) == 64))) {
                get$selectOnFocus();
            }
        }
    }

    public void onReplace$selectOnFocus(final boolean oldValue, final boolean newValue) {
        if (getTextBox() != null) {
            getTextBox().set$selectOnFocus(get$selectOnFocus());
        }
    }

    /**
     * Holds whatever the subclass's `clean` accepts; with the default hooks it can be any object,
     * including null.
     */
    public java.lang.Object get$value() {
        return this.$value;
    }

    public java.lang.Object set$value(final java.lang.Object newValue) {
        if ((VFLG$value & 512) != 0) {
            restrictSet$(VFLG$value);
        }
        final java.lang.Object oldValue$ = $value;
        final int __sup$dep = VFLG$value;
        VFLG$value |= 24;
        if (((oldValue$ != newValue) || ((__sup$dep & 16) == 0))) {
            invalidate$value(97);
            $value = newValue;
            invalidate$value(94);
            onReplace$value(oldValue$, newValue);
        }
        VFLG$value = (short) ((VFLG$value & -8) | 1);
        return $value;
    }

    public void invalidate$value(int phase$) {
        int shifted$ = ((VFLG$value & 7) & phase$);
        boolean valid$ = (shifted$ == (VFLG$value & 7));
        if (valid$) {
            VFLG$value = (short) ((phase$ >> 4) | (VFLG$value & -8));
            phase$ &= ~34;
            notifyDependents$(VOFF$value, phase$);
            if ((((phase$ & 8) == 8) && ((VFLG$value & 64) == 64))) {
                get$value();
            }
        }
    }

    /**
     * The value must already be clean: if `clean` would change it, the set throws after the field
     * has been stored. Callers inside this class (text parsing and the step buttons) therefore
     * pass values through `clean` first. The new text is taken from `get$value()`, not the
     * parameter.
     */
    public void onReplace$value(final java.lang.Object oldVal, final java.lang.Object newValue) {
        final java.lang.Object newVal = clean(get$value());
        if (Checks.equals(get$value(), newVal) == false) {
            throw new RuntimeException(String.format("Illegal value for Spinner set: %s", newVal));
        }
        final java.lang.String text = textFromValue(get$value());
        if (getTextBox() != null) {
            // Writing the text triggers the text dependency, so `textBoxText` is invalidated and
            // recomputed. That path parses back to the same value and only rewrites the text.
            getTextBox().set$text(text);
        }
    }

    private javafx.scene.control.TextBox getTextBox() {
        return this.$textBox;
    }

    /**
     * Invalidating the text box also invalidates `textBoxText` with the same phase, because that
     * var is read from the box.
     */
    private void invalidateTextBox(int phase$) {
        int shifted$ = ((VFLG$textBox & 7) & phase$);
        boolean valid$ = (shifted$ == (VFLG$textBox & 7));
        if (valid$) {
            VFLG$textBox = (short) ((phase$ >> 4) | (VFLG$textBox & -8));
            phase$ &= ~34;
            notifyDependents$(VOFF$textBox, phase$);
            {
                invalidateTextBoxText(phase$);
            }
        }
    }

    /**
     * Moves this object's listener on `text` from the old box to the new one under dependency
     * number `DEP$textBox$_$text`. `update$` then receives edits only from the current box.
     */
    private void onReplaceTextBox(final javafx.scene.control.TextBox oldValue, final javafx.scene.control.TextBox newValue) {
        FXBase.switchDependence$(this, oldValue, TextInputControl.VOFF$text, newValue, TextInputControl.VOFF$text, DEP$textBox$_$text);
    }

    /**
     * Lazily derived from the text box's text. If bits 8 and 16 are both clear (not yet
     * initialized), it only records a read request with bit 1024 and returns the stored string,
     * which starts as an empty string.
     */
    private java.lang.String getTextBoxText() {
        if ((VFLG$textBoxText & 24) == 0) {
            VFLG$textBoxText |= 1024;
        } else {
            // Recomputes only when bits 4 and 256 are both set. A missing text box yields an empty
            // string.
            if ((VFLG$textBoxText & 260) == 260) {
                java.lang.String newValue$ = null;
                final short __sup$dep = VFLG$textBoxText;
                VFLG$textBoxText = (short) ((VFLG$textBoxText & -25) | 0);
                newValue$ = ((getTextBox() != null) ? getTextBox().get$text() : "");
                VFLG$textBoxText |= 512;
                // While the state is mid-invalidation (bit 4 without bit 1), the flags are
                // restored and the fresh text is returned without storing it or firing the
                // trigger.
                if ((VFLG$textBoxText & 5) == 4) {
                    VFLG$textBoxText = __sup$dep;
                    return newValue$;
                }
                java.lang.String oldValue$ = $textBoxText;
                // State 1 plus bits 8|16 (25) marks the var valid and set. The trigger then runs
                // when the text changed or on the first computation.
                VFLG$textBoxText = (short) ((VFLG$textBoxText & -8) | 25);
                if (((!Checks.equals(oldValue$, newValue$)) || ((__sup$dep & 16) == 0))) {
                    $textBoxText = newValue$;
                    onReplaceTextBoxText(oldValue$, newValue$);
                }
            }
        }
        return this.$textBoxText;
    }

    private void invalidateTextBoxText(int phase$) {
        int shifted$ = ((VFLG$textBoxText & 7) & phase$);
        boolean valid$ = (shifted$ == (VFLG$textBoxText & 7));
        if (valid$) {
            // A second-phase (bit 8) invalidation is dropped while the text box var's state has
            // bit 4 but not bit 1.
            if ((((phase$ & 8) == 8) && ((VFLG$textBox & (4 | 1)) == 4))) {
                return;
            }
            VFLG$textBoxText = (short) ((phase$ >> 4) | (VFLG$textBoxText & -8));
            phase$ &= ~34;
            // When bit 64 is set, recomputing here is what actually pushes typed text into
            // `value`, since nothing else reads this var.
            if ((((phase$ & 8) == 8) && ((VFLG$textBoxText & 64) == 64))) {
                getTextBoxText();
            }
        }
    }

    /**
     * Parses and cleans the new text. A different result becomes `value`, which in turn rewrites
     * the text in its own formatted form. If the text resolves to the current value, the box is
     * rewritten with `textFromValue(value)`, so non-canonical input reverts to the formatted
     * current value.
     */
    private void onReplaceTextBoxText(final java.lang.String oldValue, final java.lang.String newValue) {
        java.lang.Object newval$ = valueFromText(getTextBoxText());
        final java.lang.Object newVal = clean(newval$);
        if (!Checks.equals(get$value(), newVal)) {
            set$value(newVal);
        } else {
            final java.lang.String text = textFromValue(get$value());
            if (getTextBox() != null) {
                getTextBox().set$text(text);
            }
        }
    }

    public java.lang.String get$styleClass() {
        return this.$styleClass;
    }

    /**
     * Same setter pattern as `columns`, but it compares strings by `Checks.equals` rather than by
     * reference.
     */
    @Override
    public java.lang.String set$styleClass(final java.lang.String newValue) {
        if ((VFLG$styleClass & 512) != 0) {
            restrictSet$(VFLG$styleClass);
        }
        final java.lang.String oldValue$ = $styleClass;
        final int __sup$dep = VFLG$styleClass;
        VFLG$styleClass |= 24;
        if (((!Checks.equals(oldValue$, newValue)) || ((__sup$dep & 16) == 0))) {
            invalidate$styleClass(97);
            $styleClass = newValue;
            invalidate$styleClass(94);
            onReplace$styleClass(oldValue$, newValue);
        }
        VFLG$styleClass = (short) ((VFLG$styleClass & -8) | 1);
        return $styleClass;
    }

    /**
     * Applies default values slot by slot when `varTestBits$` passes on this var's 8|16|32 bits.
     * Cases are offsets from `VCNT$`, so -5 is `columns` and -1 is `textBoxText`. Slot order
     * matters: `value` (-3) is settled before the text box (-2) is built from it.
     */
    public void applyDefaults$(final int VOFF$varNum) {
        if (varTestBits$(VOFF$varNum, 7 << 3, 8)) {
            switch (VOFF$varNum - VCNT$) {
                case -5:
                    set$columns(4);
                    break;
                case -4:
                    // `selectOnFocus` and `value` keep their field defaults. Marking them set (bit
                    // 16) and firing `onReplace` with old equal to new still runs their validation
                    // and propagation once.
                    VFLG$selectOnFocus = (short) ((VFLG$selectOnFocus & -25) | 16);
                    onReplace$selectOnFocus($selectOnFocus, $selectOnFocus);
                    break;
                case -3:
                    VFLG$value = (short) ((VFLG$value & -25) | 16);
                    onReplace$value($value, $value);
                    break;
                case -2:
                    {
                        // Builds the text box like an object literal. Chosen slots are first
                        // stamped with bit 8 via `varChangeBits$(slot, -1, 8)`. The loop then
                        // visits every slot, setting the chosen ones explicitly and defaulting the
                        // rest, and `complete$()` finishes initialization.
                        TextBox textBox = new TextBox(true);
                        textBox.initVars$();
                        LayoutInfo layoutInfo = new LayoutInfo(true);
                        layoutInfo.initVars$();
                        layoutInfo.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
                        layoutInfo.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
                        layoutInfo.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                        for (int $idx = 0, $count = layoutInfo.count$(); $idx < $count; ++$idx) {
                            layoutInfo.varChangeBits$($idx, 0, 8);
                            if ($idx == LayoutInfo.VOFF$vfill) {
                                layoutInfo.set$vfill(false);
                            } else {
                                if ($idx == LayoutInfo.VOFF$hfill) {
                                    layoutInfo.set$hfill(true);
                                } else {
                                    if ($idx == LayoutInfo.VOFF$width) {
                                        // Layout: fill horizontally but not vertically, with a
                                        // width of 30.
                                        layoutInfo.set$width(30.0F);
                                    } else {
                                        layoutInfo.applyDefaults$($idx);
                                    }
                                }
                            }
                        }
                        layoutInfo.complete$();
                        textBox.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
                        textBox.varChangeBits$(TextInputControl.VOFF$text, -1, 8);
                        for (int $idx = 0, $count = textBox.count$(); $idx < $count; ++$idx) {
                            textBox.varChangeBits$($idx, 0, 8);
                            if ($idx == TextBox.VOFF$layoutInfo) {
                                textBox.set$layoutInfo(layoutInfo);
                            } else {
                                if ($idx == TextBox.VOFF$text) {
                                    textBox.set$text(textFromValue(get$value()));
                                } else {
                                    textBox.applyDefaults$($idx);
                                }
                            }
                        }
                        textBox.complete$();
                        // These copies make up for `onReplace$columns` and
                        // `onReplace$selectOnFocus`, which ran while `textBox` was still null.
                        textBox.set$columns(get$columns());
                        textBox.set$selectOnFocus(get$selectOnFocus());
                        javafx.scene.control.TextBox newValue$ = textBox;
                        {
                            // Bit 512 makes any later assignment to `textBox` go through
                            // `restrictSet$`. The block then follows the setter pattern and
                            // finishes by moving the text dependency onto the new box.
                            VFLG$textBox |= 512;
                            final javafx.scene.control.TextBox oldValue$ = $textBox;
                            final int __sup$dep = VFLG$textBox;
                            VFLG$textBox |= 24;
                            if (((oldValue$ != newValue$) || ((__sup$dep & 16) == 0))) {
                                invalidateTextBox(97);
                                $textBox = newValue$;
                                invalidateTextBox(94);
                                onReplaceTextBox(oldValue$, newValue$);
                            }
                            VFLG$textBox = (short) ((VFLG$textBox & -8) | 1);
                        }
                    }
                    break;
                case -1:
                    // Runs both invalidation phases as already masked (65, 92). It then computes
                    // the text at once if a read was requested before initialization (1024) or
                    // eager mode is on (64).
                    invalidateTextBoxText(65);
                    invalidateTextBoxText(92);
                    if ((VFLG$textBoxText & 1088) != 0) {
                        getTextBoxText();
                    }
                    break;

                default:
                    // The only inherited var given a new default here is `styleClass`, set to
                    // "spinner"; all others defer to HBox.
                    if (Node.VOFF$styleClass == VOFF$varNum) {
                        set$styleClass("spinner");
                    } else {
                        super.applyDefaults$(VOFF$varNum);
                    }
                    break;
            }
        }
    }

    /**
     * Function numbers are offsets from `FCNT$`: 0 is the up-button action and 1 the down-button
     * action, as wired in `userInit$`. Any other number goes to HBox.
     */
    public java.lang.Object invoke$(final int number$, final java.lang.Object arg0, final java.lang.Object arg1, final java.lang.Object[] args) {
        switch (number$ - FCNT$) {
            // up button action
            case 0:
                if (getTextBox() != null) {
                    // The text box is committed before stepping so the step works from its
                    // committed text. Focus goes back to the box because the buttons are not
                    // focus-traversable.
                    getTextBox().commit();
                }
                if (getTextBox() != null) {
                    getTextBox().requestFocus();
                }
                // `nextValue`'s result is cleaned before `set$value`, which would otherwise throw
                // on an unclean value.
                set$value(clean(nextValue()));
                break;
            // down button action
            case 1:
                if (getTextBox() != null) {
                    getTextBox().commit();
                }
                if (getTextBox() != null) {
                    getTextBox().requestFocus();
                }
                set$value(clean(prevValue()));
                break;
            default:
                return super.invoke$(number$, arg0, arg1, args);
        }
        return null;
    }

    private static int DCNT$ = -1;

    public static int DEP$textBox$_$text;

    /**
     * Reserves one dependency number after HBox's, used for the text box's `text` var.
     */
    public static int DCNT$() {
        if (DCNT$ == (-1)) {
            DCNT$ = (HBox.DCNT$() + 1);
            DEP$textBox$_$text = (DCNT$ - 1);
        }
        return DCNT$;
    }

    /**
     * Handles only the text dependency, and only when the change comes from the current text box.
     * It then invalidates `textBoxText` with the incoming phase and returns true. Changes from any
     * other source return false and are ignored.
     */
    public boolean update$(final com.sun.javafx.runtime.FXObject modSource$, final int depNum$, final int modPos$, final int modEnd$, final int newLength$, final int phase$) {
        switch (depNum$ - DCNT$) {
            case -1:
                if (modSource$ == $textBox) {
                    invalidateTextBoxText(phase$);
                    return true;
                } else {
                    return false;
                }

            default:
                return super.update$(modSource$, depNum$, modPos$, modEnd$, newLength$, phase$);
        }
    }

    private static int FCNT$ = -1;

    /**
     * The field stores HBox's function count, which is the base `invoke$` subtracts. The method
     * returns that base plus this class's two button actions.
     */
    public static int FCNT$() {
        if (FCNT$ == (-1)) {
            FCNT$ = (HBox.FCNT$() + 0);
        }
        return FCNT$ + 2;
    }

    public java.lang.Object get$(final int VOFF$varNum) {
        switch (VOFF$varNum - VCNT$) {
            case -5:
                return get$columns();
            case -4:
                return get$selectOnFocus();
            case -3:
                return get$value();
            case -2:
                return getTextBox();
            case -1:
                return getTextBoxText();
            default:
                return super.get$(VOFF$varNum);
        }
    }

    /**
     * Only the three public vars can be written by slot. Slots for `textBox` and `textBoxText`
     * fall through to HBox.
     */
    public void set$(final int VOFF$varNum, final java.lang.Object value) {
        switch (VOFF$varNum - VCNT$) {
            case -5:
                set$columns(Util.objectToInt(value));
                break;
            case -4:
                set$selectOnFocus(Util.objectToBoolean(value));
                break;
            case -3:
                set$value(value);
                break;
            default:
                super.set$(VOFF$varNum, value);
                break;

        }
    }

    public void invalidate$(final int VOFF$varNum, final int modPos$, final int modEnd$, final int newLength$, final int phase$) {
        switch (VOFF$varNum - VCNT$) {
            case -5:
                invalidate$columns(phase$);
                break;
            case -4:
                invalidate$selectOnFocus(phase$);
                break;
            case -3:
                invalidate$value(phase$);
                break;
            case -2:
                invalidateTextBox(phase$);
                break;
            case -1:
                invalidateTextBoxText(phase$);
                break;
            default:
                super.invalidate$(VOFF$varNum, modPos$, modEnd$, newLength$, phase$);
                break;

        }
    }

    /**
     * Replaces a var's flag word: clear the `clear$` bits, then OR in `set$`, and return the
     * result. With `clear$ = -1` every bit is wiped first.
     */
    public int varChangeBits$(final int VOFF$varNum, final int clear$, final int set$) {
        switch (VOFF$varNum - VCNT$) {
            case -5:
                return VFLG$columns = (short) ((VFLG$columns & ~clear$) | set$);
            case -4:
                return VFLG$selectOnFocus = (short) ((VFLG$selectOnFocus & ~clear$) | set$);
            case -3:
                return VFLG$value = (short) ((VFLG$value & ~clear$) | set$);
            case -2:
                return VFLG$textBox = (short) ((VFLG$textBox & ~clear$) | set$);
            case -1:
                return VFLG$textBoxText = (short) ((VFLG$textBoxText & ~clear$) | set$);
            default:
                return super.varChangeBits$(VOFF$varNum, clear$, set$);
        }
    }

    /**
     * The `$final$` form leaves initialization to the caller, as `applyDefaults$` and `userInit$`
     * do for the nested objects they build. Computing the three counts here fixes the static
     * offsets before any slot is used.
     */
    public SpinnerBase(final boolean $final$) {
        super($final$);
        VCNT$();
        DCNT$();
        FCNT$();
        // Keeps only bit 64 of the inherited `styleClass` flags and sets state 1, so the
        // `"spinner"` default in `applyDefaults$` is not blocked.
        VFLG$styleClass = (short) ((VFLG$styleClass & 64) | 1);
    }

    /**
     * Public constructor: builds with deferred initialization, then runs the full `initialize$`
     * sequence.
     */
    public SpinnerBase() {
        this(false);
        initialize$(true);
    }

    /**
     * Lays out the text box followed by a VBox with the up and down buttons. The text box comes
     * from `applyDefaults$`, which runs before this method. Each button shows a Region styled
     * "arrow", cannot take focus, and has an action closure on this object whose number `invoke$`
     * maps back to a step.
     */
    public void userInit$() {
        super.userInit$();
        ObjectArraySequence<Node> content = new ObjectArraySequence<Node>(2, TypeInfo.<Node>getTypeInfo());
        content.add(getTextBox());
        VBox buttonBox = new VBox(true);
        buttonBox.initVars$();
        ObjectArraySequence<Node> buttons = new ObjectArraySequence<Node>(2, TypeInfo.<Node>getTypeInfo());
        Button upButton = new Button(true);
        upButton.initVars$();
        Region upArrow = new Region(true);
        upArrow.initVars$();
        upArrow.varChangeBits$(Node.VOFF$styleClass, -1, 8);
        for (int $idx = 0, $count = upArrow.count$(); $idx < $count; ++$idx) {
            upArrow.varChangeBits$($idx, 0, 8);
            if ($idx == Node.VOFF$styleClass) {
                upArrow.set$styleClass("arrow");
            } else {
                upArrow.applyDefaults$($idx);
            }
        }
        upArrow.complete$();
        upButton.varChangeBits$(Node.VOFF$styleClass, -1, 8);
        upButton.varChangeBits$(Node.VOFF$focusTraversable, -1, 8);
        upButton.varChangeBits$(upButton.getVOFF$graphic(), -1, 8);
        upButton.varChangeBits$(Button.VOFF$action, -1, 8);
        for (int $idx = 0, $count = upButton.count$(); $idx < $count; ++$idx) {
            upButton.varChangeBits$($idx, 0, 8);
            if ($idx == Node.VOFF$styleClass) {
                upButton.set$styleClass("up-button");
            } else {
                if ($idx == Node.VOFF$focusTraversable) {
                    upButton.set$focusTraversable(false);
                } else {
                    if ($idx == upButton.getVOFF$graphic()) {
                        upButton.set$graphic(upArrow);
                    } else {
                        if ($idx == Button.VOFF$action) {
                            upButton.set$action(new Function0<java.lang.Object>(this, FCNT$ + 0));
                        } else {
                            upButton.applyDefaults$($idx);
                        }
                    }
                }
            }
        }
        upButton.complete$();
        buttons.add(upButton);
        Button downButton = new Button(true);
        downButton.initVars$();
        Region downArrow = new Region(true);
        downArrow.initVars$();
        downArrow.varChangeBits$(Node.VOFF$styleClass, -1, 8);
        for (int $idx = 0, $count = downArrow.count$(); $idx < $count; ++$idx) {
            downArrow.varChangeBits$($idx, 0, 8);
            if ($idx == Node.VOFF$styleClass) {
                downArrow.set$styleClass("arrow");
            } else {
                downArrow.applyDefaults$($idx);
            }
        }
        downArrow.complete$();
        downButton.varChangeBits$(Node.VOFF$styleClass, -1, 8);
        downButton.varChangeBits$(Node.VOFF$focusTraversable, -1, 8);
        downButton.varChangeBits$(downButton.getVOFF$graphic(), -1, 8);
        downButton.varChangeBits$(Button.VOFF$action, -1, 8);
        for (int $idx = 0, $count = downButton.count$(); $idx < $count; ++$idx) {
            downButton.varChangeBits$($idx, 0, 8);
            if ($idx == Node.VOFF$styleClass) {
                downButton.set$styleClass("down-button");
            } else {
                if ($idx == Node.VOFF$focusTraversable) {
                    downButton.set$focusTraversable(false);
                } else {
                    if ($idx == downButton.getVOFF$graphic()) {
                        downButton.set$graphic(downArrow);
                    } else {
                        if ($idx == Button.VOFF$action) {
                            downButton.set$action(new Function0<java.lang.Object>(this, FCNT$ + 1));
                        } else {
                            downButton.applyDefaults$($idx);
                        }
                    }
                }
            }
        }
        downButton.complete$();
        buttons.add(downButton);
        // 136 = 128|8: besides the init-marker bit 8, bit 128 is set on the VBox's `content` slot
        // before its sequence is assigned.
        buttonBox.varChangeBits$(Container.VOFF$content, -1, 136);
        for (int $idx = 0, $count = buttonBox.count$(); $idx < $count; ++$idx) {
            buttonBox.varChangeBits$($idx, 0, 8);
            if ($idx == Container.VOFF$content) {
                Sequences.set(buttonBox, Container.VOFF$content, buttons);
            } else {
                buttonBox.applyDefaults$($idx);
            }
        }
        buttonBox.complete$();
        content.add(buttonBox);
        // Replaces this box's whole content sequence with the two children in one assignment.
        Sequences.set(this, Container.VOFF$content, content);
    }

    /**
     * Hook: converts text to a candidate value. The default returns the string unchanged, so base
     * instances hold strings.
     */
    @Protected
    public java.lang.Object valueFromText(final java.lang.String string) {
        SpinnerBase finalReceiver$ = this;
        return string;
    }

    /**
     * Hook: formats a value for display. The default uses `%s`, so a null value shows as the text
     * "null".
     */
    @Protected
    public java.lang.String textFromValue(final java.lang.Object value) {
        SpinnerBase finalReceiver$ = this;
        return String.format("%s", value);
    }

    /**
     * Hook for the up button. The default returns null, which then passes through `clean` and
     * becomes the value.
     */
    @Protected
    public java.lang.Object nextValue() {
        SpinnerBase finalReceiver$ = this;
        return null;
    }

    @Protected
    public java.lang.Object prevValue() {
        SpinnerBase finalReceiver$ = this;
        return null;
    }

    /**
     * Hook that normalizes a value. Whatever it returns for an accepted value must be equal to
     * that value, or `onReplace$value` throws.
     */
    @Protected
    public java.lang.Object clean(final java.lang.Object newValue) {
        SpinnerBase finalReceiver$ = this;
        return newValue;
    }

    /**
     * Builds the init map once, from the LayoutInfo slots that the text box's layout literal sets
     * explicitly, and caches it.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return MAP$javafx$scene$layout$LayoutInfo == null
                ? (MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(),
                new int[]{LayoutInfo.VOFF$vfill, LayoutInfo.VOFF$hfill, LayoutInfo.VOFF$width}))
                : MAP$javafx$scene$layout$LayoutInfo;
    }

    public static short[] GETMAP$javafx$scene$control$TextBox() {
        return MAP$javafx$scene$control$TextBox == null
                ? (MAP$javafx$scene$control$TextBox = FXBase.makeInitMap$(TextBox.VCNT$(),
                new int[]{TextBox.VOFF$layoutInfo, TextBox.VOFF$text}))
                : MAP$javafx$scene$control$TextBox;
    }

    /**
     * Lists the Button slots that the up and down button literals set explicitly.
     */
    public static short[] GETMAP$javafx$scene$control$Button() {
        return MAP$javafx$scene$control$Button == null
                ? (MAP$javafx$scene$control$Button = FXBase.makeInitMap$(Button.VCNT$(),
                new int[]{Button.VOFF$styleClass, Button.VOFF$focusTraversable, Button.VOFF$graphic, Button.VOFF$action}))
                : MAP$javafx$scene$control$Button;
    }
}
