/*
 * Draws a dialog frame as a Stack of layered nodes: a highlight region, a styled base region, a
 * fixed-height title region, translucent gloss and shadow paths, and a caller-supplied body on
 * top. Its nine variables are numbered past Stack's own count, and get$, set$, invalidate$,
 * varChangeBits$ and applyDefaults$ all route a variable number by subtracting VCNT$ and switching
 * on -9 to -1. applyDefaults$ builds each child node and its LayoutInfo for variables the object
 * literal did not set. Setting highlight, titlebarColor or body runs a handler that toggles
 * highlight visibility, restyles the title region or rebuilds the child list. userInit$ calls
 * refreshChildren once the defaults exist, and two nested path classes compute the gloss and
 * shadow outlines from their own width and height.
 */
package com.eviware.loadui.fx.ui.resources;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;
import com.sun.javafx.scene.layout.Region;

import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Stack;
import javafx.scene.paint.Color;
import javafx.scene.shape.ArcTo;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.Shape;

/**
 * Public panel whose nine variables sit at the end of Stack's variable numbering, so code that
 * reads or writes them by number must use the VOFF$ offsets rather than fixed numbers.
 */
@Public
public class DialogPanel extends Stack implements FXObject {

   /**
    * Cached total variable count for this class; -1 means VCNT$() has not yet computed it and the
    * offsets below are still unset.
    */
   private static int VCNT$ = -1;
   /**
    * Offsets of the nine variables, assigned once by VCNT$(); the order here matches the case
    * labels -9 through -1 used by every dispatch method.
    */
   public static int VOFF$highlightRegion, VOFF$titleRegion, VOFF$titlebarNode, VOFF$baseRegion, VOFF$gloss, VOFF$shadow, VOFF$highlight, VOFF$titlebarColor, VOFF$body;

   /**
    * Computes the count once as Stack's count plus nine and gives the last nine slots to this
    * class. For example, if Stack.VCNT$() returned 100, the count is 109, highlightRegion gets 100
    * and body gets 108, so varNum - VCNT$ runs from -9 to -1 for these variables.
    */
   public static int VCNT$() {
      if( VCNT$ == -1 ) {
         int count = VCNT$ = Stack.VCNT$() + 9;
         VOFF$highlightRegion = count - 9;
         VOFF$titleRegion = count - 8;
         VOFF$titlebarNode = count - 7;
         VOFF$baseRegion = count - 6;
         VOFF$gloss = count - 5;
         VOFF$shadow = count - 4;
         VOFF$highlight = count - 3;
         VOFF$titlebarColor = count - 2;
         VOFF$body = count - 1;
      }
      return VCNT$;
   }

   /**
    * Reports the full count, including inherited variables, so generic loops over variable numbers
    * also reach this class's nine.
    */
   @Override
   public int count$() {
      return VCNT$();
   }

   /**
    * Per-variable flag words; the six read-only children start at 513 and the three public
    * variables at 65. varChangeBits$ edits them, and the setters test bit 512 to decide whether to
    * call restrictSet$.
    */
   private short highlightRegionFlags = 513;
   private short titleRegionFlags = 513;
   public short VFLG$titlebarNode = 1;
   private short baseRegionFlags = 513;
   private short glossFlags = 513;
   private short shadowFlags = 513;
   public short VFLG$highlight = 65;
   public short VFLG$titlebarColor = 65;
   public short VFLG$body = 65;
   /**
    * Bottom layer of the stack; its visibility follows the highlight variable through
    * onReplace$highlight.
    */
   @Def
   @ScriptPrivate
   @SourceName("highlightRegion")
   private com.sun.javafx.scene.layout.Region $highlightRegion;

   /**
    * Plain field read with no flag checks, so it returns null until applyDefaults$ case -9 has
    * built the region.
    */
   private Region getHighlightRegion() {
      return $highlightRegion;
   }

   /**
    * Title strip region; its style attribute receives the titlebar colour.
    */
   @Def
   @ScriptPrivate
   @SourceName("titleRegion")
   private com.sun.javafx.scene.layout.Region $titleRegion;

   private Region getTitleRegion() {
      return $titleRegion;
   }

   /**
    * Publicly readable handle to the title bar; its default is the title region itself, and it is
    * not one of the nodes that refreshChildren places in the stack.
    */
   @Def
   @PublicReadable
   @ScriptPrivate
   @SourceName("titlebarNode")
   public Node $titlebarNode;

   public Node get$titlebarNode() {
      return $titlebarNode;
   }

