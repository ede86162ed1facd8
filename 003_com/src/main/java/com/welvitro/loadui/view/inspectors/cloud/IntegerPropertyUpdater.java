/*
 * Adds a long-valued picker to the base updater: updateUI turns the subclass's value into a Long
 * and sets it. The picker is disabled and enabled together with the label.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.welvitro.loadui.view.LoadUILongPropertyPicker;

import javax.swing.JLabel;

/**
 * Base cloud agent property updater implementing Load-UI integer property
 */
public abstract class IntegerPropertyUpdater extends BasePropertyUpdater
{
    private final LoadUILongPropertyPicker propertyControl;

    //---------------------------------------------------------------------------------------------

    public IntegerPropertyUpdater(JLabel propertyLabel, LoadUILongPropertyPicker propertyControl,
                                  PropertyUpdaterData data)
    {
        super(propertyLabel, data);
        this.propertyControl = propertyControl;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected void disableControls()
    {
        super.disableControls();
        propertyControl.setEnabled(false);
    }

    @Override
    protected void enableControls()
    {
        super.enableControls();
        propertyControl.setEnabled(true);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected void updateUI() throws Exception
    {
        // Going through toString accepts any value whose text is a decimal number, e.g. Integer
        // 8080 gives "8080" then 8080L; a null value throws NullPointerException and non-numeric
        // text throws NumberFormatException, and the base class records either as an error.
        propertyControl.setLongValue(Long.valueOf(getNewPropertyValue().toString()));
    }

    //---------------------------------------------------------------------------------------------
}
