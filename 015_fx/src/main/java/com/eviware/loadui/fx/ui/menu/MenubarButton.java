/*
 * Builds a Button whose graphic is one SVG path string drawn twice in a Group: a back copy at
 * layout (2,2) filled from the shadow colors and a front copy at (1,1) filled from the main
 * colors. Both sit in a 24 by 24 layout box with style class "menubar-button", and the button's
 * armed state picks which color of each pair applies. Setting shape, toggling armed or changing a
 * shared color invalidates intermediate slots in two passes; these notify both paths, which
 * recompute content or fill on their next read. The constructors compute slot offsets and
 * dependency numbers before any dispatch runs, and MenubarButton$Script holds the four shared
 * colors' flags and defaults.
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
import javafx.scene.control.Button;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.LayoutInfoBase;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;
import javafx.scene.shape.Shape;

/**
 * Each instance adds five slots after Button's: shape, two copies of it that feed the two paths,
 * and two fills chosen by armed. Every slot keeps a short of flags whose low three bits are a
 * state. The invalidate methods here set that state to phase >> 4, and the getters and setters
 * reset it to 1; phase 97 gives state 6 and phase 94 gives state 5.
 */
@Public
public class MenubarButton extends Button implements FXObject {
    /**
     * Stays -1 until VCNT$() first runs; after that it holds the total slot count including
     * Button's, and the dispatch switches subtract it to find this class's slots.
     */
    private static int VCNT$ = -1;
    /**
     * Absolute slot numbers of the five instance slots, assigned in VCNT$() as the last five
     * positions counted from Button.VCNT$(); the addDependent$ calls and the default code pass or
     * compare these values.
     */
    public static int VOFF$shape;
    public static int VOFF$MenubarButton$$content$ol$0;
    public static int VOFF$MenubarButton$$fill$ol$1;
    public static int VOFF$MenubarButton$$content$ol$2;
    public static int VOFF$MenubarButton$$fill$ol$3;
    /**
     * Starts at state 1 with neither 0x8 nor 0x10 set, so the first set$shape call notifies
     * dependents even when the new value equals the default empty string.
     */
    public short VFLG$shape = 1;
    /**
     * 781 is 0x30D: bits 0x200, 0x100 and 0x8 plus state 5. Because 781 & 0x104 == 260, the first
     * read of such a slot recomputes it, and because 781 & 0x18 == 8, the graphic default code
     * applies this slot's default before building the path that binds to it.
     */
    public short VFLG$MenubarButton$$content$ol$0 = 781;
    public short VFLG$MenubarButton$$fill$ol$1 = 781;
    public short VFLG$MenubarButton$$content$ol$2 = 781;
    public short VFLG$MenubarButton$$fill$ol$3 = 781;
    /**
     * SVG path data for the icon; both drawn paths read it through the two content slots, so
     * assign it with set$shape rather than through the field, or the paths are not invalidated.
     */
    @Public
    @SourceName("shape")
    public String $shape = "";
    /**
     * Cached copy of shape that feeds the back path's content; refreshed lazily by its getter
     * after an invalidation.
     */
    @ScriptPrivate
    @SourceName("$content$ol$0")
    public String $MenubarButton$$content$ol$0 = "";
    /**
     * Cached fill for the back path: shadowArmedColor while armed, shadowUnarmedColor otherwise.
     * Null until first computed.
     */
    @ScriptPrivate
    @SourceName("$fill$ol$1")
    public Paint $MenubarButton$$fill$ol$1;
    @ScriptPrivate
    @SourceName("$content$ol$2")
    public String $MenubarButton$$content$ol$2 = "";
    @ScriptPrivate
    @SourceName("$fill$ol$3")
    public Paint $MenubarButton$$fill$ol$3;
    /**
     * Stays -1 until DCNT$() assigns the four dependency numbers below; update$ subtracts it to
     * tell which shared color changed.
     */
    private static int DCNT$ = -1;
    public static int DEP$MenubarButton$_$shadowUnarmedColor;
    public static int DEP$MenubarButton$_$armedColor;
    public static int DEP$MenubarButton$_$shadowArmedColor;
    public static int DEP$MenubarButton$_$unarmedColor;
    /**
     * Init maps for the two path literals and the LayoutInfo literal. In the build loops an entry
     * of 1 or 2 selects one of the two listed slots and any other value falls through to
     * applyDefaults$. The path maps are filled by the local classes' static initializers, the
     * LayoutInfo map lazily by its getter.
     */
    static short[] MAP$SVGPath$ObjLit$290;
    static short[] MAP$SVGPath$ObjLit$291;
    static short[] MAP$javafx$scene$layout$LayoutInfo;
    /**
     * Front-path fill while armed, shared by every button. The value is stored here, while its
     * flags and slot number belong to MenubarButton$Script.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("armedColor")
    public static Color $armedColor;
    @Static
    @Def
    @ScriptPrivate
    @SourceName("unarmedColor")
    public static Color $unarmedColor;
    @Static
    @Def
    @ScriptPrivate
    @SourceName("shadowArmedColor")
    public static Color $shadowArmedColor;
    @Static
    @Def
    @ScriptPrivate
    @SourceName("shadowUnarmedColor")
    public static Color $shadowUnarmedColor;
    /**
     * The single script object for this class. It owns the shared colors' dependency lists, so
     * each button's initVars$ registers against it and update$ checks incoming notifications
     * against it by identity.
     */
    public static MenubarButton$Script $script$com$eviware$loadui$fx$ui$menu$MenubarButton$ = new MenubarButton$Script(false);

    static {
        // Initialization and defaults for the script object run once, during class initialization,
        // before any button constructor can run.
        $script$com$eviware$loadui$fx$ui$menu$MenubarButton$.initialize$(false);
        $script$com$eviware$loadui$fx$ui$menu$MenubarButton$.applyDefaults$();
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Appends five slots after Button's count. If Button.VCNT$() returned 100, VCNT$
            // becomes 105 and shape, content 0, fill 1, content 2 and fill 3 get 100 to 104; get$
            // with slot 102 then computes 102 - 105 = -3 and lands on fill 1.
            int $count = VCNT$ = Button.VCNT$() + 5;
            VOFF$shape = $count - 5;
            VOFF$MenubarButton$$content$ol$0 = $count - 4;
            VOFF$MenubarButton$$fill$ol$1 = $count - 3;
            VOFF$MenubarButton$$content$ol$2 = $count - 2;
            VOFF$MenubarButton$$fill$ol$3 = $count - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Extends Button's armed invalidation so both fill slots follow armed. They are invalidated
     * only when armed itself passed the state check, only after super has propagated, and with the
     * phase bits 0x22 cleared first.
     */
    @Override
    public void invalidate$armed(int phase$) {
        int varState$ = VFLG$armed & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            super.invalidate$armed(phase$);
            // Clearing 0x22 turns the first-pass phase 97 into 65 and the second-pass phase 94
            // into 92, which are the phases dependents receive.
            phase$ &= ~0x22;
            invalidate$MenubarButton$$fill$ol$1(phase$);
            invalidate$MenubarButton$$fill$ol$3(phase$);
        }
    }

