package com.lorrenex.trans.plugin;

import com.lorrenex.trans.io.axFileReader;
import com.lorrenex.trans.map.axMapSpecialInstruction;
import com.lorrenex.trans.transaction.axCharReaderIterator;
import com.lorrenex.trans.transaction.axInputParameters;

import java.io.FileOutputStream;

/**
 *  This plugin meant to mangle alphas.
 *
 **/
public class axEDIMangle {
	final static char[] m_arrMangles = new char[]{'A','D','F','H',
		'K','T','R','E','W','Z','X','Y','U'};

	public axEDIMangle(){}

	/**
	 * This signature (Integer, String, String returning String) makes the engine list it as an
	 * exec plug-in; always returns an empty string.
	 */
	public String mangle (Integer stepLevel, String data, 
			String parameters) throws Exception
	{
		mangle(data, parameters);
		return "";
	}

	// Letters following a '*' or ':' are replaced until the next '~';
	// everything else is copied unchanged.
	void mangle (String inputFileName, String outputFileName) throws Exception
	{		
		int i = 0;
         FileOutputStream fos = new FileOutputStream(outputFileName);
		axCharReaderIterator ichar = null;
		// Both files are closed however the copy ends.
		try {
			// Only state 0, set by '*' or ':', replaces letters; 1 and 2 copy.
			int mangleState = 1;
			// The reader reads its special instruction; the source file is kept.
			axInputParameters params = new axInputParameters();
			params.setSpecialInstruction(axMapSpecialInstruction.None);
			axFileReader rdr = new axFileReader(inputFileName,params);
			ichar = new axCharReaderIterator(rdr);
	
			while (ichar.hasNext(null) ) {
				i++;
				char c = ichar.nextChar();
				if (c == '~')			
					mangleState = 2;			
			    else if ((c == '*') || (c == ':')) {
	        		mangleState = 0;
			    }
		    	else if (mangleState == 0) {				
					if (Character.isLetter(c))
					{
						// i counts every character read, so position picks the letter: the 3rd
						// character becomes 'H'; at 13 it wraps to 0.
						if (i>= m_arrMangles.length)i=0;
						c = m_arrMangles[i];
					}
				}
	    	
	    		fos.write((int)c);
			}
		} finally {
			fos.close();
			if (ichar != null) ichar.close();
		}
	}
}
