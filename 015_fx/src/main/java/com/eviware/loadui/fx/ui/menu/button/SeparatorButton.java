/*
 * Draws a menu separator: create() builds a Group holding an FXD icon, loaded from the FxUtils
 * root joined with iconUrl and scaled vertically to 0.9. The instance variables height and iconUrl
 * live in numbered slots placed after CustomNode's slots, and each has its own flag short. The
 * generic get$, set$, invalidate$, varChangeBits$ and applyDefaults$ methods subtract VCNT$ from
 * the slot number and pass anything that is not their own to the superclass. A nested script
 * object holds the static logger and sets it in the static block. Slot offsets are valid only once
 * VCNT$() has run, which both constructors ensure.
 */
package com.eviware.loadui.fx.ui.menu.button;

import com.eviware.loadui.fx.FxUtils;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.fxd.FXDNode;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Transform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Public
public class SeparatorButton extends CustomNode implements FXObject {
    /**
     * -1 means the slot count has not been worked out yet; VCNT$() fills it in on first call and
     * keeps it.
     */
    private static int VCNT$ = -1;
    public static int VOFF$height;
    public static int VOFF$iconUrl;
    /**
     * The low three bits of each flag short hold the variable's phase state; 1 is the resting
     * value that every setter writes back when it finishes.
     */
    public short VFLG$height = 1;
    public short VFLG$iconUrl = 1;

    @Public
    @SourceName("height")
    public float $height;

    @Public
    @SourceName("iconUrl")
    public String $iconUrl = "";

    /**
     * Cached slot-to-role map for Group, built on first use by GETMAP$javafx$scene$Group().
     */
    static short[] MAP$javafx$scene$Group;

    @Static
    @Def
    @PublicReadable
    @ScriptPrivate
    @SourceName("log")
    public static Logger $log;

    public static SeparatorButton$Script $script$com$eviware$loadui$fx$ui$menu$button$SeparatorButton$ = new SeparatorButton$Script(false);

    static {
        // Initializing and then applying defaults on the script object runs set$log, so the logger
        // exists before any instance is built.
        $script$com$eviware$loadui$fx$ui$menu$button$SeparatorButton$.initialize$(false);
        $script$com$eviware$loadui$fx$ui$menu$button$SeparatorButton$.applyDefaults$();
    }

    // Holds the script-level (static) variables of this class
    @Static
    @Public
    public static class SeparatorButton$Script extends FXBase implements FXObject {
        private static int VCNT$ = -1;
        public static int VOFF$log;
        public static short VFLG$log = 1;

        public static int VCNT$() {
            if (VCNT$ == -1) {
                // The script object holds a single variable, log, which takes the slot just past
                // FXBase's count.
                int $count = VCNT$ = FXBase.VCNT$() + 1;
                // log is the last slot, so varNum - VCNT$ equals -1 for it in every dispatch
                // switch below.
                VOFF$log = $count - 1;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }

        @Override
        public void applyDefaults$(int varNum) {
            // A default is applied only when varTestBits$ passes for mask 56 and value 8; loops
            // like the ones in create() set bit 8 on each slot just before asking for its default.
            if (varTestBits$(varNum, 56, 8)) {
                switch (varNum - VCNT$) {
                    case -1 /*VOFF$log*/:
                        SeparatorButton.set$log(LoggerFactory.getLogger("com.eviware.loadui.fx.ui.menu.button.SeparatorButton"));
                        return;
                    default:
                        super.applyDefaults$(varNum);
                        break;
                }
            }
        }

        @Override
        public Object get$(int varNum) {
            switch (varNum - VCNT$) {
                case -1 /*VOFF$log*/:
                    return SeparatorButton.get$log();
                default:
                    return super.get$(varNum);
            }
        }

        @Override
        public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phaseId) {
            switch (varNum - VCNT$) {
                case -1 /*VOFF$log*/:
                    SeparatorButton.invalidate$log(phaseId);
                    return;
                default:
                    super.invalidate$(varNum, startPos, endPos, newLength, phaseId);
                    return;
            }
        }

