/*
 * Draws a compact, fixed-height readout made of five parts: a filled box, an inset outline, a text
 * label showing the value or "value / limit", a thin track, and a progress strip whose length is
 * progress times width. Each public attribute is a field paired with a flag word and an offset.
 * Its setter compares the old and new value, runs two invalidation passes that notify registered
 * dependents, and then calls an empty onReplace hook. VCNT$, DCNT$ and FCNT$ compute the offsets
 * once, and the constructor runs them before any dispatcher uses them. create() builds a Content
 * object whose twelve slots read the limiter's attributes lazily, and binds five child nodes to
 * those slots. A change to width, value, limit, progress or a display paint therefore invalidates
 * Content slots, which invalidate the children, whose getters re-read the slots.
 */
package com.eviware.loadui.fx.widgets;

import com.eviware.loadui.fx.ui.node.BaseNode;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Inherited;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Resizable;
import javafx.scene.layout.Resizable$Mixin;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.scene.text.Font;

/**
 * A resizable node combining BaseNode with the Resizable mixin. Width and height are stored here
 * but read, written and invalidated through Resizable's static helpers, which receive this object.
 * The eleven other attributes (seven paints, one font, value, limit and progress) are stored and
 * notified entirely by this class. Its preferred height is the constant 15, and its preferred
 * width is its current width.
 */
@Public
public class CompactLimiter extends BaseNode implements FXObject, Resizable$Mixin {
    /**
     * Total variable count including BaseNode's. -1 means VCNT$() has not yet computed it.
     */
    private static int VCNT$ = -1;
    /**
     * Absolute variable offsets of the thirteen attributes, assigned in VCNT$(). They hold the int
     * default 0 until that method first runs, so nothing may dispatch on them before the
     * constructor has called it.
     */
    public static int VOFF$width;
    public static int VOFF$height;
    public static int VOFF$displayFill;
    public static int VOFF$displayStroke;
    public static int VOFF$displayFont;
    public static int VOFF$displayTextFill;
    public static int VOFF$limitFill;
    public static int VOFF$limitStroke;
    public static int VOFF$barBackgroundFill;
    public static int VOFF$barFill;
    public static int VOFF$value;
    public static int VOFF$limit;
    public static int VOFF$progress;
    /**
     * Per-attribute flag words. The width and height words start from Resizable's flag value with
     * bit 1 added. Every other word starts at exactly 1, so its low three bits read 1, which is
     * the state the invalidate methods test against on a first set.
     */
    public short VFLG$width = (short) (Resizable.VFLG$width | 1);
    public short VFLG$height = (short) (Resizable.VFLG$height | 1);
    public short VFLG$displayFill = 1;
    public short VFLG$displayStroke = 1;
    public short VFLG$displayFont = 1;
    public short VFLG$displayTextFill = 1;
    public short VFLG$limitFill = 1;
    public short VFLG$limitStroke = 1;
    public short VFLG$barBackgroundFill = 1;
    public short VFLG$barFill = 1;
    public short VFLG$value = 1;
    public short VFLG$limit = 1;
    public short VFLG$progress = 1;
    /**
     * Backing field for width. The getter and setter here delegate to Resizable, and
     * getMixin$width and setMixin$width are the methods in this class that touch the field
     * directly.
     */
    @Public
    @Inherited
    @SourceName("width")
    public float $width;
    @Public
    @Inherited
    @SourceName("height")
    public float $height;
    /**
     * Paints and font for the parts drawn by create(). displayFill fills the outer box,
     * displayStroke outlines the inset box, and displayFont and displayTextFill style the label.
     * Each starts null and receives its default in applyDefaults$.
     */
    @Public
    @SourceName("displayFill")
    public Paint $displayFill;
    @Public
    @SourceName("displayStroke")
    public Paint $displayStroke;
    @Public
    @SourceName("displayFont")
    public Font $displayFont;
    @Public
    @SourceName("displayTextFill")
    public Paint $displayTextFill;
    /**
     * limitFill and limitStroke get defaults in applyDefaults$, but Content registers no
     * dependency on either of them.
     */
    @Public
    @SourceName("limitFill")
    public Paint $limitFill;
    @Public
    @SourceName("limitStroke")
    public Paint $limitStroke;
    /**
     * barBackgroundFill colours the full-width track and barFill colours the progress strip. Each
     * applies only while Checks.isNull reports the limit as not null; otherwise Content
     * substitutes Color TRANSPARENT.
     */
    @Public
    @SourceName("barBackgroundFill")
    public Paint $barBackgroundFill;
    @Public
    @SourceName("barFill")
    public Paint $barFill;
    /**
     * Both label strings start as "" and are compared with Checks.equals in their setters, not by
     * reference.
     */
    @Public
    @SourceName("value")
    public String $value = "";
    @Public
    @SourceName("limit")
    public String $limit = "";
    /**
     * Fraction of the width covered by the progress strip. Content multiplies it by width, so 0.25
     * on a 200-wide limiter gives a 50-wide strip. Nothing clamps it: 1.5 on that limiter gives a
     * 300-wide strip, and a negative value gives a negative width.
     */
    @Public
    @SourceName("progress")
    public float $progress;
    /**
     * Dependency and function counts, -1 until DCNT$() and FCNT$() compute them.
     */
    private static int DCNT$ = -1;
    /**
     * Start of Resizable's dependency numbers, equal to BaseNode.DCNT$(); update$ compares
     * incoming numbers against it.
     */
    public static int DCNT$javafx$scene$layout$Resizable;
    private static int FCNT$ = -1;
    /**
     * Start of Resizable's function ids, equal to BaseNode.FCNT$(); invoke$ compares incoming ids
     * against it.
     */
    public static int FCNT$javafx$scene$layout$Resizable;

    /**
     * Computes the offsets once. If BaseNode.VCNT$() returns 100, VCNT$ becomes 113, width gets
     * 100, height 101, and so on up to progress at 112. The dispatchers below subtract VCNT$ from
     * an offset, so width maps to -13 and progress to -1.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Assigning VCNT$ inside the expression marks the work as done; all thirteen offset
            // writes follow in the same call.
            final int count = VCNT$ = BaseNode.VCNT$() + 13;
            VOFF$width = count - 13;
            VOFF$height = count - 12;
            VOFF$displayFill = count - 11;
            VOFF$displayStroke = count - 10;
            VOFF$displayFont = count - 9;
            VOFF$displayTextFill = count - 8;
            VOFF$limitFill = count - 7;
            VOFF$limitStroke = count - 6;
            VOFF$barBackgroundFill = count - 5;
            VOFF$barFill = count - 4;
            VOFF$value = count - 3;
            VOFF$limit = count - 2;
            VOFF$progress = count - 1;
        }
        return VCNT$;
    }

    /**
     * Instance form of VCNT$(). The build loops in create() call count$() on the child nodes in
     * the same way, to walk every variable.
     */
    public int count$() {
        return VCNT$();
    }

    /**
     * Width reads delegate to Resizable's static helper, passing this object.
     */
    public float get$width() {
        return Resizable.get$width(this);
    }

    /**
     * Width writes go through Resizable.set$width. Content sees the change as dependency 0 and
     * invalidates its five width-derived slots.
     */
    public float set$width(final float newWidth) {
        return Resizable.set$width(this, newWidth);
    }

