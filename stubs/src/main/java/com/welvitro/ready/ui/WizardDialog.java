// Stand-in for the host application's WizardDialog (plain: the members our code calls; set values are kept).
package com.welvitro.ready.ui;

public class WizardDialog
{
	private String finishButtonText;
	public WizardDialog()
	{
	}
	public WizardDialog( String arg0, String arg1, Object arg2, Object arg3, String arg4, String arg5 )
	{
	}
	public void setFinishButtonText( String arg0 ) { this.finishButtonText = arg0; }
	public String getFinishButtonText() { return finishButtonText; }
}
