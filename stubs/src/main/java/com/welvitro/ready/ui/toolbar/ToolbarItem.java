// Stand-in for the host application's ToolbarItem: one component of a tool bar group, in order.
package com.welvitro.ready.ui.toolbar;

public interface ToolbarItem extends Comparable<ToolbarItem>
{
	String getId();

	int getOrder();

	@Override
	default int compareTo( ToolbarItem other )
	{
		int byOrder = Integer.compare( getOrder(), other.getOrder() );
		return byOrder != 0 ? byOrder : getId().compareTo( other.getId() );
	}
}