    public String get$shape() {
        return $shape;
    }

    /**
     * Two-pass assignment: invalidate with phase 97 (state 6), store, invalidate with phase 94
     * (state 5), call onReplace$shape, then force the state back to 1. The work is skipped when
     * Checks.equals finds the value unchanged and 0x10 was already set, and a set 0x200 bit sends
     * the call through restrictSet$ first.
     */
    public String set$shape(String varNewValue$) {
        if ((VFLG$shape & 0x200) != 0) {
            restrictSet$(VFLG$shape);
        }
        String varOldValue$ = $shape;
        int varFlags$ = VFLG$shape;
        VFLG$shape |= 0x18;
        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
            invalidate$shape(97);
            $shape = varNewValue$;
            invalidate$shape(94);
            onReplace$shape(varOldValue$, varNewValue$);
        }
        // Resetting to state 1 re-arms the slot: 1 & 97 == 1 lets the next first pass through.
        // State 5, left by the second pass, would fail both checks, since 5 & 97 == 1 and 5 & 94
        // == 4.
        VFLG$shape = (short) (VFLG$shape & ~7 | 1);
        return $shape;
    }

    /**
     * Phases must arrive in order: state 1 accepts 97 and becomes 6, state 6 accepts 94 and
     * becomes 5, and state 5 rejects both. A repeated invalidation of an already invalid shape
     * therefore stops here instead of notifying again.
     */
    public void invalidate$shape(int phase$) {
        int varState$ = VFLG$shape & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$shape = (short) (VFLG$shape & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$shape, phase$);
            // Dependents registered on shape itself are notified first, then the two content slots
            // that copy shape, so each shape change reaches both paths through them.
            invalidate$MenubarButton$$content$ol$0(phase$);
            invalidate$MenubarButton$$content$ol$2(phase$);
        }
    }

    /**
     * Runs after each effective set$shape with the old and new strings; it is empty here, so an
     * override is the place for side effects of a shape change.
     */
    public void onReplace$shape(String varOldValue$, String varNewValue$) {}

    /**
     * Lazy read of the back path's content. While neither 0x8 nor 0x10 is set nothing is computed:
     * the read is only recorded with bit 0x400 and the stored value is returned.
     */
    public String get$MenubarButton$$content$ol$0() {
        if ((VFLG$MenubarButton$$content$ol$0 & 0x18) == 0) {
            VFLG$MenubarButton$$content$ol$0 |= 0x400;
        } else if ((VFLG$MenubarButton$$content$ol$0 & 0x104) == 260) {
            int varFlags$ = VFLG$MenubarButton$$content$ol$0;
            VFLG$MenubarButton$$content$ol$0 = (short) (VFLG$MenubarButton$$content$ol$0 & ~0x18 | 0);
            String varNewValue$ = get$shape();
            VFLG$MenubarButton$$content$ol$0 |= 0x200;
            // (flags & 5) == 4 means state 4 or 6, an invalidation pass that has not finished. The
            // fresh value is then returned without being cached and the saved flags are restored,
            // so the next read computes again.
            if ((VFLG$MenubarButton$$content$ol$0 & 5) == 4) {
                VFLG$MenubarButton$$content$ol$0 = (short) varFlags$;
                return varNewValue$;
            }
            // 0x19 stores state 1 and sets 0x8 and 0x10 alongside the 0x200 just added, marking
            // the cached value valid until the next invalidation.
            VFLG$MenubarButton$$content$ol$0 = (short) (VFLG$MenubarButton$$content$ol$0 & ~7 | 0x19);
            $MenubarButton$$content$ol$0 = varNewValue$;
        }
        return $MenubarButton$$content$ol$0;
    }

    public void invalidate$MenubarButton$$content$ol$0(int phase$) {
        int varState$ = VFLG$MenubarButton$$content$ol$0 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // During a second pass (phase bit 8, present in 92 and 94) the slot keeps its state
            // while shape's own state reads 4 or 6 under mask 5, so it is not marked before its
            // source has finished.
            if ((phase$ & 8) == 8 && (VFLG$shape & 5) == 4) {
                return;
            }
            VFLG$MenubarButton$$content$ol$0 = (short) (VFLG$MenubarButton$$content$ol$0 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$MenubarButton$$content$ol$0, phase$);
        }
    }

    /**
     * Same lazy scheme as the content getter. The result is shadowArmedColor when get$armed() is
     * true and shadowUnarmedColor otherwise, both read through the static getters so the current
     * shared values apply.
     */
    public Paint get$MenubarButton$$fill$ol$1() {
        if ((VFLG$MenubarButton$$fill$ol$1 & 0x18) == 0) {
            VFLG$MenubarButton$$fill$ol$1 |= 0x400;
        } else if ((VFLG$MenubarButton$$fill$ol$1 & 0x104) == 260) {
            int varFlags$ = VFLG$MenubarButton$$fill$ol$1;
            VFLG$MenubarButton$$fill$ol$1 = (short) (VFLG$MenubarButton$$fill$ol$1 & ~0x18 | 0);
            Paint shadowFill;
            if (get$armed()) {
                shadowFill = get$shadowArmedColor();
            } else {
                shadowFill = get$shadowUnarmedColor();
            }
            Paint varNewValue$ = shadowFill;
            VFLG$MenubarButton$$fill$ol$1 |= 0x200;
            if ((VFLG$MenubarButton$$fill$ol$1 & 5) == 4) {
                VFLG$MenubarButton$$fill$ol$1 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$MenubarButton$$fill$ol$1 = (short) (VFLG$MenubarButton$$fill$ol$1 & ~7 | 0x19);
            $MenubarButton$$fill$ol$1 = varNewValue$;
        }
        return $MenubarButton$$fill$ol$1;
    }

    public void invalidate$MenubarButton$$fill$ol$1(int phase$) {
        int varState$ = VFLG$MenubarButton$$fill$ol$1 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // The second-pass guard here checks armed's state rather than shape's, because armed
            // is the source this slot is computed from.
            if ((phase$ & 8) == 8 && (VFLG$armed & 5) == 4) {
                return;
            }
            VFLG$MenubarButton$$fill$ol$1 = (short) (VFLG$MenubarButton$$fill$ol$1 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$MenubarButton$$fill$ol$1, phase$);
        }
    }

    /**
     * Same logic as the content 0 getter, but it caches a separate copy for the front path, so
     * each path has its own dependency slot on this button.
     */
    public String get$MenubarButton$$content$ol$2() {
        if ((VFLG$MenubarButton$$content$ol$2 & 0x18) == 0) {
            VFLG$MenubarButton$$content$ol$2 |= 0x400;
        } else if ((VFLG$MenubarButton$$content$ol$2 & 0x104) == 260) {
            int varFlags$ = VFLG$MenubarButton$$content$ol$2;
            VFLG$MenubarButton$$content$ol$2 = (short) (VFLG$MenubarButton$$content$ol$2 & ~0x18 | 0);
            String varNewValue$ = get$shape();
            VFLG$MenubarButton$$content$ol$2 |= 0x200;
            if ((VFLG$MenubarButton$$content$ol$2 & 5) == 4) {
                VFLG$MenubarButton$$content$ol$2 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$MenubarButton$$content$ol$2 = (short) (VFLG$MenubarButton$$content$ol$2 & ~7 | 0x19);
            $MenubarButton$$content$ol$2 = varNewValue$;
        }
        return $MenubarButton$$content$ol$2;
    }

    public void invalidate$MenubarButton$$content$ol$2(int phase$) {
        int varState$ = VFLG$MenubarButton$$content$ol$2 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$shape & 5) == 4) {
                return;
            }
            VFLG$MenubarButton$$content$ol$2 = (short) (VFLG$MenubarButton$$content$ol$2 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$MenubarButton$$content$ol$2, phase$);
        }
    }

    /**
     * Front path fill: armedColor (rgb 178,178,178 by default) while armed, unarmedColor (rgb
     * 102,102,102) otherwise.
     */
    public Paint get$MenubarButton$$fill$ol$3() {
        if ((VFLG$MenubarButton$$fill$ol$3 & 0x18) == 0) {
            VFLG$MenubarButton$$fill$ol$3 |= 0x400;
        } else if ((VFLG$MenubarButton$$fill$ol$3 & 0x104) == 260) {
            int varFlags$ = VFLG$MenubarButton$$fill$ol$3;
            VFLG$MenubarButton$$fill$ol$3 = (short) (VFLG$MenubarButton$$fill$ol$3 & ~0x18 | 0);
            Paint fill;
            if (get$armed()) {
                fill = get$armedColor();
            } else {
                fill = get$unarmedColor();
            }
            Paint varNewValue$ = fill;
            VFLG$MenubarButton$$fill$ol$3 |= 0x200;
            if ((VFLG$MenubarButton$$fill$ol$3 & 5) == 4) {
                VFLG$MenubarButton$$fill$ol$3 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$MenubarButton$$fill$ol$3 = (short) (VFLG$MenubarButton$$fill$ol$3 & ~7 | 0x19);
            $MenubarButton$$fill$ol$3 = varNewValue$;
        }
        return $MenubarButton$$fill$ol$3;
    }

    /**
     * Propagates to the front path through notifyDependents$; reached from invalidate$armed and
     * from update$ when armedColor or unarmedColor changes.
     */
    public void invalidate$MenubarButton$$fill$ol$3(int phase$) {
        int varState$ = VFLG$MenubarButton$$fill$ol$3 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$armed & 5) == 4) {
                return;
            }
            VFLG$MenubarButton$$fill$ol$3 = (short) (VFLG$MenubarButton$$fill$ol$3 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$MenubarButton$$fill$ol$3, phase$);
        }
    }

    /**
     * These redeclared styleClass, graphic and layoutInfo accessors pair with the flag resets in
     * the constructor and the defaults supplied in applyDefaults$.
     */
    public String get$styleClass() {
        return $styleClass;
    }

    /**
     * Same two-pass pattern as set$shape; change detection uses Checks.equals, so an equal string
     * assigned after the first set causes no invalidation.
     */
    @Override
    public String set$styleClass(String varNewValue$) {
        if ((VFLG$styleClass & 0x200) != 0) {
            restrictSet$(VFLG$styleClass);
        }
        String varOldValue$ = $styleClass;
        int varFlags$ = VFLG$styleClass;
        VFLG$styleClass |= 0x18;
        if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
            invalidate$styleClass(97);
            $styleClass = varNewValue$;
            invalidate$styleClass(94);
            onReplace$styleClass(varOldValue$, varNewValue$);
        }
        VFLG$styleClass = (short) (VFLG$styleClass & ~7 | 1);
        return $styleClass;
    }

    /**
     * The graphic value lives in a mixin slot reached through getMixin$graphic and
     * setMixin$graphic, not in a field of this class.
     */
    public Node get$graphic() {
        return getMixin$graphic();
    }

    @Override
    public Node set$graphic(Node varNewValue$) {
        if ((VFLG$graphic & 0x200) != 0) {
            restrictSet$(VFLG$graphic);
        }
        Node varOldValue$ = getMixin$graphic();
        int varFlags$ = VFLG$graphic;
        VFLG$graphic |= 0x18;
        // Nodes are compared by identity: passing the same Group again after the first set does
        // nothing, while a distinct node always replaces the old one.
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$graphic(97);
            setMixin$graphic(varNewValue$);
            invalidate$graphic(94);
            onReplace$graphic(varOldValue$, varNewValue$);
        }
        VFLG$graphic = (short) (VFLG$graphic & ~7 | 1);
        return getMixin$graphic();
    }

    @Override
    public void invalidate$graphic(int phase$) {
        int varState$ = VFLG$graphic & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            super.invalidate$graphic(phase$);
            phase$ &= ~0x22;
        }
    }

    @Override
    public LayoutInfoBase get$layoutInfo() {
        return $layoutInfo;
    }

    /**
     * Identity comparison as for graphic; the default LayoutInfo built in applyDefaults$ arrives
     * through this setter.
     */
    @Override
    public LayoutInfoBase set$layoutInfo(LayoutInfoBase varNewValue$) {
        if ((VFLG$layoutInfo & 0x200) != 0) {
            restrictSet$(VFLG$layoutInfo);
        }
        LayoutInfoBase varOldValue$ = $layoutInfo;
        int varFlags$ = VFLG$layoutInfo;
        VFLG$layoutInfo |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$layoutInfo(97);
            $layoutInfo = varNewValue$;
            invalidate$layoutInfo(94);
            onReplace$layoutInfo(varOldValue$, varNewValue$);
        }
        VFLG$layoutInfo = (short) (VFLG$layoutInfo & ~7 | 1);
        return $layoutInfo;
    }

    /**
     * Supplies per-slot defaults: a 24 by 24 LayoutInfo, the two-path Group graphic and the style
     * class. Every other slot, including the five added here, goes to Button's applyDefaults$.
     * Work happens only when varTestBits$ accepts the slot under mask 56 with value 8.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        if (varTestBits$(varNum$, 56, 8)) {
            if (Node.VOFF$layoutInfo == varNum$) {
                // The LayoutInfo literal is built in a fixed order: construct with the dummy flag,
                // initVars$, mark the explicitly given slots, visit every slot once setting bit 8
                // and either assigning a literal or applying its own default, then complete$.
                LayoutInfo layoutInfo = new LayoutInfo(true);
                layoutInfo.initVars$();
                // Clearing every bit (-1) and setting 8 on width and height resets their flags
                // before the loop, which then assigns them 24.0 instead of their defaults.
                layoutInfo.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                layoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
                int layoutInfoCount = layoutInfo.count$();
                short[] layoutInfoMap = GETMAP$javafx$scene$layout$LayoutInfo();
                for (int i = 0; i < layoutInfoCount; i++) {
                    layoutInfo.varChangeBits$(i, 0, 8);
                    // The map was built from the offsets of width and height; 1 selects width, 2
                    // selects height, and any other entry keeps LayoutInfo's own default.
                    switch (layoutInfoMap[i]) {
                        case 1:
                            {
                                layoutInfo.set$width(24.0F);
                                break;
                            }
                        case 2:
                            {
                                layoutInfo.set$height(24.0F);
                                break;
                            }
                        default:
                            layoutInfo.applyDefaults$(i);
                            break;
                    }
                }
                layoutInfo.complete$();
                set$layoutInfo(layoutInfo);
                return;
            }
            // The graphic is a Group holding two SVGPath objects whose content and fill are bound
            // to this button's intermediate slots, so they follow shape, armed and the shared
            // colors without being rebuilt.
            if (getVOFF$graphic() == varNum$) {
                Group graphic = new Group(true);
                graphic.initVars$();
                // Capacity 2. The back path is added first and the front path second, and a Group
                // paints its children in sequence order, so the front path covers the back one
                // where they overlap.
                ObjectArraySequence<Node> children = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                // Intermediate slots still carrying 8 under mask 0x18 get their defaults before
                // the path that binds to them is created; with the initial flag value 781 this
                // test is true.
                if ((VFLG$MenubarButton$$content$ol$0 & 0x18) == 8) {
                    applyDefaults$(VOFF$MenubarButton$$content$ol$0);
                }
                if ((VFLG$MenubarButton$$fill$ol$1 & 0x18) == 8) {
                    applyDefaults$(VOFF$MenubarButton$$fill$ol$1);
                }
                // Shadow copy of the shape, drawn first and offset by one more pixel.
                @ScriptPrivate
                final class FirstPath extends SVGPath implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$fill$ol$1;
                    public static int DEP$$_$$content$ol$0;

                    static {
                        // Runs when the class is first initialized, which the construction of the
                        // first FirstPath below triggers, so the map is filled by the time
                        // GETMAP$SVGPath$ObjLit$290() reads it.
                        MenubarButton.MAP$SVGPath$ObjLit$290 = FXBase.makeInitMap$(VCNT$(),
                                new int[]{VOFF$layoutX, VOFF$layoutY});
                    }

                    /**
                     * Bound read of the button's content 0 slot using the same flag scheme as the
                     * outer getters. A RuntimeException from the source is reported to
                     * ErrorHandler.bindException and the path falls back to an empty string;
                     * onReplace$content fires only on a changed string or the first computation.
                     */
                    public String get$content() {
                        if ((VFLG$content & 0x18) == 0) {
                            VFLG$content |= 0x400;
                        } else if ((VFLG$content & 0x104) == 260) {
                            int varFlags$ = VFLG$content;
                            VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                            String varNewValue$;
                            try {
                                varNewValue$ = MenubarButton.this.get$MenubarButton$$content$ol$0();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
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

                    @Override
                    public String set$content(String varNewValue$) {
                        // Calls restrictSet$ without testing 0x200 first; the outer setters do the
                        // same whenever that bit is set, and the constructor's 0x301 sets it for
                        // this slot.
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
                     * Bound read of the button's fill 1 slot; a RuntimeException is passed to
                     * ErrorHandler.bindException and yields a null fill. Changes are detected by
                     * identity, so a distinct but equal Paint still counts as a change.
                     */
                    public Paint get$fill() {
                        if ((VFLG$fill & 0x18) == 0) {
                            VFLG$fill |= 0x400;
                        } else if ((VFLG$fill & 0x104) == 260) {
                            int varFlags$ = VFLG$fill;
                            VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                            Paint varNewValue$;
                            try {
                                varNewValue$ = MenubarButton.this.get$MenubarButton$$fill$ol$1();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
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

                    /**
                     * For content and fill the default is the binding itself: two passes, 65
                     * moving state 1 to 4 and 92 moving 4 to 5. Then comes an immediate get when
                     * bit 0x400 (an earlier read) or 0x40 is set; otherwise the value waits for
                     * the first read.
                     */
                    @Override
                    public void applyDefaults$(int varNum$) {
                        if (varTestBits$(varNum$, 56, 8)) {
                            if (Shape.VOFF$fill == varNum$) {
                                invalidate$fill(65);
                                invalidate$fill(92);
                                if ((VFLG$fill & 0x440) != 0) {
                                    get$fill();
                                }
                                return;
                            }
                            if (SVGPath.VOFF$content == varNum$) {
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
                     * After the base setup, registers this path on the button's content 0 and fill
                     * 1 slots using the numbers DCNT$() assigned in the constructor, so
                     * notifyDependents$ on those slots reaches update$ here.
                     */
                    @Override
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(MenubarButton.this, MenubarButton.VOFF$MenubarButton$$content$ol$0, this,
                                DEP$$_$$content$ol$0);
                        FXBase.addDependent$(MenubarButton.this, MenubarButton.VOFF$MenubarButton$$fill$ol$1, this,
                                DEP$$_$$fill$ol$1);
                    }

                    /**
                     * Appends two dependency numbers after SVGPath's. If SVGPath.DCNT$() were 10,
                     * DCNT$ is 12, content 0 gets 10 and fill 1 gets 11; update$ then maps 10 - 12
                     * = -2 to content and 11 - 12 = -1 to fill.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            int $count = DCNT$ = SVGPath.DCNT$() + 2;
                            DEP$$_$$fill$ol$1 = $count - 1;
                            DEP$$_$$content$ol$0 = $count - 2;
                        }
                        return DCNT$;
                    }

                    /**
                     * Both cases also require the notifier to be the enclosing button; a matching
                     * number from another source breaks out and returns false rather than
                     * delegating to SVGPath.
                     */
                    @Override
                    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
                            int phase$) {
                        switch (depNum$ - DCNT$) {
                            case -2:
                                if (instance$ == MenubarButton.this) {
                                    invalidate$content(phase$);
                                    return true;
                                }
                                break;
                            case -1:
                                if (instance$ == MenubarButton.this) {
                                    invalidate$fill(phase$);
                                    return true;
                                }
                                break;
                            default:
                                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                        }
                        return false;
                    }

                    /**
                     * Self-initializing constructor; the graphic code instead uses the dummy
                     * constructor and drives initVars$, the defaults and complete$ itself.
                     */
                    public FirstPath() {
                        this(false);
                        initialize$(false);
                    }

                    /**
                     * Calls DCNT$() so the dependency numbers exist before initVars$ registers
                     * them. Apart from any 0x40, both bound slots get 0x301: 0x200, 0x100 and
                     * state 1. Once the init loop adds 0x8 and the default passes leave state 5,
                     * the flags read 0x30D, so (flags & 0x104) == 260 and the next read pulls from
                     * the button.
                     */
                    public FirstPath(boolean dummy) {
                        super(dummy);
                        DCNT$();
                        VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                        VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
                    }
                }
                // Order matters: construction fills the map, and initVars$ registers the two
                // dependencies. The loop then sets bit 8 on every slot before applying its
                // default; without that bit the bound getters stop at the 0x18 test and only
                // return the stored value.
                FirstPath firstPath = new FirstPath(true);
                firstPath.initVars$();
                // layoutX and layoutY are the two slots this literal assigns; their flags are
                // cleared and set to 8, and the loop gives them 2.0 instead of a default.
                firstPath.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                firstPath.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                int firstPathCount = firstPath.count$();
                short[] firstPathMap = GETMAP$SVGPath$ObjLit$290();
                for (int i = 0; i < firstPathCount; i++) {
                    firstPath.varChangeBits$(i, 0, 8);
                    switch (firstPathMap[i]) {
                        case 1:
                            {
                                firstPath.set$layoutX(2.0F);
                                break;
                            }
                        case 2:
                            {
                                firstPath.set$layoutY(2.0F);
                                break;
                            }
                        default:
                            firstPath.applyDefaults$(i);
                            break;
                    }
                }
                firstPath.complete$();
                children.add(firstPath);
                // The same pre-initialization, now for the front path's slots content 2 and fill
                // 3.
                if ((VFLG$MenubarButton$$content$ol$2 & 0x18) == 8) {
                    applyDefaults$(VOFF$MenubarButton$$content$ol$2);
                }
                if ((VFLG$MenubarButton$$fill$ol$3 & 0x18) == 8) {
                    applyDefaults$(VOFF$MenubarButton$$fill$ol$3);
                }
                // The front path: the same binding pattern as FirstPath but reading content 2 and
                // fill 3, placed at layout (1,1) so it sits one pixel up and left of the back
                // copy.
                @ScriptPrivate
                final class SecondPath extends SVGPath implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$content$ol$2;
                    public static int DEP$$_$$fill$ol$3;

                    static {
                        // Fills the second map on first use of this class, which the construction
                        // below also triggers before the map is read.
                        MenubarButton.MAP$SVGPath$ObjLit$291 = FXBase.makeInitMap$(VCNT$(),
                                new int[]{VOFF$layoutX, VOFF$layoutY});
                    }

                    public String get$content() {
                        if ((VFLG$content & 0x18) == 0) {
                            VFLG$content |= 0x400;
                        } else if ((VFLG$content & 0x104) == 260) {
                            int varFlags$ = VFLG$content;
                            VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                            String varNewValue$;
                            try {
                                varNewValue$ = MenubarButton.this.get$MenubarButton$$content$ol$2();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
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

                    public Paint get$fill() {
                        if ((VFLG$fill & 0x18) == 0) {
                            VFLG$fill |= 0x400;
                        } else if ((VFLG$fill & 0x104) == 260) {
                            int varFlags$ = VFLG$fill;
                            VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                            Paint varNewValue$;
                            try {
                                // The front fill follows armedColor and unarmedColor through fill
                                // 3; on a RuntimeException the fill becomes null after
                                // ErrorHandler.bindException reports it.
                                varNewValue$ = MenubarButton.this.get$MenubarButton$$fill$ol$3();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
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
                        if (varTestBits$(varNum$, 56, 8)) {
                            if (Shape.VOFF$fill == varNum$) {
                                invalidate$fill(65);
                                invalidate$fill(92);
                                if ((VFLG$fill & 0x440) != 0) {
                                    get$fill();
                                }
                                return;
                            }
                            if (SVGPath.VOFF$content == varNum$) {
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
                        FXBase.addDependent$(MenubarButton.this, MenubarButton.VOFF$MenubarButton$$content$ol$2, this,
                                DEP$$_$$content$ol$2);
                        FXBase.addDependent$(MenubarButton.this, MenubarButton.VOFF$MenubarButton$$fill$ol$3, this,
                                DEP$$_$$fill$ol$3);
                    }

                    /**
                     * Same numbering as FirstPath's: content 2 takes DCNT$ - 2 and fill 3 takes
                     * DCNT$ - 1, matching the cases in update$.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            int $count = DCNT$ = SVGPath.DCNT$() + 2;
                            DEP$$_$$content$ol$2 = $count - 2;
                            DEP$$_$$fill$ol$3 = $count - 1;
                        }
                        return DCNT$;
                    }

                    @Override
                    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
                            int phase$) {
                        switch (depNum$ - DCNT$) {
                            case -2:
                                if (instance$ == MenubarButton.this) {
                                    invalidate$content(phase$);
                                    return true;
                                }
                                break;
                            case -1:
                                if (instance$ == MenubarButton.this) {
                                    invalidate$fill(phase$);
                                    return true;
                                }
                                break;
                            default:
                                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                        }
                        return false;
                    }

                    public SecondPath() {
                        this(false);
                        initialize$(false);
                    }

                    public SecondPath(boolean dummy) {
                        super(dummy);
                        DCNT$();
                        VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                        VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
                    }
                }
                // Built and initialized in the same order as the back path, then appended as the
                // last child so it paints on top.
                SecondPath secondPath = new SecondPath(true);
                secondPath.initVars$();
                secondPath.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                secondPath.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                int secondPathCount = secondPath.count$();
                short[] secondPathMap = GETMAP$SVGPath$ObjLit$291();
                for (int i = 0; i < secondPathCount; i++) {
                    secondPath.varChangeBits$(i, 0, 8);
                    switch (secondPathMap[i]) {
                        case 1:
                            {
                                secondPath.set$layoutX(1.0F);
                                break;
                            }
                        case 2:
                            {
                                secondPath.set$layoutY(1.0F);
                                break;
                            }
                        default:
                            secondPath.applyDefaults$(i);
                            break;
                    }
                }
                secondPath.complete$();
                children.add(secondPath);
                // 136 is 0x88: bit 8 as for the other slots plus 0x80 on the Group's content. The
                // loop then installs the two-path sequence through Sequences.set in place of
                // content's default and applies defaults to every other Group slot.
                graphic.varChangeBits$(Group.VOFF$content, -1, 136);
                int graphicCount = graphic.count$();
                int contentOffset = Group.VOFF$content;
                for (int i = 0; i < graphicCount; i++) {
                    graphic.varChangeBits$(i, 0, 8);
                    if (i == contentOffset) {
                        Sequences.set(graphic, Group.VOFF$content, children);
                    } else {
                        graphic.applyDefaults$(i);
                    }
                }
                graphic.complete$();
                // Goes through the overriding set$graphic, which stores via the mixin slot and
                // compares by identity.
                set$graphic(graphic);
                return;
            }
            if (Node.VOFF$styleClass == varNum$) {
                // Default CSS style class, assigned through the overriding set$styleClass.
                set$styleClass("menubar-button");
                return;
            }
            // Slots without a default here, including shape and the four intermediate slots, get
            // Button's handling.
            super.applyDefaults$(varNum$);
        }
    }

    /**
     * Registers this button on the four shared color slots of the script object, so any color
     * change reaches update$ below and invalidates the fill that uses it. DCNT$() must already
     * have run, which the constructor ensures.
     */
    @Override
    public void initVars$() {
        super.initVars$();
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarButton$,
                MenubarButton$Script.VOFF$shadowArmedColor, this, DEP$MenubarButton$_$shadowArmedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarButton$,
                MenubarButton$Script.VOFF$shadowUnarmedColor, this, DEP$MenubarButton$_$shadowUnarmedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarButton$, MenubarButton$Script.VOFF$armedColor,
                this, DEP$MenubarButton$_$armedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$MenubarButton$,
                MenubarButton$Script.VOFF$unarmedColor, this, DEP$MenubarButton$_$unarmedColor);
    }

    /**
     * Appends four dependency numbers after Button's, in an order unlike the field declarations:
     * shadowArmedColor count - 4, shadowUnarmedColor count - 3, armedColor count - 2, unarmedColor
     * count - 1. If Button.DCNT$() were 20, they are 20 to 23, and update$ sees 20 - 24 = -4 for
     * shadowArmedColor.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int $count = DCNT$ = Button.DCNT$() + 4;
            DEP$MenubarButton$_$shadowUnarmedColor = $count - 3;
            DEP$MenubarButton$_$armedColor = $count - 2;
            DEP$MenubarButton$_$shadowArmedColor = $count - 4;
            DEP$MenubarButton$_$unarmedColor = $count - 1;
        }
        return DCNT$;
    }

    /**
     * Offsets -4 and -3 are the two shadow colors and invalidate the back fill; -2 and -1 are the
     * main colors and invalidate the front fill. Each case also requires the sender to be the
     * script object; otherwise the switch breaks and returns false.
     */
    @Override
    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (depNum$ - DCNT$) {
            case -4:
                if (instance$ == $script$com$eviware$loadui$fx$ui$menu$MenubarButton$) {
                    invalidate$MenubarButton$$fill$ol$1(phase$);
                    return true;
                }
                break;
            case -3:
                if (instance$ == $script$com$eviware$loadui$fx$ui$menu$MenubarButton$) {
                    invalidate$MenubarButton$$fill$ol$1(phase$);
                    return true;
                }
                break;
            case -2:
                if (instance$ == $script$com$eviware$loadui$fx$ui$menu$MenubarButton$) {
                    invalidate$MenubarButton$$fill$ol$3(phase$);
                    return true;
                }
                break;
            case -1:
                if (instance$ == $script$com$eviware$loadui$fx$ui$menu$MenubarButton$) {
                    invalidate$MenubarButton$$fill$ol$3(phase$);
                    return true;
                }
                break;
            default:
                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
        }
        return false;
    }

    /**
     * Generic read by absolute slot number: this class's five slots are found by their offset from
     * VCNT$, and all others pass to Button.
     */
    @Override
    public Object get$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -5:
                return get$shape();
            case -4:
                return get$MenubarButton$$content$ol$0();
            case -3:
                return get$MenubarButton$$fill$ol$1();
            case -2:
                return get$MenubarButton$$content$ol$2();
            case -1:
                return get$MenubarButton$$fill$ol$3();
            default:
                return super.get$(varNum$);
        }
    }

    /**
     * Only shape goes through its setter; the four intermediate slots are written straight into
     * their fields, with no invalidation, notification or flag change.
     */
    @Override
    public void set$(int varNum$, Object object$) {
        switch (varNum$ - VCNT$) {
            case -5:
                {
                    set$shape((String) object$);
                    return;
                }
            case -4:
                $MenubarButton$$content$ol$0 = (String) object$;
                return;
            case -3:
                $MenubarButton$$fill$ol$1 = (Paint) object$;
                return;
            case -2:
                $MenubarButton$$content$ol$2 = (String) object$;
                return;
            case -1:
                $MenubarButton$$fill$ol$3 = (Paint) object$;
                return;
            default:
                super.set$(varNum$, object$);
                return;
        }
    }

    /**
     * Generic invalidation by slot number; it forwards to the per-slot methods, so the same state
     * checks and propagation apply.
     */
    @Override
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (varNum$ - VCNT$) {
            case -5:
                invalidate$shape(phase$);
                return;
            case -4:
                invalidate$MenubarButton$$content$ol$0(phase$);
                return;
            case -3:
                invalidate$MenubarButton$$fill$ol$1(phase$);
                return;
            case -2:
                invalidate$MenubarButton$$content$ol$2(phase$);
                return;
            case -1:
                invalidate$MenubarButton$$fill$ol$3(phase$);
                return;
            default:
                super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                return;
        }
    }

    /**
     * Replaces bits in a slot's flags: clearBits$ are removed, then setBits$ are added, and the
     * new short is returned. Clearing -1 and setting 8 on a slot holding 781 leaves 8.
     */
    @Override
    public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
        switch (varNum$ - VCNT$) {
            case -5:
                return VFLG$shape = (short) (VFLG$shape & ~clearBits$ | setBits$);
            case -4:
                return VFLG$MenubarButton$$content$ol$0 = (short) (VFLG$MenubarButton$$content$ol$0 & ~clearBits$
                        | setBits$);
            case -3:
                return VFLG$MenubarButton$$fill$ol$1 = (short) (VFLG$MenubarButton$$fill$ol$1 & ~clearBits$ | setBits$);
            case -2:
                return VFLG$MenubarButton$$content$ol$2 = (short) (VFLG$MenubarButton$$content$ol$2 & ~clearBits$
                        | setBits$);
            case -1:
                return VFLG$MenubarButton$$fill$ol$3 = (short) (VFLG$MenubarButton$$fill$ol$3 & ~clearBits$ | setBits$);
            default:
                return super.varChangeBits$(varNum$, clearBits$, setBits$);
        }
    }

    /**
     * Public constructor: runs the dummy constructor, then initialize$(true); the dummy
     * constructor alone leaves initialization to the caller, as the graphic code does for its
     * nested objects.
     */
    public MenubarButton() {
        this(false);
        initialize$(true);
    }

    /**
     * Forces VCNT$() and DCNT$() first, because the dispatch switches, update$ and initVars$ rely
     * on the static offsets they assign. The three redeclared slots keep only bit 0x40 and restart
     * at state 1.
     */
    public MenubarButton(boolean dummy) {
        super(dummy);
        VCNT$();
        DCNT$();
        VFLG$styleClass = (short) (VFLG$styleClass & 0x40 | 1);
        VFLG$graphic = (short) (VFLG$graphic & 0x40 | 1);
        VFLG$layoutInfo = (short) (VFLG$layoutInfo & 0x40 | 1);
    }

    public static short[] GETMAP$SVGPath$ObjLit$290() {
        return MAP$SVGPath$ObjLit$290;
    }

    public static short[] GETMAP$SVGPath$ObjLit$291() {
        return MAP$SVGPath$ObjLit$291;
    }

    /**
     * Unlike the two path maps, this one is built lazily on first call from LayoutInfo's slot
     * count and the offsets of width and height, then reused.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return MAP$javafx$scene$layout$LayoutInfo == null
                ? (MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(),
                new int[]{LayoutInfo.VOFF$width, LayoutInfo.VOFF$height})) : MAP$javafx$scene$layout$LayoutInfo;
    }

    /**
     * The static color accessors read the fields of this class, while the flags and slot numbers
     * of those colors live on MenubarButton$Script.
     */
    public static Color get$armedColor() {
        return $armedColor;
    }

    /**
     * Same two-pass state check as the instance slots, but on the script object's flags.
     * notifyDependents$ on the script object reaches every button registered in initVars$, whose
     * update$ then invalidates its front fill.
     */
    public static void invalidate$armedColor(int phase$) {
        int varState$ = MenubarButton$Script.VFLG$armedColor & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            MenubarButton$Script.VFLG$armedColor = (short) (MenubarButton$Script.VFLG$armedColor & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$MenubarButton$.notifyDependents$(MenubarButton$Script.VOFF$armedColor,
                    phase$);
        }
    }

    public static Color get$unarmedColor() {
        return $unarmedColor;
    }

    public static void invalidate$unarmedColor(int phase$) {
        int varState$ = MenubarButton$Script.VFLG$unarmedColor & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            MenubarButton$Script.VFLG$unarmedColor = (short) (MenubarButton$Script.VFLG$unarmedColor & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$MenubarButton$.notifyDependents$(MenubarButton$Script.VOFF$unarmedColor,
                    phase$);
        }
    }

    public static Color get$shadowArmedColor() {
        return $shadowArmedColor;
    }

    public static void invalidate$shadowArmedColor(int phase$) {
        int varState$ = MenubarButton$Script.VFLG$shadowArmedColor & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            MenubarButton$Script.VFLG$shadowArmedColor = (short) (MenubarButton$Script.VFLG$shadowArmedColor & ~7
                    | phase$ >> 4);
            phase$ &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$MenubarButton$.notifyDependents$(MenubarButton$Script.VOFF$shadowArmedColor,
                    phase$);
        }
    }

    public static Color get$shadowUnarmedColor() {
        return $shadowUnarmedColor;
    }

    public static void invalidate$shadowUnarmedColor(int phase$) {
        int varState$ = MenubarButton$Script.VFLG$shadowUnarmedColor & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            MenubarButton$Script.VFLG$shadowUnarmedColor = (short) (MenubarButton$Script.VFLG$shadowUnarmedColor & ~7
                    | phase$ >> 4);
            phase$ &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$MenubarButton$.notifyDependents$(MenubarButton$Script.VOFF$shadowUnarmedColor,
                    phase$);
        }
    }

    /**
     * Script-level holder for the four shared colors. It counts their slots from FXBase, keeps
     * their flags in static shorts, assigns their default colors, and dispatches generic get,
     * invalidate and flag updates back to MenubarButton's static methods.
     */
    @Static
    @Public
    public static class MenubarButton$Script extends FXBase implements FXObject {
        private static int VCNT$ = -1;
        public static int VOFF$armedColor;
        public static int VOFF$unarmedColor;
        public static int VOFF$shadowArmedColor;
        public static int VOFF$shadowUnarmedColor;
        /**
         * Each shared color starts at state 1 with 0x10 clear, so its first default assignment
         * passes the phase 97 check and always writes.
         */
        public static short VFLG$armedColor = 1;
        public static short VFLG$unarmedColor = 1;
        public static short VFLG$shadowArmedColor = 1;
        public static short VFLG$shadowUnarmedColor = 1;

        /**
         * The four colour slots sit at the end of the range counted from FXBase.VCNT$(). The
         * switches below key on offsets -4 to -1 from VCNT$, so the declaration order here must
         * match them.
         */
        public static int VCNT$() {
            // If FXBase.VCNT$() returned 8, VCNT$ is 12 and armedColor, unarmedColor,
            // shadowArmedColor and shadowUnarmedColor get 8, 9, 10 and 11.
            if (VCNT$ == -1) {
                int $count = VCNT$ = FXBase.VCNT$() + 4;
                VOFF$armedColor = $count - 4;
                VOFF$unarmedColor = $count - 3;
                VOFF$shadowArmedColor = $count - 2;
                VOFF$shadowUnarmedColor = $count - 1;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }

        /**
         * Assigns each color its default with the two-pass invalidation around the write,
         * comparing old and new by identity, so every registered button is notified. Unlike the
         * instance setters, no onReplace hook is called.
         */
        @Override
        public void applyDefaults$(int varNum$) {
            if (varTestBits$(varNum$, 56, 8)) {
                switch (varNum$ - VCNT$) {
                    case -4:
                        {
                            // rgb(178,178,178) for armed and rgb(102,102,102) for unarmed feed the
                            // front fill; the shadow pair below uses TRANSPARENT while armed and
                            // rgb(177,177,177) otherwise.
                            Color varNewValue$ = Color.rgb(178, 178, 178);
                            VFLG$armedColor |= 0x200;
                            Color varOldValue$ = MenubarButton.$armedColor;
                            int varFlags$ = VFLG$armedColor;
                            VFLG$armedColor |= 0x18;
                            // Later calls write only when a different Color instance arrives,
                            // because 0x10 is set after the first default.
                            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                MenubarButton.invalidate$armedColor(97);
                                MenubarButton.$armedColor = varNewValue$;
                                MenubarButton.invalidate$armedColor(94);
                            }
                            VFLG$armedColor = (short) (VFLG$armedColor & ~7 | 1);
                            return;
                        }
                    case -3:
                        {
                            Color varNewValue$ = Color.rgb(102, 102, 102);
                            VFLG$unarmedColor |= 0x200;
                            Color varOldValue$ = MenubarButton.$unarmedColor;
                            int varFlags$ = VFLG$unarmedColor;
                            VFLG$unarmedColor |= 0x18;
                            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                MenubarButton.invalidate$unarmedColor(97);
                                MenubarButton.$unarmedColor = varNewValue$;
                                MenubarButton.invalidate$unarmedColor(94);
                            }
                            VFLG$unarmedColor = (short) (VFLG$unarmedColor & ~7 | 1);
                            return;
                        }
                    case -2:
                        {
                            Color varNewValue$ = Color.get$TRANSPARENT();
                            VFLG$shadowArmedColor |= 0x200;
                            Color varOldValue$ = MenubarButton.$shadowArmedColor;
                            int varFlags$ = VFLG$shadowArmedColor;
                            VFLG$shadowArmedColor |= 0x18;
                            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                MenubarButton.invalidate$shadowArmedColor(97);
                                MenubarButton.$shadowArmedColor = varNewValue$;
                                MenubarButton.invalidate$shadowArmedColor(94);
                            }
                            VFLG$shadowArmedColor = (short) (VFLG$shadowArmedColor & ~7 | 1);
                            return;
                        }
                    case -1:
                        {
                            Color varNewValue$ = Color.rgb(177, 177, 177);
                            VFLG$shadowUnarmedColor |= 0x200;
                            Color varOldValue$ = MenubarButton.$shadowUnarmedColor;
                            int varFlags$ = VFLG$shadowUnarmedColor;
                            VFLG$shadowUnarmedColor |= 0x18;
                            if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                                MenubarButton.invalidate$shadowUnarmedColor(97);
                                MenubarButton.$shadowUnarmedColor = varNewValue$;
                                MenubarButton.invalidate$shadowUnarmedColor(94);
                            }
                            VFLG$shadowUnarmedColor = (short) (VFLG$shadowUnarmedColor & ~7 | 1);
                            return;
                        }
                    default:
                        super.applyDefaults$(varNum$);
                        break;
                }
            }
        }

        /**
         * Reads go through MenubarButton's static getters, since the values are stored there.
         */
        @Override
        public Object get$(int varNum$) {
            switch (varNum$ - VCNT$) {
                case -4:
                    return MenubarButton.get$armedColor();
                case -3:
                    return MenubarButton.get$unarmedColor();
                case -2:
                    return MenubarButton.get$shadowArmedColor();
                case -1:
                    return MenubarButton.get$shadowUnarmedColor();
                default:
                    return super.get$(varNum$);
            }
        }

        @Override
        public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
            switch (varNum$ - VCNT$) {
                case -4:
                    MenubarButton.invalidate$armedColor(phase$);
                    return;
                case -3:
                    MenubarButton.invalidate$unarmedColor(phase$);
                    return;
                case -2:
                    MenubarButton.invalidate$shadowArmedColor(phase$);
                    return;
                case -1:
                    MenubarButton.invalidate$shadowUnarmedColor(phase$);
                    return;
                default:
                    super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                    return;
            }
        }

        /**
         * Flag updates land in the static shorts of this class, which all buttons share.
         */
        @Override
        public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
            switch (varNum$ - VCNT$) {
                case -4:
                    return VFLG$armedColor = (short) (VFLG$armedColor & ~clearBits$ | setBits$);
                case -3:
                    return VFLG$unarmedColor = (short) (VFLG$unarmedColor & ~clearBits$ | setBits$);
                case -2:
                    return VFLG$shadowArmedColor = (short) (VFLG$shadowArmedColor & ~clearBits$ | setBits$);
                case -1:
                    return VFLG$shadowUnarmedColor = (short) (VFLG$shadowUnarmedColor & ~clearBits$ | setBits$);
                default:
                    return super.varChangeBits$(varNum$, clearBits$, setBits$);
            }
        }

        /**
         * Calls VCNT$() so the color offsets exist before any switch subtracts VCNT$.
         */
        public MenubarButton$Script(boolean dummy) {
            super(dummy);
            VCNT$();
        }
    }
}
