/*
 * Static helpers used across the game: random numbers, linear search, parsing space-separated
 * numbers and digit strings, distances, reading one line from a stream, color blending and
 * axis-aligned overlap tests. The only shared state is one Random instance behind randomInt and
 * randomNum.
 */
package com.pelmefen.pixelboy.misc;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Common {
	
	private static Random rand = new Random();
	
	public static int randomInt() {
		return Math.abs(rand.nextInt());
	}

	public static int randomNum(int num) {
		int rnd = randomInt();
		// Splits the non-negative int range into num equal buckets, and the min clamps the top
		// remainder. For example, num 3 gives a range of 715827882, and a roll of 2147483647
		// yields 3, clamped to 2. num must be positive, since 0 divides by zero.
		int range = Integer.MAX_VALUE/num;
		return Math.min(rnd/range, num - 1);
	}

	public static int findArrayValue(int[] array, int value) {
		for (int index=0, length=array.length; index<length; ++index) {
			if (array[index] == value) {
				return index;
			}
		}
		return -1;
	}

    public static int [] strToIntArr(String str) {
		return strToIntArr(str, 10);
    }

	public static int [] strToIntArr(String str, int radix) {
		// The first pass counts the tokens between spaces so the array can be sized, and the
		// second pass parses them; "12  7 3" gives {12, 7, 3} and an empty string gives an empty
		// array.
		int nArrayLen = 0;
		int nWait = 0;
		for (int i=0, len=str.length(); i<len; ++i){
			char cSym = str.charAt(i);
			if (nWait == 1 && cSym == ' ') {
				++nArrayLen;
				nWait = 0;
			}
			else if (cSym != ' ') {
				nWait = 1;
			}
		}
		if (nWait == 1) {
			++nArrayLen;
		}
		
		int [] aOut = new int[nArrayLen];
		String strNum = "";
        nWait = 0;
		nArrayLen = 0;
		for (int i=0, len=str.length(); i<len; ++i){
			char cSym = str.charAt(i);
			if (nWait == 1 && cSym == ' ') {
				aOut[nArrayLen] = Integer.parseInt(strNum, radix);
				strNum = "";
				++nArrayLen;
				nWait = 0;
			}
			else if (cSym != ' ') {
				strNum += cSym;
				nWait = 1;
			}
		}
		if (nWait == 1) {
			aOut[nArrayLen] = Integer.parseInt(strNum, radix);
		}
		
        return aOut;
    }
	
	public static byte [] strToByteArr(String str) {
		byte[] aOut = new byte[str.length()];
		for (int i=0, len=str.length(); i<len; ++i){
			// Each char becomes its offset from '0', so "305" gives {3, 0, 5}.
			aOut[i] = (byte)(str.charAt(i) - '0');
		}
		
        return aOut;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static String readString(InputStream inputStream, boolean isSkipValueCode) {
		String str = "";
		//Read record string
		try {
			char cSymbol;
			// read returns -1 at end of stream, which cast to char matches (char)-1; an
			// IOException ends reading and keeps what was already read.
			while ((cSymbol = (char)inputStream.read()) != (char)-1) {
				if (cSymbol == '\r') {
					continue;
				}
				if (cSymbol == '\n') {
					break;
				}
				str += cSymbol;
			}
		}
		catch (IOException e) { }
		
		if (isSkipValueCode) {
			//Find code value
			int nFind = str.indexOf(" = ");
			// Keeps only the text after the first " = ", so "speed = 12" becomes "12"; lines
			// without it are returned whole.
			if (nFind > -1) {
				 nFind = nFind + 3;
				 str = str.substring(nFind, str.length());
			}
		}
		
		return str;
	}

	public static int mixColors(int c1, int c2, float value) {
		// value weights c1 and 1 - value weights c2, and alpha is dropped; at 0.25, reds of 200
		// and 40 give 50 + 30 = 80.
		float value1 = 1.0f - value;
		int c1r = Color.red(c1);
		int c1g = Color.green(c1);
		int c1b = Color.blue(c1);
		int c2r = Color.red(c2);
		int c2g = Color.green(c2);
		int c2b = Color.blue(c2);
		return Color.rgb((int)(c1r*value + c2r*value1),
				         (int)(c1g*value + c2g*value1),
				         (int)(c1b*value + c2b*value1) );
	}

	public static boolean checkBoxCollision(int x1, int y1, int w1, int h1,
								    int x2, int y2, int w2, int h2) {
		// Comparisons are strict, so boxes that only share an edge do not collide.
		return x1 + w1 > x2 &&
			x1 < x2 + w2 &&
			y1 + h1 > y2 &&
			y1 < y2 + h2;
	}

	public static boolean checkPointCollision(int px, int py, int x2, int y2, int w2, int h2) {
		return px > x2 &&
			px < x2 + w2 &&
			py > y2 &&
			py < y2 + h2;
	}
}
