/*
 * Fills a drop-down with the images the shared data gathers: the default image if one is found,
 * then the owned images that pass the tag check. It selects the image whose name matches the
 * agent's image name and falls back to the first image. Fetch failures propagate to the base
 * class, which records them.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AmiInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Utils;
import com.eviware.soapui.support.MessageSupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Image property updater
 */
public class ImagePropertyUpdater extends DropDownPropertyUpdater
{
    private static final MessageSupport messages = MessageSupport.getMessages(ImagePropertyUpdater.class);

    public ImagePropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertyControl,
                                PropertyUpdaterData propertyUpdaterData)
    {
        super(propertyLabel, propertyControl, propertyUpdaterData);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected String getPropertyName()
    {
        return messages.get("ImagePropertyUpdater.Property.Image.Name");
    }

    @Override
    protected List<Object> getNewPropertySelectorItems() throws Exception
    {
        List<Object> propertySelectorItems = new ArrayList<>();
        // getImagesInfo caches its list in the shared data, so the items here and the value below
        // come from the same list.
        propertySelectorItems.addAll(getData().getImagesInfo());
        return propertySelectorItems;
    }

    @Override
    protected Object getNewPropertyValue() throws Exception
    {
        // The match is by name within the shared list, so the chosen object is one of the items
        // just added.
        AmazonEC2AmiInfo imageInfo = AmazonEC2Utils.getAmiInfoByName(getLoadCloudAgent().getImageName(), getData().getImagesInfo());

        // Example: an agent image name not found in [default, custom A] selects the default entry;
        // an empty list leaves null.
        if ((imageInfo == null) && (getData().getImagesInfo().size() > 0))
        {
            imageInfo = getData().getImagesInfo().get(0);
        }
        return imageInfo;
    }

    //---------------------------------------------------------------------------------------------
}
