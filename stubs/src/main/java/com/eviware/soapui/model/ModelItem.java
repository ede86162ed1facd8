// Stand-in for the host application's model item: the common face of every item in a project tree
// (project, test suite, test case, test step, load test).
package com.eviware.soapui.model;

import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import com.eviware.soapui.model.settings.Settings;

public interface ModelItem
{
	String LABEL_PROPERTY = "label";

	String getName();

	String getId();

	default String getDescription()
	{
		return null;
	}

	default ImageIcon getIcon()
	{
		return null;
	}

	default ModelItem getParent()
	{
		return null;
	}

	default List<? extends ModelItem> getChildren()
	{
		return Collections.emptyList();
	}

	default Settings getSettings()
	{
		return null;
	}
}
