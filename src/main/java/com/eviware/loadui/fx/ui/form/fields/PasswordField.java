// A form field for a password: the text typed is its value.
package com.eviware.loadui.fx.ui.form.fields;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import com.eviware.loadui.fx.ui.form.FormField;
import com.eviware.loadui.fx.ui.form.FormField$Mixin;
import com.eviware.loadui.fx.ui.form.FormItem;
public class PasswordField extends javafx.scene.control.PasswordBox implements FXObject, com.eviware.loadui.fx.ui.form.FormField$Mixin {
	/**
	 * Starts at -1 so that the first VCNT$() call knows it still has to lay out the offsets. After
	 * that it holds the parent's variable count plus 6.
	 */
	private static int VCNT$ = -1;
	/**
	 * Each VOFF$ offset is a static int and reads 0 until VCNT$() assigns the real variable
	 * number.
	 */
	public static int VOFF$onValueChanged;
	public static int VOFF$value;
	public static int VOFF$label;
	public static int VOFF$description;
	public static int VOFF$skipLabel;
	public static int VOFF$fields;
	/**
	 * Every flag word except the one for fields starts at 1. Its low three bits, the state that
	 * the invalidate methods test, read 1, and bit 0x10 is clear. The first set$ call on a
	 * variable therefore runs its replace step even when the new value equals the initial one.
	 */
	public short VFLG$onValueChanged = 1;
	public Function1<Void, ? super Object> $onValueChanged = null;
	public short VFLG$value = 1;
	public Object $value = null;
	public short VFLG$label = 1;
	public String $label = "";
	public short VFLG$description = 1;
	public String $description = "";
	public short VFLG$skipLabel = 1;
	public boolean $skipLabel = false;
	/**
	 * 193 leaves bit 0x10 clear, so invalidate$fields does nothing until some caller sets that
	 * bit, for example through varChangeBits$.
	 */
	public short VFLG$fields = 193;
	public Sequence<? extends FormField$Mixin> $fields = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// The six own variables follow the parent's variables. If PasswordBox reported 100,
			// VCNT$ becomes 106, onValueChanged gets 100, value 101, label 102, description 103,
			// skipLabel 104 and fields 105.
			int $count = VCNT$ = javafx.scene.control.PasswordBox.VCNT$() + 6;
			VOFF$onValueChanged = $count - 6;
			VOFF$value = $count - 5;
			VOFF$label = $count - 4;
			VOFF$description = $count - 3;
			VOFF$skipLabel = $count - 2;
			VOFF$fields = $count - 1;
		}
		return VCNT$;
	}

	/**
	 * The instance form gives the same total, and its call to VCNT$() makes sure the offsets
	 * exist.
	 */
	public int count$() {
		return VCNT$();
	}

	public Function1<Void, ? super Object> get$onValueChanged() {
		return $onValueChanged;
	}

	public Function1<Void, ? super Object> set$onValueChanged(Function1<Void, ? super Object> value) {
		// When bit 0x200 is set, the flags are handed to restrictSet$ before anything is stored.
		if ((VFLG$onValueChanged & 0x200) != 0) {
			restrictSet$(VFLG$onValueChanged);
		}
		Function1<Void, ? super Object> oldValue = $onValueChanged;
		int flags = VFLG$onValueChanged;
		// The flags are copied before 0x18 is ORed in, so the test below still sees whether bit
		// 0x10 was set before this call.
		VFLG$onValueChanged |= 0x18;
		// The replace step is skipped only when the value is equal and the variable has been set
		// before. A repeated set$onValueChanged with the same function changes nothing.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			// The two invalidations bracket the store. Phase 97 moves the state from 1 to 97>>4 =
			// 6 and notifies dependents with 97 & ~0x22 = 65. Phase 94 moves it to 5 and notifies
			// with 92.
			invalidate$onValueChanged(97);
			$onValueChanged = value;
			invalidate$onValueChanged(94);
			onReplace$onValueChanged(oldValue, value);
		}
		// The state is reset to 1 whether or not a change happened, so the next set$ passes the
		// state test again.
		VFLG$onValueChanged = (short) (VFLG$onValueChanged & ~7 | 1);
		return $onValueChanged;
	}

	public void invalidate$onValueChanged(int phase) {
		int state = VFLG$onValueChanged & 7;
		// Only phases that cover every bit of the current state proceed. With state 6 left by
		// phase 97, a second phase 97 gives 6 & 97 = 0, which is not 6, so the duplicate is
		// ignored.
		if ((state & phase) == state) {
			VFLG$onValueChanged = (short) (VFLG$onValueChanged & ~7 | phase >> 4);
			notifyDependents$(VOFF$onValueChanged, phase & ~0x22);
		}
	}

	public void onReplace$onValueChanged(Function1<Void, ? super Object> oldValue, Function1<Void, ? super Object> newValue) {
		FormField.onReplace$onValueChanged(this, oldValue, newValue);
	}

	public Function1<Void, ? super Object> getMixin$onValueChanged() {
		return $onValueChanged;
	}

	/**
	 * Writes the field directly, with no flag handling, invalidation or onReplace call.
	 */
	public Function1<Void, ? super Object> setMixin$onValueChanged(Function1<Void, ? super Object> value) {
		return $onValueChanged = value;
	}

	public int getVOFF$onValueChanged() {
		return VOFF$onValueChanged;
	}

	public Object get$value() {
		return $value;
	}

	public Object set$value(Object value) {
		if ((VFLG$value & 0x200) != 0) {
			restrictSet$(VFLG$value);
		}
		Object oldValue = $value;
		int flags = VFLG$value;
		VFLG$value |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$value(97);
			$value = value;
			invalidate$value(94);
			// Through onReplace$value below, this step also copies the new value into the box's
			// text.
			onReplace$value(oldValue, value);
		}
		VFLG$value = (short) (VFLG$value & ~7 | 1);
		return $value;
	}

	public void invalidate$value(int phase) {
		int state = VFLG$value & 7;
		if ((state & phase) == state) {
			VFLG$value = (short) (VFLG$value & ~7 | phase >> 4);
			notifyDependents$(VOFF$value, phase & ~0x22);
		}
	}

	public Object getMixin$value() {
		return $value;
	}

	public Object setMixin$value(Object value) {
		return $value = value;
	}

	public int getVOFF$value() {
		return VOFF$value;
	}

	public String get$label() {
		return $label;
	}

	public String set$label(String value) {
		if ((VFLG$label & 0x200) != 0) {
			restrictSet$(VFLG$label);
		}
		String oldValue = $label;
		int flags = VFLG$label;
		VFLG$label |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$label(97);
			$label = value;
			invalidate$label(94);
			onReplace$label(oldValue, value);
		}
		VFLG$label = (short) (VFLG$label & ~7 | 1);
		return $label;
	}

	public void invalidate$label(int phase) {
		int state = VFLG$label & 7;
		if ((state & phase) == state) {
			VFLG$label = (short) (VFLG$label & ~7 | phase >> 4);
			notifyDependents$(VOFF$label, phase & ~0x22);
		}
	}

	public void onReplace$label(String oldValue, String newValue) {
		FormField.onReplace$label(this, oldValue, newValue);
	}

	public String getMixin$label() {
		return $label;
	}

	public String setMixin$label(String value) {
		return $label = value;
	}

	public int getVOFF$label() {
		return VOFF$label;
	}

	public String get$description() {
		return $description;
	}

	public String set$description(String value) {
		if ((VFLG$description & 0x200) != 0) {
			restrictSet$(VFLG$description);
		}
		String oldValue = $description;
		int flags = VFLG$description;
		VFLG$description |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$description(97);
			$description = value;
			invalidate$description(94);
			onReplace$description(oldValue, value);
		}
		VFLG$description = (short) (VFLG$description & ~7 | 1);
		return $description;
	}

	public void invalidate$description(int phase) {
		int state = VFLG$description & 7;
		if ((state & phase) == state) {
			VFLG$description = (short) (VFLG$description & ~7 | phase >> 4);
			notifyDependents$(VOFF$description, phase & ~0x22);
		}
	}

	public void onReplace$description(String oldValue, String newValue) {
		FormField.onReplace$description(this, oldValue, newValue);
	}

	public String getMixin$description() {
		return $description;
	}

	public String setMixin$description(String value) {
		return $description = value;
	}

	public int getVOFF$description() {
		return VOFF$description;
	}

	public boolean get$skipLabel() {
		return $skipLabel;
	}

	public boolean set$skipLabel(boolean value) {
		if ((VFLG$skipLabel & 0x200) != 0) {
			restrictSet$(VFLG$skipLabel);
		}
		boolean oldValue = $skipLabel;
		int flags = VFLG$skipLabel;
		VFLG$skipLabel |= 0x18;
		// A boolean is compared with != instead of Objects.equals. The rest of the steps match the
		// other setters.
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$skipLabel(97);
			$skipLabel = value;
			invalidate$skipLabel(94);
			onReplace$skipLabel(oldValue, value);
		}
		VFLG$skipLabel = (short) (VFLG$skipLabel & ~7 | 1);
		return $skipLabel;
	}

	public void invalidate$skipLabel(int phase) {
		int state = VFLG$skipLabel & 7;
		if ((state & phase) == state) {
			VFLG$skipLabel = (short) (VFLG$skipLabel & ~7 | phase >> 4);
			notifyDependents$(VOFF$skipLabel, phase & ~0x22);
		}
	}

	public void onReplace$skipLabel(boolean oldValue, boolean newValue) {
		FormField.onReplace$skipLabel(this, oldValue, newValue);
	}

	public boolean getMixin$skipLabel() {
		return $skipLabel;
	}

	public boolean setMixin$skipLabel(boolean value) {
		return $skipLabel = value;
	}

	public int getVOFF$skipLabel() {
		return VOFF$skipLabel;
	}

	public Sequence<? extends FormField$Mixin> get$fields() {
		return $fields;
	}

	public FormField$Mixin elem$fields(int pos) {
		return (FormField$Mixin) $fields.get(pos);
	}

	public int size$fields() {
		return $fields.size();
	}

	public void invalidate$fields(int startPos, int endPos, int newLength, int phase) {
		// Sequence invalidations are ignored while bit 0x10 of VFLG$fields is clear.
		if ((VFLG$fields & 0x10) == 0x10) {
			notifyDependents$(VOFF$fields, startPos, endPos, newLength, phase);
			// FormItem's replace logic runs only for a phase with bit 8, a real start position and
			// both bits 0x18 set.
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$fields & 0x18) == 0x18) {
				onReplace$fields(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$fields(int startPos, int endPos, int newLength) {
		FormItem.onReplace$fields(this, startPos, endPos, newLength);
	}

	public Sequence<? extends FormField$Mixin> getMixin$fields() {
		return $fields;
	}

	/**
	 * Swaps the sequence without notifying dependents. set$ below goes through Sequences.set
	 * instead.
	 */
	public Sequence<? extends FormField$Mixin> setMixin$fields(Sequence<? extends FormField$Mixin> value) {
		return $fields = value;
	}

	public int getVOFF$fields() {
		return VOFF$fields;
	}

	@Override
	public Object get$(int varNum) {
		// Subtracting the total maps this class's six variables to -6 through -1 and sends every
		// lower number to the parent. With VCNT$ 106, varNum 103 gives -3, which is description.
		switch (varNum - VCNT$) {
		case -6:
			return get$onValueChanged();
		case -5:
			return get$value();
		case -4:
			return get$label();
		case -3:
			return get$description();
		case -2:
			return get$skipLabel();
		case -1:
			return get$fields();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -6:
			set$onValueChanged((Function1<Void, ? super Object>) value);
			return;
		case -5:
			set$value((Object) value);
			return;
		case -4:
			set$label((String) value);
			return;
		case -3:
			set$description((String) value);
			return;
		case -2:
			// The boxed argument passes through Util.objectToBoolean before it reaches the typed
			// setter.
			set$skipLabel(Util.objectToBoolean(value));
			return;
		case -1:
			Sequences.set(this, VOFF$fields, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			// Stores the sequence directly, without flags or invalidation.
			$fields = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return size$fields();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -1:
			return elem$fields(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -6:
			invalidate$onValueChanged(phase);
			return;
		case -5:
			invalidate$value(phase);
			return;
		case -4:
			invalidate$label(phase);
			return;
		case -3:
			invalidate$description(phase);
			return;
		case -2:
			invalidate$skipLabel(phase);
			return;
		case -1:
			invalidate$fields(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -6:
			return VFLG$onValueChanged = (short) (VFLG$onValueChanged & ~clearBits | setBits);
		case -5:
			return VFLG$value = (short) (VFLG$value & ~clearBits | setBits);
		case -4:
			return VFLG$label = (short) (VFLG$label & ~clearBits | setBits);
		case -3:
			return VFLG$description = (short) (VFLG$description & ~clearBits | setBits);
		case -2:
			return VFLG$skipLabel = (short) (VFLG$skipLabel & ~clearBits | setBits);
		case -1:
			return VFLG$fields = (short) (VFLG$fields & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * FormField's handling runs first, then the value is shown as text. Null becomes an empty
	 * string, and any other object becomes String.valueOf of it.
	 */
	public void onReplace$value(Object oldValue, Object newValue) {
		FormField.onReplace$value(this, oldValue, newValue);
		set$text(newValue == null ? "" : String.valueOf(newValue));
	}
	@Override
	public void onReplace$text(String oldValue, String newValue) {
		super.onReplace$text(oldValue, newValue);
		set$value(newValue);
	}
	@Override
	public void applyDefaults$(int varNum) {
		// The fields variable takes its defaults from FormItem. Every other variable uses the
		// parent's defaults.
		if (varNum == VOFF$fields) {
			FormItem.applyDefaults$(this, varNum);
		} else {
			super.applyDefaults$(varNum);
		}
	}

	public PasswordField() {
		// The true-argument path runs initialize$ after the field initializers, which the boolean
		// constructor leaves for the caller.
		this(false);
		initialize$(true);
	}

	public PasswordField(boolean dummy) {
		super(dummy);
		// The offsets must exist before any get$ or set$ dispatch, because those switches read the
		// static VCNT$ directly.
		VCNT$();
	}
}
