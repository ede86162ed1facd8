/*
 * Provides an XmlBeans typed view of a single property whose text content, inherited from
 * XmlString, is the value, accompanied by a required key, an optional type name and an optional
 * propagates flag. Because the type extends a simple string type, XML Schema allows those three
 * only as attributes. The nested Factory creates or parses instances against the shared schema
 * type through the context type loader.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface PropertyConfig extends XmlString
{
  /**
   * Resolved once from the compiled type system found through this interface's class loader; every
   * Factory call creates or parses against it.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(PropertyConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("propertyba60type");
  
  /**
   * getType reads the optional type attribute and is unrelated to the static type field above,
   * which is the XmlBeans schema type; isSetType tells an absent attribute from a stored one, and
   * unsetType removes it.
   */
  public abstract String getType();
  
  public abstract XmlString xgetType();
  
  public abstract boolean isSetType();
  
  public abstract void setType(String propertyType);
  
  public abstract void xsetType(XmlString propertyType);
  
  public abstract void unsetType();
  
  /**
   * The key has no isSet or unset, so it can only be replaced; the property value itself is read
   * and written through the inherited XmlString methods such as getStringValue and setStringValue.
   */
  public abstract String getKey();
  
  public abstract XmlString xgetKey();
  
  public abstract void setKey(String key);
  
  public abstract void xsetKey(XmlString key);
  
  /**
   * getPropagates returns a plain boolean even when nothing is stored, so use isSetPropagates to
   * see whether the flag is present, and unsetPropagates to remove it instead of storing false.
   */
  public abstract boolean getPropagates();
  
  public abstract XmlBoolean xgetPropagates();
  
  public abstract boolean isSetPropagates();
  
  public abstract void setPropagates( boolean propagates );
  
  public abstract void xsetPropagates(XmlBoolean propagates);
  
  public abstract void unsetPropagates();
  
  /**
   * Each method delegates to the context type loader with PropertyConfig.type and casts the
   * resulting XmlObject.
   */
  public static final class Factory
  {
    /**
     * Creates an empty property with default options; its key stays unset until setKey or xsetKey
     * is called.
     */
    public static PropertyConfig newInstance() {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().newInstance(PropertyConfig.type, null);
    }
    
    public static PropertyConfig newInstance( XmlOptions options ) {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().newInstance(PropertyConfig.type, options);
    }
    
      /**
       * One-argument parse overloads pass null options, meaning XmlBeans defaults; the
       * two-argument ones forward the caller's options.
       */
      public static PropertyConfig parse(String str)
      throws XmlException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(str, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(String str, XmlOptions options) throws XmlException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(str, PropertyConfig.type, options);
    }
    
      /**
       * File, URL, stream and reader forms may also throw IOException when the source cannot be
       * read.
       */
      public static PropertyConfig parse(File file)
      throws XmlException, IOException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(file, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(File file, XmlOptions options) throws XmlException, IOException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(file, PropertyConfig.type, options);
    }
    
      public static PropertyConfig parse(URL url)
      throws XmlException, IOException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(url, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(URL url, XmlOptions options) throws XmlException, IOException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(url, PropertyConfig.type, options);
    }
    
      public static PropertyConfig parse(InputStream inputStream)
      throws XmlException, IOException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(inputStream, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(inputStream, PropertyConfig.type, options);
    }
    
      public static PropertyConfig parse(Reader reader)
      throws XmlException, IOException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(reader, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(Reader reader, XmlOptions options) throws XmlException, IOException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(reader, PropertyConfig.type, options);
    }
    
      /**
       * StAX reader and DOM node forms take input that is already positioned or parsed rather than
       * raw text.
       */
      public static PropertyConfig parse(XMLStreamReader xsr)
      throws XmlException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(xsr, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(XMLStreamReader xsr, XmlOptions options) throws XmlException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(xsr, PropertyConfig.type, options);
    }
    
      public static PropertyConfig parse(Node node)
      throws XmlException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(node, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(Node node, XmlOptions options) throws XmlException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(node, PropertyConfig.type, options);
    }
    
      public static PropertyConfig parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(xis, PropertyConfig.type, null);
    }
    
    public static PropertyConfig parse(XMLInputStream xis, XmlOptions options)
    throws XmlException, XMLStreamException { return (PropertyConfig)XmlBeans.getContextTypeLoader().parse(xis, PropertyConfig.type, options); }
    
    /**
     * Wraps the given XMLInputStream so that its events are validated against this schema type
     * while being read.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PropertyConfig.type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PropertyConfig.type, options);
    }
    
    /**
     * Private constructor: Factory only has static members.
     */
    private Factory() {}
  }
}
