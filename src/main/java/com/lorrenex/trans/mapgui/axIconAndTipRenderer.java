/*
 * Tree cell renderer that reuses this single JLabel for every node. It sets the label text from
 * the node, and the background shows only while the row is selected. When the node's user object
 * is an axMapObject, it picks a small GIF icon by concrete type and records the object's text as
 * the tooltip. Element, sub-element, field and segment icons have a "Map" variant chosen when the
 * object has mappings or is mapped to. Segments also choose a nested variant when they parent
 * loops.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.map.axMapTable;
import com.lorrenex.trans.map.axMapTransaction;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class axIconAndTipRenderer extends JLabel
			        implements TreeCellRenderer {
    /**
     * A JLabel paints its background only while opaque, so this colour appears just on selected
     * rows, where opacity is switched on.
     */
    Color backColor = new Color(204,204,255);
    String m_tipText = "";
    axMap m_map = null;

    public axIconAndTipRenderer() {
	setBackground(backColor);
	setForeground(Color.black);
    }
    
    public void setMap(axMap value) { m_map = value; }

    public Component getTreeCellRendererComponent(JTree tree,
						  Object value,
						  boolean sel,
						  boolean expanded,
						  boolean leaf,
						  int row,
						  boolean hasFocus) {
        setText(value.toString());
	if (sel) {
	    setOpaque(true);
	} else {
	    setOpaque(false);
	}	    

	// The type tests are separate ifs, not else-ifs, so an object matching more than one type gets
	// the icon of the last match. Each ImageIcon is loaded by a bare file name relative to the
	// working directory on every render.
	if (value instanceof DefaultMutableTreeNode) {
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
	    Object ui = node.getUserObject();
	    if (ui instanceof axMapObject) {
		// Differentiate between the various types of objects, then set the appropriate icon
		if (ui instanceof axMapElement) {
		    axMapElement elem = (axMapElement) ui;
		    if (elem.hasMappings() || elem.isMappedTo())
                    {
		        setIcon(new ImageIcon("ElemMap16.gif"));
                    }
                    else
                    {
		        setIcon(new ImageIcon("Elem16.gif"));
		    }
		}

		if (ui instanceof axMapSubElement) {
		    axMapSubElement subElem = (axMapSubElement) ui;
		    if (subElem.hasMappings() || subElem.isMappedTo())
                    {
		        setIcon(new ImageIcon("SubElemMap16.gif"));
                    }
                    else
                    {
		        setIcon(new ImageIcon("SubElem16.gif"));
		    }
		}

		// Two flags pick one of four icons. Example: mapped and parent of loops gives
		// SegmMapNest16.gif; mapped only gives SegmMap16.gif; parent of loops only gives
		// SegmNest16.gif; neither gives Segm16.gif.
		if (ui instanceof axMapSegment) {
		    axMapSegment segm = (axMapSegment) ui;
		    boolean hasIcon = false;
		    if (segm.hasMappings() || segm.isMappedTo()) hasIcon = true;
		    if (hasIcon)
                    {
                        if (segm.isParentOfLoops())
                        {
		            setIcon(new ImageIcon("SegmMapNest16.gif"));
                        }
                        else
                        {
		            setIcon(new ImageIcon("SegmMap16.gif"));
                        }
                    }
                    else
                    {
                        if (segm.isParentOfLoops())
                        {
		            setIcon(new ImageIcon("SegmNest16.gif"));
                        }
                        else
                        {
		            setIcon(new ImageIcon("Segm16.gif"));
                        }
		    }
		}

		if (ui instanceof axMapTransaction) {
		    setIcon(new ImageIcon("Trans16.gif"));
		}

		if (ui instanceof axMapMessage) {
		    setIcon(new ImageIcon("Msg16.gif"));
		}
		 
		if (ui instanceof axMapField) {
		    axMapField mapField = (axMapField) ui;
		    if (mapField.hasMappings() || mapField.isMappedTo())
                    {
			setIcon(new ImageIcon("FieldMap16.gif"));
                    }
                    else
		    {
			setIcon(new ImageIcon("Field16.gif"));		        
		    }
		}
		    
		if (ui instanceof axMapTable) {
		    setIcon(new ImageIcon("Table16.gif"));
		}
		    
		if (ui instanceof axMapDatabase) {
		    setIcon(new ImageIcon("DB16.gif"));
		}

		// Tooltip text is set only for axMapObject nodes; for others the value stored by an
		// earlier call stays.
		m_tipText = ui.toString();
	    }
	} 
	return this;		
    }
    
    /**
     * Returns the text stored by the most recent render of an axMapObject node; empty before any
     * such render.
     */
    public String getToolTipText() {
	return m_tipText;
    }
}
