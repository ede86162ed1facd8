// Stand-in for the JavaFX 1.x linear gradient.
package javafx.scene.paint;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Only endX, endY and stops are kept here; the library's LinearGradient also has startX, startY,
 * proportional and cycleMethod.
 */
public class LinearGradient extends javafx.scene.paint.Paint implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$endX;
	public static int VOFF$endY;
	public static int VOFF$stops;
	public short VFLG$endX = 1;
	public float $endX = 1.0F;
	public short VFLG$endY = 1;
	public float $endY = 1.0F;
	public short VFLG$stops = 193;
	public Sequence<? extends Stop> $stops = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.paint.Paint.VCNT$() + 3;
			VOFF$endX = $count - 3;
			VOFF$endY = $count - 2;
			VOFF$stops = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$endX() {
		return $endX;
	}

	public float set$endX(float value) {
		if ((VFLG$endX & 0x200) != 0) {
			restrictSet$(VFLG$endX);
		}
		float oldValue = $endX;
		int flags = VFLG$endX;
		VFLG$endX |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$endX(97);
			$endX = value;
			invalidate$endX(94);
			onReplace$endX(oldValue, value);
		}
		VFLG$endX = (short) (VFLG$endX & ~7 | 1);
		return $endX;
	}

	public void invalidate$endX(int phase) {
		int state = VFLG$endX & 7;
		if ((state & phase) == state) {
			VFLG$endX = (short) (VFLG$endX & ~7 | phase >> 4);
			notifyDependents$(VOFF$endX, phase & ~0x22);
		}
	}

	public void onReplace$endX(float oldValue, float newValue) {
	}

	public float get$endY() {
		return $endY;
	}

	public float set$endY(float value) {
		if ((VFLG$endY & 0x200) != 0) {
			restrictSet$(VFLG$endY);
		}
		float oldValue = $endY;
		int flags = VFLG$endY;
		VFLG$endY |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$endY(97);
			$endY = value;
			invalidate$endY(94);
			onReplace$endY(oldValue, value);
		}
		VFLG$endY = (short) (VFLG$endY & ~7 | 1);
		return $endY;
	}

	public void invalidate$endY(int phase) {
		int state = VFLG$endY & 7;
		if ((state & phase) == state) {
			VFLG$endY = (short) (VFLG$endY & ~7 | phase >> 4);
			notifyDependents$(VOFF$endY, phase & ~0x22);
		}
	}

	public void onReplace$endY(float oldValue, float newValue) {
	}

	public Sequence<? extends Stop> get$stops() {
		return $stops;
	}

	public Stop elem$stops(int pos) {
		return (Stop) $stops.get(pos);
	}

	public int size$stops() {
		return $stops.size();
	}

	public void invalidate$stops(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$stops & 0x10) == 0x10) {
			notifyDependents$(VOFF$stops, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$stops & 0x18) == 0x18) {
				onReplace$stops(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$stops(int startPos, int endPos, int newLength) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$endX();
		case -2:
			return get$endY();
		case -1:
			return get$stops();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$endX(Util.objectToFloat(value));
			return;
		case -2:
			set$endY(Util.objectToFloat(value));
			return;
		case -1:
			Sequences.set(this, VOFF$stops, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			$stops = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return size$stops();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -1:
			return elem$stops(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$endX(phase);
			return;
		case -2:
			invalidate$endY(phase);
			return;
		case -1:
			invalidate$stops(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$endX = (short) (VFLG$endX & ~clearBits | setBits);
		case -2:
			return VFLG$endY = (short) (VFLG$endY & ~clearBits | setBits);
		case -1:
			return VFLG$stops = (short) (VFLG$stops & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public LinearGradient() {
		this(false);
		initialize$(true);
	}

	public LinearGradient(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
