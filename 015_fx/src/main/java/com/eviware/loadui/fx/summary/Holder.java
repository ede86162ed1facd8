/*
 * Wraps a node in a group that draws a rectangle behind it: the rectangle's position and size
 * follow the node's layoutX, layoutY and layout bounds, its fill follows fillColor, and its stroke
 * is set once from strokeColor at width 1. create() builds a one-off GroupBuilder whose variables
 * pull values from Holder's node and fillColor, and a BoundRectangle whose variables pull from the
 * builder. Each link is registered with FXBase.addDependent$ or switchDependence$, so a change
 * invalidates down the chain and getters recompute lazily on the next read. Every bindable
 * variable keeps a short flag word whose low three bits hold a state that the invalidate methods
 * compare against the phase. The finished group is kept in $Holder$group and returned by get().
 */
package com.eviware.loadui.fx.summary;

import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.geometry.Bounds;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;

/**
 * Custom node with four variables (fillColor, strokeColor, node, group) whose numbers sit after
 * CustomNode's variables; the VOFF$ fields are only valid once VCNT$() has run, which the
 * constructor guarantees.
 */
@SuppressWarnings( "all" )
@Public
public class Holder extends CustomNode implements FXObject {

	
//OBJECT VARIABLES BEGIN
	private static int VCNT$ = -1;
	public static int VOFF$fillColor;
	public static int VOFF$strokeColor;
	public static int VOFF$node;
	public static int VOFF$Holder$group;

	/**
	 * Flags start at 1, so bit 0x10 is clear and the first set$fillColor call always runs its
	 * invalidate and replace steps, even for a value equal to the current one.
	 */
	public short VFLG$fillColor = (short)1;
	@Public
	@SourceName("fillColor")
	public Color $fillColor;
	
	public short VFLG$strokeColor = (short)1;
	@Public
	@SourceName("strokeColor")
	public Color $strokeColor;
	
	public short VFLG$node = (short)1;
	@Public
	@SourceName("node")
	public Node $node;
	
	/**
	 * Holds the group built by create(); until create() runs the field is null, and applyDefaults$
	 * for this variable only adjusts its flags.
	 */
	public short VFLG$Holder$group = (short)1;
	@ScriptPrivate
	@SourceName("group")
	public Group $Holder$group;