    /**
     * Both branches call Resizable.invalidate$width with the same flags. The mask in the first
     * branch changes only the local copy, after that call has already run.
     */
    public void invalidate$width(int flags) {
        final int flags$ = this.VFLG$width & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            Resizable.invalidate$width(this, flags);
            flags &= ~0x22;
        }
        else {
            Resizable.invalidate$width(this, flags);
        }
    }

    /**
     * Forwards the width replacement hook to Resizable.
     */
    public void onReplace$width(float oldWidth, float newWidth) {
        Resizable.onReplace$width(this, oldWidth, newWidth);
    }

    /**
     * Reads the field directly, with no flag update, comparison or dependent notification, unlike
     * the get and set path through Resizable.
     */
    public float getMixin$width() {
        return this.$width;
    }

    /**
     * Instance accessor for the static width offset. Content.initVars$ uses it to register its
     * width dependency.
     */
    public int getVOFF$width() {
        return CompactLimiter.VOFF$width;
    }

    /**
     * Writes the field directly and returns the written value. No flags change and no dependents
     * are notified.
     */
    public float setMixin$width(final float value) {
        return this.$width = value;
    }

    /**
     * Height follows the same pattern as width: get, set, invalidate and onReplace go through
     * Resizable. No Content slot registers on height.
     */
    public float get$height() {
        return Resizable.get$height(this);
    }

    public float set$height(final float newHeight) {
        return Resizable.set$height(this, newHeight);
    }

    /**
     * As with width, both branches make the same Resizable call.
     */
    public void invalidate$height(int flags) {
        final int flags$ = this.VFLG$height & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            Resizable.invalidate$height(this, flags);
            flags &= ~0x22;
        }
        else {
            Resizable.invalidate$height(this, flags);
        }
    }

    public void onReplace$height(float oldHeight, float newHeight) {
        Resizable.onReplace$height(this, oldHeight, newHeight);
    }

    /**
     * Direct field access for height, without flags or notification.
     */
    public float getMixin$height() {
        return this.$height;
    }

    public int getVOFF$height() {
        return CompactLimiter.VOFF$height;
    }

    public float setMixin$height(final float value) {
        return this.$height = value;
    }

    /**
     * Plain field read. The limiter's own attributes hold no binding, so this getter never
     * recomputes anything.
     */
    public Paint get$displayFill() {
        return this.$displayFill;
    }

    /**
     * Setter sequence shared by all eleven non-size attributes. It checks bit 0x200, snapshots the
     * old value and flags, marks bits 0x18, and runs the change sequence only if the value differs
     * or bit 0x10 was clear before the call. In either case the low three bits end at 1.
     */
    public Paint set$displayFill(final Paint $value) {
        // When bit 0x200 is set, restrictSet$ receives the current flag word before anything is
        // written.
        if ((this.VFLG$displayFill & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$displayFill);
        }
        // The old value and the pre-call flags are captured first, because the next line sets 0x18
        // and the test below needs the earlier 0x10 bit.
        final Paint $old$displayFill = this.$displayFill;
        final int VFLGS$0 = this.VFLG$displayFill;
        this.VFLG$displayFill |= 0x18;
        // Reference comparison, so setting an equal but distinct Paint still notifies. The
        // (VFLGS$0 & 0x10) test makes the first set notify even when the value equals the current
        // null. For example, applyDefaults$ on a fresh word of 1 always triggers the sequence.
        if ($old$displayFill != $value || (VFLGS$0 & 0x10) == 0x0) {
            // Invalidation runs twice around the assignment: 97 before and 94 after. Starting from
            // low bits 1, the call with 97 passes (1 & 97 = 1) and sets the low bits to 97 >> 4 =
            // 6. The call with 94 then passes (6 & 94 = 6) and sets them to 94 >> 4 = 5.
            this.invalidate$displayFill(97);
            this.$displayFill = $value;
            this.invalidate$displayFill(94);
            // onReplace runs after both invalidations, so a hook would see its dependents already
            // invalidated. The hook here is empty.
            this.onReplace$displayFill($old$displayFill, $value);
        }
        // Resets the low three bits to 1 whether or not the value changed, so the next set passes
        // the gate again. The 0x18 bits set above remain.
        this.VFLG$displayFill = (short)(this.VFLG$displayFill & 0xFFF8 | 0x1);
        return this.$displayFill;
    }

    /**
     * Invalidation gate shared by every attribute. It proceeds only when each of the current low
     * three bits is also set in flags. It then stores flags >> 4 as the new low bits and passes
     * flags with bits 0x22 cleared to notifyDependents$. A second 97 arriving while the low bits
     * are 6 fails the gate (6 & 97 = 0), so re-entrant invalidation during a set is dropped.
     */
    public void invalidate$displayFill(final int flags) {
        final int flags$ = this.VFLG$displayFill & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            // Keeps bits above the low three and replaces the low three with flags >> 4: 6 for 97,
            // 5 for 94.
            this.VFLG$displayFill = (short)((this.VFLG$displayFill & 0xFFF8) | (flags >> 4));
            // Clearing 0x22 turns 97 into phase 65 and 94 into phase 92. This is the same pair the
            // child nodes' applyDefaults$ pass to their own invalidate methods.
            final int phase$ = flags & 0xFFFFFFDD;
            // Content registered under VOFF$displayFill as its dependency 1, so this call reaches
            // slot 1 and, through it, Background's fill.
            this.notifyDependents$(CompactLimiter.VOFF$displayFill, phase$);
        }
    }

    /**
     * Empty hook called after a change to displayFill, once dependents have been invalidated.
     */
    public void onReplace$displayFill(final Paint $old$displayFill, final Paint $value) {
    }

    public Paint get$displayStroke() {
        return this.$displayStroke;
    }

    /**
     * Same sequence as set$displayFill, for the inset box outline. Paints are compared by
     * reference.
     */
    public Paint set$displayStroke(final Paint $value) {
        if ((this.VFLG$displayStroke & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$displayStroke);
        }
        final Paint $old$displayStroke = this.$displayStroke;
        final int VFLGS$0 = this.VFLG$displayStroke;
        this.VFLG$displayStroke |= 0x18;
        if ($old$displayStroke != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$displayStroke(97);
            this.$displayStroke = $value;
            this.invalidate$displayStroke(94);
            this.onReplace$displayStroke($old$displayStroke, $value);
        }
        this.VFLG$displayStroke = (short)(this.VFLG$displayStroke & 0xFFF8 | 0x1);
        return this.$displayStroke;
    }

    /**
     * Same gate. Content registered under this offset as dependency 2, which invalidates slot 3
     * and then Inner's stroke.
     */
    public void invalidate$displayStroke(final int flags) {
        final int flags$ = this.VFLG$displayStroke & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$displayStroke = (short)((this.VFLG$displayStroke & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$displayStroke, phase$);
        }
    }

    public void onReplace$displayStroke(final Paint $old$displayStroke, final Paint $value) {
    }

    public Font get$displayFont() {
        return this.$displayFont;
    }

    /**
     * Same sequence as set$displayFill. The Font is compared by reference, so an equal but
     * distinct Font still notifies.
     */
    public Font set$displayFont(final Font $value) {
        if ((this.VFLG$displayFont & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$displayFont);
        }
        final Font $old$displayFont = this.$displayFont;
        final int VFLGS$0 = this.VFLG$displayFont;
        this.VFLG$displayFont |= 0x18;
        if ($old$displayFont != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$displayFont(97);
            this.$displayFont = $value;
            this.invalidate$displayFont(94);
            this.onReplace$displayFont($old$displayFont, $value);
        }
        this.VFLG$displayFont = (short)(this.VFLG$displayFont & 0xFFF8 | 0x1);
        return this.$displayFont;
    }

    /**
     * Same gate. Content's dependency 6 listens here and invalidates slot 6, the label font.
     */
    public void invalidate$displayFont(final int flags) {
        final int flags$ = this.VFLG$displayFont & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$displayFont = (short)((this.VFLG$displayFont & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$displayFont, phase$);
        }
    }

    public void onReplace$displayFont(final Font $old$displayFont, final Font $value) {
    }

    public Paint get$displayTextFill() {
        return this.$displayTextFill;
    }

    /**
     * Same sequence. This paint reaches the label's text fill through Content slot 5.
     */
    public Paint set$displayTextFill(final Paint $value) {
        if ((this.VFLG$displayTextFill & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$displayTextFill);
        }
        final Paint $old$displayTextFill = this.$displayTextFill;
        final int VFLGS$0 = this.VFLG$displayTextFill;
        this.VFLG$displayTextFill |= 0x18;
        if ($old$displayTextFill != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$displayTextFill(97);
            this.$displayTextFill = $value;
            this.invalidate$displayTextFill(94);
            this.onReplace$displayTextFill($old$displayTextFill, $value);
        }
        this.VFLG$displayTextFill = (short)(this.VFLG$displayTextFill & 0xFFF8 | 0x1);
        return this.$displayTextFill;
    }

    /**
     * Same gate. Content's dependency 5 invalidates slot 5.
     */
    public void invalidate$displayTextFill(final int flags) {
        final int flags$ = this.VFLG$displayTextFill & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$displayTextFill = (short)((this.VFLG$displayTextFill & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$displayTextFill, phase$);
        }
    }

    public void onReplace$displayTextFill(final Paint $old$displayTextFill, final Paint $value) {
    }

    public Paint get$limitFill() {
        return this.$limitFill;
    }

    /**
     * Same sequence for limitFill, with a reference comparison.
     */
    public Paint set$limitFill(final Paint $value) {
        if ((this.VFLG$limitFill & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$limitFill);
        }
        final Paint $old$limitFill = this.$limitFill;
        final int VFLGS$0 = this.VFLG$limitFill;
        this.VFLG$limitFill |= 0x18;
        if ($old$limitFill != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$limitFill(97);
            this.$limitFill = $value;
            this.invalidate$limitFill(94);
            this.onReplace$limitFill($old$limitFill, $value);
        }
        this.VFLG$limitFill = (short)(this.VFLG$limitFill & 0xFFF8 | 0x1);
        return this.$limitFill;
    }

    /**
     * Same gate. Content registers no dependency on limitFill, so this reaches only dependents
     * registered elsewhere.
     */
    public void invalidate$limitFill(final int flags) {
        final int flags$ = this.VFLG$limitFill & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$limitFill = (short)((this.VFLG$limitFill & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$limitFill, phase$);
        }
    }

    public void onReplace$limitFill(final Paint $old$limitFill, final Paint $value) {
    }

    public Paint get$limitStroke() {
        return this.$limitStroke;
    }

    /**
     * Same sequence for limitStroke.
     */
    public Paint set$limitStroke(final Paint $value) {
        if ((this.VFLG$limitStroke & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$limitStroke);
        }
        final Paint $old$limitStroke = this.$limitStroke;
        final int VFLGS$0 = this.VFLG$limitStroke;
        this.VFLG$limitStroke |= 0x18;
        if ($old$limitStroke != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$limitStroke(97);
            this.$limitStroke = $value;
            this.invalidate$limitStroke(94);
            this.onReplace$limitStroke($old$limitStroke, $value);
        }
        this.VFLG$limitStroke = (short)(this.VFLG$limitStroke & 0xFFF8 | 0x1);
        return this.$limitStroke;
    }

    /**
     * Same gate. As with limitFill, no Content slot depends on this offset.
     */
    public void invalidate$limitStroke(final int flags) {
        final int flags$ = this.VFLG$limitStroke & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$limitStroke = (short)((this.VFLG$limitStroke & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$limitStroke, phase$);
        }
    }

    public void onReplace$limitStroke(final Paint $old$limitStroke, final Paint $value) {
    }

    public Paint get$barBackgroundFill() {
        return this.$barBackgroundFill;
    }

    /**
     * Same sequence for the track colour. It reaches the screen only while the limit is not null
     * per Checks.isNull.
     */
    public Paint set$barBackgroundFill(final Paint $value) {
        if ((this.VFLG$barBackgroundFill & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$barBackgroundFill);
        }
        final Paint $old$barBackgroundFill = this.$barBackgroundFill;
        final int VFLGS$0 = this.VFLG$barBackgroundFill;
        this.VFLG$barBackgroundFill |= 0x18;
        if ($old$barBackgroundFill != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$barBackgroundFill(97);
            this.$barBackgroundFill = $value;
            this.invalidate$barBackgroundFill(94);
            this.onReplace$barBackgroundFill($old$barBackgroundFill, $value);
        }
        this.VFLG$barBackgroundFill = (short)(this.VFLG$barBackgroundFill & 0xFFF8 | 0x1);
        return this.$barBackgroundFill;
    }

    /**
     * Same gate. Content's dependency 7 invalidates slot 9, the track fill.
     */
    public void invalidate$barBackgroundFill(final int flags) {
        final int flags$ = this.VFLG$barBackgroundFill & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$barBackgroundFill = (short)((this.VFLG$barBackgroundFill & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$barBackgroundFill, phase$);
        }
    }

    public void onReplace$barBackgroundFill(final Paint $old$barBackgroundFill, final Paint $value) {
    }

    public Paint get$barFill() {
        return this.$barFill;
    }

    /**
     * Same sequence for the progress strip colour, which is also replaced by TRANSPARENT while the
     * limit is null.
     */
    public Paint set$barFill(final Paint $value) {
        if ((this.VFLG$barFill & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$barFill);
        }
        final Paint $old$barFill = this.$barFill;
        final int VFLGS$0 = this.VFLG$barFill;
        this.VFLG$barFill |= 0x18;
        if ($old$barFill != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$barFill(97);
            this.$barFill = $value;
            this.invalidate$barFill(94);
            this.onReplace$barFill($old$barFill, $value);
        }
        this.VFLG$barFill = (short)(this.VFLG$barFill & 0xFFF8 | 0x1);
        return this.$barFill;
    }

    /**
     * Same gate. Content's dependency 9 invalidates slot 11, the strip fill.
     */
    public void invalidate$barFill(final int flags) {
        final int flags$ = this.VFLG$barFill & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$barFill = (short)((this.VFLG$barFill & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$barFill, phase$);
        }
    }

    public void onReplace$barFill(final Paint $old$barFill, final Paint $value) {
    }

    public String get$value() {
        return this.$value;
    }

    /**
     * Unlike the Paint setters, this compares with Checks.equals. Once bit 0x10 is set, assigning
     * an equal but distinct String does not notify.
     */
    public String set$value(final String $value) {
        if ((this.VFLG$value & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$value);
        }
        final String $old$value = this.$value;
        final int VFLGS$0 = this.VFLG$value;
        this.VFLG$value |= 0x18;
        if (!Checks.equals($old$value, $value) || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$value(97);
            this.$value = $value;
            this.invalidate$value(94);
            this.onReplace$value($old$value, $value);
        }
        this.VFLG$value = (short)(this.VFLG$value & 0xFFF8 | 0x1);
        return this.$value;
    }

    /**
     * Same gate. Content's dependency 4 invalidates slot 4, the label text.
     */
    public void invalidate$value(final int flags) {
        final int flags$ = this.VFLG$value & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$value = (short)((this.VFLG$value & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$value, phase$);
        }
    }

    public void onReplace$value(final String $old$value, final String $value) {
    }

    public String get$limit() {
        return this.$limit;
    }

    /**
     * Same sequence with Checks.equals. A limit change reaches three Content slots: the label text
     * and both bar fills.
     */
    public String set$limit(final String $value) {
        if ((this.VFLG$limit & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$limit);
        }
        final String $old$limit = this.$limit;
        final int VFLGS$0 = this.VFLG$limit;
        this.VFLG$limit |= 0x18;
        if (!Checks.equals($old$limit, $value) || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$limit(97);
            this.$limit = $value;
            this.invalidate$limit(94);
            this.onReplace$limit($old$limit, $value);
        }
        this.VFLG$limit = (short)(this.VFLG$limit & 0xFFF8 | 0x1);
        return this.$limit;
    }

    /**
     * Same gate. Content's dependency 3 invalidates slots 4, 9 and 11.
     */
    public void invalidate$limit(final int flags) {
        final int flags$ = this.VFLG$limit & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$limit = (short)((this.VFLG$limit & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$limit, phase$);
        }
    }

    public void onReplace$limit(final String $old$limit, final String $value) {
    }

    public float get$progress() {
        return this.$progress;
    }

    /**
     * Compared with float !=. Setting NaN always notifies because NaN never equals itself, while
     * 0.0f and -0.0f compare equal and do not notify.
     */
    public float set$progress(final float $value) {
        if ((this.VFLG$progress & 0x200) != 0x0) {
            this.restrictSet$(this.VFLG$progress);
        }
        final float $old$progress = this.$progress;
        final int VFLGS$0 = this.VFLG$progress;
        this.VFLG$progress |= 0x18;
        if ($old$progress != $value || (VFLGS$0 & 0x10) == 0x0) {
            this.invalidate$progress(97);
            this.$progress = $value;
            this.invalidate$progress(94);
            this.onReplace$progress($old$progress, $value);
        }
        this.VFLG$progress = (short)(this.VFLG$progress & 0xFFF8 | 0x1);
        return this.$progress;
    }

    /**
     * Same gate. Content's dependency 8 invalidates slot 10, the strip width.
     */
    public void invalidate$progress(final int flags) {
        final int flags$ = this.VFLG$progress & 0x7;
        final boolean flag = (flags$ & flags) == flags$;
        if (flag) {
            this.VFLG$progress = (short)((this.VFLG$progress & 0xFFF8) | (flags >> 4));
            final int phase$ = flags & 0xFFFFFFDD;
            this.notifyDependents$(CompactLimiter.VOFF$progress, phase$);
        }
    }

    public void onReplace$progress(final float $old$progress, final float $value) {
    }

    /**
     * Applies the default of one variable, given by offset. It returns early when varTestBits$
     * with mask 56 and value 8 fails for that variable. Width and height defaults come from
     * Resizable. The paint, font, limit and progress cases call the public setters, so defaults go
     * through the full change sequence and notify any dependents already registered.
     */
    public void applyDefaults$(final int varNum) {
        if (!this.varTestBits$(varNum, 56, 8)) {
            return;
        }
        // The switch key is relative to VCNT$. With VCNT$ at 113, offset 102 gives -11,
        // displayFill.
        switch (varNum - CompactLimiter.VCNT$) {
            case -13: {
                Resizable.applyDefaults$(this, varNum);
                break;
            }
            case -12: {
                Resizable.applyDefaults$(this, varNum);
                break;
            }
            case -11: {
                // Color.web parses the hex string into a Color; each paint default below works the
                // same way.
                this.set$displayFill(Color.web("#4d4d4d"));
                break;
            }
            case -10: {
                this.set$displayStroke(Color.web("#919294"));
                break;
            }
            case -9: {
                // Uses family "monospaced" at size 8.
                this.set$displayFont(Font.font("monospaced", 8.0f));
                break;
            }
            case -8: {
                this.set$displayTextFill(Color.web("#c9c9c9"));
                break;
            }
            case -7: {
                this.set$limitFill(Color.web("#000000"));
                break;
            }
            case -6: {
                this.set$limitStroke(Color.web("#606060"));
                break;
            }
            case -5: {
                this.set$barBackgroundFill(Color.web("#666666"));
                break;
            }
            case -4: {
                this.set$barFill(Color.web("#77ef0e"));
                break;
            }
            // There is no case for value (-3), so its offset goes to the default branch.
            case -2: {
                this.set$limit("");
                break;
            }
            // Progress defaults to 0, so the strip starts with zero width.
            case -1: {
                this.set$progress(0.0f);
                break;
            }
            // Offsets below this class's range belong to BaseNode.
            default: {
                super.applyDefaults$(varNum);
                break;
            }
        }
    }

    /**
     * Function ids at or past FCNT$javafx$scene$layout$Resizable belong to Resizable, and lower
     * ids go to BaseNode. FCNT$() must have run first, which the constructor ensures.
     */
    public Object invoke$(final int id, final Object arg0, final Object arg1, final Object[] args) {
        if (id >= CompactLimiter.FCNT$javafx$scene$layout$Resizable) {
            return Resizable.invoke$(this, id, arg0, arg1, args);
        }
        return super.invoke$(id, arg0, arg1, args);
    }

    /**
     * BaseNode's variables are initialised before Resizable's.
     */
    public void initVars$() {
        super.initVars$();
        Resizable.initVars$(this);
    }

    /**
     * Resizable's dependency numbers start right after BaseNode's. If BaseNode.DCNT$() is 20 and
     * Resizable.DCNT$() is 4, Resizable owns 20 to 23 and DCNT$ becomes 24. This class adds no
     * dependency numbers of its own.
     */
    public static int DCNT$() {
        if (CompactLimiter.DCNT$ == -1) {
            CompactLimiter.DCNT$javafx$scene$layout$Resizable = BaseNode.DCNT$();
            CompactLimiter.DCNT$ = CompactLimiter.DCNT$javafx$scene$layout$Resizable + Resizable.DCNT$() + 0;
        }
        return CompactLimiter.DCNT$;
    }

    /**
     * Same layout for function ids. The trailing + 0 shows that this class adds none.
     */
    public static int FCNT$() {
        if (CompactLimiter.FCNT$ == -1) {
            CompactLimiter.FCNT$javafx$scene$layout$Resizable = BaseNode.FCNT$();
            CompactLimiter.FCNT$ = CompactLimiter.FCNT$javafx$scene$layout$Resizable + Resizable.FCNT$();
        }
        return CompactLimiter.FCNT$ + 0;
    }

    /**
     * Instance accessors for the two Resizable start points.
     */
    public int DCNT$javafx$scene$layout$Resizable() {
        return CompactLimiter.DCNT$javafx$scene$layout$Resizable;
    }

    public int FCNT$javafx$scene$layout$Resizable() {
        return CompactLimiter.FCNT$javafx$scene$layout$Resizable;
    }

    /**
     * Routes a dependency notification by number: at or above the Resizable start it goes to
     * Resizable, below it to BaseNode.
     */
    public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
        if (dep >= CompactLimiter.DCNT$javafx$scene$layout$Resizable) {
            return Resizable.update$(this, obj, dep, start, end, newLen, phase);
        }
        return super.update$(obj, dep, start, end, newLen, phase);
    }

    /**
     * Generic read by offset, using the same -13 to -1 key as applyDefaults$. Float values come
     * back boxed as Float.
     */
    public Object get$(final int varNum) {
        switch (varNum - CompactLimiter.VCNT$) {
            case -13: {
                return this.get$width();
            }
            case -12: {
                return this.get$height();
            }
            case -11: {
                return this.get$displayFill();
            }
            case -10: {
                return this.get$displayStroke();
            }
            case -9: {
                return this.get$displayFont();
            }
            case -8: {
                return this.get$displayTextFill();
            }
            case -7: {
                return this.get$limitFill();
            }
            case -6: {
                return this.get$limitStroke();
            }
            case -5: {
                return this.get$barBackgroundFill();
            }
            case -4: {
                return this.get$barFill();
            }
            case -3: {
                return this.get$value();
            }
            case -2: {
                return this.get$limit();
            }
            case -1: {
                return this.get$progress();
            }
            default: {
                return super.get$(varNum);
            }
        }
    }

    /**
     * Generic write by offset. Floats are converted with Util.objectToFloat and other types are
     * cast, so a value of the wrong type raises ClassCastException. Every case calls the typed
     * setter, so flags and dependents are updated just as with a direct call.
     */
    public void set$(final int varNum, final Object value) {
        switch (varNum - CompactLimiter.VCNT$) {
            case -13: {
                this.set$width(Util.objectToFloat(value));
                break;
            }
            case -12: {
                this.set$height(Util.objectToFloat(value));
                break;
            }
            case -11: {
                this.set$displayFill((Paint)value);
                break;
            }
            case -10: {
                this.set$displayStroke((Paint)value);
                break;
            }
            case -9: {
                this.set$displayFont((Font)value);
                break;
            }
            case -8: {
                this.set$displayTextFill((Paint)value);
                break;
            }
            case -7: {
                this.set$limitFill((Paint)value);
                break;
            }
            case -6: {
                this.set$limitStroke((Paint)value);
                break;
            }
            case -5: {
                this.set$barBackgroundFill((Paint)value);
                break;
            }
            case -4: {
                this.set$barFill((Paint)value);
                break;
            }
            case -3: {
                this.set$value((String)value);
                break;
            }
            case -2: {
                this.set$limit((String)value);
                break;
            }
            case -1: {
                this.set$progress(Util.objectToFloat(value));
                break;
            }
            default: {
                super.set$(varNum, value);
                break;
            }
        }
    }

    /**
     * Generic invalidation by offset. Start, end and length are ignored for these scalar
     * attributes; only the phase is forwarded.
     */
    public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phase$) {
        switch (varNum - CompactLimiter.VCNT$) {
            case -13: {
                this.invalidate$width(phase$);
                break;
            }
            case -12: {
                this.invalidate$height(phase$);
                break;
            }
            case -11: {
                this.invalidate$displayFill(phase$);
                break;
            }
            case -10: {
                this.invalidate$displayStroke(phase$);
                break;
            }
            case -9: {
                this.invalidate$displayFont(phase$);
                break;
            }
            case -8: {
                this.invalidate$displayTextFill(phase$);
                break;
            }
            case -7: {
                this.invalidate$limitFill(phase$);
                break;
            }
            case -6: {
                this.invalidate$limitStroke(phase$);
                break;
            }
            case -5: {
                this.invalidate$barBackgroundFill(phase$);
                break;
            }
            case -4: {
                this.invalidate$barFill(phase$);
                break;
            }
            case -3: {
                this.invalidate$value(phase$);
                break;
            }
            case -2: {
                this.invalidate$limit(phase$);
                break;
            }
            case -1: {
                this.invalidate$progress(phase$);
                break;
            }
            default: {
                super.invalidate$(varNum, startPos, endPos, newLength, phase$);
                break;
            }
        }
    }

    /**
     * Replaces flag bits for one attribute and returns the new word. For a word of 0x19 with
     * clearBits 0x18 and setBits 0x8, the result is (0x19 & ~0x18) | 0x8 = 0x9. Passing clearBits
     * -1 clears everything, since ~(-1) is 0, leaving exactly setBits.
     */
    public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
        switch (varNum - CompactLimiter.VCNT$) {
            case -13: {
                return this.VFLG$width = (short)((this.VFLG$width & ~clearBits) | setBits);
            }
            case -12: {
                return this.VFLG$height = (short)((this.VFLG$height & ~clearBits) | setBits);
            }
            case -11: {
                return this.VFLG$displayFill = (short)((this.VFLG$displayFill & ~clearBits) | setBits);
            }
            case -10: {
                return this.VFLG$displayStroke = (short)((this.VFLG$displayStroke & ~clearBits) | setBits);
            }
            case -9: {
                return this.VFLG$displayFont = (short)((this.VFLG$displayFont & ~clearBits) | setBits);
            }
            case -8: {
                return this.VFLG$displayTextFill = (short)((this.VFLG$displayTextFill & ~clearBits) | setBits);
            }
            case -7: {
                return this.VFLG$limitFill = (short)((this.VFLG$limitFill & ~clearBits) | setBits);
            }
            case -6: {
                return this.VFLG$limitStroke = (short)((this.VFLG$limitStroke & ~clearBits) | setBits);
            }
            case -5: {
                return this.VFLG$barBackgroundFill = (short)((this.VFLG$barBackgroundFill & ~clearBits) | setBits);
            }
            case -4: {
                return this.VFLG$barFill = (short)((this.VFLG$barFill & ~clearBits) | setBits);
            }
            case -3: {
                return this.VFLG$value = (short)((this.VFLG$value & ~clearBits) | setBits);
            }
            case -2: {
                return this.VFLG$limit = (short)((this.VFLG$limit & ~clearBits) | setBits);
            }
            case -1: {
                return this.VFLG$progress = (short)((this.VFLG$progress & ~clearBits) | setBits);
            }
            default: {
                return super.varChangeBits$(varNum, clearBits, setBits);
            }
        }
    }

    /**
     * Public constructor. The init$Dummy constructor runs first to compute the offsets, then
     * initialize$(true) runs the initialisation sequence.
     */
    public CompactLimiter() {
        this(false);
        this.initialize$(true);
    }

    /**
     * Size limits, grow and shrink priorities and fill flags all come from Resizable's
     * implementations, with this object passed in.
     */
    @Inherited
    public float getMinWidth() {
        return Resizable.getMinWidth$impl(this);
    }

    @Inherited
    public float getMinHeight() {
        return Resizable.getMinHeight$impl(this);
    }

    @Inherited
    public float getMaxWidth() {
        return Resizable.getMaxWidth$impl(this);
    }

    @Inherited
    public float getMaxHeight() {
        return Resizable.getMaxHeight$impl(this);
    }

    @Inherited
    public Priority getHGrow() {
        return Resizable.getHGrow$impl(this);
    }

    @Inherited
    public Priority getVGrow() {
        return Resizable.getVGrow$impl(this);
    }

    @Inherited
    public Priority getHShrink() {
        return Resizable.getHShrink$impl(this);
    }

    @Inherited
    public Priority getVShrink() {
        return Resizable.getVShrink$impl(this);
    }

    @Inherited
    public boolean getHFill() {
        return Resizable.getHFill$impl(this);
    }

    @Inherited
    public boolean getVFill() {
        return Resizable.getVFill$impl(this);
    }

    /**
     * Computes VCNT$, DCNT$ and FCNT$ right after BaseNode's constructor. The offset statics are
     * therefore ready before initialize$ or any dispatcher needs them.
     */
    public CompactLimiter(final boolean init$Dummy) {
        super(init$Dummy);
        VCNT$();
        DCNT$();
        FCNT$();
    }

    /**
     * BaseNode's user init runs before Resizable's.
     */
    public void userInit$() {
        super.userInit$();
        Resizable.userInit$(this);
    }

    /**
     * Same order for post-init: BaseNode first, then Resizable.
     */
    public void postInit$() {
        super.postInit$();
        Resizable.postInit$(this);
    }

    /**
     * Builds the visual tree. Each call creates a new Content, so every returned Group has its own
     * set of bindings to this limiter.
     */
    @Protected
    public Node create() {
        // Holds the values bound from this limiter that the child nodes in turn bind to.
        @com.sun.javafx.runtime.annotation.Package
        final class Content extends FXBase implements FXObject {
            /**
             * Content owns twelve slots, numbered 0 to 11, with no superclass offset, so its count
             * and offsets are fixed constants rather than computed ones.
             */
            private static int VCNT$ = 12;
            public static final int VOFF$Content$$width$ol$0 = 0;
            public static final int VOFF$Content$$fill$ol$1 = 1;
            public static final int VOFF$Content$$width$ol$2 = 2;
            public static final int VOFF$Content$$stroke$ol$3 = 3;
            public static final int VOFF$Content$$text$ol$4 = 4;
            public static final int VOFF$Content$$textFill$ol$5 = 5;
            public static final int VOFF$Content$$font$ol$6 = 6;
            public static final int VOFF$Content$$width$ol$7 = 7;
            public static final int VOFF$Content$$width$ol$8 = 8;
            public static final int VOFF$Content$$fill$ol$9 = 9;
            public static final int VOFF$Content$$width$ol$10 = 10;
            public static final int VOFF$Content$$fill$ol$11 = 11;
            /**
             * Every slot's flag word starts at 781. The getters test bits 0x18 and 0x104 of it to
             * choose between returning the cached field and recomputing.
             */
            public short VFLG$Content$$width$ol$0 = 781;
            public short VFLG$Content$$fill$ol$1 = 781;
            public short VFLG$Content$$width$ol$2 = 781;
            public short VFLG$Content$$stroke$ol$3 = 781;
            public short VFLG$Content$$text$ol$4 = 781;
            public short VFLG$Content$$textFill$ol$5 = 781;
            public short VFLG$Content$$font$ol$6 = 781;
            public short VFLG$Content$$width$ol$7 = 781;
            public short VFLG$Content$$width$ol$8 = 781;
            public short VFLG$Content$$fill$ol$9 = 781;
            public short VFLG$Content$$width$ol$10 = 781;
            public short VFLG$Content$$fill$ol$11 = 781;
            /**
             * Cached slot values. Slots 0 and 8 hold the limiter width, slot 2 holds width minus
             * 2, slot 7 width minus 10, and slot 10 progress times width. Slots 1, 3, 5 and 6 copy
             * the display paints and font, slot 4 is the label text, and slots 9 and 11 are the
             * bar fills.
             */
            @ScriptPrivate
            @SourceName("$width$ol$0")
            public float $Content$$width$ol$0;
            @ScriptPrivate
            @SourceName("$fill$ol$1")
            public Paint $Content$$fill$ol$1;
            @ScriptPrivate
            @SourceName("$width$ol$2")
            public float $Content$$width$ol$2;
            @ScriptPrivate
            @SourceName("$stroke$ol$3")
            public Paint $Content$$stroke$ol$3;
            /**
             * The text slot starts as "" rather than null.
             */
            @ScriptPrivate
            @SourceName("$text$ol$4")
            public String $Content$$text$ol$4 = "";
            @ScriptPrivate
            @SourceName("$textFill$ol$5")
            public Paint $Content$$textFill$ol$5;
            @ScriptPrivate
            @SourceName("$font$ol$6")
            public Font $Content$$font$ol$6;
            @ScriptPrivate
            @SourceName("$width$ol$7")
            public float $Content$$width$ol$7;
            @ScriptPrivate
            @SourceName("$width$ol$8")
            public float $Content$$width$ol$8;
            @ScriptPrivate
            @SourceName("$fill$ol$9")
            public Paint $Content$$fill$ol$9;
            @ScriptPrivate
            @SourceName("$width$ol$10")
            public float $Content$$width$ol$10;
            @ScriptPrivate
            @SourceName("$fill$ol$11")
            public Paint $Content$$fill$ol$11;
            /**
             * Eleven dependency numbers, 0 to 10. The DEP$ constants below name them by source
             * attribute and match the registration order in initVars$.
             */
            private static int DCNT$ = 11;
            public static final int DEP$$_$limit = 3;
            public static final int DEP$Color$_$TRANSPARENT = 10;
            public static final int DEP$$_$displayFont = 6;
            public static final int DEP$$_$barFill = 9;
            public static final int DEP$$_$progress = 8;
            public static final int DEP$$_$displayFill = 1;
            public static final int DEP$$_$displayTextFill = 5;
            public static final int DEP$$_$displayStroke = 2;
            public static final int DEP$$_$width = 0;
            public static final int DEP$$_$barBackgroundFill = 7;
            public static final int DEP$$_$value = 4;

            public static int VCNT$() {
                return 12;
            }

            public int count$() {
                return 12;
            }

            /**
             * Lazy binding getter, shared by all twelve slots. When bits 0x18 are both clear, it
             * sets 0x400 and returns the cached field. When bits 0x104 are both set, it recomputes
             * from the limiter. If afterwards (flags & 5) == 4, it restores the earlier flags and
             * returns the fresh value without caching; otherwise it caches the value. In any other
             * state the cached field comes back unchanged.
             */
            public float get$Content$$width$ol$0() {
                if ((this.VFLG$Content$$width$ol$0 & 0x18) == 0x0) {
                    this.VFLG$Content$$width$ol$0 |= 0x400;
                }
                else if ((this.VFLG$Content$$width$ol$0 & 0x104) == 0x104) {
                    // The flags are saved so that the no-cache exit can restore them exactly.
                    final int VFLGS$1 = this.VFLG$Content$$width$ol$0;
                    // Clearing 0x18 during the computation makes a nested read of this slot take
                    // the first branch and return the cached field instead of recursing.
                    this.VFLG$Content$$width$ol$0 = (short)((this.VFLG$Content$$width$ol$0 & 0xFFE7) | 0x0);
                    // Slot 0 is the limiter width unchanged; it feeds Background's width.
                    final float $value = CompactLimiter.this.get$width();
                    this.VFLG$Content$$width$ol$0 |= 0x200;
                    // When the low bits now read 4 or 6 (bit 4 set, bit 1 clear), the saved flags
                    // are restored and the value is returned without being stored.
                    if ((this.VFLG$Content$$width$ol$0 & 0x5) == 0x4) {
                        this.VFLG$Content$$width$ol$0 = (short)VFLGS$1;
                        return $value;
                    }
                    // Caching path: the low bits go back to 1 with 0x18 set, so the next read
                    // returns the field until an invalidation changes those bits.
                    this.VFLG$Content$$width$ol$0 = (short)((this.VFLG$Content$$width$ol$0 & 0xFFF8) | 0x19);
                    this.$Content$$width$ol$0 = $value;
                }
                return this.$Content$$width$ol$0;
            }

            /**
             * Same gate as the limiter's invalidate methods. The dependency number it notifies is
             * the slot index itself, which is how Background's registration on slot 0 receives it.
             */
            public void invalidate$Content$$width$ol$0(final int flags) {
                final int flags$ = this.VFLG$Content$$width$ol$0 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$width$ol$0 = (short)((this.VFLG$Content$$width$ol$0 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(0, phase$);
                }
            }

            /**
             * Slot 1 copies displayFill for Background's fill.
             */
            public Paint get$Content$$fill$ol$1() {
                if ((this.VFLG$Content$$fill$ol$1 & 0x18) == 0x0) {
                    this.VFLG$Content$$fill$ol$1 |= 0x400;
                }
                else if ((this.VFLG$Content$$fill$ol$1 & 0x104) == 0x104) {
                    final int VFLGS$2 = this.VFLG$Content$$fill$ol$1;
                    this.VFLG$Content$$fill$ol$1 = (short)((this.VFLG$Content$$fill$ol$1 & 0xFFE7) | 0x0);
                    final Paint $value = CompactLimiter.this.get$displayFill();
                    this.VFLG$Content$$fill$ol$1 |= 0x200;
                    if ((this.VFLG$Content$$fill$ol$1 & 0x5) == 0x4) {
                        this.VFLG$Content$$fill$ol$1 = (short)VFLGS$2;
                        return $value;
                    }
                    this.VFLG$Content$$fill$ol$1 = (short)((this.VFLG$Content$$fill$ol$1 & 0xFFF8) | 0x19);
                    this.$Content$$fill$ol$1 = $value;
                }
                return this.$Content$$fill$ol$1;
            }

            public void invalidate$Content$$fill$ol$1(final int flags) {
                final int flags$ = this.VFLG$Content$$fill$ol$1 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$fill$ol$1 = (short)((this.VFLG$Content$$fill$ol$1 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    // Notifies dependency 1, Background's fill registration.
                    this.notifyDependents$(1, phase$);
                }
            }

            /**
             * Slot 2 is width minus 2, for the inset box. A 100-wide limiter gives 98, so with
             * layoutX 1 the box spans 1 to 99. A width below 2 yields a negative value.
             */
            public float get$Content$$width$ol$2() {
                if ((this.VFLG$Content$$width$ol$2 & 0x18) == 0x0) {
                    this.VFLG$Content$$width$ol$2 |= 0x400;
                }
                else if ((this.VFLG$Content$$width$ol$2 & 0x104) == 0x104) {
                    final int VFLGS$3 = this.VFLG$Content$$width$ol$2;
                    this.VFLG$Content$$width$ol$2 = (short)((this.VFLG$Content$$width$ol$2 & 0xFFE7) | 0x0);
                    final float $value = CompactLimiter.this.get$width() - 2.0f;
                    this.VFLG$Content$$width$ol$2 |= 0x200;
                    if ((this.VFLG$Content$$width$ol$2 & 0x5) == 0x4) {
                        this.VFLG$Content$$width$ol$2 = (short)VFLGS$3;
                        return $value;
                    }
                    this.VFLG$Content$$width$ol$2 = (short)((this.VFLG$Content$$width$ol$2 & 0xFFF8) | 0x19);
                    this.$Content$$width$ol$2 = $value;
                }
                return this.$Content$$width$ol$2;
            }

            public void invalidate$Content$$width$ol$2(final int flags) {
                final int flags$ = this.VFLG$Content$$width$ol$2 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$width$ol$2 = (short)((this.VFLG$Content$$width$ol$2 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    // Notifies dependency 2, which Inner registered for its width.
                    this.notifyDependents$(2, phase$);
                }
            }

            /**
             * Slot 3 copies displayStroke for the inset box's outline.
             */
            public Paint get$Content$$stroke$ol$3() {
                if ((this.VFLG$Content$$stroke$ol$3 & 0x18) == 0x0) {
                    this.VFLG$Content$$stroke$ol$3 |= 0x400;
                }
                else if ((this.VFLG$Content$$stroke$ol$3 & 0x104) == 0x104) {
                    final int VFLGS$4 = this.VFLG$Content$$stroke$ol$3;
                    this.VFLG$Content$$stroke$ol$3 = (short)((this.VFLG$Content$$stroke$ol$3 & 0xFFE7) | 0x0);
                    final Paint $value = CompactLimiter.this.get$displayStroke();
                    this.VFLG$Content$$stroke$ol$3 |= 0x200;
                    if ((this.VFLG$Content$$stroke$ol$3 & 0x5) == 0x4) {
                        this.VFLG$Content$$stroke$ol$3 = (short)VFLGS$4;
                        return $value;
                    }
                    this.VFLG$Content$$stroke$ol$3 = (short)((this.VFLG$Content$$stroke$ol$3 & 0xFFF8) | 0x19);
                    this.$Content$$stroke$ol$3 = $value;
                }
                return this.$Content$$stroke$ol$3;
            }

            public void invalidate$Content$$stroke$ol$3(final int flags) {
                final int flags$ = this.VFLG$Content$$stroke$ol$3 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$stroke$ol$3 = (short)((this.VFLG$Content$$stroke$ol$3 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(3, phase$);
                }
            }

            /**
             * Slot 4 builds the label text from value and limit, so both dependency 3 and
             * dependency 4 invalidate it.
             */
            public String get$Content$$text$ol$4() {
                if ((this.VFLG$Content$$text$ol$4 & 0x18) == 0x0) {
                    this.VFLG$Content$$text$ol$4 |= 0x400;
                }
                else if ((this.VFLG$Content$$text$ol$4 & 0x104) == 0x104) {
                    final int VFLGS$5 = this.VFLG$Content$$text$ol$4;
                    this.VFLG$Content$$text$ol$4 = (short)((this.VFLG$Content$$text$ol$4 & 0xFFE7) | 0x0);
                    String $value;
                    // Without a limit only the value is shown, otherwise "value / limit".
                    if (Checks.isNull(CompactLimiter.this.get$limit())) {
                        $value = CompactLimiter.this.get$value();
                    }
                    else {
                        // Pads value on the right and limit on the left to at least eight
                        // characters each. "12" and "50" give "12" plus six spaces, " / ", six
                        // spaces and "50", 19 characters in all. Longer strings are not cut, and a
                        // null value prints as "null".
                        $value = String.format("%-8s / %8s", CompactLimiter.this.get$value(), CompactLimiter.this.get$limit());
                    }
                    this.VFLG$Content$$text$ol$4 |= 0x200;
                    if ((this.VFLG$Content$$text$ol$4 & 0x5) == 0x4) {
                        this.VFLG$Content$$text$ol$4 = (short)VFLGS$5;
                        return $value;
                    }
                    this.VFLG$Content$$text$ol$4 = (short)((this.VFLG$Content$$text$ol$4 & 0xFFF8) | 0x19);
                    this.$Content$$text$ol$4 = $value;
                }
                return this.$Content$$text$ol$4;
            }

            public void invalidate$Content$$text$ol$4(final int flags) {
                final int flags$ = this.VFLG$Content$$text$ol$4 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$text$ol$4 = (short)((this.VFLG$Content$$text$ol$4 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    // Notifies dependency 4, the label's text registration.
                    this.notifyDependents$(4, phase$);
                }
            }

            /**
             * Slot 5 copies displayTextFill for the label.
             */
            public Paint get$Content$$textFill$ol$5() {
                if ((this.VFLG$Content$$textFill$ol$5 & 0x18) == 0x0) {
                    this.VFLG$Content$$textFill$ol$5 |= 0x400;
                }
                else if ((this.VFLG$Content$$textFill$ol$5 & 0x104) == 0x104) {
                    final int VFLGS$6 = this.VFLG$Content$$textFill$ol$5;
                    this.VFLG$Content$$textFill$ol$5 = (short)((this.VFLG$Content$$textFill$ol$5 & 0xFFE7) | 0x0);
                    final Paint $value = CompactLimiter.this.get$displayTextFill();
                    this.VFLG$Content$$textFill$ol$5 |= 0x200;
                    if ((this.VFLG$Content$$textFill$ol$5 & 0x5) == 0x4) {
                        this.VFLG$Content$$textFill$ol$5 = (short)VFLGS$6;
                        return $value;
                    }
                    this.VFLG$Content$$textFill$ol$5 = (short)((this.VFLG$Content$$textFill$ol$5 & 0xFFF8) | 0x19);
                    this.$Content$$textFill$ol$5 = $value;
                }
                return this.$Content$$textFill$ol$5;
            }

            public void invalidate$Content$$textFill$ol$5(final int flags) {
                final int flags$ = this.VFLG$Content$$textFill$ol$5 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$textFill$ol$5 = (short)((this.VFLG$Content$$textFill$ol$5 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(5, phase$);
                }
            }

            /**
             * Slot 6 copies displayFont for the label.
             */
            public Font get$Content$$font$ol$6() {
                if ((this.VFLG$Content$$font$ol$6 & 0x18) == 0x0) {
                    this.VFLG$Content$$font$ol$6 |= 0x400;
                }
                else if ((this.VFLG$Content$$font$ol$6 & 0x104) == 0x104) {
                    final int VFLGS$7 = this.VFLG$Content$$font$ol$6;
                    this.VFLG$Content$$font$ol$6 = (short)((this.VFLG$Content$$font$ol$6 & 0xFFE7) | 0x0);
                    final Font $value = CompactLimiter.this.get$displayFont();
                    this.VFLG$Content$$font$ol$6 |= 0x200;
                    if ((this.VFLG$Content$$font$ol$6 & 0x5) == 0x4) {
                        this.VFLG$Content$$font$ol$6 = (short)VFLGS$7;
                        return $value;
                    }
                    this.VFLG$Content$$font$ol$6 = (short)((this.VFLG$Content$$font$ol$6 & 0xFFF8) | 0x19);
                    this.$Content$$font$ol$6 = $value;
                }
                return this.$Content$$font$ol$6;
            }

            public void invalidate$Content$$font$ol$6(final int flags) {
                final int flags$ = this.VFLG$Content$$font$ol$6 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$font$ol$6 = (short)((this.VFLG$Content$$font$ol$6 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(6, phase$);
                }
            }

            /**
             * Slot 7 is width minus 10, for the label. With layoutX 6, a 100-wide limiter gives a
             * 90-wide label spanning 6 to 96, which leaves four units at the right edge before the
             * outline.
             */
            public float get$Content$$width$ol$7() {
                if ((this.VFLG$Content$$width$ol$7 & 0x18) == 0x0) {
                    this.VFLG$Content$$width$ol$7 |= 0x400;
                }
                else if ((this.VFLG$Content$$width$ol$7 & 0x104) == 0x104) {
                    final int VFLGS$8 = this.VFLG$Content$$width$ol$7;
                    this.VFLG$Content$$width$ol$7 = (short)((this.VFLG$Content$$width$ol$7 & 0xFFE7) | 0x0);
                    final float $value = CompactLimiter.this.get$width() - 10.0f;
                    this.VFLG$Content$$width$ol$7 |= 0x200;
                    if ((this.VFLG$Content$$width$ol$7 & 0x5) == 0x4) {
                        this.VFLG$Content$$width$ol$7 = (short)VFLGS$8;
                        return $value;
                    }
                    this.VFLG$Content$$width$ol$7 = (short)((this.VFLG$Content$$width$ol$7 & 0xFFF8) | 0x19);
                    this.$Content$$width$ol$7 = $value;
                }
                return this.$Content$$width$ol$7;
            }

            public void invalidate$Content$$width$ol$7(final int flags) {
                final int flags$ = this.VFLG$Content$$width$ol$7 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$width$ol$7 = (short)((this.VFLG$Content$$width$ol$7 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(7, phase$);
                }
            }

            /**
             * Slot 8 repeats the plain width, for the full-length track.
             */
            public float get$Content$$width$ol$8() {
                if ((this.VFLG$Content$$width$ol$8 & 0x18) == 0x0) {
                    this.VFLG$Content$$width$ol$8 |= 0x400;
                }
                else if ((this.VFLG$Content$$width$ol$8 & 0x104) == 0x104) {
                    final int VFLGS$9 = this.VFLG$Content$$width$ol$8;
                    this.VFLG$Content$$width$ol$8 = (short)((this.VFLG$Content$$width$ol$8 & 0xFFE7) | 0x0);
                    final float $value = CompactLimiter.this.get$width();
                    this.VFLG$Content$$width$ol$8 |= 0x200;
                    if ((this.VFLG$Content$$width$ol$8 & 0x5) == 0x4) {
                        this.VFLG$Content$$width$ol$8 = (short)VFLGS$9;
                        return $value;
                    }
                    this.VFLG$Content$$width$ol$8 = (short)((this.VFLG$Content$$width$ol$8 & 0xFFF8) | 0x19);
                    this.$Content$$width$ol$8 = $value;
                }
                return this.$Content$$width$ol$8;
            }

            public void invalidate$Content$$width$ol$8(final int flags) {
                final int flags$ = this.VFLG$Content$$width$ol$8 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$width$ol$8 = (short)((this.VFLG$Content$$width$ol$8 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(8, phase$);
                }
            }

            /**
             * Slot 9 picks the track colour.
             */
            public Paint get$Content$$fill$ol$9() {
                if ((this.VFLG$Content$$fill$ol$9 & 0x18) == 0x0) {
                    this.VFLG$Content$$fill$ol$9 |= 0x400;
                }
                else if ((this.VFLG$Content$$fill$ol$9 & 0x104) == 0x104) {
                    final int VFLGS$10 = this.VFLG$Content$$fill$ol$9;
                    this.VFLG$Content$$fill$ol$9 = (short)((this.VFLG$Content$$fill$ol$9 & 0xFFE7) | 0x0);
                    Paint $value;
                    // When Checks.isNull reports the limit as null, the track is painted
                    // TRANSPARENT; otherwise it uses barBackgroundFill. The slot therefore depends
                    // on limit, barBackgroundFill and Color's TRANSPARENT (dependencies 3, 7 and
                    // 10).
                    if (Checks.isNull(CompactLimiter.this.get$limit())) {
                        $value = Color.get$TRANSPARENT();
                    }
                    else {
                        $value = CompactLimiter.this.get$barBackgroundFill();
                    }
                    this.VFLG$Content$$fill$ol$9 |= 0x200;
                    if ((this.VFLG$Content$$fill$ol$9 & 0x5) == 0x4) {
                        this.VFLG$Content$$fill$ol$9 = (short)VFLGS$10;
                        return $value;
                    }
                    this.VFLG$Content$$fill$ol$9 = (short)((this.VFLG$Content$$fill$ol$9 & 0xFFF8) | 0x19);
                    this.$Content$$fill$ol$9 = $value;
                }
                return this.$Content$$fill$ol$9;
            }

            public void invalidate$Content$$fill$ol$9(final int flags) {
                final int flags$ = this.VFLG$Content$$fill$ol$9 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$fill$ol$9 = (short)((this.VFLG$Content$$fill$ol$9 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(9, phase$);
                }
            }

            /**
             * Slot 10 is the strip length, progress times width: 0.5 on a 120-wide limiter gives
             * 60. Changes to width or progress both reach it, as dependencies 0 and 8.
             */
            public float get$Content$$width$ol$10() {
                if ((this.VFLG$Content$$width$ol$10 & 0x18) == 0x0) {
                    this.VFLG$Content$$width$ol$10 |= 0x400;
                }
                else if ((this.VFLG$Content$$width$ol$10 & 0x104) == 0x104) {
                    final int VFLGS$11 = this.VFLG$Content$$width$ol$10;
                    this.VFLG$Content$$width$ol$10 = (short)((this.VFLG$Content$$width$ol$10 & 0xFFE7) | 0x0);
                    final float $value = CompactLimiter.this.get$progress() * CompactLimiter.this.get$width();
                    this.VFLG$Content$$width$ol$10 |= 0x200;
                    if ((this.VFLG$Content$$width$ol$10 & 0x5) == 0x4) {
                        this.VFLG$Content$$width$ol$10 = (short)VFLGS$11;
                        return $value;
                    }
                    this.VFLG$Content$$width$ol$10 = (short)((this.VFLG$Content$$width$ol$10 & 0xFFF8) | 0x19);
                    this.$Content$$width$ol$10 = $value;
                }
                return this.$Content$$width$ol$10;
            }

            public void invalidate$Content$$width$ol$10(final int flags) {
                final int flags$ = this.VFLG$Content$$width$ol$10 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$width$ol$10 = (short)((this.VFLG$Content$$width$ol$10 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(10, phase$);
                }
            }

            /**
             * Slot 11 chooses the strip colour with the same null-limit test as slot 9, using
             * barFill. Dependencies 3, 9 and 10 reach it.
             */
            public Paint get$Content$$fill$ol$11() {
                if ((this.VFLG$Content$$fill$ol$11 & 0x18) == 0x0) {
                    this.VFLG$Content$$fill$ol$11 |= 0x400;
                }
                else if ((this.VFLG$Content$$fill$ol$11 & 0x104) == 0x104) {
                    final int VFLGS$12 = this.VFLG$Content$$fill$ol$11;
                    this.VFLG$Content$$fill$ol$11 = (short)((this.VFLG$Content$$fill$ol$11 & 0xFFE7) | 0x0);
                    Paint $value;
                    if (Checks.isNull(CompactLimiter.this.get$limit())) {
                        $value = Color.get$TRANSPARENT();
                    }
                    else {
                        $value = CompactLimiter.this.get$barFill();
                    }
                    this.VFLG$Content$$fill$ol$11 |= 0x200;
                    if ((this.VFLG$Content$$fill$ol$11 & 0x5) == 0x4) {
                        this.VFLG$Content$$fill$ol$11 = (short)VFLGS$12;
                        return $value;
                    }
                    this.VFLG$Content$$fill$ol$11 = (short)((this.VFLG$Content$$fill$ol$11 & 0xFFF8) | 0x19);
                    this.$Content$$fill$ol$11 = $value;
                }
                return this.$Content$$fill$ol$11;
            }

            public void invalidate$Content$$fill$ol$11(final int flags) {
                final int flags$ = this.VFLG$Content$$fill$ol$11 & 0x7;
                final boolean flag = (flags$ & flags) == flags$;
                if (flag) {
                    this.VFLG$Content$$fill$ol$11 = (short)((this.VFLG$Content$$fill$ol$11 & 0xFFF8) | (flags >> 4));
                    final int phase$ = flags & 0xFFFFFFDD;
                    this.notifyDependents$(11, phase$);
                }
            }

            /**
             * Registers Content as a dependent of each source variable, under dependency numbers 0
             * to 10. Width is registered through getVOFF$width() and the others through the static
             * offsets, which the limiter's constructor has already set.
             */
            public void initVars$() {
                super.initVars$();
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.this.getVOFF$width(), this, 0);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$displayFill, this, 1);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$displayStroke, this, 2);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$limit, this, 3);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$value, this, 4);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$displayTextFill, this, 5);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$displayFont, this, 6);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$barBackgroundFill, this, 7);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$progress, this, 8);
                FXBase.addDependent$(CompactLimiter.this, CompactLimiter.VOFF$barFill, this, 9);
                // Dependency 10 watches TRANSPARENT on Color's script object, so a change there
                // invalidates slots 9 and 11.
                FXBase.addDependent$(Color.$script$javafx$scene$paint$Color$, Color.Color$Script.VOFF$TRANSPARENT, this, 10);
            }

            public static int DCNT$() {
                return 11;
            }

            /**
             * Maps a dependency number to the slots it feeds and invalidates them with the
             * incoming phase. Each case checks the source object; a mismatch breaks out of the
             * switch and returns false. Numbers outside 0 to 10 go to FXBase.
             */
            public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
                switch (dep) {
                    // Width feeds five slots: 0, 2, 7, 8 and 10.
                    case 0: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$width$ol$0(phase);
                            this.invalidate$Content$$width$ol$2(phase);
                            this.invalidate$Content$$width$ol$7(phase);
                            this.invalidate$Content$$width$ol$8(phase);
                            this.invalidate$Content$$width$ol$10(phase);
                            return true;
                        }
                        break;
                    }
                    case 1: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$fill$ol$1(phase);
                            return true;
                        }
                        break;
                    }
                    case 2: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$stroke$ol$3(phase);
                            return true;
                        }
                        break;
                    }
                    // Limit feeds the text and both bar fills.
                    case 3: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$text$ol$4(phase);
                            this.invalidate$Content$$fill$ol$9(phase);
                            this.invalidate$Content$$fill$ol$11(phase);
                            return true;
                        }
                        break;
                    }
                    // Value feeds only the text.
                    case 4: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$text$ol$4(phase);
                            return true;
                        }
                        break;
                    }
                    case 5: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$textFill$ol$5(phase);
                            return true;
                        }
                        break;
                    }
                    case 6: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$font$ol$6(phase);
                            return true;
                        }
                        break;
                    }
                    // barBackgroundFill feeds only the track fill; barFill, dependency 9, feeds
                    // only the strip fill.
                    case 7: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$fill$ol$9(phase);
                            return true;
                        }
                        break;
                    }
                    // Progress feeds only the strip width.
                    case 8: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$width$ol$10(phase);
                            return true;
                        }
                        break;
                    }
                    case 9: {
                        if (obj == CompactLimiter.this) {
                            this.invalidate$Content$$fill$ol$11(phase);
                            return true;
                        }
                        break;
                    }
                    // TRANSPARENT feeds both bar fills.
                    case 10: {
                        if (obj == Color.$script$javafx$scene$paint$Color$) {
                            this.invalidate$Content$$fill$ol$9(phase);
                            this.invalidate$Content$$fill$ol$11(phase);
                            return true;
                        }
                        break;
                    }
                    default: {
                        return super.update$(obj, dep, start, end, newLen, phase);
                    }
                }
                return false;
            }

            /**
             * Generic read by slot index. Each case goes through the lazy getter, so a read may
             * trigger a recomputation.
             */
            public Object get$(final int varNum) {
                switch (varNum) {
                    case 0: {
                        return this.get$Content$$width$ol$0();
                    }
                    case 1: {
                        return this.get$Content$$fill$ol$1();
                    }
                    case 2: {
                        return this.get$Content$$width$ol$2();
                    }
                    case 3: {
                        return this.get$Content$$stroke$ol$3();
                    }
                    case 4: {
                        return this.get$Content$$text$ol$4();
                    }
                    case 5: {
                        return this.get$Content$$textFill$ol$5();
                    }
                    case 6: {
                        return this.get$Content$$font$ol$6();
                    }
                    case 7: {
                        return this.get$Content$$width$ol$7();
                    }
                    case 8: {
                        return this.get$Content$$width$ol$8();
                    }
                    case 9: {
                        return this.get$Content$$fill$ol$9();
                    }
                    case 10: {
                        return this.get$Content$$width$ol$10();
                    }
                    case 11: {
                        return this.get$Content$$fill$ol$11();
                    }
                    default: {
                        return super.get$(varNum);
                    }
                }
            }

            /**
             * Generic write by slot index. It writes the field directly, with no flag change,
             * comparison or notification, unlike the limiter's set$.
             */
            public void set$(final int varNum, final Object value) {
                switch (varNum) {
                    case 0: {
                        this.$Content$$width$ol$0 = Util.objectToFloat(value);
                        break;
                    }
                    case 1: {
                        this.$Content$$fill$ol$1 = (Paint)value;
                        break;
                    }
                    case 2: {
                        this.$Content$$width$ol$2 = Util.objectToFloat(value);
                        break;
                    }
                    case 3: {
                        this.$Content$$stroke$ol$3 = (Paint)value;
                        break;
                    }
                    case 4: {
                        this.$Content$$text$ol$4 = (String)value;
                        break;
                    }
                    case 5: {
                        this.$Content$$textFill$ol$5 = (Paint)value;
                        break;
                    }
                    case 6: {
                        this.$Content$$font$ol$6 = (Font)value;
                        break;
                    }
                    case 7: {
                        this.$Content$$width$ol$7 = Util.objectToFloat(value);
                        break;
                    }
                    case 8: {
                        this.$Content$$width$ol$8 = Util.objectToFloat(value);
                        break;
                    }
                    case 9: {
                        this.$Content$$fill$ol$9 = (Paint)value;
                        break;
                    }
                    case 10: {
                        this.$Content$$width$ol$10 = Util.objectToFloat(value);
                        break;
                    }
                    case 11: {
                        this.$Content$$fill$ol$11 = (Paint)value;
                        break;
                    }
                    default: {
                        super.set$(varNum, value);
                        break;
                    }
                }
            }

            /**
             * Generic invalidation by slot index, forwarding only the phase.
             */
            public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phase$) {
                switch (varNum) {
                    case 0: {
                        this.invalidate$Content$$width$ol$0(phase$);
                        break;
                    }
                    case 1: {
                        this.invalidate$Content$$fill$ol$1(phase$);
                        break;
                    }
                    case 2: {
                        this.invalidate$Content$$width$ol$2(phase$);
                        break;
                    }
                    case 3: {
                        this.invalidate$Content$$stroke$ol$3(phase$);
                        break;
                    }
                    case 4: {
                        this.invalidate$Content$$text$ol$4(phase$);
                        break;
                    }
                    case 5: {
                        this.invalidate$Content$$textFill$ol$5(phase$);
                        break;
                    }
                    case 6: {
                        this.invalidate$Content$$font$ol$6(phase$);
                        break;
                    }
                    case 7: {
                        this.invalidate$Content$$width$ol$7(phase$);
                        break;
                    }
                    case 8: {
                        this.invalidate$Content$$width$ol$8(phase$);
                        break;
                    }
                    case 9: {
                        this.invalidate$Content$$fill$ol$9(phase$);
                        break;
                    }
                    case 10: {
                        this.invalidate$Content$$width$ol$10(phase$);
                        break;
                    }
                    case 11: {
                        this.invalidate$Content$$fill$ol$11(phase$);
                        break;
                    }
                    default: {
                        super.invalidate$(varNum, startPos, endPos, newLength, phase$);
                        break;
                    }
                }
            }

            /**
             * Same flag replacement as the limiter's varChangeBits$, applied to the twelve slot
             * words.
             */
            public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
                switch (varNum) {
                    case 0: {
                        return this.VFLG$Content$$width$ol$0 = (short)((this.VFLG$Content$$width$ol$0 & ~clearBits) | setBits);
                    }
                    case 1: {
                        return this.VFLG$Content$$fill$ol$1 = (short)((this.VFLG$Content$$fill$ol$1 & ~clearBits) | setBits);
                    }
                    case 2: {
                        return this.VFLG$Content$$width$ol$2 = (short)((this.VFLG$Content$$width$ol$2 & ~clearBits) | setBits);
                    }
                    case 3: {
                        return this.VFLG$Content$$stroke$ol$3 = (short)((this.VFLG$Content$$stroke$ol$3 & ~clearBits) | setBits);
                    }
                    case 4: {
                        return this.VFLG$Content$$text$ol$4 = (short)((this.VFLG$Content$$text$ol$4 & ~clearBits) | setBits);
                    }
                    case 5: {
                        return this.VFLG$Content$$textFill$ol$5 = (short)((this.VFLG$Content$$textFill$ol$5 & ~clearBits) | setBits);
                    }
                    case 6: {
                        return this.VFLG$Content$$font$ol$6 = (short)((this.VFLG$Content$$font$ol$6 & ~clearBits) | setBits);
                    }
                    case 7: {
                        return this.VFLG$Content$$width$ol$7 = (short)((this.VFLG$Content$$width$ol$7 & ~clearBits) | setBits);
                    }
                    case 8: {
                        return this.VFLG$Content$$width$ol$8 = (short)((this.VFLG$Content$$width$ol$8 & ~clearBits) | setBits);
                    }
                    case 9: {
                        return this.VFLG$Content$$fill$ol$9 = (short)((this.VFLG$Content$$fill$ol$9 & ~clearBits) | setBits);
                    }
                    case 10: {
                        return this.VFLG$Content$$width$ol$10 = (short)((this.VFLG$Content$$width$ol$10 & ~clearBits) | setBits);
                    }
                    case 11: {
                        return this.VFLG$Content$$fill$ol$11 = (short)((this.VFLG$Content$$fill$ol$11 & ~clearBits) | setBits);
                    }
                    default: {
                        return super.varChangeBits$(varNum, clearBits, setBits);
                    }
                }
            }

            /**
             * The constructor used by create(). It calls initialize$(false), whereas the limiter's
             * constructor passes true.
             */
            public Content() {
                this(false);
                this.initialize$(false);
            }

            public Content(final boolean init$Dummy) {
                super(init$Dummy);
            }

            /**
             * Creates the five children in drawing order (Background, Inner, Text, Bar, Progress),
             * configures each one, and sets them as the Group's content. Every child goes through
             * the same steps: construct with init$Dummy, run initVars$, mark its literal
             * attributes, loop over all its variables to set literals or apply defaults, then call
             * complete$.
             */
            @ScriptPrivate
            public Group build() {
                // The Group is built with its init$Dummy constructor, so its init steps run by
                // hand below and end with complete$.
                final Group $pgroup = new Group(true);
                $pgroup.initVars$();
                // Holds the five children in order. Later entries in a Group's content draw over
                // earlier ones, so Progress lies on top of Bar.
                final ObjectArraySequence<Node> $plast = new ObjectArraySequence<Node>(5, TypeInfo.getTypeInfo());
                // When bits 0x18 of a slot's flag word equal 8, applyDefaults$ runs on that slot
                // before any child binds to it.
                if ((this.VFLG$Content$$width$ol$0 & 0x18) == 0x8) {
                    this.applyDefaults$(0);
                }
                if ((this.VFLG$Content$$fill$ol$1 & 0x18) == 0x8) {
                    this.applyDefaults$(1);
                }
                // Background is the outer box, 13 high, with its width bound to slot 0 and its
                // fill to slot 1.
                @ScriptPrivate
                final class Background extends Rectangle implements FXObject {
                    /**
                     * Dependency numbers for the two bound attributes. They come after Rectangle's
                     * own numbers and are set by DCNT$().
                     */
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$fill$ol$1;
                    public static int DEP$$_$$width$ol$0;

                    /**
                     * Bound width getter. It uses the same lazy pattern as Content's slots, but on
                     * a change it stores the value and calls onReplace$width instead of notifying.
                     */
                    public float get$width() {
                        if ((this.VFLG$width & 0x18) == 0x0) {
                            this.VFLG$width |= 0x400;
                        }
                        else if ((this.VFLG$width & 0x104) == 0x104) {
                            final int VFLGS$1 = this.VFLG$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFE7) | 0x0);
                            float $value = 0.0f;
                            // If reading the slot throws a RuntimeException, the exception is
                            // passed to ErrorHandler.bindException; if that returns, the width
                            // falls back to 0.
                            try {
                                $value = Content.this.get$Content$$width$ol$0();
                            }
                            catch (RuntimeException $suex$) {
                                ErrorHandler.bindException($suex$);
                            }
                            this.VFLG$width |= 0x200;
                            if ((this.VFLG$width & 0x5) == 0x4) {
                                this.VFLG$width = (short)VFLGS$1;
                                return $value;
                            }
                            final float $old$width = this.$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x19);
                            // Stores the value and calls onReplace only on a change, or on the
                            // first computation while bit 0x10 was clear.
                            if ($old$width != $value || (VFLGS$1 & 0x10) == 0x0) {
                                this.$width = $value;
                                this.onReplace$width($old$width, $value);
                            }
                        }
                        return this.$width;
                    }

                    /**
                     * Explicit set. restrictSet$ is always called first with the current flags,
                     * followed by the usual two-phase invalidation and onReplace.
                     */
                    public float set$width(final float $value) {
                        this.restrictSet$(this.VFLG$width);
                        this.VFLG$width |= 0x200;
                        final float $old$width = this.$width;
                        final int VFLGS$2 = this.VFLG$width;
                        this.VFLG$width |= 0x18;
                        if ($old$width != $value || (VFLGS$2 & 0x10) == 0x0) {
                            this.invalidate$width(97);
                            this.$width = $value;
                            this.invalidate$width(94);
                            this.onReplace$width($old$width, $value);
                        }
                        this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x1);
                        return this.$width;
                    }

                    /**
                     * Bound fill, same pattern, reading slot 1; on an exception it falls back to
                     * null.
                     */
                    public Paint get$fill() {
                        if ((this.VFLG$fill & 0x18) == 0x0) {
                            this.VFLG$fill |= 0x400;
                        }
                        else if ((this.VFLG$fill & 0x104) == 0x104) {
                            final int VFLGS$3 = this.VFLG$fill;
                            this.VFLG$fill = (short)((this.VFLG$fill & 0xFFE7) | 0x0);
                            Paint $value = null;
                            try {
                                $value = Content.this.get$Content$$fill$ol$1();
                            }
                            catch (RuntimeException $suex$) {
                                ErrorHandler.bindException($suex$);
                            }
                            this.VFLG$fill |= 0x200;
                            if ((this.VFLG$fill & 0x5) == 0x4) {
                                this.VFLG$fill = (short)VFLGS$3;
                                return $value;
                            }
                            final Paint $old$fill = this.$fill;
                            this.VFLG$fill = (short)((this.VFLG$fill & 0xFFF8) | 0x19);
                            if ($old$fill != $value || (VFLGS$3 & 0x10) == 0x0) {
                                this.$fill = $value;
                                this.onReplace$fill($old$fill, $value);
                            }
                        }
                        return this.$fill;
                    }

                    public Paint set$fill(final Paint $value) {
                        this.restrictSet$(this.VFLG$fill);
                        this.VFLG$fill |= 0x200;
                        final Paint $old$fill = this.$fill;
                        final int VFLGS$4 = this.VFLG$fill;
                        this.VFLG$fill |= 0x18;
                        if ($old$fill != $value || (VFLGS$4 & 0x10) == 0x0) {
                            this.invalidate$fill(97);
                            this.$fill = $value;
                            this.invalidate$fill(94);
                            this.onReplace$fill($old$fill, $value);
                        }
                        this.VFLG$fill = (short)((this.VFLG$fill & 0xFFF8) | 0x1);
                        return this.$fill;
                    }

                    /**
                     * Bound attributes receive no literal default. They are invalidated with
                     * phases 65 and then 92, and if bit 0x400 or 0x40 is set the getter runs at
                     * once to pull the slot value.
                     */
                    public void applyDefaults$(final int varNum) {
                        if (!this.varTestBits$(varNum, 56, 8)) {
                            return;
                        }
                        if (Shape.VOFF$fill == varNum) {
                            this.invalidate$fill(65);
                            this.invalidate$fill(92);
                            if ((this.VFLG$fill & 0x440) != 0x0) {
                                this.get$fill();
                            }
                        }
                        else if (Rectangle.VOFF$width == varNum) {
                            this.invalidate$width(65);
                            this.invalidate$width(92);
                            if ((this.VFLG$width & 0x440) != 0x0) {
                                this.get$width();
                            }
                        }
                        else {
                            super.applyDefaults$(varNum);
                        }
                    }

                    /**
                     * Registers with Content for slots 0 and 1, under this class's own dependency
                     * numbers.
                     */
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(Content.this, 0, this, DEP$$_$$width$ol$0);
                        FXBase.addDependent$(Content.this, 1, this, DEP$$_$$fill$ol$1);
                    }

                    /**
                     * If Rectangle.DCNT$() is 30, DCNT$ becomes 32, with width's dependency at 30
                     * and fill's at 31. update$ subtracts 32 and sees -2 and -1.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            final int count = DCNT$ = Rectangle.DCNT$() + 2;
                            DEP$$_$$fill$ol$1 = count - 1;
                            DEP$$_$$width$ol$0 = count - 2;
                        }
                        return DCNT$;
                    }

                    /**
                     * Width or fill is invalidated only when the notifier is this Background's
                     * Content; other numbers go to Rectangle.
                     */
                    public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
                        switch (dep - DCNT$) {
                            case -2: {
                                if (obj == Content.this) {
                                    this.invalidate$width(phase);
                                    return true;
                                }
                                break;
                            }
                            case -1: {
                                if (obj == Content.this) {
                                    this.invalidate$fill(phase);
                                    return true;
                                }
                                break;
                            }
                            default: {
                                return super.update$(obj, dep, start, end, newLen, phase);
                            }
                        }
                        return false;
                    }

                    public Background() {
                        this(false);
                        this.initialize$(false);
                    }

                    /**
                     * After Rectangle's constructor, DCNT$() fixes the dependency numbers. The
                     * width and fill flag words are then rewritten to 0x301 plus whatever bit 0x40
                     * they already had.
                     */
                    public Background(final boolean init$Dummy) {
                        super(init$Dummy);
                        DCNT$();
                        this.VFLG$width = (short)((this.VFLG$width & 0x40) | 0x301);
                        this.VFLG$fill = (short)((this.VFLG$fill & 0x40) | 0x301);
                    }
                }
                // Background's only literal attribute is its height.
                final Background $pelem = new Background(true);
                $pelem.initVars$();
                // With clearBits -1, the height flag word ends at exactly 8.
                $pelem.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                int $i = Rectangle.VOFF$height;
                // Loops over every variable. Each one gets bit 8, then height receives 13 and the
                // rest go to applyDefaults$, which for width and fill pulls the bound slots.
                for (int $count = $pelem.count$(), $j = 0; $j < $count; ++$j) {
                    $pelem.varChangeBits$($j, 0, 8);
                    if ($j == $i) {
                        $pelem.set$height(13.0f);
                    }
                    else {
                        $pelem.applyDefaults$($j);
                    }
                }
                // complete$ ends this node's initialisation; the node is added to the list only
                // after it.
                $pelem.complete$();
                $plast.add($pelem);
                // Slots 2 and 3 are checked before Inner is built, as slots 0 and 1 were for
                // Background.
                if ((this.VFLG$Content$$width$ol$2 & 0x18) == 0x8) {
                    this.applyDefaults$(2);
                }
                if ((this.VFLG$Content$$stroke$ol$3 & 0x18) == 0x8) {
                    this.applyDefaults$(3);
                }
                // Inner is the inset outline: placed at 1,1, 11 high, with a transparent fill and
                // a 0.5 stroke. Its width is bound to slot 2 and its stroke to slot 3.
                @ScriptPrivate
                final class Inner extends Rectangle implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$width$ol$2;
                    public static int DEP$$_$$stroke$ol$3;

                    static {
                        // Runs when Inner is first initialised, at new Inner(true) in build(),
                        // which is before GETMAP$Rectangle$ObjLit$455() reads the map. The build
                        // loop's case labels 1 to 5 follow the order of this array: layoutX,
                        // layoutY, height, fill, strokeWidth.
                        CompactLimiter.MAP$Rectangle$ObjLit$455 = FXBase.makeInitMap$(VCNT$(),
                                new int[] { VOFF$layoutX, VOFF$layoutY, VOFF$height, VOFF$fill, VOFF$strokeWidth });
                    }

                    /**
                     * Bound width, same pattern as Background's, reading slot 2; on an exception
                     * it falls back to 0.
                     */
                    public float get$width() {
                        if ((this.VFLG$width & 0x18) == 0x0) {
                            this.VFLG$width |= 0x400;
                        }
                        else if ((this.VFLG$width & 0x104) == 0x104) {
                            final int VFLGS$5 = this.VFLG$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFE7) | 0x0);
                            float $value = 0.0f;
                            try {
                                $value = Content.this.get$Content$$width$ol$2();
                            }
                            catch (RuntimeException $suex$2) {
                                ErrorHandler.bindException($suex$2);
                            }
                            this.VFLG$width |= 0x200;
                            if ((this.VFLG$width & 0x5) == 0x4) {
                                this.VFLG$width = (short)VFLGS$5;
                                return $value;
                            }
                            final float $old$width = this.$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x19);
                            if ($old$width != $value || (VFLGS$5 & 0x10) == 0x0) {
                                this.$width = $value;
                                this.onReplace$width($old$width, $value);
                            }
                        }
                        return this.$width;
                    }

                    public float set$width(final float $value) {
                        this.restrictSet$(this.VFLG$width);
                        this.VFLG$width |= 0x200;
                        final float $old$width = this.$width;
                        final int VFLGS$6 = this.VFLG$width;
                        this.VFLG$width |= 0x18;
                        if ($old$width != $value || (VFLGS$6 & 0x10) == 0x0) {
                            this.invalidate$width(97);
                            this.$width = $value;
                            this.invalidate$width(94);
                            this.onReplace$width($old$width, $value);
                        }
                        this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x1);
                        return this.$width;
                    }

                    /**
                     * Bound stroke, reading slot 3; on an exception it falls back to null.
                     */
                    public Paint get$stroke() {
                        if ((this.VFLG$stroke & 0x18) == 0x0) {
                            this.VFLG$stroke |= 0x400;
                        }
                        else if ((this.VFLG$stroke & 0x104) == 0x104) {
                            final int VFLGS$7 = this.VFLG$stroke;
                            this.VFLG$stroke = (short)((this.VFLG$stroke & 0xFFE7) | 0x0);
                            Paint $value = null;
                            try {
                                $value = Content.this.get$Content$$stroke$ol$3();
                            }
                            catch (RuntimeException $suex$3) {
                                ErrorHandler.bindException($suex$3);
                            }
                            this.VFLG$stroke |= 0x200;
                            if ((this.VFLG$stroke & 0x5) == 0x4) {
                                this.VFLG$stroke = (short)VFLGS$7;
                                return $value;
                            }
                            final Paint $old$stroke = this.$stroke;
                            this.VFLG$stroke = (short)((this.VFLG$stroke & 0xFFF8) | 0x19);
                            if ($old$stroke != $value || (VFLGS$7 & 0x10) == 0x0) {
                                this.$stroke = $value;
                                this.onReplace$stroke($old$stroke, $value);
                            }
                        }
                        return this.$stroke;
                    }

                    public Paint set$stroke(final Paint $value) {
                        this.restrictSet$(this.VFLG$stroke);
                        this.VFLG$stroke |= 0x200;
                        final Paint $old$stroke = this.$stroke;
                        final int VFLGS$8 = this.VFLG$stroke;
                        this.VFLG$stroke |= 0x18;
                        if ($old$stroke != $value || (VFLGS$8 & 0x10) == 0x0) {
                            this.invalidate$stroke(97);
                            this.$stroke = $value;
                            this.invalidate$stroke(94);
                            this.onReplace$stroke($old$stroke, $value);
                        }
                        this.VFLG$stroke = (short)((this.VFLG$stroke & 0xFFF8) | 0x1);
                        return this.$stroke;
                    }

                    /**
                     * Same bound-attribute defaults as Background, for stroke and width.
                     */
                    public void applyDefaults$(final int varNum) {
                        if (!this.varTestBits$(varNum, 56, 8)) {
                            return;
                        }
                        if (Shape.VOFF$stroke == varNum) {
                            this.invalidate$stroke(65);
                            this.invalidate$stroke(92);
                            if ((this.VFLG$stroke & 0x440) != 0x0) {
                                this.get$stroke();
                            }
                        }
                        else if (Rectangle.VOFF$width == varNum) {
                            this.invalidate$width(65);
                            this.invalidate$width(92);
                            if ((this.VFLG$width & 0x440) != 0x0) {
                                this.get$width();
                            }
                        }
                        else {
                            super.applyDefaults$(varNum);
                        }
                    }

                    /**
                     * Registers for slots 2 and 3.
                     */
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(Content.this, 2, this, DEP$$_$$width$ol$2);
                        FXBase.addDependent$(Content.this, 3, this, DEP$$_$$stroke$ol$3);
                    }

                    /**
                     * Width's dependency is Rectangle.DCNT$() and stroke's is the next number.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            final int count = DCNT$ = Rectangle.DCNT$() + 2;
                            DEP$$_$$width$ol$2 = count - 2;
                            DEP$$_$$stroke$ol$3 = count - 1;
                        }
                        return DCNT$;
                    }

                    public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
                        switch (dep - DCNT$) {
                            case -2: {
                                if (obj == Content.this) {
                                    this.invalidate$width(phase);
                                    return true;
                                }
                                break;
                            }
                            case -1: {
                                if (obj == Content.this) {
                                    this.invalidate$stroke(phase);
                                    return true;
                                }
                                break;
                            }
                            default: {
                                return super.update$(obj, dep, start, end, newLen, phase);
                            }
                        }
                        return false;
                    }

                    public Inner() {
                        this(false);
                        this.initialize$(false);
                    }

                    /**
                     * Rewrites the width and stroke flag words the same way Background does.
                     */
                    public Inner(final boolean init$Dummy) {
                        super(init$Dummy);
                        DCNT$();
                        this.VFLG$width = (short)((this.VFLG$width & 0x40) | 0x301);
                        this.VFLG$stroke = (short)((this.VFLG$stroke & 0x40) | 0x301);
                    }
                }
                // Sets up Inner with five literal attributes.
                final Inner $pelem2 = new Inner(true);
                $pelem2.initVars$();
                // Each literal attribute's flag word is reset to exactly 8 before the loop.
                $pelem2.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                $pelem2.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                $pelem2.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                $pelem2.varChangeBits$(Shape.VOFF$fill, -1, 8);
                $pelem2.varChangeBits$(Shape.VOFF$strokeWidth, -1, 8);
                final int $count2 = $pelem2.count$();
                // Maps a variable offset to its literal's case number; any entry other than 1 to 5
                // sends the offset to applyDefaults$.
                final short[] $pmap = CompactLimiter.GETMAP$Rectangle$ObjLit$455();
                for (int $j2 = 0; $j2 < $count2; ++$j2) {
                    $pelem2.varChangeBits$($j2, 0, 8);
                    switch ($pmap[$j2]) {
                        case 1: {
                            // The outline starts one unit in from Background's top-left corner;
                            // with height 11 it ends at 12, inside the 13-high box.
                            $pelem2.set$layoutX(1.0f);
                            break;
                        }
                        case 2: {
                            $pelem2.set$layoutY(1.0f);
                            break;
                        }
                        case 3: {
                            $pelem2.set$height(11.0f);
                            break;
                        }
                        case 4: {
                            // The transparent fill leaves Background's fill visible inside the
                            // outline.
                            $pelem2.set$fill(Color.get$TRANSPARENT());
                            break;
                        }
                        case 5: {
                            $pelem2.set$strokeWidth(0.5f);
                            break;
                        }
                        default: {
                            $pelem2.applyDefaults$($j2);
                            break;
                        }
                    }
                }
                $pelem2.complete$();
                $plast.add($pelem2);
                // Text's four slots are checked before the label is built.
                if ((this.VFLG$Content$$text$ol$4 & 0x18) == 0x8) {
                    this.applyDefaults$(4);
                }
                if ((this.VFLG$Content$$textFill$ol$5 & 0x18) == 0x8) {
                    this.applyDefaults$(5);
                }
                if ((this.VFLG$Content$$font$ol$6 & 0x18) == 0x8) {
                    this.applyDefaults$(6);
                }
                if ((this.VFLG$Content$$width$ol$7 & 0x18) == 0x8) {
                    this.applyDefaults$(7);
                }
                // Text is the label placed at x 6 with height 10. Its text, text fill, font and
                // width are bound to slots 4, 5, 6 and 7.
                @ScriptPrivate
                final class Text extends Label implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$width$ol$7;
                    public static int DEP$$_$$textFill$ol$5;
                    public static int DEP$$_$$text$ol$4;
                    public static int DEP$$_$$font$ol$6;

                    static {
                        // Map for the label's two literals: layoutX is case 1 and height is case
                        // 2.
                        CompactLimiter.MAP$Label$ObjLit$456 = FXBase.makeInitMap$(VCNT$(),
                                new int[] { VOFF$layoutX, VOFF$height });
                    }

                    /**
                     * Bound text. Unlike the rectangles' fields, Label's value is reached through
                     * getMixin$text and setMixin$text, and changes are compared with
                     * Checks.equals. On an exception the text falls back to "" if bindException
                     * returns.
                     */
                    public String get$text() {
                        if ((this.VFLG$text & 0x18) == 0x0) {
                            this.VFLG$text |= 0x400;
                        }
                        else if ((this.VFLG$text & 0x104) == 0x104) {
                            final int VFLGS$9 = this.VFLG$text;
                            this.VFLG$text = (short)((this.VFLG$text & 0xFFE7) | 0x0);
                            String $value = "";
                            try {
                                $value = Content.this.get$Content$$text$ol$4();
                            }
                            catch (RuntimeException $suex$4) {
                                ErrorHandler.bindException($suex$4);
                            }
                            this.VFLG$text |= 0x200;
                            if ((this.VFLG$text & 0x5) == 0x4) {
                                this.VFLG$text = (short)VFLGS$9;
                                return $value;
                            }
                            final String $old$text = this.getMixin$text();
                            this.VFLG$text = (short)((this.VFLG$text & 0xFFF8) | 0x19);
                            if (!Checks.equals($old$text, $value) || (VFLGS$9 & 0x10) == 0x0) {
                                // Stores the value through the mixin and calls onReplace$text; the
                                // getter itself runs no invalidation.
                                this.setMixin$text($value);
                                this.onReplace$text($old$text, $value);
                            }
                        }
                        return this.getMixin$text();
                    }

                    /**
                     * Explicit text set, with the same restrictSet$ call and two-phase
                     * invalidation as the rectangles.
                     */
                    public String set$text(final String $value) {
                        this.restrictSet$(this.VFLG$text);
                        this.VFLG$text |= 0x200;
                        final String $old$text = this.getMixin$text();
                        final int VFLGS$10 = this.VFLG$text;
                        this.VFLG$text |= 0x18;
                        if (!Checks.equals($old$text, $value) || (VFLGS$10 & 0x10) == 0x0) {
                            this.invalidate$text(97);
                            this.setMixin$text($value);
                            this.invalidate$text(94);
                            this.onReplace$text($old$text, $value);
                        }
                        this.VFLG$text = (short)((this.VFLG$text & 0xFFF8) | 0x1);
                        return this.getMixin$text();
                    }

                    /**
                     * Forwards to Label's invalidate$text only when the low three bits pass the
                     * usual gate.
                     */
                    public void invalidate$text(final int flags) {
                        final int flags$ = this.VFLG$text & 0x7;
                        final boolean flag = (flags$ & flags) == flags$;
                        if (flag) {
                            super.invalidate$text(flags);
                            final int phase$ = flags & 0xFFFFFFDD;
                        }
                    }

                    /**
                     * Bound text fill, reading slot 5 and compared by reference.
                     */
                    public Paint get$textFill() {
                        if ((this.VFLG$textFill & 0x18) == 0x0) {
                            this.VFLG$textFill |= 0x400;
                        }
                        else if ((this.VFLG$textFill & 0x104) == 0x104) {
                            final int VFLGS$11 = this.VFLG$textFill;
                            this.VFLG$textFill = (short)((this.VFLG$textFill & 0xFFE7) | 0x0);
                            Paint $value = null;
                            try {
                                $value = Content.this.get$Content$$textFill$ol$5();
                            }
                            catch (RuntimeException $suex$5) {
                                ErrorHandler.bindException($suex$5);
                            }
                            this.VFLG$textFill |= 0x200;
                            if ((this.VFLG$textFill & 0x5) == 0x4) {
                                this.VFLG$textFill = (short)VFLGS$11;
                                return $value;
                            }
                            final Paint $old$textFill = this.$textFill;
                            this.VFLG$textFill = (short)((this.VFLG$textFill & 0xFFF8) | 0x19);
                            if ($old$textFill != $value || (VFLGS$11 & 0x10) == 0x0) {
                                this.$textFill = $value;
                                this.onReplace$textFill($old$textFill, $value);
                            }
                        }
                        return this.$textFill;
                    }

                    public Paint set$textFill(final Paint $value) {
                        this.restrictSet$(this.VFLG$textFill);
                        this.VFLG$textFill |= 0x200;
                        final Paint $old$textFill = this.$textFill;
                        final int VFLGS$12 = this.VFLG$textFill;
                        this.VFLG$textFill |= 0x18;
                        if ($old$textFill != $value || (VFLGS$12 & 0x10) == 0x0) {
                            this.invalidate$textFill(97);
                            this.$textFill = $value;
                            this.invalidate$textFill(94);
                            this.onReplace$textFill($old$textFill, $value);
                        }
                        this.VFLG$textFill = (short)((this.VFLG$textFill & 0xFFF8) | 0x1);
                        return this.$textFill;
                    }

                    /**
                     * Bound font, reading slot 6 through getMixin$font and setMixin$font.
                     */
                    public Font get$font() {
                        if ((this.VFLG$font & 0x18) == 0x0) {
                            this.VFLG$font |= 0x400;
                        }
                        else if ((this.VFLG$font & 0x104) == 0x104) {
                            final int VFLGS$13 = this.VFLG$font;
                            this.VFLG$font = (short)((this.VFLG$font & 0xFFE7) | 0x0);
                            Font $value = null;
                            try {
                                $value = Content.this.get$Content$$font$ol$6();
                            }
                            catch (RuntimeException $suex$6) {
                                ErrorHandler.bindException($suex$6);
                            }
                            this.VFLG$font |= 0x200;
                            if ((this.VFLG$font & 0x5) == 0x4) {
                                this.VFLG$font = (short)VFLGS$13;
                                return $value;
                            }
                            final Font $old$font = this.getMixin$font();
                            this.VFLG$font = (short)((this.VFLG$font & 0xFFF8) | 0x19);
                            if ($old$font != $value || (VFLGS$13 & 0x10) == 0x0) {
                                this.setMixin$font($value);
                                this.onReplace$font($old$font, $value);
                            }
                        }
                        return this.getMixin$font();
                    }

                    public Font set$font(final Font $value) {
                        this.restrictSet$(this.VFLG$font);
                        this.VFLG$font |= 0x200;
                        final Font $old$font = this.getMixin$font();
                        final int VFLGS$14 = this.VFLG$font;
                        this.VFLG$font |= 0x18;
                        if ($old$font != $value || (VFLGS$14 & 0x10) == 0x0) {
                            this.invalidate$font(97);
                            this.setMixin$font($value);
                            this.invalidate$font(94);
                            this.onReplace$font($old$font, $value);
                        }
                        this.VFLG$font = (short)((this.VFLG$font & 0xFFF8) | 0x1);
                        return this.getMixin$font();
                    }

                    /**
                     * Forwards to Label's invalidate$font only when the gate passes.
                     */
                    public void invalidate$font(final int flags) {
                        final int flags$ = this.VFLG$font & 0x7;
                        final boolean flag = (flags$ & flags) == flags$;
                        if (flag) {
                            super.invalidate$font(flags);
                            final int phase$ = flags & 0xFFFFFFDD;
                        }
                    }

                    /**
                     * Bound width, reading slot 7 through the mixin accessors; on an exception it
                     * falls back to 0.
                     */
                    public float get$width() {
                        if ((this.VFLG$width & 0x18) == 0x0) {
                            this.VFLG$width |= 0x400;
                        }
                        else if ((this.VFLG$width & 0x104) == 0x104) {
                            final int VFLGS$15 = this.VFLG$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFE7) | 0x0);
                            float $value = 0.0f;
                            try {
                                $value = Content.this.get$Content$$width$ol$7();
                            }
                            catch (RuntimeException $suex$7) {
                                ErrorHandler.bindException($suex$7);
                            }
                            this.VFLG$width |= 0x200;
                            if ((this.VFLG$width & 0x5) == 0x4) {
                                this.VFLG$width = (short)VFLGS$15;
                                return $value;
                            }
                            final float $old$width = this.getMixin$width();
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x19);
                            if ($old$width != $value || (VFLGS$15 & 0x10) == 0x0) {
                                this.setMixin$width($value);
                                this.onReplace$width($old$width, $value);
                            }
                        }
                        return this.getMixin$width();
                    }

                    public float set$width(final float $value) {
                        this.restrictSet$(this.VFLG$width);
                        this.VFLG$width |= 0x200;
                        final float $old$width = this.getMixin$width();
                        final int VFLGS$16 = this.VFLG$width;
                        this.VFLG$width |= 0x18;
                        if ($old$width != $value || (VFLGS$16 & 0x10) == 0x0) {
                            this.invalidate$width(97);
                            this.setMixin$width($value);
                            this.invalidate$width(94);
                            this.onReplace$width($old$width, $value);
                        }
                        this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x1);
                        return this.getMixin$width();
                    }

                    /**
                     * Forwards to Label's invalidate$width only when the gate passes.
                     */
                    public void invalidate$width(final int flags) {
                        final int flags$ = this.VFLG$width & 0x7;
                        final boolean flag = (flags$ & flags) == flags$;
                        if (flag) {
                            super.invalidate$width(flags);
                            final int phase$ = flags & 0xFFFFFFDD;
                        }
                    }

                    /**
                     * Label's width, font and text offsets come from instance accessors and
                     * textFill's from a static. Each bound attribute is invalidated with 65 and
                     * 92, then pulled at once when bit 0x400 or 0x40 is set.
                     */
                    public void applyDefaults$(final int varNum) {
                        if (!this.varTestBits$(varNum, 56, 8)) {
                            return;
                        }
                        if (this.getVOFF$width() == varNum) {
                            this.invalidate$width(65);
                            this.invalidate$width(92);
                            if ((this.VFLG$width & 0x440) != 0x0) {
                                this.get$width();
                            }
                        }
                        else if (this.getVOFF$font() == varNum) {
                            this.invalidate$font(65);
                            this.invalidate$font(92);
                            if ((this.VFLG$font & 0x440) != 0x0) {
                                this.get$font();
                            }
                        }
                        else if (Label.VOFF$textFill == varNum) {
                            this.invalidate$textFill(65);
                            this.invalidate$textFill(92);
                            if ((this.VFLG$textFill & 0x440) != 0x0) {
                                this.get$textFill();
                            }
                        }
                        else if (this.getVOFF$text() == varNum) {
                            this.invalidate$text(65);
                            this.invalidate$text(92);
                            if ((this.VFLG$text & 0x440) != 0x0) {
                                this.get$text();
                            }
                        }
                        else {
                            super.applyDefaults$(varNum);
                        }
                    }

                    /**
                     * Registers for slots 4 to 7.
                     */
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(Content.this, 4, this, DEP$$_$$text$ol$4);
                        FXBase.addDependent$(Content.this, 5, this, DEP$$_$$textFill$ol$5);
                        FXBase.addDependent$(Content.this, 6, this, DEP$$_$$font$ol$6);
                        FXBase.addDependent$(Content.this, 7, this, DEP$$_$$width$ol$7);
                    }

                    /**
                     * Four dependency numbers after Label's: text at the first, then textFill,
                     * font, and width at the last. update$ subtracts DCNT$ and sees -4 to -1 in
                     * that order.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            final int count = DCNT$ = Label.DCNT$() + 4;
                            DEP$$_$$width$ol$7 = count - 1;
                            DEP$$_$$textFill$ol$5 = count - 3;
                            DEP$$_$$text$ol$4 = count - 4;
                            DEP$$_$$font$ol$6 = count - 2;
                        }
                        return DCNT$;
                    }

                    /**
                     * Each of the four cases invalidates its attribute only when the notifier is
                     * this Text's Content.
                     */
                    public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
                        switch (dep - DCNT$) {
                            case -4: {
                                if (obj == Content.this) {
                                    this.invalidate$text(phase);
                                    return true;
                                }
                                break;
                            }
                            case -3: {
                                if (obj == Content.this) {
                                    this.invalidate$textFill(phase);
                                    return true;
                                }
                                break;
                            }
                            case -2: {
                                if (obj == Content.this) {
                                    this.invalidate$font(phase);
                                    return true;
                                }
                                break;
                            }
                            case -1: {
                                if (obj == Content.this) {
                                    this.invalidate$width(phase);
                                    return true;
                                }
                                break;
                            }
                            default: {
                                return super.update$(obj, dep, start, end, newLen, phase);
                            }
                        }
                        return false;
                    }

                    public Text() {
                        this(false);
                        this.initialize$(false);
                    }

                    /**
                     * Rewrites all four bound flag words the same way the rectangles do.
                     */
                    public Text(final boolean init$Dummy) {
                        super(init$Dummy);
                        DCNT$();
                        this.VFLG$text = (short)((this.VFLG$text & 0x40) | 0x301);
                        this.VFLG$textFill = (short)((this.VFLG$textFill & 0x40) | 0x301);
                        this.VFLG$font = (short)((this.VFLG$font & 0x40) | 0x301);
                        this.VFLG$width = (short)((this.VFLG$width & 0x40) | 0x301);
                    }
                }
                // Sets up the label with two literals, layoutX 6 and height 10.
                final Text $pelem3 = new Text(true);
                $pelem3.initVars$();
                $pelem3.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                // Here height's offset comes from an instance accessor rather than a static.
                $pelem3.varChangeBits$($pelem3.getVOFF$height(), -1, 8);
                final int $count3 = $pelem3.count$();
                final short[] $pmap2 = CompactLimiter.GETMAP$Label$ObjLit$456();
                for (int $k = 0; $k < $count3; ++$k) {
                    $pelem3.varChangeBits$($k, 0, 8);
                    switch ($pmap2[$k]) {
                        case 1: {
                            $pelem3.set$layoutX(6.0f);
                            break;
                        }
                        case 2: {
                            $pelem3.set$height(10.0f);
                            break;
                        }
                        default: {
                            $pelem3.applyDefaults$($k);
                            break;
                        }
                    }
                }
                $pelem3.complete$();
                $plast.add($pelem3);
                // The track's slots are checked before Bar is built.
                if ((this.VFLG$Content$$width$ol$8 & 0x18) == 0x8) {
                    this.applyDefaults$(8);
                }
                if ((this.VFLG$Content$$fill$ol$9 & 0x18) == 0x8) {
                    this.applyDefaults$(9);
                }
                // Bar is the full-width track at y 10, 3 high, with its width bound to slot 8 and
                // its fill to slot 9.
                @ScriptPrivate
                final class Bar extends Rectangle implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$width$ol$8;
                    public static int DEP$$_$$fill$ol$9;

                    static {
                        // Map for layoutY (case 1) and height (case 2).
                        CompactLimiter.MAP$Rectangle$ObjLit$457 = FXBase.makeInitMap$(VCNT$(),
                                new int[] { VOFF$layoutY, VOFF$height });
                    }

                    /**
                     * Bound width, reading slot 8; on an exception it falls back to 0.
                     */
                    public float get$width() {
                        if ((this.VFLG$width & 0x18) == 0x0) {
                            this.VFLG$width |= 0x400;
                        }
                        else if ((this.VFLG$width & 0x104) == 0x104) {
                            final int VFLGS$17 = this.VFLG$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFE7) | 0x0);
                            float $value = 0.0f;
                            try {
                                $value = Content.this.get$Content$$width$ol$8();
                            }
                            catch (RuntimeException $suex$8) {
                                ErrorHandler.bindException($suex$8);
                            }
                            this.VFLG$width |= 0x200;
                            if ((this.VFLG$width & 0x5) == 0x4) {
                                this.VFLG$width = (short)VFLGS$17;
                                return $value;
                            }
                            final float $old$width = this.$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x19);
                            if ($old$width != $value || (VFLGS$17 & 0x10) == 0x0) {
                                this.$width = $value;
                                this.onReplace$width($old$width, $value);
                            }
                        }
                        return this.$width;
                    }

                    public float set$width(final float $value) {
                        this.restrictSet$(this.VFLG$width);
                        this.VFLG$width |= 0x200;
                        final float $old$width = this.$width;
                        final int VFLGS$18 = this.VFLG$width;
                        this.VFLG$width |= 0x18;
                        if ($old$width != $value || (VFLGS$18 & 0x10) == 0x0) {
                            this.invalidate$width(97);
                            this.$width = $value;
                            this.invalidate$width(94);
                            this.onReplace$width($old$width, $value);
                        }
                        this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x1);
                        return this.$width;
                    }

                    /**
                     * Bound fill, reading slot 9, which is barBackgroundFill or TRANSPARENT.
                     */
                    public Paint get$fill() {
                        if ((this.VFLG$fill & 0x18) == 0x0) {
                            this.VFLG$fill |= 0x400;
                        }
                        else if ((this.VFLG$fill & 0x104) == 0x104) {
                            final int VFLGS$19 = this.VFLG$fill;
                            this.VFLG$fill = (short)((this.VFLG$fill & 0xFFE7) | 0x0);
                            Paint $value = null;
                            try {
                                $value = Content.this.get$Content$$fill$ol$9();
                            }
                            catch (RuntimeException $suex$9) {
                                ErrorHandler.bindException($suex$9);
                            }
                            this.VFLG$fill |= 0x200;
                            if ((this.VFLG$fill & 0x5) == 0x4) {
                                this.VFLG$fill = (short)VFLGS$19;
                                return $value;
                            }
                            final Paint $old$fill = this.$fill;
                            this.VFLG$fill = (short)((this.VFLG$fill & 0xFFF8) | 0x19);
                            if ($old$fill != $value || (VFLGS$19 & 0x10) == 0x0) {
                                this.$fill = $value;
                                this.onReplace$fill($old$fill, $value);
                            }
                        }
                        return this.$fill;
                    }

                    public Paint set$fill(final Paint $value) {
                        this.restrictSet$(this.VFLG$fill);
                        this.VFLG$fill |= 0x200;
                        final Paint $old$fill = this.$fill;
                        final int VFLGS$20 = this.VFLG$fill;
                        this.VFLG$fill |= 0x18;
                        if ($old$fill != $value || (VFLGS$20 & 0x10) == 0x0) {
                            this.invalidate$fill(97);
                            this.$fill = $value;
                            this.invalidate$fill(94);
                            this.onReplace$fill($old$fill, $value);
                        }
                        this.VFLG$fill = (short)((this.VFLG$fill & 0xFFF8) | 0x1);
                        return this.$fill;
                    }

                    /**
                     * Same bound-attribute defaults as Background.
                     */
                    public void applyDefaults$(final int varNum) {
                        if (!this.varTestBits$(varNum, 56, 8)) {
                            return;
                        }
                        if (Shape.VOFF$fill == varNum) {
                            this.invalidate$fill(65);
                            this.invalidate$fill(92);
                            if ((this.VFLG$fill & 0x440) != 0x0) {
                                this.get$fill();
                            }
                        }
                        else if (Rectangle.VOFF$width == varNum) {
                            this.invalidate$width(65);
                            this.invalidate$width(92);
                            if ((this.VFLG$width & 0x440) != 0x0) {
                                this.get$width();
                            }
                        }
                        else {
                            super.applyDefaults$(varNum);
                        }
                    }

                    /**
                     * Registers for slots 8 and 9.
                     */
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(Content.this, 8, this, DEP$$_$$width$ol$8);
                        FXBase.addDependent$(Content.this, 9, this, DEP$$_$$fill$ol$9);
                    }

                    /**
                     * Width's dependency is Rectangle.DCNT$() and fill's is the next number.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            final int count = DCNT$ = Rectangle.DCNT$() + 2;
                            DEP$$_$$width$ol$8 = count - 2;
                            DEP$$_$$fill$ol$9 = count - 1;
                        }
                        return DCNT$;
                    }

                    public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
                        switch (dep - DCNT$) {
                            case -2: {
                                if (obj == Content.this) {
                                    this.invalidate$width(phase);
                                    return true;
                                }
                                break;
                            }
                            case -1: {
                                if (obj == Content.this) {
                                    this.invalidate$fill(phase);
                                    return true;
                                }
                                break;
                            }
                            default: {
                                return super.update$(obj, dep, start, end, newLen, phase);
                            }
                        }
                        return false;
                    }

                    public Bar() {
                        this(false);
                        this.initialize$(false);
                    }

                    public Bar(final boolean init$Dummy) {
                        super(init$Dummy);
                        DCNT$();
                        this.VFLG$width = (short)((this.VFLG$width & 0x40) | 0x301);
                        this.VFLG$fill = (short)((this.VFLG$fill & 0x40) | 0x301);
                    }
                }
                // Sets up Bar. At y 10 with height 3 it spans 10 to 13, ending at the bottom edge
                // of the 13-high Background.
                final Bar $pelem4 = new Bar(true);
                $pelem4.initVars$();
                $pelem4.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                $pelem4.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                final int $count4 = $pelem4.count$();
                final short[] $pmap3 = CompactLimiter.GETMAP$Rectangle$ObjLit$457();
                for (int $l = 0; $l < $count4; ++$l) {
                    $pelem4.varChangeBits$($l, 0, 8);
                    switch ($pmap3[$l]) {
                        case 1: {
                            $pelem4.set$layoutY(10.0f);
                            break;
                        }
                        case 2: {
                            $pelem4.set$height(3.0f);
                            break;
                        }
                        default: {
                            $pelem4.applyDefaults$($l);
                            break;
                        }
                    }
                }
                $pelem4.complete$();
                $plast.add($pelem4);
                // The strip's slots are checked before Progress is built.
                if ((this.VFLG$Content$$width$ol$10 & 0x18) == 0x8) {
                    this.applyDefaults$(10);
                }
                if ((this.VFLG$Content$$fill$ol$11 & 0x18) == 0x8) {
                    this.applyDefaults$(11);
                }
                // Progress has the same geometry as Bar, with its width bound to slot 10 and its
                // fill to slot 11. It is added after Bar and so draws over it.
                @ScriptPrivate
                final class Progress extends Rectangle implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$fill$ol$11;
                    public static int DEP$$_$$width$ol$10;

                    static {
                        // Map for layoutY (case 1) and height (case 2).
                        CompactLimiter.MAP$Rectangle$ObjLit$458 = FXBase.makeInitMap$(VCNT$(),
                                new int[] { VOFF$layoutY, VOFF$height });
                    }

                    /**
                     * Bound width, reading slot 10 (progress times width); on an exception it
                     * falls back to 0.
                     */
                    public float get$width() {
                        if ((this.VFLG$width & 0x18) == 0x0) {
                            this.VFLG$width |= 0x400;
                        }
                        else if ((this.VFLG$width & 0x104) == 0x104) {
                            final int VFLGS$21 = this.VFLG$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFE7) | 0x0);
                            float $value = 0.0f;
                            try {
                                $value = Content.this.get$Content$$width$ol$10();
                            }
                            catch (RuntimeException $suex$10) {
                                ErrorHandler.bindException($suex$10);
                            }
                            this.VFLG$width |= 0x200;
                            if ((this.VFLG$width & 0x5) == 0x4) {
                                this.VFLG$width = (short)VFLGS$21;
                                return $value;
                            }
                            final float $old$width = this.$width;
                            this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x19);
                            if ($old$width != $value || (VFLGS$21 & 0x10) == 0x0) {
                                this.$width = $value;
                                this.onReplace$width($old$width, $value);
                            }
                        }
                        return this.$width;
                    }

                    public float set$width(final float $value) {
                        this.restrictSet$(this.VFLG$width);
                        this.VFLG$width |= 0x200;
                        final float $old$width = this.$width;
                        final int VFLGS$22 = this.VFLG$width;
                        this.VFLG$width |= 0x18;
                        if ($old$width != $value || (VFLGS$22 & 0x10) == 0x0) {
                            this.invalidate$width(97);
                            this.$width = $value;
                            this.invalidate$width(94);
                            this.onReplace$width($old$width, $value);
                        }
                        this.VFLG$width = (short)((this.VFLG$width & 0xFFF8) | 0x1);
                        return this.$width;
                    }

                    /**
                     * Bound fill, reading slot 11, which is barFill or TRANSPARENT.
                     */
                    public Paint get$fill() {
                        if ((this.VFLG$fill & 0x18) == 0x0) {
                            this.VFLG$fill |= 0x400;
                        }
                        else if ((this.VFLG$fill & 0x104) == 0x104) {
                            final int VFLGS$23 = this.VFLG$fill;
                            this.VFLG$fill = (short)((this.VFLG$fill & 0xFFE7) | 0x0);
                            Paint $value = null;
                            try {
                                $value = Content.this.get$Content$$fill$ol$11();
                            }
                            catch (RuntimeException $suex$11) {
                                ErrorHandler.bindException($suex$11);
                            }
                            this.VFLG$fill |= 0x200;
                            if ((this.VFLG$fill & 0x5) == 0x4) {
                                this.VFLG$fill = (short)VFLGS$23;
                                return $value;
                            }
                            final Paint $old$fill = this.$fill;
                            this.VFLG$fill = (short)((this.VFLG$fill & 0xFFF8) | 0x19);
                            if ($old$fill != $value || (VFLGS$23 & 0x10) == 0x0) {
                                this.$fill = $value;
                                this.onReplace$fill($old$fill, $value);
                            }
                        }
                        return this.$fill;
                    }

                    public Paint set$fill(final Paint $value) {
                        this.restrictSet$(this.VFLG$fill);
                        this.VFLG$fill |= 0x200;
                        final Paint $old$fill = this.$fill;
                        final int VFLGS$24 = this.VFLG$fill;
                        this.VFLG$fill |= 0x18;
                        if ($old$fill != $value || (VFLGS$24 & 0x10) == 0x0) {
                            this.invalidate$fill(97);
                            this.$fill = $value;
                            this.invalidate$fill(94);
                            this.onReplace$fill($old$fill, $value);
                        }
                        this.VFLG$fill = (short)((this.VFLG$fill & 0xFFF8) | 0x1);
                        return this.$fill;
                    }

                    public void applyDefaults$(final int varNum) {
                        if (!this.varTestBits$(varNum, 56, 8)) {
                            return;
                        }
                        if (Shape.VOFF$fill == varNum) {
                            this.invalidate$fill(65);
                            this.invalidate$fill(92);
                            if ((this.VFLG$fill & 0x440) != 0x0) {
                                this.get$fill();
                            }
                        }
                        else if (Rectangle.VOFF$width == varNum) {
                            this.invalidate$width(65);
                            this.invalidate$width(92);
                            if ((this.VFLG$width & 0x440) != 0x0) {
                                this.get$width();
                            }
                        }
                        else {
                            super.applyDefaults$(varNum);
                        }
                    }

                    /**
                     * Registers for slots 10 and 11.
                     */
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(Content.this, 10, this, DEP$$_$$width$ol$10);
                        FXBase.addDependent$(Content.this, 11, this, DEP$$_$$fill$ol$11);
                    }

                    /**
                     * Width's dependency is Rectangle.DCNT$() and fill's is the next number.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            final int count = DCNT$ = Rectangle.DCNT$() + 2;
                            DEP$$_$$fill$ol$11 = count - 1;
                            DEP$$_$$width$ol$10 = count - 2;
                        }
                        return DCNT$;
                    }

                    public boolean update$(final FXObject obj, final int dep, final int start, final int end, final int newLen, final int phase) {
                        switch (dep - DCNT$) {
                            case -2: {
                                if (obj == Content.this) {
                                    this.invalidate$width(phase);
                                    return true;
                                }
                                break;
                            }
                            case -1: {
                                if (obj == Content.this) {
                                    this.invalidate$fill(phase);
                                    return true;
                                }
                                break;
                            }
                            default: {
                                return super.update$(obj, dep, start, end, newLen, phase);
                            }
                        }
                        return false;
                    }

                    public Progress() {
                        this(false);
                        this.initialize$(false);
                    }

                    public Progress(final boolean init$Dummy) {
                        super(init$Dummy);
                        DCNT$();
                        this.VFLG$width = (short)((this.VFLG$width & 0x40) | 0x301);
                        this.VFLG$fill = (short)((this.VFLG$fill & 0x40) | 0x301);
                    }
                }
                // Sets up Progress with the same literals as Bar.
                final Progress $pelem5 = new Progress(true);
                $pelem5.initVars$();
                $pelem5.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                $pelem5.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                final int $count5 = $pelem5.count$();
                final short[] $pmap4 = CompactLimiter.GETMAP$Rectangle$ObjLit$458();
                for (int $m = 0; $m < $count5; ++$m) {
                    $pelem5.varChangeBits$($m, 0, 8);
                    switch ($pmap4[$m]) {
                        case 1: {
                            $pelem5.set$layoutY(10.0f);
                            break;
                        }
                        case 2: {
                            $pelem5.set$height(3.0f);
                            break;
                        }
                        default: {
                            $pelem5.applyDefaults$($m);
                            break;
                        }
                    }
                }
                $pelem5.complete$();
                $plast.add($pelem5);
                // The Group content's flag word is reset to exactly 136 before the loop.
                $pgroup.varChangeBits$(Group.VOFF$content, -1, 136);
                final int $count6 = $pgroup.count$();
                // Walks the Group's variables: content receives the five-node sequence through
                // Sequences.set, and every other variable gets its default.
                for (int $n = Group.VOFF$content, $i2 = 0; $i2 < $count6; ++$i2) {
                    $pgroup.varChangeBits$($i2, 0, 8);
                    if ($i2 == $n) {
                        Sequences.set($pgroup, Group.VOFF$content, $plast);
                    }
                    else {
                        $pgroup.applyDefaults$($i2);
                    }
                }
                // The Group's initialisation finishes only after its content is set; it is then
                // returned as this node's visuals.
                $pgroup.complete$();
                return $pgroup;
            }
        }
        // Each call constructs a new Content, which registers new dependencies on this limiter,
        // and builds a new Group from it.
        return new Content().build();
    }

    /**
     * Preferred width ignores the height argument and returns the current width.
     */
    @Public
    public float getPrefWidth(final float height) {
        return this.get$width();
    }

    /**
     * Preferred height is always 15, whatever the width passed in.
     */
    @Public
    public float getPrefHeight(final float width) {
        return 15.0f;
    }

    /**
     * Literal map for Inner. It is written by Inner's static initialiser and stays null until the
     * first create() initialises that class.
     */
    static short[] MAP$Rectangle$ObjLit$455;

    public static short[] GETMAP$Rectangle$ObjLit$455() {
        return CompactLimiter.MAP$Rectangle$ObjLit$455;
    }

    /**
     * Literal map for Text, written by Text's static initialiser during build().
     */
    static short[] MAP$Label$ObjLit$456;

    public static short[] GETMAP$Label$ObjLit$456() {
        return CompactLimiter.MAP$Label$ObjLit$456;
    }

    /**
     * Literal map for Bar, written by Bar's static initialiser.
     */
    static short[] MAP$Rectangle$ObjLit$457;

    public static short[] GETMAP$Rectangle$ObjLit$457() {
        return CompactLimiter.MAP$Rectangle$ObjLit$457;
    }

    /**
     * Literal map for Progress, written by Progress's static initialiser before build() reads it.
     */
    static short[] MAP$Rectangle$ObjLit$458;

    public static short[] GETMAP$Rectangle$ObjLit$458() {
        return CompactLimiter.MAP$Rectangle$ObjLit$458;
    }
}
