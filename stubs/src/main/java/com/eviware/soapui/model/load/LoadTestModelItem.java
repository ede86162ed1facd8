// Stand-in for the host application's load test item in a project: holds the load test's
// configuration (LoadUITestConfig) and settings.
package com.eviware.soapui.model.load;

import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.impl.settings.XmlBeansSettingsImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;

public interface LoadTestModelItem extends ModelItem
{
	LoadUITestConfig getConfig();

	XmlBeansSettingsImpl getSettings();

	WsdlProject getProject();

	void setName( String name );

	void setDescription( String description );

	/** Writes the live state into the configuration before the project is saved. */
	void beforeSave();

	void release();

	/** The load test's own properties, given to its setup and teardown scripts. */
	java.util.Map<String, Object> getProperties();

	default LoadTestModelItem getModelItem()
	{
		return this;
	}
}
