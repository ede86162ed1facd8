/*
 * Shows one level of a cascading tree selector as a vertical box: for a target object it lists an
 * optional title label and one ValueNode for each child that the level's selector tree model
 * reports. Setting target rebuilds the content in onReplace$target. Setting level moves a
 * dependency onto the level's selector, which feeds _$Ld, then _$Md, and finally the node's own
 * layoutInfo, so the layout follows the selector's treeLevelNodeLayoutInfo. Each property has a
 * flag short, a slot offset after VBox's slots, and its own getter, setter and invalidate method;
 * the index-based get$, set$, invalidate$ and varChangeBits$ dispatch to them. deselectAll clears
 * the selection of every ValueNode child.
 */
package com.eviware.loadui.fx.ui.treeselector;

import com.eviware.loadui.fx.tree.BaseTreeNode;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Container;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.LayoutInfoBase;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.swing.tree.TreeModel;

@Public
public class TreeLevelNode extends VBox implements FXObject {
    /**
     * Cached slot count, -1 until VCNT$() first runs; the four VOFF$ fields below get this class's
     * slot offsets at that moment.
     */
    private static int VCNT$ = -1;
    public static int VOFF$level;
    public static int VOFF$target;
    public static int VOFF$_$Ld;
    public static int VOFF$_$Md;
    /**
     * Per-property flag shorts; setters and invalidate methods rewrite their low three bits as a
     * state, and the getters test higher bits by mask.
     */
    public short VFLG$level = 1;
    public short VFLG$target = 65;
    private short VFLG$_$Ld = 781;
    private short VFLG$_$Md = 781;

    /**
     * Level whose selector supplies the tree model; assigning it through set$level moves the
     * dependency that keeps _$Ld current.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("level")
    public TreeSelectorLevel $level;

    /**
     * Object whose children are listed; any assignment that passes the setter's change test
     * rebuilds the whole content.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("target")
    public Object $target;

    /**
     * Cached copy of the level's selector, recomputed lazily by get$_$Ld.
     */
    @ScriptPrivate
    @SourceName("_$Ld")
    private CascadingTreeSelector $_$Ld;

    /**
     * Cached copy of the selector's treeLevelNodeLayoutInfo, recomputed lazily by get$_$Md and
     * used as this node's layoutInfo.
     */
    @ScriptPrivate
    @SourceName("_$Md")
    private LayoutInfo $_$Md;

    /**
     * Cached dependency count, -1 until DCNT$() first runs.
     */
    private static int DCNT$ = -1;
    public static int DEP$_$Ld$_$treeLevelNodeLayoutInfo;
    public static int DEP$level$_$selector;
    /**
     * Lazily built maps, one for each object type created in onReplace$target; the GETMAP$ methods
     * fill them.
     */
    static short[] MAP$javafx$scene$control$Label;
    static short[] MAP$javafx$scene$layout$LayoutInfo;
    static short[] MAP$com$eviware$loadui$fx$ui$treeselector$ValueNode;

    /**
     * Appends four slots after VBox's and assigns their offsets once. If VBox.VCNT$() returned 40,
     * level gets 40, target 41, _$Ld 42 and _$Md 43, and the count is 44. This is why the dispatch
     * switches test varNum$ - VCNT$ against -4 to -1.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int count = VCNT$ = VBox.VCNT$() + 4;
            VOFF$level = count - 4;
            VOFF$target = count - 3;
            VOFF$_$Ld = count - 2;
            VOFF$_$Md = count - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public TreeSelectorLevel get$level() {
        return this.$level;
    }

    /**
     * Sends invalidations around the store in two phases. It stores the value and runs
     * onReplace$level when the reference differs or when bit 16 was not yet set in the flags
     * captured before the OR, so the first assignment runs even with an equal value. Afterward the
     * low three bits are reset to 1.
     */
    public TreeSelectorLevel set$level(TreeSelectorLevel val) {
        if ((this.VFLG$level & 512) != 0) restrictSet$(this.VFLG$level);
        final TreeSelectorLevel oldValue$ = this.$level;
        final int flags$ = this.VFLG$level;
        this.VFLG$level |= 24;

        if (oldValue$ != val || (flags$ & 16) == 0) {
            // With the low bits at 1, phase 97 passes the test in invalidate$level (1 & 97 == 1)
            // and moves them to 97 >> 4 = 6. Phase 94 then passes (6 & 94 == 6) and moves them to
            // 5.
            invalidate$level(97);
            this.$level = val;
            invalidate$level(94);
            onReplace$level(oldValue$, val);
        }

        this.VFLG$level = (short)(this.VFLG$level  & ~7 | 1);
        return this.$level;
    }

