// Stand-in for the host application's WizardDialog (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class WizardDialog
{
	public WizardDialog()
	{
	}
	public WizardDialog( String arg0, String arg1, Object arg2, Object arg3, String arg4, String arg5 )
	{
	}
	public void setFinishButtonText( String arg0 ) { }
}
