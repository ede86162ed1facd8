/*
 * A generic drop-down selector: a flat button shows the current item and opens a popup of radio
 * menu items, one per entry in the items list. The items list and selectedItem are the shared
 * state, and every list change rebuilds the popup through updateDropDown. A selection change fires
 * the internal property, which refreshes the button text and width and sets each menu item's check
 * mark. setSelectedItem also fires the public property; setSelectedItemSilent does not.
 */
package com.eviware.loadui.ui.view.parts;

import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.eviware.soapui.support.swing.SelectorButtonUI;
import com.welvitro.loadui.view.utils.FlatButton;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.common.ControlTools;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Style dropdown selector Button
 */
public class LoadUIDropDownSelector<T> extends FlatButton
{

	/**
	 * Public property fired only by setSelectedItem, so outside listeners do not hear silent
	 * changes.
	 */
	public static final String SELECTED_ITEM_PROPERTY = "selectedItem";

	/**
	 * Fired on every selection change, silent or not; the text-refresh listener and the per-item
	 * menu listeners listen to it.
	 */
	private static final String SELECTED_PROPERTY_INTERNAL = "selectedItemInternal";

	private T selectedItem;
	private JPopupMenu dropDownMenu;
	private JComponent footer = null;
	private SelectorButtonUI ui;
	/**
	 * Optional hook run on each button click before the popup opens.
	 */
	private BeforePopupShowListener beforePopupShowListener;

	protected ArrayList<T> items = new ArrayList<T>();
	protected ItemViewDetails<T> viewDetailsProvider;

	/**
	 * When false, updateWidth leaves the minimum and preferred sizes alone.
	 */
	private boolean autoUpdateSize = true;

	public LoadUIDropDownSelector()
	{
		this( null, null, null );
	}

	public LoadUIDropDownSelector( Collection<T> items )
	{
		this( items, null, null );
	}

	public LoadUIDropDownSelector( Collection<T> items, ItemViewDetails<T> viewDetailsProvider )
	{
		this( items, viewDetailsProvider, null );
	}

	public LoadUIDropDownSelector( Collection<T> items, ItemViewDetails<T> viewDetailsProvider, JComponent popupFooter )
	{
		this( items, viewDetailsProvider, popupFooter, true );
	}

	/**
	 * useScrollableDropDown picks the scrolling popup; the other constructors pass true.
	 */
	public LoadUIDropDownSelector( Collection<T> items, ItemViewDetails<T> viewDetailsProvider, JComponent popupFooter,
			boolean useScrollableDropDown )
	{

		if( useScrollableDropDown )
			dropDownMenu = new LoadUIScrollPopupMenu( "drop-down" );
		else
			dropDownMenu = new JPopupMenu();

		dropDownMenu.addPopupMenuListener( new PopupMenuListener()
		{
			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent e )
			{
			}

			// The popup is attached as the component popup only while it is shown. Detaching it on
			// hide or cancel stops Swing from opening it on a later popup trigger.
			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
			{
				setComponentPopupMenu( null );
			}

			@Override
			public void popupMenuCanceled( PopupMenuEvent e )
			{
				setComponentPopupMenu( null );
			}
		} );

		this.setUI( ui = new SelectorButtonUI() );
		this.setHorizontalAlignment( SwingConstants.LEFT );

		this.footer = popupFooter;

		// A default provider is set first and replaced below if one is given. It must be in place
		// before setItems, which builds menu actions from the provider.
		this.viewDetailsProvider = new ItemViewDetailsAdapter<T>();

		// Drop down icon
		this.setIcon( SVGCollectionManager.getOrCreateImage( "/arrow_enabled.svg", SVGIconState.DEFAULT ) );
		this.setDisabledIcon( UISupport.createImageIcon( "/arrow_disabled.svg" ) );

		this.setHorizontalTextPosition( SwingConstants.LEFT );

		this.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// Runs before the item count is checked, so items added by the hook show in this
				// same click.
				if( beforePopupShowListener != null )
					beforePopupShowListener.call();

