// Stand-in for the host application's WizardStepPanel (plain: the members our code calls; set values are kept).
package com.welvitro.ready.ui;

public class WizardStepPanel
{
	private Object layout;
	private boolean readyToProceed;
	public void setLayout( Object arg0 ) { this.layout = arg0; }
	public Object getLayout() { return layout; }
	public void doBuild(  ) { }
	public void getContext(  ) { }
	public void createHeaderLabel( String arg0 ) { }
	public void setReadyToProceed( boolean arg0 ) { this.readyToProceed = arg0; }
	public boolean isReadyToProceed() { return readyToProceed; }
}
