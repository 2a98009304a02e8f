/*
 * Loads a line-based rule file into three rule arrays (consonant, subscript, vowel) and uses them
 * to turn one KCC buffer at a time into an output string. A caller first picks rule numbers with
 * the three get...RulesNumber methods, each giving the first rule that matches or -1, then hands
 * them to fillBuffer. fillBuffer filters alternate-sound rules and then appends the consonant,
 * subscript, vowel and delimiter parts in that order. A rule number of -1 means no rule applies,
 * and the buffer's own codes are copied through. The three arrays are shared state filled by the
 * constructor, and each filler returns its text, the index and the buffer through a small result
 * holder.
 */
package CyleLin.PLCCEGenerator;

import CyleLin.PLCKCCDetector.Consonant;
import CyleLin.PLCKCCDetector.IndependentVowel;
import CyleLin.PLCKCCDetector.KCCBufferInfo;
import CyleLin.PLCKCCDetector.KCCDetector;
import CyleLin.PLCKCCDetector.VariousSign;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * Every method wraps any failure in a new plain Exception that carries only the original message,
 * so callers see the message but not the original type or stack trace.
 */
public class RuleEngine {

	/**
	 * Indexed by rule number; the array length is taken from the file's "C" count line, and slots
	 * are filled in file order by lines that start with "1".
	 */
	public Rule[] consonantRules;
	/**
	 * Filled the same way as consonantRules, from the "S" count line and lines that start with
	 * "2".
	 */
	public Rule[] subscriptRules;
	/**
	 * Filled the same way as consonantRules, from the "V" count line and lines that start with
	 * "3".
	 */
	public Rule[] vowelRules;

	/**
	 * Parses the rule file as UTF-8 after checkHeader has confirmed the marker line, and throws if
	 * that line is missing; the reader is closed in finally on success and on failure.
	 */
	public RuleEngine(String fileName) throws Exception
	{
		String buffer = "";
		// Next free slot in each rule array; each grows by one per rule line, so a file with more
		// rule lines than its count line declares overflows the array and the constructor throws.
		int indexC = 0, indexS = 0, indexV = 0;
		BufferedReader reader = null;
		try {
			if (checkHeader(fileName)==true)
			{
				reader = new BufferedReader(new InputStreamReader( new FileInputStream(fileName), "UTF8"));
				while ((buffer = reader.readLine()) != null )
				{
					// Blank lines and lines starting with "#" are skipped; any other line whose
					// first character is C, S or V sizes an array.
					if (!buffer.equals("") && !(buffer.substring(0,1).equals("#")))
					{
						if (buffer.substring(0, 1).equals("C")==true)
						{
							// The split is on a tab, so a line such as "C<tab>12" allocates twelve
							// consonant rules; a count line must come before any rule line of its
							// kind, or the array is still null when the first rule is stored.
							String[] n = buffer.split("	");
							consonantRules = new Rule[Integer.parseInt(n[1])];
						}
						else if (buffer.substring(0, 1).equals("S")==true)
						{
							String[] n = buffer.split("	");
							subscriptRules = new Rule[Integer.parseInt(n[1])];
						}
						else if (buffer.substring(0, 1).equals("V")==true)
						{
							String[] n = buffer.split("	");
							vowelRules = new Rule[Integer.parseInt(n[1])];
						}
					}

					// A second pass over the same line handles rule lines; count lines are
					// excluded here by their first letter, so one line never does both jobs.
					if (!buffer.equals("") && buffer.substring(0, 1).equals("#")==false )
	    			{
		    			if (! buffer.substring(0, 1).equals("C") && ! buffer.substring(0, 1).equals("S") && ! buffer.substring(0, 1).equals("V"))
		    			{
		    				// The first character picks the array and the second character is a
		    				// separator that is dropped; lines starting with anything else are
		    				// ignored.
		    				if (String.valueOf(buffer.charAt(0)).equals("1")==true)
		    				{
		    					buffer = buffer.substring(2, buffer.length());
		    					// For "1 X = Y" the remainder "X = Y" splits into "X " and " Y",
		    					// and trimming gives the rule text "X" and the mapping text "Y"; a
		    					// line without "=" has no second part and throws.
		    					String[] result = buffer.split("=");
		    					consonantRules[indexC] = new ConsonantRule(result[0].trim(), result[1].trim());
		    					indexC++;
		    				}
		    				else if (String.valueOf(buffer.charAt(0)).equals("2")==true)
		    				{
		    					buffer = buffer.substring(2, buffer.length());
		    					String[] result = buffer.split("=");
		    					subscriptRules[indexS] = new SubscriptRule(result[0].trim(), result[1].trim());
		    					indexS++;
		    				}
		    				else if (String.valueOf(buffer.charAt(0)).equals("3")==true)
		    				{
		    					buffer = buffer.substring(2, buffer.length());
		    					String[] result = buffer.split("=");
		    					vowelRules[indexV] = new VowelRule(result[0].trim(), result[1].trim());
		    					indexV++;
		    				}
		    			}
	    			}
				}
			}
			else
			{
				// Raised when the marker line is absent; the catch below rethrows it with the same
				// message.
				throw new Exception ("NOT PLC FILE : The file < " + fileName + "> might have been changed. Please check again!!!" );
			}
		}
		catch(Exception ex) {
			throw new Exception (ex.getMessage());
		}
		finally {
			//close the input stream
			if (reader != null) reader.close();
		}
	}

