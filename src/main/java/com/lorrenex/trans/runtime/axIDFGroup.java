package com.lorrenex.trans.runtime;

import java.util.ArrayList;

/**
 * Items of one map object in insertion order, with a read cursor shared by getNext and getNextMax.
 */
public class axIDFGroup {
    ArrayList m_arrItems  = new ArrayList();

    int       m_currentIndex = 0;

    public int size() {
        return m_arrItems.size();
    }
    /**
     * The cursor only moves forward; nothing here resets it.
     */
    public axIDFItem getNext(){
        if (m_currentIndex < m_arrItems.size()) {
            return (axIDFItem)m_arrItems.get(m_currentIndex++);
        }
        return null;
    }
    public axIDFItem getNextMax(int intSequence){
        if (m_currentIndex < m_arrItems.size()) {
            axIDFItem idf = (axIDFItem)m_arrItems.get(m_currentIndex);
            // A limit of 0 means no limit. With sequences 1, 1, 2 and limit 1, calls return two
            // items and then null without advancing.
            if (idf.getSequence() <= intSequence || intSequence == 0) {
                m_currentIndex++;
                return idf;
            }
            else
                return null;
        }
        return null;
    }

    /**
     * Retrieve maximum value from database.
     * @param int Index in array to start from
     * @param int Sequence
     *
     * @return axIDFItem If null, no item from the index on has idf.sequence >= sequence
     * else pointer to the first such IDFItem.
     */
    public axIDFItem getMax(int nIndexInArr, int intSequence){
        for (int i=nIndexInArr; i < m_arrItems.size(); i++) {
            axIDFItem idf = (axIDFItem)m_arrItems.get(i);
            if (idf.getSequence() >= intSequence) {
                return idf;
            }
        }
        return null;
    }

    /**
     * Retrieve prev value from database.
     * @param int Index in array to start from
     * @param int Sequence
     *
     * @return axIDFItem The item before the first one with idf.sequence >= sequence,
     * that item itself if it is the first one checked, or the last item if none reaches sequence.
     */
    public axIDFItem getPrev(int nIndexInArr, int intSequence){
        axIDFItem idfPrev = null;
        for (int i=nIndexInArr; i < m_arrItems.size(); i++) {
            axIDFItem idf = (axIDFItem)m_arrItems.get(i);
            if (idf.getSequence() >= intSequence) {
                if (idfPrev != null)
                    return idfPrev;
                return idf;
            }
            idfPrev = idf;
        }
        return idfPrev;
    }

    /**
     * Get next item.
     * @param int Offset at hand.
     * @param int Sequence
     *
     * @return axIDFItem If null, not found or idf.sequence > sequence
     * else pointer to IDFItem offset
     */
    public axIDFItem get(int nOffsetAtHand, int intSequence){
        // Offsets past the end give null; negative ones throw IndexOutOfBoundsException.
        if (nOffsetAtHand >= m_arrItems.size())
            return null;
        
        axIDFItem idf = (axIDFItem)m_arrItems.get(nOffsetAtHand);
        if (intSequence == 0)
            return idf;
        //intSequence = 0 == no sequencing Sequential Merging Case Two
        if (idf.getSequence() > intSequence)// No more until min
            return null;
        return idf;
    }

    public axIDFItem get(int offset) {
        if (offset >= m_arrItems.size())
            return null;
        return  (axIDFItem)m_arrItems.get(offset);
    }

    /**
     * Returns 0 past the end of the group.
     */
    public Integer getNextSequence(int offset){
        if (offset >= m_arrItems.size())
            return new Integer(0);
        axIDFItem idf = (axIDFItem)m_arrItems.get(offset);
        return new Integer(idf.getSequence());
    }

    /**
     * Gives the same result as getNextSequence.
     */
    public Integer getNextSequenceMinor(int offset){
        if (offset >= m_arrItems.size())
            return new Integer(0);
        axIDFItem idf = (axIDFItem)m_arrItems.get(offset);
        return new Integer(idf.getSequence());
    }


    public void addData(axIDFItem inItem){
        m_arrItems.add(inItem);
    }

    /**
     * Overwrites the data of the last added item; an empty group throws.
     */
    public void updateData(String strData){
        axIDFItem idf = (axIDFItem)m_arrItems.get(m_arrItems.size()-1);
        idf.setData(strData);
    }
    
 }
