// Stand-in for the host application's report of a model item: the item and the report data last filled in.
package com.eviware.soapui.reporting;

import com.eviware.soapui.model.ModelItem;

public class ModelItemReport
{
	private final ModelItem modelItem;
	private Object data;

	public ModelItemReport( ModelItem modelItem )
	{
		this.modelItem = modelItem;
	}

	public ModelItem getModelItem()
	{
		return modelItem;
	}

	public Object getData()
	{
		return data;
	}

	public void setData( Object data )
	{
		this.data = data;
	}
}