   /**
    * Unlike the other setters, this one always calls restrictSet$ first, then marks bits 512 and
    * 24 and stores the value without invalidating dependents or running a change handler.
    */
   public Node set$titlebarNode(Node value) {
      restrictSet$(VFLG$titlebarNode);
      VFLG$titlebarNode |= 512;
      VFLG$titlebarNode |= 24;
      $titlebarNode = value;
      return $titlebarNode;
   }


   /**
    * Base region styled as the panel body background; it sits above the highlight region in the
    * stack.
    */
   @Def
   @ScriptPrivate
   @SourceName("baseRegion")
   private com.sun.javafx.scene.layout.Region $baseRegion;

   private Region getBaseRegion() {
      return $baseRegion;
   }

   /**
    * Translucent white path along the top and left edges, drawn above the title region.
    */
   @Def
   @ScriptPrivate
   @SourceName("gloss")
   private GlossShape $gloss;

   private GlossShape getGloss() {
      return $gloss;
   }

   /**
    * Translucent black path along the bottom and right edges, drawn above the gloss.
    */
   @Def
   @ScriptPrivate
   @SourceName("shadow")
   private ShadowShape $shadow;

   private ShadowShape getShadow() {
      return $shadow;
   }

   /**
    * Public flag that shows or hides the highlight region.
    */
   @Public
   @SourceName("highlight")
   public boolean $highlight;

   public boolean get$highlight() {
      return $highlight;
   }

   /**
    * A write is only acted on when bit 16 was clear in the old flags (no value recorded yet) or
    * the value actually changes; otherwise only the flag bits are touched. Invalidation runs once
    * before and once after the store, so dependents see both phases around the new value, and the
    * low three flag bits are reset to 1 at the end.
    */
   public boolean set$highlight(boolean value) {
      if( ((VFLG$highlight & 512) != 0) )
         restrictSet$(VFLG$highlight);
      int oldFlags$ = VFLG$highlight;
      boolean oldValue$ = $highlight;
      VFLG$highlight |= 24;

      if (((oldFlags$ & 16) == 0)  ||  (oldValue$ != (value)))
      {
         // Phase 97 leaves 6 in the low flag bits (97 >> 4) and, after masking off bits 2 and 32,
         // passes 65 to dependents.
         invalidate$highlight(97);
         $highlight = value;
         // Phase 94 leaves 5 in the low flag bits and passes 92 to dependents; because 92 has bit
         // 8 set, the getter is also called when flag bit 64 is on.
         invalidate$highlight(94);

         onReplace$highlight(oldValue$, $highlight);
      }
      VFLG$highlight = (short)(VFLG$highlight & -8 | 1);
      return $highlight;
   }

   /**
    * Acts only when every bit of the current low three-bit state is also set in phase; for
    * example, state 1 with phase 97 passes because 97 & 1 is 1, while state 2 with phase 97 does
    * not.
    */
   public void invalidate$highlight(int phase) {
      int state = VFLG$highlight & 7;
      boolean invalid = (state & phase) == state;
      if (invalid)
      {
         VFLG$highlight = (short)((VFLG$highlight & -8) | (phase >> 4));
         // Clearing the bits in 34 (2 and 32) before notifying means dependents never receive
         // those two phase bits from this variable.
         phase &= -35;
         notifyDependents$(VOFF$highlight, phase);
         if (((phase & 8) == 8) &&  ((VFLG$highlight & 64) == 64))
            get$highlight();
      }
   }

   /**
    * Ignores the two arguments and reads the current field; the null check skips the update when
    * highlight is assigned before applyDefaults$ has built the highlight region.
    */
   public void onReplace$highlight(boolean oldValue, boolean newValue) {
      if( getHighlightRegion() != null ) {
         getHighlightRegion().set$visible(get$highlight());
      }
   }

   /**
    * CSS colour value for the title strip, applied through the title region's style.
    */
   @Public
   @SourceName("titlebarColor")
   public String $titlebarColor = "";

   public String get$titlebarColor() {
      return $titlebarColor;
   }

   /**
    * Same write protocol as set$highlight, but compares with Checks.equals so that two equal
    * strings held in different objects do not count as a change.
    */
   public String set$titlebarColor(String value) {
      if( ((VFLG$titlebarColor & 512) != 0) )
         restrictSet$(VFLG$titlebarColor);
      int oldFlags$ = VFLG$titlebarColor;
      String oldValue$ = $titlebarColor;
      VFLG$titlebarColor |= 24;

      if (((oldFlags$ & 16) == 0)  ||  (!Checks.equals(oldValue$,(value))))
      {
         invalidate$titlebarColor(97);
         $titlebarColor = value;
         invalidate$titlebarColor(94);

         onReplace$titlebarColor(oldValue$, $titlebarColor);
      }
      VFLG$titlebarColor = (short)(VFLG$titlebarColor & -8 | 1);
      return $titlebarColor;
   }

