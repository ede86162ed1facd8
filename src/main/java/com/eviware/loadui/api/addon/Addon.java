package com.eviware.loadui.api.addon;

/**
 * An extension attached to a model item (e.g. the assertions of a canvas, the monitoring servers of
 * a project), created by a {@link Factory} with a {@link Context} that stores its data.
 */
public interface Addon
{
	/**
	 * Where an addon keeps its persisted items.
	 */
	interface Context
	{
		/**
		 * The item the addon belongs to (e.g. the project or canvas).
		 */
		Object getOwner();
	}

	/**
	 * Creates one type of addon.
	 */
	interface Factory<T extends Addon>
	{
		/**
		 * The addon type this factory creates.
		 */
		Class<T> getType();

		/**
		 * Makes a new addon whose persisted items live in the given context.
		 */
		T create( Context context );
	}
}
