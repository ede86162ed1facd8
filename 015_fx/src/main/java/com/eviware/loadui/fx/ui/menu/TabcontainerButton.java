/*
 * Draws a tab-container button whose graphic is a Group of two SVGPath nodes that both show the
 * `shape` path string, offset by 2,2 and 1,1. Each path's fill follows the button's armed state:
 * the first path, added first and so drawn beneath, uses the shadow colours, and the second uses
 * the armed and unarmed colours. The four colours are statics shared through one script object,
 * and every button registers in initVars$ as a dependent of them. Changes to shape, armed or a
 * colour invalidate four cached per-instance slots, which notify the two paths, and the paths
 * re-read their values lazily. Construction goes through the dummy constructor, initVars$, the
 * default pass and complete$, and the style class and a 24 by 24 layout are set on the way.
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

@Public
public class TabcontainerButton extends Button implements FXObject {
    /**
     * Stays -1 until VCNT$() first runs, and that call also assigns the five VOFF$ slot numbers
     * below. Every switch on num - VCNT$ needs those values, so each constructor calls VCNT$()
     * before any slot is touched.
     */
    private static int VCNT$ = -1;
    public static int VOFF$shape;
    public static int VOFF$TabcontainerButton$$content$ol$0;
    public static int VOFF$TabcontainerButton$$fill$ol$1;
    public static int VOFF$TabcontainerButton$$content$ol$2;
    public static int VOFF$TabcontainerButton$$fill$ol$3;
    public short VFLG$shape = (short) 1;
    /**
     * 781 is 0x30D. With it, (flags & 0x18) is 0x8 and (flags & 0x104) is 0x104, so the first
     * getter call on each derived slot takes the recompute branch rather than returning the empty
     * or null starting value.
     */
    public short VFLG$TabcontainerButton$$content$ol$0 = (short) 781;
    public short VFLG$TabcontainerButton$$fill$ol$1 = (short) 781;
    public short VFLG$TabcontainerButton$$content$ol$2 = (short) 781;
    public short VFLG$TabcontainerButton$$fill$ol$3 = (short) 781;
    @Public
    @SourceName("shape")
    public String $shape = "";
    @ScriptPrivate
    @SourceName("$content$ol$0")
    public String $TabcontainerButton$$content$ol$0 = "";
    @ScriptPrivate
    @SourceName("$fill$ol$1")
    public Paint $TabcontainerButton$$fill$ol$1;
    @ScriptPrivate
    @SourceName("$content$ol$2")
    public String $TabcontainerButton$$content$ol$2 = "";
    @ScriptPrivate
    @SourceName("$fill$ol$3")
    public Paint $TabcontainerButton$$fill$ol$3;
    private static int DCNT$ = -1;
    /**
     * Dependency numbers this button uses when it registers on the script object's colour slots.
     * DCNT$() assigns them, and update$ decodes them again from depNum - DCNT$.
     */
    public static int DEP$TabcontainerButton$_$armedColor;
    public static int DEP$TabcontainerButton$_$shadowUnarmedColor;
    public static int DEP$TabcontainerButton$_$unarmedColor;
    public static int DEP$TabcontainerButton$_$shadowArmedColor;
    /**
     * Init maps for the two path classes and for LayoutInfo. Each maps a slot number to 1 or 2
     * when that slot gets an explicit value in the default loops, and to another value otherwise.
     */
    static short[] MAP$SVGPath$ObjLit$302;
    static short[] MAP$SVGPath$ObjLit$303;
    static short[] MAP$javafx$scene$layout$LayoutInfo;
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
     * Single script object that owns the flags and slot numbers of the four colours. It has to
     * exist before any instance runs initVars$, because each instance registers on it as a
     * dependent.
     */
    public static TabcontainerButton.TabcontainerButton$Script $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$ = ((TabcontainerButton.TabcontainerButton$Script) (new TabcontainerButton.TabcontainerButton$Script(
            false)));
    
    static {
        // Initializing the script and applying its defaults here is what runs the script's
        // applyDefaults$ cases, so the colours hold their values before any button reads them.
        $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$.initialize$(false);
        $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$.applyDefaults$();
    }
    
    /**
     * Appends five slots after Button's. For example, if Button.VCNT$() is 60, the count becomes
     * 65, shape is 60, content slot 0 is 61, fill slot 1 is 62, content slot 2 is 63 and fill slot
     * 3 is 64. The dispatch switches use offsets -5 to -1 in that same order, so the two must
     * change together.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int count = VCNT$ = Button.VCNT$() + 5;
            VOFF$shape = count - 5;
            VOFF$TabcontainerButton$$content$ol$0 = count - 4;
            VOFF$TabcontainerButton$$fill$ol$1 = count - 3;
            VOFF$TabcontainerButton$$content$ol$2 = count - 2;
            VOFF$TabcontainerButton$$fill$ol$3 = count - 1;
        }
        return VCNT$;
    }
    
    @Override
    public int count$() {
        return VCNT$();
    }
    
    @Override
    public void invalidate$armed(int phase) {
        int state = (int) VFLG$armed & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            super.invalidate$armed(phase);
            phase &= ~0x22;
            invalidate$TabcontainerButton$$fill$ol$1(phase);
            invalidate$TabcontainerButton$$fill$ol$3(phase);
        }
    }
    
    public String get$shape() {
        return $shape;
    }
    
    /**
     * When flag 0x200 is set, restrictSet$ is called before the write. The write goes ahead if the
     * value differs or if bit 0x10 was still clear, so the first assignment always runs, even with
     * the same string. For example, from the starting flags of 1, set$shape("") still invalidates
     * and calls onReplace$shape.
     */
    public String set$shape(final String newValue) {
        if ((VFLG$shape & 0x200) != 0) {
            restrictSet$(VFLG$shape);
        }
        String oldValue = $shape;
        int flags = VFLG$shape;
        VFLG$shape = (short) (VFLG$shape | 0x18);
        if ((!Checks.equals(oldValue, newValue)) || (flags & 0x10) == 0) {
            // The two invalidation calls around the assignment send dependents phase 97 before the
            // field changes and phase 94 after it, so each dependent is marked once for each
            // phase.
            invalidate$shape(97);
            $shape = newValue;
            invalidate$shape(94);
            onReplace$shape(oldValue, newValue);
        }
        // Resets the low three state bits to 1 and keeps the 0x18 bits set above. The next
        // invalidation with phase 97 therefore passes the guard again.
        VFLG$shape = (short) (VFLG$shape & ~0x7 | 0x1);
        
        return $shape;
    }
    
    /**
     * state is the low three flag bits, and the work runs only when phase contains every state
     * bit. Trace: state 1 with phase 97 (0x61) gives 1 & 0x61 = 1, so it runs and the state
     * becomes 97 >> 4 = 6. Then with phase 94 (0x5E), 6 & 0x5E = 6, so it runs again and the state
     * becomes 5. A second 97 while the state is 6 gives 6 & 0x61 = 0, so it is skipped, which
     * stops repeated propagation.
     */
    public void invalidate$shape(int phase) {
        int state = (int) VFLG$shape & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            VFLG$shape = (short) (VFLG$shape & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            // Besides the registered dependents, both content slots are invalidated directly,
            // because their getters copy get$shape().
            notifyDependents$(VOFF$shape, phase);
            invalidate$TabcontainerButton$$content$ol$0(phase);
            invalidate$TabcontainerButton$$content$ol$2(phase);
        }
    }
    
    /**
     * Empty hook called after both invalidation phases with the old and new path strings. A
     * subclass can override it to react to a new shape.
     */
    public void onReplace$shape(String oldValue, String newValue) {
    }
    
    /**
     * Returns the cached value when neither bit 0x08 nor bit 0x10 is set, after marking 0x400. It
     * recomputes only when bits 0x100 and 0x04 are both set. Trace from 781 (0x30D): 0x30D & 0x104
     * = 0x104, so it recomputes, the flags become 0x305, 0x305 & 5 = 5, which is not 4, so the
     * value is cached and the flags become 0x319. The next read sees 0x319 & 0x104 = 0x100 and
     * returns the cache.
     */
    public String get$TabcontainerButton$$content$ol$0() {
        if ((VFLG$TabcontainerButton$$content$ol$0 & 0x18) == 0) {
            VFLG$TabcontainerButton$$content$ol$0 |= 0x400;
        } else if ((VFLG$TabcontainerButton$$content$ol$0 & 0x104) == 0x104) {
            int flags = VFLG$TabcontainerButton$$content$ol$0;
            VFLG$TabcontainerButton$$content$ol$0 = (short) (VFLG$TabcontainerButton$$content$ol$0 & ~0x18 | 0);
            String newValue = get$shape();
            VFLG$TabcontainerButton$$content$ol$0 |= 0x200;
            // The low state bits are checked after the read. With state 6, which holds between the
            // two invalidation phases, 6 & 5 = 4, so the fresh value is returned but not cached,
            // and the saved flags are restored. A later read therefore recomputes again.
            if ((VFLG$TabcontainerButton$$content$ol$0 & 0x5) == 0x4) {
                VFLG$TabcontainerButton$$content$ol$0 = (short) flags;
                return newValue;
            }
            // Caches the value and sets the low bits to 1 together with 0x18, which makes (flags &
            // 0x104) differ from 0x104, so further reads hit the cache until an invalidation
            // changes the state bits.
            VFLG$TabcontainerButton$$content$ol$0 = (short) (VFLG$TabcontainerButton$$content$ol$0 & ~0x7 | 0x19);
            $TabcontainerButton$$content$ol$0 = newValue;
        }
        return $TabcontainerButton$$content$ol$0;
    }
    
    /**
     * Has the same guard as invalidate$shape, plus one extra skip: for a phase that has bit 0x8,
     * such as 94 but not 97, it returns early while shape's state bits masked with 5 equal 4,
     * which is state 4 or 6. Otherwise it records phase >> 4 as the new state and notifies the
     * path bound to this slot.
     */
    public void invalidate$TabcontainerButton$$content$ol$0(int phase) {
        int state = (int) VFLG$TabcontainerButton$$content$ol$0 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if ((phase & 0x8) == 0x8 && (VFLG$shape & 0x5) == 0x4) {
                return;
            }
            VFLG$TabcontainerButton$$content$ol$0 = (short) (VFLG$TabcontainerButton$$content$ol$0 & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            notifyDependents$(VOFF$TabcontainerButton$$content$ol$0, phase);
        }
    }
    
    /**
     * Follows the same lazy recompute rules as content slot 0, but the value is chosen from the
     * armed state: shadowArmedColor when armed and shadowUnarmedColor when not. Both come from the
     * shared statics.
     */
    public Paint get$TabcontainerButton$$fill$ol$1() {
        if ((VFLG$TabcontainerButton$$fill$ol$1 & 0x18) == 0) {
            VFLG$TabcontainerButton$$fill$ol$1 |= 0x400;
        } else if ((VFLG$TabcontainerButton$$fill$ol$1 & 0x104) == 0x104) {
            int flags = VFLG$TabcontainerButton$$fill$ol$1;
            VFLG$TabcontainerButton$$fill$ol$1 = (short) (VFLG$TabcontainerButton$$fill$ol$1 & ~0x18 | 0);
            Paint newValue = get$armed() ? get$shadowArmedColor()
                    : get$shadowUnarmedColor();
            VFLG$TabcontainerButton$$fill$ol$1 |= 0x200;
            if ((VFLG$TabcontainerButton$$fill$ol$1 & 0x5) == 0x4) {
                VFLG$TabcontainerButton$$fill$ol$1 = (short) flags;
                return newValue;
            }
            VFLG$TabcontainerButton$$fill$ol$1 = (short) (VFLG$TabcontainerButton$$fill$ol$1 & ~0x7 | 0x19);
            $TabcontainerButton$$fill$ol$1 = newValue;
        }
        return $TabcontainerButton$$fill$ol$1;
    }
    
    /**
     * Invalidated from invalidate$armed and from update$ for the two shadow colour dependencies.
     * The early-return check reads the armed flags, because armed is the button value this slot is
     * computed from.
     */
    public void invalidate$TabcontainerButton$$fill$ol$1(int phase) {
        int state = (int) VFLG$TabcontainerButton$$fill$ol$1 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if ((phase & 0x8) == 0x8 && (VFLG$armed & 0x5) == 0x4) {
                return;
            }
            VFLG$TabcontainerButton$$fill$ol$1 = (short) (VFLG$TabcontainerButton$$fill$ol$1 & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            notifyDependents$(VOFF$TabcontainerButton$$fill$ol$1, phase);
        }
    }
    
    /**
     * Copy of shape for the second path, refreshed under the same flag rules as content slot 0.
     * Its starting flags are identical, so its first read also recomputes.
     */
    public String get$TabcontainerButton$$content$ol$2() {
        if ((VFLG$TabcontainerButton$$content$ol$2 & 0x18) == 0) {
            VFLG$TabcontainerButton$$content$ol$2 |= 0x400;
        } else if ((VFLG$TabcontainerButton$$content$ol$2 & 0x104) == 0x104) {
            int flags = VFLG$TabcontainerButton$$content$ol$2;
            VFLG$TabcontainerButton$$content$ol$2 = (short) (VFLG$TabcontainerButton$$content$ol$2 & ~0x18 | 0);
            String newValue = get$shape();
            VFLG$TabcontainerButton$$content$ol$2 |= 0x200;
            if ((VFLG$TabcontainerButton$$content$ol$2 & 0x5) == 0x4) {
                VFLG$TabcontainerButton$$content$ol$2 = (short) flags;
                return newValue;
            }
            VFLG$TabcontainerButton$$content$ol$2 = (short) (VFLG$TabcontainerButton$$content$ol$2 & ~0x7 | 0x19);
            $TabcontainerButton$$content$ol$2 = newValue;
        }
        return $TabcontainerButton$$content$ol$2;
    }
    
    /**
     * Mirrors the invalidation of content slot 0. The skip for phases with bit 0x8 depends on
     * shape's state, and the notification goes to the second path.
     */
    public void invalidate$TabcontainerButton$$content$ol$2(int phase) {
        int state = (int) VFLG$TabcontainerButton$$content$ol$2 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if ((phase & 0x8) == 0x8 && (VFLG$shape & 0x5) == 0x4) {
                return;
            }
            VFLG$TabcontainerButton$$content$ol$2 = (short) (VFLG$TabcontainerButton$$content$ol$2 & ~0x7
                    | (phase >> 4));
            phase &= ~0x22;
            notifyDependents$(VOFF$TabcontainerButton$$content$ol$2, phase);
        }
    }
    
    /**
     * Paint for the second path: armedColor while armed, otherwise unarmedColor. Like the other
     * derived slots, it caches the value unless the state bits read 4 after masking with 5.
     */
    public Paint get$TabcontainerButton$$fill$ol$3() {
        if ((VFLG$TabcontainerButton$$fill$ol$3 & 0x18) == 0) {
            VFLG$TabcontainerButton$$fill$ol$3 |= 0x400;
        } else if ((VFLG$TabcontainerButton$$fill$ol$3 & 0x104) == 0x104) {
            int flags = VFLG$TabcontainerButton$$fill$ol$3;
            VFLG$TabcontainerButton$$fill$ol$3 = (short) (VFLG$TabcontainerButton$$fill$ol$3 & ~0x18 | 0);
            Paint newValue = get$armed() ? get$armedColor()
                    : get$unarmedColor();
            VFLG$TabcontainerButton$$fill$ol$3 |= 0x200;
            if ((VFLG$TabcontainerButton$$fill$ol$3 & 0x5) == 0x4) {
                VFLG$TabcontainerButton$$fill$ol$3 = (short) flags;
                return newValue;
            }
            VFLG$TabcontainerButton$$fill$ol$3 = (short) (VFLG$TabcontainerButton$$fill$ol$3 & ~0x7 | 0x19);
            $TabcontainerButton$$fill$ol$3 = newValue;
        }
        return $TabcontainerButton$$fill$ol$3;
    }
    
    /**
     * Reached from invalidate$armed and from update$ for the armed and unarmed colour
     * dependencies. The armed flags decide the early return for phases that carry bit 0x8.
     */
    public void invalidate$TabcontainerButton$$fill$ol$3(int phase) {
        int state = (int) VFLG$TabcontainerButton$$fill$ol$3 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if ((phase & 0x8) == 0x8 && (VFLG$armed & 0x5) == 0x4) {
                return;
            }
            VFLG$TabcontainerButton$$fill$ol$3 = (short) (VFLG$TabcontainerButton$$fill$ol$3 & ~0x7
                    | (phase >> 4));
            phase &= ~0x22;
            notifyDependents$(VOFF$TabcontainerButton$$fill$ol$3, phase);
        }
    }
    
    /**
     * Plain field read with no lazy recompute, because styleClass is set once by the default pass
     * and is not bound to anything.
     */
    public String get$styleClass() {
        return $styleClass;
    }
    
    @Override
    public String set$styleClass(final String newValue) {
        if ((VFLG$styleClass & 0x200) != 0) {
            restrictSet$(VFLG$styleClass);
        }
        String oldValue = $styleClass;
        int flags = VFLG$styleClass;
        VFLG$styleClass = (short) (VFLG$styleClass | 0x18);
        if ((!Checks.equals(oldValue, newValue)) || (flags & 0x10) == 0) {
            invalidate$styleClass(97);
            $styleClass = newValue;
            invalidate$styleClass(94);
            onReplace$styleClass(oldValue, newValue);
        }
        VFLG$styleClass = (short) (VFLG$styleClass & ~0x7 | 0x1);
        
        return $styleClass;
    }
    
    /**
     * The value is held through the mixin accessors, not a field of this class, so both reads and
     * writes go through getMixin$graphic and setMixin$graphic.
     */
    public Node get$graphic() {
        return getMixin$graphic();
    }
    
    @Override
    public Node set$graphic(final Node newValue) {
        if ((VFLG$graphic & 0x200) != 0) {
            restrictSet$(VFLG$graphic);
        }
        Node oldValue = getMixin$graphic();
        int flags = VFLG$graphic;
        VFLG$graphic = (short) (VFLG$graphic | 0x18);
        if ((oldValue != newValue) || (flags & 0x10) == 0) {
            invalidate$graphic(97);
            setMixin$graphic(newValue);
            invalidate$graphic(94);
            onReplace$graphic(oldValue, newValue);
        }
        VFLG$graphic = (short) (VFLG$graphic & ~0x7 | 0x1);
        
        return getMixin$graphic();
    }
    
    @Override
    public void invalidate$graphic(int phase) {
        int state = (int) VFLG$graphic & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            super.invalidate$graphic(phase);
            phase &= ~0x22;
        }
    }
    
    @Override
    public LayoutInfoBase get$layoutInfo() {
        return $layoutInfo;
    }
    
    @Override
    public LayoutInfoBase set$layoutInfo(final LayoutInfoBase newValue) {
        if ((VFLG$layoutInfo & 0x200) != 0) {
            restrictSet$(VFLG$layoutInfo);
        }
        LayoutInfoBase oldValue = $layoutInfo;
        int flags = VFLG$layoutInfo;
        VFLG$layoutInfo = (short) (VFLG$layoutInfo | 0x18);
        if ((oldValue != newValue) || (flags & 0x10) == 0) {
            invalidate$layoutInfo(97);
            $layoutInfo = newValue;
            invalidate$layoutInfo(94);
            onReplace$layoutInfo(oldValue, newValue);
        }
        VFLG$layoutInfo = (short) (VFLG$layoutInfo & ~0x7 | 0x1);
        
        return $layoutInfo;
    }
    
    @Override
    public void applyDefaults$(int num) {
        if (varTestBits$(num, 56, 8)) {
            if (Node.VOFF$layoutInfo == num) {
                // Builds the LayoutInfo in the same order used throughout: dummy constructor,
                // initVars$, mark the explicit slots, visit every slot, then complete$. width and
                // height first get all bits cleared and 8 set. The loop then ORs 8 into every slot
                // and uses the map to choose an explicit value or the object's own default.
                LayoutInfo object$ = new LayoutInfo(true);
                object$.initVars$();
                object$.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                object$.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
                int count = object$.count$();
                short[] map = GETMAP$javafx$scene$layout$LayoutInfo();
                for (int i = 0; i < count; i += 1) {
                    object$.varChangeBits$(i, 0, 8);
                    // The map comes from GETMAP$javafx$scene$layout$LayoutInfo, built from the
                    // list {width, height}. Case 1 is therefore width and case 2 is height, and
                    // the list and the cases must stay in the same order.
                    switch (map[i]) {
                        case 1:
                            object$.set$width((float) 24.0);
                            break;
                        
                        case 2:
                            object$.set$height((float) 24.0);
                            break;
                        
                        default:
                            object$.applyDefaults$(i);
                    }
                }
                // complete$ runs before the object is stored, so the button receives a finished
                // LayoutInfo.
                object$.complete$();
                set$layoutInfo(object$);
                return;
            } else if (getVOFF$graphic() == num) {
                // The Group's children are collected in a sequence sized for the two paths before
                // they are placed into the Group's content slot.
                Group object$ = new Group(true);
                object$.initVars$();
                final ObjectArraySequence<Node> children = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                // A derived slot whose 0x18 bits read exactly 0x8 (true for the starting 781) gets
                // its default pass here, before the path that depends on it is built.
                if ((VFLG$TabcontainerButton$$content$ol$0 & 0x18) == 0x8) {
                    applyDefaults$(VOFF$TabcontainerButton$$content$ol$0);
                }
                if ((VFLG$TabcontainerButton$$fill$ol$1 & 0x18) == 0x8) {
                    applyDefaults$(VOFF$TabcontainerButton$$fill$ol$1);
                }
                @ScriptPrivate
                final class SVGPath$ObjLit$302 extends SVGPath implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$fill$ol$1;
                    public static int DEP$$_$$content$ol$0;
                    
                    static {
                        // Runs when this class is first initialized, which is the construction
                        // below, so the map already exists when GETMAP$SVGPath$ObjLit$302 is read.
                        // Entries 1 and 2 stand for layoutX and layoutY in that order.
                        TabcontainerButton.MAP$SVGPath$ObjLit$302 = FXBase.makeInitMap$(VCNT$(), new int[]{
                                VOFF$layoutX, VOFF$layoutY});
                    }
                    
                    /**
                     * Pulls the button's content slot 0 under the same flag rules as the button's
                     * getters. Unlike them, it compares the new value with the old one and calls
                     * onReplace$content only on a change, or on the first value while 0x10 is
                     * clear.
                     */
                    public String get$content() {
                        if ((VFLG$content & 0x18) == 0) {
                            VFLG$content |= 0x400;
                        } else if ((VFLG$content & 0x104) == 0x104) {
                            int flags = VFLG$content;
                            VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                            String newValue;
                            try {
                                newValue = TabcontainerButton.this.get$TabcontainerButton$$content$ol$0();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = "";
                            }
                            VFLG$content |= 0x200;
                            if ((VFLG$content & 0x5) == 0x4) {
                                VFLG$content = (short) flags;
                                return newValue;
                            }
                            String oldValue = $content;
                            VFLG$content = (short) (VFLG$content & ~0x7 | 0x19);
                            if (!Checks.equals(oldValue, newValue) || (flags & 0x10) == 0) {
                                $content = newValue;
                                onReplace$content(oldValue, newValue);
                            }
                        }
                        return $content;
                    }
                    
                    @Override
                    public String set$content(final String newValue) {
                        restrictSet$(VFLG$content);
                        VFLG$content |= 0x200;
                        String oldValue = $content;
                        int flags = VFLG$content;
                        VFLG$content = (short) (VFLG$content | 0x18);
                        if ((!Checks.equals(oldValue, newValue)) || (flags & 0x10) == 0) {
                            invalidate$content(97);
                            $content = newValue;
                            invalidate$content(94);
                            onReplace$content(oldValue, newValue);
                        }
                        VFLG$content = (short) (VFLG$content & ~0x7 | 0x1);
                        
                        return $content;
                    }
                    
                    /**
                     * Same pull as get$content, but for fill slot 1, with a reference comparison
                     * and null as the fallback when the bound read throws.
                     */
                    public Paint get$fill() {
                        if ((VFLG$fill & 0x18) == 0) {
                            VFLG$fill |= 0x400;
                        } else if ((VFLG$fill & 0x104) == 0x104) {
                            int flags = VFLG$fill;
                            VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                            Paint newValue;
                            try {
                                newValue = TabcontainerButton.this.get$TabcontainerButton$$fill$ol$1();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = null;
                            }
                            VFLG$fill |= 0x200;
                            if ((VFLG$fill & 0x5) == 0x4) {
                                VFLG$fill = (short) flags;
                                return newValue;
                            }
                            Paint oldValue = $fill;
                            VFLG$fill = (short) (VFLG$fill & ~0x7 | 0x19);
                            if (oldValue != newValue || (flags & 0x10) == 0) {
                                $fill = newValue;
                                onReplace$fill(oldValue, newValue);
                            }
                        }
                        return $fill;
                    }
                    
                    @Override
                    public Paint set$fill(final Paint newValue) {
                        restrictSet$(VFLG$fill);
                        VFLG$fill |= 0x200;
                        Paint oldValue = $fill;
                        int flags = VFLG$fill;
                        VFLG$fill = (short) (VFLG$fill | 0x18);
                        if ((oldValue != newValue) || (flags & 0x10) == 0) {
                            invalidate$fill(97);
                            $fill = newValue;
                            invalidate$fill(94);
                            onReplace$fill(oldValue, newValue);
                        }
                        VFLG$fill = (short) (VFLG$fill & ~0x7 | 0x1);
                        
                        return $fill;
                    }
                    
                    @Override
                    public void applyDefaults$(int num) {
                        if (varTestBits$(num, 56, 8)) {
                            if (Shape.VOFF$fill == num) {
                                invalidate$fill(65);
                                invalidate$fill(92);
                                if ((VFLG$fill & 0x440) != 0) {
                                    get$fill();
                                }
                                return;
                            } else if (SVGPath.VOFF$content == num) {
                                invalidate$content(65);
                                invalidate$content(92);
                                if ((VFLG$content & 0x440) != 0) {
                                    get$content();
                                }
                                return;
                            }
                            super.applyDefaults$(num);
                        }
                    }
                    
                    @Override
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(TabcontainerButton.this, TabcontainerButton.VOFF$TabcontainerButton$$content$ol$0, this,
                                DEP$$_$$content$ol$0);
                        FXBase.addDependent$(TabcontainerButton.this, TabcontainerButton.VOFF$TabcontainerButton$$fill$ol$1, this,
                                DEP$$_$$fill$ol$1);
                    }
                    
                    /**
                     * Adds two dependency numbers after SVGPath's. content slot 0 is count-2 and
                     * fill slot 1 is count-1, which is the same layout that update$ decodes as -2
                     * and -1.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            int count = DCNT$ = SVGPath.DCNT$() + 2;
                            DEP$$_$$fill$ol$1 = count - 1;
                            DEP$$_$$content$ol$0 = count - 2;
                        }
                        return DCNT$;
                    }
                    
                    @Override
                    public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength,
                            int phase) {
                        switch (depNum - DCNT$) {
                            case -2:
                                if (instance == TabcontainerButton.this) {
                                    invalidate$content(phase);
                                    
                                    return true;
                                }
                                break;
                            
                            case -1:
                                if (instance == TabcontainerButton.this) {
                                    invalidate$fill(phase);
                                    
                                    return true;
                                }
                                break;
                            
                            default:
                                return super.update$(instance, depNum, startPos, endPos, newLength, phase);
                        }
                        return false;
                    }
                    
                    /**
                     * Full constructor: it builds through the dummy path and then initializes. The
                     * graphic builder instead uses the dummy constructor and runs the steps
                     * itself.
                     */
                    public SVGPath$ObjLit$302() {
                        this(false);
                        initialize$(false);
                    }
                    
                    public SVGPath$ObjLit$302(final boolean dummy$) {
                        super(dummy$);
                        DCNT$();
                        // Keeps only bit 0x40 of the inherited flags and sets 0x301, so 0x200 is
                        // on and the low state is 1. The first default pass then goes through the
                        // 65 and 92 invalidations.
                        VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                        VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
                    }
                }
                // First path: offset 2,2 and bound to slots 0 and 1. layoutX and layoutY are
                // marked the same way as width and height above, and the map selects them for
                // explicit values.
                SVGPath$ObjLit$302 svgpath$object$ = new SVGPath$ObjLit$302(true);
                svgpath$object$.initVars$();
                svgpath$object$.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                svgpath$object$.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                int count = svgpath$object$.count$();
                short[] map = GETMAP$SVGPath$ObjLit$302();
                for (int i = 0; i < count; i += 1) {
                    svgpath$object$.varChangeBits$(i, 0, 8);
                    switch (map[i]) {
                        case 1:
                            svgpath$object$.set$layoutX((float) 2.0);
                            break;
                        
                        case 2:
                            svgpath$object$.set$layoutY((float) 2.0);
                            break;
                        
                        default:
                            svgpath$object$.applyDefaults$(i);
                    }
                }
                svgpath$object$.complete$();
                // Added first, so it is the lower of the two children and the second path is drawn
                // over it.
                children.add(svgpath$object$);
                // Pending defaults for the second pair of derived slots are applied before the
                // second path is built, just as for slots 0 and 1.
                if ((VFLG$TabcontainerButton$$content$ol$2 & 0x18) == 0x8) {
                    applyDefaults$(VOFF$TabcontainerButton$$content$ol$2);
                }
                if ((VFLG$TabcontainerButton$$fill$ol$3 & 0x18) == 0x8) {
                    applyDefaults$(VOFF$TabcontainerButton$$fill$ol$3);
                }
                @ScriptPrivate
                final class SVGPath$ObjLit$303 extends SVGPath implements FXObject {
                    private static int DCNT$ = -1;
                    public static int DEP$$_$$content$ol$2;
                    public static int DEP$$_$$fill$ol$3;
                    
                    static {
                        // Filled when this class is first initialized by the construction below,
                        // ahead of the GETMAP$SVGPath$ObjLit$303 call that reads it.
                        TabcontainerButton.MAP$SVGPath$ObjLit$303 = FXBase.makeInitMap$(VCNT$(), new int[]{
                                VOFF$layoutX, VOFF$layoutY});
                    }
                    
                    /**
                     * Reads the button's content slot 2, with an empty string as the fallback when
                     * that read throws.
                     */
                    public String get$content() {
                        if ((VFLG$content & 0x18) == 0) {
                            VFLG$content |= 0x400;
                        } else if ((VFLG$content & 0x104) == 0x104) {
                            int flags = VFLG$content;
                            VFLG$content = (short) (VFLG$content & ~0x18 | 0);
                            String newValue;
                            try {
                                newValue = TabcontainerButton.this.get$TabcontainerButton$$content$ol$2();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = "";
                            }
                            VFLG$content |= 0x200;
                            if ((VFLG$content & 0x5) == 0x4) {
                                VFLG$content = (short) flags;
                                return newValue;
                            }
                            String oldValue = $content;
                            VFLG$content = (short) (VFLG$content & ~0x7 | 0x19);
                            if (!Checks.equals(oldValue, newValue) || (flags & 0x10) == 0) {
                                $content = newValue;
                                onReplace$content(oldValue, newValue);
                            }
                        }
                        return $content;
                    }
                    
                    @Override
                    public String set$content(final String newValue) {
                        restrictSet$(VFLG$content);
                        VFLG$content |= 0x200;
                        String oldValue = $content;
                        int flags = VFLG$content;
                        VFLG$content = (short) (VFLG$content | 0x18);
                        if ((!Checks.equals(oldValue, newValue)) || (flags & 0x10) == 0) {
                            invalidate$content(97);
                            $content = newValue;
                            invalidate$content(94);
                            onReplace$content(oldValue, newValue);
                        }
                        VFLG$content = (short) (VFLG$content & ~0x7 | 0x1);
                        
                        return $content;
                    }
                    
                    /**
                     * Reads the button's fill slot 3, so the paint follows the armed and unarmed
                     * colours. The fallback is null when that read throws.
                     */
                    public Paint get$fill() {
                        if ((VFLG$fill & 0x18) == 0) {
                            VFLG$fill |= 0x400;
                        } else if ((VFLG$fill & 0x104) == 0x104) {
                            int flags = VFLG$fill;
                            VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                            Paint newValue;
                            try {
                                newValue = TabcontainerButton.this.get$TabcontainerButton$$fill$ol$3();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                newValue = null;
                            }
                            VFLG$fill |= 0x200;
                            if ((VFLG$fill & 0x5) == 0x4) {
                                VFLG$fill = (short) flags;
                                return newValue;
                            }
                            Paint oldValue = $fill;
                            VFLG$fill = (short) (VFLG$fill & ~0x7 | 0x19);
                            if (oldValue != newValue || (flags & 0x10) == 0) {
                                $fill = newValue;
                                onReplace$fill(oldValue, newValue);
                            }
                        }
                        return $fill;
                    }
                    
                    @Override
                    public Paint set$fill(final Paint newValue) {
                        restrictSet$(VFLG$fill);
                        VFLG$fill |= 0x200;
                        Paint oldValue = $fill;
                        int flags = VFLG$fill;
                        VFLG$fill = (short) (VFLG$fill | 0x18);
                        if ((oldValue != newValue) || (flags & 0x10) == 0) {
                            invalidate$fill(97);
                            $fill = newValue;
                            invalidate$fill(94);
                            onReplace$fill(oldValue, newValue);
                        }
                        VFLG$fill = (short) (VFLG$fill & ~0x7 | 0x1);
                        
                        return $fill;
                    }
                    
                    @Override
                    public void applyDefaults$(int num) {
                        if (varTestBits$(num, 56, 8)) {
                            if (Shape.VOFF$fill == num) {
                                invalidate$fill(65);
                                invalidate$fill(92);
                                if ((VFLG$fill & 0x440) != 0) {
                                    get$fill();
                                }
                                return;
                            } else if (SVGPath.VOFF$content == num) {
                                invalidate$content(65);
                                invalidate$content(92);
                                if ((VFLG$content & 0x440) != 0) {
                                    get$content();
                                }
                                return;
                            }
                            super.applyDefaults$(num);
                        }
                    }
                    
                    @Override
                    public void initVars$() {
                        super.initVars$();
                        FXBase.addDependent$(TabcontainerButton.this, TabcontainerButton.VOFF$TabcontainerButton$$content$ol$2, this,
                                DEP$$_$$content$ol$2);
                        FXBase.addDependent$(TabcontainerButton.this, TabcontainerButton.VOFF$TabcontainerButton$$fill$ol$3, this,
                                DEP$$_$$fill$ol$3);
                    }
                    
                    /**
                     * Layout is SVGPath's count plus two: content slot 2 at count-2 and fill slot
                     * 3 at count-1.
                     */
                    public static int DCNT$() {
                        if (DCNT$ == -1) {
                            int count = DCNT$ = SVGPath.DCNT$() + 2;
                            DEP$$_$$content$ol$2 = count - 2;
                            DEP$$_$$fill$ol$3 = count - 1;
                        }
                        return DCNT$;
                    }
                    
                    @Override
                    public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength,
                            int phase) {
                        switch (depNum - DCNT$) {
                            case -2:
                                if (instance == TabcontainerButton.this) {
                                    invalidate$content(phase);
                                    
                                    return true;
                                }
                                break;
                            
                            case -1:
                                if (instance == TabcontainerButton.this) {
                                    invalidate$fill(phase);
                                    
                                    return true;
                                }
                                break;
                            
                            default:
                                return super.update$(instance, depNum, startPos, endPos, newLength, phase);
                        }
                        return false;
                    }
                    
                    public SVGPath$ObjLit$303() {
                        this(false);
                        initialize$(false);
                    }
                    
                    /**
                     * Starts content and fill with the same 0x301 flags as the first path.
                     */
                    public SVGPath$ObjLit$303(final boolean dummy$) {
                        super(dummy$);
                        DCNT$();
                        VFLG$content = (short) (VFLG$content & 0x40 | 0x301);
                        VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
                    }
                }
                // Second path: offset 1,1, on top of the first, built with the same mark, loop and
                // complete sequence.
                SVGPath$ObjLit$303 svgpath$object$0 = new SVGPath$ObjLit$303(true);
                svgpath$object$0.initVars$();
                svgpath$object$0.varChangeBits$(Node.VOFF$layoutX, -1, 8);
                svgpath$object$0.varChangeBits$(Node.VOFF$layoutY, -1, 8);
                int count1 = svgpath$object$0.count$();
                short[] map1 = GETMAP$SVGPath$ObjLit$303();
                for (int i = 0; i < count1; i += 1) {
                    svgpath$object$0.varChangeBits$(i, 0, 8);
                    switch (map1[i]) {
                        case 1:
                            svgpath$object$0.set$layoutX((float) 1.0);
                            break;
                        
                        case 2:
                            svgpath$object$0.set$layoutY((float) 1.0);
                            break;
                        
                        default:
                            svgpath$object$0.applyDefaults$(i);
                    }
                }
                svgpath$object$0.complete$();
                children.add(svgpath$object$0);
                
                // Clears every bit of the Group's content slot and sets 136 (0x88). The loop then
                // ORs in 8, puts the children sequence into the content slot with Sequences.set,
                // and gives every other slot its default.
                object$.varChangeBits$(Group.VOFF$content, -1, 136);
                int count0 = object$.count$();
                int contentOffset = Group.VOFF$content;
                for (int i = 0; i < count0; i += 1) {
                    object$.varChangeBits$(i, 0, 8);
                    if (i == contentOffset) {
                        Sequences.set(object$, Group.VOFF$content, children);
                    } else {
                        object$.applyDefaults$(i);
                    }
                }
                // The Group is completed before set$graphic stores it, so the button never holds a
                // half-built graphic.
                object$.complete$();
                set$graphic(object$);
                return;
            } else if (Node.VOFF$styleClass == num) {
                // The style class is a fixed default, applied the same way as the other defaults.
                set$styleClass("tabcontainer-button");
                return;
            }
            super.applyDefaults$(num);
        }
    }
    
    @Override
    public void initVars$() {
        super.initVars$();
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$,
                TabcontainerButton.TabcontainerButton$Script.VOFF$shadowArmedColor, this,
                DEP$TabcontainerButton$_$shadowArmedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$,
                TabcontainerButton.TabcontainerButton$Script.VOFF$shadowUnarmedColor, this,
                DEP$TabcontainerButton$_$shadowUnarmedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$,
                TabcontainerButton.TabcontainerButton$Script.VOFF$armedColor, this,
                DEP$TabcontainerButton$_$armedColor);
        FXBase.addDependent$($script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$,
                TabcontainerButton.TabcontainerButton$Script.VOFF$unarmedColor, this,
                DEP$TabcontainerButton$_$unarmedColor);
    }
    
    /**
     * Appends four dependency numbers after Button's, in an order that differs from the script's
     * slot order: shadowArmed -4, shadowUnarmed -3, armed -2, unarmed -1. For example, if
     * Button.DCNT$() is 10, they are 10, 11, 12 and 13.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int count = DCNT$ = Button.DCNT$() + 4;
            DEP$TabcontainerButton$_$armedColor = count - 2;
            DEP$TabcontainerButton$_$shadowUnarmedColor = count - 3;
            DEP$TabcontainerButton$_$unarmedColor = count - 1;
            DEP$TabcontainerButton$_$shadowArmedColor = count - 4;
        }
        return DCNT$;
    }
    
    @Override
    public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength, int phase) {
        switch (depNum - DCNT$) {
            case -4:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$) {
                    invalidate$TabcontainerButton$$fill$ol$1(phase);
                    
                    return true;
                }
                break;
            
            case -3:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$) {
                    invalidate$TabcontainerButton$$fill$ol$1(phase);
                    
                    return true;
                }
                break;
            
            case -2:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$) {
                    invalidate$TabcontainerButton$$fill$ol$3(phase);
                    
                    return true;
                }
                break;
            
            case -1:
                if (instance == $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$) {
                    invalidate$TabcontainerButton$$fill$ol$3(phase);
                    
                    return true;
                }
                break;
            
            default:
                return super.update$(instance, depNum, startPos, endPos, newLength, phase);
        }
        return false;
    }
    
    @Override
    public Object get$(int num) {
        switch (num - VCNT$) {
            case -5:
                return get$shape();
            
            case -4:
                return get$TabcontainerButton$$content$ol$0();
            
            case -3:
                return get$TabcontainerButton$$fill$ol$1();
            
            case -2:
                return get$TabcontainerButton$$content$ol$2();
            
            case -1:
                return get$TabcontainerButton$$fill$ol$3();
            
            default:
                return super.get$(num);
        }
    }
    
    @Override
    public void set$(int num, Object value) {
        switch (num - VCNT$) {
            case -5: {
                set$shape((java.lang.String) value);
                return;
            }
            
            case -4: {
                $TabcontainerButton$$content$ol$0 = (java.lang.String) value;
                return;
            }
            
            case -3: {
                $TabcontainerButton$$fill$ol$1 = ((javafx.scene.paint.Paint) value);
                return;
            }
            
            case -2: {
                $TabcontainerButton$$content$ol$2 = (java.lang.String) value;
                return;
            }
            
            case -1: {
                $TabcontainerButton$$fill$ol$3 = ((javafx.scene.paint.Paint) value);
                return;
            }
            
            default: {
                super.set$(num, value);
                return;
            }
        }
    }
    
    @Override
    public void invalidate$(int num, int startPos, int endPos, int newLength, int phase) {
        switch (num - VCNT$) {
            case -5:
                invalidate$shape(phase);
                return;
            
            case -4:
                invalidate$TabcontainerButton$$content$ol$0(phase);
                return;
            
            case -3:
                invalidate$TabcontainerButton$$fill$ol$1(phase);
                return;
            
            case -2:
                invalidate$TabcontainerButton$$content$ol$2(phase);
                return;
            
            case -1:
                invalidate$TabcontainerButton$$fill$ol$3(phase);
                return;
            
            default:
                super.invalidate$(num, startPos, endPos, newLength, phase);
                return;
        }
    }
    
    @Override
    public int varChangeBits$(int num, int clearBits, int setBits) {
        switch (num - VCNT$) {
            case -5:
                return VFLG$shape = (short) (VFLG$shape & ~clearBits | setBits);
            
            case -4:
                return VFLG$TabcontainerButton$$content$ol$0 = (short) (VFLG$TabcontainerButton$$content$ol$0
                        & ~clearBits | setBits);
            
            case -3:
                return VFLG$TabcontainerButton$$fill$ol$1 = (short) (VFLG$TabcontainerButton$$fill$ol$1 & ~clearBits
                        | setBits);
            
            case -2:
                return VFLG$TabcontainerButton$$content$ol$2 = (short) (VFLG$TabcontainerButton$$content$ol$2
                        & ~clearBits | setBits);
            
            case -1:
                return VFLG$TabcontainerButton$$fill$ol$3 = (short) (VFLG$TabcontainerButton$$fill$ol$3 & ~clearBits
                        | setBits);
            
            default:
                return super.varChangeBits$(num, clearBits, setBits);
        }
    }
    
    /**
     * Builds through the dummy constructor and then initializes, which runs initVars$, so the
     * colour dependencies are registered before the defaults are applied.
     */
    public TabcontainerButton() {
        this(false);
        initialize$(true);
    }
    
    /**
     * Fixes the slot and dependency numbers before any flags are read. styleClass, graphic and
     * layoutInfo keep only bit 0x40 and start at state 1, so their default pass can assign them.
     */
    public TabcontainerButton(final boolean dummy$) {
        super(dummy$);
        VCNT$();
        DCNT$();
        VFLG$styleClass = (short) (VFLG$styleClass & 0x40 | 0x1);
        VFLG$graphic = (short) (VFLG$graphic & 0x40 | 0x1);
        VFLG$layoutInfo = (short) (VFLG$layoutInfo & 0x40 | 0x1);
    }
    
    /**
     * Returns the map that the path class's static initializer fills in. Read before that class is
     * first instantiated, it is still null.
     */
    public static short[] GETMAP$SVGPath$ObjLit$302() {
        return TabcontainerButton.MAP$SVGPath$ObjLit$302;
    }
    
    public static short[] GETMAP$SVGPath$ObjLit$303() {
        return TabcontainerButton.MAP$SVGPath$ObjLit$303;
    }
    
    /**
     * Builds the LayoutInfo map on first use and keeps it for later calls. The width and height
     * order here fixes the meaning of cases 1 and 2 in the builder.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return TabcontainerButton.MAP$javafx$scene$layout$LayoutInfo == null ? TabcontainerButton.MAP$javafx$scene$layout$LayoutInfo = FXBase
                .makeInitMap$(LayoutInfo.VCNT$(), new int[]{LayoutInfo.VOFF$width, LayoutInfo.VOFF$height})
                : TabcontainerButton.MAP$javafx$scene$layout$LayoutInfo;
    }
    
    /**
     * Returns the shared static directly, with no lazy recompute, so a read before the script
     * defaults are applied sees null.
     */
    public static Color get$armedColor() {
        return $armedColor;
    }
    
    /**
     * Uses the script class's static flag, so one state covers every button. Starting from flag 1,
     * phase 97 moves it to 6 and phase 94 moves it to 5. The dependents notified through the
     * script object include every registered button.
     */
    public static void invalidate$armedColor(int phase) {
        TabcontainerButton.TabcontainerButton$Script $script = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
        int state = (int) TabcontainerButton.TabcontainerButton$Script.VFLG$armedColor & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            TabcontainerButton.TabcontainerButton$Script $script1 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script $script2 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script.VFLG$armedColor = (short) (
                    TabcontainerButton.TabcontainerButton$Script.VFLG$armedColor & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$
                    .notifyDependents$(TabcontainerButton.TabcontainerButton$Script.VOFF$armedColor, phase);
        }
    }
    
    public static Color get$unarmedColor() {
        return $unarmedColor;
    }
    
    /**
     * Same guard and state change as invalidate$armedColor, applied to unarmedColor's flag and
     * slot.
     */
    public static void invalidate$unarmedColor(int phase) {
        TabcontainerButton.TabcontainerButton$Script $script = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
        int state = (int) TabcontainerButton.TabcontainerButton$Script.VFLG$unarmedColor & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            TabcontainerButton.TabcontainerButton$Script $script1 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script $script2 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script.VFLG$unarmedColor = (short) (
                    TabcontainerButton.TabcontainerButton$Script.VFLG$unarmedColor & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$
                    .notifyDependents$(TabcontainerButton.TabcontainerButton$Script.VOFF$unarmedColor, phase);
        }
    }
    
    public static Color get$shadowArmedColor() {
        return $shadowArmedColor;
    }
    
    /**
     * Same pattern for the transparent armed shadow colour, notifying under VOFF$shadowArmedColor.
     */
    public static void invalidate$shadowArmedColor(int phase) {
        TabcontainerButton.TabcontainerButton$Script $script = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
        int state = (int) TabcontainerButton.TabcontainerButton$Script.VFLG$shadowArmedColor & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            TabcontainerButton.TabcontainerButton$Script $script1 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script $script2 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script.VFLG$shadowArmedColor = (short) (
                    TabcontainerButton.TabcontainerButton$Script.VFLG$shadowArmedColor & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$
                    .notifyDependents$(TabcontainerButton.TabcontainerButton$Script.VOFF$shadowArmedColor, phase);
        }
    }
    
    public static Color get$shadowUnarmedColor() {
        return $shadowUnarmedColor;
    }
    
    /**
     * Same pattern for the unarmed shadow colour. The buttons it notifies map it to -3 in update$.
     */
    public static void invalidate$shadowUnarmedColor(int phase) {
        TabcontainerButton.TabcontainerButton$Script $script = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
        int state = (int) TabcontainerButton.TabcontainerButton$Script.VFLG$shadowUnarmedColor & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            TabcontainerButton.TabcontainerButton$Script $script1 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script $script2 = $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
            TabcontainerButton.TabcontainerButton$Script.VFLG$shadowUnarmedColor = (short) (
                    TabcontainerButton.TabcontainerButton$Script.VFLG$shadowUnarmedColor & ~0x7 | (phase >> 4));
            phase &= ~0x22;
            $script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$
                    .notifyDependents$(TabcontainerButton.TabcontainerButton$Script.VOFF$shadowUnarmedColor, phase);
        }
    }
    
    @Static
    @Public
    public static class TabcontainerButton$Script extends FXBase implements FXObject {
        private static int VCNT$ = -1;
        public static int VOFF$armedColor;
        public static int VOFF$unarmedColor;
        public static int VOFF$shadowArmedColor;
        public static int VOFF$shadowUnarmedColor;
        public static short VFLG$armedColor = (short) 1;
        public static short VFLG$unarmedColor = (short) 1;
        public static short VFLG$shadowArmedColor = (short) 1;
        public static short VFLG$shadowUnarmedColor = (short) 1;
        
        /**
         * The four colour slots are appended after FXBase.VCNT$(), in the order armed, unarmed,
         * shadowArmed, shadowUnarmed. This matches cases -4 to -1.
         */
        public static int VCNT$() {
            if (VCNT$ == -1) {
                int count = VCNT$ = FXBase.VCNT$() + 4;
                VOFF$armedColor = count - 4;
                VOFF$unarmedColor = count - 3;
                VOFF$shadowArmedColor = count - 2;
                VOFF$shadowUnarmedColor = count - 1;
            }
            return VCNT$;
        }
        
        public int count$() {
            return VCNT$();
        }
        
        @Override
        public void applyDefaults$(int num) {
            if (varTestBits$(num, 56, 8)) {
                switch (num - VCNT$) {
                    case -4: {
                        // The armed fill for the second path has equal red, green and blue
                        // components of 52.
                        Color newValue = Color.rgb((int) 52, (int) 52, (int) 52);
                        TabcontainerButton.TabcontainerButton$Script $script = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$armedColor |= 0x200;
                        Color oldValue = TabcontainerButton.$armedColor;
                        TabcontainerButton.TabcontainerButton$Script $script0 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        int flags = VFLG$armedColor;
                        TabcontainerButton.TabcontainerButton$Script $script1 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$armedColor = (short) (VFLG$armedColor | 0x18);
                        if ((oldValue != newValue) || (flags & 0x10) == 0) {
                            TabcontainerButton.invalidate$armedColor(97);
                            TabcontainerButton.$armedColor = newValue;
                            TabcontainerButton.invalidate$armedColor(94);
                        }
                        TabcontainerButton.TabcontainerButton$Script $script2 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        TabcontainerButton.TabcontainerButton$Script $script3 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$armedColor = (short) (VFLG$armedColor & ~0x7 | 0x1);
                        return;
                    }
                    
                    case -3: {
                        // The unarmed fill, with equal components of 25.
                        Color newValue0 = Color.rgb((int) 25, (int) 25, (int) 25);
                        TabcontainerButton.TabcontainerButton$Script $script3 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$unarmedColor |= 0x200;
                        Color oldValue0 = TabcontainerButton.$unarmedColor;
                        TabcontainerButton.TabcontainerButton$Script $script4 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        int flags0 = VFLG$unarmedColor;
                        TabcontainerButton.TabcontainerButton$Script $script5 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$unarmedColor = (short) (VFLG$unarmedColor | 0x18);
                        if ((oldValue0 != newValue0) || (flags0 & 0x10) == 0) {
                            TabcontainerButton.invalidate$unarmedColor(97);
                            TabcontainerButton.$unarmedColor = newValue0;
                            TabcontainerButton.invalidate$unarmedColor(94);
                        }
                        TabcontainerButton.TabcontainerButton$Script $script6 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        TabcontainerButton.TabcontainerButton$Script $script7 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$unarmedColor = (short) (VFLG$unarmedColor & ~0x7 | 0x1);
                        return;
                    }
                    
                    case -2: {
                        // The armed shadow is fully transparent, so while the button is armed only
                        // the second path is seen.
                        Color newValue1 = Color.get$TRANSPARENT();
                        TabcontainerButton.TabcontainerButton$Script $script8 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$shadowArmedColor |= 0x200;
                        Color oldValue1 = TabcontainerButton.$shadowArmedColor;
                        TabcontainerButton.TabcontainerButton$Script $script9 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        int flags1 = VFLG$shadowArmedColor;
                        TabcontainerButton.TabcontainerButton$Script $script10 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$shadowArmedColor = (short) (VFLG$shadowArmedColor | 0x18);
                        if ((oldValue1 != newValue1) || (flags1 & 0x10) == 0) {
                            TabcontainerButton.invalidate$shadowArmedColor(97);
                            TabcontainerButton.$shadowArmedColor = newValue1;
                            TabcontainerButton.invalidate$shadowArmedColor(94);
                        }
                        TabcontainerButton.TabcontainerButton$Script $script11 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        TabcontainerButton.TabcontainerButton$Script $script12 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$shadowArmedColor = (short) (VFLG$shadowArmedColor & ~0x7 | 0x1);
                        return;
                    }
                    
                    case -1: {
                        // The unarmed shadow, with equal components of 102, shows as the offset
                        // copy behind the second path.
                        Color newValue2 = Color.rgb((int) 102, (int) 102, (int) 102);
                        TabcontainerButton.TabcontainerButton$Script $script13 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$shadowUnarmedColor |= 0x200;
                        Color oldValue2 = TabcontainerButton.$shadowUnarmedColor;
                        TabcontainerButton.TabcontainerButton$Script $script14 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        int flags2 = VFLG$shadowUnarmedColor;
                        TabcontainerButton.TabcontainerButton$Script $script15 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$shadowUnarmedColor = (short) (VFLG$shadowUnarmedColor | 0x18);
                        if ((oldValue2 != newValue2) || (flags2 & 0x10) == 0) {
                            TabcontainerButton.invalidate$shadowUnarmedColor(97);
                            TabcontainerButton.$shadowUnarmedColor = newValue2;
                            TabcontainerButton.invalidate$shadowUnarmedColor(94);
                        }
                        TabcontainerButton.TabcontainerButton$Script $script16 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        TabcontainerButton.TabcontainerButton$Script $script17 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                        VFLG$shadowUnarmedColor = (short) (VFLG$shadowUnarmedColor & ~0x7 | 0x1);
                        return;
                    }
                    
                    default: {
                        super.applyDefaults$(num);
                        return;
                    }
                }
            }
        }
        
        @Override
        public Object get$(int num) {
            switch (num - VCNT$) {
                case -4:
                    return TabcontainerButton.get$armedColor();
                
                case -3:
                    return TabcontainerButton.get$unarmedColor();
                
                case -2:
                    return TabcontainerButton.get$shadowArmedColor();
                
                case -1:
                    return TabcontainerButton.get$shadowUnarmedColor();
                
                default:
                    return super.get$(num);
            }
        }
        
        @Override
        public void invalidate$(int num, int startPos, int endPos, int newLength, int phase) {
            switch (num - VCNT$) {
                case -4:
                    TabcontainerButton.invalidate$armedColor(phase);
                    return;
                
                case -3:
                    TabcontainerButton.invalidate$unarmedColor(phase);
                    return;
                
                case -2:
                    TabcontainerButton.invalidate$shadowArmedColor(phase);
                    return;
                
                case -1:
                    TabcontainerButton.invalidate$shadowUnarmedColor(phase);
                    return;
                
                default:
                    super.invalidate$(num, startPos, endPos, newLength, phase);
                    return;
            }
        }
        
        @Override
        public int varChangeBits$(int num, int clearBits, int setBits) {
            switch (num - VCNT$) {
                case -4: {
                    TabcontainerButton.TabcontainerButton$Script $script = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    TabcontainerButton.TabcontainerButton$Script $script0 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    return VFLG$armedColor = (short) (VFLG$armedColor & ~clearBits | setBits);
                }
                
                case -3: {
                    TabcontainerButton.TabcontainerButton$Script $script1 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    TabcontainerButton.TabcontainerButton$Script $script2 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    return VFLG$unarmedColor = (short) (VFLG$unarmedColor & ~clearBits | setBits);
                }
                
                case -2: {
                    TabcontainerButton.TabcontainerButton$Script $script3 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    TabcontainerButton.TabcontainerButton$Script $script4 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    return VFLG$shadowArmedColor = (short) (VFLG$shadowArmedColor & ~clearBits | setBits);
                }
                
                case -1: {
                    TabcontainerButton.TabcontainerButton$Script $script5 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    TabcontainerButton.TabcontainerButton$Script $script6 = TabcontainerButton.$script$com$eviware$loadui$fx$ui$menu$TabcontainerButton$;
                    return VFLG$shadowUnarmedColor = (short) (VFLG$shadowUnarmedColor & ~clearBits | setBits);
                }
                
                default:
                    return super.varChangeBits$(num, clearBits, setBits);
            }
        }
        
        /**
         * Only the dummy constructor is declared, and it computes the slot numbers. The script
         * object is built and initialized in the outer class's static block.
         */
        public TabcontainerButton$Script(final boolean dummy$) {
            super(dummy$);
            VCNT$();
        }
    }
}
