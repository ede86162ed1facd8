// Stand-in for the JavaFX 1.x move-to path element.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Setting x or y here only updates the flags and notifies dependents, because both onReplace hooks
 * are empty; in JavaFX moving the start point reshapes the path that holds this element.
 */
public class MoveTo extends javafx.scene.shape.PathElement implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$x;
	public static int VOFF$y;
	public short VFLG$x = 1;
	public float $x = 0.0F;
	public short VFLG$y = 1;
	public float $y = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.shape.PathElement.VCNT$() + 2;
			VOFF$x = $count - 2;
			VOFF$y = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$x() {
		return $x;
	}

	public float set$x(float value) {
		if ((VFLG$x & 0x200) != 0) {
			restrictSet$(VFLG$x);
		}
		float oldValue = $x;
		int flags = VFLG$x;
		VFLG$x |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$x(97);
			$x = value;
			invalidate$x(94);
			onReplace$x(oldValue, value);
		}
		VFLG$x = (short) (VFLG$x & ~7 | 1);
		return $x;
	}

	public void invalidate$x(int phase) {
		int state = VFLG$x & 7;
		if ((state & phase) == state) {
			VFLG$x = (short) (VFLG$x & ~7 | phase >> 4);
			notifyDependents$(VOFF$x, phase & ~0x22);
		}
	}

	public void onReplace$x(float oldValue, float newValue) {
	}

	public float get$y() {
		return $y;
	}

	public float set$y(float value) {
		if ((VFLG$y & 0x200) != 0) {
			restrictSet$(VFLG$y);
		}
		float oldValue = $y;
		int flags = VFLG$y;
		VFLG$y |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$y(97);
			$y = value;
			invalidate$y(94);
			onReplace$y(oldValue, value);
		}
		VFLG$y = (short) (VFLG$y & ~7 | 1);
		return $y;
	}

	public void invalidate$y(int phase) {
		int state = VFLG$y & 7;
		if ((state & phase) == state) {
			VFLG$y = (short) (VFLG$y & ~7 | phase >> 4);
			notifyDependents$(VOFF$y, phase & ~0x22);
		}
	}

	public void onReplace$y(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$x();
		case -1:
			return get$y();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$x(Util.objectToFloat(value));
			return;
		case -1:
			set$y(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$x(phase);
			return;
		case -1:
			invalidate$y(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$x = (short) (VFLG$x & ~clearBits | setBits);
		case -1:
			return VFLG$y = (short) (VFLG$y & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public MoveTo() {
		this(false);
		initialize$(true);
	}

	public MoveTo(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
