/*
 * Shows a property of a layout component as a masked password input inside a form widget. Each
 * time the layout component is replaced, the widget copies the property's current value into its
 * own value. On the first replacement only, it also builds a PasswordField seeded with that value
 * and its label. The inherited field slot is bound to that password field, so get$field recomputes
 * from it, and invalidating the password field passes on to field. The generic get$, set$,
 * invalidate$ and varChangeBits$ dispatchers handle the one slot added here and hand every other
 * slot number to FormFieldWidget.
 */
package com.eviware.loadui.fx.ui.layout.widgets;

import com.eviware.loadui.api.layout.PropertyLayoutComponent;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.fx.ui.form.FormField$Mixin;
import com.eviware.loadui.fx.ui.form.fields.PasswordField;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;

import javafx.lang.Builtins;

@Public
public class PasswordInputWidget extends FormFieldWidget implements FXObject {

  /**
   * Cached total slot count; -1 means it has not been computed yet, which VCNT$() checks before
   * computing it.
   */
  private static int VCNT$ = -1;
  public static int VOFF$passwordField;
  private short VFLG$passwordField = 1;
  @ScriptPrivate
  @SourceName("passwordField")
  private PasswordField $passwordField;
  /**
   * Init map for PasswordField, built on the first call of its GETMAP method and reused
   * afterwards.
   */
  static short[] MAP$com$eviware$loadui$fx$ui$form$fields$PasswordField;

  /**
   * Counts slots as the parent's count plus one and gives the new last slot to the password field;
   * for example, a parent count of 5 yields VCNT$ 6 and VOFF$passwordField 5.
   */
  public static int VCNT$() {
    if (VCNT$ == -1) {
      int $count = VCNT$ = FormFieldWidget.VCNT$() + 1;
      VOFF$passwordField = $count - 1;
    }
    return VCNT$;
  }

  @Override
  public int count$() {
    return VCNT$();
  }

  private PasswordField get$passwordField() {
    return $passwordField;
  }

