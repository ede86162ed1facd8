// Stand-in for the JavaFX 1.x arc-to path element.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Only x, y, radiusX, radiusY and sweepFlag are kept here; the library's ArcTo also has
 * largeArcFlag and XAxisRotation.
 */
public class ArcTo extends javafx.scene.shape.PathElement implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$x;
	public static int VOFF$y;
	public static int VOFF$radiusX;
	public static int VOFF$radiusY;
	public static int VOFF$sweepFlag;
	public short VFLG$x = 1;
	public float $x = 0.0F;
	public short VFLG$y = 1;
	public float $y = 0.0F;
	public short VFLG$radiusX = 1;
	public float $radiusX = 0.0F;
	public short VFLG$radiusY = 1;
	public float $radiusY = 0.0F;
	public short VFLG$sweepFlag = 1;
	public boolean $sweepFlag = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.shape.PathElement.VCNT$() + 5;
			VOFF$x = $count - 5;
			VOFF$y = $count - 4;
			VOFF$radiusX = $count - 3;
			VOFF$radiusY = $count - 2;
			VOFF$sweepFlag = $count - 1;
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

	public float get$radiusX() {
		return $radiusX;
	}

	public float set$radiusX(float value) {
		if ((VFLG$radiusX & 0x200) != 0) {
			restrictSet$(VFLG$radiusX);
		}
		float oldValue = $radiusX;
		int flags = VFLG$radiusX;
		VFLG$radiusX |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$radiusX(97);
			$radiusX = value;
			invalidate$radiusX(94);
			onReplace$radiusX(oldValue, value);
		}
		VFLG$radiusX = (short) (VFLG$radiusX & ~7 | 1);
		return $radiusX;
	}

	public void invalidate$radiusX(int phase) {
		int state = VFLG$radiusX & 7;
		if ((state & phase) == state) {
			VFLG$radiusX = (short) (VFLG$radiusX & ~7 | phase >> 4);
			notifyDependents$(VOFF$radiusX, phase & ~0x22);
		}
	}

	public void onReplace$radiusX(float oldValue, float newValue) {
	}

	public float get$radiusY() {
		return $radiusY;
	}

	public float set$radiusY(float value) {
		if ((VFLG$radiusY & 0x200) != 0) {
			restrictSet$(VFLG$radiusY);
		}
		float oldValue = $radiusY;
		int flags = VFLG$radiusY;
		VFLG$radiusY |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$radiusY(97);
			$radiusY = value;
			invalidate$radiusY(94);
			onReplace$radiusY(oldValue, value);
		}
		VFLG$radiusY = (short) (VFLG$radiusY & ~7 | 1);
		return $radiusY;
	}

	public void invalidate$radiusY(int phase) {
		int state = VFLG$radiusY & 7;
		if ((state & phase) == state) {
			VFLG$radiusY = (short) (VFLG$radiusY & ~7 | phase >> 4);
			notifyDependents$(VOFF$radiusY, phase & ~0x22);
		}
	}

	public void onReplace$radiusY(float oldValue, float newValue) {
	}

	public boolean get$sweepFlag() {
		return $sweepFlag;
	}

	public boolean set$sweepFlag(boolean value) {
		if ((VFLG$sweepFlag & 0x200) != 0) {
			restrictSet$(VFLG$sweepFlag);
		}
		boolean oldValue = $sweepFlag;
		int flags = VFLG$sweepFlag;
		VFLG$sweepFlag |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$sweepFlag(97);
			$sweepFlag = value;
			invalidate$sweepFlag(94);
			onReplace$sweepFlag(oldValue, value);
		}
		VFLG$sweepFlag = (short) (VFLG$sweepFlag & ~7 | 1);
		return $sweepFlag;
	}

	public void invalidate$sweepFlag(int phase) {
		int state = VFLG$sweepFlag & 7;
		if ((state & phase) == state) {
			VFLG$sweepFlag = (short) (VFLG$sweepFlag & ~7 | phase >> 4);
			notifyDependents$(VOFF$sweepFlag, phase & ~0x22);
		}
	}

	public void onReplace$sweepFlag(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -5:
			return get$x();
		case -4:
			return get$y();
		case -3:
			return get$radiusX();
		case -2:
			return get$radiusY();
		case -1:
			return get$sweepFlag();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -5:
			set$x(Util.objectToFloat(value));
			return;
		case -4:
			set$y(Util.objectToFloat(value));
			return;
		case -3:
			set$radiusX(Util.objectToFloat(value));
			return;
		case -2:
			set$radiusY(Util.objectToFloat(value));
			return;
		case -1:
			set$sweepFlag(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -5:
			invalidate$x(phase);
			return;
		case -4:
			invalidate$y(phase);
			return;
		case -3:
			invalidate$radiusX(phase);
			return;
		case -2:
			invalidate$radiusY(phase);
			return;
		case -1:
			invalidate$sweepFlag(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -5:
			return VFLG$x = (short) (VFLG$x & ~clearBits | setBits);
		case -4:
			return VFLG$y = (short) (VFLG$y & ~clearBits | setBits);
		case -3:
			return VFLG$radiusX = (short) (VFLG$radiusX & ~clearBits | setBits);
		case -2:
			return VFLG$radiusY = (short) (VFLG$radiusY & ~clearBits | setBits);
		case -1:
			return VFLG$sweepFlag = (short) (VFLG$sweepFlag & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public ArcTo() {
		this(false);
		initialize$(true);
	}

	public ArcTo(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
