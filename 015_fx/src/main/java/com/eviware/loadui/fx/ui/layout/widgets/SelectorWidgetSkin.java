/*
 * Skins a radio button as three pieces: an image that depends on the selected state, a text label,
 * and a transparent rectangle laid over both that selects the button when clicked. Each skin
 * variable has a short flag word. Setters and invalidate methods send a two-phase invalidation
 * (arguments 97, then 94) to their dependents. Derived getters recompute lazily and cache their
 * result. Changes to the control's selected, text and graphic, and to the hbox and label sizes,
 * arrive through update$, which invalidates the matching derived value. The image, label and
 * rectangle nodes built in userInit$ bind their url, text, graphic, height and width back to those
 * derived values.
 */
package com.eviware.loadui.fx.ui.layout.widgets;

import com.eviware.loadui.fx.FxUtils;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.fxd.FXDNode;
import javafx.geometry.VPos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Skin;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Container;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.scene.text.Font;

/**
 * Variable slots are numbered after Skin's own. VCNT$ adds 11, so offsets relative to VCNT$ run
 * from -11 (radioButton) to -1 (derived width). Every dispatch switch below uses those negative
 * cases, and adding a variable means shifting all of them.
 */
@Public
public class SelectorWidgetSkin extends Skin implements FXObject {
    /**
     * Cached copy of get$control() cast to RadioButton. It is read only through getRadioButton,
     * which refreshes it and moves the selected, text and graphic registrations to the new control
     * whenever the object changes.
     */
    @Def
    @ScriptPrivate
    @SourceName("radioButton")
    private RadioButton radioButton;
    /**
     * Image path shown while the button is selected. Nothing computes it lazily; it is written
     * only by applyDefaults$ case -10.
     */
    @Def
    @ScriptPrivate
    @SourceName("SELECTED")
    private String SELECTED;
    /**
     * Image path shown while the button is not selected, or when there is no control. It is
     * written only by applyDefaults$ case -9.
     */
    @Def
    @ScriptPrivate
    @SourceName("NOTSELECTED")
    private String NOTSELECTED;

    {
        SELECTED = "";
        NOTSELECTED = "";
    }

    /**
     * Row holding the image and the label. userInit$ assigns it once through setHbox, which makes
     * its height and width sources for the derived height and width.
     */
    @ScriptPrivate
    @SourceName("hbox")
    private HBox hbox;
    /**
     * When false, the derived text becomes null, so the label shows no text. Setting it
     * invalidates only the derived text.
     */
    @Public
    @SourceName("showLabels")
    public boolean $showLabels;
    /**
     * The label node built in userInit$. Its width is added to the hbox width in the derived
     * width, which sizes the click rectangle.
     */
    @ScriptPrivate
    @SourceName("label")
    public Label $SelectorWidgetSkin$label;
    /**
     * Derived image path: SELECTED while a control exists and is selected, otherwise NOTSELECTED.
     * The image node's url reads it.
     */
    @ScriptPrivate
    @SourceName("$url$ol$0")
    public String $SelectorWidgetSkin$$url$ol$0;

    {
        $SelectorWidgetSkin$$url$ol$0 = "";
    }

    /**
     * Derived label text. It is null when showLabels is false, otherwise the control's text, or an
     * empty string when there is no control.
     */
    @ScriptPrivate
    @SourceName("$text$ol$1")
    public String $SelectorWidgetSkin$$text$ol$1;

    {
        $SelectorWidgetSkin$$text$ol$1 = "";
    }

    /**
     * Derived label graphic, passed through from the control, or null when there is no control.
     */
    @ScriptPrivate
    @SourceName("$graphic$ol$2")
    public Node $SelectorWidgetSkin$$graphic$ol$2;
    /**
     * Derived height of the click rectangle, taken from the hbox height.
     */
    @ScriptPrivate
    @SourceName("$height$ol$3")
    public float $SelectorWidgetSkin$$height$ol$3;
    /**
     * Derived width of the click rectangle: the hbox width plus the label width.
     */
    @ScriptPrivate
    @SourceName("$width$ol$4")
    public float $SelectorWidgetSkin$$width$ol$4;

    /**
     * One flag word per variable. A setter moves the low three bits from 1 to 6 to 5 to 1 through
     * invalidate(97), invalidate(94) and its final assignment. 769 (0x301) lacks bits 0x8 and 0x4
     * compared with 781 (0x30D). So the first getRadioButton call only records the read until
     * those bits are added.
     */
    private short radioButtonFlags = 769;
    private short selectedFlags = 1;
    private short notSelectedFlags = 1;
    private short hboxFlags = 1;
    /**
     * The flag words of public variables are public, so the inner node classes and varChangeBits$
     * callers can reach them. Every derived value starts at 781 (0x30D), which has 0x8, 0x100 and
     * 0x4 set, so its first getter call recomputes.
     */
    public short VFLG$showLabels = 1;
    public short VFLG$SelectorWidgetSkin$label = 33;
    public short VFLG$SelectorWidgetSkin$$url$ol$0 = 781;
    public short VFLG$SelectorWidgetSkin$$text$ol$1 = 781;
    public short VFLG$SelectorWidgetSkin$$graphic$ol$2 = 781;
    public short VFLG$SelectorWidgetSkin$$height$ol$3 = 781;
    public short VFLG$SelectorWidgetSkin$$width$ol$4 = 781;

    /**
     * Total number of slots: Skin's count plus the 11 added here.
     */
    public int count$() {
        return VCNT$();
    }

