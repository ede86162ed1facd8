// Stand-in for the JavaFX 1.x mouse event.
package javafx.scene.input;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * This stub holds only scene coordinates, the button and whether the primary button is down. The
 * public JavaFX 1.x mouse event also gives local and screen coordinates, click count, drag
 * offsets, wheel rotation, modifier keys, the other buttons' states and the node that received the
 * event, none of which exist here.
 */
public class MouseEvent extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$sceneX;
	public static int VOFF$sceneY;
	public static int VOFF$button;
	public static int VOFF$primaryButtonDown;
	public short VFLG$sceneX = 1;
	public float $sceneX = 0.0F;
	public short VFLG$sceneY = 1;
	public float $sceneY = 0.0F;
	public short VFLG$button = 1;
	public MouseButton $button = null;
	public short VFLG$primaryButtonDown = 1;
	public boolean $primaryButtonDown = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 4;
			VOFF$sceneX = $count - 4;
			VOFF$sceneY = $count - 3;
			VOFF$button = $count - 2;
			VOFF$primaryButtonDown = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$sceneX() {
		return $sceneX;
	}

	public float set$sceneX(float value) {
		if ((VFLG$sceneX & 0x200) != 0) {
			restrictSet$(VFLG$sceneX);
		}
		float oldValue = $sceneX;
		int flags = VFLG$sceneX;
		VFLG$sceneX |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$sceneX(97);
			$sceneX = value;
			invalidate$sceneX(94);
			onReplace$sceneX(oldValue, value);
		}
		VFLG$sceneX = (short) (VFLG$sceneX & ~7 | 1);
		return $sceneX;
	}

	public void invalidate$sceneX(int phase) {
		int state = VFLG$sceneX & 7;
		if ((state & phase) == state) {
			VFLG$sceneX = (short) (VFLG$sceneX & ~7 | phase >> 4);
			notifyDependents$(VOFF$sceneX, phase & ~0x22);
		}
	}

	public void onReplace$sceneX(float oldValue, float newValue) {
	}

	public float get$sceneY() {
		return $sceneY;
	}

	public float set$sceneY(float value) {
		if ((VFLG$sceneY & 0x200) != 0) {
			restrictSet$(VFLG$sceneY);
		}
		float oldValue = $sceneY;
		int flags = VFLG$sceneY;
		VFLG$sceneY |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$sceneY(97);
			$sceneY = value;
			invalidate$sceneY(94);
			onReplace$sceneY(oldValue, value);
		}
		VFLG$sceneY = (short) (VFLG$sceneY & ~7 | 1);
		return $sceneY;
	}

	public void invalidate$sceneY(int phase) {
		int state = VFLG$sceneY & 7;
		if ((state & phase) == state) {
			VFLG$sceneY = (short) (VFLG$sceneY & ~7 | phase >> 4);
			notifyDependents$(VOFF$sceneY, phase & ~0x22);
		}
	}

	public void onReplace$sceneY(float oldValue, float newValue) {
	}

	public MouseButton get$button() {
		return $button;
	}

	public MouseButton set$button(MouseButton value) {
		if ((VFLG$button & 0x200) != 0) {
			restrictSet$(VFLG$button);
		}
		MouseButton oldValue = $button;
		int flags = VFLG$button;
		VFLG$button |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$button(97);
			$button = value;
			invalidate$button(94);
			onReplace$button(oldValue, value);
		}
		VFLG$button = (short) (VFLG$button & ~7 | 1);
		return $button;
	}

	public void invalidate$button(int phase) {
		int state = VFLG$button & 7;
		if ((state & phase) == state) {
			VFLG$button = (short) (VFLG$button & ~7 | phase >> 4);
			notifyDependents$(VOFF$button, phase & ~0x22);
		}
	}

	public void onReplace$button(MouseButton oldValue, MouseButton newValue) {
	}

	public boolean get$primaryButtonDown() {
		return $primaryButtonDown;
	}

	public boolean set$primaryButtonDown(boolean value) {
		if ((VFLG$primaryButtonDown & 0x200) != 0) {
			restrictSet$(VFLG$primaryButtonDown);
		}
		boolean oldValue = $primaryButtonDown;
		int flags = VFLG$primaryButtonDown;
		VFLG$primaryButtonDown |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$primaryButtonDown(97);
			$primaryButtonDown = value;
			invalidate$primaryButtonDown(94);
			onReplace$primaryButtonDown(oldValue, value);
		}
		VFLG$primaryButtonDown = (short) (VFLG$primaryButtonDown & ~7 | 1);
		return $primaryButtonDown;
	}

	public void invalidate$primaryButtonDown(int phase) {
		int state = VFLG$primaryButtonDown & 7;
		if ((state & phase) == state) {
			VFLG$primaryButtonDown = (short) (VFLG$primaryButtonDown & ~7 | phase >> 4);
			notifyDependents$(VOFF$primaryButtonDown, phase & ~0x22);
		}
	}

	public void onReplace$primaryButtonDown(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$sceneX();
		case -3:
			return get$sceneY();
		case -2:
			return get$button();
		case -1:
			return get$primaryButtonDown();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			set$sceneX(Util.objectToFloat(value));
			return;
		case -3:
			set$sceneY(Util.objectToFloat(value));
			return;
		case -2:
			set$button((MouseButton) value);
			return;
		case -1:
			set$primaryButtonDown(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$sceneX(phase);
			return;
		case -3:
			invalidate$sceneY(phase);
			return;
		case -2:
			invalidate$button(phase);
			return;
		case -1:
			invalidate$primaryButtonDown(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			return VFLG$sceneX = (short) (VFLG$sceneX & ~clearBits | setBits);
		case -3:
			return VFLG$sceneY = (short) (VFLG$sceneY & ~clearBits | setBits);
		case -2:
			return VFLG$button = (short) (VFLG$button & ~clearBits | setBits);
		case -1:
			return VFLG$primaryButtonDown = (short) (VFLG$primaryButtonDown & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public MouseEvent() {
		this(false);
		initialize$(true);
	}

	public MouseEvent(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
