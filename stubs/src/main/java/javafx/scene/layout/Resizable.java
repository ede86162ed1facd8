// Stand-in for the JavaFX 1.x Resizable mixin: a node whose width and height its container sets.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Resizable extends FXBase implements FXObject, FXMixin {
	public static short VFLG$width = 1;
	public static short VFLG$height = 1;

	public static float get$width(Resizable$Mixin mixin) {
		return mixin.getMixin$width();
	}

	public static float set$width(Resizable$Mixin mixin, float value) {
		int varNum = mixin.getVOFF$width();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		float oldValue = mixin.getMixin$width();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$width(97);
			mixin.setMixin$width(value);
			mixin.invalidate$width(94);
			mixin.onReplace$width(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$width();
	}

	public static void invalidate$width(Resizable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$width();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$width(Resizable$Mixin mixin, float oldValue, float newValue) {
	}

	public static float get$height(Resizable$Mixin mixin) {
		return mixin.getMixin$height();
	}

	public static float set$height(Resizable$Mixin mixin, float value) {
		int varNum = mixin.getVOFF$height();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		float oldValue = mixin.getMixin$height();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$height(97);
			mixin.setMixin$height(value);
			mixin.invalidate$height(94);
			mixin.onReplace$height(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$height();
	}

	public static void invalidate$height(Resizable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$height();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$height(Resizable$Mixin mixin, float oldValue, float newValue) {
	}

	public static void applyDefaults$(Resizable$Mixin mixin, int varNum) {
		if (mixin.varTestBits$(varNum, 56, 8)) {
			mixin.varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	public static float getMinWidth$impl(Resizable$Mixin mixin) {
		return 0.0F;
	}
	public static float getMinHeight$impl(Resizable$Mixin mixin) {
		return 0.0F;
	}
	public static float getMaxWidth$impl(Resizable$Mixin mixin) {
		return Float.MAX_VALUE;
	}
	public static float getMaxHeight$impl(Resizable$Mixin mixin) {
		return Float.MAX_VALUE;
	}
	public static Priority getHGrow$impl(Resizable$Mixin mixin) {
		return null;
	}
	public static Priority getVGrow$impl(Resizable$Mixin mixin) {
		return null;
	}
	public static Priority getHShrink$impl(Resizable$Mixin mixin) {
		return null;
	}
	public static Priority getVShrink$impl(Resizable$Mixin mixin) {
		return null;
	}
	public static boolean getHFill$impl(Resizable$Mixin mixin) {
		return false;
	}
	public static boolean getVFill$impl(Resizable$Mixin mixin) {
		return false;
	}
}
