// Stand-in for the JavaFX 1.x text box.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class TextBox extends javafx.scene.control.TextInputControl implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$multiline;
	public short VFLG$multiline = 1;
	public boolean $multiline = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.TextInputControl.VCNT$() + 1;
			VOFF$multiline = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public boolean get$multiline() {
		return $multiline;
	}

	public boolean set$multiline(boolean value) {
		if ((VFLG$multiline & 0x200) != 0) {
			restrictSet$(VFLG$multiline);
		}
		boolean oldValue = $multiline;
		int flags = VFLG$multiline;
		VFLG$multiline |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$multiline(97);
			$multiline = value;
			invalidate$multiline(94);
			onReplace$multiline(oldValue, value);
		}
		VFLG$multiline = (short) (VFLG$multiline & ~7 | 1);
		return $multiline;
	}

	public void invalidate$multiline(int phase) {
		int state = VFLG$multiline & 7;
		if ((state & phase) == state) {
			VFLG$multiline = (short) (VFLG$multiline & ~7 | phase >> 4);
			notifyDependents$(VOFF$multiline, phase & ~0x22);
		}
	}

	public void onReplace$multiline(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$multiline();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$multiline(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$multiline(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$multiline = (short) (VFLG$multiline & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public TextBox() {
		this(false);
		initialize$(true);
	}

	public TextBox(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