				// With no items the click does nothing.
				if( getItemCount() > 0 )
				{
					setComponentPopupMenu( dropDownMenu );

					// scroll to the selected item
					if( dropDownMenu instanceof LoadUIScrollPopupMenu )
					{
						(( LoadUIScrollPopupMenu )dropDownMenu).scrollToItem( getSelectedItemIndex());
					}
					
					// Opens the popup right under the button's bottom edge, lined up with its left
					// edge.
					dropDownMenu.show( LoadUIDropDownSelector.this, 0, LoadUIDropDownSelector.this.getHeight() );
				}
			}
		} );

		// Lets setSelectedItemSilent refresh the label even though it skips updateText.
		this.addPropertyChangeListener( SELECTED_PROPERTY_INTERNAL, new PropertyChangeListener()
		{
			@Override
			public void propertyChange( PropertyChangeEvent evt )
			{
				LoadUIDropDownSelector.this.updateText();
			}
		} );

		this.addComponentListener( new ComponentAdapter()
		{
			@Override
			public void componentResized( ComponentEvent e )
			{
				// The gap between arrow and text depends on the button's size, so it is recomputed
				// on each resize.
				LoadUIDropDownSelector.this.setIconTextGap( LoadUIDropDownSelector.this.ui.getMaxIconTextGap( LoadUIDropDownSelector.this ) );
			}
		} );

		if( viewDetailsProvider != null )
			this.viewDetailsProvider = viewDetailsProvider;

		setItems( items );

		this.addMouseListener( mouseListener );
	}

	/**
	 * Returns the position of the first item equal to the selection, or 0 when none matches or the
	 * list is empty. For items [a, b, c] with c selected it returns 2.
	 */
	private int getSelectedItemIndex()
	{
		int selectedItemIndex = 0;
		for (int i = 0; i < items.size(); i++) 
		{
			if(items.get(i).equals(selectedItem))
			{
				selectedItemIndex = i;
				break;
			}
		}
		return selectedItemIndex;
	}

	/**
	 * Changes the selection without firing SELECTED_ITEM_PROPERTY. The internal event still
	 * updates the text and the menu check marks.
	 */
	public void setSelectedItemSilent( T item )
	{
		T oldValue = selectedItem;
		selectedItem = item;
		firePropertyChange( SELECTED_PROPERTY_INTERNAL, oldValue, selectedItem );
	}

	/**
	 * A change counts only if equals differs, or if one side is null and the other is not. Setting
	 * the same item again fires nothing but still refreshes the text.
	 */
	public void setSelectedItem( T item )
	{
		boolean isPropertyChanged;

		if( item != null )
			isPropertyChanged = !item.equals( selectedItem );
		else
			isPropertyChanged = selectedItem != null;

		if(isPropertyChanged)
		{
			T oldValue = selectedItem;
			selectedItem = item;
			updateText();
			firePropertyChange( SELECTED_PROPERTY_INTERNAL, oldValue, selectedItem );
			firePropertyChange( SELECTED_ITEM_PROPERTY, oldValue, selectedItem );
		} else
			updateText();
	}

	public T getSelectedItem()
	{
		return selectedItem;
	}

	public void setBeforePopupShowListener( BeforePopupShowListener beforePopupShowListener )
	{
		this.beforePopupShowListener = beforePopupShowListener;
	}

	/**
	 * Sizes the button to fit its content. With empty text the width is twice the icon width plus
	 * the insets: a 10 px icon with insets 4 and 4 gives 28. With text, twice the icon width is
	 * added to the text width, so 50 px of text gives 70. The height stays at the current
	 * preferred height.
	 */
	private void updateWidth( String text )
	{
		if( !autoUpdateSize )
			return;

		int width = 0;

		if( StringUtils.isNullOrEmpty( text ) )
		{
			if( getIcon() != null )
				width = getIcon().getIconWidth() * 2 + getInsets().left + getInsets().right;
		} else
		{
			if( getFont() != null )
			{
				FontMetrics fontMetrics = getFontMetrics( getFont() );
				if( fontMetrics != null )
					width = fontMetrics.stringWidth( text );
			}

			// Falls back to ControlTools when font metrics are unavailable or give zero.
			if( width == 0 )
				width = ( int )ControlTools.getTextDimension( text, getFont(), true ).getWidth();

			if( getIcon() != null )
				width = width + getIcon().getIconWidth() * 2;
		}

		Dimension size = new Dimension( width, ( int )getPreferredSize().getHeight() );
		this.setMinimumSize( size );
		this.setPreferredSize( size );
	}

	/**
	 * Button text and icons come from the provider for the current selection. A null icon leaves
	 * the second icon set earlier unchanged.
	 */
	public void updateText()
	{
		String newText = viewDetailsProvider.buttonItemText( selectedItem );
		Icon itemIcon = viewDetailsProvider.getButtonIcon( selectedItem );
		if( itemIcon != null )
			ui.setSecondIcon( itemIcon );

		Icon itemHoveredIcon = viewDetailsProvider.getButtonHoveredIcon( selectedItem );
		if( itemHoveredIcon != null )
			ui.setSecondHoveredIcon( itemHoveredIcon );

		setText( newText );
		setIconTextGap( ui.getMaxIconTextGap( this ) );
		updateWidth( newText );
	}

	/**
	 * A null provider is ignored. Menu actions copy text, icon and enabled state when built, so
	 * the popup is rebuilt here.
	 */
	public void setViewDetailsProvider( ItemViewDetails<T> viewDetailsProvider )
	{
		if( viewDetailsProvider != null )
		{
			this.viewDetailsProvider = viewDetailsProvider;
			updateDropDown();
		}
	}

	/**
	 * Replaces the whole list. A non-empty list selects its first item, so [x, y] selects x. Null
	 * or empty clears the menu and the selection.
	 */
	public void setItems( Collection<T> items )
	{
		this.items.clear();

		if( items != null && items.size() > 0 )
		{
			this.items.addAll( items );
			updateDropDown();
			setSelectedItem( this.items.get( 0 ) );
		} else
		{
			updateDropDown();
			setSelectedItem( null );
		}
	}

	/**
	 * Removes only the first equal element. If that was the selection, the new first item or null
	 * is selected before the menu is rebuilt.
	 */
	public void removeItem( T item )
	{
		items.remove( item );

		if( selectedItem != null && selectedItem.equals( item ) )
		{
			if( items.size() > 0 )
				setSelectedItem( items.get( 0 ) );
			else
				setSelectedItem( null );
		}
		updateDropDown();
	}

	public T getItemAt( int index )
	{
		return items.get( index );
	}

	/**
	 * Throws IndexOutOfBoundsException for a bad index and changes nothing. Otherwise it works
	 * like removeItem.
	 */
	public void removeItemAt( int index )
	{
		T removed = items.remove( index );

		if( selectedItem != null && selectedItem.equals( removed ) )
		{
			if( items.size() > 0 )
				setSelectedItem( items.get( 0 ) );
			else
				setSelectedItem( null );
		}
		updateDropDown();
	}

	/**
	 * Clears the list and menu but leaves selectedItem unchanged; setItems(null) also clears the
	 * selection.
	 */
	public void removeAllItems()
	{
		items.clear();
		updateDropDown();
	}

	/**
	 * A position equal to the size appends the item. The item is selected only if nothing was
	 * selected.
	 */
	public void insertItem( T item, int position )
	{
		if( position < 0 || position > items.size() )
			throw new IndexOutOfBoundsException();
		items.add( position, item );
		if( selectedItem == null )
			setSelectedItem( item );
		updateDropDown();
	}

	/**
	 * Appends the items and leaves the selection unchanged, even when it is null.
	 */
	public void addAllItems( Collection<T> items )
	{
		if( items != null )
		{
			this.items.addAll( items );
			updateDropDown();
		}
	}

	public int getItemCount()
	{
		return items.size();
	}

	/**
	 * Returns a copy, so changes to it do not reach the menu.
	 */
	public List<T> getItems()
	{
		return new ArrayList<T>( items );
	}

	/**
	 * Hides an open popup, then rebuilds every menu item from the current list and provider.
	 */
	public void updateDropDown()
	{
		if( dropDownMenu.isVisible() )
			dropDownMenu.setVisible( false );

		dropDownMenu.removeAll();
		// The listeners of the menu items just removed go with them; the one that refreshes the
		// text stays.
		for( PropertyChangeListener listener : getPropertyChangeListeners( SELECTED_PROPERTY_INTERNAL ) )
			if( listener instanceof LoadUIDropDownSelector.SelectedItemChangeMenuListener )
				removePropertyChangeListener( SELECTED_PROPERTY_INTERNAL, listener );

		// Groups the radio items so only one is checked at a time.
		ButtonGroup bg = new ButtonGroup();
		for( T item : items )
		{
			LoadUIPopupMenuItem nextMenuItem = new LoadUIPopupMenuItem( new SelectItemAction( item ) );
			nextMenuItem.setBackground( GlobalStyles.MenuItems.BACKGROUND );
			// The first check mark is set by matching toString values. Later updates come from
			// SelectedItemChangeMenuListener, which uses equals.
			if( selectedItem != null && selectedItem.toString() != null 
            && item.toString() != null && item.toString().equals( selectedItem.toString() ) )
            {
				nextMenuItem.setSelected( true );
            }
			// One listener is added per item on each rebuild. The removal loop above keeps them
			// from piling up.
			addPropertyChangeListener( SELECTED_PROPERTY_INTERNAL, new SelectedItemChangeMenuListener( nextMenuItem ) );
			bg.add( nextMenuItem );
			dropDownMenu.add( nextMenuItem );
		}

		// The footer goes after a separator, below all items.
		if( footer != null )
		{
			JSeparator separator = new JPopupMenu.Separator();
			separator.setBackground( GlobalStyles.defaultPanelBackgroundColor() );
			dropDownMenu.add( separator );
			dropDownMenu.add( footer );
		}
	}

	public void setAutoUpdateSize( boolean autoUpdateSize )
	{
		this.autoUpdateSize = autoUpdateSize;
	}

	/**
	 * Tells the selector how to show an item: text for the popup and the button, button and menu
	 * icons in normal and hovered states, whether it is enabled, and whether it is marked as a pro
	 * feature.
	 */
	public interface ItemViewDetails<C>
	{

		String popupItemText( C item );

		String buttonItemText( C item );

		Icon getButtonIcon( C item );
		
		Icon getButtonHoveredIcon( C item );

		Icon getItemIcon( C item );
		
		Icon getItemHoveredIcon( C item );

		boolean isProFeature( C item );

		boolean getEnabled( C item );
	}

	/**
	 * Menu action bound to one item. Name, icon and enabled state are read from the provider once,
	 * when the action is built.
	 */
	private class SelectItemAction extends AbstractAction
	{

		private T boundItem;

		public SelectItemAction( T item )
		{
			boundItem = item;
			putValue( Action.NAME, viewDetailsProvider.popupItemText( item ) );
			putValue( Action.SMALL_ICON, viewDetailsProvider.getItemIcon( item ) );
			setEnabled( viewDetailsProvider.getEnabled( item ) );
		}

		@Override
		public void actionPerformed( ActionEvent e )
		{
			setSelectedItem( boundItem );
		}

		public T getBoundItem()
		{
			return boundItem;
		}
	}

	/**
	 * Checks its menu item when the new selection equals that item, and unchecks it when the
	 * selection is null.
	 */
	private class SelectedItemChangeMenuListener implements PropertyChangeListener
	{

		private LoadUIPopupMenuItem popupMenuItem;

		public SelectedItemChangeMenuListener( LoadUIPopupMenuItem menuItem )
		{
			popupMenuItem = menuItem;
		}

		@Override
		public void propertyChange( final PropertyChangeEvent evt )
		{
			if( evt.getPropertyName().equals( SELECTED_PROPERTY_INTERNAL ) )
			{
				if( evt.getNewValue() != null )
				{
					boolean selected = evt.getNewValue().equals( popupMenuItem.itemObject );
					popupMenuItem.setSelected( selected );
				} else
				{
					popupMenuItem.setSelected( false );
				}
			}
		}
	}

	/**
	 * Radio menu item that keeps its bound item and wraps the default UI in SelectorMenuItemUI.
	 */
	class LoadUIPopupMenuItem extends JRadioButtonMenuItem
	{

		public final T itemObject;

		public LoadUIPopupMenuItem( SelectItemAction action )
		{
			super( action );
			this.setUI( new SelectorMenuItemUI( this.getUI() ) );
			this.setBackground( GlobalStyles.defaultPanelBackgroundColor() );
			itemObject = action.getBoundItem();
		}

		/**
		 * True when the provider marks the bound item as a pro feature.
		 */
		public boolean isProVersionItem()
		{
			return viewDetailsProvider.isProFeature( itemObject );
		}

		public boolean isLicensePresent()
		{
			return LicenseManagerServiceFactory.isValidLoadUIProLicensePresent();
		}
	}

	/**
	 * Sets the UI's hover state as the pointer enters and leaves the button.
	 */
	private final MouseListener mouseListener = new MouseAdapter()
	{
		@Override
		public void mouseEntered( MouseEvent evt )
		{
			LoadUIDropDownSelector.this.ui.setHovered( true );
		}

		@Override
		public void mouseExited( MouseEvent evt )
		{
			LoadUIDropDownSelector.this.ui.setHovered( false );
		}
	};

	/**
	 * Called with no arguments on each click, before the popup may open.
	 */
	public interface BeforePopupShowListener
	{
		public void call();
	}

}
