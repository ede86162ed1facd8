/*
 * Deletes a cloud credential profile through the test facade's cloud-agent credentials. The action
 * starts disabled, so onDeletedProfileSelected must report a selection first; it stores the
 * profile and decides whether the action is enabled. After a confirmed deletion the stored profile
 * is cleared, which disables the action again.
 */
package com.welvitro.loadui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.facade.agent.credentials.NullAmazonCredentialsProfileImpl;

/**
 * Deletes the selected cloud credential profile, after the user agrees; off while no real profile
 * is selected.
 */
public class RemoveCloudCredentialsAction extends AbstractAction
{
	private final LoadTestFacade loadTestFacade;
	private LoadCloudCredentialProfile profile;

	public RemoveCloudCredentialsAction( LoadTestFacade loadTestFacade )
	{
		super( "Delete", SVGCollectionManager.getOrCreateImage( "/delete.svg", SVGIconState.DEFAULT ) );
		this.loadTestFacade = loadTestFacade;
		// These are hover and disabled variants of the same icon, stored under plain string keys
		// beside the default icon.
		putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/delete.svg", SVGIconState.HOVERED ) );
		putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/delete.svg", SVGIconState.DISABLED ) );
		putValue( Action.SHORT_DESCRIPTION, "Delete the selected credential profile" );
		setEnabled( false );
	}

	/** The profile now selected in the dialog (null or the null profile switches the action off). */
	public void onDeletedProfileSelected( LoadCloudCredentialProfile profile )
	{
		this.profile = profile;
		setEnabled( profile != null && !( profile instanceof NullAmazonCredentialsProfileImpl ) );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The stored profile is checked again because actionPerformed can be called directly even
		// while the action is disabled. Declining the dialog leaves everything unchanged.
		if( profile == null || !UISupport.confirm( "Delete the credential profile " + profile.getName() + "?", "Delete Profile" ) )
			return;
		loadTestFacade.getCloudAgents().getCredentials().deleteCredentials( profile.getId() );
		// Clearing the profile afterwards stops a second delete of the same id.
		onDeletedProfileSelected( null );
	}
}
