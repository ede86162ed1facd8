// Stand-in for the host application's AbstractGroovyEditorModel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

public class AbstractGroovyEditorModel
{
	public AbstractGroovyEditorModel()
	{
	}
	public AbstractGroovyEditorModel( com.eviware.soapui.model.load.LoadTestModelItem arg0, String arg1 )
	{
	}
}
