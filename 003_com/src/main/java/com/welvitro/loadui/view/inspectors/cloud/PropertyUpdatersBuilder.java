/*
 * Collects property updaters in the order the add methods are called, and each updater gets the
 * same PropertyUpdaterData passed to the constructor. Each add method pairs a label with its
 * control and appends a new updater of a specific kind. Drop-down updaters are created for
 * credentials, region, network, zone or subnet, image and instance type, and long-picker updaters
 * for agent count and port. Nothing checks for duplicates, so calling the same add method twice
 * adds two updaters.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.swing.JLabel;

public class PropertyUpdatersBuilder {
    /**
     * Insertion order is kept, so callers that walk this list see updaters in the order they were
     * added.
     */
    private final List<BasePropertyUpdater> propertyUpdaters = new ArrayList<>();
    private final PropertyUpdaterData propertyUpdaterData;

    public PropertyUpdatersBuilder(@Nonnull PropertyUpdaterData propertyUpdaterData) {
        this.propertyUpdaterData = propertyUpdaterData;
    }

    public List<BasePropertyUpdater> getPropertyUpdaters() {
        // Returns the builder's own list rather than a copy, so later add calls also show up in a
        // list obtained earlier.
        return propertyUpdaters;
    }

    public void addCredentials(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector) {
        propertyUpdaters.add(new CredentialsPropertyUpdater(propertyLabel, propertySelector, propertyUpdaterData));
    }

    public void addRegion(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector) {
        propertyUpdaters.add(new RegionPropertyUpdater(propertyLabel, propertySelector, propertyUpdaterData));
    }

    public void addNetwork(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector) {
        propertyUpdaters.add(new NetworkPropertyUpdater(propertyLabel, propertySelector, propertyUpdaterData));
    }

    public void addZoneOrSubnet(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector) {
        propertyUpdaters.add(new ZoneOrSubnetPropertyUpdater(propertyLabel, propertySelector, propertyUpdaterData));
    }

    public void addImage(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector) {
        propertyUpdaters.add(new ImagePropertyUpdater(propertyLabel, propertySelector, propertyUpdaterData));
    }

    public void addInstanceType(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector) {
        propertyUpdaters.add(new InstanceTypePropertyUpdater(propertyLabel, propertySelector, propertyUpdaterData));
    }

    /**
     * Unlike the drop-down entries, this one and addAgentPort take a long-value picker as their
     * control.
     */
    public void addNumberOfAgents(JLabel propertyLabel, LoadUILongPropertyPicker propertyControl) {
        propertyUpdaters.add(new NumberOfAgentsPropertyUpdater(propertyLabel, propertyControl, propertyUpdaterData));
    }

    public void addAgentPort(JLabel propertyLabel, LoadUILongPropertyPicker propertyControl) {
        propertyUpdaters.add(new AgentPortPropertyUpdater(propertyLabel, propertyControl, propertyUpdaterData));
    }
}
