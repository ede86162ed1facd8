// Stand-in for the JavaFX 1.x control: a resizable parent with a skin.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Parent;
public class Control extends javafx.scene.Parent implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$width;
	public static int VOFF$height;
	public short VFLG$width = 1;
	public float $width = 0.0F;
	public short VFLG$height = 1;
	public float $height = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Parent.VCNT$() + 2;
			VOFF$width = $count - 2;
			VOFF$height = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$width() {
		return $width;
	}

	public float set$width(float value) {
		if ((VFLG$width & 0x200) != 0) {
			restrictSet$(VFLG$width);
		}
		float oldValue = $width;
		int flags = VFLG$width;
		VFLG$width |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$width(97);
			$width = value;
			invalidate$width(94);
			onReplace$width(oldValue, value);
		}
		VFLG$width = (short) (VFLG$width & ~7 | 1);
		return $width;
	}

	public void invalidate$width(int phase) {
		int state = VFLG$width & 7;
		if ((state & phase) == state) {
			VFLG$width = (short) (VFLG$width & ~7 | phase >> 4);
			notifyDependents$(VOFF$width, phase & ~0x22);
		}
	}

	public void onReplace$width(float oldValue, float newValue) {
	}

	public float getMixin$width() {
		return $width;
	}

	public float setMixin$width(float value) {
		return $width = value;
	}

	public int getVOFF$width() {
		return VOFF$width;
	}

	public float get$height() {
		return $height;
	}

	public float set$height(float value) {
		if ((VFLG$height & 0x200) != 0) {
			restrictSet$(VFLG$height);
		}
		float oldValue = $height;
		int flags = VFLG$height;
		VFLG$height |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$height(97);
			$height = value;
			invalidate$height(94);
			onReplace$height(oldValue, value);
		}
		VFLG$height = (short) (VFLG$height & ~7 | 1);
		return $height;
	}

	public void invalidate$height(int phase) {
		int state = VFLG$height & 7;
		if ((state & phase) == state) {
			VFLG$height = (short) (VFLG$height & ~7 | phase >> 4);
			notifyDependents$(VOFF$height, phase & ~0x22);
		}
	}

	public void onReplace$height(float oldValue, float newValue) {
	}

	public int getVOFF$height() {
		return VOFF$height;
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$width();
		case -1:
			return get$height();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$width(Util.objectToFloat(value));
			return;
		case -1:
			set$height(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$width(phase);
			return;
		case -1:
			invalidate$height(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$width = (short) (VFLG$width & ~clearBits | setBits);
		case -1:
			return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * The height argument is ignored and the current width is returned, unlike the JavaFX 1.x
	 * control, which asks its skin for a preferred size; getPrefHeight below does the same with
	 * the current height.
	 */
	public float getPrefWidth(float height) {
		return get$width();
	}
	public float getPrefHeight(float width) {
		return get$height();
	}

	public Control() {
		this(false);
		initialize$(true);
	}

	public Control(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
