/*
 * Implements a menu-button color chooser. The button shows a small rectangle filled with the
 * current color. Its popup holds a larger preview, a label, a hex text box and a row of clickable
 * swatches built from the shared COLORS palette. The color variable is the hub: setting it writes
 * the hex text into the text box, calls the optional onReplace callback and invalidates two paint
 * slots that the two rectangles depend on. Typing in the text box flows back through a dependency
 * on the box's text, which recomputes textboxText and parses it into a new color. applyDefaults$
 * builds the per-variable defaults, and userInit$ then assembles the popup around the text box
 * that already exists.
 */
package com.eviware.loadui.fx.control;

import com.eviware.loadui.fx.FxUtils;
import com.javafx.preview.control.CustomMenuItem;
import com.javafx.preview.control.MenuButton;
import com.javafx.preview.control.PopupMenu;
import com.sun.javafx.functions.Function1;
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
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextBox;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Container;
import javafx.scene.layout.HBox;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;

/**
 * Each variable has three parts: an offset (VOFF$), a short flag word (VFLG$) and a backing field
 * (prefixed $). The generic get$, set$, invalidate$ and varChangeBits$ methods subtract VCNT$ from
 * an offset to pick the typed accessor, so the six own variables map to -6 through -1.
 */
@Public
public class ColorPicker extends MenuButton implements FXObject {
    /**
     * Total variable count including MenuButton's, worked out once by VCNT$(); -1 means it has not
     * been worked out yet.
     */
    private static int VCNT$ = -1;
    /**
     * Absolute offsets of the six own variables, assigned by VCNT$() in declaration order.
     */
    public static int VOFF$color;
    public static int VOFF$onReplace;
    public static int VOFF$textbox;
    public static int VOFF$textboxText;
    public static int VOFF$ColorPicker$$fill$ol$0;
    public static int VOFF$ColorPicker$$fill$ol$1;
    /**
     * Initial flag words. The low three bits are rewritten by invalidate$ as phase >> 4 and reset
     * to 1 at the end of a set. The value 65 for color includes 0x40, which makes invalidate$color
     * read the color back during a phase with bit 8 set.
     */
    public short VFLG$color = 65;
    public short VFLG$onReplace = 1;
    private short VFLG$textbox = 1;
    /**
     * 833 is 0x341, which includes 0x40, so invalidate$textboxText reads the text eagerly in a
     * phase with bit 8 set; that eager read is what turns typed text into a color.
     */
    private short VFLG$textboxText = 833;
    /**
     * 781 is 0x30D; (781 & 0x104) equals 260 and (781 & 0x18) is nonzero, so the first read of
     * either fill slot computes it from color rather than returning the null field.
     */
    public short VFLG$ColorPicker$$fill$ol$0 = 781;
    public short VFLG$ColorPicker$$fill$ol$1 = 781;
    @Public
    @SourceName("color")
    public Color $color;
    /**
     * Called with the new color after each accepted change of color; it may be null, in which case
     * nothing is called.
     */
    @Public
    @SourceName("onReplace")
    public Function1<Void, ? super Color> $onReplace;
    /**
     * The one text box of the picker. It is created in applyDefaults$ case -4 and later placed in
     * the popup header by userInit$, so it must exist before userInit$ runs.
     */
    @Def
    @ScriptPrivate
    @SourceName("textbox")
    private TextBox $textbox;
    /**
     * Cached copy of the text box's text. It starts empty, is recomputed from $textbox when read
     * after an invalidation, and is parsed into color whenever the value changes.
     */
    @Def
    @ScriptPrivate
    @SourceName("textboxText")
    private String $textboxText = "";
    /**
     * Paint slots that mirror color: ol$0 feeds the button graphic and ol$1 feeds the popup
     * preview. Each rectangle binds its fill to one of them.
     */
    @ScriptPrivate
    @SourceName("$fill$ol$0")
    public Paint $ColorPicker$$fill$ol$0;
    @ScriptPrivate
    @SourceName("$fill$ol$1")
    public Paint $ColorPicker$$fill$ol$1;
    /**
     * Dependency count including MenuButton's; DEP$textbox$_$text is the id under which this
     * picker listens to the text box's text.
     */
    private static int DCNT$ = -1;
    public static int DEP$textbox$_$text;
    /**
     * Init maps used by the object-literal loops below. Most are built lazily by their GETMAP$
     * method, but the two Rectangle$ObjLit maps are filled by the static initializers of the local
     * rectangle classes.
     */
    static short[] MAP$Rectangle$ObjLit$43;
    static short[] MAP$javafx$scene$layout$LayoutInfo;
    static short[] MAP$javafx$scene$control$TextBox;
    static short[] MAP$Rectangle$ObjLit$44;
    static short[] MAP$javafx$scene$layout$HBox;
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$javafx$scene$layout$VBox;
    static short[] MAP$com$javafx$preview$control$CustomMenuItem;
    /**
     * Palette shared by every instance. This empty sequence is replaced when the static block runs
     * the script object's defaults. This declaration must stay textually before the static block,
     * or its empty value would overwrite the palette.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("COLORS")
    public static Sequence<? extends Color> $COLORS = (Sequence) TypeInfo.getTypeInfo().emptySequence;
    /**
     * Script-level holder whose only variable is COLORS; it is created and initialized once, when
     * the class loads.
     */
    public static ColorPicker$Script $script$com$eviware$loadui$fx$control$ColorPicker$ = new ColorPicker$Script(false);

    static {
        // Initializes the script object, then applies its defaults; the defaults step is where
        // COLORS receives its colors (case -1 of ColorPicker$Script.applyDefaults$).
        $script$com$eviware$loadui$fx$control$ColorPicker$.initialize$(false);
        $script$com$eviware$loadui$fx$control$ColorPicker$.applyDefaults$();
    }

    /**
     * Holds the script-level variable COLORS at offset VCNT$ - 1, directly after FXBase's
     * variables, and routes reads and flag changes for that offset to the static field on
     * ColorPicker.
     */
    @Static
    @Public
    public static class ColorPicker$Script extends FXBase implements FXObject {
        private static int VCNT$ = -1;
        public static int VOFF$COLORS;
        public static short VFLG$COLORS = 641;

