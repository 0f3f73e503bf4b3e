/*
 * Scans the SQL held in each loop's tag for ":table.field" references and returns one
 * axSQLReference per match. It then checks that each table refers to only one master table.
 * extract resumes from m_lastOffset, which parse resets for each loop, so one instance should not
 * parse two maps at once.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMapMetaData;
import com.lorrenex.trans.map.axMapMetaDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public final class axSQLParser {
	private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axSQLParser");
    /**
     * Position of the last ':' found. extract moves it one past that colon, so the next call finds
     * the following colon.
     */
    private int m_lastOffset=0;
    /**
     * Referenced names are compared ignoring case, but the table name key is case-sensitive. A
     * second, different referenced table raises REF_MANY_MASTERS.
     */
    private void checkSingleMaster(ArrayList a_references) throws axException {
    	HashMap l_masters = new HashMap();
    	for (int i=0;i<a_references.size();i++) {
    		axSQLReference l_ref = (axSQLReference) a_references.get(i);    		
			if (l_masters.containsKey(l_ref.getTableName())) {
				if (((String) l_masters.get(l_ref.getTableName())).compareToIgnoreCase(l_ref.getRefTableName())!=0) throw axExceptionCtor.create(axExceptionCtor.REF_MANY_MASTERS,l_ref.getTableName());    				 
			} else {
				l_masters.put(l_ref.getTableName(),l_ref.getRefTableName());
			}
    	}
    }
    
    private void checkCircularReferences(ArrayList a_references) throws axException {

    }
   
    public ArrayList parse(axMapMetaData a_metaData) throws axException {
        ArrayList l_references=new ArrayList();
        ArrayList l_loops=a_metaData.getLoops();    
        int i=0;
        while (i<l_loops.size()) {        
            axMapMetaDataItem l_loop = (axMapMetaDataItem) l_loops.get(i);
            String sql = l_loop.getTag();
            m_lastOffset=0;
            // A null from extract, whether no colon remains or a token has no '.', ends this
            // loop's scan; references after such a token are not collected.
            while (true) {
              axSQLReference r = extract(l_loop,sql);
              if (r==null) break;
              l_references.add(r);
            }        
            ++i;            
        }
        checkSingleMaster(l_references);
        checkCircularReferences(l_references);
        return l_references;
    }
    // Finds the next ":table.field" reference in the SQL text, starting at m_lastOffset.
    public axSQLReference extract(axMapMetaDataItem a_loop, String sql) {
        int l_pos = sql.indexOf(":",m_lastOffset);
        if (l_pos <= -1) return null;
        m_lastOffset = l_pos;
        
        int tokenEnd=-1;
        // The token runs from the colon to the nearest space, double quote or single quote, or to
        // the end of the text. In "where id = :ORDER.ID and x" the token is ":ORDER.ID", giving
        // table "ORDER" and field "ID".
        int[] next_offsets={sql.indexOf(" ",m_lastOffset),
                            sql.indexOf("\"",m_lastOffset),
                            sql.indexOf("'",m_lastOffset)};
        for (int i=0;i<next_offsets.length;++i){
          // Keeps the smallest index that is not -1; the result stays -1 only if none of the three
          // characters is found.
          if (tokenEnd==-1 || (next_offsets[i]!=-1 && tokenEnd>next_offsets[i])) 
            tokenEnd=next_offsets[i];
        }
        String refTable, refField;
        String token;
        if (tokenEnd == -1) token = sql.substring(m_lastOffset);
        else token = sql.substring(m_lastOffset,tokenEnd);
        ++m_lastOffset;
        
        int sep = token.indexOf(".");
        if (sep==-1) return null;
        
        refTable = token.substring(1,sep);
        refField = token.substring(sep+1);
        return new axSQLReference(a_loop,refTable,refField,sql);
      
      }    
}
