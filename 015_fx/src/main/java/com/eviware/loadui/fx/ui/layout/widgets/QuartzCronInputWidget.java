/*
 * Presents a layout component's property as a Quartz cron expression input within a form widget.
 * Replacing the layout component copies the property's value into this widget's value. The first
 * replacement also constructs a QuartzCronField seeded with that value and label. The inherited
 * field slot is bound to the cron field, so reading field pulls from it, and invalidating the cron
 * field invalidates field. The generic slot dispatchers serve the single slot added here by
 * matching the last slot number and delegate the rest to FormFieldWidget.
 */
package com.eviware.loadui.fx.ui.layout.widgets;

import com.eviware.loadui.api.layout.PropertyLayoutComponent;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.fx.ui.form.FormField$Mixin;
import com.eviware.loadui.fx.ui.form.fields.QuartzCronField;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;

import javafx.lang.Builtins;

@Public
public class QuartzCronInputWidget extends FormFieldWidget implements FXObject {

  /**
   * Holds the slot count once known; -1 marks it as not yet computed.
   */
  private static int VCNT$ = -1;
  public static int VOFF$quartzCronField;
  private short VFLG$quartzCronField = 1;
  @ScriptPrivate
  @SourceName("quartzCronField")
  private QuartzCronField $quartzCronField;
  /**
   * Shared init map for QuartzCronField, created lazily by its GETMAP method.
   */
  static short[] MAP$com$eviware$loadui$fx$ui$form$fields$QuartzCronField;

  /**
   * The parent's slot count plus one gives this class's count, and the extra last index belongs to
   * the cron field; a parent count of 8 gives VCNT$ 9 and VOFF$quartzCronField 8.
   */
  public static int VCNT$() {
    if (VCNT$ == -1) {
      int $count = VCNT$ = FormFieldWidget.VCNT$() + 1;
      VOFF$quartzCronField = $count - 1;
    }
    return VCNT$;
  }

  @Override
  public int count$() {
    return VCNT$();
  }

  private QuartzCronField get$quartzCronField() {
    return $quartzCronField;
  }

