/*
 * Splits a string into Khmer character clusters. The CharacterRecognizer turns the text into a
 * list of KhmerScript objects, and detectKCC walks that list. It calls each object's
 * detectTerminator with a boolean terminator graph and fills one fixed-size slot buffer per
 * cluster. convertToKCCBufferArrays returns those buffers as they are, convertToKCCArrays flattens
 * them into one list of scripts, and normalize rebuilds text from the buffers through reformKCC.
 * The constructor must load both the character dictionary and the graph file, and the graph file
 * must pass checkHeader before its rows are parsed.
 */
package CyleLin.PLCKCCDetector;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class KCCDetector
{
	/**
	 * Square matrix of TerminatorGraphInfo.SIZE rows, filled once by the constructor and passed
	 * unchanged to every detectTerminator call; row i comes from the i-th data line of the file.
	 */
	private boolean[][] terminatorGraph;
	/**
	 * Public so callers can reuse the same dictionary-backed recognizer for single-character
	 * lookups.
	 */
	public CharacterRecognizer chrRecognizer;

  public KCCDetector()
  	throws Exception
  {
  	try
  	{
			chrRecognizer = new CharacterRecognizer();
			terminatorGraph = new boolean[TerminatorGraphInfo.SIZE][TerminatorGraphInfo.SIZE];
			// terminatorFile is static, so the default path "KCC Data/terminatorGraph.dat" under
			// the working directory is set by the first instance and reused by all later ones.
			if (terminatorFile.equals("")) terminatorFile = System.getProperty("user.dir") + "/KCC Data/terminatorGraph.dat";
			initialTerminatorGraph(terminatorFile);
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
  }

	/**
	  * Read terminator file and initialize terminator graph
	**/
  private void initialTerminatorGraph(String filename)
  	throws Exception
  {
    // The file is opened twice: once inside checkHeader and once here. Rows are counted in i,
    // which only advances on data lines.
    BufferedReader reader = null;
    String buffer = "";
    boolean value = false;
    int i=0, j=0;

	try
	{
		if (checkHeader(filename))
		{
		    reader = new BufferedReader(new FileReader(filename));
		    buffer = "";
		    while((buffer = reader.readLine()) != null)
		    {
		      // Lines are tested for '#' before trimming, so only lines whose very first character
		      // is '#' count as comments.
		      if (!buffer.equals("") && !buffer.substring(0, 1).equals("#"))
		      {
		        buffer = buffer.trim();
		        // Column j is read from character 2*j, so values are one character apart, as in "0
		        // 1 1". A '0' gives false and any other character gives true. Each data line must
		        // therefore hold at least 2*SIZE-1 characters, and the file may hold at most SIZE
		        // data lines.
		        for (j = 0; j <= TerminatorGraphInfo.SIZE-1; j++)
		        {
		          if (buffer.substring(j*2, j*2+1).equals("0")) value = false;
		          else value = true;

		          terminatorGraph[i][j] = value;
		        }
		        i++;
		      }
		    }
	    }
	    else throw new Exception("NOT PLC FILE : The file < " + filename + "> might have been changed. Please check again!!!");
	}
	catch(Exception ex)
	{
		throw new Exception(ex.getMessage()); //initialTerminatorGraph
	}
	finally
	{
		// Runs after normal parsing and after a header or parse failure, so the second reader is
		// closed either way.
		if (reader != null) reader.close();
	}
  }

  /**
    * Use detectKCC function to get KCC buffer from Khmer text
  **/
  public Vector convertToKCCBufferArrays(String str)
  	throws Exception
  {
    Vector khScripts;
    int index = 0, count = 0;
    Ref_PLCKCCDetector_DetectKCC objDetectKCC;
    Ref_PLCKCCDetector_FillBuffer objFillBuffer;

    try
    {
			// The recognizer has already merged pairs such as COEUNG followed by a consonant into
			// single subscript objects, so clusters are built from those merged objects.
			khScripts = chrRecognizer.convertStrToKhmerscripts(str);
			count = khScripts.size();
			Vector kccArray = new Vector();

			// Each detectKCC call consumes one cluster and returns the index just past it. The
			// loop therefore relies on every call returning a larger index than it was given, and
			// an empty string yields an empty vector.
			while (index < count)
			{
				KhmerScript[] buffer = new KhmerScript[KCCBufferInfo.SIZE];
				if (index != count)
				{
					objDetectKCC = detectKCC(khScripts, index, terminatorGraph);
					buffer = objDetectKCC.getBuffer();
					index = objDetectKCC.getIndex();
					kccArray.add(buffer);
				}
				else // index == count
				{
					objFillBuffer = fillBuffer((KhmerScript)khScripts.get(index), buffer);
					buffer = objFillBuffer.getBuffer();
					kccArray.add(buffer);
					index++;
				}
			}

			khScripts = null;
			return(kccArray);		
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
  }

  /**
   * Use detectKCC function to get KCC from Khmer text
   *
  **/
  public Vector convertToKCCArrays(String str) 
  	throws Exception
  {
    KhmerScript[] buffer;
    Vector khScripts;

    int index = 0, count = 0;
    Ref_PLCKCCDetector_DetectKCC objDetectKCC;
    Ref_PLCKCCDetector_ReformKCCArray objReformKCCArray;

    try
    {
			khScripts = chrRecognizer.convertStrToKhmerscripts(str);
			count = khScripts.size();
			Vector kccArray = new Vector();

			while (index < count)
			{
				buffer = new KhmerScript[KCCBufferInfo.SIZE];
				if (index != count)
				{
					objDetectKCC = detectKCC(khScripts, index, terminatorGraph);
					buffer = objDetectKCC.getBuffer();
					index = objDetectKCC.getIndex();
					// Each cluster's non-null slots are appended to the same flat vector, so
					// cluster boundaries are not kept in the result.
					objReformKCCArray = reformKCCArray(kccArray, buffer);
					kccArray = objReformKCCArray.getKccArray();
					buffer = objReformKCCArray.getBuffer();
				}
				else // index == count
				{
					Ref_PLCKCCDetector_FillBuffer objFillBuffer;
					objFillBuffer = fillBuffer((KhmerScript)khScripts.get(index), buffer);
					buffer = objFillBuffer.getBuffer();
					objReformKCCArray = reformKCCArray(kccArray, buffer);
					kccArray = objReformKCCArray.getKccArray();
					buffer = objReformKCCArray.getBuffer();
					index++;
				}
			}
			khScripts = null;
			return(kccArray);
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
  }
  
  /**
  	* Normalize the given Khmer characters
  	* @param str String to be normalise
  	*/
  public String normalize(String str)
  	throws Exception
  {
  	String ret = "";
  	Vector kh;
  	try
  	{
  		kh = convertToKCCBufferArrays(str);
  		for (int i = 0; i < kh.size(); i++)
  		{
  			// Characters that detectKCC placed in one buffer come out in reformKCC's fixed slot
  			// order rather than in input order, which is what makes the output normalised.
  			ret += reformKCC((KhmerScript[])kh.get(i));
  		}
  		return ret;
  	}
  	catch(Exception ex)
  	{
  		throw new Exception(ex.getMessage());
  	}
  
  }
  
  /**
  	* Reform normalized KCC buffer array back to normalised KCC
  	* @param buffer KCC buffer array 
  	*/
  public String reformKCC(KhmerScript[] buffer)
  	throws Exception
  {
  	String normalisedStr = "";
  	 
  	try
  	{
			// Slots are written in a fixed order. COEUNG is written back before each subscript
			// slot, because recognition stored COEUNG plus consonant as one subscript object built
			// from the consonant character.
			if (buffer[KCCBufferInfo.CONSONANT] != null) 
				normalisedStr += buffer[KCCBufferInfo.CONSONANT].getCode(); // Consonant

			if (buffer[KCCBufferInfo.ROBAT] != null) 
				normalisedStr += buffer[KCCBufferInfo.ROBAT].getCode(); // Robat

			if (buffer[KCCBufferInfo.SUB_SCRIPT1] != null) 
				normalisedStr = normalisedStr + KhmerCharacterSet.COEUNG + buffer[KCCBufferInfo.SUB_SCRIPT1].getCode(); // sub script 1

			if (buffer[KCCBufferInfo.SUB_SCRIPT2] != null) 
				normalisedStr = normalisedStr + KhmerCharacterSet.COEUNG + buffer[KCCBufferInfo.SUB_SCRIPT2].getCode(); // sub script 2

			if (buffer[KCCBufferInfo.CONSONANT_SHIFTER] != null) 
				normalisedStr += buffer[KCCBufferInfo.CONSONANT_SHIFTER].getCode(); // Consonant shifter

			if (buffer[KCCBufferInfo.ZWJ] != null) 
				normalisedStr += buffer[KCCBufferInfo.ZWJ].getCode(); // ZWJ

			if (buffer[KCCBufferInfo.VOWEL] != null) 
				normalisedStr +=buffer[KCCBufferInfo.VOWEL].getCode(); // vowel

			// The second various sign is emitted only when the first is present.
			if (buffer[KCCBufferInfo.VARIOUS_SIGN_1] != null)
			{
				normalisedStr += buffer[KCCBufferInfo.VARIOUS_SIGN_1].getCode(); // various sign 1
				if (buffer[KCCBufferInfo.VARIOUS_SIGN_2] != null) 	
					normalisedStr += buffer[KCCBufferInfo.VARIOUS_SIGN_2].getCode(); // various sign 2
			}

			if (buffer[KCCBufferInfo.OTHER_SUBSCRIPT] != null) 
				normalisedStr = normalisedStr + KhmerCharacterSet.COEUNG + buffer[KCCBufferInfo.OTHER_SUBSCRIPT].getCode(); //ohter subscript

			if (buffer[KCCBufferInfo.OTHERS] != null) 	
				normalisedStr += buffer[KCCBufferInfo.OTHERS].getCode(); //others
				
				return normalisedStr;
		}	
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
  }

  /**
    * Put all KCC buffer array to KCC array
    */
  public Ref_PLCKCCDetector_ReformKCCArray reformKCCArray(Vector kccArray, KhmerScript[] buffer)
  	throws Exception
  {
  	Ref_PLCKCCDetector_ReformKCCArray objReformKCCArray = new Ref_PLCKCCDetector_ReformKCCArray();
	try
	{
			// Uses the same slot order as reformKCC but appends the objects themselves, so no
			// COEUNG is inserted.
			if (buffer[KCCBufferInfo.CONSONANT] != null) kccArray.add(buffer[KCCBufferInfo.CONSONANT]); // Consonant

			if (buffer[KCCBufferInfo.ROBAT] != null) kccArray.add(buffer[KCCBufferInfo.ROBAT]); // Robat

			if (buffer[KCCBufferInfo.SUB_SCRIPT1] != null) kccArray.add(buffer[KCCBufferInfo.SUB_SCRIPT1]); // sub script 1

			if (buffer[KCCBufferInfo.SUB_SCRIPT2] != null) kccArray.add(buffer[KCCBufferInfo.SUB_SCRIPT2]); // sub script 2

			if (buffer[KCCBufferInfo.CONSONANT_SHIFTER] != null) kccArray.add(buffer[KCCBufferInfo.CONSONANT_SHIFTER]); // Consonant shifter

			if (buffer[KCCBufferInfo.ZWJ] != null) kccArray.add(buffer[KCCBufferInfo.ZWJ]); // ZWJ

			if (buffer[KCCBufferInfo.VOWEL] != null) kccArray.add(buffer[KCCBufferInfo.VOWEL]); // vowel

			if (buffer[KCCBufferInfo.VARIOUS_SIGN_1] != null)
			{
				kccArray.add(buffer[KCCBufferInfo.VARIOUS_SIGN_1]); // various sign 1
				if (buffer[KCCBufferInfo.VARIOUS_SIGN_2] != null) kccArray.add(buffer[KCCBufferInfo.VARIOUS_SIGN_2]); // various sign 2
			}

			if (buffer[KCCBufferInfo.OTHER_SUBSCRIPT] != null) kccArray.add(buffer[KCCBufferInfo.OTHER_SUBSCRIPT]); //ohter subscript

			if (buffer[KCCBufferInfo.OTHERS] != null) kccArray.add(buffer[KCCBufferInfo.OTHERS]); //others
			
			// The returned holder carries the same vector and buffer that were passed in; the
			// vector is extended in place.
			objReformKCCArray.setBuffer(buffer);
			objReformKCCArray.setKccArray(kccArray);			
			return objReformKCCArray;		
					
	}
	catch (Exception ex)
	{
		throw new Exception(ex.getMessage());
	}
  }

  /**
    * Fill KCC buffer
    */
  private Ref_PLCKCCDetector_FillBuffer fillBuffer(KhmerScript khs, KhmerScript[] buffer)
  	throws Exception
  {
  	Ref_PLCKCCDetector_FillBuffer objFillBuffer = new Ref_PLCKCCDetector_FillBuffer();
  	try
  	{
			// Compares exact runtime classes. An object whose class is none of those listed, for
			// example EastSubscript, leaves the buffer unchanged. Delimiter and IndependentScript
			// both land in the OTHERS slot, so the later one overwrites the earlier.
			if (khs.getClass() == Consonant.class) buffer[KCCBufferInfo.CONSONANT] = khs;
			if (khs.getClass() == Subscript.class) buffer[KCCBufferInfo.SUB_SCRIPT1] = khs;
			if (khs.getClass() == Vowel.class) buffer[KCCBufferInfo.VOWEL] = khs;
			if (khs.getClass() == ConsonantShifter.class) buffer[KCCBufferInfo.CONSONANT_SHIFTER] = khs;
			if (khs.getClass() == VariousSign.class) buffer[KCCBufferInfo.VARIOUS_SIGN_1] = khs;
			if (khs.getClass() == IndependentVowel.class) buffer[KCCBufferInfo.INDEPENDENT_VOWEL] = khs;
			if (khs.getClass() == IndependentScript.class) buffer[KCCBufferInfo.OTHERS] = khs;
			if (khs.getClass() == Delimiter.class) buffer[KCCBufferInfo.OTHERS] = khs;
			
			objFillBuffer.setBuffer(buffer);
			return objFillBuffer;
				
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage()); //fillBuffer
		}
  }

  /**
    *  Detect a Khmer character cluster and fill its buffer
    */
  private Ref_PLCKCCDetector_DetectKCC detectKCC(Vector khScripts, int index, boolean[][] terminatorGraph)
  	throws Exception
  {
    Ref_PLCKCCDetector_DetectKCC objDetectKCC = new Ref_PLCKCCDetector_DetectKCC();
    Ref_PLCKCCDetector_DetectTerminator objDetectTerminator;
    try
    {
	    // The state starts at -1 and the buffer starts empty for each cluster. The loop stops at
	    // the end of the list, on a negative index, or once the cluster has terminated.
	    boolean terminate = false;
	    KhmerScript[] buffer = new KhmerScript[KCCBufferInfo.SIZE];
	    int ret;
	    int currentState = -1;
	    int count = khScripts.size();
	    boolean done = false;

	    while(!done)
	    {
	      if (!(index < count)) done = true;
	      else if (!(index >=0)) done = true;
	      else if (!(!terminate)) done = true;
	      else
	      {
        	// Each script updates the shared buffer and state and reports where scanning should
        	// continue.
        	objDetectTerminator = ((KhmerScript)khScripts.get(index)).detectTerminator(buffer, currentState, index, terminatorGraph);
	        ret = objDetectTerminator.getIndex();
	        currentState = objDetectTerminator.getCurrentState();
	        buffer = objDetectTerminator.getKhmerScript();

	        // If the script moved the index, scanning goes on from there. If the index did not
	        // move, the cluster ends here: with state TERM the current script is counted in and
	        // skipped, otherwise it is left as the start of the next cluster. Trace with index 0:
	        // calls returning 1, then 2, then 2 with a non-TERM state give a buffer for scripts 0
	        // and 1 and a returned index of 2.
	        if (ret != index) index = ret;
	        else
	        {
	          if (currentState == TerminatorGraphInfo.TERM) index++;
	          terminate = true;
	        }
	      }
	    }
	    
	    objDetectKCC.setBuffer(buffer);
	    objDetectKCC.setIndex(index);
	    return objDetectKCC;
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage()); // detectKCC
		}	    
  }

  /**
    * Check PLC header
    */
  public boolean checkHeader(String fileName)
  	throws Exception
  {
    BufferedReader reader;
    String buffer = "";
    int found=0;

    try
    {
	    reader = new BufferedReader(new FileReader(fileName));
	    // Reads line by line until a line whose trimmed text equals the fixed author line, or
	    // until end of file.
	    do
	    {
	    	buffer = reader.readLine();
	    	if (buffer != null && buffer != "")
	    	{
	      	if (buffer.trim().equals("# Author : PAN Localization Cambodia"))
	      	{
	        	found = 1; //valid
	      	}
	    	}
	    }
	    while(buffer != null && found==0); // read until there is no more line or equal
	    reader.close();
	
	    // A non-null buffer here means the loop stopped on the matching line; reaching end of file
	    // leaves buffer null and gives false.
	    if (buffer != null)
	    {
	    	if (buffer != "")
	    	{
	      	if (buffer.trim().equals("# Author : PAN Localization Cambodia"))
	      	{
	        	return true;
	      	}
	      	else return false;
	    	}
	    	else return false;
	    }
	    else return false;
    }
    catch(Exception ex)
    {
    	throw new Exception(ex.getMessage());
    }
  }

  /**
   * Shared by every instance and filled with the default path on first construction when empty.
   */
  private static String terminatorFile = "";

}
