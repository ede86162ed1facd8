// A selector of the JavaFX 1.x interface that shows a tree one level after the other.
package com.eviware.loadui.fx.ui.treeselector;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javax.swing.tree.TreeModel;
import javafx.scene.layout.LayoutInfo;
/**
 * A custom node holding two observable variables, treeModel and treeLevelNodeLayoutInfo. Both
 * setters follow the same flag and invalidation sequence, and neither replace hook does anything
 * here, so a change reaches other code only through the dependents notified by the invalidation
 * passes.
 */
public class CascadingTreeSelector extends javafx.scene.CustomNode implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$treeModel;
	public static int VOFF$treeLevelNodeLayoutInfo;
	/**
	 * Flag words start at 1 with 0x10 clear, so the first assignment of either variable always
	 * notifies dependents, even when the value is null.
	 */
	public short VFLG$treeModel = 1;
	public TreeModel $treeModel = null;
	public short VFLG$treeLevelNodeLayoutInfo = 1;
	public LayoutInfo $treeLevelNodeLayoutInfo = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// Two slots follow CustomNode's: treeModel takes count - 2 and treeLevelNodeLayoutInfo
			// count - 1.
			int $count = VCNT$ = javafx.scene.CustomNode.VCNT$() + 2;
			VOFF$treeModel = $count - 2;
			VOFF$treeLevelNodeLayoutInfo = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public TreeModel get$treeModel() {
		return $treeModel;
	}

	public TreeModel set$treeModel(TreeModel value) {
		if ((VFLG$treeModel & 0x200) != 0) {
			restrictSet$(VFLG$treeModel);
		}
		TreeModel oldValue = $treeModel;
		int flags = VFLG$treeModel;
		VFLG$treeModel |= 0x18;
		// Objects.equals treats two nulls as equal and otherwise uses the model's own equals. Once
		// 0x10 is set, an equal but distinct model is therefore not stored.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$treeModel(97);
			$treeModel = value;
			invalidate$treeModel(94);
			onReplace$treeModel(oldValue, value);
		}
		// Whether or not the value changed, the state bits return to 1 and bits 0x18 stay set.
		VFLG$treeModel = (short) (VFLG$treeModel & ~7 | 1);
		return $treeModel;
	}

	public void invalidate$treeModel(int phase) {
		int state = VFLG$treeModel & 7;
		if ((state & phase) == state) {
			VFLG$treeModel = (short) (VFLG$treeModel & ~7 | phase >> 4);
			notifyDependents$(VOFF$treeModel, phase & ~0x22);
		}
	}

	public void onReplace$treeModel(TreeModel oldValue, TreeModel newValue) {
	}

	public LayoutInfo get$treeLevelNodeLayoutInfo() {
		return $treeLevelNodeLayoutInfo;
	}

	public LayoutInfo set$treeLevelNodeLayoutInfo(LayoutInfo value) {
		if ((VFLG$treeLevelNodeLayoutInfo & 0x200) != 0) {
			restrictSet$(VFLG$treeLevelNodeLayoutInfo);
		}
		LayoutInfo oldValue = $treeLevelNodeLayoutInfo;
		int flags = VFLG$treeLevelNodeLayoutInfo;
		VFLG$treeLevelNodeLayoutInfo |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$treeLevelNodeLayoutInfo(97);
			$treeLevelNodeLayoutInfo = value;
			invalidate$treeLevelNodeLayoutInfo(94);
			onReplace$treeLevelNodeLayoutInfo(oldValue, value);
		}
		VFLG$treeLevelNodeLayoutInfo = (short) (VFLG$treeLevelNodeLayoutInfo & ~7 | 1);
		return $treeLevelNodeLayoutInfo;
	}

	public void invalidate$treeLevelNodeLayoutInfo(int phase) {
		int state = VFLG$treeLevelNodeLayoutInfo & 7;
		if ((state & phase) == state) {
			VFLG$treeLevelNodeLayoutInfo = (short) (VFLG$treeLevelNodeLayoutInfo & ~7 | phase >> 4);
			notifyDependents$(VOFF$treeLevelNodeLayoutInfo, phase & ~0x22);
		}
	}

	public void onReplace$treeLevelNodeLayoutInfo(LayoutInfo oldValue, LayoutInfo newValue) {
	}

	@Override
	public Object get$(int varNum) {
		// -2 selects treeModel and -1 the layout info; any lower offset goes to CustomNode.
		switch (varNum - VCNT$) {
		case -2:
			return get$treeModel();
		case -1:
			return get$treeLevelNodeLayoutInfo();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			// A non-TreeModel argument fails the cast with ClassCastException before the setter
			// runs.
			set$treeModel((TreeModel) value);
			return;
		case -1:
			set$treeLevelNodeLayoutInfo((LayoutInfo) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$treeModel(phase);
			return;
		case -1:
			invalidate$treeLevelNodeLayoutInfo(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			// Returns the updated flag word. clearBits is applied before setBits, so a bit named
			// in both ends up set.
			return VFLG$treeModel = (short) (VFLG$treeModel & ~clearBits | setBits);
		case -1:
			return VFLG$treeLevelNodeLayoutInfo = (short) (VFLG$treeLevelNodeLayoutInfo & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public CascadingTreeSelector() {
		this(false);
		initialize$(true);
	}

	public CascadingTreeSelector(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
