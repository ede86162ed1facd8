/*
 * Shows the given strings in a list, sorted with nulls last, under a search field that rebuilds
 * the list from the full value list each time the filter changes. buildContent creates the list
 * model that both the search listener and the JList use. handleOk copies the highlighted entry
 * into selectedItem, and getSelectedItem returns it to the caller once OK has been accepted.
 */
package com.welvitro.loadui.view.monitoring;

import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.search.SearchField;
import com.welvitro.ready.util.search.SearchStateListener;

import java.awt.Component;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class SelectItemFromListDialog extends FlatDialog
{
	public static final String PLEASE_SELECT_AN_ITEM_FIRST = "Please select an item first";
	private JList<String> list;
	/**
	 * Created in buildContent; the search listener only reads it when fired, which happens after
	 * that assignment has run.
	 */
	private DefaultListModel listModel;
	private final List<String> values;
	/**
	 * Stays null until handleOk accepts a selection.
	 */
	private String selectedItem;

	public SelectItemFromListDialog( String title, String description, String helpUrl, List<String> values )
	{
		super( title, description, helpUrl );

		this.values = values;
	}

	@Override
	protected Component buildContent()
	{
		// A single 8-pixel-padded column at least 200 wide, holding a search row and a list row at
		// least 300 high that takes the extra height.
		JPanel root = new JPanel( new MigLayout( "wrap", "8[200:,grow,fill]8", "8[]8[300:,grow,fill]8" ) );
		root.setBorder( BorderFactory.createEmptyBorder() );

		// Each change rebuilds the model from the whole values list, so a new filter never narrows
		// an already filtered view; matching is a case-sensitive contains, so "Get" matches
		// "doGet" but not "getAll".
		SearchField searchField = new SearchField( new SearchStateListener()
		{
			@Override
			public void setFilterText( final String filterText )
			{
				listModel.clear();

				for( String item : values )
				{
					if( StringUtils.hasContent( filterText ) && item.contains( filterText ) )
					{
						listModel.addElement( item );
					}
				}
			}

			@Override
			public void clearFilterText()
			{
				listModel.clear();

				for( String item : values )
				{
					listModel.addElement( item );
				}
			}
		} );

		root.add( searchField );

		listModel = new DefaultListModel();

		if( values != null )
		{
			// Sorts the caller's list in place, which also fixes the order in which the filter
			// listener later re-adds items; ["b", null, "a"] becomes ["a", "b", null].
			values.sort( new Comparator<String>()
			{
				@Override
				public int compare( String o1, String o2 )
				{
					if( o1 == null )
					{
						if( o2 == null )
						{
							return 0;
						}
						else
						{
							return 1;
						}
					}
					if( o2 == null )
					{
						return -1;
					}
					return o1.compareTo( o2 );
				}
			} );
			for( String value : values )
			{
				listModel.addElement( value );
			}
		}

		list = new JList( listModel );
		list.setBorder( BorderFactory.createEmptyBorder() );
		CommonJScrollPane scrollPane = new CommonJScrollPane( list );
		scrollPane.setBorder( BorderFactory.createLineBorder( GlobalStyles.defaultDarkBorderColor() ) );
		scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		root.add( scrollPane );

		return root;
	}

	@Override
	protected boolean handleOk()
	{
		// With nothing highlighted, an error is shown and false is returned, leaving selectedItem
		// as it was.
		if( list.getSelectedValue() != null )
		{
			selectedItem = list.getSelectedValue();
			return true;
		}

		UISupport.showErrorMessage( PLEASE_SELECT_AN_ITEM_FIRST );
		return false;
	}

	public String getSelectedItem()
	{
		return selectedItem;
	}
}
