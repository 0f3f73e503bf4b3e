package com.lorrenex.trans.io;

import java.io.File;
import java.io.FileFilter;

public class axWildcardFileFilter implements FileFilter
{
	private boolean m_Allowdirectories;
	private String m_NamePattern;
	private String m_ExtensionPattern;
	
	public boolean accept(File file)
	{
		// allow or disallow directories
		if (file.isDirectory()) return m_Allowdirectories;
		
		// get components; the extension starts after the last dot
		String name = file.getName().toLowerCase();
		String filename = "";
		String extension = "";
		int pos = name.lastIndexOf('.');
		if (pos > -1)
		{
			filename = name.substring(0,pos);
			extension = name.substring(pos+1);
		}
		else filename = name;
		
		if (m_ExtensionPattern == null) return wildcardCompare(filename,m_NamePattern);
		return (wildcardCompare(filename,m_NamePattern) && wildcardCompare(extension,m_ExtensionPattern));
	}
	
	/**
	 * Compare string with the pattern with wildcard
	 * @param	str			string to compare
	 * @param	pattern		pattern string
	 * @return	true, if string matches the pattern
	**/
	public static boolean wildcardCompare(String str,String pattern)
	{
		int stringlen = str.length();
		int patternlen = pattern.length();
		int i;
		for(i=0; i<stringlen && i < patternlen; i++)
		{
			// star - any run of characters, followed by what the rest of the pattern matches
			if (pattern.charAt(i) == '*')
			{
				for (int j = i; j <= stringlen; j++)
					if (wildcardCompare(str.substring(j), pattern.substring(i + 1))) return true;
				return false;
			}
			if (pattern.charAt(i) != '?')
			{
				if (str.charAt(i) != pattern.charAt(i)) return false;
			}
		}
		if (i < stringlen)
		{
			return false;
		}
		// extended to the end of string
		while(i<patternlen)
		{
			if (pattern.charAt(i) != '?' && pattern.charAt(i) != '*') return false;
			i++;
		}
		return true;
	}
	
	/**
	 * Constructor for filefilter. If pattern is *.* that means any file with any extension.
	 * @param	pattern			pattern (wildcard filename and wildcard extension)
	 * @param	allowDirectories	either accept directories or skip them
	**/
	
	public axWildcardFileFilter(String pattern,boolean allowDirectories)
	{
		m_Allowdirectories = allowDirectories;
		int ndx = pattern.lastIndexOf('.');
		// has extension
		if (ndx > -1)
		{
			m_NamePattern = pattern.substring(0,ndx).toLowerCase();
			m_ExtensionPattern = pattern.substring(ndx+1).toLowerCase();
		}
		else
		{
			m_NamePattern = pattern.toLowerCase();
			m_ExtensionPattern = null;
		}
	}
	
	/**
	 * Constructor for filefilter. If pattern is *.* that means any file with any extension.
	 * @param	pattern			pattern (wildcard filename and wildcard extension)
	**/
	public axWildcardFileFilter(String pattern)
	{
		this(pattern,false);
	}
}