   /**
    * Same phase handling as invalidate$highlight, reporting dependents under the titlebarColor
    * offset.
    */
   public void invalidate$titlebarColor(int phase) {
      int state = VFLG$titlebarColor & 7;
      boolean invalid = (state & phase) == state;
      if (invalid)
      {
         VFLG$titlebarColor = (short)((VFLG$titlebarColor & -8) | (phase >> 4));
         phase &= -35;
         notifyDependents$(VOFF$titlebarColor, phase);
         if (((phase & 8) == 8) &&  ((VFLG$titlebarColor & 64) == 64))
            get$titlebarColor();
      }
   }

   /**
    * Replaces the title region's whole style string. For a value of "#336699" the style becomes
    * "-fx-titlebar-color: #336699;". Nothing happens when Checks.isNull reports the value as null
    * or the title region does not exist yet, so the colour set before the region is built is
    * applied later by applyDefaults$ case -2.
    */
   public void onReplace$titlebarColor(String oldValue, String newValue) {
      if( ! Checks.isNull(get$titlebarColor()) && getTitleRegion() != null )
      {
         getTitleRegion().set$style(String.format("-fx-titlebar-color: %s;", get$titlebarColor()));
      }
   }

   /**
    * Caller-supplied content node, placed topmost in the stack.
    */
   @Public
   @SourceName("body")
   public Node $body;

   public Node get$body() {
      return $body;
   }

   /**
    * Compares node references, so assigning the same node again does not rebuild the children once
    * a value has been recorded.
    */
   public Node set$body(Node value) {
      if( ((VFLG$body & 512) != 0) )
         restrictSet$(VFLG$body);
      int oldFlags$ = VFLG$body;
      Node oldValue$ = $body;
      VFLG$body |= 24;

      if (((oldFlags$ & 16) == 0)  ||  (oldValue$ != (value)))
      {
         invalidate$body(97);
         $body = value;
         invalidate$body(94);

         onReplace$body(oldValue$, $body);
      }
      VFLG$body = (short)(VFLG$body & -8 | 1);
      return $body;
   }

   /**
    * Same phase handling as invalidate$highlight, reporting dependents under the body offset.
    */
   public void invalidate$body(int phase) {
      int state = VFLG$body & 7;
      boolean invalid = (state & phase) == state;
      if (invalid)
      {
         VFLG$body = (short)((VFLG$body & -8) | (phase >> 4));
         phase &= -35;
         notifyDependents$(VOFF$body, phase);
         if (((phase & 8) == 8) &&  ((VFLG$body & 64) == 64))
            get$body();
      }
   }

   /**
    * Any new body forces the whole child sequence to be rebuilt, because body is part of the fixed
    * list that refreshChildren assembles.
    */
   public void onReplace$body(Node oldValue, Node newValue) {
      refreshChildren();
   }

   /**
    * Cached init maps, one per class instantiated below; each stays null until its GETMAP$ method
    * first builds it.
    */
   static short[] moveToMap;
   static short[] lineToMap;
   static short[] arcToMap;
   static short[] layoutInfoMap;
   static short[] regionMap;
   static short[] glossShapeMap;
   static short[] shadowShapeMap;

