// Stand-in for the host application's navigator tree node: a tree node holding one model item.
package com.eviware.soapui.model.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import com.eviware.soapui.model.ModelItem;

public class SoapUITreeNode extends DefaultMutableTreeNode
{
	public SoapUITreeNode( ModelItem modelItem )
	{
		super( modelItem );
	}

	public ModelItem getModelItem()
	{
		return ( ModelItem )getUserObject();
	}

	@Override
	public String toString()
	{
		return getModelItem() == null ? "" : getModelItem().getName();
	}
}
