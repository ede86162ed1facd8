/*
 * Builds a toggle button whose graphic is two stacked SVG paths drawn from one shape string: a
 * shadow path offset by two pixels and a foreground path offset by one. Setting shape invalidates
 * two cached content slots, and those notify the paths through dependency registrations. Changes
 * to armed or selected invalidate two fill slots the same way. Each fill picks one of two colours
 * from a pair. The four colours are static values kept by a nested script object, and each button
 * registers as a dependent of it. The layout size, graphic and style class are supplied through
 * applyDefaults$. Slot and dependency indices come from lazily computed counts, so VCNT$ and DCNT$
 * must run before any index is used.
 */
package com.eviware.loadui.fx.ui.menu;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.LayoutInfoBase;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;
import javafx.scene.shape.Shape;

/**
 * A ToggleButton with five variable slots of its own: the public shape, two string slots that copy
 * shape, and two Paint slots chosen from the script colours by the armed and selected state. Reads
 * and writes by index pass through get$, set$, invalidate$ and varChangeBits$. Those four methods
 * subtract VCNT$ from the index, so these slots map to -5 through -1, and anything else goes to
 * ToggleButton.
 */
@Public
public class MenubarToggleButton extends ToggleButton implements FXObject {
    /**
     * Both counts start at -1 so that VCNT$() and DCNT$() can tell they have not been computed
     * yet. After the first call each holds the parent's count plus this class's additions.
     */
    private static int VCNT$ = -1;
    private static int DCNT$ = -1;
    /**
     * The first two maps are filled only by the static initialisers of the local path classes
     * inside applyDefaults$. mapLayoutInfo is filled lazily by
     * GETMAP$javafx$scene$layout$LayoutInfo.
     */
    static short[] mapFirstSvgPath;
    static short[] mapSecondSvgPath;
    static short[] mapLayoutInfo;
    /**
     * These colours are shared by every button. They have no initialiser, so they stay null until
     * the script object's applyDefaults$ writes them during the static block below.
     */
    @Static @Def @ScriptPrivate @SourceName("armedColor")
    public static Color $armedColor;
    @Static @Def @ScriptPrivate @SourceName("unarmedColor")
    public static Color $unarmedColor;
    @Static @Def @ScriptPrivate @SourceName("shadowArmedColor")
    public static Color $shadowArmedColor;
    @Static @Def @ScriptPrivate @SourceName("shadowUnarmedColor")
    public static Color $shadowUnarmedColor;
    /**
     * The script object holds the flags and slot indices for the four static colours. Its
     * constructor computes its own VCNT$, so its offsets exist before the static block initialises
     * it.
     */
    public static MenubarToggleButton$Script $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$ = new MenubarToggleButton$Script(false);

    static {
        // initialize$ runs before applyDefaults$ on the script object. The shown
        // applyDefaults$(int) overload is where the four colour fields get their values, so the
        // colours are set once the class finishes loading.
        $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$.initialize$(false);
        $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$.applyDefaults$();
    }