   // Builds the default value of a variable that was not set by an object literal
   @Override
            public void applyDefaults$(final int varNum) {
      // Work is done only when varTestBits$ with mask 56 and expected 8 passes for this variable;
      // otherwise the call does nothing.
      if( varTestBits$(varNum, 56, 8) ) {
      // Negative offsets from the end of the count pick this class's variables; any other number
      // goes to Stack's defaults in the default branch.
      switch (varNum - VCNT$) {
         case -9: {
	    	    // Builds the highlight region: a LayoutInfo that fills both directions, then a
	    	    // Region with that layout and the highlight style class.
	    	    Region ret = new Region(true);
            ret.initVars$();
            LayoutInfo temp22 = new LayoutInfo(true);
            temp22.initVars$();
            // Marking hfill and vfill beforehand, with all bits cleared and 8 set, flags them as
            // given by the literal before the per-variable loop runs.
            temp22.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
            int numDefaults$ = temp22.count$();
            short[] varMap$ = GETMAP$javafx$scene$layout$LayoutInfo();

            // Visits every LayoutInfo variable by number. The init map turns a variable number
            // into its position in the GETMAP$ list, so position 1 (hfill) and 2 (vfill) get
            // literal values and every other variable gets its own default.
            for(int i$ = 0; i$ < numDefaults$; i$++) {
               // Clears the flag bits of variable i$ to 8 before its value is applied, whether
               // from the literal or from the default.
               temp22.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     temp22.set$hfill(true);
                     break;

                  case 2: 
                     temp22.set$vfill(true);
                     break;

                  default:
                     temp22.applyDefaults$(i$);
               }
            }
            // complete$ finishes the LayoutInfo before it is handed to the region, so the region
            // receives a fully initialised object.
            temp22.complete$();
            // Same pattern for the region itself: styleClass and layoutInfo are marked, then set
            // at map positions 1 and 2 while the rest take Region defaults.
            ret.varChangeBits$(Node.VOFF$styleClass, -1, 8);
            ret.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            numDefaults$ = ret.count$();
            varMap$ = GETMAP$com$sun$javafx$scene$layout$Region();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$styleClass("dialog-panel-highlight");
                     break;

                  case 2: 
                     ret.set$layoutInfo(temp22);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            // The finished region is stored straight into the field, bypassing any setter, since
            // this variable has none.
            $highlightRegion = ret;
      }

         break;
         // Builds the title region, a full-width strip pinned to the top whose height is held at
         // 30 by both height and maxHeight and that never grows vertically.
         case -8: {
	    	    Region ret = new Region(true);
            ret.initVars$();
            LayoutInfo temp22 = new LayoutInfo(true);
            temp22.initVars$();
            // Five LayoutInfo variables are marked here, and the loop below sets them at map
            // positions 1 and 3 to 6; vfill (position 2) is not marked and so takes its default.
            temp22.varChangeBits$(LayoutInfo.VOFF$vpos, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$maxHeight, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$vgrow, -1, 8);
            int numDefaults$ = temp22.count$();
            short[] varMap$ = GETMAP$javafx$scene$layout$LayoutInfo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               temp22.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     temp22.set$hfill(true);
                     break;

                  case 3: 
                     temp22.set$vpos(VPos.TOP);
                     break;

                  case 4: 
                     // The height of 30 matches maxHeight below, so the title strip stays 30 units
                     // tall however large the stack becomes.
                     temp22.set$height(30.0f);
                     break;

                  case 5: 
                     temp22.set$maxHeight(30.0f);
                     break;

                  case 6: 
                     temp22.set$vgrow(Priority.NEVER);
                     break;

                  default:
                     temp22.applyDefaults$(i$);
               }
            }
            temp22.complete$();
            ret.varChangeBits$(Node.VOFF$styleClass, -1, 8);
            ret.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            numDefaults$ = ret.count$();
            varMap$ = GETMAP$com$sun$javafx$scene$layout$Region();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$styleClass("dialog-panel-title");
                     break;

                  case 2: 
                     ret.set$layoutInfo(temp22);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            $titleRegion = ret;
      }

         break;
         // The default title bar node is whatever the titleRegion getter returns at this moment,
         // which is null if case -8 has not yet run for this instance.
         case -7: {
	    	    set$titlebarNode(getTitleRegion());
      }

