// Stand-in for the host application's BoxSelector: a box with a title, a description and a button;
// pressing the button selects the box (bound property "selected"). A box of a licensed feature
// shows a "PRO" mark while its module has no licence.
package com.welvitro.ready.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.welvitro.ready.license.api.LicenseManagerService;

public class BoxSelector<T> extends JPanel
{
	public static final String SELECTED_PROPERTY = "selected";

	private final BoxSelectorStyle style;
	private final JButton button;
	private boolean selected;

	public BoxSelector()
	{
		this( "", "", "Select", BoxSelectorStyle.getExternalBoxSelectorStyle() );
	}

	public BoxSelector( String title, String description, String buttonText, BoxSelectorStyle style )
	{
		this( title, description, buttonText, false, null, null, false, style );
	}

	public BoxSelector( String title, String description, String buttonText, boolean licensedFeature,
			LicenseManagerService licenseManager, Component parent, BoxSelectorStyle style )
	{
		this( title, description, buttonText, licensedFeature, licenseManager, parent, false, style );
	}

	public BoxSelector( String title, String description, String buttonText, boolean licensedFeature,
			LicenseManagerService licenseManager, Component parent, boolean wide, BoxSelectorStyle style )
	{
		super( new BorderLayout( 0, 6 ) );
		this.style = style == null ? BoxSelectorStyle.getExternalBoxSelectorStyle() : style;
		JLabel titleLabel = new JLabel( title );
		titleLabel.setFont( titleLabel.getFont().deriveFont( Font.BOLD ) );
		if( licensedFeature && ( licenseManager == null || !licenseManager.isLicenseValid() ) )
			titleLabel.setText( title + "  [PRO]" );
		add( titleLabel, BorderLayout.NORTH );
		add( new JLabel( "<html>" + ( description == null ? "" : description ) + "</html>" ), BorderLayout.CENTER );
		button = new JButton( buttonText );
		button.addActionListener( e -> setSelected( true ) );
		add( button, BorderLayout.SOUTH );
		setBackground( this.style.getBackground() );
		updateBorder();
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected( boolean selected )
	{
		boolean old = this.selected;
		this.selected = selected;
		updateBorder();
		firePropertyChange( SELECTED_PROPERTY, old, selected );
	}

	private void updateBorder()
	{
		setBorder( BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( selected ? style.getSelectedBorder()
				: style.getBorder(), 2 ), BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) ) );
	}
}