        @Override
        public int varChangeBits$(int varNum, int clearBits, int setBits) {
            switch (varNum - VCNT$) {
                case -1 /*VOFF$log*/:
                    // Clears the requested bits, sets the others, and returns the updated short so
                    // callers can test the result.
                    return VFLG$log = (short) (VFLG$log & ~clearBits | setBits);
                default:
                    return super.varChangeBits$(varNum, clearBits, setBits);
            }
        }

        public SeparatorButton$Script(boolean $dummy) {
            super($dummy);
            VCNT$();
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Adds two slots after CustomNode's. For example, if CustomNode.VCNT$() were 40, VCNT$
            // becomes 42, height gets 40 and iconUrl gets 41, giving the -2 and -1 offsets used in
            // the switches.
            int $count = VCNT$ = CustomNode.VCNT$() + 2;
            VOFF$height = $count - 2;
            VOFF$iconUrl = $count - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float get$height() {
        return $height;
    }

    public float set$height(float $value) {
        // Once bit 0x200 is set on the flags, every write is first checked by restrictSet$.
        if ((VFLG$height & 0x200) != 0) {
            restrictSet$(VFLG$height);
        }
        float $old$height = $height;
        int $flags$height = VFLG$height;
        VFLG$height |= 0x18;
        // Bit 0x10 is tested on the flags saved before 0x18 was added, so the first assignment
        // always notifies dependents, even when the value is unchanged; later ones notify only on
        // a real change.
        if ($old$height != $value || ($flags$height & 0x10) == 0) {
            // Two-phase invalidation. Starting from resting flags 1: phase 97 (low bits 1, and
            // 97&1 is 1) passes and sets the low bits to 97>>4 = 6. Phase 94 (94&6 is 6) passes
            // and sets them to 94>>4 = 5. The write then returns them to 1.
            invalidate$height(97);
            $height = $value;
            invalidate$height(94);
            // Empty hook here; a subclass can override it to react after dependents have been
            // notified.
            onReplace$height($old$height, $value);
        }
        VFLG$height = (short) (VFLG$height & ~7 | 1);
        return $height;
    }

    public void invalidate$height(int phaseId) {
        int $flags = VFLG$height & 7;
        // Notifies only when every current low bit is also in phaseId, so a repeated phase on an
        // already-invalid variable does nothing.
        boolean needInvalidate = ($flags & phaseId) == $flags;
        if (needInvalidate) {
            VFLG$height = (short) (VFLG$height & ~7 | phaseId >> 4);
            // Clears bits 0x22 before passing the phase on, so dependents get 65 for phase 97 and
            // 92 for phase 94.
            phaseId &= ~0x22;
            notifyDependents$(VOFF$height, phaseId);
        }
    }

    public void onReplace$height(float $oldValue, float $newValue) {
    }

    public String get$iconUrl() {
        return $iconUrl;
    }

    public String set$iconUrl(String $value) {
        if ((VFLG$iconUrl & 0x200) != 0) {
            restrictSet$(VFLG$iconUrl);
        }
        String $old$iconUrl = $iconUrl;
        int $flags$iconUrl = VFLG$iconUrl;
        VFLG$iconUrl |= 0x18;
        // Uses Checks.equals instead of the reference comparison, with the same first-write rule
        // as set$height.
        if (!Checks.equals($old$iconUrl, $value) || ($flags$iconUrl & 0x10) == 0) {
            invalidate$iconUrl(97);
            $iconUrl = $value;
            invalidate$iconUrl(94);
            onReplace$iconUrl($old$iconUrl, $value);
        }
        VFLG$iconUrl = (short) (VFLG$iconUrl & ~7 | 1);
        return $iconUrl;
    }

    public void invalidate$iconUrl(int phaseId) {
        int $flags = VFLG$iconUrl & 7;
        boolean needInvalidate = ($flags & phaseId) == $flags;
        if (needInvalidate) {
            VFLG$iconUrl = (short) (VFLG$iconUrl & ~7 | phaseId >> 4);
            phaseId &= ~0x22;
            notifyDependents$(VOFF$iconUrl, phaseId);
        }
    }

    public void onReplace$iconUrl(String $oldValue, String $newValue) {
    }

    @Override
    public void applyDefaults$(int varNum) {
        if (varTestBits$(varNum, 56, 8)) {
            switch (varNum - VCNT$) {
                case -2 /*VOFF$height*/:
                    // Each default goes through the normal setter, so dependents are notified as
                    // for any other write.
                    set$height(30.0F);
                    return;
                case -1 /*VOFF$iconUrl*/:
                    // A relative path; create() puts FxUtils' root in front of it.
                    set$iconUrl("images/delimiter.fxz");
                    return;
                default:
                    super.applyDefaults$(varNum);
                    break;
            }
        }
    }

    @Override
    public Object get$(int varNum) {
        switch (varNum - VCNT$) {
            case -2 /*VOFF$height*/:
                return get$height();
            case -1 /*VOFF$iconUrl*/:
                return get$iconUrl();
            default:
                return super.get$(varNum);
        }
    }

    @Override
    public void set$(int varNum, Object value) {
        switch (varNum - VCNT$) {
            case -2 /*VOFF$height*/:
                // Boxed numbers are converted with Util.objectToFloat. iconUrl is cast, so a value
                // that is not a String throws ClassCastException.
                set$height(Util.objectToFloat(value));
                return;
            case -1 /*VOFF$iconUrl*/:
                set$iconUrl((String) value);
                return;
            default:
                super.set$(varNum, value);
                return;
        }
    }

    @Override
    public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phaseId) {
        switch (varNum - VCNT$) {
            case -2 /*VOFF$height*/:
                invalidate$height(phaseId);
                return;
            case -1 /*VOFF$iconUrl*/:
                invalidate$iconUrl(phaseId);
                return;
            default:
                super.invalidate$(varNum, startPos, endPos, newLength, phaseId);
                return;
        }
    }