        /**
         * Worked example: if FXBase.VCNT$() returned 3, VCNT$ would become 4 and VOFF$COLORS 3, so
         * varNum$ 3 gives 3 - 4 = -1 in the switches below.
         */
        public static int VCNT$() {
            if (VCNT$ == -1) {
                int $count = VCNT$ = FXBase.VCNT$() + 1;
                VOFF$COLORS = $count - 1;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }

        @Override
        public void applyDefaults$(int varNum$) {
            // Does nothing for variables whose flags fail varTestBits$ with masks 56 and 8.
            if (varTestBits$(varNum$, 56, 8)) {
                switch (varNum$ - VCNT$) {
                    case -1:
                        {
                            // Palette shown as swatches in the popup
                            ObjectArraySequence<Color> colors = new ObjectArraySequence(12, TypeInfo.getTypeInfo());
                            colors.add(Color.web("#FF2100"));
                            colors.add(Color.web("#FF7B00"));
                            colors.add(Color.web("#00B700"));
                            colors.add(Color.web("#00B2D2"));
                            colors.add(Color.web("#7826B5"));
                            colors.add(Color.web("#D7268E"));
                            colors.add(Color.web("#FFA400"));
                            colors.add(Color.web("#9BCD00"));
                            colors.add(Color.web("#002AB6"));
                            colors.add(Color.web("#007AC3"));
                            colors.add(Color.web("#FFFB00"));
                            colors.add(Color.web("#FFFFFF"));
                            // The sequence is marked as shared by incrementSharing before it is
                            // published into the static field that all instances read.
                            ColorPicker.$COLORS = (Sequence) Sequences.incrementSharing(colors);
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
                case -1:
                    return ColorPicker.get$COLORS();
                default:
                    return super.get$(varNum$);
            }
        }

        /**
         * Only COLORS is handled here: it clears clearBits$, ORs in setBits$ and returns the new
         * flag word. Any other offset goes to FXBase.
         */
        @Override
        public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
            switch (varNum$ - VCNT$) {
                case -1:
                    {
                        ColorPicker$Script script = ColorPicker.$script$com$eviware$loadui$fx$control$ColorPicker$;
                        ColorPicker$Script script1 = ColorPicker.$script$com$eviware$loadui$fx$control$ColorPicker$;
                        return VFLG$COLORS = (short) (VFLG$COLORS & ~clearBits$ | setBits$);
                    }
                default:
                    return super.varChangeBits$(varNum$, clearBits$, setBits$);
            }
        }

        /**
         * Calls VCNT$() so that VOFF$COLORS is assigned before any dispatch by offset.
         */
        public ColorPicker$Script(boolean dummy) {
            super(dummy);
            VCNT$();
        }
    }

    /**
     * Worked example: if MenuButton.VCNT$() returned 100, VCNT$ would be 106, color would get 100,
     * onReplace 101, textbox 102, textboxText 103 and the fill slots 104 and 105. Then get$(100)
     * computes 100 - 106 = -6 and reaches get$color.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int $count = VCNT$ = MenuButton.VCNT$() + 6;
            VOFF$color = $count - 6;
            VOFF$onReplace = $count - 5;
            VOFF$textbox = $count - 4;
            VOFF$textboxText = $count - 3;
            VOFF$ColorPicker$$fill$ol$0 = $count - 2;
            VOFF$ColorPicker$$fill$ol$1 = $count - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Plain field read; color has no lazy computation.
     */
    public Color get$color() {
        return $color;
    }

    /**
     * Bit 0x200 sends the call through restrictSet$ first. A change runs invalidate$color with
     * phase 97 and then 94 around the store, then onReplace$color. The low state bits go back to 1
     * at the end, whether or not the value changed.
     */
    public Color set$color(Color varNewValue$) {
        if ((VFLG$color & 0x200) != 0) {
            restrictSet$(VFLG$color);
        }
        Color varOldValue$ = $color;
        int varFlags$ = VFLG$color;
        VFLG$color |= 0x18;
        // Uses reference comparison, so a distinct but equal Color still counts as a change. A
        // clear 0x10 bit in the saved flags forces the first assignment through even when the
        // values match.
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$color(97);
            $color = varNewValue$;
            invalidate$color(94);
            onReplace$color(varOldValue$, varNewValue$);
        }
        VFLG$color = (short) (VFLG$color & ~7 | 1);
        return $color;
    }

    /**
     * Propagates only when the stored state fits inside the phase. Worked example: state 1 with
     * phase 97 gives (1 & 97) == 1, so the state becomes 97 >> 4 = 6. Phase 94 then gives (6 & 94)
     * == 6, so the state becomes 5. A repeated 97 while the state is 6 gives (6 & 97) = 0, so it
     * stops without notifying anyone again.
     */
    public void invalidate$color(int phase$) {
        int varState$ = VFLG$color & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$color = (short) (VFLG$color & ~7 | phase$ >> 4);
            // Strips bits 0x22 before notifying: 97 becomes 65 and 94 becomes 92.
            phase$ &= ~0x22;
            notifyDependents$(VOFF$color, phase$);
            // Both fill slots derive from color, so both are invalidated here. That reaches the
            // two rectangles through their update$ methods.
            invalidate$ColorPicker$$fill$ol$0(phase$);
            invalidate$ColorPicker$$fill$ol$1(phase$);
            if ((phase$ & 8) == 8 && (VFLG$color & 0x40) == 64) {
                get$color();
            }
        }
    }

    /**
     * Runs after every accepted change of color. It first pushes the hex text into the text box,
     * then calls the user callback. Both steps are skipped when their target is null; the text box
     * is still null while the color default is applied before it exists.
     */
    public void onReplace$color(Color varOldValue$, Color varNewValue$) {
        // Show the new color as hex without the leading '#'
        String webColor = FxUtils.colorToWebString(get$color());
        // substring(1) drops the first character, so a web string such as "#00B700" becomes
        // "00B700". A null web string yields "".
        String hex = webColor != null ? webColor.substring(1) : "";
        if (get$textbox() != null) {
            get$textbox().set$text(hex);
        }
        if (get$onReplace() != null) {
            // The callback receives the current color as its single argument; the two remaining
            // slots are passed as null.
            get$onReplace().invoke$(get$color(), null, null);
        }
    }

    public Function1<Void, ? super Color> get$onReplace() {
        return $onReplace;
    }

