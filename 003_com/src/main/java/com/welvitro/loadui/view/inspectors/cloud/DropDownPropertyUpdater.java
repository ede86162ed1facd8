/*
 * Adds a drop-down control to the base updater. updateUI clears the control, refills it from the
 * subclass's items and then selects the subclass's value. The drop-down is disabled and enabled
 * together with the label.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;

import java.util.List;

import javax.swing.JLabel;

/**
 * Base cloud agent property updater implementing Load-UI drop down property
 */
public abstract class DropDownPropertyUpdater extends BasePropertyUpdater
{
    private final LoadUIDropDownSelector<Object> propertyControl;

    //---------------------------------------------------------------------------------------------

    public DropDownPropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertyControl,
                                   PropertyUpdaterData data)
    {
        super(propertyLabel, data);
        this.propertyControl = propertyControl;
    }

    //---------------------------------------------------------------------------------------------

    protected abstract List<Object> getNewPropertySelectorItems() throws Exception;

    //---------------------------------------------------------------------------------------------

    @Override
    protected void disableControls()
    {
        // Calling super first keeps the label handled by the base class, so this override only
        // adds the drop-down.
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
        // Items are loaded before setSelectedItem because the value to select is taken from the
        // same shared lists; if fetching the items throws after removeAllItems, the control is
        // left empty and the base class records the error.
        propertyControl.removeAllItems();
        propertyControl.addAllItems(getNewPropertySelectorItems());
        propertyControl.setSelectedItem(getNewPropertyValue());
    }

    //---------------------------------------------------------------------------------------------
}
