package CyleLin.PLCKCCDetector;

import java.util.Vector;

public class CharacterRecognizer
{
  private ReaderEngine reader;
  /**
   * Shared by every instance: once a path is set, later constructors reuse it.
   */
  private static String FILENAME = "";

  public CharacterRecognizer() 
  	throws Exception
  {
		try
		{
			// On first use the dictionary path defaults to "KCC Data/khmerCharacters.dat" under
			// the working directory.
			if (FILENAME.equals("")) FILENAME = System.getProperty("user.dir") + "/KCC Data/khmerCharacters.dat";
			reader = new ReaderEngine(FILENAME);
		}
		catch(Exception ex)
		{
			// Callers get a plain Exception that carries only the cause's message; the original
			// type and stack trace are not kept.
			throw new Exception(ex.getMessage()); //ReaderEngine
		}
  }
  public CharacterRecognizer(String filename) 
  	throws Exception
  {
		try
		{
			if (filename.equals("")) FILENAME = System.getProperty("user.dir") + "/KCC Data/khmerCharacters.dat";
			else FILENAME = filename;
			reader = new ReaderEngine(FILENAME);
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage()); //ReaderEngine
		}
  }

  /**
   * to determine wheter a character is a khmer character or not
   */
  public boolean isKhmerCharacter(char code) 
  	throws Exception
  {
		try
		{
			// The dictionary is keyed by the character as a one-character String.
			return(reader.dico.containsKey(String.valueOf(code)));
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
  }

  /**
   * recognize and return the corresponding Khmer character object (Ex : Khmer consonant, Khmer vovel, ...)
   * from the given character
   */
  public KhmerScript getCharacter(char code)
  	throws Exception
  {
  	try
  	{
	    // A character that is not in the dictionary becomes a Delimiter instead of raising an
	    // error.
	    if(reader.dico.containsKey(String.valueOf(code)))	return((KhmerScript)reader.dico.get(String.valueOf(code))); // Khmer character
	    else return(new Delimiter(code)); // Non-Khmer character (ASCII characters)
	  }
	  catch(Exception ex)
	  {
	  	throw new Exception(ex.getMessage()); //getCharacter
	  }
  }

  /**
    * convert the given string into a list of Khmer character objects (Ex : Khmer consonant, Khmer vovel, ...)
  **/
  public Vector convertStrToKhmerscripts(String str)
  	throws Exception
  {
  	int index = 0;
    Vector khScripts = new Vector();
    // Each helper returns the new index and the list together, so both are read back after every
    // call.
    Ref_PLCKCCDetector_DetectCase objDetectCase;

    try
    {
	    // Every branch advances index by at least one. Multi-character sequences become one
	    // element, e.g. QU followed by TRIISAP adds one QUK object and moves index by 2.
	    while (index < str.length())
	    {
	      if (KhmerCharacterSet.QU == str.charAt(index)) // combine QU + TRIISAP into QUK if need to
	      {
	        objDetectCase = detectCaseQu(str, index, khScripts);
	        index = objDetectCase.getIndex();
	        khScripts = objDetectCase.getkhScripts();
	      }
	      else if (KhmerCharacterSet.COEUNG == str.charAt(index)) // translate COEUNG + consonant into a subscript to simplify
	      {
	        objDetectCase = detectCaseCOEUNG(str, index, khScripts);
	        index = objDetectCase.getIndex();
	        khScripts = objDetectCase.getkhScripts();
	      }
	      else if (KhmerCharacterSet.SIGN_KHAN == str.charAt(index)) // combine SIGN_KHAN + LO + SIGN_KHAN into LAK to simplify
	      {
	        objDetectCase = detectCaseLAK(str, index, khScripts);
	        index = objDetectCase.getIndex();
	        khScripts = objDetectCase.getkhScripts();
	      }
	      else
	      {
	        khScripts.add(getCharacter(str.charAt(index)));
	        index++;
	      }
	    }

	    return khScripts;
    }
    catch (IndexOutOfBoundsException ex)
    {
		  throw new Exception (ex.getMessage()); // IndexOutOfBoundsException
    }
    catch (Exception ex)
    {
		  throw new Exception(ex.getMessage()); // convertStrToKhmerscripts
    }
  }



	/**
		* translate QU + TRIISAP to QUK if need to
		*/
	private Ref_PLCKCCDetector_DetectCase detectCaseQu(String str, int index, Vector khScripts)
		throws Exception
	{
		Ref_PLCKCCDetector_DetectCase objDetectCase = new Ref_PLCKCCDetector_DetectCase();
		try
		{
			// A QU in the last position cannot be followed by TRIISAP, so it stays a plain QU.
			if (index < (str.length() - 1))
			{
				if (str.charAt(index+1) == KhmerCharacterSet.TRIISAP) //  translate QU+TRIISAP to QUK
				{
					khScripts.add(getCharacter(KhmerCharacterSet.QUK));
					index += 2;
				}
				else // plain QU
				{
					khScripts.add(getCharacter(KhmerCharacterSet.QU));
					index++;
				}
			}
			else
			{
				khScripts.add(getCharacter(KhmerCharacterSet.QU));
				index++;
			}

			objDetectCase.setIndex(index);
			objDetectCase.setkhScripts(khScripts);
			return objDetectCase;
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage()); // detectCaseQu
		}
	}

	/**
		* detect LAK, translate SIGN_KHAN + LO + SIGN_KHAN to LAK
		*/
	private Ref_PLCKCCDetector_DetectCase detectCaseLAK(String str, int index, Vector khScripts)
		throws Exception
	{
		Ref_PLCKCCDetector_DetectCase objDetectCase = new Ref_PLCKCCDetector_DetectCase();
		try
		{
			// Two more characters must follow SIGN_KHAN; for a string of length 5, index 2 is the
			// last position that can start a match (2 < 3).
			if (index < (str.length() - 2))
			{
				if (str.charAt(index+1) == KhmerCharacterSet.LO)
				{
					if (str.charAt(index+2) == KhmerCharacterSet.SIGN_KHAN)
					{
						khScripts.add(getCharacter(KhmerCharacterSet.LAK));
						index += 3;
					}
					else
					{
						khScripts.add(getCharacter(KhmerCharacterSet.SIGN_KHAN));
						index++;
					}
				}
				else
				{
					khScripts.add(getCharacter(KhmerCharacterSet.SIGN_KHAN));
					index++;
				}
			}
			else
			{
				khScripts.add(getCharacter(KhmerCharacterSet.SIGN_KHAN));
				index++;
			}

			objDetectCase.setIndex(index);
			objDetectCase.setkhScripts(khScripts);
			return objDetectCase;
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage()); //detectCaseLAK
		}
	}

	/**
	 * Turns COEUNG plus the next consonant or independent vowel into one subscript object, so
	 * later stages see a single element.
	 */
	private Ref_PLCKCCDetector_DetectCase detectCaseCOEUNG(String str, int index, Vector khScripts)
		throws Exception
	{
		KhmerScript kScr;
		Ref_PLCKCCDetector_DetectCase objDetectCase = new Ref_PLCKCCDetector_DetectCase();
		try
		{
			if (index < (str.length() - 1))
			{
				kScr = getCharacter(str.charAt(index+1));
				// The class must match exactly; a subclass of Consonant falls through to the plain
				// COEUNG branch.
				if (kScr.getClass() == Consonant.class) // translate COEUNG consonant
				{
					// If the consonant's sub position is none of the three, nothing is added, but
					// both characters are still consumed.
					if (((Consonant)kScr).getSubPosition() == KhmerTypeset.C_EAST_SUBSCRIPT) khScripts.add(new EastSubscript(str.charAt(index+1)));
					else if (((Consonant)kScr).getSubPosition() == KhmerTypeset.C_SOUTH_SUBSCRIPT) khScripts.add(new SouthSubscript(str.charAt(index+1)));
					else if (((Consonant)kScr).getSubPosition() == KhmerTypeset.C_WEST_SUBSCRIPT) khScripts.add(new WestSubsctipt(str.charAt(index+1)));
					index += 2;
				}
				else if (kScr.getClass() == IndependentVowel.class) // translate COEUNG Independent vowel
				{
					// An independent vowel after COEUNG is always treated as a south subscript.
					khScripts.add(new SouthSubscript(str.charAt(index+1)));
					index += 2;
				}
				else // keep COEUNG as it is
				{
					khScripts.add(getCharacter(KhmerCharacterSet.COEUNG));
					index++;
				}
			}
			else // keep COEUNG as it is
			{
				khScripts.add(getCharacter(KhmerCharacterSet.COEUNG));
				index++;
			}

			objDetectCase.setIndex(index);
			objDetectCase.setkhScripts(khScripts);	
			return objDetectCase;
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
	}
}
