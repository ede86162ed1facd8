// Stand-in for the host application's resource paths: expands properties in a path and makes a relative
// path absolute against the project's resource root (where ${projectDir} is the folder of the project
// file), or else the folder of the project file.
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
		String projectDir = project.getPath() == null ? null : new File( project.getPath() ).getAbsoluteFile().getParent();
		if( root == null || root.isEmpty() )
			root = projectDir;
		else if( projectDir != null )
			root = root.replace( "${projectDir}", projectDir );
		return root == null ? expanded : new File( root, expanded ).getPath();
	}
}
