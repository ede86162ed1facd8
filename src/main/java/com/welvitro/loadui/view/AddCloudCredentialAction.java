/*
 * Swing action that opens the dialog for a new Amazon EC2 credential profile, handing it the load
 * test facade and the event bus the action was built with.
 */
package com.welvitro.loadui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.eviware.loadui.ui.view.agent.AddNewAmazonEC2Dialog;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Adds a cloud credential profile: opens the dialog for a new Amazon EC2 profile.
 */
public class AddCloudCredentialAction extends AbstractAction
{
	private final LoadTestFacade loadTestFacade;
	private final ReadyApiEventBus eventBus;

	public AddCloudCredentialAction( LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus )
	{
		// One SVG resource supplies all three icons, in its default, hovered and disabled states.
		super( "Add", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.DEFAULT ) );
		this.loadTestFacade = loadTestFacade;
		this.eventBus = eventBus;
		putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.HOVERED ) );
		putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.DISABLED ) );
		putValue( Action.SHORT_DESCRIPTION, "Add a credential profile" );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// A new dialog is built on every click; the action keeps no reference to it.
		new AddNewAmazonEC2Dialog( eventBus, loadTestFacade ).show();
	}
}