    /**
     * Returns the stored field directly, with no lazy recomputation, because shape is a plain
     * settable value and not a bound one.
     */
    public String get$shape() {
        return this.$shape;
    }
    /**
     * When bit 512 of the flags is set, the flags are first passed to restrictSet$. The body then
     * runs if the value differs by Checks.equals or if bit 16 was clear in the saved flags. The
     * initial flag 1 lacks bit 16, so the first call runs even for "", and the |= 24 then lets
     * later equal values be skipped.
     */
    public String set$shape(final String newValue) {
        if ((VFLG$shape & 512) != 0) {
            restrictSet$(VFLG$shape);
        }
        final String oldValue = this.$shape;
        final int flags = VFLG$shape;
        VFLG$shape |= 24;
        if ((!Checks.equals(oldValue, newValue)) || ((flags & 16) == 0)) {
            // Invalidation runs once before the field changes and once after. Phase 97 writes
            // state 97 >> 4 = 6 into the low three bits, and phase 94 writes 94 >> 4 = 5.
            // onReplace$shape sees both values only after dependents have been told.
            invalidate$shape(97);
            this.$shape = newValue;
            invalidate$shape(94);
            onReplace$shape(oldValue, newValue);
        }
        // The low three flag bits are reset to 1 whether or not the value changed. This returns
        // the slot to the state that the next invalidation round tests against.
        VFLG$shape = (short)((VFLG$shape & (short)-8) | (short)1);
        return this.$shape;
    }
    /**
     * The update test passes when every bit of the current low-three-bit state is also set in
     * phase. Worked example from set$shape: state 1 with phase 97 gives 1 & 97 = 1, so it updates
     * and stores 6. Then state 6 with phase 94 gives 6 & 94 = 6, so it updates and stores 5. A
     * second 97 arriving while the state is 6 gives 6 & 97 = 0, which is not equal to 6, so it is
     * ignored.
     */
    public void invalidate$shape(final int phase) {
        final int __state = VFLG$shape & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            VFLG$shape = (short)((VFLG$shape & (short)-8) | (phase >> 4));
            // Clearing bits 2 and 32 turns 97 into 65 and 94 into 92. The same two values are used
            // directly by the path classes' applyDefaults$. Only the two content slots are
            // invalidated here, because the fill slots do not read shape.
            final int __phase = phase & ~34;
            notifyDependents$(VOFF$shape, __phase);
            invalidate$MenubarToggleButton$$content$ol$0(__phase);
            invalidate$MenubarToggleButton$$content$ol$2(__phase);
        }
    }
    /**
     * An empty hook called by set$shape after a change, with the old and new strings.
     */
    public void onReplace$shape(final String oldValue, final String newValue) {
    }
    
    // Bound to shape; feeds the content of the first path
    public String get$MenubarToggleButton$$content$ol$0() {
        // When bits 8 and 16 are both clear, the slot has never been set or computed. Bit 1024 is
        // recorded and the stored value is returned unchanged. The path classes' applyDefaults$
        // test that bit to decide whether an early read must be recomputed.
        if ((VFLG$MenubarToggleButton$$content$ol$0 & 24) == 0) {
            VFLG$MenubarToggleButton$$content$ol$0 |= 1024;
        }
        else
        if ((VFLG$MenubarToggleButton$$content$ol$0 & 260) == 260) {
            final int flags = VFLG$MenubarToggleButton$$content$ol$0;
            VFLG$MenubarToggleButton$$content$ol$0 = (short)((VFLG$MenubarToggleButton$$content$ol$0 & -25) | (short)0);
            final String newValue = get$shape();
            VFLG$MenubarToggleButton$$content$ol$0 |= 512;
            if ((VFLG$MenubarToggleButton$$content$ol$0 & 5) == 4) {
                VFLG$MenubarToggleButton$$content$ol$0 = (short)flags;
                return newValue;
            }
            VFLG$MenubarToggleButton$$content$ol$0 = (short)((VFLG$MenubarToggleButton$$content$ol$0 & (short)-8) | (short)25);
            this.$MenubarToggleButton$$content$ol$0 = newValue;
        }
        return $MenubarToggleButton$$content$ol$0;
    }
    public void invalidate$MenubarToggleButton$$content$ol$0(final int phase) {
        final int __state = VFLG$MenubarToggleButton$$content$ol$0 & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            // Phase 92 contains bit 8 and phase 65 does not. So during the second invalidation
            // pass, this slot keeps its state and stays silent whenever shape's own flags match 4
            // under mask 5.
            if ((phase & 8) == 8&& (VFLG$shape & 5) == 4) {
                return ;
            }
            VFLG$MenubarToggleButton$$content$ol$0 = (short)((VFLG$MenubarToggleButton$$content$ol$0 & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            notifyDependents$(VOFF$MenubarToggleButton$$content$ol$0, __phase);
        }
    }
    
    // Shadow colour, depending on whether the button is armed or selected
    public Paint get$MenubarToggleButton$$fill$ol$1() {
        if ((VFLG$MenubarToggleButton$$fill$ol$1 & 24) == 0) {
            VFLG$MenubarToggleButton$$fill$ol$1 |= 1024;
        }
        else
        if ((VFLG$MenubarToggleButton$$fill$ol$1 & 260) == 260) {
            final int flags = VFLG$MenubarToggleButton$$fill$ol$1;
            VFLG$MenubarToggleButton$$fill$ol$1 = (short)((VFLG$MenubarToggleButton$$fill$ol$1 & -25) | (short)0);
            // An example of the choice: armed false and selected true gives shadowArmedColor. A
            // selected button therefore keeps the armed look after the mouse is released, and only
            // a button that is neither armed nor selected uses shadowUnarmedColor.
            final Paint newValue = (!get$armed() && !get$selected())? get$shadowUnarmedColor(): get$shadowArmedColor();
            VFLG$MenubarToggleButton$$fill$ol$1 |= 512;
            if ((VFLG$MenubarToggleButton$$fill$ol$1 & 5) == 4) {
                VFLG$MenubarToggleButton$$fill$ol$1 = (short)flags;
                return newValue;
            }
            VFLG$MenubarToggleButton$$fill$ol$1 = (short)((VFLG$MenubarToggleButton$$fill$ol$1 & (short)-8) | (short)25);
            this.$MenubarToggleButton$$fill$ol$1 = newValue;
        }
        return $MenubarToggleButton$$fill$ol$1;
    }
    public void invalidate$MenubarToggleButton$$fill$ol$1(final int phase) {
        final int __state = VFLG$MenubarToggleButton$$fill$ol$1 & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            // Unlike the content slots, this slot depends on two inputs. The second-pass skip
            // applies when either armed or selected has flags matching 4 under mask 5.
            if ((phase & 8) == 8&& ((VFLG$armed & 5) == 4 || (VFLG$selected & 5) == 4)) {
                return ;
            }
            VFLG$MenubarToggleButton$$fill$ol$1 = (short)((VFLG$MenubarToggleButton$$fill$ol$1 & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            notifyDependents$(VOFF$MenubarToggleButton$$fill$ol$1, __phase);
        }
    }
    
    // Bound to shape; feeds the content of the second path
    public String get$MenubarToggleButton$$content$ol$2() {
        if ((VFLG$MenubarToggleButton$$content$ol$2 & 24) == 0) {
            VFLG$MenubarToggleButton$$content$ol$2 |= 1024;
        }
        else
        if ((VFLG$MenubarToggleButton$$content$ol$2 & 260) == 260) {
            final int flags = VFLG$MenubarToggleButton$$content$ol$2;
            VFLG$MenubarToggleButton$$content$ol$2 = (short)((VFLG$MenubarToggleButton$$content$ol$2 & -25) | (short)0);
            // Reads shape exactly like content$ol$0. It is kept as a separate slot so that the
            // second path has its own dependency target, numbered VOFF$...content$ol$2.
            final String newValue = get$shape();
            VFLG$MenubarToggleButton$$content$ol$2 |= 512;
            if ((VFLG$MenubarToggleButton$$content$ol$2 & 5) == 4) {
                VFLG$MenubarToggleButton$$content$ol$2 = (short)flags;
                return newValue;
            }
            VFLG$MenubarToggleButton$$content$ol$2 = (short)((VFLG$MenubarToggleButton$$content$ol$2 & (short)-8) | (short)25);
            this.$MenubarToggleButton$$content$ol$2 = newValue;
        }
        return $MenubarToggleButton$$content$ol$2;
    }
    public void invalidate$MenubarToggleButton$$content$ol$2(final int phase) {
        final int __state = VFLG$MenubarToggleButton$$content$ol$2 & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            // Uses the same second-pass skip on shape's flags as content$ol$0, so both paths see
            // the change in the same invalidation round.
            if ((phase & 8) == 8&& (VFLG$shape & 5) == 4) {
                return ;
            }
            VFLG$MenubarToggleButton$$content$ol$2 = (short)((VFLG$MenubarToggleButton$$content$ol$2 & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            notifyDependents$(VOFF$MenubarToggleButton$$content$ol$2, __phase);
        }
    }
    
    // Foreground colour, depending on whether the button is armed or selected
    public Paint get$MenubarToggleButton$$fill$ol$3() {
        if ((VFLG$MenubarToggleButton$$fill$ol$3 & 24) == 0) {
            VFLG$MenubarToggleButton$$fill$ol$3 |= 1024;
        }
        else
        if ((VFLG$MenubarToggleButton$$fill$ol$3 & 260) == 260) {
            final int flags = VFLG$MenubarToggleButton$$fill$ol$3;
            VFLG$MenubarToggleButton$$fill$ol$3 = (short)((VFLG$MenubarToggleButton$$fill$ol$3 & -25) | (short)0);
            // The same state test as fill$ol$1, but it selects the foreground pair: unarmedColor
            // when neither armed nor selected, and armedColor otherwise.
            final Paint newValue = (!get$armed() && !get$selected())? get$unarmedColor(): get$armedColor();
            VFLG$MenubarToggleButton$$fill$ol$3 |= 512;
            if ((VFLG$MenubarToggleButton$$fill$ol$3 & 5) == 4) {
                VFLG$MenubarToggleButton$$fill$ol$3 = (short)flags;
                return newValue;
            }
            VFLG$MenubarToggleButton$$fill$ol$3 = (short)((VFLG$MenubarToggleButton$$fill$ol$3 & (short)-8) | (short)25);
            this.$MenubarToggleButton$$fill$ol$3 = newValue;
        }
        return $MenubarToggleButton$$fill$ol$3;
    }
    public void invalidate$MenubarToggleButton$$fill$ol$3(final int phase) {
        final int __state = VFLG$MenubarToggleButton$$fill$ol$3 & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            // Skips the phase-8 pass when either armed or selected matches 4 under mask 5,
            // mirroring fill$ol$1.
            if ((phase & 8) == 8&& ((VFLG$armed & 5) == 4 || (VFLG$selected & 5) == 4)) {
                return ;
            }
            VFLG$MenubarToggleButton$$fill$ol$3 = (short)((VFLG$MenubarToggleButton$$fill$ol$3 & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            notifyDependents$(VOFF$MenubarToggleButton$$fill$ol$3, __phase);
        }
    }
    
    /**
     * Starts as "". The two content copies below start as "" too, so the paths get an empty
     * outline until a shape is set.
     */
    @SourceName("shape")
    @Public
    public String $shape = "";
    /**
     * Assigned inside VCNT$(). It stays 0 until that runs, which the constructor guarantees before
     * any instance method uses it.
     */
    public static int VOFF$shape;

    @ScriptPrivate
    @SourceName("$content$ol$0")
    public String $MenubarToggleButton$$content$ol$0 = "";
    public static int VOFF$MenubarToggleButton$$content$ol$0;

    /**
     * Starts null. The first read recomputes it from the armed and selected state because of the
     * initial flags further down.
     */
    @ScriptPrivate
    @SourceName("$fill$ol$1")
    public Paint $MenubarToggleButton$$fill$ol$1;
    public static int VOFF$MenubarToggleButton$$fill$ol$1;

    @ScriptPrivate
    @SourceName("$content$ol$2")
    public String $MenubarToggleButton$$content$ol$2 = "";
    public static int VOFF$MenubarToggleButton$$content$ol$2;

    @ScriptPrivate
    @SourceName("$fill$ol$3")
    public Paint $MenubarToggleButton$$fill$ol$3;
    public static int VOFF$MenubarToggleButton$$fill$ol$3;
    
    /**
     * Shape starts with state 1 and no bit 16, so its first set$shape runs unconditionally. The
     * bound slots start at 781 (512 + 256 + 8 + 4 + 1). Then 781 & 24 = 8 is non-zero and 781 &
     * 260 = 260, so the first getter call takes the recompute branch.
     */
    public short VFLG$shape = 1;
    public short VFLG$MenubarToggleButton$$content$ol$0 = 781;
    public short VFLG$MenubarToggleButton$$fill$ol$1 = 781;
    public short VFLG$MenubarToggleButton$$content$ol$2 = 781;
    public short VFLG$MenubarToggleButton$$fill$ol$3 = 781;
    
    @Override
    public int count$() {
        return VCNT$();
    }
    /**
     * Worked example: if ToggleButton.VCNT$() returns N, the count becomes N + 5. Shape gets N,
     * content$ol$0 gets N + 1, fill$ol$1 gets N + 2, content$ol$2 gets N + 3 and fill$ol$3 gets N
     * + 4. These match the -5 to -1 offsets used by the dispatch methods.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            final int count = VCNT$ = ToggleButton.VCNT$() + 5;
            VOFF$shape = count - 5;
            VOFF$MenubarToggleButton$$content$ol$0 = count - 4;
            VOFF$MenubarToggleButton$$fill$ol$1 = count - 3;
            VOFF$MenubarToggleButton$$content$ol$2 = count - 2;
            VOFF$MenubarToggleButton$$fill$ol$3 = count - 1;
        }
        return VCNT$;
    }
    
    /**
     * After the parent's invalidation, both fill slots are invalidated with bits 2 and 32 stripped
     * from the phase. A change to armed therefore reaches both paths through their fill
     * dependencies.
     */
    @Override
    public void invalidate$armed(final int phase) {
        final int __state = VFLG$armed & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            super.invalidate$armed(phase);
            final int __phase = phase & ~34;
            invalidate$MenubarToggleButton$$fill$ol$1(__phase);
            invalidate$MenubarToggleButton$$fill$ol$3(__phase);
        }
    }
    
    /**
     * Mirrors invalidate$armed. selected feeds the same two fill choices, so both fill slots are
     * invalidated after the parent's own handling.
     */
    @Override
    public void invalidate$selected(final int phase) {
        final int __state = VFLG$selected & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            super.invalidate$selected(phase);
            final int __phase = phase & ~34;
            invalidate$MenubarToggleButton$$fill$ol$1(__phase);
            invalidate$MenubarToggleButton$$fill$ol$3(__phase);
        }
    }
    
    public String get$styleClass() {
        return this.$styleClass;
    }
    
    /**
     * Follows the same pattern as set$shape: a guarded restrictSet$, a first-call or changed-value
     * test using Checks.equals, invalidation with 97 and then 94, and a reset to state 1.
     * applyDefaults$ uses this path to install "menubar-button".
     */
    @Override
    public String set$styleClass(final String newValue) {
        if ((VFLG$styleClass & 512) != 0) {
            restrictSet$(VFLG$styleClass);
        }
        final String oldValue = this.$styleClass;
        final int flags = VFLG$styleClass;
        VFLG$styleClass |= 24;
        if ((!Checks.equals(oldValue, newValue)) || ((flags & 16) == 0)) {
            invalidate$styleClass(97);
            this.$styleClass = newValue;
            invalidate$styleClass(94);
            onReplace$styleClass(oldValue, newValue);
        }
        VFLG$styleClass = (short)((VFLG$styleClass & (short)-8) | (short)1);
        return this.$styleClass;
    }
    
    /**
     * The graphic is kept through the parent's mixin accessors and not through a field of this
     * class, so both the getter and the setter go through getMixin$graphic and setMixin$graphic.
     */
    public Node get$graphic() {
        return getMixin$graphic();
    }
    
    @Override
    public Node set$graphic(final Node newValue) {
        if ((VFLG$graphic & 512) != 0) {
            restrictSet$(VFLG$graphic);
        }
        final Node oldValue = getMixin$graphic();
        final int flags = VFLG$graphic;
        VFLG$graphic |= 24;
        // Compares by identity and not by Checks.equals. Setting a different Group instance
        // therefore invalidates the slot even if it looks the same.
        if ((oldValue != newValue) || ((flags & 16) == 0)) {
            invalidate$graphic(97);
            setMixin$graphic(newValue);
            invalidate$graphic(94);
            onReplace$graphic(oldValue, newValue);
        }
        VFLG$graphic = (short)((VFLG$graphic & (short)-8) | (short)1);
        return getMixin$graphic();
    }
    
    /**
     * No slot of this class depends on graphic. After the same state test as the other
     * invalidators, the work is left to the parent's invalidation.
     */
    @Override
    public void invalidate$graphic(final int phase) {
        final int __state = VFLG$graphic & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            super.invalidate$graphic(phase);
            final int __phase = phase & ~34;
        }
    }
    
    public LayoutInfoBase get$layoutInfo() {
        return this.$layoutInfo;
    }
    
    /**
     * Same pattern as set$graphic, with an identity comparison. applyDefaults$ calls it with a
     * fresh 24 by 24 LayoutInfo.
     */
    @Override
    public LayoutInfoBase set$layoutInfo(final LayoutInfoBase newValue) {
        if ((VFLG$layoutInfo & 512) != 0) {
            restrictSet$(VFLG$layoutInfo);
        }
        final LayoutInfoBase oldValue = this.$layoutInfo;
        final int flags = VFLG$layoutInfo;
        VFLG$layoutInfo |= 24;
        if ((oldValue != newValue) || ((flags & 16) == 0)) {
            invalidate$layoutInfo(97);
            this.$layoutInfo = newValue;
            invalidate$layoutInfo(94);
            onReplace$layoutInfo(oldValue, newValue);
        }
        VFLG$layoutInfo = (short)((VFLG$layoutInfo & (short)-8) | (short)1);
        return this.$layoutInfo;
    }
    
    /**
     * Nothing is applied unless varTestBits$ accepts the slot with masks 56 and 8, and that
     * includes the parent's defaults in the final fallback. Three slots get local defaults:
     * layoutInfo, graphic and styleClass. Each returns straight after its own setter, so the
     * parent's default for that slot is not applied as well.
     */
    @Override
    public void applyDefaults$(final int varNum) {
        if (varTestBits$(varNum, 56, 8)) {
            if (Node.VOFF$layoutInfo == varNum) {
                // The object is built in a fixed order: construct with the flag argument,
                // initVars$, mark slots, assign or default every slot, then complete$. complete$
                // comes last, so the LayoutInfo is finished before set$layoutInfo publishes it.
                final LayoutInfo newLayout = new LayoutInfo(true);
                newLayout.initVars$();
                // Width and height have all flag bits cleared and then only bit 8 set. The loop
                // below then sets bit 8 on every slot before deciding how to fill it.
                newLayout.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                newLayout.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
                final int varCount = newLayout.count$();
                // The switch reads 1 as width and 2 as height, in the order of the array that
                // GETMAP passes to makeInitMap$. For example, the slot at LayoutInfo.VOFF$width
                // gets 24.0 and skips its own default through continue.
                final short[] map = GETMAP$javafx$scene$layout$LayoutInfo();
                for (int i = 0; i < varCount; i++) {
                    newLayout.varChangeBits$(i, 0, 8);
                    switch((int)map[i]) {
                        case 1:
                            newLayout.set$width(24.0F);
                            continue;
                        case 2:
                            newLayout.set$height(24.0F);
                            continue;
                    }
                    newLayout.applyDefaults$(i);
                }
                newLayout.complete$();
                set$layoutInfo(newLayout);
                return ;
            }
            // The graphic is a Group of two SVG paths. Before each path is built, the button's own
            // content and fill slots are given their defaults if their flags show exactly bit 8 of
            // 24, so the bindings have a value to read.
            if (getVOFF$graphic() == varNum) {
                final Group newGroup = new Group(true);
                newGroup.initVars$();
                final ObjectArraySequence<Node> children = new ObjectArraySequence<Node>(2, TypeInfo.getTypeInfo());
                if ((VFLG$MenubarToggleButton$$content$ol$0 & 24) == 8) {
                    applyDefaults$(VOFF$MenubarToggleButton$$content$ol$0);
                }
                if ((VFLG$MenubarToggleButton$$fill$ol$1 & 24) == 8) {
                    applyDefaults$(VOFF$MenubarToggleButton$$fill$ol$1);
                }
                
                // Shadow path, bound to content$ol$0 and fill$ol$1
                @ScriptPrivate
                final class FirstSvgPath extends SVGPath implements FXObject {
                    /**
                     * The static initialiser fills MenubarToggleButton.mapFirstSvgPath when this
                     * local class is first used, at the construction below. That comes before
                     * GETMAP$SVGPath$ObjLit$292 is read.
                     */
                    private static int depCount$ = -1;
                    public static int depFillOl1;
                    public static int depContentOl0;
                    
                    static {
                        MenubarToggleButton.mapFirstSvgPath = FXBase.makeInitMap$(SVGPath.VCNT$(), new int[] {SVGPath.VOFF$layoutX, SVGPath.VOFF$layoutY});
                    }
                    
                    /**
                     * Pulls its value from the outer button's content$ol$0 with the same flag
                     * protocol as the outer getters. A RuntimeException is handed to
                     * ErrorHandler.bindException, and "" is used in its place. onReplace$content
                     * runs only when Checks.equals reports a change or bit 16 was clear, and no
                     * invalidation is sent from here.
                     */
                    public String get$content() {
                        if ((VFLG$content & 24) == 0) {
                            VFLG$content |= 1024;
                        }
                        else
                        if ((VFLG$content & 260) == 260) {
                            final int flags = VFLG$content;
                            VFLG$content = (short)((VFLG$content & -25) | (short)0);
                            String newValue;
                            try {
                                newValue = MenubarToggleButton.this.get$MenubarToggleButton$$content$ol$0();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = "";
                            }
                            VFLG$content |= 512;
                            if ((VFLG$content & 5) == 4) {
                                VFLG$content = (short)flags;
                                return newValue;
                            }
                            final String oldValue = this.$content;
                            VFLG$content = (short)((VFLG$content & (short)-8) | (short)25);
                            if ((!Checks.equals(oldValue, newValue)) || ((flags & 16) == 0)) {
                                this.$content = newValue;
                                onReplace$content(oldValue, newValue);
                            }
                        }
                        return this.$content;
                    }
                    
                    @Override
                    public String set$content(final String newValue) {
                        restrictSet$(VFLG$content);
                        VFLG$content |= 512;
                        final String oldValue = this.$content;
                        final int flags = VFLG$content;
                        VFLG$content |= 24;
                        if ((!Checks.equals(oldValue, newValue)) || ((flags & 16) == 0)) {
                            invalidate$content(97);
                            this.$content = newValue;
                            invalidate$content(94);
                            onReplace$content(oldValue, newValue);
                        }
                        VFLG$content = (short)((VFLG$content & (short)-8) | (short)1);
                        return this.$content;
                    }
                    
                    /**
                     * Reads fill$ol$1 from the outer button. null is used if that read throws. The
                     * cached Paint is compared by identity, so a different instance with the same
                     * colour still triggers onReplace$fill.
                     */
                    public Paint get$fill() {
                        if ((VFLG$fill & 24) == 0) {
                            VFLG$fill |= 1024;
                        }
                        else
                        if ((VFLG$fill & 260) == 260) {
                            final int flags = VFLG$fill;
                            VFLG$fill = (short)((VFLG$fill & -25) | (short)0);
                            Paint newValue;
                            try {
                                newValue = MenubarToggleButton.this.get$MenubarToggleButton$$fill$ol$1();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = null;
                            }
                            VFLG$fill |= 512;
                            if ((VFLG$fill & 5) == 4) {
                                VFLG$fill = (short)flags;
                                return newValue;
                            }
                            final Paint oldValue = this.$fill;
                            VFLG$fill = (short)((VFLG$fill & (short)-8) | (short)25);
                            if ((oldValue != newValue) || ((flags & 16) == 0)) {
                                this.$fill = newValue;
                                onReplace$fill(oldValue, newValue);
                            }
                        }
                        return this.$fill;
                    }
                    
                    @Override
                    public Paint set$fill(final Paint newValue) {
                        restrictSet$(VFLG$fill);
                        VFLG$fill |= 512;
                        final Paint oldValue = this.$fill;
                        final int flags = VFLG$fill;
                        VFLG$fill |= 24;
                        if ((oldValue != newValue) || ((flags & 16) == 0)) {
                            invalidate$fill(97);
                            this.$fill = newValue;
                            invalidate$fill(94);
                            onReplace$fill(oldValue, newValue);
                        }
                        VFLG$fill = (short)((VFLG$fill & (short)-8) | (short)1);
                        return this.$fill;
                    }
                    
                    @Override
                    public void applyDefaults$(final int varNum) {
                        // For fill and content, the slot is invalidated with 65 and then 92
                        // instead of being assigned a default. If bit 1024 or 64 is set (1088 =
                        // 1024 + 64), the getter is called at once. A read that came before the
                        // binding was ready, which sets 1024 in the getter, is therefore
                        // recomputed here.
                        if (varTestBits$(varNum, 56, 8)) {
                            if (Shape.VOFF$fill == varNum) {
                                invalidate$fill(65);
                                invalidate$fill(92);
                                if ((VFLG$fill & 1088) != 0) {
                                    get$fill();
                                }
                                return ;
                            }
                            if (SVGPath.VOFF$content == varNum) {
                                invalidate$content(65);
                                invalidate$content(92);
                                if ((VFLG$content & 1088) != 0) {
                                    get$content();
                                }
                                return ;
                            }
                            super.applyDefaults$(varNum);
                        }
                    }
                    
                    /**
                     * Registers this path as a dependent of the outer button's content$ol$0 and
                     * fill$ol$1 slots. When those slots call notifyDependents$, update$ below
                     * receives the dependency numbers depContentOl0 and depFillOl1.
                     */
                    @Override
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(MenubarToggleButton.this, MenubarToggleButton.VOFF$MenubarToggleButton$$content$ol$0, this, depContentOl0);
                        FXBase.addDependent$(MenubarToggleButton.this, MenubarToggleButton.VOFF$MenubarToggleButton$$fill$ol$1, this, depFillOl1);
                    }
                    
                    /**
                     * Worked example: if SVGPath.DCNT$() returns D, then depCount$ is D + 2,
                     * depContentOl0 is D and depFillOl1 is D + 1. update$ subtracts depCount$,
                     * giving -2 for content and -1 for fill.
                     */
                    public static int depCount() {
                        if (depCount$ == -1) {
                            final int count = depCount$ = SVGPath.DCNT$() + 2;
                            depFillOl1 = count - 1;
                            depContentOl0 = count - 2;
                        }
                        return depCount$;
                    }
                    
                    @Override
                    public boolean update$(final FXObject instance, final int depNum, final int startPos, final int endPos, final int newLength, final int phase) {
                        switch (depNum - depCount$) {
                            case -2:
                                if (instance == MenubarToggleButton.this) {
                                    invalidate$content(phase);
                                    return true;
                                }
                                break;
                            case -1:
                                if (instance == MenubarToggleButton.this) {
                                    invalidate$fill(phase);
                                    return true;
                                }
                                break;
                            default:
                                return super.update$(instance, depNum, startPos, endPos, newLength, phase);
                        }
                        return false;
                    }
                    
                    public FirstSvgPath() {
                        this(false);
                        initialize$(false);
                    }
                    
                    /**
                     * depCount() runs in the constructor so that the dependency numbers exist
                     * before initVars$ registers them. The flags keep only bit 64 and are
                     * otherwise reset to 769 (512 + 256 + 1).
                     */
                    public FirstSvgPath(final boolean dummy) {
                        super(dummy);
                        depCount();
                        VFLG$content = (short)((VFLG$content & (short)64) | (short)769);
                        VFLG$fill = (short)((VFLG$fill & (short)64) | (short)769);
                    }
                }
                
                // Built with the same sequence as the LayoutInfo above. The map assigns layoutX
                // and layoutY the value 2.0, and every other slot goes through this path's
                // applyDefaults$, which resolves the content and fill bindings.
                final FirstSvgPath firstSvgPath = new FirstSvgPath(true);
                firstSvgPath.initVars$();
                firstSvgPath.varChangeBits$(SVGPath.VOFF$layoutX, -1, 8);
                firstSvgPath.varChangeBits$(SVGPath.VOFF$layoutY, -1, 8);
                final int varCount2 = firstSvgPath.count$();
                final short[] map2 = GETMAP$SVGPath$ObjLit$292();
                for (int i2 = 0; i2 < varCount2; i2++) {
                    firstSvgPath.varChangeBits$(i2, 0, 8);
                    switch((int)map2[i2]) {
                        case 1:
                            firstSvgPath.set$layoutX(2.0F);
                            continue;
                        case 2:
                            firstSvgPath.set$layoutY(2.0F);
                            continue;
                    }
                    firstSvgPath.applyDefaults$(i2);
                }
                firstSvgPath.complete$();
                // The shadow path is added first. A Group draws later children on top, so the
                // foreground path added next covers it except where the one-pixel offset
                // difference shows.
                children.add(firstSvgPath);
                if ((VFLG$MenubarToggleButton$$content$ol$2 & 24) == 8) {
                    applyDefaults$(VOFF$MenubarToggleButton$$content$ol$2);
                }
                if ((VFLG$MenubarToggleButton$$fill$ol$3 & 24) == 8) {
                    applyDefaults$(VOFF$MenubarToggleButton$$fill$ol$3);
                }
                
                // Foreground path, bound to content$ol$2 and fill$ol$3
                @ScriptPrivate
                final class SecondSvgPath extends SVGPath implements FXObject {
                    private static int depCount$ = -1;
                    public static int depContentOl2;
                    public static int depFillOl3;
                    
                    static {
                        MenubarToggleButton.mapSecondSvgPath = FXBase.makeInitMap$(SVGPath.VCNT$(), new int[] {SVGPath.VOFF$layoutX, SVGPath.VOFF$layoutY});
                    }
                    
                    /**
                     * Reads content$ol$2 from the outer button. On a RuntimeException it uses ""
                     * after reporting through ErrorHandler.bindException. The cached string
                     * changes only when Checks.equals reports a difference or on the first
                     * computation.
                     */
                    public String get$content() {
                        if ((VFLG$content & 24) == 0) {
                            VFLG$content |= 1024;
                        }
                        else
                        if ((VFLG$content & 260) == 260) {
                            final int flags = VFLG$content;
                            VFLG$content = (short)((VFLG$content & -25) | (short)0);
                            String newValue;
                            try {
                                newValue = MenubarToggleButton.this.get$MenubarToggleButton$$content$ol$2();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = "";
                            }
                            VFLG$content |= 512;
                            if ((VFLG$content & 5) == 4) {
                                VFLG$content = (short)flags;
                                return newValue;
                            }
                            final String oldValue = this.$content;
                            VFLG$content = (short)((VFLG$content & (short)-8) | (short)25);
                            if ((!Checks.equals(oldValue, newValue)) || ((flags & 16) == 0)) {
                                this.$content = newValue;
                                onReplace$content(oldValue, newValue);
                            }
                        }
                        return this.$content;
                    }
                    
                    @Override
                    public String set$content(final String newValue) {
                        restrictSet$(VFLG$content);
                        VFLG$content |= 512;
                        final String oldValue = this.$content;
                        final int flags = VFLG$content;
                        VFLG$content |= 24;
                        if ((!Checks.equals(oldValue, newValue)) || ((flags & 16) == 0)) {
                            invalidate$content(97);
                            this.$content = newValue;
                            invalidate$content(94);
                            onReplace$content(oldValue, newValue);
                        }
                        VFLG$content = (short)((VFLG$content & (short)-8) | (short)1);
                        return this.$content;
                    }
                    
                    /**
                     * Reads fill$ol$3, the foreground colour. On failure it uses null, and the
                     * cached Paint is compared by identity.
                     */
                    public Paint get$fill() {
                        if ((VFLG$fill & 24) == 0) {
                            VFLG$fill |= 1024;
                        }
                        else
                        if ((VFLG$fill & 260) == 260) {
                            final int flags = VFLG$fill;
                            VFLG$fill = (short)((VFLG$fill & -25) | (short)0);
                            Paint newValue;
                            try {
                                newValue = MenubarToggleButton.this.get$MenubarToggleButton$$fill$ol$3();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = null;
                            }
                            VFLG$fill |= 512;
                            if ((VFLG$fill & 5) == 4) {
                                VFLG$fill = (short)flags;
                                return newValue;
                            }
                            final Paint oldValue = this.$fill;
                            VFLG$fill = (short)((VFLG$fill & (short)-8) | (short)25);
                            if ((oldValue != newValue) || ((flags & 16) == 0)) {
                                this.$fill = newValue;
                                onReplace$fill(oldValue, newValue);
                            }
                        }
                        return this.$fill;
                    }
                    
                    @Override
                    public Paint set$fill(final Paint newValue) {
                        restrictSet$(VFLG$fill);
                        VFLG$fill |= 512;
                        final Paint oldValue = this.$fill;
                        final int flags = VFLG$fill;
                        VFLG$fill |= 24;
                        if ((oldValue != newValue) || ((flags & 16) == 0)) {
                            invalidate$fill(97);
                            this.$fill = newValue;
                            invalidate$fill(94);
                            onReplace$fill(oldValue, newValue);
                        }
                        VFLG$fill = (short)((VFLG$fill & (short)-8) | (short)1);
                        return this.$fill;
                    }
                    
                    @Override
                    public void applyDefaults$(final int varNum) {
                        // Resolves the fill and content bindings with the same 65 then 92
                        // invalidation as the shadow path, and pulls immediately when bit 1024 or
                        // 64 is set.
                        if (varTestBits$(varNum, 56, 8)) {
                            if (Shape.VOFF$fill == varNum) {
                                invalidate$fill(65);
                                invalidate$fill(92);
                                if ((VFLG$fill & 1088) != 0) {
                                    get$fill();
                                }
                                return ;
                            }
                            if (SVGPath.VOFF$content == varNum) {
                                invalidate$content(65);
                                invalidate$content(92);
                                if ((VFLG$content & 1088) != 0) {
                                    get$content();
                                }
                                return ;
                            }
                            super.applyDefaults$(varNum);
                        }
                    }
                    
                    /**
                     * Registers this path as a dependent of the outer button's content$ol$2 and
                     * fill$ol$3, so a change to shape or to the armed or selected state reaches it
                     * through update$.
                     */
                    @Override
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(MenubarToggleButton.this, MenubarToggleButton.VOFF$MenubarToggleButton$$content$ol$2, this, depContentOl2);
                        FXBase.addDependent$(MenubarToggleButton.this, MenubarToggleButton.VOFF$MenubarToggleButton$$fill$ol$3, this, depFillOl3);
                    }
                    
                    public static int depCount() {
                        if (depCount$ == -1) {
                            final int count = depCount$ = SVGPath.DCNT$() + 2;
                            depContentOl2 = count - 2;
                            depFillOl3 = count - 1;
                        }
                        return depCount$;
                    }
                    
                    @Override
                    public boolean update$(final FXObject instance, final int depNum, final int startPos, final int endPos, final int newLength, final int phase) {
                        switch (depNum - depCount$) {
                            case -2:
                                if (instance == MenubarToggleButton.this) {
                                    invalidate$content(phase);
                                    return true;
                                }
                                break;
                            case -1:
                                if (instance == MenubarToggleButton.this) {
                                    invalidate$fill(phase);
                                    return true;
                                }
                                break;
                            default:
                                return super.update$(instance, depNum, startPos, endPos, newLength, phase);
                        }
                        return false;
                    }
                    
                    public SecondSvgPath() {
                        this(false);
                        initialize$(false);
                    }
                    
                    public SecondSvgPath(final boolean dummy) {
                        super(dummy);
                        depCount();
                        VFLG$content = (short)((VFLG$content & (short)64) | (short)769);
                        VFLG$fill = (short)((VFLG$fill & (short)64) | (short)769);
                    }
                }
                // The foreground path sits at offset 1.0 on both axes. That is one pixel up and
                // left of the shadow at 2.0, so the shadow shows as a one-pixel edge.
                final SecondSvgPath secondSvgPath = new SecondSvgPath(true);
                secondSvgPath.initVars$();
                secondSvgPath.varChangeBits$(SVGPath.VOFF$layoutX, -1, 8);
                secondSvgPath.varChangeBits$(SVGPath.VOFF$layoutY, -1, 8);
                final int varCount3 = secondSvgPath.count$();
                final short[] map3 = GETMAP$SVGPath$ObjLit$293();
                for (int i3 = 0; i3 < varCount3; i3++) {
                    secondSvgPath.varChangeBits$(i3, 0, 8);
                    switch((int)map3[i3]) {
                        case 1:
                            secondSvgPath.set$layoutX(1.0F);
                            continue;
                        case 2:
                            secondSvgPath.set$layoutY(1.0F);
                            continue;
                    }
                    secondSvgPath.applyDefaults$(i3);
                }
                secondSvgPath.complete$();
                children.add(secondSvgPath);
                // The Group's content slot is reset to bits 136 (128 + 8). The loop then sets bit
                // 8 on every slot, stores the two-path sequence into the content slot through
                // Sequences.set, and applies defaults to the rest. complete$ follows before the
                // Group becomes the graphic.
                newGroup.varChangeBits$(Group.VOFF$content, -1, 136);
                final int varCount4 = newGroup.count$();
                final int n = Group.VOFF$content;
                for (int i4 = 0; i4 < varCount4; i4++) {
                    newGroup.varChangeBits$(i4, 0, 8);
                    if (i4 == n)
                        Sequences.set(newGroup, Group.VOFF$content, children);
                    else
                        newGroup.applyDefaults$(i4);
                }
                newGroup.complete$();
                set$graphic(newGroup);
                return ;
            }
            // A style class default is applied only when styleClass is the slot being defaulted,
            // and it passes through set$styleClass so that its invalidation runs.
            if (Node.VOFF$styleClass == varNum) {
                set$styleClass("menubar-button");
                return ;
            }
            super.applyDefaults$(varNum);
        }
    }
    
    /**
     * Registers the button with the shared script object for all four colours.
     * invalidate$armedColor and its siblings notify through the script instance, and so reach this
     * button's update$ with these dependency numbers.
     */
    @Override
    public void initVars$() {
        super.initVars$();
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$, MenubarToggleButton$Script.VOFF$shadowArmedColor, this, DEP$MenubarToggleButton$_$shadowArmedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$, MenubarToggleButton$Script.VOFF$shadowUnarmedColor, this, DEP$MenubarToggleButton$_$shadowUnarmedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$, MenubarToggleButton$Script.VOFF$armedColor, this, DEP$MenubarToggleButton$_$armedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$, MenubarToggleButton$Script.VOFF$unarmedColor, this, DEP$MenubarToggleButton$_$unarmedColor);
    }
    
    /**
     * Worked example: with ToggleButton.DCNT$() equal to D, the count is D + 4. shadowArmedColor
     * is D, shadowUnarmedColor is D + 1, armedColor is D + 2 and unarmedColor is D + 3. update$
     * subtracts DCNT$ and sees -4, -3, -2 and -1 in that order.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            final int count = DCNT$ = ToggleButton.DCNT$() + 4;
            DEP$MenubarToggleButton$_$unarmedColor = count - 1;
            DEP$MenubarToggleButton$_$shadowUnarmedColor = count - 3;
            DEP$MenubarToggleButton$_$shadowArmedColor = count - 4;
            DEP$MenubarToggleButton$_$armedColor = count - 2;
        }
        return DCNT$;
    }
    public static int DEP$MenubarToggleButton$_$unarmedColor;
    public static int DEP$MenubarToggleButton$_$shadowUnarmedColor;
    public static int DEP$MenubarToggleButton$_$shadowArmedColor;
    public static int DEP$MenubarToggleButton$_$armedColor;
    
    /**
     * Offsets -4 and -3 are the shadow colours and invalidate fill$ol$1. Offsets -2 and -1 are the
     * foreground colours and invalidate fill$ol$3. A notice from any object other than the script
     * instance returns false.
     */
    @Override
    public boolean update$(final FXObject instance, final int depNum, final int startPos, final int endPos, final int newLength, final int phase) {
        switch (depNum - DCNT$) {
            case -4:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$) {
                    invalidate$MenubarToggleButton$$fill$ol$1(phase);
                    return true;
                }
                break;
            case -3:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$) {
                    invalidate$MenubarToggleButton$$fill$ol$1(phase);
                    return true;
                }
                break;
            case -2:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$) {
                    invalidate$MenubarToggleButton$$fill$ol$3(phase);
                    return true;
                }
                break;
            case -1:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$) {
                    invalidate$MenubarToggleButton$$fill$ol$3(phase);
                    return true;
                }
                break;
            default:
                return super.update$(instance, depNum, startPos, endPos, newLength, phase);
        }
        return false;
    }
    
    @Override
    public Object get$(final int varNum) {
        switch (varNum - VCNT$) {
            case -5:
                return get$shape();
            case -4:
                return get$MenubarToggleButton$$content$ol$0();
            case -3:
                return get$MenubarToggleButton$$fill$ol$1();
            case -2:
                return get$MenubarToggleButton$$content$ol$2();
            case -1:
                return get$MenubarToggleButton$$fill$ol$3();
            default:
                return super.get$(varNum);
        }
    }
    
    /**
     * Only shape goes through its setter. The other four slots are written straight into their
     * fields, with no flag change, invalidation or notice to the paths, so a later getter may
     * recompute over the written value.
     */
    @Override
    public void set$(final int varNum, final Object val) {
        switch (varNum - VCNT$) {
            case -5:
                set$shape((String)val);
                return ;
            case -4:
                this.$MenubarToggleButton$$content$ol$0 = (String)val;
                return ;
            case -3:
                this.$MenubarToggleButton$$fill$ol$1 = (Paint)val;
                return ;
            case -2:
                this.$MenubarToggleButton$$content$ol$2 = (String)val;
                return ;
            case -1:
                this.$MenubarToggleButton$$fill$ol$3 = (Paint)val;
                return ;
            default:
                super.set$(varNum, val);
                return ;
        }
    }
    
    @Override
    public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phase) {
        switch (varNum - VCNT$) {
            case -5:
                invalidate$shape(phase);
                return ;
            case -4:
                invalidate$MenubarToggleButton$$content$ol$0(phase);
                return ;
            case -3:
                invalidate$MenubarToggleButton$$fill$ol$1(phase);
                return ;
            case -2:
                invalidate$MenubarToggleButton$$content$ol$2(phase);
                return ;
            case -1:
                invalidate$MenubarToggleButton$$fill$ol$3(phase);
                return ;
            default:
                super.invalidate$(varNum, startPos, endPos, newLength, phase);
                return ;
        }
    }
    
    /**
     * Applies clearBits and then setBits to the chosen flag and returns the new value. For
     * example, clearBits -1 with setBits 8 leaves exactly 8. The result is cast to short, so only
     * the low 16 bits are kept.
     */
    @Override
    public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
        switch (varNum - VCNT$) {
            case -5:
                return VFLG$shape = (short)((VFLG$shape & ~clearBits) | setBits);
            case -4:
                return VFLG$MenubarToggleButton$$content$ol$0 = (short)((VFLG$MenubarToggleButton$$content$ol$0 & ~clearBits) | setBits);
            case -3:
                return VFLG$MenubarToggleButton$$fill$ol$1 = (short)((VFLG$MenubarToggleButton$$fill$ol$1 & ~clearBits) | setBits);
            case -2:
                return VFLG$MenubarToggleButton$$content$ol$2 = (short)((VFLG$MenubarToggleButton$$content$ol$2 & ~clearBits) | setBits);
            case -1:
                return VFLG$MenubarToggleButton$$fill$ol$3 = (short)((VFLG$MenubarToggleButton$$fill$ol$3 & ~clearBits) | setBits);
            default:
                return super.varChangeBits$(varNum, clearBits, setBits);
        }
    }
    
    /**
     * Calls initialize$(true), while the local path classes call initialize$(false) in their
     * no-argument constructors. The flag-argument constructor does the index setup for both.
     */
    public MenubarToggleButton() {
        this(false);
        initialize$(true);
    }
    
    /**
     * VCNT$() and DCNT$() run before anything else in the instance so that the VOFF$ and DEP$
     * statics hold real indices. The three overridden parent slots keep bit 64 and are reset to
     * state 1.
     */
    public MenubarToggleButton(final boolean dummy) {
        super(dummy);
        VCNT$();
        DCNT$();
        VFLG$styleClass = (short)((VFLG$styleClass & (short)64) | (short)1);
        VFLG$graphic = (short)((VFLG$graphic & (short)64) | (short)1);
        VFLG$layoutInfo = (short)((VFLG$layoutInfo & (short)64) | (short)1);
    }
    
    /**
     * Returns the map filled by FirstSvgPath's static initialiser. It is null if read before that
     * class is first used, which the applyDefaults$ ordering prevents.
     */
    public static short[] GETMAP$SVGPath$ObjLit$292() {
        return MenubarToggleButton.mapFirstSvgPath;
    }
    
    public static short[] GETMAP$SVGPath$ObjLit$293() {
        return MenubarToggleButton.mapSecondSvgPath;
    }
    
    /**
     * Builds the LayoutInfo map on first use and caches it in mapLayoutInfo. Later calls return
     * the same array.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return (MenubarToggleButton.mapLayoutInfo == null)? (MenubarToggleButton.mapLayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(), new int[] {LayoutInfo.VOFF$width, LayoutInfo.VOFF$height})): MenubarToggleButton.mapLayoutInfo;
    }
    
    /**
     * Returns the static field directly. The value is the one the script object's applyDefaults$
     * wrote, and it is null before that runs.
     */
    public static Color get$armedColor() {
        return MenubarToggleButton.$armedColor;
    }
    
    /**
     * The flags for the static colours are kept on the script class, so this method reads and
     * writes MenubarToggleButton$Script.VFLG$armedColor. It uses the same state test and the same
     * stripping of bits 2 and 32 as the instance invalidators, and then notifies the script
     * instance's dependents.
     */
    public static void invalidate$armedColor(final int phase) {
        final int __state = MenubarToggleButton$Script.VFLG$armedColor & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            MenubarToggleButton$Script.VFLG$armedColor = (short)((MenubarToggleButton$Script.VFLG$armedColor & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$.notifyDependents$(MenubarToggleButton$Script.VOFF$armedColor, __phase);
        }
    }
    public static Color get$unarmedColor() {
        return MenubarToggleButton.$unarmedColor;
    }
    /**
     * Same protocol as invalidate$armedColor, applied to unarmedColor's flags and its slot on the
     * script object.
     */
    public static void invalidate$unarmedColor(final int phase) {
        final int __state = MenubarToggleButton$Script.VFLG$unarmedColor & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            MenubarToggleButton$Script.VFLG$unarmedColor = (short)((MenubarToggleButton$Script.VFLG$unarmedColor & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$.notifyDependents$(MenubarToggleButton$Script.VOFF$unarmedColor, __phase);
        }
    }
    public static Color get$shadowArmedColor() {
        return MenubarToggleButton.$shadowArmedColor;
    }
    /**
     * Same protocol for shadowArmedColor. Buttons registered through initVars$ then invalidate
     * their fill$ol$1.
     */
    public static void invalidate$shadowArmedColor(final int phase) {
        final int __state = MenubarToggleButton$Script.VFLG$shadowArmedColor & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            MenubarToggleButton$Script.VFLG$shadowArmedColor = (short)((MenubarToggleButton$Script.VFLG$shadowArmedColor & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$.notifyDependents$(MenubarToggleButton$Script.VOFF$shadowArmedColor, __phase);
        }
    }
    public static Color get$shadowUnarmedColor() {
        return MenubarToggleButton.$shadowUnarmedColor;
    }
    /**
     * Same protocol for shadowUnarmedColor. The notice reaches each registered button as offset -3
     * and invalidates its shadow fill.
     */
    public static void invalidate$shadowUnarmedColor(final int phase) {
        final int __state = MenubarToggleButton$Script.VFLG$shadowUnarmedColor & 7;
        final boolean __update = (__state & phase) == __state;
        if (__update) {
            MenubarToggleButton$Script.VFLG$shadowUnarmedColor = (short)((MenubarToggleButton$Script.VFLG$shadowUnarmedColor & (short)-8) | (phase >> 4));
            final int __phase = phase & ~34;
            $script$com$eviware$loadui$fx$ui$menu$MenubarToggleButton$.notifyDependents$(MenubarToggleButton$Script.VOFF$shadowUnarmedColor, __phase);
        }
    }
    
    /**
     * The script object holds the slot metadata for the four shared colours. The values themselves
     * live in MenubarToggleButton's static fields, so this class reads and writes through those
     * fields and the outer static helpers.
     */
    @Static
    @Public
    public static class MenubarToggleButton$Script extends FXBase implements FXObject {
        private static int VCNT$ = -1;
        public static int VCNT$() {
            if (VCNT$ == -1) {
                // The script's slot indices are offset from FXBase.VCNT$(), so the four
                // colour variables occupy the last four slots of that count and are addressed as
                // varNum - VCNT$ from -4 to -1.
                final int count = VCNT$ = FXBase.VCNT$() + 4;
                VOFF$armedColor = count - 4;
                VOFF$unarmedColor = count - 3;
                VOFF$shadowArmedColor = count - 2;
                VOFF$shadowUnarmedColor = count - 1;
            }
            return VCNT$;
        }
        public static int VOFF$armedColor;
        public static int VOFF$unarmedColor;
        public static int VOFF$shadowArmedColor;
        public static int VOFF$shadowUnarmedColor;
        /**
         * The flags start at 1 with bit 16 clear, so the first default application for each colour
         * always performs the write.
         */
        public static short VFLG$armedColor = 1;
        public static short VFLG$unarmedColor = 1;
        public static short VFLG$shadowArmedColor = 1;
        public static short VFLG$shadowUnarmedColor = 1;
        
        public int count$() {
            return VCNT$();
        }
        
        @Override
        public void applyDefaults$(final int varNum) {
            // Each case sets bit 512, compares the new colour with the old one by identity, and
            // writes inside a 97 then 94 invalidation pair before resetting to state 1. armedColor
            // gets the grey rgb(178, 178, 178) and unarmedColor the darker rgb(102, 102, 102).
            // shadowArmedColor is TRANSPARENT, so the shadow path disappears while the button is
            // armed or selected.
            if (varTestBits$(varNum, 56, 8)) {
                switch (varNum - VCNT$) {
                    case -4:
                        VFLG$armedColor |= 512;
                        final Color oldValue = MenubarToggleButton.$armedColor;
                        final int flags = VFLG$armedColor;
                        VFLG$armedColor |= 24;
                        final Color newValue = Color.rgb(178, 178, 178);
                        if ((oldValue != newValue) || ((flags & 16) == 0)) {
                            invalidate$armedColor(97);
                            MenubarToggleButton.$armedColor = newValue;
                            invalidate$armedColor(94);
                        }
                        VFLG$armedColor = (short)((VFLG$armedColor & (short)-8) | (short)1);
                        return ;
                    case -3:
                        VFLG$unarmedColor |= 512;
                        final Color oldValue2 = MenubarToggleButton.$unarmedColor;
                        final int flags2 = VFLG$unarmedColor;
                        VFLG$unarmedColor |= 24;
                        final Color newValue2 = Color.rgb(102, 102, 102);
                        if ((oldValue2 != newValue2) || ((flags2 & 16) == 0)) {
                            invalidate$unarmedColor(97);
                            MenubarToggleButton.$unarmedColor = newValue2;
                            invalidate$unarmedColor(94);
                        }
                        VFLG$unarmedColor = (short)((VFLG$unarmedColor & (short)-8) | (short)1);
                        return ;
                    case -2:
                        VFLG$shadowArmedColor |= 512;
                        final Color oldValue3 = MenubarToggleButton.$shadowArmedColor;
                        final int flags3 = VFLG$shadowArmedColor;
                        VFLG$shadowArmedColor |= 24;
                        final Color newValue3 = Color.get$TRANSPARENT();
                        if ((oldValue3 != newValue3) || ((flags3 & 16) == 0)) {
                            invalidate$shadowArmedColor(97);
                            MenubarToggleButton.$shadowArmedColor = newValue3;
                            invalidate$shadowArmedColor(94);
                        }
                        VFLG$shadowArmedColor = (short)((VFLG$shadowArmedColor & (short)-8) | (short)1);
                        return ;
                    case -1:
                        VFLG$shadowUnarmedColor |= 512;
                        final Color oldValue4 = MenubarToggleButton.$shadowUnarmedColor;
                        final int flags4 = VFLG$shadowUnarmedColor;
                        VFLG$shadowUnarmedColor |= 24;
                        // The unarmed shadow is grey rgb(177, 177, 177), one step below the armed
                        // foreground value of 178 in each channel.
                        final Color newValue4 = Color.rgb(177, 177, 177);
                        if ((oldValue4 != newValue4) || ((flags4 & 16) == 0)) {
                            invalidate$shadowUnarmedColor(97);
                            MenubarToggleButton.$shadowUnarmedColor = newValue4;
                            invalidate$shadowUnarmedColor(94);
                        }
                        VFLG$shadowUnarmedColor = (short)((VFLG$shadowUnarmedColor & (short)-8) | (short)1);
                        return ;
                    default:
                        super.applyDefaults$(varNum);
                        return ;
                }
            }
        }
        
        /**
         * Dispatches by offset to the outer static getters. Offsets -4 to -1 follow the VOFF$
         * order set in VCNT$().
         */
        @Override
        public Object get$(final int varNum) {
            switch (varNum - VCNT$) {
                case -4:
                    return MenubarToggleButton.get$armedColor();
                case -3:
                    return MenubarToggleButton.get$unarmedColor();
                case -2:
                    return MenubarToggleButton.get$shadowArmedColor();
                case -1:
                    return MenubarToggleButton.get$shadowUnarmedColor();
                default:
                    return super.get$(varNum);
            }
        }
        
        /**
         * Routes each offset to the outer static invalidator for that colour, so indexed
         * invalidation and direct calls share one flag protocol.
         */
        @Override
        public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phase) {
            switch (varNum - VCNT$) {
                case -4:
                    MenubarToggleButton.invalidate$armedColor(phase);
                    return ;
                case -3:
                    MenubarToggleButton.invalidate$unarmedColor(phase);
                    return ;
                case -2:
                    MenubarToggleButton.invalidate$shadowArmedColor(phase);
                    return ;
                case -1:
                    MenubarToggleButton.invalidate$shadowUnarmedColor(phase);
                    return ;
                default:
                    super.invalidate$(varNum, startPos, endPos, newLength, phase);
                    return ;
            }
        }
        
        /**
         * Edits the static flags, so a bit change made through any script instance affects the
         * shared state of the colour.
         */
        @Override
        public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
            switch (varNum - VCNT$) {
                case -4:
                    return VFLG$armedColor = (short)((VFLG$armedColor & ~clearBits) | setBits);
                case -3:
                    return VFLG$unarmedColor = (short)((VFLG$unarmedColor & ~clearBits) | setBits);
                case -2:
                    return VFLG$shadowArmedColor = (short)((VFLG$shadowArmedColor & ~clearBits) | setBits);
                case -1:
                    return VFLG$shadowUnarmedColor = (short)((VFLG$shadowUnarmedColor & ~clearBits) | setBits);
                default:
                    return super.varChangeBits$(varNum, clearBits, setBits);
            }
        }
        
        /**
         * Computes the script's slot count and offsets during construction. The outer static block
         * depends on them when it calls initialize$ and applyDefaults$.
         */
        public MenubarToggleButton$Script(final boolean dummy) {
            super(dummy);
            VCNT$();
        }
    }
}
