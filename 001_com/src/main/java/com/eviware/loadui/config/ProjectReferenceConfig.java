/*
 * Provides an XmlBeans typed view of a project reference record: a label and a project file with
 * no isSet or unset, an optional enabled flag, an optional project id, and a property list child
 * reached through the attributes accessors. Each simple value has a plain Java getter and setter
 * and an x-prefixed pair that works on XmlBeans value objects, and the optional ones also have
 * isSet and unset. Instances come only from the nested Factory, which creates an empty instance or
 * parses one against the shared schema type.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface ProjectReferenceConfig extends XmlObject
{
  /**
   * Resolved once, at interface initialization, from the compiled type system found through this
   * interface's class loader; the Factory passes it to every create and parse call.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(ProjectReferenceConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("projectreference10a3type");
  
  /**
   * addNewAttributes creates a new empty property list child and returns it for filling in;
   * setAttributes takes an existing list instead.
   */
  public abstract PropertyListConfig getAttributes();
  
  public abstract void setAttributes(PropertyListConfig attributes);
  
  public abstract PropertyListConfig addNewAttributes();
  
  /**
   * getLabel returns the text as a Java String, while xgetLabel returns the XmlString value
   * object, which keeps its schema typing and can be handed to xsetLabel.
   */
  public abstract String getLabel();
  
  public abstract XmlString xgetLabel();
  
  public abstract void setLabel(String label);
  
  public abstract void xsetLabel(XmlString label);
  
  /**
   * Like the label, the project file has no isSet or unset, so it can only be overwritten through
   * setProjectFile or xsetProjectFile, never removed through this interface.
   */
  public abstract String getProjectFile();
  
  public abstract XmlString xgetProjectFile();
  
  public abstract void setProjectFile(String projectFile);
  
  public abstract void xsetProjectFile(XmlString projectFile);
  
  /**
   * getEnabled returns a plain boolean even when no value is stored, so only isSetEnabled shows
   * whether the flag is actually present; unsetEnabled removes the value instead of storing false.
   */
  public abstract boolean getEnabled();
  
  public abstract XmlBoolean xgetEnabled();
  
  public abstract boolean isSetEnabled();
  
  public abstract void setEnabled( boolean enabled );
  
  public abstract void xsetEnabled(XmlBoolean enabled);
  
  public abstract void unsetEnabled();
  
  /**
   * The project id is optional in the same way: after unsetProjectId, isSetProjectId reports false
   * until one of the setters stores a value again.
   */
  public abstract String getProjectId();
  
  public abstract XmlString xgetProjectId();
  
  public abstract boolean isSetProjectId();
  
  public abstract void setProjectId(String projectId);
  
  public abstract void xsetProjectId(XmlString projectId);
  
  public abstract void unsetProjectId();
  
  /**
   * Each overload delegates to XmlBeans.getContextTypeLoader() with ProjectReferenceConfig.type
   * and casts the XmlObject it gets back.
   */
  public static final class Factory
  {
    /**
     * Creates an empty instance with default options; its label and project file stay unset until
     * assigned.
     */
    public static ProjectReferenceConfig newInstance() {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().newInstance(ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig newInstance( XmlOptions options ) {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().newInstance(ProjectReferenceConfig.type, options);
    }
    
      /**
       * One-argument parse overloads pass null options, meaning XmlBeans defaults; the
       * two-argument forms forward the caller's XmlOptions instead.
       */
      public static ProjectReferenceConfig parse(String str)
      throws XmlException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(str, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(String str, XmlOptions options) throws XmlException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(str, ProjectReferenceConfig.type, options);
    }
    
      /**
       * File, URL, stream and reader forms can also throw IOException when the source cannot be
       * read, besides XmlException for malformed XML.
       */
      public static ProjectReferenceConfig parse(File file)
      throws XmlException, IOException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(file, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(File file, XmlOptions options) throws XmlException, IOException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(file, ProjectReferenceConfig.type, options);
    }
    
      public static ProjectReferenceConfig parse(URL url)
      throws XmlException, IOException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(url, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(URL url, XmlOptions options) throws XmlException, IOException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(url, ProjectReferenceConfig.type, options);
    }
    
      public static ProjectReferenceConfig parse(InputStream inputStream)
      throws XmlException, IOException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(inputStream, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(inputStream, ProjectReferenceConfig.type, options);
    }
    
      public static ProjectReferenceConfig parse(Reader reader)
      throws XmlException, IOException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(reader, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(Reader reader, XmlOptions options) throws XmlException, IOException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(reader, ProjectReferenceConfig.type, options);
    }
    
      /**
       * StAX and DOM forms read from an already positioned XMLStreamReader or an existing node
       * rather than from raw text.
       */
      public static ProjectReferenceConfig parse(XMLStreamReader xsr)
      throws XmlException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(xsr, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(XMLStreamReader xsr, XmlOptions options) throws XmlException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(xsr, ProjectReferenceConfig.type, options);
    }
    
      public static ProjectReferenceConfig parse(Node node)
      throws XmlException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(node, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(Node node, XmlOptions options) throws XmlException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(node, ProjectReferenceConfig.type, options);
    }
    
      public static ProjectReferenceConfig parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(xis, ProjectReferenceConfig.type, null);
    }
    
    public static ProjectReferenceConfig parse(XMLInputStream xis, XmlOptions options)
    throws XmlException, XMLStreamException { return (ProjectReferenceConfig)XmlBeans.getContextTypeLoader().parse(xis, ProjectReferenceConfig.type, options); }
    
    /**
     * Returns a wrapper whose events are validated against this schema type as they are read.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProjectReferenceConfig.type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProjectReferenceConfig.type, options);
    }
    
    /**
     * Private constructor: the holder only has static members.
     */
    private Factory() {}
  }
}