    /**
     * Follows the same flag protocol as set$color, including reference comparison. Its replace
     * hook is empty, so storing a callback calls nothing.
     */
    public Function1<Void, ? super Color> set$onReplace(Function1<Void, ? super Color> varNewValue$) {
        if ((VFLG$onReplace & 0x200) != 0) {
            restrictSet$(VFLG$onReplace);
        }
        Function1<Void, ? super Color> varOldValue$ = $onReplace;
        int varFlags$ = VFLG$onReplace;
        VFLG$onReplace |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$onReplace(97);
            $onReplace = varNewValue$;
            invalidate$onReplace(94);
            onReplace$onReplace(varOldValue$, varNewValue$);
        }
        VFLG$onReplace = (short) (VFLG$onReplace & ~7 | 1);
        return $onReplace;
    }

    public void invalidate$onReplace(int phase$) {
        int varState$ = VFLG$onReplace & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$onReplace = (short) (VFLG$onReplace & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$onReplace, phase$);
        }
    }

    public void onReplace$onReplace(Function1<Void, ? super Color> varOldValue$,
            Function1<Void, ? super Color> varNewValue$) {}

    private TextBox get$textbox() {
        return $textbox;
    }

    /**
     * Invalidating the text box also invalidates textboxText, because textboxText is computed from
     * it.
     */
    private void invalidate$textbox(int phase$) {
        int varState$ = VFLG$textbox & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            VFLG$textbox = (short) (VFLG$textbox & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$textbox, phase$);
            invalidate$textboxText(phase$);
        }
    }

    /**
     * Moves this picker's dependency on the text variable from the old text box to the new one, so
     * that later typing reaches update$ under DEP$textbox$_$text.
     */
    private void onReplace$textbox(TextBox varOldValue$, TextBox varNewValue$) {
        int textOffset = TextInputControl.VOFF$text;
        FXBase.switchDependence$(this, varOldValue$, textOffset, varNewValue$, textOffset, DEP$textbox$_$text);
    }

    /**
     * When (flags & 0x18) is 0, it only sets bit 0x400 and returns the cache. It recomputes only
     * when (flags & 0x104) equals 260. Each recompute reads the text box and stores the result,
     * unless the state bits then show (flags & 5) == 4; in that case the saved flags are restored
     * and the fresh value is returned without caching it.
     */
    private String get$textboxText() {
        if ((VFLG$textboxText & 0x18) == 0) {
            VFLG$textboxText |= 0x400;
        } else if ((VFLG$textboxText & 0x104) == 260) {
            int varFlags$ = VFLG$textboxText;
            VFLG$textboxText = (short) (VFLG$textboxText & ~0x18 | 0);
            // A missing text box reads as the empty string.
            String varNewValue$ = get$textbox() != null ? get$textbox().get$text() : "";
            VFLG$textboxText |= 0x200;
            if ((VFLG$textboxText & 5) == 4) {
                VFLG$textboxText = (short) varFlags$;
                return varNewValue$;
            }
            String varOldValue$ = $textboxText;
            VFLG$textboxText = (short) (VFLG$textboxText & ~7 | 0x19);
            // Strings are compared by value, so only changed text is parsed again; a clear 0x10
            // bit forces the first computed value through as well.
            if (!Checks.equals(varOldValue$, varNewValue$) || (varFlags$ & 0x10) == 0) {
                $textboxText = varNewValue$;
                onReplace$textboxText(varOldValue$, varNewValue$);
            }
        }
        return $textboxText;
    }

    /**
     * Sets the state bits from the phase like the other invalidators, and in a phase with bit 8 it
     * rereads the value at once because of flag 0x40.
     */
    private void invalidate$textboxText(int phase$) {
        int varState$ = VFLG$textboxText & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            // Skips the work when the phase has bit 8 and the text box's own flags satisfy (flags
            // & 5) == 4.
            if ((phase$ & 8) == 8 && (VFLG$textbox & 5) == 4) {
                return;
            }
            VFLG$textboxText = (short) (VFLG$textboxText & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            if ((phase$ & 8) == 8 && (VFLG$textboxText & 0x40) == 64) {
                get$textboxText();
            }
        }
    }

    /**
     * Prefixes the text with '#' and parses it with Color.web. For example "00B700" becomes
     * "#00B700" and is set as the color, which runs onReplace$color again. Text such as "xyz" or
     * "" makes the parse throw; the Throwable is swallowed and color keeps its old value.
     */
    private void onReplace$textboxText(String varOldValue$, String varNewValue$) {
        // Text that is not a valid hex color is ignored
        try {
            set$color(Color.web(String.format("#%s", get$textboxText())));
        } catch (Throwable e) {}
    }

    /**
     * Derived slot for the button graphic. On recompute it copies get$color() and does no change
     * notification of its own, since dependents were already told by
     * invalidate$ColorPicker$$fill$ol$0.
     */
    public Paint get$ColorPicker$$fill$ol$0() {
        if ((VFLG$ColorPicker$$fill$ol$0 & 0x18) == 0) {
            VFLG$ColorPicker$$fill$ol$0 |= 0x400;
        } else if ((VFLG$ColorPicker$$fill$ol$0 & 0x104) == 260) {
            int varFlags$ = VFLG$ColorPicker$$fill$ol$0;
            VFLG$ColorPicker$$fill$ol$0 = (short) (VFLG$ColorPicker$$fill$ol$0 & ~0x18 | 0);
            Paint varNewValue$ = get$color();
            VFLG$ColorPicker$$fill$ol$0 |= 0x200;
            if ((VFLG$ColorPicker$$fill$ol$0 & 5) == 4) {
                VFLG$ColorPicker$$fill$ol$0 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$ColorPicker$$fill$ol$0 = (short) (VFLG$ColorPicker$$fill$ol$0 & ~7 | 0x19);
            $ColorPicker$$fill$ol$0 = varNewValue$;
        }
        return $ColorPicker$$fill$ol$0;
    }

    /**
     * Returns early when the phase has bit 8 and color's flags satisfy (flags & 5) == 4. Otherwise
     * it updates the state bits and notifies dependents; GraphicRectangle is one of them through
     * its update$.
     */
    public void invalidate$ColorPicker$$fill$ol$0(int phase$) {
        int varState$ = VFLG$ColorPicker$$fill$ol$0 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$color & 5) == 4) {
                return;
            }
            VFLG$ColorPicker$$fill$ol$0 = (short) (VFLG$ColorPicker$$fill$ol$0 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$ColorPicker$$fill$ol$0, phase$);
        }
    }

    /**
     * Same derivation as the ol$0 slot, but feeds the popup preview rectangle.
     */
    public Paint get$ColorPicker$$fill$ol$1() {
        if ((VFLG$ColorPicker$$fill$ol$1 & 0x18) == 0) {
            VFLG$ColorPicker$$fill$ol$1 |= 0x400;
        } else if ((VFLG$ColorPicker$$fill$ol$1 & 0x104) == 260) {
            int varFlags$ = VFLG$ColorPicker$$fill$ol$1;
            VFLG$ColorPicker$$fill$ol$1 = (short) (VFLG$ColorPicker$$fill$ol$1 & ~0x18 | 0);
            Paint varNewValue$ = get$color();
            VFLG$ColorPicker$$fill$ol$1 |= 0x200;
            if ((VFLG$ColorPicker$$fill$ol$1 & 5) == 4) {
                VFLG$ColorPicker$$fill$ol$1 = (short) varFlags$;
                return varNewValue$;
            }
            VFLG$ColorPicker$$fill$ol$1 = (short) (VFLG$ColorPicker$$fill$ol$1 & ~7 | 0x19);
            $ColorPicker$$fill$ol$1 = varNewValue$;
        }
        return $ColorPicker$$fill$ol$1;
    }

    /**
     * Same gating as the ol$0 invalidator; its notification reaches PreviewRectangle.update$.
     */
    public void invalidate$ColorPicker$$fill$ol$1(int phase$) {
        int varState$ = VFLG$ColorPicker$$fill$ol$1 & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            if ((phase$ & 8) == 8 && (VFLG$color & 5) == 4) {
                return;
            }
            VFLG$ColorPicker$$fill$ol$1 = (short) (VFLG$ColorPicker$$fill$ol$1 & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
            notifyDependents$(VOFF$ColorPicker$$fill$ol$1, phase$);
        }
    }

    public String get$styleClass() {
        return $styleClass;
    }

    /**
     * Same protocol as set$color except that it compares with Checks.equals, so an equal string
     * with a different identity is not treated as a change.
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
     * The graphic is stored through the mixin accessors rather than a field of this class.
     */
    public Node get$graphic() {
        return getMixin$graphic();
    }

    /**
     * Stores through setMixin$graphic between the two invalidation phases and returns the value
     * read back through getMixin$graphic.
     */
    @Override
    public Node set$graphic(Node varNewValue$) {
        if ((VFLG$graphic & 0x200) != 0) {
            restrictSet$(VFLG$graphic);
        }
        Node varOldValue$ = getMixin$graphic();
        int varFlags$ = VFLG$graphic;
        VFLG$graphic |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$graphic(97);
            setMixin$graphic(varNewValue$);
            invalidate$graphic(94);
            onReplace$graphic(varOldValue$, varNewValue$);
        }
        VFLG$graphic = (short) (VFLG$graphic & ~7 | 1);
        return getMixin$graphic();
    }

    /**
     * Forwards to the superclass only when the state test passes, so repeated calls in the same
     * phase stop here.
     */
    @Override
    public void invalidate$graphic(int phase$) {
        int varState$ = VFLG$graphic & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            super.invalidate$graphic(phase$);
            phase$ &= ~0x22;
        }
    }

    /**
     * Supplies per-variable defaults. Own offsets are chosen by their distance from VCNT$: -6 is
     * color, -4 textbox and -3 textboxText. Inherited graphic and styleClass are matched by
     * comparing offsets, and anything else goes to MenuButton.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        if (varTestBits$(varNum$, 56, 8)) {
            switch (varNum$ - VCNT$) {
                case -6:
                    {
                        // Uses the public setter, so onReplace$color runs here too; the text box
                        // may still be null at this point, which that method tolerates.
                        set$color(Color.get$RED());
                        return;
                    }
                case -4:
                    {
                        // The text box is built like an object literal: create it without
                        // defaults, set the chosen variables explicitly, let the class defaults
                        // fill the rest, then complete it.
                        TextBox textbox = new TextBox(true);
                        textbox.initVars$();
                        // Reads color now, so the initial text reflects whatever color holds when
                        // the text box default is applied.
                        String webColor = FxUtils.colorToWebString(get$color());
                        LayoutInfo layoutInfo = new LayoutInfo(true);
                        layoutInfo.initVars$();
                        // The explicitly initialized variables have their flags reset to exactly 8
                        // before the loop. The loop then ORs 8 into every variable and either
                        // assigns the literal value or applies the class default.
                        layoutInfo.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                        layoutInfo.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
                        int layoutInfoCount = layoutInfo.count$();
                        short[] layoutInfoMap = GETMAP$javafx$scene$layout$LayoutInfo();
                        for (int i = 0; i < layoutInfoCount; i++) {
                            layoutInfo.varChangeBits$(i, 0, 8);
                            // The case numbers follow the order of the offsets given to
                            // makeInitMap$ in GETMAP$javafx$scene$layout$LayoutInfo: 1 is width
                            // and 2 is hfill.
                            switch (layoutInfoMap[i]) {
                                case 1:
                                    {
                                        // Fixed 50-unit width with no horizontal fill.
                                        layoutInfo.set$width(50.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        layoutInfo.set$hfill(false);
                                        break;
                                    }
                                default:
                                    layoutInfo.applyDefaults$(i);
                                    break;
                            }
                        }
                        layoutInfo.complete$();
                        textbox.varChangeBits$(TextInputControl.VOFF$columns, -1, 8);
                        textbox.varChangeBits$(TextInputControl.VOFF$selectOnFocus, -1, 8);
                        textbox.varChangeBits$(TextInputControl.VOFF$text, -1, 8);
                        textbox.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
                        int textboxCount = textbox.count$();
                        short[] textboxMap = GETMAP$javafx$scene$control$TextBox();
                        for (int i = 0; i < textboxCount; i++) {
                            textbox.varChangeBits$(i, 0, 8);
                            // Cases follow the order in GETMAP$javafx$scene$control$TextBox:
                            // columns, selectOnFocus, text, layoutInfo.
                            switch (textboxMap[i]) {
                                case 1:
                                    {
                                        textbox.set$columns(6.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        textbox.set$selectOnFocus(true);
                                        break;
                                    }
                                case 3:
                                    {
                                        // Strips the first character of the web string exactly as
                                        // onReplace$color does, so both paths write text in the
                                        // same form.
                                        textbox.set$text(webColor != null ? webColor.substring(1) : "");
                                        break;
                                    }
                                case 4:
                                    {
                                        textbox.set$layoutInfo(layoutInfo);
                                        break;
                                    }
                                default:
                                    textbox.applyDefaults$(i);
                                    break;
                            }
                        }
                        textbox.complete$();
                        TextBox varNewValue$ = textbox;
                        // Assigns $textbox by repeating the setter steps inline, with bit 0x200
                        // set before the store. Its replace hook runs last, so the dependency on
                        // the new box's text is in place once this case returns.
                        VFLG$textbox |= 0x200;
                        TextBox varOldValue$ = $textbox;
                        int varFlags$ = VFLG$textbox;
                        VFLG$textbox |= 0x18;
                        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
                            invalidate$textbox(97);
                            $textbox = varNewValue$;
                            invalidate$textbox(94);
                            onReplace$textbox(varOldValue$, varNewValue$);
                        }
                        VFLG$textbox = (short) (VFLG$textbox & ~7 | 1);
                        return;
                    }
                case -3:
                    // Runs the two invalidation phases with the already-masked values 65 and 92,
                    // matching what 97 and 94 become elsewhere.
                    invalidate$textboxText(65);
                    invalidate$textboxText(92);
                    // Reads the text at once when bit 0x400 or 0x40 is set; with the initial flags
                    // 833, 0x40 is present.
                    if ((VFLG$textboxText & 0x440) != 0) {
                        get$textboxText();
                    }
                    return;
                default:
                    // The default graphic is a small rectangle whose fill follows color through
                    // the ol$0 slot.
                    if (getVOFF$graphic() == varNum$) {
                        // When (flags & 0x18) equals 8, the slot's defaults are applied before the
                        // rectangle starts depending on it.
                        if ((VFLG$ColorPicker$$fill$ol$0 & 0x18) == 8) {
                            applyDefaults$(VOFF$ColorPicker$$fill$ol$0);
                        }
                        // Small rectangle on the button whose fill is bound to the current color
                        @ScriptPrivate
                        final class GraphicRectangle extends Rectangle implements FXObject {
                            /**
                             * Dependency count including Rectangle's; DEP$$_$$fill$ol$0 is the id
                             * under which this rectangle listens to the picker.
                             */
                            private static int DCNT$ = -1;
                            public static int DEP$$_$$fill$ol$0;

                            static {
                                // Runs when the class is first used, which is the constructor call
                                // below, so GETMAP$Rectangle$ObjLit$43 returns a filled map by the
                                // time the init loop reads it.
                                ColorPicker.MAP$Rectangle$ObjLit$43 = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$width, VOFF$height});
                            }

                            /**
                             * Pulls its fill from the picker's ol$0 slot. A RuntimeException
                             * during that read goes to ErrorHandler.bindException and leaves the
                             * fill null.
                             */
                            public Paint get$fill() {
                                if ((VFLG$fill & 0x18) == 0) {
                                    VFLG$fill |= 0x400;
                                } else if ((VFLG$fill & 0x104) == 260) {
                                    int varFlags$ = VFLG$fill;
                                    VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                                    Paint varNewValue$;
                                    try {
                                        varNewValue$ = ColorPicker.this.get$ColorPicker$$fill$ol$0();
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
                                // Unlike set$color, this calls restrictSet$ without first testing
                                // bit 0x200; the constructor has already put 0x301 into the fill
                                // flags.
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
                                    // For the fill variable the default is an invalidation
                                    // followed by an optional read, so the fill stays derived from
                                    // ol$0 instead of being assigned a constant.
                                    if (Shape.VOFF$fill == varNum$) {
                                        invalidate$fill(65);
                                        invalidate$fill(92);
                                        if ((VFLG$fill & 0x440) != 0) {
                                            get$fill();
                                        }
                                        return;
                                    }
                                    super.applyDefaults$(varNum$);
                                }
                            }

                            /**
                             * Registers the dependency on the picker's ol$0 slot after the
                             * superclass has set up its variables; update$ below receives those
                             * notifications.
                             */
                            @Override
                            public void initVars$() {
                                super.initVars$();
                                FXBase.addDependent$(ColorPicker.this, ColorPicker.VOFF$ColorPicker$$fill$ol$0, this,
                                        DEP$$_$$fill$ol$0);
                            }

                            /**
                             * Worked example: if Rectangle.DCNT$() returned 5, DCNT$ would be 6
                             * and DEP$$_$$fill$ol$0 would be 5, which update$ sees as depNum$ -
                             * DCNT$ = -1.
                             */
                            public static int DCNT$() {
                                if (DCNT$ == -1) {
                                    int $count = DCNT$ = Rectangle.DCNT$() + 1;
                                    DEP$$_$$fill$ol$0 = $count - 1;
                                }
                                return DCNT$;
                            }

                            /**
                             * Handles only notifications from its own picker; the same dependency
                             * id from any other instance returns false.
                             */
                            @Override
                            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$,
                                    int newLength$, int phase$) {
                                switch (depNum$ - DCNT$) {
                                    case -1:
                                        if (instance$ == ColorPicker.this) {
                                            invalidate$fill(phase$);
                                            return true;
                                        }
                                        return false;
                                    default:
                                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                                }
                            }

                            public GraphicRectangle() {
                                this(false);
                                initialize$(false);
                            }

                            /**
                             * Keeps only bit 0x40 of the inherited fill flags and sets 0x301.
                             */
                            public GraphicRectangle(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
                            }
                        }
                        // Created through the two-step path: construct, initVars$, then the
                        // literal loop with width 6 and height 10 in the order of
                        // MAP$Rectangle$ObjLit$43.
                        GraphicRectangle graphicRect = new GraphicRectangle(true);
                        graphicRect.initVars$();
                        graphicRect.varChangeBits$(Rectangle.VOFF$width, -1, 8);
                        graphicRect.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                        int graphicRectCount = graphicRect.count$();
                        short[] graphicRectMap = GETMAP$Rectangle$ObjLit$43();
                        for (int i = 0; i < graphicRectCount; i++) {
                            graphicRect.varChangeBits$(i, 0, 8);
                            switch (graphicRectMap[i]) {
                                case 1:
                                    {
                                        graphicRect.set$width(6.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        graphicRect.set$height(10.0F);
                                        break;
                                    }
                                default:
                                    graphicRect.applyDefaults$(i);
                                    break;
                            }
                        }
                        graphicRect.complete$();
                        // Installing the rectangle through set$graphic runs the usual invalidation
                        // and replace steps.
                        set$graphic(graphicRect);
                        return;
                    }
                    // Default style class of the button.
                    if (Node.VOFF$styleClass == varNum$) {
                        set$styleClass("color-picker");
                        return;
                    }
                    super.applyDefaults$(varNum$);
                    break;
            }
        }
    }

    /**
     * Worked example: if MenuButton.DCNT$() returned 10, DCNT$ would be 11 and DEP$textbox$_$text
     * 10.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int $count = DCNT$ = MenuButton.DCNT$() + 1;
            DEP$textbox$_$text = $count - 1;
        }
        return DCNT$;
    }

    /**
     * A change to the current text box's text invalidates textboxText; with flag 0x40 set, that
     * leads to parsing the text into color. Notifications from any other instance under this id
     * return false.
     */
    @Override
    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (depNum$ - DCNT$) {
            case -1:
                if (instance$ == $textbox) {
                    invalidate$textboxText(phase$);
                    return true;
                }
                return false;
            default:
                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
        }
    }

    /**
     * Offsets -6 to -1 map to the six own getters in declaration order; all other offsets go to
     * MenuButton.
     */
    @Override
    public Object get$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -6:
                return get$color();
            case -5:
                return get$onReplace();
            case -4:
                return get$textbox();
            case -3:
                return get$textboxText();
            case -2:
                return get$ColorPicker$$fill$ol$0();
            case -1:
                return get$ColorPicker$$fill$ol$1();
            default:
                return super.get$(varNum$);
        }
    }

    /**
     * Textbox and textboxText (-4, -3) have no case here and fall through to super.set$. The two
     * fill slots are written straight to their fields, without touching flags or notifying
     * dependents.
     */
    @Override
    public void set$(int varNum$, Object object$) {
        switch (varNum$ - VCNT$) {
            case -6:
                {
                    set$color((Color) object$);
                    return;
                }
            case -5:
                {
                    set$onReplace((Function1) object$);
                    return;
                }
            case -2:
                $ColorPicker$$fill$ol$0 = (Paint) object$;
                return;
            case -1:
                $ColorPicker$$fill$ol$1 = (Paint) object$;
                return;
            default:
                super.set$(varNum$, object$);
                return;
        }
    }

    /**
     * Dispatches to the typed invalidator for each own offset, with the same mapping as get$.
     */
    @Override
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (varNum$ - VCNT$) {
            case -6:
                invalidate$color(phase$);
                return;
            case -5:
                invalidate$onReplace(phase$);
                return;
            case -4:
                invalidate$textbox(phase$);
                return;
            case -3:
                invalidate$textboxText(phase$);
                return;
            case -2:
                invalidate$ColorPicker$$fill$ol$0(phase$);
                return;
            case -1:
                invalidate$ColorPicker$$fill$ol$1(phase$);
                return;
            default:
                super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                return;
        }
    }

    /**
     * Rewrites one flag word as (flags & ~clearBits$) | setBits$ and returns it; the literal loops
     * call this with (-1, 8) and (0, 8).
     */
    @Override
    public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
        switch (varNum$ - VCNT$) {
            case -6:
                return VFLG$color = (short) (VFLG$color & ~clearBits$ | setBits$);
            case -5:
                return VFLG$onReplace = (short) (VFLG$onReplace & ~clearBits$ | setBits$);
            case -4:
                return VFLG$textbox = (short) (VFLG$textbox & ~clearBits$ | setBits$);
            case -3:
                return VFLG$textboxText = (short) (VFLG$textboxText & ~clearBits$ | setBits$);
            case -2:
                return VFLG$ColorPicker$$fill$ol$0 = (short) (VFLG$ColorPicker$$fill$ol$0 & ~clearBits$ | setBits$);
            case -1:
                return VFLG$ColorPicker$$fill$ol$1 = (short) (VFLG$ColorPicker$$fill$ol$1 & ~clearBits$ | setBits$);
            default:
                return super.varChangeBits$(varNum$, clearBits$, setBits$);
        }
    }

    /**
     * Constructs without defaults, then runs initialize$, which brings in the defaults and
     * userInit$.
     */
    public ColorPicker() {
        this(false);
        initialize$(true);
    }

    /**
     * Fixes the counts and offsets before any dispatch, and keeps only bit 0x40 of the inherited
     * styleClass and graphic flags while setting the state to 1.
     */
    public ColorPicker(boolean dummy) {
        super(dummy);
        VCNT$();
        DCNT$();
        VFLG$styleClass = (short) (VFLG$styleClass & 0x40 | 1);
        VFLG$graphic = (short) (VFLG$graphic & 0x40 | 1);
    }

    /**
     * Builds the popup once per instance: a CustomMenuItem holding a VBox with a header row and a
     * swatch row. Everything after the swatch loop runs only after the loop has used up the
     * palette, then returns from inside it.
     */
    @Override
    public void userInit$() {
        super.userInit$();
        ObjectArraySequence<Node> items = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
        CustomMenuItem menuItem = new CustomMenuItem(true);
        menuItem.initVars$();
        VBox vbox = new VBox(true);
        vbox.initVars$();
        ObjectArraySequence<Node> vboxContent = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
        HBox headerBox = new HBox(true);
        headerBox.initVars$();
        ObjectArraySequence<Node> headerContent = new ObjectArraySequence(3, TypeInfo.getTypeInfo());
        // When (flags & 0x18) equals 8, the ol$1 slot gets its defaults before the preview
        // rectangle starts depending on it.
        if ((VFLG$ColorPicker$$fill$ol$1 & 0x18) == 8) {
            applyDefaults$(VOFF$ColorPicker$$fill$ol$1);
        }
        // Preview rectangle in the popup whose fill is bound to the current color
        @ScriptPrivate
        final class PreviewRectangle extends Rectangle implements FXObject {
            /**
             * Same pattern as GraphicRectangle, but bound to the ol$1 slot.
             */
            private static int DCNT$ = -1;
            public static int DEP$$_$$fill$ol$1;

            static {
                // Filled on first use of the class, which is the constructor call below, so
                // GETMAP$Rectangle$ObjLit$44 sees a filled map.
                ColorPicker.MAP$Rectangle$ObjLit$44 = FXBase.makeInitMap$(VCNT$(), new int[]{VOFF$width, VOFF$height});
            }

            /**
             * Pulls its fill from the picker's ol$1 slot; a RuntimeException is passed to
             * ErrorHandler.bindException and leaves the fill null.
             */
            public Paint get$fill() {
                if ((VFLG$fill & 0x18) == 0) {
                    VFLG$fill |= 0x400;
                } else if ((VFLG$fill & 0x104) == 260) {
                    int varFlags$ = VFLG$fill;
                    VFLG$fill = (short) (VFLG$fill & ~0x18 | 0);
                    Paint varNewValue$;
                    try {
                        varNewValue$ = ColorPicker.this.get$ColorPicker$$fill$ol$1();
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
                // Calls restrictSet$ before any change, and the constructor has set 0x301 into the
                // fill flags.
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
                    // The fill default is invalidation plus an optional read, which keeps the
                    // preview's fill derived from ol$1.
                    if (Shape.VOFF$fill == varNum$) {
                        invalidate$fill(65);
                        invalidate$fill(92);
                        if ((VFLG$fill & 0x440) != 0) {
                            get$fill();
                        }
                        return;
                    }
                    super.applyDefaults$(varNum$);
                }
            }

            @Override
            public void initVars$() {
                super.initVars$();
                // Registers for notifications from the picker's ol$1 slot; they arrive in update$
                // below.
                FXBase.addDependent$(ColorPicker.this, ColorPicker.VOFF$ColorPicker$$fill$ol$1, this, DEP$$_$$fill$ol$1);
            }

            public static int DCNT$() {
                if (DCNT$ == -1) {
                    int $count = DCNT$ = Rectangle.DCNT$() + 1;
                    DEP$$_$$fill$ol$1 = $count - 1;
                }
                return DCNT$;
            }

            @Override
            public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
                    int phase$) {
                // Only notifications from its own picker under the ol$1 dependency id invalidate
                // the fill.
                switch (depNum$ - DCNT$) {
                    case -1:
                        if (instance$ == ColorPicker.this) {
                            invalidate$fill(phase$);
                            return true;
                        }
                        return false;
                    default:
                        return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
                }
            }

            public PreviewRectangle() {
                this(false);
                initialize$(false);
            }

            public PreviewRectangle(boolean dummy) {
                super(dummy);
                DCNT$();
                VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
            }
        }
        // Preview size is 36 by 18, assigned in the order of MAP$Rectangle$ObjLit$44.
        PreviewRectangle previewRect = new PreviewRectangle(true);
        previewRect.initVars$();
        previewRect.varChangeBits$(Rectangle.VOFF$width, -1, 8);
        previewRect.varChangeBits$(Rectangle.VOFF$height, -1, 8);
        int previewRectCount = previewRect.count$();
        short[] previewRectMap = GETMAP$Rectangle$ObjLit$44();
        for (int i = 0; i < previewRectCount; i++) {
            previewRect.varChangeBits$(i, 0, 8);
            switch (previewRectMap[i]) {
                case 1:
                    {
                        previewRect.set$width(36.0F);
                        break;
                    }
                case 2:
                    {
                        previewRect.set$height(18.0F);
                        break;
                    }
                default:
                    previewRect.applyDefaults$(i);
                    break;
            }
        }
        previewRect.complete$();
        headerContent.add(previewRect);
        Label label = new Label(true);
        label.initVars$();
        // The label's text offset is taken from the instance rather than from an init map, and the
        // loop compares each index with it directly.
        label.varChangeBits$(label.getVOFF$text(), -1, 8);
        int labelCount = label.count$();
        int labelTextOffset = label.getVOFF$text();
        for (int i = 0; i < labelCount; i++) {
            label.varChangeBits$(i, 0, 8);
            if (i == labelTextOffset) {
                label.set$text("Pick a color    Hex #");
            } else {
                label.applyDefaults$(i);
            }
        }
        label.complete$();
        headerContent.add(label);
        // Adds the text box built in applyDefaults$, so typing here and clicking swatches both end
        // up in set$color.
        headerContent.add(get$textbox());
        headerBox.varChangeBits$(HBox.VOFF$spacing, -1, 8);
        headerBox.varChangeBits$(HBox.VOFF$nodeVPos, -1, 8);
        // Content gets flag value 136 (0x88), which is 8 plus bit 0x80, while spacing and nodeVPos
        // get the plain 8.
        headerBox.varChangeBits$(Container.VOFF$content, -1, 136);
        int headerBoxCount = headerBox.count$();
        short[] headerBoxMap = GETMAP$javafx$scene$layout$HBox();
        for (int i = 0; i < headerBoxCount; i++) {
            headerBox.varChangeBits$(i, 0, 8);
            // Cases follow the order in GETMAP$javafx$scene$layout$HBox: spacing, nodeVPos,
            // content.
            switch (headerBoxMap[i]) {
                case 1:
                    {
                        headerBox.set$spacing(5.0F);
                        break;
                    }
                case 2:
                    {
                        headerBox.set$nodeVPos(VPos.CENTER);
                        break;
                    }
                case 3:
                    {
                        // The content is set through Sequences.set rather than a typed setter.
                        Sequences.set(headerBox, Container.VOFF$content, headerContent);
                        break;
                    }
                default:
                    headerBox.applyDefaults$(i);
                    break;
            }
        }
        headerBox.complete$();
        vboxContent.add(headerBox);
        HBox swatchBox = new HBox(true);
        swatchBox.initVars$();
        ObjectArraySequence<Rectangle> swatches = new ObjectArraySequence(TypeInfo.getTypeInfo());
        Sequence<? extends Color> colors = get$COLORS();
        int index = 0;
        // An empty palette gives limit 0, so no swatches are built and the swatch row is empty.
        int limit = Sequences.size(colors);
        while (true) {
            if (index < limit) {
                // Each pass reads one palette color and binds it to its own SwatchFactory, so each
                // swatch selects its own color.
                Color c = (Color) colors.get(index);
                // Builds one clickable swatch that selects its color
                @com.sun.javafx.runtime.annotation.Package
                final class SwatchFactory extends FXBase implements FXObject {
                    /**
                     * Base function number of this factory; FCNT$() reports one function, the
                     * click handler.
                     */
                    private static int FCNT$ = 0;

                    @Override
                    public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
                        switch (number$) {
                            case 0:
                                {
                                    MouseEvent event = (MouseEvent) arg1$;
                                    ColorPicker.this.set$color(c);
                                    return null;
                                }
                            default:
                                return super.invoke$(number$, arg1$, arg2$, args$);
                        }
                    }

                    public static int FCNT$() {
                        return 1;
                    }

                    public SwatchFactory() {
                        this(false);
                        initialize$(false);
                    }

                    public SwatchFactory(boolean dummy) {
                        super(dummy);
                    }

                    /**
                     * Builds one 15 by 15 swatch filled with the captured color. Its click handler
                     * is a Function1 that calls back into invoke$ of this factory.
                     */
                    @ScriptPrivate
                    public Rectangle createSwatch() {
                        SwatchFactory receiver = this;
                        Rectangle swatch = new Rectangle(true);
                        swatch.initVars$();
                        swatch.varChangeBits$(Rectangle.VOFF$width, -1, 8);
                        swatch.varChangeBits$(Rectangle.VOFF$height, -1, 8);
                        swatch.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        swatch.varChangeBits$(Node.VOFF$onMouseClicked, -1, 8);
                        int swatchCount = swatch.count$();
                        short[] swatchMap = ColorPicker.GETMAP$javafx$scene$shape$Rectangle();
                        for (int i = 0; i < swatchCount; i++) {
                            swatch.varChangeBits$(i, 0, 8);
                            switch (swatchMap[i]) {
                                case 1:
                                    {
                                        swatch.set$width(15.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        swatch.set$height(15.0F);
                                        break;
                                    }
                                case 3:
                                    {
                                        swatch.set$fill(c);
                                        break;
                                    }
                                case 4:
                                    {
                                        // FCNT$ + 0 is 0, the number invoke$ handles.
                                        swatch.set$onMouseClicked(new Function1(this, FCNT$ + 0));
                                        break;
                                    }
                                default:
                                    swatch.applyDefaults$(i);
                                    break;
                            }
                        }
                        swatch.complete$();
                        return swatch;
                    }
                }
                // A separate factory instance is created for each palette entry.
                Rectangle swatch = new SwatchFactory().createSwatch();
                swatches.add(swatch);
                index++;
                continue;
            }
            // Reuses the HBox init map but handles only cases 1 and 3, so nodeVPos (case 2) takes
            // the HBox default here.
            swatchBox.varChangeBits$(HBox.VOFF$spacing, -1, 8);
            swatchBox.varChangeBits$(Container.VOFF$content, -1, 136);
            int swatchBoxCount = swatchBox.count$();
            short[] swatchBoxMap = GETMAP$javafx$scene$layout$HBox();
            for (int i = 0; i < swatchBoxCount; i++) {
                swatchBox.varChangeBits$(i, 0, 8);
                switch (swatchBoxMap[i]) {
                    case 1:
                        {
                            swatchBox.set$spacing(1.0F);
                            break;
                        }
                    case 3:
                        {
                            Sequences.set(swatchBox, Container.VOFF$content, swatches);
                            break;
                        }
                    default:
                        swatchBox.applyDefaults$(i);
                        break;
                }
            }
            swatchBox.complete$();
            vboxContent.add(swatchBox);
            vbox.varChangeBits$(Container.VOFF$snapToPixel, -1, 8);
            vbox.varChangeBits$(VBox.VOFF$spacing, -1, 8);
            vbox.varChangeBits$(Container.VOFF$content, -1, 136);
            int vboxCount = vbox.count$();
            short[] vboxMap = GETMAP$javafx$scene$layout$VBox();
            for (int i = 0; i < vboxCount; i++) {
                vbox.varChangeBits$(i, 0, 8);
                // Cases follow the order in GETMAP$javafx$scene$layout$VBox: snapToPixel, spacing
                // 10, content.
                switch (vboxMap[i]) {
                    case 1:
                        {
                            vbox.set$snapToPixel(true);
                            break;
                        }
                    case 2:
                        {
                            vbox.set$spacing(10.0F);
                            break;
                        }
                    case 3:
                        {
                            Sequences.set(vbox, Container.VOFF$content, vboxContent);
                            break;
                        }
                    default:
                        vbox.applyDefaults$(i);
                        break;
                }
            }
            vbox.complete$();
            menuItem.varChangeBits$(Node.VOFF$styleClass, -1, 8);
            menuItem.varChangeBits$(CustomMenuItem.VOFF$hideOnClick, -1, 8);
            menuItem.varChangeBits$(CustomMenuItem.VOFF$node, -1, 8);
            int menuItemCount = menuItem.count$();
            short[] menuItemMap = GETMAP$com$javafx$preview$control$CustomMenuItem();
            for (int i = 0; i < menuItemCount; i++) {
                menuItem.varChangeBits$(i, 0, 8);
                // Cases follow the order in GETMAP$com$javafx$preview$control$CustomMenuItem;
                // hideOnClick is set to false and the node is the VBox built above.
                switch (menuItemMap[i]) {
                    case 1:
                        {
                            menuItem.set$styleClass("color-picker-menu-item");
                            break;
                        }
                    case 2:
                        {
                            menuItem.set$hideOnClick(false);
                            break;
                        }
                    case 3:
                        {
                            menuItem.set$node(vbox);
                            break;
                        }
                    default:
                        menuItem.applyDefaults$(i);
                        break;
                }
            }
            menuItem.complete$();
            items.add(menuItem);
            // Replaces the button's items with the single custom item.
            Sequences.set(this, MenuButton.VOFF$items, items);
            // Reads the first item back; when it and its parent popup are present, the popup gets
            // the "color-picker-menu" style class, otherwise that style is skipped.
            PopupMenu popup = (CustomMenuItem) (Object) elem$items(0) != null
                    ? ((CustomMenuItem) (Object) elem$items(0)).get$parentPopup() : null;
            if (popup != null) {
                popup.set$styleClass("color-picker-menu");
            }
            return;
        }
    }

    /**
     * Not built lazily: this returns null until GraphicRectangle has been loaded, which happens
     * just before the map is read.
     */
    public static short[] GETMAP$Rectangle$ObjLit$43() {
        return MAP$Rectangle$ObjLit$43;
    }

    /**
     * Built on first call from the class's variable count and the listed offsets, then cached in
     * the static field; the later GETMAP$ methods except ObjLit$44 work the same way.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return MAP$javafx$scene$layout$LayoutInfo == null
                ? (MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(),
                new int[]{LayoutInfo.VOFF$width, LayoutInfo.VOFF$hfill})) : MAP$javafx$scene$layout$LayoutInfo;
    }

    public static short[] GETMAP$javafx$scene$control$TextBox() {
        return MAP$javafx$scene$control$TextBox == null
                ? (MAP$javafx$scene$control$TextBox = FXBase.makeInitMap$(TextBox.VCNT$(),
                new int[]{TextBox.VOFF$columns, TextBox.VOFF$selectOnFocus, TextBox.VOFF$text, TextBox.VOFF$layoutInfo}))
                : MAP$javafx$scene$control$TextBox;
    }

    /**
     * Like ObjLit$43, filled only by the static initializer of PreviewRectangle.
     */
    public static short[] GETMAP$Rectangle$ObjLit$44() {
        return MAP$Rectangle$ObjLit$44;
    }

    public static short[] GETMAP$javafx$scene$layout$HBox() {
        return MAP$javafx$scene$layout$HBox == null
                ? (MAP$javafx$scene$layout$HBox = FXBase.makeInitMap$(HBox.VCNT$(),
                new int[]{HBox.VOFF$spacing, HBox.VOFF$nodeVPos, HBox.VOFF$content})) : MAP$javafx$scene$layout$HBox;
    }

    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return MAP$javafx$scene$shape$Rectangle == null
                ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[]{Rectangle.VOFF$width, Rectangle.VOFF$height, Rectangle.VOFF$fill,
                Rectangle.VOFF$onMouseClicked})) : MAP$javafx$scene$shape$Rectangle;
    }

    public static short[] GETMAP$javafx$scene$layout$VBox() {
        return MAP$javafx$scene$layout$VBox == null
                ? (MAP$javafx$scene$layout$VBox = FXBase.makeInitMap$(VBox.VCNT$(),
                new int[]{VBox.VOFF$snapToPixel, VBox.VOFF$spacing, VBox.VOFF$content})) : MAP$javafx$scene$layout$VBox;
    }

    public static short[] GETMAP$com$javafx$preview$control$CustomMenuItem() {
        return MAP$com$javafx$preview$control$CustomMenuItem == null
                ? (MAP$com$javafx$preview$control$CustomMenuItem = FXBase.makeInitMap$(CustomMenuItem.VCNT$(),
                new int[]{CustomMenuItem.VOFF$styleClass, CustomMenuItem.VOFF$hideOnClick, CustomMenuItem.VOFF$node}))
                : MAP$com$javafx$preview$control$CustomMenuItem;
    }

    /**
     * Returns the shared palette; userInit$ reads it once per instance to build the swatches.
     */
    public static Sequence<? extends Color> get$COLORS() {
        return $COLORS;
    }
}
