/*
 * A fixed-size modal dialog, owned by the main frame, with a label and a 0 to 100 progress bar,
 * shown while raw data is saved; it is centered each time it is shown.
 */
package com.eviware.loadui.pro.impl.export;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.components.designkit.labels.SBLabel;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public class WaitDataExportingDialog extends JDialog
	{
		private JProgressBar progressBar;
		private final SBLabel progressLabel;

		public WaitDataExportingDialog()
			{
				// Modal, so setVisible(true) blocks its caller until the dialog is hidden.
				super( UISupport.getMainFrame(), "Export", true );
				setPreferredSize( new Dimension( 250, 130 ) );
				progressBar = new JProgressBar( 0, 100 );
				JPanel progressBarPanel = UISupport.createProgressBarPanel( progressBar, 10, true );
				getContentPane().setLayout( new MigLayout( "wrap 1, ins 8", "[grow, fill, al center]" ) );
				progressLabel = SBLabelFactory.createDefaultLabelNoUppercase( "Saving Raw data to file." ).build();
				progressLabel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 10 ) );

				getContentPane().add( progressLabel );
				getContentPane().add( progressBarPanel );

				pack();
				setResizable( false );
			}

		@Override
		public void setVisible( boolean b )
			{
				// Centering happens before the show so the dialog appears already in place; hiding
				// skips it.
				if( b )
					{
						UISupport.centerDialog( this );
					}
				super.setVisible( b );
			}

	}
