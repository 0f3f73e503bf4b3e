/*
 * Builds and checks license keys. generateFor turns a day count into an expiry time in
 * milliseconds, and toString writes check digits, type digit and that time, swapping some digits
 * for letters and inserting dashes. checkValid reverses this: it strips dashes and spaces, decode
 * maps letters back to digits, then length, type, check digits and expiry are checked in that
 * order, each failure throwing axException with code 2, 3 or 4.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.util.axStringUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Helper class to encode/decode license key.
 * The key is made of 2 check digits, the license type digit and the expiry time in milliseconds,
 * with some digits replaced by letters.
 * The check digits are the first two digits of 1 + the sum of the expiry time digits,
 * skipping digits 4 and 2 and counting the digit at position 7 seven times.
 */
public final class axLicenseKey {
	/**
	 * checkValid compares the key's type digit with a minimum using <, so with these values
	 * ENTERPRISE passes a LITE minimum but LITE fails an ENTERPRISE one.
	 */
	public static final int ENTERPRISE = 1;
	public static final int LITE = 0;
	public static final int EVAL = -1;
	
	private axLicenseKey() {		
	}
	
	public static String generateFor(int numberOfDays, int licenseType) {
		return toString(addDays(numberOfDays), licenseType);
	}
	
	/**
	 * Current local time moved by the given number of calendar days; a negative count gives a past
	 * time.
	 */
	public static long addDays(int numberOfDays) {
		Calendar c = Calendar.getInstance();
		
		c.add(Calendar.DATE, numberOfDays);
		
		return c.getTime().getTime();
	}
	
	/**
	 * return expiration date if the key expires within the next 20 days, otherwise null
	 * @param key
	 * @param atleastSupportedLicenseType
	 * @return
	 * @throws axException
	 */
	public static String checkValid(String key, int atleastSupportedLicenseType) throws axException {
        // Dashes and spaces are removed before decoding, so the grouping added by toString does
        // not matter; decode throws code 2 under 5 characters.
        String str = decode(axStringUtil.removeChar(axStringUtil.removeChar(key, '-'), ' '));
        
        try {
        	if(str.length() < 5)
        		throw axExceptionCtor.create(2);
        	
        	// The third character is the type digit; a non-digit raises NumberFormatException,
        	// which the catch below turns into code 2.
        	if(Integer.parseInt(str.substring(2, 3)) < atleastSupportedLicenseType)
        		throw axExceptionCtor.create(4);

        	// Everything after the type digit is the expiry time; the check digits are recomputed
        	// from it and must match the first two characters.
        	String date_crc = str.substring(3);
        	String crc = getCheckDigits(date_crc);
        	
        	if(str.startsWith(crc) == false)
        		throw axExceptionCtor.create(2);

        	long milliSecs = Long.parseLong(date_crc);
        	
        	Calendar c = Calendar.getInstance();
        	// Code 3 once the current time has passed the expiry time.
        	if(c.getTime().getTime() > milliSecs)
        		throw axExceptionCtor.create(3);

        	// The value is in seconds: 60*60*24*20 = 1,728,000 seconds is 20 days, so a key with 3
        	// days left returns its date and one with 30 days left returns null.
        	long expiryDays = (milliSecs - c.getTime().getTime()) / 1000;
        	if(expiryDays > 0 && expiryDays < 60*60*24*20)
        		return new Date(milliSecs).toString();
        } catch(NumberFormatException e) {
        	throw axExceptionCtor.create(2);
        }
        
        return null;
	}

	/**
	 * Decodes without stripping dashes or spaces; any failure, including a key under 5 characters,
	 * becomes code 2.
	 */
	public static int getLicenseType(String key) throws axException {
        try {
        	String str = decode(key);
        	
        	return Integer.parseInt(str.substring(2, 3));

        } catch(Exception e) {
        	throw axExceptionCtor.create(2);
        }
	}
	
	/**
	 * Positions are counted in the time string, not the whole key. Example for "10000009": digits
	 * 1 and seven more, last at position 7, so s = 1 + 1 + 9*7 = 65, giving "65"; a sum of 123
	 * gives "12".
	 */
	private static String getCheckDigits(String str) {
		long s = 1;
		
        for(int i = 0 ; i < str.length() ; ++i) {
        	int digit = Integer.parseInt(str.substring(i, i+1));
        	
        	if(digit == 4 || digit == 2)
        		continue;
        	
        	s += (i == 7 ? digit * 7 : digit);
        }
        
       String v = String.valueOf(s);
       
       return v.substring(0, 1) + v.substring(1, 2);		
	}
	
	/**
	 * The length check runs before any mapping; characters other than the mapped letters are kept
	 * as they are.
	 */
	private static String decode(String str) throws axException {
		if(str.length() < 5)
			throw axExceptionCtor.create(2);
		
        String newStr = "";
        
        for(int i = 0 ; i < str.length() ; ++i) {
        	char c = str.charAt(i);
        	
        	switch(c) {
        	case 'V':
                newStr += '0';
                break;
            case 'A':
                newStr += '1';
                break;
            case 'F':
                newStr += '2';
                break;
            case 'T':
                newStr += '7';
                break;
            case 'H':
                newStr += '8';
                break;
            case 'X':
                newStr += '9';
                break;
            default:
            	newStr += c;
        	}
        }
        
        return newStr;
	}
	
	private static String toString(long dateInMilliSecs, int licenseType) {
		String strDateMilliSecs = String.valueOf(dateInMilliSecs);
		
		String newStr = "";
        // The type is written with String.valueOf, followed by all digits of the time.
        String str = getCheckDigits(strDateMilliSecs) + String.valueOf(licenseType) + strDateMilliSecs;
        
        for(int i = 0 ; i < str.length() ; ++i) {
        	// A dash goes before the characters at index 4, 8 and 12, so the key is grouped in
        	// fours from the front and everything from index 12 on forms the last group.
        	if(i == 4 || i == 8 || i == 12)
        		newStr += "-";
        	
        	char c = str.charAt(i);
        	
        	switch(c) {
        	case '0':
                newStr += 'V';
                break;
            case '1':
                newStr += 'A';
                break;
            case '2':
                newStr += 'F';
                break;
            case '7':
                newStr += 'T';
                break;
            case '8':
                newStr += 'H';
                break;
            case '9':
                newStr += 'X';
                break;
            default:
            	newStr += c;
        	}
        }
                
        return newStr;	
	}
}