  /**
   * Swaps in the new field with invalidations before and after, but only if the reference changed
   * or bit 0x10 was clear; either way the low three state bits are reset to 1.
   */
  private QuartzCronField set$quartzCronField(QuartzCronField varNewValue$) {
    QuartzCronField varOldValue$ = $quartzCronField;
    int varFlags$ = VFLG$quartzCronField;
    VFLG$quartzCronField |= 0x18;
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      invalidate$quartzCronField(97);
      $quartzCronField = varNewValue$;
      invalidate$quartzCronField(94);
    }
    VFLG$quartzCronField = (short) (VFLG$quartzCronField & ~7 | 1);
    return $quartzCronField;
  }

  /**
   * The state bits must fit inside the incoming phase for anything to happen, which keeps a second
   * invalidation in the same phase from notifying dependents twice.
   */
  private void invalidate$quartzCronField(int phase$) {
    int varState$ = VFLG$quartzCronField & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      VFLG$quartzCronField = (short) (VFLG$quartzCronField & ~7 | phase$ >> 4);
      phase$ &= ~0x22;
      notifyDependents$(VOFF$quartzCronField, phase$);
      // the field is bound to the cron field
      invalidate$field(phase$);
    }
  }

  @Override
  public void invalidate$plc(int phase$) {
    int varState$ = VFLG$plc & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      super.invalidate$plc(phase$);
      phase$ &= ~0x22;
      if ((phase$ & 8) == 8 && (VFLG$plc & 0x40) == 64) {
        get$plc();
      }
    }
  }

  /**
   * Takes the value from the layout component's property and creates the cron field once.
   */
  @Override
  public void onReplace$plc(PropertyLayoutComponent varOldValue$, PropertyLayoutComponent varNewValue$) {
    super.onReplace$plc(varOldValue$, varNewValue$);
    // Missing layout component or missing property both yield a null value.
    Property property = get$plc() != null ? get$plc().getProperty() : null;
    set$value(property != null ? property.getValue() : null);
    // The cron field is made once; afterwards a new layout component only changes value.
    if (!Builtins.isInitialized(this, VOFF$quartzCronField)) {
      QuartzCronField quartzCronField = new QuartzCronField(true);
      quartzCronField.initVars$();
      quartzCronField.varChangeBits$(quartzCronField.getVOFF$value(), -1, 8);
      quartzCronField.varChangeBits$(quartzCronField.getVOFF$label(), -1, 8);
      int count = quartzCronField.count$();
      short[] map = GETMAP$com$eviware$loadui$fx$ui$form$fields$QuartzCronField();
      // Walks every slot of the new cron field: map entry 1 takes this widget's value, entry 2
      // takes its label, and every other slot falls back to the field's own defaults.
      for (int i = 0; i < count; i++) {
        quartzCronField.varChangeBits$(i, 0, 8);
        switch (map[i]) {
          case 1: {
            quartzCronField.set$value(get$value());
            break;
          }
          case 2: {
            quartzCronField.set$label(get$label());
            break;
          }
          default:
            quartzCronField.applyDefaults$(i);
            break;
        }
      }
      // The field is finished with complete$ before being stored, so dependents of quartzCronField
      // and field never see a partly initialised object.
      quartzCronField.complete$();
      set$quartzCronField(quartzCronField);
    }
  }

  @Override
  public FormField$Mixin get$field() {
    // A fresh read of the bound cron field happens only under the stale-binding flags; otherwise
    // $field is returned as cached.
    if ((VFLG$field & 0x18) == 0) {
      VFLG$field |= 0x400;
    } else if ((VFLG$field & 0x104) == 260) {
      int varFlags$ = VFLG$field;
      VFLG$field = (short) (VFLG$field & ~0x18 | 0);
      FormField$Mixin varNewValue$;
      // Failures while reading are handed to ErrorHandler, and field evaluates to null for this
      // pass.
      try {
        varNewValue$ = get$quartzCronField();
      } catch (RuntimeException exception) {
        ErrorHandler.bindException(exception);
        varNewValue$ = null;
      }
      VFLG$field |= 0x200;
      // In this flag state, the new value is handed back uncached and the saved flags are put
      // back.
      if ((VFLG$field & 5) == 4) {
        VFLG$field = (short) varFlags$;
        return varNewValue$;
      }
      FormField$Mixin varOldValue$ = $field;
      VFLG$field = (short) (VFLG$field & ~7 | 0x19);
      // The replace handler runs only on a real reference change or on the first assignment.
      if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
        $field = varNewValue$;
        onReplace$field(varOldValue$, varNewValue$);
      }
    }
    return $field;
  }

  @Override
  public FormField$Mixin set$field(FormField$Mixin varNewValue$) {
    // With bit 0x200 present (set by the constructor and by get$field), assignments are checked by
    // restrictSet$ before going on.
    if ((VFLG$field & 0x200) != 0) {
      restrictSet$(VFLG$field);
    }
    VFLG$field |= 0x200;
    FormField$Mixin varOldValue$ = $field;
    int varFlags$ = VFLG$field;
    VFLG$field |= 0x18;
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      invalidate$field(97);
      $field = varNewValue$;
      invalidate$field(94);
      onReplace$field(varOldValue$, varNewValue$);
    }
    VFLG$field = (short) (VFLG$field & ~7 | 1);
    return $field;
  }

  @Override
  public void applyDefaults$(int varNum$) {
    // The field slot skips the parent's default: its binding is invalidated in two phases and, if
    // bit 0x40 or 0x400 is set, evaluated immediately.
    if (varTestBits$(varNum$, 56, 8)) {
      if (FormFieldWidget.VOFF$field == varNum$) {
        invalidate$field(65);
        invalidate$field(92);
        if ((VFLG$field & 0x440) != 0) {
          get$field();
        }
        return;
      }
      super.applyDefaults$(varNum$);
    }
  }

  @Override
  public Object get$(int varNum$) {
    // An offset of -1 from VCNT$ selects the cron field; every other slot number is the parent's.
    switch (varNum$ - VCNT$) {
      case -1:
        return get$quartzCronField();
      default:
        return super.get$(varNum$);
    }
  }

  @Override
  public void set$(int varNum$, Object object$) {
    switch (varNum$ - VCNT$) {
      case -1: {
        set$quartzCronField((QuartzCronField) object$);
        return;
      }
      default:
        super.set$(varNum$, object$);
        return;
    }
  }

  @Override
  public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
    switch (varNum$ - VCNT$) {
      case -1:
        invalidate$quartzCronField(phase$);
        return;
      default:
        super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
        return;
    }
  }

  @Override
  public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
    switch (varNum$ - VCNT$) {
      case -1:
        return VFLG$quartzCronField = (short) (VFLG$quartzCronField & ~clearBits$ | setBits$);
      default:
        return super.varChangeBits$(varNum$, clearBits$, setBits$);
    }
  }

  public QuartzCronInputWidget() {
    this(false);
    initialize$(true);
  }

  /**
   * Computes slot offsets before flags are used, then seeds plc with 0x41 and field with 0x301
   * plus whatever 0x40 bit it already had.
   */
  public QuartzCronInputWidget(boolean dummy) {
    super(dummy);
    VCNT$();
    VFLG$plc |= 0x41;
    VFLG$field = (short) (VFLG$field & 0x40 | 0x301);
  }

  /**
   * Listing the value and label offsets lets the initialisation loop in onReplace$plc pick out
   * those two slots by map entry.
   */
  public static short[] GETMAP$com$eviware$loadui$fx$ui$form$fields$QuartzCronField() {
    return MAP$com$eviware$loadui$fx$ui$form$fields$QuartzCronField == null
        ? (MAP$com$eviware$loadui$fx$ui$form$fields$QuartzCronField = FXBase.makeInitMap$(QuartzCronField.VCNT$(),
            new int[]{QuartzCronField.VOFF$value, QuartzCronField.VOFF$label}))
        : MAP$com$eviware$loadui$fx$ui$form$fields$QuartzCronField;
  }
}
