// A widget of a component's property layout that shows the property in a form field: the field's changes become the widget's value.
package com.eviware.loadui.fx.ui.layout.widgets;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import com.eviware.loadui.api.layout.PropertyLayoutComponent;
import com.eviware.loadui.fx.ui.form.FormField$Mixin;
import com.eviware.loadui.fx.ui.layout.LayoutComponentNode;
import javafx.scene.Node;
/**
 * Holds four observable variables (plc, field, label and value), each as a value field plus a
 * short flag word. Replacing plc refreshes label, and replacing field sends the field's later
 * changes into value.
 */
public class FormFieldWidget extends com.eviware.loadui.fx.ui.layout.LayoutComponentNode implements FXObject {
	/**
	 * Stays -1 until VCNT$() first runs. get$, set$ and the other dispatchers subtract it from a
	 * slot number, so the constructor's VCNT$() call has to come before any of them.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$plc;
	public static int VOFF$field;
	public static int VOFF$label;
	public static int VOFF$value;
	/**
	 * Each flag word starts at 1. The low three bits are the state that invalidate$plc checks, and
	 * bit 0x10 is still clear, so the first set$plc always runs onReplace$plc, even when the new
	 * value equals the old one.
	 */
	public short VFLG$plc = 1;
	public PropertyLayoutComponent $plc = null;
	public short VFLG$field = 1;
	public FormField$Mixin $field = null;
	public short VFLG$label = 1;
	public String $label = "";
	public short VFLG$value = 1;
	public Object $value = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// Appends this class's four slots after the parent's. For example, a parent count of
			// 10 gives a VCNT$ of 14 and offsets 10, 11, 12 and 13 for plc, field, label and
			// value.
			int $count = VCNT$ = com.eviware.loadui.fx.ui.layout.LayoutComponentNode.VCNT$() + 4;
			VOFF$plc = $count - 4;
			VOFF$field = $count - 3;
			VOFF$label = $count - 2;
			VOFF$value = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public PropertyLayoutComponent get$plc() {
		return $plc;
	}

	public PropertyLayoutComponent set$plc(PropertyLayoutComponent value) {
		// When bit 0x200 is set, restrictSet$ receives the flags; if it returns, the assignment
		// below still goes ahead.
		if ((VFLG$plc & 0x200) != 0) {
			restrictSet$(VFLG$plc);
		}
		PropertyLayoutComponent oldValue = $plc;
		int flags = VFLG$plc;
		// Bits 0x18 are set before the comparison, but the test reads the saved flags. An equal
		// value therefore skips the notifications only once an earlier assignment has set 0x10.
		VFLG$plc |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			// The two invalidation passes bracket the write. From state 1, phase 97 passes (1 & 97
			// == 1) and moves the state to 97 >> 4 = 6; phase 94 then passes (6 & 94 == 6) and
			// moves it to 5. Dependents are told with 97 & ~0x22 = 65 and then 94 & ~0x22 = 92.
			invalidate$plc(97);
			$plc = value;
			invalidate$plc(94);
			onReplace$plc(oldValue, value);
		}
		// Returns the state bits to 1 whether or not the value changed, so the next assignment
		// starts the 97/94 sequence again; bits 0x18 stay set.
		VFLG$plc = (short) (VFLG$plc & ~7 | 1);
		return $plc;
	}

	public void invalidate$plc(int phase) {
		int state = VFLG$plc & 7;
		// A phase runs only if it covers every current state bit. A second 97 at state 6 gives 6 &
		// 97 == 0 and is dropped, as is 94 at state 1, so dependents are not notified twice.
		if ((state & phase) == state) {
			VFLG$plc = (short) (VFLG$plc & ~7 | phase >> 4);
			notifyDependents$(VOFF$plc, phase & ~0x22);
		}
	}

	public PropertyLayoutComponent getMixin$plc() {
		return $plc;
	}

	/**
	 * Writes the field directly, with no flag change, no notification and no onReplace$plc call.
	 */
	public PropertyLayoutComponent setMixin$plc(PropertyLayoutComponent value) {
		return $plc = value;
	}

	public int getVOFF$plc() {
		return VOFF$plc;
	}

	public FormField$Mixin get$field() {
		return $field;
	}

	public FormField$Mixin set$field(FormField$Mixin value) {
		if ((VFLG$field & 0x200) != 0) {
			restrictSet$(VFLG$field);
		}
		FormField$Mixin oldValue = $field;
		int flags = VFLG$field;
		VFLG$field |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$field(97);
			$field = value;
			invalidate$field(94);
			onReplace$field(oldValue, value);
		}
		VFLG$field = (short) (VFLG$field & ~7 | 1);
		return $field;
	}

	public void invalidate$field(int phase) {
		int state = VFLG$field & 7;
		if ((state & phase) == state) {
			VFLG$field = (short) (VFLG$field & ~7 | phase >> 4);
			notifyDependents$(VOFF$field, phase & ~0x22);
		}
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

	public void onReplace$value(Object oldValue, Object newValue) {
	}

	@Override
	public Object get$(int varNum) {
		// Slots are counted back from the end of this class's range, so varNum - VCNT$ runs from
		// -4 for plc to -1 for value. Any other slot is handed to the parent.
		switch (varNum - VCNT$) {
		case -4:
			return get$plc();
		case -3:
			return get$field();
		case -2:
			return get$label();
		case -1:
			return get$value();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			// An argument of another type fails the cast with ClassCastException before the setter
			// runs.
			set$plc((PropertyLayoutComponent) value);
			return;
		case -3:
			set$field((FormField$Mixin) value);
			return;
		case -2:
			set$label((String) value);
			return;
		case -1:
			set$value((Object) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$plc(phase);
			return;
		case -3:
			invalidate$field(phase);
			return;
		case -2:
			invalidate$label(phase);
			return;
		case -1:
			invalidate$value(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			// Clears clearBits first and then sets setBits, so a bit named in both ends up set;
			// returns the new flag word widened to int.
			return VFLG$plc = (short) (VFLG$plc & ~clearBits | setBits);
		case -3:
			return VFLG$field = (short) (VFLG$field & ~clearBits | setBits);
		case -2:
			return VFLG$label = (short) (VFLG$label & ~clearBits | setBits);
		case -1:
			return VFLG$value = (short) (VFLG$value & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public void onReplace$plc(PropertyLayoutComponent oldValue, PropertyLayoutComponent newValue) {
		// A null component and a null label both give the empty string, so label is never null
		// after this runs.
		set$label(newValue != null && newValue.getLabel() != null ? newValue.getLabel() : "");
	}
	public void onReplace$field(FormField$Mixin oldValue, FormField$Mixin newValue) {
		if (newValue != null) {
			// Only the new field gets a callback, which passes each reported value to set$value;
			// after the first assignment, a value equal to the current one changes nothing. A null
			// field installs no callback.
			newValue.set$onValueChanged(new Function1<Void, Object>(this, 0) {
				@Override
				public Void invoke$(Object value, Object arg2, Object[] args) {
					set$value(value);
					return null;
				}
			});
		}
	}
	@Override
	public Node create() {
		// Shows the field itself when it is a Node; any other field, or no field, gives null.
		return get$field() instanceof Node node ? node : null;
	}

	public FormFieldWidget() {
		// The dummy constructor fixes the slot offsets first, so initialize$(true) runs with them
		// already in place.
		this(false);
		initialize$(true);
	}

	public FormFieldWidget(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
