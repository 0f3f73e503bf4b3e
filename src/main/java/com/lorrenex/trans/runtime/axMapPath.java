package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapLoop;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.map.axMapSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * Works out each map object's nesting path and, for a move between two objects, which loops are
 * left and which are entered. load must run before move, and move before the getters.
 */
public class axMapPath
{
	public axMapPath()
	{
	}
	/**
	 * Key: every child reached from load. Value: axPathItem list from the root down to that child.
	 * Children of an element share the element's list instance.
	 */
	HashMap m_hashPath = new HashMap(); //Verschachtelung der MapObjekte
	Stack m_stcPath;//Verschachtelung des aktuellen Pfads
	ArrayList m_arrStartLoops;//Schleifenbeginn
	ArrayList m_arrEndLoops;//Schleifenende
	axMapObject m_topMapObject;
	/**
	 * Key: the root and every loop. Value: mandatory segments directly inside it; their flag marks
	 * them as still pending.
	 */
	HashMap m_hashMand = new HashMap();//Mandatory-Objekte
	public void load(axMapRoot mapObj)
	{
		m_stcPath = new Stack();
		buildCache(mapObj);
	}
	//Die statische Verschachtelung der MapObjekte wird als HashMap<MapObjekt, ArrayList<axPathItem>> gespeichert
	private void buildCache(axMapObject mapObj)
	{
		m_stcPath.push(new axPathItem(mapObj,false));
		// Registered before the children are scanned, so addMandatory always finds the list.
		m_hashMand.put(mapObj,new ArrayList());
		// Mandatory segments pushed here stay on the stack until this level is done, so later
		// siblings and their subtrees carry them in their paths.
		int nMandatoryPush= 0;
		for (int i = 0; i < mapObj.itemCount(); i++)
		{
			axMapObject mapObjChild = mapObj.item(i);
			ArrayList path = new ArrayList();
			// Copied so later pushes and pops do not alter stored paths.
			path.addAll(m_stcPath);
			axPathItem item = new axPathItem(mapObjChild,false);
			path.add(item);
			m_hashPath.put(mapObjChild, path);
			// Only loops are descended into; an element passes its path to its direct children
			// only.
			if ((mapObjChild instanceof axMapElement) && mapObjChild.itemCount()>0)
			{
				//Die Kinder eines Elements erhalten den Pfad des Elements
				for (int j = 0; j < mapObjChild.itemCount(); j++)
				{
					axMapObject mapObjMandatory = mapObjChild.item(j);
					m_hashPath.put(mapObjMandatory, path);
				}
			}
			if (mapObjChild instanceof axMapLoop)
			{
				if (mapObjChild instanceof axMapSegment)
				{
					if (((axMapSearchable)mapObjChild).getMandatory())
					{
						//Das Mandatory-Segment wird in den Pfad genommen
						nMandatoryPush += 1;
						m_stcPath.push(new axPathItem(mapObjChild, true));
						addMandatory(mapObj,mapObjChild);
					}
				}
				buildCache(mapObjChild);
			}
		}
		// Undo the mandatory pushes, then this level's own item, leaving the stack as on entry.
		for(int i=0;i<nMandatoryPush;i++)
		{
			m_stcPath.pop();
		}
		m_stcPath.pop();
	}
	//Mandatory-Segment in die Liste der übergebenen Schleife aufnehmen
	private void addMandatory(axMapObject mapObjLoop, axMapObject mapObjMandatory)
	{
		ArrayList arrMandatory = (ArrayList) m_hashMand.get(mapObjLoop);
		arrMandatory.add(new axPathItem(mapObjMandatory,true));
	}
	//Noch nicht abgeholte Mandatory-Objekte der verlassenen Schleifen werden
	//zu den Startschleifen hinzugefügt
	private void fetchMandatoriesPending(ArrayList aEndLoops, ArrayList aStartLoops)
	{
		for (int i = 0; i < aEndLoops.size(); i++)
		{
			axMapObject mapObjInner = (axMapObject) aEndLoops.get(i);
			if (m_hashMand.containsKey(mapObjInner))
			{
				ArrayList arrMandatories = (ArrayList) m_hashMand.get(mapObjInner);
				for (int j = 0; j < arrMandatories.size(); j++)
				{
					axPathItem item = (axPathItem) arrMandatories.get(j);
					if (item.getMandatory())
					{
						aStartLoops.add(item.getMapObject());
					}
				}

			}
		}
	}
//Mandatories zu Segmentenden kennzeichnen
	private void markMandatoriesPending(ArrayList aPendings, boolean bStart) 
	{
		HashMap hashPendings = new HashMap();
		for (int i = 0; i < aPendings.size(); i++)
		{
			axMapObject mapObjInner = (axMapObject) aPendings.get(i);
			hashPendings.put(mapObjInner,"");
		}
		for (int i = 0; i < aPendings.size(); i++)
		{
			axMapObject mapObjInner = (axMapObject) aPendings.get(i);
			if (m_hashMand.containsKey(mapObjInner))
			{
				ArrayList arrMandatories = (ArrayList) m_hashMand.get(mapObjInner);
				for (int j = 0; j < arrMandatories.size(); j++)
				{
					axPathItem item = (axPathItem) arrMandatories.get(j);
					if (!bStart)
					{
						item.setMandatory(false);
					}
					else
					{
						//Mandatories, die selbst in der Liste stehen oder zur letzten Schleife gehören,
						//werden nicht als Start gekennzeichnet
						if(hashPendings.containsKey(item.getMapObject()) || i==aPendings.size()-1)
						{
							item.setMandatory(false);
						}
						else
						{
							item.setMandatory(true);
						}
					}
				}

			}
		}
	}
	/**
	 * Changes the stored list in place. Walking backward keeps removals from shifting unvisited
	 * entries: [A,B,A] becomes [B,A].
	 */
	public ArrayList getStartLoops() 
	{
		//Doppelte Einträge entfernen, das jeweils letzte Vorkommen bleibt erhalten
		HashMap hash = new HashMap();
		for(int i=m_arrStartLoops.size()-1;i>-1;i--)
		{
			axMapObject mapObj = (axMapObject)m_arrStartLoops.get(i);
			if(hash.containsKey(mapObj))
			{
				m_arrStartLoops.remove(i);
			}
			else
			{
				hash.put(mapObj, mapObj);
			}
		}
		return m_arrStartLoops;
	}
	public ArrayList getEndLoops()
	{
		return m_arrEndLoops;
	}
	/**
	 * Matches by getIndex, not identity.
	 */
	public boolean hasLoopEnd(axMapObject mapObj) 
	{
		for(int i=0;i<m_arrEndLoops.size();i++)
		{
			if(((axMapObject)m_arrEndLoops.get(i)).getIndex()==mapObj.getIndex())
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Order matters: start loops mark their mandatories pending, end loops then hand pending ones
	 * to the start list, and only then are those cleared, so each is fetched once.
	 */
	public void move(axMapObject mapObjOld, axMapObject mapObj)
	{
		moveIntern(mapObjOld,mapObj);
		markMandatoriesPending(m_arrStartLoops,true);
		fetchMandatoriesPending(m_arrEndLoops,m_arrStartLoops);
		markMandatoriesPending(m_arrEndLoops,false);
	}

	/**
	 * Start loops are collected outer to inner, end loops inner to outer; mandatory path items are
	 * never ended. Both lists stay empty if both objects are null or no common ancestor is found.
	 */
	private void moveIntern(axMapObject mapObjFrom, axMapObject mapObjTo)
	{
		m_arrStartLoops = new ArrayList();
		m_arrEndLoops = new ArrayList();
		ArrayList pathTo = null;
		if(mapObjTo!=null)
		{
			pathTo = (ArrayList) m_hashPath.get(mapObjTo);
			// Every loop on the target path is started, the target included if it is a loop.
			if(mapObjFrom==null)
			{
				//Keine bestimmte Anweisung gewählt also Ausgangspunkt kann alles sein
				for (int i = 0; i < pathTo.size(); i++)
				{
					axPathItem item = (axPathItem) pathTo.get(i);
					if (item.isLoop())
					{
						m_arrStartLoops.add(item.getMapObject());
					}
				}
				return;
			}
		}
		ArrayList pathFrom = null;
		if(mapObjFrom!=null)
		{
			pathFrom = (ArrayList) m_hashPath.get(mapObjFrom);
			// Every non-mandatory loop on the source path is ended, innermost first, the source
			// included.
			if(mapObjTo==null)
			{
				//Kein Ziel gewählt, also werden alle nicht verpflichtenden Schleifen verlassen
				for (int i = pathFrom.size()-1; i > -1; i--)
				{
					axPathItem item = (axPathItem) pathFrom.get(i);
					if (item.isLoop())
					{
						if(!item.getMandatory())
						{
							m_arrEndLoops.add(item.getMapObject());
						}
					}
				}
				return;
			}
		}
		if(pathFrom==null || pathTo==null)
		{
			return;
		}
		// An element's path ends with its segment and itself, a segment's with itself: nFrom and
		// nTo are how far from the end each one's segment stands. A segment without items is a
		// field of its parent, as an element is.
		int nFrom = (mapObjFrom instanceof axMapLoop && mapObjFrom.isParent()) ? 1 : 2;
		int nTo = (mapObjTo instanceof axMapLoop && mapObjTo.isParent()) ? 1 : 2;
		for (int i = pathFrom.size()-nFrom; i >-1; i--)//Nicht ins Segment gehen, i=pathFrom.size()-nFrom
		{
			axPathItem itemFrom = (axPathItem) pathFrom.get(i);
			for (int j = pathTo.size()-1; j >-1; j--)
			{
				axPathItem itemTo = (axPathItem) pathTo.get(j);
				if (itemFrom.getMapObject().getIndex() == itemTo.getMapObject().getIndex())
				{
					//Wenn wir gerade eins über dem Segment (bzw. an seiner Stelle) sind, dann wollen wir
					//dort auch wieder herausgehen
					for (int k = ((pathTo.size() - j) > nTo) ? j + 1 : j; k < pathTo.size(); k++)//Startloop
					{
						axPathItem item = (axPathItem) pathTo.get(k);
						if (item.isLoop())
						{
							m_arrStartLoops.add(item.getMapObject());
						}
					}
					// Example: pathTo of size 5 matched at j=3 (5-3=2) starts from k=3 and ends
					// down to index i, so the matched loop is left and re-entered; matched at j=1
					// it starts from k=2 and ends only above i.
					int ni=(((pathTo.size() - j) > nTo) ? i : i - 1);
					for (int k = pathFrom.size()-1; k >ni; k--)//Endloop
					{
						axPathItem item = (axPathItem) pathFrom.get(k);
						if (item.isLoop())
						{
							if(!item.getMandatory())
							{
								m_arrEndLoops.add(item.getMapObject());
							}
						}
					}
					return;
				}
			}
		}
	}
	public axMapObject getTopMapObject()
	{
		return m_topMapObject;
	}
	/**
	 * Prints the objects on one line to standard output, separated by arrows.
	 */
	private static void printMapObjArray(ArrayList arr)
	{
		for (int i = 0; i < arr.size(); i++)
		{
			axMapObject mapObj = (axMapObject) arr.get(i);
			System.out.print(mapObj.toString()+" -> ");
		}
		System.out.println();
	}
}
