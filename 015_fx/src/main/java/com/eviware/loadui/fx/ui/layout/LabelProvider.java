/*
 * Maps any object to a JavaFX Label and keeps one shared default mapper in the static
 * DEFAULT_LABEL_PROVIDER variable. Loading the class builds the LabelProvider$Script object and
 * applies its defaults. Its applyDefaults$(int) override stores a new DefaultLabelProvider through
 * set$DEFAULT_LABEL_PROVIDER. That setter tracks the variable's state in the flag word
 * VFLG$DEFAULT_LABEL_PROVIDER, invalidating before and after the write and then calling the
 * onReplace hook. DefaultLabelProvider.labelFor builds a Label whose text is the value's string
 * form.
 */
package com.eviware.loadui.fx.ui.layout;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;

import javafx.scene.control.Label;

@Public
public abstract class LabelProvider extends FXBase implements FXObject, FXMixin {
    private static int DCNT$ = 0;
    private static int FCNT$ = 0;
    @Static
    @Def
    @Public
    @SourceName("DEFAULT_LABEL_PROVIDER")
    public static DefaultLabelProvider $DEFAULT_LABEL_PROVIDER;
    /**
     * The static block below uses this object, so it must be assigned first; Java runs static
     * initializers in textual order.
     */
    public static LabelProvider$Script $script$com$eviware$loadui$fx$ui$layout$LabelProvider$ = new LabelProvider$Script(false);

    static {
        $script$com$eviware$loadui$fx$ui$layout$LabelProvider$.initialize$(false);
        // Applying defaults is what fills DEFAULT_LABEL_PROVIDER, so it stays null until this step
        // has run.
        $script$com$eviware$loadui$fx$ui$layout$LabelProvider$.applyDefaults$();
    }

    public static int DCNT$() {
        return 0;
    }

    public static int FCNT$() {
        return 0;
    }

    public static DefaultLabelProvider get$DEFAULT_LABEL_PROVIDER() {
        return $DEFAULT_LABEL_PROVIDER;
    }

