/*
 * Draws a clickable text button as a JavaFX CustomNode whose look follows an integer state that
 * takes the NORMAL, HOVER or PUSHED constant. Each variable owns a numbered slot and a short flag
 * word: setters store a value between two invalidation passes that notify dependents, and bound
 * values are recomputed lazily in their getters once an invalidation has marked them. The text
 * flows into a Text label, the label's layout width flows into the button width, and the state
 * selects both the label fill and the backdrop style built in create(). Mouse handlers, installed
 * as default values, change the state, and a primary-button press also calls the action function.
 */
package com.eviware.loadui.fx.ui.inspector;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.SequenceRef;
import com.sun.javafx.runtime.sequence.Sequences;
import com.sun.javafx.scene.layout.Region;

import javafx.geometry.Bounds;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Shape;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextOrigin;

/**
 * A text button with normal, hover and pushed states.
 */
@Public
public class InspectorButton extends CustomNode implements FXObject {
    /**
     * VCNT$ caches the total slot count and stays -1 until VCNT$() first runs. That same call also
     * fills every VOFF$ field below with a slot number, so the VOFF$ values are only meaningful
     * after VCNT$() has run; the dummy-argument constructor makes that call before anything else.
     */
    private static int VCNT$ = -1;
    public static int VOFF$pushed;
    public static int VOFF$_$t9;
    public static int VOFF$width;
    public static int VOFF$height;
    public static int VOFF$state;
    public static int VOFF$content;
    public static int VOFF$text;
    public static int VOFF$action;
    public static int VOFF$label;
    public static int VOFF$InspectorButton$$content$ol$0;
    public static int VOFF$_$u9;
    public static int VOFF$_$v9;
    public static int VOFF$_$w9;
    public static int VOFF$_$x9;
    public static int VOFF$InspectorButton$$fill$ol$1;
    /**
     * Each VFLG$ short is one variable's flag word. The low three bits hold the state that the
     * invalidate$ methods compare against a phase, and the higher bits are tested by getters and
     * setters. As worked numbers: 65 is 0x41 with low bits 1; 781 is 0x30D with low bits 5; 769 is
     * 0x301 with low bits 1 and bit 0x200 set.
     */
    public short VFLG$pushed = 65;
    private short VFLG$_$t9 = 781;
    public short VFLG$width = 769;
    public short VFLG$height = 1;
    public short VFLG$state = 1;
    public short VFLG$content = 129;
    public short VFLG$text = 1;
    public short VFLG$action = 1;
    private short VFLG$label = 1;
    public short VFLG$InspectorButton$$content$ol$0 = 781;
    private short VFLG$_$u9 = 781;
    private short VFLG$_$v9 = 781;
    private short VFLG$_$w9 = 781;
    private short VFLG$_$x9 = 781;
    public short VFLG$InspectorButton$$fill$ol$1 = 781;
    @Public
    @SourceName("pushed")
    public boolean $pushed;
    @ScriptPrivate
    @SourceName("_$t9")
    private Bounds $_$t9;
    @Public
    @SourceName("width")
    public float $width;
    @Public
    @SourceName("height")
    public float $height;
    @Public
    @SourceName("state")
    public int $state;
    /**
     * content starts as the shared empty sequence from TypeInfo. get$content compares against that
     * exact instance by reference to decide when to replace it with a SequenceRef view on this
     * object's content slot.
     */
    @Public
    @SourceName("content")
    public Sequence<? extends Node> $content = (Sequence) TypeInfo.getTypeInfo().emptySequence;
    @Public
    @SourceName("text")
    public String $text = "";
    @Public
    @SourceName("action")
    public Function0<Void> $action;
    @Def
    @ScriptPrivate
    @SourceName("label")
    private Text $label;
    /**
     * Cached copy of text that the label's content getter reads. It is refreshed from get$text
     * whenever text has been invalidated, because invalidate$text cascades into this value.
     */
    @ScriptPrivate
    @SourceName("$content$ol$0")
    public String $InspectorButton$$content$ol$0 = "";
    /**
     * _$u9 and _$w9 each always compute one constant web color string, and _$v9 and _$x9 hold the
     * Color parsed from those strings. The fill getter picks _$v9 when the state equals PUSHED and
     * _$x9 for every other state.
     */
    @ScriptPrivate
    @SourceName("_$u9")
    private String $_$u9 = "";
    @ScriptPrivate
    @SourceName("_$v9")
    private Color $_$v9;
    @ScriptPrivate
    @SourceName("_$w9")
    private String $_$w9 = "";
    @ScriptPrivate
    @SourceName("_$x9")
    private Color $_$x9;
    @ScriptPrivate
    @SourceName("$fill$ol$1")
    public Paint $InspectorButton$$fill$ol$1;
    /**
     * DCNT$ and the DEP$ numbers identify the dependency registrations this object makes on other
     * objects. update$ maps an incoming dependency number back to the variable it must invalidate;
     * the numbers are assigned in DCNT$().
     */
    private static int DCNT$ = -1;
    public static int DEP$InspectorButton$_$PUSHED;
    public static int DEP$label$_$layoutBounds;
    public static int DEP$_$t9$_$width;
    /**
     * FCNT$ holds the parent's function count and serves as the base number for this class's three
     * mouse handlers. applyDefaults$ creates the handlers as FCNT$ + 0, 1 and 2, and invoke$
     * subtracts FCNT$ again to pick the handler.
     */
    private static int FCNT$ = -1;
    /**
     * Filled by the static initializer of the label's local class, and read back through
     * GETMAP$Text$ObjLit$233 while the label's slots are initialized in applyDefaults$.
     */
    static short[] MAP$Text$ObjLit$233;
    /**
     * NORMAL, PUSHED and HOVER are stored as statics here, but their slot numbers and flag words
     * belong to the script object. They receive 0, 1 and 2 when
     * InspectorButton$Script.applyDefaults$(int) runs for their slots.
     */
    @Static
    @Def
    @Public
    @SourceName("NORMAL")
    public static int $NORMAL;
    @Static
    @Def
    @Public
    @SourceName("PUSHED")
    public static int $PUSHED;
    @Static
    @Def
    @Public
    @SourceName("HOVER")
    public static int $HOVER;
    public static InspectorButton$Script $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$ = new InspectorButton$Script(false);

    static {
        // The script object is built with the dummy constructor, which computes its slot numbers,
        // before initialize$ and applyDefaults$ run. The constants therefore have their values
        // only once this static block has finished.
        $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$.initialize$(false);
        $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$.applyDefaults$();
    }

    /**
     * Holds the static state constants as slots numbered after FXBase's own slots, the same
     * way instance variables are numbered.
     */
    @Static
    @Public
    public static class InspectorButton$Script extends FXBase implements FXObject {
        private static int VCNT$ = -1;
        public static int VOFF$NORMAL;
        public static int VOFF$PUSHED;
        public static int VOFF$HOVER;
        public static short VFLG$NORMAL = 1;
        public static short VFLG$PUSHED = 1;
        public static short VFLG$HOVER = 1;

        public static int VCNT$() {
            if (VCNT$ == -1) {
                // The three constants take the last three slots: if FXBase has N slots, NORMAL
                // is N, PUSHED is N+1 and HOVER is N+2.
                int $count = VCNT$ = FXBase.VCNT$() + 3;
                VOFF$NORMAL = $count - 3;
                VOFF$PUSHED = $count - 2;
                VOFF$HOVER = $count - 1;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }

        /**
         * Assigns the three constants when asked for their slots. For example, if FXBase reported
         * 10 slots, VCNT$ would be 13: slot 10 gives -3 and sets NORMAL to 0, slot 11 sets PUSHED
         * to 1, and slot 12 sets HOVER to 2. Any other slot is passed to FXBase.
         */
        @Override
        public void applyDefaults$(int varNum$) {
            if (varTestBits$(varNum$, 56, 8)) {
                switch (varNum$ - VCNT$) {
                    case -3:
                        {
                            InspectorButton.set$NORMAL(0);
                            return;
                        }
                    case -2:
                        {
                            InspectorButton.set$PUSHED(1);
                            return;
                        }
                    case -1:
                        {
                            InspectorButton.set$HOVER(2);
                            return;
                        }
                    default:
                        super.applyDefaults$(varNum$);
                        break;
                }
            }
        }

        @Override
        public Object get$(int varNum$) {
            switch (varNum$ - VCNT$) {
                case -3:
                    return InspectorButton.get$NORMAL();
                case -2:
                    return InspectorButton.get$PUSHED();
                case -1:
                    return InspectorButton.get$HOVER();
                default:
                    return super.get$(varNum$);
            }
        }

        /**
         * Routes slot invalidation to the static invalidate methods. Only invalidate$PUSHED
         * notifies dependents; the NORMAL and HOVER versions update only their flag bits.
         */
        @Override
        public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
            switch (varNum$ - VCNT$) {
                case -3:
                    InspectorButton.invalidate$NORMAL(phase$);
                    return;
                case -2:
                    InspectorButton.invalidate$PUSHED(phase$);
                    return;
                case -1:
                    InspectorButton.invalidate$HOVER(phase$);
                    return;
                default:
                    super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                    return;
            }
        }

        /**
         * Edits a static flag word by clearing clearBits$ and then setting setBits$, and returns
         * the result. For example, flags 1 with clearBits$ -1 and setBits$ 8 become exactly 8,
         * because clearing with -1 removes every bit.
         */
        @Override
        public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
            switch (varNum$ - VCNT$) {
                case -3:
                    {
                        InspectorButton$Script script = InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
                        InspectorButton$Script script1 = InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
                        return VFLG$NORMAL = (short) (VFLG$NORMAL & ~clearBits$ | setBits$);
                    }
                case -2:
                    {
                        InspectorButton$Script script = InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
                        InspectorButton$Script script1 = InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
                        return VFLG$PUSHED = (short) (VFLG$PUSHED & ~clearBits$ | setBits$);
                    }
                case -1:
                    {
                        InspectorButton$Script script = InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
                        InspectorButton$Script script1 = InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
                        return VFLG$HOVER = (short) (VFLG$HOVER & ~clearBits$ | setBits$);
                    }
                default:
                    return super.varChangeBits$(varNum$, clearBits$, setBits$);
            }
        }

