// Stand-in for the JavaFX 1.x text input control.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Unlike the public JavaFX 1.x text input control, this stub has no raw text, font or caret and
 * selection positions (dot and mark); it holds only the four values below, and setting text here
 * changes it at once.
 */
public class TextInputControl extends javafx.scene.control.Control implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$text;
	public static int VOFF$columns;
	public static int VOFF$editable;
	public static int VOFF$selectOnFocus;
	public short VFLG$text = 1;
	public String $text = "";
	public short VFLG$columns = 1;
	public float $columns = 0.0F;
	public short VFLG$editable = 1;
	public boolean $editable = true;
	public short VFLG$selectOnFocus = 1;
	public boolean $selectOnFocus = true;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.Control.VCNT$() + 4;
			VOFF$text = $count - 4;
			VOFF$columns = $count - 3;
			VOFF$editable = $count - 2;
			VOFF$selectOnFocus = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$text() {
		return $text;
	}

	public String set$text(String value) {
		if ((VFLG$text & 0x200) != 0) {
			restrictSet$(VFLG$text);
		}
		String oldValue = $text;
		int flags = VFLG$text;
		VFLG$text |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$text(97);
			$text = value;
			invalidate$text(94);
			onReplace$text(oldValue, value);
		}
		VFLG$text = (short) (VFLG$text & ~7 | 1);
		return $text;
	}

	public void invalidate$text(int phase) {
		int state = VFLG$text & 7;
		if ((state & phase) == state) {
			VFLG$text = (short) (VFLG$text & ~7 | phase >> 4);
			notifyDependents$(VOFF$text, phase & ~0x22);
		}
	}

	public void onReplace$text(String oldValue, String newValue) {
	}

	public float get$columns() {
		return $columns;
	}

	public float set$columns(float value) {
		if ((VFLG$columns & 0x200) != 0) {
			restrictSet$(VFLG$columns);
		}
		float oldValue = $columns;
		int flags = VFLG$columns;
		VFLG$columns |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$columns(97);
			$columns = value;
			invalidate$columns(94);
			onReplace$columns(oldValue, value);
		}
		VFLG$columns = (short) (VFLG$columns & ~7 | 1);
		return $columns;
	}

	public void invalidate$columns(int phase) {
		int state = VFLG$columns & 7;
		if ((state & phase) == state) {
			VFLG$columns = (short) (VFLG$columns & ~7 | phase >> 4);
			notifyDependents$(VOFF$columns, phase & ~0x22);
		}
	}

	public void onReplace$columns(float oldValue, float newValue) {
	}

	public boolean get$editable() {
		return $editable;
	}

	public boolean set$editable(boolean value) {
		if ((VFLG$editable & 0x200) != 0) {
			restrictSet$(VFLG$editable);
		}
		boolean oldValue = $editable;
		int flags = VFLG$editable;
		VFLG$editable |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$editable(97);
			$editable = value;
			invalidate$editable(94);
			onReplace$editable(oldValue, value);
		}
		VFLG$editable = (short) (VFLG$editable & ~7 | 1);
		return $editable;
	}

	public void invalidate$editable(int phase) {
		int state = VFLG$editable & 7;
		if ((state & phase) == state) {
			VFLG$editable = (short) (VFLG$editable & ~7 | phase >> 4);
			notifyDependents$(VOFF$editable, phase & ~0x22);
		}
	}

	public void onReplace$editable(boolean oldValue, boolean newValue) {
	}

	public boolean get$selectOnFocus() {
		return $selectOnFocus;
	}

	public boolean set$selectOnFocus(boolean value) {
		if ((VFLG$selectOnFocus & 0x200) != 0) {
			restrictSet$(VFLG$selectOnFocus);
		}
		boolean oldValue = $selectOnFocus;
		int flags = VFLG$selectOnFocus;
		VFLG$selectOnFocus |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$selectOnFocus(97);
			$selectOnFocus = value;
			invalidate$selectOnFocus(94);
			onReplace$selectOnFocus(oldValue, value);
		}
		VFLG$selectOnFocus = (short) (VFLG$selectOnFocus & ~7 | 1);
		return $selectOnFocus;
	}

	public void invalidate$selectOnFocus(int phase) {
		int state = VFLG$selectOnFocus & 7;
		if ((state & phase) == state) {
			VFLG$selectOnFocus = (short) (VFLG$selectOnFocus & ~7 | phase >> 4);
			notifyDependents$(VOFF$selectOnFocus, phase & ~0x22);
		}
	}

	public void onReplace$selectOnFocus(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$text();
		case -3:
			return get$columns();
		case -2:
			return get$editable();
		case -1:
			return get$selectOnFocus();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			set$text((String) value);
			return;
		case -3:
			set$columns(Util.objectToFloat(value));
			return;
		case -2:
			set$editable(Util.objectToBoolean(value));
			return;
		case -1:
			set$selectOnFocus(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$text(phase);
			return;
		case -3:
			invalidate$columns(phase);
			return;
		case -2:
			invalidate$editable(phase);
			return;
		case -1:
			invalidate$selectOnFocus(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			return VFLG$text = (short) (VFLG$text & ~clearBits | setBits);
		case -3:
			return VFLG$columns = (short) (VFLG$columns & ~clearBits | setBits);
		case -2:
			return VFLG$editable = (short) (VFLG$editable & ~clearBits | setBits);
		case -1:
			return VFLG$selectOnFocus = (short) (VFLG$selectOnFocus & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	// Text is kept as it is typed, so there is nothing left to take.
	public void commit() {
	}

	public TextInputControl() {
		this(false);
		initialize$(true);
	}

	public TextInputControl(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
