/*
 * Draws text from a bitmap font sheet whose glyphs lie in a grid of fixed-size cells,
 * charsPerSrcLine per row. singleLineOut maps each character to a 1-based cell index and copies
 * that cell to the canvas. textOut wraps words to maxWidth and hands each line to singleLineOut,
 * and getPossibleShowedLength repeats the same wrapping without drawing to find how much text fits
 * a height. A backtick before certain letters selects an extra glyph and takes no width in any
 * measurement.
 */
package com.pelmefen.pixelboy.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DrawFont {
	
	private int charWidth;
	private int charHeight;
	private int charsDist;
	private int charsPerSrcLine;
	private Bitmap img;

	public final static int ALIGN_LEFT = 0;
	public final static int ALIGN_CENTER = 1;
	public final static int ALIGN_RIGHT = 2;
	
	public DrawFont(Bitmap imgSource, int width, int height, int dist) {
		charWidth = width;
		charHeight = height;
		charsDist = dist;
		img = imgSource;
		
		// Cells per row of the sheet; integer division drops a partial column.
		charsPerSrcLine = img.getWidth()/charWidth;
	}
	
	/**
	 * Counts backtick markers, which are left out when measuring width.
	 */
	private int calcUniCodes(String text) {
		int len=0;

		if (text.length() > 0) {
			for ( int i = 0; i < text.length(); ++i ) {
				if (text.charAt(i) == '`') {
					++len;
				}
			}
		}
		
		return len;
	}
	
	private int singleLineOut(Canvas g, int x, int y, String text, int align) {
		int uniCodesLen = calcUniCodes(text);
		// Width in pixels excluding markers; with charWidth 8, charsDist 1 and "`AB" it is 9*2 =
		// 18, so centering shifts x left by 9.
		int len = (charWidth + charsDist)*(text.length() - uniCodesLen);
		if (align == ALIGN_CENTER) {
			x -= len*0.5;
		}
		else if (align == ALIGN_RIGHT) {
			x -= len;
		}
		
		int xOfs = 0;
		char symbol;
		if (text.length() > 0) {
			boolean isPreUniCode = false;
			for (int i=0; i<text.length(); ++i) {
				symbol = text.charAt(i);
				
				// '`' marks the next letter as an extra glyph code
				if (symbol == '`' ) {
					isPreUniCode = true;
					continue;
				}
				
				// 0 means no glyph: spaces and unmapped characters draw nothing but still advance
				// xOfs.
				int indexPicture = 0;
				if (isPreUniCode == true && 
					(symbol == 'A' || symbol == 'a')) {
					indexPicture = 48;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'C' || symbol == 'c')) {
					indexPicture = 48+1;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'E' || symbol == 'e')) {
					indexPicture = 48+2;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'G' || symbol == 'g')) {
					indexPicture = 48+3;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'I' || symbol == 'i')) {
					indexPicture = 48+4;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'K' || symbol == 'k')) {
					indexPicture = 48+5;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'L' || symbol == 'l')) {
					indexPicture = 48+6;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'N' || symbol == 'n')) {
					indexPicture = 48+7;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'S' || symbol == 's')) {
					indexPicture = 48+8;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'Z' || symbol == 'z')) {
					indexPicture = 48+9;
				}
				else if (isPreUniCode == true && 
					 (symbol == 'U' || symbol == 'u')) {
					indexPicture = 48+43;
				}
				else if (symbol >= '\u0410' && symbol <= '\u042F') {
					// Cyrillic upper and lower case map to the same cells, starting at cell 58.
					indexPicture = 48+10+(symbol - '\u0410');
				}
				else if (symbol >= '\u0430' && symbol <= '\u044F') {
					indexPicture = 48+10+(symbol - '\u0430');
				}
				
				else if (symbol >= 'A' && symbol <= 'Z') {
					// Plain letters use cells 1 to 26 regardless of case; a marked letter not
					// listed above also lands here and draws as the plain letter.
					indexPicture = 1+(symbol - 'A');
				}
				else if (symbol >= 'a' && symbol <= 'z') {
					indexPicture = 1+(symbol - 'a');
				}
				else if (symbol >= '0' && symbol < '0' + 10) {
					// Digits use cells 27 to 36.
					indexPicture = symbol - '0' + 27;
				}
				else {
					if (symbol == '.') {
						indexPicture = 26+ 11;
					}
					else if (symbol == ',') {
						indexPicture = 26+ 12;
					}
					else if (symbol == '-') {
						indexPicture = 26+ 13;
					}
					else if (symbol == '!') {
						indexPicture = 26+ 14;
					}
					else if (symbol == ':') {
						indexPicture = 26+ 15;
					}
					else if (symbol == '/') {
						indexPicture = 26+ 16;
					}
					else if (symbol == ')') {
						indexPicture = 26+ 17;
					}
					else if (symbol == '(') {
						indexPicture = 26+ 18;
					}
					else if (symbol == '_') {
						indexPicture = 26+ 19;
					}
					else if (symbol == '\'') {
						indexPicture = 26+ 20;
					}
					else if (symbol == '"') {
						indexPicture = 26+ 66;
					}
					else if (symbol == '?') {
						indexPicture = 26+ 21;
					}
					else if (symbol == '%') {
						indexPicture = 26+ 64;
					}
				}
				
				if (indexPicture > 0) {
					Rect srcRect = new Rect();
				    Rect dstRect = new Rect();
				    // Converts to a 0-based cell. With a sheet 80 wide and charWidth 8 there are
				    // 10 cells per row, so '5' (cell 32, index 31) reads column 1, row 3.
				    indexPicture = indexPicture - 1;
				    
				    int varX = x + xOfs;
				    int varSrcX = (indexPicture % charsPerSrcLine)*charWidth;
				    int varSrcY = (indexPicture / charsPerSrcLine)*charHeight;

				    srcRect.set(varSrcX, varSrcY, varSrcX + charWidth, varSrcY + charHeight);
				    dstRect.set(varX, y, varX + charWidth, y + charHeight);
				    g.drawBitmap(img, srcRect, dstRect, null);
				}

				xOfs += charWidth + charsDist;
				// The marker applies only to the very next character.
				isPreUniCode = false;
			}
		}
				
		return (len - uniCodesLen);
	}
	
	/**
	 * Same width formula that singleLineOut uses for alignment, ignoring markers.
	 */
	public int getTextWidth(String text) {
		int uniCodesLen = calcUniCodes(text);
		return (charWidth + charsDist)*(text.length() - uniCodesLen);
	}

	/**
	 * Wraps by words: characters gather in word, a space appends word to line, a newline flushes
	 * line at once, and each flushed line moves y down by charHeight plus spaceSize. A maxWidth of
	 * 0 or less turns off wrapping, so only newlines break lines.
	 */
	public void textOut(Canvas g, int x, int y, String text, int spaceSize, int maxWidth, int align) {
        String word = "";
		String line = "";
        if (text.length() > 0) {
            char symbol;
			int lengthInfo = 0;
		    for (int i=0; i<text.length(); ++i) {
                symbol = text.charAt(i);
				if (maxWidth > 0) {
                    // Checked before each character, so a non-empty line is flushed when adding
                    // the pending word and its separating space would pass maxWidth. '`' markers
                    // are subtracted because they take no width.
                    if (line.length() > 0 && (line.length() + 
						(word.length() > 0 ? 1 : 0) + 
						word.length() - lengthInfo)*
						(charWidth + charsDist) > maxWidth) {
						
						// The pending word is not part of the flushed line; it joins the next line
						// when its space or the end of the text arrives.
						singleLineOut(g, x, y, line, align);
                        line = "";
                        y += charHeight + spaceSize;
						lengthInfo = 0;
                    }
				}
				
				if (symbol == ' ') {
                    if (!line.isEmpty()){
                        line += " ";
					}
					line += word;
					word = "";
				}
				else if (symbol == '\n') {
					if (!line.isEmpty()){
                        line += " ";
					}
					line = line + word;
					word = "";
					lengthInfo = 0;
					
					singleLineOut(g, x, y, line, align);
					y += charHeight + spaceSize;
					line = "";
				}
				else {
					if (symbol == '`') {
                        ++lengthInfo;
					}
					word += symbol;
                }
            }
			
			if (!line.isEmpty()){
                line += " ";
			}
			line += word;
			
			// Whatever remains, including the last word, is drawn as the final line.
			singleLineOut(g, x, y, line, align);
        }
    }
	
	/**
	 * Runs textOut's wrapping without drawing and returns {height used, index where the shown text
	 * stops}. If everything fits, the index is text.length(); empty text gives {0, 0}.
	 */
	public int[] getPossibleShowedLength(String text, int spaceSize, int maxWidth, int maxHeight) {
		int []result = new int[2];
		
        String word = "";
		String line = "";
        if (text.length() > 0) {
			int outLineBeginIndex = 0;
			int outHeight = 0;
			
            char symbol;
			int lengthInfo = 0;
		    for (int i=0; i<text.length(); ++i) {
                symbol = text.charAt(i);
				if (maxWidth > 0) {
                    if (line.length() > 0 && (line.length() + 
						(word.length() > 0 ? 1 : 0) + 
						word.length() - lengthInfo)*
						(charWidth + charsDist) > maxWidth) {
						
                        line = "";
                        outHeight += charHeight + spaceSize;
						lengthInfo = 0;
						// result[1] holds the last break position, so a wrapped line starts at
						// the last space or newline seen.
						outLineBeginIndex = result[1];
                    }
				}
				
				if (symbol == ' ') {
                    if (!line.isEmpty()){
                        line += " ";
					}
					line += word;
					word = "";
					
					// Tracks the latest break so a later wrap or a stop can start from it.
					result[1] = i;
				}
				else if (symbol == '\n') {
					if (!line.isEmpty()){
                        line += " ";
					}
					line = line + word;
					word = "";
					lengthInfo = 0;
					
					result[1] = i;
					
					outHeight += charHeight + spaceSize;
					outLineBeginIndex = result[1];
					line = "";
				}
				else {
					if (symbol == '`') {
                        ++lengthInfo;
					}
					word += symbol;
                }
				
				if (outHeight + charHeight + spaceSize >= maxHeight) {
					result[0] = outHeight;
					result[1] = outLineBeginIndex;
					return result;
				}
            }
			
			result[0] = outHeight;
			result[1] = text.length();
			return result;
		}
		else {
			result[0] = 0;
			result[1] = 0;
			return result;
		}
    }
}
