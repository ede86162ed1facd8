package com.welvitro.loadui.view.inspectors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An inspector: the side panel of a load-test page that shows and edits the selected item. Rows are
 * a caption and an editor, or an editor across the whole width; release() drops what the inspector
 * registered.
 */
public abstract class LoadUIInspectorPanel extends JPanel
{
	private final String title;
	/** Rows keep their preferred heights; an inspector narrower than its rows narrows the editors. */
	private final JPanel rows = new JPanel( new java.awt.GridBagLayout()
	{
		@Override
		protected java.awt.GridBagLayoutInfo getLayoutInfo( java.awt.Container parent, int sizeflag )
		{
			// Every size request, the minimum one included, is worked out from the preferred
			// sizes.
			return super.getLayoutInfo( parent, PREFERREDSIZE );
		}
	} );
	private int rowCount = 0;

	protected LoadUIInspectorPanel( String title )
	{
		super( new BorderLayout() );
		this.title = title;
		JLabel titleLabel = new JLabel( title );
		// Bold, and two points larger than the label's default font.
		titleLabel.setFont( titleLabel.getFont().deriveFont( Font.BOLD, titleLabel.getFont().getSize2D() + 2f ) );
		titleLabel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
		add( titleLabel, BorderLayout.NORTH );
		JPanel holder = new JPanel( new BorderLayout() );
		holder.add( rows, BorderLayout.NORTH );
		add( holder, BorderLayout.CENTER );
		rows.setBorder( BorderFactory.createEmptyBorder( 0, 8, 8, 8 ) );
	}

	public String getTitle()
	{
		return title;
	}

	protected void addRow( String caption, Component editor )
	{
		addRow( new JLabel( caption ), editor );
	}

	protected void addRow( JLabel caption, Component editor )
	{
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		// Rows appear in the order addRow is called.
		c.gridy = rowCount++;
		c.anchor = java.awt.GridBagConstraints.WEST;
		c.insets = new java.awt.Insets( 2, 0, 2, 8 );
		// The constraints are copied when added, so the caption keeps column 0 with no weight or
		// fill before they are changed for the editor.
		rows.add( caption, c );
		c.gridx = 1;
		c.weightx = 1;
		c.fill = java.awt.GridBagConstraints.HORIZONTAL;
		rows.add( editor, c );
	}

	protected void addRow( Component editor )
	{
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.gridy = rowCount++;
		// Spans both the caption and the editor column.
		c.gridwidth = 2;
		c.fill = java.awt.GridBagConstraints.HORIZONTAL;
		c.insets = new java.awt.Insets( 2, 0, 2, 0 );
		rows.add( editor, c );
	}

	/**
	 * A value whose declared type is not a Component lands here and is shown as text. A null value
	 * shows as "null".
	 */
	protected void addRow( String caption, Object value )
	{
		addRow( caption, new JLabel( String.valueOf( value ) ) );
	}

	public void release()
	{
	}
}