         break;
         case -6: {
	    	    // Builds the base region exactly like the highlight region, filling both
	    	    // directions, but with the "dialog-panel" style class.
	    	    Region ret = new Region(true);
            ret.initVars$();
            LayoutInfo temp22 = new LayoutInfo(true);
            temp22.initVars$();
            temp22.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
            int numDefaults$ = temp22.count$();
            short[] varMap$ = GETMAP$javafx$scene$layout$LayoutInfo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               temp22.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     temp22.set$hfill(true);
                     break;

                  case 2: 
                     temp22.set$vfill(true);
                     break;

                  default:
                     temp22.applyDefaults$(i$);
               }
            }
            temp22.complete$();
            ret.varChangeBits$(Node.VOFF$styleClass, -1, 8);
            ret.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            numDefaults$ = ret.count$();
            varMap$ = GETMAP$com$sun$javafx$scene$layout$Region();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$styleClass("dialog-panel");
                     break;

                  case 2: 
                     ret.set$layoutInfo(temp22);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            $baseRegion = ret;
      }

         break;
         case -5: {
	    	    // Builds the gloss path with a fill-both layout, a half-transparent white fill and
	    	    // no stroke.
	    	    GlossShape ret = new GlossShape(true);
            ret.initVars$();
            LayoutInfo temp22 = new LayoutInfo(true);
            temp22.initVars$();
            temp22.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
            int numDefaults$ = temp22.count$();
            short[] varMap$ = GETMAP$javafx$scene$layout$LayoutInfo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               temp22.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     temp22.set$hfill(true);
                     break;

                  case 2: 
                     temp22.set$vfill(true);
                     break;

                  default:
                     temp22.applyDefaults$(i$);
               }
            }
            temp22.complete$();
            // Fill, stroke and layoutInfo are marked and then set at gloss map positions 1, 2 and
            // 3, matching the order of the GlossShape init map.
            ret.varChangeBits$(Shape.VOFF$fill, -1, 8);
            ret.varChangeBits$(Shape.VOFF$stroke, -1, 8);
            ret.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            numDefaults$ = ret.count$();
            varMap$ = GETMAP$com$eviware$loadui$fx$ui$resources$DialogPanel$GlossShape();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     // Alpha 0.5 leaves the gloss half transparent so the layers below stay
                     // visible through it.
                     ret.set$fill(Color.rgb(255, 255, 255, 0.5f));
                     break;

                  case 2: 
                     ret.set$stroke(null);
                     break;

                  case 3: 
                     ret.set$layoutInfo(temp22);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            $gloss = ret;
      }

         break;
         case -4: {
	    	    // Builds the shadow path the same way as the gloss, differing only in its class
	    	    // and its fill colour.
	    	    ShadowShape ret = new ShadowShape(true);
            ret.initVars$();
            LayoutInfo temp22 = new LayoutInfo(true);
            temp22.initVars$();
            temp22.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
            temp22.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
            int numDefaults$ = temp22.count$();
            short[] varMap$ = GETMAP$javafx$scene$layout$LayoutInfo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               temp22.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     temp22.set$hfill(true);
                     break;

                  case 2: 
                     temp22.set$vfill(true);
                     break;

                  default:
                     temp22.applyDefaults$(i$);
               }
            }
            temp22.complete$();
            ret.varChangeBits$(Shape.VOFF$fill, -1, 8);
            ret.varChangeBits$(Shape.VOFF$stroke, -1, 8);
            ret.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
            numDefaults$ = ret.count$();
            varMap$ = GETMAP$com$eviware$loadui$fx$ui$resources$DialogPanel$ShadowShape();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     // Black at alpha 0.3 darkens the layers underneath rather than hiding them.
                     ret.set$fill(Color.rgb(0, 0, 0, 0.3f));
                     break;

                  case 2: 
                     ret.set$stroke(null);
                     break;

                  case 3: 
                     ret.set$layoutInfo(temp22);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            $shadow = ret;
      }

         break;
         case -3: {
            // Because the flags start at 65, with bit 16 clear, this first write runs
            // onReplace$highlight even though the value is false, so the highlight region starts
            // out hidden.
            set$highlight(false);
         }

         break;
         case -2: {
            // Clears bits 8 and 16 and sets 16, marking the existing value as recorded without
            // going through the setter, so no invalidation phases run.
            VFLG$titlebarColor = (short)(VFLG$titlebarColor & ~24 | 16);
            // Replays the change handler with the current value as both old and new, applying the
            // title style for a colour that arrived before the title region existed.
            onReplace$titlebarColor($titlebarColor, $titlebarColor);
         }

         break;
         case -1: {
            // Same recording step for body, followed by a replay of its handler so the children
            // include whatever body was supplied.
            VFLG$body = (short)(VFLG$body & ~24 | 16);
            onReplace$body($body, $body);
         }

         break;

         // Inherited Stack variables are defaulted by the superclass.
         default: super.applyDefaults$(varNum);
            break;
      }
      }
   }

   @Override
            public Object get$(final int varNum) {
      // Read-only children are reachable by number here even though set$ does not handle them.
      switch (varNum - VCNT$) {
         case -9: return getHighlightRegion(  );
         case -8: return getTitleRegion(  );
         case -7: return get$titlebarNode(  );
         case -6: return getBaseRegion(  );
         case -5: return getGloss(  );
         case -4: return getShadow(  );
         // The boolean is returned as an Object, so callers of get$ receive it boxed.
         case -3: return get$highlight(  );
         case -2: return get$titlebarColor(  );
         case -1: return get$body(  );
         default: return super.get$(varNum);
      }

   }

   @Override
            public void set$(final int varNum, final Object value) {
      switch (varNum - VCNT$) {
         // Only the three public variables are writable by number; offsets -9 to -4 fall through
         // to the superclass.
         case -3: set$highlight(Util.objectToBoolean(value));
            return;
         // The casts assume the caller passes a String or a Node for these numbers; any other type
         // throws ClassCastException here.
         case -2: set$titlebarColor((String )value);
            return;
         case -1: set$body((Node )value);
            return;
         default: super.set$(varNum, value);
            return;
      }

   }

   @Override
            public void invalidate$(final int varNum, int startPos, int endPos, int newLength, final int phase) {
      // Only the three public variables have phase invalidation; the others and all inherited
      // numbers go to the superclass.
      switch (varNum - VCNT$) {
         case -3: invalidate$highlight(phase);
            return;
         case -2: invalidate$titlebarColor(phase);
            return;
         case -1: invalidate$body(phase);
            return;
         default: super.invalidate$(varNum, startPos, endPos, newLength, phase);
            return;
      }

   }

   /**
    * Each case clears the given bits, then sets the others, and returns the new word. For example,
    * 513 with clear -1 and set 8 becomes 8, while 513 with clear 0 and set 8 becomes 521.
    */
   @Override
            public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
      switch (varNum - VCNT$) {
         case -9: return highlightRegionFlags = (short)(highlightRegionFlags & ~clearBits | setBits);
         case -8: return titleRegionFlags = (short)(titleRegionFlags & ~clearBits | setBits);
         case -7: return VFLG$titlebarNode = (short)(VFLG$titlebarNode & ~clearBits | setBits);
         case -6: return baseRegionFlags = (short)(baseRegionFlags & ~clearBits | setBits);
         case -5: return glossFlags = (short)(glossFlags & ~clearBits | setBits);
         case -4: return shadowFlags = (short)(shadowFlags & ~clearBits | setBits);
         case -3: return VFLG$highlight = (short)(VFLG$highlight & ~clearBits | setBits);
         case -2: return VFLG$titlebarColor = (short)(VFLG$titlebarColor & ~clearBits | setBits);
         case -1: return VFLG$body = (short)(VFLG$body & ~clearBits | setBits);
         default: return super.varChangeBits$(varNum, clearBits, setBits);
      }

   }

   /**
    * The no-argument path builds a non-literal instance and then runs the full initialize$
    * sequence immediately.
    */
   public DialogPanel() {
      this(false);
      initialize$(true);
   }

   /**
    * Calling VCNT$() here makes sure the offsets are assigned before any variable is touched by
    * number, even when this constructor is used on its own for object literals.
    */
   public DialogPanel(final boolean isLiteral$) {
      super(isLiteral$);
      VCNT$();
   }

   @Override
            public void userInit$() {
      // The superclass initialises first, so all defaults, including the child regions and paths,
      // exist when refreshChildren collects them.
      super.userInit$();
      refreshChildren();
   }

   /**
    * Replaces the Stack's whole children sequence with six nodes in a fixed order and returns that
    * sequence. Because later children are drawn above earlier ones, the highlight lies at the
    * bottom and the body on top.
    */
   @ScriptPrivate
   public Sequence<? extends Node> refreshChildren() {
      DialogPanel DialogPanel_this = this;
      // The capacity of 6 equals the number of nodes added below.
      ObjectArraySequence<Node> sval = new ObjectArraySequence (6, TypeInfo.getTypeInfo());
      sval.add(getHighlightRegion(  ));
      sval.add(getBaseRegion(  ));
      sval.add(getTitleRegion(  ));
      sval.add(getGloss(  ));
      sval.add(getShadow(  ));
      sval.add(get$body(  ));
      Sequence<? extends Node> lval = sval;
      // Writes through Sequences.set on the inherited children offset, so the change goes through
      // the runtime's sequence update path rather than being assigned to a field directly.
      Sequences.set(this, Parent.VOFF$children, lval);
      return lval;
   }

   /**
    * Each GETMAP$ method builds its map on first use and returns the cached array afterwards. The
    * build loops depend on each offset's place in the int array: the first listed offset is
    * matched by case 1, the second by case 2, and so on.
    */
   public static short[] GETMAP$javafx$scene$shape$MoveTo() {
      // MoveTo: x is handled by case 1 and y by case 2 in the path loops.
      return moveToMap == null ? (moveToMap = FXBase.makeInitMap$(MoveTo.VCNT$(), new int[] {MoveTo.VOFF$x, MoveTo.VOFF$y })) : moveToMap;
   }

   public static short[] GETMAP$javafx$scene$shape$LineTo() {
      return lineToMap == null ? (lineToMap = FXBase.makeInitMap$(LineTo.VCNT$(), new int[] {LineTo.VOFF$x, LineTo.VOFF$y })) : lineToMap;
   }

   public static short[] GETMAP$javafx$scene$shape$ArcTo() {
      // ArcTo: x, y, radiusX, radiusY and sweepFlag match cases 1 to 5, so an arc that never marks
      // sweepFlag still leaves it at its default.
      return arcToMap == null ? (arcToMap = FXBase.makeInitMap$(ArcTo.VCNT$(), new int[] {ArcTo.VOFF$x, ArcTo.VOFF$y, ArcTo.VOFF$radiusX, ArcTo.VOFF$radiusY, ArcTo.VOFF$sweepFlag })) : arcToMap;
   }

   public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
      // LayoutInfo: hfill, vfill, vpos, height, maxHeight and vgrow match cases 1 to 6; each
      // LayoutInfo loop in applyDefaults$ lists only the cases it needs.
      return layoutInfoMap == null ? (layoutInfoMap = FXBase.makeInitMap$(LayoutInfo.VCNT$(), new int[] {LayoutInfo.VOFF$hfill, LayoutInfo.VOFF$vfill, LayoutInfo.VOFF$vpos, LayoutInfo.VOFF$height, LayoutInfo.VOFF$maxHeight, LayoutInfo.VOFF$vgrow })) : layoutInfoMap;
   }

   public static short[] GETMAP$com$sun$javafx$scene$layout$Region() {
      // Region: styleClass is case 1 and layoutInfo is case 2.
      return regionMap == null ? (regionMap = FXBase.makeInitMap$(Region.VCNT$(), new int[] {Region.VOFF$styleClass, Region.VOFF$layoutInfo })) : regionMap;
   }

   public static short[] GETMAP$com$eviware$loadui$fx$ui$resources$DialogPanel$GlossShape() {
      // GlossShape and ShadowShape share the same order: fill, stroke, layoutInfo as cases 1 to 3.
      return glossShapeMap == null ? (glossShapeMap = FXBase.makeInitMap$(GlossShape.VCNT$(), new int[] {GlossShape.VOFF$fill, GlossShape.VOFF$stroke, GlossShape.VOFF$layoutInfo })) : glossShapeMap;
   }

   public static short[] GETMAP$com$eviware$loadui$fx$ui$resources$DialogPanel$ShadowShape() {
      return shadowShapeMap == null ? (shadowShapeMap = FXBase.makeInitMap$(ShadowShape.VCNT$(), new int[] {ShadowShape.VOFF$fill, ShadowShape.VOFF$stroke, ShadowShape.VOFF$layoutInfo })) : shadowShapeMap;
   }

   @Static
   @ScriptPrivate
   public static class GlossShape extends com.eviware.loadui.fx.ui.resources.ResizablePath implements FXObject {

      @Override
         @Protected
         public Sequence<? extends PathElement> calculatePath() {
         GlossShape GlossShape_this = this;
         // Capacity 9 matches the nine elements added, including the closing element.
         ObjectArraySequence<PathElement> sval = new ObjectArraySequence (9, TypeInfo.getTypeInfo());
         {
	    	    MoveTo ret = new MoveTo(true);
            ret.initVars$();
            ret.varChangeBits$(MoveTo.VOFF$x, -1, 8);
            ret.varChangeBits$(MoveTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$MoveTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     // Starting 7 units in from the right edge keeps the gloss clear of the
                     // panel's right border.
                     ret.set$x(get$width() - 7f);
                     break;

                  case 2: 
                     ret.set$y(3f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(10f);
                     break;

                  case 2: 
                     ret.set$y(3f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    // Outer corner arc with radius 8, drawn from (10,3) down to (2,11) without a sweep
	    	    // flag.
	    	    ArcTo ret = new ArcTo(true);
            ret.initVars$();
            ret.varChangeBits$(ArcTo.VOFF$x, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$y, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusX, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusY, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$ArcTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(2f);
                     break;

                  case 2: 
                     ret.set$y(11f);
                     break;

                  case 3: 
                     ret.set$radiusX(8f);
                     break;

                  case 4: 
                     ret.set$radiusY(8f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(2f);
                     break;

                  case 2: 
                     // The left band stops 8 units above the bottom, so the gloss does not reach
                     // the bottom edge.
                     ret.set$y(get$height() - 8f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(4f);
                     break;

                  case 2: 
                     ret.set$y(get$height() - 8f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(4f);
                     break;

                  case 2: 
                     ret.set$y(10f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    // Inner corner arc with radius 5 back to (9,5); setting sweepFlag makes it curve
	    	    // the opposite way to the outer arc, so the two arcs enclose a curved sliver.
	    	    ArcTo ret = new ArcTo(true);
            ret.initVars$();
            ret.varChangeBits$(ArcTo.VOFF$x, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$y, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusX, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusY, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$sweepFlag, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$ArcTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(9f);
                     break;

                  case 2: 
                     ret.set$y(5f);
                     break;

                  case 3: 
                     ret.set$radiusX(5f);
                     break;

                  case 4: 
                     ret.set$radiusY(5f);
                     break;

                  case 5: 
                     ret.set$sweepFlag(true);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 7f);
                     break;

                  case 2: 
                     ret.set$y(5f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
            // Closing joins (width - 7, 5) back to the starting point (width - 7, 3), which closes
            // the top band at a thickness of 2.
            sval.add(new ClosePath());
         }
         ;
         Sequence<? extends PathElement> lastValue$ = sval;
         return lastValue$;
      }

      /**
       * No-argument construction runs the full initialize$ sequence, as DialogPanel's own
       * constructor does.
       */
      public GlossShape() {
         this(false);
         initialize$(true);
      }

      public GlossShape(final boolean isLiteral$) {
         super(isLiteral$);
      }

   }
   @Static
   @ScriptPrivate
   public static class ShadowShape extends com.eviware.loadui.fx.ui.resources.ResizablePath implements FXObject {

      @Override
         @Protected
         public Sequence<? extends PathElement> calculatePath() {
         ShadowShape ShadowShape_this = this;
         // Capacity 9 again matches the eight drawn elements plus the close.
         ObjectArraySequence<PathElement> sval = new ObjectArraySequence (9, TypeInfo.getTypeInfo());
         {
	    	    MoveTo ret = new MoveTo(true);
            ret.initVars$();
            ret.varChangeBits$(MoveTo.VOFF$x, -1, 8);
            ret.varChangeBits$(MoveTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$MoveTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(8f);
                     break;

                  case 2: 
                     // Starting 2 units above the bottom keeps the band inside the path's own
                     // height.
                     ret.set$y(get$height() - 2f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 10f);
                     break;

                  case 2: 
                     ret.set$y(get$height() - 2f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    // Outer arc of radius 8 from (width - 10, height - 2) up to (width - 2, height -
	    	    // 10).
	    	    ArcTo ret = new ArcTo(true);
            ret.initVars$();
            ret.varChangeBits$(ArcTo.VOFF$x, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$y, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusX, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusY, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$ArcTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 2f);
                     break;

                  case 2: 
                     ret.set$y(get$height() - 10f);
                     break;

                  case 3: 
                     ret.set$radiusX(8f);
                     break;

                  case 4: 
                     ret.set$radiusY(8f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 2f);
                     break;

                  case 2: 
                     // The right band ends 10 units below the top, leaving the top-right corner
                     // free of shadow.
                     ret.set$y(10f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 4f);
                     break;

                  case 2: 
                     ret.set$y(10f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 4f);
                     break;

                  case 2: 
                     ret.set$y(get$height() - 9f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    // Inner arc of radius 5 with sweepFlag set, returning toward the bottom edge so
	    	    // the band is 2 units thick.
	    	    ArcTo ret = new ArcTo(true);
            ret.initVars$();
            ret.varChangeBits$(ArcTo.VOFF$x, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$y, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusX, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$radiusY, -1, 8);
            ret.varChangeBits$(ArcTo.VOFF$sweepFlag, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$ArcTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(get$width() - 9f);
                     break;

                  case 2: 
                     ret.set$y(get$height() - 4f);
                     break;

                  case 3: 
                     ret.set$radiusX(5f);
                     break;

                  case 4: 
                     ret.set$radiusY(5f);
                     break;

                  case 5: 
                     ret.set$sweepFlag(true);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
	    	    LineTo ret = new LineTo(true);
            ret.initVars$();
            ret.varChangeBits$(LineTo.VOFF$x, -1, 8);
            ret.varChangeBits$(LineTo.VOFF$y, -1, 8);
            int numDefaults$ = ret.count$();
            short[] varMap$ = GETMAP$javafx$scene$shape$LineTo();

            for(int i$ = 0; i$ < numDefaults$; i$++) {
               ret.varChangeBits$(i$, 0, 8);
               switch( varMap$[i$] ) {

                  case 1: 
                     ret.set$x(8f);
                     break;

                  case 2: 
                     ret.set$y(get$height() - 4f);
                     break;

                  default:
                     ret.applyDefaults$(i$);
               }
            }
            ret.complete$();
            sval.add(ret);
         }
         ;
         {
            // Closing joins (8, height - 4) back to the start at (8, height - 2), sealing the
            // bottom band.
            sval.add(new ClosePath());
         }
         ;
         Sequence<? extends PathElement> lastValue$ = sval;
         return lastValue$;
      }

      /**
       * Same construction path as GlossShape: a non-literal instance followed by initialize$.
       */
      public ShadowShape() {
         this(false);
         initialize$(true);
      }

      public ShadowShape(final boolean isLiteral$) {
         super(isLiteral$);
      }

   }
}
