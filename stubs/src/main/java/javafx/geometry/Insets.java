// Stand-in for the JavaFX 1.x insets.
package javafx.geometry;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Insets extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$top;
	public static int VOFF$right;
	public static int VOFF$bottom;
	public static int VOFF$left;
	public short VFLG$top = 1;
	public float $top = 0.0F;
	public short VFLG$right = 1;
	public float $right = 0.0F;
	public short VFLG$bottom = 1;
	public float $bottom = 0.0F;
	public short VFLG$left = 1;
	public float $left = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 4;
			VOFF$top = $count - 4;
			VOFF$right = $count - 3;
			VOFF$bottom = $count - 2;
			VOFF$left = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$top() {
		return $top;
	}

	public float set$top(float value) {
		if ((VFLG$top & 0x200) != 0) {
			restrictSet$(VFLG$top);
		}
		float oldValue = $top;
		int flags = VFLG$top;
		VFLG$top |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$top(97);
			$top = value;
			invalidate$top(94);
			onReplace$top(oldValue, value);
		}
		VFLG$top = (short) (VFLG$top & ~7 | 1);
		return $top;
	}

	public void invalidate$top(int phase) {
		int state = VFLG$top & 7;
		if ((state & phase) == state) {
			VFLG$top = (short) (VFLG$top & ~7 | phase >> 4);
			notifyDependents$(VOFF$top, phase & ~0x22);
		}
	}

	public void onReplace$top(float oldValue, float newValue) {
	}

	public float get$right() {
		return $right;
	}

	public float set$right(float value) {
		if ((VFLG$right & 0x200) != 0) {
			restrictSet$(VFLG$right);
		}
		float oldValue = $right;
		int flags = VFLG$right;
		VFLG$right |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$right(97);
			$right = value;
			invalidate$right(94);
			onReplace$right(oldValue, value);
		}
		VFLG$right = (short) (VFLG$right & ~7 | 1);
		return $right;
	}

	public void invalidate$right(int phase) {
		int state = VFLG$right & 7;
		if ((state & phase) == state) {
			VFLG$right = (short) (VFLG$right & ~7 | phase >> 4);
			notifyDependents$(VOFF$right, phase & ~0x22);
		}
	}

	public void onReplace$right(float oldValue, float newValue) {
	}

	public float get$bottom() {
		return $bottom;
	}

	public float set$bottom(float value) {
		if ((VFLG$bottom & 0x200) != 0) {
			restrictSet$(VFLG$bottom);
		}
		float oldValue = $bottom;
		int flags = VFLG$bottom;
		VFLG$bottom |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$bottom(97);
			$bottom = value;
			invalidate$bottom(94);
			onReplace$bottom(oldValue, value);
		}
		VFLG$bottom = (short) (VFLG$bottom & ~7 | 1);
		return $bottom;
	}

	public void invalidate$bottom(int phase) {
		int state = VFLG$bottom & 7;
		if ((state & phase) == state) {
			VFLG$bottom = (short) (VFLG$bottom & ~7 | phase >> 4);
			notifyDependents$(VOFF$bottom, phase & ~0x22);
		}
	}

	public void onReplace$bottom(float oldValue, float newValue) {
	}

	public float get$left() {
		return $left;
	}

	public float set$left(float value) {
		if ((VFLG$left & 0x200) != 0) {
			restrictSet$(VFLG$left);
		}
		float oldValue = $left;
		int flags = VFLG$left;
		VFLG$left |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$left(97);
			$left = value;
			invalidate$left(94);
			onReplace$left(oldValue, value);
		}
		VFLG$left = (short) (VFLG$left & ~7 | 1);
		return $left;
	}

	public void invalidate$left(int phase) {
		int state = VFLG$left & 7;
		if ((state & phase) == state) {
			VFLG$left = (short) (VFLG$left & ~7 | phase >> 4);
			notifyDependents$(VOFF$left, phase & ~0x22);
		}
	}

	public void onReplace$left(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$top();
		case -3:
			return get$right();
		case -2:
			return get$bottom();
		case -1:
			return get$left();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			set$top(Util.objectToFloat(value));
			return;
		case -3:
			set$right(Util.objectToFloat(value));
			return;
		case -2:
			set$bottom(Util.objectToFloat(value));
			return;
		case -1:
			set$left(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$top(phase);
			return;
		case -3:
			invalidate$right(phase);
			return;
		case -2:
			invalidate$bottom(phase);
			return;
		case -1:
			invalidate$left(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			return VFLG$top = (short) (VFLG$top & ~clearBits | setBits);
		case -3:
			return VFLG$right = (short) (VFLG$right & ~clearBits | setBits);
		case -2:
			return VFLG$bottom = (short) (VFLG$bottom & ~clearBits | setBits);
		case -1:
			return VFLG$left = (short) (VFLG$left & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Insets() {
		this(false);
		initialize$(true);
	}

	public Insets(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
