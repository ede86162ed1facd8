// Stand-in for the host application's resource paths: expands properties in a path and makes a relative
// path absolute against the project's resource root, or else the folder of the project file.
package com.eviware.soapui.impl.wsdl.support;

import java.io.File;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;

public class PathUtils
{
	public static String resolveResourcePath( String path, WsdlProject project )
	{
		String expanded = PropertyExpander.expandProperties( path );
		if( expanded == null || expanded.isEmpty() || new File( expanded ).isAbsolute() )
			return expanded;
		String root = project.getResourceRoot();
		if( ( root == null || root.isEmpty() ) && project.getPath() != null )
			root = new File( project.getPath() ).getAbsoluteFile().getParent();
		return root == null ? expanded : new File( root, expanded ).getPath();
	}
}
