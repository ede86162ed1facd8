/*
 * Serves as the base for the template wizard's steps. Each step supplies a panel, a label and a
 * configure action against the shared TestCreatorContext, and reports through an "armed" property
 * whether its input allows moving on. The register methods attach validators to text fields and a
 * checkbox. Each validation recolors the field, records its result in a map keyed by the field and
 * calls checkArmed, which ANDs every recorded result and fires an armed event only when the
 * combined value changes. A selected exception checkbox makes the step armed regardless of field
 * results.
 */
package com.eviware.loadui.ui.view.test.add.templates.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.impl.actions.Labeled;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.ui.validate.Validators;

import groovy.lang.Closure;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

public abstract class TemplateConfigureCreatorView implements Labeled {

    public static final String ARMED_PROPERTY = "armed";

    private final LoadUITestFromTemplateCreator testFromTemplateCreator;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport( this );

    /**
     * Public so subclasses can set it directly; checkArmed compares against it to decide whether
     * to fire.
     */
    public boolean armed;
    /**
     * Holds the last validation result for each registered component; a field registered twice
     * keeps one entry because the field itself is the key.
     */
    private HashMap<Object, Boolean> states = new HashMap<Object, Boolean>();

    /**
     * When true, checkArmed treats the step as armed without looking at the field states.
     */
    private boolean validationExceptoin = false;

    public abstract Component getPanel();
    public abstract boolean configure(TestCreatorContext context);

    public abstract void storeState();
    public abstract void loadState();

    public TemplateConfigureCreatorView(@Nonnull LoadUITestFromTemplateCreator testFromTemplateCreator) {
        this.testFromTemplateCreator = testFromTemplateCreator;
    }

    public LoadUITestFromTemplateCreator getTestFromTemplateCreator() {
        return testFromTemplateCreator;
    }

    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        propertyChangeSupport.addPropertyChangeListener( listener );
    }

    public void addPropertyChangeListener( String propertyName, PropertyChangeListener listener )
    {
        propertyChangeSupport.addPropertyChangeListener( propertyName, listener );
    }

    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
        propertyChangeSupport.removePropertyChangeListener( listener );
    }

    public void removePropertyChangeListener( String propertyName, PropertyChangeListener listener )
    {
        propertyChangeSupport.removePropertyChangeListener( propertyName, listener );
    }

    /**
     * PropertyChangeSupport drops boolean events whose old and new values are equal, so listeners
     * hear only real changes.
     */
    public void firePropertyChange( String propertyName, boolean oldValue, boolean newValue )
    {
        propertyChangeSupport.firePropertyChange( propertyName, oldValue, newValue );
    }

    /**
     * The default accepts everything; subclasses override it to block the step with their own
     * checks.
     */
    public boolean isValidationOk() {
        return true;
    }

    /**
     * Accepts a value only when Validators finds it both a valid long and positive; it is invoked
     * through call, which Groovy routes to doCall.
     */
    public final Closure<Boolean> longNotEmptyValidator = new Closure<Boolean>(this, this) {
        public Boolean doCall(Object v) {
            if (Validators.validLong(v) && Validators.positive(v)) {
                return true;
            } else {
                return false;
            }
        }
    };
    public final Closure<Boolean> longNotEmptyPositiveValidator = new Closure<Boolean>(this, this) {
        public Boolean doCall(Object v) {
            if (Validators.validLong(v) && Validators.moreThan(v, 0)) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Key releases, Enter, enable toggles and the first check all use the stricter greater-than-zero
     * validator.
     */
    public void registerValidatePositiveLongEdit(final JTextField edit) {
        edit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validatePositiveLongField(edit);
            }
        });
        edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                validatePositiveLongField(edit);
            }
        });
        edit.addPropertyChangeListener("enabled", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validatePositiveLongField(edit);
            }
        });
        validatePositiveLongField(edit);
    }


    /**
     * Uses the same wiring as the positive variant (key release, Enter, a change of the enabled
     * flag and an immediate first check), here with longNotEmptyValidator. The immediate check
     * records the field in the states map, so checkArmed counts it from the start.
     */
    public void registerValidateLongEdit(final JTextField edit) {
        edit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validateLongField(edit);
            }
        });
        edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                validateLongField(edit);
            }
        });
        edit.addPropertyChangeListener("enabled", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateLongField(edit);
            }
        });
        validateLongField(edit);
    }

    /**
     * Text fields checked this way pass once they hold any non-empty text, or whenever they are
     * disabled.
     */
    public void registerValidateStringEdit(final JTextField edit) {
        edit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validateStringField(edit);
            }
        });
        edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                validateStringField(edit);
            }
        });
        edit.addPropertyChangeListener("enabled", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateStringField(edit);
            }
        });
        validateStringField(edit);
    }

    /**
     * The checkbox is read on each click and once at registration, so its current selection
     * immediately decides whether field checks are skipped.
     */
    public void registerValidatorException(final JCheckBox checkBox) {
        checkBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                validateExceptionCheck(checkBox);
            }
        });
        validateExceptionCheck(checkBox);
    }

    private void validateExceptionCheck(JCheckBox checkBox) {
        validationExceptoin = (checkBox).isSelected();
        checkArmed();
    }

    private void validateStringField(JTextField edit) {
        // A disabled field always counts as valid, so disabling an empty field clears its error
        // color and can arm the step.
        boolean state = !edit.isEnabled() || StringUtils.isNullOrEmpty(edit.getText()) == false;
        edit.setBackground(state
                ? GlobalStyles.TextField.ENABLED_COLOR
                : GlobalStyles.getErrorColor());
        states.put(edit, state);
        checkArmed();
    }

    private void validatePositiveLongField(JTextField edit) {
        // The stored result replaces any earlier one for this field before the combined state is
        // recomputed.
        boolean state = !edit.isEnabled() || longNotEmptyPositiveValidator.call(edit.getText());
        edit.setBackground(state
                ? GlobalStyles.TextField.ENABLED_COLOR
                : GlobalStyles.getErrorColor());
        states.put(edit, state);
        checkArmed();
    }

    private void validateLongField(JTextField edit) {
        boolean state = !edit.isEnabled() || longNotEmptyValidator.call(edit.getText());
        edit.setBackground(state
                ? GlobalStyles.TextField.ENABLED_COLOR
                : GlobalStyles.getErrorColor());
        states.put(edit, state);
        checkArmed();
    }

    /**
     * Starts from true and ANDs every stored result, stopping at the first false; with no
     * registered fields, or with the exception flag set, the result stays true. The event fires
     * only when the value differs from the stored armed flag, which is updated just before firing.
     */
    public void checkArmed() {
        boolean oldState = armed;
        boolean newState = true;
        if (!validationExceptoin) {
            for (Object edit : states.keySet()) {
                newState = newState && states.get(edit);
                if (newState == false) {
                    break;
                }
            }
        }

        if (oldState != newState) {
            armed = newState;
            firePropertyChange( ARMED_PROPERTY, oldState, newState );
        }
    }
}
