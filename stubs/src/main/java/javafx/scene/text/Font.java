// Stand-in for the JavaFX 1.x font.
package javafx.scene.text;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Font extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$name;
	public static int VOFF$size;
	public static int VOFF$embolden;
	public short VFLG$name = 1;
	public String $name = "Default";
	public short VFLG$size = 1;
	public float $size = 12.0F;
	public short VFLG$embolden = 1;
	public boolean $embolden = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 3;
			VOFF$name = $count - 3;
			VOFF$size = $count - 2;
			VOFF$embolden = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$name() {
		return $name;
	}

	public String set$name(String value) {
		if ((VFLG$name & 0x200) != 0) {
			restrictSet$(VFLG$name);
		}
		String oldValue = $name;
		int flags = VFLG$name;
		VFLG$name |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$name(97);
			$name = value;
			invalidate$name(94);
			onReplace$name(oldValue, value);
		}
		VFLG$name = (short) (VFLG$name & ~7 | 1);
		return $name;
	}

	public void invalidate$name(int phase) {
		int state = VFLG$name & 7;
		if ((state & phase) == state) {
			VFLG$name = (short) (VFLG$name & ~7 | phase >> 4);
			notifyDependents$(VOFF$name, phase & ~0x22);
		}
	}

	public void onReplace$name(String oldValue, String newValue) {
	}

	public float get$size() {
		return $size;
	}

	public float set$size(float value) {
		if ((VFLG$size & 0x200) != 0) {
			restrictSet$(VFLG$size);
		}
		float oldValue = $size;
		int flags = VFLG$size;
		VFLG$size |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$size(97);
			$size = value;
			invalidate$size(94);
			onReplace$size(oldValue, value);
		}
		VFLG$size = (short) (VFLG$size & ~7 | 1);
		return $size;
	}

	public void invalidate$size(int phase) {
		int state = VFLG$size & 7;
		if ((state & phase) == state) {
			VFLG$size = (short) (VFLG$size & ~7 | phase >> 4);
			notifyDependents$(VOFF$size, phase & ~0x22);
		}
	}

	public void onReplace$size(float oldValue, float newValue) {
	}

	public boolean get$embolden() {
		return $embolden;
	}

	public boolean set$embolden(boolean value) {
		if ((VFLG$embolden & 0x200) != 0) {
			restrictSet$(VFLG$embolden);
		}
		boolean oldValue = $embolden;
		int flags = VFLG$embolden;
		VFLG$embolden |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$embolden(97);
			$embolden = value;
			invalidate$embolden(94);
			onReplace$embolden(oldValue, value);
		}
		VFLG$embolden = (short) (VFLG$embolden & ~7 | 1);
		return $embolden;
	}

	public void invalidate$embolden(int phase) {
		int state = VFLG$embolden & 7;
		if ((state & phase) == state) {
			VFLG$embolden = (short) (VFLG$embolden & ~7 | phase >> 4);
			notifyDependents$(VOFF$embolden, phase & ~0x22);
		}
	}

	public void onReplace$embolden(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$name();
		case -2:
			return get$size();
		case -1:
			return get$embolden();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$name((String) value);
			return;
		case -2:
			set$size(Util.objectToFloat(value));
			return;
		case -1:
			set$embolden(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$name(phase);
			return;
		case -2:
			invalidate$size(phase);
			return;
		case -1:
			invalidate$embolden(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$name = (short) (VFLG$name & ~clearBits | setBits);
		case -2:
			return VFLG$size = (short) (VFLG$size & ~clearBits | setBits);
		case -1:
			return VFLG$embolden = (short) (VFLG$embolden & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public static Font font(String family, float size) {
		return font(family, null, size);
	}
	/**
	 * Only BOLD changes the result: the name becomes the family plus " Bold" and embolden is set,
	 * while every other weight, including null, keeps the plain family; JavaFX instead looks up a
	 * matching installed font for the requested weight.
	 */
	public static Font font(String family, FontWeight weight, float size) {
		Font font = new Font(true);
		font.initVars$();
		font.set$name(weight == FontWeight.BOLD ? family + " Bold" : family);
		font.set$size(size);
		font.set$embolden(weight == FontWeight.BOLD);
		font.initialize$(true);
		return font;
	}

	public Font() {
		this(false);
		initialize$(true);
	}

	public Font(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