	/**
	 * Init maps for the rectangle and the group; the rectangle map is filled in BoundRectangle's
	 * static block, so it is null until that class has been initialized.
	 */
	static short[] MAP$Rectangle$ObjLit$161;
	static short[] MAP$javafx$scene$Group;
//OBJECT VARIABLES END

	
	// Builds a group holding the node on top of a rectangle that follows the node's layout position and size.
	@Override
	@Protected
	public Node create() {

// Per-call helper that derives eight variables from Holder, numbered 0 to 7 by the VOFF$
// constants: node feeds targetNode, which feeds localX, localY and two copies of its layoutBounds,
// which in turn feed localWidth and localHeight, while fillColor feeds localFill. BoundRectangle
// then depends on the five local* values.
@com.sun.javafx.runtime.annotation.Package final class GroupBuilder extends FXBase implements FXObject {
/* Object Variable numbers */
    private static int VCNT$ = 8;
    public static final int VOFF$targetNode = 0;
    public static final int VOFF$localX = 1;
    public static final int VOFF$localY = 2;
    public static final int VOFF$localFill = 3;
    public static final int VOFF$layoutBoundsForWidth = 4;
    public static final int VOFF$localWidth = 5;
    public static final int VOFF$layoutBoundsForHeight = 6;
    public static final int VOFF$localHeight = 7;
/* Variable info flags */
    private short VFLG$targetNode = (short) 781 ;
    public short VFLG$localX = (short) 781 ;
    public short VFLG$localY = (short) 781 ;
    public short VFLG$localFill = (short) 781 ;
    private short VFLG$layoutBoundsForWidth = (short) 781 ;
    public short VFLG$localWidth = (short) 781 ;
    private short VFLG$layoutBoundsForHeight = (short) 781 ;
    public short VFLG$localHeight = (short) 781 ;
/* Script Locals */
	@ScriptPrivate
	@SourceName("_$d7")
	private Node targetNode;
	@ScriptPrivate
	@SourceName("$x$ol$0")
	public float localX;
	@ScriptPrivate
	@SourceName("$y$ol$1")
	public float localY;
	@ScriptPrivate
	@SourceName("$fill$ol$2")
	public Paint localFill;
	/**
	 * Same layoutBounds as layoutBoundsForHeight, kept separately because each copy is registered
	 * on a different Bounds property (width here, height there).
	 */
	@ScriptPrivate
	@SourceName("_$e7")
	private Bounds layoutBoundsForWidth;
	@ScriptPrivate
	@SourceName("$width$ol$3")
	public float localWidth;
	@ScriptPrivate
	@SourceName("_$f7")
	private Bounds layoutBoundsForHeight;
	@ScriptPrivate
	@SourceName("$height$ol$4")
	public float localHeight;
/* Dependency numbers */
    private static int DCNT$ = 7;
    public static final int DEP$layoutBoundsForWidth$width = 5;
    public static final int DEP$targetNode$layoutBounds = 4;
    public static final int DEP$fillColor = 1;
    public static final int DEP$node = 0;
    public static final int DEP$targetNode$layoutX = 2;
    public static final int DEP$layoutBoundsForHeight$height = 6;
    public static final int DEP$targetNode$layoutY = 3;

    public static int VCNT$() { return 8; }

    public int count$() { return 8; }

/* Initialization block */
	@Override
	public void initVars$() {
		// Registers on Holder's node (DEP$node, 0) and fillColor (DEP$fillColor, 1), so changes to
		// either reach update$ and start the invalidation chain.
		super.initVars$();
		FXBase.addDependent$(Holder.this, Holder.VOFF$node, this, DEP$node);
		FXBase.addDependent$(Holder.this, Holder.VOFF$fillColor, this, DEP$fillColor);
	}

    public static int DCNT$() { return 7; }

/* Get functions */
		private Node get$targetNode(){
			// If neither 0x18 bit is set the getter only marks 0x400 and returns the stored field;
			// it recomputes only when both 0x100 and 0x4 are set.
			if (((this.VFLG$targetNode & 0x18) == 0)) { 
				this.VFLG$targetNode |= 0x400 ;
			 }  else {
				if (((this.VFLG$targetNode & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$targetNode;
					// Clearing 0x18 while computing means a re-entrant read takes the first branch
					// and returns the stored field instead of recursing.
					this.VFLG$targetNode &= ~0x18 ;
					Node $_elem$ = Holder.this.get$node() ;
					this.VFLG$targetNode |= 0x200 ;
					// When the state has 0x4 without 0x1, the fresh value is returned but not
					// stored, and the saved flags are restored unchanged.
					if (((this.VFLG$targetNode & 0x5) == 0x4)) { 
						this.VFLG$targetNode = (short) flags$;
						return $_elem$;
					}
					Node old$ = this.targetNode ;
					// Marks the value as computed: from 0x30D this gives (0x308 | 0x19) = 0x319,
					// and since 0x319 & 0x104 is 0x100, later reads return the cached field until
					// an invalidation sets the state bits again.
					this.VFLG$targetNode = (short) ((this.VFLG$targetNode & ~0x7) | 0x19) ;
					// The replace step runs when the reference changes or on the first computation
					// (0x10 clear in the saved flags), so dependencies are always attached once.
					if ((old$ != $_elem$) || ((flags$ & 0x10) == 0)) { 
						this.targetNode = $_elem$;
						onReplace$targetNode(old$, $_elem$);
					}
				} 
			} 
			return this.targetNode;
		}
		public float get$localX(){
			if (((this.VFLG$localX & 0x18) == 0)) { 
				this.VFLG$localX |= 0x400 ;
			 }  else {
				if (((this.VFLG$localX & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$localX;
					this.VFLG$localX &= ~0x18 ;
					// A missing node yields 0.0f rather than failing; the same holds for localY.
					float $_elem$ = (this.get$targetNode() != null)? this.get$targetNode().get$layoutX(): 0.0f;
					this.VFLG$localX |= 0x200 ;
					if (((this.VFLG$localX & 0x5) == 0x4)) { 
						this.VFLG$localX = (short) flags$;
						return $_elem$;
					}
					this.VFLG$localX = (short) ((this.VFLG$localX & ~0x7) | 0x19) ;
						this.localX = $_elem$;
				} 
			} 
			return this.localX;
		}
		public float get$localY(){
			if (((this.VFLG$localY & 0x18) == 0)) { 
				this.VFLG$localY |= 0x400 ;
			 }  else {
				if (((this.VFLG$localY & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$localY;
					this.VFLG$localY &= ~0x18 ;
					float $_elem$ = (this.get$targetNode() != null)? this.get$targetNode().get$layoutY(): 0.0f;
					this.VFLG$localY |= 0x200 ;
					if (((this.VFLG$localY & 0x5) == 0x4)) { 
						this.VFLG$localY = (short) flags$;
						return $_elem$;
					}
					this.VFLG$localY = (short) ((this.VFLG$localY & ~0x7) | 0x19) ;
						this.localY = $_elem$;
				} 
			} 
			return this.localY;
		}
		public Paint get$localFill(){
			if (((this.VFLG$localFill & 0x18) == 0)) { 
				this.VFLG$localFill |= 0x400 ;
			 }  else {
				if (((this.VFLG$localFill & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$localFill;
					this.VFLG$localFill &= ~0x18 ;
					// Copies Holder's fillColor as a Paint; a null color simply passes through to
					// the rectangle's fill.
					Paint $_elem$ = Holder.this.get$fillColor() ;
					this.VFLG$localFill |= 0x200 ;
					if (((this.VFLG$localFill & 0x5) == 0x4)) { 
						this.VFLG$localFill = (short) flags$;
						return $_elem$;
					}
					this.VFLG$localFill = (short) ((this.VFLG$localFill & ~0x7) | 0x19) ;
						this.localFill = $_elem$;
				} 
			} 
			return this.localFill;
		}
		private Bounds get$layoutBoundsForWidth(){
			if (((this.VFLG$layoutBoundsForWidth & 0x18) == 0)) { 
				this.VFLG$layoutBoundsForWidth |= 0x400 ;
			 }  else {
				if (((this.VFLG$layoutBoundsForWidth & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$layoutBoundsForWidth;
					this.VFLG$layoutBoundsForWidth &= ~0x18 ;
					// A missing node gives null bounds, which get$localWidth turns into 0.0f.
					Bounds $_elem$ = (this.get$targetNode() != null)? this.get$targetNode().get$layoutBounds(): null;
					this.VFLG$layoutBoundsForWidth |= 0x200 ;
					if (((this.VFLG$layoutBoundsForWidth & 0x5) == 0x4)) { 
						this.VFLG$layoutBoundsForWidth = (short) flags$;
						return $_elem$;
					}
					Bounds old$ = this.layoutBoundsForWidth ;
					this.VFLG$layoutBoundsForWidth = (short) ((this.VFLG$layoutBoundsForWidth & ~0x7) | 0x19) ;
					if ((old$ != $_elem$) || ((flags$ & 0x10) == 0)) { 
						this.layoutBoundsForWidth = $_elem$;
						onReplace$layoutBoundsForWidth(old$, $_elem$);
					}
				} 
			} 
			return this.layoutBoundsForWidth;
		}
		public float get$localWidth(){
			if (((this.VFLG$localWidth & 0x18) == 0)) { 
				this.VFLG$localWidth |= 0x400 ;
			 }  else {
				if (((this.VFLG$localWidth & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$localWidth;
					this.VFLG$localWidth &= ~0x18 ;
					// Width is read through the width-registered copy so update$ case 5 can match
					// arg$ against the same Bounds object.
					float $_elem$ = (this.get$layoutBoundsForWidth() != null)? this.get$layoutBoundsForWidth().get$width(): 0.0f;
					this.VFLG$localWidth |= 0x200 ;
					if (((this.VFLG$localWidth & 0x5) == 0x4)) { 
						this.VFLG$localWidth = (short) flags$;
						return $_elem$;
					}
					this.VFLG$localWidth = (short) ((this.VFLG$localWidth & ~0x7) | 0x19) ;
						this.localWidth = $_elem$;
				} 
			} 
			return this.localWidth;
		}
		private Bounds get$layoutBoundsForHeight(){
			if (((this.VFLG$layoutBoundsForHeight & 0x18) == 0)) { 
				this.VFLG$layoutBoundsForHeight |= 0x400 ;
			 }  else {
				if (((this.VFLG$layoutBoundsForHeight & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$layoutBoundsForHeight;
					this.VFLG$layoutBoundsForHeight &= ~0x18 ;
					Bounds $_elem$ = (this.get$targetNode() != null)? this.get$targetNode().get$layoutBounds(): null;
					this.VFLG$layoutBoundsForHeight |= 0x200 ;
					if (((this.VFLG$layoutBoundsForHeight & 0x5) == 0x4)) { 
						this.VFLG$layoutBoundsForHeight = (short) flags$;
						return $_elem$;
					}
					Bounds old$ = this.layoutBoundsForHeight ;
					this.VFLG$layoutBoundsForHeight = (short) ((this.VFLG$layoutBoundsForHeight & ~0x7) | 0x19) ;
					if ((old$ != $_elem$) || ((flags$ & 0x10) == 0)) { 
						this.layoutBoundsForHeight = $_elem$;
						onReplace$layoutBoundsForHeight(old$, $_elem$);
					}
				} 
			} 
			return this.layoutBoundsForHeight;
		}
		public float get$localHeight(){
			if (((this.VFLG$localHeight & 0x18) == 0)) { 
				this.VFLG$localHeight |= 0x400 ;
			 }  else {
				if (((this.VFLG$localHeight & 0x104) == 0x104)) { 
					final int flags$ = this.VFLG$localHeight;
					this.VFLG$localHeight &= ~0x18 ;
					// Height is read through its own bounds copy, matched by update$ case 6.
					float $_elem$ = (this.get$layoutBoundsForHeight() != null)? this.get$layoutBoundsForHeight().get$height(): 0.0f;
					this.VFLG$localHeight |= 0x200 ;
					if (((this.VFLG$localHeight & 0x5) == 0x4)) { 
						this.VFLG$localHeight = (short) flags$;
						return $_elem$;
					}
					this.VFLG$localHeight = (short) ((this.VFLG$localHeight & ~0x7) | 0x19) ;
						this.localHeight = $_elem$;
				} 
			} 
			return this.localHeight;
		}
/* Invalidate and onReplace functions */
	private void invalidate$targetNode(int phase$) {
		// The variable counts as invalid for this phase when every one of its state bits is also
		// set in the phase: with state 1, phase 97 (low bits 001) passes; with state 6, phase 94
		// (low bits 110) passes.
		final int varState$ = this.VFLG$targetNode & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			// The new state is phase >> 4: 97 gives 6, 94 gives 5, 65 gives 4 and 92 gives 5.
			this.VFLG$targetNode = (short) ((this.VFLG$targetNode & ~0x7) | (phase$ >> 4));
			// Clearing 0x22 turns 97 into 65 and 94 into 92, so dependents are notified with those
			// phases.
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$targetNode, phase$);
			// Everything derived from targetNode is invalidated in turn so the next reads
			// recompute from the current node.
			invalidate$localX(phase$);
			invalidate$localY(phase$);
			invalidate$layoutBoundsForWidth(phase$);
			invalidate$layoutBoundsForHeight(phase$);
		}
	}
	private void onReplace$targetNode(final Node old$, final Node new$) 	{
		// Unregisters from the old node's layoutX, layoutY and layoutBounds and registers on the
		// new node with matching numbers, so update$ cases 2 to 4 track whichever node is current.
		FXBase.switchDependence$(this, old$, Node.VOFF$layoutX, new$, Node.VOFF$layoutX, DEP$targetNode$layoutX);
		FXBase.switchDependence$(this, old$, Node.VOFF$layoutY, new$, Node.VOFF$layoutY, DEP$targetNode$layoutY);
		FXBase.switchDependence$(this, old$, Node.VOFF$layoutBounds, new$, Node.VOFF$layoutBounds, DEP$targetNode$layoutBounds);
		FXBase.switchDependence$(this, old$, Node.VOFF$layoutBounds, new$, Node.VOFF$layoutBounds, DEP$targetNode$layoutBounds);
	}
	public void invalidate$localX(int phase$) {
		final int varState$ = this.VFLG$localX & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			// In phases with bit 0x8 set (94 and 92, not 97 or 65), this returns early while
			// targetNode's state has 0x4 without 0x1.
			if (((phase$ & 0x8) == 0x8) && ((this.VFLG$targetNode & 0x5) == 4)) return;
			this.VFLG$localX = (short) ((this.VFLG$localX & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$localX, phase$);
		}
	}
	public void invalidate$localY(int phase$) {
		final int varState$ = this.VFLG$localY & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if (((phase$ & 0x8) == 0x8) && ((this.VFLG$targetNode & 0x5) == 4)) return;
			this.VFLG$localY = (short) ((this.VFLG$localY & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$localY, phase$);
		}
	}
	public void invalidate$localFill(int phase$) {
		final int varState$ = this.VFLG$localFill & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			// Unlike the other invalidate methods, localFill has no early return, because its
			// source is Holder's fillColor rather than a local variable.
			this.VFLG$localFill = (short) ((this.VFLG$localFill & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$localFill, phase$);
		}
	}
	private void invalidate$layoutBoundsForWidth(int phase$) {
		final int varState$ = this.VFLG$layoutBoundsForWidth & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if (((phase$ & 0x8) == 0x8) && ((this.VFLG$targetNode & 0x5) == 4)) return;
			this.VFLG$layoutBoundsForWidth = (short) ((this.VFLG$layoutBoundsForWidth & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$layoutBoundsForWidth, phase$);
			// Width is the only value derived from this bounds copy, so only localWidth is
			// cascaded.
			invalidate$localWidth(phase$);
		}
	}
	private void onReplace$layoutBoundsForWidth(final Bounds old$, final Bounds new$) 	{
		// Moves the width dependency to the new bounds object; a null old or new value is passed
		// straight to switchDependence$.
		FXBase.switchDependence$(this, old$, Bounds.VOFF$width, new$, Bounds.VOFF$width, DEP$layoutBoundsForWidth$width);
	}
	public void invalidate$localWidth(int phase$) {
		final int varState$ = this.VFLG$localWidth & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			// Skips the update while the width bounds copy has state 0x4 without 0x1 during 0x8
			// phases, matching the check on targetNode used by the other cascades.
			if (((phase$ & 0x8) == 0x8) && ((this.VFLG$layoutBoundsForWidth & 0x5) == 4)) return;
			this.VFLG$localWidth = (short) ((this.VFLG$localWidth & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$localWidth, phase$);
		}
	}
	private void invalidate$layoutBoundsForHeight(int phase$) {
		final int varState$ = this.VFLG$layoutBoundsForHeight & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if (((phase$ & 0x8) == 0x8) && ((this.VFLG$targetNode & 0x5) == 4)) return;
			this.VFLG$layoutBoundsForHeight = (short) ((this.VFLG$layoutBoundsForHeight & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$layoutBoundsForHeight, phase$);
			// Cascades only to localHeight, mirroring the width chain.
			invalidate$localHeight(phase$);
		}
	}
	private void onReplace$layoutBoundsForHeight(final Bounds old$, final Bounds new$) 	{
		FXBase.switchDependence$(this, old$, Bounds.VOFF$height, new$, Bounds.VOFF$height, DEP$layoutBoundsForHeight$height);
	}
	public void invalidate$localHeight(int phase$) {
		final int varState$ = this.VFLG$localHeight & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if (((phase$ & 0x8) == 0x8) && ((this.VFLG$layoutBoundsForHeight & 0x5) == 4)) return;
			this.VFLG$localHeight = (short) ((this.VFLG$localHeight & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$localHeight, phase$);
		}
	}
/* update$ */
	@Override
	public boolean update$(final FXObject arg$, final int dependNum$, final int startPos$,
			  final int endPos$, final int newLength$, final int phase$) {
	// Each case checks arg$ by identity, so a notification from a source no longer watched, such
	// as a node replaced earlier, falls through to return false instead of invalidating anything.
	switch(dependNum$) {
case 0: if (arg$ == Holder.this){
invalidate$targetNode(phase$);
return true;}
break;
case 1: if (arg$ == Holder.this){
invalidate$localFill(phase$);
return true;}
break;
case 2: if (arg$ == this.targetNode){
invalidate$localX(phase$);
return true;}
break;
case 3: if (arg$ == this.targetNode){
invalidate$localY(phase$);
return true;}
break;
// One layoutBounds change on the node invalidates both bounds copies, because each copy feeds a
// different dimension.
case 4: if (arg$ == this.targetNode){
invalidate$layoutBoundsForWidth(phase$);
invalidate$layoutBoundsForHeight(phase$);
return true;}
break;
case 5: if (arg$ == this.layoutBoundsForWidth){
invalidate$localWidth(phase$);
return true;}
break;
case 6: if (arg$ == this.layoutBoundsForHeight){
invalidate$localHeight(phase$);
return true;}
break;
default: return super.update$(arg$, dependNum$, startPos$, endPos$, newLength$, phase$);
}
	return false;
	}
/* get$ */
	@Override
	public Object get$(final int varNum$) {
		// Floats are returned boxed; numbers outside 0 to 7 go to FXBase.
		switch (varNum$) {
		case VOFF$targetNode: return get$targetNode();
		case VOFF$localX: return get$localX();
		case VOFF$localY: return get$localY();
		case VOFF$localFill: return get$localFill();
		case VOFF$layoutBoundsForWidth: return get$layoutBoundsForWidth();
		case VOFF$localWidth: return get$localWidth();
		case VOFF$layoutBoundsForHeight: return get$layoutBoundsForHeight();
		case VOFF$localHeight: return get$localHeight();
		default: return super.get$(varNum$);
		}
	}
/* set$ */
	@Override
	public void set$(final int varNum$, final Object value$) {
		// Writes fields directly without touching flags or notifying dependents, unlike the lazy
		// getters.
		switch (varNum$) {
		case VOFF$targetNode: this.targetNode = (Node)value$;
		break;
		case VOFF$localX: this.localX = com.sun.javafx.runtime.Util.objectToFloat(value$);
		break;
		case VOFF$localY: this.localY = com.sun.javafx.runtime.Util.objectToFloat(value$);
		break;
		case VOFF$localFill: this.localFill = (Paint)value$;
		break;
		case VOFF$layoutBoundsForWidth: this.layoutBoundsForWidth = (Bounds)value$;
		break;
		case VOFF$localWidth: this.localWidth = com.sun.javafx.runtime.Util.objectToFloat(value$);
		break;
		case VOFF$layoutBoundsForHeight: this.layoutBoundsForHeight = (Bounds)value$;
		break;
		case VOFF$localHeight: this.localHeight = com.sun.javafx.runtime.Util.objectToFloat(value$);
		break;
		default: super.set$(varNum$, value$);
		break;
		}
	}
/* invalidate$ */
	@Override
	public void invalidate$(final int varNum$, final int FLG$startPos,
			final int FLG$endPos, final int FLG$newLength, final int phase$) {
	switch (varNum$) {
		case VOFF$targetNode: invalidate$targetNode(phase$);
		break;
		case VOFF$localX: invalidate$localX(phase$);
		break;
		case VOFF$localY: invalidate$localY(phase$);
		break;
		case VOFF$localFill: invalidate$localFill(phase$);
		break;
		case VOFF$layoutBoundsForWidth: invalidate$layoutBoundsForWidth(phase$);
		break;
		case VOFF$localWidth: invalidate$localWidth(phase$);
		break;
		case VOFF$layoutBoundsForHeight: invalidate$layoutBoundsForHeight(phase$);
		break;
		case VOFF$localHeight: invalidate$localHeight(phase$);
		break;
		default: super.invalidate$(varNum$, FLG$startPos, FLG$endPos, FLG$newLength, phase$);
		break;
		}
	}
/* varChangeBits$ */
	@Override
	public int varChangeBits$(final int varNum$, final int clearBits$, final int setBits$) {
		// Clears then sets bits and returns the new flag word; for example clearBits -1 with
		// setBits 8 leaves the flags exactly 8.
		switch (varNum$) {
		case VOFF$targetNode: return VFLG$targetNode =  (short) ( ( this.VFLG$targetNode & ~clearBits$ ) | setBits$);
		case VOFF$localX: return VFLG$localX =  (short) ( ( this.VFLG$localX & ~clearBits$ ) | setBits$);
		case VOFF$localY: return VFLG$localY =  (short) ( ( this.VFLG$localY & ~clearBits$ ) | setBits$);
		case VOFF$localFill: return VFLG$localFill =  (short) ( ( this.VFLG$localFill & ~clearBits$ ) | setBits$);
		case VOFF$layoutBoundsForWidth: return VFLG$layoutBoundsForWidth =  (short) ( ( this.VFLG$layoutBoundsForWidth & ~clearBits$ ) | setBits$);
		case VOFF$localWidth: return VFLG$localWidth =  (short) ( ( this.VFLG$localWidth & ~clearBits$ ) | setBits$);
		case VOFF$layoutBoundsForHeight: return VFLG$layoutBoundsForHeight =  (short) ( ( this.VFLG$layoutBoundsForHeight & ~clearBits$ ) | setBits$);
		case VOFF$localHeight: return VFLG$localHeight =  (short) ( ( this.VFLG$localHeight & ~clearBits$ ) | setBits$);
		default: return super.varChangeBits$(varNum$, clearBits$, setBits$);
		}
	}

    /**
     * Allocates through the dummy-argument constructor, then calls initialize$(false).
     */
    public GroupBuilder () {
    	this(false);
    	initialize$(false);
    }

    public GroupBuilder (final boolean DUMMY_ARG$) {
    	super(DUMMY_ARG$);
    }

	/**
	 * Builds the group: defaults are applied to the builder's locals, the rectangle and the group
	 * are filled variable by variable using their init maps, and the group is stored in Holder
	 * before being returned.
	 */
	@ScriptPrivate
	public Group doit() {
		// The dummy-argument constructor leaves initVars$ to be called by hand, which registers
		// the group's own dependencies before any variable is set.
		Group group = new Group(true);
		group.initVars$();
		// Capacity 2 for the rectangle and the node; the rectangle is added first, so it lies
		// beneath the node.
		ObjectArraySequence<Node> content = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
		// With the starting flags 0x30D, (flags & 0x18) is 8, so each of the five locals gets
		// applyDefaults$.
		if ((VFLG$localX & 0x18) == 8) {
			applyDefaults$(VOFF$localX);
		}
		if ((VFLG$localY & 0x18) == 8) {
			applyDefaults$(VOFF$localY);
		}
		if ((VFLG$localFill & 0x18) == 8) {
			applyDefaults$(VOFF$localFill);
		}
		if ((VFLG$localWidth & 0x18) == 8) {
			applyDefaults$(VOFF$localWidth);
		}
		if ((VFLG$localHeight & 0x18) == 8) {
			applyDefaults$(VOFF$localHeight);
		}

		// Rectangle whose position, fill and size are bound to the builder's values.
		@ScriptPrivate
		final class BoundRectangle extends Rectangle implements FXObject {
			/**
			 * -1 marks the dependency count as not yet computed; DCNT$() fills it together with
			 * the five DEP$ numbers.
			 */
			private static int DCNT$ = -1;
			public static int DEP$localFill;
			public static int DEP$localHeight;
			public static int DEP$localX;
			public static int DEP$localWidth;
			public static int DEP$localY;

			static {
				// Marks the positions of stroke and strokeWidth; the switch in doit reads entry 1
				// as stroke and 2 as strokeWidth, matching this array's order.
				Holder.MAP$Rectangle$ObjLit$161 = FXBase.makeInitMap$(VCNT$(),
						new int[]{VOFF$stroke, VOFF$strokeWidth});
			}

			@Override
			public float get$x() {
				// Same lazy pattern as the builder's getters, but a RuntimeException from the
				// builder is handed to ErrorHandler.bindException and x falls back to 0.0F instead
				// of propagating.
				if ((VFLG$x & 0x18) == 0) {
					VFLG$x |= 0x400;
				} else if ((VFLG$x & 0x104) == 0x104) {
					final int flags$ = VFLG$x;
					VFLG$x &= ~0x18;
					float $_elem$;
					try {
						$_elem$ = GroupBuilder.this.get$localX();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						$_elem$ = 0.0F;
					}
					VFLG$x |= 0x200;
					if ((VFLG$x & 0x5) == 0x4) {
						VFLG$x = (short) flags$;
						return $_elem$;
					}
					float old$ = $x;
					VFLG$x = (short) ((VFLG$x & ~0x7) | 0x19);
					if (old$ != $_elem$ || (flags$ & 0x10) == 0) {
						$x = $_elem$;
						onReplace$x(old$, $_elem$);
					}
				}
				return $x;
			}

			@Override
			public float set$x(float value) {
				// restrictSet$ is called on every set, whereas Holder's setters call it only when
				// 0x200 is set.
				restrictSet$(VFLG$x);
				VFLG$x |= 0x200;
				float old$ = $x;
				int flags$ = VFLG$x;
				VFLG$x |= 0x18;
				if (old$ != value || (flags$ & 0x10) == 0) {
					// Invalidates with 97 before the write and 94 after, so dependents are
					// notified around the new value; the state then ends at 1.
					invalidate$x(97);
					$x = value;
					invalidate$x(94);
					onReplace$x(old$, value);
				}
				VFLG$x = (short) ((VFLG$x & ~0x7) | 0x1);
				return $x;
			}

			public float get$y() {
				if ((VFLG$y & 0x18) == 0) {
					VFLG$y |= 0x400;
				} else if ((VFLG$y & 0x104) == 0x104) {
					final int flags$ = VFLG$y;
					VFLG$y &= ~0x18;
					float $_elem$;
					try {
						$_elem$ = GroupBuilder.this.get$localY();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						$_elem$ = 0.0F;
					}
					VFLG$y |= 0x200;
					if ((VFLG$y & 0x5) == 0x4) {
						VFLG$y = (short) flags$;
						return $_elem$;
					}
					float old$ = $y;
					VFLG$y = (short) ((VFLG$y & ~0x7) | 0x19);
					if (old$ != $_elem$ || (flags$ & 0x10) == 0) {
						$y = $_elem$;
						onReplace$y(old$, $_elem$);
					}
				}
				return $y;
			}

			@Override
			public float set$y(float value) {
				restrictSet$(VFLG$y);
				VFLG$y |= 0x200;
				float old$ = $y;
				int flags$ = VFLG$y;
				VFLG$y |= 0x18;
				if (old$ != value || (flags$ & 0x10) == 0) {
					invalidate$y(97);
					$y = value;
					invalidate$y(94);
					onReplace$y(old$, value);
				}
				VFLG$y = (short) ((VFLG$y & ~0x7) | 0x1);
				return $y;
			}

			public Paint get$fill() {
				if ((VFLG$fill & 0x18) == 0) {
					VFLG$fill |= 0x400;
				} else if ((VFLG$fill & 0x104) == 0x104) {
					final int flags$ = VFLG$fill;
					VFLG$fill &= ~0x18;
					Paint $_elem$;
					try {
						$_elem$ = GroupBuilder.this.get$localFill();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						// A failing fill binding leaves the fill null, where numeric bindings fall
						// back to 0.0F.
						$_elem$ = null;
					}
					VFLG$fill |= 0x200;
					if ((VFLG$fill & 0x5) == 0x4) {
						VFLG$fill = (short) flags$;
						return $_elem$;
					}
					Paint old$ = $fill;
					VFLG$fill = (short) ((VFLG$fill & ~0x7) | 0x19);
					if (old$ != $_elem$ || (flags$ & 0x10) == 0) {
						$fill = $_elem$;
						onReplace$fill(old$, $_elem$);
					}
				}
				return $fill;
			}

			@Override
			public Paint set$fill(Paint value) {
				restrictSet$(VFLG$fill);
				VFLG$fill |= 0x200;
				Paint old$ = $fill;
				int flags$ = VFLG$fill;
				VFLG$fill |= 0x18;
				if (old$ != value || (flags$ & 0x10) == 0) {
					invalidate$fill(97);
					$fill = value;
					invalidate$fill(94);
					onReplace$fill(old$, value);
				}
				VFLG$fill = (short) ((VFLG$fill & ~0x7) | 0x1);
				return $fill;
			}

			@Override
			public float get$width() {
				if ((VFLG$width & 0x18) == 0) {
					VFLG$width |= 0x400;
				} else if ((VFLG$width & 0x104) == 0x104) {
					final int flags$ = VFLG$width;
					VFLG$width &= ~0x18;
					float $_elem$;
					try {
						$_elem$ = GroupBuilder.this.get$localWidth();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						$_elem$ = 0.0F;
					}
					VFLG$width |= 0x200;
					if ((VFLG$width & 0x5) == 0x4) {
						VFLG$width = (short) flags$;
						return $_elem$;
					}
					float old$ = $width;
					VFLG$width = (short) ((VFLG$width & ~0x7) | 0x19);
					if (old$ != $_elem$ || (flags$ & 0x10) == 0) {
						$width = $_elem$;
						onReplace$width(old$, $_elem$);
					}
				}
				return $width;
			}

			@Override
			public float set$width(float value) {
				restrictSet$(VFLG$width);
				VFLG$width |= 0x200;
				float old$ = $width;
				int flags$ = VFLG$width;
				VFLG$width |= 0x18;
				if (old$ != value || (flags$ & 0x10) == 0) {
					invalidate$width(97);
					$width = value;
					invalidate$width(94);
					onReplace$width(old$, value);
				}
				VFLG$width = (short) ((VFLG$width & ~0x7) | 0x1);
				return $width;
			}

			@Override
			public float get$height() {
				if ((VFLG$height & 0x18) == 0) {
					VFLG$height |= 0x400;
				} else if ((VFLG$height & 0x104) == 0x104) {
					final int flags$ = VFLG$height;
					VFLG$height &= ~0x18;
					float $_elem$;
					try {
						$_elem$ = GroupBuilder.this.get$localHeight();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						$_elem$ = 0.0F;
					}
					VFLG$height |= 0x200;
					if ((VFLG$height & 0x5) == 0x4) {
						VFLG$height = (short) flags$;
						return $_elem$;
					}
					float old$ = $height;
					VFLG$height = (short) ((VFLG$height & ~0x7) | 0x19);
					if (old$ != $_elem$ || (flags$ & 0x10) == 0) {
						$height = $_elem$;
						onReplace$height(old$, $_elem$);
					}
				}
				return $height;
			}

			@Override
			public float set$height(float value) {
				restrictSet$(VFLG$height);
				VFLG$height |= 0x200;
				float old$ = $height;
				int flags$ = VFLG$height;
				VFLG$height |= 0x18;
				if (old$ != value || (flags$ & 0x10) == 0) {
					invalidate$height(97);
					$height = value;
					invalidate$height(94);
					onReplace$height(old$, value);
				}
				VFLG$height = (short) ((VFLG$height & ~0x7) | 0x1);
				return $height;
			}

			@Override
			public void applyDefaults$(int varNum$) {
				// For each of the five bound variables this invalidates with 65 and then 92 and
				// reads the value at once only when 0x440 flags are set; any other variable number
				// goes to Rectangle.
				if (varTestBits$(varNum$, 56, 8)) {
					if (Rectangle.VOFF$height == varNum$) {
						invalidate$height(65);
						invalidate$height(92);
						if ((VFLG$height & 0x440) != 0) {
							get$height();
						}
						return;
					}
					if (Rectangle.VOFF$width == varNum$) {
						invalidate$width(65);
						invalidate$width(92);
						if ((VFLG$width & 0x440) != 0) {
							get$width();
						}
						return;
					}
					if (Shape.VOFF$fill == varNum$) {
						invalidate$fill(65);
						invalidate$fill(92);
						if ((VFLG$fill & 0x440) != 0) {
							get$fill();
						}
						return;
					}
					if (Rectangle.VOFF$y == varNum$) {
						invalidate$y(65);
						invalidate$y(92);
						if ((VFLG$y & 0x440) != 0) {
							get$y();
						}
						return;
					}
					if (Rectangle.VOFF$x == varNum$) {
						invalidate$x(65);
						invalidate$x(92);
						if ((VFLG$x & 0x440) != 0) {
							get$x();
						}
						return;
					}
					super.applyDefaults$(varNum$);
				}
			}

			@Override
			public void initVars$() {
				// Registers the rectangle on the builder's five local values so a change reaches
				// update$ and the matching invalidate$x, y, fill, width or height.
				super.initVars$();
				FXBase.addDependent$(GroupBuilder.this, GroupBuilder.VOFF$localX, this, DEP$localX);
				FXBase.addDependent$(GroupBuilder.this, GroupBuilder.VOFF$localY, this, DEP$localY);
				FXBase.addDependent$(GroupBuilder.this, GroupBuilder.VOFF$localFill, this, DEP$localFill);
				FXBase.addDependent$(GroupBuilder.this, GroupBuilder.VOFF$localWidth, this, DEP$localWidth);
				FXBase.addDependent$(GroupBuilder.this, GroupBuilder.VOFF$localHeight, this, DEP$localHeight);
			}

			public static int DCNT$() {
				if (DCNT$ == -1) {
					// The numbers follow Rectangle's own: if Rectangle.DCNT$() returned 20, DCNT$
					// is 25 and localX to localHeight get 20 to 24, which update$ turns back into
					// -5 to -1 by subtracting 25.
					int count$ = DCNT$ = Rectangle.DCNT$() + 5;
					DEP$localFill = count$ - 3;
					DEP$localHeight = count$ - 1;
					DEP$localX = count$ - 5;
					DEP$localWidth = count$ - 2;
					DEP$localY = count$ - 4;
				}
				return DCNT$;
			}

			@Override
			public boolean update$(FXObject arg$, int dependNum$, int startPos$, int endPos$, int newLength$,
					int phase$) {
				// Subtracting the field DCNT$ works because the constructor calls DCNT$() first,
				// so the field is no longer -1 when notifications arrive.
				switch (dependNum$ - DCNT$) {
					case -5:
						if (arg$ == GroupBuilder.this) {
							invalidate$x(phase$);
							return true;
						}
						break;
					case -4:
						if (arg$ == GroupBuilder.this) {
							invalidate$y(phase$);
							return true;
						}
						break;
					case -3:
						if (arg$ == GroupBuilder.this) {
							invalidate$fill(phase$);
							return true;
						}
						break;
					case -2:
						if (arg$ == GroupBuilder.this) {
							invalidate$width(phase$);
							return true;
						}
						break;
					case -1:
						if (arg$ == GroupBuilder.this) {
							invalidate$height(phase$);
							return true;
						}
						break;
					default:
						return super.update$(arg$, dependNum$, startPos$, endPos$, newLength$, phase$);
				}
				return false;
			}

			public BoundRectangle() {
				// Allocates through the dummy-argument constructor and then calls
				// initialize$(false), the same two steps GroupBuilder uses.
				this(false);
				initialize$(false);
			}

			public BoundRectangle(boolean dummy) {
				super(dummy);
				DCNT$();
				// Keeps only bit 0x40 and sets 0x301, which has no 0x18 bit, so until doit sets
				// bit 8 through varChangeBits$, each getter takes its first branch and returns the
				// stored field.
				VFLG$x = (short) (VFLG$x & 0x40 | 0x301);
				VFLG$y = (short) (VFLG$y & 0x40 | 0x301);
				VFLG$fill = (short) (VFLG$fill & 0x40 | 0x301);
				VFLG$width = (short) (VFLG$width & 0x40 | 0x301);
				VFLG$height = (short) (VFLG$height & 0x40 | 0x301);
			}
		}

		// Creating the rectangle initializes BoundRectangle, whose static block fills the
		// rectangle init map read a few lines below.
		BoundRectangle rectangle = new BoundRectangle(true);
		rectangle.initVars$();
		// Stroke and strokeWidth flags are reset to exactly 8 before the loop assigns them
		// explicit values.
		rectangle.varChangeBits$(Shape.VOFF$stroke, -1, 8);
		rectangle.varChangeBits$(Shape.VOFF$strokeWidth, -1, 8);
		int rectangleCount = rectangle.count$();
		short[] rectangleMap = Holder.GETMAP$Rectangle$ObjLit$161();
		// Every rectangle variable gets bit 8; stroke takes Holder's strokeColor once, strokeWidth
		// becomes 1.0, and every other variable, including the five bound ones, goes through
		// applyDefaults$.
		for (int i = 0; i < rectangleCount; i++) {
			rectangle.varChangeBits$(i, 0, 8);
			switch (rectangleMap[i]) {
				case 1:
					rectangle.set$stroke(Holder.this.get$strokeColor());
					break;
				case 2:
					rectangle.set$strokeWidth(1.0F);
					break;
				default:
					rectangle.applyDefaults$(i);
					break;
			}
		}
		rectangle.complete$();
		content.add(rectangle);
		// The node is added as it is at this moment; the content sequence is not rebuilt if
		// Holder's node changes later.
		content.add(Holder.this.get$node());
		group.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		// Group's content is given 136 instead of the 8 used for layoutInfo, before both are
		// assigned in the loop below.
		group.varChangeBits$(Group.VOFF$content, -1, 136);
		int groupCount = group.count$();
		short[] groupMap = Holder.GETMAP$javafx$scene$Group();
		for (int i = 0; i < groupCount; i++) {
			group.varChangeBits$(i, 0, 8);
			switch (groupMap[i]) {
				case 1:
					// layoutInfo is assigned once from the node, or null when there is no node; no
					// dependency is registered, so later changes to Holder's node do not update
					// it.
					group.set$layoutInfo(Holder.this.get$node() != null
							? Holder.this.get$node().get$layoutInfo() : null);
					break;
				case 2:
					Sequences.set(group, Group.VOFF$content, content);
					break;
				default:
					group.applyDefaults$(i);
					break;
			}
		}
		group.complete$();
		// Storing the group lets get() return it; a second create() call replaces the stored group
		// with a new one.
		Holder.this.$Holder$group = group;
		return group;
	}
} 
		// Each call builds a fresh builder, rectangle and group.
		return new GroupBuilder().doit();
	}

	/**
	 * Returns the group from the most recent create(), or null before the first call.
	 */
	@Public
	public Group get() {
		return $Holder$group;
	}

	/**
	 * Returns null until BoundRectangle has been initialized by doit.
	 */
	public static short[] GETMAP$Rectangle$ObjLit$161() {
		return MAP$Rectangle$ObjLit$161;
	}

	public static short[] GETMAP$javafx$scene$Group() {
		// Built on first call; entries for layoutInfo and content are read as 1 and 2 by the group
		// loop in doit.
		return MAP$javafx$scene$Group == null
				? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),
				new int[]{Group.VOFF$layoutInfo, Group.VOFF$content})) : MAP$javafx$scene$Group;
	}

	
//OBJECT METHODS BEGIN

	public static int VCNT$() {
		if (VCNT$ == -1) {
		    // The four variables follow CustomNode's: if CustomNode.VCNT$() returned 10, the count
		    // becomes 14 and fillColor, strokeColor, node and group get 10, 11, 12 and 13.
		    final int count$ = VCNT$ = CustomNode.VCNT$() + 4;
			VOFF$fillColor = count$ - 4;
			VOFF$strokeColor = count$ - 3;
			VOFF$node = count$ - 2;
			VOFF$Holder$group = count$ - 1;
		}
		return VCNT$;
	}
	
	public int count$() {
		return VCNT$();
	}

	public Color get$fillColor() {
		return this.$fillColor;
	}

	public Color set$fillColor(final Color value) {
		// restrictSet$ is consulted only when bit 0x200 is set on the flags.
		if ((this.VFLG$fillColor & 0x200 ) != 0) {this.restrictSet$(this.VFLG$fillColor);}
		final Color old$ = this.$fillColor ;
		final int flags$ = this.VFLG$fillColor;
		this.VFLG$fillColor |= 0x18 ;
		// The change is skipped only when the reference is the same and 0x10 was already set by an
		// earlier set.
		if ((old$ != value) || ((flags$ & 0x10) == 0)) { 
			invalidate$fillColor(97);
			this.$fillColor = value;
			invalidate$fillColor(94);
			onReplace$fillColor(old$, value);
		}
		this.VFLG$fillColor = (short)((this.VFLG$fillColor & ~0x7) | 0x1);
		return this.$fillColor;
	}

	@Override
	public Object get$(final int varNum$) {
		// Offsets are relative to the end of the count: -4 to -1 are fillColor, strokeColor, node
		// and group, so CustomNode's own variables fall through to super.
		switch (varNum$ - VCNT$) {
		case -4: return get$fillColor();
		case -3: return get$strokeColor();
		case -2: return get$node();
		case -1: return this.$Holder$group;
		default: return super.get$(varNum$);
		}
    }

	@Override
	public void set$(final int varNum$, final Object value) {
		switch (varNum$ - VCNT$) {
		case -4: set$fillColor((Color)value); return;
		case -3: set$strokeColor((Color)value); return;
		case -2: set$node((Node)value); return;
		default: super.set$(varNum$, value); return;
		}
    }

	@Override
	public void invalidate$(final int varNum$, final int startPos$,
								final int endPos$, final int newLength$, final int phase$){
		switch (varNum$ - VCNT$) {
		case -4: invalidate$fillColor(phase$); return;
		case -3: invalidate$strokeColor(phase$); return;
		case -2: invalidate$node(phase$); return;
		default: super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$); return;
		}
	}

	@Override
	public int varChangeBits$(final int varNum$, final int clearBits$, final int setBits$){
		switch (varNum$ - VCNT$) {
		case -4: return VFLG$fillColor =  (short) ( ( this.VFLG$fillColor & ~clearBits$ ) | setBits$);
		case -3: return VFLG$strokeColor =  (short) ( ( this.VFLG$strokeColor & ~clearBits$ ) | setBits$);
		case -2: return VFLG$node =  (short) ( ( this.VFLG$node & ~clearBits$ ) | setBits$);
		case -1: return VFLG$Holder$group =  (short) ( ( this.VFLG$Holder$group & ~clearBits$ ) | setBits$);
		default: return super.varChangeBits$(varNum$, clearBits$, setBits$);
		}
	}

	public void invalidate$fillColor(int phase$){
		final int varState$ = this.VFLG$fillColor & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) { 
			this.VFLG$fillColor = (short) ((this.VFLG$fillColor & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			// Notifying here reaches GroupBuilder's update$ with DEP$fillColor, which invalidates
			// localFill and then the rectangle's fill.
			this.notifyDependents$(VOFF$fillColor, phase$);
		}
	}

	public void onReplace$fillColor(final Color old$, final Color new$){
	}

	public Color get$strokeColor() {
		return this.$strokeColor;
	}

	public Color set$strokeColor(final Color value) {
		if ((this.VFLG$strokeColor & 0x200 ) != 0) {this.restrictSet$(this.VFLG$strokeColor);}
		final Color old$ = this.$strokeColor ;
		final int flags$ = this.VFLG$strokeColor;
		this.VFLG$strokeColor |= 0x18 ;
		if ((old$ != value) || ((flags$ & 0x10) == 0)) { 
			invalidate$strokeColor(97);
			this.$strokeColor = value;
			invalidate$strokeColor(94);
			onReplace$strokeColor(old$, value);
		}
		this.VFLG$strokeColor = (short)((this.VFLG$strokeColor & ~0x7) | 0x1);
		return this.$strokeColor;
	}

	public void invalidate$strokeColor(int phase$){
		final int varState$ = this.VFLG$strokeColor & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) { 
			this.VFLG$strokeColor = (short) ((this.VFLG$strokeColor & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			this.notifyDependents$(VOFF$strokeColor, phase$);
		}
	}

	public void onReplace$strokeColor(final Color old$, final Color new$){
	}

	public Node get$node() {
		return this.$node;
	}

	public Node set$node(final Node value) {
		if ((this.VFLG$node & 0x200 ) != 0) {this.restrictSet$(this.VFLG$node);}
		final Node old$ = this.$node ;
		final int flags$ = this.VFLG$node;
		this.VFLG$node |= 0x18 ;
		if ((old$ != value) || ((flags$ & 0x10) == 0)) { 
			invalidate$node(97);
			this.$node = value;
			invalidate$node(94);
			onReplace$node(old$, value);
		}
		this.VFLG$node = (short)((this.VFLG$node & ~0x7) | 0x1);
		return this.$node;
	}

	public void invalidate$node(int phase$){
		final int varState$ = this.VFLG$node & 0x7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) { 
			this.VFLG$node = (short) ((this.VFLG$node & ~0x7) | (phase$ >> 4));
			phase$ &= ~0x22;
			// Notifying here reaches GroupBuilder's update$ with DEP$node, which invalidates
			// targetNode and everything derived from it.
			this.notifyDependents$(VOFF$node, phase$);
		}
	}

	public void onReplace$node(final Node old$, final Node new$){
	}

	@Override
	public void applyDefaults$(final int varNum$) {
		// Defaults are applied only when varTestBits$(varNum$, 56, 8) passes; fillColor defaults
		// to red and strokeColor to green, node has no default here, and group only has 0x18
		// replaced with 0x10 in its flags.
		if (varTestBits$(varNum$, 56, 8)) {
			switch (varNum$ - VCNT$) {
			case -4: this.set$fillColor(Color.get$RED());
				return;
			case -3: this.set$strokeColor(Color.get$GREEN());
				return;
			case -1: this.VFLG$Holder$group = (short)((this.VFLG$Holder$group & ~0x18) | 0x10);
				return;
			default: super.applyDefaults$(varNum$);
				break;
			}
		}
    }

	public Holder() {
		this(false);
		// Allocates through the dummy-argument constructor and then calls initialize$(true),
		// unlike the helpers, which pass false.
		initialize$(true);
	}

	public Holder(final boolean $dummy) {
		super($dummy);
		// Ensures the VOFF$ offsets are computed before any flag, dependency or map code uses
		// them.
		VCNT$();
	}
//OBJECT METHODS END


}