    /**
     * Bit 0x200 is set on every call. The write branch runs only when the reference differs by
     * identity, not equals, or when bit 0x10 was clear in the flags read before 0x18 is ORed in.
     * The method returns the value stored afterwards.
     */
    public static DefaultLabelProvider set$DEFAULT_LABEL_PROVIDER(DefaultLabelProvider varNewValue$) {
        $script$com$eviware$loadui$fx$ui$layout$LabelProvider$.restrictSet$($script$com$eviware$loadui$fx$ui$layout$LabelProvider$.getFlags$(0));
        LabelProvider$Script.VFLG$DEFAULT_LABEL_PROVIDER |= 0x200;
        DefaultLabelProvider varOldValue$ = $DEFAULT_LABEL_PROVIDER;
        int varFlags$ = $script$com$eviware$loadui$fx$ui$layout$LabelProvider$.getFlags$(0);
        LabelProvider$Script.VFLG$DEFAULT_LABEL_PROVIDER |= 0x18;
        if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
            invalidate$DEFAULT_LABEL_PROVIDER(97);
            $DEFAULT_LABEL_PROVIDER = varNewValue$;
            invalidate$DEFAULT_LABEL_PROVIDER(94);
            // Runs after the new value is stored; its body is empty.
            onReplace$DEFAULT_LABEL_PROVIDER(varOldValue$, varNewValue$);
        }
        // Mark the variable state as valid again
        LabelProvider$Script.VFLG$DEFAULT_LABEL_PROVIDER = (short) (LabelProvider$Script.VFLG$DEFAULT_LABEL_PROVIDER
                & ~7 | 1);
        return $DEFAULT_LABEL_PROVIDER;
    }

    /**
     * The low three flag bits hold the state. The phase's low bits list the states it accepts, and
     * phase>>4 becomes the new state. From state 1, phase 97 (low bits 1) matches and sets state
     * 6. Phase 94 (low bits 6) then matches 6 and sets state 5. State 0 matches any phase. A state
     * outside the phase's low bits leaves the flags untouched.
     */
    public static void invalidate$DEFAULT_LABEL_PROVIDER(int phase$) {
        int varState$ = $script$com$eviware$loadui$fx$ui$layout$LabelProvider$.getFlags$(0) & 7;
        boolean wasInvalid$ = (varState$ & phase$) == varState$;
        if (wasInvalid$) {
            LabelProvider$Script.VFLG$DEFAULT_LABEL_PROVIDER = (short) (LabelProvider$Script.VFLG$DEFAULT_LABEL_PROVIDER
                    & ~7 | phase$ >> 4);
            phase$ &= ~0x22;
        }
    }

    public static void onReplace$DEFAULT_LABEL_PROVIDER(DefaultLabelProvider varOldValue$,
            DefaultLabelProvider varNewValue$) {}

    /**
     * Empty hooks that DefaultLabelProvider calls after its superclass's own hooks.
     */
    public static void userInit$(LabelProvider$Mixin receiver$) {}

    public static void postInit$(LabelProvider$Mixin receiver$) {}

    @Public
    public abstract Label labelFor(Object p0);

    @Static
    @Public
    public static class LabelProvider$Script extends FXBase implements FXObject {
        private static int VCNT$ = 1;
        public static final int VOFF$DEFAULT_LABEL_PROVIDER = 0;
        /**
         * Starts at 1, the same state the setter restores after each write.
         */
        public static short VFLG$DEFAULT_LABEL_PROVIDER = 1;
        private static int DCNT$ = 0;
        private static int FCNT$ = 0;

        public static int VCNT$() {
            return 1;
        }

        public int count$() {
            return 1;
        }

        @Override
        public void applyDefaults$(int varNum$) {
            if (varTestBits$(varNum$, 56, 8) && 0 == varNum$) {
                // Stored through the setter rather than directly, so invalidation and onReplace
                // run for the default too.
                LabelProvider.set$DEFAULT_LABEL_PROVIDER(new DefaultLabelProvider());
                return;
            }
        }

        public static int DCNT$() {
            return 0;
        }

        public static int FCNT$() {
            return 0;
        }

        @Override
        public Object get$(int varNum$) {
            if (0 == varNum$) {
                return LabelProvider.get$DEFAULT_LABEL_PROVIDER();
            }
            while (true) {}
        }

        @Override
        public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
            if (0 == varNum$) {
                LabelProvider.invalidate$DEFAULT_LABEL_PROVIDER(phase$);
                return;
            }
        }

        @Override
        public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
            if (0 == varNum$) {
                // Clears, then sets, the given bits and returns the new word. For example, word 1
                // with clear 7 and set 8 gives 8.
                return VFLG$DEFAULT_LABEL_PROVIDER = (short) (VFLG$DEFAULT_LABEL_PROVIDER & ~clearBits$ | setBits$);
            }
            while (true) {}
        }

        public LabelProvider$Script(boolean dummy) {
            super(dummy);
        }
    }

    @Static
    @ScriptPrivate
    public static class DefaultLabelProvider extends FXBase implements FXObject, LabelProvider$Mixin {
        private static int VCNT$ = 0;
        private static int DCNT$ = -1;
        public static int DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider;
        private static int FCNT$ = -1;
        public static int FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider;

        public static int VCNT$() {
            return 0;
        }

        public int count$() {
            return 0;
        }

        @Override
        public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
            // Numbers from the LabelProvider offset upward go to LabelProvider; lower numbers go
            // to the superclass.
            if (number$ >= FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider) {
                return LabelProvider.invoke$(this, number$, arg1$, arg2$, args$);
            }
            return super.invoke$(number$, arg1$, arg2$, args$);
        }

        @Override
        public void initVars$() {
            super.initVars$();
            LabelProvider.initVars$(this);
        }

        public static int DCNT$() {
            // -1 marks the counter as not yet computed. The first call fixes the LabelProvider
            // offset at 0 and the total at 0 + LabelProvider.DCNT$(), which is 0.
            if (DCNT$ == -1) {
                DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider = 0;
                DCNT$ = DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider + LabelProvider.DCNT$() + 0;
            }
            return DCNT$;
        }

        public static int FCNT$() {
            if (FCNT$ == -1) {
                FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider = 0;
                FCNT$ = FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider + LabelProvider.FCNT$();
            }
            return FCNT$ + 0;
        }

        public int DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider() {
            return DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider;
        }

        public int FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider() {
            return FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider;
        }

        @Override
        public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
            if (depNum$ >= DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider) {
                return LabelProvider.update$(this, instance$, depNum$, startPos$, endPos$, newLength$, phase$);
            }
            return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
        }

        public DefaultLabelProvider() {
            // The boolean constructor computes the counters before initialize$(true) starts
            // initialisation.
            this(false);
            initialize$(true);
        }

        public DefaultLabelProvider(boolean dummy) {
            // Calling the three counter methods here fills the lazily computed offsets before any
            // dispatch uses them.
            super(dummy);
            VCNT$();
            DCNT$();
            FCNT$();
        }

        @Override
        public void userInit$() {
            super.userInit$();
            LabelProvider.userInit$(this);
        }

        @Override
        public void postInit$() {
            super.postInit$();
            LabelProvider.postInit$(this);
        }

        @Public
        public Label labelFor(Object o) {
            // The Label is set up by hand: initVars$ first, then a value for every variable index,
            // then complete$.
            Label label = new Label(true);
            label.initVars$();
            // The text variable's flags are reset (clear all, set 8) before the loop, whereas the
            // loop only ORs 8 into every index.
            label.varChangeBits$(label.getVOFF$text(), -1, 8);
            int count = label.count$();
            int textOffset = label.getVOFF$text();
            // Set the text variable and apply defaults to all others
            for (int i = 0; i < count; i++) {
                label.varChangeBits$(i, 0, 8);
                if (i == textOffset) {
                    // A null value gives an empty label; any other value uses its toString, so 42
                    // yields "42".
                    label.set$text(o != null ? o.toString() : "");
                } else {
                    label.applyDefaults$(i);
                }
            }
            // Called once, after every index from 0 to count-1 has been assigned or defaulted.
            label.complete$();
            return label;
        }
    }
}
