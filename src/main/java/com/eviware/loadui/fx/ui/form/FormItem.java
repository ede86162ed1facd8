// An item of a form of the JavaFX 1.x interface: it gives the form its fields.
package com.eviware.loadui.fx.ui.form;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Holds the shared logic for the fields sequence, which implementing classes delegate to through
 * the FormItem$Mixin accessors. invalidate$fields forwards range changes to dependents, and
 * applyDefaults$ fills the sequence with the item itself when that item is a form field.
 */
public class FormItem extends FXBase implements FXObject, FXMixin {
	public static short VFLG$fields = 193;

	public static Sequence<? extends FormField$Mixin> get$fields(FormItem$Mixin mixin) {
		return mixin.getMixin$fields();
	}

	public static FormField$Mixin elem$fields(FormItem$Mixin mixin, int pos) {
		return (FormField$Mixin) mixin.getMixin$fields().get(pos);
	}

	public static int size$fields(FormItem$Mixin mixin) {
		return mixin.getMixin$fields().size();
	}

	public static void invalidate$fields(FormItem$Mixin mixin, int startPos, int endPos, int newLength, int phase) {
		int flags = mixin.getFlags$(mixin.getVOFF$fields());
		// Nothing is forwarded until bit 0x10 is set. onReplace$fields runs only for a phase with
		// bit 8, a startPos that is not negative, and both 0x18 bits set.
		if ((flags & 0x10) == 0x10) {
			mixin.notifyDependents$(mixin.getVOFF$fields(), startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (flags & 0x18) == 0x18) {
				mixin.onReplace$fields(startPos, endPos, newLength);
			}
		}
	}

	public static void onReplace$fields(FormItem$Mixin mixin, int startPos, int endPos, int newLength) {
	}

	// A field is the one field of its own item.
	public static void applyDefaults$(FormItem$Mixin mixin, int varNum) {
		if (mixin.varTestBits$(varNum, 56, 8)) {
			// The bits change before the sequence is set, which leaves 0x10 set and 0x08 clear.
			// Any invalidate$fields reached during the set can then notify dependents but skips
			// onReplace$fields.
			mixin.varChangeBits$(varNum, 0x18, 0x10);
			if (varNum == mixin.getVOFF$fields() && mixin instanceof FormField$Mixin) {
				Sequences.set(mixin, varNum, Sequences.convertObjectToSequence(mixin));
			}
		}
	}
	public FormItem(boolean dummy) {
		super(dummy);
	}
}
