// Stand-in for the host application's LoadTestModelItem (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.load;

public interface LoadTestModelItem
{
	default com.eviware.soapui.config.LoadUITestConfig getConfig(  ) { return null; }
	default java.lang.String getId(  ) { return null; }
	default Object getName(  ) { return null; }
	default Object getIcon(  ) { return null; }
	default Object getSettings(  ) { return null; }
	default void beforeSave(  ) { }
	default void setName( Object arg0 ) { }
	default java.util.List<com.eviware.soapui.model.ModelItem> getChildren(  ) { return null; }
	default Object getProperties(  ) { return null; }
	default Object getProject(  ) { return null; }
	default void setDescription( Object arg0 ) { }
	default void release(  ) { }
	default Object getParent(  ) { return null; }
	default com.eviware.soapui.model.load.LoadTestModelItem getModelItem(  ) { return null; }
	default Object getDescription(  ) { return null; }
}
