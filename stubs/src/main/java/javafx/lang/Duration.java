// Stand-in for the JavaFX 1.x duration, in milliseconds.
package javafx.lang;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Duration extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$millis;
	public short VFLG$millis = 1;
	public double $millis = 0.0;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 1;
			VOFF$millis = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public double get$millis() {
		return $millis;
	}

	public double set$millis(double value) {
		if ((VFLG$millis & 0x200) != 0) {
			restrictSet$(VFLG$millis);
		}
		double oldValue = $millis;
		int flags = VFLG$millis;
		VFLG$millis |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$millis(97);
			$millis = value;
			invalidate$millis(94);
			onReplace$millis(oldValue, value);
		}
		VFLG$millis = (short) (VFLG$millis & ~7 | 1);
		return $millis;
	}

	public void invalidate$millis(int phase) {
		int state = VFLG$millis & 7;
		if ((state & phase) == state) {
			VFLG$millis = (short) (VFLG$millis & ~7 | phase >> 4);
			notifyDependents$(VOFF$millis, phase & ~0x22);
		}
	}

	public void onReplace$millis(double oldValue, double newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$millis();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$millis(Util.objectToDouble(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$millis(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$millis = (short) (VFLG$millis & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public static Duration valueOf(double millis) {
		Duration d = new Duration(true);
		d.set$millis(millis);
		d.initialize$(true);
		return d;
	}
	public static final Duration $ZERO = valueOf(0);
	public double toMillis() {
		return get$millis();
	}

	public Duration() {
		this(false);
		initialize$(true);
	}

	public Duration(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