	/**
	 * Tries consonant rules in array order and returns the number of the first whose matchRule
	 * reports a match, or -1 when none does.
	 */
	public int getConsonantRulesNumber(KCCBuffer[] khScripts, int index) throws Exception
	{
		try {
			Ref_PLCCEGenerator_MatchRule match;
			for (int i = 0; i < consonantRules.length; i++)
			{
				match = consonantRules[i].matchRule(khScripts, index);
				// The index each attempt returns is fed into the next rule's attempt, so later
				// rules start from wherever the previous attempt left it, not from the caller's
				// index.
				index = match.getIndex();
				if (match.getResult()==true)
				{
					return i;
				}
			}
		}
		catch(Exception ex) {
			throw new Exception (ex.getMessage());
		}
		return -1;
	}

	/**
	 * Same search as getConsonantRulesNumber over subscriptRules: first matching rule number, or
	 * -1.
	 */
	public int getSubscriptRulesNumber(KCCBuffer[] khScripts, int index) throws Exception
	{
		int i = -1;
		try {
			Ref_PLCCEGenerator_MatchRule match;
			for ( i = 0; i <= subscriptRules.length - 1; i++)
			{
				match = subscriptRules[i].matchRule(khScripts, index);
				index = match.getIndex();
				if (match.getResult()==true)
				{
					return i;
				}
			}
		}
		catch(Exception ex) {
			throw new Exception (ex.getMessage());
		}
		return -1;
	}

	/**
	 * Same search over vowelRules: first matching rule number, or -1.
	 */
	public int getVowelRulesNumber(KCCBuffer[] khScripts, int index) throws Exception
	{
		int i = -1;
		try {
			Ref_PLCCEGenerator_MatchRule match;
			for ( i = 0; i <= vowelRules.length - 1; i++)
			{
				match = vowelRules[i].matchRule(khScripts, index);
				index = match.getIndex();
				if (match.getResult()==true)
				{
					return i;
				}
			}
		}
		catch(Exception ex) {
			throw new Exception (ex.getMessage());
		}
		return -1;
	}

	/**
	 * Builds the output for one KCC buffer from the three chosen rule numbers, any of which may be
	 * -1, and returns the text with the final index, buffer and detector.
	 */
	public Ref_PLCCEGenerator_FillBuffer fillBuffer( KCCBuffer kh, int crn, int srn, int vrn, KCCDetector kccgen, int index  ) throws Exception
	{
		Ref_PLCCEGenerator_FillBuffer filled = new Ref_PLCCEGenerator_FillBuffer();
		Ref_PLCCEGenerator_Fill_Buffer fillResult;
		Ref_PLCCEGenerator_FillShiftSound shiftResult;
		String out = "";
		try {

			//filter the shift sound
			shiftResult = filterShiftSound(crn, srn, vrn, kh);
			crn = shiftResult.getCrn();
			srn = shiftResult.getSrn();
			vrn = shiftResult.getVrn();


			// no shift - sound
	        if (shiftSound(crn, srn, vrn)==false)
	        {
	        	fillResult = fillConsonantBuffer(kh, crn, index);
	            index = fillResult.getIndex();
	            kh = fillResult.getKh();
	            out = out + fillResult.getStr();

	            fillResult = fillSubscriptBuffer(kh, srn, index);
	            index = fillResult.getIndex();
	            kh = fillResult.getKh();
	            out = out + fillResult.getStr();

	            fillResult = fillVowelBuffer(kh, vrn, index);
	            index = fillResult.getIndex();
	            kh = fillResult.getKh();
	            out = out + fillResult.getStr();

	            // The delimiter goes last so any OTHERS code closes the cluster's text.
	            fillResult = fillDelimiter(kh, index);
	            index = fillResult.getIndex();
	            kh = fillResult.getKh();
	            out = out + fillResult.getStr();
	        }
	        // shift - sound
	        else
	        {
	        	// Alternate-sound path: the consonant and subscripts come from fillmainblock,
	        	// which may swap in alternate characters, while the vowel and delimiter are filled
	        	// as on the plain path.
	        	Ref_PLCCEGenerator_FillMainBlock mainBlock = fillmainblock(kh, crn, srn, kccgen, index);
	            index = mainBlock.getIndex();
	            kh = mainBlock.getKh();
	            kccgen = mainBlock.getKccgen();
	            out = out + mainBlock.getStr();
	            Ref_PLCCEGenerator_Fill_Buffer vowelFill = fillVowelBuffer(kh, vrn, index);
	            kh = vowelFill.getKh();
	            index = vowelFill.getIndex();
	            out = out + vowelFill.getStr();
	            Ref_PLCCEGenerator_Fill_Buffer delimFill = fillDelimiter(kh, index);
	            kh = delimFill.getKh();
	            index = delimFill.getIndex();
	            out = out + delimFill.getStr();
	        }
	        filled.setIndex(index);
        	filled.setKccgen(kccgen);
        	filled.setKh(kh);
        	filled.setStr(out);
		}
		catch (Exception ex){
			throw new Exception (ex.getMessage());
		}
		return filled;
	}

