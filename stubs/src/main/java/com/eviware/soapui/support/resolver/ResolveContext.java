// Stand-in for the host application's ResolveContext (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.resolver;

public class ResolveContext
{
	public ResolveContext()
	{
	}
	public ResolveContext( com.eviware.soapui.impl.wsdl.WsdlProject arg0 )
	{
	}
	public java.util.List<com.eviware.soapui.support.resolver.ResolveContext.PathToResolve> getPathsToResolve(  ) { return null; }
	public interface PathToResolve
	{
		default java.lang.String getPath(  ) { return null; }
		default java.util.List<java.lang.Object> getResolvers(  ) { return null; }
		default java.lang.String getUnresolvedPath(  ) { return null; }
	}
	public interface FileResolver
	{
		default void apply( Object arg0 ) { }
	}
}
