/*
 * Shows one clickable tile per template in a three-column grid and reports choices as
 * SELECTED_TEMPLATE events through its own PropertyChangeSupport. Construction queues selection of
 * the first tile, and each mouse press queues a pass that marks matching tiles selected and fires
 * the event. The old value is always null, so an event fires even when the same tile is clicked
 * again.
 */
package com.welvitro.loadui.view.test.add.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/**
 * A component that displays a list of load test templates.
 */
public class TemplateSelector extends JPanel {
	/**
	 * Property name for selection events; the creator also uses it as its action command.
	 */
	public static final String SELECTED_TEMPLATE = "Selected template";
	private List<TemplateItem> templateItems = new ArrayList<TemplateItem>();
	/**
	 * Listeners added through the overridden addPropertyChangeListener land here, not in JPanel's
	 * own change support.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport( this );

	TemplateSelector( List<LoadUICreatorTemplate> loadUICreatorTemplates, Font templateNamesFont) {
		// With "wrap 3", seven templates fill rows of 3, 3 and 1.
		super( new MigLayout( "wrap 3", "8[]8[]8[]8", "8[]8[]8[]8" ));

		setPreferredSize( new Dimension( 392, 400 ));

		for (LoadUICreatorTemplate loadUICreatorTemplate : loadUICreatorTemplates) {
			TemplateItem templateItem = new TemplateItem( loadUICreatorTemplate, templateNamesFont );
			templateItem.setBackground( GlobalStyles.Common.ALTERNATIVE_BACKGROUND_COLOR );
			templateItems.add( templateItem );
			add( templateItem );
		}

		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				// With an empty list, no tile is selected and no event fires.
				if (templateItems.size() > 0) {
					propertyChangeSupport.firePropertyChange( SELECTED_TEMPLATE, null,
							templateItems.get( 0 ).loadUICreatorTemplate );
					templateItems.get( 0 ).setSelected( true );
					templateItems.get( 0 ).revalidate();
				}
			}
		} );
	}

	@Override
	public void addPropertyChangeListener( PropertyChangeListener propertyChangeListener )
	{
		propertyChangeSupport.addPropertyChangeListener( propertyChangeListener );
	}

	/**
	 * One tile showing a template's image and caption; clicks select it among its siblings.
	 */
	class TemplateItem extends JPanel {

		private final LoadUICreatorTemplate loadUICreatorTemplate;
		JLabel label;
		IconPainter iconPainter;

		public TemplateItem( LoadUICreatorTemplate loadUICreatorTemplate, Font templateNameFont ) {
			super( new MigLayout("wrap", "8[al center]8", "8[al center]8[al bottom]8"));

			this.loadUICreatorTemplate = loadUICreatorTemplate;
			addMouseListener( new MouseAdapter() {
				@Override
				public void mousePressed( final MouseEvent e )
				{
					SwingUtilities.invokeLater( new Runnable()
					{
						@Override
						public void run()
						{
							for (TemplateItem otherTemplate : templateItems) {
								// Matching uses equals, so several equal templates would all be
								// marked selected and fire one event each.
								boolean selectedItem = otherTemplate.loadUICreatorTemplate.equals( loadUICreatorTemplate );
								if (selectedItem) {
									propertyChangeSupport.firePropertyChange( SELECTED_TEMPLATE, null, loadUICreatorTemplate );
								}
								otherTemplate.setSelected( selectedItem );
								otherTemplate.revalidate();
							}
						}
					} );
				}
			} );

			setPreferredSize( new Dimension( 140, 100 ));

			add(iconPainter = new IconPainter(loadUICreatorTemplate.getImage()));
			add(label = new JLabel(loadUICreatorTemplate.getCaption()));

			label.setFont( templateNameFont );
		}

		/**
		 * Sets the IconPainter's selected flag, then revalidates and repaints both the tile and
		 * the painter so the change appears.
		 */
		public void setSelected( boolean value ) {
			iconPainter.selected = value;
			this.revalidate();
			this.repaint();
			iconPainter.revalidate();
			iconPainter.repaint();
		}
	}

}