	/**
	 * True only when a vowel rule is chosen and its first mapping row marks the consonant column
	 * as an alternate sound; -1 gives false.
	 */
	private boolean vowelRuleAlternatesSound(int vrn)
	{
		if (vrn != -1)
        {
            if( vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
	}

	/**
	 * Same test for a chosen consonant rule.
	 */
	private boolean consonantRuleAlternatesSound(int crn)
	{
		if (crn != -1)
        {
            if( consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
	}

	/**
	 * Same test for a chosen subscript rule.
	 */
	private boolean subscriptRuleAlternatesSound(int srn)
	{
		if (srn != -1)
        {
            if( subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
	}

	/**
	 * Returns the three rule numbers, with any rule whose first mapping row marks an alternate
	 * sound replaced by -1 when the KCC's consonant has no alternate sound (its coChar is itself).
	 * Otherwise the numbers come back unchanged.
	 */
	public Ref_PLCCEGenerator_FillShiftSound filterShiftSound(int crn, int srn, int vrn, KCCBuffer kh) throws Exception
	{
		Ref_PLCCEGenerator_FillShiftSound shiftResult = new Ref_PLCCEGenerator_FillShiftSound();
		try {
			// The consonant slot is read only after one of the three rules is found to alternate,
			// and getClass() must be exactly Consonant, so a subclass does not pass.
			if ((vowelRuleAlternatesSound(vrn)|| consonantRuleAlternatesSound(crn) || subscriptRuleAlternatesSound(srn))&& kh.kh[KCCBufferInfo.CONSONANT].getClass()==Consonant.class && (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar () == kh.kh[KCCBufferInfo.CONSONANT].getCode()))
	        {
				// Each rule is checked on its own, so only the alternating rules are reset and a
				// non-alternating rule keeps its number.
				if(vrn != -1 && vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
				{
					vrn = -1;
				}
				if(crn != -1 && consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
				{
					crn = -1;
				}
				if(srn != -1 && subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
				{
					srn = -1;
				}
	        }
			shiftResult.setCrn(crn);
			shiftResult.setSrn(srn);
			shiftResult.setVrn(vrn);
		}
		catch (Exception ex)
		{
			throw new Exception (ex.getMessage());
		}
		return shiftResult;
	}

	/**
	 * Appends the OTHERS slot's code when present and nothing otherwise; the index and buffer pass
	 * through unchanged.
	 */
	private Ref_PLCCEGenerator_Fill_Buffer fillDelimiter(KCCBuffer kh, int index) throws Exception
	{
        Ref_PLCCEGenerator_Fill_Buffer fillBuf = new Ref_PLCCEGenerator_Fill_Buffer();
        try {
        	if (kh.kh[KCCBufferInfo.OTHERS] != null)
        	{
	            fillBuf.setIndex(index);
	            fillBuf.setKh(kh);
	            fillBuf.setStr(String.valueOf(kh.kh[KCCBufferInfo.OTHERS].getCode()));
        	}
        	else
            {
	            fillBuf.setIndex(index);
	            fillBuf.setKh(kh);
	            fillBuf.setStr("");
            }
        }
        catch (Exception ex)
        {
        	throw new Exception (ex.getMessage());
        }
        return fillBuf;
    }

	/**
	 * Writes the consonant-and-subscript block for the alternate-sound path, choosing a layout by
	 * which of the consonant, first subscript and second subscript slots are filled.
	 */
	private Ref_PLCCEGenerator_FillMainBlock fillmainblock( KCCBuffer kh, int crn, int srn, KCCDetector kccgen, int index ) throws Exception
	{
		Ref_PLCCEGenerator_FillMainBlock mainBlock = new Ref_PLCCEGenerator_FillMainBlock();
        Ref_PLCCEGenerator_Fill_Buffer fillBuf;
        String out = "";
        try {

	        // Consonant and one subscript: the consonant is written as its coChar in place of its
	        // own code, followed by the normal subscript fill for srn.
	        if (kh.kh[KCCBufferInfo.CONSONANT]!=null && kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT2] == null)
	        {
	            if (kh.kh[KCCBufferInfo.CONSONANT] != null)
	            {
	                if(String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ()) != null)
	                {
	                    out = out + (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ());
	                }
	                else
	                {
	                    out = out + kh.kh[KCCBufferInfo.CONSONANT].getCode();
	                }
	            }
	            fillBuf = fillSubscriptBuffer(kh, srn, index);

	            out = out + fillBuf.getStr();
	            index = fillBuf.getIndex();
	            kh = fillBuf.getKh();
	        }

	        else if (kh.kh[KCCBufferInfo.CONSONANT]==null && kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT2] == null)
	        {
	            if (kh.kh[KCCBufferInfo.CONSONANT] != null)
	            {
	                if(String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ()) != null)
	                {
	                    out = out + (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ());
	                }
	                else
	                {
	                    out = out + kh.kh[KCCBufferInfo.CONSONANT].getCode();
	                }
	            }
	            fillBuf = fillSubscriptBuffer(kh, srn, index);

	            out = out + fillBuf.getStr();
	            index = fillBuf.getIndex();
	            kh = fillBuf.getKh();
	        }

	        else if (kh.kh[KCCBufferInfo.CONSONANT] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null)
	        {
	            fillBuf = fillConsonantBuffer(kh, crn, index);

	            out = out + fillBuf.getStr();
	            index = fillBuf.getIndex();
	            kh = fillBuf.getKh();
	            // With no subscript rule, the first subscript is written as its coChar and the
	            // second is copied as is.
	            if (srn == -1)
	            {
	                if ((String.valueOf (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ())) != null)
	                {
	                    out = out + (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ());
	                }
	                else
	                {
	                    out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	                }
	                out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	            }
	            else
	            {
	                // RIGHT_SAME keeps the subscripts, giving the same output as having no rule.
	                if (subscriptRules[srn].mapping[0][RuleConsInfo.SUBSCRIPT] == RuleConsInfo.RIGHT_SAME)
	                {
	                    if ((String.valueOf (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ())) != null)
	                    {
	                        out = out + (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ());
	                    }
	                    else
	                    {
	                        out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	                    }
	                     out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	                }

	                else if (subscriptRules[srn].mapping[0][RuleConsInfo.SUBSCRIPT] == RuleConsInfo.RIGHT_NOT_EXIST)
	                {
	                    if (kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode() != subscriptRules[srn].rule[0][RuleConsInfo.SUBSCRIPT])
	                    {
	                        if ((String.valueOf (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ())) != null)
	                        {

	                            out = out + (((Consonant) (kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ());

	                        }
	                        else
	                        {
	                            out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	                        }
	                    }
	                    if (kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode() != subscriptRules[srn].rule[0][RuleConsInfo.SUBSCRIPT])
	                    {
	                        out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	                    }
	                }

	                else
	                {
	                    if (kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode() == subscriptRules[srn].rule[0][RuleConsInfo.SUBSCRIPT])
	                    {
	                        if ((String.valueOf (((Consonant)(kccgen.chrRecognizer.getCharacter(subscriptRules[srn].mapping[0][RuleConsInfo.SUBSCRIPT]))).getCoChar ())) != null)
	                        {
	                            out = out + (((Consonant) kccgen.chrRecognizer.getCharacter(subscriptRules[srn].mapping[0][RuleConsInfo.SUBSCRIPT])).getCoChar ());
	                        }
	                        else
	                        {
	                            out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	                        }
	                    }
	                    else
	                    {
							if ((String.valueOf (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ())) != null)
							{
								out = out + (((Consonant) kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode())).getCoChar ());

							}
							else
							{
								out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
							}
	                    }

	                    // A second subscript that equals the rule's code is replaced by the
	                    // mapping value itself, with no coChar lookup.
	                    if (kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode() == subscriptRules[srn].rule[0][RuleConsInfo.SUBSCRIPT])
	                    {
	                        out = out + subscriptRules[srn].mapping[0][RuleConsInfo.SUBSCRIPT];
	                    }
	                    else
	                    {
	                        out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	                    }
	                }
	            }
	        }
	        else if (kh.kh[KCCBufferInfo.CONSONANT] == null)
	        {
	            if (kh.kh[KCCBufferInfo.CONSONANT] != null)
	            {
	                if ((String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ())) != null)
	                {
	                    out = out + (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ());
	                }
	                else
	                {
	                    out = out + kh.kh[KCCBufferInfo.CONSONANT].getCode();
	                }
	            }
	            fillBuf = fillSubscriptBuffer(kh, srn, index);
	            out = out + fillBuf.getStr();
	            index = fillBuf.getIndex();
	            kh = fillBuf.getKh();
	        }
	        else
	        {
	            if (kh.kh[KCCBufferInfo.CONSONANT] != null)
	            {
	                if ((String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ())) != null)
	                {
	                    out = out + (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ());
	                }
	                else
	                {
	                    out = out + kh.kh[KCCBufferInfo.CONSONANT].getCode();
	                }
	            }
	            fillBuf = fillSubscriptBuffer(kh, srn, index);
	            out = out + fillBuf.getStr();
	            index = fillBuf.getIndex();
	            kh = fillBuf.getKh();
	        }
	        // The shifter is appended after the block whichever branch ran.
	        if (kh.kh[KCCBufferInfo.CONSONANT_SHIFTER] != null)
	        {
	            out = out + kh.kh[KCCBufferInfo.CONSONANT_SHIFTER].getCode();
	        }
	        mainBlock.setIndex(index);
	        mainBlock.setKccgen(kccgen);
	        mainBlock.setKh(kh);
	        mainBlock.setStr(out);
        }
        catch (Exception ex)
        {
        	throw new Exception (ex.getMessage());
        }
        return mainBlock;
	}

	/**
	 * True when any of the three helper tests says the rule shifts the sound; it picks between the
	 * two paths in fillBuffer and gates reallyMatch.
	 */
	private boolean shiftSound(int crn, int srn, int vrn ) throws Exception
	{
		try {
			if (shiftSound1(vrn) || shiftSound2(crn) || shiftSound3(srn))
	        {
	            return true;
	        }
	        else
	        {
	            return false;
	        }
		}
		catch (Exception ex)
		{
			throw new Exception (ex.getMessage());
		}
	}

	private boolean shiftSound1(int vrn)
	{
		if (vrn != -1)
        {
            if( vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
            {
                return false;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
	}

	private boolean shiftSound2(int crn)
	{
		if (crn != -1)
        {
            if( consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
            {
                return false;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
	}

	private boolean shiftSound3(int srn)
	{
		if (srn != -1)
        {
            if( subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
            {
                return false;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
	}

	/**
	 * Writes the consonant part and any robat; an independent vowel in the consonant slot
	 * contributes its SimSound text, not its code.
	 */
	private Ref_PLCCEGenerator_Fill_Buffer fillConsonantBuffer ( KCCBuffer kh, int ruleNumber, int index ) throws Exception
	{
		Ref_PLCCEGenerator_Fill_Buffer fillBuf = new Ref_PLCCEGenerator_Fill_Buffer();
		int ruleIndex = -1;
		String out = "";
		try {
			if (ruleNumber == -1)
			{
				if (kh.kh[KCCBufferInfo.CONSONANT] != null)
				{
					if (kh.kh[KCCBufferInfo.CONSONANT].getClass()==IndependentVowel.class)
					{
						out = out + ((IndependentVowel) kh.kh[KCCBufferInfo.CONSONANT]).SimSound;
					}
					else{
						out = out + kh.kh[KCCBufferInfo.CONSONANT].getCode();
					}
				}
			}
			else
			{
                // A rule with one mapping row uses row 0, and a rule with more rows uses row 1 for
                // the consonant column.
                if (consonantRules[ruleNumber].mapping.length == 1)
                {
                    ruleIndex = 0;
                }
                else
                {
                    ruleIndex = 1;
                }
                // RIGHT_NOT_EXIST writes nothing for the consonant, RIGHT_SAME copies it, and any
                // other value is written as the replacement text.
                if (consonantRules[ruleNumber].mapping[ruleIndex][RuleConsInfo.CONSONANT] != RuleConsInfo.RIGHT_NOT_EXIST)
                {
                	if( consonantRules[ruleNumber].mapping[ruleIndex][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_SAME )
                	{
	                	if( kh.kh[KCCBufferInfo.CONSONANT] != null )
	                	{
	                		if (kh.kh[KCCBufferInfo.CONSONANT].getClass()==IndependentVowel.class)
							{
                				out = out + ((IndependentVowel) kh.kh[KCCBufferInfo.CONSONANT]).SimSound;
							}
                    		else
                    		{
                    			out = out + kh.kh[KCCBufferInfo.CONSONANT].getCode();
                    		}
	                    }
                	}
                	else
                	{
                		if( String.valueOf(consonantRules[ruleNumber].mapping[ruleIndex][RuleConsInfo.CONSONANT]) != "")
                		{
                			out = out + consonantRules[ruleNumber].mapping[ruleIndex][RuleConsInfo.CONSONANT];
                		}
                	}
                }
			}
			// The robat is appended after the consonant in every case, including when the rule
			// removed the consonant.
			if (kh.kh[KCCBufferInfo.ROBAT] != null)
			{
				out = out + kh.kh[KCCBufferInfo.ROBAT].getCode();
			}
			fillBuf.setIndex(index);
	        fillBuf.setKh(kh);
	        fillBuf.setStr(out);
		}
		catch (Exception ex)
		{
			throw new Exception (ex.getMessage());
		}

		return fillBuf;
	}

	/**
	 * Writes the two subscript slots as the rule directs, then any consonant shifter and ZWJ in
	 * that order.
	 */
	private Ref_PLCCEGenerator_Fill_Buffer fillSubscriptBuffer ( KCCBuffer kh, int ruleNumber, int index ) throws Exception
	{
		Ref_PLCCEGenerator_Fill_Buffer fillBuf = new Ref_PLCCEGenerator_Fill_Buffer();
		String out = "";
		try {
			if (ruleNumber == -1)
			{
				if( kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null )
	            {
					out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	            }
				if( kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null )
	            {
					out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	            }
			}
			else
			{
				// With RIGHT_SAME, both subscripts are copied, just as with no rule.
				if( subscriptRules[ruleNumber].mapping[0][RuleConsInfo.SUBSCRIPT] == RuleConsInfo.RIGHT_SAME)
				{
	                if( kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null )
	                {
	                	out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	                }
	                if( kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null )
	                {
	                	out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	                }
				}
				else if( subscriptRules[ruleNumber].mapping[0][RuleConsInfo.SUBSCRIPT] == RuleConsInfo.RIGHT_NOT_EXIST)
				{
					// With RIGHT_NOT_EXIST, each subscript is dropped only if its code equals the
					// rule's subscript code, so a non-matching subscript survives.
					if(kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode() != subscriptRules[ruleNumber].rule[0][RuleConsInfo.SUBSCRIPT])
                    {
						out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
                    }
					if(kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null && kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode() != subscriptRules[ruleNumber].rule[0][RuleConsInfo.SUBSCRIPT])
                    {
						out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
                    }
				}
				else
				{
					// Otherwise each subscript whose code equals the rule's subscript code is
					// replaced by the mapping value, and the others are copied; each slot is
					// tested separately.
					if( kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null )
	                {
						if(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode() == subscriptRules[ruleNumber].rule[0][RuleConsInfo.SUBSCRIPT])
	                    {
							out = out + subscriptRules[ruleNumber].mapping[0][RuleConsInfo.SUBSCRIPT];
	                    }
	                    else
	                    {
	                    	out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode();
	                    }
	                }
	                if( kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null )
	                {
	                	if( kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode() == subscriptRules[ruleNumber].rule[0][RuleConsInfo.SUBSCRIPT])
	                    {
	                        out = out + subscriptRules[ruleNumber].mapping[0][RuleConsInfo.SUBSCRIPT];
	                    }
	                    else
	                    {
	                        out = out + kh.kh[KCCBufferInfo.SUB_SCRIPT2].getCode();
	                    }
	                }
				}
			}
			if(kh.kh[KCCBufferInfo.CONSONANT_SHIFTER] != null)
            {
                out = out + kh.kh[KCCBufferInfo.CONSONANT_SHIFTER].getCode();
            }
			if(kh.kh[KCCBufferInfo.ZWJ] != null)
            {
                out = out + kh.kh[KCCBufferInfo.ZWJ].getCode();
            }

			fillBuf.setIndex(index);
	        fillBuf.setKh(kh);
	        fillBuf.setStr(out);
		}
		catch (Exception ex)
		{
			throw new Exception (ex.getMessage());
		}
		return fillBuf;
	}

	/**
	 * Writes the vowel and the two various signs as the rule directs, then any other-subscript
	 * code; this is the only filler that can move the index.
	 */
	private Ref_PLCCEGenerator_Fill_Buffer fillVowelBuffer (KCCBuffer kh, int ruleNumber, int index) throws Exception
	{
		Ref_PLCCEGenerator_Fill_Buffer fillBuf = new Ref_PLCCEGenerator_Fill_Buffer();
		String out = "";
		try {
			if (ruleNumber == -1)
			{
				if (kh.kh[KCCBufferInfo.VOWEL] != null )
                {
                    out = out + kh.kh[KCCBufferInfo.VOWEL].getCode();
                }

                // Omittable signs are never written when there is no rule.
                if ((kh.kh[KCCBufferInfo.VARIOUS_SIGN_1] != null) && (!((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_1])).Omittable))
                {
                	out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode();
                }

                if ((kh.kh[KCCBufferInfo.VARIOUS_SIGN_2] != null) && (!((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_2])).Omittable))
                {
                	out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode();
                }
			}
			else
			{
				// RIGHT_SAME copies the vowel, RIGHT_NOT_EXIST drops it, and any other mapping
				// value replaces it.
				if (vowelRules[ruleNumber].mapping[0][RuleConsInfo.VOWEL] == RuleConsInfo.RIGHT_SAME)
                {
                    if ((kh.kh[KCCBufferInfo.VOWEL] != null))
                    {
                    	out = out + kh.kh[KCCBufferInfo.VOWEL].getCode();
                    }
                }
                else if ((vowelRules[ruleNumber].mapping[0][RuleConsInfo.VOWEL] != RuleConsInfo.RIGHT_NOT_EXIST) && (String.valueOf (vowelRules[ruleNumber].mapping[0][RuleConsInfo.VOWEL]) != ""))
                {
                	out = out + vowelRules[ruleNumber].mapping[0][RuleConsInfo.VOWEL];
                }

                // A second mapping row whose five columns are all RIGHT_NOT_EXIST moves the index
                // forward by one, so the caller continues one position later.
                if ((vowelRules[ruleNumber].mapping.length > 1) && (vowelRules[ruleNumber].mapping[1][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_NOT_EXIST) && (vowelRules[ruleNumber].mapping[1][RuleConsInfo.SUBSCRIPT] == RuleConsInfo.RIGHT_NOT_EXIST) && (vowelRules[ruleNumber].mapping[1][RuleConsInfo.CONSONANT_SHIFTER] == RuleConsInfo.RIGHT_NOT_EXIST) && (vowelRules[ruleNumber].mapping[1][RuleConsInfo.VOWEL] == RuleConsInfo.RIGHT_NOT_EXIST) && (vowelRules[ruleNumber].mapping[1][RuleConsInfo.VARIOUS_SIGN] == RuleConsInfo.RIGHT_NOT_EXIST))
                {
                    index++;
                }

                // With RIGHT_SAME or RIGHT_NOT_EXIST on the sign column, a sign is written only if
                // it is present, not omittable, and different from the rule's sign code, so the
                // two branches give the same output.
                if (vowelRules[ruleNumber].mapping[0][RuleConsInfo.VARIOUS_SIGN] == RuleConsInfo.RIGHT_SAME)
                {
                    if( (kh.kh[KCCBufferInfo.VARIOUS_SIGN_1] != null) && (!((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_1])).Omittable) && (kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode() != vowelRules[ruleNumber].rule[0][RuleConsInfo.VARIOUS_SIGN]))
                    {
                    	out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode();
                    }
                    if( (kh.kh[KCCBufferInfo.VARIOUS_SIGN_2] != null) && (!((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_2])).Omittable) && (kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode() != vowelRules[ruleNumber].rule[0][RuleConsInfo.VARIOUS_SIGN]))
                    {
                        out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode();
                    }
                }
                else if (vowelRules[ruleNumber].mapping[0][RuleConsInfo.VARIOUS_SIGN] == RuleConsInfo.RIGHT_NOT_EXIST)
                {
                    if (kh.kh[KCCBufferInfo.VARIOUS_SIGN_1] != null && !((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_1])).Omittable && kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode() != vowelRules[ruleNumber].rule[0][RuleConsInfo.VARIOUS_SIGN])
                    {
                        out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode();
                    }
                    if (kh.kh[KCCBufferInfo.VARIOUS_SIGN_2] != null && !((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_2])).Omittable && kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode() != vowelRules[ruleNumber].rule[0][RuleConsInfo.VARIOUS_SIGN])
                    {
                        out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode();
                    }
                }
                else
                {
                    // Replacement: a sign that equals the rule's code is replaced by the mapping
                    // even if it is omittable, while other signs are written only when they are
                    // not omittable.
                    if (kh.kh[KCCBufferInfo.VARIOUS_SIGN_1] != null)
                    {
                        if (kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode() == vowelRules[ruleNumber].rule[0][RuleConsInfo.VARIOUS_SIGN])
                        {
                            out = out + vowelRules[ruleNumber].mapping[0][RuleConsInfo.VARIOUS_SIGN];
                        }
                        else if (!((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_1])).Omittable)
                        {
                            out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_1].getCode();
                        }
                    }
                    if (kh.kh[KCCBufferInfo.VARIOUS_SIGN_2] != null)
                    {
                        if (kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode() == vowelRules[ruleNumber].rule[0][RuleConsInfo.VARIOUS_SIGN])
                        {
                            out = out + vowelRules[ruleNumber].mapping[0][RuleConsInfo.VARIOUS_SIGN];
                        }
                        else if (!((VariousSign)(kh.kh[KCCBufferInfo.VARIOUS_SIGN_2])).Omittable)
                        {
                            out = out + kh.kh[KCCBufferInfo.VARIOUS_SIGN_2].getCode();
                        }
                    }
                }
			}

			// The other-subscript code always comes after the vowel and signs.
			if (kh.kh[KCCBufferInfo.OTHER_SUBSCRIPT] != null)
			{
				out = out + kh.kh[KCCBufferInfo.OTHER_SUBSCRIPT].getCode();
			}
			fillBuf.setIndex(index);
	        fillBuf.setKh(kh);
	        fillBuf.setStr(out);
		}
		catch (Exception ex)
		{
			throw new Exception (ex.getMessage());
		}
		return fillBuf;
	}

	/**
	 * When shiftSound reports a shift and the consonant and both subscripts are present,
	 * alternating rules are reset to -1 if the first subscript's recognized character gives a null
	 * coChar test; the rule numbers and kccgen come back in the result.
	 */
	public Ref_PLCCEGenerator_ReallyMatch reallyMatch(KCCDetector kccgen, KCCBuffer kh, int crn, int srn, int vrn) throws Exception
	{
		Ref_PLCCEGenerator_ReallyMatch reallyResult = new Ref_PLCCEGenerator_ReallyMatch();
		try{
			// With no shift the rule numbers come back exactly as passed in.
			if (shiftSound(crn, srn, vrn))
	        {
	            if (kh.kh[KCCBufferInfo.CONSONANT] != null)
	            {
	                if (kh.kh[KCCBufferInfo.SUB_SCRIPT1] != null)
	                {
	                    if (kh.kh[KCCBufferInfo.SUB_SCRIPT2] != null)
	                    {
	                        if(String.valueOf (((Consonant)(kccgen.chrRecognizer.getCharacter(kh.kh[KCCBufferInfo.SUB_SCRIPT1].getCode()))).getCoChar ()) == null)
	                        {
	                        	if( vrn!=-1 && vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                            {
	                                vrn = -1;
	                            }
	                            if (crn != -1 && consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                            {
	                                crn = -1;
	                            }
	                            if( srn!=-1 && subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                            {
	                                srn = -1;
	                            }
	                        }
	                    }
	                    else if (kh.kh[KCCBufferInfo.CONSONANT] == null && String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ()) == null)
	                    {
	                        if( vrn!=-1 && vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                        {
	                            vrn = -1;
	                        }
	                        if (crn != -1 && consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                        {
	                            crn = -1;
	                        }
	                        if( srn!=-1 && subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                        {
	                            srn = -1;
	                        }
	                    }
	                }
	                else if (kh.kh[KCCBufferInfo.CONSONANT] == null && String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ()) == null)
	                {
	                    if( vrn!=-1 && vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                    {
	                        vrn = -1;
	                    }
	                    if (crn != -1 && consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                    {
	                        crn = -1;
	                    }
	                    if( srn!=-1 && subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                    {
	                        srn = -1;
	                    }
	                }
	            }
	            else if (kh.kh[KCCBufferInfo.CONSONANT] == null && String.valueOf (((Consonant) kh.kh[KCCBufferInfo.CONSONANT]).getCoChar ()) == null)
	            {
	                if( vrn!=-1 && vowelRules[vrn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                {
	                    vrn = -1;
	                }
	                if (crn != -1 && consonantRules[crn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                {
	                    crn = -1;
	                }
	                if( srn!=-1 && subscriptRules[srn].mapping[0][RuleConsInfo.CONSONANT] == RuleConsInfo.RIGHT_ALTERNATESOUND)
	                {
	                    srn = -1;
	                }
	            }
	        }
			reallyResult.setCrn(crn);
			reallyResult.setKccgen(kccgen);
			reallyResult.setSrn(srn);
			reallyResult.setVrn(vrn);
		}
		catch (Exception ex){
			throw new Exception (ex.getMessage());
		}
		return reallyResult;
	}

	/**
	 * Reads lines until one that, once trimmed, equals the author marker line, and returns true
	 * only if such a line was found before end of file.
	 */
	public boolean checkHeader (String fileName) throws Exception
	{
		String buffer = "";
		int found = 0;
		try {
			// This read uses FileReader, whose charset is the platform default, while the
			// constructor reads the file as UTF-8.
			BufferedReader reader = new BufferedReader(new FileReader(fileName));
			do
			{
				buffer = reader.readLine();
				if ((buffer != null) && (!buffer.equals("")))
				{
					if (buffer.trim().equals("# Author : PAN Localization Cambodia"))
					{
						found = 1;
					}
				}
			}while ((buffer != null) && (found == 0));
			reader.close();

			if (buffer != null)
			{
				if (!buffer.equals(""))
				{
					if (buffer.trim().equals("# Author : PAN Localization Cambodia"))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (Exception ex)
		{
			throw new Exception (ex.getMessage());
		}
	}
}
