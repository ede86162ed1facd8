// Stand-in for the host application's WizardStepPanel (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class WizardStepPanel
{
	public void setLayout( Object arg0 ) { }
	public void doBuild(  ) { }
	public void getContext(  ) { }
	public void createHeaderLabel( String arg0 ) { }
	public void setReadyToProceed( boolean arg0 ) { }
}
