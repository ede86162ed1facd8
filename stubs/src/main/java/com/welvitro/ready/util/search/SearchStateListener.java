// Stand-in for the host application's SearchStateListener: told when the text of a search field changes.
package com.welvitro.ready.util.search;

public interface SearchStateListener
{
	/** The text is not empty. */
	void setFilterText( String filterText );

	/** The text became empty. */
	void clearFilterText();
}
