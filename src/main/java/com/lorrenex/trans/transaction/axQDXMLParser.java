/*
 * A hand-written character state machine turns XML-like input into handler events. Each element's
 * start tag and its leading text go to startTag together, close tags go to endTag, and CDATA found
 * outside element text goes to text. parse keeps on a stack the mode to resume after each '<'
 * construct and passes element content to getText, which reads ahead from the same reader. detect
 * and getDetectedType share m_detectedState for format sniffing.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;

import java.util.HashMap;
import java.util.Stack;
import java.util.logging.Logger;

public  class axQDXMLParser implements axDetectable, axParser {

	private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axQDXMLParser");

	/**
	 * Character offset shared by parse and getText and reset at each parse; every error and
	 * warning carries it, so one instance should parse one input at a time.
	 */
	int m_count=0;	

	int m_detectedState=0;

	private static final int TEXT          = 1;
	private static final int ENTITY        = 2;
	private static final int OPEN_TAG      = 3;
	private static final int CLOSE_TAG     = 4;
	private static final int START_TAG     = 5;
	private static final int ATTRIBUTE_LVALUE = 6;
	private static final int ATTRIBUTE_EQUAL  = 9;
	private static final int ATTRIBUTE_RVALUE = 10;
	private static final int QUOTE         = 7;
	private static final int IN_TAG       = 8;
	private static final int SINGLE_TAG    = 12;
	private static final int COMMENT       = 13;
	private static final int DONE          = 11;
	private static final int DOCTYPE       = 14;
	private static final int PRE           = 15;
	private static final int CDATA         = 16;

	public axQDXMLParser() {
		super();
	}

	/**
	 * An empty stack yields PRE, so a construct that has nothing pushed falls back to skipping
	 * characters until the next '<'.
	 */
	private static int popMode(Stack a_stack) {
		if (!a_stack.empty()) return ((Integer) a_stack.pop()).intValue();
		return PRE;
	}

	public String toString() {
		return "QD XML Parser";
	}

	/**
	 * Reports XML once a '<' is later followed by a '>'. For example, "a<b>" is detected and
	 * "a>b<" is not.
	 */
	public boolean detect(String a_s) {
		m_detectedState = 0;
		for (int i=0;i<a_s.length();++i) {
			if (m_detectedState == 0 && a_s.charAt(i) == '<') m_detectedState = TEXT;	
			if (m_detectedState == TEXT && a_s.charAt(i) == '>') m_detectedState = ENTITY;
			if (m_detectedState == ENTITY) return true;
		}
		return false;	  
	}

	/**
	 * XML only after a successful detect, otherwise NONE.
	 */
	public int getDetectedType() {
		return m_detectedState==ENTITY?axDetectable.XML:axDetectable.NONE;
	}

	// Reads element text up to the next tag, keeping "<!" sections (e.g. CDATA) as text.
	void getText(axInputHandler a_input,
			axReaderIterator a_reader, 
			String a_name, 
			HashMap a_attributes,
			axInfoList a_errors) throws axException {
		// Reading stops after consuming a '<' that is not followed by '!', and parse then resumes
		// in START_TAG. Text after a child element is not collected: for "<a>x<b/>y</a>", a gets
		// "x" and parse drops "y".
		boolean l_CDATA=false;
		boolean l_peekCDATA=false;
		int l_start=0;
		StringBuffer l_tempString = new StringBuffer();
		char l_c;
		while (a_reader.hasNext(null)) {			
			++m_count;			
			l_c= a_reader.nextChar();	
			if (l_c=='<' && ! l_CDATA) {
				// A '<' that is the last character of the input also opens a section, so it is not
				// kept.
				if (a_reader.hasNext(null) && a_reader.peekNextChar()!='!') break;
				l_CDATA = true;
				l_peekCDATA = true;
				l_start = l_tempString.length();
			} else l_tempString.append(l_c);	
			if (l_CDATA && l_c == ']' && a_reader.hasNext(null) && a_reader.peekNextChar()=='>') l_CDATA=false;
			// Any other "<!" section, a comment for one, ends at its own '>' ("-->" for a comment).
			if (l_CDATA && l_c == '>') {
				String l_section = l_tempString.substring(l_start);
				if (!l_section.startsWith("![CDATA[") && (!l_section.startsWith("!--") || l_section.endsWith("-->"))) l_CDATA=false;
			}
		}		
		if (l_peekCDATA) {
			// The trimming applies only when the whole text starts with the section:
			// "ab<![CDATA[x]]>" stays "ab![CDATA[x]]>".
			String l_text = l_tempString.toString();
			// "<![CDATA[a<b]]>" is read as "![CDATA[a<b]]>". The first 8 characters and everything
			// from "]]>" on are dropped, leaving "a<b"; a section the input ends in keeps all its
			// text. Other "<!" text stays as read without its '<'.
			if (l_text.startsWith("![CDATA[")) {
				int l_pos = l_text.indexOf("]]>");
				l_tempString = new StringBuffer(l_text.substring(8,l_pos < 0 ? l_text.length() : l_pos));			
			}
		}		    
		// The text goes into the attribute map under "_text" and replaces any attribute of that
		// name. The matching endTag comes later, from parse.
		a_attributes.put("_text",l_tempString.toString());					    
		if (!a_input.startTag(a_name, false, 0, a_attributes)) addWarning(a_errors, "Segment out of sequece: ["+a_name+"] Data: ["+l_tempString.toString()+"]",m_count);
		
	}

	public void parse(axInputHandler a_input, 
			axReaderIterator a_reader,
			axInfoList a_errors) throws axException {		
		// Each '<' seen in PRE pushes PRE. START_TAG pops it and pushes it back, and the end of
		// each construct pops it, so the stack holds the mode to resume.
		Stack l_stateStack = new Stack();
		int curMode = PRE;
		char quoteType = '"';
		int l_depth = 0;
		StringBuffer tempBuffer = new StringBuffer();
		StringBuffer entityBuffer = new StringBuffer();
		String l_name = null;
		String attrName = null;
		HashMap l_attributes = null;
		a_input.startDocument();
		int l_line=1;
		int l_lastChar=0;
		boolean l_return=false;
		m_count=0;		
		while (a_reader.hasNext(null) && !a_input.isStopped()) {	
			++m_count;
			char l_c = a_reader.nextChar();		    	
			// A "\r\n" pair and a lone '\r' each advance l_line once. The '\r' is passed on as
			// '\n', and the '\n' that follows it is skipped.
			if (l_c == '\n' && l_return) {
				l_return=false;
				continue;
			} else if (l_return) {
				l_return=false;
			} else if (l_c == '\n') {
				l_line++;
				l_lastChar=0;
			} else if (l_c == '\r') {
				l_return=true;
				l_c='\n';
				l_line++;
				l_lastChar=0;
			} else {
				l_lastChar++;
			}		    	
			if (curMode == DONE) {
				a_input.endDocument();
				return;
			}
			if (curMode == TEXT) {
				curMode= PRE;
				continue;
			}
			// The name is collected up to '>' without being matched against the open element, and
			// l_depth drops by one for each close tag.
			if (curMode == CLOSE_TAG) {
				if (l_c=='>') { 
					curMode = popMode(l_stateStack);
					l_name = tempBuffer.toString(); 
					tempBuffer.setLength(0);
					l_depth--;
					a_input.endTag(l_name);					
					continue;
				} 
				tempBuffer.append(l_c); 
				continue;
			}
			// CDATA reached here rather than in getText, for example right after a close tag, is
			// sent to text without the trailing "]]". "<![CDATA[x]]>" gives "x".
			if (curMode == CDATA) {
				if (l_c=='>' && tempBuffer.toString().endsWith("]]")) {
					tempBuffer.setLength(tempBuffer.length()-2);
					a_input.text(tempBuffer.toString());
					tempBuffer.setLength(0);
					curMode = popMode(l_stateStack);	
					continue;
				}
				tempBuffer.append(l_c);
				continue;
			}
			// The buffer still holds "!-" from OPEN_TAG. The comment ends at the first '>' that
			// comes once the buffer ends in "--".
			if (curMode == COMMENT) {
				if (l_c=='>'&& tempBuffer.toString().endsWith("--")) {
					tempBuffer.setLength(0);
					curMode=popMode(l_stateStack);
					continue;
				}
				tempBuffer.append(l_c);
				continue;	    	
			}
			// Characters between elements are dropped until the next '<'.
			if (curMode == PRE) {
				if (l_c == '<') {
					l_stateStack.push(new Integer(PRE));	
					curMode = START_TAG;
				}
				continue;
			}
			// This mode is also used for "<?...?>" declarations; everything up to the first '>' is
			// skipped.
			if(curMode == DOCTYPE) {
				if (l_c == '>') {
					curMode = popMode(l_stateStack);
					if (curMode == TEXT) curMode = PRE;
				}
				continue;
			}
			// The character after '<' picks the construct: '/' closes an element, '?' skips a
			// declaration, and anything else starts a name, which may be "!" for comments, CDATA
			// or DOCTYPE.
			if (curMode == START_TAG) {
				int previousMode = popMode(l_stateStack);
				if(l_c == '/')  {
					l_stateStack.push(new Integer(previousMode));	
					curMode = CLOSE_TAG;
					continue;
				} else if (l_c == '?') {
					curMode=DOCTYPE;
				} else {
					l_stateStack.push(new Integer(previousMode));	
					curMode = OPEN_TAG;
					l_name = null;
					l_attributes = new HashMap();
					tempBuffer.append(l_c);
				}
				continue;
			}
			// Entered only from QUOTE, so entities are decoded in attribute values only. "&#65;"
			// and "&#x41;" give 'A'.
			if(curMode == ENTITY) {
				if (l_c == ';') {
					curMode = popMode(l_stateStack);	
					String entName = entityBuffer.toString();
					entityBuffer.setLength(0);
					// An unknown name adds an error and appends nothing. A reference that is not a
					// number, such as "&#x;", lets Integer.parseInt throw NumberFormatException
					// out of parse.
					if(entName.equals("lt")) { tempBuffer.append('<'); }
					else if(entName.equals("gt")) { tempBuffer.append('>'); }
					else if(entName.equals("amp")) { tempBuffer.append('&'); }
					else if(entName.equals("quot")) { tempBuffer.append('"'); }
					else if(entName.equals("apos")) { tempBuffer.append('\''); }
					else if(entName.startsWith("#x")) { tempBuffer.append((char)Integer.parseInt(entName.substring(2),16));}
					else if(entName.startsWith("#")) { tempBuffer.append((char)Integer.parseInt(entName.substring(1)));}
					else addError(a_errors, "Unknown entity: &"+entName+";",m_count);
				} else entityBuffer.append(l_c); 
				continue;
			}
			// The character after '/' should be '>'; if it isn't, an error is added but the
			// element is still reported. For "<a/>", startTag("a") gets an empty "_text", and
			// endTag("a") follows only if startTag accepted it.
			if (curMode == SINGLE_TAG) {
				if (l_name == null) l_name = tempBuffer.toString();
				if (l_c != '>') addError(a_errors,"Expected > for tag: <" +  l_name + "/>",m_count);
				l_attributes.put("_text","");
				if (a_input.startTag(l_name, false, 0, l_attributes)) {
					a_input.endTag(l_name);
				} else addWarning(a_errors, "Segment out of sequece: ["+l_name+"]",m_count);
				tempBuffer.setLength(0);
				l_attributes = new HashMap();
				l_name = null; 
				curMode=popMode(l_stateStack);
				continue;	
			}	    			    
			// Builds the tag name. The "<!" forms are recognised one character early, so the
			// buffer "![CDATA" followed by '[' enters CDATA.
			if (curMode == OPEN_TAG) {	    		
				// On '>', getText reads the content and reports the start tag. The '<' it stops on
				// is already consumed, so parsing resumes in START_TAG with PRE pushed.
				if (l_c == '>') {	
					if (l_name == null) l_name = tempBuffer.toString();
					tempBuffer.setLength(0);					
					++l_depth;
					getText(a_input, a_reader, l_name, l_attributes,a_errors);
					l_name = null; 
					l_attributes = new HashMap();
					curMode=popMode(l_stateStack);
					l_stateStack.push(new Integer(PRE));
					curMode = START_TAG;
				} else if (l_c == '/') {
					curMode = SINGLE_TAG;
				} else if (l_c == '-' && tempBuffer.toString().equals("!-")) {
					curMode = COMMENT;
				} else if (l_c== '[' && tempBuffer.toString().equals("![CDATA")) { 
					curMode = CDATA;
					tempBuffer.setLength(0);
				} else if (l_c=='E' && tempBuffer.toString().equals("!DOCTYP")) {
					tempBuffer.setLength(0);
					curMode=DOCTYPE;
				} else if (Character.isWhitespace(l_c)) { 
					l_name = tempBuffer.toString();
					tempBuffer.setLength(0); 
					curMode=IN_TAG;
				} else {
					tempBuffer.append(l_c); 
				}
				continue;
			}
			// Only the quote that opened the value ends it, so 'say "hi"' keeps its double quotes.
			// Line breaks and tabs each become one space.
			if (curMode == QUOTE) {	
				if (l_c == quoteType) { 
					String attrValue=tempBuffer.toString();
					tempBuffer.setLength(0);
					l_attributes.put(attrName, attrValue); 
					curMode = IN_TAG; 
				} else if (" \r\n\t".indexOf(l_c) >= 0) {  
					tempBuffer.append(' '); 
				} else if (l_c == '&') {
					l_stateStack.push(new Integer(curMode));
					curMode=ENTITY;
					entityBuffer.setLength(0); 
				} else tempBuffer.append(l_c);
				continue;
			}
			// Waits for the opening quote. Any other non-space character, such as each character
			// of an unquoted value, adds an error and is dropped.
			if (curMode == ATTRIBUTE_RVALUE) {
				if (l_c == '\"' || l_c == '\'')   { 
					quoteType=l_c;
					curMode = QUOTE; 
				} else if (Character.isWhitespace(l_c)) {
				} else addError(a_errors, "Error in attribute processing",m_count);
				continue;
			}
			if (curMode == ATTRIBUTE_LVALUE) {
				if (Character.isWhitespace(l_c)) {
					attrName = tempBuffer.toString();
					tempBuffer.setLength(0);
					curMode = ATTRIBUTE_EQUAL;
					continue;
				} else if (l_c == '=') {
					attrName = tempBuffer.toString();
					tempBuffer.setLength(0);
					curMode = ATTRIBUTE_RVALUE;
					continue;
				} else	tempBuffer.append(l_c);	
				continue;
			}
			if (curMode == ATTRIBUTE_EQUAL) {
				if (l_c == '=') {
					curMode = ATTRIBUTE_RVALUE;
				} else if (Character.isWhitespace(l_c)) {
				} else addError(a_errors, "Error in attribute processing.",m_count);
				continue;
			}
			// What remains is IN_TAG: inside an open tag after its name, between attributes.
			if (curMode != IN_TAG) continue;
			if (l_c == '>') {			
				l_depth++;
				// The popped mode is discarded and PRE is pushed again after getText, the same
				// hand-off as an OPEN_TAG '>'.
				popMode( l_stateStack);
				getText(a_input, a_reader, l_name, l_attributes,a_errors);
				curMode = START_TAG;	
				l_name = null;
				l_attributes = new HashMap();	
				l_stateStack.push(new Integer(PRE));
			} else if (l_c == '/') 	curMode = SINGLE_TAG;
			else if (Character.isWhitespace(l_c)) continue;
			else {
				curMode = ATTRIBUTE_LVALUE;
				tempBuffer.append(l_c);
			}	
		}
		// Also reached when the handler stops the parse; in both cases the reader is removed after
		// endDocument.
		a_input.endDocument();
		a_reader.remove();		
	}
	
	private void addError(axInfoList a_errors, String message, int a_count) {
		a_errors.addError(message,a_count);		
	}
	private void addWarning(axInfoList a_errors, String message, int a_count) {
		a_errors.addWarning(message,a_count);		
	}
}