  /**
   * Stores the new field between two invalidations only when the reference differs or flag bit
   * 0x10 was clear, so assigning the same object to a settled slot notifies nobody; the low three
   * state bits always end as 1.
   */
  private PasswordField set$passwordField(PasswordField varNewValue$) {
    PasswordField varOldValue$ = $passwordField;
    int varFlags$ = VFLG$passwordField;
    VFLG$passwordField |= 0x18;
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      invalidate$passwordField(97);
      $passwordField = varNewValue$;
      invalidate$passwordField(94);
    }
    VFLG$passwordField = (short) (VFLG$passwordField & ~7 | 1);
    return $passwordField;
  }

  /**
   * Proceeds only if the current state bits are a subset of the incoming phase, so a repeated
   * invalidation in the same phase stops here instead of cascading again.
   */
  private void invalidate$passwordField(int phase$) {
    int varState$ = VFLG$passwordField & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      VFLG$passwordField = (short) (VFLG$passwordField & ~7 | phase$ >> 4);
      phase$ &= ~0x22;
      notifyDependents$(VOFF$passwordField, phase$);
      // the field is bound to the password field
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
   * Takes the value from the layout component's property and creates the password field once.
   */
  @Override
  public void onReplace$plc(PropertyLayoutComponent varOldValue$, PropertyLayoutComponent varNewValue$) {
    super.onReplace$plc(varOldValue$, varNewValue$);
    // A null layout component or a null property both leave the value null.
    Property property = get$plc() != null ? get$plc().getProperty() : null;
    set$value(property != null ? property.getValue() : null);
    // Later replacements only refresh value and keep the field built here.
    if (!Builtins.isInitialized(this, VOFF$passwordField)) {
      PasswordField passwordField = new PasswordField(true);
      passwordField.initVars$();
      passwordField.varChangeBits$(passwordField.getVOFF$value(), -1, 8);
      passwordField.varChangeBits$(passwordField.getVOFF$label(), -1, 8);
      int count = passwordField.count$();
      short[] map = GETMAP$com$eviware$loadui$fx$ui$form$fields$PasswordField();
      // Initialises every slot of the new field in index order: slots the map marks 1 (value) and
      // 2 (label) take this widget's current value and label, and all others get the field's own
      // defaults.
      for (int i = 0; i < count; i++) {
        passwordField.varChangeBits$(i, 0, 8);
        switch (map[i]) {
          case 1: {
            passwordField.set$value(get$value());
            break;
          }
          case 2: {
            passwordField.set$label(get$label());
            break;
          }
          default:
            passwordField.applyDefaults$(i);
            break;
        }
      }
      // complete$ runs only after every slot is initialised, and the field is stored last, so the
      // binding on field sees a fully built password field.
      passwordField.complete$();
      set$passwordField(passwordField);
    }
  }

  @Override
  public FormField$Mixin get$field() {
    // Recomputes only when the flags mark the binding stale; otherwise the cached $field is
    // returned.
    if ((VFLG$field & 0x18) == 0) {
      VFLG$field |= 0x400;
    } else if ((VFLG$field & 0x104) == 260) {
      int varFlags$ = VFLG$field;
      VFLG$field = (short) (VFLG$field & ~0x18 | 0);
      FormField$Mixin varNewValue$;
      // A RuntimeException while reading is reported to ErrorHandler, and the result becomes null
      // instead of propagating.
      try {
        varNewValue$ = get$passwordField();
      } catch (RuntimeException exception) {
        ErrorHandler.bindException(exception);
        varNewValue$ = null;
      }
      VFLG$field |= 0x200;
      // In this flag state, the value just read is returned without being cached, and the earlier
      // flags are restored.
      if ((VFLG$field & 5) == 4) {
        VFLG$field = (short) varFlags$;
        return varNewValue$;
      }
      FormField$Mixin varOldValue$ = $field;
      VFLG$field = (short) (VFLG$field & ~7 | 0x19);
      // onReplace$field fires only when the reference changes or the slot had never been set.
      if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
        $field = varNewValue$;
        onReplace$field(varOldValue$, varNewValue$);
      }
    }
    return $field;
  }

  @Override
  public FormField$Mixin set$field(FormField$Mixin varNewValue$) {
    // Once bit 0x200 is set, which the constructor already does, every assignment passes through
    // restrictSet$ first.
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
    // For the field slot, the default is the binding itself, so it is invalidated in two phases
    // and read at once if an eager bit is set, instead of taking the parent's default.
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
    // Slot numbers are matched against the end: VCNT$ minus one is the password field, and any
    // other number goes to FormFieldWidget.
    switch (varNum$ - VCNT$) {
      case -1:
        return get$passwordField();
      default:
        return super.get$(varNum$);
    }
  }

  @Override
  public void set$(int varNum$, Object object$) {
    switch (varNum$ - VCNT$) {
      case -1: {
        set$passwordField((PasswordField) object$);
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
        invalidate$passwordField(phase$);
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
        return VFLG$passwordField = (short) (VFLG$passwordField & ~clearBits$ | setBits$);
      default:
        return super.varChangeBits$(varNum$, clearBits$, setBits$);
    }
  }

  public PasswordInputWidget() {
    this(false);
    initialize$(true);
  }

  /**
   * Ensures slot offsets exist before any flag is touched; field keeps only its 0x40 bit from the
   * parent and gains 0x301.
   */
  public PasswordInputWidget(boolean dummy) {
    super(dummy);
    VCNT$();
    VFLG$plc |= 0x41;
    VFLG$field = (short) (VFLG$field & 0x40 | 0x301);
  }

  /**
   * The map lists the value and label offsets so the loop in onReplace$plc can tell those two
   * slots from the rest.
   */
  public static short[] GETMAP$com$eviware$loadui$fx$ui$form$fields$PasswordField() {
    return MAP$com$eviware$loadui$fx$ui$form$fields$PasswordField == null
        ? (MAP$com$eviware$loadui$fx$ui$form$fields$PasswordField = FXBase.makeInitMap$(PasswordField.VCNT$(),
            new int[]{PasswordField.VOFF$value, PasswordField.VOFF$label}))
        : MAP$com$eviware$loadui$fx$ui$form$fields$PasswordField;
  }
}
