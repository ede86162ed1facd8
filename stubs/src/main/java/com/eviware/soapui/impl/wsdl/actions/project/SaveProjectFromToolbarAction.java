// Stand-in for the host application's SaveProjectFromToolbarAction (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.project;

public interface SaveProjectFromToolbarAction
{
}