    @Override
    public int varChangeBits$(int varNum, int clearBits, int setBits) {
        switch (varNum - VCNT$) {
            case -2 /*VOFF$height*/:
                return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
            case -1 /*VOFF$iconUrl*/:
                return VFLG$iconUrl = (short) (VFLG$iconUrl & ~clearBits | setBits);
            default:
                return super.varChangeBits$(varNum, clearBits, setBits);
        }
    }

    public SeparatorButton() {
        // Runs field initializers and slot counting through the boolean constructor, then runs the
        // full initialization.
        this(false); // run field initializers
        initialize$(true);
    }

    public SeparatorButton(boolean $dummy) {
        super($dummy);
        VCNT$();
    }

    // Builds a Group, scaled vertically to 0.9, containing the FXD icon
    @Protected
    public Node create() {
        // Each child object follows the same order: initVars$, mark the slots that get explicit
        // values, set or default every slot, then complete$. complete$ must come last.
        Group group = new Group(true);
        group.initVars$();

        ObjectArraySequence<Transform> transforms = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
        Scale scale = new Scale(true);
        scale.initVars$();
        // Clears every flag bit on y and sets 8, so y starts from a known state before the loop
        // assigns it explicitly.
        scale.varChangeBits$(Scale.VOFF$y, -1, 8);
        int scaleVarCount = scale.count$();
        int scaleYOffset = Scale.VOFF$y;
        // Every slot gets bit 8, then either the explicit value (y = 0.9) or its own default, so
        // no slot is left uninitialized.
        for (int varNum = 0; varNum < scaleVarCount; varNum++) {
            scale.varChangeBits$(varNum, 0, 8);
            if (varNum == scaleYOffset) {
                scale.set$y(0.9F);
            } else {
                scale.applyDefaults$(varNum);
            }
        }
        scale.complete$();
        transforms.add(scale);

        ObjectArraySequence<Node> content = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
        FXDNode icon = new FXDNode(true);
        icon.initVars$();
        icon.varChangeBits$(FXDNode.VOFF$url, -1, 8);
        int iconVarCount = icon.count$();
        int iconUrlOffset = FXDNode.VOFF$url;
        for (int varNum = 0; varNum < iconVarCount; varNum++) {
            icon.varChangeBits$(varNum, 0, 8);
            if (varNum == iconUrlOffset) {
                // Joins the root and iconUrl with no separator. With the default, the URL is the
                // root followed directly by images/delimiter.fxz, so the root must end in a path
                // separator.
                icon.set$url(String.format("%s%s", FxUtils.get$__ROOT__(), get$iconUrl()));
            } else {
                icon.applyDefaults$(varNum);
            }
        }
        icon.complete$();
        content.add(icon);

        // 136 is 0x88; both sequence slots get bits 8 and 128 after all their bits are cleared.
        group.varChangeBits$(Node.VOFF$transforms, -1, 136);
        group.varChangeBits$(Group.VOFF$content, -1, 136);
        int groupVarCount = group.count$();
        short[] groupInitMap = GETMAP$javafx$scene$Group();
        for (int varNum = 0; varNum < groupVarCount; varNum++) {
            group.varChangeBits$(varNum, 0, 8);
            // The map returns 1 for transforms and 2 for content, following their order in
            // GETMAP$javafx$scene$Group(), and 0 elsewhere; 0 falls through to defaults.
            switch (groupInitMap[varNum]) {
                case 1:
                    Sequences.set(group, Node.VOFF$transforms, transforms);
                    break;
                case 2:
                    Sequences.set(group, Group.VOFF$content, content);
                    break;
                default:
                    group.applyDefaults$(varNum);
                    break;
            }
        }
        group.complete$();
        return group;
    }

