/*
 * Implements a form text box whose value is an Integer or null, kept in step with the typed text.
 * Editing the text parses it into the value, and assigning a value writes its decimal form back
 * into the text. Non-Integer values are rejected with an exception. Each variable has a numbered
 * slot, with the six form variables after those of TextBox. The generic get$, set$, invalidate$
 * and varChangeBits$ methods pick the named accessor from the slot number, and most accessors hand
 * the work to the static methods of FormField or FormItem. The build factory fills every slot
 * once, in slot order, and then completes the object.
 */
package com.eviware.loadui.fx.ui.form.fields;

import com.eviware.loadui.fx.ui.form.FormField;
import com.eviware.loadui.fx.ui.form.FormField$Mixin;
import com.eviware.loadui.fx.ui.form.FormItem;
import com.eviware.loadui.fx.ui.form.FormItem$Mixin;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Inherited;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.scene.Node;
import javafx.scene.control.TextBox;

/**
 * Puts the FormItem and FormField mixin variables and functions on top of TextBox, and adds the
 * Integer/text synchronisation in the two onReplace hooks.
 */
@Public
public class IntegerInputField extends TextBox implements FXObject, FormItem$Mixin, FormField$Mixin {
   /**
    * Starts at -1 so that VCNT$() computes the slot offsets on its first call only and returns the
    * cached total afterwards.
    */
   private static int VCNT$ = -1;
   /**
    * Slot offsets of the six mixin variables, assigned by VCNT$(); they stay 0 until that method
    * has run once.
    */
   public static int VOFF$onValueChanged;
   public static int VOFF$value;
   public static int VOFF$label;
   public static int VOFF$description;
   public static int VOFF$skipLabel;
   public static int VOFF$fields;
   /**
    * Per-instance flag words, each starting from the mixin's own flags with bit 0x0001 set; value
    * also gets 0x0040, which invalidate$value later tests before reading the value eagerly.
    */
   public short VFLG$onValueChanged = (short)(FormField.VFLG$onValueChanged | 0x0001);
   public short VFLG$value = (short)(FormField.VFLG$value | 0x0041);
   public short VFLG$label = (short)(FormField.VFLG$label | 0x0001);
   public short VFLG$description = (short)(FormField.VFLG$description | 0x0001);
   public short VFLG$skipLabel = (short)(FormField.VFLG$skipLabel | 0x0001);
   public short VFLG$fields = (short)(FormItem.VFLG$fields | 0x0001);
   @Public
   @Inherited
   @SourceName("onValueChanged")
   public Function1<Void, ? super Object> $onValueChanged;
   /**
    * Backing store for the field's value; it is typed Object, and onReplace$value is where only
    * null or an Integer is let through.
    */
   @Public
   @Inherited
   @SourceName("value")
   public Object $value;
   /**
    * Label and description start as empty strings rather than null; build also turns a null label
    * into an empty string.
    */
   @PublicInitable
   @Protected
   @Inherited
   @SourceName("label")
   public String $label = "";
   @PublicInitable
   @Protected
   @Inherited
   @SourceName("description")
   public String $description = "";
   @PublicReadable
   @Protected
   @Inherited
   @SourceName("skipLabel")
   public boolean $skipLabel;
   /**
    * Starts as the shared empty sequence, so size$fields and elem$fields have a sequence to work
    * on before anything is assigned.
    */
   @PublicReadable
   @Protected
   @Inherited
   @SourceName("fields")
   public Sequence<? extends FormField$Mixin> $fields = (Sequence<? extends FormField$Mixin>)TypeInfo.getTypeInfo().emptySequence;
   /**
    * Dependency and function counters, also lazily computed from a -1 sentinel; the per-mixin
    * values record where each mixin's numbering starts.
    */
   private static int DCNT$ = -1;
   public static int DCNT$com$eviware$loadui$fx$ui$form$FormItem;
   public static int DCNT$com$eviware$loadui$fx$ui$form$FormField;
   private static int FCNT$ = -1;
   public static int FCNT$com$eviware$loadui$fx$ui$form$FormItem;
   public static int FCNT$com$eviware$loadui$fx$ui$form$FormField;
   /**
    * Reports the total slot count, which build uses as the upper bound of its initialisation loop.
    */
   @Override
   public int count$() {
      return VCNT$();
   }
   // The six mixin variables occupy the last slots after the TextBox variables
   public static int VCNT$() {
      if (VCNT$ == -1) {
         // For example, if TextBox.VCNT$() returned 100, the total would be 106, onValueChanged
         // would get slot 100 and fields slot 105.
         int $count = VCNT$ = TextBox.VCNT$() + 6;
         VOFF$onValueChanged = $count - 6;
         VOFF$value = $count - 5;
         VOFF$label = $count - 4;
         VOFF$description = $count - 3;
         VOFF$skipLabel = $count - 2;
         VOFF$fields = $count - 1;
      }
      return VCNT$;
   }
   /**
    * The getter and setter pass this object to the FormField static accessors; storage stays in
    * the $ fields, which are exposed through the getMixin$ and setMixin$ pairs further down.
    */
   public Function1<Void, ? super Object> get$onValueChanged() {
        return  FormField.get$onValueChanged(IntegerInputField.this);
    }
   public Function1<Void, ? super Object> set$onValueChanged(final Function1<Void, ? super Object> $onValueChanged) {
        return FormField.set$onValueChanged(IntegerInputField.this,$onValueChanged);
    }
   public void invalidate$onValueChanged(int phase$) {
      {
         // The invalidation goes ahead only when every one of the low three flag bits is also
         // present in phase$; both branches still forward the call to FormField.
         int _VFLG = VFLG$onValueChanged & 0x0007;
         boolean test$ = (_VFLG & phase$) == _VFLG;
         if (test$) {
            FormField.invalidate$onValueChanged(IntegerInputField.this, phase$);
            phase$ &= ~0x0022;
         }
         else {
            FormField.invalidate$onValueChanged(IntegerInputField.this, phase$);
         }
      }
   }
   public void onReplace$onValueChanged(final Function1<Void, ? super Object> $old$onValueChanged, final Function1<Void, ? super Object> $new$onValueChanged) {
      FormField.onReplace$onValueChanged(IntegerInputField.this, $old$onValueChanged, $new$onValueChanged);
    }
   public Object get$value() {
        return  FormField.get$value(IntegerInputField.this);
    }
   public Object set$value(final Object $value) {
        return FormField.set$value(IntegerInputField.this,$value);
    }
   public void invalidate$value(int phase$) {
      {
         int _VFLG = VFLG$value & 0x0007;
         boolean test$ = (_VFLG & phase$) == _VFLG;
         if (test$) {
            FormField.invalidate$value(IntegerInputField.this, phase$);
            phase$ &= ~0x0022;
            // When phase$ carries 0x0008 and the value flags carry 0x0040, the value is read right
            // away instead of waiting for the next access.
            if ((phase$ & 0x0008) == 0x0008 && (VFLG$value & 0x0040) == 0x0040) {
               get$value();
            }
         }
         else {
            FormField.invalidate$value(IntegerInputField.this, phase$);
         }
      }
   }
   public void onReplace$value(final Object $old$value, final Object $new$value) {
      FormField.onReplace$value(IntegerInputField.this, $old$value, $new$value);
      {
         // FormField's own replace handling runs first; then null yields empty text and an Integer
         // such as 42 yields "42".
         if (get$value() == null || get$value() instanceof Integer)
         {
            set$text(get$value() == null ? ""
                     : String.format("%s", get$value()));
         }
         else
         {
            // Any other type, e.g. a String "42", makes this throw with that class named in the
            // message, so callers must convert before assigning.
            throw new IllegalArgumentException(String.format("Value must be of type Integer! Got %s", get$value() != null ? get$value().getClass() : null));
         }
      };
   }
   public String get$label() {
        return  FormField.get$label(IntegerInputField.this);
    }
   public String set$label(final String $label) {
        return FormField.set$label(IntegerInputField.this,$label);
    }
   public void invalidate$label(int phase$) {
      {
         int _VFLG = VFLG$label & 0x0007;
         boolean test$ = (_VFLG & phase$) == _VFLG;
         if (test$) {
            FormField.invalidate$label(IntegerInputField.this, phase$);
            phase$ &= ~0x0022;
         }
         else {
            FormField.invalidate$label(IntegerInputField.this, phase$);
         }
      }
   }
   public void onReplace$label(final String $old$label, final String $new$label) {
      FormField.onReplace$label(IntegerInputField.this, $old$label, $new$label);
    }
   public String get$description() {
        return  FormField.get$description(IntegerInputField.this);
    }
   public String set$description(final String $description) {
        return FormField.set$description(IntegerInputField.this,$description);
    }
   public void invalidate$description(int phase$) {
      {
         int _VFLG = VFLG$description & 0x0007;
         boolean test$ = (_VFLG & phase$) == _VFLG;
         if (test$) {
            FormField.invalidate$description(IntegerInputField.this, phase$);
            phase$ &= ~0x0022;
         }
         else {
            FormField.invalidate$description(IntegerInputField.this, phase$);
         }
      }
   }
   public void onReplace$description(final String $old$description, final String $new$description) {
      FormField.onReplace$description(IntegerInputField.this, $old$description, $new$description);
    }
   public boolean get$skipLabel() {
        return  FormField.get$skipLabel(IntegerInputField.this);
    }
   public boolean set$skipLabel(final boolean $skipLabel) {
        return FormField.set$skipLabel(IntegerInputField.this,$skipLabel);
    }
   public void invalidate$skipLabel(int phase$) {
      {
         int _VFLG = VFLG$skipLabel & 0x0007;
         boolean test$ = (_VFLG & phase$) == _VFLG;
         if (test$) {
            FormField.invalidate$skipLabel(IntegerInputField.this, phase$);
            phase$ &= ~0x0022;
         }
         else {
            FormField.invalidate$skipLabel(IntegerInputField.this, phase$);
         }
      }
   }
   public void onReplace$skipLabel(final boolean $old$skipLabel, final boolean $new$skipLabel) {
      FormField.onReplace$skipLabel(IntegerInputField.this, $old$skipLabel, $new$skipLabel);
    }
   public Sequence<? extends FormField$Mixin> get$fields() {
        return  FormItem.get$fields(IntegerInputField.this);
    }
   /**
    * Element and size queries on fields go to FormItem; only this sequence variable answers elem$
    * and size$ with a mixin slot.
    */
   public FormField$Mixin elem$fields(final int pos$) {
      return FormItem.elem$fields(IntegerInputField.this, pos$);
   }
   public int size$fields() {
      return FormItem.size$fields(IntegerInputField.this);
   }
   public void invalidate$fields(final int startPos$, final int endPos$, final int newLength$, final int phase$) {
      // Sequence invalidation is forwarded only when bit 0x0010 of the fields flags is set;
      // otherwise the call is dropped.
      if ((VFLG$fields & 0x0010) == 0x0010) {
         FormItem.invalidate$fields(IntegerInputField.this, startPos$, endPos$, newLength$, phase$);
      }
   }
   public void onReplace$fields(final int startPos$, final int endPos$, final int newLength$) {
      FormItem.onReplace$fields(IntegerInputField.this, startPos$, endPos$, newLength$);
   }
   /**
    * Raw field access with no triggers or invalidation; the FormField and FormItem statics reach
    * the backing fields through these, and each slot accessor returns its VOFF$ offset.
    */
   public Function1<Void, ? super Object> getMixin$onValueChanged() {
      return $onValueChanged;
   }
   public Function1<Void, ? super Object> setMixin$onValueChanged(Function1<Void, ? super Object> $onValueChanged$val) {
      $onValueChanged = $onValueChanged$val;
      return $onValueChanged$val;
   }
   public int getVOFF$onValueChanged() {
      return VOFF$onValueChanged;
   }
   public Object getMixin$value() {
      return $value;
   }
   public Object setMixin$value(Object $value$val) {
      $value = $value$val;
      return $value$val;
   }
   public int getVOFF$value() {
      return VOFF$value;
   }
   public String getMixin$label() {
      return $label;
   }
   public String setMixin$label(String $label$val) {
      $label = $label$val;
      return $label$val;
   }
   public int getVOFF$label() {
      return VOFF$label;
   }
   public String getMixin$description() {
      return $description;
   }
   public String setMixin$description(String $description$val) {
      $description = $description$val;
      return $description$val;
   }
   public int getVOFF$description() {
      return VOFF$description;
   }
   public boolean getMixin$skipLabel() {
      return $skipLabel;
   }
   public boolean setMixin$skipLabel(boolean $skipLabel$val) {
      $skipLabel = $skipLabel$val;
      return $skipLabel$val;
   }
   public int getVOFF$skipLabel() {
      return VOFF$skipLabel;
   }
   public Sequence<? extends FormField$Mixin> getMixin$fields() {
      return $fields;
   }
   public Sequence<? extends FormField$Mixin> setMixin$fields(Sequence<? extends FormField$Mixin> $fields$val) {
      $fields = $fields$val;
      return $fields$val;
   }
   public int getVOFF$fields() {
      return VOFF$fields;
   }
   @Override
   public void invalidate$text(int phase$) {
      {
         // Mirrors invalidate$value for the inherited text slot; the constructor gives text the
         // same 0x0041 bits, so in the matching phase the text can be read eagerly as well.
         int _VFLG = VFLG$text & 0x0007;
         boolean test$ = (_VFLG & phase$) == _VFLG;
         if (test$) {
            super.invalidate$text(phase$);
            phase$ &= ~0x0022;
            if ((phase$ & 0x0008) == 0x0008 && (VFLG$text & 0x0040) == 0x0040) {
               get$text();
            }
         }
      }
   }
   @Override
   public void onReplace$text(final String $old$text, final String $new$text) {
      {
         {
            super.onReplace$text($old$text,$new$text);
            // Text that is not a valid integer clears the value
            try {
              // "12" sets the value to 12; "abc", "", " 12" with a space, and "3000000000", which
              // is too big for an int, all throw NumberFormatException and leave the value null.
              set$value(Integer.valueOf(get$text()));
            } catch(NumberFormatException e) {
              set$value(null);
            }
         };
      }
   }
   @Override
   public void applyDefaults$(final int varNum$) {
      // Defaults are applied only when varTestBits$ passes for this slot; the first five mixin
      // slots take FormField's defaults, fields takes FormItem's, and any lower slot goes to
      // TextBox.
      if (varTestBits$(varNum$, 56, 8)) {
         switch(varNum$ - VCNT$) {
            case -6: FormField.applyDefaults$(IntegerInputField.this, varNum$); return;
            case -5: FormField.applyDefaults$(IntegerInputField.this, varNum$); return;
            case -4: FormField.applyDefaults$(IntegerInputField.this, varNum$); return;
            case -3: FormField.applyDefaults$(IntegerInputField.this, varNum$); return;
            case -2: FormField.applyDefaults$(IntegerInputField.this, varNum$); return;
            case -1: FormItem.applyDefaults$(IntegerInputField.this, varNum$); return;
            default: super.applyDefaults$(varNum$); return;
         }
      }
   }
   /**
    * Function ids are numbered TextBox first, then FormItem, then FormField; with 10 TextBox
    * functions and 2 in FormItem, FormItem owns ids 10-11 and FormField starts at 12.
    */
   public static int FCNT$() {
      if (FCNT$ == -1) {
         FCNT$com$eviware$loadui$fx$ui$form$FormItem = TextBox.FCNT$();
         FCNT$com$eviware$loadui$fx$ui$form$FormField = FCNT$com$eviware$loadui$fx$ui$form$FormItem + FormItem.FCNT$();
         FCNT$ = FCNT$com$eviware$loadui$fx$ui$form$FormField + FormField.FCNT$();
      }
      return FCNT$ + 0;
   }
   @Override
   public Object invoke$(final int funcID, final Object arg0, final Object arg1, final Object[] args) {
      // The bounds are checked highest first, so an id is matched to the last range whose start it
      // reaches.
      if (funcID >= FCNT$com$eviware$loadui$fx$ui$form$FormField) {
         return FormField.invoke$(IntegerInputField.this, funcID, arg0, arg1, args);
      }
      if (funcID >= FCNT$com$eviware$loadui$fx$ui$form$FormItem) {
         return FormItem.invoke$(IntegerInputField.this, funcID, arg0, arg1, args);
      }
      return super.invoke$(funcID, arg0, arg1, args);
   }
   /**
    * Variables are set up in the same order as the numbering: TextBox first, then FormItem, then
    * FormField; the lifecycle methods below keep that order too.
    */
   @Override
   public void initVars$() {
      super.initVars$();
      FormItem.initVars$(IntegerInputField.this);
      FormField.initVars$(IntegerInputField.this);
   }
   /**
    * Dependency numbers use the same layering as function ids, and update$ routes on them the same
    * way.
    */
   public static int DCNT$() {
      if (DCNT$ == -1) {
         DCNT$com$eviware$loadui$fx$ui$form$FormItem = TextBox.DCNT$();
         DCNT$com$eviware$loadui$fx$ui$form$FormField = DCNT$com$eviware$loadui$fx$ui$form$FormItem + FormItem.DCNT$();
         DCNT$ = DCNT$com$eviware$loadui$fx$ui$form$FormField + FormField.DCNT$() + 0;
      }
      return DCNT$;
   }
   public int DCNT$com$eviware$loadui$fx$ui$form$FormItem() {
      return DCNT$com$eviware$loadui$fx$ui$form$FormItem;
   }
   public int DCNT$com$eviware$loadui$fx$ui$form$FormField() {
      return DCNT$com$eviware$loadui$fx$ui$form$FormField;
   }
   public int FCNT$com$eviware$loadui$fx$ui$form$FormItem() {
      return FCNT$com$eviware$loadui$fx$ui$form$FormItem;
   }
   public int FCNT$com$eviware$loadui$fx$ui$form$FormField() {
      return FCNT$com$eviware$loadui$fx$ui$form$FormField;
   }
   /**
    * A dependency number at or above the FormField start goes to FormField, one in the FormItem
    * range goes to FormItem, and the rest go to TextBox.
    */
   @Override
   public boolean update$(final FXObject arg0, final int depNum$, final int startPos$, final int endPos$, final int newLength$, final int phase$) {
      if (depNum$ >= DCNT$com$eviware$loadui$fx$ui$form$FormField) {
         return FormField.update$(IntegerInputField.this, arg0, depNum$, startPos$, endPos$, newLength$, phase$);
      }
      if (depNum$ >= DCNT$com$eviware$loadui$fx$ui$form$FormItem) {
         return FormItem.update$(IntegerInputField.this, arg0, depNum$, startPos$, endPos$, newLength$, phase$);
      }
      return super.update$(arg0, depNum$, startPos$, endPos$, newLength$, phase$);
   }
   @Override
   public Object get$(final int varNum$) {
      // Slot numbers are mapped by their distance from the total: with 106 slots, slot 104 gives
      // -2 and returns skipLabel, boxed as an Object.
      switch(varNum$ - VCNT$) {
         case -6: return get$onValueChanged();
         case -5: return get$value();
         case -4: return get$label();
         case -3: return get$description();
         case -2: return get$skipLabel();
         case -1: return get$fields();
         default: return super.get$(varNum$);
      }
   }
   @Override
   public Object elem$(final int seqNum$, final int pos$) {
      // Only the fields slot is a sequence here, so every other slot number goes to TextBox.
      switch(seqNum$ - VCNT$) {
         case -1: return elem$fields(pos$);
         default: return super.elem$(seqNum$, pos$);
      }
   }
   @Override
   public int size$(final int seqNum$) {
      switch(seqNum$ - VCNT$) {
         case -1: return size$fields();
         default: return super.size$(seqNum$);
      }
   }
   @Override
   public void set$(final int varNum$, final Object arg0) {
      // The untyped argument is cast to the slot's type; skipLabel is converted with
      // Util.objectToBoolean, and a wrong type for the function, label or description slot fails
      // at the cast.
      switch(varNum$ - VCNT$) {
         case -6: set$onValueChanged((Function1<Void, ? super Object>)arg0); return;
         case -5: set$value(arg0); return;
         case -4: set$label((String)arg0); return;
         case -3: set$description((String)arg0); return;
         case -2: set$skipLabel(Util.objectToBoolean(arg0)); return;
         // Assigning the fields slot goes through Sequences.set with this object's fields offset
         // instead of a typed setter.
         case -1: Sequences.set(IntegerInputField.this, getVOFF$fields(), (Sequence<? extends FormField$Mixin>)arg0); return;
         default: super.set$(varNum$, arg0); return;
      }
   }
   @Override
   public void seq$(final int varNum$, final Object arg0) {
      switch(varNum$ - VCNT$) {
         // By contrast, seq$ stores the sequence straight into the backing field through
         // setMixin$fields, with no trigger call in this class.
         case -1: setMixin$fields((Sequence<? extends FormField$Mixin>)arg0); return;
         default: super.seq$(varNum$, arg0); return;
      }
   }
   @Override
   public void invalidate$(final int varNum$, final int startPos$, final int endPos$, final int newLength$, final int phase$) {
      switch(varNum$ - VCNT$) {
         case -6: invalidate$onValueChanged(phase$); return;
         case -5: invalidate$value(phase$); return;
         case -4: invalidate$label(phase$); return;
         case -3: invalidate$description(phase$); return;
         case -2: invalidate$skipLabel(phase$); return;
         case -1: invalidate$fields(startPos$, endPos$, newLength$, phase$); return;
         default: super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$); return;
      }
   }
   @Override
   public int varChangeBits$(final int varNum$, final int clearBits$, final int setBits$) {
      switch(varNum$ - VCNT$) {
         case -6: return (VFLG$onValueChanged = (short)(VFLG$onValueChanged&~clearBits$ |setBits$));
         case -5: return (VFLG$value = (short)(VFLG$value&~clearBits$ |setBits$));
         case -4: return (VFLG$label = (short)(VFLG$label&~clearBits$ |setBits$));
         case -3: return (VFLG$description = (short)(VFLG$description&~clearBits$ |setBits$));
         case -2: return (VFLG$skipLabel = (short)(VFLG$skipLabel&~clearBits$ |setBits$));
         case -1: return (VFLG$fields = (short)(VFLG$fields&~clearBits$ |setBits$));
         default: return super.varChangeBits$(varNum$, clearBits$, setBits$);
      }
   }
   /**
    * The no-argument path constructs with false and then runs initialize$(true); build instead
    * passes true and drives initialisation itself.
    */
   public IntegerInputField() {
      this(false);
      initialize$(true);
   }
   public IntegerInputField(final boolean arg$) {
      super(arg$);
      // Forces the three lazy counters to be computed before any slot offset is used, since the
      // VOFF$ and FCNT$/DCNT$ statics stay 0 until then.
      IntegerInputField.VCNT$();
      IntegerInputField.DCNT$();
      IntegerInputField.FCNT$();
      // Gives the inherited text slot the same 0x0041 bits as value, which invalidate$text tests.
      VFLG$text |= 0x0041;
   }
   @Override
   public void userInit$() {
      super.userInit$();
      FormItem.userInit$(IntegerInputField.this);
      FormField.userInit$(IntegerInputField.this);
   }
   @Override
   public void postInit$() {
      super.postInit$();
      FormItem.postInit$(IntegerInputField.this);
      FormField.postInit$(IntegerInputField.this);
   }
   /**
    * Lazily built initialisation map shared by all instances, indexed by slot number.
    */
   static short[] MAP$com$eviware$loadui$fx$ui$form$fields$IntegerInputField;
   public static short[] GETMAP$com$eviware$loadui$fx$ui$form$fields$IntegerInputField() {
      if (MAP$com$eviware$loadui$fx$ui$form$fields$IntegerInputField == null) {
         // The map is built from three slots, passed in the order id, label, value; build's switch
         // reads map codes 1, 2 and 3 in that same order.
         MAP$com$eviware$loadui$fx$ui$form$fields$IntegerInputField = FXBase.makeInitMap$(VCNT$(), new int[] {Node.VOFF$id, VOFF$label, VOFF$value});
      }
      return MAP$com$eviware$loadui$fx$ui$form$fields$IntegerInputField;
   }
   @Static
   @Public
   public static IntegerInputField build(final String id, final String label, final Object value) {
      // Construction skips the no-argument initialize$ path; the steps below set the variables and
      // finish with complete$.
      IntegerInputField $obj = new IntegerInputField(true);
      $obj.initVars$();
      // Clearing with -1 wipes every existing bit on the three supplied slots before setting 8, so
      // they start from a known state.
      $obj.varChangeBits$(Node.VOFF$id, -1, 8);
      $obj.varChangeBits$($obj.getVOFF$label(), -1, 8);
      $obj.varChangeBits$($obj.getVOFF$value(), -1, 8);
      
        int count$ = $obj.count$();
        short[] MAP$ = GETMAP$com$eviware$loadui$fx$ui$form$fields$IntegerInputField();
      // Each slot gets bit 8 and is then either assigned or defaulted; since value's slot comes
      // before label's, the value is set, and its text written, before the label.
      for (int index$ = 0; index$ < count$; index$++) {
         $obj.varChangeBits$(index$, 0, 8);
   
         switch (MAP$[index$]) {
            case 1: $obj.set$id(id); break;
            case 2: {String $label = label;
                                 // A null label becomes an empty string, matching the field's
                                 // default.
                                 $obj.set$label($label != null? $label: "");
               } break;
            case 3: $obj.set$value(value); break;
         
            default: $obj.applyDefaults$(index$); break;
         }
      }
      // Finishes initialisation only after every slot has been visited, so the object is returned
      // fully set up.
      $obj.complete$();
      
      return $obj;
   }
}