        /**
         * Calls VCNT$() in the constructor so the three VOFF$ numbers exist before the static
         * block calls initialize$ and applyDefaults$.
         */
        public InspectorButton$Script(boolean dummy) {
            super(dummy);
            VCNT$();
        }
    }

    /**
     * Places the 15 instance slots after CustomNode's slots. With a parent count of 100, VCNT$
     * becomes 115, pushed gets 100 and the fill gets 114. The dispatchers get$, set$, invalidate$
     * and varChangeBits$ undo this by switching on varNum$ - VCNT$, so pushed is case -15 and the
     * fill is case -1.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int $count = VCNT$ = CustomNode.VCNT$() + 15;
            VOFF$pushed = $count - 15;
            VOFF$_$t9 = $count - 14;
            VOFF$width = $count - 13;
            VOFF$height = $count - 12;
            VOFF$state = $count - 11;
            VOFF$content = $count - 10;
            VOFF$text = $count - 9;
            VOFF$action = $count - 8;
            VOFF$label = $count - 7;
            VOFF$InspectorButton$$content$ol$0 = $count - 6;
            VOFF$_$u9 = $count - 5;
            VOFF$_$v9 = $count - 4;
            VOFF$_$w9 = $count - 3;
            VOFF$_$x9 = $count - 2;
            VOFF$InspectorButton$$fill$ol$1 = $count - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    /**
     * Defines that the button is pushed or not.
     */
    public boolean get$pushed() {
        return $pushed;
    }

    public boolean set$pushed(boolean varNewValue$) {
        // Bit 0x200 sends the flags to restrictSet$ before any change is made. pushed starts at 65
        // (0x41), which lacks that bit.
        if ((VFLG$pushed & 0x200) != 0) {
            restrictSet$(VFLG$pushed);
        }
        boolean varOldValue$ = $pushed;
        int varFlags$ = VFLG$pushed;
        // The old flags are kept in varFlags$ before bits 0x18 are set. On the first write the old
        // flags lack bit 0x10, so the test below passes even when the value equals the current
        // false, and invalidation and onReplace still fire once.
        VFLG$pushed |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            // The new value is stored between two invalidate passes. Starting from low bits 1: the
            // 97 pass finds 1 & 97 == 1, sets the low bits to 97 >> 4 = 6 and notifies with 65.
            // The 94 pass finds 6 & 94 == 6, sets 5 and notifies with 92. A repeated 97 pass on
            // state 6 finds 6 & 97 == 0 and does nothing, so dependents are not told twice.
            invalidate$pushed(97);
            $pushed = varNewValue$;
            invalidate$pushed(94);
            onReplace$pushed(varOldValue$, varNewValue$);
        }
        // The low bits are reset to 1 whether or not the value changed, so the next set starts the
        // same 97/94 sequence from a known state.
        VFLG$pushed = (short) (VFLG$pushed & ~7 | 1);
        return $pushed;
    }

    /**
     * Clearing bits 0x22 turns phase 97 into 65 and phase 94 into 92 before dependents are
     * notified. On the 94 pass (bit 8 set) the getter is called eagerly when the flags carry bit
     * 0x40, which pushed has from its initial 65.
     */
    public void invalidate$pushed(int phase$) {
        int varState$ = VFLG$pushed & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$pushed = (short) (VFLG$pushed & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$pushed, phase$);
            if ((phase$ & 8) == 8 && (VFLG$pushed & 0x40) == 64) {
                get$pushed();
            }
        }
    }

    /**
     * Maps pushed onto state through set$state, choosing PUSHED when true and NORMAL when false,
     * and set$state in turn invalidates the label fill. While pushed is true, the hover and exit
     * handlers leave state alone.
     */
    public void onReplace$pushed(boolean varOldValue$, boolean varNewValue$) {
        set$state(get$pushed() ? get$PUSHED() : get$NORMAL());
    }

    /**
     * The label bounds of the button.
     */
    private Bounds get$_$t9() {
        // With bits 0x18 both clear, the getter only sets 0x400 and returns the stored bounds.
        // Recomputing needs bits 0x100 and 0x4 together (0x104 = 260). The initial 781 has both,
        // so the first call computes. Storing then sets the low bits to 1, which clears 0x4.
        // Either invalidate pass writes 6 or 5, both with 0x4, so the next call computes again.
        if ((VFLG$_$t9 & 0x18) == 0) {
            VFLG$_$t9 |= 0x400;
        } else if ((VFLG$_$t9 & 0x104) == 260) {
            int varFlags$ = VFLG$_$t9;
            VFLG$_$t9 = (short) (VFLG$_$t9 & ~0x18 | 0);
            // Takes the bounds from the label's layoutBounds, and uses null while no label exists.
            // get$width turns a null into a width of 25.
            Bounds varNewValue$ = get$label() != null ? get$label().get$layoutBounds() : null;
            VFLG$_$t9 |= 0x200;
            // When the low bits read 6 (6 & 5 == 4), the call falls between a 97 pass and its 94
            // pass. In that case the fresh value is returned but the old flags are restored and
            // nothing is cached. With 5 (5 & 5 == 5) the value is stored.
            if ((VFLG$_$t9 & 5) == 4) {
                VFLG$_$t9 = (short) varFlags$;
                return varNewValue$;
            }
            Bounds varOldValue$ = $_$t9;
            VFLG$_$t9 = (short) (VFLG$_$t9 & ~7 | 0x19);
            // Compares by reference, so a new Bounds object with equal numbers still counts as a
            // change and moves the width dependency. A first computation, whose old flags lack
            // 0x10, always stores the value and calls onReplace.
            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                $_$t9 = varNewValue$;
                onReplace$_$t9(varOldValue$, varNewValue$);
            }
        }
        return $_$t9;
    }

    private void invalidate$_$t9(int phase$) {
        int varState$ = VFLG$_$t9 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // On the 94 pass (bit 8, which 94 has and 97 lacks) the cascade stops here if label's
            // low bits still read 6. Otherwise the low bits are updated, dependents are notified,
            // and width is invalidated as well, because width is computed from these bounds.
            if ((phase$ & 8) == 8 && (VFLG$label & 5) == 4) {
                return;
            }
            VFLG$_$t9 = (short) (VFLG$_$t9 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$_$t9, phase$);
            invalidate$width(phase$);
        }
    }

    /**
     * Moves this object's registration from the old Bounds' width slot to the new Bounds' width
     * slot under DEP$_$t9$_$width. That way update$ case -2 fires only for the bounds currently
     * held in $_$t9.
     */
    private void onReplace$_$t9(Bounds varOldValue$, Bounds varNewValue$) {
        int boundsWidthOffset = Bounds.VOFF$width;
        FXBase.switchDependence$(this, varOldValue$, boundsWidthOffset, varNewValue$, boundsWidthOffset, DEP$_$t9$_$width);
    }

    /**
     * The width of the button.
     */
    public float get$width() {
        if ((VFLG$width & 0x18) == 0) {
            VFLG$width |= 0x400;
        } else if ((VFLG$width & 0x104) == 260) {
            int varFlags$ = VFLG$width;
            VFLG$width = (short) (VFLG$width & ~0x18 | 0);
            // The width is the label's layout width plus a fixed 25 of padding. For example, a
            // label 40 wide gives 65, and missing bounds give 25.
            float varNewValue$ = (get$_$t9() != null ? get$_$t9().get$width() : 0.0F) + 25.0F;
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

    public float set$width(float varNewValue$) {
        // width's initial flags 769 (0x301) already carry bit 0x200, and this setter ORs that bit
        // in again. Every explicit set$width therefore passes through restrictSet$ with these
        // flags first.
        if ((VFLG$width & 0x200) != 0) {
            restrictSet$(VFLG$width);
        }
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

    public void invalidate$width(int phase$) {
        int varState$ = VFLG$width & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // On the 94 pass the width keeps the mark from the 97 pass if _$t9's low bits still
            // read 6. Its own dependents are then notified only after _$t9 has finished updating.
            if ((phase$ & 8) == 8 && (VFLG$_$t9 & 5) == 4) {
                return;
            }
            VFLG$width = (short) (VFLG$width & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$width, phase$);
        }
    }

    /**
     * This empty hook is still called by both set$width and get$width on every effective change,
     * so an overriding method sees bound recomputations as well as explicit sets.
     */
    public void onReplace$width(float varOldValue$, float varNewValue$) {}

    /**
     * The height of the button.
     */
    public float get$height() {
        return $height;
    }

    /**
     * height is a plain stored value with no binding inside this class. applyDefaults$ sets it to
     * 25, and the backdrop region built in create() takes its height from it.
     */
    public float set$height(float varNewValue$) {
        if ((VFLG$height & 0x200) != 0) {
            restrictSet$(VFLG$height);
        }
        float varOldValue$ = $height;
        int varFlags$ = VFLG$height;
        VFLG$height |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$height(97);
            $height = varNewValue$;
            invalidate$height(94);
            onReplace$height(varOldValue$, varNewValue$);
        }
        VFLG$height = (short) (VFLG$height & ~7 | 1);
        return $height;
    }

    public void invalidate$height(int phase$) {
        int varState$ = VFLG$height & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$height = (short) (VFLG$height & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$height, phase$);
        }
    }

    public void onReplace$height(float varOldValue$, float varNewValue$) {}

    /**
     * The state (pushed/hover/normal) of the button.
     */
    public int get$state() {
        return $state;
    }

    /**
     * Follows the same store-between-passes sequence as set$pushed. invalidate$state then also
     * invalidates the fill, so a state change recolors the label. The backdrop's style value
     * depends on this slot too, so it restyles as well.
     */
    public int set$state(int varNewValue$) {
        if ((VFLG$state & 0x200) != 0) {
            restrictSet$(VFLG$state);
        }
        int varOldValue$ = $state;
        int varFlags$ = VFLG$state;
        VFLG$state |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$state(97);
            $state = varNewValue$;
            invalidate$state(94);
            onReplace$state(varOldValue$, varNewValue$);
        }
        VFLG$state = (short) (VFLG$state & ~7 | 1);
        return $state;
    }

    public void invalidate$state(int phase$) {
        int varState$ = VFLG$state & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$state = (short) (VFLG$state & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$state, phase$);
            invalidate$InspectorButton$$fill$ol$1(phase$);
        }
    }

    public void onReplace$state(int varOldValue$, int varNewValue$) {}

    /**
     * When content still holds the shared empty sequence and bit 0x100 is set, size$content is
     * called first. If content is still that same empty instance afterwards, a SequenceRef on this
     * object's content slot replaces it and is returned.
     */
    public Sequence<? extends Node> get$content() {
        if ($content == TypeInfo.getTypeInfo().emptySequence && (VFLG$content & 0x100) == 256) {
            size$content();
            if ($content == TypeInfo.getTypeInfo().emptySequence) {
                $content = (Sequence) new SequenceRef(TypeInfo.getTypeInfo(), this, VOFF$content);
            }
        }
        return $content;
    }

    /**
     * Reads straight from the stored sequence with no flag checks. The position range is whatever
     * Sequence.get accepts.
     */
    public Node elem$content(int pos$) {
        return (Node) $content.get(pos$);
    }

    public int size$content() {
        return $content.size();
    }

    /**
     * Does nothing unless bit 0x10 is set. It forwards the changed range to dependents, and
     * onReplace$content runs only on a pass with bit 8, a non-negative start position, and both
     * 0x18 bits set.
     */
    public void invalidate$content(int startPos$, int endPos$, int newLength$, int phase$) {
        if ((VFLG$content & 0x10) == 16) {
            notifyDependents$(VOFF$content, startPos$, endPos$, newLength$, phase$);
            if ((phase$ & 8) == 8 && startPos$ >= 0 && (VFLG$content & 0x18) == 24) {
                onReplace$content(startPos$, endPos$, newLength$);
            }
        }
    }

    public void onReplace$content(int startPos$, int endPos$, int newLength$) {}

    /**
     * The text to use for the label of the button.
     */
    public String get$text() {
        return $text;
    }

    /**
     * Unlike the numeric and reference setters, this one compares the old and new strings with
     * Checks.equals instead of !=.
     */
    public String set$text(String varNewValue$) {
        if ((VFLG$text & 0x200) != 0) {
            restrictSet$(VFLG$text);
        }
        String varOldValue$ = $text;
        int varFlags$ = VFLG$text;
        VFLG$text |= 0x18;
        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
            invalidate$text(97);
            $text = varNewValue$;
            invalidate$text(94);
            onReplace$text(varOldValue$, varNewValue$);
        }
        VFLG$text = (short) (VFLG$text & ~7 | 1);
        return $text;
    }

    public void invalidate$text(int phase$) {
        int varState$ = VFLG$text & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$text = (short) (VFLG$text & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$text, phase$);
            // Text invalidation reaches content$ol$0, which the label's content getter reads. A
            // new text value therefore ends up in the label and, through its layout bounds, in the
            // button width.
            invalidate$InspectorButton$$content$ol$0(phase$);
        }
    }

    public void onReplace$text(String varOldValue$, String varNewValue$) {}

    /**
     * The function to execute as the action of the button.
     */
    public Function0<Void> get$action() {
        return $action;
    }

    /**
     * Stores only the function reference. The press handler reads get$action at press time, so a
     * replacement takes effect on the next press.
     */
    public Function0<Void> set$action(Function0<Void> varNewValue$) {
        if ((VFLG$action & 0x200) != 0) {
            restrictSet$(VFLG$action);
        }
        Function0<Void> varOldValue$ = $action;
        int varFlags$ = VFLG$action;
        VFLG$action |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$action(97);
            $action = varNewValue$;
            invalidate$action(94);
            onReplace$action(varOldValue$, varNewValue$);
        }
        VFLG$action = (short) (VFLG$action & ~7 | 1);
        return $action;
    }

    public void invalidate$action(int phase$) {
        int varState$ = VFLG$action & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$action = (short) (VFLG$action & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$action, phase$);
        }
    }

    public void onReplace$action(Function0<Void> varOldValue$, Function0<Void> varNewValue$) {}

    /**
     * Returns the field with no recomputation. The field is assigned only in applyDefaults$ case
     * -7, because set$ has no case for the label slot.
     */
    private Text get$label() {
        return $label;
    }

    private void invalidate$label(int phase$) {
        int varState$ = VFLG$label & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$label = (short) (VFLG$label & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$label, phase$);
            // A new label invalidates _$t9, and therefore the width that is computed from the
            // label's bounds.
            invalidate$_$t9(phase$);
        }
    }

    /**
     * Moves the registration from the old label's layoutBounds slot to the new label's
     * layoutBounds slot. update$ case -3 then invalidates _$t9 whenever the current label's bounds
     * change.
     */
    private void onReplace$label(Text varOldValue$, Text varNewValue$) {
        int layoutBoundsOffset = Node.VOFF$layoutBounds;
        FXBase.switchDependence$(this, varOldValue$, layoutBoundsOffset, varNewValue$, layoutBoundsOffset, DEP$label$_$layoutBounds);
    }

    /**
     * The text shown by the label of the button.
     */
    public String get$InspectorButton$$content$ol$0() {
        if ((VFLG$InspectorButton$$content$ol$0 & 0x18) == 0) {
            VFLG$InspectorButton$$content$ol$0 |= 0x400;
        } else if ((VFLG$InspectorButton$$content$ol$0 & 0x104) == 260) {
            int varFlags$ = VFLG$InspectorButton$$content$ol$0;
            VFLG$InspectorButton$$content$ol$0 = (short) (VFLG$InspectorButton$$content$ol$0 & ~0x18 | 0);
            // Simply copies text. Unlike _$t9 and width, this value has no onReplace and no
            // identity check; it is assigned whenever it is recomputed.
            String varNewValue$ = get$text();
            VFLG$InspectorButton$$content$ol$0 |= 0x200;
            if ((VFLG$InspectorButton$$content$ol$0 & 5) == 4) {
                VFLG$InspectorButton$$content$ol$0 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$InspectorButton$$content$ol$0 = (short) (VFLG$InspectorButton$$content$ol$0 & ~7 | 0x19);
            $InspectorButton$$content$ol$0 = varNewValue$;
        }
        return $InspectorButton$$content$ol$0;
    }

    public void invalidate$InspectorButton$$content$ol$0(int phase$) {
        int varState$ = VFLG$InspectorButton$$content$ol$0 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$text & 5) == 4) {
                return;
            }
            VFLG$InspectorButton$$content$ol$0 = (short) (VFLG$InspectorButton$$content$ol$0 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$InspectorButton$$content$ol$0, phase$);
        }
    }

    private String get$_$u9() {
        if ((VFLG$_$u9 & 0x18) == 0) {
            VFLG$_$u9 |= 0x400;
        } else if ((VFLG$_$u9 & 0x104) == 260) {
            int varFlags$ = VFLG$_$u9;
            VFLG$_$u9 = (short) (VFLG$_$u9 & ~0x18 | 0);
            // Always computes the same constant string. After the first call the flags read as
            // computed, and the cached copy is returned until an invalidation arrives.
            String varNewValue$ = "#cbcbcb";
            VFLG$_$u9 |= 0x200;
            if ((VFLG$_$u9 & 5) == 4) {
                VFLG$_$u9 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$_$u9 = (short) (VFLG$_$u9 & ~7 | 0x19);
            $_$u9 = varNewValue$;
        }
        return $_$u9;
    }

    private void invalidate$_$u9(int phase$) {
        int varState$ = VFLG$_$u9 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$_$u9 = (short) (VFLG$_$u9 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$_$u9, phase$);
            invalidate$_$v9(phase$);
        }
    }

    private Color get$_$v9() {
        if ((VFLG$_$v9 & 0x18) == 0) {
            VFLG$_$v9 |= 0x400;
        } else if ((VFLG$_$v9 & 0x104) == 260) {
            int varFlags$ = VFLG$_$v9;
            VFLG$_$v9 = (short) (VFLG$_$v9 & ~0x18 | 0);
            Color varNewValue$;
            try {
                // previousWeb is read before get$_$u9 runs, so it holds the string from the last
                // computation. If Color.web throws a RuntimeException, the exception goes to
                // ErrorHandler.bindException and the color becomes null, which the fill then
                // passes on to the label.
                String previousWeb = $_$u9;
                String currentWeb = get$_$u9();
                // Reuse the cached color while the web string is unchanged
                varNewValue$ = previousWeb == currentWeb && (varFlags$ & 0x10) != 0 ? $_$v9 : Color.web(currentWeb);
            } catch (RuntimeException ex) {
                ErrorHandler.bindException(ex);
                varNewValue$ = null;
            }
            VFLG$_$v9 |= 0x200;
            if ((VFLG$_$v9 & 5) == 4) {
                VFLG$_$v9 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$_$v9 = (short) (VFLG$_$v9 & ~7 | 0x19);
            $_$v9 = varNewValue$;
        }
        return $_$v9;
    }

    private void invalidate$_$v9(int phase$) {
        int varState$ = VFLG$_$v9 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // Stops on the 94 pass while _$u9's low bits still read 6. Otherwise it passes the
            // invalidation on to the fill, which may have chosen this color.
            if ((phase$ & 8) == 8 && (VFLG$_$u9 & 5) == 4) {
                return;
            }
            VFLG$_$v9 = (short) (VFLG$_$v9 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$_$v9, phase$);
            invalidate$InspectorButton$$fill$ol$1(phase$);
        }
    }

    private String get$_$w9() {
        if ((VFLG$_$w9 & 0x18) == 0) {
            VFLG$_$w9 |= 0x400;
        } else if ((VFLG$_$w9 & 0x104) == 260) {
            int varFlags$ = VFLG$_$w9;
            VFLG$_$w9 = (short) (VFLG$_$w9 & ~0x18 | 0);
            // Same pattern as _$u9 with the second web color string. Its parsed Color, _$x9, is
            // used for every state other than PUSHED.
            String varNewValue$ = "#202020";
            VFLG$_$w9 |= 0x200;
            if ((VFLG$_$w9 & 5) == 4) {
                VFLG$_$w9 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$_$w9 = (short) (VFLG$_$w9 & ~7 | 0x19);
            $_$w9 = varNewValue$;
        }
        return $_$w9;
    }

    private void invalidate$_$w9(int phase$) {
        int varState$ = VFLG$_$w9 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$_$w9 = (short) (VFLG$_$w9 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$_$w9, phase$);
            invalidate$_$x9(phase$);
        }
    }

    private Color get$_$x9() {
        if ((VFLG$_$x9 & 0x18) == 0) {
            VFLG$_$x9 |= 0x400;
        } else if ((VFLG$_$x9 & 0x104) == 260) {
            int varFlags$ = VFLG$_$x9;
            VFLG$_$x9 = (short) (VFLG$_$x9 & ~0x18 | 0);
            Color varNewValue$;
            try {
                // Same caching as _$v9: the Color is reused only when the string reference is
                // unchanged and the old flags carry 0x10. A parse failure again yields null.
                String previousWeb = $_$w9;
                String currentWeb = get$_$w9();
                // Reuse the cached color while the web string is unchanged
                varNewValue$ = previousWeb == currentWeb && (varFlags$ & 0x10) != 0 ? $_$x9 : Color.web(currentWeb);
            } catch (RuntimeException ex) {
                ErrorHandler.bindException(ex);
                varNewValue$ = null;
            }
            VFLG$_$x9 |= 0x200;
            if ((VFLG$_$x9 & 5) == 4) {
                VFLG$_$x9 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$_$x9 = (short) (VFLG$_$x9 & ~7 | 0x19);
            $_$x9 = varNewValue$;
        }
        return $_$x9;
    }

    private void invalidate$_$x9(int phase$) {
        int varState$ = VFLG$_$x9 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // Same gating as invalidate$_$v9, this time waiting on _$w9, before the fill is
            // invalidated.
            if ((phase$ & 8) == 8 && (VFLG$_$w9 & 5) == 4) {
                return;
            }
            VFLG$_$x9 = (short) (VFLG$_$x9 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$_$x9, phase$);
            invalidate$InspectorButton$$fill$ol$1(phase$);
        }
    }

    /**
     * The fill of the label: light when pushed, dark otherwise.
     */
    public Paint get$InspectorButton$$fill$ol$1() {
        if ((VFLG$InspectorButton$$fill$ol$1 & 0x18) == 0) {
            VFLG$InspectorButton$$fill$ol$1 |= 0x400;
        } else if ((VFLG$InspectorButton$$fill$ol$1 & 0x104) == 260) {
            int varFlags$ = VFLG$InspectorButton$$fill$ol$1;
            VFLG$InspectorButton$$fill$ol$1 = (short) (VFLG$InspectorButton$$fill$ol$1 & ~0x18 | 0);
            Paint fill;
            // Only a state equal to PUSHED (1 after defaults) takes _$v9. NORMAL, HOVER and any
            // other number take _$x9. Only the chosen color getter runs, so the other Color may
            // remain uncomputed.
            if (get$state() == get$PUSHED()) {
                fill = get$_$v9();
            } else {
                fill = get$_$x9();
            }
            Paint varNewValue$ = fill;
            VFLG$InspectorButton$$fill$ol$1 |= 0x200;
            if ((VFLG$InspectorButton$$fill$ol$1 & 5) == 4) {
                VFLG$InspectorButton$$fill$ol$1 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$InspectorButton$$fill$ol$1 = (short) (VFLG$InspectorButton$$fill$ol$1 & ~7 | 0x19);
            $InspectorButton$$fill$ol$1 = varNewValue$;
        }
        return $InspectorButton$$fill$ol$1;
    }

    public void invalidate$InspectorButton$$fill$ol$1(int phase$) {
        int varState$ = VFLG$InspectorButton$$fill$ol$1 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // On the 94 pass the fill waits if state, _$v9 or _$x9 still has low bits reading 6.
            // This keeps the label from reading a half-updated source.
            if ((phase$ & 8) == 8 && ((VFLG$state & 5) == 4 || (VFLG$_$v9 & 5) == 4 || (VFLG$_$x9 & 5) == 4)) {
                return;
            }
            VFLG$InspectorButton$$fill$ol$1 = (short) (VFLG$InspectorButton$$fill$ol$1 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$InspectorButton$$fill$ol$1, phase$);
        }
    }

    @Override
    public Function1<Void, ? super MouseEvent> get$onMouseEntered() {
        return $onMouseEntered;
    }

    /**
     * The mouse-handler setters follow the same store-between-passes pattern. Their flag words are
     * reset in the dummy constructor, and the handler functions are assigned in applyDefaults$.
     */
    public Function1<Void, ? super MouseEvent> set$onMouseEntered(Function1<Void, ? super MouseEvent> varNewValue$) {
        if ((VFLG$onMouseEntered & 0x200) != 0) {
            restrictSet$(VFLG$onMouseEntered);
        }
        Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseEntered;
        int varFlags$ = VFLG$onMouseEntered;
        VFLG$onMouseEntered |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$onMouseEntered(97);
            $onMouseEntered = varNewValue$;
            invalidate$onMouseEntered(94);
            onReplace$onMouseEntered(varOldValue$, varNewValue$);
        }
        VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & ~7 | 1);
        return $onMouseEntered;
    }

    @Override
    public Function1<Void, ? super MouseEvent> get$onMouseExited() {
        return $onMouseExited;
    }

    public Function1<Void, ? super MouseEvent> set$onMouseExited(Function1<Void, ? super MouseEvent> varNewValue$) {
        if ((VFLG$onMouseExited & 0x200) != 0) {
            restrictSet$(VFLG$onMouseExited);
        }
        Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseExited;
        int varFlags$ = VFLG$onMouseExited;
        VFLG$onMouseExited |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$onMouseExited(97);
            $onMouseExited = varNewValue$;
            invalidate$onMouseExited(94);
            onReplace$onMouseExited(varOldValue$, varNewValue$);
        }
        VFLG$onMouseExited = (short) (VFLG$onMouseExited & ~7 | 1);
        return $onMouseExited;
    }

    @Override
    public Function1<Void, ? super MouseEvent> get$onMousePressed() {
        return $onMousePressed;
    }

    @Override
    public Function1<Void, ? super MouseEvent> set$onMousePressed(Function1<Void, ? super MouseEvent> varNewValue$) {
        if ((VFLG$onMousePressed & 0x200) != 0) {
            restrictSet$(VFLG$onMousePressed);
        }
        Function1<Void, ? super MouseEvent> varOldValue$ = $onMousePressed;
        int varFlags$ = VFLG$onMousePressed;
        VFLG$onMousePressed |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$onMousePressed(97);
            $onMousePressed = varNewValue$;
            invalidate$onMousePressed(94);
            onReplace$onMousePressed(varOldValue$, varNewValue$);
        }
        VFLG$onMousePressed = (short) (VFLG$onMousePressed & ~7 | 1);
        return $onMousePressed;
    }

    /**
     * Gives each slot its initial value. Slots without a case here, such as text and action, keep
     * their field initializers or go to CustomNode. For the button's slots, varNum$ - VCNT$
     * selects the case.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        if (varTestBits$(varNum$, 56, 8)) {
            switch (varNum$ - VCNT$) {
                case -15:
                    {
                        set$pushed(false);
                        return;
                    }
                // Width is bound rather than assigned. The pair 65 and 92 are 97 and 94 with bits
                // 0x22 already cleared, and the getter runs eagerly when bit 0x400 or 0x40 is set.
                case -13:
                    invalidate$width(65);
                    invalidate$width(92);
                    if ((VFLG$width & 0x440) != 0) {
                        get$width();
                    }
                    return;
                case -12:
                    {
                        set$height(25.0F);
                        return;
                    }
                case -11:
                    {
                        // The state starts as NORMAL through set$state, so the fill is invalidated
                        // on this first write as well.
                        set$state(get$NORMAL());
                        return;
                    }
                case -10:
                    Sequences.replaceSlice(this, VOFF$content, $content, 0, 0);
                    return;
                case -7:
                    {
                        // The two values the label binds to get their defaults first when their
                        // 0x18 bits read 8. The label's getters call them as soon as the label is
                        // built.
                        if ((VFLG$InspectorButton$$content$ol$0 & 0x18) == 8) {
                            applyDefaults$(VOFF$InspectorButton$$content$ol$0);
                        }
                        if ((VFLG$InspectorButton$$fill$ol$1 & 0x18) == 8) {
                            applyDefaults$(VOFF$InspectorButton$$fill$ol$1);
                        }
                        // The label: a Text whose content and fill are bound to this button
                        @ScriptPrivate
                        final class Text$ObjLit$233 extends Text implements FXObject {
                            private static int DCNT$ = -1;
                            public static int DEP$$_$$fill$ol$1;
                            public static int DEP$$_$$content$ol$0;

                            static {
                                // Builds the init map from the four slots that the label sets
                                // explicitly. The assignment loop below switches on this map.
                                InspectorButton.MAP$Text$ObjLit$233 = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$x, VOFF$y, VOFF$font, VOFF$textOrigin});
                            }

                            public String get$content() {
                                if ((VFLG$content & 0x18) == 0) {
                                    VFLG$content |= 0x400;
                                } else if ((VFLG$content & 0x104) == 260) {
                                    int varFlags$ = VFLG$content;
                                    VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                                    String varNewValue$;
                                    try {
                                        // Reads the button's cached copy of text. A
                                        // RuntimeException is passed to
                                        // ErrorHandler.bindException, and the label falls back to
                                        // an empty string.
                                        varNewValue$ = InspectorButton.this.get$InspectorButton$$content$ol$0();
                                    } catch (RuntimeException ex) {
                                        ErrorHandler.bindException(ex);
                                        varNewValue$ = "";
                                    }
                                    VFLG$content |= 0x200;
                                    if ((VFLG$content & 5) == 4) {
                                        VFLG$content = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    String varOldValue$ = $content;
                                    VFLG$content = (short) (VFLG$content & ~7 | 0x19);
                                    // Assigns and calls onReplace$content only when Checks.equals
                                    // reports a difference, or on the first computation when the
                                    // old flags lack 0x10.
                                    if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                        $content = varNewValue$;
                                        onReplace$content(varOldValue$, varNewValue$);
                                    }
                                }
                                return $content;
                            }

                            @Override
                            public String set$content(String varNewValue$) {
                                // Calls restrictSet$ unconditionally. The constructor gave content
                                // the flags 0x301, so any direct set goes through it with bit
                                // 0x200 present.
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

                            public Paint get$fill() {
                                if ((VFLG$fill & 0x18) == 0) {
                                    VFLG$fill |= 0x400;
                                } else if ((VFLG$fill & 0x104) == 260) {
                                    int varFlags$ = VFLG$fill;
                                    VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                                    Paint varNewValue$;
                                    try {
                                        // Reads the fill chosen by the button's state. On a
                                        // RuntimeException the fill falls back to null.
                                        varNewValue$ = InspectorButton.this.get$InspectorButton$$fill$ol$1();
                                    } catch (RuntimeException ex) {
                                        ErrorHandler.bindException(ex);
                                        varNewValue$ = null;
                                    }
                                    VFLG$fill |= 0x200;
                                    if ((VFLG$fill & 5) == 4) {
                                        VFLG$fill = (short) varFlags$;
                                        return varNewValue$;
                                    }
                                    Paint varOldValue$ = $fill;
                                    VFLG$fill = (short) (VFLG$fill & ~7 | 0x19);
                                    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                        $fill = varNewValue$;
                                        onReplace$fill(varOldValue$, varNewValue$);
                                    }
                                }
                                return $fill;
                            }

                            @Override
                            public Paint set$fill(Paint varNewValue$) {
                                restrictSet$(VFLG$fill);
                                VFLG$fill |= 0x200;
                                Paint varOldValue$ = $fill;
                                int varFlags$ = VFLG$fill;
                                VFLG$fill |= 0x18;
                                if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                    invalidate$fill(97);
                                    $fill = varNewValue$;
                                    invalidate$fill(94);
                                    onReplace$fill(varOldValue$, varNewValue$);
                                }
                                VFLG$fill = (short) (VFLG$fill & ~7 | 1);
                                return $fill;
                            }

                            @Override
                            public void applyDefaults$(int varNum$) {
                                // For the fill and content slots this runs the 65/92 invalidation
                                // pair and computes eagerly when bit 0x400 or 0x40 is set. All
                                // other slots get the standard Text defaults.
                                if (varTestBits$(varNum$, 56, 8)) {
                                    if (Shape.VOFF$fill == varNum$) {
                                        invalidate$fill(65);
                                        invalidate$fill(92);
                                        if ((VFLG$fill & 0x440) != 0) {
                                            get$fill();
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

                            @Override
                            public void initVars$() {
                                super.initVars$();
                                // Registers the label as a dependent of the button's content$ol$0
                                // and fill$ol$1 slots. update$ below maps those two numbers back
                                // to invalidate$content and invalidate$fill.
                                FXBase.addDependent$(InspectorButton.this,
                                        InspectorButton.VOFF$InspectorButton$$content$ol$0, this, DEP$$_$$content$ol$0);
                                FXBase.addDependent$(InspectorButton.this,
                                        InspectorButton.VOFF$InspectorButton$$fill$ol$1, this, DEP$$_$$fill$ol$1);
                            }

                            public static int DCNT$() {
                                if (DCNT$ == -1) {
                                    // Appends two dependency numbers after Text's own. With a
                                    // parent count of 30, content gets 30 and fill gets 31, which
                                    // update$ sees as cases -2 and -1.
                                    int $count = DCNT$ = Text.DCNT$() + 2;
                                    DEP$$_$$fill$ol$1 = $count - 1;
                                    DEP$$_$$content$ol$0 = $count - 2;
                                }
                                return DCNT$;
                            }

                            @Override
                            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$,
                                    int newLength$, int phase$) {
                                switch (depNum$ - DCNT$) {
                                    case -2:
                                        // Accepts the notification only when it comes from the
                                        // enclosing button. A registration from any other instance
                                        // returns false.
                                        if (instance$ == InspectorButton.this) {
                                            invalidate$content(phase$);
                                            return true;
                                        }
                                        break;
                                    case -1:
                                        if (instance$ == InspectorButton.this) {
                                            invalidate$fill(phase$);
                                            return true;
                                        }
                                        break;
                                    default:
                                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                                }
                                return false;
                            }

                            public Text$ObjLit$233() {
                                this(false);
                                initialize$(false);
                            }

                            public Text$ObjLit$233(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                // Keeps only bit 0x40 and sets 0x301, so both bound slots start
                                // with low bits 1, bit 0x100 and bit 0x200.
                                VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                                VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
                            }
                        }
                        Text$ObjLit$233 labelText = new Text$ObjLit$233(true);
                        labelText.initVars$();
                        // varChangeBits$ with clearBits$ -1 removes every bit, so the flag words
                        // of these four slots become exactly 8 before the loop runs.
                        labelText.varChangeBits$(Text.VOFF$x, -1, 8);
                        labelText.varChangeBits$(Text.VOFF$y, -1, 8);
                        labelText.varChangeBits$(Text.VOFF$font, -1, 8);
                        labelText.varChangeBits$(Text.VOFF$textOrigin, -1, 8);
                        int count = labelText.count$();
                        short[] initMap = GETMAP$Text$ObjLit$233();
                        // Every slot gets bit 8 ORed in. The cases follow the order of the slots
                        // passed to makeInitMap$: 1 for x (12), 2 for y (7), 3 for a fixed font
                        // family at size 10, and 4 for a top text origin. All other slots take
                        // defaults.
                        for (int i = 0; i < count; i++) {
                            labelText.varChangeBits$(i, 0, 8);
                            switch (initMap[i]) {
                                case 1:
                                    {
                                        labelText.set$x(12.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        labelText.set$y(7.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        labelText.set$font(Font.font("Amble", 10.0F));
                                        break;
                                    }
                                case 4:
                                    {
                                        labelText.set$textOrigin(TextOrigin.TOP);
                                        break;
                                    }
                                default:
                                    labelText.applyDefaults$(i);
                                    break;
                            }
                        }
                        labelText.complete$();
                        Text varNewValue$ = labelText;
                        // Assigns the finished label with the setter pattern. Bit 0x200 is set
                        // before the store, the value sits between the 97 and 94 passes, and
                        // onReplace$label moves the layoutBounds dependency onto the new label.
                        VFLG$label |= 0x200;
                        Text varOldValue$ = $label;
                        int varFlags$ = VFLG$label;
                        VFLG$label |= 0x18;
                        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                            invalidate$label(97);
                            $label = varNewValue$;
                            invalidate$label(94);
                            onReplace$label(varOldValue$, varNewValue$);
                        }
                        VFLG$label = (short) (VFLG$label & ~7 | 1);
                        return;
                    }
                default:
                    // The three mouse slots get Function1 objects numbered FCNT$ + 2 for pressed,
                    // + 1 for exited and + 0 for entered. The runtime later routes these numbers
                    // back into invoke$.
                    if (Node.VOFF$onMousePressed == varNum$) {
                        set$onMousePressed(new Function1(this, FCNT$ + 2));
                        return;
                    }
                    if (Node.VOFF$onMouseExited == varNum$) {
                        set$onMouseExited(new Function1(this, FCNT$ + 1));
                        return;
                    }
                    if (Node.VOFF$onMouseEntered == varNum$) {
                        set$onMouseEntered(new Function1(this, FCNT$ + 0));
                        return;
                    }
                    super.applyDefaults$(varNum$);
                    break;
            }
        }
    }

    // Mouse handlers: 0 = entered, 1 = exited, 2 = pressed
    @Override
    public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
        switch (number$ - FCNT$) {
            case 0:
                {
                    MouseEvent e = (MouseEvent) arg1$;
                    // Hover applies only while pushed is false. A button held pushed keeps the
                    // PUSHED state that onReplace$pushed set.
                    if (!get$pushed()) {
                        set$state(get$HOVER());
                    }
                    break;
                }
            case 1:
                {
                    MouseEvent e = (MouseEvent) arg1$;
                    // Leaving the button restores NORMAL when pushed is false. The same applies
                    // after a press, because the press handler changes state but not pushed.
                    if (!get$pushed()) {
                        set$state(get$NORMAL());
                    }
                    break;
                }
            case 2:
                {
                    MouseEvent e = (MouseEvent) arg1$;
                    // Only a non-null event with the primary button down counts as a press. Other
                    // buttons leave both the state and the action untouched.
                    if (e != null && e.get$primaryButtonDown()) {
                        set$state(get$PUSHED());
                        if (get$action() != null) {
                            // A null action is skipped. The action runs with null arguments, and
                            // invoke$ has no catch, so anything it throws leaves this handler.
                            get$action().invoke$(null, null, null);
                        }
                    }
                    break;
                }
            default:
                return super.invoke$(number$, arg1$, arg2$, args$);
        }
        return null;
    }

    @Override
    public void initVars$() {
        super.initVars$();
        // Registers the button as a dependent of the script's PUSHED slot. A change to that
        // constant reaches update$ case -1 and invalidates the fill.
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$inspector$InspectorButton$,
                InspectorButton$Script.VOFF$PUSHED, this, DEP$InspectorButton$_$PUSHED);
    }

    public static int DCNT$() {
        if (DCNT$ == -1) {
            // Appends three dependency numbers. With a parent count of 20, the label's
            // layoutBounds gets 20, the bounds width gets 21 and PUSHED gets 22, which update$
            // handles as cases -3, -2 and -1.
            int $count = DCNT$ = CustomNode.DCNT$() + 3;
            DEP$InspectorButton$_$PUSHED = $count - 1;
            DEP$label$_$layoutBounds = $count - 3;
            DEP$_$t9$_$width = $count - 2;
        }
        return DCNT$;
    }

    public static int FCNT$() {
        if (FCNT$ == -1) {
            // The field keeps CustomNode's count as the base used by applyDefaults$ and invoke$.
            // The method returns base + 3 to cover this class's three handlers.
            FCNT$ = CustomNode.FCNT$();
        }
        return FCNT$ + 3;
    }

    @Override
    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (depNum$ - DCNT$) {
            case -3:
                // Checks the sender against the current label by identity. A notification from a
                // label that has since been replaced returns false.
                if (instance$ == $label) {
                    invalidate$_$t9(phase$);
                    return true;
                }
                break;
            case -2:
                if (instance$ == $_$t9) {
                    invalidate$width(phase$);
                    return true;
                }
                break;
            case -1:
                if (instance$ == $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$) {
                    invalidate$InspectorButton$$fill$ol$1(phase$);
                    return true;
                }
                break;
            default:
                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
        }
        return false;
    }

    @Override
    public Object get$(int varNum$) {
        // Boxes each slot's value by its offset from VCNT$. Bound slots go through their getters,
        // so a read here can trigger a recomputation.
        switch (varNum$ - VCNT$) {
            case -15:
                return get$pushed();
            case -14:
                return get$_$t9();
            case -13:
                return get$width();
            case -12:
                return get$height();
            case -11:
                return get$state();
            case -10:
                return get$content();
            case -9:
                return get$text();
            case -8:
                return get$action();
            case -7:
                return get$label();
            case -6:
                return get$InspectorButton$$content$ol$0();
            case -5:
                return get$_$u9();
            case -4:
                return get$_$v9();
            case -3:
                return get$_$w9();
            case -2:
                return get$_$x9();
            case -1:
                return get$InspectorButton$$fill$ol$1();
            default:
                return super.get$(varNum$);
        }
    }

    @Override
    public Object elem$(int varNum$, int pos$) {
        switch (varNum$ - VCNT$) {
            case -10:
                return elem$content(pos$);
            default:
                return super.elem$(varNum$, pos$);
        }
    }

    @Override
    public int size$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -10:
                return size$content();
            default:
                return super.size$(varNum$);
        }
    }

    @Override
    public void set$(int varNum$, Object object$) {
        // Slots with a setter go through it and notify dependents. The bound cache slots -14 and
        // -6 to -1 are assigned to their fields directly without notifying, and the label slot -7
        // has no case, so it falls to CustomNode.
        switch (varNum$ - VCNT$) {
            case -15:
                {
                    set$pushed(Util.objectToBoolean(object$));
                    return;
                }
            case -14:
                $_$t9 = (Bounds) object$;
                return;
            case -13:
                {
                    set$width(Util.objectToFloat(object$));
                    return;
                }
            case -12:
                {
                    set$height(Util.objectToFloat(object$));
                    return;
                }
            case -11:
                {
                    set$state(Util.objectToInt(object$));
                    return;
                }
            case -10:
                {
                    Sequences.set(this, VOFF$content, (Sequence) object$);
                    return;
                }
            case -9:
                {
                    set$text((String) object$);
                    return;
                }
            case -8:
                {
                    set$action((Function0) object$);
                    return;
                }
            case -6:
                $InspectorButton$$content$ol$0 = (String) object$;
                return;
            case -5:
                $_$u9 = (String) object$;
                return;
            case -4:
                $_$v9 = (Color) object$;
                return;
            case -3:
                $_$w9 = (String) object$;
                return;
            case -2:
                $_$x9 = (Color) object$;
                return;
            case -1:
                $InspectorButton$$fill$ol$1 = (Paint) object$;
                return;
            default:
                super.set$(varNum$, object$);
                return;
        }
    }

    @Override
    public void seq$(int varNum$, Object object$) {
        // Replaces the content sequence reference directly, bypassing invalidation. This is the
        // counterpart of set$ case -10, which goes through Sequences.set.
        switch (varNum$ - VCNT$) {
            case -10:
                $content = (Sequence) object$;
                return;
            default:
                super.seq$(varNum$, object$);
                return;
        }
    }

    @Override
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        // Routes slot invalidation to the per-variable methods. Only content receives the range
        // arguments; the others take just the phase.
        switch (varNum$ - VCNT$) {
            case -15:
                invalidate$pushed(phase$);
                return;
            case -14:
                invalidate$_$t9(phase$);
                return;
            case -13:
                invalidate$width(phase$);
                return;
            case -12:
                invalidate$height(phase$);
                return;
            case -11:
                invalidate$state(phase$);
                return;
            case -10:
                invalidate$content(startPos$, endPos$, newLength$, phase$);
                return;
            case -9:
                invalidate$text(phase$);
                return;
            case -8:
                invalidate$action(phase$);
                return;
            case -7:
                invalidate$label(phase$);
                return;
            case -6:
                invalidate$InspectorButton$$content$ol$0(phase$);
                return;
            case -5:
                invalidate$_$u9(phase$);
                return;
            case -4:
                invalidate$_$v9(phase$);
                return;
            case -3:
                invalidate$_$w9(phase$);
                return;
            case -2:
                invalidate$_$x9(phase$);
                return;
            case -1:
                invalidate$InspectorButton$$fill$ol$1(phase$);
                return;
            default:
                super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                return;
        }
    }

    @Override
    public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
        // Edits one instance flag word by clearing clearBits$ and then ORing in setBits$, and
        // returns the result. Initialization code uses this to set bit 8 on every slot.
        switch (varNum$ - VCNT$) {
            case -15:
                return VFLG$pushed = (short) (VFLG$pushed & ~clearBits$ | setBits$);
            case -14:
                return VFLG$_$t9 = (short) (VFLG$_$t9 & ~clearBits$ | setBits$);
            case -13:
                return VFLG$width = (short) (VFLG$width & ~clearBits$ | setBits$);
            case -12:
                return VFLG$height = (short) (VFLG$height & ~clearBits$ | setBits$);
            case -11:
                return VFLG$state = (short) (VFLG$state & ~clearBits$ | setBits$);
            case -10:
                return VFLG$content = (short) (VFLG$content & ~clearBits$ | setBits$);
            case -9:
                return VFLG$text = (short) (VFLG$text & ~clearBits$ | setBits$);
            case -8:
                return VFLG$action = (short) (VFLG$action & ~clearBits$ | setBits$);
            case -7:
                return VFLG$label = (short) (VFLG$label & ~clearBits$ | setBits$);
            case -6:
                return VFLG$InspectorButton$$content$ol$0 = (short) (VFLG$InspectorButton$$content$ol$0 & ~clearBits$
                        | setBits$);
            case -5:
                return VFLG$_$u9 = (short) (VFLG$_$u9 & ~clearBits$ | setBits$);
            case -4:
                return VFLG$_$v9 = (short) (VFLG$_$v9 & ~clearBits$ | setBits$);
            case -3:
                return VFLG$_$w9 = (short) (VFLG$_$w9 & ~clearBits$ | setBits$);
            case -2:
                return VFLG$_$x9 = (short) (VFLG$_$x9 & ~clearBits$ | setBits$);
            case -1:
                return VFLG$InspectorButton$$fill$ol$1 = (short) (VFLG$InspectorButton$$fill$ol$1 & ~clearBits$
                        | setBits$);
            default:
                return super.varChangeBits$(varNum$, clearBits$, setBits$);
        }
    }

    /**
     * The public constructor first runs the dummy constructor, which prepares slot, dependency and
     * function numbers, and then calls initialize$ with true.
     */
    public InspectorButton() {
        this(false);
        initialize$(true);
    }

    public InspectorButton(boolean dummy) {
        super(dummy);
        VCNT$();
        DCNT$();
        FCNT$();
        // Each mouse-handler flag word keeps only bit 0x40 and has its low bits set to 1, so the
        // handler assignments in applyDefaults$ start from the same state as other setters.
        VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & 0x40 | 1);
        VFLG$onMouseExited = (short) (VFLG$onMouseExited & 0x40 | 1);
        VFLG$onMousePressed = (short) (VFLG$onMousePressed & 0x40 | 1);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // Puts the label into content. get$label only returns the field, so this depends on
        // applyDefaults$ case -7 having built the label before userInit$ runs.
        Sequences.insert(this, VOFF$content, get$label());
    }

    @Protected
    public Node create() {
        // create() builds a root group holding an inner group. The inner group holds a backdrop
        // region sized and styled from the button and a group that shows the button's content.
        InspectorButton receiver$ = this;
        // Holds the bindings for the styled backdrop and the content group
        @com.sun.javafx.runtime.annotation.Package
        final class Local$585 extends FXBase implements FXObject {
            /**
             * Local$585 uses fixed slot numbers 0 to 3 for width, height, style and content, and
             * fixed dependency numbers 0 to 4, instead of computing offsets from a parent count.
             */
            private static int VCNT$ = 4;
            public static final int VOFF$Local$585$$width$ol$2 = 0;
            public static final int VOFF$Local$585$$height$ol$3 = 1;
            public static final int VOFF$Local$585$$style$ol$4 = 2;
            public static final int VOFF$Local$585$$content$ol$5 = 3;
            public short VFLG$Local$585$$width$ol$2 = 781;
            public short VFLG$Local$585$$height$ol$3 = 781;
            public short VFLG$Local$585$$style$ol$4 = 781;
            public short VFLG$Local$585$$content$ol$5 = 781;
            @ScriptPrivate
            @SourceName("$width$ol$2")
            public float $Local$585$$width$ol$2;
            @ScriptPrivate
            @SourceName("$height$ol$3")
            public float $Local$585$$height$ol$3;
            @ScriptPrivate
            @SourceName("$style$ol$4")
            public String $Local$585$$style$ol$4 = "";
            @ScriptPrivate
            @SourceName("$content$ol$5")
            public Sequence<? extends Node> $Local$585$$content$ol$5 = (Sequence) TypeInfo.getTypeInfo().emptySequence;
            private static int DCNT$ = 5;
            public static final int DEP$$_$height = 1;
            public static final int DEP$$_$content = 3;
            public static final int DEP$InspectorButton$_$PUSHED = 4;
            public static final int DEP$$_$width = 0;
            public static final int DEP$$_$state = 2;

            public static int VCNT$() {
                return 4;
            }

            public int count$() {
                return 4;
            }

            public float get$Local$585$$width$ol$2() {
                if ((VFLG$Local$585$$width$ol$2 & 0x18) == 0) {
                    VFLG$Local$585$$width$ol$2 |= 0x400;
                } else if ((VFLG$Local$585$$width$ol$2 & 0x104) == 260) {
                    int varFlags$ = VFLG$Local$585$$width$ol$2;
                    VFLG$Local$585$$width$ol$2 = (short) (VFLG$Local$585$$width$ol$2 & ~0x18 | 0);
                    // Mirrors the button's width, so the backdrop grows with the label width plus
                    // 25.
                    float varNewValue$ = InspectorButton.this.get$width();
                    VFLG$Local$585$$width$ol$2 |= 0x200;
                    if ((VFLG$Local$585$$width$ol$2 & 5) == 4) {
                        VFLG$Local$585$$width$ol$2 = (short) varFlags$;
                        return varNewValue$;
                    }
                    VFLG$Local$585$$width$ol$2 = (short) (VFLG$Local$585$$width$ol$2 & ~7 | 0x19);
                    $Local$585$$width$ol$2 = varNewValue$;
                }
                return $Local$585$$width$ol$2;
            }

            public void invalidate$Local$585$$width$ol$2(int phase$) {
                int varState$ = VFLG$Local$585$$width$ol$2 & 7;
                boolean wasInvalid$ = (varState$ & phase$) == varState$;
                if (wasInvalid$) {
                    VFLG$Local$585$$width$ol$2 = (short) (VFLG$Local$585$$width$ol$2 & ~7 | phase$ >> 4);
                    phase$ &= ~0x22;
                    notifyDependents$(0, phase$);
                }
            }

            public float get$Local$585$$height$ol$3() {
                if ((VFLG$Local$585$$height$ol$3 & 0x18) == 0) {
                    VFLG$Local$585$$height$ol$3 |= 0x400;
                } else if ((VFLG$Local$585$$height$ol$3 & 0x104) == 260) {
                    int varFlags$ = VFLG$Local$585$$height$ol$3;
                    VFLG$Local$585$$height$ol$3 = (short) (VFLG$Local$585$$height$ol$3 & ~0x18 | 0);
                    // Mirrors the button's height, which defaults to 25.
                    float varNewValue$ = InspectorButton.this.get$height();
                    VFLG$Local$585$$height$ol$3 |= 0x200;
                    if ((VFLG$Local$585$$height$ol$3 & 5) == 4) {
                        VFLG$Local$585$$height$ol$3 = (short) varFlags$;
                        return varNewValue$;
                    }
                    VFLG$Local$585$$height$ol$3 = (short) (VFLG$Local$585$$height$ol$3 & ~7 | 0x19);
                    $Local$585$$height$ol$3 = varNewValue$;
                }
                return $Local$585$$height$ol$3;
            }

            public void invalidate$Local$585$$height$ol$3(int phase$) {
                int varState$ = VFLG$Local$585$$height$ol$3 & 7;
                boolean wasInvalid$ = (varState$ & phase$) == varState$;
                if (wasInvalid$) {
                    VFLG$Local$585$$height$ol$3 = (short) (VFLG$Local$585$$height$ol$3 & ~7 | phase$ >> 4);
                    phase$ &= ~0x22;
                    notifyDependents$(1, phase$);
                }
            }

            public String get$Local$585$$style$ol$4() {
                if ((VFLG$Local$585$$style$ol$4 & 0x18) == 0) {
                    VFLG$Local$585$$style$ol$4 |= 0x400;
                } else if ((VFLG$Local$585$$style$ol$4 & 0x104) == 260) {
                    int varFlags$ = VFLG$Local$585$$style$ol$4;
                    VFLG$Local$585$$style$ol$4 = (short) (VFLG$Local$585$$style$ol$4 & ~0x18 | 0);
                    String style;
                    // The style follows the button's state. PUSHED selects one CSS string of
                    // background insets and colors, and every other state selects the second
                    // string.
                    if (InspectorButton.this.get$state() == InspectorButton.get$PUSHED()) {
                        style = "-fx-background-insets: 0 0 1 0, 0 1 1 1, 1 1 0 1; -fx-background-color: #282828, #cccccc, #6f6f6f;";
                    } else {
                        style = "-fx-background-insets: 0 0 0 0, 0 1 1 1, 1 1 1 1; -fx-background-color: #282828, #9c9c9c, #555555;";
                    }
                    String varNewValue$ = style;
                    VFLG$Local$585$$style$ol$4 |= 0x200;
                    if ((VFLG$Local$585$$style$ol$4 & 5) == 4) {
                        VFLG$Local$585$$style$ol$4 = (short) varFlags$;
                        return varNewValue$;
                    }
                    VFLG$Local$585$$style$ol$4 = (short) (VFLG$Local$585$$style$ol$4 & ~7 | 0x19);
                    $Local$585$$style$ol$4 = varNewValue$;
                }
                return $Local$585$$style$ol$4;
            }

            public void invalidate$Local$585$$style$ol$4(int phase$) {
                int varState$ = VFLG$Local$585$$style$ol$4 & 7;
                boolean wasInvalid$ = (varState$ & phase$) == varState$;
                if (wasInvalid$) {
                    VFLG$Local$585$$style$ol$4 = (short) (VFLG$Local$585$$style$ol$4 & ~7 | phase$ >> 4);
                    phase$ &= ~0x22;
                    notifyDependents$(2, phase$);
                }
            }

            public Sequence<? extends Node> get$Local$585$$content$ol$5() {
                // Same lazy replacement of the shared empty sequence as the button's get$content,
                // using slot 3 of this object.
                if ($Local$585$$content$ol$5 == TypeInfo.getTypeInfo().emptySequence
                        && (VFLG$Local$585$$content$ol$5 & 0x100) == 256) {
                    size$Local$585$$content$ol$5();
                    if ($Local$585$$content$ol$5 == TypeInfo.getTypeInfo().emptySequence) {
                        $Local$585$$content$ol$5 = (Sequence) new SequenceRef(TypeInfo.getTypeInfo(), this, 3);
                    }
                }
                return $Local$585$$content$ol$5;
            }

            public Node elem$Local$585$$content$ol$5(int pos$) {
                if ((VFLG$Local$585$$content$ol$5 & 0x80) == 0) {
                    size$Local$585$$content$ol$5();
                }
                // Ensures the size has been taken once, then reads the element straight from the
                // button's content, so no copy of the sequence is kept here.
                return InspectorButton.this.elem$content(pos$);
            }

            public int size$Local$585$$content$ol$5() {
                int size = InspectorButton.this.size$content();
                // The first size request sets 0x98 and announces the whole sequence to dependents
                // in two passes. The first pass uses 65 with -1000 as end and length; the second
                // uses 92 with range 0 to 0 and the real size as the new length. Later calls just
                // return the button's size.
                if ((VFLG$Local$585$$content$ol$5 & 0x80) == 0) {
                    VFLG$Local$585$$content$ol$5 |= 0x98;
                    invalidate$Local$585$$content$ol$5(0, -1000, -1000, 65);
                    invalidate$Local$585$$content$ol$5(0, 0, size, 92);
                }
                return size;
            }

            public void invalidate$Local$585$$content$ol$5(int startPos$, int endPos$, int newLength$, int phase$) {
                if ((VFLG$Local$585$$content$ol$5 & 0x10) == 16) {
                    notifyDependents$(3, startPos$, endPos$, newLength$, phase$);
                }
            }

            @Override
            public void applyDefaults$(int varNum$) {
                if (varTestBits$(varNum$, 56, 8)) {
                    switch (varNum$) {
                        case 3:
                            // With the initial 781 flags neither 0x400 nor 0x40 is set, so this
                            // branch only rewrites bits 0x18 to 0x10 and leaves the size to be
                            // taken when first requested.
                            if ((VFLG$Local$585$$content$ol$5 & 0x440) != 0) {
                                size$Local$585$$content$ol$5();
                            } else {
                                VFLG$Local$585$$content$ol$5 = (short) (VFLG$Local$585$$content$ol$5 & ~0x18 | 0x10);
                            }
                            return;
                        default:
                            super.applyDefaults$(varNum$);
                            break;
                    }
                }
            }

            @Override
            public void initVars$() {
                super.initVars$();
                // Registers this object on the button's width, height, state and content slots and
                // on the script's PUSHED slot, using numbers 0 to 4. update$ maps them back.
                FXBase.addDependent$(InspectorButton.this, InspectorButton.VOFF$width, this, 0);
                FXBase.addDependent$(InspectorButton.this, InspectorButton.VOFF$height, this, 1);
                FXBase.addDependent$(InspectorButton.this, InspectorButton.VOFF$state, this, 2);
                FXBase.addDependent$(InspectorButton.this, InspectorButton.VOFF$content, this, 3);
                FXBase.addDependent$(InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$,
                        InspectorButton$Script.VOFF$PUSHED, this, 4);
            }

            public static int DCNT$() {
                return 5;
            }

            @Override
            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
                    int phase$) {
                switch (depNum$) {
                    case 0:
                        if (instance$ == InspectorButton.this) {
                            invalidate$Local$585$$width$ol$2(phase$);
                            return true;
                        }
                        break;
                    case 1:
                        if (instance$ == InspectorButton.this) {
                            invalidate$Local$585$$height$ol$3(phase$);
                            return true;
                        }
                        break;
                    // Both the state (number 2) and the PUSHED constant (number 4) invalidate the
                    // style, because the style compares one with the other.
                    case 2:
                        if (instance$ == InspectorButton.this) {
                            invalidate$Local$585$$style$ol$4(phase$);
                            return true;
                        }
                        break;
                    case 3:
                        if (instance$ == InspectorButton.this) {
                            invalidate$Local$585$$content$ol$5(startPos$, endPos$, newLength$, phase$);
                            return true;
                        }
                        break;
                    case 4:
                        if (instance$ == InspectorButton.$script$com$eviware$loadui$fx$ui$inspector$InspectorButton$) {
                            invalidate$Local$585$$style$ol$4(phase$);
                            return true;
                        }
                        break;
                    default:
                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                }
                return false;
            }

            @Override
            public Object get$(int varNum$) {
                switch (varNum$) {
                    case 0:
                        return get$Local$585$$width$ol$2();
                    case 1:
                        return get$Local$585$$height$ol$3();
                    case 2:
                        return get$Local$585$$style$ol$4();
                    case 3:
                        return get$Local$585$$content$ol$5();
                    default:
                        return super.get$(varNum$);
                }
            }

            @Override
            public Object elem$(int varNum$, int pos$) {
                switch (varNum$) {
                    case 3:
                        return elem$Local$585$$content$ol$5(pos$);
                    default:
                        return super.elem$(varNum$, pos$);
                }
            }

            @Override
            public int size$(int varNum$) {
                switch (varNum$) {
                    case 3:
                        return size$Local$585$$content$ol$5();
                    default:
                        return super.size$(varNum$);
                }
            }

            @Override
            public void set$(int varNum$, Object object$) {
                // Stores the cached values directly without notifying, except slot 3, which goes
                // through Sequences.set.
                switch (varNum$) {
                    case 0:
                        $Local$585$$width$ol$2 = Util.objectToFloat(object$);
                        return;
                    case 1:
                        $Local$585$$height$ol$3 = Util.objectToFloat(object$);
                        return;
                    case 2:
                        $Local$585$$style$ol$4 = (String) object$;
                        return;
                    case 3:
                        {
                            Sequences.set(this, 3, (Sequence) object$);
                            return;
                        }
                    default:
                        super.set$(varNum$, object$);
                        return;
                }
            }

            @Override
            public void seq$(int varNum$, Object object$) {
                switch (varNum$) {
                    case 3:
                        $Local$585$$content$ol$5 = (Sequence) object$;
                        return;
                    default:
                        super.seq$(varNum$, object$);
                        return;
                }
            }

            @Override
            public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
                switch (varNum$) {
                    case 0:
                        invalidate$Local$585$$width$ol$2(phase$);
                        return;
                    case 1:
                        invalidate$Local$585$$height$ol$3(phase$);
                        return;
                    case 2:
                        invalidate$Local$585$$style$ol$4(phase$);
                        return;
                    case 3:
                        invalidate$Local$585$$content$ol$5(startPos$, endPos$, newLength$, phase$);
                        return;
                    default:
                        super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                        return;
                }
            }

            @Override
            public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
                switch (varNum$) {
                    case 0:
                        return VFLG$Local$585$$width$ol$2 = (short) (VFLG$Local$585$$width$ol$2 & ~clearBits$ | setBits$);
                    case 1:
                        return VFLG$Local$585$$height$ol$3 = (short) (VFLG$Local$585$$height$ol$3 & ~clearBits$
                                | setBits$);
                    case 2:
                        return VFLG$Local$585$$style$ol$4 = (short) (VFLG$Local$585$$style$ol$4 & ~clearBits$ | setBits$);
                    case 3:
                        return VFLG$Local$585$$content$ol$5 = (short) (VFLG$Local$585$$content$ol$5 & ~clearBits$
                                | setBits$);
                    default:
                        return super.varChangeBits$(varNum$, clearBits$, setBits$);
                }
            }

            public Local$585() {
                this(false);
                initialize$(false);
            }

            public Local$585(boolean dummy) {
                super(dummy);
            }

            /**
             * Builds the node tree. The inner sequence gets room for two nodes and the root
             * sequence for one.
             */
            @ScriptPrivate
            public Group doit$$584() {
                Local$585 receiver$ = this;
                Group root = new Group(true);
                root.initVars$();
                ObjectArraySequence<Node> rootContent = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                Group inner = new Group(true);
                inner.initVars$();
                ObjectArraySequence<Node> innerContent = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                // The initial 781 flags give 0x30D & 0x18 = 0x08, so the defaults of width, height
                // and style run here, before the region that binds to them is created.
                if ((VFLG$Local$585$$width$ol$2 & 0x18) == 8) {
                    applyDefaults$(0);
                }
                if ((VFLG$Local$585$$height$ol$3 & 0x18) == 8) {
                    applyDefaults$(1);
                }
                if ((VFLG$Local$585$$style$ol$4 & 0x18) == 8) {
                    applyDefaults$(2);
                }
                // Backdrop region whose size and style follow the button
                @ScriptPrivate
                final class Region$ObjLit$234 extends Region implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$width$ol$2;
                    public static int DEP$$_$$height$ol$3;
                    public static int DEP$$_$$style$ol$4;

                    /**
                     * Region stores width through the getMixin$ and setMixin$ accessors instead of
                     * a field. The binding reads Local$585's width copy and falls back to 0 on a
                     * RuntimeException.
                     */
                    public float get$width() {
                        if ((VFLG$width & 0x18) == 0) {
                            VFLG$width |= 0x400;
                        } else if ((VFLG$width & 0x104) == 260) {
                            int varFlags$ = VFLG$width;
                            VFLG$width = (short) (VFLG$width & ~0x18 | 0);
                            float varNewValue$;
                            try {
                                varNewValue$ = Local$585.this.get$Local$585$$width$ol$2();
                            } catch (RuntimeException ex) {
                                ErrorHandler.bindException(ex);
                                varNewValue$ = 0.0F;
                            }
                            VFLG$width |= 0x200;
                            if ((VFLG$width & 5) == 4) {
                                VFLG$width = (short) varFlags$;
                                return varNewValue$;
                            }
                            float varOldValue$ = getMixin$width();
                            VFLG$width = (short) (VFLG$width & ~7 | 0x19);
                            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                setMixin$width(varNewValue$);
                                onReplace$width(varOldValue$, varNewValue$);
                            }
                        }
                        return getMixin$width();
                    }

                    public float set$width(float varNewValue$) {
                        restrictSet$(VFLG$width);
                        VFLG$width |= 0x200;
                        float varOldValue$ = getMixin$width();
                        int varFlags$ = VFLG$width;
                        VFLG$width |= 0x18;
                        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                            invalidate$width(97);
                            setMixin$width(varNewValue$);
                            invalidate$width(94);
                            onReplace$width(varOldValue$, varNewValue$);
                        }
                        VFLG$width = (short) (VFLG$width & ~7 | 1);
                        return getMixin$width();
                    }

                    @Override
                    public void invalidate$width(int phase$) {
                        int varState$ = VFLG$width & 7;
                        boolean wasInvalid$ = (varState$ & phase$) == varState$;
                        if (wasInvalid$) {
                            super.invalidate$width(phase$);
                            phase$ &= ~0x22;
                        }
                    }

                    public float get$height() {
                        if ((VFLG$height & 0x18) == 0) {
                            VFLG$height |= 0x400;
                        } else if ((VFLG$height & 0x104) == 260) {
                            int varFlags$ = VFLG$height;
                            VFLG$height = (short) (VFLG$height & ~0x18 | 0);
                            float varNewValue$;
                            try {
                                // Height binding, built the same way as the width binding, reading
                                // Local$585's height copy with a fallback of 0.
                                varNewValue$ = Local$585.this.get$Local$585$$height$ol$3();
                            } catch (RuntimeException ex) {
                                ErrorHandler.bindException(ex);
                                varNewValue$ = 0.0F;
                            }
                            VFLG$height |= 0x200;
                            if ((VFLG$height & 5) == 4) {
                                VFLG$height = (short) varFlags$;
                                return varNewValue$;
                            }
                            float varOldValue$ = getMixin$height();
                            VFLG$height = (short) (VFLG$height & ~7 | 0x19);
                            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                setMixin$height(varNewValue$);
                                onReplace$height(varOldValue$, varNewValue$);
                            }
                        }
                        return getMixin$height();
                    }

                    public float set$height(float varNewValue$) {
                        restrictSet$(VFLG$height);
                        VFLG$height |= 0x200;
                        float varOldValue$ = getMixin$height();
                        int varFlags$ = VFLG$height;
                        VFLG$height |= 0x18;
                        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                            invalidate$height(97);
                            setMixin$height(varNewValue$);
                            invalidate$height(94);
                            onReplace$height(varOldValue$, varNewValue$);
                        }
                        VFLG$height = (short) (VFLG$height & ~7 | 1);
                        return getMixin$height();
                    }

                    @Override
                    public void invalidate$height(int phase$) {
                        int varState$ = VFLG$height & 7;
                        boolean wasInvalid$ = (varState$ & phase$) == varState$;
                        if (wasInvalid$) {
                            super.invalidate$height(phase$);
                            phase$ &= ~0x22;
                        }
                    }

                    public String get$style() {
                        if ((VFLG$style & 0x18) == 0) {
                            VFLG$style |= 0x400;
                        } else if ((VFLG$style & 0x104) == 260) {
                            int varFlags$ = VFLG$style;
                            VFLG$style = (short) (VFLG$style & ~0x18 | 0);
                            String varNewValue$;
                            try {
                                // Reads the state-dependent CSS string. A RuntimeException falls
                                // back to an empty style.
                                varNewValue$ = Local$585.this.get$Local$585$$style$ol$4();
                            } catch (RuntimeException ex) {
                                ErrorHandler.bindException(ex);
                                varNewValue$ = "";
                            }
                            VFLG$style |= 0x200;
                            if ((VFLG$style & 5) == 4) {
                                VFLG$style = (short) varFlags$;
                                return varNewValue$;
                            }
                            String varOldValue$ = $style;
                            VFLG$style = (short) (VFLG$style & ~7 | 0x19);
                            if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                                $style = varNewValue$;
                                onReplace$style(varOldValue$, varNewValue$);
                            }
                        }
                        return $style;
                    }

                    @Override
                    public String set$style(String varNewValue$) {
                        restrictSet$(VFLG$style);
                        VFLG$style |= 0x200;
                        String varOldValue$ = $style;
                        int varFlags$ = VFLG$style;
                        VFLG$style |= 0x18;
                        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                            invalidate$style(97);
                            $style = varNewValue$;
                            invalidate$style(94);
                            onReplace$style(varOldValue$, varNewValue$);
                        }
                        VFLG$style = (short) (VFLG$style & ~7 | 1);
                        return $style;
                    }

                    @Override
                    public void applyDefaults$(int varNum$) {
                        if (varTestBits$(varNum$, 56, 8)) {
                            if (Node.VOFF$style == varNum$) {
                                invalidate$style(65);
                                invalidate$style(92);
                                if ((VFLG$style & 0x440) != 0) {
                                    get$style();
                                }
                                return;
                            }
                            if (getVOFF$height() == varNum$) {
                                invalidate$height(65);
                                invalidate$height(92);
                                if ((VFLG$height & 0x440) != 0) {
                                    get$height();
                                }
                                return;
                            }
                            if (getVOFF$width() == varNum$) {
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

                    @Override
                    public void initVars$() {
                        super.initVars$();
                        // Registers the region on Local$585's slots 0, 1 and 2. update$ routes
                        // those notifications to its width, height and style.
                        FXBase.addDependent$(Local$585.this, 0, this, DEP$$_$$width$ol$2);
                        FXBase.addDependent$(Local$585.this, 1, this, DEP$$_$$height$ol$3);
                        FXBase.addDependent$(Local$585.this, 2, this, DEP$$_$$style$ol$4);
                    }

                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            // Appends three numbers after Region's own. With a parent count of 40,
                            // width gets 40, height 41 and style 42, which update$ handles as
                            // cases -3, -2 and -1.
                            int $count = DCNT$ = Region.DCNT$() + 3;
                            DEP$$_$$width$ol$2 = $count - 3;
                            DEP$$_$$height$ol$3 = $count - 2;
                            DEP$$_$$style$ol$4 = $count - 1;
                        }
                        return DCNT$;
                    }

                    @Override
                    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
                            int phase$) {
                        switch (depNum$ - DCNT$) {
                            case -3:
                                if (instance$ == Local$585.this) {
                                    invalidate$width(phase$);
                                    return true;
                                }
                                break;
                            case -2:
                                if (instance$ == Local$585.this) {
                                    invalidate$height(phase$);
                                    return true;
                                }
                                break;
                            case -1:
                                if (instance$ == Local$585.this) {
                                    invalidate$style(phase$);
                                    return true;
                                }
                                break;
                            default:
                                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                        }
                        return false;
                    }

                    public Region$ObjLit$234() {
                        this(false);
                        initialize$(false);
                    }

                    public Region$ObjLit$234(boolean dummy) {
                        super(dummy);
                        DCNT$();
                        VFLG$width = (short) (VFLG$width & 0x40 | 0x301);
                        VFLG$height = (short) (VFLG$height & 0x40 | 0x301);
                        VFLG$style = (short) (VFLG$style & 0x40 | 0x301);
                    }
                }
                Region$ObjLit$234 backdrop = new Region$ObjLit$234(true);
                backdrop.initVars$();
                // Clearing with -1 makes the managed flag word exactly 8. In the loop only managed
                // is assigned, to true, and every other slot receives defaults, which includes the
                // bindings above.
                backdrop.varChangeBits$(Node.VOFF$managed, -1, 8);
                int backdropCount = backdrop.count$();
                int managedOffset = Node.VOFF$managed;
                for (int i = 0; i < backdropCount; i++) {
                    backdrop.varChangeBits$(i, 0, 8);
                    if (i == managedOffset) {
                        backdrop.set$managed(true);
                    } else {
                        backdrop.applyDefaults$(i);
                    }
                }
                backdrop.complete$();
                innerContent.add(backdrop);
                // Content slot 3 starts at 781, so its defaults run here, before the content group
                // that binds to it is built.
                if ((VFLG$Local$585$$content$ol$5 & 0x18) == 8) {
                    applyDefaults$(3);
                }
                // Group whose content is bound to the button's content
                @ScriptPrivate
                final class Group$ObjLit$235 extends Group implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$content$ol$5;

                    @Override
                    public Node elem$content(int pos$) {
                        // While content is bound (bit 0x100), an element request with bits 0x18
                        // clear only sets 0x400 and returns null. Otherwise it forwards to
                        // Local$585, which reads the button's content.
                        if ((VFLG$content & 0x100) == 256) {
                            if ((VFLG$content & 0x18) == 0) {
                                VFLG$content |= 0x400;
                                return null;
                            }
                            if ((VFLG$content & 0x80) == 0) {
                                size$content();
                            }
                            return Local$585.this.elem$Local$585$$content$ol$5(pos$);
                        }
                        return (Node) $content.get(pos$);
                    }

                    @Override
                    public int size$content() {
                        // Works like elem$content for sizes: 0 while bits 0x18 are clear, and
                        // otherwise the forwarded size. The first call announces the full sequence
                        // with the 65 and 92 passes.
                        if ((VFLG$content & 0x100) == 256) {
                            if ((VFLG$content & 0x18) == 0) {
                                VFLG$content |= 0x400;
                                return 0;
                            }
                            int size = Local$585.this.size$Local$585$$content$ol$5();
                            if ((VFLG$content & 0x80) == 0) {
                                VFLG$content |= 0x98;
                                invalidate$content(0, -1000, -1000, 65);
                                invalidate$content(0, 0, size, 92);
                            }
                            return size;
                        }
                        return $content.size();
                    }

                    @Override
                    public void applyDefaults$(int varNum$) {
                        if (varTestBits$(varNum$, 56, 8)) {
                            // The bound content slot either takes its size now, when bit 0x400 or
                            // 0x40 is set, or only rewrites bits 0x18 to 0x10.
                            if (Group.VOFF$content == varNum$) {
                                if ((VFLG$content & 0x440) != 0) {
                                    size$content();
                                } else {
                                    VFLG$content = (short) (VFLG$content & ~0x18 | 0x10);
                                }
                                return;
                            }
                            super.applyDefaults$(varNum$);
                        }
                    }

                    @Override
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(Local$585.this, 3, this, DEP$$_$$content$ol$5);
                    }

                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            int $count = DCNT$ = Group.DCNT$() + 1;
                            DEP$$_$$content$ol$5 = $count - 1;
                        }
                        return DCNT$;
                    }

                    @Override
                    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
                            int phase$) {
                        switch (depNum$ - DCNT$) {
                            case -1:
                                if (instance$ == Local$585.this) {
                                    // Passes the changed range from Local$585 on to this group's
                                    // own content invalidation. Notifications from other instances
                                    // return false.
                                    invalidate$content(startPos$, endPos$, newLength$, phase$);
                                    return true;
                                }
                                return false;
                            default:
                                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                        }
                    }

                    public Group$ObjLit$235() {
                        this(false);
                        initialize$(false);
                    }

                    public Group$ObjLit$235(boolean dummy) {
                        super(dummy);
                        DCNT$();
                        VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                    }
                }
                Group$ObjLit$235 contentGroup = new Group$ObjLit$235(true);
                contentGroup.initVars$();
                contentGroup.applyDefaults$();
                contentGroup.complete$();
                innerContent.add(contentGroup);
                // Clearing with -1 and setting 136 makes the content flag word exactly 0x88. The
                // loop then assigns the two-node sequence to content and defaults everything else.
                inner.varChangeBits$(Group.VOFF$content, -1, 136);
                int innerCount = inner.count$();
                int innerContentOffset = Group.VOFF$content;
                for (int i = 0; i < innerCount; i++) {
                    inner.varChangeBits$(i, 0, 8);
                    if (i == innerContentOffset) {
                        Sequences.set(inner, Group.VOFF$content, innerContent);
                    } else {
                        inner.applyDefaults$(i);
                    }
                }
                inner.complete$();
                rootContent.add(inner);
                // The root gets the same treatment with its one-element sequence holding the inner
                // group. The completed root is returned to create().
                root.varChangeBits$(Group.VOFF$content, -1, 136);
                int rootCount = root.count$();
                int rootContentOffset = Group.VOFF$content;
                for (int i = 0; i < rootCount; i++) {
                    root.varChangeBits$(i, 0, 8);
                    if (i == rootContentOffset) {
                        Sequences.set(root, Group.VOFF$content, rootContent);
                    } else {
                        root.applyDefaults$(i);
                    }
                }
                root.complete$();
                return root;
            }
        }
        // The no-argument constructor runs initialize$, which wires the dependencies, before
        // doit$$584 builds the tree. Each create() call gets its own Local$585.
        return new Local$585().doit$$584();
    }

    public static short[] GETMAP$Text$ObjLit$233() {
        return MAP$Text$ObjLit$233;
    }

    public static int get$NORMAL() {
        return $NORMAL;
    }

    /**
     * Calls restrictSet$ unconditionally and then follows the store-between-passes pattern on the
     * script's flag word. Static constants have no onReplace hook.
     */
    public static int set$NORMAL(int varNewValue$) {
        InspectorButton$Script script = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script script1 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        script.restrictSet$(InspectorButton$Script.VFLG$NORMAL);
        InspectorButton$Script script2 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$NORMAL |= 0x200;
        int varOldValue$ = $NORMAL;
        InspectorButton$Script script3 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        int varFlags$ = InspectorButton$Script.VFLG$NORMAL;
        InspectorButton$Script script4 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$NORMAL |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$NORMAL(97);
            $NORMAL = varNewValue$;
            invalidate$NORMAL(94);
        }
        InspectorButton$Script script5 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script script6 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$NORMAL = (short) (InspectorButton$Script.VFLG$NORMAL & ~7 | 1);
        return $NORMAL;
    }

    /**
     * Updates only the low flag bits. Nothing registers on NORMAL, so no dependents are notified.
     */
    public static void invalidate$NORMAL(int phase$) {
        InspectorButton$Script script = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        int varState$ = InspectorButton$Script.VFLG$NORMAL & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            InspectorButton$Script script1 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
            InspectorButton$Script script2 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
            InspectorButton$Script.VFLG$NORMAL = (short) (InspectorButton$Script.VFLG$NORMAL & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
        }
    }

    public static int get$PUSHED() {
        return $PUSHED;
    }

    /**
     * Same pattern as set$NORMAL, but invalidate$PUSHED notifies dependents. Changing PUSHED
     * therefore reaches each button's fill and each backdrop's style.
     */
    public static int set$PUSHED(int varNewValue$) {
        InspectorButton$Script script = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script script1 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        script.restrictSet$(InspectorButton$Script.VFLG$PUSHED);
        InspectorButton$Script script2 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$PUSHED |= 0x200;
        int varOldValue$ = $PUSHED;
        InspectorButton$Script script3 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        int varFlags$ = InspectorButton$Script.VFLG$PUSHED;
        InspectorButton$Script script4 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$PUSHED |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$PUSHED(97);
            $PUSHED = varNewValue$;
            invalidate$PUSHED(94);
        }
        InspectorButton$Script script5 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script script6 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$PUSHED = (short) (InspectorButton$Script.VFLG$PUSHED & ~7 | 1);
        return $PUSHED;
    }

    public static void invalidate$PUSHED(int phase$) {
        InspectorButton$Script script = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        int varState$ = InspectorButton$Script.VFLG$PUSHED & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            InspectorButton$Script script1 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
            InspectorButton$Script script2 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
            InspectorButton$Script.VFLG$PUSHED = (short) (InspectorButton$Script.VFLG$PUSHED & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            // The script object's dependents are the buttons registered in initVars$ and the
            // Local$585 objects registered in theirs. Each of them invalidates its state-dependent
            // value.
            $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$.notifyDependents$(InspectorButton$Script.VOFF$PUSHED,
                    phase$);
        }
    }

    public static int get$HOVER() {
        return $HOVER;
    }

    /**
     * Same pattern as set$NORMAL. The hover handler reads HOVER through get$HOVER at event time,
     * so nothing depends on its slot.
     */
    public static int set$HOVER(int varNewValue$) {
        InspectorButton$Script script = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script script1 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        script.restrictSet$(InspectorButton$Script.VFLG$HOVER);
        InspectorButton$Script script2 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$HOVER |= 0x200;
        int varOldValue$ = $HOVER;
        InspectorButton$Script script3 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        int varFlags$ = InspectorButton$Script.VFLG$HOVER;
        InspectorButton$Script script4 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$HOVER |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$HOVER(97);
            $HOVER = varNewValue$;
            invalidate$HOVER(94);
        }
        InspectorButton$Script script5 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script script6 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        InspectorButton$Script.VFLG$HOVER = (short) (InspectorButton$Script.VFLG$HOVER & ~7 | 1);
        return $HOVER;
    }

    public static void invalidate$HOVER(int phase$) {
        InspectorButton$Script script = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
        int varState$ = InspectorButton$Script.VFLG$HOVER & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            InspectorButton$Script script1 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
            InspectorButton$Script script2 = $script$com$eviware$loadui$fx$ui$inspector$InspectorButton$;
            InspectorButton$Script.VFLG$HOVER = (short) (InspectorButton$Script.VFLG$HOVER & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
        }
    }
}
