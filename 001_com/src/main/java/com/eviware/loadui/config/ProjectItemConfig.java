/*
 * Provides an XmlBeans typed view of a project configuration: three ordered lists of child
 * elements (scenes, routed connections and scene assignments), one statistics child, and any agent
 * children, which are read by element name. Instances come only from the nested Factory, which
 * creates an empty instance of this schema type or parses one from any of several input sources.
 * The three list groups share one get, size, set, insert, add and remove pattern with zero-based
 * indexes.
 */
package com.eviware.loadui.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ProjectItemConfig extends CanvasItemConfig {
    /**
     * Resolved once, when the interface is initialized, by loading the compiled XmlBeans type
     * system through this interface's class loader and looking up the handle by name; every
     * Factory method creates or parses against it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            ProjectItemConfig.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle( "projectitemb2bbtype" );

    /**
     * The no-argument form returns all scene children, the indexed form returns one of them, and
     * sizeOfSceneArray gives the count, so valid indexes run from 0 to that count minus 1.
     */
    public SceneItemConfig[] getSceneArray();

    public SceneItemConfig getSceneArray( int i );

    public int sizeOfSceneArray();

    /**
     * The array form replaces the whole scene list; the indexed form overwrites an existing
     * position and does not grow the list.
     */
    public void setSceneArray( SceneItemConfig[] array );

    public void setSceneArray( int i, SceneItemConfig scene );

    /**
     * Inserting at i shifts later scenes up by one, so with three scenes insertNewScene(1) moves
     * the old index 1 to index 2; addNewScene appends instead. Both return the new empty child for
     * the caller to fill in.
     */
    public SceneItemConfig insertNewScene( int i );

    public SceneItemConfig addNewScene();

    /**
     * Removing at i shifts later scenes down by one, so when deleting several, go from the highest
     * index to the lowest to keep the remaining indexes valid.
     */
    public void removeScene( int i );

    /**
     * Routed connections use the same accessor pattern and index rules as scenes.
     */
    public RoutedConnectionConfig[] getRoutedConnectionArray();

    public RoutedConnectionConfig getRoutedConnectionArray( int i );

    public int sizeOfRoutedConnectionArray();

    public void setRoutedConnectionArray( RoutedConnectionConfig[] array );

    public void setRoutedConnectionArray( int i, RoutedConnectionConfig routedConnection );

    public RoutedConnectionConfig insertNewRoutedConnection( int i );

    public RoutedConnectionConfig addNewRoutedConnection();

    public void removeRoutedConnection( int i );

    /**
     * Scene assignments follow the same pattern again, and inserts and removals shift later
     * indexes exactly as they do for scenes.
     */
    public SceneAssignmentConfig[] getSceneAssignmentArray();

    public SceneAssignmentConfig getSceneAssignmentArray( int i );

    public int sizeOfSceneAssignmentArray();

    public void setSceneAssignmentArray( SceneAssignmentConfig[] array );

    public void setSceneAssignmentArray( int i, SceneAssignmentConfig sceneAssignment );

    public SceneAssignmentConfig insertNewSceneAssignment( int i );

    public SceneAssignmentConfig addNewSceneAssignment();

    public void removeSceneAssignment( int i );

    /**
     * Statistics is a single child, so there is no size or indexed form; addNewStatistics creates
     * a new empty statistics child and returns it.
     */
    public StatisticsConfig getStatistics();

    public void setStatistics( StatisticsConfig statistics );

    public StatisticsConfig addNewStatistics();

    /**
     * The "agent" elements that follow statistics. The list is a copy; its elements are the live
     * ones.
     */
    default java.util.List<AgentItemConfig> getAgentList() {
        // selectChildren matches by namespace URI and local name only, so every agent child in
        // that namespace is returned regardless of its position among its siblings. The stream
        // turns the XmlObject array into a typed array, and Arrays.asList wraps it in a fixed-size
        // list: set only changes that list, add or remove throws UnsupportedOperationException,
        // and with no agent children the list is empty rather than null.
        return java.util.Arrays.asList( java.util.Arrays.stream( selectChildren( "http://eviware.com/loadui/config", "agent" ) )
                .toArray( AgentItemConfig[]::new ) );
    }

    public static final class Factory {
        /**
         * Creates a new, empty instance of this schema type with default options.
         */
        public static ProjectItemConfig newInstance() {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().newInstance( ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig newInstance( XmlOptions options ) {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().newInstance( ProjectItemConfig.type, options );
        }

        /**
         * Parses XML text against this schema type; the one-argument overloads pass null options,
         * meaning XmlBeans defaults, and malformed input surfaces as XmlException.
         */
        public static ProjectItemConfig parse( String str ) throws XmlException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( str, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( String str, XmlOptions options ) throws XmlException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( str, ProjectItemConfig.type, options );
        }

        /**
         * File, URL, stream and reader forms also throw IOException when the source cannot be
         * read.
         */
        public static ProjectItemConfig parse( File file ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( file, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( File file, XmlOptions options ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( file, ProjectItemConfig.type, options );
        }

        public static ProjectItemConfig parse( URL url ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( url, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( URL url, XmlOptions options ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( url, ProjectItemConfig.type, options );
        }

        public static ProjectItemConfig parse( InputStream inputStream ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( inputStream, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( InputStream inputStream, XmlOptions options ) throws XmlException,
                IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( inputStream, ProjectItemConfig.type,
                    options );
        }

        public static ProjectItemConfig parse( Reader reader ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( reader, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( Reader reader, XmlOptions options ) throws XmlException, IOException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( reader, ProjectItemConfig.type, options );
        }

        /**
         * StAX and DOM forms read from an already positioned XMLStreamReader or an existing node
         * instead of raw text.
         */
        public static ProjectItemConfig parse( XMLStreamReader xsr ) throws XmlException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( xsr, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( XMLStreamReader xsr, XmlOptions options ) throws XmlException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( xsr, ProjectItemConfig.type, options );
        }

        public static ProjectItemConfig parse( Node node ) throws XmlException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( node, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( Node node, XmlOptions options ) throws XmlException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( node, ProjectItemConfig.type, options );
        }

        public static ProjectItemConfig parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( xis, ProjectItemConfig.type, null );
        }

        public static ProjectItemConfig parse( XMLInputStream xis, XmlOptions options ) throws XmlException,
                XMLStreamException {
            return ( ProjectItemConfig )XmlBeans.getContextTypeLoader().parse( xis, ProjectItemConfig.type, options );
        }

        /**
         * Wraps an XMLInputStream so that its events are checked against this schema type as they
         * are read, instead of building a typed object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProjectItemConfig.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProjectItemConfig.type, options );
        }

        /**
         * Private constructor: Factory only holds static methods and is never instantiated.
         */
        private Factory() {}
    }
}
