package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.runtime.axIDFFrame;
import com.lorrenex.trans.runtime.axIDFItem;
import com.lorrenex.trans.runtime.axIDFRetrieve;
import com.lorrenex.trans.runtime.axIDFSequenceIterator;
import com.lorrenex.trans.runtime.axMapPath;

import java.util.ArrayList;

/**  
 * <P>Description: Stream (File or EDI) Output Producer. 
 * Iterate through the map and call the output handler. </P>
 */
public class axStreamProducer implements axProducer {
	 /**
	  * Emits an end tag for each loop the path reports as closed, but only for segments that have
	  * sub objects. Empty loops and non-segment objects produce no output.
	  */
	 void endLoops(axMapPath _mapPath, axOutputHandler _outputHandler) throws axException {
		 
		ArrayList arrEndObjs = _mapPath.getEndLoops();

		for (int m = 0; m < arrEndObjs.size(); m++) {
			axMapObject mapObj = (axMapObject) arrEndObjs.get(m);

			// Cancel out segments and loops that
			// have no sub objects (segments, elements or data)
			if (mapObj.itemCount() != 0) {

				axMapSearchable mapSeg = (axMapSearchable) arrEndObjs.get(m);
				
				// If it's a segment
				if (mapObj instanceof axMapSegment) {
					_outputHandler.endTag(mapSeg.getTag());
				}				
			}
		}
	}

