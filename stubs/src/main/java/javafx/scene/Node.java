// Stand-in for the JavaFX 1.x scene-graph node: holds its properties; nothing is drawn.
package javafx.scene;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.LayoutInfoBase;
import javafx.scene.transform.Transform;
/**
 * Each variable is a plain stored field, and the geometry queries read only layoutBounds and the
 * layoutX/layoutY offsets. Results can therefore differ from JavaFX, which computes bounds from
 * the node's shape and applies every transform.
 */
public abstract class Node extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$id;
	public static int VOFF$style;
	public static int VOFF$styleClass;
	public static int VOFF$visible;
	public static int VOFF$disable;
	public static int VOFF$focusTraversable;
	public static int VOFF$managed;
	public static int VOFF$layoutX;
	public static int VOFF$layoutY;
	public static int VOFF$layoutInfo;
	public static int VOFF$layoutBounds;
	public static int VOFF$boundsInParent;
	public static int VOFF$scene;
	public static int VOFF$parent;
	public static int VOFF$transforms;
	public static int VOFF$onMouseClicked;
	public static int VOFF$onMousePressed;
	public static int VOFF$onMouseReleased;
	public static int VOFF$onMouseDragged;
	public static int VOFF$onMouseEntered;
	public static int VOFF$onMouseExited;
	public static int VOFF$onMouseMoved;
	public static int VOFF$onMouseWheelMoved;
	public static int VOFF$onKeyPressed;
	public static int VOFF$onKeyReleased;
	public short VFLG$id = 1;
	public String $id = "";
	public short VFLG$style = 1;
	public String $style = "";
	public short VFLG$styleClass = 1;
	public String $styleClass = "";
	public short VFLG$visible = 1;
	public boolean $visible = true;
	public short VFLG$disable = 1;
	public boolean $disable = false;
	public short VFLG$focusTraversable = 1;
	public boolean $focusTraversable = false;
	public short VFLG$managed = 1;
	public boolean $managed = true;
	public short VFLG$layoutX = 1;
	public float $layoutX = 0.0F;
	public short VFLG$layoutY = 1;
	public float $layoutY = 0.0F;
	public short VFLG$layoutInfo = 1;
	public LayoutInfoBase $layoutInfo = null;
	/**
	 * Here layoutBounds is a stored, settable value that starts as a default Bounds; JavaFX
	 * computes it from the node's geometry, so it stays whatever was last set here.
	 */
	public short VFLG$layoutBounds = 1;
	public Bounds $layoutBounds = new Bounds();
	/**
	 * Like layoutBounds, boundsInParent is only stored here, whereas JavaFX derives it from
	 * layoutBounds and the node's transforms.
	 */
	public short VFLG$boundsInParent = 1;
	public Bounds $boundsInParent = new Bounds();
	public short VFLG$scene = 1;
	public Scene $scene = null;
	public short VFLG$parent = 1;
	public Parent $parent = null;
	public short VFLG$transforms = 193;
	public Sequence<? extends Transform> $transforms = (Sequence) TypeInfo.getTypeInfo().emptySequence;
	public short VFLG$onMouseClicked = 1;
	public Function1<Void, ? super MouseEvent> $onMouseClicked = null;
	public short VFLG$onMousePressed = 1;
	public Function1<Void, ? super MouseEvent> $onMousePressed = null;
	public short VFLG$onMouseReleased = 1;
	public Function1<Void, ? super MouseEvent> $onMouseReleased = null;
	public short VFLG$onMouseDragged = 1;
	public Function1<Void, ? super MouseEvent> $onMouseDragged = null;
	public short VFLG$onMouseEntered = 1;
	public Function1<Void, ? super MouseEvent> $onMouseEntered = null;
	public short VFLG$onMouseExited = 1;
	public Function1<Void, ? super MouseEvent> $onMouseExited = null;
	public short VFLG$onMouseMoved = 1;
	public Function1<Void, ? super MouseEvent> $onMouseMoved = null;
	public short VFLG$onMouseWheelMoved = 1;
	public Function1<Void, ? super MouseEvent> $onMouseWheelMoved = null;
	public short VFLG$onKeyPressed = 1;
	public Function1<Void, ? super KeyEvent> $onKeyPressed = null;
	public short VFLG$onKeyReleased = 1;
	public Function1<Void, ? super KeyEvent> $onKeyReleased = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 25;
			VOFF$id = $count - 25;
			VOFF$style = $count - 24;
			VOFF$styleClass = $count - 23;
			VOFF$visible = $count - 22;
			VOFF$disable = $count - 21;
			VOFF$focusTraversable = $count - 20;
			VOFF$managed = $count - 19;
			VOFF$layoutX = $count - 18;
			VOFF$layoutY = $count - 17;
			VOFF$layoutInfo = $count - 16;
			VOFF$layoutBounds = $count - 15;
			VOFF$boundsInParent = $count - 14;
			VOFF$scene = $count - 13;
			VOFF$parent = $count - 12;
			VOFF$transforms = $count - 11;
			VOFF$onMouseClicked = $count - 10;
			VOFF$onMousePressed = $count - 9;
			VOFF$onMouseReleased = $count - 8;
			VOFF$onMouseDragged = $count - 7;
			VOFF$onMouseEntered = $count - 6;
			VOFF$onMouseExited = $count - 5;
			VOFF$onMouseMoved = $count - 4;
			VOFF$onMouseWheelMoved = $count - 3;
			VOFF$onKeyPressed = $count - 2;
			VOFF$onKeyReleased = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$id() {
		return $id;
	}

	public String set$id(String value) {
		if ((VFLG$id & 0x200) != 0) {
			restrictSet$(VFLG$id);
		}
		String oldValue = $id;
		int flags = VFLG$id;
		VFLG$id |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$id(97);
			$id = value;
			invalidate$id(94);
			onReplace$id(oldValue, value);
		}
		VFLG$id = (short) (VFLG$id & ~7 | 1);
		return $id;
	}

	public void invalidate$id(int phase) {
		int state = VFLG$id & 7;
		if ((state & phase) == state) {
			VFLG$id = (short) (VFLG$id & ~7 | phase >> 4);
			notifyDependents$(VOFF$id, phase & ~0x22);
		}
	}

	public void onReplace$id(String oldValue, String newValue) {
	}

	public String get$style() {
		return $style;
	}

	public String set$style(String value) {
		if ((VFLG$style & 0x200) != 0) {
			restrictSet$(VFLG$style);
		}
		String oldValue = $style;
		int flags = VFLG$style;
		VFLG$style |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$style(97);
			$style = value;
			invalidate$style(94);
			onReplace$style(oldValue, value);
		}
		VFLG$style = (short) (VFLG$style & ~7 | 1);
		return $style;
	}

	public void invalidate$style(int phase) {
		int state = VFLG$style & 7;
		if ((state & phase) == state) {
			VFLG$style = (short) (VFLG$style & ~7 | phase >> 4);
			notifyDependents$(VOFF$style, phase & ~0x22);
		}
	}

	public void onReplace$style(String oldValue, String newValue) {
	}

	public String get$styleClass() {
		return $styleClass;
	}

	public String set$styleClass(String value) {
		if ((VFLG$styleClass & 0x200) != 0) {
			restrictSet$(VFLG$styleClass);
		}
		String oldValue = $styleClass;
		int flags = VFLG$styleClass;
		VFLG$styleClass |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$styleClass(97);
			$styleClass = value;
			invalidate$styleClass(94);
			onReplace$styleClass(oldValue, value);
		}
		VFLG$styleClass = (short) (VFLG$styleClass & ~7 | 1);
		return $styleClass;
	}

	public void invalidate$styleClass(int phase) {
		int state = VFLG$styleClass & 7;
		if ((state & phase) == state) {
			VFLG$styleClass = (short) (VFLG$styleClass & ~7 | phase >> 4);
			notifyDependents$(VOFF$styleClass, phase & ~0x22);
		}
	}

	public void onReplace$styleClass(String oldValue, String newValue) {
	}

	public boolean get$visible() {
		return $visible;
	}

	public boolean set$visible(boolean value) {
		if ((VFLG$visible & 0x200) != 0) {
			restrictSet$(VFLG$visible);
		}
		boolean oldValue = $visible;
		int flags = VFLG$visible;
		VFLG$visible |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$visible(97);
			$visible = value;
			invalidate$visible(94);
			onReplace$visible(oldValue, value);
		}
		VFLG$visible = (short) (VFLG$visible & ~7 | 1);
		return $visible;
	}

	public void invalidate$visible(int phase) {
		int state = VFLG$visible & 7;
		if ((state & phase) == state) {
			VFLG$visible = (short) (VFLG$visible & ~7 | phase >> 4);
			notifyDependents$(VOFF$visible, phase & ~0x22);
		}
	}

	public void onReplace$visible(boolean oldValue, boolean newValue) {
	}

	public boolean get$disable() {
		return $disable;
	}

	public boolean set$disable(boolean value) {
		if ((VFLG$disable & 0x200) != 0) {
			restrictSet$(VFLG$disable);
		}
		boolean oldValue = $disable;
		int flags = VFLG$disable;
		VFLG$disable |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$disable(97);
			$disable = value;
			invalidate$disable(94);
			onReplace$disable(oldValue, value);
		}
		VFLG$disable = (short) (VFLG$disable & ~7 | 1);
		return $disable;
	}

	public void invalidate$disable(int phase) {
		int state = VFLG$disable & 7;
		if ((state & phase) == state) {
			VFLG$disable = (short) (VFLG$disable & ~7 | phase >> 4);
			notifyDependents$(VOFF$disable, phase & ~0x22);
		}
	}

	public void onReplace$disable(boolean oldValue, boolean newValue) {
	}

	public boolean get$focusTraversable() {
		return $focusTraversable;
	}

	public boolean set$focusTraversable(boolean value) {
		if ((VFLG$focusTraversable & 0x200) != 0) {
			restrictSet$(VFLG$focusTraversable);
		}
		boolean oldValue = $focusTraversable;
		int flags = VFLG$focusTraversable;
		VFLG$focusTraversable |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$focusTraversable(97);
			$focusTraversable = value;
			invalidate$focusTraversable(94);
			onReplace$focusTraversable(oldValue, value);
		}
		VFLG$focusTraversable = (short) (VFLG$focusTraversable & ~7 | 1);
		return $focusTraversable;
	}

	public void invalidate$focusTraversable(int phase) {
		int state = VFLG$focusTraversable & 7;
		if ((state & phase) == state) {
			VFLG$focusTraversable = (short) (VFLG$focusTraversable & ~7 | phase >> 4);
			notifyDependents$(VOFF$focusTraversable, phase & ~0x22);
		}
	}

	public void onReplace$focusTraversable(boolean oldValue, boolean newValue) {
	}

	public boolean get$managed() {
		return $managed;
	}

	public boolean set$managed(boolean value) {
		if ((VFLG$managed & 0x200) != 0) {
			restrictSet$(VFLG$managed);
		}
		boolean oldValue = $managed;
		int flags = VFLG$managed;
		VFLG$managed |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$managed(97);
			$managed = value;
			invalidate$managed(94);
			onReplace$managed(oldValue, value);
		}
		VFLG$managed = (short) (VFLG$managed & ~7 | 1);
		return $managed;
	}

	public void invalidate$managed(int phase) {
		int state = VFLG$managed & 7;
		if ((state & phase) == state) {
			VFLG$managed = (short) (VFLG$managed & ~7 | phase >> 4);
			notifyDependents$(VOFF$managed, phase & ~0x22);
		}
	}

	public void onReplace$managed(boolean oldValue, boolean newValue) {
	}

	public float get$layoutX() {
		return $layoutX;
	}

	public float set$layoutX(float value) {
		if ((VFLG$layoutX & 0x200) != 0) {
			restrictSet$(VFLG$layoutX);
		}
		float oldValue = $layoutX;
		int flags = VFLG$layoutX;
		VFLG$layoutX |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$layoutX(97);
			$layoutX = value;
			invalidate$layoutX(94);
			onReplace$layoutX(oldValue, value);
		}
		VFLG$layoutX = (short) (VFLG$layoutX & ~7 | 1);
		return $layoutX;
	}

	public void invalidate$layoutX(int phase) {
		int state = VFLG$layoutX & 7;
		if ((state & phase) == state) {
			VFLG$layoutX = (short) (VFLG$layoutX & ~7 | phase >> 4);
			notifyDependents$(VOFF$layoutX, phase & ~0x22);
		}
	}

	public void onReplace$layoutX(float oldValue, float newValue) {
	}

	public float get$layoutY() {
		return $layoutY;
	}

	public float set$layoutY(float value) {
		if ((VFLG$layoutY & 0x200) != 0) {
			restrictSet$(VFLG$layoutY);
		}
		float oldValue = $layoutY;
		int flags = VFLG$layoutY;
		VFLG$layoutY |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$layoutY(97);
			$layoutY = value;
			invalidate$layoutY(94);
			onReplace$layoutY(oldValue, value);
		}
		VFLG$layoutY = (short) (VFLG$layoutY & ~7 | 1);
		return $layoutY;
	}

	public void invalidate$layoutY(int phase) {
		int state = VFLG$layoutY & 7;
		if ((state & phase) == state) {
			VFLG$layoutY = (short) (VFLG$layoutY & ~7 | phase >> 4);
			notifyDependents$(VOFF$layoutY, phase & ~0x22);
		}
	}

	public void onReplace$layoutY(float oldValue, float newValue) {
	}

	public LayoutInfoBase get$layoutInfo() {
		return $layoutInfo;
	}

	public LayoutInfoBase set$layoutInfo(LayoutInfoBase value) {
		if ((VFLG$layoutInfo & 0x200) != 0) {
			restrictSet$(VFLG$layoutInfo);
		}
		LayoutInfoBase oldValue = $layoutInfo;
		int flags = VFLG$layoutInfo;
		VFLG$layoutInfo |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$layoutInfo(97);
			$layoutInfo = value;
			invalidate$layoutInfo(94);
			onReplace$layoutInfo(oldValue, value);
		}
		VFLG$layoutInfo = (short) (VFLG$layoutInfo & ~7 | 1);
		return $layoutInfo;
	}

	public void invalidate$layoutInfo(int phase) {
		int state = VFLG$layoutInfo & 7;
		if ((state & phase) == state) {
			VFLG$layoutInfo = (short) (VFLG$layoutInfo & ~7 | phase >> 4);
			notifyDependents$(VOFF$layoutInfo, phase & ~0x22);
		}
	}

	public void onReplace$layoutInfo(LayoutInfoBase oldValue, LayoutInfoBase newValue) {
	}

	public Bounds get$layoutBounds() {
		return $layoutBounds;
	}

	public Bounds set$layoutBounds(Bounds value) {
		if ((VFLG$layoutBounds & 0x200) != 0) {
			restrictSet$(VFLG$layoutBounds);
		}
		Bounds oldValue = $layoutBounds;
		int flags = VFLG$layoutBounds;
		VFLG$layoutBounds |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$layoutBounds(97);
			$layoutBounds = value;
			invalidate$layoutBounds(94);
			onReplace$layoutBounds(oldValue, value);
		}
		VFLG$layoutBounds = (short) (VFLG$layoutBounds & ~7 | 1);
		return $layoutBounds;
	}

	public void invalidate$layoutBounds(int phase) {
		int state = VFLG$layoutBounds & 7;
		if ((state & phase) == state) {
			VFLG$layoutBounds = (short) (VFLG$layoutBounds & ~7 | phase >> 4);
			notifyDependents$(VOFF$layoutBounds, phase & ~0x22);
		}
	}

	public void onReplace$layoutBounds(Bounds oldValue, Bounds newValue) {
	}

	public Bounds get$boundsInParent() {
		return $boundsInParent;
	}

	public Bounds set$boundsInParent(Bounds value) {
		if ((VFLG$boundsInParent & 0x200) != 0) {
			restrictSet$(VFLG$boundsInParent);
		}
		Bounds oldValue = $boundsInParent;
		int flags = VFLG$boundsInParent;
		VFLG$boundsInParent |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$boundsInParent(97);
			$boundsInParent = value;
			invalidate$boundsInParent(94);
			onReplace$boundsInParent(oldValue, value);
		}
		VFLG$boundsInParent = (short) (VFLG$boundsInParent & ~7 | 1);
		return $boundsInParent;
	}

	public void invalidate$boundsInParent(int phase) {
		int state = VFLG$boundsInParent & 7;
		if ((state & phase) == state) {
			VFLG$boundsInParent = (short) (VFLG$boundsInParent & ~7 | phase >> 4);
			notifyDependents$(VOFF$boundsInParent, phase & ~0x22);
		}
	}

	public void onReplace$boundsInParent(Bounds oldValue, Bounds newValue) {
	}

	public Scene get$scene() {
		return $scene;
	}

	public Scene set$scene(Scene value) {
		if ((VFLG$scene & 0x200) != 0) {
			restrictSet$(VFLG$scene);
		}
		Scene oldValue = $scene;
		int flags = VFLG$scene;
		VFLG$scene |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$scene(97);
			$scene = value;
			invalidate$scene(94);
			onReplace$scene(oldValue, value);
		}
		VFLG$scene = (short) (VFLG$scene & ~7 | 1);
		return $scene;
	}

	public void invalidate$scene(int phase) {
		int state = VFLG$scene & 7;
		if ((state & phase) == state) {
			VFLG$scene = (short) (VFLG$scene & ~7 | phase >> 4);
			notifyDependents$(VOFF$scene, phase & ~0x22);
		}
	}

	public void onReplace$scene(Scene oldValue, Scene newValue) {
	}

	public Parent get$parent() {
		return $parent;
	}

	public Parent set$parent(Parent value) {
		if ((VFLG$parent & 0x200) != 0) {
			restrictSet$(VFLG$parent);
		}
		Parent oldValue = $parent;
		int flags = VFLG$parent;
		VFLG$parent |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$parent(97);
			$parent = value;
			invalidate$parent(94);
			onReplace$parent(oldValue, value);
		}
		VFLG$parent = (short) (VFLG$parent & ~7 | 1);
		return $parent;
	}

	public void invalidate$parent(int phase) {
		int state = VFLG$parent & 7;
		if ((state & phase) == state) {
			VFLG$parent = (short) (VFLG$parent & ~7 | phase >> 4);
			notifyDependents$(VOFF$parent, phase & ~0x22);
		}
	}

	public void onReplace$parent(Parent oldValue, Parent newValue) {
	}

	public Sequence<? extends Transform> get$transforms() {
		return $transforms;
	}

	public Transform elem$transforms(int pos) {
		return (Transform) $transforms.get(pos);
	}

	public int size$transforms() {
		return $transforms.size();
	}

	public void invalidate$transforms(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$transforms & 0x10) == 0x10) {
			notifyDependents$(VOFF$transforms, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$transforms & 0x18) == 0x18) {
				onReplace$transforms(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$transforms(int startPos, int endPos, int newLength) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseClicked() {
		return $onMouseClicked;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseClicked(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseClicked & 0x200) != 0) {
			restrictSet$(VFLG$onMouseClicked);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseClicked;
		int flags = VFLG$onMouseClicked;
		VFLG$onMouseClicked |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseClicked(97);
			$onMouseClicked = value;
			invalidate$onMouseClicked(94);
			onReplace$onMouseClicked(oldValue, value);
		}
		VFLG$onMouseClicked = (short) (VFLG$onMouseClicked & ~7 | 1);
		return $onMouseClicked;
	}

	public void invalidate$onMouseClicked(int phase) {
		int state = VFLG$onMouseClicked & 7;
		if ((state & phase) == state) {
			VFLG$onMouseClicked = (short) (VFLG$onMouseClicked & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseClicked, phase & ~0x22);
		}
	}

	public void onReplace$onMouseClicked(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMousePressed() {
		return $onMousePressed;
	}

	public Function1<Void, ? super MouseEvent> set$onMousePressed(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMousePressed & 0x200) != 0) {
			restrictSet$(VFLG$onMousePressed);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMousePressed;
		int flags = VFLG$onMousePressed;
		VFLG$onMousePressed |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMousePressed(97);
			$onMousePressed = value;
			invalidate$onMousePressed(94);
			onReplace$onMousePressed(oldValue, value);
		}
		VFLG$onMousePressed = (short) (VFLG$onMousePressed & ~7 | 1);
		return $onMousePressed;
	}

	public void invalidate$onMousePressed(int phase) {
		int state = VFLG$onMousePressed & 7;
		if ((state & phase) == state) {
			VFLG$onMousePressed = (short) (VFLG$onMousePressed & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMousePressed, phase & ~0x22);
		}
	}

	public void onReplace$onMousePressed(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseReleased() {
		return $onMouseReleased;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseReleased(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseReleased & 0x200) != 0) {
			restrictSet$(VFLG$onMouseReleased);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseReleased;
		int flags = VFLG$onMouseReleased;
		VFLG$onMouseReleased |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseReleased(97);
			$onMouseReleased = value;
			invalidate$onMouseReleased(94);
			onReplace$onMouseReleased(oldValue, value);
		}
		VFLG$onMouseReleased = (short) (VFLG$onMouseReleased & ~7 | 1);
		return $onMouseReleased;
	}

	public void invalidate$onMouseReleased(int phase) {
		int state = VFLG$onMouseReleased & 7;
		if ((state & phase) == state) {
			VFLG$onMouseReleased = (short) (VFLG$onMouseReleased & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseReleased, phase & ~0x22);
		}
	}

	public void onReplace$onMouseReleased(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseDragged() {
		return $onMouseDragged;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseDragged(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseDragged & 0x200) != 0) {
			restrictSet$(VFLG$onMouseDragged);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseDragged;
		int flags = VFLG$onMouseDragged;
		VFLG$onMouseDragged |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseDragged(97);
			$onMouseDragged = value;
			invalidate$onMouseDragged(94);
			onReplace$onMouseDragged(oldValue, value);
		}
		VFLG$onMouseDragged = (short) (VFLG$onMouseDragged & ~7 | 1);
		return $onMouseDragged;
	}

	public void invalidate$onMouseDragged(int phase) {
		int state = VFLG$onMouseDragged & 7;
		if ((state & phase) == state) {
			VFLG$onMouseDragged = (short) (VFLG$onMouseDragged & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseDragged, phase & ~0x22);
		}
	}

	public void onReplace$onMouseDragged(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseEntered() {
		return $onMouseEntered;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseEntered(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseEntered & 0x200) != 0) {
			restrictSet$(VFLG$onMouseEntered);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseEntered;
		int flags = VFLG$onMouseEntered;
		VFLG$onMouseEntered |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseEntered(97);
			$onMouseEntered = value;
			invalidate$onMouseEntered(94);
			onReplace$onMouseEntered(oldValue, value);
		}
		VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & ~7 | 1);
		return $onMouseEntered;
	}

	public void invalidate$onMouseEntered(int phase) {
		int state = VFLG$onMouseEntered & 7;
		if ((state & phase) == state) {
			VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseEntered, phase & ~0x22);
		}
	}

	public void onReplace$onMouseEntered(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseExited() {
		return $onMouseExited;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseExited(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseExited & 0x200) != 0) {
			restrictSet$(VFLG$onMouseExited);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseExited;
		int flags = VFLG$onMouseExited;
		VFLG$onMouseExited |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseExited(97);
			$onMouseExited = value;
			invalidate$onMouseExited(94);
			onReplace$onMouseExited(oldValue, value);
		}
		VFLG$onMouseExited = (short) (VFLG$onMouseExited & ~7 | 1);
		return $onMouseExited;
	}

	public void invalidate$onMouseExited(int phase) {
		int state = VFLG$onMouseExited & 7;
		if ((state & phase) == state) {
			VFLG$onMouseExited = (short) (VFLG$onMouseExited & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseExited, phase & ~0x22);
		}
	}

	public void onReplace$onMouseExited(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseMoved() {
		return $onMouseMoved;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseMoved(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseMoved & 0x200) != 0) {
			restrictSet$(VFLG$onMouseMoved);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseMoved;
		int flags = VFLG$onMouseMoved;
		VFLG$onMouseMoved |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseMoved(97);
			$onMouseMoved = value;
			invalidate$onMouseMoved(94);
			onReplace$onMouseMoved(oldValue, value);
		}
		VFLG$onMouseMoved = (short) (VFLG$onMouseMoved & ~7 | 1);
		return $onMouseMoved;
	}

	public void invalidate$onMouseMoved(int phase) {
		int state = VFLG$onMouseMoved & 7;
		if ((state & phase) == state) {
			VFLG$onMouseMoved = (short) (VFLG$onMouseMoved & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseMoved, phase & ~0x22);
		}
	}

	public void onReplace$onMouseMoved(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super MouseEvent> get$onMouseWheelMoved() {
		return $onMouseWheelMoved;
	}

	public Function1<Void, ? super MouseEvent> set$onMouseWheelMoved(Function1<Void, ? super MouseEvent> value) {
		if ((VFLG$onMouseWheelMoved & 0x200) != 0) {
			restrictSet$(VFLG$onMouseWheelMoved);
		}
		Function1<Void, ? super MouseEvent> oldValue = $onMouseWheelMoved;
		int flags = VFLG$onMouseWheelMoved;
		VFLG$onMouseWheelMoved |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onMouseWheelMoved(97);
			$onMouseWheelMoved = value;
			invalidate$onMouseWheelMoved(94);
			onReplace$onMouseWheelMoved(oldValue, value);
		}
		VFLG$onMouseWheelMoved = (short) (VFLG$onMouseWheelMoved & ~7 | 1);
		return $onMouseWheelMoved;
	}

	public void invalidate$onMouseWheelMoved(int phase) {
		int state = VFLG$onMouseWheelMoved & 7;
		if ((state & phase) == state) {
			VFLG$onMouseWheelMoved = (short) (VFLG$onMouseWheelMoved & ~7 | phase >> 4);
			notifyDependents$(VOFF$onMouseWheelMoved, phase & ~0x22);
		}
	}

	public void onReplace$onMouseWheelMoved(Function1<Void, ? super MouseEvent> oldValue, Function1<Void, ? super MouseEvent> newValue) {
	}

	public Function1<Void, ? super KeyEvent> get$onKeyPressed() {
		return $onKeyPressed;
	}

	public Function1<Void, ? super KeyEvent> set$onKeyPressed(Function1<Void, ? super KeyEvent> value) {
		if ((VFLG$onKeyPressed & 0x200) != 0) {
			restrictSet$(VFLG$onKeyPressed);
		}
		Function1<Void, ? super KeyEvent> oldValue = $onKeyPressed;
		int flags = VFLG$onKeyPressed;
		VFLG$onKeyPressed |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onKeyPressed(97);
			$onKeyPressed = value;
			invalidate$onKeyPressed(94);
			onReplace$onKeyPressed(oldValue, value);
		}
		VFLG$onKeyPressed = (short) (VFLG$onKeyPressed & ~7 | 1);
		return $onKeyPressed;
	}

	public void invalidate$onKeyPressed(int phase) {
		int state = VFLG$onKeyPressed & 7;
		if ((state & phase) == state) {
			VFLG$onKeyPressed = (short) (VFLG$onKeyPressed & ~7 | phase >> 4);
			notifyDependents$(VOFF$onKeyPressed, phase & ~0x22);
		}
	}

	public void onReplace$onKeyPressed(Function1<Void, ? super KeyEvent> oldValue, Function1<Void, ? super KeyEvent> newValue) {
	}

	public Function1<Void, ? super KeyEvent> get$onKeyReleased() {
		return $onKeyReleased;
	}

	public Function1<Void, ? super KeyEvent> set$onKeyReleased(Function1<Void, ? super KeyEvent> value) {
		if ((VFLG$onKeyReleased & 0x200) != 0) {
			restrictSet$(VFLG$onKeyReleased);
		}
		Function1<Void, ? super KeyEvent> oldValue = $onKeyReleased;
		int flags = VFLG$onKeyReleased;
		VFLG$onKeyReleased |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$onKeyReleased(97);
			$onKeyReleased = value;
			invalidate$onKeyReleased(94);
			onReplace$onKeyReleased(oldValue, value);
		}
		VFLG$onKeyReleased = (short) (VFLG$onKeyReleased & ~7 | 1);
		return $onKeyReleased;
	}

	public void invalidate$onKeyReleased(int phase) {
		int state = VFLG$onKeyReleased & 7;
		if ((state & phase) == state) {
			VFLG$onKeyReleased = (short) (VFLG$onKeyReleased & ~7 | phase >> 4);
			notifyDependents$(VOFF$onKeyReleased, phase & ~0x22);
		}
	}

	public void onReplace$onKeyReleased(Function1<Void, ? super KeyEvent> oldValue, Function1<Void, ? super KeyEvent> newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -25:
			return get$id();
		case -24:
			return get$style();
		case -23:
			return get$styleClass();
		case -22:
			return get$visible();
		case -21:
			return get$disable();
		case -20:
			return get$focusTraversable();
		case -19:
			return get$managed();
		case -18:
			return get$layoutX();
		case -17:
			return get$layoutY();
		case -16:
			return get$layoutInfo();
		case -15:
			return get$layoutBounds();
		case -14:
			return get$boundsInParent();
		case -13:
			return get$scene();
		case -12:
			return get$parent();
		case -11:
			return get$transforms();
		case -10:
			return get$onMouseClicked();
		case -9:
			return get$onMousePressed();
		case -8:
			return get$onMouseReleased();
		case -7:
			return get$onMouseDragged();
		case -6:
			return get$onMouseEntered();
		case -5:
			return get$onMouseExited();
		case -4:
			return get$onMouseMoved();
		case -3:
			return get$onMouseWheelMoved();
		case -2:
			return get$onKeyPressed();
		case -1:
			return get$onKeyReleased();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -25:
			set$id((String) value);
			return;
		case -24:
			set$style((String) value);
			return;
		case -23:
			set$styleClass((String) value);
			return;
		case -22:
			set$visible(Util.objectToBoolean(value));
			return;
		case -21:
			set$disable(Util.objectToBoolean(value));
			return;
		case -20:
			set$focusTraversable(Util.objectToBoolean(value));
			return;
		case -19:
			set$managed(Util.objectToBoolean(value));
			return;
		case -18:
			set$layoutX(Util.objectToFloat(value));
			return;
		case -17:
			set$layoutY(Util.objectToFloat(value));
			return;
		case -16:
			set$layoutInfo((LayoutInfoBase) value);
			return;
		case -15:
			set$layoutBounds((Bounds) value);
			return;
		case -14:
			set$boundsInParent((Bounds) value);
			return;
		case -13:
			set$scene((Scene) value);
			return;
		case -12:
			set$parent((Parent) value);
			return;
		case -11:
			Sequences.set(this, VOFF$transforms, (Sequence) value);
			return;
		case -10:
			set$onMouseClicked((Function1<Void, ? super MouseEvent>) value);
			return;
		case -9:
			set$onMousePressed((Function1<Void, ? super MouseEvent>) value);
			return;
		case -8:
			set$onMouseReleased((Function1<Void, ? super MouseEvent>) value);
			return;
		case -7:
			set$onMouseDragged((Function1<Void, ? super MouseEvent>) value);
			return;
		case -6:
			set$onMouseEntered((Function1<Void, ? super MouseEvent>) value);
			return;
		case -5:
			set$onMouseExited((Function1<Void, ? super MouseEvent>) value);
			return;
		case -4:
			set$onMouseMoved((Function1<Void, ? super MouseEvent>) value);
			return;
		case -3:
			set$onMouseWheelMoved((Function1<Void, ? super MouseEvent>) value);
			return;
		case -2:
			set$onKeyPressed((Function1<Void, ? super KeyEvent>) value);
			return;
		case -1:
			set$onKeyReleased((Function1<Void, ? super KeyEvent>) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -11:
			$transforms = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -11:
			return size$transforms();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -11:
			return elem$transforms(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -25:
			invalidate$id(phase);
			return;
		case -24:
			invalidate$style(phase);
			return;
		case -23:
			invalidate$styleClass(phase);
			return;
		case -22:
			invalidate$visible(phase);
			return;
		case -21:
			invalidate$disable(phase);
			return;
		case -20:
			invalidate$focusTraversable(phase);
			return;
		case -19:
			invalidate$managed(phase);
			return;
		case -18:
			invalidate$layoutX(phase);
			return;
		case -17:
			invalidate$layoutY(phase);
			return;
		case -16:
			invalidate$layoutInfo(phase);
			return;
		case -15:
			invalidate$layoutBounds(phase);
			return;
		case -14:
			invalidate$boundsInParent(phase);
			return;
		case -13:
			invalidate$scene(phase);
			return;
		case -12:
			invalidate$parent(phase);
			return;
		case -11:
			invalidate$transforms(startPos, endPos, newLength, phase);
			return;
		case -10:
			invalidate$onMouseClicked(phase);
			return;
		case -9:
			invalidate$onMousePressed(phase);
			return;
		case -8:
			invalidate$onMouseReleased(phase);
			return;
		case -7:
			invalidate$onMouseDragged(phase);
			return;
		case -6:
			invalidate$onMouseEntered(phase);
			return;
		case -5:
			invalidate$onMouseExited(phase);
			return;
		case -4:
			invalidate$onMouseMoved(phase);
			return;
		case -3:
			invalidate$onMouseWheelMoved(phase);
			return;
		case -2:
			invalidate$onKeyPressed(phase);
			return;
		case -1:
			invalidate$onKeyReleased(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -25:
			return VFLG$id = (short) (VFLG$id & ~clearBits | setBits);
		case -24:
			return VFLG$style = (short) (VFLG$style & ~clearBits | setBits);
		case -23:
			return VFLG$styleClass = (short) (VFLG$styleClass & ~clearBits | setBits);
		case -22:
			return VFLG$visible = (short) (VFLG$visible & ~clearBits | setBits);
		case -21:
			return VFLG$disable = (short) (VFLG$disable & ~clearBits | setBits);
		case -20:
			return VFLG$focusTraversable = (short) (VFLG$focusTraversable & ~clearBits | setBits);
		case -19:
			return VFLG$managed = (short) (VFLG$managed & ~clearBits | setBits);
		case -18:
			return VFLG$layoutX = (short) (VFLG$layoutX & ~clearBits | setBits);
		case -17:
			return VFLG$layoutY = (short) (VFLG$layoutY & ~clearBits | setBits);
		case -16:
			return VFLG$layoutInfo = (short) (VFLG$layoutInfo & ~clearBits | setBits);
		case -15:
			return VFLG$layoutBounds = (short) (VFLG$layoutBounds & ~clearBits | setBits);
		case -14:
			return VFLG$boundsInParent = (short) (VFLG$boundsInParent & ~clearBits | setBits);
		case -13:
			return VFLG$scene = (short) (VFLG$scene & ~clearBits | setBits);
		case -12:
			return VFLG$parent = (short) (VFLG$parent & ~clearBits | setBits);
		case -11:
			return VFLG$transforms = (short) (VFLG$transforms & ~clearBits | setBits);
		case -10:
			return VFLG$onMouseClicked = (short) (VFLG$onMouseClicked & ~clearBits | setBits);
		case -9:
			return VFLG$onMousePressed = (short) (VFLG$onMousePressed & ~clearBits | setBits);
		case -8:
			return VFLG$onMouseReleased = (short) (VFLG$onMouseReleased & ~clearBits | setBits);
		case -7:
			return VFLG$onMouseDragged = (short) (VFLG$onMouseDragged & ~clearBits | setBits);
		case -6:
			return VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & ~clearBits | setBits);
		case -5:
			return VFLG$onMouseExited = (short) (VFLG$onMouseExited & ~clearBits | setBits);
		case -4:
			return VFLG$onMouseMoved = (short) (VFLG$onMouseMoved & ~clearBits | setBits);
		case -3:
			return VFLG$onMouseWheelMoved = (short) (VFLG$onMouseWheelMoved & ~clearBits | setBits);
		case -2:
			return VFLG$onKeyPressed = (short) (VFLG$onKeyPressed & ~clearBits | setBits);
		case -1:
			return VFLG$onKeyReleased = (short) (VFLG$onKeyReleased & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * Empty body, so no focus moves and no key handler gains focus; JavaFX asks for keyboard focus
	 * for this node.
	 */
	public void requestFocus() {
	}
	/**
	 * A null point gives false rather than an exception.
	 */
	public boolean contains(Point2D point) {
		return point != null && contains(point.get$x(), point.get$y());
	}
	// Tells whether the point, in this node's coordinates, lies in its layout bounds.
	public boolean contains(float x, float y) {
		// Edges count as inside, and a null layoutBounds gives false. JavaFX tests the node's own
		// shape instead, so for a round node a corner of its box is inside here but not there.
		Bounds b = get$layoutBounds();
		return b != null && x >= b.get$minX() && y >= b.get$minY() && x <= b.get$maxX() && y <= b.get$maxY();
	}
	public boolean intersects(float x, float y, float width, float height) {
		// Overlap test against the layout-bounds rectangle in which touching counts. For example,
		// with bounds minX 0 and maxX 10, a rectangle at x = 10 with width 0 gives true because 10
		// <= 10. JavaFX tests against the node's shape instead.
		Bounds b = get$layoutBounds();
		return b != null && x <= b.get$maxX() && y <= b.get$maxY() && x + width >= b.get$minX() && y + height >= b.get$minY();
	}
	// Scene coordinates to this node's, through the layout offsets of the node and its parents.
	public Point2D sceneToLocal(Point2D point) {
		// A null point throws NullPointerException here. Only layoutX/layoutY of this node and
		// each ancestor are subtracted, up to the top of the parent chain; the transforms sequence
		// is ignored, unlike JavaFX. For example, scene x 30, node layoutX 5 and parent layoutX 20
		// give local x 30 - 5 - 20 = 5.
		float x = point.get$x();
		float y = point.get$y();
		for (Node n = this; n != null; n = n.get$parent()) {
			x -= n.get$layoutX();
			y -= n.get$layoutY();
		}
		return Point2D.xy(x, y);
	}

	public Node(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