    /**
     * Acts only when every bit of the current three-bit state is also in phase$. It then stores
     * phase$ >> 4 as the new state and passes a reduced phase on: 97 & ~34 gives 65 and 94 & ~34
     * gives 92, which go to dependents and to _$Ld.
     */
    public void invalidate$level(int phase$) {
        int flags = this.VFLG$level & 7;
        boolean happened = (flags & phase$) == flags;

        if (happened) {
            this.VFLG$level = (short)(this.VFLG$level  & ~7 | phase$ >> 4);
            phase$ &= ~34;
            notifyDependents$(VOFF$level, phase$);
            invalidate$_$Ld(phase$);
        }
    }

    /**
     * Unregisters this node from the old level's selector slot and registers it on the new level
     * under DEP$level$_$selector, so a later change of the level's selector reaches update$ and
     * invalidates _$Ld; either level may be null.
     */
    public void onReplace$level(final TreeSelectorLevel oldValue$, final TreeSelectorLevel newValue$) {
        int selectorOffset = TreeSelectorLevel.VOFF$selector;
        FXBase.switchDependence$(this, oldValue$, selectorOffset, newValue$, selectorOffset, DEP$level$_$selector);
    }

    public Object get$target() {
        return this.$target;
    }

    /**
     * Same two-phase protocol as set$level; the rebuild itself happens in onReplace$target.
     */
    public Object set$target(Object val) {
        if ((this.VFLG$target & 512) != 0) restrictSet$(this.VFLG$target);
        final Object oldValue$ = this.$target;
        final int flags$ = this.VFLG$target;
        this.VFLG$target |= 24;

        if (oldValue$ != val || (flags$ & 16) == 0) {
            invalidate$target(97);
            this.$target = val;
            invalidate$target(94);
            onReplace$target(oldValue$, val);
        }

        this.VFLG$target = (short)(this.VFLG$target  & ~7 | 1);
        return this.$target;
    }

    public void invalidate$target(int phase$) {
        int flags = this.VFLG$target & 7;
        boolean happened = (flags & phase$) == flags;

        if (happened) {
            this.VFLG$target = (short)(this.VFLG$target  & ~7 | phase$ >> 4);
            phase$ &= ~34;
            notifyDependents$(VOFF$target, phase$);

            // When the reduced phase carries bit 8 and the target flags carry bit 64, which the
            // initial value 65 has, the getter is called at once.
            if ((phase$ & 8) == 8 && (this.VFLG$target & 64) == 64) {
                get$target();
            }
        }
    }