    public static short[] GETMAP$javafx$scene$Group() {
        // Built once from Group's slot count and the two offsets. The order of the array decides
        // the case numbers used in create().
        return MAP$javafx$scene$Group == null
                ? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),
                new int[]{Group.VOFF$transforms, Group.VOFF$content})) : MAP$javafx$scene$Group;
    }

    public static Logger get$log() {
        return $log;
    }

    public static Logger set$log(Logger $value) {
        SeparatorButton$Script script = $script$com$eviware$loadui$fx$ui$menu$button$SeparatorButton$;
        // Unlike the instance setters, set$log always calls restrictSet$ and then sets 0x200, so
        // any later write is checked with that bit already on.
        script.restrictSet$(SeparatorButton$Script.VFLG$log);
        SeparatorButton$Script.VFLG$log |= 0x200;
        Logger $old$log = $log;
        int $flags$log = SeparatorButton$Script.VFLG$log;
        SeparatorButton$Script.VFLG$log |= 0x18;
        // Same change rule and invalidation phases as set$height, but there is no onReplace hook.
        if ($old$log != $value || ($flags$log & 0x10) == 0) {
            invalidate$log(97);
            $log = $value;
            invalidate$log(94);
        }
        SeparatorButton$Script.VFLG$log = (short) (SeparatorButton$Script.VFLG$log & ~7 | 1);
        return $log;
    }

    /**
     * Only updates log's phase bits; unlike the instance versions, it notifies no dependents.
     */
    public static void invalidate$log(int phaseId) {
        int $flags = SeparatorButton$Script.VFLG$log & 7;
        boolean needInvalidate = ($flags & phaseId) == $flags;
        if (needInvalidate) {
            SeparatorButton$Script.VFLG$log = (short) (SeparatorButton$Script.VFLG$log & ~7 | phaseId >> 4);
            phaseId &= ~0x22;
        }
    }
}
