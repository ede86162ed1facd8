// Stand-in for the host application's list of files a project refers to: each path to resolve, with the
// resolvers that can point the project at another file.
package com.eviware.soapui.support.resolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProject;

public class ResolveContext
{
	private final List<PathToResolve> pathsToResolve = new ArrayList<PathToResolve>();

	public ResolveContext( WsdlProject project )
	{
	}

	public List<PathToResolve> getPathsToResolve()
	{
		return pathsToResolve;
	}

	public PathToResolve addPathToResolve( String path, String unresolvedPath, Object... resolvers )
	{
		PathToResolve ptr = new PathToResolve( path, unresolvedPath );
		for( Object resolver : resolvers )
			ptr.getResolvers().add( resolver );
		pathsToResolve.add( ptr );
		return ptr;
	}

	public static class PathToResolve
	{
		private final String path;
		private final String unresolvedPath;
		private final List<Object> resolvers = new ArrayList<Object>();

		public PathToResolve( String path, String unresolvedPath )
		{
			this.path = path;
			this.unresolvedPath = unresolvedPath;
		}

		public String getPath()
		{
			return path;
		}

		public String getUnresolvedPath()
		{
			return unresolvedPath;
		}

		public List<Object> getResolvers()
		{
			return resolvers;
		}
	}

	/** Points the project at another file for one path. */
	public interface FileResolver
	{
		void apply( File newFile );
	}
}
