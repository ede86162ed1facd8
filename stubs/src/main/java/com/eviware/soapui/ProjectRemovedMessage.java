// Stand-in for the host application's ProjectRemovedMessage (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui;

public interface ProjectRemovedMessage
{
	default com.eviware.soapui.model.project.Project getProject(  ) { return null; }
}