    /**
     * Extends an invalidation of the control to the cached radio button. The subset test, shared
     * by every invalidate method, proceeds only when the current low three flag bits all appear in
     * the argument. For example, status 1 passes 97 (low bits 001), but status 6 does not.
     */
    public void invalidate$control(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$control & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            super.invalidate$control(flagsToBeChecked);
            // Removing 0x22 turns 97 into 65 and 94 into 92. These are the values every dependent
            // receives, and the values applyDefaults$ passes directly.
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            invalidateRadioButton(flagsToBeChecked);
        }
    }

    // The radio button is the skinned control itself
    private RadioButton getRadioButton() {
        // While both 0x10 and 0x8 are clear, nothing is computed. The read is only recorded as
        // 0x400 so that applyDefaults$ can pull the value later, and the current field (null at
        // first) is returned.
        if ((radioButtonFlags & 0x18) == 0) {
            radioButtonFlags |= 0x400;
        } else if ((radioButtonFlags & 260) == 260) {
            int flags$ = radioButtonFlags;
            // The previous word is kept in flags$ and 0x18 is cleared during the evaluation, so
            // the word can be put back if the result must not be cached.
            radioButtonFlags = (short) (radioButtonFlags & ~0x18 | 0);
            RadioButton expr$ = (RadioButton) (Object) get$control();
            radioButtonFlags |= 0x200;
            // When (flags & 5) == 4, as with low bits 4 or 6 after a first-phase invalidation, the
            // fresh value is returned uncached and the saved word is restored. A later read
            // therefore evaluates again.
            if ((radioButtonFlags & 5) == 4) {
                radioButtonFlags = (short) flags$;
                return expr$;
            }
            RadioButton $old$ = radioButton;
            // Caching sets the low bits to 1 and adds 0x18. The dependency swap runs for a new
            // object, or when 0x10 was clear beforehand, so the first computed control always gets
            // its listeners even if it equals the field.
            radioButtonFlags = (short) (radioButtonFlags & ~0x7 | 0x19);
            if (($old$ != expr$) || ((flags$ & 0x10) == 0)) {
                this.radioButton = expr$;
                onReplaceRadioButton($old$, expr$);
            }
        }
        return this.radioButton;
    }

    /**
     * Sends a change of the cached control on to the three values read from it (url, text and
     * graphic), after notifying direct dependents of the radioButton slot. The 0x8-carrying phase
     * (92) is dropped while the control's own flags still satisfy (flags & 5) == 4.
     */
    private void invalidateRadioButton(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = radioButtonFlags & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            if ((flagsToBeChecked & 0x8) == 0x8 && (VFLG$control & 5) == 4) {
                return;
            }
            // The argument shifted right by 4 becomes the new low bits: 97 gives 6, 94 gives 5, 65
            // gives 4 and 92 gives 5.
            radioButtonFlags = (short) (radioButtonFlags & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$radioButton, flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$url$ol$0(flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$text$ol$1(flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$graphic$ol$2(flagsToBeChecked);
        }
    }

    /**
     * Moves this skin's registrations on selected, text and graphic from the old control to the
     * new one, using 0 as the offset on a null side. The DEP$ numbers passed here are how update$
     * later knows which derived value to invalidate.
     */
    private void onReplaceRadioButton(RadioButton old, RadioButton nu) {
        FXBase.switchDependence$(this, old, (old == null) ? 0 : old.getVOFF$selected(), nu, (nu == null) ? 0 : nu.getVOFF$selected(), DEP$radioButton$_$selected);
        FXBase.switchDependence$(this, old, (old == null) ? 0 : old.getVOFF$text(), nu, (nu == null) ? 0 : nu.getVOFF$text(), DEP$radioButton$_$text);
        FXBase.switchDependence$(this, old, (old == null) ? 0 : old.getVOFF$graphic(), nu, (nu == null) ? 0 : nu.getVOFF$graphic(), DEP$radioButton$_$graphic);
    }

    /**
     * Plain field read with no lazy step. The value is only ever set by applyDefaults$.
     */
    private String getSelected() {
        return SELECTED;
    }

    /**
     * Only the derived url reads SELECTED or NOTSELECTED, so invalidating either path invalidates
     * url and nothing else.
     */
    private void invalidateSelected(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = selectedFlags & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            selectedFlags = (short) (selectedFlags & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SELECTED, flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$url$ol$0(flagsToBeChecked);
        }
    }

    private String getNotSelected() {
        return NOTSELECTED;
    }

    /**
     * Same shape as invalidateSelected; the not-selected path also feeds only the derived url.
     */
    private void invalidateNotSelected(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = notSelectedFlags & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            notSelectedFlags = (short) (notSelectedFlags & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$NOTSELECTED, flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$url$ol$0(flagsToBeChecked);
        }
    }

    private HBox getHbox() {
        return this.hbox;
    }

    /**
     * Setter sequence shared with set$showLabels and the label setter. A change is a different
     * reference, or any write while 0x10 was still clear. It sets 0x18, runs invalidate(97),
     * stores the value, runs invalidate(94), then switches the height and width registrations. The
     * low bits are forced to 1 whether or not anything changed.
     */
    private HBox setHbox(HBox nu) {
        HBox $old$ = this.hbox;
        int flags$ = hboxFlags;
        hboxFlags |= 0x18;
        if (($old$ != nu) || ((flags$ & 0x10) == 0)) {

            invalidateHbox(97);
            this.hbox = nu;
            invalidateHbox(94);
            onReplaceHbox($old$, nu);
        }
        hboxFlags = (short) (hboxFlags & ~0x7 | 1);
        return this.hbox;
    }

    /**
     * Replacing the hbox affects both derived height and derived width, so both are invalidated.
     */
    private void invalidateHbox(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = hboxFlags & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            hboxFlags = (short) (hboxFlags & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$hbox, flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$height$ol$3(flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$width$ol$4(flagsToBeChecked);
        }
    }

    /**
     * Moves the height and width registrations from the old hbox to the new one. Their DEP$
     * numbers reach update$ as cases -3 and -2.
     */
    private void onReplaceHbox(HBox old, HBox nu) {
        FXBase.switchDependence$(this, old, (old == null) ? 0 : old.getVOFF$height(), nu, (nu == null) ? 0 : nu.getVOFF$height(), DEP$hbox$_$height);
        FXBase.switchDependence$(this, old, (old == null) ? 0 : old.getVOFF$width(), nu, (nu == null) ? 0 : nu.getVOFF$width(), DEP$hbox$_$width);
    }

    public boolean get$showLabels() {
        return this.$showLabels;
    }

    /**
     * If 0x200 is set in the flag word, the write is first handed to restrictSet$. The initial
     * word of 1 does not have that bit.
     */
    public boolean set$showLabels(boolean nu) {
        if ((VFLG$showLabels & 0x200) != 0) {
            restrictSet$(VFLG$showLabels);
        }
        boolean $old$ = this.$showLabels;
        int flags$ = VFLG$showLabels;
        VFLG$showLabels |= 0x18;
        if (($old$ != nu) || ((flags$ & 0x10) == 0)) {

            // The first phase (dependents receive 65) runs before the field changes and the second
            // (dependents receive 92) after it. Both finish before onReplace$showLabels runs.
            invalidate$showLabels(97);
            this.$showLabels = nu;
            invalidate$showLabels(94);
            onReplace$showLabels($old$, nu);
        }
        VFLG$showLabels = (short) (VFLG$showLabels & ~0x7 | 1);
        return this.$showLabels;
    }

    /**
     * Only the derived text reads showLabels, so it is the only value invalidated here.
     */
    public void invalidate$showLabels(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$showLabels & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            VFLG$showLabels = (short) (VFLG$showLabels & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$showLabels, flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$text$ol$1(flagsToBeChecked);
        }
    }

    /**
     * Takes no action on a change; the derived text already reacts through the invalidation above.
     */
    public void onReplace$showLabels(boolean $old$, boolean nu) {

    }

    public Label get$SelectorWidgetSkin$label() {
        return this.$SelectorWidgetSkin$label;
    }

    /**
     * Assigning the label moves the width registration to the new label through onReplace and
     * invalidates the derived width. The rectangle bound to that width then picks up the change.
     */
    public Label set$SelectorWidgetSkin$label(Label nu) {
        Label $old$ = this.$SelectorWidgetSkin$label;
        int flags$ = VFLG$SelectorWidgetSkin$label;
        VFLG$SelectorWidgetSkin$label |= 0x18;
        if (($old$ != nu) || ((flags$ & 0x10) == 0)) {

            invalidate$SelectorWidgetSkin$label(97);
            this.$SelectorWidgetSkin$label = nu;
            invalidate$SelectorWidgetSkin$label(94);
            onReplace$SelectorWidgetSkin$label($old$, nu);
        }
        VFLG$SelectorWidgetSkin$label = (short) (VFLG$SelectorWidgetSkin$label & ~0x7 | 1);
        return this.$SelectorWidgetSkin$label;
    }

    /**
     * Only the derived width reads the label, so only the width is invalidated.
     */
    public void invalidate$SelectorWidgetSkin$label(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$SelectorWidgetSkin$label & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            VFLG$SelectorWidgetSkin$label = (short) (VFLG$SelectorWidgetSkin$label & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SelectorWidgetSkin$label, flagsToBeChecked);
            invalidate$SelectorWidgetSkin$$width$ol$4(flagsToBeChecked);
        }
    }

    /**
     * Registers on the new label's width under DEP$label$_$width, which update$ handles as case
     * -1, and drops the registration on the old label.
     */
    public void onReplace$SelectorWidgetSkin$label(Label old, Label nu) {
        FXBase.switchDependence$(this, old, (old == null) ? 0 : old.getVOFF$width(), nu, (nu == null) ? 0 : nu.getVOFF$width(), DEP$label$_$width);
    }

    /**
     * Same lazy read as getRadioButton. Starting from 781 (0x30D), the first read evaluates and
     * caches, leaving 0x319, whose 0x4 bit is clear. Later reads then return the field until an
     * invalidation writes low bits 5 back.
     */
    public String get$SelectorWidgetSkin$$url$ol$0() {
        if ((VFLG$SelectorWidgetSkin$$url$ol$0 & 0x18) == 0) {
            VFLG$SelectorWidgetSkin$$url$ol$0 |= 0x400;
        } else if ((VFLG$SelectorWidgetSkin$$url$ol$0 & 260) == 260) {
            int flags$ = VFLG$SelectorWidgetSkin$$url$ol$0;
            VFLG$SelectorWidgetSkin$$url$ol$0 = (short) (VFLG$SelectorWidgetSkin$$url$ol$0 & ~0x18 | 0);
            // A null control counts as not selected, so NOTSELECTED is used.
            String expr$ = (getRadioButton() != null && getRadioButton().get$selected()) ? getSelected() : getNotSelected();
            VFLG$SelectorWidgetSkin$$url$ol$0 |= 0x200;
            if ((VFLG$SelectorWidgetSkin$$url$ol$0 & 5) == 4) {
                VFLG$SelectorWidgetSkin$$url$ol$0 = (short) flags$;
                return expr$;
            }
            VFLG$SelectorWidgetSkin$$url$ol$0 = (short) (VFLG$SelectorWidgetSkin$$url$ol$0 & ~0x7 | 0x19);
            this.$SelectorWidgetSkin$$url$ol$0 = expr$;
        }
        return this.$SelectorWidgetSkin$$url$ol$0;
    }

    /**
     * The 92 phase is ignored while any of its three sources still has (flags & 5) == 4. The url
     * is therefore marked for the second phase only after radioButton, SELECTED and NOTSELECTED
     * have all left that state.
     */
    public void invalidate$SelectorWidgetSkin$$url$ol$0(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$SelectorWidgetSkin$$url$ol$0 & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            if ((flagsToBeChecked & 0x8) == 0x8 && ((radioButtonFlags & 5) == 4 || (selectedFlags & 5) == 4 || (notSelectedFlags & 5) == 4)) {
                return;
            }
            VFLG$SelectorWidgetSkin$$url$ol$0 = (short) (VFLG$SelectorWidgetSkin$$url$ol$0 & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SelectorWidgetSkin$$url$ol$0, flagsToBeChecked);
        }
    }

    /**
     * Three outcomes: showLabels false gives null, true with no control gives an empty string, and
     * otherwise the control's own text.
     */
    public String get$SelectorWidgetSkin$$text$ol$1() {
        if ((VFLG$SelectorWidgetSkin$$text$ol$1 & 0x18) == 0) {
            VFLG$SelectorWidgetSkin$$text$ol$1 |= 0x400;
        } else if ((VFLG$SelectorWidgetSkin$$text$ol$1 & 260) == 260) {
            int flags$ = VFLG$SelectorWidgetSkin$$text$ol$1;
            VFLG$SelectorWidgetSkin$$text$ol$1 = (short) (VFLG$SelectorWidgetSkin$$text$ol$1 & ~0x18 | 0);
            String expr$ = (get$showLabels()) ? (getRadioButton() != null) ? getRadioButton().get$text() : "" : null;
            VFLG$SelectorWidgetSkin$$text$ol$1 |= 0x200;
            if ((VFLG$SelectorWidgetSkin$$text$ol$1 & 5) == 4) {
                VFLG$SelectorWidgetSkin$$text$ol$1 = (short) flags$;
                return expr$;
            }
            VFLG$SelectorWidgetSkin$$text$ol$1 = (short) (VFLG$SelectorWidgetSkin$$text$ol$1 & ~0x7 | 0x19);
            this.$SelectorWidgetSkin$$text$ol$1 = expr$;
        }
        return this.$SelectorWidgetSkin$$text$ol$1;
    }

    /**
     * The 92 phase waits on both showLabels and radioButton, the two inputs of the text
     * expression.
     */
    public void invalidate$SelectorWidgetSkin$$text$ol$1(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$SelectorWidgetSkin$$text$ol$1 & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            if ((flagsToBeChecked & 0x8) == 0x8 && ((VFLG$showLabels & 5) == 4 || (radioButtonFlags & 5) == 4)) {
                return;
            }
            VFLG$SelectorWidgetSkin$$text$ol$1 = (short) (VFLG$SelectorWidgetSkin$$text$ol$1 & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SelectorWidgetSkin$$text$ol$1, flagsToBeChecked);
        }
    }

    /**
     * Uses the same read and cache steps as the url; the value is the control's graphic, or null
     * when there is no control.
     */
    public Node get$SelectorWidgetSkin$$graphic$ol$2() {
        if ((VFLG$SelectorWidgetSkin$$graphic$ol$2 & 0x18) == 0) {
            VFLG$SelectorWidgetSkin$$graphic$ol$2 |= 0x400;
        } else if ((VFLG$SelectorWidgetSkin$$graphic$ol$2 & 260) == 260) {
            int flags$ = VFLG$SelectorWidgetSkin$$graphic$ol$2;
            VFLG$SelectorWidgetSkin$$graphic$ol$2 = (short) (VFLG$SelectorWidgetSkin$$graphic$ol$2 & ~0x18 | 0);
            Node expr$ = (getRadioButton() != null) ? getRadioButton().get$graphic() : null;
            VFLG$SelectorWidgetSkin$$graphic$ol$2 |= 0x200;
            if ((VFLG$SelectorWidgetSkin$$graphic$ol$2 & 5) == 4) {
                VFLG$SelectorWidgetSkin$$graphic$ol$2 = (short) flags$;
                return expr$;
            }
            VFLG$SelectorWidgetSkin$$graphic$ol$2 = (short) (VFLG$SelectorWidgetSkin$$graphic$ol$2 & ~0x7 | 0x19);
            this.$SelectorWidgetSkin$$graphic$ol$2 = expr$;
        }
        return this.$SelectorWidgetSkin$$graphic$ol$2;
    }

    /**
     * The graphic depends only on the radio button, so only radioButtonFlags is checked before the
     * second phase.
     */
    public void invalidate$SelectorWidgetSkin$$graphic$ol$2(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$SelectorWidgetSkin$$graphic$ol$2 & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            if ((flagsToBeChecked & 0x8) == 0x8 && (radioButtonFlags & 5) == 4) {
                return;
            }
            VFLG$SelectorWidgetSkin$$graphic$ol$2 = (short) (VFLG$SelectorWidgetSkin$$graphic$ol$2 & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SelectorWidgetSkin$$graphic$ol$2, flagsToBeChecked);
        }
    }

    /**
     * The hbox height, or 0 before setHbox has run.
     */
    public float get$SelectorWidgetSkin$$height$ol$3() {
        if ((VFLG$SelectorWidgetSkin$$height$ol$3 & 0x18) == 0) {
            VFLG$SelectorWidgetSkin$$height$ol$3 |= 0x400;
        } else if ((VFLG$SelectorWidgetSkin$$height$ol$3 & 260) == 260) {
            int flags$ = VFLG$SelectorWidgetSkin$$height$ol$3;
            VFLG$SelectorWidgetSkin$$height$ol$3 = (short) (VFLG$SelectorWidgetSkin$$height$ol$3 & ~0x18 | 0);
            float expr$ = (getHbox() != null) ? getHbox().get$height() : 0.0f;
            VFLG$SelectorWidgetSkin$$height$ol$3 |= 0x200;
            if ((VFLG$SelectorWidgetSkin$$height$ol$3 & 5) == 4) {
                VFLG$SelectorWidgetSkin$$height$ol$3 = (short) flags$;
                return expr$;
            }
            VFLG$SelectorWidgetSkin$$height$ol$3 = (short) (VFLG$SelectorWidgetSkin$$height$ol$3 & ~0x7 | 0x19);
            this.$SelectorWidgetSkin$$height$ol$3 = expr$;
        }
        return this.$SelectorWidgetSkin$$height$ol$3;
    }

    /**
     * The height depends only on the hbox, so only hboxFlags holds back the second phase.
     */
    public void invalidate$SelectorWidgetSkin$$height$ol$3(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$SelectorWidgetSkin$$height$ol$3 & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            if ((flagsToBeChecked & 0x8) == 0x8 && (hboxFlags & 5) == 4) {
                return;
            }
            VFLG$SelectorWidgetSkin$$height$ol$3 = (short) (VFLG$SelectorWidgetSkin$$height$ol$3 & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SelectorWidgetSkin$$height$ol$3, flagsToBeChecked);
        }
    }

    /**
     * Adds the hbox width and the label width, each 0 when absent. For example, an hbox 40 wide
     * and a label 25 wide give 65 for the click rectangle.
     */
    public float get$SelectorWidgetSkin$$width$ol$4() {
        if ((VFLG$SelectorWidgetSkin$$width$ol$4 & 0x18) == 0) {
            VFLG$SelectorWidgetSkin$$width$ol$4 |= 0x400;
        } else if ((VFLG$SelectorWidgetSkin$$width$ol$4 & 260) == 260) {
            int flags$ = VFLG$SelectorWidgetSkin$$width$ol$4;
            VFLG$SelectorWidgetSkin$$width$ol$4 = (short) (VFLG$SelectorWidgetSkin$$width$ol$4 & ~0x18 | 0);
            float expr$ = ((getHbox() != null) ? getHbox().get$width() : 0.0f) + ((get$SelectorWidgetSkin$label() != null) ? get$SelectorWidgetSkin$label().get$width() : 0.0f);
            VFLG$SelectorWidgetSkin$$width$ol$4 |= 0x200;
            if ((VFLG$SelectorWidgetSkin$$width$ol$4 & 5) == 4) {
                VFLG$SelectorWidgetSkin$$width$ol$4 = (short) flags$;
                return expr$;
            }
            VFLG$SelectorWidgetSkin$$width$ol$4 = (short) (VFLG$SelectorWidgetSkin$$width$ol$4 & ~0x7 | 0x19);
            this.$SelectorWidgetSkin$$width$ol$4 = expr$;
        }
        return this.$SelectorWidgetSkin$$width$ol$4;
    }

    /**
     * The width waits on both of its sources, the hbox and the label, before accepting the 92
     * phase.
     */
    public void invalidate$SelectorWidgetSkin$$width$ol$4(int flagsToBeChecked) {
        int valueFlagsForBind = 7, valueFlagsStatus = VFLG$SelectorWidgetSkin$$width$ol$4 & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
        boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
        if (needToCallOnReplace) {
            if ((flagsToBeChecked & 0x8) == 0x8 && ((hboxFlags & 5) == 4 || (VFLG$SelectorWidgetSkin$label & 5) == 4)) {
                return;
            }
            VFLG$SelectorWidgetSkin$$width$ol$4 = (short) (VFLG$SelectorWidgetSkin$$width$ol$4 & ~0x7 | flagsToBeChecked >> 4);
            flagsToBeChecked = flagsToBeChecked & ~0x22;
            notifyDependents$(VOFF$SelectorWidgetSkin$$width$ol$4, flagsToBeChecked);
        }
    }

    /**
     * Applies a default only when varTestBits$ finds 0x8 alone within 0x38 for the slot. Only
     * radioButton and the two image paths have defaults here; every other offset is passed to
     * Skin.
     */
    public void applyDefaults$(int varNum$) {
        if (varTestBits$(varNum$, 0x38, 0x8)) {
            switch (varNum$ - VCNT$) {

                default:
                    super.applyDefaults$(varNum$);
                    break;
                case -11:
                    // The radio button has no stored default, so both invalidation phases run. If
                    // an earlier read was recorded as 0x400, or 0x40 is set, the value is computed
                    // now.
                    invalidateRadioButton(65);
                    invalidateRadioButton(92);
                    if ((radioButtonFlags & 0x440) != 0) {
                        getRadioButton();
                    }
                    break;
                case -10:
                    String $new_selected;

                    // The path is FxUtils' root followed by the image path. For example, a root of
                    // "res/" gives "res/images/options/radio_button_enabled.fxz".
                    $new_selected = String.format("%simages/options/radio_button_enabled.fxz", FxUtils.get$__ROOT__());

                    // Follows the setter sequence, but compares with Checks.equals instead of
                    // identity and has no onReplace step. The low bits end at 1.
                    selectedFlags |= 0x200;
                    String $old_SELECTED = SELECTED;
                    int $flags_SELECTED = selectedFlags;
                    selectedFlags |= 0x18;
                    if (!Checks.equals($old_SELECTED, $new_selected) || (($flags_SELECTED & 0x10) == 0)) {
                        invalidateSelected(97);
                        this.SELECTED = $new_selected;
                        invalidateSelected(94);
                    }
                    selectedFlags = (short) (selectedFlags & ~0x7 | 1);
                    break;

                case -9:
                    String $new_notSelected;
                    // The same steps for the unselected image; only the file name differs.
                    $new_notSelected = String.format("%simages/options/radio_button_disabled.fxz", FxUtils.get$__ROOT__());
                    notSelectedFlags |= 0x200;
                    String $old_NOTSELECTED = NOTSELECTED;
                    int $flags_NOTSELECTED = notSelectedFlags;
                    notSelectedFlags |= 0x18;
                    if (!Checks.equals($old_NOTSELECTED, $new_notSelected) || (($flags_NOTSELECTED & 0x10) == 0)) {
                        invalidateNotSelected(97);
                        this.NOTSELECTED = $new_notSelected;
                        invalidateNotSelected(94);
                    }
                    notSelectedFlags = (short) (notSelectedFlags & ~0x7 | 1);
                    break;
            }

        }

    }

    /**
     * Function ids are offsets from FCNT$. Id FCNT$ + 0 is the click handler given to the
     * rectangle in userInit$, and any other id goes to Skin.
     */
    public Object invoke$(int id$, Object arg0, Object arg1, Object[] args) {
        switch (id$ - FCNT$) {
            default:
                return super.invoke$(id$, arg0, arg1, args);

            case 0:
                // Click on the overlay area selects the radio button
                MouseEvent me$ = (MouseEvent) arg0;

                {
                    // Only ever selects: a click on an already selected button changes nothing,
                    // and with no control the click is ignored. The handler always returns null.
                    if (getRadioButton() != null) {
                        getRadioButton().set$selected(true);
                    }
                    return null;
                }

        }

    }

    /**
     * Called when a registered source changes. The case is depNum$ minus DCNT$: -6 to -4 are the
     * control's selected, text and graphic, -3 and -2 the hbox height and width, and -1 the label
     * width. It returns false when the notifier is no longer the current object, such as an hbox
     * that has been replaced.
     */
    public boolean update$(FXObject dep$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (depNum$ - DCNT$) {
            default:
                return super.update$(dep$, depNum$, startPos$, endPos$, newLength$, phase$);

            case -1:
                if (dep$ == this.$SelectorWidgetSkin$label) {
                    invalidate$SelectorWidgetSkin$$width$ol$4(phase$);
                    return true;
                }
                return false;
            case -2:
                if (dep$ == this.hbox) {
                    invalidate$SelectorWidgetSkin$$width$ol$4(phase$);
                    return true;
                }
                return false;
            case -3:
                if (dep$ == this.hbox) {
                    invalidate$SelectorWidgetSkin$$height$ol$3(phase$);
                    return true;
                }
                return false;
            case -4:
                if (dep$ == this.radioButton) {
                    invalidate$SelectorWidgetSkin$$graphic$ol$2(phase$);
                    return true;
                }
                return false;
            case -5:
                if (dep$ == this.radioButton) {
                    invalidate$SelectorWidgetSkin$$text$ol$1(phase$);
                    return true;
                }
                return false;
            case -6:
                if (dep$ == this.radioButton) {
                    invalidate$SelectorWidgetSkin$$url$ol$0(phase$);
                    return true;
                }
                return false;
        }

    }

    /**
     * Reads by slot offset through the same getters used internally, so derived values recompute
     * on demand. Booleans and floats come back boxed.
     */
    public Object get$(int varNum$) {
        switch (varNum$ - VCNT$) {
            default:
                return super.get$(varNum$);

            case -11:
                return getRadioButton();

            case -10:
                return getSelected();

            case -9:
                return getNotSelected();

            case -8:
                return getHbox();

            case -7:
                return get$showLabels();

            case -6:
                return get$SelectorWidgetSkin$label();

            case -5:
                return get$SelectorWidgetSkin$$url$ol$0();

            case -4:
                return get$SelectorWidgetSkin$$text$ol$1();

            case -3:
                return get$SelectorWidgetSkin$$graphic$ol$2();

            case -2:
                return get$SelectorWidgetSkin$$height$ol$3();

            case -1:
                return get$SelectorWidgetSkin$$width$ol$4();

        }

    }

    /**
     * radioButton and the two image paths have no case here and go to Skin's set$. The derived
     * slots -5 to -1 are written straight into their fields, without flag changes or notification,
     * unlike the setters behind -8 to -6.
     */
    public void set$(int varNum$, Object newObj$) {
        switch (varNum$ - VCNT$) {
            default:
                super.set$(varNum$, newObj$);
                break;

            case -8:
                setHbox(((HBox) (Object) newObj$));
                break;
            case -7:
                set$showLabels(Util.objectToBoolean(newObj$));
                break;
            case -6:
                set$SelectorWidgetSkin$label(((Label) (Object) newObj$));
                break;
            case -5:
                this.$SelectorWidgetSkin$$url$ol$0 = ((String) newObj$);
                break;
            case -4:
                this.$SelectorWidgetSkin$$text$ol$1 = ((String) newObj$);
                break;
            case -3:
                this.$SelectorWidgetSkin$$graphic$ol$2 = ((Node) newObj$);
                break;
            case -2:
                this.$SelectorWidgetSkin$$height$ol$3 = Util.objectToFloat(newObj$);
                break;
            case -1:
                this.$SelectorWidgetSkin$$width$ol$4 = Util.objectToFloat(newObj$);
                break;
        }

    }

    /**
     * Routes a runtime invalidation to the per-variable method. The start, end and length
     * arguments are used only by Skin's own variables.
     */
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (varNum$ - VCNT$) {
            default:
                super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                break;

            case -11:
                invalidateRadioButton(phase$);
                break;
            case -10:
                invalidateSelected(phase$);
                break;
            case -9:
                invalidateNotSelected(phase$);
                break;
            case -8:
                invalidateHbox(phase$);
                break;
            case -7:
                invalidate$showLabels(phase$);
                break;
            case -6:
                invalidate$SelectorWidgetSkin$label(phase$);
                break;
            case -5:
                invalidate$SelectorWidgetSkin$$url$ol$0(phase$);
                break;
            case -4:
                invalidate$SelectorWidgetSkin$$text$ol$1(phase$);
                break;
            case -3:
                invalidate$SelectorWidgetSkin$$graphic$ol$2(phase$);
                break;
            case -2:
                invalidate$SelectorWidgetSkin$$height$ol$3(phase$);
                break;
            case -1:
                invalidate$SelectorWidgetSkin$$width$ol$4(phase$);
                break;
        }

    }

    /**
     * Clears oldBits$, sets newBits$ in the chosen word and returns the result. With oldBits$ -1
     * the word is replaced, so (-1, 8) leaves exactly 8, while (0, 8) only adds 0x8.
     */
    public int varChangeBits$(int varNum$, int oldBits$, int newBits$) {
        switch (varNum$ - VCNT$) {
            default:
                return super.varChangeBits$(varNum$, oldBits$, newBits$);

            case -11:
                return radioButtonFlags = (short) (radioButtonFlags & ~oldBits$ | newBits$);
            case -10:
                return selectedFlags = (short) (selectedFlags & ~oldBits$ | newBits$);
            case -9:
                return notSelectedFlags = (short) (notSelectedFlags & ~oldBits$ | newBits$);
            case -8:
                return hboxFlags = (short) (hboxFlags & ~oldBits$ | newBits$);
            case -7:
                return VFLG$showLabels = (short) (VFLG$showLabels & ~oldBits$ | newBits$);
            case -6:
                return VFLG$SelectorWidgetSkin$label = (short) (VFLG$SelectorWidgetSkin$label & ~oldBits$ | newBits$);
            case -5:
                return VFLG$SelectorWidgetSkin$$url$ol$0 = (short) (VFLG$SelectorWidgetSkin$$url$ol$0 & ~oldBits$ | newBits$);
            case -4:
                return VFLG$SelectorWidgetSkin$$text$ol$1 = (short) (VFLG$SelectorWidgetSkin$$text$ol$1 & ~oldBits$ | newBits$);
            case -3:
                return VFLG$SelectorWidgetSkin$$graphic$ol$2 = (short) (VFLG$SelectorWidgetSkin$$graphic$ol$2 & ~oldBits$ | newBits$);
            case -2:
                return VFLG$SelectorWidgetSkin$$height$ol$3 = (short) (VFLG$SelectorWidgetSkin$$height$ol$3 & ~oldBits$ | newBits$);
            case -1:
                return VFLG$SelectorWidgetSkin$$width$ol$4 = (short) (VFLG$SelectorWidgetSkin$$width$ol$4 & ~oldBits$ | newBits$);
        }

    }

    /**
     * The no-argument form builds the object and then calls initialize$(true). The nodes made in
     * userInit$ use the boolean constructor instead and are set up by hand with initVars$,
     * per-slot calls and complete$.
     */
    public SelectorWidgetSkin() {
        this(false);
        initialize$(true);
    }

    /**
     * Forces the lazy static counters, so the VOFF$, DEP$ and FCNT$ values exist before any
     * dispatch method subtracts VCNT$, DCNT$ or FCNT$.
     */
    public SelectorWidgetSkin(boolean ignore) {
        super(ignore);
        VCNT$();
        DCNT$();
        FCNT$();
    }

    // Builds the radio image and label in an hbox, covered by a transparent click area
    public void userInit$() {
        super.userInit$();
        {

            // Leaves 0x8 as the only bit within 0x38 of the label slot, which is the pattern
            // applyDefaults$ tests for.
            VFLG$SelectorWidgetSkin$label = (short) (VFLG$SelectorWidgetSkin$label & ~0x38 | 0x8);
            applyDefaults$(VOFF$SelectorWidgetSkin$label);

            // Created with the boolean constructor, so its slots are given values below, before
            // complete$.
            HBox hboxObj = new HBox(true);
            hboxObj.initVars$();
            // Content holds the image node and then the label, which fixes their left-to-right
            // order in the row.
            ObjectArraySequence<Node> hboxContent = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
            // The derived url gets its default before the image node that binds to it is built,
            // but only when its flags show 0x8 alone within 0x18.
            if ((VFLG$SelectorWidgetSkin$$url$ol$0 & 0x18) == 8) {
                applyDefaults$(VOFF$SelectorWidgetSkin$$url$ol$0);
            }

            // Image node whose url is bound to this skin's derived url, so a change in the
            // selected state swaps the image file shown.
            @ScriptPrivate
            final class ImageObjLit extends FXDNode implements FXObject {
                private static int DCNT$ = -1;
                public static int urlValueDep;

                /**
                 * A RuntimeException from the skin's url is passed to ErrorHandler and replaced by
                 * an empty url. Unlike the skin's getters, a cached change here also runs
                 * onReplace$url, on a different value or while 0x10 was clear.
                 */
                public String get$url() {
                    if ((VFLG$url & 0x18) == 0) {
                        VFLG$url |= 0x400;
                    } else if ((VFLG$url & 260) == 260) {
                        int flags$ = VFLG$url;
                        VFLG$url = (short) (VFLG$url & ~0x18 | 0);
                        String expr$;
                        try {
                            expr$ = SelectorWidgetSkin.this.get$SelectorWidgetSkin$$url$ol$0();
                        } catch (RuntimeException bindError) {
                            ErrorHandler.bindException(bindError);
                            expr$ = "";
                        }
                        VFLG$url |= 0x200;
                        if ((VFLG$url & 5) == 4) {
                            VFLG$url = (short) flags$;
                            return expr$;
                        }
                        String $old$ = this.$url;
                        VFLG$url = (short) (VFLG$url & ~0x7 | 0x19);
                        if (!Checks.equals($old$, expr$) || ((flags$ & 0x10) == 0)) {
                            this.$url = expr$;
                            onReplace$url($old$, expr$);
                        }
                    }
                    return $url;
                }

                /**
                 * Every write first goes through restrictSet$ with the url flags, then sets 0x200
                 * before the usual two-phase setter sequence.
                 */
                public String set$url(String nu) {
                    restrictSet$(VFLG$url);
                    VFLG$url |= 0x200;
                    String $old$ = this.$url;
                    int flags$ = VFLG$url;
                    VFLG$url |= 0x18;
                    if (!Checks.equals($old$, nu) || ((flags$ & 0x10) == 0)) {

                        invalidate$url(97);
                        this.$url = nu;
                        invalidate$url(94);
                        onReplace$url($old$, nu);
                    }
                    VFLG$url = (short) (VFLG$url & ~0x7 | 1);
                    return $url;
                }

                /**
                 * The url default is the binding: both phases run, and the value is pulled at once
                 * if a read was recorded (0x400) or 0x40 is set. Other slots use FXDNode's
                 * defaults.
                 */
                public void applyDefaults$(int varNum$) {
                    if (varTestBits$(varNum$, 0x38, 0x8)) {
                        if (FXDNode.VOFF$url == varNum$) {
                            invalidate$url(65);
                            invalidate$url(92);
                            if ((VFLG$url & 0x440) != 0) {
                                get$url();
                            }
                            return;
                        }
                        super.applyDefaults$(varNum$);
                    }

                }

                /**
                 * Registers this node on the skin's url slot under urlValueDep, so skin url
                 * invalidations reach update$ case -1.
                 */
                public void initVars$() {
                    super.initVars$();
                    FXBase.addDependent$(SelectorWidgetSkin.this, SelectorWidgetSkin.VOFF$SelectorWidgetSkin$$url$ol$0, this, urlValueDep);
                }

                /**
                 * Adds one dependency number after FXDNode's. It is computed once and cached in
                 * the static field.
                 */
                public static int DCNT$() {
                    if (DCNT$ == -1) {
                        int count$ = FXDNode.DCNT$();
                        DCNT$ = count$ + 1;
                        urlValueDep = count$ + 0;
                    }
                    return DCNT$;
                }

                /**
                 * Reacts only when the notifier is the enclosing skin, invalidating url with the
                 * received phase.
                 */
                public boolean update$(FXObject dep$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
                    switch (depNum$ - DCNT$) {
                        default:
                            return super.update$(dep$, depNum$, startPos$, endPos$, newLength$, phase$);

                        case -1:
                            if (dep$ == SelectorWidgetSkin.this) {
                                invalidate$url(phase$);
                                return true;
                            }
                            return false;
                    }

                }

                public ImageObjLit() {
                    this(false);
                    initialize$(false);
                }

                /**
                 * Keeps only bit 0x40 of the url flags and sets 0x301, so the url starts from low
                 * bits 1 with 0x100 and 0x200 set.
                 */
                public ImageObjLit(boolean ignore) {
                    super(ignore);

                    DCNT$();
                    VFLG$url = (short) (VFLG$url & 0x40 | 0x301);
                }

            }
            ;

            // The layoutY word is replaced by 8, and then every slot gains 0x8. layoutY is set to
            // 10, and every other slot takes its default, which wires up the url binding, before
            // complete$.
            ImageObjLit imageObj = new ImageObjLit(true);
            imageObj.initVars$();
            imageObj.varChangeBits$(Node.VOFF$layoutY, -1, 8);
            int imageVarCount = imageObj.count$();
            int imageLayoutYOffset = Node.VOFF$layoutY;
            for (int i = 0; i < imageVarCount; i++) {
                imageObj.varChangeBits$(i, 0, 8);
                if (i == imageLayoutYOffset) {
                    imageObj.set$layoutY(10.0F);
                } else {
                    imageObj.applyDefaults$(i);
                }

            }
            imageObj.complete$();

            hboxContent.add(imageObj);
            // The derived text and graphic get their defaults before the label that binds to them
            // is created.
            if ((VFLG$SelectorWidgetSkin$$text$ol$1 & 0x18) == 8) {
                applyDefaults$(VOFF$SelectorWidgetSkin$$text$ol$1);
            }
            if ((VFLG$SelectorWidgetSkin$$graphic$ol$2 & 0x18) == 8) {
                applyDefaults$(VOFF$SelectorWidgetSkin$$graphic$ol$2);
            }

            // Label bound to the skin's derived text and graphic. vpos, font and style are set
            // from fixed values in userInit$.
            @ScriptPrivate
            final class LabelObjLit extends Label implements FXObject {
                private static int DCNT$ = -1;
                public static int graphicValueDep;
                public static int textValueDep;

                static {
                    // Builds the setup map in which the vpos, font and style slots hold 1, 2 and
                    // 3, in that order. The field is assigned only when this class initialises,
                    // which happens when labelObj is constructed, before GETMAP$Label$ObjLit$275
                    // is read.
                    SelectorWidgetSkin.MAP$Label$ObjLit$275 = FXBase.makeInitMap$(VCNT$(), new int[]{VOFF$vpos, VOFF$font, VOFF$style});
                }

                /**
                 * Stores through setMixin$text rather than a field of this class. A failing read
                 * of the skin's text is reported and replaced by an empty string.
                 */
                public String get$text() {
                    if ((VFLG$text & 0x18) == 0) {
                        VFLG$text |= 0x400;
                    } else if ((VFLG$text & 260) == 260) {
                        int flags$ = VFLG$text;
                        VFLG$text = (short) (VFLG$text & ~0x18 | 0);
                        String expr$;
                        try {
                            expr$ = SelectorWidgetSkin.this.get$SelectorWidgetSkin$$text$ol$1();
                        } catch (RuntimeException bindError) {
                            ErrorHandler.bindException(bindError);
                            expr$ = "";
                        }
                        VFLG$text |= 0x200;
                        if ((VFLG$text & 5) == 4) {
                            VFLG$text = (short) flags$;
                            return expr$;
                        }
                        String $old$ = getMixin$text();
                        VFLG$text = (short) (VFLG$text & ~0x7 | 0x19);
                        if (!Checks.equals($old$, expr$) || ((flags$ & 0x10) == 0)) {
                            setMixin$text(expr$);
                            onReplace$text($old$, expr$);
                        }
                    }
                    return getMixin$text();
                }

                public String set$text(String nu) {
                    restrictSet$(VFLG$text);
                    VFLG$text |= 0x200;
                    String $old$ = getMixin$text();
                    int flags$ = VFLG$text;
                    VFLG$text |= 0x18;
                    if (!Checks.equals($old$, nu) || ((flags$ & 0x10) == 0)) {

                        invalidate$text(97);
                        setMixin$text(nu);
                        invalidate$text(94);
                        onReplace$text($old$, nu);
                    }
                    VFLG$text = (short) (VFLG$text & ~0x7 | 1);
                    return getMixin$text();
                }

                /**
                 * Forwards to Label's invalidation only when the subset test passes for the
                 * current text flags.
                 */
                public void invalidate$text(int flagsToBeChecked) {
                    int valueFlagsForBind = 7, valueFlagsStatus = VFLG$text & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
                    boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
                    if (needToCallOnReplace) {
                        super.invalidate$text(flagsToBeChecked);
                        flagsToBeChecked = flagsToBeChecked & ~0x22;
                    }
                }

                /**
                 * Same pattern as get$text for the graphic, with null as the fallback when the
                 * skin's graphic read fails.
                 */
                public Node get$graphic() {
                    if ((VFLG$graphic & 0x18) == 0) {
                        VFLG$graphic |= 0x400;
                    } else if ((VFLG$graphic & 260) == 260) {
                        int flags$ = VFLG$graphic;
                        VFLG$graphic = (short) (VFLG$graphic & ~0x18 | 0);
                        Node expr$;
                        try {
                            expr$ = SelectorWidgetSkin.this.get$SelectorWidgetSkin$$graphic$ol$2();
                        } catch (RuntimeException bindError) {
                            ErrorHandler.bindException(bindError);
                            expr$ = null;
                        }
                        VFLG$graphic |= 0x200;
                        if ((VFLG$graphic & 5) == 4) {
                            VFLG$graphic = (short) flags$;
                            return expr$;
                        }
                        Node $old$ = getMixin$graphic();
                        VFLG$graphic = (short) (VFLG$graphic & ~0x7 | 0x19);
                        if (($old$ != expr$) || ((flags$ & 0x10) == 0)) {
                            setMixin$graphic(expr$);
                            onReplace$graphic($old$, expr$);
                        }
                    }
                    return getMixin$graphic();
                }

                public Node set$graphic(Node nu) {
                    restrictSet$(VFLG$graphic);
                    VFLG$graphic |= 0x200;
                    Node $old$ = getMixin$graphic();
                    int flags$ = VFLG$graphic;
                    VFLG$graphic |= 0x18;
                    if (($old$ != nu) || ((flags$ & 0x10) == 0)) {

                        invalidate$graphic(97);
                        setMixin$graphic(nu);
                        invalidate$graphic(94);
                        onReplace$graphic($old$, nu);
                    }
                    VFLG$graphic = (short) (VFLG$graphic & ~0x7 | 1);
                    return getMixin$graphic();
                }

                /**
                 * Forwards to Label's graphic invalidation only when the subset test passes.
                 */
                public void invalidate$graphic(int flagsToBeChecked) {
                    int valueFlagsForBind = 7, valueFlagsStatus = VFLG$graphic & valueFlagsForBind, flagsToBeChecked_ = flagsToBeChecked;
                    boolean needToCallOnReplace = (valueFlagsStatus & flagsToBeChecked_) == valueFlagsStatus;
                    if (needToCallOnReplace) {
                        super.invalidate$graphic(flagsToBeChecked);
                        flagsToBeChecked = flagsToBeChecked & ~0x22;
                    }
                }

                /**
                 * Only the bound graphic and text get the binding default here; every other slot
                 * takes Label's default.
                 */
                public void applyDefaults$(int varNum$) {
                    if (varTestBits$(varNum$, 0x38, 0x8)) {
                        if (this.getVOFF$graphic() == varNum$) {
                            invalidate$graphic(65);
                            invalidate$graphic(92);
                            if ((VFLG$graphic & 0x440) != 0) {
                                get$graphic();
                            }
                            return;
                        }
                        if (this.getVOFF$text() == varNum$) {
                            invalidate$text(65);
                            invalidate$text(92);
                            if ((VFLG$text & 0x440) != 0) {
                                get$text();
                            }
                            return;
                        }
                        super.applyDefaults$(varNum$);
                    }

                }

                /**
                 * Registers on the skin's text and graphic slots. The two numbers reach update$ as
                 * cases -2 and -1.
                 */
                public void initVars$() {
                    super.initVars$();
                    FXBase.addDependent$(SelectorWidgetSkin.this, SelectorWidgetSkin.VOFF$SelectorWidgetSkin$$text$ol$1, this, textValueDep);
                    FXBase.addDependent$(SelectorWidgetSkin.this, SelectorWidgetSkin.VOFF$SelectorWidgetSkin$$graphic$ol$2, this, graphicValueDep);
                }

                /**
                 * Adds two dependency numbers after Label's: textValueDep first, then
                 * graphicValueDep.
                 */
                public static int DCNT$() {
                    if (DCNT$ == -1) {
                        int count$ = Label.DCNT$();
                        DCNT$ = count$ + 2;
                        textValueDep = count$ + 0;
                        graphicValueDep = count$ + 1;
                    }
                    return DCNT$;
                }

                public boolean update$(FXObject dep$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
                    switch (depNum$ - DCNT$) {
                        default:
                            return super.update$(dep$, depNum$, startPos$, endPos$, newLength$, phase$);

                        case -1:
                            if (dep$ == SelectorWidgetSkin.this) {
                                invalidate$graphic(phase$);
                                return true;
                            }
                            return false;
                        case -2:
                            if (dep$ == SelectorWidgetSkin.this) {
                                invalidate$text(phase$);
                                return true;
                            }
                            return false;
                    }

                }

                public LabelObjLit() {
                    this(false);
                    initialize$(false);
                }

                /**
                 * Both bound slots keep only bit 0x40 and get 0x301, the same starting word the
                 * image node uses for url.
                 */
                public LabelObjLit(boolean ignore) {
                    super(ignore);

                    DCNT$();
                    VFLG$text = (short) (VFLG$text & 0x40 | 0x301);
                    VFLG$graphic = (short) (VFLG$graphic & 0x40 | 0x301);
                }

            }
            ;

            LabelObjLit labelObj = new LabelObjLit(true);
            labelObj.initVars$();
            // A 10-point font set up the same way as the image node: the size word is replaced by
            // 8, all slots gain 0x8, size is set and the rest take defaults.
            Font labelFont = new Font(true);
            labelFont.initVars$();
            labelFont.varChangeBits$(Font.VOFF$size, -1, 8);
            int fontVarCount = labelFont.count$();
            int fontSizeOffset = Font.VOFF$size;
            for (int i = 0; i < fontVarCount; i++) {
                labelFont.varChangeBits$(i, 0, 8);
                if (i == fontSizeOffset) {
                    labelFont.set$size(10.0F);
                } else {
                    labelFont.applyDefaults$(i);
                }

            }
            labelFont.complete$();
            // Replaces the words of the three fixed slots. The map switch then sets vpos to
            // CENTER, the font and black text, and every other slot, the bound text and graphic
            // included, takes its default.
            labelObj.varChangeBits$(labelObj.getVOFF$vpos(), -1, 8);
            labelObj.varChangeBits$(labelObj.getVOFF$font(), -1, 8);
            labelObj.varChangeBits$(Node.VOFF$style, -1, 8);
            int labelVarCount = labelObj.count$();
            short[] labelMap = GETMAP$Label$ObjLit$275();
            for (int i = 0; i < labelVarCount; i++) {
                labelObj.varChangeBits$(i, 0, 8);
                switch (labelMap[i]) {
                    case 1:
                        labelObj.set$vpos(VPos.CENTER);
                        break;
                    case 2:
                        labelObj.set$font(labelFont);
                        break;
                    case 3:
                        labelObj.set$style("-fx-text-fill: black");
                        break;
                    default:
                        labelObj.applyDefaults$(i);
                }

            }
            labelObj.complete$();

            // set$SelectorWidgetSkin$label stores the label in this skin, which moves the width
            // registration to it, and returns it for the row content.
            hboxContent.add(set$SelectorWidgetSkin$label(labelObj));
            hboxObj.varChangeBits$(Node.VOFF$layoutX, -1, 8);
            hboxObj.varChangeBits$(Node.VOFF$layoutY, -1, 8);
            hboxObj.varChangeBits$(HBox.VOFF$vpos, -1, 8);
            hboxObj.varChangeBits$(HBox.VOFF$spacing, -1, 8);
            hboxObj.varChangeBits$(Container.VOFF$content, -1, 136);
            int hboxVarCount = hboxObj.count$();
            // The map is built on first use. Entries 1 to 5 are layoutX, layoutY, vpos, spacing
            // and content, matching the case labels.
            short[] hboxMap = GETMAP$javafx$scene$layout$HBox();
            for (int i = 0; i < hboxVarCount; i++) {
                hboxObj.varChangeBits$(i, 0, 8);
                switch (hboxMap[i]) {
                    case 1:
                        hboxObj.set$layoutX(0.0F);
                        break;
                    case 2:
                        hboxObj.set$layoutY(0.0F);
                        break;
                    case 3:
                        hboxObj.set$vpos(VPos.CENTER);
                        break;
                    case 4:
                        hboxObj.set$spacing(5.0F);
                        break;
                    case 5:
                        Sequences.set(hboxObj, Container.VOFF$content, hboxContent);
                        break;
                    default:
                        hboxObj.applyDefaults$(i);
                }

            }
            hboxObj.complete$();

            // setHbox registers the height and width dependencies. The derived size therefore
            // tracks this hbox before the click rectangle binds to it.
            setHbox(hboxObj);

            // The group holds the hbox and then the click rectangle, so the rectangle is drawn on
            // top and receives the clicks.
            Group groupObj = new Group(true);
            groupObj.initVars$();
            ObjectArraySequence<Node> groupContent = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
            groupContent.add(getHbox());
            // The derived height and width get their defaults before the rectangle that binds to
            // them is built.
            if ((VFLG$SelectorWidgetSkin$$height$ol$3 & 0x18) == 8) {
                applyDefaults$(VOFF$SelectorWidgetSkin$$height$ol$3);
            }
            if ((VFLG$SelectorWidgetSkin$$width$ol$4 & 0x18) == 8) {
                applyDefaults$(VOFF$SelectorWidgetSkin$$width$ol$4);
            }

            // Rectangle sized by the skin's derived height and width, falling back to 0 when
            // either read throws a RuntimeException.
            @ScriptPrivate
            final class RectangleObjLit extends Rectangle implements FXObject {
                private static int DCNT$ = -1;
                public static int heightValueDep;
                public static int widthValueDep;

                static {
                    // Map for the rectangle setup loop: fill holds 1 and onMouseClicked holds 2.
                    // It is assigned when this class initialises, which happens before
                    // GETMAP$Rectangle$ObjLit$276 is read.
                    SelectorWidgetSkin.MAP$Rectangle$ObjLit$276 = FXBase.makeInitMap$(VCNT$(), new int[]{VOFF$fill, VOFF$onMouseClicked});
                }

                public float get$height() {
                    if ((VFLG$height & 0x18) == 0) {
                        VFLG$height |= 0x400;
                    } else if ((VFLG$height & 260) == 260) {
                        int flags$ = VFLG$height;
                        VFLG$height = (short) (VFLG$height & ~0x18 | 0);
                        float expr$;
                        try {
                            expr$ = SelectorWidgetSkin.this.get$SelectorWidgetSkin$$height$ol$3();
                        } catch (RuntimeException bindError) {
                            ErrorHandler.bindException(bindError);
                            expr$ = 0.0F;
                        }
                        VFLG$height |= 0x200;
                        if ((VFLG$height & 5) == 4) {
                            VFLG$height = (short) flags$;
                            return expr$;
                        }
                        float $old$ = this.$height;
                        VFLG$height = (short) (VFLG$height & ~0x7 | 0x19);
                        if (($old$ != expr$) || ((flags$ & 0x10) == 0)) {
                            this.$height = expr$;
                            onReplace$height($old$, expr$);
                        }
                    }
                    return $height;
                }

                public float set$height(float nu) {
                    restrictSet$(VFLG$height);
                    VFLG$height |= 0x200;
                    float $old$ = this.$height;
                    int flags$ = VFLG$height;
                    VFLG$height |= 0x18;
                    if (($old$ != nu) || ((flags$ & 0x10) == 0)) {

                        invalidate$height(97);
                        this.$height = nu;
                        invalidate$height(94);
                        onReplace$height($old$, nu);
                    }
                    VFLG$height = (short) (VFLG$height & ~0x7 | 1);
                    return $height;
                }

                public float get$width() {
                    if ((VFLG$width & 0x18) == 0) {
                        VFLG$width |= 0x400;
                    } else if ((VFLG$width & 260) == 260) {
                        int flags$ = VFLG$width;
                        VFLG$width = (short) (VFLG$width & ~0x18 | 0);
                        float expr$;
                        try {
                            expr$ = SelectorWidgetSkin.this.get$SelectorWidgetSkin$$width$ol$4();
                        } catch (RuntimeException bindError) {
                            ErrorHandler.bindException(bindError);
                            expr$ = 0.0F;
                        }
                        VFLG$width |= 0x200;
                        if ((VFLG$width & 5) == 4) {
                            VFLG$width = (short) flags$;
                            return expr$;
                        }
                        float $old$ = this.$width;
                        VFLG$width = (short) (VFLG$width & ~0x7 | 0x19);
                        if (($old$ != expr$) || ((flags$ & 0x10) == 0)) {
                            this.$width = expr$;
                            onReplace$width($old$, expr$);
                        }
                    }
                    return $width;
                }

                public float set$width(float nu) {
                    restrictSet$(VFLG$width);
                    VFLG$width |= 0x200;
                    float $old$ = this.$width;
                    int flags$ = VFLG$width;
                    VFLG$width |= 0x18;
                    if (($old$ != nu) || ((flags$ & 0x10) == 0)) {

                        invalidate$width(97);
                        this.$width = nu;
                        invalidate$width(94);
                        onReplace$width($old$, nu);
                    }
                    VFLG$width = (short) (VFLG$width & ~0x7 | 1);
                    return $width;
                }

                /**
                 * The width and height defaults apply their bindings; every other slot takes
                 * Rectangle's default.
                 */
                public void applyDefaults$(int varNum$) {
                    if (varTestBits$(varNum$, 0x38, 0x8)) {
                        if (Rectangle.VOFF$width == varNum$) {
                            invalidate$width(65);
                            invalidate$width(92);
                            if ((VFLG$width & 0x440) != 0) {
                                get$width();
                            }
                            return;
                        }
                        if (Rectangle.VOFF$height == varNum$) {
                            invalidate$height(65);
                            invalidate$height(92);
                            if ((VFLG$height & 0x440) != 0) {
                                get$height();
                            }
                            return;
                        }
                        super.applyDefaults$(varNum$);
                    }

                }

                /**
                 * Registers on the skin's height and width slots, which update$ receives as cases
                 * -2 and -1.
                 */
                public void initVars$() {
                    super.initVars$();
                    FXBase.addDependent$(SelectorWidgetSkin.this, SelectorWidgetSkin.VOFF$SelectorWidgetSkin$$height$ol$3, this, heightValueDep);
                    FXBase.addDependent$(SelectorWidgetSkin.this, SelectorWidgetSkin.VOFF$SelectorWidgetSkin$$width$ol$4, this, widthValueDep);
                }

                /**
                 * Adds two dependency numbers after Rectangle's: heightValueDep first, then
                 * widthValueDep.
                 */
                public static int DCNT$() {
                    if (DCNT$ == -1) {
                        int count$ = Rectangle.DCNT$();
                        DCNT$ = count$ + 2;
                        heightValueDep = count$ + 0;
                        widthValueDep = count$ + 1;
                    }
                    return DCNT$;
                }

                public boolean update$(FXObject dep$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
                    switch (depNum$ - DCNT$) {
                        default:
                            return super.update$(dep$, depNum$, startPos$, endPos$, newLength$, phase$);

                        case -1:
                            if (dep$ == SelectorWidgetSkin.this) {
                                invalidate$width(phase$);
                                return true;
                            }
                            return false;
                        case -2:
                            if (dep$ == SelectorWidgetSkin.this) {
                                invalidate$height(phase$);
                                return true;
                            }
                            return false;
                    }

                }

                public RectangleObjLit() {
                    this(false);
                    initialize$(false);
                }

                public RectangleObjLit(boolean ignore) {
                    super(ignore);

                    DCNT$();
                    VFLG$height = (short) (VFLG$height & 0x40 | 0x301);
                    VFLG$width = (short) (VFLG$width & 0x40 | 0x301);
                }

            }
            ;

            // Click area with a transparent fill and a Function1 whose id FCNT$ + 0 sends clicks
            // to invoke$ case 0 of this skin.
            RectangleObjLit clickArea = new RectangleObjLit(true);
            clickArea.initVars$();
            clickArea.varChangeBits$(Shape.VOFF$fill, -1, 8);
            clickArea.varChangeBits$(Node.VOFF$onMouseClicked, -1, 8);
            int clickAreaVarCount = clickArea.count$();
            short[] clickAreaMap = GETMAP$Rectangle$ObjLit$276();
            for (int i = 0; i < clickAreaVarCount; i++) {
                clickArea.varChangeBits$(i, 0, 8);
                switch (clickAreaMap[i]) {
                    case 1:
                        clickArea.set$fill(Color.get$TRANSPARENT());
                        break;
                    case 2:
                        clickArea.set$onMouseClicked(new Function1(this, FCNT$ + 0));
                        break;
                    default:
                        clickArea.applyDefaults$(i);
                }

            }
            clickArea.complete$();

            groupContent.add(clickArea);
            // The content word is replaced by 136 (0x88) before the loop, and the loop sets the
            // content to the hbox and the rectangle.
            groupObj.varChangeBits$(Group.VOFF$content, -1, 136);
            int groupVarCount = groupObj.count$();
            int groupContentOffset = Group.VOFF$content;
            for (int i = 0; i < groupVarCount; i++) {
                groupObj.varChangeBits$(i, 0, 8);
                if (i == groupContentOffset) {
                    Sequences.set(groupObj, Group.VOFF$content, groupContent);
                } else {
                    groupObj.applyDefaults$(i);
                }

            }
            groupObj.complete$();

            // The group becomes the skin's node, which contains and intersects then test against.
            this.set$node(groupObj);
        }

    }

    @Public
    public boolean contains(float x, float y) {
        // Delegates the hit test to the node, answering false before userInit$ has assigned one.
        if (get$node() != null) {
            return get$node().contains(x, y);
        }
        return false;
    }

    @Public
    public boolean intersects(float x, float y, float width, float height) {
        // Same delegation as contains, for a rectangle test.
        if (get$node() != null) {
            return get$node().intersects(x, y, width, height);
        }
        return false;
    }

    @Public
    public float getPrefHeight(float width) {
        // Preferred sizes come from the hbox alone, not from the hbox-plus-label sum used for the
        // click rectangle. The result is 0 when there is no hbox.
        if (getHbox() != null) {
            return getHbox().getPrefHeight(width);
        }
        return 0.0F;
    }

    @Public
    public float getPrefWidth(float height) {
        if (getHbox() != null) {
            return getHbox().getPrefWidth(height);
        }
        return 0.0F;
    }

    /**
     * Assigned by LabelObjLit's static initializer; it is null until that class is first used.
     */
    static short[] MAP$Label$ObjLit$275;

    public static short[] GETMAP$Label$ObjLit$275() {
        return MAP$Label$ObjLit$275;
    }

    static short[] MAP$javafx$scene$layout$HBox;

    /**
     * Unlike the two node-literal maps, this one is built here on the first call and reused
     * afterwards.
     */
    public static short[] GETMAP$javafx$scene$layout$HBox() {
        if (MAP$javafx$scene$layout$HBox == null) {
            MAP$javafx$scene$layout$HBox = FXBase.makeInitMap$(HBox.VCNT$(),
                    new int[]{HBox.VOFF$layoutX, HBox.VOFF$layoutY, HBox.VOFF$vpos, HBox.VOFF$spacing, HBox.VOFF$content});
        }
        return MAP$javafx$scene$layout$HBox;
    }

    static short[] MAP$Rectangle$ObjLit$276;

    public static short[] GETMAP$Rectangle$ObjLit$276() {
        return MAP$Rectangle$ObjLit$276;
    }

    /**
     * Computed once, with -1 marking that it has not been computed yet. It assigns 11 consecutive
     * offsets after Skin's count, in the order the case labels assume.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int count$ = Skin.VCNT$();
            VCNT$ = count$ + 11;
            VOFF$radioButton = count$ + 0;
            VOFF$SELECTED = count$ + 1;
            VOFF$NOTSELECTED = count$ + 2;
            VOFF$hbox = count$ + 3;
            VOFF$showLabels = count$ + 4;
            VOFF$SelectorWidgetSkin$label = count$ + 5;
            VOFF$SelectorWidgetSkin$$url$ol$0 = count$ + 6;
            VOFF$SelectorWidgetSkin$$text$ol$1 = count$ + 7;
            VOFF$SelectorWidgetSkin$$graphic$ol$2 = count$ + 8;
            VOFF$SelectorWidgetSkin$$height$ol$3 = count$ + 9;
            VOFF$SelectorWidgetSkin$$width$ol$4 = count$ + 10;
        }
        return VCNT$;
    }

    private static int VCNT$ = -1;

    public static int VOFF$radioButton;

    public static int VOFF$SELECTED;

    public static int VOFF$NOTSELECTED;

    public static int VOFF$hbox;

    public static int VOFF$showLabels;

    public static int VOFF$SelectorWidgetSkin$label;

    public static int VOFF$SelectorWidgetSkin$$url$ol$0;

    public static int VOFF$SelectorWidgetSkin$$text$ol$1;

    public static int VOFF$SelectorWidgetSkin$$graphic$ol$2;

    public static int VOFF$SelectorWidgetSkin$$height$ol$3;

    public static int VOFF$SelectorWidgetSkin$$width$ol$4;

    private static int DCNT$ = -1;

    public static int DEP$label$_$width;

    public static int DEP$radioButton$_$graphic;

    public static int DEP$hbox$_$height;

    public static int DEP$radioButton$_$selected;

    public static int DEP$hbox$_$width;

    public static int DEP$radioButton$_$text;

    private static int FCNT$ = -1;

    /**
     * Stores Skin's function count and returns one more, reserving the single id FCNT$ + 0 for the
     * click handler.
     */
    public static int FCNT$() {
        if (FCNT$ == -1) {
            int count$ = Skin.FCNT$();
            FCNT$ = count$;
        }
        return FCNT$ + 1;
    }

    /**
     * Computed once: six dependency numbers after Skin's. Subtracting DCNT$ turns them into
     * update$ cases -6 to -1 in this order.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int count$ = Skin.DCNT$();
            DCNT$ = count$ + 6;
            DEP$radioButton$_$selected = count$ + 0;
            DEP$radioButton$_$text = count$ + 1;
            DEP$radioButton$_$graphic = count$ + 2;
            DEP$hbox$_$height = count$ + 3;
            DEP$hbox$_$width = count$ + 4;
            DEP$label$_$width = count$ + 5;
        }
        return DCNT$;
    }
}
