/*
 * A dialog that asks the user for two different stored runs to compare. The constructor loads the
 * run list from the facade and notes the current run's label. buildContent then builds two
 * side-by-side lists over that same run list, so a row index in either list is also an index into
 * executions. Each list keeps its own picked index, set by clicks and drawn by its renderer.
 * handleOk checks both picks and, on success, publishes the two runs and modalResult for the
 * caller to read.
 */
package com.eviware.loadui.ui.view.statistics;

import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;

import net.miginfocom.swing.MigLayout;

public class LoadUISelectRunsForCompareDialog extends FlatDialog
{
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUISelectRunsForCompareDialog.class );
	private static final int DEFAULT_DIALOG_WIDTH = 600;
	private static final int DEFAULT_DIALOG_HEIGHT = 550;
	/**
	 * Row order in both lists follows this list, which lets handleOk map picked indices straight
	 * back to runs.
	 */
	private List<Execution> executions;
	private ExecutionsList list1 = null;
	private ExecutionsList list2 = null;
	/**
	 * Label of the execution manager's current run, used to tag the matching row with "(current)".
	 */
	private String currentExecutionLabel = "";

	/**
	 * Public results for the caller, set only when handleOk accepts the picks.
	 */
	public boolean modalResult = false;
	public Execution selectedExecution1 = null;
	public Execution selectedExecution2 = null;

	public LoadUISelectRunsForCompareDialog( ExecutionManager executionManager, LoadTestFacade aLoadTestFacade )
	{
		super( messages.get( "LoadUISelectRunsForCompareDialog.Title" ),
				messages.get( "LoadUISelectRunsForCompareDialog.Description" ), "/loadui/results/comparing-results.html",
				messages.get( "LoadUISelectRunsForCompareDialog.HelpLinkName" ), true, false );

		executions = aLoadTestFacade.getExecutions();

		if( executionManager.getCurrentExecution() != null )
		{
			currentExecutionLabel = executionManager.getCurrentExecution().getLabel();
		}
	}

	@Override
	protected boolean handleOk()
	{
		// Relies on buildContent having created both lists. The second list starts with nothing
		// picked, so OK is refused until the user picks a run there.
		if( list1.selectedIndex == -1 || list2.selectedIndex == -1 )
		{
			UISupport.showErrorMessage( messages.get( "LoadUISelectRunsForCompareDialog.Error.SelectRuns" ) );
			return false;
		}

		// Both lists share one source list, so equal indices mean the same run. With only one run,
		// both picks can only be 0, and this check always refuses.
		if( list1.selectedIndex == list2.selectedIndex )
		{
			UISupport.showErrorMessage( messages.get( "LoadUISelectRunsForCompareDialog.Error.SelectDifferentRuns" ) );
			return false;
		}

		selectedExecution1 = executions.get( list1.selectedIndex );
		selectedExecution2 = executions.get( list2.selectedIndex );

		modalResult = true;
		return true;
	}

	@Override
	protected Component buildContent()
	{
		JPanel panel = new JPanel();
		// "wrap 2" puts the labels on the first row and the lists on the second. The two columns
		// grow equally with 8-pixel gaps, and only the list row grows vertically.
		panel.setLayout( new MigLayout( "wrap 2", "8[grow,fill]8[grow,fill]8", "8[]8[grow,fill]8" ) );

		JLabel label1 = new JLabel( messages.get( "LoadUISelectRunsForCompareDialog.Label.FirstRun" ) );
		JLabel label2 = new JLabel( messages.get( "LoadUISelectRunsForCompareDialog.Label.SecondRun" ) );

		panel.add( label1 );
		panel.add( label2 );

		list1 = new ExecutionsList( executions, true );
		list2 = new ExecutionsList( executions, false );

		panel.add( list1 );
		panel.add( list2 );

		this.setMinimumSize( new Dimension( DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT ) );
		this.setPreferredSize( new Dimension( DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT ) );

		return panel;
	}

	private class ExecutionsList extends JPanel
	{
		private DefaultListModel model;
		private JList list;
		/**
		 * -1 means no run is picked. This is kept apart from the JList selection, which only
		 * highlights a row.
		 */
		private int selectedIndex = -1;

		public ExecutionsList( List<Execution> executions, boolean selectFirstItem )
		{
			super( new BorderLayout() );
			model = new DefaultListModel();
			list = new JList( model );
			list.setCellRenderer( new CheckListCellRenderer() );
			list.setSelectionMode( DefaultListSelectionModel.SINGLE_SELECTION );
			for( Execution item : executions )
			{
				String itemCaption = item.getLabel();
				// Runs with metadata show their display name. Otherwise the label is shown, tagged
				// when it matches the current run's label.
				if( !StringUtils.isNullOrEmpty( item.getMetadata() ) )
				{
					itemCaption = item.getDisplayName();
				}
				else if( itemCaption.equals( currentExecutionLabel ) )
				{
					itemCaption = String.format( "%s (current)", itemCaption );
				}
				model.addElement( itemCaption );
			}

			// Only the first list preselects row 0. An empty run list leaves both lists at -1.
			if( selectFirstItem && executions.size() > 0 )
			{
				selectedIndex = 0;
			}

			// a press on the radio button area of a row picks that run
			list.addMouseListener( new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					Point p = e.getPoint();
					int index = list.locationToIndex( p );
					// The leftmost 20 pixels count as the radio area. locationToIndex gives -1
					// only for an empty list. A click below the last row maps to the nearest row,
					// so it picks the last run.
					if( index != -1 && p.x < 20 )
					{
						selectedIndex = index;
						// The repaint makes the renderer redraw the radio checks from the new
						// selectedIndex.
						list.validate();
						list.repaint();
					}
				}
			} );

			CommonJScrollPane scrollPane = new CommonJScrollPane( list );
			scrollPane.setPreferredSize( new Dimension( 300, 250 ) );
			add( scrollPane, BorderLayout.CENTER );
		}

		// Renders each row as a radio button that is checked for the picked run
		public class CheckListCellRenderer extends JRadioButton implements ListCellRenderer
		{
			public CheckListCellRenderer()
			{
				setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );
			}

			@Override
			public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus )
			{
				setText( value.toString() );
				// The check follows the list's own picked index, while the colours below follow
				// the JList highlight. So a row can be highlighted without being picked.
				setSelected( index == selectedIndex );

				if( isSelected )
				{
					setBackground( list.getSelectionBackground() );
					setForeground( list.getSelectionForeground() );
				}
				else
				{
					setBackground( list.getBackground() );
					setForeground( list.getForeground() );
				}

				// One renderer component is restyled and returned for every row.
				return this;
			}
		}
	}
}
