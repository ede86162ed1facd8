/*
 * Maps a chart group's XML fragment onto typed accessors: a single templateScript text element, an
 * ordered list of nested chart elements, an optional attributes property list, and two string
 * attributes, title and type. Each method takes the document-wide monitor, checks that the object
 * is still attached, and works straight on the XMLBeans store, so the chart array is a snapshot
 * while single-node getters return live nodes. Chart positions are indexes among chart elements
 * only; inserting or removing shifts the indexes of later charts. The type attribute differs from
 * title by falling back to a schema default when it is not set explicitly.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.PropertyListConfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XMLBeans implementation of ChartGroupConfig.
 * <p/>
 * This is a complex type.
 */
public class ChartGroupConfigImpl extends XmlComplexContentImpl implements ChartGroupConfig {
    private static final long serialVersionUID = 1L;

    public ChartGroupConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Elements use the loadui config namespace; title and type below are unqualified attributes
     * and so use the empty namespace.
     */
    private static final QName TEMPLATESCRIPT$0 = new QName("http://eviware.com/loadui/config", "templateScript");
    private static final QName CHART$2 = new QName("http://eviware.com/loadui/config", "chart");
    private static final QName ATTRIBUTES$4 = new QName("http://eviware.com/loadui/config", "attributes");
    private static final QName TITLE$6 = new QName("", "title");
    private static final QName TYPE$8 = new QName("", "type");