    // Rebuilds the content: an optional title label followed by one ValueNode per child of the target.
    public void onReplace$target(final Object oldValue$, final Object newValue$) {
        // Holds the last ValueNode created; it stays null when there are no children, which turns
        // off the single-child selection at the end.
        ValueNode valueNode = null;
        // Emptying the content first makes each rebuild replace the earlier nodes instead of
        // appending to them.
        Sequences.set(this, Container.VOFF$content, (Sequence) TypeInfo.getTypeInfo().emptySequence);

        // The title is only shown here when the level has no external label.
        if ((get$level() != null ? get$level().get$externalLabel() : null) == null) {
            Label titleLabel = new Label(true);
            titleLabel.initVars$();
            // Each object here is made with the true constructor and then initialized slot by
            // slot: listed slots are set explicitly, every other slot gets applyDefaults$, and
            // complete$ finishes it. For the margin only bottom (10) is set.
            LayoutInfo titleLayoutInfo = new LayoutInfo(true);
            titleLayoutInfo.initVars$();
            Insets titleMargin = new Insets(true);
            titleMargin.initVars$();
            // Resets bottom's flags to exactly 8 before the loop; inside the loop every slot gets
            // bit 8 added without clearing.
            titleMargin.varChangeBits$(Insets.VOFF$bottom, -1, 8);
            int marginCount = titleMargin.count$();
            int bottomOffset = Insets.VOFF$bottom;
            for (int i = 0; i < marginCount; i++) {
                titleMargin.varChangeBits$(i, 0, 8);
                if (i == bottomOffset) {
                    titleMargin.set$bottom(10.0F);
                } else {
                    titleMargin.applyDefaults$(i);
                }
            }
            titleMargin.complete$();
            titleLayoutInfo.varChangeBits$(LayoutInfo.VOFF$margin, -1, 8);
            int layoutInfoCount = titleLayoutInfo.count$();
            int marginOffset = LayoutInfo.VOFF$margin;
            for (int i = 0; i < layoutInfoCount; i++) {
                titleLayoutInfo.varChangeBits$(i, 0, 8);
                if (i == marginOffset) {
                    titleLayoutInfo.set$margin(titleMargin);
                } else {
                    titleLayoutInfo.applyDefaults$(i);
                }
            }
            titleLayoutInfo.complete$();
            // Text, layoutInfo and styleClass are the only Label slots set explicitly; all others
            // take defaults.
            titleLabel.varChangeBits$(titleLabel.getVOFF$text(), -1, 8);
            titleLabel.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            titleLabel.varChangeBits$(Node.VOFF$styleClass, -1, 8);
            int labelCount = titleLabel.count$();
            // labelMap[i] is 1, 2 or 3 when slot i is text, layoutInfo or styleClass, in the order
            // passed to makeInitMap$; any other slot goes to the default branch.
            short[] labelMap = GETMAP$javafx$scene$control$Label();
            for (int i = 0; i < labelCount; i++) {
                titleLabel.varChangeBits$(i, 0, 8);
                switch (labelMap[i]) {
                    case 1:
                        // Formatting with %s turns a null target into the text "null", so a title
                        // still appears then.
                        titleLabel.set$text(String.format("%s", get$target()));
                        break;
                    case 2:
                        titleLabel.set$layoutInfo(titleLayoutInfo);
                        break;
                    case 3:
                        titleLabel.set$styleClass("title");
                        break;
                    default:
                        titleLabel.applyDefaults$(i);
                        break;
                }
            }
            titleLabel.complete$();
            // The title is inserted into the emptied content, so it comes before every child row.
            Sequences.insert(this, Container.VOFF$content, titleLabel);
        }

        // With no level, selector or model the count is 0 and lastChildIndex is -1, so the loop
        // does not run; with 3 children it visits indices 0, 1 and 2.
        CascadingTreeSelector countSelector = get$level() != null ? get$level().get$selector() : null;
        TreeModel countModel = countSelector != null ? countSelector.get$treeModel() : null;
        int lastChildIndex = (countModel != null ? countModel.getChildCount(get$target()) : 0) - 1;
        for (int childIndex = 0; childIndex <= lastChildIndex; childIndex++) {
            CascadingTreeSelector selector = get$level() != null ? get$level().get$selector() : null;
            TreeModel treeModel = selector != null ? selector.get$treeModel() : null;
            // Children are fetched by index from the same target, so row order follows the model's
            // order.
            Object child = treeModel != null ? treeModel.getChild(get$target(), childIndex) : null;
            ValueNode childNode = new ValueNode(true);
            childNode.initVars$();
            LayoutInfo childLayoutInfo = new LayoutInfo(true);
            childLayoutInfo.initVars$();
            // hfill true and hgrow ALWAYS let each row stretch across the box.
            childLayoutInfo.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
            childLayoutInfo.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);
            int layoutInfoCount = childLayoutInfo.count$();
            short[] layoutInfoMap = GETMAP$javafx$scene$layout$LayoutInfo();
            for (int i = 0; i < layoutInfoCount; i++) {
                childLayoutInfo.varChangeBits$(i, 0, 8);
                switch (layoutInfoMap[i]) {
                    case 1:
                        childLayoutInfo.set$hfill(true);
                        break;
                    case 2:
                        childLayoutInfo.set$hgrow(Priority.ALWAYS);
                        break;
                    default:
                        childLayoutInfo.applyDefaults$(i);
                        break;
                }
            }
            childLayoutInfo.complete$();
            // Each ValueNode records this TreeLevelNode as its treeNode, shows the child's %s text
            // and keeps the child itself as its value.
            childNode.varChangeBits$(ValueNode.VOFF$treeNode, -1, 8);
            childNode.varChangeBits$(childNode.getVOFF$text(), -1, 8);
            childNode.varChangeBits$(ValueNode.VOFF$value, -1, 8);
            childNode.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            int valueNodeCount = childNode.count$();
            short[] valueNodeMap = GETMAP$com$eviware$loadui$fx$ui$treeselector$ValueNode();
            for (int i = 0; i < valueNodeCount; i++) {
                childNode.varChangeBits$(i, 0, 8);
                switch (valueNodeMap[i]) {
                    case 1:
                        childNode.set$treeNode(this);
                        break;
                    case 2:
                        childNode.set$text(String.format("%s", child));
                        break;
                    case 3:
                        childNode.set$value(child);
                        break;
                    case 4:
                        childNode.set$layoutInfo(childLayoutInfo);
                        break;
                    default:
                        childNode.applyDefaults$(i);
                        break;
                }
            }
            childNode.complete$();
            valueNode = childNode;
            // Children are cast to BaseTreeNode, so the model must return BaseTreeNode instances
            // or null. A child flagged isSelectedByDefault is selected before it is added.
            if ((BaseTreeNode) child != null && ((BaseTreeNode) child).isSelectedByDefault() && valueNode != null) {
                valueNode.set$selected(true);
            }
            Sequences.insert(this, Container.VOFF$content, valueNode);
        }

