/*
 * Draws the mapping between two trees that belong to the manager. It paints a light grid, then
 * walks every visible row of the left tree; for each object with mappings it draws a doubled line
 * and an arrowhead to each right-tree row whose object index matches a mapping. Link colour
 * depends on which side has focus: red joins the two selected objects, pink marks other links of
 * the focused side's selection, and black marks the rest. When the ensure-visible flag is set, one
 * paint scrolls the opposite tree to the mapped rows and then clears the flag.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Panel with arrows to display mapping of elements
 */
public class axMapArrowsPanel extends JPanel
{
	/**
	 * Supplies the two trees, the selections, the focus side, the row height and the per-side
	 * vertical offsets used for every drawing step.
	 */
	axMapGuiManager	m_manager;
	/**
	 * When true, the next paint also scrolls the opposite tree so that rows mapped to the current
	 * selection come into view.
	 */
	boolean			m_ensureVisible	= true;

	public axMapArrowsPanel(axMapGuiManager manager)
	{
		super();
		m_manager = manager;
		setBackground(java.awt.Color.white);
	}

	public void setEnsureVisible(boolean v)
	{
		m_ensureVisible = v;
	}

	/**
	 * Both trees are read again on every paint, so arrows follow expansion, collapse and scrolling
	 * without any cached layout.
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		g.setColor(Color.lightGray);
		// Horizontal grid lines fall at each multiple of the tree row height, starting one row
		// down, so they line up with the tree rows.
		for (int i = m_manager.getTreeRowHeight(); i < getHeight(); i += m_manager.getTreeRowHeight())
		{
			g.drawLine(0, i, getWidth(), i);
		}
		// Vertical grid lines are 32 pixels apart.
		for (int xOffs = 32; xOffs < getWidth(); xOffs += 32)
		{
			g.drawLine(xOffs, 0, xOffs, getHeight());
		}
		axMapObject leftSelected = null;
		axMapObject rightSelected = null;
		if (m_manager.getSelected(true) != null)
		{
			leftSelected = m_manager.getSelected(true);
		}
		if (m_manager.getSelected(false) != null)
		{
			rightSelected = m_manager.getSelected(false);
		}
		for (int rLeft = 0; rLeft < m_manager.m_treeLeft.getRowCount(); rLeft++)
		{
			TreePath rpL = m_manager.m_treeLeft.getPathForRow(rLeft);
			if (rpL != null)
			{
				DefaultMutableTreeNode tnLeft = (DefaultMutableTreeNode) rpL.getLastPathComponent();
				if (tnLeft != null)
				{
					// The focused side decides which tree scrolls: a left selection brings its
					// mapped right rows into view, and a right selection brings its source left
					// rows into view.
					if (m_ensureVisible)
					{
						if ((leftSelected != null) && (m_manager.isFocusLeft()))
						{
							for (int d = 0; d < leftSelected.mappingCount(); d++)
							{
								Integer mIndex = leftSelected.mapping(d);
								TreePath rpS = m_manager.findRightTreePath(mIndex);
								if (rpS != null)
								{
									m_manager.m_treeRight.scrollPathToVisible(rpS);
								}
							}
						}
					}
					if (rightSelected != null)
					{
						// Builds the right selection's reverse mapping list from its own index
						// before mappingFromCount, mappingFrom and isMappedFrom read it below.
						rightSelected.buildMappingFrom(rightSelected.getIndex());
					}
					if (m_ensureVisible)
					{
						if ((rightSelected != null) && (m_manager.isFocusLeft() == false))
						{
							for (int d = 0; d < rightSelected.mappingFromCount(); d++)
							{
								Integer mIndex = rightSelected.mappingFrom(d);
								TreePath rpS = m_manager.findLeftTreePath(mIndex);
								if (rpS != null)
								{
									m_manager.m_treeLeft.scrollPathToVisible(rpS);
								}
							}
						}
					}
					// Each left row's user object must be a map object; the cast fails otherwise.
					axMapObject dL = (axMapObject) tnLeft.getUserObject();
					if (dL.isMapped())
					{
						for (int j = 0; j < dL.mappingCount(); j++)
						{
							Integer mIndex = dL.mapping(j);
							// Null when no visible right row carries the mapped index, for example
							// when it sits under a collapsed node; that link is then skipped.
							Rectangle rRight = findMappedNodeRect(m_manager.m_treeRight, mIndex);
							Rectangle rLeftRect = m_manager.m_treeLeft.getPathBounds(rpL);
							if (rRight != null)
							{
								// With left focus, a link is highlighted when the left selection
								// maps to the link's target. With right focus, it is highlighted
								// when the right selection is mapped from the link's source.
								if (m_manager.isFocusLeft())
								{
									if ((leftSelected != null) && leftSelected.isMappedTo(mIndex.intValue()))
									{
										if ((rightSelected != null) && (rightSelected.getIndex() == mIndex.intValue()))
										{
											g.setColor(Color.red);
										}
										else
										{
											g.setColor(Color.pink);
										}
									}
									else
									{
										g.setColor(Color.black);
									}
								}
								else
								{
									if ((rightSelected != null) && rightSelected.isMappedFrom(dL.getIndex()))
									{
										if ((leftSelected != null) && (leftSelected.getIndex() == dL.getIndex()))
										{
											g.setColor(Color.red);
										}
										else
										{
											g.setColor(Color.pink);
										}
									}
									else
									{
										g.setColor(Color.black);
									}
								}
								// Both ends sit 8 pixels below the top of their row plus that
								// tree's vertical offset; for example, a row at y=48 with an
								// offset of -20 gives 36.
								int y1 = (int) rRight.getY() + 8 + m_manager.getVerticalOffset(false);
								int y2 = (int) rLeftRect.getY() + 8 + m_manager.getVerticalOffset(true);
								// Two lines one pixel apart give a 2-pixel-thick stroke, running
								// from x=2 to 17 pixels short of the right edge.
								g.drawLine(2, y2, getWidth() - 17, y1);
								g.drawLine(2, y2 + 1, getWidth() - 17, y1 + 1);
								// A 3-by-3 square marks where the link leaves the left tree.
								g.drawRect(2, y2 - 1, 3, 3);
								int[] arrowPointsX = new int[4];
								int[] arrowPointsY = new int[4];
								// Arrowhead quadrilateral; on a panel 100 wide with y1=36 its
								// points are (83,34), (92,36), (92,37), (83,39).
								arrowPointsX[0] = getWidth() - 17;
								arrowPointsY[0] = y1 - 2;
								arrowPointsX[1] = getWidth() - 8;
								arrowPointsY[1] = y1;
								arrowPointsX[2] = getWidth() - 8;
								arrowPointsY[2] = y1 + 1;
								arrowPointsX[3] = getWidth() - 17;
								arrowPointsY[3] = y1 + 3;
								g.drawPolygon(arrowPointsX, arrowPointsY, 4);
							}
						}
					}
				}
			}
		}
		// The trees are scrolled once for each request, so the user can scroll them freely
		// afterwards.
		m_ensureVisible = false;
	}

	/**
	 * Scans only the tree's visible rows in order and returns the bounds of the first row whose
	 * object index equals transIndex, or null when none matches.
	 */
	Rectangle findMappedNodeRect(JTree tree, int transIndex)
	{
		for (int rRight = 0; rRight < tree.getRowCount(); rRight++)
		{
			TreePath rpR = tree.getPathForRow(rRight);
			if (rpR != null)
			{
				DefaultMutableTreeNode tnRight = (DefaultMutableTreeNode) rpR.getLastPathComponent();
				if (tnRight != null)
				{
					axMapObject dRight = (axMapObject) tnRight.getUserObject();
					if (dRight.getIndex() == transIndex)
					{
						return (tree.getPathBounds(rpR));
					}
				}
			}
		}
		return (null);
	}

}