	/**  
	 * Produce output data from IDF frame and map.
	 * @param _outputHandler Output Handler class
	 * @param _idfFrame IDF Frame
	 * @param _infoList Info message list for map run time.
	 * @throws axException 
	 */
	public void produce(axOutputHandler _outputHandler, axIDFFrame _idfFrame, axInfoList _infoList) throws axException {
		_outputHandler.startDocument();
		axMapPath mapPath = new axMapPath();

		mapPath.load(_outputHandler.getMapRoot());
		
		// With a single looping segment, retrieval is flattened. Sequence numbers then come from
		// the loop point chosen below instead of from each parent's next max sequence.
		boolean bIsFlattenLoop = _outputHandler.getMapRoot().isOneLoopingSegment();
		
		axIDFSequenceIterator seqIter = _idfFrame.iteratorSequence(_outputHandler.getMapRoot()); 
		axIDFRetrieve retrieve = _idfFrame.retrieve(_outputHandler.getMapRoot(), bIsFlattenLoop, false);
		
		// This returns before endDocument is called, although startDocument has already run.
		if(seqIter == null)
			return;
		
		int nNextSeq = 0;
		
		axMapObject pCurrObj = null;
		
		// Each pass moves the path to the next object in sequence. The loop ends only when the
		// iterator is exhausted and the path opens no new loops.
		while (!_outputHandler.isStopped()) {
			axMapObject pSeqIterObj = null;
			
			if(seqIter.hasNext())
				pSeqIterObj = (axMapObject) seqIter.next();
			
			// Stays true until an IDF item is consumed in this pass
			boolean bNoDataUsed = true;
			
			// pCurrObj advances only when a pass consumed data, so a pass without data moves from
			// the same previous object again.
			mapPath.move(pCurrObj, pSeqIterObj);
			endLoops(mapPath, _outputHandler);

			// Loop through each loop starting object.
			// There may be [UNA], UNB, [UNH], LIN objs not only
			// single start obj if loops are nested.
			ArrayList arrLoopStartObjs = mapPath.getStartLoops();
			
			if (pSeqIterObj == null && arrLoopStartObjs.size() == 0) {
				_outputHandler.endDocument();
				return;
			}
			
			// Using Fast locate method to find the parent
			axMap.axMapFindFast pFastFind = _outputHandler.getMap().findFast();
			boolean bIsDataExist = false;
			
			for (int k = 0; k < arrLoopStartObjs.size(); k++) {
				
				axMapObject mapObj = (axMapObject) arrLoopStartObjs.get(k);
				axMapSearchable mapSeg = (axMapSearchable) mapObj;
				// Each object is written for its own data, not for that of an object before it.
				bIsDataExist = false;

				// Objects without sub items are skipped, unless they are mandatory and their tag
				// starts with "?".
				if ((mapObj.itemCount() != 0) || (((mapSeg.getMandatory()) && (mapSeg.getTag().startsWith("?")))) ) {
					// Check to see if IDF contains data for this object
					axMapObject pParent = pFastFind.findParentByObj(mapObj); 
					// In non-flattened mode the sequence comes from the parent found in the map.
					// Children are then read against that parent's next occurrence.
					if(!bIsFlattenLoop) nNextSeq = retrieve.getNextMaxSequence(pParent);
					
					axIDFItem idfItem = retrieve.get(mapObj, nNextSeq);
					
					ArrayList arrFormatItems = new ArrayList();

					if (idfItem != null) {
						seqIter.remove(idfItem.getSequence());
						bNoDataUsed = false;
						bIsDataExist = true;
					} else {
						if(mapSeg.getMandatory()) 
							bIsDataExist = true;
						// Missing segment data becomes an empty placeholder, so a mandatory
						// segment can still be written.
						idfItem = new axIDFItem(mapObj, "");
					}

					seqIter.remove(idfItem.getSequence());
					arrFormatItems.add(idfItem);					

					for (int l = 0; l < mapObj.itemCount(); l++) {
						axMapObject subObj = mapObj.item(l);
						
						// The loop point is chosen once: the sub object with the largest retrieve
						// size, with ties keeping the first. Sizes 2, 5, 5 pick the second item.
						if (bIsFlattenLoop && (retrieve.getLoopPoint() == null)) {
							int nSize = -1;
							for (int m = 0; m < mapObj.itemCount(); m++) {
								int nCurrSize = retrieve.getSize(mapObj.item(m)); 
								if (nCurrSize > nSize) {
									retrieve.setLoopPoint(mapObj.item(m));
									nSize = nCurrSize;
								}
							}
							_infoList.addInfo("Flat data ordering is based on map object: ["
											+ retrieve.getLoopPoint().toString() + "]",0);
						}
						
						// Is this data item?
						if (subObj.itemCount() == 0) {
							axIDFItem dataItem = retrieve.get(mapObj.item(l), nNextSeq);
							
							// Items after the loop point in this segment are read at the sequence
							// returned here.
							if(bIsFlattenLoop && (subObj == retrieve.getLoopPoint()))
								nNextSeq = retrieve.getNextMaxSequence(mapObj);
							
							// A missing sub element is marked no data. The output handler drops
							// trailing no-data items.
							if ( (dataItem == null) && (subObj instanceof axMapSubElement) ) {
								axIDFItem emptyItem = new axIDFItem(subObj, "");
								emptyItem.setNoData(true);
								arrFormatItems.add(emptyItem);
								continue;
							}							
							else if ( (dataItem == null)
									&& (subObj instanceof axMapSearchable) && 
									(((axMapSearchable)subObj).getMandatory()) )
							{
								// A missing mandatory item is written empty and forces the segment
								// out even without other data.
								axIDFItem emptyItem = new axIDFItem(subObj, "");
								emptyItem.setMandatory(true);
								arrFormatItems.add(emptyItem);
								bIsDataExist = true;
								continue;								
							}
							
							if (dataItem == null) {
								axIDFItem emptyItem = new axIDFItem(subObj, "");
								emptyItem.setNoData(true);
								arrFormatItems.add(emptyItem);
								
							} else {								
								bNoDataUsed = false;
								seqIter.remove(dataItem.getSequence());								
								arrFormatItems.add(dataItem);
								bIsDataExist = true;
							}
						}
						// Composite element?
						else if (subObj instanceof axMapElement) {
							// A composite element adds an empty header item, followed by one item
							// per sub element. A composite mapped itself, as Auto Map maps it, has
							// an item of its own, which is used up here with its segment.
							axIDFItem compositeItem = retrieve.get(subObj, nNextSeq);
							if (compositeItem != null)
								seqIter.remove(compositeItem.getSequence());
							arrFormatItems.add(new axIDFItem(subObj, ""));

							for (int idx = 0; idx < subObj.itemCount(); idx++) {
								axMapSubElement subRepObj = (axMapSubElement) subObj.item(idx);
								axIDFItem subItem = retrieve.get(subObj.item(idx), nNextSeq);
								if (subItem == null) {
									arrFormatItems.add(new axIDFItem(subRepObj, ""));
								}
								else {
									bNoDataUsed = false;
									seqIter.remove(subItem.getSequence());
									arrFormatItems.add(subItem);
									bIsDataExist = true;
								}							
							}
						} else if (!bIsDataExist
								&& subObj instanceof axMapSegment) {
							// A nested segment counts as data
							bIsDataExist = true;
						} // END: Test if map object is data or segment.
					}
					
					// A segment is written only if it has data or is mandatory, and updateData
					// accepts its items.
					if (bIsDataExist && _idfFrame.updateData(arrFormatItems, _outputHandler)) {
						_outputHandler.startTag(idfItem, false, 0, arrFormatItems);						
						if (!bNoDataUsed)
							pCurrObj=pSeqIterObj;
						
						// Without a loop end for this object, endLoops will never close it, so
						// mandatory segments are closed here, unless their child loops still
						// have to be written inside them.
						if(!mapPath.hasLoopEnd(mapObj)) {
							if(mapSeg.getMandatory() && !mapObj.isParentOfLoops())
								_outputHandler.endTag(mapSeg.getTag());
						}
					}					

					// Runs whether or not the segment was written.
					retrieve.setNextMaxSequence(mapObj);
				}
								
			} // END: Loop through each loop starting object.

		} 
		
	}
	
	protected boolean isOnNextLoop() {
		return true;
	}
	
	protected int getNextSequence() {
		return 0;
	}
	
	protected void addProcSequence(int _sequence) { }
	
}
