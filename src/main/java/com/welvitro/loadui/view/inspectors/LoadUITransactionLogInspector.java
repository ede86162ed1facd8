package com.welvitro.loadui.view.inspectors;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.welvitro.load.facade.transactionLog.LoadTransactionItem;

/**
 * Inspector of one row of the transaction log: the shown columns (field key to caption) as rows,
 * and the long fields (request, response) as text areas.
 */
public class LoadUITransactionLogInspector extends LoadUIInspectorPanel
{
	public LoadUITransactionLogInspector( LoadTransactionItem item, LinkedHashMap<String, String> infoView,
			List<String> specialItems )
	{
		super( "Transaction" );
		// Rows follow the insertion order of infoView. A field missing from the item shows empty.
		for( Map.Entry<String, String> entry : infoView.entrySet() )
		{
			Object value = item.getFieldMap().get( entry.getKey() );
			addRow( entry.getValue(), value == null ? "" : value );
		}
		for( String key : specialItems )
		{
			Object value = item.getFieldMap().get( key );
			// Read-only, 6 rows by 30 columns, inside a scroll pane, and captioned by the field
			// key itself.
			JTextArea area = new JTextArea( value == null ? "" : String.valueOf( value ), 6, 30 );
			area.setEditable( false );
			addRow( key, new JScrollPane( area ) );
		}
	}
}
