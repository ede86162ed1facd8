// Stand-in for the host application's OpenProjectAction: the host's action that opens a closed project.
package com.eviware.soapui.impl.wsdl.actions.project;

import javax.swing.Action;

public interface OpenProjectAction extends Action
{
}
