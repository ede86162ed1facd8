// Stand-in for the JavaFX 1.x insets.
package javafx.geometry;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Only the bottom inset is kept in this stub; the JavaFX 1.x Insets also has top, left and right.
 */
public class Insets extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$bottom;
	public short VFLG$bottom = 1;
	public float $bottom = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 1;
			VOFF$bottom = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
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

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$bottom();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$bottom(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$bottom(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$bottom = (short) (VFLG$bottom & ~clearBits | setBits);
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
