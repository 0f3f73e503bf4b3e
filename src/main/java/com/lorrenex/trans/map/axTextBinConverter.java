package com.lorrenex.trans.map;

import java.util.StringTokenizer;

/** 
 * Converts between raw character data and a printable text form in which
 * non-printable characters are written as #nn byte codes and a literal # as ##.
 */
public class axTextBinConverter
{
	
    /** Converts printable text with #nn byte codes back to the raw data.
    @param arg printable text
    @return String raw data
    */
	public static String encode(String arg)
	{
		boolean gotPound=false;
		StringBuffer sb=new StringBuffer();
		// Each # comes back as its own token, so "##" gives two tokens.
		StringTokenizer tokens=new StringTokenizer(arg,"#",true);
		while (tokens.hasMoreTokens())
		{
			String data=tokens.nextToken();
			if (data.compareToIgnoreCase("#")==0)
			{
				if (gotPound)
				{
					sb.append("#"); // we found two pounds, not a binary
					gotPound=false;
				}
				else 
				{
					// A # at the very end of the input is dropped, e.g. "AB#" gives "AB".
					gotPound=true; // found a single pound, maybe a binary
				}
			}
			else
			{
				if (gotPound)
				{
					StringBuffer digits=new StringBuffer();
					StringBuffer nondigits=new StringBuffer();
					boolean foundNonDigit=false;
					// Text after # must start with a digit or sign and fit a byte (-128 to 127).
					// Otherwise Byte.valueOf throws, e.g. for "#300" or "#x".
					digits.append(data.charAt(0)); // first character is a digit or a sign
					for (int i=1; i<data.length(); i++)
					{
						if (!Character.isDigit(data.charAt(i))) foundNonDigit=true;
						if (foundNonDigit)
							nondigits.append(data.charAt(i));
						else
							digits.append(data.charAt(i));
					}
					Byte chr=Byte.valueOf(digits.toString());
					// The byte code is the character's low 8 bits, as decode wrote it, whatever the
					// platform charset. Example: "#9A" gives a tab followed by "A".
					String ch=String.valueOf((char)(chr.byteValue() & 0xFF));
					sb.append(ch);
					sb.append(nondigits.toString());
				}
				else sb.append(data);
				gotPound=false; // just in case...
			}
		}
		return sb.toString();
	}
	
	 /** Converts raw data to printable text, writing non-printable characters as #nn and # as ##.
	  *  
   @param arg raw data
   @return String printable text
   */
	
	
	public static String decode(String arg)
	{
		StringBuffer sb=new StringBuffer();
		boolean coded=false;
		for (int i=0; i<arg.length(); i++)
		{
			char ch=arg.charAt(i);
			// A digit right after a #nn code is coded too, so that it does not run into the code.
			if (isPrintable(ch) && !(coded && ch>='0' && ch<='9'))
			{
				sb.append(ch);
				if (ch=='#'){ sb.append(ch); } // a literal pound is doubled
				coded=false;
			}
			else
			{
				// Only the low 8 bits are kept, so characters above 127 become negative codes and
				// characters wider than a byte do not convert back exactly.
				sb.append("#"+((byte)ch));
				coded=true;
			}
		}
		return sb.toString();
	}
	
	public static boolean isPrintable(char ch)
	{
		// Tab, newline and other control characters are not printable and get #nn codes.
		if (Character.isLetterOrDigit(ch)) return true; // letters and digits of any script
		char printables[]={' ','~','`','!','@','$','%','^','&','*','(',')','_','-','+','=','[',']','{','}','|','\\',
						';',':','\'','"','<','>',',','.','?','/','#'};
		for (int i=0; i<printables.length; i++)
		{
			if (printables[i]==ch) return true;
		}
		return false;
	}
	
	
	
}