        // A single child is selected automatically.
        CascadingTreeSelector finalSelector = get$level() != null ? get$level().get$selector() : null;
        TreeModel finalModel = finalSelector != null ? finalSelector.get$treeModel() : null;
        // Example: a lone child that is not selected by default gets selected here, while with two
        // children nothing is selected automatically. In the one-child case valueNode is the only
        // node created.
        if (valueNode != null && (finalModel != null ? finalModel.getChildCount(get$target()) : 0) == 1
                && (valueNode == null || !valueNode.get$selected()) && valueNode != null) {
            valueNode.set$selected(true);
        }
    }

    /**
     * Recomputes lazily. When the flags have neither bit of 24, it only sets bit 1024; when both
     * bits of 260 are set, it reads the level's selector. If the state is then 4 under mask 5, it
     * returns the value without storing it. Otherwise it stores the value and, on a change or
     * first store, onReplace$_$Ld moves the layout-info dependency.
     */
    private CascadingTreeSelector get$_$Ld() {
        if ((this.VFLG$_$Ld & 24) == 0) this.VFLG$_$Ld |= 1024;
        else if ((this.VFLG$_$Ld & 260) == 260) {
            int flags$ = this.VFLG$_$Ld;
            this.VFLG$_$Ld = (short)(this.VFLG$_$Ld  & ~24 | 0);

            CascadingTreeSelector val;
            val = get$level() != null ? get$level().get$selector() : null;

            this.VFLG$_$Ld |= 512;
            if ((this.VFLG$_$Ld & 5) == 4) {
                this.VFLG$_$Ld = (short)flags$;
                return val;
            }

            final CascadingTreeSelector oldValue$ = this.$_$Ld;
            this.VFLG$_$Ld = (short)(this.VFLG$_$Ld  & ~7 | 25);
            if (oldValue$ != val || (flags$ & 16) == 0) {
                this.$_$Ld = val;
                onReplace$_$Ld(oldValue$, val);
            }
        }
        return this.$_$Ld;
    }

    /**
     * Uses the same phase test as invalidate$level. It returns early when phase$ has bit 8 and the
     * level flags give 4 under mask 5; otherwise it notifies dependents and continues the chain to
     * _$Md.
     */
    private void invalidate$_$Ld(int phase$) {
        int flags = this.VFLG$_$Ld & 7;
        boolean happened = (flags & phase$) == flags;

        if (happened) {
            if ((phase$ & 8) == 8 && (this.VFLG$level & 5) == 4) {
                return;
            }
            this.VFLG$_$Ld = (short)(this.VFLG$_$Ld  & ~7 | phase$ >> 4);
            phase$ &= ~34;

            notifyDependents$(VOFF$_$Ld, phase$);
            invalidate$_$Md(phase$);
        }
    }

    /**
     * Moves the treeLevelNodeLayoutInfo dependency to the new selector, so changes there reach
     * update$ and invalidate _$Md.
     */
    private void onReplace$_$Ld(final CascadingTreeSelector oldValue$, final CascadingTreeSelector newValue$) {
        int layoutInfoOffset = CascadingTreeSelector.VOFF$treeLevelNodeLayoutInfo;
        FXBase.switchDependence$(this, oldValue$, layoutInfoOffset, newValue$, layoutInfoOffset,
                DEP$_$Ld$_$treeLevelNodeLayoutInfo);
    }

    /**
     * Follows the same lazy pattern as get$_$Ld and reads the selector's treeLevelNodeLayoutInfo
     * through it. No onReplace runs here, because nothing further is registered on this value.
     */
    private LayoutInfo get$_$Md() {
        if ((this.VFLG$_$Md & 24) == 0) this.VFLG$_$Md |= 1024;
        else if ((this.VFLG$_$Md & 260) == 260) {
            int flags$ = this.VFLG$_$Md;
            this.VFLG$_$Md = (short)(this.VFLG$_$Md  & ~24 | 0);

            LayoutInfo val;
            val = get$_$Ld() != null ? get$_$Ld().get$treeLevelNodeLayoutInfo() : null;

            this.VFLG$_$Md |= 512;
            if ((this.VFLG$_$Md & 5) == 4) {
                this.VFLG$_$Md = (short)flags$;
                return val;
            }

            this.VFLG$_$Md = (short)(this.VFLG$_$Md  & ~7 | 25);
            this.$_$Md = val;
        }
        return this.$_$Md;
    }

    /**
     * Last link of the chain: a change that reaches here invalidates the inherited layoutInfo.
     */
    private void invalidate$_$Md(int phase$) {
        int flags = this.VFLG$_$Md & 7;
        boolean happened = (flags & phase$) == flags;

        if (happened) {
            if ((phase$ & 8) == 8 && (this.VFLG$_$Ld & 5) == 4) {
                return;
            }
            this.VFLG$_$Md = (short)(this.VFLG$_$Md  & ~7 | phase$ >> 4);
            phase$ &= ~34;

            notifyDependents$(VOFF$_$Md, phase$);
            invalidate$layoutInfo(phase$);
        }
    }

    @Override
    public LayoutInfoBase get$layoutInfo() {
        if ((this.VFLG$layoutInfo & 24) == 0) this.VFLG$layoutInfo |= 1024;
        else if ((this.VFLG$layoutInfo & 260) == 260) {
            int flags$ = this.VFLG$layoutInfo;
            this.VFLG$layoutInfo = (short)(this.VFLG$layoutInfo  & ~24 | 0);

            LayoutInfoBase val;
            try {
                val = get$_$Md();
            } catch (RuntimeException e) {
                ErrorHandler.bindException(e);
                val = null;
            }

            this.VFLG$layoutInfo |= 512;
            if ((this.VFLG$layoutInfo & 5) == 4) {
                this.VFLG$layoutInfo = (short)flags$;
                return val;
            }

            final LayoutInfoBase oldValue$ = this.$layoutInfo;
            this.VFLG$layoutInfo = (short)(this.VFLG$layoutInfo  & ~7 | 25);
            if (oldValue$ != val || (flags$ & 16) == 0) {
                this.$layoutInfo = val;
                onReplace$layoutInfo(oldValue$, val);
            }
        }
        return this.$layoutInfo;
    }

    @Override
    public LayoutInfoBase set$layoutInfo(LayoutInfoBase val) {
        if ((this.VFLG$layoutInfo & 512) != 0) restrictSet$(this.VFLG$layoutInfo);
        this.VFLG$layoutInfo |= 512;
        final LayoutInfoBase oldValue$ = this.$layoutInfo;
        final int flags$ = this.VFLG$layoutInfo;
        this.VFLG$layoutInfo |= 24;

        if (oldValue$ != val || (flags$ & 16) == 0) {
            invalidate$layoutInfo(97);
            this.$layoutInfo = val;
            invalidate$layoutInfo(94);
            onReplace$layoutInfo(oldValue$, val);
        }

        this.VFLG$layoutInfo = (short)(this.VFLG$layoutInfo  & ~7 | 1);
        return this.$layoutInfo;
    }

    public float get$spacing() {
        return this.$spacing;
    }

    @Override
    public float set$spacing(float val) {
        if ((this.VFLG$spacing & 512) != 0) restrictSet$(this.VFLG$spacing);
        final float oldValue$ = this.$spacing;
        final int flags$ = this.VFLG$spacing;
        this.VFLG$spacing |= 24;

        if (oldValue$ != val || (flags$ & 16) == 0) {
            invalidate$spacing(97);
            this.$spacing = val;
            invalidate$spacing(94);
            onReplace$spacing(oldValue$, val);
        }

        this.VFLG$spacing = (short)(this.VFLG$spacing  & ~7 | 1);
        return this.$spacing;
    }

    @Override
    public void applyDefaults$(final int varNum$) {
        if (varTestBits$(varNum$, 56, 8)) {
            switch (varNum$ - VCNT$) {
                case -3:
                    this.VFLG$target = (short)(this.VFLG$target  & ~24 | 16);
                    onReplace$target(this.$target, this.$target);
                    return;
                default:
                    if (VBox.VOFF$spacing == varNum$) {
                        set$spacing(6.0F);
                        return;
                    }
                    if (Node.VOFF$layoutInfo == varNum$) {
                        invalidate$layoutInfo(65);
                        invalidate$layoutInfo(92);
                        if ((this.VFLG$layoutInfo & 1088) != 0) {
                            get$layoutInfo();
                        }
                        return;
                    }
                    super.applyDefaults$(varNum$);
                    break;
            }
        }
    }

    /**
     * Reserves two dependency numbers after VBox's: the level's selector gets count - 2 and _$Ld's
     * treeLevelNodeLayoutInfo gets count - 1, which match the -2 and -1 cases in update$.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int count = DCNT$ = VBox.DCNT$() + 2;
            DEP$_$Ld$_$treeLevelNodeLayoutInfo = count - 1;
            DEP$level$_$selector = count - 2;
        }
        return DCNT$;
    }

    @Override
    public boolean update$(FXObject instance$, int depNum$, int startPos, int endPos, int newLength, int phase$) {
        switch (depNum$ - DCNT$) {
            case -2:
                if (instance$ == this.$level) {
                    invalidate$_$Ld(phase$);
                    return true;
                }
                break;
            case -1:
                if (instance$ == this.$_$Ld) {
                    invalidate$_$Md(phase$);
                    return true;
                }
                break;
            default:
                return super.update$(instance$, depNum$, startPos, endPos, newLength, phase$);
        }
        return false;
    }

    @Override
    public Object get$(final int varNum$) {
        switch(varNum$ - VCNT$) {
            case -4:
                return get$level();
            case -3:
                return get$target();
            case -2:
                return get$_$Ld();
            case -1:
                return get$_$Md();
            default:
                return super.get$(varNum$);
        }
    }

    @Override
    public void set$(final int varNum$, final Object val) {
        switch(varNum$ - VCNT$) {
            case -4:
                set$level((TreeSelectorLevel)val);
                return;
            case -3:
                set$target(val);
                return;
            case -2:
                this.$_$Ld = (CascadingTreeSelector)val;
                return;
            case -1:
                this.$_$Md = (LayoutInfo)val;
                return;
            default:
                super.set$(varNum$, val);
                return;
        }
    }

    @Override
    public void invalidate$(final int varNum$, final int startPos, final int endPos, final int newLength, final int phase$) {
        switch(varNum$ - VCNT$) {
            case -4:
                invalidate$level(phase$);
                return;
            case -3:
                invalidate$target(phase$);
                return;
            case -2:
                invalidate$_$Ld(phase$);
                return;
            case -1:
                invalidate$_$Md(phase$);
                return;
            default:
                super.invalidate$(varNum$, startPos,endPos,newLength, phase$);
                return;
        }
    }

    @Override
    public int varChangeBits$(final int varNum$, final int clear$, final int set$) {
        switch(varNum$ - VCNT$) {
            case -4:
                return this.VFLG$level = (short)(this.VFLG$level  & ~clear$ | set$);
            case -3:
                return this.VFLG$target = (short)(this.VFLG$target  & ~clear$ | set$);
            case -2:
                return this.VFLG$_$Ld = (short)(this.VFLG$_$Ld  & ~clear$ | set$);
            case -1:
                return this.VFLG$_$Md = (short)(this.VFLG$_$Md  & ~clear$ | set$);
            default:
                return super.varChangeBits$(varNum$, clear$, set$);
        }
    }

    /**
     * The no-argument constructor runs the full initialization through initialize$(true). The
     * boolean constructor only sets up counts and flags and leaves initialization to the caller,
     * as onReplace$target does with its new objects.
     */
    public TreeLevelNode() {
        this(false);
        initialize$(true);
    }

    public TreeLevelNode(final boolean dummy$) {
        super(dummy$);
        VCNT$();
        DCNT$();
        // Keeps only bit 64 of the inherited flags, so layoutInfo and spacing start from the fixed
        // states that their getters and setters test.
        this.VFLG$layoutInfo = (short)(this.VFLG$layoutInfo  & 64 | 769);
        this.VFLG$spacing = (short)(this.VFLG$spacing  & 64 | 1);
    }

    @com.sun.javafx.runtime.annotation.Package
    public void deselectAll() {
        TreeLevelNode receiver = this;
        ObjectArraySequence<Node> valueNodes = new ObjectArraySequence(TypeInfo.getTypeInfo());
        Sequence<? extends Node> contentSeq = receiver.get$content();
        int contentLen = Sequences.size(contentSeq);
        for (int i = 0; i < contentLen; i++) {
            Node node = (Node) contentSeq.get(i);
            if ((Object) node instanceof ValueNode) {
                valueNodes.add(node);
            }
        }
        int valueNodesLen = Sequences.size(valueNodes);
        for (int i = 0; i < valueNodesLen; i++) {
            Node node = (Node) valueNodes.get(i);
            if ((ValueNode) (Object) node != null) {
                ((ValueNode) (Object) node).set$selected(false);
            }
        }
    }

    /**
     * Built on the first call from Label's slot count and cached afterward; a slot's entry is its
     * 1-based position in the offset array, and other slots fall to the default branch.
     */
    public static short[] GETMAP$javafx$scene$control$Label() {
        return MAP$javafx$scene$control$Label == null
                ? (MAP$javafx$scene$control$Label = FXBase.makeInitMap$(Label.VCNT$(),
                new int[]{Label.VOFF$text, Label.VOFF$layoutInfo, Label.VOFF$styleClass}))
                : MAP$javafx$scene$control$Label;
    }

    /**
     * Same lazy cache for LayoutInfo, where hfill maps to 1 and hgrow to 2.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return MAP$javafx$scene$layout$LayoutInfo == null
                ? (MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(),
                new int[]{LayoutInfo.VOFF$hfill, LayoutInfo.VOFF$hgrow})) : MAP$javafx$scene$layout$LayoutInfo;
    }

    /**
     * Same lazy cache for ValueNode, where treeNode, text, value and layoutInfo map to 1 through
     * 4.
     */
    public static short[] GETMAP$com$eviware$loadui$fx$ui$treeselector$ValueNode() {
        return MAP$com$eviware$loadui$fx$ui$treeselector$ValueNode == null
                ? (MAP$com$eviware$loadui$fx$ui$treeselector$ValueNode = FXBase.makeInitMap$(ValueNode.VCNT$(),
                new int[]{ValueNode.VOFF$treeNode, ValueNode.VOFF$text, ValueNode.VOFF$value, ValueNode.VOFF$layoutInfo}))
                : MAP$com$eviware$loadui$fx$ui$treeselector$ValueNode;
    }
}
