// Stand-in for the JavaFX 1.x layout hints of a node.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Unlike the JavaFX 1.x LayoutInfo, this stub has no minWidth, maxWidth, minHeight or hpos, so
 * only the nine hints below can be set.
 */
public class LayoutInfo extends javafx.scene.layout.LayoutInfoBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$width;
	public static int VOFF$height;
	public static int VOFF$maxHeight;
	public static int VOFF$hfill;
	public static int VOFF$vfill;
	public static int VOFF$hgrow;
	public static int VOFF$vgrow;
	public static int VOFF$vpos;
	public static int VOFF$margin;
	public short VFLG$width = 1;
	public float $width = 0.0F;
	public short VFLG$height = 1;
	public float $height = 0.0F;
	public short VFLG$maxHeight = 1;
	public float $maxHeight = 0.0F;
	public short VFLG$hfill = 1;
	public boolean $hfill = false;
	public short VFLG$vfill = 1;
	public boolean $vfill = false;
	public short VFLG$hgrow = 1;
	public Priority $hgrow = null;
	public short VFLG$vgrow = 1;
	public Priority $vgrow = null;
	public short VFLG$vpos = 1;
	public javafx.geometry.VPos $vpos = null;
	public short VFLG$margin = 1;
	public javafx.geometry.Insets $margin = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.LayoutInfoBase.VCNT$() + 9;
			VOFF$width = $count - 9;
			VOFF$height = $count - 8;
			VOFF$maxHeight = $count - 7;
			VOFF$hfill = $count - 6;
			VOFF$vfill = $count - 5;
			VOFF$hgrow = $count - 4;
			VOFF$vgrow = $count - 3;
			VOFF$vpos = $count - 2;
			VOFF$margin = $count - 1;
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

	public float get$maxHeight() {
		return $maxHeight;
	}

	public float set$maxHeight(float value) {
		if ((VFLG$maxHeight & 0x200) != 0) {
			restrictSet$(VFLG$maxHeight);
		}
		float oldValue = $maxHeight;
		int flags = VFLG$maxHeight;
		VFLG$maxHeight |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$maxHeight(97);
			$maxHeight = value;
			invalidate$maxHeight(94);
			onReplace$maxHeight(oldValue, value);
		}
		VFLG$maxHeight = (short) (VFLG$maxHeight & ~7 | 1);
		return $maxHeight;
	}

	public void invalidate$maxHeight(int phase) {
		int state = VFLG$maxHeight & 7;
		if ((state & phase) == state) {
			VFLG$maxHeight = (short) (VFLG$maxHeight & ~7 | phase >> 4);
			notifyDependents$(VOFF$maxHeight, phase & ~0x22);
		}
	}

	public void onReplace$maxHeight(float oldValue, float newValue) {
	}

	public boolean get$hfill() {
		return $hfill;
	}

	public boolean set$hfill(boolean value) {
		if ((VFLG$hfill & 0x200) != 0) {
			restrictSet$(VFLG$hfill);
		}
		boolean oldValue = $hfill;
		int flags = VFLG$hfill;
		VFLG$hfill |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$hfill(97);
			$hfill = value;
			invalidate$hfill(94);
			onReplace$hfill(oldValue, value);
		}
		VFLG$hfill = (short) (VFLG$hfill & ~7 | 1);
		return $hfill;
	}

	public void invalidate$hfill(int phase) {
		int state = VFLG$hfill & 7;
		if ((state & phase) == state) {
			VFLG$hfill = (short) (VFLG$hfill & ~7 | phase >> 4);
			notifyDependents$(VOFF$hfill, phase & ~0x22);
		}
	}

	public void onReplace$hfill(boolean oldValue, boolean newValue) {
	}

	public boolean get$vfill() {
		return $vfill;
	}

	public boolean set$vfill(boolean value) {
		if ((VFLG$vfill & 0x200) != 0) {
			restrictSet$(VFLG$vfill);
		}
		boolean oldValue = $vfill;
		int flags = VFLG$vfill;
		VFLG$vfill |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$vfill(97);
			$vfill = value;
			invalidate$vfill(94);
			onReplace$vfill(oldValue, value);
		}
		VFLG$vfill = (short) (VFLG$vfill & ~7 | 1);
		return $vfill;
	}

	public void invalidate$vfill(int phase) {
		int state = VFLG$vfill & 7;
		if ((state & phase) == state) {
			VFLG$vfill = (short) (VFLG$vfill & ~7 | phase >> 4);
			notifyDependents$(VOFF$vfill, phase & ~0x22);
		}
	}

	public void onReplace$vfill(boolean oldValue, boolean newValue) {
	}

	public Priority get$hgrow() {
		return $hgrow;
	}

	public Priority set$hgrow(Priority value) {
		if ((VFLG$hgrow & 0x200) != 0) {
			restrictSet$(VFLG$hgrow);
		}
		Priority oldValue = $hgrow;
		int flags = VFLG$hgrow;
		VFLG$hgrow |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$hgrow(97);
			$hgrow = value;
			invalidate$hgrow(94);
			onReplace$hgrow(oldValue, value);
		}
		VFLG$hgrow = (short) (VFLG$hgrow & ~7 | 1);
		return $hgrow;
	}

	public void invalidate$hgrow(int phase) {
		int state = VFLG$hgrow & 7;
		if ((state & phase) == state) {
			VFLG$hgrow = (short) (VFLG$hgrow & ~7 | phase >> 4);
			notifyDependents$(VOFF$hgrow, phase & ~0x22);
		}
	}

	public void onReplace$hgrow(Priority oldValue, Priority newValue) {
	}

	public Priority get$vgrow() {
		return $vgrow;
	}

	public Priority set$vgrow(Priority value) {
		if ((VFLG$vgrow & 0x200) != 0) {
			restrictSet$(VFLG$vgrow);
		}
		Priority oldValue = $vgrow;
		int flags = VFLG$vgrow;
		VFLG$vgrow |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$vgrow(97);
			$vgrow = value;
			invalidate$vgrow(94);
			onReplace$vgrow(oldValue, value);
		}
		VFLG$vgrow = (short) (VFLG$vgrow & ~7 | 1);
		return $vgrow;
	}

	public void invalidate$vgrow(int phase) {
		int state = VFLG$vgrow & 7;
		if ((state & phase) == state) {
			VFLG$vgrow = (short) (VFLG$vgrow & ~7 | phase >> 4);
			notifyDependents$(VOFF$vgrow, phase & ~0x22);
		}
	}

	public void onReplace$vgrow(Priority oldValue, Priority newValue) {
	}

	public javafx.geometry.VPos get$vpos() {
		return $vpos;
	}

	public javafx.geometry.VPos set$vpos(javafx.geometry.VPos value) {
		if ((VFLG$vpos & 0x200) != 0) {
			restrictSet$(VFLG$vpos);
		}
		javafx.geometry.VPos oldValue = $vpos;
		int flags = VFLG$vpos;
		VFLG$vpos |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$vpos(97);
			$vpos = value;
			invalidate$vpos(94);
			onReplace$vpos(oldValue, value);
		}
		VFLG$vpos = (short) (VFLG$vpos & ~7 | 1);
		return $vpos;
	}

	public void invalidate$vpos(int phase) {
		int state = VFLG$vpos & 7;
		if ((state & phase) == state) {
			VFLG$vpos = (short) (VFLG$vpos & ~7 | phase >> 4);
			notifyDependents$(VOFF$vpos, phase & ~0x22);
		}
	}

	public void onReplace$vpos(javafx.geometry.VPos oldValue, javafx.geometry.VPos newValue) {
	}

	public javafx.geometry.Insets get$margin() {
		return $margin;
	}

	public javafx.geometry.Insets set$margin(javafx.geometry.Insets value) {
		if ((VFLG$margin & 0x200) != 0) {
			restrictSet$(VFLG$margin);
		}
		javafx.geometry.Insets oldValue = $margin;
		int flags = VFLG$margin;
		VFLG$margin |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$margin(97);
			$margin = value;
			invalidate$margin(94);
			onReplace$margin(oldValue, value);
		}
		VFLG$margin = (short) (VFLG$margin & ~7 | 1);
		return $margin;
	}

	public void invalidate$margin(int phase) {
		int state = VFLG$margin & 7;
		if ((state & phase) == state) {
			VFLG$margin = (short) (VFLG$margin & ~7 | phase >> 4);
			notifyDependents$(VOFF$margin, phase & ~0x22);
		}
	}

	public void onReplace$margin(javafx.geometry.Insets oldValue, javafx.geometry.Insets newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -9:
			return get$width();
		case -8:
			return get$height();
		case -7:
			return get$maxHeight();
		case -6:
			return get$hfill();
		case -5:
			return get$vfill();
		case -4:
			return get$hgrow();
		case -3:
			return get$vgrow();
		case -2:
			return get$vpos();
		case -1:
			return get$margin();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -9:
			set$width(Util.objectToFloat(value));
			return;
		case -8:
			set$height(Util.objectToFloat(value));
			return;
		case -7:
			set$maxHeight(Util.objectToFloat(value));
			return;
		case -6:
			set$hfill(Util.objectToBoolean(value));
			return;
		case -5:
			set$vfill(Util.objectToBoolean(value));
			return;
		case -4:
			set$hgrow((Priority) value);
			return;
		case -3:
			set$vgrow((Priority) value);
			return;
		case -2:
			set$vpos((javafx.geometry.VPos) value);
			return;
		case -1:
			set$margin((javafx.geometry.Insets) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -9:
			invalidate$width(phase);
			return;
		case -8:
			invalidate$height(phase);
			return;
		case -7:
			invalidate$maxHeight(phase);
			return;
		case -6:
			invalidate$hfill(phase);
			return;
		case -5:
			invalidate$vfill(phase);
			return;
		case -4:
			invalidate$hgrow(phase);
			return;
		case -3:
			invalidate$vgrow(phase);
			return;
		case -2:
			invalidate$vpos(phase);
			return;
		case -1:
			invalidate$margin(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -9:
			return VFLG$width = (short) (VFLG$width & ~clearBits | setBits);
		case -8:
			return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
		case -7:
			return VFLG$maxHeight = (short) (VFLG$maxHeight & ~clearBits | setBits);
		case -6:
			return VFLG$hfill = (short) (VFLG$hfill & ~clearBits | setBits);
		case -5:
			return VFLG$vfill = (short) (VFLG$vfill & ~clearBits | setBits);
		case -4:
			return VFLG$hgrow = (short) (VFLG$hgrow & ~clearBits | setBits);
		case -3:
			return VFLG$vgrow = (short) (VFLG$vgrow & ~clearBits | setBits);
		case -2:
			return VFLG$vpos = (short) (VFLG$vpos & ~clearBits | setBits);
		case -1:
			return VFLG$margin = (short) (VFLG$margin & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public LayoutInfo() {
		this(false);
		initialize$(true);
	}

	public LayoutInfo(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
