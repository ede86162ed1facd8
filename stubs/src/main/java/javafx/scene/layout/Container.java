// Stand-in for the JavaFX 1.x layout container: a resizable parent whose content are its children.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Node;
/**
 * Unlike the JavaFX 1.x Container, which mixes in Resizable, this stub does not implement
 * Resizable$Mixin. It only repeats the width and height members, so an instanceof Resizable$Mixin
 * test is false for a Container here.
 */
public class Container extends javafx.scene.Parent implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$content;
	public static int VOFF$snapToPixel;
	public static int VOFF$width;
	public static int VOFF$height;
	public short VFLG$content = 193;
	public Sequence<? extends Node> $content = (Sequence) TypeInfo.getTypeInfo().emptySequence;
	public short VFLG$snapToPixel = 1;
	public boolean $snapToPixel = true;
	public short VFLG$width = 1;
	public float $width = 0.0F;
	public short VFLG$height = 1;
	public float $height = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Parent.VCNT$() + 4;
			VOFF$content = $count - 4;
			VOFF$snapToPixel = $count - 3;
			VOFF$width = $count - 2;
			VOFF$height = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends Node> get$content() {
		return $content;
	}

	public Node elem$content(int pos) {
		return (Node) $content.get(pos);
	}

	public int size$content() {
		return $content.size();
	}

	public void invalidate$content(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$content & 0x10) == 0x10) {
			notifyDependents$(VOFF$content, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$content & 0x18) == 0x18) {
				onReplace$content(startPos, endPos, newLength);
			}
		}
	}

	public boolean get$snapToPixel() {
		return $snapToPixel;
	}

	public boolean set$snapToPixel(boolean value) {
		if ((VFLG$snapToPixel & 0x200) != 0) {
			restrictSet$(VFLG$snapToPixel);
		}
		boolean oldValue = $snapToPixel;
		int flags = VFLG$snapToPixel;
		VFLG$snapToPixel |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$snapToPixel(97);
			$snapToPixel = value;
			invalidate$snapToPixel(94);
			onReplace$snapToPixel(oldValue, value);
		}
		VFLG$snapToPixel = (short) (VFLG$snapToPixel & ~7 | 1);
		return $snapToPixel;
	}

	public void invalidate$snapToPixel(int phase) {
		int state = VFLG$snapToPixel & 7;
		if ((state & phase) == state) {
			VFLG$snapToPixel = (short) (VFLG$snapToPixel & ~7 | phase >> 4);
			notifyDependents$(VOFF$snapToPixel, phase & ~0x22);
		}
	}

	public void onReplace$snapToPixel(boolean oldValue, boolean newValue) {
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

	public float getMixin$height() {
		return $height;
	}

	public float setMixin$height(float value) {
		return $height = value;
	}

	public int getVOFF$height() {
		return VOFF$height;
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$content();
		case -3:
			return get$snapToPixel();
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
		case -4:
			Sequences.set(this, VOFF$content, (Sequence) value);
			return;
		case -3:
			set$snapToPixel(Util.objectToBoolean(value));
			return;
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
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			$content = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return size$content();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -4:
			return elem$content(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$content(startPos, endPos, newLength, phase);
			return;
		case -3:
			invalidate$snapToPixel(phase);
			return;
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
		case -4:
			return VFLG$content = (short) (VFLG$content & ~clearBits | setBits);
		case -3:
			return VFLG$snapToPixel = (short) (VFLG$snapToPixel & ~clearBits | setBits);
		case -2:
			return VFLG$width = (short) (VFLG$width & ~clearBits | setBits);
		case -1:
			return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public void onReplace$content(int startPos, int endPos, int newLength) {
		Sequences.set(this, VOFF$children, get$content());
	}
	/**
	 * This stub sets layoutX and layoutY straight to x and y. The JavaFX 1.x
	 * Container.positionNode first subtracts the node's layoutBounds minX and minY, so results
	 * differ for nodes whose bounds do not start at zero.
	 */
	public static void positionNode(Node node, float x, float y) {
		if (node != null) {
			node.set$layoutX(x);
			node.set$layoutY(y);
		}
	}
	public float getPrefWidth(float height) {
		return get$width();
	}
	public float getPrefHeight(float width) {
		return get$height();
	}

	public Container() {
		this(false);
		initialize$(true);
	}

	public Container(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
