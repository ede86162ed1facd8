// Stand-in for the host application's "quick start" action: asks which way to start (quick start
// dialog), then runs the wizard for that choice.
package com.welvitro.ready.ui.actions.file;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.QuickStartDialog;
import com.welvitro.ready.ui.WizardDialog;

public abstract class AbstractQuickStartAction extends AbstractAction
{
	public AbstractQuickStartAction( String caption, String iconPath )
	{
		super( caption, UISupport.createImageIcon( iconPath ) );
	}

	protected abstract QuickStartDialog getQuickStartDialog();

	public abstract WizardDialog getWizardDialog( String selectedOption );

	protected void sendAnalytics()
	{
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		sendAnalytics();
		QuickStartDialog dialog = getQuickStartDialog();
		dialog.setLocationRelativeTo( dialog.getOwner() );
		dialog.setVisible( true );
		if( dialog.getSelectedOption() != null )
			getWizardDialog( dialog.getSelectedOption() ).setVisible( true );
	}
}
