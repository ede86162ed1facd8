// Stand-in for the host application's WsdlProject (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl;

public interface WsdlProject
{
	default java.util.List<com.eviware.soapui.model.load.LoadTestModelItem> getLoadUITestList(  ) { return null; }
	default java.util.List getInterfaceList(  ) { return null; }
	default Object getIcon(  ) { return null; }
	default java.lang.String getName(  ) { return null; }
	default java.util.List<com.eviware.soapui.impl.wsdl.WsdlTestSuite> getTestSuiteList(  ) { return null; }
	default int getInterfaceCount(  ) { return 0; }
	default void importInterface( Object arg0, boolean arg1, boolean arg2 ) { }
	default com.eviware.soapui.impl.wsdl.WsdlTestSuite getTestSuiteByName( String arg0 ) { return null; }
	default com.eviware.soapui.impl.wsdl.WsdlTestSuite addNewTestSuite( String arg0 ) { return null; }
	default com.eviware.soapui.model.load.LoadTestModelItem addNewLoadUITest( String arg0, Object arg1 ) { return null; }
	default void removeLoadUITest( com.eviware.soapui.model.load.LoadTestModelItem arg0 ) { }
	default java.lang.String getId(  ) { return null; }
	default com.eviware.soapui.config.ProjectConfig getConfig(  ) { return null; }
	default void addconfiguredLoadTest( com.eviware.soapui.model.load.LoadTestModelItem arg0 ) { }
	default byte[] getBinaryContentOfAdaptedWsdlProject(  ) { return null; }
	default java.lang.String getPath(  ) { return null; }
	default Object getActiveEnvironment(  ) { return null; }
	default com.eviware.soapui.impl.WorkspaceImpl getWorkspace(  ) { return null; }
	default com.eviware.soapui.impl.wsdl.WsdlTestSuite createTestSuite(  ) { return null; }
	default void setResourceRoot( String arg0 ) { }
	default java.util.List<com.eviware.soapui.model.testsuite.TestProperty> getPropertyList(  ) { return null; }
	default void setPropertyValue( Object arg0, Object arg1 ) { }
	default com.eviware.soapui.model.load.LoadTestModelItem getLoadUITestByName( String arg0 ) { return null; }
	default void resolve( com.eviware.soapui.support.resolver.ResolveContext arg0 ) { }
	default void createAuthRelatedStuff(  ) { }
}
