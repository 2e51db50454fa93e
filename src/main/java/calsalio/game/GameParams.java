/*
 * Reads a text resource of key=value lines into CareerData's static tables: starting cash, trophy
 * prizes, the finishing-position points and the minimum positions. The whole stream is first
 * buffered, then split into lines on CR, LF or CRLF. Each line is cut at its first '=', and the
 * rest is parsed as a float and truncated to int. Keys that match none of the names are ignored,
 * and a value Float.parseFloat rejects throws NumberFormatException out of load.
 * GameManager.loadGame calls it during setup.
 */
package calsalio.game;

import calsalio.screens.CareerData;
import calsalio.ui.InfoPanel;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Loads gameplay parameters into the career data tables.
 */
public final class GameParams
{
   
   /**
    * Holds only static members.
    */
   GameParams() {}
   
   /**
    * Loads the file at the provided path.
    */
   protected static void load(String path) {
      int i,b=0;
      
      StringBuffer allData = new StringBuffer();
      
      char c;
      InputStream in = InfoPanel.openResource(path);
 		try
 		{
         // Each byte becomes one char, so the file is read byte by byte without any charset
         // decoding.
         while((b = in.read())!=-1) {
            allData.append((char)b);
         } 
         
 		} catch (IOException e) {
 		   e.printStackTrace();
 		}

 		try {
 		   in.close();
 		} catch (IOException e) {
 		   e.printStackTrace();
      }
      
      
      Vector lines = new Vector();
      StringBuffer line = new StringBuffer();
      for (i=0; i<allData.length(); ++i) {
  		   // CR, LF or CRLF each end one line, so "a=1\r\nb=2" gives two lines, while "a=1\n\nb=2"
  		   // gives three, including an empty one.
  		   if ((c=allData.charAt(i))=='\r' || c=='\n') {
      	   lines.addElement(line.toString());
      		// StringBuffer.delete clamps the end to the buffer length, so this empties the line
      		// buffer.
      		line.delete(0, allData.length());
      		if (c=='\r' && i+1<allData.length() && allData.charAt(i+1)=='\n')
      		   ++i;
         } else {
         	line.append(c);
         }
      }
      // Keeps a final line that has no trailing line break.
      if (line.length()>0) {
   	   lines.addElement(line.toString());
   		line.delete(0, allData.length());
      }
      
      String key = null;
      float val;
      boolean parsed = false;
      
      for (int j=0; j<lines.size(); ++j) {
      	String s = (String)lines.elementAt(j);
   		parsed = false;
   		val = 0;
   		int parsedAt = 0;
      	// The key is everything before the first '=' with no trimming, so "startPoints =5"
      	// produces the key "startPoints " and matches nothing.
      	for (i=0; i<s.length(); i++) {
      		c = s.charAt(i);
      		if (c != '=') {
      			line.append(c);
      		} else {
      			key = line.toString();
      			line.delete(0,line.length());
      			parsed = true;
      			parsedAt = i+1;
      			break;
      		}
      	}
      	if (!parsed) continue;
      	for (i=parsedAt; i<s.length(); i++) {
      		line.append(s.charAt(i));
      	}
      	// Float.parseFloat trims surrounding whitespace, but an empty value such as "key=" throws.
      	// For example, "startPoints=1500.9" stores 1500 after the int cast.
      	val = Float.parseFloat(line.toString());
      	// Keys are compared with == after intern(), which works because string literals are
      	// interned. PointsForPosN goes to pointTable[N-1], trophyPointsN to prizes[N] and
      	// MinimumPositionToContinueN to minimumPositions[N], and if a key repeats, the later line
      	// overwrites the earlier one.
      	line.delete(0,line.length());   	   

         // Check parameter identifier and save transmitted value
         
  		   if (key.intern() == "startPoints") { CareerData.defaultCash             = (int)val; } else

  		   // Bonus points for getting trophies
        	if (key.intern() == "trophyPoints0")  { CareerData.prizes[0]             = (int)val; } else
  		   if (key.intern() == "trophyPoints1")  { CareerData.prizes[1]             = (int)val; } else
  		   if (key.intern() == "trophyPoints2")  { CareerData.prizes[2]             = (int)val; } else

  		   // Points for finishing positions
  		   if (key.intern() == "PointsForPos1")  { CareerData.pointTable[0]          = (int)val; } else
  		   if (key.intern() == "PointsForPos2")  { CareerData.pointTable[1]          = (int)val; } else
  		   if (key.intern() == "PointsForPos3")  { CareerData.pointTable[2]          = (int)val; } else
  		   if (key.intern() == "PointsForPos4")  { CareerData.pointTable[3]          = (int)val; } else
  		   if (key.intern() == "PointsForPos5")  { CareerData.pointTable[4]          = (int)val; } else
  		   if (key.intern() == "PointsForPos6")  { CareerData.pointTable[5]          = (int)val; } else
  		   if (key.intern() == "PointsForPos7")  { CareerData.pointTable[6]          = (int)val; } else
  		   if (key.intern() == "PointsForPos8")  { CareerData.pointTable[7]          = (int)val; } else
  		   if (key.intern() == "PointsForPos9")  { CareerData.pointTable[8]          = (int)val; } else
  		   if (key.intern() == "PointsForPos10") { CareerData.pointTable[9]          = (int)val; } else
  		   if (key.intern() == "PointsForPos11") { CareerData.pointTable[10]         = (int)val; } else
  		   if (key.intern() == "PointsForPos12") { CareerData.pointTable[11]         = (int)val; } else
  		   if (key.intern() == "PointsForPos13") { CareerData.pointTable[12]         = (int)val; } else
  		   if (key.intern() == "PointsForPos14") { CareerData.pointTable[13]         = (int)val; } else
  		   if (key.intern() == "PointsForPos15") { CareerData.pointTable[14]         = (int)val; } else
  		   if (key.intern() == "PointsForPos16") { CareerData.pointTable[15]         = (int)val; } else
  		   if (key.intern() == "PointsForPos17") { CareerData.pointTable[16]         = (int)val; } else
  		   if (key.intern() == "PointsForPos18") { CareerData.pointTable[17]         = (int)val; } else
  		   if (key.intern() == "PointsForPos19") { CareerData.pointTable[18]         = (int)val; } else
  		   if (key.intern() == "PointsForPos20") { CareerData.pointTable[19]         = (int)val; } else

         // Recognised but unused parameters
   			if (key.intern() == "LeftTimeForBadStick") {
      		} else
   			if (key.intern() == "PointsForResult") {
      		} else


  		   // Minimum finishing positions needed to continue
  		   if (key.intern() == "MinimumPositionToContinue0") { CareerData.minimumPositions[0]     = (int)val; } else
  		   if (key.intern() == "MinimumPositionToContinue1") { CareerData.minimumPositions[1]     = (int)val; } else
  		   if (key.intern() == "MinimumPositionToContinue2") { CareerData.minimumPositions[2]     = (int)val; }

      }
   }
}
