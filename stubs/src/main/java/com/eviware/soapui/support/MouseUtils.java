// Stand-in for the host application's mouse helpers.
package com.eviware.soapui.support;

import java.awt.event.MouseEvent;

public class MouseUtils
{
	/** True when the key that adds to a selection (Ctrl, or Cmd on a Mac) is held. */
	public static boolean isMultiSelectionKeyPresentInMouseEvent( MouseEvent event )
	{
		return System.getProperty( "os.name", "" ).startsWith( "Mac" ) ? event.isMetaDown() : event.isControlDown();
	}
}
