// Stand-in for the host application's OpenProjectAction (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.project;

public interface OpenProjectAction
{
}
