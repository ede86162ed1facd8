// Stand-in for the host application's database migration module: binds how migration status is shown,
// through a hook that subclasses fill. When the injector is made, the status is shown if the data folder
// holds a database of the older H2 format (".h2.db") with no migrated (".mv.db") file beside it, unless
// the system property MigrationProperties.IGNORE_MIGRATION is "true".
package com.welvitro.ready.db;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Binding;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.welvitro.ready.core.ReadyApiPaths;
import com.welvitro.ready.db.h2.migration.H2DatabaseExtension;
import com.welvitro.ready.db.h2.migration.H2MigrationStatusView;
import com.welvitro.ready.db.h2.migration.MigrationProperties;

public class ReadyApiMigrationModule extends AbstractModule
{
	private static final int SEARCH_DEPTH = 4;

	@Override
	protected void configure()
	{
		bindViewImplementation( binder() );
		bind( MigrationCheck.class ).asEagerSingleton();
	}

	public void bindViewImplementation( Binder binder )
	{
	}

	static class MigrationCheck
	{
		@Inject
		MigrationCheck( Injector injector )
		{
			if( Boolean.getBoolean( MigrationProperties.IGNORE_MIGRATION.getPropertyName() )
					|| !hasUnmigratedDatabase( ReadyApiPaths.getReadyApiDataDir() ) )
				return;
			Binding<H2MigrationStatusView> view = injector.getExistingBinding( Key.get( H2MigrationStatusView.class ) );
			if( view != null )
				view.getProvider().get().displayConfirmIgnoreMigrationMessage();
		}

		private static boolean hasUnmigratedDatabase( Path dataDir )
		{
			String legacy = H2DatabaseExtension.LEGACY.getName();
			if( !Files.isDirectory( dataDir ) )
				return false;
			try( Stream<Path> files = Files.walk( dataDir, SEARCH_DEPTH ) )
			{
				return files.map( Path::toString ).filter( name -> name.endsWith( legacy ) ).anyMatch(
						name -> !Files.exists( Path.of( name.substring( 0, name.length() - legacy.length() )
								+ H2DatabaseExtension.MODERN.getName() ) ) );
			}
			catch( IOException | RuntimeException e )
			{
				return false;
			}
		}
	}
}