    /**
     * Gets the "templateScript" element
     */
    public String getTemplateScript() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 takes the first templateScript element; when none exists the getter returns
            // null instead of throwing.
            target = (SimpleValue) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "templateScript" element
     */
    public XmlString xgetTemplateScript() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Unlike getTemplateScript this hands back the live XmlString node, or null when the
            // element is missing.
            target = (XmlString) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
            return target;
        }
    }

    /**
     * Sets the "templateScript" element
     */
    public void setTemplateScript(String templateScript) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the first templateScript element when present and appends one otherwise, so
            // repeated setting keeps a single element.
            target = (SimpleValue) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TEMPLATESCRIPT$0);
            }
            target.setStringValue(templateScript);
        }
    }

    /**
     * Sets (as xml) the "templateScript" element
     */
    public void xsetTemplateScript(XmlString templateScript) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TEMPLATESCRIPT$0);
            }
            // Copies the given XmlString's value into the stored element rather than inserting the
            // argument object.
            target.set(templateScript);
        }
    }

    /**
     * Gets array of all "chart" elements
     */
    public ChartConfig[] getChartArray() {
        synchronized (monitor()) {
            check_orphaned();
            // find_all_element_users fills this list in document order with every chart child.
            List targetList = new ArrayList();
            get_store().find_all_element_users(CHART$2, targetList);
            // The array is sized to the list, so toArray fills it in place; three chart children
            // give a length-3 array of the live chart nodes, but adding a fourth chart later does
            // not lengthen that array.
            ChartConfig[] result = new ChartConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "chart" element
     */
    public ChartConfig getChartArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ChartConfig target = null;
            // The store returns null for an index with no chart, such as i = 3 when only three
            // charts exist, and that null becomes an IndexOutOfBoundsException.
            target = (ChartConfig) get_store().find_element_user(CHART$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "chart" element
     */
    public int sizeOfChartArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CHART$2);
        }
    }

    /**
     * Sets array of all "chart" element
     */
    public void setChartArray(ChartConfig[] chartArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole chart list with the given array's contents through the XMLBeans
            // helper.
            arraySetterHelper(chartArray, CHART$2);
        }
    }

    /**
     * Sets ith "chart" element
     */
    public void setChartArray(int i, ChartConfig chart) {
        synchronized (monitor()) {
            check_orphaned();
            ChartConfig target = null;
            // Only an existing chart can be replaced; an index past the end throws instead of
            // appending, so addNewChart or insertNewChart must be used to grow the list.
            target = (ChartConfig) get_store().find_element_user(CHART$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(chart);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "chart" element
     */
    public ChartConfig insertNewChart(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ChartConfig target = null;
            // Inserts before the chart currently at i; with two charts, insertNewChart(0) puts the
            // new empty chart first and the old first chart moves to index 1.
            target = (ChartConfig) get_store().insert_element_user(CHART$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "chart" element
     */
    public ChartConfig addNewChart() {
        synchronized (monitor()) {
            check_orphaned();
            ChartConfig target = null;
            // Appends after the last chart, so the new chart's index equals the sizeOfChartArray
            // value from before the call.
            target = (ChartConfig) get_store().add_element_user(CHART$2);
            return target;
        }
    }

    /**
     * Removes the ith "chart" element
     */
    public void removeChart(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later charts shift down by one, so indexes held by callers are off by one after a
            // removal before them.
            get_store().remove_element(CHART$2, i);
        }
    }

    /**
     * Gets the "attributes" element
     */
    public PropertyListConfig getAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyListConfig target = null;
            // Reads the first attributes element, or null when none exists.
            target = (PropertyListConfig) get_store().find_element_user(ATTRIBUTES$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "attributes" element
     */
    public void setAttributes(PropertyListConfig attributes) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyListConfig target = null;
            target = (PropertyListConfig) get_store().find_element_user(ATTRIBUTES$4, 0);
            if (target == null) {
                // Created only when missing, so setAttributes never produces a second attributes
                // element.
                target = (PropertyListConfig) get_store().add_element_user(ATTRIBUTES$4);
            }
            target.set(attributes);
        }
    }

    /**
     * Appends and returns a new empty "attributes" element
     */
    public PropertyListConfig addNewAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyListConfig target = null;
            // Appends without checking for an existing one; a second attributes element would be
            // ignored by getAttributes, which reads index 0.
            target = (PropertyListConfig) get_store().add_element_user(ATTRIBUTES$4);
            return target;
        }
    }

    /**
     * Gets the "title" attribute
     */
    public String getTitle() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent title yields null; unlike type, title has no schema default lookup.
            target = (SimpleValue) get_store().find_attribute_user(TITLE$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "title" attribute
     */
    public XmlString xgetTitle() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TITLE$6);
            return target;
        }
    }

    /**
     * True if has "title" attribute
     */
    public boolean isSetTitle() {
        synchronized (monitor()) {
            check_orphaned();
            // True only when the attribute is present in the document, regardless of its value.
            return get_store().find_attribute_user(TITLE$6) != null;
        }
    }

    /**
     * Sets the "title" attribute
     */
    public void setTitle(String title) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TITLE$6);
            if (target == null) {
                // The attribute is created on the first set and reused afterwards.
                target = (SimpleValue) get_store().add_attribute_user(TITLE$6);
            }
            target.setStringValue(title);
        }
    }

    /**
     * Sets (as xml) the "title" attribute
     */
    public void xsetTitle(XmlString title) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TITLE$6);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TITLE$6);
            }
            target.set(title);
        }
    }

    /**
     * Unsets the "title" attribute
     */
    public void unsetTitle() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getTitle and xgetTitle return null and isSetTitle returns false.
            get_store().remove_attribute(TITLE$6);
        }
    }

    /**
     * Gets the "type" attribute
     */
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                // When the attribute is absent the schema's declared default for type is used;
                // only if the schema declares none does the getter return null.
                target = (SimpleValue) get_default_attribute_value(TYPE$8);
            }
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute
     */
    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                // Same default fallback as getType, so the returned node may be the schema default
                // rather than an attribute present in the document.
                target = (XmlString) get_default_attribute_value(TYPE$8);
            }
            return target;
        }
    }

    /**
     * True if has "type" attribute
     */
    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks explicit presence only, so with no type attribute this returns false even
            // though getType may still return the schema default.
            return get_store().find_attribute_user(TYPE$8) != null;
        }
    }

    /**
     * Sets the "type" attribute
     */
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                // Setting the attribute, even to the default's value, makes isSetType return true.
                target = (SimpleValue) get_store().add_attribute_user(TYPE$8);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE$8);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TYPE$8);
            }
            target.set(type);
        }
    }

    /**
     * Unsets the "type" attribute
     */
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getType and xgetType fall back to the schema default again.
            get_store().remove_attribute(TYPE$8);
        }
    }
}
